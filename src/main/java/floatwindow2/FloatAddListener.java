/*
 * Adds a floating window to FloatManager's shared map, keyed by its config's tag, only when
 * creation reports success; a failed creation leaves the map unchanged.
 */
package floatwindow2;

import com.lzf.easyfloat.data.FloatConfig;

public final class FloatAddListener implements FloatWindow.AddResultListener {
    private final FloatConfig config;
    private final FloatWindow floatWindow;

    public FloatAddListener(FloatConfig config, FloatWindow floatWindow) {
        this.config = config;
        this.floatWindow = floatWindow;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            FloatManager.instance.getFloatViews().put(config.getFloatTag(), floatWindow);
        }
    }
}
