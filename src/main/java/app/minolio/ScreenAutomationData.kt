package app.minolio

import vf.c_2

/**
 * message and taskId may be null; actions defaults to an empty list.
 */
data class ScreenAutomationData(
    @c_2("automation_status") val automationStatus: String = "",
    @c_2("actions") val actions: List<ScreenActionItem> = emptyList(),
    @c_2("message") val message: String? = null,
    @c_2("task_id") val taskId: String? = null
)
