/*
 * Custom FrameLayout that inflates the home schedule card layout into itself and starts hidden.
 * Its four nullable function properties hold click handlers assigned from outside.
 */
package com.bridevan.ospark.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bridevan.ospark.databinding.ItemHomeScheduleCardBinding

class ScheduleCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ItemHomeScheduleCardBinding.inflate(LayoutInflater.from(context), this, true)

    var onViewMoreClick: (() -> Unit)? = null
    var onCardClick: ((Any?) -> Unit)? = null
    var onItemActionClick: ((Any?) -> Unit)? = null
    var onConnectCalendarClick: (() -> Unit)? = null

    init {
        // GONE keeps the card out of layout until a caller makes it visible.
        visibility = GONE
    }
}
