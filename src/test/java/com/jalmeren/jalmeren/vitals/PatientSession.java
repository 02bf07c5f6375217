package com.jalmeren.jalmeren.vitals;

import android.content.Context;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the seeded patient signed in, stored the way EmailSigninActivity stores a sign-in,
 * with the app's base URLs on the backend stand-in.
 */
final class PatientSession {
    static final String USER_ID = "1001";
    static final String USER_NAME = "patient@clinic.example";
    static final String PASSWORD = "Patient#2024";
    static final String CLINIC_ID = "100344";

    private PatientSession() {
    }

    static BackendStub signIn() throws Exception {
        BackendStub server = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Engine (the app's sign-out path), built while the server property is set.
        Engine engine = Engine.getInstance().getNewInstance();
        engine.clearPreferences(context, false);
        engine.clinicId = CLINIC_ID;
        engine.storePreferences(context, "clinicID", CLINIC_ID);
        Backend.storeSignIn(engine, USER_ID, USER_NAME, PASSWORD);
        return server;
    }
}
