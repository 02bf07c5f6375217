package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.utils.Engine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the session as EmailSigninActivity stores it after a successful sign-in, and the
 * app's start from there (SplashActivity loads the profile and the clinic and opens the next screen).
 */
public final class SignedIn {
    public static final String PATIENT_ID = "1001";
    public static final String PATIENT = "patient@clinic.example";
    public static final String PROVIDER_ID = "1002";
    public static final String PROVIDER = "provider@clinic.example";
    public static final String CLINIC_ID = "100344";

    private SignedIn() {
    }

    /** Stores the patient's sign-in (the seed's patient 1001). */
    public static void patient() {
        store(PATIENT_ID, PATIENT, "Patient#2024");
    }

    /** Stores the provider's sign-in (the seed's provider 1002). */
    public static void provider() {
        store(PROVIDER_ID, PROVIDER, "Provider#2024");
    }

    private static void store(String userId, String userName, String password) {
        freshProcess();
        Context context = RuntimeEnvironment.getApplication();
        Engine engine = Engine.getInstance().getNewInstance();
        engine.clearPreferences(context, false);
        Backend.storeSignIn(engine, userId, userName, password);
        engine.storePreferences(context, "sendDeviceToken", true);
        engine.storePreferences(context, "userUsageTimestamp", (System.currentTimeMillis() - 300000) + "");
    }

    /**
     * Frames wait for the clock (see {@link #await}), so a screen with endless animations (the
     * ringing halo) can be idled.
     */
    public static void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Backend.await, and while frames are held each round also lets one frame pass, so layout
     * and animations go on as the clock advances.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        if (!ShadowChoreographer.isPaused()) {
            Backend.await(condition);
            return;
        }
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            return condition.getAsBoolean();
        });
    }

    /** The device's media player plays the app's sounds (ring tones, alarms) as on a phone. */
    public static void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A three-second sound: its end is an event at 3 s, so a looping ring waits for the clock.
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(3000, 0);
            sound.scheduleEventAtOffset(3000, (player, shadow) -> { });
            return sound;
        });
    }

    /**
     * The app's process starts afresh: no screen of it is visible (its static visibility flags are
     * what a new process has, whatever an earlier test of the run left open).
     */
    public static void freshProcess() {
        ActivityIsOn.activityPaused();
        ActivityIsOn.messageactivityPaused();
        ActivityIsOn.messageBeforeActivityPaused();
        ActivityIsOn.setNotificationActivityVisible(false);
        ActivityIsOn.setVideoCallActivityVisible(false);
        ActivityIsOn.setDashboardFragmentVisible(false);
        ActivityIsOn.setVisitsActivityVisible(false);
        ActivityIsOn.clearChatMessages();
    }

    /** As {@link #start}, keeping the controller of the screen the app opened. */
    public static <T extends Activity> ActivityController<T> startController(Class<T> expected) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return controller(expected);
    }

    /** Starts the app (SplashActivity) and builds the screen it opens, which must be of the given class. */
    public static <T extends Activity> T start(Class<T> expected) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(expected);
    }

    /** Builds (create, start, resume, visible) the activity the app started last, checking its class. */
    public static <T extends Activity> T open(Class<T> expected) throws InterruptedException {
        return controller(expected).get();
    }

    /** As {@link #open}, keeping the activity's controller to drive its later lifecycle. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> expected) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The next activity the app started, waiting for it while the backend answers. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
