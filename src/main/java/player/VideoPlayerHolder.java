/*
 * Owns one OSparkVideoPlayer per holder and forwards load, pause, seek, resume, clear and release
 * calls to it. The player is created lazily, but the constructor reads it at once to register an
 * error callback that passes each error to the errorListener set at that time. load hands request
 * headers to the shared PlayerHeaderInterceptor.INSTANCE and remembers the URL and, weakly, the
 * view. release and clear forget both, and release also sets the headers to null.
 */
package player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bridevan.ospark.media.OSparkVideoPlayer;
import com.bridevan.ospark.network.interceptor.PlayerHeaderInterceptor;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class VideoPlayerHolder {
   public final Context context;
   /**
    * Evaluated during construction, since the constructor calls getVideoPlayer.
    */
   public final Lazy videoPlayer$delegate;
   /**
    * A WeakReference, so the holder does not keep the view alive.
    */
   public WeakReference playerViewRef;
   public String currentMediaUrl;
   public Function1 errorListener;

   public VideoPlayerHolder(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      VideoPlayerHolder holder = this;
      this.videoPlayer$delegate = LazyKt.lazy( () -> createPlayer(holder));
      this.getVideoPlayer().setOnErrorListener((Object error) -> {
         // The error listener can be swapped later, because notifyError reads the field on each
         // call.
         return notifyError(holder, (Exception) error);
      });
   }

   public static final Unit notifyError(VideoPlayerHolder holder, Exception error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // With no listener set, the error is dropped.
      Function1 listener = holder.errorListener;
      if (listener != null) {
         listener.invoke(error);
      }
      return Unit.INSTANCE;
   }

   /**
    * Bit 4 of mask replaces headers with null and bit 8 replaces callback with null; mask 12
    * clears both, and other bits and the last argument are not read.
    */
   public static void loadWithDefaults(VideoPlayerHolder playerHolder, String mediaUrl, PlayerView playerView, Map headers, Function0 callback, int mask, Object ignored) {
      if ((mask & 4) != 0) {
         headers = null;
      }
      if ((mask & 8) != 0) {
         callback = null;
      }
      playerHolder.load(mediaUrl, playerView, headers, callback);
   }

   public static final Unit notifyVideoReady(Function0 callback) {
      if (callback != null) {
         callback.invoke();
      }
      return Unit.INSTANCE;
   }

   public static final OSparkVideoPlayer createPlayer(VideoPlayerHolder holder) {
      return new OSparkVideoPlayer(holder.context, null);
   }

   public final ExoPlayer getPlayer() {
      return this.getVideoPlayer().getPlayer();
   }

   public final OSparkVideoPlayer getVideoPlayer() {
      return (OSparkVideoPlayer)this.videoPlayer$delegate.getValue();
   }

   public final void resume() {
      this.getVideoPlayer().resume();
   }

   public final void load(final String mediaUrl, PlayerView playerView, Map headers, final Function0 callback) {
      Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
      // When StringsKt.isBlank is true for the URL, nothing changes: the previous media, listener, headers
      // and view stay in place.
      if (!StringsKt.isBlank(mediaUrl)) {
         // The ready listener is replaced on every non-blank load, so only the latest callback
         // fires; a null callback makes it a no-op.
         this.getVideoPlayer().setOnVideoReadyListener( () -> notifyVideoReady(callback));
         // Headers are handed over before play starts the new media.
         PlayerHeaderInterceptor.INSTANCE.setHeaders(headers);
         this.getVideoPlayer().play(mediaUrl, playerView);
         this.currentMediaUrl = mediaUrl;
         if (playerView != null) {
            this.playerViewRef = new WeakReference(playerView);
         } else {
            this.playerViewRef = null;
         }

      }
   }

   public final void release() {
      this.getVideoPlayer().detachPlayerView();
      this.playerViewRef = null;
      this.getVideoPlayer().release();
      this.currentMediaUrl = null;
      PlayerHeaderInterceptor.INSTANCE.setHeaders(null);
   }

   public final void pause() {
      this.getVideoPlayer().pause();
   }

   public final void seekTo(final long positionMs) {
      this.getVideoPlayer().seekTo(positionMs);
   }

   public final void setErrorListener(final Function1 listener) {
      this.errorListener = listener;
   }

   /**
    * Unlike release, the player is only stopped, and the headers handed to the interceptor are
    * left set.
    */
   public final void clear() {
      this.getVideoPlayer().stopPlayback();
      this.getVideoPlayer().detachPlayerView();
      this.playerViewRef = null;
      this.currentMediaUrl = null;
   }

}
