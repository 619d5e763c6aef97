package core

import config.AppConfig

/** Event-stream address of prompt polishing on the app's backend. */
object ApiConstants {
    val promptPolish: String get() = AppConfig.baseUrl + "api/prompt/polish"
}
