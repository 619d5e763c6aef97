package app.markdown.spans;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import app.textspan.l_2;

/**
 * Each call returns a new span; the props are not read.
 */
public class CodeFactory implements SpanFactory {
    @Override
    public Object a(MarkwonConfiguration configuration, RenderProps props) {
        return new l_2(configuration.g());
    }
}
