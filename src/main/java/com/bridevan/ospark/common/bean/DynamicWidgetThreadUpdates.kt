/*
 * Keeps the widget tree held in ToolsArguments current as streaming updates arrive. A text delta
 * re-parses the stored widget JSON and appends to the first matching text node, found depth-first.
 * It then writes both widgetJson and widget back. A root replace swaps in the whole tree and
 * clears the other UI fields.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val STREAM_TEXT_WIDGET_TYPES = setOf("Text", "Title", "Caption", "Label", "Markdown")

/**
 * 将 [componentId] 匹配到的文字类 Widget 的 `value` 追加 [delta]；成功时更新 [ToolsArguments]。
 */
fun ToolsArguments.appendWidgetStreamingTextDelta(componentId: String, delta: String): Boolean {
    if (componentId.isBlank()) return false
    val current = extractDynamicWidgetJson()?.takeIf { it.isNotBlank() } ?: return false
    // Malformed or non-object JSON returns false and leaves the arguments unchanged.
    val root = runCatching { JsonParser.parseString(current).asJsonObject }.getOrNull() ?: return false
    if (!patchStreamingTextDeltaInTree(root, componentId, delta)) return false
    widgetJson = root.toString()
    widget = root
    return true
}

/** 用完整 widget 树替换 [widget]，并清空 [uiJson] / [content] / [ui]。 */
fun ToolsArguments.applyWidgetRootReplace(widgetRootJson: String) {
    val trimmed = widgetRootJson.trim()
    widgetJson = trimmed
    widget = JsonParser.parseString(trimmed)
    uiJson = ""
    content = ""
    ui = null
}

private fun patchStreamingTextDeltaInTree(node: JsonObject, componentId: String, delta: String): Boolean {
    val cid = node.get("component_id")?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotBlank() }
    val type = node.get("type")?.takeIf { it.isJsonPrimitive }?.asString
    // Only text-like types match. An Image with the same id is skipped, and the search goes on
    // into its children.
    if (cid == componentId && type != null && type in STREAM_TEXT_WIDGET_TYPES) {
        // A missing or non-primitive value starts as empty. With value "Hel" and delta "lo", the
        // node's value becomes "Hello".
        val old = node.get("value")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        node.addProperty("value", old + delta)
        return true
    }
    val children = node.get("children")
    if (children is JsonArray) {
        for (child in children) {
            if (child.isJsonObject && patchStreamingTextDeltaInTree(child.asJsonObject, componentId, delta)) {
                return true
            }
        }
    }
    return false
}
