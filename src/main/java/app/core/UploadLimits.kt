package app.core

import config.AppConfig

/**
 * Upload limits, the agent stream addresses on the app's backend, and flags that one screen sets
 * for another (refresh after a change, coin task settings from the server config).
 */
object UploadLimits {
    @JvmField
    val MAX_UPLOAD_FILE_SIZE: Int = AppConfig.MAX_UPLOAD_FILE_SIZE

    @JvmField
    val MAX_UPLOAD_IMAGE_SIZE: Int = AppConfig.MAX_UPLOAD_IMAGE_SIZE

    /** The document types the file pickers offer for upload. */
    @JvmField
    val SUPPORTED_FILE_MIME_TYPES: Array<String> = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/plain",
    )

    /** Screenshots are uploaded at the window size divided by this. */
    @JvmField
    var scale: Float = 2f

    /** The weather agent's event stream. */
    val createWeather: String get() = AppConfig.baseUrl + "api/weather/agent"

    /** The speech-to-text WebSocket: the backend's address with ws(s) in place of http(s). */
    val speechWebSocketUrl: String? get() = AppConfig.baseUrl.replaceFirst("http", "ws") + "api/speech2/ws"

    @JvmField var needsRefresh = false
    @JvmField var needsReload = false
    @JvmField var pendingRefresh = false
    @JvmField var pendingReload = false
    @JvmField var refreshNeeded = false
    @JvmField var needHomeRefresh = false
    @JvmField var inputFilled = false
    @JvmField var inputChanged = false
    @JvmField var emailMarked = false
    @JvmField var emailSent = false
    @JvmField var enableCoinTask = false
    @JvmField var coinTaskMillis = 5000L
}
