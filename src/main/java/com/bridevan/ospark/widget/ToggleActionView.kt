package com.bridevan.ospark.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An on/off control: each tap flips isOn (shown as the selected state) and tells the listener.
 */
class ToggleActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    interface ToggleListener {
        fun onToggled(view: ToggleActionView, isOn: Boolean)
    }

    var toggleListener: ToggleListener? = null

    init {
        setOnClickListener {
            isSelected = !isSelected
            toggleListener?.onToggled(this, isSelected)
        }
    }
}
