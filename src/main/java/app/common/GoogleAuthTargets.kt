package app.common

/** The Google OAuth scopes a connection asks for: 0 mail (read, change, send), 1 calendar. */
object GoogleAuthTargets {
    fun targetsFor(bindType: Int): List<String> = when (bindType) {
        0 -> listOf("https://www.googleapis.com/auth/gmail.modify", "https://www.googleapis.com/auth/gmail.send")
        1 -> listOf("https://www.googleapis.com/auth/calendar")
        else -> emptyList()
    }
}
