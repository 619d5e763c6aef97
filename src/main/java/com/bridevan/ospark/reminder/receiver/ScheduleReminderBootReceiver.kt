/*
 * After a device boot, asks the reminder scheduler to schedule upcoming reminders again. The work
 * runs on an IO coroutine while goAsync keeps the broadcast open.
 */
package com.bridevan.ospark.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduleReminderBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast that reaches this receiver is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        val scheduler = ReminderScheduler.getInstance(context)
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Scheduling failures are swallowed, so finish still runs.
                runCatching { scheduler.scheduleUpcomingReminders() }
            } finally {
                pending.finish()
            }
        }
    }
}
