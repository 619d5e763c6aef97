package app.ui.action

import app.ui.node.YogaWidgetAction
import com.google.gson.JsonObject

/** Receives a widget's action with its payload merged with the values the widget adds. */
fun interface WidgetEventHandler {
    fun dispatch(action: YogaWidgetAction, mergedPayload: JsonObject)
}
