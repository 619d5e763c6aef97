package ui.image.loader;

/**
 * Taps on rendered markdown: a long press, a tapped image (its address), a tapped link (its address).
 */
public interface ImageLoadListener {
    void onLoadCleared();

    void onLoadFailed(String url);

    void onLoadStarted(String url);
}
