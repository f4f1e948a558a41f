/*
 * Immutable pair of a BillingResult and a raw purchase list; both references are kept exactly as
 * passed, so a null list stays null.
 */
package app.billing.result;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {
    private final List purchasesList;
    private final BillingResult billingResult;

    public PurchasesResult(BillingResult billingResult, List list) {
        this.purchasesList = list;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchasesList() {
        return this.purchasesList;
    }
}
