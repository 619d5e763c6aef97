/*
 * Binds each LanguageData to one inflated row: the name goes into the text view, and isSelect
 * decides whether the check image shows. Rows are inflated without being attached to the parent,
 * because RecyclerView adds them itself.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.LanguageData
import com.bridevan.ospark.databinding.ItemLanguageBinding
import com.chad.library.adapter4.BaseQuickAdapter

/** Rows of the language list: the language's own name, and a mark on the selected one. */
class LanguageAdapter : BaseQuickAdapter<LanguageData, LanguageAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: LanguageData?) {
        if (item == null) return
        holder.binding.nameTvLanguageItem.text = item.name
        /**
         * INVISIBLE keeps the image's space, where GONE would not, so names line up whether or not
         * a row is selected.
         */
        holder.binding.selectImgLanguageItem.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
    }
}
