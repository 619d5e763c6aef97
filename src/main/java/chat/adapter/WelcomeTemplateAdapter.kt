/*
 * Shows a horizontal row of image templates from an adapter-owned list, and passes a tapped
 * template to one optional callback. setItems replaces the whole list and triggers a full rebind.
 * Each cell loads the cover image, shows the name, and shows a formatted duration only when the
 * template has a positive duration.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateFormatHelper
import app.imageload.ImageLoader
import app.util2.dpToPx
import app.util2.gone
import app.util2.show
import com.bridevan.ospark.common.bean.ImageTemplates
import com.bridevan.ospark.databinding.ItemWelcomeTemplateBinding

class WelcomeTemplateAdapter : RecyclerView.Adapter<WelcomeTemplateAdapter.WelcomeTemplateViewHolder>() {
    private val items = mutableListOf<ImageTemplates>()
    private var listener: ((ImageTemplates) -> Unit)? = null

    fun setItems(newItems: List<ImageTemplates>) {
        items.clear()
        items.addAll(newItems)
        // A full refresh is needed because the right margin depends on which item is last.
        notifyDataSetChanged()
    }

    fun setListener(listener: ((ImageTemplates) -> Unit)?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeTemplateViewHolder {
        val binding = ItemWelcomeTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WelcomeTemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WelcomeTemplateViewHolder, position: Int) {
        // An out-of-range position leaves the cell untouched instead of throwing.
        val item = items.getOrNull(position) ?: return
        with(holder.binding) {
            nameTvWelcomeTemplateItem.text = item.name
            ImageLoader.loadImage(
                root.context,
                item.coverImage,
                coverImgWelcomeTemplateItem
            )
            val duration = item.duration
            // A null, zero or negative duration hides the time label, so recycled cells never show
            // the previous template's time.
            if (duration != null && duration > 0.0) {
                timeTvWelcomeTemplateItem.show()
                timeTvWelcomeTemplateItem.text = DateFormatHelper.instance.formatHoursMinutes(duration)
            } else {
                timeTvWelcomeTemplateItem.gone()
            }
            root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                // With 4 items, positions 0 to 2 get an 8dp right margin and position 3 gets 0,
                // which leaves no trailing gap at the end of the row.
                rightMargin = if (position == items.lastIndex) 0 else root.context.dpToPx(8f)
            }
            // The listener is looked up on each click, so replacing or clearing it takes effect
            // without a rebind.
            root.setOnClickListener { this@WelcomeTemplateAdapter.listener?.invoke(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class WelcomeTemplateViewHolder(val binding: ItemWelcomeTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
