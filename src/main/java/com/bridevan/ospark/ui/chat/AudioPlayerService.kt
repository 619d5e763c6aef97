/*
 * Media session service that owns one ExoPlayer and its MediaSession: both are built in onCreate,
 * handed to every controller that asks, and released in onDestroy.
 */
package com.bridevan.ospark.ui.chat

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import ids.NotificationIds

class AudioPlayerService : MediaSessionService() {

  private var player: ExoPlayer? = null
  private var mediaSession: MediaSession? = null

  override fun onCreate() {
    super.onCreate()
    // With handleAudioFocus true the player requests and gives up audio focus itself, and
    // becoming-noisy handling pauses playback when output switches, such as headphones being
    // unplugged.
    player = ExoPlayer.Builder(this)
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(C.USAGE_MEDIA)
          .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
          .build(),
        /* handleAudioFocus= */ true
      )
      .setHandleAudioBecomingNoisy(true)
      .build()
    val openAppPending = PendingIntent.getActivity(
      /* context= */ this,
      /* requestCode= */ 0,
      /* intent= */ Intent(this, AudioPlayerActivity::class.java).apply {
        // SINGLE_TOP with CLEAR_TOP brings an existing AudioPlayerActivity to the front instead of
        // stacking a new one.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
      },
      /* flags= */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val notificationProvider = DefaultMediaNotificationProvider(this).also {
      it.setSmallIcon(NotificationIds.smallIcon)
    }
    setMediaNotificationProvider(notificationProvider)
    // player was assigned just above, so the non-null assertion holds here.
    mediaSession = MediaSession.Builder(this, player!!)
      .setSessionActivity(openAppPending)
      .build()
  }

  /**
   * The session is released before the player it wraps; both fields are nulled so onGetSession
   * returns null afterwards.
   */
  override fun onDestroy() {
    mediaSession?.release()
    mediaSession = null
    player?.release()
    player = null
    super.onDestroy()
  }

  override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession
}
