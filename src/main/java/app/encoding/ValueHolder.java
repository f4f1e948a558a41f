/*
 * Final class whose equals and hashCode both end in throw null.
 */
package app.encoding;

public final class ValueHolder {
    public final boolean equals(Object obj) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
