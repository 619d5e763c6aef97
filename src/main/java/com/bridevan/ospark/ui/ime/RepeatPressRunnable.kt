/*
 * Repeats the callback every delayMs through the service's handler while the shared pressed flag
 * stays true, and each run reschedules itself.
 */
package com.bridevan.ospark.ui.ime

import kotlin.jvm.internal.Ref.BooleanRef

internal class RepeatPressRunnable(
    private val pressed: BooleanRef,
    private val callback: () -> Unit,
    private val service: VoiceInputMethodService,
    private val delayMs: Long
) : Runnable {
    override fun run() {
        if (pressed.element) {
            callback()
            service.handler.postDelayed(this, delayMs)
        }
    }
}
