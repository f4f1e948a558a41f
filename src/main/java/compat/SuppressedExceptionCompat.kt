package compat

/*
 * Adds the given exception to the suppressed exceptions of the cause.
 */
open class SuppressedExceptionCompat: ThrowableBase() {
    /**
     * Records exception on cause itself; nothing is wrapped or returned.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
