package app.reminder

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Expands an event's recurrence rule (RFC 5545 RRULE) into its occurrences. */
object JsonFields {
    private val untilDateTime = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
    private val untilDate = DateTimeFormatter.ofPattern("yyyyMMdd")

    /**
     * The next [limit] occurrences that have not ended yet. FREQ (DAILY, WEEKLY, MONTHLY,
     * YEARLY), INTERVAL, COUNT and UNTIL are followed; without a rule, or with another FREQ, the
     * event occurs once. Each occurrence lasts as long as the first.
     */
    fun expandOccurrences(rrule: String?, startEpochSec: Long, endEpochSec: Long, limit: Int): OccurrenceWindow {
        val zone = ZoneId.systemDefault()
        val first = Instant.ofEpochSecond(startEpochSec).atZone(zone)
        val durationSec = (endEpochSec - startEpochSec).coerceAtLeast(0)
        val parts = rrule.orEmpty().split(';').mapNotNull {
            val kv = it.split('=', limit = 2)
            if (kv.size == 2) kv[0].trim().uppercase() to kv[1].trim() else null
        }.toMap()
        val freq = parts["FREQ"]?.uppercase()
        val step: ((ZonedDateTime, Long) -> ZonedDateTime)? = when (freq) {
            "DAILY" -> { t, n -> t.plusDays(n) }
            "WEEKLY" -> { t, n -> t.plusWeeks(n) }
            "MONTHLY" -> { t, n -> t.plusMonths(n) }
            "YEARLY" -> { t, n -> t.plusYears(n) }
            else -> null
        }
        if (step == null) {
            return OccurrenceWindow(listOf(first), listOf(first.plusSeconds(durationSec)))
        }
        val interval = (parts["INTERVAL"]?.toLongOrNull() ?: 1L).coerceAtLeast(1L)
        val count = parts["COUNT"]?.toIntOrNull()
        val until = parts["UNTIL"]?.let { parseUntil(it, zone) }
        val nowSec = System.currentTimeMillis() / 1000
        val starts = mutableListOf<ZonedDateTime>()
        var index = 0L
        // Walks from the first occurrence; the bound keeps a rule far in the past from looping long.
        while (starts.size < limit && index < 100_000) {
            if (count != null && index >= count) break
            val start = step(first, index * interval)
            if (until != null && start.isAfter(until)) break
            if (start.toEpochSecond() + durationSec > nowSec) starts += start
            index++
        }
        return OccurrenceWindow(starts, starts.map { it.plusSeconds(durationSec) })
    }

    private fun parseUntil(value: String, zone: ZoneId): ZonedDateTime? = runCatching {
        when {
            value.endsWith("Z") -> java.time.LocalDateTime.parse(value.dropLast(1), untilDateTime).atZone(ZoneId.of("UTC"))
            value.contains('T') -> java.time.LocalDateTime.parse(value, untilDateTime).atZone(zone)
            else -> java.time.LocalDate.parse(value, untilDate).plusDays(1).atStartOfDay(zone).minusSeconds(1)
        }
    }.getOrNull()
}
