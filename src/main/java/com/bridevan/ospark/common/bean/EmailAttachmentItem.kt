package com.bridevan.ospark.common.bean

import vf.c_2

data class EmailAttachmentItem(
    @c_2("attachmentId")
    val attachmentId: String
)
