/*
 * Turns ISO-8601 strings, epoch seconds or milliseconds, and minute counts into display text:
 * times, dates, ranges, weekdays, reminder offsets, recurrence rules and group labels. Most string
 * inputs go through parseLocalDateTime or parseLocalDate. Both first try an offset timestamp and
 * shift it to the same instant in the device zone, then fall back to other formats, so one input
 * can resolve along different paths. Language choices come from currentLocale, which reads the
 * in-app language setting, while formatWithPattern and formatCurrentDate use the JVM default
 * locale. Reminder and recurrence text is read from string resources through
 * GlobalContext.appContext.
 */
package app.common

import android.content.Context
import android.text.format.DateUtils
import config.AppConfig
import app.ids.AppStrings
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.Locale

/**
 * 格式化日期的公用工具类
 */
object DateFormatHelper {
    /** The object itself, for Java callers that write DateFormatHelper.instance. */
    @JvmField
    val instance: DateFormatHelper = this


    /**
     * 格式化 ISO-8601 时间字符串为 am/pm 的时间字符串
     *
     * isolated：当前未使用
     */
    fun formatTimeAmPm(
        isoTimeStr: String,
        isolated: Boolean = false,
        locale: Locale = Locale.US
    ): String? {
        // Parsing goes through parseLocalDateTime, so an offset input is shown at the device
        // zone's wall time rather than at its own offset; a blank or unparseable string returns
        // null.
        val parsedDateTime = parseLocalDateTime(isoTimeStr) ?: return null
        return try {
            // 格式化输出: "h:mm a" -> "2:30 PM"
            val outputFormatter = DateTimeFormatter.ofPattern("h:mm a", locale)
            parsedDateTime.format(outputFormatter)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 格式化 ISO-8601 时间字符串为 04/29 的时间字符串
     */
    fun formatMonthDay(
        isoTimeStr: String,
        isolated: Boolean = false
    ): String? {
        if (isoTimeStr.isBlank()) return null

        // Only strings with an offset parse here; a local timestamp or a plain date logs its stack
        // trace and returns null.
        return try {
            // 解析时包含时区偏移量
            val offsetDateTime = OffsetDateTime.parse(isoTimeStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

            // 只提取月份和日的输出格式
            val outputFormatter = DateTimeFormatter.ofPattern("MM/dd")

            // When isolated is true, month and day come from the same instant in the device zone,
            // so a late-evening time at +08:00 can fall on the previous day in a western zone;
            // when false, the day written in the string is kept.
            if (isolated) {
                // 转换到当前系统默认时区再取月份/日
                offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).format(outputFormatter)
            } else {
                // 跟原始时区一致
                offsetDateTime.format(outputFormatter)
            }
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 格式化提醒偏移量
     */
    @JvmStatic
    fun formatReminderOffset(context: Context, minutes: Int): CharSequence {
        // Ranges are checked in this order: 0 gives the at-time text, below 60 gives minutes,
        // below 1440 gives whole hours, and anything else gives whole days. Negative values take
        // the minutes branch.
        return when {
            minutes == 0 -> context.getString(AppStrings.reminderAtTime)
            minutes < 60 -> context.getString(AppStrings.reminderMinutesBefore, minutes)
            minutes < 1440 -> {
                // Integer division drops the remainder, so 90 minutes reads as 1 hour and 150
                // minutes as 2 hours.
                val hours = minutes / 60
                // The one-hour string still receives 1 as its format argument, the same way the
                // plural form receives its count.
                if (hours == 1) context.getString(AppStrings.reminderOneHourBefore, 1)
                else context.getString(AppStrings.reminderHoursBefore, hours)
            }
            else -> {
                // For example, 2000 / 1440 = 1 gives the one-day string, and 2880 gives 2 days.
                val days = minutes / 1440
                if (days == 1) context.getString(AppStrings.reminderOneDayBefore, 1)
                else context.getString(AppStrings.reminderDaysBefore, days)
            }
        }
    }

    /**
     * 解析 ISO 8601 时间字符串，转为系统时区的 LocalDateTime
     */
    fun parseLocalDateTime(s: String?): LocalDateTime? {
        if (s.isNullOrBlank()) return null
        return try {
            // An offset timestamp is moved to the same instant in the device zone before the
            // offset is dropped; for example, 14:30+08:00 becomes 06:30 on a UTC device.
            OffsetDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
        } catch (e: Exception) {
            try {
                // Fallback for strings without an offset, which are taken as already local.
                // Date-only or space-separated strings fail both parses and give null.
                LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: Exception) { null }
        }
    }

    /**
     * 格式化日期标签
     */
    fun formatDateLabel(utcSeconds: Long): String {
        val zoneId = ZoneId.systemDefault()
        // The argument is in seconds and is scaled to milliseconds here.
        val ldt = java.time.Instant.ofEpochMilli(utcSeconds * 1000)
            .atZone(zoneId).toLocalDateTime()
        val date = ldt.toLocalDate()
        val today = LocalDate.now(zoneId)
        val locale = currentLocale()

        // A date on the same calendar day in the device zone gets the localised today word. Other
        // days use the month-day pattern below, which shows no year.
        return if (date == today) todayLabel(locale)
        else {
            // 日期规范: 中文及日文 "M月dd日" / 其他 "MMM dd"
            val pattern = when (locale.language) {
                "zh", "ja" -> "M月dd日"
                else -> "MMM dd"
            }
            ldt.format(DateTimeFormatter.ofPattern(pattern, locale))
        }
    }

    /**
     * 格式化日期时间，pattern 参考 SimpleDateFormat
     */
    fun formatWithPattern(utcMillis: Long, pattern: String): String {
        // A new formatter is built on each call with the JVM default locale, not currentLocale; a
        // malformed pattern throws IllegalArgumentException.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(Date(utcMillis))
    }

    /**
     * 查找某天是星几，当前语言
     */
    fun dayOfWeekShort(dateString: String): String? {
        if (dateString.isBlank()) return null
        val locale = currentLocale()
        // 依次尝试带时区偏移的日期时间和纯日期两种格式
        val dateObj: TemporalAccessor? = runCatching {
            // An offset string keeps the weekday at its own offset, not in the device zone; a
            // plain yyyy-MM-dd string is tried next.
            OffsetDateTime.parse(dateString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }.getOrNull() ?: runCatching {
            LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE)
        }.getOrNull()
        // Input that neither parse accepts ends here with null.
        val dow = when (dateObj) {
            is OffsetDateTime -> dateObj.dayOfWeek
            is LocalDate -> dateObj.dayOfWeek
            else -> return null
        }
        return dow.getDisplayName(TextStyle.SHORT, locale)
    }

    /**
     *  链接时间
     */
    fun joinTimeRange(beginTime: String, endTime: String): String {
        // Each input is split at its first space into a date part and a time part; with no space,
        // both parts are empty. The date part of endTime is never used.
        val startDate = beginTime.substringBefore(" ", "")
        val startTime = beginTime.substringAfter(" ", "")
        val endTimePart = endTime.substringAfter(" ", "")

        val datePart = formatShortMonthDay(startDate)
        // For example, a begin time of 09:00 and an end time of 10:30 give "09:00 - 10:30". When
        // only one side has a time, that time is shown alone.
        val timePart = when {
            startTime.isBlank() && endTimePart.isBlank() -> ""
            endTimePart.isBlank() -> startTime
            startTime.isBlank() -> endTimePart
            else -> "$startTime - $endTimePart"
        }

        // Blank parts are dropped so no stray space remains; if both parts are empty, the result
        // is an empty string.
        return listOf(datePart, timePart).filter { it.isNotBlank() }.joinToString(" ")
    }

    /**
     * 格式化日历事件的提醒列表
     */
    fun formatReminders(reminderMinutes: List<Int>): String {
        val context = GlobalContext.appContext
        if (reminderMinutes.isEmpty()) return ""

        // Sorting before distinct collapses duplicates and orders the text from the smallest
        // offset up; for example, [60, 0, 60] gives the at-time text, then one hour.
        return reminderMinutes.sorted().distinct()
            .joinToString(", ") { formatReminderOffset(context, it) }
    }

    /**
     * 规范日历重复事件订阅
     */
    fun formatRecurrenceRule(rrule: String): String {
        val context = GlobalContext.appContext
        if (rrule.isBlank()) return context.getString(AppStrings.repeatNone)

        // 处理通用INTERVAL格式
        if (rrule.contains("INTERVAL=", ignoreCase = true)) {
            val intervalRegex = Regex("INTERVAL=(\\d+)", RegexOption.IGNORE_CASE)
            val matchInterval = intervalRegex.find(rrule)
            // A missing or non-numeric value falls back to 1, and other values are clamped to
            // 1..99, so INTERVAL=0 reads as 1 and INTERVAL=150 reads as 99.
            val interval = matchInterval?.groupValues?.getOrNull(1)?.toIntOrNull()?.coerceIn(1, 99) ?: 1

            val locale = currentLocale()
            // The first FREQ matched in this order wins. An INTERVAL rule with no known FREQ gets
            // the custom string.
            val unit = when {
                rrule.contains("FREQ=DAILY", ignoreCase = true) -> "day"
                rrule.contains("FREQ=WEEKLY", ignoreCase = true) -> "week"
                rrule.contains("FREQ=MONTHLY", ignoreCase = true) -> "month"
                rrule.contains("FREQ=YEARLY", ignoreCase = true) -> "year"
                else -> ""
            }
            if (unit.isBlank()) {
                // 兜底
                return context.getString(AppStrings.repeatCustom)
            }
            return when {
                // Only Chinese has its own wording. Every other language gets English text built
                // here, not from string resources.
                locale.language.startsWith("zh") -> {
                    // 中文规则
                    // 1:"每天", 1:"每周" ...
                    val cnUnit = when(unit) {
                        "day" -> "天"
                        "week" -> "周"
                        "month" -> "月"
                        "year" -> "年"
                        else -> "年"
                    }
                    if (interval == 1) "每$cnUnit" else "每$interval$cnUnit"
                }
                else -> {
                    // EN or others
                    val plural = unit.replaceFirstChar { it.uppercase() } + if (interval == 1) "" else "s"
                    // For example, FREQ=WEEKLY;INTERVAL=2 gives "Every 2 Weeks", and INTERVAL=1
                    // gives "Every Week".
                    if (interval == 1) "Every $plural" else "Every $interval $plural"
                }
            }
        }

        // 常用格式
        return when {
            // This branch is reached only when the rule has no INTERVAL; extra parts such as BYDAY
            // do not change the result.
            rrule.contains("FREQ=DAILY", ignoreCase = true) -> context.getString(AppStrings.repeatDaily)
            rrule.contains("FREQ=WEEKLY", ignoreCase = true) -> context.getString(AppStrings.repeatWeekly)
            rrule.contains("FREQ=MONTHLY", ignoreCase = true) -> context.getString(AppStrings.repeatMonthly)
            rrule.contains("FREQ=YEARLY", ignoreCase = true) -> context.getString(AppStrings.repeatYearly)
            else -> context.getString(AppStrings.repeatCustom)
        }
    }

    /**
     * 格式化精简的月日
     */
    fun formatShortMonthDay(dateString: String): String {
        if (dateString.isBlank()) return ""
        return runCatching {
            // Only a plain yyyy-MM-dd string parses; any failure returns the input unchanged.
            val date = LocalDate.parse(dateString)
            val locale = currentLocale()
            date.format(
                if (locale.language.startsWith("zh"))
                    DateTimeFormatter.ofPattern("MM月dd日")
                else
                    DateTimeFormatter.ofPattern("MMM d", locale)
            )
        }.getOrElse { dateString }
    }

    /**
     * 格式化时分，传入分钟数，返回 HH:mm，输入 null 或负数返回 00:00
     */
    fun formatHoursMinutes(minutes: Double?): String {
        // toInt truncates toward zero, so 125.9 gives 125 and "02:05", while null and negatives
        // give "00:00". Hours are not capped, so 1500 gives "25:00".
        val totalMinutes = (minutes?.toInt() ?: 0).coerceAtLeast(0)
        val h = totalMinutes / 60
        val m = totalMinutes % 60
        return String.format(Locale.US, "%02d:%02d", h, m)
    }

    /**
     * 格式化 yyyy-MM-dd 类型的短日期与时间戳
     */
    fun formatDateTimeShort(dateTimeString: String?): String {
        if (dateTimeString.isNullOrBlank()) return ""
        // Strings that parseLocalDateTime rejects are returned unchanged rather than emptied.
        val dt = parseLocalDateTime(dateTimeString) ?: return dateTimeString
        return runCatching {
            val locale = currentLocale()
            val isZh = locale.language.startsWith("zh")
            val pattern = if (isZh) "M月d日 HH:mm" else "MMM d HH:mm"
            // Locales other than Chinese are formatted in English, so other languages still see
            // English month names.
            dt.format(DateTimeFormatter.ofPattern(pattern, if (isZh) locale else Locale.ENGLISH))
        }.getOrNull() ?: dateTimeString
    }

    /**
     * 时间转换.
     * 转换格式目标，filter：为 true 时先转换到系统默认时区再格式化
     */
    fun reformatIsoTime(
        isoTimeStr: String,
        targetPattern: String,
        filter: Boolean
    ): String? {
        // Only parse errors are caught; an invalid targetPattern throws IllegalArgumentException
        // to the caller.
        return try {
            // 解析时包含时区偏移量
            val offsetDateTime = OffsetDateTime.parse(isoTimeStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

            // 格式化为指定格式
            val outputFormatter = DateTimeFormatter.ofPattern(targetPattern)

            // When filter is true, the output uses the device zone's wall time; when false, it
            // keeps the string's own offset.
            if (filter) {

                // 使用同一时刻的操作
                return offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).format(outputFormatter)
            }else{
                // 保持原始时区
                return offsetDateTime.format(outputFormatter)
            }

        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 时间分隔格式化
     */
    fun formatTimeRange(startTime: Long, endTime: Long): String {
        val zoneId = ZoneId.systemDefault()
        val locale = currentLocale()
        val s = Instant.ofEpochSecond(startTime).atZone(zoneId).toLocalDateTime()
        val e = Instant.ofEpochSecond(endTime).atZone(zoneId).toLocalDateTime()
        // Both ends are compared as device-zone dates. On the same day, the end shows only HH:mm;
        // otherwise it repeats the full date pattern.
        val sameDay = s.toLocalDate() == e.toLocalDate()

        // 统一本地化格式
        val datePattern = if (locale.language.startsWith("zh")) "MM月dd日 HH:mm" else "MMM d HH:mm"
        val timePattern = if (sameDay) "HH:mm" else datePattern

        val dtfStart = DateTimeFormatter.ofPattern(datePattern, locale)
        val dtfEnd = DateTimeFormatter.ofPattern(timePattern, locale)
        return "${s.format(dtfStart)} - ${e.format(dtfEnd)}"
    }

    /**
     * 用 DateUtils.formatElapsedTime 格式化经过的时间（该方法按秒计），如 "1:32" "1:01:01"
     */
    fun formatElapsed(elapsedSeconds: Long): String {
        return DateUtils.formatElapsedTime(elapsedSeconds).toString()
    }

    /**
     * 格式化为 "今天 9:00 PM" 或 "12 Dec 9:00 PM" 形式
     */
    fun formatDateWithTodayLabel(dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""
        // The date and the time are parsed separately. A space-separated string still gets a date
        // from the ten-character fallback but no time, which leaves a trailing space in the label.
        val inputDate = parseLocalDate(dateString) ?: return dateString
        val time = formatTimeAmPm(dateString, true) ?: ""

        return try {
            val defaultZoneId = ZoneId.systemDefault()
            val locale = currentLocale()
            val today = LocalDate.now(defaultZoneId)

            if (inputDate == today) {
                "${todayLabel(locale)} $time"
            } else {
                // Other days are written day first, then the short month name in currentLocale,
                // with no year.
                val month = inputDate.month.getDisplayName(TextStyle.SHORT, locale)
                "${inputDate.dayOfMonth} $month $time"
            }

        } catch (_: Exception) {
            dateString
        }
    }

    /**
     * 格式化为月份全称，不是今年时追加年份
     */
    fun formatMonthYear(dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""
        // Unparseable input gives an empty string, which dateGroupLabel turns into "Other".
        val inputDate = parseLocalDate(dateString) ?: return ""
        return try {
            val locale = currentLocale()
            // today is taken in the device zone, the same zone parseLocalDate converts into.
            val today = LocalDate.now()

            val month = inputDate.month.getDisplayName(TextStyle.FULL, locale)

            if (inputDate.year == today.year) {
                month
            } else {
                "$month ${inputDate.year}"
            }

        } catch (_: Exception) {
            ""
        }
    }

    /**
     * 格式化当前日期
     */
    fun formatCurrentDate(pattern: String): String {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(Date())
    }

    fun todayLabel(locale: Locale): String {

        // Only the language subtag is matched, so region variants share one word; unlisted
        // languages fall back to English.
        return when (locale.language) {
            "zh" -> "今天"
            "en" -> "Today"
            "es" -> "Hoy"
            "fr" -> "Aujourd'hui"
            "ja" -> "今日"
            "ko" -> "오늘"

            // 其他语系
            "pt" -> "Hoje"         // Português
            "it" -> "Oggi"         // Italiano
            "de" -> "Heute"        // Deutsch
            "ru" -> "Сегодня"      // Русский
            "ar" -> "اليوم"         // العربية
            "hi" -> "आज"           // हिंदी (印地语)
            "bn" -> "আজ"           // Bangla
            "id", "in" -> "Hari ini" // 印尼语 (Bahasa Indonesia)
            "tr" -> "Bugün"        // Türkçe
            "fa" -> "امروز"         // فارسی
            "sw" -> "Leo"          // Kiswahili
            "ta" -> "இன்று"
            "te" -> "ఈ రోజు"
            "mr" -> "आज"

            else -> "Today"
        }
    }

    /**
     * 格式化分组名称
     */
    fun dateGroupLabel(dateTime: String?, lastUpdate: String?): String {
        if (dateTime.isNullOrBlank()) return "Other"

        // 如果传了最新更新时间
        val isUpdate = lastUpdate != null && isSameDay(dateTime, lastUpdate.toString())
        // A date on the same device-zone day as lastUpdate is labelled "updates" before any month
        // grouping. The keys "updates" and "Other" are fixed English strings.
        if (isUpdate) return "updates"

        val label = formatMonthYear(dateTime)
        return if (label.isNotBlank()) label else "Other"
    }

    /**
     * 根据当前配置获取 Locale (独立于系统语言的应用内语言)
     */
    fun currentLocale(): Locale {
        val localeString = AppConfig.languageCode
        // A null or empty setting falls back to the JVM default locale.
        if (localeString.isNullOrEmpty()) return Locale.getDefault()
        return try {
            // "zh_CN" becomes language zh and country CN. Parts after the second, as in "a_b_c",
            // are ignored, and a plain "pt" becomes a language-only locale.
            if (localeString.contains("_")) {
                val parts = localeString.split("_")
                if (parts.size >= 2) Locale(parts[0], parts[1]) else Locale(parts[0])
            } else {
                Locale(localeString)
            }
        } catch (e: Exception) {
            Locale.getDefault()
        }
    }

    /**
     * 是否在日出日落之间
     */
    fun isBetweenSunriseSunset(sunrise: String, sunset: String): Boolean {
        // 解析 ISO 8601 字符串为 OffsetDateTime
        val sunriseDateTime = OffsetDateTime.parse(sunrise)
        // Both strings must carry an offset; a malformed one throws DateTimeParseException to the
        // caller.
        val sunsetDateTime = OffsetDateTime.parse(sunset)

        // 提取时间部分 (LocalTime)
        val sunriseTime = sunriseDateTime.toLocalTime()
        // Only the time of day is kept, read at each string's own offset, while now uses sunrise's
        // offset. The comparisons are strict, so the exact sunrise or sunset minute gives false,
        // and a sunset time earlier than sunrise never passes.
        val sunsetTime = sunsetDateTime.toLocalTime()

        // 注意：这里我们只比较时间部分，假设当天的日出日落与当前时间在同一天
        val now = LocalTime.now(sunriseDateTime.offset) // 获取当前时间，并使用日出时间的时区偏移

        // 检查当前时间是否在日出和日落之间
        return now.isAfter(sunriseTime) && now.isBefore(sunsetTime)
    }

    /**
     * 判断 dateString(yyyy-MM-dd++ 日期时间字符串) -yyyy-MM-dd HH:mm:ss 是否在今天（无论时间）
     */
    fun isToday(dateString: String): Boolean {
        // today is taken at the string's own offset, not in the device zone. The string is parsed
        // twice and must carry an offset, or the parse throws.
        val today = OffsetDateTime.now(OffsetDateTime.parse(dateString).offset)
        val targetDate = OffsetDateTime.parse(dateString).toLocalDate()
        return targetDate.isEqual(today.toLocalDate())
    }

    /**
     * 判断两个日期时间字符串是否在本地时区的同一天（忽略时间）
     */
    fun isSameDay(dateTime1: String?, dateTime2: String?): Boolean {
        // false is returned when either side is null or blank, or when either date cannot be
        // parsed.
        if (dateTime1.isNullOrBlank() || dateTime2.isNullOrBlank()) return false
        return try {
            // 解析为本地日期部分再比较
            val localDate1 = parseLocalDate(dateTime1) ?: return false
            val localDate2 = parseLocalDate(dateTime2) ?: return false
            localDate1 == localDate2
        } catch (e: Exception) {
            false
        }
    }

    // 从 ISO 8601 字符串提取本地日期
    fun parseLocalDate(dateTimeStr: String?): LocalDate? {
        if (dateTimeStr.isNullOrBlank()) return null
        return try {
            // The steps run in order: an offset timestamp shifted to the device zone, then a local
            // timestamp taken as is, then the first ten characters as yyyy-MM-dd, which covers
            // "yyyy-MM-dd HH:mm:ss". Only the first step can move the date; for example,
            // 23:30-05:00 lands on the next day on a UTC device.
            OffsetDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDate()
        } catch (e: Exception) {
            try {
                // 兜底：按不带时区的 ISO 日期时间解析
                LocalDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toLocalDate()
            } catch (e2: Exception) {
                // 最后只取前10个字符作为日期
                runCatching { LocalDate.parse(dateTimeStr.take(10), DateTimeFormatter.ISO_LOCAL_DATE) }.getOrNull()
            }
        }
    }
}
