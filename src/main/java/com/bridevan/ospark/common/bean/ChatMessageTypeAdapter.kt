/*
 * Builds a ChatMessage by hand from a JSON object. Scalar fields are copied only when their key is
 * present, and missing keys keep the constructor defaults. Nested lists and objects are parsed by
 * a shared plain Gson instance, each inside its own try/catch, so a malformed part keeps its
 * previous value instead of failing the whole message. The "output" value, whether an object or an
 * array, fills toolsOutputArguments. After that, "widget" and "copy_text" are written into
 * toolsOutputArguments. That order matters, because parsing an object output replaces the whole
 * ToolsArguments instance.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ChatMessageTypeAdapter: JsonDeserializer<ChatMessage>
{
    companion object {
        /**
         * Created once and reused by every deserialize call for the nested types.
         */
        private val baseGson = GsonBuilder().create()
    }
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChatMessage {
        // Throws IllegalStateException if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        val target = ChatMessage()
        if(jsonObject.has("id"))
        {
            // Scalar reads are not wrapped in try/catch: a present key whose value is JSON null
            // makes asString throw, and the exception propagates out of deserialize.
            val propertyValue = jsonObject.get("id").asString
            target.id = propertyValue
        }
        if(jsonObject.has("thread_id"))
        {
            val propertyValue = jsonObject.get("thread_id").asString
            target.threadId = propertyValue
        }
        if(jsonObject.has("created_at"))
        {
            val propertyValue = jsonObject.get("created_at").asString
            target.createdAt = propertyValue
        }
        if(jsonObject.has("created_at_timestamp"))
        {
            // asLong accepts a JSON number or a numeric string, such as 1700 or "1700".
            val propertyValue = jsonObject.get("created_at_timestamp").asLong
            target.createdAtTimestamp = propertyValue
        }
        if(jsonObject.has("type"))
        {
            val propertyValue = jsonObject.get("type").asString
            target.messageType = propertyValue
        }
        if(jsonObject.has("status"))
        {
            val propertyValue = jsonObject.get("status").asString
            target.status = propertyValue
        }
        if(jsonObject.has("call_id"))
        {
            val propertyValue = jsonObject.get("call_id").asString
            target.callId = propertyValue
        }
        if(jsonObject.has("name"))
        {
            val propertyValue = jsonObject.get("name").asString
            target.name = propertyValue
        }
        // A "content" value that is not an array is ignored, leaving the empty default list.
        if(jsonObject.has("content") && jsonObject.get("content").isJsonArray)
        {
            try {
                val contentType = object : TypeToken<MutableList<MessageContent>>() {}.type
                target.messageContent = baseGson.fromJson<MutableList<MessageContent>>(
                    jsonObject.get("content"),contentType)
                    ?: mutableListOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(jsonObject.has("arguments") && jsonObject.get("arguments").isJsonObject)
        {
            try {
                target.toolsArguments = baseGson.fromJson(
                    jsonObject.get("arguments"), ToolsArguments::class.java)
                    ?: ToolsArguments()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(jsonObject.has("questions") && jsonObject.get("questions").isJsonArray)
        {
            try {
                val questionsType = object : TypeToken<MutableList<String>>() {}.type
                target.suggestedQuestions = baseGson.fromJson(
                    jsonObject.get("questions"), questionsType
                ) ?: mutableListOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(jsonObject.has("attachments") && jsonObject.get("attachments").isJsonArray)
        {
            try {
                val attachmentsType = object : TypeToken<MutableList<UploadFileResultData>>() {}.type
                // Unlike the other lists, there is no fallback here, so the parsed value is
                // assigned as returned.
                target.attachmentList = baseGson.fromJson(jsonObject.get("attachments"), attachmentsType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val elementData = when {
            // A missing "output" leaves toolsOutputArguments as the default empty ToolsArguments.
            jsonObject.has("output") -> jsonObject.get("output")
            else->null
        }
        when {
            elementData == null-> {

            }
            elementData.isJsonObject-> {
                try {
                    // An object output replaces the whole ToolsArguments, which is why widget and
                    // copy_text are applied only afterwards.
                    target.toolsOutputArguments = baseGson.fromJson(
                        elementData,ToolsArguments::class.java
                    )?: ToolsArguments()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            elementData.isJsonArray-> {
                try {
                    val type = object : TypeToken<List<ToolsArrayData>>() {}.type
                    // An array output is stored in toolsOutputArray of the default ToolsArguments,
                    // and its other fields stay at their defaults.
                    target.toolsOutputArguments.toolsOutputArray = baseGson.fromJson(elementData,type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if(jsonObject.has("widget") && jsonObject.get("widget").isJsonObject)
        {
            // The widget is kept as a raw JsonElement rather than parsed into a type.
            target.toolsOutputArguments.widget = jsonObject.get("widget")
        }
        if(jsonObject.has("copy_text"))
        {
            // runCatching swallows a copy_text value that cannot be read as a string. A blank
            // value leaves content as parsed from "output".
            runCatching {
                val propertyValue = jsonObject.get("copy_text").asString
                if(propertyValue.isNotBlank())
                    target.toolsOutputArguments.content = propertyValue
            }
        }
        return target
    }
}
