package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.time.Duration;

/** Test helper: starts screens as the app starts them and follows the screens they open. */
final class Screens {
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new test starts with no session kept in the Engine singleton from an earlier test. */
    static void freshSession() throws Exception {
        Field instance = Engine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Backend.start();
        startContentProviders();
        // The user allowed what the app asks for at first use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * A device creates the manifest's content providers when the app starts; Robolectric only
     * when one is first resolved. Picasso takes its context from its provider.
     */
    static void startContentProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /** Stores the login the way a sign-in leaves it. */
    static void storedLogin(String userId, String userName) {
        Engine engine = Engine.getInstance();
        engine.storePreferences(app(), "loginUserId", userId);
        engine.storePreferences(app(), "user_iD", userId);
        engine.storePreferences(app(), "loginUserName", userName);
        engine.storePreferences(app(), "logged", true);
    }

    /**
     * A patient account of the seed clinic of the test's own (the backend is shared by the tests):
     * returns its user id.
     */
    static String newPatient(String userName, String password) throws Exception {
        BackendStub server = Backend.start();
        String name = userName;
        for (int n = 2; AccountRoutes.findAccount(server.store(), name).isPresent(); n++) {
            name = userName.replace("@", "." + n + "@");
        }
        JsonObject account = AccountRoutes.createAccount(server.store(), null, name, name, password);
        String userID = Json.str(account, "userID");
        ProfileRoutes.applyChanges(server.store(), userID, Json.object("firstName", "Sam", "lastName", "Tester",
                "providerStatus", "P", "clinicID", "100344", "oemID", "100", "state", "IL", "country", "United States",
                "dob", "1992-03-04", "gender", "1"));
        return userID;
    }

    static String userName(String userID) throws Exception {
        return Json.str(account(userID), "username");
    }

    static JsonObject account(String userID) throws Exception {
        return Backend.start().store().table(AccountRoutes.USERS).get(userID);
    }

    /** Signs in on the sign-in screen and follows the app to the screen the splash opens. */
    static Activity signInToHome(String userName, String password) throws Exception {
        Activity signIn = start(EmailSigninActivity.class, new Intent());
        ((EditText) signIn.findViewById(R.id.username)).setText(userName);
        ((EditText) signIn.findViewById(R.id.password)).setText(password);
        signIn.findViewById(R.id.signin).performClick();
        Activity main = follow(signIn);
        Activity splash = follow(main);
        return follow(splash);
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        intent.setClass(app(), screen);
        return inFront(Robolectric.buildActivity(screen, intent));
    }

    /** Starts the screen an intent names (as the system would). */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return inFront(Robolectric.buildActivity(screen, intent));
    }

    /** Runs the screen up to resumed and gives its window the focus, as the front screen has. */
    private static <A extends Activity> A inFront(ActivityController<A> controller) {
        controller.setup();
        if (!controller.get().isFinishing()) {
            controller.windowFocusChanged(true);
        }
        return controller.get();
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent next(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static Activity follow(Activity from) throws Exception {
        return start(next(from));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until no loading indicator (Engine.showLoading) is on screen. */
    static void awaitLoaded() throws InterruptedException {
        Backend.await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof CustomProgressDialog && dialog.isShowing()));
    }

    /** The text of the newest message box (Engine.iosLikeAlert and the like) on screen, or null. */
    static String alertText() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            TextView content = dialog.isShowing() ? dialog.findViewById(R.id.tvalertcontent) : null;
            if (content != null) {
                return content.getText().toString();
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
