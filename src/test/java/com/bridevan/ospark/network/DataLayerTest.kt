package com.bridevan.ospark.network

import android.database.Cursor
import android.net.Uri
import app.network.api.ApiRepository
import app.core.AppPreferences
import app.login.LoginViewModel
import app.user.UserSession
import android.os.Looper
import config.AppConfig
import org.robolectric.Shadows.shadowOf
import com.bridevan.ospark.common.bean.ChatContent
import com.bridevan.ospark.common.bean.ChatInput
import com.bridevan.ospark.common.bean.ChatParam
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.provider.OPDataProvider
import com.google.gson.JsonParser
import config.AppRouteConfig
import app.core.UploadLimits
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The data layer's client jobs against the backend stand-in (host.Backend), through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private suspend fun logIn(email: String): ApiRepository {
        val repo = ApiRepository()
        repo.registerUser(LoginParams(email, "pw"))
        val login = repo.login(LoginParams(email, "pw"))
        val token = (login as ApiResult.Success).data.authToken
        UserSession.getInstance(app).onLogin(token.accessToken, token.refreshToken)
        return repo
    }

    /** Runs the main looper until the view model's result arrives. */
    private fun awaitResult(vm: LoginViewModel): Result<String> {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.loginResult.value?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no log-in result")
    }

    @Test
    fun signUpAndLogInKeepTheTokenAndProfile() {
        val signUp = LoginViewModel()
        signUp.login(1, "login@example.com", "pw", "")
        assertTrue(awaitResult(signUp).isSuccess)
        val wrong = LoginViewModel()
        wrong.login(2, "login@example.com", "wrong", "")
        assertTrue(awaitResult(wrong).isFailure)

        val login = LoginViewModel()
        login.login(2, "login@example.com", "pw", "")
        assertTrue(awaitResult(login).isSuccess)
        assertTrue(AppConfig.accessToken.isNotEmpty())
        // The profile fetched with the new token was stored; it is read back from the preferences.
        val session = UserSession.getInstance(app)
        session.userInfo = null
        assertEquals("login@example.com", session.getUserInfo()!!.userEmail)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAFailedRefreshLogsOut() = runBlocking {
        val repo = logIn("refresh@example.com")
        AppConfig.accessToken = "expired"
        assertTrue(repo.fetchUserInfo() is ApiResult.Success)
        assertTrue(AppConfig.accessToken.isNotEmpty() && AppConfig.accessToken != "expired")

        // A refresh token the server doesn't know: the session ends and the log-in screen opens.
        AppPreferences.getInstance(app).setRefreshToken("unknown")
        AppConfig.accessToken = "expired"
        assertTrue(repo.fetchUserInfo() is ApiResult.Error)
        var started: android.content.Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals("com.bridevan.ospark.ui.mine.account.LoginActivity", started!!.component!!.className)
        assertEquals("", AppConfig.accessToken)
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
    fun speechSocketAnswersTheAudioWithATranscript() = runBlocking {
        logIn("speech@example.com")
        val opened = CountDownLatch(1)
        val done = CountDownLatch(1)
        val messages = mutableListOf<String>()
        val url = UploadLimits.speechWebSocketUrl + "?source=ChatBox&token=Bearer ${AppConfig.accessToken}&language_code=en"
        assertTrue(WebSocketClient.instance.connect(url, "default", object : WebSocketClient.WebSocketListener {
            override fun onOpen() = opened.countDown()
            override fun onMessage(text: String) {
                messages += text
                if (text.contains("\"done\"")) done.countDown()
            }
            override fun onMessage(bytes: ByteArray) {}
            override fun onClosed(code: Int, reason: String) = done.countDown()
            override fun onFailure(t: Throwable, response: Response?) = done.countDown()
        }))
        assertTrue(opened.await(10, TimeUnit.SECONDS))
        // 0.3 s of a loud 440 Hz tone, 16 kHz mono 16-bit PCM.
        val pcm = java.nio.ByteBuffer.allocate(4800 * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 4800) pcm.putShort((8000 * Math.sin(2 * Math.PI * 440 * i / 16000)).toInt().toShort())
        assertTrue(WebSocketClient.instance.send(pcm.array()))
        assertTrue(WebSocketClient.instance.send("""{"type":"end"}"""))
        assertTrue(done.await(10, TimeUnit.SECONDS))
        WebSocketClient.instance.disconnect()
        val transcript = JsonParser.parseString(messages.first { it.contains("\"transcript\"") }).asJsonObject
        assertTrue(transcript.get("transcript").asString.isNotBlank())
    }

    @Test
    fun uploadReportsProgressAndTheFileDownloadsBack() = runBlocking {
        val repo = logIn("files@example.com")
        val bytes = ByteArray(256 * 1024) { (it * 31).toByte() }
        val progress = mutableListOf<Long>()
        val file = java.io.File(app.cacheDir, "notes.bin").apply { writeBytes(bytes) }
        val body = ProgressRequestBody(file.asRequestBody("application/octet-stream".toMediaType()), file.length()) { sent, _ ->
            progress += sent
        }
        val upload = repo.uploadChatAttachment(MultipartBody.Part.createFormData("file", "notes.bin", body))
        val url = (upload as ApiResult.Success).data.url
        assertTrue(progress.isNotEmpty() && progress.zipWithNext().all { (a, b) -> a < b })
        val download = FileDownloader.downloadFile(app, url)
        assertTrue(download.errorMessage, download.success)
        assertTrue(bytes.contentEquals(java.io.File(download.filePath!!).readBytes()))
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
