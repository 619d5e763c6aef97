package app.common

/** Where a speech-to-text session stands, as SpeechRecognitionManager reports it. */
enum class SpeechRecognitionState {
    IDLE,
    CONNECTING,
    TRANSCRIBING,
    CLOSING,
    COMPLETED,
    ERROR,
    USAGE_LIMIT_EXCEEDED,
}
