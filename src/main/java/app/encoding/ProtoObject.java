/*
 * Equality helper: the same reference or two nulls give true, a null left side otherwise false,
 * and equals decides the rest.
 */
package app.encoding;

public final class ProtoObject extends ProtoBase {
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }
}
