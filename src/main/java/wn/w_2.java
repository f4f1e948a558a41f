/*
 * Factory for pn.i_2 objects built as v_2 with date patterns. create returns the single instance
 * made in the constructor. newInstance builds a fresh one from the
 * "http.protocol.cookie-datepatterns" parameter.
 */
package wn;

import java.util.Collection;

@Deprecated
public class w_2 implements pn.j_2, pn.k_2 {

    private final pn.i_2 a;

    public w_2(final String[] datepatterns) {
        super();
        this.a = new v_2(datepatterns);
    }

    @Override
    public pn.i_2 create(final do_.e_2 context) {
        return this.a;
    }

    @Override
    public pn.i_2 newInstance(final bo.e_2 params) {
        // Null params yield a default v_2. When the pattern parameter is absent, v_2 receives null
        // patterns.
        if (params != null) {
            final Collection<?> patternparam = (Collection<?>)
                params.getParameter("http.protocol.cookie-datepatterns");
            final String[] patterns = patternparam != null ? patternparam.toArray(
                new String[patternparam.size()]) : null;
            return new v_2(patterns);
        } else {
            return new v_2();
        }
    }

    public w_2() {
        this(null);
    }

}
