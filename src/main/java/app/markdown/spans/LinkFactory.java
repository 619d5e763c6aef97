package app.markdown.spans;

import io.noties.markwon.core.spans.LinkSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;

/**
 * Each call returns a new Markwon LinkSpan built from the configuration and the props.
 */
public class LinkFactory implements SpanFactory {
    @Override
    public Object a(MarkwonConfiguration configuration, RenderProps props) {
        return new LinkSpan(configuration.g(), CoreProps.LINK_DESTINATION.require(props), configuration.d());
    }
}
