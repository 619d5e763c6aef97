package app.common

/**
 * REALTIME: the transcript is published through the manager's StateFlow as it arrives (the
 * default session). DELAYED: it is only kept inside and read with getCurrentText (keyboard
 * sessions).
 */
enum class SpeechMode {
    REALTIME,
    DELAYED,
}
