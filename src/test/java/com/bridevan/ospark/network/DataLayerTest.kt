package com.bridevan.ospark.network

import android.database.Cursor
import android.net.Uri
import app.common.GlobalContext
import app.network.api.ApiRepository
import app.user.UserSession
import com.bridevan.ospark.common.bean.ChatContent
import com.bridevan.ospark.common.bean.ChatInput
import com.bridevan.ospark.common.bean.ChatParam
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.provider.OPDataProvider
import com.google.gson.JsonParser
import config.AppConfig
import config.AppRouteConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The data layer's client jobs against the backend stand-in (host.Backend), through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
// MainApplication is not in the build yet; the network start it does is repeated in start().
@org.robolectric.annotation.Config(application = android.app.Application::class)
class DataLayerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            host.Backend.ensureStarted()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // What MainApplication does at start for the network.
        GlobalContext.globalContext = app
        NetworkClient.init { baseUrl = AppConfig.baseUrl }
    }

    private suspend fun logIn(email: String): ApiRepository {
        val repo = ApiRepository()
        repo.registerUser(LoginParams(email, "pw"))
        val login = repo.login(LoginParams(email, "pw"))
        val token = (login as ApiResult.Success).data.authToken
        UserSession.getInstance(app).onLogin(token.accessToken, token.refreshToken)
        return repo
    }

    @Test
    fun logInThenReadTheProfileWithTheToken() = runBlocking {
        val repo = logIn("login@example.com")
        val info = repo.fetchUserInfo()
        assertEquals("login@example.com", (info as ApiResult.Success).data.userEmail)
        // The stored profile is read back from the preferences once the cached one is dropped.
        val session = UserSession.getInstance(app)
        session.saveUserInfo(info.data)
        session.userInfo = null
        assertEquals("login@example.com", session.getUserInfo()!!.userEmail)
        assertTrue(ApiRepository().login(LoginParams("login@example.com", "wrong")) is ApiResult.Error)
    }

    @Test
    fun chatReplyStreamsInOrder() = runBlocking {
        logIn("chat@example.com")
        val body = ChatParam(chatInput = ChatInput(mutableListOf(ChatContent("tell me about rivers", "input_text"))), agent = "chat")
        val request = Request.Builder().url(AppRouteConfig.createChat)
            .post(body.toRequestJson().toRequestBody("application/json".toMediaType()))
            .header("Accept", "text/event-stream").build()
        val types = mutableListOf<String>()
        val reply = StringBuilder()
        val closed = CountDownLatch(1)
        OkhttpSSEClient().connect(app, request, object : OkhttpSSEClient.SSEConnectListener {
            override fun onOpen(eventSource: EventSource, response: Response) {}
            override fun onClosed(eventSource: EventSource) = closed.countDown()
            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) = closed.countDown()
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String?) {
                val event = JsonParser.parseString(data).asJsonObject
                types += event.get("type").asString
                val update = event.getAsJsonObject("update")
                if (update?.get("type")?.asString == "assistant_message.content_part.text_delta") reply.append(update.get("delta").asString)
            }
        })
        assertTrue(closed.await(20, TimeUnit.SECONDS))
        assertEquals("thread.created", types.first())
        assertTrue(types.indexOf("thread.item.updated") < types.lastIndexOf("thread.item.done"))
        assertTrue(reply.toString(), reply.contains("rivers"))
    }

    @Test
    fun providerAnswersLoadingThenTheServersData() {
        val provider = Robolectric.setupContentProvider(OPDataProvider::class.java, "com.bridevan.ospark.opdata")
        val uri = Uri.parse("content://com.bridevan.ospark.opdata/weather")
        fun row(c: Cursor) = c.use { it.moveToFirst(); it.getInt(0) to it.getString(1) }
        assertEquals(1 to "", row(provider.query(uri, null, null, null, null)!!))
        var answer = 1 to ""
        for (i in 0 until 100) {
            Thread.sleep(100)
            answer = row(provider.query(uri, null, null, null, null)!!)
            if (answer.first == 0) break
        }
        assertEquals(0, answer.first)
        assertTrue(answer.second, JsonParser.parseString(answer.second).asJsonObject.has("weather_data"))
        val heartBeat = provider.query(Uri.parse("content://com.bridevan.ospark.opdata/heart_beat"), null, null, null, null)!!
        assertEquals(200, heartBeat.use { it.moveToFirst(); it.getInt(0) })
    }
}
