/*
 * Opens one server-sent-event stream at a time over the shared SSE OkHttp client and passes each
 * stream callback on to a caller-supplied SSEConnectListener. connect cancels any current stream
 * before it starts the new one, and disconnect cancels the stream and clears eventSource.
 */
package com.bridevan.ospark.network

import android.content.Context
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class OkhttpSSEClient {
    /**
     * Holds the latest source from connect; it becomes null after disconnect, or once that same
     * source closes or fails.
     */
    var eventSource: EventSource? = null
    interface SSEConnectListener {
        fun onClosed(eventSource: EventSource)
        fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String?)
        fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?)
        fun onOpen(eventSource: EventSource, response: Response)
    }

    fun connect(mContext: Context, request: Request,listener: SSEConnectListener) {
        disconnect()

        // A new factory is built on every connect, but all of them share one OkHttp client.
        val factory = EventSources.createFactory(OkhttpClient.sseOkHttpClient)
        eventSource = factory.newEventSource(request, object : EventSourceListener() {
            override fun onClosed(eventSource: EventSource) {
                // The identity check stops a late close from a source that a newer connect
                // replaced from clearing the newer one.
                if (this@OkhttpSSEClient.eventSource == eventSource) this@OkhttpSSEClient.eventSource = null
                listener?.onClosed(eventSource)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                listener?.onEvent(eventSource, id, type, data)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // Same check as in onClosed, so a failure of a replaced source leaves the current
                // reference alone.
                if (this@OkhttpSSEClient.eventSource == eventSource) this@OkhttpSSEClient.eventSource = null
                listener?.onFailure(eventSource, t, response)
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                listener?.onOpen(eventSource, response)

            }
        })
    }
    /**
     * 主动断开SSE连接
     */
    fun disconnect() {
        eventSource?.cancel()
        eventSource = null
    }



}
