package com.bridevan.ospark.common.bean

import chat.adapter.BaseItemAdapter

/**
 * Maps messageType and tool name to cardType. Unknown types get -1, and unknown tools fall back to
 * 2.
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
            setToolsShowInfo(name,serverToosList)
        }
        "widget"->
        {
            cardType = 17
            // Widgets are forced visible so the visibility check below cannot reset them to -1.
            isVisibility = true
        }
        else->
        {
            cardType = -1
        }
    }
    statusCode =
    when(status)
    {
        "pending"->1
        "completed"->2
        else->0
    }
    // A non-blank callId replaces the message id.
    if(callId.notNullAndBlank())
    {
        id = callId
    }
    // Runs last, so an invisible message ends as -1 whatever its type.
    if(!isVisibility)
        cardType = -1
    return this
}

// Splits the user's attachments into image and file lists.
private fun processMineMsgData(item: ChatMessage)
{
    // Only the first content entry's text decides msgHasText.
    item.msgHasText = item.messageContent.isNotEmpty() && item.messageContent[0].text.isNotBlank()
    if(item.attachmentList.notNullAndEmpty())
    {
        item.msgHasAttachment = true
        item.imageAttachmentList = mutableListOf<UploadFileResultData>()
        item.fileAttachmentList = mutableListOf<UploadFileResultData>()
        item.attachmentList!!.forEach { data->
            if(data.cardType == BaseItemAdapter.secondaryType || data.mimeType.startsWithEx("image",true))
            {
                data.cardType = BaseItemAdapter.secondaryType
                item.imageAttachmentList!!.add(data)
            }
            else
            {
                data.cardType = BaseItemAdapter.primaryType
                item.fileAttachmentList!!.add(data)
            }
            data.uploading = 1
        }
    }
    else
    {
        // Lists are reset to null so no stale attachments remain.
        item.msgHasAttachment = false
        item.imageAttachmentList = null
        item.fileAttachmentList = null
    }
}
