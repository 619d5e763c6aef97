package com.bridevan.ospark.ui.ime

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.mine.account.RechargeActivity
import host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.bridevan.ospark.ui.chat.logInNewUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import kotlin.math.sin

/**
 * The voice keyboard records the microphone, has it transcribed by the speech socket and types the text; its
 * guide shows the dictation statistics. Its classes are named while they wait for AppNavigator to compile (the
 * guide's Pro screen waits for it), so this class compiles before them.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceInputMethodServiceTest {
    /** The microphone, in real time: silence, and from speak() on two words (440 Hz bursts of 0.4 s, 0.3 s apart). */
    class Speaker : ShadowAudioRecord.AudioRecordSource {
        private var sample = 0L
        @Volatile private var from = Long.MAX_VALUE

        fun speak() {
            from = sample
        }

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            val count = sizeInBytes / 2
            for (i in 0 until count) {
                val ms = (sample + i - from) / 16
                val voiced = ms in 0 until 400 || ms in 700 until 1100
                val value = if (voiced) (8000 * sin(2 * Math.PI * 440 * (sample + i) / 16000)).toInt() else 0
                audioData[offsetInBytes + 2 * i] = value.toByte()
                audioData[offsetInBytes + 2 * i + 1] = (value shr 8).toByte()
            }
            sample += count
            Thread.sleep(count / 16L)
            return count * 2
        }
    }

    /** A finger's tap on the middle of [target], as the keyboard's window delivers it. */
    private fun tap(keyboard: View, target: View) {
        var x = target.width / 2f
        var y = target.height / 2f
        var view = target
        while (view !== keyboard) { x += view.left; y += view.top; view = view.parent as View }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(ms: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }


    @Test
    fun dictationIsTypedIntoTheEditedField() {
        val app = RuntimeEnvironment.getApplication()
        logInNewUser()
        val speaker = Speaker()
        ShadowAudioRecord.setSource(speaker)
        val field = EditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        val editorInfo = EditorInfo()
        val connection = field.onCreateInputConnection(editorInfo)
        // What the system does when the field gets focus with this keyboard selected.
        val service = Robolectric.setupService(VoiceInputMethodService::class.java)
        InputMethodService::class.java.getDeclaredMethod("doStartInput", InputConnection::class.java,
            EditorInfo::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(service, connection, editorInfo, false)
        val keyboard = service.onCreateInputView()
        service.onStartInputView(editorInfo, false)

        keyboard.findViewById<View>(R.id.voice_input_fl_ime)!!.performClick()
        val pause = keyboard.findViewById<View>(R.id.voice_input_paused_fl_ime)!!
        // Speaking once the socket is open and the keyboard shows it is listening.
        waitFor(10000) { pause.visibility == View.VISIBLE }
        speaker.speak()
        waitFor(1500) { false }
        pause.performClick()
        waitFor(10000) { field.text.isNotEmpty() }
        // Two words from the two bursts, as one sentence.
        assertTrue(field.text.toString(), Regex("[A-Z][a-z]+ [a-z]+\\. ").matches(field.text.toString()))
        // The Delete key, tapped where a finger would, takes back the last character.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        val delete = keyboard.findViewById<View>(R.id.del_img_ime)!!
        waitFor(10000) { delete.visibility == View.VISIBLE && delete.height > 0 }
        tap(keyboard, delete)
        assertTrue(field.text.toString(), field.text.endsWith("."))

        // The guide, once its three steps are done, shows the dictation counted by the server.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With only the microphone granted, it shows just the next step: enabling the keyboard.
        val steps = Robolectric.buildActivity(IMEGuideActivity::class.java).setup().get()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.step_1_title_tv_ime_guide_act,
            R.id.step_2_title_tv_ime_guide_act, R.id.step_3_title_tv_ime_guide_act).map { steps.findViewById<View>(it)!!.visibility })
        assertEquals("Enable the keyboard", steps.findViewById<TextView>(R.id.step_2_title_tv_ime_guide_act)!!.text.toString())
        val ime = ComponentName(app, service.javaClass).flattenToShortString()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, ime)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        val guide = Robolectric.buildActivity(IMEGuideActivity::class.java).setup().get()
        val words = guide.findViewById<TextView>(R.id.words_count_tv_ime_guide_act)!!
        waitFor(10000) { words.text == "2" }
        assertEquals("2", words.text.toString())
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.statistics_cl_ime_guide_act)!!.visibility)
    }

    @Test
    fun overTheDailyLimitTheKeyboardStaysLockedAndSendsItsTapToRecharge() {
        logInNewUser()
        ShadowAudioRecord.setSource(Speaker())
        Backend.setSpeechLimitSeconds(0)
        try {
            val service = Robolectric.setupService(VoiceInputMethodService::class.java)
            val keyboard = service.onCreateInputView()
            service.onStartInputView(EditorInfo(), false)
            Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
            shadowOf(Looper.getMainLooper()).idle()
            val mic = keyboard.findViewById<View>(R.id.voice_input_fl_ime)!!
            val lock = keyboard.findViewById<View>(R.id.voice_input_locked_fl_ime)!!
            tap(keyboard, mic)
            waitFor(10000) { ShadowToast.getTextOfLatestToast()?.contains("speech limit") == true }
            // A tap where the mic stood stops nothing: the lock stays, and its own tap opens the recharge screen.
            mic.performClick()
            waitFor(1000) { false }
            assertEquals(View.VISIBLE, lock.visibility)
            assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.locked_tips_tv_ime)!!.visibility)
            assertEquals(View.GONE, mic.visibility)
            // The lock icon sits on the locked button: tapping it opens the recharge screen.
            tap(keyboard, keyboard.findViewById(R.id.voice_input_locked_icon_ime)!!)
            assertEquals(RechargeActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        } finally {
            Backend.setSpeechLimitSeconds(1800)
        }
    }
}
