/*
 * Shows a centered popup that previews one music effect. It displays the cover and title and, when
 * the effect has a video URL, plays that video with a play/pause toggle and a remaining-time
 * label. onCreate creates a VideoPlayerHolder, attaches a Player.Listener and waits for the load
 * callback to mark the popup prepared. After that, each playback change swaps the icons and starts
 * or stops a main-thread ticker that rewrites the time every 250 ms. onDestroy stops the ticker,
 * detaches the listener and releases the player.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ids.LayoutIds
import app.imageload.ImageLoader
import app.util2.gone
import app.util2.show
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.bridevan.ospark.common.bean.MusicEffectData
import com.bridevan.ospark.databinding.LayoutPopupMusicEffectSinglePreviewBinding
import player.VideoPlayerHolder
import androidx.media3.common.C
import androidx.media3.common.Player
import java.util.Locale

class MusicEffectSinglePreviewPopup @JvmOverloads constructor(context: Context) : CenterPopupView(context) {
    /**
     * Only this constructor sets effect. onCreate reads that lateinit field, so showing a popup
     * built from the Context alone would throw.
     */
    constructor(context: Context, effect: MusicEffectData, onUseTemplate: (effect: MusicEffectData) -> Unit) : this(
        context
    ) {
        this.effect = effect
        this.onUseTemplate = onUseTemplate
    }

    lateinit var binding: LayoutPopupMusicEffectSinglePreviewBinding
    var player: VideoPlayerHolder? = null
    /**
     * This flag blocks listener events until the load callback has fired, and it lets onPrepared
     * run only once.
     */
    private var prepared = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * While this is true, progressUpdater keeps re-posting itself. stopTicking clears it and also
     * removes any pending post.
     */
    private var playing = false
    private val progressUpdater = object : Runnable {
        override fun run() {
            updateRemainingTime()
            if (playing) handler.postDelayed(this, 250L)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Events that arrive before preparation are ignored, so the controls stay hidden
            // behind the loading indicator. onPrepared then reads isPlaying itself.
            if (!prepared) return
            updatePlayPauseIcons(isPlaying)
            if (isPlaying) startTicking() else stopTicking()
        }
    }

    private lateinit var effect: MusicEffectData
    private var onUseTemplate: ((effect: MusicEffectData) -> Unit)? = null

    override fun getImplLayoutId(): Int = LayoutIds.layout_popup_music_effect_single_preview

    override fun getMaxWidth(): Int = XPopupUtils.getAppWidth(context)

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupMusicEffectSinglePreviewBinding.bind(popupImplView)

        effect.let { data ->
            if (!data.coverImageUrl.isBlank()) {
                ImageLoader.loadImage(context, data.coverImageUrl, binding.previewImgMusicEffectSinglePreview)
            }
            binding.titleTvMusicEffectSinglePreview.text = data.title

            val videoUrl = effect.videoUrl.trim()
            if (!videoUrl.isBlank()) {
                // The loading indicator stays up, and all controls stay hidden, until onPrepared
                // or onLoadError runs.
                binding.loadingMusicEffectSinglePreview.show()
                binding.playImgMusicEffectSinglePreview.gone()
                binding.pauseImgMusicEffectSinglePreview.gone()
                binding.durationTvMusicEffectSinglePreview.gone()

                val holder = VideoPlayerHolder(context)
                val exoPlayer = holder.getPlayer()
                exoPlayer?.addListener(playerListener)
                holder.setErrorListener { e -> onLoadError(e as Exception) }

                holder.load(videoUrl, null, null) {
                    onPrepared()
                }
                player = holder

                binding.playImgMusicEffectSinglePreview.setOnClickListener {
                    player?.resume()
                }
                binding.pauseImgMusicEffectSinglePreview.setOnClickListener {
                    player?.pause()
                }
            } else {
                binding.loadingMusicEffectSinglePreview.gone()
                binding.playImgMusicEffectSinglePreview.gone()
                binding.pauseImgMusicEffectSinglePreview.gone()
                binding.durationTvMusicEffectSinglePreview.gone()
            }
        }

        // The callback receives the effect before the popup dismisses.
        binding.useTemplateBtnMusicEffectSinglePreview.setOnClickListener {
            onUseTemplate?.invoke(effect)
            dismiss()
        }
        binding.closeBtnMusicEffectSinglePreview.setOnClickListener { dismiss() }
    }

    private fun onPrepared() {
        if (prepared) return
        prepared = true
        binding.loadingMusicEffectSinglePreview.gone()
        binding.durationTvMusicEffectSinglePreview.show()
        // 初始时显示总时长
        binding.durationTvMusicEffectSinglePreview.text = formatTime(getDurationSeconds())
        // 再用剩余时间刷新一次
        updateRemainingTime()

        // 初始图标状态
        val isPlaying = player?.getPlayer()?.isPlaying == true
        updatePlayPauseIcons(isPlaying)
        if (isPlaying) startTicking() else stopTicking()
    }

    /**
     * After a failed load, every control and the time label stay hidden, and the ticker stops.
     */
    private fun onLoadError(e: Exception) {
        binding.loadingMusicEffectSinglePreview.gone()
        stopTicking()
        binding.playImgMusicEffectSinglePreview.gone()
        binding.pauseImgMusicEffectSinglePreview.gone()
        binding.durationTvMusicEffectSinglePreview.gone()
    }

    override fun onDestroy() {
        stopTicking()
        // The listener comes off the player before release, so no callback can reach the binding
        // after teardown.
        player?.getPlayer()?.removeListener(playerListener)
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun startTicking() {
        // Clearing first keeps at most one progressUpdater queued, so repeated isPlaying=true
        // events never run parallel loops.
        stopTicking()
        playing = true
        handler.post(progressUpdater)
    }

    private fun stopTicking() {
        playing = false
        handler.removeCallbacks(progressUpdater)
    }

    private fun updatePlayPauseIcons(isPlaying: Boolean) {
        if (isPlaying) {
            binding.playImgMusicEffectSinglePreview.gone()
            binding.pauseImgMusicEffectSinglePreview.show()
        } else {
            binding.playImgMusicEffectSinglePreview.show()
            binding.pauseImgMusicEffectSinglePreview.gone()
        }
    }

    private fun updateRemainingTime() {
        // With no player, either because there is no video URL or after onDestroy, the label keeps
        // its last text.
        val p = player?.getPlayer() ?: return
        val total = getDurationSeconds(p)
        // Example: a duration of 95,400 ms gives total 95, and a position of 12,900 ms gives 12.
        // The remainder is 83, shown as "01:23". Both values clamp at zero, so the label never
        // shows a negative time.
        val posSec = p.currentPosition.coerceAtLeast(0) / 1000L
        val remain = (total - posSec).coerceAtLeast(0)
        binding.durationTvMusicEffectSinglePreview.text = formatTime(remain)
    }

    /**
     * The default argument reads the current player, so onPrepared can call this with no argument.
     * Integer division drops any partial second.
     */
    private fun getDurationSeconds(exo: Player? = player?.getPlayer()): Long {
        // C.TIME_UNSET marks an unknown duration
        val d = exo?.duration ?: C.TIME_UNSET
        // An unknown or zero duration yields 0, which shows as "00:00".
        return if (d > 0) d / 1000 else 0
    }

    /**
     * Minutes are never folded into hours, so 3,725 s becomes "62:05". Locale.US keeps the digits
     * ASCII.
     */
    private fun formatTime(sec: Long): String {
        val s = sec.coerceAtLeast(0)
        val m = s / 60
        val ss = s % 60
        return String.format(Locale.US, "%02d:%02d", m, ss)
    }

    companion object
}
