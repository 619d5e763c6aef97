package config

/** The module value a share reports when its caller names none. */
object ModuleConfig {
    @JvmStatic
    fun getDefaultModule(): Int = 0
}
