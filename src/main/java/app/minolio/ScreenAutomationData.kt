/*
 * Gson maps an automation reply: a status string and action list, both empty by default, plus an
 * optional message and task_id.
 */
package app.minolio

import com.google.gson.annotations.SerializedName

data class ScreenAutomationData(
    @SerializedName("automation_status") val automationStatus: String = "",
    @SerializedName("actions") val actions: List<ScreenAutomationActionPayload> = emptyList(),
    @SerializedName("message") val message: String? = null,
    @SerializedName("task_id") val taskId: String? = null
)
