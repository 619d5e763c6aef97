/*
 * Provides one shared Room database for ChatMessageEntity rows, exposing its DAO and using
 * Converters for column types; callers reach it through getInstance or getDatabase, which build it
 * on first use.
 */
package com.bridevan.ospark.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.bridevan.ospark.db.dao.ChatMessageDao

@Database(
    entities = [ChatMessageEntity::class],
    version = 8,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val dao: ChatMessageDao
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = getDatabase(context)

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second null check inside synchronized keeps two racing threads from each
            // building one.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "ospark_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
