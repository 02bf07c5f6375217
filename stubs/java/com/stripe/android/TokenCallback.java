// Stand-in for the Stripe Android SDK (the payment service is not rebuilt): only the members this app calls.
package com.stripe.android;

import com.stripe.android.model.Token;

/** Result of Stripe.createToken. */
public interface TokenCallback {

    void onError(Exception error);

    void onSuccess(Token token);
}
