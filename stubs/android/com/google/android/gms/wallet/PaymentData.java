// Stand-in for Google Pay (play-services-wallet, not served by any registry): what a completed payment sheet returns.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";
    private static final String EXTRA_CARD_INFO = "com.google.android.gms.wallet.PaymentData.cardInfo";

    private final String token;
    private final String cardInfo;

    PaymentData(String token, String cardInfo) {
        this.token = token;
        this.cardInfo = cardInfo;
    }

    /** The PaymentData of a RESULT_OK result, or null. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        return new PaymentData(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_CARD_INFO));
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_CARD_INFO, cardInfo);
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return new PaymentMethodToken(token);
    }

    /** Network and last digits of the paid card, e.g. "Visa 4242". */
    public String getCardInfo() {
        return cardInfo;
    }

    /** Always null: the request never asks for a shipping address. */
    public String getShippingAddress() {
        return null;
    }
}
