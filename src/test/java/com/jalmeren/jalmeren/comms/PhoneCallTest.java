package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.twilio.TwilioCallActivity;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Optional;

/**
 * The provider phones the patient through the call bridge: the number is collected, the call
 * placed and hung up, and the seconds talked go back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** The sid of the call whose status the app asks its server for (the phone network's name for it). */
    private static Optional<String> polledCall() {
        return server.store().requests().stream()
                .filter(r -> r.get("path").getAsString().endsWith("getCallStatus"))
                .map(r -> JsonParser.parseString(r.get("body").getAsString()).getAsJsonObject().get("sid").getAsString())
                .findFirst();
    }

    @Test
    public void providerCallsThePatientsPhoneAndTheMinutesAreCounted() throws Exception {
        SignedIn.provider();
        SignedIn.start(DashboardActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserProfileNew patient = Visits.call(listener -> new ServiceHandler(RuntimeEnvironment.getApplication())
                .getProfileDetails(SignedIn.PATIENT_ID, listener));

        // As the encounter screen opens the call bridge: the patient's profile and the counter flag.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwilioCallActivity.class)
                .putExtra("profileData", patient).putExtra("needToUpdateUnCounter", 1);
        TwilioCallActivity screen = Robolectric.buildActivity(TwilioCallActivity.class, open).setup().get();
        EditText number = screen.findViewById(R.id.edtNumber);
        assertEquals("+15550101", number.getText().toString());
        screen.findViewById(R.id.imgCall).performClick();

        // The call screen gets a voice token and dials; it rings until the patient answers.
        TextView waiting = screen.findViewById(R.id.waiting_txt);
        Backend.await(() -> polledCall().isPresent());
        assertTrue(server.store().table("twilioTokens").find(t -> SignedIn.PROVIDER_ID.equals(t.get("identity").getAsString())).isPresent());

        // The phone network reports the call in progress (the patient picked up).
        String sid = polledCall().get();
        JsonObject status = new JsonObject();
        status.addProperty("CallStatus", "in-progress");
        status.addProperty("id", sid);
        server.store().table("twilioCalls").put(sid, status);
        TextView clock = screen.findViewById(R.id.txtCountDown);
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return clock.getText().toString().equals("0:1");
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        assertEquals("1:5", clock.getText().toString());

        screen.findViewById(R.id.end_meeting).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(66, shadowOf(screen).getResultIntent().getIntExtra("count", 0));
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("needToUpdateUnCounter", 0));
    }
}
