/*
 * A ReplacementSpan that draws an icon from iconSource in place of its text, sized from the
 * paint's font metrics. getSize measures the span and starts loading. Until the drawable exists,
 * it reserves a square of one line height and draw paints nothing. Once the drawable exists, the
 * span takes the drawable's width. When the TextView detaches, the span drops its load callback
 * and unregisters itself.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import icon.DrawableLoader;
import icon.DrawableRef;
import icon.TextViewCallback;

public class IconSpan extends ReplacementSpan implements View.OnAttachStateChangeListener {
  public final TextView textView;
  public final String iconSource;
  public DrawableRef iconDrawable;
  public float iconHeight;
  public TextViewCallback iconCallback;

  public IconSpan(TextView textView, String iconSource) {
    this.textView = textView;
    this.iconSource = iconSource;

    textView.addOnAttachStateChangeListener(this);
  }

  public final void loadIcon(int size) {
    iconDrawable = DrawableLoader.obtain(iconSource, size, size, false);

    // Not ready yet: load it and refresh the text view when done
    if (iconDrawable.getDrawable() == null) {
      if (iconCallback == null) {
        iconCallback = new TextViewCallback(textView);
      }

      iconDrawable.load(textView.getContext(), iconCallback);
    }
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    if (iconDrawable != null && iconDrawable.getDrawable() != null) {
      canvas.save();
      // Lifts the icon above baseline y by the smaller of iconHeight and the drawable's height, so
      // a drawable taller than iconHeight extends below the baseline.
      canvas.translate(x, y - Math.min(iconHeight, iconDrawable.getDrawable().getBounds().height()));
      iconDrawable.getDrawable().draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
    if (TextUtils.isEmpty(iconSource)) {
      return 0;
    }

    // Line height rounded to the nearest int. For example, ascent -28.3 and descent 7.9 give (int)
    // 36.7 = 36, and iconHeight becomes 32.
    int size = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent + 0.5f);
    iconHeight = size * 0.8888889f;

    // Runs on every measure and obtains the drawable again for the current size.
    loadIcon(size);

    if (iconDrawable.getDrawable() != null) {
      return iconDrawable.getDrawable().getBounds().width();
    } else {
      return size;
    }
  }

  @Override public void onViewAttachedToWindow(View view) {

  }

  /**
   * The listener is removed here, so a later reattach to a window no longer reaches this span.
   */
  @Override public void onViewDetachedFromWindow(View view) {
    if (iconDrawable != null)
      iconDrawable.removeCallback(iconCallback);

    textView.removeOnAttachStateChangeListener(this);
  }
}
