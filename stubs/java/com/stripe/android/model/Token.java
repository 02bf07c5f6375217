// Stand-in for the Stripe Android SDK (the payment service is not rebuilt): only the members this app calls.
package com.stripe.android.model;

/** A card token: the id the app sends to its server instead of the card details. */
public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
