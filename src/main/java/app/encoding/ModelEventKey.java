/*
 * Class with no fields that declares its own equals and hashCode.
 */
package app.encoding;

public final class ModelEventKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
