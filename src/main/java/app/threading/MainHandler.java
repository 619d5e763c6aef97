/*
 * Handler running on the given looper that also keeps the main looper, which may differ.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
  public final Looper mainLooper;

  public MainHandler(Looper looper) {
    super(looper);

    mainLooper = Looper.getMainLooper();
  }
}
