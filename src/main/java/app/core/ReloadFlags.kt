package app.core

/** Set when the app language changes, so each main page knows to load its content again. */
object ReloadFlags {
    @JvmField
    var reloadFirst = false

    @JvmField
    var reloadSecond = false

    @JvmField
    var reloadThird = false

    @JvmField
    var reloadFourth = false
}
