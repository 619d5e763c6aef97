/*
 * A plain `AppCompatTextView` subclass that adds no behaviour, giving these widgets their own text
 * type.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class YogaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
