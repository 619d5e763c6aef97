package app.selronia;

import android.graphics.Bitmap;
import android.view.View;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

/**
 * Provides a blurred background bitmap to BlurEffectView instances.
 */
public interface BlurEffectTarget {

    /**
     * Returns the blurred background bitmap.
     */
    Bitmap getBlurredBitmap();

    /**
     * Attach a BlurEffectView to this target.
     *
     * @param view Target BlurEffectView
     */
    void attachBlurEffect(BlurEffectView view);

    /**
     * Detach a BlurEffectView from this target.
     *
     * @param view BlurEffectView to detach
     */
    void detachBlurEffect(BlurEffectView view);

    /**
     * Return the root view of this target.
     *
     * @return Target's root view
     */
    View getProviderRootView();
}
