/*
 * Binds each ProductPrivilege to a comparison row. Its image goes through loadImage,
 * normalUserDescription fills the free column and description fills the Pro column. New data
 * arrives through updateList.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.ProductPrivilege
import com.bridevan.ospark.databinding.ItemPrivilegeLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter

/** Rows of the Pro comparison table: the privilege's image, what a free user gets, what Pro gives. */
class PrivilegesAdapter : BaseQuickAdapter<ProductPrivilege, PrivilegesAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemPrivilegeLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Hands the list to BaseQuickAdapter's submitList, which replaces the rows shown.
     */
    fun updateList(list: List<ProductPrivilege>) = submitList(list)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPrivilegeLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ProductPrivilege?) {
        /**
         * A null item leaves the row as it was last bound.
         */
        if (item == null) return
        holder.binding.moduleImgPrivilegeItem.loadImage(item.image)
        holder.binding.freeTvPrivilegeItem.text = item.normalUserDescription
        holder.binding.proTvPrivilegeItem.text = item.description
    }
}
