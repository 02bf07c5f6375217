// Stand-in for the Twilio Voice SDK (see Voice): the options of an outgoing call.
package com.twilio.voice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConnectOptions {
    private final String accessToken;
    private final Map<String, String> params;

    private ConnectOptions(Builder builder) {
        this.accessToken = builder.accessToken;
        this.params = Collections.unmodifiableMap(new HashMap<>(builder.params));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final String accessToken;
        private final Map<String, String> params = new HashMap<>();

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        /** The parameters handed to the voice application (the app passes the number under "To"). */
        public Builder params(Map<String, String> params) {
            this.params.clear();
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
