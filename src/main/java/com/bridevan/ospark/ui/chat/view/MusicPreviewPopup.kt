/*
 * Shows a centered popup that previews one generated music piece: cover, title, a play/pause
 * toggle with a countdown of remaining time, and buttons to recreate, view more or close. When an
 * audio URL is given, onCreate builds a VideoPlayerHolder, registers playerListener and waits for
 * the load callback, which runs preparePlayer once to swap the loading view for the countdown and
 * icons. After that, play-state changes from the player drive the icons and start or stop a 250 ms
 * main-thread loop that refreshes the countdown. onDestroy stops the loop and releases the player.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupMusicPreviewBinding
import app.imageload.ImageLoader
import player.VideoPlayerHolder
import androidx.media3.common.C
import androidx.media3.common.Player
import app.util2.gone
import app.util2.show
import java.util.Locale

/**
 * 生成音乐预览弹窗
 * 包含：音乐封面、标题、播放/暂停、时长倒计时、重新生成按钮、查看更多按钮
 */
class MusicPreviewPopup(context: Context) : CenterPopupView(context) {
    /**
     * Bound in onCreate; every method that reads it assumes onCreate has already run.
     */
    private lateinit var binding: LayoutPopupMusicPreviewBinding
    private var title: String = ""
    private var coverImageUrl: String = ""
    /**
     * Stored trimmed, so a URL of only whitespace counts as blank and no player or playback
     * controls are set up.
     */
    private var audioUrl: String = ""
    private var prompt: String = ""
    private var showViewMore: Boolean = true

    private var player: VideoPlayerHolder? = null
    /**
     * Set once by preparePlayer and never cleared; until then playerListener ignores play-state
     * events, so the loading view is not replaced before the ready callback.
     */
    private var preparing = false
    /**
     * Tells progressRunnable whether to post itself again; stopProgressUpdates clears it to end
     * the loop.
     */
    private var progressActive = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Refreshes the countdown, then posts itself again 250 ms later for as long as progressActive
     * is true.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateDurationText()
            if (progressActive) {
                handler.postDelayed(this, 250)
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (!preparing) return
            updatePlayPauseIcons(isPlaying)
            if (isPlaying) {
                startProgressUpdates()
            } else {
                stopProgressUpdates()
            }
        }
    }

    /**
     * Receives the stored prompt when the recreate button is tapped.
     */
    private var recreateListener: ((String) -> Unit)? = null
    private var viewMoreListener: (() -> Unit)? = null

    /**
     * Fills the popup's content. With the primary constructor alone, audioUrl stays empty, so no
     * player is created and the view-more button is shown.
     */
    constructor(
        context: Context,
        title: String,
        coverImageUrl: String,
        audioUrl: String,
        prompt: String,
        onRecreate: (String) -> Unit,
        viewMoreListener: (() -> Unit)?,
        showViewMore: Boolean
    ) : this(context) {
        this.title = title
        this.coverImageUrl = coverImageUrl
        this.audioUrl = audioUrl.trim()
        this.prompt = prompt
        this.recreateListener = onRecreate
        this.viewMoreListener = viewMoreListener
        this.showViewMore = showViewMore
    }

    override fun getImplLayoutId(): Int = R.layout.layout_popup_music_preview

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupMusicPreviewBinding.bind(getPopupImplView())

        // 显示封面
        if (coverImageUrl.isNotBlank()) {
            ImageLoader.loadImage(context, coverImageUrl, binding.previewImgMusicPreviewPopup)
        }

        // 显示标题
        binding.titleTvMusicPreviewPopup.text = title

        // 音频播放区域：仅当提供了有效 audioUrl 时才显示并初始化播放器
        if (audioUrl.isNotBlank()) {
            binding.loadingMusicPreviewPopup.show()
            binding.playImgMusicPreviewPopup.gone()
            binding.pauseImgMusicPreviewPopup.gone()
            binding.durationTvMusicPreviewPopup.gone()

            // The lambda passed to load is the ready callback. Errors reported by the holder go to
            // handleLoadError, which hides every playback control instead.
            val h = VideoPlayerHolder(context).apply {
                player.addListener(playerListener)
                setErrorListener { error -> handleLoadError(error as Exception) }
                load(audioUrl, null, null) { onPlayerReady() }
            }
            player = h

            binding.playImgMusicPreviewPopup.setOnClickListener { onPlayClick(it) }
            binding.pauseImgMusicPreviewPopup.setOnClickListener { onPauseClick(it) }
        } else {
            binding.loadingMusicPreviewPopup.gone()
            binding.playImgMusicPreviewPopup.gone()
            binding.pauseImgMusicPreviewPopup.gone()
            binding.durationTvMusicPreviewPopup.gone()
        }

        // 重新生成按钮
        binding.recreateBtnMusicPreviewPopup.setOnClickListener { onRecreateClick(it) }

        // 查看更多按钮：可配置隐藏
        if (showViewMore) {
            binding.viewMoreBtnMusicPreviewPopup.show()
        } else {
            binding.viewMoreBtnMusicPreviewPopup.gone()
        }
        // The click handler is attached even when the button is hidden.
        binding.viewMoreBtnMusicPreviewPopup.setOnClickListener { onViewMoreClick(it) }

        // 关闭按钮
        binding.closeBtnMusicPreviewPopup.setOnClickListener { onCloseClick(it) }
    }

    override fun getMaxWidth(): Int = XPopupUtils.getAppWidth(context)

    private fun onPlayerReady() {
        preparePlayer()
    }

    private fun preparePlayer() {
        // Guards against a second ready callback repeating the setup.
        if (preparing) return
        preparing = true
        binding.loadingMusicPreviewPopup.gone()
        binding.durationTvMusicPreviewPopup.show()
        binding.durationTvMusicPreviewPopup.text = formatTime(getDurationSeconds())
        updateDurationText()
        // The player may already be playing when it becomes ready, so the icons and the update
        // loop follow its current state rather than assuming it is paused.
        val isPlaying = player?.player?.isPlaying == true
        updatePlayPauseIcons(isPlaying)
        if (isPlaying) startProgressUpdates() else stopProgressUpdates()
    }

    private fun handleLoadError(error: Exception) {
        binding.loadingMusicPreviewPopup.gone()
        stopProgressUpdates()
        binding.playImgMusicPreviewPopup.gone()
        binding.pauseImgMusicPreviewPopup.gone()
        binding.durationTvMusicPreviewPopup.gone()
    }

    private fun getDurationSeconds(p: Player? = player?.player): Long {
        // C.TIME_UNSET marks an unknown duration
        val d = p?.duration ?: C.TIME_UNSET
        // Converts milliseconds to whole seconds by truncation. For example, 185900 ms gives 185,
        // while an unknown or negative duration gives 0.
        return if (d != C.TIME_UNSET && d >= 0) d / 1000 else 0L
    }

    private fun formatTime(seconds: Long): String {
        // Negative input is clamped, so the result never goes below "00:00". Minutes are not
        // wrapped into hours, so 3725 seconds gives "62:05".
        val sec = seconds.coerceAtLeast(0)
        val mins = sec / 60
        val secs = sec % 60
        return String.format(Locale.US, "%02d:%02d", mins, secs)
    }

    private fun startProgressUpdates() {
        // Clearing first keeps only one copy of the runnable queued, even when playback resumes
        // repeatedly.
        stopProgressUpdates()
        progressActive = true
        handler.post(progressRunnable)
    }

    private fun stopProgressUpdates() {
        progressActive = false
        handler.removeCallbacks(progressRunnable)
    }

    private fun updatePlayPauseIcons(isPlaying: Boolean) {
        if (isPlaying) {
            binding.playImgMusicPreviewPopup.gone()
            binding.pauseImgMusicPreviewPopup.show()
        } else {
            binding.playImgMusicPreviewPopup.show()
            binding.pauseImgMusicPreviewPopup.gone()
        }
    }

    private fun updateDurationText() {
        val p = player?.player ?: return
        val totalSec = getDurationSeconds(p)
        // Example: a duration of 185000 ms and a position of 62500 ms give 185 - 62 = 123 seconds,
        // shown as "02:03". The clamp holds the display at "00:00" if the position passes the
        // duration.
        val currentSec = p.currentPosition.coerceAtLeast(0) / 1000
        val remaining = (totalSec - currentSec).coerceAtLeast(0)
        binding.durationTvMusicPreviewPopup.text = formatTime(remaining)
    }

    private fun onPlayClick(view: View) {
        player?.resume()
    }

    private fun onPauseClick(view: View) {
        player?.pause()
    }

    private fun onRecreateClick(view: View) {
        recreateListener?.invoke(prompt)
        dismiss()
    }

    private fun onViewMoreClick(view: View) {
        // A supplied listener replaces the default action. Only when none was given does the code
        // start the activity by class name, with both extras set to 1.
        viewMoreListener?.invoke() ?: run {
            // The template gallery of the music agent, started by name.
            val intent = Intent().setClassName(context, "com.bridevan.ospark.ui.agent.ImageTemplatesActivity")
            val bundle = Bundle()
            bundle.putInt("image_templates_entry_source", 1)
            bundle.putInt("image_templates_type", 1)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // The popup closes in both cases.
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDestroy() {
        // Stops the loop first so no queued refresh touches a released player, and removes the
        // listener before the release.
        stopProgressUpdates()
        player?.player?.removeListener(playerListener)
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object
}
