package com.bridevan.ospark.common.bean

import android.text.TextUtils
import vf.JsonAdapter
import vf.SerializedName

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
    var messageContent: MutableList<MessageContent?> = mutableListOf(),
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
    var isStreamComplete: Boolean = true,
    var msgHasText: Boolean = false,
    var msgHasAttachment: Boolean = false,
    var isAudioLoading: Boolean = false,
    var isAudioPlaying: Boolean = false,
    var isShareLoading: Boolean = false,
    var usageLimitCardData: UsageLimitCardData? = null,
) {
    // Applies the matching server tool's display info to both argument sets; hides the message if no tool matches.
    fun setToolsShowInfo(toolsName: String, serverToosList: MutableList<ServerToolsData> = mutableListOf()) {
        // TextUtils.equals accepts nulls on either side; if several server tools share a name, the
        // first one in the list wins.
        val toolData = serverToosList.find { TextUtils.equals(it.name, toolsName) }
        if (toolData == null) {
            this.isVisibility = false
            return
        }
        // This overwrites any earlier value, so a message hidden before can become visible again
        // when the tool now matches.
        this.isVisibility = toolData.isVisible
        if (this.isVisibility) {
            setToolsShowInfo(
                this.toolsArguments,
                toolData.displayName,
                toolData.titleArgumentName,
                toolData.outputTitle,
                toolData.waitMessage
            )
            // Output arguments get the same display info as the input arguments.
            setToolsShowInfo(
                this.toolsOutputArguments,
                toolData.displayName,
                toolData.titleArgumentName,
                toolData.outputTitle,
                toolData.waitMessage
            )
            // Weather output is processed for any tool name, not only the tools listed below.
            if (this.toolsOutputArguments.weatherData != null) {
                processWeatherData(this.toolsOutputArguments)
            }
            // Tool names not listed here get no further processing.
            when (toolsName) {
                "video_generation" -> {
                    // Video output without its own aspect ratio falls back to the one from the
                    // request. This must happen before processImageAspectRatio reads it.
                    if (this.toolsOutputArguments.aspectRatio.isNullOrBlank()) {
                        this.toolsOutputArguments.aspectRatio = this.toolsArguments.aspectRatio
                    }
                    processImageAspectRatio(this.toolsOutputArguments)
                }

                "image_generation", "sensitive_image_generation", "image_remove_background", "image_deblur",
                "image_inpaint", "image_erase_watermark", "image_expand" -> {
                    // Image tools have no fallback: only the output's aspect ratio is used.
                    processImageAspectRatio(this.toolsOutputArguments)
                }
                "todo_writer" -> processTodoListStatus(this.toolsOutputArguments)
                "search_email" -> processSearchEmailListData(this.toolsOutputArguments)
                "send_email" -> processToolConfirmationData(this.toolsOutputArguments)
                "create_calendar" -> processCalendarConfirmationData(this.toolsOutputArguments)
            }
        }
    }
}
