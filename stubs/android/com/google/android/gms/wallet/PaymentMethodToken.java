// Stand-in for Google Pay (play-services-wallet, not served by any registry): the gateway token of a paid card.
package com.google.android.gms.wallet;

public final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
