package com.bridevan.ospark.ui.chat

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.SessionToken
import androidx.media3.ui.TimeBar
import app.common.ImageLoader
import app.common.StatusBarUtils
import app.ids.AppStrings
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.AudioPlayerArgs
import com.bridevan.ospark.databinding.ActivityAudioPlayerBinding
import com.bridevan.ospark.network.FileDownloader
import com.bridevan.ospark.web.YSWebviewActivity
import com.bridevan.ospark.widget.LoadingDialog
import ai.askinput.AudioPlayerViewModel
import audio.AudioViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class AudioPlayerActivity : BaseActivity<ActivityAudioPlayerBinding>() {

    companion object {
        /**
         * Each skip button moves 15 s.
         */
        const val STEP_MS = 15_000L
    }

    override val viewModel: AudioPlayerViewModel by viewModels()
    private val audioViewModel: AudioViewModel by viewModels()
    private var mediaController: SessionToken? = null
    private var isSeeking = false
    private var loadingDialog: LoadingDialog? = null
    private var chatMsgId: String = ""

    // Holds the args received from the Intent; set in readIntentExtras(),
    // which also passes them on to the ViewModel.
    private var playerArgs: AudioPlayerArgs? = null

    // Tracks whether the player has reached STATE_READY.
    // Used to distinguish first load (STATE_BUFFERING → show loading) from
    // later buffering while playback is not requested.
    private var isReady = false

    // True after a skip forward/backward request until the player reports
    // STATE_READY or STATE_ENDED. While set, and if playback was requested
    // before the skip, onIsPlayingChanged callbacks are ignored so the
    // play/pause button does not flash while seeking.
    private var isSeekPending = false

    // Whether playWhenReady was set right before the skip request; decides
    // which button is shown once the player is ready again.
    private var wasPlayingBeforeSeek = false

    private val downloadingDialog by lazy {
        LoadingDialog("Downloading")
    }

    // Player.Listener registered on the MediaController in onInitViews().
    private var playerListener: Player.Listener? = null

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())


        // 给顶部操作栏添加上边距
        (binding.actionBarAudioPlayerAct.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = bars.top
            binding.actionBarAudioPlayerAct.layoutParams = it
        }

        // 给底部按钮安全区添加下边距
        (binding.nSLVAudioPlayerAct.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = bars.bottom
            binding.nSLVAudioPlayerAct.layoutParams = it
        }
        // The insets are returned as they are, so child views still receive them.
        return insets
    }


    /**
     * Extras are read before super.onCreate so playerArgs is already set if the base class runs
     * onPreInit from there, since onPreInit fills the cover and title from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recordRotateViewAudioPlayerAct.resetRotation()
        // Removing the listener stops player callbacks from touching the binding of a destroyed
        // activity.
        playerListener?.let { viewModel.getController()?.removeListener(it) }
        playerListener = null
    }

    // Re-reads the extras when a new intent is delivered to this running Activity.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first because readIntentExtras reads the activity's intent property,
        // not the parameter.
        setIntent(intent)
        readIntentExtras()
    }

    /**
     * 读取 intent 中携带的播放参数和聊天消息 ID。
     */
    private fun readIntentExtras() {
        playerArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("audio_player_args", AudioPlayerArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AudioPlayerArgs>("audio_player_args")
        }

        // Transfer the args to the ViewModel.
        playerArgs?.let { viewModel.setArgs(it) }

        // Chat message ID
        chatMsgId = intent.getStringExtra("chat_msg_id").orEmpty()
    }

    override fun onPause() {
        super.onPause()
        binding.recordRotateViewAudioPlayerAct.pauseRotation()
    }

    override fun onResume() {
        super.onResume()
        // The record only rotates again on return if the UI state says playback is running.
        if (viewModel.getUiStateFlow().value.isPlaying) {
            binding.recordRotateViewAudioPlayerAct.startRotation()
        }
    }

    override fun showProgress() {
    }

    override fun onPreInit() {
        StatusBarUtils.setLightStatusBarIcons(this, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyInsets)

        playerArgs?.let { args ->
            ImageLoader.loadImage(this, args.coverUrl, binding.main, 100, 4, true, 0.5f, null, null)
            binding.recordRotateViewAudioPlayerAct.setCoverImage(args.coverUrl)
            binding.titleTvAudioPlayerAct.text = args.title
        }

        showLoading()

        binding.timeBarAudioPlayerAct.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isSeeking = true
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                binding.startTimeTvAudioPlayerAct.text = formatTime(position)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // Cleared before the cancel check so playback updates resume on the bar even when
                // the drag is cancelled.
                isSeeking = false
                if (canceled) return
                viewModel.seekTo(position)
                binding.startTimeTvAudioPlayerAct.text = formatTime(position)
            }
        })

    }

    private fun seekForward(v: View) = seekBy(STEP_MS)

    private fun seekBackward(v: View) = seekBy(-STEP_MS)

    private fun seekBy(deltaMs: Long) {
        val controller = viewModel.getController() ?: return
        // Captured before seeking, because the seek itself can change the player's reported state.
        // With no controller nothing changes, and the flags stay as they were.
        wasPlayingBeforeSeek = controller.playWhenReady
        isSeekPending = true
        viewModel.seekBy(deltaMs)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onDownloadClick(v: View) {
        downloadAudio()
    }

    private fun onPlayClick(v: View) {
        val currentState = viewModel.getUiStateFlow().value
        // If we are about to transition from "paused" to "playing" (i.e. waiting for
        // buffering before music actually starts), show the loading spinner to give
        // the user immediate visual feedback that their tap was registered.
        if (!isReady || !currentState.isPlaying) {
            showLoading()
        }
        viewModel.togglePlayPause()
    }

    private fun onPauseClick(v: View) {
        viewModel.pause()
    }

    override fun onPostInit() {
        // The service is started before connecting so the session the token points at can be
        // reached.
        startPlaybackService()
        val token = SessionToken(
            this,
            ComponentName(this, AudioPlayerService::class.java)
        )
        mediaController = token

        viewModel.connect(applicationContext, token)
    }

    /**
     * 启动前台播放服务。
     */
    private fun startPlaybackService() {
        ContextCompat.startForegroundService(
            this,
            Intent(this, AudioPlayerService::class.java)
        )
    }

    override fun onInitViews() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiStateFlow().collect { state ->
                    binding.titleTvAudioPlayerAct.text = state.title
                    binding.startTimeTvAudioPlayerAct.text = formatTime(state.currentPosition)
                    binding.endTimeTvAudioPlayerAct.text = formatTime(state.duration)
                    // While the user drags, the time bar is not moved by playback updates, so the
                    // thumb stays under the finger.
                    if (!isSeeking) {
                        // Duration is only applied once known; C.TIME_UNSET is negative and would
                        // not be a valid bar length.
                        if (state.duration > 0L) {
                            binding.timeBarAudioPlayerAct.setDuration(state.duration)
                        }
                        binding.timeBarAudioPlayerAct.setPosition(state.currentPosition)
                    }
                }
            }
        }

        // Retry up to 10 times (200 ms apart) in case the MediaController is not yet
        // available right after connect().
        lifecycleScope.launch {
            // 10 attempts 200 ms apart give about 2 s. If no controller appears, no listener is
            // added and nothing in this class hides the spinner shown in onPreInit.
            repeat(10) { attempt ->
                val controller = viewModel.getController()
                if (controller != null) {
                    // Controller is ready: add the Player.Listener so we react to
                    // STATE_BUFFERING (show loading), STATE_READY (hide loading),
                    // and onIsPlayingChanged (update play/pause icon immediately).
                    if (playerListener == null) {
                        playerListener = createPlayerListener()
                        controller.addListener(playerListener!!)
                        // Callbacks only report later changes, so the current state is applied once here.
                        playerListener!!.onPlaybackStateChanged(controller.playbackState)
                        if (controller.isPlaying) playerListener!!.onIsPlayingChanged(true)
                    }
                    return@launch
                }
                // Wait 200 ms before the next attempt.
                delay(200)
            }
        }

        audioViewModel.result.observe(this) { result ->
            handleUrlResult(result)
        }
    }

    override fun onInitObservers() {
        binding.actionBarAudioPlayerAct.setLeftButtonClickListener {
            onBackClick(it)
        }
        binding.actionBarAudioPlayerAct.setRightButtonClickListener {
            onDownloadClick(it)
        }
        binding.playLlAudioPlayerAct.setOnClickListener {
            onPlayClick(it)
        }
        binding.pauseLlAudioPlayerAct.setOnClickListener {
            onPauseClick(it)
        }
        binding.exoFfwdAudioPlayerAct.setOnClickListener {
            seekForward(it)
        }
        binding.exoRewAudioPlayerAct.setOnClickListener {
            seekBackward(it)
        }
    }

    /**
     * Show the loading spinner and hide the play/pause button.
     */
    private fun showLoading() {
        // Buttons are INVISIBLE rather than GONE so their slot keeps its size while the spinner
        // shows.
        binding.loadingLlAudioPlayerAct.visibility = View.VISIBLE
        binding.playLlAudioPlayerAct.visibility = View.INVISIBLE
        binding.pauseLlAudioPlayerAct.visibility = View.INVISIBLE
    }

    /**
     * Show the appropriate play/pause button state.
     * @param showPause true = show pause button (playing), false = show play button (paused)
     */
    private fun showPlayState(showPause: Boolean) {
        binding.loadingLlAudioPlayerAct.visibility = View.GONE
        binding.playLlAudioPlayerAct.visibility = if (showPause) View.INVISIBLE else View.VISIBLE
        binding.pauseLlAudioPlayerAct.visibility = if (showPause) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Create a Player.Listener that switches between the loading spinner and the
     * play/pause buttons from the controller's playback state and isPlaying changes,
     * and drives the rotating record view accordingly.
     */
    private fun createPlayerListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val controller = viewModel.getController() ?: return
            val playWhenReady = controller.playWhenReady
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // Show loading before the first STATE_READY, or afterwards only
                    // while playback is requested.
                    if (!isReady || (isReady && playWhenReady)) {
                        showLoading()
                    }
                }

                Player.STATE_READY -> {
                    isReady = true
                    // A skip is resolved here: the pause button and rotation come back only if
                    // playback was requested both before the skip and now.
                    if (isSeekPending) {
                        isSeekPending = false
                        if (wasPlayingBeforeSeek && playWhenReady) {
                            showPlayState(true)
                            binding.recordRotateViewAudioPlayerAct.startRotation()
                        } else {
                            showPlayState(false)
                        }
                    } else {
                        showPlayState(playWhenReady)
                    }
                }

                // Clearing the flag here means a skip that runs to the end never leaves
                // onIsPlayingChanged muted.
                Player.STATE_ENDED -> {
                    showPlayState(false)
                    binding.recordRotateViewAudioPlayerAct.resetRotation()
                    isSeekPending = false
                }
            }
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            // While a skip started from playing is pending, the brief isPlaying false/true pair is
            // ignored; STATE_READY or STATE_ENDED sets the final button.
            if (isSeekPending && wasPlayingBeforeSeek) return
            showPlayState(playing)
            if (playing) {
                binding.recordRotateViewAudioPlayerAct.resumeRotation()
            } else {
                binding.recordRotateViewAudioPlayerAct.pauseRotation()
            }
        }
    }

    private fun downloadAudio() {
        val args = viewModel.getArgs()
        val audioUrl = args?.audioUrl?.takeIf { it.isNotBlank() }
        if (audioUrl == null) {
            showToast("无法获取音频下载地址")
            return
        }

        // Title falls back from args, to the UI state title, to a time-stamped name, skipping
        // blank values.
        val currentTitle =
            args.title?.takeIf { it.isNotBlank() }
                ?: viewModel.getUiStateFlow().value.title.takeIf { it.isNotBlank() }
                ?: "audio_${System.currentTimeMillis()}"

        val fileName = buildFileName(currentTitle, audioUrl)

        downloadingDialog.show(supportFragmentManager, "")
        lifecycleScope.launch {
            val result = FileDownloader.downloadToMediaStore(
                this@AudioPlayerActivity,
                audioUrl,
                FileDownloader.MediaType.AUDIO,
                fileName,
            )
            // Dismissed before the result is checked so both success and failure paths close it.
            downloadingDialog.dismiss()

            if (result.success) {
                showToast(
                    getString(
                        AppStrings.PICTURE_SAVED_TO,
                        result.filePath ?: "",
                    )
                )
            } else {
                showToast(result.errorMessage ?: "未知错误")
            }
        }
    }

    private fun formatTime(timeMs: Long): String {
        // Negative and unset times render as "00:00".
        if (timeMs < 0 || timeMs == C.TIME_UNSET) {
            return "00:00"
        }
        // E.g. 3_725_000 ms gives 3725 s, shown as "01:02:05"; 65_000 ms has no hour part and
        // shows "01:05".
        val totalSec = timeMs / 1000
        val hour = totalSec / 3600
        val min = (totalSec % 3600) / 60
        val sec = totalSec % 60
        return if (hour > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", min, sec)
        }
    }

    private fun handleUrlResult(result: Result<String>) {
        result.onSuccess { url ->
            val intent = Intent(this, YSWebviewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", url)
            intent.putExtras(bundle)
            startActivity(intent)
            loadingDialog?.dismiss()
            // This screen closes once the web page has been opened.
            finish()
        }
        result.onFailure { error ->
            loadingDialog?.dismiss()
            showToast(error.message)
        }
    }

    private fun buildFileName(title: String, url: String): String {
        // Characters not allowed in common file systems become "_", e.g. "a/b: c" becomes "a_b_
        // c", and the result is cut to 100 characters.
        val safeTitle = title
            .replace(Regex("[\\\\/:*?\"<>|]"), "_")
            .trim()
            .take(100)

        val extension = try {
            // The extension comes from the URL path without the query, e.g. ".../song.MP3?x=1"
            // gives "mp3". Names with no dot, or an extension longer than 5 characters, fall back
            // to "mp3".
            Uri.parse(url).path.orEmpty().substringAfterLast('.', "")
                .lowercase(Locale.ROOT)
                .takeIf { it.isNotBlank() && it.length <= 5 }
        } catch (e: Exception) {
            null
        } ?: "mp3"

        return "$safeTitle.$extension"
    }
}
