package app.billing.result;

import com.android.billingclient.api.BillingResult;

/**
 * Listener to the connection process of the billing client.
 */
public interface BillingClientStateListener extends com.android.billingclient.api.BillingClientStateListener {

    /**
     * Called to notify that setup is complete.
     *
     * @param billingResult The billing result of initialization.
     */
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Called to notify that connection to billing service was lost.
     */
    void onBillingServiceDisconnected();
}
