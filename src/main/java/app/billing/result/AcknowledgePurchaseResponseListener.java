package app.billing.result;

import com.android.billingclient.api.BillingResult;

/**
 * Listener to be notified when a purchase acknowledgement is complete.
 */
public interface AcknowledgePurchaseResponseListener {

    /**
     * This method is invoked when acknowledgement procedure is complete.
     *
     * @param billingResult the result of the acknowledgement.
     */
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
