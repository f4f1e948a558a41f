package app.billing.result;

/**
 * Params holding the product type used in a query.
 */
public final class ProductParams {

    /** Builder to create the {@link ProductParams} instance. */
    public static class Builder {

        private String productType;

        /**
         * Package-private, so callers outside this package must use newBuilder().
         */
        Builder() {}

        /** Specifies the product type that will be used in the query. */
        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Returns the instance of {@link ProductParams}.
         *
         * @throws IllegalArgumentException if the product type is not set.
         */
        public ProductParams build() {
            // Only null is rejected. The value is not compared against any list of types.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this);
        }
    }

    /** Returns a new builder instance. */
    public static Builder newBuilder() {
        return new Builder();
    }

    private final String productType;

    /**
     * Copies the type, so later builder changes do not affect this instance.
     */
    private ProductParams(Builder builder) {
        productType = builder.productType;
    }

    /**
     * Returns the type of the products.
     */
    public final String getProductType() {
        return productType;
    }
}
