package app.billing.result;

import com.android.billingclient.api.BillingResult;

/**
 * Listener to be notified when a consumption is complete.
 */
public interface ConsumeResponseListener {

    /**
     * This method is invoked when consumption procedure is complete.
     *
     * @param billingResult the result of the consumption.
     * @param purchaseToken The token that was requested to be consumed.
     */
    void onConsumeResponse(BillingResult billingResult,
                                    String purchaseToken);
}
