package app.billing.result;

/**
 * Params holding the purchase token of a purchase to be acknowledged.
 */
public final class AcknowledgePurchaseParams {

    /**
     * Builder to create a {@link AcknowledgePurchaseParams} instance.
     */
    public static final class Builder {

        private String mPurchaseToken;

        private Builder() {}

        /**
         * Returns the builder instance with provided purchase token.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * Returns an instance of {@link AcknowledgePurchaseParams}.
         */
        public AcknowledgePurchaseParams build() {
            // Only null is rejected. Each build copies the current token, so one builder can
            // produce several instances.
            if (mPurchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // Setting a new token on the builder afterwards leaves this instance unchanged.
            AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
            acknowledgePurchaseParams.mPurchaseToken = mPurchaseToken;
            return acknowledgePurchaseParams;
        }
    }

    /**
     * Returns a new builder instance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Instances come only from Builder.build(), so getPurchaseToken() never returns null.
     */
    private AcknowledgePurchaseParams() {}

    private String mPurchaseToken;

    /**
     * Returns the token that identifies the purchase to be acknowledged.
     */
    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
