/*
 * A compound view that inflates the search-bar layout, shows a settable hint, and passes taps on
 * the mic icon and on the rest of the bar to two optional callbacks.
 */
package com.bridevan.ospark.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds

class SearchBarShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val hintText: TextView
    private val micButton: ImageView

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_search_bar_show, this, true)
        setBackgroundResource(DrawableIds.bg_search_bar)
        // The !! throws if the inflated layout lacks either id.
        hintText = findViewById<TextView>(ResourceIds.tv_search_hint)!!
        micButton = findViewById<ImageView>(ResourceIds.iv_search_mic)!!
        // A tap on the mic is handled by the icon's own listener, so it reaches onMicClick and not
        // onBarClick.
        micButton.setOnClickListener {
            onMicClick?.invoke()
        }
        setOnClickListener {
            onBarClick?.invoke()
        }
    }

    /**
     * Both callbacks default to null. The listeners read them at click time, so they can be set or
     * replaced after construction.
     */
    var onMicClick: (() -> Unit)? = null
    var onBarClick: (() -> Unit)? = null

    fun setHint(hint: String) {
        hintText.text = hint
    }
}
