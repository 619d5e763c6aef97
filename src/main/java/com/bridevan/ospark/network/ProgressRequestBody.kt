/*
 * Wraps another request body and reports upload progress as bytes pass through a counting sink.
 * Reporting stays off until one full write of the body reaches 100 percent. progressUnlocked then
 * stays set on the instance, so only later writeTo calls report. A report is sent only when the
 * whole percent changes, and never at 100.
 */
package com.bridevan.ospark.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val knownFileSize: Long = -1L,
    private val onProgress: (Long, Long) -> Unit
) : RequestBody() {

    /**
     * Written during one writeTo call and read during later ones, so it is volatile and every
     * thread sees its latest value.
     */
    @Volatile
    var progressUnlocked = false

    override fun contentLength(): Long =
        runCatching { delegate.contentLength() }.getOrDefault(-1L)

    override fun contentType(): MediaType? = delegate.contentType()

    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        // A positive knownFileSize wins; otherwise the delegate's length is used, or -1 if asking
        // for it throws.
        val total = when {
            knownFileSize > 0L -> knownFileSize
            else -> contentLength()
        }

        // Without a usable total no percent can be computed, so the body is written uncounted and
        // progressUnlocked stays as it was.
        if (total <= 0L) {
            delegate.writeTo(sink)
            return
        }

        val countingSink = object : ForwardingSink(sink) {
            private var bytesWritten = 0L
            private var lastPercent = -1

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // With total 1000 and 250-byte writes, the first pass gives 25, 50, 75 and 100 and
                // unlocks at 100 without a callback; a second pass reports 25, 50 and 75.
                val percent = ((bytesWritten * 100L) / total).toInt()
                if (percent >= 100 && !progressUnlocked) {
                    // 首次写满后才开始回调进度，100% 本身不回调
                    progressUnlocked = true
                }
                if (progressUnlocked && (percent != lastPercent || bytesWritten >= total)) {
                    lastPercent = percent
                    if (percent != 100) {
                        onProgress(bytesWritten, total)
                    }
                }
            }
        }

        val buffered = countingSink.buffer()
        delegate.writeTo(buffered)
        // Flushing pushes the bytes still held in the buffer through the counting sink, so the
        // last chunk is counted too.
        buffered.flush()
    }
}
