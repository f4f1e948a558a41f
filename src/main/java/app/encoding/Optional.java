/*
 * Serializable optional: absent returns a shared singleton and of wraps a value; the
 * package-private constructor keeps subclasses in this package.
 */
package app.encoding;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract boolean isPresent();

    Optional() {
    }

    public static Optional absent() {
        return Absent.INSTANCE;
    }

    public static Optional of(Object obj) {
        return new Present(obj);
    }
}
