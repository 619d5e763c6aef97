package com.bridevan.ospark.ui.chat

import android.os.Looper
import androidx.core.view.children
import org.robolectric.RuntimeEnvironment
import app.imageload.AppUtils
import app.network.api.ApiRepository
import app.user.UserSession
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Signs a new account up and in through the app's repository and session, as the login screen does. */
fun logInNewUser(): String = runBlocking {
    val email = "chat-${UUID.randomUUID()}@example.com"
    val params = LoginParams().apply {
        this.email = email
        password = AppUtils.md5Hex(AppUtils.md5Hex("secret1"))
    }
    val token = (ApiRepository().registerUser(params) as ApiResult.Success).data.authToken
    UserSession.getInstance(RuntimeEnvironment.getApplication()).onLogin(token.accessToken, token.refreshToken)
    email
}

/** Runs the main looper, its clock keeping pace, until the condition holds; the server answers on other threads. */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** Opens a chat with an ask, as the home screen does, and waits for the streamed reply to finish. */
fun chatWithReply(ask: String, agent: String = "super_agent"): ChatActivity {
    val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity::class.java)
        .putExtra("agent_key", agent).putExtra("ask_content", ask)
    val activity = org.robolectric.Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    waitUntil { replies(chatFragment(activity)).isNotEmpty() }
    return activity
}

fun chatFragment(activity: androidx.fragment.app.FragmentActivity) =
    activity.supportFragmentManager.fragments.first { it is ChatFragment } as ChatFragment

fun replies(fragment: ChatFragment) = fragment.chatMessageAdapter.items.map { it as com.bridevan.ospark.common.bean.ChatMessage }
    .filter { it.cardType == 1 && it.streamComplete && it.messageContent.firstOrNull()?.text.orEmpty().isNotBlank() }

/** The words a tapped row shows, and whether a finger can hit it (48dp high). */
fun words(row: android.view.View): List<String> {
    org.junit.Assert.assertTrue(row.height >= 48 * row.resources.displayMetrics.density)
    return (row as android.view.ViewGroup).children.filterIsInstance<android.widget.TextView>().map { it.text.toString() }.sorted().toList()
}
