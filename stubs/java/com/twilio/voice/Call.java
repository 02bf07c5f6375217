// Stand-in for the Twilio Voice SDK (see Voice): one outgoing call. Its sid names it at the voice
// service (whose status the app asks its own server for); mute and hold are kept on the call.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.function.Consumer;

public class Call {

    public enum State {
        CONNECTING, RINGING, CONNECTED, DISCONNECTED
    }

    /** What the SDK reports about a call, on the main thread. */
    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final ConnectOptions options;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String sid;
    private volatile State state = State.CONNECTING;
    private volatile boolean muted;
    private volatile boolean onHold;

    Call(ConnectOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
        StringBuilder id = new StringBuilder("CA");
        for (int i = 0; i < 16; i++) {
            id.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        this.sid = id.toString();
    }

    /** Checks the token and the number, then rings and connects to the voice service. */
    void place() {
        String token = options.getAccessToken();
        if (TextUtils.isEmpty(token) || token.split("\\.").length != 3) {
            fail(new CallException(CallException.EXCEPTION_INVALID_ACCESS_TOKEN, "Invalid Access Token"));
            return;
        }
        if (TextUtils.isEmpty(options.getParams().get("To"))) {
            fail(new CallException(CallException.EXCEPTION_MALFORMED_REQUEST, "Malformed request"));
            return;
        }
        report(l -> {
            if (state == State.CONNECTING) {
                state = State.RINGING;
                l.onRinging(this);
            }
        });
        report(l -> {
            if (state == State.RINGING) {
                state = State.CONNECTED;
                l.onConnected(this);
            }
        });
    }

    private void fail(CallException exception) {
        state = State.DISCONNECTED;
        report(l -> l.onConnectFailure(this, exception));
    }

    private void report(Consumer<Listener> event) {
        main.post(() -> event.accept(listener));
    }

    public String getSid() {
        return sid;
    }

    public String getTo() {
        return options.getParams().get("To");
    }

    public State getState() {
        return state;
    }

    public synchronized void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public synchronized void hold(boolean hold) {
        onHold = hold;
    }

    public boolean isOnHold() {
        return onHold;
    }

    /** Hangs up; the listener hears onDisconnected once. */
    public synchronized void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        report(l -> l.onDisconnected(this, null));
    }
}
