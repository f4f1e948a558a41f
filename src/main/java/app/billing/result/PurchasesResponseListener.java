package app.billing.result;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener to be notified when a purchases query is complete.
 */
public interface PurchasesResponseListener {

    /**
     * Returns the purchase results from a query of past purchases.
     *
     * @param billingResult the result of the query.
     * @param list A purchase list of the requested goods.
     */
    void onQueryPurchasesResponse(
            BillingResult billingResult, List<Purchase> list);
}
