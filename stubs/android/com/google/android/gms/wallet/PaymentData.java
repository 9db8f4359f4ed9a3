// Stand-in for Google Pay (play-services-wallet, not served by any registry): what a completed payment sheet returns.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";

    private final String token;

    PaymentData(String token) {
        this.token = token;
    }

    /** The PaymentData of a RESULT_OK result, or null. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        return new PaymentData(data.getStringExtra(EXTRA_TOKEN));
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_TOKEN, token);
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return new PaymentMethodToken(token);
    }

    /** Always null: the app doesn't use the card's description. */
    public String getCardInfo() {
        return null;
    }

    /** Always null: the request never asks for a shipping address. */
    public String getShippingAddress() {
        return null;
    }
}
