package model;

import android.graphics.Rect;

/** A launcher panel that lays itself out inside the system-bar insets the launcher hands it. */
public interface BlurProvider {
    void setInsets(Rect insets);
}
