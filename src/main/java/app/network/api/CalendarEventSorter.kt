package app.network.api

import com.bridevan.ospark.common.bean.CalendarEventItem

/**
 * Orders calendar events by start time, then end time, then id, so merged pages come out in a
 * stable order.
 */
class CalendarEventSorter : Comparator<CalendarEventItem> {
    override fun compare(a: CalendarEventItem, b: CalendarEventItem): Int =
        compareValuesBy(a, b, { it.start }, { it.end }, { it.id })
}
