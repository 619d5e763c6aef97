package app.reminder

import java.time.ZonedDateTime

/** The occurrences of one event that reminders are planned for: starts[i] and ends[i] belong together. */
data class OccurrenceWindow(
    val starts: List<ZonedDateTime>,
    val ends: List<ZonedDateTime>,
)
