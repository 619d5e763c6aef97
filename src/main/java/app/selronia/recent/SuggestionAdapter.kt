package app.selronia.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import com.bridevan.ospark.common.bean.SearchSuggestionItem
import com.bridevan.ospark.databinding.ItemGlobalSearchSuggestBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The suggestion rows of global search and of the screen assistant: icon, title, subtitle (hidden
 * when blank); a tap hands the item to the suggestion listener.
 */
class SuggestionAdapter : BaseQuickAdapter<SearchSuggestionItem, SuggestionAdapter.SuggestionViewHolder>() {
    private var suggestionClickListener: ((SearchSuggestionItem) -> Unit)? = null

    fun setOnSuggestionClickListener(listener: (SearchSuggestionItem) -> Unit) {
        suggestionClickListener = listener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(ItemGlobalSearchSuggestBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int, item: SearchSuggestionItem?) {
        item ?: return
        holder.binding.titleTvGlobalSearchSuggest.text = item.title
        holder.binding.subtitleTvGlobalSearchSuggest.text = item.subtitle
        holder.binding.subtitleTvGlobalSearchSuggest.visibility = if (item.subtitle.isBlank()) View.GONE else View.VISIBLE
        if (item.icon.isNotBlank()) {
            ImageLoader.loadImage(context, item.icon, holder.binding.iconImgGlobalSearchSuggest)
        }
        holder.itemView.setOnClickListener { suggestionClickListener?.invoke(item) }
    }

    class SuggestionViewHolder(val binding: ItemGlobalSearchSuggestBinding) : RecyclerView.ViewHolder(binding.root)
}
