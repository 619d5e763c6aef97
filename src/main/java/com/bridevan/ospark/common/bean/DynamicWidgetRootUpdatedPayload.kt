/*
 * Pairs an item id with a full widget tree in JSON; widgetRootJson returns widgetJson.
 */
package com.bridevan.ospark.common.bean

data class DynamicWidgetRootUpdatedPayload(
    val itemId: String,
    val widgetJson: String,
) {
    val widgetRootJson: String get() = widgetJson
}
