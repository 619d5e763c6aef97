package config

/** Event-stream addresses of the chat on the app's backend. */
object AppRouteConfig {
    val createChat: String get() = AppConfig.baseUrl + "api/chat/create"
    val API_WELCOME_MESSAGE: String get() = AppConfig.baseUrl + "api/chat/welcome_message"
}
