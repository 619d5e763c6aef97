/*
 * Callback that reports a visibility change through one boolean.
 */
package app.ui.overlay;

public interface VisibilityCallback {
    void onVisibilityChanged(final boolean b);
}
