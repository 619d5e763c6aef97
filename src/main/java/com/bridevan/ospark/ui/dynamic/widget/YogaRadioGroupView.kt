/*
 * Rebuilds a radio group from a list of options on each call to `setOptions`. Each option becomes
 * a button with a generated id, its label as text and its value as the tag. A button's value is
 * read back from its tag. Exactly one button ends up checked whenever the list is non-empty.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.node.SelectOption

class YogaRadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    var fieldName: String = ""

    fun setOptions(
        options: List<SelectOption>,
        selectedValue: String,
        horizontal: Boolean,
        textColor: Int?,
    ) {
        // Earlier buttons are discarded on every call. An empty list leaves the group empty and
        // unchecked.
        removeAllViews()
        orientation = if (horizontal) HORIZONTAL else VERTICAL
        if (options.isEmpty()) {
            return
        }
        val marginPx = (8f * resources.displayMetrics.density).toInt()
        var selected = false
        for ((index, option) in options.withIndex()) {
            val radio = RadioButton(context).apply {
                id = View.generateViewId()
                text = option.label
                tag = option.value
                if (textColor != null) setTextColor(textColor)
            }
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Spacing goes only between items, so the last button has no trailing margin in either
            // orientation.
            if (horizontal && index < options.lastIndex) lp.marginEnd = marginPx
            if (!horizontal && index < options.lastIndex) lp.bottomMargin = marginPx
            radio.layoutParams = lp
            addView(radio)
            // When values repeat, only the first match is checked. `check` works here because the
            // button was already added with its generated id.
            if (!selected && option.value == selectedValue) {
                check(radio.id)
                selected = true
            }
        }
        // Fall back to the first option when nothing matched the selected value.
        if (!selected && childCount > 0) {
            val first = getChildAt(0)
            check(first.id)
        }
    }
}
