package app.markdown.spans;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import app.textspan.f_2;
import io.noties.markwon.core.CoreProps;

/**
 * Each call returns a new span, built from the configuration and the props.
 */
public class HeadingFactory implements SpanFactory {
    @Override
    public Object a(MarkwonConfiguration configuration, RenderProps props) {
        return new f_2(configuration.g(), CoreProps.HEADING_LEVEL.require(props));
    }
}
