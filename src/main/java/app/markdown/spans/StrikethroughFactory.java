/*
 * Returns a new d_2 built from the configuration's g() value and ignores props.
 */
package app.markdown.spans;

import vj.g_2;
import vj.s_2;
import vj.u_2;

import app.textspan.d_2;

public class StrikethroughFactory implements u_2 {
    @Override
    public Object a(g_2 configuration, s_2 props) {
        return new d_2(configuration.g());
    }
}
