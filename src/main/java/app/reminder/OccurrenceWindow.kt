package app.reminder

import java.time.ZonedDateTime

/** Start and end of each occurrence of an event, in the same order. */
data class OccurrenceWindow(
    val starts: List<ZonedDateTime>,
    val ends: List<ZonedDateTime>,
)
