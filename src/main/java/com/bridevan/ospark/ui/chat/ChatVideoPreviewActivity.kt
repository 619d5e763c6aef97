/*
 * Plays one chat video from a URL passed in the intent and lets the user scrub through it,
 * download it to the media store or share its link. onCreate reads the extras. onPreInit builds
 * the VideoPlayerHolder and the time bar's scrub listener. onPostInit starts loadVideo, whose
 * Player.Listener and ready callback hide the loading view and reveal the bar and action buttons.
 * A 100 ms coroutine ticker held in progressJob copies playback progress onto the time bar;
 * isSeeking holds those updates back while the user drags, and isPrepared stops the loading view
 * from returning after the first ready state.
 */
package com.bridevan.ospark.ui.chat

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.TimeBar
import app.common.ShareHelper
import app.common.StatusBarUtils
import app.ids.AppStrings
import app.util2.gone
import app.util2.visible
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityChatVideoPreviewBinding
import com.bridevan.ospark.network.FileDownloader
import com.bridevan.ospark.widget.LoadingDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.VideoPlayerHolder

class ChatVideoPreviewActivity : BaseActivity<ActivityChatVideoPreviewBinding>() {

    /**
     * Built only on the first download because the lazy delegate defers construction; that one
     * instance is shown and dismissed for every later download.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(getString(AppStrings.loading))
    }

    /**
     * Assigned in onPreInit; every other method here, onDestroy included, reads it and so relies
     * on onPreInit having run first.
     */
    lateinit var playerManager: VideoPlayerHolder

    /** 拖动进度条时是否正在 seek（避免 ticker 覆盖用户操作）*/
    var isSeeking = false

    /** 是否已完成首次加载（只隐藏一次 loading）*/
    var isPrepared = false

    /**
     * Only startProgressTicker assigns a job and cancelProgressJob clears it, so at most one
     * ticker loop from this class runs at a time.
     */
    var progressJob: Job? = null

    /**
     * Stays empty when the extra is missing; loadVideo, downloadVideo and shareVideo each stop
     * early on a blank value.
     */
    var videoUrl: String = ""
    var coverUrl: String = ""

    companion object {
        private const val KEY_VIDEO_URL = "intent_video_url"
        private const val KEY_COVER_URL = "intent_cover_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before the superclass onCreate runs, so any init hooks it calls
        // already see the URLs.
        videoUrl = intent.getStringExtra(KEY_VIDEO_URL) ?: ""
        coverUrl  = intent.getStringExtra(KEY_COVER_URL)  ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun getInsetsTarget(): View = binding.rootView

    override fun showProgress() {

    }

    override fun onPreInit() {
        StatusBarUtils.setLightStatusBarIcons(this, false)

        playerManager = VideoPlayerHolder(this)

        // 进行默认视图处理。仅显示 loading ，隐藏播放按钮
        binding.loadingChatVideoPreviewAct.visibility = View.VISIBLE
        binding.startVideoImgChatVideoPreviewAct.visibility = View.GONE

        // 进度条
        binding.timeBarChatVideoPreviewAct.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isSeeking = true
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            // isSeeking is cleared even on a canceled drag so the ticker updates again, but the
            // player only seeks when the drag was not canceled.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                isSeeking = false
                if (!canceled) playerManager.seekTo(position)
            }
        })
    }


    override fun onInitViews() {}

    override fun onInitObservers() {
        binding.startVideoImgChatVideoPreviewAct.setOnClickListener { onPlayClick(it) }
        binding.rootView.setOnClickListener { onPreviewTapped(it) }
        binding.downloadTvChatVideoPreviewAct.setOnClickListener { onDownloadClick(it) }
        binding.shareTvChatVideoPreviewAct.setOnClickListener { onShareClick(it) }
    }

    override fun onPostInit() {
        loadVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the ticker before release ends the updateTimeBar calls that read from the
        // player.
        cancelProgressJob()

        playerManager.release()
    }

    override fun onPause() {
        super.onPause()
        cancelProgressJob()
        playerManager.resume()
    }

    override fun onResume() {
        super.onResume()

        // The player is fetched once; a ready but not playing player has pause() called on it, and
        // the ticker restarts only if isPlaying is true after that call.
        val player = playerManager.getPlayer()
        if (player != null
            && player.playbackState == Player.STATE_READY
            && !player.isPlaying
        ) {
            playerManager.pause()
        }

        if (player != null && player.isPlaying) {
            startProgressTicker()
        }
    }

    // -----------------------------------------------------------------------
    // 视频加载 & 播放控制
    // -----------------------------------------------------------------------

    /**
     * 为播放器注册状态监听并加载视频；加载就绪后显示进度条和操作区。
     */
    fun loadVideo() {

        // With a blank URL nothing is registered or loaded, so the loading view shown in onPreInit
        // stays visible.
        if(videoUrl.isBlank()) return

        // Player.Listener 额外处理 STATE_READY 状态转换和需要 Listener 事件驱动的 UI
        val player = playerManager.getPlayer()
        if (player != null) {
            // The listener is attached only when the holder already has a player; without one the
            // load still runs and only the onVideoReady callback updates the views.
            player.addListener(object : Player.Listener {

                override fun onPlaybackStateChanged(playbackState: Int) {

                    when (playbackState) {


                        // isPrepared lets this branch hide the loading views only once; later
                        // READY transitions, such as after a seek, just resync the play icon and
                        // restart the ticker.
                        Player.STATE_READY -> {
                            if (!isPrepared) {
                                isPrepared = true
                                hideLoadingViews()
                            }
                            // 确认播放按钮的状态
                            setPlayIconVisible(player.isPlaying)

                            startProgressTicker()
                        }

                        Player.STATE_ENDED -> {
                            setPlayIconVisible(false)
                            cancelProgressJob()
                        }

                        // Buffering only shows the loading view again before the first ready
                        // state; later stalls leave it hidden.
                        Player.STATE_BUFFERING -> {
                            if (!isPrepared) {
                                binding.loadingChatVideoPreviewAct.visibility = View.VISIBLE
                            }
                        }

                        // 其他状态不处理
                    }
                }

                // The first rendered frame can arrive before STATE_READY, so either event may be
                // the one that hides the loading views.
                override fun onRenderedFirstFrame() {
                    // 首帧渲染后隐藏 loading
                    if (!isPrepared) {

                        isPrepared = true
                        hideLoadingViews()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    setPlayIconVisible(isPlaying)
                }
            })
        }


        // 从 URL 加载视频
        playerManager.load(
            videoUrl,
            binding.playerChatVideoPreviewAct,
            null,
        ) {
            // 播放就绪：隐藏 loading、显示进度条
            onVideoReady()
        }
    }

    /** 隐藏 loading，显示进度条和底部操作区 */
    fun hideLoadingViews() {

        // Repeated calls only reapply the same visibilities; onVideoReady calls this without
        // checking isPrepared.
        binding.loadingChatVideoPreviewAct.gone()
        binding.timeBarChatVideoPreviewAct.visible()
        binding.downloadTvChatVideoPreviewAct.visible()
        binding.shareTvChatVideoPreviewAct.visible()
    }

    /**
     * 点击 startVideoImgChatVideoPreviewAct：开始播放，并启动进度更新。
     */
    fun onPlayClick(view: View) {

        // Calls the holder's pause() and then restarts the ticker, replacing any running one.
        playerManager.pause()

        startProgressTicker()
    }

    /**
     * 点击 rootView 区域：切换播放/暂停，并更新进度循环。
     */
    fun onPreviewTapped(view: View) {

        // When playing, it calls resume() and stops the ticker; when not playing or without a
        // player, it calls pause() and starts the ticker.
        if (playerManager.getPlayer()?.isPlaying == true) {
            playerManager.resume()
            cancelProgressJob()
        } else {
            playerManager.pause()

            startProgressTicker()
        }
    }

    /**
     * 点击 downloadTvChatVideoPreviewAct：先暂停，然后下载视频。
     * 下载成功弹出 toast 告知路径。
     */
    fun onDownloadClick(view: View) {

        playerManager.resume()

        downloadVideo()
    }

    fun downloadVideo() {
        if (videoUrl.isBlank()) {
            showToast("无法获取视频下载地址")
            return
        }
        val fileName = buildFileName(videoUrl)

        loadingDialog.show(supportFragmentManager, "")

        lifecycleScope.launch {
            val result = FileDownloader.downloadToMediaStore(
                context = this@ChatVideoPreviewActivity,
                url = videoUrl, fileType = FileDownloader.MediaType.VIDEO,
                fileName = fileName,
            )
            // Dismissed once downloadToMediaStore returns, whether or not it succeeded;
            // lifecycleScope cancels this coroutine if the activity is destroyed first.
            loadingDialog.dismiss()

            if (result.success) {
                showToast(this@ChatVideoPreviewActivity.getString(AppStrings.downloadSavedPath, result.filePath ?: ""))
            } else {
                // A failure without an errorMessage falls back to a generic message.
                showToast(result.errorMessage ?: "下载失败")
            }
        }
    }

    /**
     * 点击 shareTvChatVideoPreviewAct：暂停播放，分享视频链接。
     */
    fun onShareClick(view: View) {

        playerManager.resume()

        shareVideo()
    }

    fun shareVideo() {
        if (videoUrl.isBlank()) {
            showToast("无法获取视频链接")
            return
        }
        ShareHelper.shareLink(this, videoUrl, "")
    }

    fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    fun updateTimeBar() {
        // Leaves the bar untouched while the user drags, when there is no player, or outside
        // STATE_READY.
        if (isSeeking) return
        val player = playerManager.getPlayer() ?: return
        val position = player.currentPosition
        val duration = player.duration
        val buffered = player.bufferedPosition

        // 仅在 STATE_READY 时更新进度条
        if (player.playbackState != Player.STATE_READY)  return

        // Duration is set only when known and positive, so the bar keeps its last duration
        // meanwhile; position and buffered position are written on every call that gets this far.
        if (duration != C.TIME_UNSET &&
            duration > 0) {
            binding.timeBarChatVideoPreviewAct.setDuration(duration)
        }
        binding.timeBarChatVideoPreviewAct.setPosition(position)
        binding.timeBarChatVideoPreviewAct.setBufferedPosition(buffered)
    }

    private fun setPlayIconVisible(visible: Boolean) {
        // isGone takes the argument directly, so callers passing isPlaying hide the icon during
        // playback and show it otherwise.
        binding.startVideoImgChatVideoPreviewAct.isGone = visible
    }

    private fun onVideoReady() {
        // Marking the video prepared here makes the listener's READY and first-frame branches skip
        // hideLoadingViews afterwards.
        isPrepared = true

        hideLoadingViews()
        // 首次拿到 duration 立即显示
        val duration = playerManager.getPlayer()?.duration
        // duration is null without a player and C.TIME_UNSET before the media length is known;
        // either skips setDuration.
        if (duration != null && duration != C.TIME_UNSET && duration > 0) {
            binding.timeBarChatVideoPreviewAct.setDuration(duration)
        }
    }

    fun startProgressTicker() {
        cancelProgressJob()
        // The loop never exits on its own; it ends only through cancelProgressJob or cancellation
        // of lifecycleScope.
        progressJob = lifecycleScope.launch {
            while (true) {
                delay(100)
                updateTimeBar()
            }
        }
    }

    /**
     * 根据 URL 路径推断文件扩展名，生成带时间戳的文件名。
     */
    fun buildFileName(url: String): String {
        // The extension comes from the URL path, so a query is ignored: for a path ending in
        // clip.MOV it gives mov. A path with no dot, an unlisted extension, text after the last
        // dot longer than five characters (a path such as /a.b/file gives b/file), or a parse
        // exception all give mp4.
        val ext = try {
            val path = android.net.Uri.parse(url).path ?: ""
            val dotIndex = path.substringAfterLast('.', "")
            val rawExt = if (dotIndex.isNotBlank() && dotIndex.length <= 5) dotIndex.lowercase() else ""
            if (rawExt in listOf("mp4", "avi", "mkv", "mov", "wmv", "flv", "webm")) rawExt else "mp4"
        } catch (e: Exception) {
            "mp4"
        }
        // The millisecond timestamp gives downloads started in different milliseconds different
        // names.
        return "video_${System.currentTimeMillis()}.$ext"
    }
}
