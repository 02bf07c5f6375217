// Stand-in for the Stripe Android SDK: the payment service is not rebuilt. Cards are not tokenised or charged:
// createToken reports onError, unless a test has switched tokenising on with setTokenizingEnabledForTests(true);
// then it answers with a Token with a fresh random id.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    private static volatile boolean tokenizingEnabled = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests: whether createToken answers with a token (true) or with an error (false, the default). */
    public static void setTokenizingEnabledForTests(boolean enabled) {
        tokenizingEnabled = enabled;
    }

    /** Answers on the main thread: an error (card not tokenised), or a token when switched on for a test. */
    public void createToken(Card card, TokenCallback callback) {
        boolean enabled = tokenizingEnabled;
        mainHandler.post(() -> {
            if (card == null) {
                callback.onError(new IllegalArgumentException("Required Parameter: 'card' is required to create a token"));
            } else if (!enabled) {
                callback.onError(new IllegalStateException("Card not tokenised: no payment service is available"));
            } else {
                callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "")));
            }
        });
    }
}
