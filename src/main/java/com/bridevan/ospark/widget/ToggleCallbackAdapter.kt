/*
 * Adapts a two-argument lambda to ToggleActionView.ToggleListener, forwarding each onToggled call
 * unchanged.
 */
package com.bridevan.ospark.widget

class ToggleCallbackAdapter(private val callback: (ToggleActionView, Boolean) -> Unit) : ToggleActionView.ToggleListener {
    override fun onToggled(view: ToggleActionView, isOn: Boolean) {
        callback.invoke(view, isOn)
    }
}
