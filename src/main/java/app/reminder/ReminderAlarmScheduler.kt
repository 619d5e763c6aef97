/*
 * Schedules reminder broadcasts to ScheduleReminderAlarmReceiver through AlarmManager. A caller
 * gets a request code from generateRequestCode and builds a PendingIntent with
 * createPendingIntent. It then passes that PendingIntent to scheduleAlarm or cancelAlarm. The
 * request code keeps each reminder's PendingIntent distinct, so the same code must be reused to
 * replace or cancel it.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bridevan.ospark.reminder.receiver.ScheduleReminderAlarmReceiver
import java.util.UUID
import kotlin.math.abs

class ReminderAlarmScheduler(
    private val context: Context
) {

    fun createPendingIntent(
        requestCode: Int,
        eventId: Long,
        offsetMinutes: Int,
        title: String
    ): PendingIntent {
        val intent = Intent(
            context,
            ScheduleReminderAlarmReceiver::class.java
        ).apply {
            action = ACTION_SCHEDULE_REMINDER
            putExtra(EXTRA_EVENT_ID, eventId)
            putExtra(EXTRA_REQUEST_CODE, requestCode)
            putExtra(EXTRA_OFFSET_MINUTES, offsetMinutes)
            putExtra(EXTRA_TITLE, title)
        }

        // With FLAG_UPDATE_CURRENT, a repeat call with the same request code and intent replaces
        // the extras of the existing PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun canScheduleExactAlarms(): Boolean {
        // Before Android 12, exact alarms need no grant, so true is returned without asking
        // AlarmManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE)
                as AlarmManager

        return alarmManager.canScheduleExactAlarms()
    }

    fun cancelAlarm(pendingIntent: PendingIntent) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE)
                as AlarmManager

        // Cancellation matches by PendingIntent equality, so pass one rebuilt with the scheduling
        // request code.
        alarmManager.cancel(pendingIntent)
    }

    // Random positive request code derived from a UUID; never zero.
    fun generateRequestCode(): Int {
        // The remainder lies strictly between -Int.MAX_VALUE and Int.MAX_VALUE, so toInt never
        // truncates and abs never meets Int.MIN_VALUE; for example, -42 becomes 42.
        val value =
            (UUID.randomUUID().mostSignificantBits % Int.MAX_VALUE)
                .toInt()

        return if (value == 0) {
            1
        } else {
            abs(value)
        }
    }

    fun scheduleAlarm(
        requestCode: Int,
        triggerAtMillis: Long,
        pendingIntent: PendingIntent
    ) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE)
                as AlarmManager

        if (canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        } else {
            // This inexact fallback may fire later than triggerAtMillis, though it still wakes the
            // device while idle.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        }
    }

    companion object {
        /**
         * These are the keys under which createPendingIntent stores the reminder data.
         */
        private const val ACTION_SCHEDULE_REMINDER =
            "com.bridevan.ospark.action.SCHEDULE_REMINDER"
        private const val EXTRA_EVENT_ID = "extra_reminder_event_id"
        private const val EXTRA_REQUEST_CODE = "extra_reminder_request_code"
        private const val EXTRA_OFFSET_MINUTES =
            "extra_reminder_offset_minutes"
        private const val EXTRA_TITLE = "extra_reminder_notification_title"
    }
}
