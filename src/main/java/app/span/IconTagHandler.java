/*
 * Handles icon tags by covering the tag's text range with an IconSpan whose source is the tag's
 * src attribute. An empty tag first gets a no-break space inserted, so the span has one character
 * to cover. A missing or empty src gives a span of zero width.
 */
package app.span;

import android.widget.TextView;

import html.TagHandler;
import html.TagNode;
import html.TagOutput;

import java.util.Collection;
import java.util.Collections;

import markup.SpanContext;
import markup.SpanUtils;

public class IconTagHandler extends TagHandler {
  public final TextView textView;

  public IconTagHandler(TextView textView) {
    this.textView = textView;
  }

  @Override
  public void handleTag(SpanContext spanContext, TagOutput tagOutput, TagNode tag) {
    // May be null when the tag has no src; IconSpan.getSize then reports width 0.
    String src = (String) tag.attributes().get("src");
    IconSpan span = new IconSpan(textView, src);

    if (tag.end() > tag.start()) {
      SpanUtils.setSpans(spanContext.builder(), new Object[]{
          span
      }, tag.start(), tag.end());
    } else {
      // Empty tag: insert a no-break space to carry the span
      spanContext.builder().text().insert(tag.start(), String.valueOf('\u00A0'));
      SpanUtils.setSpans(spanContext.builder(), new Object[]{
          span
      }, tag.start(), tag.start() + 1);
    }
  }

  @Override
  public Collection<String> getTags() {
    return Collections.singleton("icon");
  }
}
