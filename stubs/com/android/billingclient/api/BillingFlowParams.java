/* Stand-in for the Play billing library (not served here): see BillingClient. */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private String sku;

    String getSku() {
        return sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        /**
         * setType drops its argument here, unlike the billing library's builder, which keeps it.
         */
        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
