/*
 * Wraps an ExoPlayer that plays a URL and mirrors its state into LiveData for observers. Media is
 * fetched through OkHttpDataSourceFactory. When a data source reads to its end, handleStreamEnded
 * moves to the main thread, flags streamEnded and starts progressRunnable, a 300 ms polling loop
 * that stops playback once the position stalls. The player listener copies playback, playing and
 * loading state into the three MutableLiveData fields and cancels the loop on end or pause. After
 * release the player field is null and the null checks make later calls skip it.
 */
package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.media3.exoplayer.ExoPlayer;

import com.bridevan.ospark.network.OkhttpClient;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.Player;

import kotlin.Unit;
import androidx.media3.common.MediaItem;

public final class VideoPlayerController {
   public final Context context;
   /**
    * Set to null by release; each use checks for null first.
    */
   public ExoPlayer player;
   /**
    * Bound to the main looper, so the polling loop and the stream-end flag run on the main thread,
    * where LiveData setValue must be called.
    */
   public final Handler handler;
   /**
    * Holds media3 playback-state ints: 1 is Player.STATE_IDLE and 4 is Player.STATE_ENDED.
    */
   public final MutableLiveData playbackState;
   public final LiveData playbackStateLiveData;
   public final MutableLiveData loadingState;
   public final LiveData loadingStateLiveData;
   public final MutableLiveData playingState;
   public final LiveData playingStateLiveData;
   public String url;
   /**
    * Set only after a data source reports end of data; cleared by play, reset and the ended state.
    */
   public boolean streamEnded;
   /**
    * Position seen on the previous poll; -1 means none yet.
    */
   public long lastPosition;
   public final long progressDelay;
   public final Runnable progressRunnable;

   public VideoPlayerController(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.handler = new Handler(Looper.getMainLooper());
      this.lastPosition = -1L;
      this.progressDelay = 300L;
      // After the stream has ended, stops playback once the position stops advancing.
      this.progressRunnable = new Runnable() {
         @Override
         public void run() {
            // Once release has nulled the player, the loop stops without reposting.
            Player pl = getPlayer(VideoPlayerController.this);
            if (pl != null) {
               VideoPlayerController controller = VideoPlayerController.this;
               long position = pl.getCurrentPosition();
               // Playback ends only after the stream has ended, isLoading() is false, and a positive
               // position repeats across two ticks. At 300 ms per tick, that means at least 300 ms
               // without progress. A position of 0 never ends it.
               if (isStreamEnded(controller) && !pl.isLoading() && position == getLastPosition(controller) && position > 0L) {
                  // stop() is skipped when getPlaybackState() already is 4, but state 4 is published either
                  // way.
                  if (pl.getPlaybackState() != 4) {
                     pl.stop();
                  }

                  getPlaybackState(controller).setValue(4);
                  getPlayingState(controller).setValue(Boolean.FALSE);
                  removePendingChecks(controller);
               } else {
                  // Example: polls read 4000 then 4300, so 4300 is stored and the check runs again
                  // 300 ms later.
                  setLastPosition(controller, position);
                  getHandler(controller).postDelayed(this, getProgressDelay(controller));
               }
            }

         }
      };
      // Starts at 1, the idle state, with loading and playing false.
      this.playbackState = new MutableLiveData(1);
      this.playbackStateLiveData = this.playbackState;
      Boolean falseValue;
      this.loadingState = new MutableLiveData(falseValue = Boolean.FALSE);
      this.loadingStateLiveData = this.loadingState;
      this.playingState = new MutableLiveData(falseValue);
      this.playingStateLiveData = this.playingState;
      VideoPlayerController controller = this;
      // The callback runs on the data source's reading thread, so handleStreamEnded only posts
      // work to the handler.
      OkHttpDataSourceFactory factory = new OkHttpDataSourceFactory(OkhttpClient.INSTANCE.getOkHttpClient(),  () -> handleStreamEnded(controller)
      );
      // DefaultMediaSourceFactory builds media sources on top of the OkHttp factory, so media
      // loaded by this player is read through OkHttpDataSource.
      ExoPlayer exoPlayer = (new ExoPlayer.Builder(context)).setMediaSourceFactory(new DefaultMediaSourceFactory(factory)).build();
      this.player = exoPlayer;
      if (this.player != null) {
         exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
               getPlaybackState(VideoPlayerController.this).setValue(playbackState);
               // On the ended state the stream flag and loop are reset so the next play starts
               // clean.
               if (playbackState == 4) {
                  getPlayingState(VideoPlayerController.this).setValue(Boolean.FALSE);
                  setStreamEnded(VideoPlayerController.this, false);
                  removePendingChecks(VideoPlayerController.this);
               }

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
               getPlayingState(VideoPlayerController.this).setValue(isPlaying);
               // Pausing cancels the stall loop; only another handleStreamEnded call starts it
               // again.
               if (!isPlaying) {
                  removePendingChecks(VideoPlayerController.this);
               }

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
               getLoadingState(VideoPlayerController.this).setValue(isLoading);
            }
         });
      }

   }

   // Called by the data source when the stream has been read to its end.
   public static final Unit handleStreamEnded(VideoPlayerController controller) {
      // Each call restarts the loop from the current position, since startProgressCheck cancels
      // any pending one.
      controller.handler.post(() -> {
         controller.streamEnded = true;
         controller.startProgressCheck();
      });
      return Unit.INSTANCE;
   }

   public static final long getProgressDelay(VideoPlayerController controller) {
      return controller.progressDelay;
   }

   public static final long getLastPosition(VideoPlayerController controller) {
      return controller.lastPosition;
   }

   public static final Handler getHandler(VideoPlayerController controller) {
      return controller.handler;
   }

   public static final ExoPlayer getPlayer(VideoPlayerController controller) {
      return controller.player;
   }

   public static final boolean isStreamEnded(VideoPlayerController controller) {
      return controller.streamEnded;
   }

   public static final MutableLiveData getLoadingState(VideoPlayerController controller) {
      return controller.loadingState;
   }

   public static final MutableLiveData getPlayingState(VideoPlayerController controller) {
      return controller.playingState;
   }

   public static final MutableLiveData getPlaybackState(VideoPlayerController controller) {
      return controller.playbackState;
   }

   public static final void setLastPosition(VideoPlayerController controller, long position) {
      controller.lastPosition = position;
   }

   public static final void setStreamEnded(VideoPlayerController controller, boolean ended) {
      controller.streamEnded = ended;
   }

   public static final void removePendingChecks(VideoPlayerController controller) {
      controller.cancelProgressCheck();
   }

   public final LiveData getPlaybackStateLiveData() {
      return this.playbackStateLiveData;
   }

   public final LiveData getLoadingStateLiveData() {
      return this.loadingStateLiveData;
   }

   public final LiveData getPlayingStateLiveData() {
      return this.playingStateLiveData;
   }

   /**
    * Clears the end flag and loop before switching media, so a stale stall check cannot stop the
    * new stream.
    */
   public final void play(String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.streamEnded = false;
      this.cancelProgressCheck();
      this.url = url;
      // The MIME type is always given as audio/wav, whatever the URL points to.
      MediaItem mediaItem = (new MediaItem.Builder()).setUri(url).setMimeType("audio/wav").build();
      Intrinsics.checkNotNullExpressionValue(mediaItem, "build(...)");
      // setMediaItem, prepare and play run in that order; each is skipped when the player has been
      // released.
      Player activePlayer = this.player;
      if (activePlayer != null) {
         activePlayer.setMediaItem(mediaItem);
      }

      activePlayer = this.player;
      if (activePlayer != null) {
         activePlayer.prepare();
      }

      activePlayer = this.player;
      if (activePlayer != null) {
         activePlayer.play();
      }

   }

   /**
    * Cancels the loop, stops and releases the player, then nulls the field so later calls skip it.
    */
   public final void release() {
      this.cancelProgressCheck();
      Player currentPlayer = this.player;
      if (currentPlayer != null) {
         currentPlayer.stop();
      }

      ExoPlayer exoPlayer = this.player;
      if (exoPlayer != null) {
         exoPlayer.release();
      }

      this.player = null;
   }

   public final void startProgressCheck() {
      this.cancelProgressCheck();
      Player currentPlayer = this.player;
      // Seeding with the current position means a first poll 300 ms later that sees the same
      // positive position already ends playback.
      this.lastPosition = currentPlayer != null ? currentPlayer.getCurrentPosition() : -1L;
      this.handler.postDelayed(this.progressRunnable, this.progressDelay);
   }

   /**
    * Unlike release, the player stays usable: its media is cleared, and the three LiveData values
    * return to idle, false and false even when the player is null.
    */
   public final void reset() {
      this.cancelProgressCheck();
      this.streamEnded = false;
      this.url = null;
      Player currentPlayer = this.player;
      if (currentPlayer != null) {
         currentPlayer.stop();
         currentPlayer.clearMediaItems();
      }

      this.playbackState.setValue(1);
      MutableLiveData playing = this.playingState;
      Boolean falseValue = Boolean.FALSE;
      playing.setValue(falseValue);
      this.loadingState.setValue(falseValue);
   }

   public final void cancelProgressCheck() {
      // Removes every pending post of progressRunnable from the handler.
      this.handler.removeCallbacks(this.progressRunnable);
   }

}
