/*
 * Chooses the result type from the value wj.i_2.a reads from props: BULLET gives a b_2, and any
 * other value gives an h_2.
 */
package app.markdown.spans;

import vj.g_2;
import vj.s_2;
import vj.u_2;

import app.textspan.b_2;
import app.textspan.h_2;

public class ListItemFactory implements u_2 {
    @Override
    public Object a(g_2 configuration, s_2 props) {
        if (wj.i_2.a_2.BULLET == wj.i_2.a.d(props)) {
            return new b_2(configuration.g(), wj.i_2.b.d(props));
        }

        // Any value other than BULLET lands here, including one that d returns as null, and also
        // passes the wj.i_2.c value.
        return new h_2(configuration.g(), wj.i_2.c.d(props), wj.i_2.b.d(props));
    }
}
