/*
 * Shows a scrollable month calendar with up to three event dots per day, a list of the selected
 * day's events under it, and an ask-input bar that opens chat. When a month scrolls into view,
 * currentMonth and the title update and the view model is asked to load that month. Its observed
 * result is spread over every date of that month's visible grid into eventsByDate, then the month
 * is redrawn and the list refreshed. selectedDate drives cell styling, the today badge and the
 * list, and each change redraws both the old and the new cell. The EventBus registration made in
 * onPreInit is paired with the unregister in onDestroyView.
 */
package com.bridevan.ospark.ui.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.common.bean.CalendarEventsPageData
import com.bridevan.ospark.common.event.ScheduleCalendarRefreshEvent
import com.bridevan.ospark.databinding.ActivityScheduleCalendarBinding
import com.bridevan.ospark.databinding.ItemScheduleCalendarDayBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.shawnlin.numberpicker.NumberPicker
import app.core.UploadLimits
import schedule.CalendarEventsViewModel
import schedule.ScheduleDayEventAdapter
import app.util2.setThrottledClickListener
import ai.askinput.AskInputViewModel
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.common.DateFormatHelper
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.MediaChooserHelper

class ScheduleCalendarFragment : BaseFragment<ActivityScheduleCalendarBinding>() {

    override val viewModel: CalendarEventsViewModel by viewModels()
    private val aiViewModel: AskInputViewModel by viewModels()
    /**
     * Captured once when the fragment is created; every later comparison with today uses this
     * value for the fragment's lifetime.
     */
    private val today = LocalDate.now()
    /**
     * Both start at today and the current month, and are overwritten in onInitViews from the
     * argument date.
     */
    private var selectedDate = today
    private var currentMonth = YearMonth.now()
    /**
     * Five years either side of today bound the calendar's month range, the picker's year list,
     * the clamping of the initial date and taps on leading or trailing days.
     */
    private val minDate = today.minusYears(5)
    private val maxDate = today.plusYears(5)
    private val eventAdapter = ScheduleDayEventAdapter()
        /**
         * Holds only dates inside the visible grid of the last loaded month and is replaced
         * wholesale on each successful load; it stays empty until the first result arrives.
         */
        private var eventsByDate: Map<LocalDate, @JvmSuppressWildcards List<CalendarEventItem>> = emptyMap()
    /**
     * Assigned in initMediaChooser during onPreInit, so anything touching it must run after that.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper

    /**
     * Inflated once on first use; the throwaway FrameLayout only supplies layout params, and the
     * view is not attached to it.
     */
    private val headerView by lazy {
        layoutInflater.inflate(LayoutIds.headerScheduleEvents, FrameLayout(requireContext()), false)
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; results
     * from the detail screen land in onDeleteResult.
     */
    private val deletedEventLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDeleteResult(result)
        }

    companion object {
        /**
         * The date is stored only when non-blank; getInitialDate reads it back as a yyyyMMdd
         * string and falls back to today otherwise.
         */
        fun newInstance(initialDate: String?): ScheduleCalendarFragment {
            return ScheduleCalendarFragment().apply {
                arguments = Bundle().also { bundle ->
                    if (!initialDate.isNullOrBlank()) {
                        bundle.putString("arg_calendar_date", initialDate)
                    }
                }
            }
        }
    }

    override fun onInitData() {
    }

    override fun onPreInit() {
        EventBus.getDefault().register(this)
        initMediaChooser()
        binding.eventsRvSchedule.layoutManager = LinearLayoutManager(requireContext())
        // The header sits above the day's events, shown whether or not the day has any.
        binding.eventsRvSchedule.adapter = ConcatAdapter(object : BaseSingleItemAdapter<Unit, RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(headerView) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Unit?) = Unit
        }, eventAdapter)
        // The adapter and its header are attached here, before onInitViews sets up the calendar,
        // because setup can already trigger refreshEventList.
    }

    /**
     * Configures the picker helper with the app's upload size limits, a JPEG compression setting
     * capped at 1920x1920 at quality 80, the supported MIME types and a file-provider authority
     * built from the package name, then hands it to the ask-input view.
     */
    private fun initMediaChooser() {
        val helper = MediaChooserHelper.create(requireActivity())
        val outputDir = FileUtils.getFileDirectory(requireActivity())
        helper.configure(
            MediaChooserHelper.PermissionConfig(
                outputDir,
                UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                ImageCompressor.CompressionConfig(UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80, Bitmap.CompressFormat.JPEG, false),
                UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                requireActivity().packageName + ".fileprovider"
            )
        )
        mediaChooserHelper = helper
        binding.askInputScheduleCalendarAct.bindViewModel(aiViewModel, viewLifecycleOwner, mediaChooserHelper)
        binding.askInputScheduleCalendarAct.setConfig(
            AskInputView.Config(AskInputView.ContentType.ALL, true)
        )
    }

    override fun onInitViews() {
        val daysOfWeek = daysOfWeek()

        // Cells are recycled, so bind sets every text, dot, background and color on each call
        // instead of relying on what a cell showed before.
        binding.calendarViewSchedule.dayBinder = object : MonthDayBinder<DayViewHolder> {
            override fun create(view: View): DayViewHolder = DayViewHolder(this@ScheduleCalendarFragment, view)

            override fun bind(container: DayViewHolder, data: CalendarDay) {
                container.day = data
                val binding = container.binding
                val containerLayout = binding.dayLlContainerSchedule
                val dayText = binding.dayTextSchedule

                dayText.text = data.date.dayOfMonth.toString()

                // Dots are capped at three: a day with five events shows three dots, a day with
                // none hides all three.
                val eventCount = eventsByDate[data.date].orEmpty().size.coerceAtMost(3)
                // Dot styling is applied before the month check, so leading and trailing days from
                // other months still show their dots.
                val dotRes = if (data.date == today) DrawableIds.dotToday else DrawableIds.dotNormal
                binding.dotOneViewSchedule.setBackgroundResource(dotRes)
                binding.dotTwoViewSchedule.setBackgroundResource(dotRes)
                binding.dotThreeViewSchedule.setBackgroundResource(dotRes)
                binding.dotOneViewSchedule.isVisible = eventCount >= 1
                binding.dotTwoViewSchedule.isVisible = eventCount >= 2
                binding.dotThreeViewSchedule.isVisible = eventCount >= 3

                if (data.position != DayPosition.MonthDate) {
                    containerLayout.background = null
                    dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textOtherMonth))
                    return
                }

                when {
                    // Today keeps its own style whether or not it is selected; only a selected day
                    // other than today gets the selected background.
                    data.date == selectedDate && data.date == today -> {
                        dayText.alpha = 1f
                        containerLayout.background = ContextCompat.getDrawable(requireContext(), DrawableIds.bgDayToday)
                        dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textOnToday))
                    }
                    data.date == selectedDate -> {
                        dayText.alpha = 1f
                        containerLayout.background = ContextCompat.getDrawable(requireContext(), DrawableIds.bgDaySelected)
                        dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textDay))
                    }
                    data.date == today -> {
                        dayText.alpha = 1f
                        containerLayout.background = ContextCompat.getDrawable(requireContext(), DrawableIds.bgDayToday)
                        dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textOnToday))
                    }
                    else -> {
                        dayText.alpha = 1f
                        containerLayout.background = null
                        dayText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textDay))
                    }
                }
            }
        }

        binding.calendarViewSchedule.monthHeaderBinder = WeekHeaderBinder(daysOfWeek)

        // The argument date, already clamped to the five-year range, sets both the selection and
        // the first month shown.
        val initialDate = getInitialDate()
        val initialMonth = YearMonth.from(initialDate)
        selectedDate = initialDate
        currentMonth = initialMonth
        val start = YearMonth.from(minDate)
        val end = YearMonth.from(maxDate)
        // The grid's week start comes from the first entry of the library's daysOfWeek list,
        // matching the header labels.
        val firstDayOfWeek = daysOfWeek.first()

        // Set before setup, so every month that settles into view passes through onMonthScrolled,
        // which keeps currentMonth, the title and the loading in step.
        binding.calendarViewSchedule.monthScrollListener = { onMonthScrolled(it) }
        binding.calendarViewSchedule.setup(start, end, firstDayOfWeek)
        binding.monthTitleTvSchedule.text = formatMonthTitle(initialMonth)
        binding.calendarViewSchedule.scrollToMonth(initialMonth)
        // The initial month is requested directly instead of waiting for a scroll callback.
        viewModel.loadMonth(initialMonth)

        // Deferred until the calendar has laid out. Because selectedDate already equals
        // initialDate, setSelectedDate here skips the cell notifications and without scrolling
        // only updates the badge and the list.
        binding.calendarViewSchedule.post {
            binding.calendarViewSchedule.notifyMonthChanged(initialMonth)
            setSelectedDate(initialDate, false)
        }
    }

    override fun onInitObservers() {
        viewModel.result.observe(viewLifecycleOwner) { result ->
            onEventsLoaded(result)
        }
    }

    override fun onInitListeners() {
        binding.actionBarView.setLeftButtonClickListener { onBackClicked(it) }
        binding.monthTitleTvSchedule.setOnClickListener { onMonthTitleClicked(it) }
        binding.topDateBadgeTvSchedule.setOnClickListener { onTopDateBadgeClicked(it) }
        binding.settingsIvSchedule.setOnClickListener { onAddEventClicked(it) }
        // The clicked event opens its detail screen through deletedEventLauncher.
        eventAdapter.setOnItemClickListener { _, view, position -> onEventItemClicked(view, position) }
        // Throttled, so rapid repeated taps open chat only once.
        binding.askInputViewScheduleCalendarAct.setThrottledClickListener { openChat(it) }
    }

    fun onInitObservers2() {
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getTopInsetsView(): View? {
        return null
    }

    @Subscribe
    fun onScheduleCalendarRefresh(_event: ScheduleCalendarRefreshEvent) {
        // Reloads whichever month is currently visible; the new result flows back through
        // onEventsLoaded.
        viewModel.loadMonth(currentMonth)
    }

    /**
     * A failed result is ignored, so the previous dots and list stay as they were.
     */
    private fun onEventsLoaded(result: @JvmSuppressWildcards Result<CalendarEventsPageData>) {
        val page = result.getOrNull() ?: return
        // The range comes from currentMonth at delivery time, not from the month that was
        // requested.
        val range = getVisibleDateRange(currentMonth)
        eventsByDate = buildEventsByDate(
            items = page.items,
            rangeStart = range.first,
            rangeEnd = range.second
        )
        // Redraws the month's cells so the dot counts match the new map.
        binding.calendarViewSchedule.notifyMonthChanged(currentMonth)
        refreshEventList()
    }

    /**
     * Only a real change redraws the old and new cells; the scroll is optional, the badge shows
     * today's day number and is hidden while today is selected, and the list is always refreshed.
     */
    private fun setSelectedDate(date: LocalDate, updateCalendar: Boolean = true) {
        val oldDate = selectedDate
        if (oldDate != date) {
            selectedDate = date
            binding.calendarViewSchedule.notifyDateChanged(oldDate)
            binding.calendarViewSchedule.notifyDateChanged(selectedDate)
        }
        if (updateCalendar) {
            binding.calendarViewSchedule.smoothScrollToDate(date)
        }
        binding.topDateBadgeTvSchedule.text = today.dayOfMonth.toString()
        binding.topDateBadgeTvSchedule.isGone = date == today
        refreshEventList()
    }

    /**
     * Dates outside the five-year bounds are ignored. A date in another month first jumps the
     * calendar there without animation, then is selected without a further scroll.
     */
    private fun selectDateIfInRange(date: LocalDate) {
        if (date.isBefore(minDate) || date.isAfter(maxDate)) return
        val month = YearMonth.from(date)
        if (month != currentMonth) {
            binding.calendarViewSchedule.scrollToMonth(month)
        }
        setSelectedDate(date, false)
    }

    private fun refreshEventList() {
        // A day with no entry shows an empty list, leaving only the header row.
        val shownItems = eventsByDate[selectedDate].orEmpty()
        eventAdapter.submitList(shownItems)
    }

    /**
     * Missing, blank or unparsable arguments give today; a parsed date outside the bounds is
     * clamped, so one ten years back becomes minDate.
     */
    private fun getInitialDate(): LocalDate {
        val initialDate = arguments?.getString("arg_calendar_date")
        if (initialDate.isNullOrBlank()) {
            return today
        }
        val parsed = runCatching {
            LocalDate.parse(initialDate, DateTimeFormatter.ofPattern("yyyyMMdd"))
        }.getOrNull() ?: return today
        return when {
            parsed.isBefore(minDate) -> minDate
            parsed.isAfter(maxDate) -> maxDate
            else -> parsed
        }
    }

    /**
     * Each picker holds indexes starting at 0 and shows the real values as labels, so index i
     * stands for years[i] or months[i], and the day index is the day of month minus one.
     */
    private fun showMonthDatePicker() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(LayoutIds.dialogScheduleDatePicker, null)
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)

        val yearNumberPicker = dialogView.findViewById<NumberPicker>(ResourceIds.yearPicker)!!
        val monthNumberPicker = dialogView.findViewById<NumberPicker>(ResourceIds.monthPicker)!!
        val dayNumberPicker = dialogView.findViewById<NumberPicker>(ResourceIds.dayPicker)!!
        val cancelTextView = dialogView.findViewById<TextView>(ResourceIds.cancelTv)!!
        val okTextView = dialogView.findViewById<TextView>(ResourceIds.confirmTv)!!

        val years = (minDate.year..maxDate.year).toList()
        val months = (1..12).toList()

        yearNumberPicker.minValue = 0
        yearNumberPicker.maxValue = years.lastIndex
        yearNumberPicker.displayedValues = years.map { it.toString() }.toTypedArray()
        // With selectedDate equal to today the year index is 5, because minDate lies five years
        // earlier.
        yearNumberPicker.value = (selectedDate.year - minDate.year).coerceIn(0, years.lastIndex)
        yearNumberPicker.wrapSelectorWheel = false

        monthNumberPicker.minValue = 0
        monthNumberPicker.maxValue = months.lastIndex
        monthNumberPicker.displayedValues = months.map { it.toString() }.toTypedArray()
        monthNumberPicker.value = (selectedDate.monthValue - 1).coerceIn(0, months.lastIndex)
        monthNumberPicker.wrapSelectorWheel = false

        updateDayPicker(
            years = years,
            yearNumberPicker = yearNumberPicker,
            months = months,
            monthNumberPicker = monthNumberPicker,
            dayNumberPicker = dayNumberPicker
        )
        // The 31st is index 30, capped to the last index the chosen month allows.
        dayNumberPicker.value = (selectedDate.dayOfMonth - 1).coerceAtMost(dayNumberPicker.maxValue)

        // Changing the year or the month rebuilds the day range, for example when February is
        // reached.
        yearNumberPicker.setOnValueChangedListener { _, _, _ ->
            updateDayPicker(
                years = years,
                yearNumberPicker = yearNumberPicker,
                months = months,
                monthNumberPicker = monthNumberPicker,
                dayNumberPicker = dayNumberPicker
            )
        }
        monthNumberPicker.setOnValueChangedListener { _, _, _ ->
            updateDayPicker(
                years = years,
                yearNumberPicker = yearNumberPicker,
                months = months,
                monthNumberPicker = monthNumberPicker,
                dayNumberPicker = dayNumberPicker
            )
        }

        cancelTextView.setOnClickListener {
            dialog.dismiss()
        }
        // Builds the date from the three indexes and selects it with a smooth scroll to that date.
        okTextView.setOnClickListener {
            val pickedDate = LocalDate.of(
                years[yearNumberPicker.value],
                months[monthNumberPicker.value],
                dayNumberPicker.value + 1
            )
            setSelectedDate(pickedDate)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The day count comes from the chosen month's length. The current index is kept if it still
     * fits, otherwise the last day is chosen: index 30 (the 31st) becomes 29 in a 30-day month and
     * 27 in a 28-day February.
     */
    private fun updateDayPicker(
        years: List<Int>,
        yearNumberPicker: NumberPicker,
        months: List<Int>,
        monthNumberPicker: NumberPicker,
        dayNumberPicker: NumberPicker
    ) {
        val currentDay = dayNumberPicker.value
        val days = (1..YearMonth.of(
            years[yearNumberPicker.value],
            months[monthNumberPicker.value]
        ).lengthOfMonth()).toList()

        dayNumberPicker.apply {
            // Cleared first so the old labels never exceed the new range
            displayedValues = null
            minValue = 0
            maxValue = days.lastIndex
            displayedValues = days.map { it.toString() }.toTypedArray()
            wrapSelectorWheel = false
            value = if (currentDay < 0 || currentDay > maxValue) maxValue else currentDay
        }
    }

    /**
     * Acts only on RESULT_OK with a positive id; a missing extra reads as 0 and is ignored.
     * Otherwise the id and the visible month are passed to prefetchMonth.
     */
    private fun onDeleteResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val deletedEventId = result.data?.getLongExtra("extra_deleted_schedule_event_id", 0L) ?: 0L
        if (deletedEventId <= 0L) return
        viewModel.prefetchMonth(deletedEventId, currentMonth)
    }

    /**
     * For today the start is the next full hour, so 14:37 gives 15:00 to 16:00, and a time after
     * 23:00 rolls into the next day. Other days default to 09:00 to 10:00 local time.
     */
    private fun onAddEventClicked(view: View) {
        val zoneId = ZoneId.systemDefault()
        val now = ZonedDateTime.now(zoneId).withMinute(0).withSecond(0).withNano(0).plusHours(1)
        val defaultTime = if (selectedDate == today) now.toLocalTime() else LocalTime.of(9, 0)
        val start = if (selectedDate == today) now else selectedDate.atTime(defaultTime).atZone(zoneId)
        val end = start.plusHours(1)
        // An id of 0 and an empty title form a blank draft; start and end are sent as epoch
        // seconds.
        val detail = CalendarDetailData(
            id = 0,
            title = "",
            description = null,
            start = start.toInstant().epochSecond,
            end = end.toInstant().epochSecond,
            allDay = false,
            location = null
        )
        ScheduleEditorActivity.start(requireContext(), detail, 0)
    }

    private fun onEventItemClicked(view: View, position: Int) {
        // A position with no item does nothing.
        val item = eventAdapter.getItem(position) ?: return
        deletedEventLauncher.launch(
            ScheduleDetailActivity.createIntent(requireContext(), item.id)
        )
    }

    /**
     * The only place currentMonth changes after setup, so loads, dot ranges and refreshes all
     * follow the month last scrolled to.
     */
    private fun onMonthScrolled(month: CalendarMonth) {
        currentMonth = month.yearMonth
        binding.monthTitleTvSchedule.text = formatMonthTitle(month.yearMonth)
        viewModel.loadMonth(month.yearMonth)
    }

    private fun onTopDateBadgeClicked(view: View) {
        setSelectedDate(today)
    }

    private fun onMonthTitleClicked(view: View) {
        showMonthDatePicker()
    }

    /**
     * Does nothing unless the host is a BottomSheetActivity.
     */
    private fun onBackClicked(view: View) {
        (activity as? BottomSheetActivity)?.closeSheet()
    }

    private fun openChat(view: View) {
        val intent = Intent(requireContext(), ChatActivity::class.java)
        val bundle = Bundle().apply {
            // The agent key is the only extra handed to the chat screen.
            putString("agent_key", "calendar_agent")
        }
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
    }

    /**
     * Widens the month to whole weeks using the default locale's week start. With a Monday start,
     * lastDay is Sunday, so a month that begins on a Wednesday reaches back to the Monday before
     * it.
     */
    private fun getVisibleDateRange(month: YearMonth): Pair<LocalDate, LocalDate> {
        val firstDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val lastDay = firstDay.minus(1)
        return month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDay)) to
            month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(lastDay))
    }

    private fun formatMonthTitle(month: YearMonth): String {
        val locale = DateFormatHelper.currentLocale()
        // Chinese locales get a numeric year and month; all others get the full month name
        // followed by the year.
        val pattern = if (locale.language.startsWith("zh")) {
            "yyyy M月"
        } else {
            "MMMM yyyy"
        }
        return month.format(DateTimeFormatter.ofPattern(pattern, locale))
    }

    /**
     * Each event is added under every date it covers, clipped to the range, so a three-day event
     * shows on three days. An event wholly outside the range adds nothing, because its clipped
     * start is already after its clipped end.
     */
    private fun buildEventsByDate(
        items: List<CalendarEventItem>,
        rangeStart: LocalDate,
        rangeEnd: LocalDate
    ): Map<LocalDate, List<CalendarEventItem>> {
        val zoneId = ZoneId.systemDefault()
        val grouped = linkedMapOf<LocalDate, MutableList<CalendarEventItem>>()
        items.forEach { item ->
            val range = getEventDateRange(item, zoneId)
            var cursor = if (range.first.isBefore(rangeStart)) rangeStart else range.first
            val lastDate = if (range.second.isAfter(rangeEnd)) rangeEnd else range.second
            while (!cursor.isAfter(lastDate)) {
                grouped.getOrPut(cursor) { mutableListOf() }.add(item)
                cursor = cursor.plusDays(1)
            }
        }
        // Each day's list is sorted by start time; the map keeps the dates in the order they were
        // first seen.
        return grouped.mapValues { (_, value) -> value.sortedWith(EventStartComparator()) }
    }

    private fun getEventDateRange(item: CalendarEventItem, zoneId: ZoneId): Pair<LocalDate, LocalDate> {
        val startDate = Instant.ofEpochSecond(item.start).atZone(zoneId).toLocalDate()
        // A missing or non-positive end makes the event a single-day one.
        if (item.end <= 0L) return startDate to startDate
        val end = Instant.ofEpochSecond(item.end).atZone(zoneId)
        val endToday = end.toLocalDate()
        // All-day events and events ending exactly at midnight end on the previous day
        val shouldSubtractDay = item.allDay || end.toLocalTime() == LocalTime.MIDNIGHT && item.end > item.start
        val adjustedEnd = if (shouldSubtractDay) endToday.minusDays(1) else endToday
        // The end date is never allowed before the start date, so an all-day event ending on its
        // start date still covers that day.
        return startDate to if (adjustedEnd.isBefore(startDate)) startDate else adjustedEnd
    }

    /**
     * The click listener is set once per cell; day is assigned in bind before the cell can be
     * tapped.
     */
    class DayViewHolder(
        private val fragment: ScheduleCalendarFragment,
        view: View
    ) : ViewContainer(view) {
        val binding = ItemScheduleCalendarDayBinding.bind(view)
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                when (day.position) {
                    // Days of the shown month are selected with a smooth scroll; leading and
                    // trailing days go through the bounds check and may switch months.
                    DayPosition.MonthDate -> fragment.setSelectedDate(day.date)
                    DayPosition.InDate, DayPosition.OutDate -> fragment.selectDateIfInRange(day.date)
                }
            }
        }
    }

    /**
     * Assumes the row's TextView children line up by index with daysOfWeek.
     */
    class WeekHeaderBinder(
        private val daysOfWeek: List<DayOfWeek>
    ) : MonthHeaderFooterBinder<WeekHeaderViewHolder> {
        override fun create(view: View): WeekHeaderViewHolder = WeekHeaderViewHolder(view)

        override fun bind(container: WeekHeaderViewHolder, data: CalendarMonth) {
            // The week row labels are filled only once per container
            if (container.weekRow.tag != null) return
            container.weekRow.tag = true
            val isChineseLocale = DateFormatHelper.currentLocale().language.startsWith("zh")
            container.weekRow.children.filterIsInstance<TextView>().forEachIndexed { index, textView ->
                textView.text = if (isChineseLocale) {
                    // Maps ISO day values 1 to 5 and 7 to fixed labels, and the remaining value, 6
                    // for Saturday, to the else branch.
                    when (daysOfWeek[index].value) {
                        1 -> "一"
                        2 -> "二"
                        3 -> "三"
                        4 -> "四"
                        5 -> "五"
                        7 -> "日"
                        else -> "六"
                    }
                } else {
                    // Other locales use the short day name in the default locale.
                    daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                }
            }
        }
    }

    class WeekHeaderViewHolder(view: View) : ViewContainer(view) {
        /**
         * The header layout's root must be a LinearLayout, or this cast throws.
         */
        val weekRow = view as LinearLayout
    }

    private class EventStartComparator : Comparator<CalendarEventItem> {
        override fun compare(o1: CalendarEventItem, o2: CalendarEventItem): Int {
            // Orders by start seconds; sortedWith is stable, so events with equal starts keep the
            // order they arrived in.
            return compareValues(o1.start, o2.start)
        }
    }
}
