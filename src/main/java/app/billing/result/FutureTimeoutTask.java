/*
 * Cancels a future that has neither finished nor been cancelled, interrupting it if it is running,
 * then logs a warning and runs the optional timeout callback.
 */
package app.billing.result;

import logging.BillingLogger;

import java.util.concurrent.Future;

/**
 * Cancels a still running future and then runs the optional timeout callback.
 */
public final class FutureTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable timeoutCallback;

    public FutureTimeoutTask(Future future, Runnable runnable) {
        this.future = future;
        this.timeoutCallback = runnable;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.timeoutCallback;
        // A future that is already done or cancelled is left alone and the callback is skipped, so
        // a timeout that fires after completion has no effect.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
