/*
 * Loads calendar events for a month view and publishes them to observers as a Result through
 * LiveData. Each load first publishes events read from the local database for the week-aligned
 * month grid plus the whole previous and next months. It then fetches the grid range from the
 * server; on success it passes reminders to the scheduler and re-reads the database before
 * publishing again. A request counter is checked before each publish so that only the newest load
 * reaches observers. The database and the reminder scheduler are created lazily from the
 * application context.
 */
package schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.GlobalContext
import app.network.api.ApiRepository
import app.reminder.ReminderScheduler
import app.schedule.store.CalendarEventMapper
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.common.bean.CalendarEventsPageData
import com.bridevan.ospark.reminder.data.ScheduleReminderDatabase
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarEventsViewModel : BaseViewModel() {

    private val loader = ApiRepository()
    private val databaseLazy = lazy { createDatabase() }
    private val reminderStoreLazy = lazy { createReminderStore() }

    private val resultData = MutableLiveData<Result<CalendarEventsPageData>>()
    val result: LiveData<Result<CalendarEventsPageData>> = resultData

    /**
     * Network request of the latest load, cancelled when the next load starts. The local-read
     * coroutine is not stored here, so the request counter alone drops its stale output.
     */
    private var job: Job? = null
    // Incremented per load; results of older loads are dropped.
    private var requestId = 0L

    private fun createDatabase(): ScheduleReminderDatabase {
        return ScheduleReminderDatabase.getInstance(GlobalContext.instance.appContext)
    }

    private fun createReminderStore(): ReminderScheduler {
        return ReminderScheduler.getInstance(GlobalContext.instance.appContext)
    }

    /**
     * The reminder call runs on the IO dispatcher and completes before loadMonth is called back on
     * the main dispatcher, so the month load always follows it.
     */
    fun prefetchMonth(eventId: Long, initialMonth: YearMonth) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                reminderStore.rescheduleAlarmsFrom(eventId)
            }
            loadMonth(initialMonth)
        }
    }

    /**
     * Computes three epoch-second ranges: the grid from weekBounds, and the full previous and next
     * months from monthBounds. The grid and an adjacent month overlap on their edge days, and
     * mergeAndSortEvents removes the duplicates this produces.
     */
    fun loadMonth(month: YearMonth) {
        val zoneId = ZoneId.systemDefault()
        val (startDate, endDate) = weekBounds(month)
        val start = startOfDayEpoch(startDate, zoneId)
        val end = endOfDayEpoch(endDate, zoneId)
        val (prevStartDate, prevEndDate) = monthBounds(month.minusMonths(1))
        val (nextStartDate, nextEndDate) = monthBounds(month.plusMonths(1))
        val prevStart = startOfDayEpoch(prevStartDate, zoneId)
        val prevEnd = endOfDayEpoch(prevEndDate, zoneId)
        val nextStart = startOfDayEpoch(nextStartDate, zoneId)
        val nextEnd = endOfDayEpoch(nextEndDate, zoneId)

        // Cancels the old request and then captures a fresh id, so any older callback that still
        // runs fails the id check and publishes nothing.
        job?.cancel()
        requestId += 1
        val currentRequestId = requestId

        // Show locally stored events first, then refresh from the server.
        viewModelScope.launch {
            publishMonth(currentRequestId, start, end, prevStart, prevEnd, nextStart, nextEnd)
        }

        job = launchRequest(
            block = { loader.fetchAllCalendarEvents(start, end) },
            onSuccess = { data ->
                publishPageIfCurrent(currentRequestId, start, end, prevStart, prevEnd, nextStart, nextEnd, data)
            },
            onError = { errorMsg -> postError(currentRequestId, errorMsg) }
        )
    }

    private suspend fun publishMonth(
        requestId: Long,
        start: Long,
        end: Long,
        prevStart: Long,
        prevEnd: Long,
        nextStart: Long,
        nextEnd: Long
    ) {
        val displayItems = withContext(Dispatchers.IO) {
            val currentItems = loadRemindersInRange(start, end)
            val prevItems = loadRemindersInRange(prevStart, prevEnd)
            val nextItems = loadRemindersInRange(nextStart, nextEnd)
            mergeAndSortEvents(currentItems, prevItems, nextItems)
        }
        // Checked after the IO read, because another loadMonth call may have advanced requestId
        // while the read was running.
        if (requestId != this.requestId) return
        resultData.value = Result.success(
            CalendarEventsPageData(
                items = displayItems,
                total = displayItems.size,
            )
        )
    }

    private fun publishPageIfCurrent(
        requestId: Long,
        start: Long,
        end: Long,
        prevStart: Long,
        prevEnd: Long,
        nextStart: Long,
        nextEnd: Long,
        data: CalendarEventsPageData
    ) {
        // Checked first so that a stale server response never touches reminders; checked again
        // after the IO work, since a newer load can start meanwhile.
        if (requestId != this.requestId) return
        viewModelScope.launch {
            val displayItems = withContext(Dispatchers.IO) {
                syncRemindersEntry(start, end, data.items)
                val currentItems = loadRemindersInRange(start, end)
                val prevItems = loadRemindersInRange(prevStart, prevEnd)
                val nextItems = loadRemindersInRange(nextStart, nextEnd)
                mergeAndSortEvents(currentItems, prevItems, nextItems)
            }
            if (requestId != this@CalendarEventsViewModel.requestId) return@launch
            resultData.value = Result.success(
                CalendarEventsPageData(
                    items = displayItems,
                    total = displayItems.size,
                )
            )
        }
    }

    private fun postError(requestId: Long, errorMsg: String) {
        if (requestId != this.requestId) return
        // The error text is wrapped in a plain Exception, so observers get only the message.
        resultData.value = Result.failure(Exception(errorMsg))
    }

    private suspend fun loadRemindersInRange(start: Long, end: Long): List<CalendarEventItem> {
        return database.getCalendarDao().getEventsBetween(start, end).map(CalendarEventMapper::toCalendarEventItem)
    }

    /**
     * distinctBy keeps the first item seen for each id, so a copy from the current range takes
     * precedence over a copy from an adjacent month. The sort is stable, so events with equal
     * start times keep that merged order.
     */
    private fun mergeAndSortEvents(vararg groups: List<CalendarEventItem>): List<CalendarEventItem> {
        return groups.asSequence()
            .flatMap { it.asSequence() }
            .distinctBy { it.id }
            .toList()
            .sortedWith(compareBy<CalendarEventItem> { it.start })
    }

    private fun monthBounds(month: YearMonth): Pair<LocalDate, LocalDate> {
        val monthStartDate = month.atDay(1)
        val monthEndDate = month.atEndOfMonth()
        return Pair(monthStartDate, monthEndDate)
    }

    // Extends the month to whole weeks, starting on the locale's first day of week.
    private fun weekBounds(month: YearMonth): Pair<LocalDate, LocalDate> {
        // DayOfWeek.minus wraps around, so Monday gives Sunday. With a Sunday week start, March
        // 2024 (Friday the 1st to Sunday the 31st) becomes February 25 to April 6.
        val firstDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val lastDay = firstDay.minus(1)
        val monthStartDate = month.atDay(1)
        val monthEndDate = month.atEndOfMonth()
        val gridStartDate = monthStartDate.with(TemporalAdjusters.previousOrSame(firstDay))
        val gridEndDate = monthEndDate.with(TemporalAdjusters.nextOrSame(lastDay))
        return Pair(gridStartDate, gridEndDate)
    }

    /**
     * The seconds come from the zone's own start of day, so a day with a daylight-saving change
     * still maps to its real first second.
     */
    private fun startOfDayEpoch(date: LocalDate, zoneId: ZoneId): Long {
        return date.atStartOfDay(zoneId).toEpochSecond()
    }

    private fun endOfDayEpoch(date: LocalDate, zoneId: ZoneId): Long {
        // The last second of the day is the next day's start minus one, which gives correct bounds
        // for 23-hour and 25-hour days.
        return date.plusDays(1).atStartOfDay(zoneId).toEpochSecond() - 1
    }

    // Drops reminders of local events missing from the server response, then schedules the received ones.
    private suspend fun syncRemindersEntry(
        start: Long,
        end: Long,
        items: List<CalendarEventItem>,
    ) {
        // Reads local ids in the same grid range that was fetched. If the server returns an empty
        // list, every local id in the range goes to rescheduleAlarmsFrom.
        val localIds = database.getCalendarDao().getEventsBetween(start, end).map { it.id }
        val remoteIds = items.map { it.id }.toSet()
        localIds.filter { it !in remoteIds }.forEach { reminderStore.rescheduleAlarmsFrom(it) }
        items.forEach { reminderStore.scheduleEventReminders(it) }
    }

    /**
     * Reading this property creates the database on first access. All shown callers reach it
     * inside Dispatchers.IO blocks.
     */
    private val database: ScheduleReminderDatabase
        get() = databaseLazy.value

    /**
     * Created on first access, in the same way as the database.
     */
    private val reminderStore: ReminderScheduler
        get() = reminderStoreLazy.value
}
