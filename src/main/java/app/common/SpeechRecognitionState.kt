package app.common

/** State of a speech-to-text session (SpeechRecognitionManager.stateFlow). */
enum class SpeechRecognitionState {
    IDLE,
    CONNECTING,
    TRANSCRIBING,
    CLOSING,
    COMPLETED,
    ERROR,
    USAGE_LIMIT_EXCEEDED,
}
