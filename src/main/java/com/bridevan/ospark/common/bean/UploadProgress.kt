package com.bridevan.ospark.common.bean

/**
 * Bytes sent so far of the upload at attachment position index.
 */
data class UploadProgress(val index: Int, val uploaded: Long, val total: Long)
