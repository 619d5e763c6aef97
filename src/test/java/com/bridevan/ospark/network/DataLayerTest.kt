/*
 * Runs ApiRepository, UserSession, FileDownloader and OPDataProvider against the test backend. It
 * covers token refresh and forced logout, upload progress with a download round trip, and a
 * provider that answers a loading row before the server's data. logIn registers and logs in a
 * fresh email and hands the tokens to UserSession. The token test then alters them through
 * AppConfig.accessToken and the stored refresh token.
 */
package com.bridevan.ospark.network

import android.database.Cursor
import android.net.Uri
import app.network.api.ApiRepository
import app.core.AppPreferences
import app.user.UserSession
import android.os.Looper
import config.AppConfig
import org.robolectric.Shadows.shadowOf
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.provider.OPDataProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer's client jobs against the backend stand-in (host.Backend), through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter, so each use reads the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Registers, then logs in with the same password. A failed login makes the cast throw. onLogin
     * stores both tokens so later calls are authorized.
     */
    private suspend fun logIn(email: String): ApiRepository {
        val repo = ApiRepository()
        repo.registerUser(LoginParams(email, "pw"))
        val login = repo.login(LoginParams(email, "pw"))
        val token = (login as ApiResult.Success).data.authToken
        UserSession.getInstance(app).onLogin(token.accessToken, token.refreshToken)
        return repo
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAFailedRefreshLogsOut() = runBlocking {
        val repo = logIn("refresh@example.com")
        // Only the access token is spoiled, so the next call must refresh with the valid refresh
        // token. Success plus a new token other than "expired" shows the refresh ran and was
        // saved.
        AppConfig.accessToken = "expired"
        assertTrue(repo.fetchUserInfo() is ApiResult.Success)
        assertTrue(AppConfig.accessToken.isNotEmpty() && AppConfig.accessToken != "expired")

        // A refresh token the server doesn't know: the session ends and the log-in screen opens.
        AppPreferences.getInstance(app).setRefreshToken("unknown")
        AppConfig.accessToken = "expired"
        // With the refresh token also unknown, the call must return Error, empty the access token
        // and open the login screen.
        assertTrue(repo.fetchUserInfo() is ApiResult.Error)
        var started: android.content.Intent? = null
        // The login screen opens asynchronously, so this idles the main looper and checks up to
        // 100 times, 50 ms apart (about five seconds), before the !! below fails.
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
    fun uploadReportsProgressAndTheFileDownloadsBack() = runBlocking {
        val repo = logIn("files@example.com")
        // 256 KiB where byte i is i*31 truncated to a byte, so lost or reordered data shows in the
        // final comparison.
        val bytes = ByteArray(256 * 1024) { (it * 31).toByte() }
        val progress = mutableListOf<Long>()
        val file = java.io.File(app.cacheDir, "notes.bin").apply { writeBytes(bytes) }
        // ProgressRequestBody wraps the file body with its length and reports the bytes sent so
        // far, each value recorded here.
        val body = ProgressRequestBody(file.asRequestBody("application/octet-stream".toMediaType()), file.length()) { sent, _ ->
            progress += sent
        }
        val upload = repo.uploadChatAttachment(MultipartBody.Part.createFormData("file", "notes.bin", body))
        val url = (upload as ApiResult.Success).data.url
        // Progress must be reported at least once and rise strictly from one report to the next.
        assertTrue(progress.isNotEmpty() && progress.zipWithNext().all { (a, b) -> a < b })
        // Downloads the URL the upload returned and compares the file byte for byte; on failure
        // the download's error message is the assertion message.
        val download = FileDownloader.downloadFile(app, url)
        assertTrue(download.errorMessage, download.success)
        assertTrue(bytes.contentEquals(java.io.File(download.filePath!!).readBytes()))
    }

    @Test
    fun providerAnswersLoadingThenTheServersData() {
        val provider = Robolectric.setupContentProvider(OPDataProvider::class.java, "com.bridevan.ospark.opdata")
        val uri = Uri.parse("content://com.bridevan.ospark.opdata/weather")
        // Reads column 0 of the first row as a status and column 1 as a payload, closing the
        // cursor.
        fun row(c: Cursor) = c.use { it.moveToFirst(); it.getInt(0) to it.getString(1) }
        // The first query must give status 1 with an empty payload while data loads. The loop
        // re-queries every 100 ms, up to 100 times (about ten seconds), until status is 0.
        assertEquals(1 to "", row(provider.query(uri, null, null, null, null)!!))
        var answer = 1 to ""
        for (i in 0 until 100) {
            Thread.sleep(100)
            answer = row(provider.query(uri, null, null, null, null)!!)
            if (answer.first == 0) break
        }
        assertEquals(0, answer.first)
        // The payload must then parse as a JSON object holding a weather_data key.
        assertTrue(answer.second, JsonParser.parseString(answer.second).asJsonObject.has("weather_data"))
        val heartBeat = provider.query(Uri.parse("content://com.bridevan.ospark.opdata/heart_beat"), null, null, null, null)!!
        // The heart_beat path answers 200 in column 0 of its first row.
        assertEquals(200, heartBeat.use { it.moveToFirst(); it.getInt(0) })
    }
}
