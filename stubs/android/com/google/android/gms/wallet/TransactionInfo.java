
package com.google.android.gms.wallet;

public final class TransactionInfo {

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters drop their values, unlike Google Pay's builder.
     */
    public static final class Builder {

        public Builder setTotalPriceStatus(int status) {
            return this;
        }

        public Builder setTotalPrice(String price) {
            return this;
        }

        public Builder setCurrencyCode(String code) {
            return this;
        }

        public TransactionInfo build() {
            return new TransactionInfo();
        }
    }
}
