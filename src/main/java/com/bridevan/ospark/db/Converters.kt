/*
 * Serializes list and object columns to Gson JSON strings for Room and parses them back, one pair
 * per type. The readers turn JSON null into an empty list or a default ToolsArguments. The
 * upload-file pair instead stores null for a null or empty list and reads null back for null or
 * empty text.
 */
package com.bridevan.ospark.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridevan.ospark.common.bean.MessageContent
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.UploadFileResultData
import java.util.ArrayList

class Converters {
    val gson = Gson()

    @TypeConverter
    fun fromMessageContentList(value: String): List<MessageContent> {
        val listType = object : TypeToken<List<MessageContent>>() {}.type
        // Gson returns null for the text "null", so such a column reads back as an empty list
        // rather than null.
        return gson.fromJson(value, listType) ?: ArrayList()
    }

    @TypeConverter
    fun messageContentListToString(list: List<MessageContent>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromStringList(value: String): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, listType) ?: ArrayList()
    }

    @TypeConverter
    fun stringListToString(list: List<String>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toToolsArguments(value: String): ToolsArguments {
        return gson.fromJson(value, ToolsArguments::class.java) ?: ToolsArguments()
    }

    @TypeConverter
    fun toolsArgumentsToString(toolsArguments: ToolsArguments): String {
        return gson.toJson(toolsArguments)
    }

    @TypeConverter
    fun fromUploadFileResultDataList(json: String?): List<UploadFileResultData>? {
        if (json.isNullOrEmpty()) return null
        val type = object : TypeToken<List<UploadFileResultData>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun uploadFileResultListToString(list: List<UploadFileResultData>?): String? {
        // An empty list is written as null, so it reads back as null, not as an empty list.
        if (list.isNullOrEmpty()) return null
        return gson.toJson(list)
    }
}
