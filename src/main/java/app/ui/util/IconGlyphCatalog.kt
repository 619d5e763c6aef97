package app.ui.util

/**
 * The widget theme's colours, each under its token (the lower-case name). Dark theme: light text on
 * dark cards, a blue primary, orange/yellow for warnings.
 */
enum class IconGlyphCatalog(val argb: Int) {
    GRAY_BASE(0xFF3A3A3C.toInt()),
    GRAY_CARD_BASE(0xFF1C1C1E.toInt()),
    WHITE(0xFFFFFFFF.toInt()),
    WHITE_80(0xCCFFFFFF.toInt()),
    WARNING(0xFFFF9F0A.toInt()),
    CAUTION(0xFFFFD60A.toInt()),
    PRIMARY(0xFF0A84FF.toInt()),
    SECONDARY(0xFF8E8E93.toInt()),
    CLEAR(0x00000000),
    TEXT_PRIMARY(0xFFFFFFFF.toInt()),
    TEXT_SECONDARY(0xB3FFFFFF.toInt()),
    TEXT_THIRD(0x80FFFFFF.toInt()),
    TEXT_FOURTH(0x4DFFFFFF),
    TEXT_WHITE(0xFFFFFFFF.toInt());

    val color: Int get() = argb

    val token: String get() = name.lowercase()

    /** "#RRGGBB", or "#RRGGBBAA" when not opaque (the form HexColor reads back). */
    val hex: String
        get() = if (argb ushr 24 == 0xFF) String.format("#%06X", argb and 0xFFFFFF)
        else String.format("#%06X%02X", argb and 0xFFFFFF, argb ushr 24)

    companion object {
        /** Token to ARGB, in declaration order. */
        fun getCodepoints(): Map<String, Int> = entries.associate { it.token to it.argb }
    }
}
