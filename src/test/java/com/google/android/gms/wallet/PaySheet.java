package com.google.android.gms.wallet;

/** Test side only: makes the Google Pay stand-in's payment sheet come back paid with a Stripe card token. */
public final class PaySheet {
    private PaySheet() {
    }

    public static void pays(String tokenId) {
        PaymentsClient.sheetAnswer = tokenId == null ? null
                : new PaymentData("{\"id\":\"" + tokenId + "\",\"object\":\"token\"}");
    }
}
