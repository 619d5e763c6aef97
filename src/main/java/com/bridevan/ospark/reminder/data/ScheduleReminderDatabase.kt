/*
 * Declares the Room database for schedule events and reminders, and hands out one shared instance
 * per process, built on first use from the application context.
 */
package com.bridevan.ospark.reminder.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.schedule.store.EventDao
import app.schedule.store.ReminderDao
import app.schedule.store.ReminderEntity
import app.schedule.store.ScheduleEvent

@Database(
    entities = [ScheduleEvent::class, ReminderEntity::class],
    version = 2,
    exportSchema = false,
)
@TypeConverters(ReminderConverters::class)
abstract class ScheduleReminderDatabase : RoomDatabase() {
    abstract fun getCalendarDao(): EventDao
    abstract fun getReminderDao(): ReminderDao

    companion object {
        @Volatile
        private var instance: ScheduleReminderDatabase? = null

        fun getInstance(context: Context): ScheduleReminderDatabase = getDatabase(context)

        fun getDatabase(context: Context): ScheduleReminderDatabase {
            // The volatile field lets later calls skip the lock, and the second check inside
            // synchronized stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ScheduleReminderDatabase::class.java,
                    "schedule_reminder_database",
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }
}
