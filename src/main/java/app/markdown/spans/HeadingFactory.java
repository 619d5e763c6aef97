/*
 * Returns a new f_2 built from configuration.g() and the value wj.i_2.d reads from props.
 */
package app.markdown.spans;

import vj.g_2;
import vj.s_2;
import vj.u_2;

import app.textspan.f_2;

public class HeadingFactory implements u_2 {
    @Override
    public Object a(g_2 configuration, s_2 props) {
        return new f_2(configuration.g(), wj.i_2.d.d(props));
    }
}
