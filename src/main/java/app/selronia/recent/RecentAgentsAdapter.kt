/*
 * Shows recent launcher items as label-and-icon cells through BaseQuickAdapter. Each view holder
 * inflates its own binding, and each bind sets the label, chooses an icon and sets an end margin
 * from the item's position in the adapter's items list.
 */
package app.selronia.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableIds
import app.launcher2.LauncherAppItem
import app.util2.dpToPx
import com.bridevan.ospark.databinding.ItemSelroNiaAllAgentsRecentBinding
import com.chad.library.adapter4.BaseQuickAdapter

class RecentAgentsAdapter : BaseQuickAdapter<LauncherAppItem, RecentAgentsAdapter.RecentAgentViewHolder>()
{
  override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecentAgentViewHolder {
    return RecentAgentViewHolder(parent)
  }

  override fun onBindViewHolder(holder: RecentAgentViewHolder, position: Int, item: LauncherAppItem?) {

    // A null item returns early, so the holder keeps whatever it showed before.
    if (item == null) {
      return
    }

    holder.binding.nameTvSelroNiaAllAgentsRecent.text = (item.label)

    bindIcon(item = item, holder = holder)

    val root = holder.binding.root

    // No trailing gap after the last item.
    root.updateLayoutParams<RecyclerView.LayoutParams> {
      // This is set on every bind because recycled holders keep their old margin; a holder last
      // used at the final position would otherwise stay at 0 instead of 8dp.
      marginEnd = when {
        position == items.lastIndex -> 0
        else -> root.context.dpToPx(8f)
      }
    }
  }

  fun bindIcon(item: LauncherAppItem, holder: RecentAgentViewHolder) {
    val iconBitmap = item.iconBitmap

    with(holder.binding.iconImgSelroNiaAllAgentsRecent) {
      when {
        // A recycled bitmap cannot be drawn, so the placeholder drawable is shown instead.
        iconBitmap.isRecycled -> setImageResource(DrawableIds.iconPlaceholder)
        else -> setImageBitmap(iconBitmap)
      }
    }

  }

  /**
   * The binding is inflated with attachToRoot false because RecyclerView attaches the view itself.
   */
  class RecentAgentViewHolder(parent: ViewGroup,
                              val binding: ItemSelroNiaAllAgentsRecentBinding = ItemSelroNiaAllAgentsRecentBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false)) : RecyclerView.ViewHolder(binding.root)
}
