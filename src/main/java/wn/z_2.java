/*
 * Factory for pn.i_2 objects built as y_2 with date patterns and a one-header flag. create always
 * returns the instance made in the constructor. newInstance builds a fresh one from
 * "http.protocol.cookie-datepatterns" and "http.protocol.single-cookie-header".
 */
package wn;

import java.util.Collection;

@Deprecated
public class z_2 implements pn.j_2, pn.k_2 {

    private final pn.i_2 a;

    public z_2(final String[] datepatterns, boolean oneHeader) {
        super();
        this.a = new y_2(datepatterns, oneHeader);
    }

    @Override
    public pn.i_2 create(final do_.e_2 context) {
        return this.a;
    }

    @Override
    public pn.i_2 newInstance(final bo.e_2 params) {
        if (params != null) {
            final Collection<?> patternparam = (Collection<?>)
                params.getParameter("http.protocol.cookie-datepatterns");
            final String[] patterns = patternparam != null ? patternparam.toArray(
                new String[patternparam.size()]) : null;
            // When the single-header parameter is unset it defaults to false, which matches the
            // no-argument constructor.
            final boolean singleHeader = params.getBooleanParameter("http.protocol.single-cookie-header", false);
            return new y_2(patterns, singleHeader);
        } else {
            return new y_2();
        }
    }

    public z_2() {
        this(null, false);
    }

}
