/*
 * Defines the chat message model and turns a parsed message into a render-ready card. Gson builds
 * ChatMessage through ChatMessageTypeAdapter. setCardData must run after that, because it reads
 * the parsed fields. It maps messageType, and for tool calls the tool name, to cardType, and maps
 * status to statusCode. For server tool calls it runs setToolsShowInfo against the server tool
 * list, which copies display info into both argument sets and post-processes the output by tool
 * name. A message left invisible ends with cardType -1. For user messages, processMineMsgData
 * sorts attachments into image and file lists. All of these mutate the same instance, and
 * setCardData returns that instance.
 */
package com.bridevan.ospark.common.bean

import android.text.TextUtils
import chat.adapter.BaseItemAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ChatMessageTypeAdapter::class)
data class ChatMessage(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("thread_id")
    var threadId: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("created_at_timestamp")
    var createdAtTimestamp: Long = 0,
    @SerializedName("type")
    var messageType: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("call_id")
    var callId: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("content")
    var messageContent: MutableList<MessageContent> = mutableListOf(),
    @SerializedName("arguments")
    var toolsArguments: ToolsArguments = ToolsArguments(),
    var toolsOutputArguments: ToolsArguments = ToolsArguments(),
    @SerializedName("questions")
    var suggestedQuestions: MutableList<String?> = mutableListOf(),
    @SerializedName("attachments")
    var attachmentList: MutableList<UploadFileResultData>? = mutableListOf(),
    var imageAttachmentList: MutableList<UploadFileResultData>? = null,
    var fileAttachmentList: MutableList<UploadFileResultData>? = null,
    var cardType: Int = 0,
    var statusCode: Int = 0,
    var isVisibility: Boolean = true,
    @get:JvmName("isStreamComplete") var streamComplete: Boolean = true,
    var msgHasText: Boolean = false,
    var msgHasAttachment: Boolean = false,
    var isAudioLoading: Boolean = false,
    var isAudioPlaying: Boolean = false,
    var isShareLoading: Boolean = false,
    var usageLimitCardData: UsageLimitCardData? = null,
) {
    // Applies the matching server tool's display info to both argument sets; hides the message if no tool matches.
    fun setToolsShowInfo(toolsName: String, serverToosList: MutableList<ServerToolsData> = mutableListOf()) {
        // The first tool whose name equals toolsName wins; TextUtils.equals treats two nulls as
        // equal instead of throwing.
        val toolData = serverToosList.find { TextUtils.equals(it.name, toolsName) }
        if (toolData == null) {
            this.isVisibility = false
            return
        }
        // A tool that matches but is flagged not visible also hides the message, and none of the
        // processing below runs.
        this.isVisibility = toolData.isVisible
        if (this.isVisibility) {
            // Both argument sets get identical display info: request arguments come from
            // "arguments" and output arguments from "output".
            this.toolsArguments.setToolsShowInfo(
                toolData.displayName,
                toolData.titleArgumentName,
                toolData.outputTitle,
                toolData.waitMessage
            )
            this.toolsOutputArguments.setToolsShowInfo(
                toolData.displayName,
                toolData.titleArgumentName,
                toolData.outputTitle,
                toolData.waitMessage
            )
            // Weather post-processing runs only when the parsed output actually carried weather
            // data.
            if (this.toolsOutputArguments.weatherData != null) {
                this.toolsOutputArguments.processWeatherData()
            }
            // Tool names not listed here keep their output arguments exactly as parsed.
            when (toolsName) {
                "video_generation" -> {
                    // If the video output has no aspect ratio, the one from the request is copied
                    // over before the ratio is processed. For example, an output with an empty
                    // ratio and a request with "16:9" ends up processed as "16:9".
                    if (this.toolsOutputArguments.aspectRatio.isNullOrBlank()) {
                        this.toolsOutputArguments.aspectRatio = this.toolsArguments.aspectRatio
                    }
                    this.toolsOutputArguments.processImageAspectRatio()
                }

                "image_generation", "sensitive_image_generation", "image_remove_background", "image_deblur",
                "image_inpaint", "image_erase_watermark", "image_expand" -> {
                    this.toolsOutputArguments.processImageAspectRatio()
                }
                "todo_writer" -> this.toolsOutputArguments.processTodoListStatus()
                "search_email" -> this.toolsOutputArguments.processSearchEmailListData()
                "send_email" -> this.toolsOutputArguments.processToolConfirmationData()
                "create_calendar" -> this.toolsOutputArguments.processCalendarConfirmationData()
            }
        }
    }
}

/**
 * Mutates the receiver in place and returns the same object, so it can be chained after parsing.
 */
fun ChatMessage.setCardData(serverToosList: MutableList<ServerToolsData> = mutableListOf()) :ChatMessage
{
    when(messageType)
    {
        "user_message"->
        {
            cardType = 0
            processMineMsgData(this)
        }
        "assistant_message"->
        {
            cardType = 1
        }
        "suggested_questions"->
        {
            cardType = 5
        }
        "server_tool_call"->
        {
            // Example: a server_tool_call named "image_deblur" gets 10, and an unknown name such
            // as "foo" falls back to 2, the same as web_scraping.
            cardType = when(name)
            {
                "web_scraping"->2
                "todo_writer"->3
                "generate_podcast_script"->4
                "generate_podcast_audio"->9
                "image_search"->7
                "web_search"->8
                "get_weather"->6
                "send_email"->14
                "create_calendar"->15
                "search_email"->16
                "video_generation"->12
                "image_erase_watermark","image_generation",
                "image_remove_background","sensitive_image_generation",
                "image_expand", "image_inpaint", "image_deblur"
                    ->10
                else->2
            }
            // This can clear isVisibility, which the check at the end of this function turns into
            // cardType -1.
            setToolsShowInfo(name,serverToosList)
        }
        "widget"->
        {
            // Widgets are forced visible, so the final visibility check never hides them.
            cardType = 17
            isVisibility = true
        }
        else->
        {
            // Unrecognised message types get -1, the same value used for hidden messages.
            cardType = -1
        }
    }
    // "pending" maps to 1 and "completed" to 2; any other status, including an empty one, gives 0.
    statusCode =
    when(status)
    {
        "pending"->1
        "completed"->2
        else->0
    }
    // A non-blank call_id replaces the message id. For example, id "m1" with callId "c9" ends as
    // id "c9".
    if(callId.notNullAndBlank())
    {
        id = callId
    }
    // This runs last, so a hidden message gets -1 whatever type was chosen above.
    if(!isVisibility)
        cardType = -1
    return this
}

// Splits the user's attachments into image and file lists.
private fun processMineMsgData(item: ChatMessage)
{
    // Only the first content part is checked, so text in later parts alone leaves msgHasText
    // false.
    item.msgHasText = item.messageContent.isNotEmpty() && item.messageContent[0].text.isNotBlank()
    if(item.attachmentList.notNullAndEmpty())
    {
        // The lists are recreated on every call, so running setCardData twice does not duplicate
        // entries.
        item.msgHasAttachment = true
        item.imageAttachmentList = mutableListOf<UploadFileResultData>()
        item.fileAttachmentList = mutableListOf<UploadFileResultData>()
        // An attachment counts as an image if it is already marked TYPE_SECONDARY or its mimeType
        // starts with "image", ignoring case. So "Image/PNG" goes to the image list, and a null
        // mimeType goes to the file list. Every attachment gets uploading set to 1.
        item.attachmentList!!.forEach { data->
            if(data.cardType == BaseItemAdapter.TYPE_SECONDARY || data.mimeType.startsWithEx("image",true))
            {
                data.cardType = BaseItemAdapter.TYPE_SECONDARY
                item.imageAttachmentList!!.add(data)
            }
            else
            {
                data.cardType = BaseItemAdapter.TYPE_PRIMARY
                item.fileAttachmentList!!.add(data)
            }
            data.uploading = 1
        }
    }
    else
    {
        // With no attachments, both lists are null rather than empty.
        item.msgHasAttachment = false
        item.imageAttachmentList = null
        item.fileAttachmentList = null
    }
}

/**
 * Kept for callers that pass the message first.
 */
@JvmName("setCardDataOf")
fun setCardData(message: ChatMessage, serverToolsList: List<ServerToolsData>): ChatMessage =
    message.setCardData(serverToolsList.toMutableList())

/**
 * True only for a non-null string that contains at least one non-whitespace character.
 */
fun String?.notNullAndBlank(): Boolean = !isNullOrBlank()

/**
 * True only for a non-null collection with at least one element.
 */
fun Collection<*>?.notNullAndEmpty(): Boolean = !isNullOrEmpty()

/**
 * A null receiver gives false instead of throwing.
 */
fun String?.startsWithEx(prefix: String, ignoreCase: Boolean = false): Boolean =
    this != null && startsWith(prefix, ignoreCase)
