/*
 * Final BaseWrapperException subclass whose only constructor passes the given cause to its
 * superclass.
 */
package app.encoding;

public final class WrappedException extends BaseWrapperException {
    public WrappedException(Throwable th) {
        super(th);
    }
}
