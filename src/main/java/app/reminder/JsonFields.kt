package app.reminder

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/** Expands an event's repeat rule (RFC 5545 RRULE: FREQ and INTERVAL) into its coming occurrences. */
object JsonFields {

    /**
     * Occurrences of an event starting at [startEpochSec] that have not ended yet, at most [limit].
     * No rule, or a FREQ other than DAILY, WEEKLY, MONTHLY or YEARLY, gives the event itself.
     */
    fun expandOccurrences(rrule: String?, startEpochSec: Long, endEpochSec: Long, limit: Int): OccurrenceWindow {
        val zone = ZoneId.systemDefault()
        val first = Instant.ofEpochSecond(startEpochSec).atZone(zone)
        val length = Duration.ofSeconds(maxOf(0L, endEpochSec - startEpochSec))
        val parts = rrule.orEmpty().removePrefix("RRULE:").split(';').mapNotNull {
            val pair = it.split('=', limit = 2)
            if (pair.size == 2) pair[0].trim().uppercase() to pair[1].trim().uppercase() else null
        }.toMap()
        val interval = parts["INTERVAL"]?.toLongOrNull()?.takeIf { it > 0 } ?: 1L
        val step: ((ZonedDateTime, Long) -> ZonedDateTime)? = when (parts["FREQ"]) {
            "DAILY" -> ZonedDateTime::plusDays
            "WEEKLY" -> ZonedDateTime::plusWeeks
            "MONTHLY" -> ZonedDateTime::plusMonths
            "YEARLY" -> ZonedDateTime::plusYears
            else -> null
        }
        if (step == null) return OccurrenceWindow(listOf(first), listOf(first.plus(length)))

        val now = ZonedDateTime.now(zone)
        val starts = mutableListOf<ZonedDateTime>()
        var index = 0L
        while (starts.size < limit) {
            // Each occurrence is counted from the first one, so a monthly event on the 31st keeps
            // returning to the month's last day instead of drifting.
            val start = step(first, index * interval)
            if (start.plus(length).isAfter(now)) starts += start
            index++
        }
        return OccurrenceWindow(starts, starts.map { it.plus(length) })
    }
}
