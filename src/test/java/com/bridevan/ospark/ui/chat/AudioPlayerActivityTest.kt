/*
 * Checks a podcast audio card from end to end under Robolectric. It uploads a generated silent
 * WAV, then adds a completed generate_podcast_audio card pointing at the returned URL to a
 * podcast_agent chat. Tapping the card must start AudioPlayerActivity, and that started intent is
 * then used to build the player. AudioPlayerService's binder is registered for the media-session
 * bind intent before the player is built, so its controller can connect. The test then works
 * pause, play, fast-forward and download through the player's views, and checks the controller
 * state, time labels and toast.
 */
package com.bridevan.ospark.ui.chat

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import app.common.GsonHelper
import app.ids.AppStrings
import app.ids.ResourceIds
import app.network.api.ApiRepository
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.common.bean.setCardData
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AudioPlayerActivityTest {
    /** Twenty seconds of silence as 16-bit mono WAV. */
    private fun wav(): ByteArray {
        // At 8000 samples per second and 2 bytes per 16-bit mono sample, 20 seconds is 320000 data
        // bytes, all zero.
        val rate = 8000
        val data = ByteArray(rate * 2 * 20)
        // Standard 44-byte PCM RIFF header, little-endian: RIFF size is 36 plus the data size,
        // then a 16-byte fmt chunk (format 1, one channel, the rate, byte rate rate*2, block align
        // 2, 16 bits), then the data chunk length.
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        return header.array() + data
    }

    @Test
    fun aPodcastCardOpensItsAudioAndTheControlsAct() {
        logInNewUser()
        val part = MultipartBody.Part.createFormData("file", "episode.wav", wav().toRequestBody("audio/wav".toMediaType()))
        // The cast throws if the upload does not return Success, which fails the test here.
        val audioUrl = runBlocking { (ApiRepository().uploadChatAttachment(part) as ApiResult.Success).data.url }
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "podcast_agent")).setup().get()
        val fragment = chatFragment(chat)
        // setCardData is given the view model's card list, so that list must be filled first.
        waitUntil { fragment.viewModel.cards.isNotEmpty() }
        // The card's duration is 1, but the player later shows the file's real length of 00:20.
        val card = GsonHelper.fromJson(
            """{"id":"msg-podcast","type":"server_tool_call","name":"generate_podcast_audio","status":"completed",
               "arguments":{},"output":{"audio_url":"$audioUrl","title":"Episode one","duration":1}}""",
            ChatMessage::class.java)!!
        fragment.chatMessageAdapter.add(setCardData(card, fragment.viewModel.cards))
        lateinit var cardView: android.view.View
        waitUntil {
            val list = fragment.binding.chatRecyclerView
            // The RecyclerView is measured and laid out at a fixed 1080×1920 on every check, so
            // that it creates child views under Robolectric.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<android.view.View>(R.id.audio_cl_tools_generate_podcast_audio_item) }
                .firstOrNull { it != null && it.isShown }?.also { cardView = it } != null
        }
        cardView.performClick()
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, opened.component!!.className)

        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, AudioPlayerService::class.java.name)
        // Bind requests for the MediaSessionService interface now resolve to this service
        // instance. This has to happen before the player activity is set up.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, AudioPlayerService::class.java), service.onBind(bind))
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, opened).setup().get()
        // The controller connects asynchronously, so the loaded item appears later.
        waitUntil { player.viewModel.getController()?.currentMediaItem != null }
        val controller = player.viewModel.getController()!!
        assertEquals(audioUrl, controller.currentMediaItem!!.localConfiguration?.uri.toString())
        assertEquals("Episode one", player.binding.titleTvAudioPlayerAct.text.toString())

        player.binding.pauseLlAudioPlayerAct.performClick()
        waitUntil { !controller.playWhenReady }
        player.binding.playLlAudioPlayerAct.performClick()
        waitUntil { controller.playWhenReady }
        assertTrue(controller.playWhenReady)
        waitUntil { controller.isCurrentMediaItemSeekable }
        player.binding.exoFfwdAudioPlayerAct.performClick()
        // The labels are zero-padded mm:ss strings of equal length, so comparing them as text
        // orders them by time: "00:15" or later means a jump of at least 15 seconds.
        waitUntil { player.binding.startTimeTvAudioPlayerAct.text.toString() >= "00:15" }
        assertEquals("00:20", player.binding.endTimeTvAudioPlayerAct.text.toString())

        // The action bar's right button (its third child), shown, downloads the audio into the music folder.
        assertTrue(player.binding.actionBarAudioPlayerAct.getChildAt(2).isShown)
        player.binding.actionBarAudioPlayerAct.getChildAt(2).performClick()
        // Reads the message text from the custom toast view, or null while there is no toast.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(ResourceIds.tv_toast_message)?.text?.toString()
        waitUntil { toast() != null }
        // The saved path is the music folder, the app folder and the card title with the .wav
        // extension.
        assertEquals(player.getString(AppStrings.PICTURE_SAVED_TO, "Music/OSpark/Episode one.wav"), toast())
    }
}
