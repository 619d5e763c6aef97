/*
 * Keeps at most one live WebSocket, named by a caller-chosen connection id, and routes its OkHttp
 * callbacks to the caller's WebSocketListener. connect, send, disconnect and the callbacks all
 * synchronize on one lock. activeConnectionId and the connections map together decide which socket
 * is current. Each callback checks that its own socket is still the one stored under its id, so
 * events from a socket replaced by a reconnect or removed by disconnect are dropped. The entry and
 * the active id are cleared by disconnect, or by a close or failure of the current socket.
 */
package com.bridevan.ospark.network

import app.common.AppLogger
import com.bridevan.ospark.network.interceptor.CommonInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.TimeUnit

/**
 * WebSocket客户端
 * 
 * 设计要求：最多只能开启一条 WebSocket 连接
 * 如果已有其他连接在使用中，则后续连接请求将被拒绝
 */
class WebSocketClient private constructor() {
    
    /**
     * Created on the first connect and reused for every later connection.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Holds at most one entry, the one for activeConnectionId, since connect refuses other ids
     * while one is active and every close path removes the entry.
     */
    private val connections = mutableMapOf<String, WebSocketConnection>() // key: connectionId -> connection
    @Volatile
    private var activeConnectionId: String? = null // 当前活跃的连接ID，只允许一个连接
    /**
     * Guards connections and activeConnectionId; the OkHttp callbacks take it too.
     */
    private val lock = Any() // 用于多线程同步的锁对象
    
    /**
     * WebSocket连接项
     */
    data class WebSocketConnection(
        val webSocket: WebSocket,
        val listener: WebSocketListener,
        val connectionId: String
    )
    
    companion object {
        private var sharedInstance: WebSocketClient? = null
        private const val TAG = "WebSocketClient"

        // Creates the single shared client on first access.
        val instance: WebSocketClient
            get() = sharedInstance ?: synchronized(this) {
                sharedInstance ?: WebSocketClient().also { sharedInstance = it }
            }
    }

    /**
     * WebSocket监听器接口
     */
    interface WebSocketListener {
        fun onOpen()
        fun onMessage(text: String)
        fun onMessage(bytes: ByteArray)
        fun onClosed(code: Int, reason: String)
        fun onFailure(t: Throwable, response: Response?)
    }

    /**
     * 获取实际使用的OkHttpClient
     */
    private fun getOkHttpClient(): OkHttpClient {
        // A read timeout of 0 turns the read timeout off, so a socket that is idle while it waits
        // for messages is not dropped.
        if (okHttpClient == null) {
            val builder = OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)  // 连接超时
                .readTimeout(0, TimeUnit.SECONDS)  //WebSocket需要长连接，设置为0（无超时）
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(CommonInterceptor())
            
            okHttpClient = builder.build()
        }

        return okHttpClient!!
    }
    
    /**
     * 发送文本消息
     * @param text 要发送的文本消息
     * @param connectionId 连接标识，默认为 "default"
     * @return 是否发送成功
     */
    fun send(text: String, connectionId: String = "default"): Boolean {
        synchronized(lock) {
            val connection = connections[connectionId]
            // 检查连接ID是否与活跃连接ID匹配
            if (activeConnectionId != connectionId || connection == null) {
                // A missing entry or a different active id returns false, and no socket is
                // touched.
                return false
            }
            return try {
                // OkHttp only queues the text: false means the socket is closing or closed or its
                // outgoing queue is full, and true does not mean the peer received it.
                val result = connection.webSocket.send(text)
                if (!result) {
                    AppLogger.instance.logVerboseTagged(TAG, "[$connectionId] 发送文本消息失败")
                }
                result
            } catch (e: Exception) {
                AppLogger.instance.logErrorTagged(TAG, "[$connectionId] 发送文本消息异常: ${e.message}", e)
                false
            }
        }
    }

    /**
     * 发送二进制消息
     * @param bytes 要发送的二进制数据
     * @param connectionId 连接标识，默认为 "default"
     * @return 是否发送成功
     */
    fun send(bytes: ByteArray, connectionId: String = "default"): Boolean {
        synchronized(lock) {
            val connection = connections[connectionId]
            // 检查连接ID是否与活跃连接ID匹配
            if (activeConnectionId != connectionId || connection == null) {
                return false
            }
            return try {
                // The array is copied first, so the caller's later changes to it don't alter the
                // queued message.
                val result = connection.webSocket.send(bytes.copyOf().toByteString())
                if (!result) {
                    AppLogger.instance.logVerboseTagged(TAG, "[$connectionId] 发送二进制消息失败")
                }
                result
            } catch (e: Exception) {
                AppLogger.instance.logErrorTagged(TAG, "[$connectionId] 发送二进制消息异常: ${e.message}", e)
                false
            }
        }
    }

    /**
     * 检查是否已连接
     * @param connectionId 连接标识，默认为 "default"
     * @return 是否已连接
     */
    fun isConnected(connectionId: String = "default"): Boolean {
        synchronized(lock) {
            // True as soon as connect has stored the entry, before onOpen arrives, and until
            // disconnect, a close or a failure removes it.
            return activeConnectionId == connectionId && connections.containsKey(connectionId)
        }
    }
    
    /**
     * 建立WebSocket连接
     * 最多只能开启一条 WebSocket 连接。如果已有其他连接在使用中，则拒绝新的连接请求。
     * @param url WebSocket URL（可以是ws://或wss://，也可以是https://或http://，会自动转换）
     * @param connectionId 连接标识（用于区分不同的连接）
     * @param listener WebSocket监听器
     * @return 是否成功发起连接请求（false表示已有连接，拒绝新的连接）
     */
    fun connect(
        url: String,
        connectionId: String,
        listener: WebSocketListener
    ): Boolean {
        // The whole setup runs under the lock, so a callback that fires before the entry is stored
        // waits here and then finds it.
        synchronized(lock) {
            // 检查是否已有活跃连接（只允许一条连接）
            if (activeConnectionId != null && activeConnectionId != connectionId) {
                // 已有其他连接在使用，拒绝新的连接请求
                AppLogger.instance.logVerboseTagged(
                    TAG, 
                    "WebSocket 连接被拒绝：连接 $activeConnectionId 正在使用中"
                )
                // Another id is active, so the request is refused and the existing socket is left
                // as it is.
                return false
            }
            // 先断开同一连接ID的旧连接再重连
            disconnect(connectionId)

            // Set only after disconnect has closed and removed any old socket with this id; that
            // socket's later callbacks then fail the identity check.
            activeConnectionId = connectionId
            val client = getOkHttpClient()

            val request = Request.Builder()
                .url(url)
                .build()
            
            // Each callback compares, by reference, the socket stored for the captured
            // connectionId with its own socket, so only the current socket reaches the caller.
            val webSocket = client.newWebSocket(request, object : okhttp3.WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    AppLogger.instance.logDebugTagged(TAG, "onMessage text:$text")
                    synchronized(lock) {
                        // 检查连接是否仍然活跃
                        if (activeConnectionId == connectionId && connections[connectionId]?.webSocket === webSocket) {
                            connections[connectionId]?.listener?.onMessage(text)
                        }
                    }
                }
                
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    synchronized(lock) {
                        // 检查连接是否仍然活跃
                        if (activeConnectionId == connectionId && connections[connectionId]?.webSocket === webSocket) {
                            connections[connectionId]?.listener?.onMessage(bytes.toByteArray())
                        }
                    }
                }
                
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    synchronized(lock) {
                        // 检查连接是否仍然活跃
                        if (activeConnectionId == connectionId && connections[connectionId]?.webSocket === webSocket) {
                            connections[connectionId]?.listener?.onOpen()
                        }
                    }
                }
                
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answers the peer's close frame with a normal close; this completes the
                    // handshake, and onClosed follows.
                    webSocket.close(1000, null)
                }
                
                // Only the current socket clears state: the active id is cleared before the
                // caller's onClosed runs, and the entry is removed after it.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    synchronized(lock) {
                        // 检查连接是否仍然活跃
                        if (activeConnectionId == connectionId && connections[connectionId]?.webSocket === webSocket) {
                            // 清除活跃连接标记
                            activeConnectionId = null
                            connections[connectionId]?.listener?.onClosed(code, reason)
                            // 关闭后也从 map 中移除
                            connections.remove(connectionId)
                        }
                    }
                }
                
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    // Logged for any socket, even one already replaced, before the identity check.
                    AppLogger.instance.logErrorTagged(TAG, "[$connectionId] WebSocket 连接失败: ${t.message}", t)
                    synchronized(lock) {
                        // 检查连接是否仍然活跃
                        if (activeConnectionId == connectionId && connections[connectionId]?.webSocket === webSocket) {
                            // 连接失败 = 连接已关闭（虽然不是主动关闭），清除活跃连接标记
                            activeConnectionId = null
                            // A failure is handled like a close, but the caller gets onFailure
                            // with the throwable and any HTTP response, such as a rejected
                            // upgrade.
                            connections[connectionId]?.listener?.onFailure(t, response)
                            // 失败后也从 map 中移除
                            connections.remove(connectionId)
                        }
                    }
                }
            })
            
            // 使用连接ID作为key存储连接（最多只有一个连接）
            connections[connectionId] = WebSocketConnection(webSocket, listener, connectionId)
            // true means the request was issued, not that the socket opened; onOpen or onFailure
            // reports the outcome later.
            return true
        }
    }

    /**
     * 断开指定的WebSocket连接
     * 断开后，会释放活跃连接标记，允许新的连接请求
     * @param connectionId 连接标识，默认为 "default"
     */
    fun disconnect(connectionId: String = "default") {
        synchronized(lock) {
            val connection = connections[connectionId]
            // An unknown id does nothing and leaves any other active connection in place.
            if (connection != null) {
                try {
                    // The entry is removed right after this close, so this socket's onClosed
                    // callback fails the identity check, and the caller gets no onClosed for a
                    // local disconnect.
                    connection.webSocket.close(1000, "正常关闭")
                } catch (e: Exception) {
                    // The error is only logged; the entry is still removed and the active id is
                    // still released.
                    AppLogger.instance.logVerboseTagged(TAG, "[$connectionId] 关闭 WebSocket 时出错: ${e.message}")
                }
                connections.remove(connectionId)
                // 断开后，释放活跃连接标记，允许新的连接请求
                if (activeConnectionId == connectionId) {
                    activeConnectionId = null
                }
            }
        }
    }

}
