package config

/** The channel analytics events are reported under: the app's install channel. */
object EventChannel {
    @JvmStatic
    fun getChannel(): String = AppConfig.channel
}
