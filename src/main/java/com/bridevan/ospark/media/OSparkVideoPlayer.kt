/*
 * Wraps one ExoPlayer in a view: it fetches media over HTTP through an OkHttp client and loops the
 * current item. play() moves the video surface onto a given PlayerView and starts a URL. Player
 * events go to three optional callbacks for readiness, errors and state changes. As a lifecycle
 * observer it pauses on pause, stops and rewinds on stop, and releases on destroy. The lazy
 * property holds one instance for the view's whole life, so release() is final for that instance.
 */
package com.bridevan.ospark.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.bridevan.ospark.network.OkhttpClient
import player.DefaultDataSourceFactory

class OSparkVideoPlayer(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Although lazy, this is built during construction, because init registers the listener
     * through it.
     */
    private val exoPlayer: ExoPlayer by lazy {
        // 使用 OkHttp 作为 HTTP 客户端的 DataSourceFactory
        val httpDataSourceFactory = DefaultDataSourceFactory(
            OkhttpClient.mediaOkHttpClient
        )
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    httpDataSourceFactory
                )
            ).build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 1f
            }
    }
    private var playerView: PlayerView? = null
    var currentVideoUrl: String? = null
        private set

    var onVideoReadyListener : (() -> Unit)? = null

    var onErrorListener: ((Exception) -> Unit)? = null

    var onPlaybackStateChangedListener: ((Int) -> Unit)? = null

    init {
        addPlayerListener()
    }

    private fun addPlayerListener() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                onPlaybackStateChangedListener?.invoke(playbackState)
                // Ready fires again after rebuffering and on each seek, so the readiness callback
                // can run several times per video.
                if (playbackState == Player.STATE_READY) {
                    // 确保 Surface 已经正确设置
                    if (exoPlayer.videoSize.width > 0) {
                        // Posts through the current PlayerView, or this layout if none is set. A
                        // detached view may not run posted work, so that case falls back to a
                        // main-looper Handler.
                        val view: View = playerView ?: this@OSparkVideoPlayer
                        // 使用 View 的 post 方法确保在正确的线程中执行
                        if (view.isAttachedToWindow) {
                            view.postDelayed({
                                if (exoPlayer.playbackState == Player.STATE_READY && 
                                    exoPlayer.videoSize.width > 0) {
                                    onVideoReadyListener?.invoke()
                                }
                            }, 50)
                        } else {
                            // 未附加到窗口时改用主线程 Handler
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (exoPlayer.playbackState == Player.STATE_READY &&
                                    exoPlayer.videoSize.width > 0) {
                                    onVideoReadyListener?.invoke()
                                }
                            }, 50)
                        }
                    } else {
                        onVideoReadyListener?.invoke()
                    }
                }
            }
            
            // Also signals readiness, so one load can trigger the callback both here and from the
            // ready-state path above.
            override fun onRenderedFirstFrame() {
                // 第一帧渲染完成时，视频已准备好
                onVideoReadyListener?.invoke()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Passes on only the message and cause; the PlaybackException's error code is not
                // carried into the plain Exception.
                onErrorListener?.invoke(Exception(error.message, error.cause))
            }
        })
    }

    fun pause() {
        exoPlayer.pause()
    }

    fun resume() {
        exoPlayer.play()
    }

    /**
     * An empty URL returns before anything changes. switchTargetView moves the surface from the
     * previous view, which may be null, to the new one.
     */
    fun play(videoUrl: String, playerView: PlayerView) {
        if (TextUtils.isEmpty(videoUrl)) return

        // 切换 PlayerView
        PlayerView.switchTargetView(exoPlayer, this.playerView, playerView)
        this.playerView = playerView

        // 仅当播放器非空闲状态才需调用 stop
        if (exoPlayer.playbackState != Player.STATE_IDLE) {
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
        }

        // 设置媒体并播放
        val mediaItem = MediaItem.fromUri(videoUrl)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()

        // Set only after prepare and play have been issued, so it names the item just loaded.
        currentVideoUrl = videoUrl
    }

    fun release() {
        // Detaches first so the PlayerView drops its reference before the player is released.
        detachPlayerView()
        exoPlayer.stop()
        exoPlayer.release()
        currentVideoUrl = null
    }

    fun seekTo(position: Long) {
        // Negative positions are clamped, e.g. seekTo(-500) seeks to 0.
        exoPlayer.seekTo(position.coerceAtLeast(0L))
    }

    fun getPlayer(): ExoPlayer = exoPlayer

    /**
     * Unlike release(), this keeps the player usable: stop leaves it idle, the seek rewinds to the
     * start, and the URL is cleared so a later play() loads afresh.
     */
    fun stopPlayback() {
        exoPlayer.stop()
        exoPlayer.seekTo(0)
        currentVideoUrl = null
    }
    
    /**
     * 从当前 View 中移除 PlayerView
     * 注意：调用此方法不会释放播放器资源
     */
    fun detachPlayerView() {
        PlayerView.switchTargetView(exoPlayer, playerView, null)
        playerView = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
    }

    /**
     * Nothing restarts playback here; callers must call resume() or play() themselves.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Full stop rather than pause, so returning to the foreground needs a new play().
        stopPlayback()
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 确保在生命周期销毁时释放所有资源
        release()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
