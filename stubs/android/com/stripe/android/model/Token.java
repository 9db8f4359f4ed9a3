// Stand-in for the Stripe Android SDK (no fitting version is served): a card token, known by its id.
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    /** Parses a token JSON such as {"id":"tok_...","object":"token",...}; null if it has no id. */
    public static Token fromString(String json) {
        try {
            return new Token(new JSONObject(json).getString("id"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }
}
