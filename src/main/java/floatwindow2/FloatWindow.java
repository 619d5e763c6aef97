/*
 * Shows a FloatConfig's view as an overlay window and takes it down again. createWindow fills the
 * single LayoutParams object from the config, adds the view, then reports the result to the given
 * listener and to the config's createResult callback. exit removes the view and drops the window
 * from FloatManager by the config's tag.
 */
package floatwindow2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import floatwindow.callback.FloatCallbackSet;

/**
 * One floating window: the config's view, added to the window manager as an application overlay
 * at the config's location (needs the overlay permission). Untouchable parts of the screen stay
 * with the apps under it.
 */
public class FloatWindow {
    /** Told whether the window could be added. */
    public interface AddResultListener {
        void onResult(boolean success);
    }

    private final FloatConfig config;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    public FloatWindow(Context context, FloatConfig config) {
        this.config = config;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void createWindow(AddResultListener listener) {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events and the keyboard stay with the app underneath; no layout
        // limits, so x and y may place the window partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = config.getX();
        params.y = config.getY();
        boolean success;
        try {
            windowManager.addView(config.getLayoutView(), params);
            success = true;
        } catch (RuntimeException e) {
            success = false;
        }
        // The listener is called unconditionally, so it must not be null; the config's callback
        // follows with a null message.
        listener.onResult(success);
        FloatCallbackSet callbacks = config.getFloatCallbacks();
        if (callbacks != null && callbacks.getListeners().getCreateResult() != null) {
            callbacks.getListeners().getCreateResult().invoke(success, null, config.getLayoutView());
        }
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public View getFloatingView() {
        return config.getLayoutView();
    }

    public FloatConfig getConfig() {
        return config;
    }

    /** Takes the window off the screen and out of FloatManager. */
    public void remove(boolean force) {
        exit();
    }

    public void exit() {
        // Only an attached view is removed, so exit after a failed add or a second exit does not
        // throw; the FloatManager entry is dropped either way.
        if (config.getLayoutView().isAttachedToWindow()) {
            windowManager.removeView(config.getLayoutView());
        }
        FloatManager.instance.removeFloat(config.getFloatTag());
    }

    public void setVisible(int visibility, boolean needShow) {
        config.getLayoutView().setVisibility(visibility);
    }
}
