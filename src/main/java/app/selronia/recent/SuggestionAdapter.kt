/*
 * Binds server search suggestions into list rows and passes a tapped item to the one listener the
 * screen sets.
 */
package app.selronia.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.SearchSuggestionItem
import com.bridevan.ospark.databinding.ItemGlobalSearchSuggestBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter

/** Search suggestions from the server: title, subtitle and icon; a tap hands the item on. */
class SuggestionAdapter : BaseQuickAdapter<SearchSuggestionItem, SuggestionAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemGlobalSearchSuggestBinding) : RecyclerView.ViewHolder(binding.root)

    private var onSuggestionClick: ((SearchSuggestionItem) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGlobalSearchSuggestBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: SearchSuggestionItem?) {
        // A null item leaves the row as it was last bound.
        if (item == null) return
        holder.binding.titleTvGlobalSearchSuggest.text = item.title
        holder.binding.subtitleTvGlobalSearchSuggest.text = item.subtitle
        // Visibility is set both ways because holders are reused: a row with a blank subtitle must
        // not keep an earlier row's visible subtitle.
        holder.binding.subtitleTvGlobalSearchSuggest.visibility = if (item.subtitle.isBlank()) View.GONE else View.VISIBLE
        if (item.icon.isNotBlank()) Glide.with(holder.binding.root).load(item.icon).into(holder.binding.iconImgGlobalSearchSuggest)
        else Glide.with(holder.binding.root).clear(holder.binding.iconImgGlobalSearchSuggest)
        // The listener is read at tap time, so one set after binding still applies; with none set,
        // a tap does nothing.
        holder.binding.root.setOnClickListener { onSuggestionClick?.invoke(item) }
    }

    fun setOnSuggestionClick(listener: (SearchSuggestionItem) -> Unit) {
        onSuggestionClick = listener
    }

    /** Whether the empty view shows while there are no suggestions. */
    fun setShowEmpty(show: Boolean) {
        isEmptyViewEnable = show
    }

    fun replaceItems(items: List<SearchSuggestionItem>) = submitList(items)
}
