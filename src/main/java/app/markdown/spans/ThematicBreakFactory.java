/*
 * Returns a new i_2 on every call, ignoring both the configuration and props.
 */
package app.markdown.spans;

import vj.g_2;
import vj.s_2;
import vj.u_2;

import app.textspan.i_2;

public class ThematicBreakFactory implements u_2 {
    @Override
    public Object a(g_2 configuration, s_2 props) {
        return new i_2();
    }
}
