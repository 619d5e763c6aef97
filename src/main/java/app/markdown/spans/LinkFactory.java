/*
 * Creates a Markwon LinkSpan from configuration.g(), the value wj.i_2.e reads from props, and
 * configuration.d().
 */
package app.markdown.spans;

import io.noties.markwon.core.spans.LinkSpan;

import vj.g_2;
import vj.s_2;
import vj.u_2;

public class LinkFactory implements u_2 {
    @Override
    public Object a(g_2 configuration, s_2 props) {
        return new LinkSpan(configuration.g(), wj.i_2.e.d(props), configuration.d());
    }
}
