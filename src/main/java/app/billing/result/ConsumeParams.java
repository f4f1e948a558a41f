package app.billing.result;

/**
 * Params holding the purchase token of a purchase to be consumed.
 */
public final class ConsumeParams {

    /**
     * Builder to create a {@link ConsumeParams} instance.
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
         * Returns an instance of {@link ConsumeParams}.
         */
        public ConsumeParams build() {
            // Only null is rejected. The builder can be reused, because each build copies the
            // current token into a new instance.
            if (mPurchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // Later setter calls on this builder do not change instances that were already built.
            ConsumeParams consumeParams = new ConsumeParams();
            consumeParams.mPurchaseToken = mPurchaseToken;
            return consumeParams;
        }
    }

    /**
     * Returns a new builder instance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Instances come only from Builder.build(), so the token is never null.
     */
    private ConsumeParams() {}

    private String mPurchaseToken;

    /**
     * Returns the token that identifies the purchase to be consumed.
     */
    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
