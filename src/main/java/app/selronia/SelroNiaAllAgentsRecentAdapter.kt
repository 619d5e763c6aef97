/*
 * Shows recently used agents as cells, each with a name and an icon. Binding fills the text, then
 * loads or clears the icon, and gives every cell except the last an 8dp end gap. Margins are
 * recomputed on each bind, so a recycled cell drops or regains its gap according to its new
 * position.
 */
package app.selronia

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.databinding.ItemSelroNiaAllAgentsRecentBinding
import app.imageload.ImageLoader
import app.util2.ViewUtils
import com.bumptech.glide.Glide

class SelroNiaAllAgentsRecentAdapter :
    BaseQuickAdapter<AgentData, SelroNiaAllAgentsRecentAdapter.RecentViewHolder>() {
    class RecentViewHolder(
        parent: ViewGroup,
        val binding: ItemSelroNiaAllAgentsRecentBinding = ItemSelroNiaAllAgentsRecentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecentViewHolder {
        return RecentViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int, data: AgentData?) {
        // A null item returns early and leaves the cell's previous content.
        data ?: return

        holder.binding.nameTvSelroNiaAllAgentsRecent.text = data.displayName
        if (data.icon.isNotBlank()) {
            ImageLoader.loadImage(context, data.icon, holder.binding.iconImgSelroNiaAllAgentsRecent)
        } else {
            // A recycled cell would otherwise keep the previous agent's icon.
            Glide.with(holder.binding.root).clear(holder.binding.iconImgSelroNiaAllAgentsRecent)
        }

        val root = holder.binding.root
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
        // With four items, positions 0 to 2 get 8dp and position 3 gets 0.
        layoutParams.marginEnd = if (position == items.lastIndex) 0 else ViewUtils.dpToPx(context, 8f)
        // Reassigning the params applies the change.
        root.layoutParams = layoutParams
    }
}
