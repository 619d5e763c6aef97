package com.bridevan.ospark.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The voice keyboard's wave: it moves while there is audio input and lies flat otherwise.
 */
class ImeVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AudioWaveView(context, attrs, defStyleAttr) {

    init {
        waving = false
    }

    fun setHasAudioInput(hasInput: Boolean) {
        waving = hasInput
    }
}
