// Stand-in for the Places SDK legacy Autocomplete widget (the served Places 6.x no longer has it): only the
// members this app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

/** Holds the API key the app initialises Places with. */
public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
