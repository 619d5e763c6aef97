/*
 * Shows a vertical list of suggested welcome questions from an adapter-owned list, and passes a
 * tapped question to one optional callback. setItems replaces the whole list and triggers a full
 * rebind. Each row shows the title and, when the item has one, an icon, and sets its spacing from
 * its position at bind time.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import app.util2.dpToPx
import app.util2.gone
import app.util2.show
import com.bridevan.ospark.common.bean.WelcomeRecommendedQuestion
import com.bridevan.ospark.databinding.ItemWelcomeSuggestedQuestionsBinding

class WelcomeQuestionAdapter : RecyclerView.Adapter<WelcomeQuestionAdapter.WelcomeQuestionViewHolder>() {
    private val items = mutableListOf<WelcomeRecommendedQuestion>()
    private var listener: ((WelcomeRecommendedQuestion) -> Unit)? = null

    fun setItems(newItems: List<WelcomeRecommendedQuestion>) {
        items.clear()
        items.addAll(newItems)
        // A full refresh is needed because row margins depend on which item is last, and that
        // changes whenever the list is replaced.
        notifyDataSetChanged()
    }

    fun setListener(listener: ((WelcomeRecommendedQuestion) -> Unit)?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeQuestionViewHolder {
        val binding = ItemWelcomeSuggestedQuestionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WelcomeQuestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WelcomeQuestionViewHolder, position: Int) {
        // An out-of-range position leaves the row as it was instead of throwing.
        val item = items.getOrNull(position) ?: return
        with(holder.binding) {
            questionTvWelcomeQuestionsItem.text = item.title
            if (!item.icon.isBlank()) {
                iconImgWelcomeQuestionsItem.show()
                ImageLoader.loadImage(
                    root.context,
                    item.icon,
                    iconImgWelcomeQuestionsItem
                )
            } else {
                iconImgWelcomeQuestionsItem.gone()
            }
            root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                // With 3 items, positions 0 and 1 get an 8dp bottom margin and position 2 gets 0.
                // The margin is set on every bind because recycled views keep their old margins.
                bottomMargin = if (position == items.lastIndex) 0 else root.context.dpToPx(8f)
            }
            // The listener is read at click time, so a later setListener applies to rows that are
            // already bound, and a null listener makes clicks do nothing.
            root.setOnClickListener { this@WelcomeQuestionAdapter.listener?.invoke(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class WelcomeQuestionViewHolder(val binding: ItemWelcomeSuggestedQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
