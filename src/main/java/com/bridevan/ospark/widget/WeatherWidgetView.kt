/*
 * FrameLayout that inflates the weather widget layout into itself and exposes the binding
 * publicly, so callers fill its child views directly.
 */
package com.bridevan.ospark.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bridevan.ospark.databinding.LayoutWeatherWidgetBinding

class WeatherWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = LayoutWeatherWidgetBinding.inflate(LayoutInflater.from(context), this, true)
}
