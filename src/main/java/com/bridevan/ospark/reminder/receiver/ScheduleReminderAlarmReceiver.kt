/*
 * Turns a fired reminder alarm into a notification. onReceive reads the event id, request code,
 * offset and title from the intent extras. goAsync keeps the broadcast alive while an IO coroutine
 * checks notification permission and builds the notification. Only if posting succeeds does it
 * delete the reminder row with the same request code. The request code is also the notification id
 * and the tap PendingIntent's request code, so each reminder gets its own notification and tap
 * target.
 */
package com.bridevan.ospark.reminder.receiver

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ids.AppIcons
import app.ids.AppStrings
import com.bridevan.ospark.reminder.data.ScheduleReminderDatabase
import com.bridevan.ospark.ui.calendar.ScheduleDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduleReminderAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val eventId = intent.getLongExtra("extra_reminder_event_id", 0L)
        val requestCode = intent.getIntExtra("extra_reminder_request_code", 0)
        // A missing offset defaults to -1, which the subtitle shows as event start.
        val minutesBefore = intent.getIntExtra("extra_reminder_offset_minutes", -1)
        val titleFromIntent = intent.getStringExtra("extra_reminder_notification_title").orEmpty()

        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Below Android 13 posting notifications needs no runtime permission.
                val hasNotificationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

                val notified = if (!hasNotificationPermission) {
                    false
                } else {
                    // Any exception while building or posting counts as not notified, so the
                    // reminder row is kept.
                    runCatching {
                        showReminderNotification(
                            context = context,
                            requestCode = requestCode,
                            eventId = eventId,
                            eventTitle = titleFromIntent,
                            minutesBefore = minutesBefore,
                        )
                    }.isSuccess
                }

                // A shown reminder is removed from the database.
                if (notified) {
                    val database = ScheduleReminderDatabase.getDatabase(context.applicationContext)
                    // A failed delete is ignored, because the notification has already been shown.
                    runCatching { database.getReminderDao().deleteByRequestCode(requestCode) }
                }
            } finally {
                // finish must run on every path, or the system keeps treating the broadcast as
                // still in progress.
                pending.finish()
            }
        }
    }

    private fun showReminderNotification(
        context: Context,
        requestCode: Int,
        eventId: Long,
        eventTitle: String,
        minutesBefore: Int,
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on each alarm is allowed, and an existing channel with this id
        // keeps the settings the user chose.
        val channel = NotificationChannel(REMINDER_CHANNEL_ID, REMINDER_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        manager.createNotificationChannel(channel)

        val openDetailIntent = ScheduleDetailActivity.createIntent(context, eventId).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val tapPending = PendingIntent.getActivity(
            context,
            requestCode,
            openDetailIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // For example, 15 gives "Happening in 15 minutes" and 0 gives "Happening in 0 minutes".
        // Negatives other than -1 give "Reminder".
        val subtitle = when {
            minutesBefore == -1 -> "Event start"
            minutesBefore >= 0 -> "Happening in $minutesBefore minutes"
            else -> "Reminder"
        }

        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
            .setSmallIcon(AppIcons.notification)
            .setContentTitle(eventTitle.ifBlank { context.getString(AppStrings.defaultNotificationTitle) })
            .setContentText(subtitle)
            .setAutoCancel(true)
            .setContentIntent(tapPending)
            .build()

        manager.notify(requestCode, notification)
    }

    companion object {
        private const val REMINDER_CHANNEL_ID = "schedule_reminder"
        private const val REMINDER_CHANNEL_NAME = "Schedule Reminder"
    }
}
