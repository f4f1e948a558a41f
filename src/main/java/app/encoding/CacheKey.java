/*
 * Final class that overrides equals and hashCode and declares no fields.
 */
package app.encoding;

public final class CacheKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
