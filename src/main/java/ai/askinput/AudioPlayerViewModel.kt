/*
 * Plays audio through a Media3 MediaController that is built asynchronously from a session token,
 * and mirrors the player's state into a StateFlow for the UI. connect starts the build, and when
 * the future completes on the main executor, onControllerReady stores the controller, attaches the
 * listener and loads the media. setArgs may be called before or after that, because loadMedia
 * returns early until both args and a controller exist, so whichever arrives second starts
 * playback. Player events and a 500 ms polling loop both feed syncState, and release, also called
 * from onCleared, tears down the controller and the future.
 */
package ai.askinput

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.base.BaseViewModel
import com.google.common.util.concurrent.ListenableFuture
import com.bridevan.ospark.common.bean.AudioPlayerArgs
import com.bridevan.ospark.common.bean.PlayerUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AudioPlayerViewModel : BaseViewModel() {
    /**
     * Only this mutable flow is written to; getUiStateFlow hands out the read-only view in
     * uiStateFlow.
     */
    private val uiState = MutableStateFlow(PlayerUiState())
    private val uiStateFlow = uiState.asStateFlow()

    private var controller: MediaController? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var args: AudioPlayerArgs? = null

    init {
        // Poll the controller every 500 ms so the position stays current between player events
        viewModelScope.launch {
            while (isActive) {
                controller?.let { syncState(it) }
                kotlinx.coroutines.delay(500L)
            }
        }
    }

    private val playerListener =
        object : Player.Listener {
            override fun onEvents(
                player: Player,
                events: Player.Events,
            ) {
                syncState(player)
            }
        }

    fun setArgs(value: AudioPlayerArgs) {
        args = value
        uiState.update {
            it.copy(
                title = value.title,
                coverUrl = value.coverUrl,
            )
        }
        loadMedia()
    }

    fun connect(context: Context, token: SessionToken) {
        // A pending or finished future turns repeat calls into no-ops until release() clears it,
        // so only one controller is built per connection.
        if (controllerFuture != null) {
            return
        }

        val executor = ContextCompat.getMainExecutor(context)
        val future = MediaController.Builder(context, token).buildAsync()
        future.addListener({ onControllerReady(future) }, executor)
        controllerFuture = future
    }

    fun release() {
        // The listener is removed first so this controller triggers no further syncState calls.
        controller?.removeListener(playerListener)
        controller?.release()
        controller = null

        // Releasing the future also covers a connect whose build has not completed yet.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
    }

    fun togglePlayPause() {
        val player = controller ?: return
        if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }
    }

    fun pause() {
        controller?.pause()
    }

    fun seekBy(deltaMs: Long) {
        val player = controller ?: return
        // An unknown duration leaves only the lower clamp in effect: at 3000 ms a delta of -5000
        // gives 0, and at 58000 ms of a 60000 ms track a delta of +10000 gives 60000.
        val duration =
            if (player.duration != C.TIME_UNSET) {
                player.duration
            } else {
                Long.MAX_VALUE
            }
        val target = (player.currentPosition + deltaMs).coerceIn(0L, duration)
        seekTo(target)
    }

    fun seekTo(positionMs: Long) {
        // Negative positions are raised to 0, but there is no upper clamp here, so direct callers
        // can pass positions past the end.
        controller?.seekTo(positionMs.coerceAtLeast(0L))
    }

    private fun loadMedia() {
        val player = controller ?: return
        val currentArgs = args ?: return
        val metadata =
            MediaMetadata.Builder()
                .setTitle(currentArgs.title)
                .setArtworkUri(currentArgs.coverUrl?.takeIf(String::isNotBlank)?.let { Uri.parse(it) })
                .build()
        val mediaItem =
            MediaItem.Builder()
                .setUri(currentArgs.audioUrl)
                .setMediaMetadata(metadata)
                .build()

        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    private fun onControllerReady(future: ListenableFuture<MediaController>) {
        // A future dropped by release() was already cancelled or its controller released.
        if (future !== controllerFuture) {
            return
        }
        // The future has already completed when this listener runs, so get() does not block; an
        // exception from a failed or cancelled build is reported through showError, with a fixed
        // fallback text when it has no message.
        future
            .runCatching { get() }
            .onSuccess {
                controller = it
                it.addListener(playerListener)
                loadMedia()
            }
            .onFailure { throwable ->
                showError(throwable.message ?: "初始化播放器失败")
            }
    }

    private fun syncState(player: Player) {
        val nextDuration =
            if (player.duration != C.TIME_UNSET) {
                player.duration
            } else {
                uiState.value.duration
            }

        uiState.update {
            it.copy(
                isPlaying = player.isPlaying,
                currentPosition = player.currentPosition,
                duration = nextDuration,
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    fun getArgs(): AudioPlayerArgs? = this.args

    fun getController(): MediaController? = this.controller

    fun getUiStateFlow(): StateFlow<PlayerUiState> = this.uiStateFlow
}
