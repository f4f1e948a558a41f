package app.billing.result;

/**
 * Callback invoked when an operation is complete.
 */
public interface Callback {
    /**
     * Carries no result; the call itself is the only completion signal.
     */
    void onComplete();
}
