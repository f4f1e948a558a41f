package app.billing.result;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener to be notified when purchases have been updated.
 */
public interface PurchasesUpdatedListener extends com.android.billingclient.api.PurchasesUpdatedListener {
    /**
     * Invoked whenever the purchases have been updated.
     *
     * @param billingResult the result of the update.
     * @param purchases List of updated purchases if present.
     */
    void onPurchasesUpdated(
            BillingResult billingResult, List<Purchase> purchases);
}
