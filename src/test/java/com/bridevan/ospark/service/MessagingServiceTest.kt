/*
 * Robolectric tests for how MessagingService handles incoming pushes. push creates the service and
 * passes onMessageReceived a RemoteMessage that has a "link" data entry only when a link is given.
 * The first test checks that exactly one notification is posted, that its tap intent targets
 * MainActivity, and that MainActivity started with that intent goes on to start
 * ScheduleCalendarActivity. The second test checks that a message with no link posts nothing.
 */
package com.bridevan.ospark.service

import android.app.NotificationManager
import android.content.Intent
import com.bridevan.ospark.ui.calendar.ScheduleCalendarActivity
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds and creates a new service instance. A null link adds no data entry at all,
     * so the message carries no "link" key.
     */
    private fun push(link: String?) = Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(
        RemoteMessage.Builder("sender@fcm").apply { link?.let { addData("link", it) } }.build()
    )

    @Test
    fun aPushWithALinkIsShownAndItsTapOpensTheLinkedScreen() {
        logInNewUser()
        push("ospark://calendar")
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        // setup() takes MainActivity through create, start and resume, so it has acted on the tap
        // intent before nextStartedActivity is read.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        assertEquals(ScheduleCalendarActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPushWithoutALinkShowsNothing() {
        push(null)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
