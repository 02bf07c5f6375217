package com.jalmeren.jalmeren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helper: runs the backend stand-in with its seed and points the app's base URLs at it. */
public final class Backend {
    private static BackendStub server;

    static {
        // Retrofit picks its platform once, by the VM's name. Picked as on a device ("Dalvik"), the
        // answers of calls the app enqueues straight on Retrofit arrive on the main thread.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private Backend() {
    }

    public static synchronized BackendStub start() throws Exception {
        if (server == null) {
            // Retrofit and OkHttp pick their Android behaviour (answers delivered on the main
            // thread) from this property, as on the device.
            System.setProperty("java.vm.name", "Dalvik");
            server = BackendStub.start(0, true);
            System.setProperty("jalmeren.server", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Stores a sign-in the way EmailSigninActivity leaves it: the user in the engine and in the "user"
     * preferences (the password only where one is given).
     */
    public static void storeSignIn(Engine engine, String userId, String userName, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts; Robolectric
        // only when one is asked for. Picasso's provider gives Picasso its context.
        context.getContentResolver().acquireContentProviderClient(context.getPackageName() + ".com.squareup.picasso").close();
        engine.user_iD = userId;
        engine.loginUserId = userName;
        engine.email = userName;
        engine.storePreferences(context, "loginUserId", userId);
        engine.storePreferences(context, "user_iD", userId);
        engine.storePreferences(context, "loginUserName", userName);
        if (password != null) {
            engine.storePreferences(context, "user_passWord", password);
        }
        engine.storePreferences(context, "logged", true);
    }
}
