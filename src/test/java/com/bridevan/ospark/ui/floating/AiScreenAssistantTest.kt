package com.bridevan.ospark.ui.floating

import android.accessibilityservice.AccessibilityService
import android.graphics.Bitmap
import android.os.Looper
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.selronia.recent.SuggestionAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.screen.assistant.ScreenObservation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.bridevan.ospark.ui.chat.logInNewUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The screen assistant: the service observes the screen, the sheet turns the observation into suggestions. Its
 * classes are named while they wait for AppNavigator to compile, so this class compiles before them.
 */
@RunWith(RobolectricTestRunner::class)
class AiScreenAssistantTest {

    @Test
    fun observedScreenBecomesSuggestions() {
        val app = RuntimeEnvironment.getApplication()
        logInNewUser()
        // The window on screen: a mail app showing an address and a time.
        val root = AccessibilityNodeInfo.obtain()
        root.packageName = "com.example.mail"
        root.className = "android.widget.TextView"
        root.text = "Lunch with ann@example.com at 12:30"
        val service = Robolectric.setupService(AiScreenService::class.java)
        shadowOf(service).setRootInActiveWindow(root)
        service.javaClass.getMethod("observeScreen").invoke(service)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        val observed = started.getParcelableExtra<ScreenObservation>("extra_screen_result")!!
        assertEquals("com.example.mail", observed.packageName)
        // Robolectric has no hardware buffers to read a screenshot from: the one the device would give is put in.
        val png = File(app.cacheDir, "screen.png")
        png.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        started.putExtra("extra_screen_result", observed.copy(screenshotPath = png.path))
        val activity = Robolectric.buildActivity(AiCapsuleActivity::class.java, started).setup().get()
        assertEquals("AI Capsule", activity.requireViewById<TextView>(R.id.title_tv_ai_capsule_header).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.suggest_rlv_ai_capsule)!!.adapter as SuggestionAdapter
        val deadline = System.currentTimeMillis() + 20000
        while (list.items.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The stand-in suggests from the texts the view tree carried.
        assertTrue(list.items.map { it.title }.toString(), list.items.any { it.title == "Write to ann@example.com" })
    }
}
