/*
 * Lets Room store integer lists as JSON text and read them back.
 */
package com.bridevan.ospark.reminder.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReminderConverters {
    private val gson = Gson()

    @TypeConverter
    fun encodeIntList(values: List<Int>?): String? {
        return values?.let(gson::toJson)
    }

    @TypeConverter
    fun decodeIntList(value: String?): List<Int> {
        if (value.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<Int>>() {}.type
        // Malformed JSON or a JSON null decodes to an empty list instead of throwing, so a bad
        // stored value never raises an exception here.
        return runCatching { gson.fromJson<List<Int>>(value, type) ?: emptyList() }
            .getOrDefault(emptyList())
    }
}
