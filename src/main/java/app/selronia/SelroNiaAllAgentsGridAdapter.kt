/*
 * Shows agents in a grid of cells, each with a name and an icon, spaced as if the grid had two
 * columns. Each bind fills the text and icon, then picks margins from the item's column. The inner
 * gap between two neighbours adds up to 8dp, the outer edges stay flush, and every row is
 * separated by a bottom margin.
 */
package app.selronia

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.databinding.ItemSelroNiaAllAgentsGridBinding
import app.imageload.ImageLoader
import app.util2.ViewUtils
import com.bumptech.glide.Glide

class SelroNiaAllAgentsGridAdapter :
    BaseQuickAdapter<AgentData, SelroNiaAllAgentsGridAdapter.GridViewHolder>() {
    class GridViewHolder(
        parent: ViewGroup,
        val binding: ItemSelroNiaAllAgentsGridBinding = ItemSelroNiaAllAgentsGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder(parent)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int, data: AgentData?) {
        data ?: return

        holder.binding.nameTvSelroNiaAllAgentsGrid.text = data.displayName
        if (data.icon.isNotBlank()) {
            ImageLoader.loadImage(context, data.icon, holder.binding.iconImgSelroNiaAllAgentsGrid)
        } else {
            // A recycled cell would otherwise keep the previous agent's icon.
            Glide.with(holder.binding.root).clear(holder.binding.iconImgSelroNiaAllAgentsGrid)
        }

        // The column comes only from parity, because the span count is never read: position 5
        // gives column 1, so marginStart is 4dp and marginEnd is 0.
        val column = position % 2
        val root = holder.binding.root
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
        val horizontalMargin = ViewUtils.dpToPx(context, 4f)
        // Only the sides facing the other column get 4dp, so two neighbours end up 8dp apart.
        layoutParams.marginStart = if (column == 0) 0 else horizontalMargin
        layoutParams.marginEnd = if (column != 0) 0 else horizontalMargin
        // Every cell gets 8dp below it, which spaces the rows.
        layoutParams.bottomMargin = ViewUtils.dpToPx(context, 8f)
        // Reassigning the params is what requests a new layout.
        root.layoutParams = layoutParams
    }
}
