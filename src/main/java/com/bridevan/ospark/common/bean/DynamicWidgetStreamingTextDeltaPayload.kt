/*
 * Carries one text fragment for a component of an item, plus a done flag.
 */
package com.bridevan.ospark.common.bean

data class DynamicWidgetStreamingTextDeltaPayload(
    val itemId: String,
    val componentId: String,
    val delta: String,
    val done: Boolean,
)
