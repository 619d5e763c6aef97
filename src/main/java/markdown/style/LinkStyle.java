package markdown.style;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

/**
 * Styling for links.
 */
public class LinkStyle {

  public int fontSize;
  public int lineHeight;
  /**
   * underlined and lineHeight have no setter; they change only through their public fields.
   */
  public boolean underlined;//是否有下划线
  public boolean enabled;//是否启用
  public String label;//标题

  /**
   * underlined starts false, fontSize and lineHeight at 0, and label at null.
   */
  public LinkStyle() {
    enabled = true;
  }

  @MainThread
  @NonNull
  public static LinkStyle create() {
    return new LinkStyle();
  }

  @Px
  public int getFontSize() {
    return fontSize;
  }

  @NonNull
  @MainThread
  public LinkStyle setFontSize(@Px int fontSize) {
    // Stored as given, with no clamping.
    this.fontSize = fontSize;
    return this;
  }

  @NonNull
  @MainThread
  public LinkStyle setLabel(String label) {
    // Null is accepted, matching the @Nullable getter.
    this.label = label;
    return this;
  }

  @Nullable
  @MainThread
  public String getLabel() {
    return label;
  }

  /**
   * A boolean indicating whether the text range is underlined; {@code false} by default.
   */
  public boolean isUnderlined() {
    return underlined;
  }

  @Px
  public int getLineHeight() {
    return lineHeight;
  }

  /**
   * @see #isEnabled
   */
  @NonNull
  @MainThread
  public LinkStyle setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  /**
   * A boolean indicating whether the link is enabled; {@code true} by default.
   */
  public boolean isEnabled() {
    return enabled;
  }
}
