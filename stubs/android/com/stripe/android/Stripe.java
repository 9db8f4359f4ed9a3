// Stand-in for the Stripe Android SDK (no fitting version is served): makes a card token locally, with no network.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    /** Calls back on the main thread with a new token id "tok_...". */
    public void createToken(Card card, final TokenCallback callback) {
        final Token token = new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }
}
