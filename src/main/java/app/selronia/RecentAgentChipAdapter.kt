/*
 * Shows agents as rounded chips, each with a name and an icon. The base adapter calls
 * onCreateViewHolder to inflate a chip cell and onBindViewHolder to fill it from the AgentData at
 * that position. Binding sets the corner radius and text, loads or clears the icon, and sets the
 * end margin that separates the chips.
 */
package app.selronia

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.databinding.ItemSelroNiaRecentAgentChipBinding
import app.util2.ViewUtils
import com.bumptech.glide.Glide

class RecentAgentChipAdapter :
    BaseQuickAdapter<AgentData, RecentAgentChipAdapter.ChipViewHolder>() {
    /**
     * Inflates the chip layout from the parent's context without attaching it, because
     * RecyclerView adds the view to itself.
     */
    class ChipViewHolder(
        parent: ViewGroup,
        val binding: ItemSelroNiaRecentAgentChipBinding = ItemSelroNiaRecentAgentChipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ChipViewHolder {
        return ChipViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int, data: AgentData?) {
        // A null item returns early and leaves whatever the recycled cell showed before.
        data ?: return

        // The radius is 20dp converted to pixels and is set on every bind, not once at creation.
        holder.binding.root.setCornerRadius(ViewUtils.dpToPx(context, 20f))
        holder.binding.nameTvSelroNiaRecentChip.text = data.displayName
        if (data.icon.isNotBlank()) {
            holder.binding.iconImgSelroNiaRecentChip.loadIcon(data.icon)
        } else {
            // A recycled cell would otherwise keep the previous agent's icon.
            Glide.with(holder.binding.root).clear(holder.binding.iconImgSelroNiaRecentChip)
        }

        val root = holder.binding.root
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
        // marginEnd follows the layout direction, including right-to-left layouts; every item except
        // the last gets a 7dp gap.
        layoutParams.marginEnd = if (position == items.lastIndex) 0 else ViewUtils.dpToPx(context, 7f)
        // Reassigning the params makes the view request a new layout; changing the fields alone
        // would not.
        root.layoutParams = layoutParams
    }
}
