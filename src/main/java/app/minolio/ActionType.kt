package app.minolio

/** Kind of a screen-automation step, one for each shape of ScreenAutomationOperateParams. */
enum class ActionType {
    /** at x, y */
    TAP,

    /** text */
    INPUT,

    /** from_x, from_y to to_x, to_y over duration_ms */
    SWIPE,

    /** delay_ms */
    WAIT,
}
