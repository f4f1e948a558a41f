package app.billing.result;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Listener to be notified when a product details query is complete.
 */
public interface ProductDetailsResponseListener {

    /**
     * Returns the product details.
     *
     * @param billingResult the result of the query.
     * @param productDetailsList A list of {@link ProductDetails} objects with its properties.
     */
    void onProductDetailsResponse(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList);
}
