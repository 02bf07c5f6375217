package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/** The seeded provider's stored sign-in, the dashboard opened from it, and the patient's own calls. */
final class ProviderSession {
    static final String PROVIDER_ID = "1002";
    static final String PROVIDER_NAME = "provider@clinic.example";
    static final String PATIENT_ID = "1001";
    static final String PATIENT_NAME = "patient@clinic.example";
    static final String CLINIC_ID = "100344";

    private ProviderSession() {
    }

    static BackendStub server() throws Exception {
        return Backend.start();
    }

    /** What EmailSigninActivity stores after the provider signs in. */
    static void storeSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        Engine engine = Engine.getInstance();
        engine.clearPreferences(context, false);
        engine.storePreferences(context, "loginUserId", PROVIDER_ID);
        engine.storePreferences(context, "user_iD", PROVIDER_ID);
        engine.storePreferences(context, "loginUserName", PROVIDER_NAME);
        engine.storePreferences(context, "user_passWord", "Provider#2024");
        engine.storePreferences(context, "logged", true);
    }

    /** Runs SplashActivity on the stored sign-in (profile and clinic loaded) and returns the intent it starts. */
    static Intent splashIntent() throws InterruptedException {
        storeSignIn();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = awaitStarted(splash.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The dashboard, started with the intent SplashActivity gives it. */
    static ActivityController<DashboardActivity> dashboard() throws InterruptedException {
        return Robolectric.buildActivity(DashboardActivity.class, splashIntent()).setup();
    }

    /** The next screen of the app started, once one is (permission requests and other implicit intents are passed over). */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        Backend.await(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Opens the screen an intent names, as the app would, and runs it to resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The showing dialog that holds the view, once one does. */
    static android.app.Dialog awaitDialogWith(int viewId) throws InterruptedException {
        android.app.Dialog[] found = new android.app.Dialog[1];
        Backend.await(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The patient's own Encounters/Add, as the patient app sends it; answers the new encounter's id. */
    static String patientAddsEncounter(int type, int status, String assessmentName) throws InterruptedException {
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(PATIENT_ID);
        encounter.setClinicID(CLINIC_ID);
        encounter.setPatientID(PATIENT_NAME);
        encounter.setMrnID(PATIENT_NAME);
        encounter.setAssessmentName(assessmentName);
        encounter.setAssessment(assessmentName);
        encounter.setConfig(assessmentName);
        encounter.setCreated("" + System.currentTimeMillis());
        encounter.setProcessed("" + System.currentTimeMillis());
        encounter.setDiagnosis("");
        encounter.setTreatment("");
        encounter.setInterview("");
        encounter.setAttendingProviderID("");
        encounter.setProviderID("");
        encounter.setExtraData("{\"firstName\":\"Pat\",\"lastName\":\"Example\",\"gender\":\"0\",\"dob\":\"1990-04-12\","
                + "\"state\":\"IL\",\"oemID\":100,\"clinicId\":\"" + CLINIC_ID + "\"}");
        encounter.setType(type);
        encounter.setStatus(status);
        encounter.setState(status);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).addEncounter(encounter, listener(answer));
        Backend.await(() -> answer.get() != null);
        assertEquals(AssessDocUpdateSuccess.class, answer.get().getClass());
        return ((AssessDocUpdateSuccess) answer.get()).getEncounterID();
    }

    static JsonObject encounter(String encounterID) throws Exception {
        return server().store().table("encounters").get(encounterID);
    }

    /** A listener that keeps the answer, or the failure text. */
    static DataListener<Object> listener(AtomicReference<Object> answer) {
        return new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.set("failed: " + errorMsg);
            }
        };
    }
}
