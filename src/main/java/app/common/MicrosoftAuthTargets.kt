package app.common

/** The Microsoft Graph scopes a connection asks for: 0 mail (read, change, send), 1 calendar. */
object MicrosoftAuthTargets {
    fun targetsFor(bindType: Int): List<String> = when (bindType) {
        0 -> listOf("Mail.ReadWrite", "Mail.Send")
        1 -> listOf("Calendars.ReadWrite")
        else -> emptyList()
    }
}
