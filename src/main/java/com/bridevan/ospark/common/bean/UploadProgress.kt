package com.bridevan.ospark.common.bean

/**
 * Bytes sent so far of the upload at attachment position index.
 */
data class UploadProgress(val index: Int, val uploaded: Long, val total: Long) {
    /** Whole percent sent; 0 while the total is unknown. */
    val percent: Int get() = if (total > 0) (uploaded * 100 / total).toInt() else 0
}
