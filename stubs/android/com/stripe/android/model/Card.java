// Stand-in for the Stripe Android SDK (no fitting version is served): the card typed into CardMultilineWidget.
package com.stripe.android.model;

public class Card {

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
    }
}
