package app.markdown.spans;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import app.textspan.e_2;

/**
 * Ignores both configuration and props; each call returns a new span.
 */
public class SoftBreakFactory implements SpanFactory {
    @Override
    public Object a(MarkwonConfiguration configuration, RenderProps props) {
        return new e_2();
    }
}
