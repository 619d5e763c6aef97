/*
 * Attaches a popup list of string options to a target view, marking one option as selected and
 * showing an icon beside each option that has one. Callers configure it through the chained
 * setters, which only store values. onCreate then builds ParamsAdapter from those values, so
 * setters called after the popup is created do not change the rows on screen. A row tap goes from
 * the adapter's lambda back to the popup, which reports the index and text to the ResultCallback
 * and dismisses itself when the popup's autoDismiss is set.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAlphaAnimator
import app.ids.ColorRes
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.popup.ResultCallback
import app.util2.ViewUtils
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

class AgentParamsMenuPopup(context: Context) : AttachPopupView(context) {
    private var items: Array<String> = emptyArray()
    private var defaultIcon = 0
    /**
     * -1 means no row is selected. Any value outside items leaves every row unselected and skips
     * the initial scroll.
     */
    private var initialIndex = -1
    private var iconResMap: Map<String, Int> = emptyMap()
    private var itemClickListener: ResultCallback? = null
    private lateinit var adapter: ParamsAdapter
    private var recyclerView: RecyclerView? = null

    override fun getImplLayoutId(): Int = LayoutIds.popup_agent_params

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(ResourceIds.params_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ParamsAdapter(items.toList(), initialIndex, iconResMap, defaultIcon) { index ->
            itemClickListener?.onResult(index, items.getOrNull(index) ?: "")
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // Every row but the last gets a 4dp gap below it, so no trailing space follows the
                // list. A view with no adapter position gets no gap.
                if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
                    outRect.bottom = ViewUtils.dpToPx(context, 4f)
                }
            }
        })

        val validIndex = initialIndex in items.indices
        if (validIndex) {
            // Posting defers the scroll until the list has been laid out.
            recyclerView?.post {
                recyclerView?.scrollToPosition(initialIndex)
            }
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        // When shown above its target, the popup slides in from below; otherwise it slides in from
        // above.
        return if (isShowUpToTarget()) {
            TranslateAlphaAnimator(getPopupContentView(), animationDuration, PopupAnimation.TranslateAlphaFromBottom)
        } else {
            TranslateAlphaAnimator(getPopupContentView(), animationDuration, PopupAnimation.TranslateAlphaFromTop)
        }
    }

    fun setItems(data: List<String>): AgentParamsMenuPopup = apply {
        items = data.toTypedArray()
    }

    fun setDefaultIcon(iconRes: Int): AgentParamsMenuPopup = apply {
        defaultIcon = iconRes
    }

    fun setIconResMap(map: Map<String, Int>): AgentParamsMenuPopup = apply {
        iconResMap = map
    }

    fun setOnItemClickListener(listener: ResultCallback): AgentParamsMenuPopup = apply {
        itemClickListener = listener
    }

    fun setInitialIndex(index: Int): AgentParamsMenuPopup = apply {
        initialIndex = index
    }

    /**
     * Holds the list and selection as they were at creation. Rows are not re-highlighted on tap,
     * since selectedIndex is a fixed val.
     */
    private class ParamsAdapter(
        private val items: List<String>,
        private val selectedIndex: Int,
        private val iconResMap: Map<String, Int>,
        private val defaultIcon: Int,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ParamsAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_agent_param, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items.getOrNull(position) ?: return
            holder.titleView.text = item
            val context = holder.itemView.context
            val isSelected = position == selectedIndex
            if (isSelected) {
                holder.titleView.setTextColor(ContextCompat.getColor(context, ColorRes.text_highlight))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.background_highlight))
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(context, ColorRes.text_normal))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.background_normal))
            }
            // Icons are looked up in this order: the exact text, then the text without spaces (for
            // example "Deep Search" tries "DeepSearch"), then defaultIcon unless it is 0, which
            // means no icon.
            val iconRes = iconResMap[item] ?: iconResMap[normalizeKey(item)] ?: defaultIcon.takeIf { it != 0 }
            if (iconRes != null) {
                holder.iconView.visibility = View.VISIBLE
                holder.iconView.setImageResource(iconRes)
                // The icon is tinted the same color as the title, so selected and normal rows stay
                // consistent.
                val tintColor = if (isSelected) {
                    ContextCompat.getColor(context, ColorRes.text_highlight)
                } else {
                    ContextCompat.getColor(context, ColorRes.text_normal)
                }
                holder.iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                val params = holder.titleView.layoutParams as? ConstraintLayout.LayoutParams
                // Both branches set the title margin, because a recycled holder may still carry
                // the other branch's state.
                params?.marginStart = context.resources.getDimensionPixelSize(DimenRes.icon_text_margin)
            } else {
                holder.iconView.visibility = View.GONE
                holder.iconView.setImageDrawable(null)
                val params = holder.titleView.layoutParams as? ConstraintLayout.LayoutParams
                params?.marginStart = 0
            }
            // The position is captured at bind time, which holds because the list does not change
            // after creation.
            holder.itemView.setOnClickListener { onItemClick(position) }
        }

        // Lookup key without spaces, used when the item text has no exact icon entry.
        private fun normalizeKey(value: String): String {
            return value.replace(" ", "").trim()
        }

        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The row layout must contain both ids, or the !! throws when the holder is created.
             */
            val titleView: TextView = itemView.findViewById<TextView>(ResourceIds.item_title)!!
            val iconView: ImageView = itemView.findViewById<ImageView>(ResourceIds.item_icon)!!
        }
    }
}
