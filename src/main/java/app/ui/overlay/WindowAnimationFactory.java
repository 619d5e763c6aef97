/*
 * Builds the Animators that show and hide a view in a window. Each method gets the view, its
 * layout parameters, the WindowManager and the owning FloatingWindow.
 */
package app.ui.overlay;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import window.FloatingWindow;

public interface WindowAnimationFactory {
    Animator createShowAnimator(final View view, final WindowManager.LayoutParams layoutParams, final WindowManager windowManager, final FloatingWindow floatingWindow);
    Animator createHideAnimator(final View view, final WindowManager.LayoutParams layoutParams, final WindowManager windowManager, final FloatingWindow floatingWindow);
}
