package com.jalmeren.jalmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program: the backend stand-in with its seed data, then the launcher activity of the
 * manifest, and follows the screens a first-time user opens: the splash, the onboarding, the
 * clinic's activation code and the registration it opens, then (back on the onboarding) the
 * sign-in with the seed patient, the home screen and the profile. Each screen is saved as a PNG
 * in target/screens/ and its name is printed.
 *
 *     mvn -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class ProgramStart {

    private final File screens = new File("target/screens");
    private final List<String> saved = new ArrayList<>();

    @Test
    public void startTheProgram() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        startContentProviders(app);
        screens.mkdirs();

        // The launcher: what the home screen of the device starts.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = start(launcher);
        save("splash", splash);

        // No one is signed in: after its pause the splash opens the onboarding.
        idle(2000);
        Activity onboarding = start(next(splash));
        Backend.await(() -> Engine.getInstance().languagesList != null);
        idle(0);
        save("onboarding", onboarding);

        // Get started: the clinic asks for its activation code, which opens the registration.
        onboarding.findViewById(R.id.btnGetStarted).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtActivationCode) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edtActivationCode)).setText("JALME-2024");
        save("activation-code", codeDialog);
        codeDialog.findViewById(R.id.btnOk).performClick();
        Activity registration = start(next(onboarding));
        assertTrue(registration instanceof HiDocRegistrationActivity);
        awaitIdle();
        save("registration", registration);

        // A member signs in instead: back on the onboarding, "Already a member".
        Activity again = start(new Intent(app, OemMainActivity.class));
        Backend.await(() -> Engine.getInstance().languagesList != null);
        again.findViewById(R.id.btnLogin).performClick();
        Activity signIn = start(next(again));
        assertTrue(signIn instanceof EmailSigninActivity);
        ((EditText) signIn.findViewById(R.id.username)).setText("patient@clinic.example");
        ((EditText) signIn.findViewById(R.id.password)).setText("Patient#2024");
        save("sign-in", signIn);
        signIn.findViewById(R.id.signin).performClick();

        // The signed-in entry hands over to the splash, which loads the profile and the clinic.
        Activity main = start(next(signIn));
        Activity signedInSplash = start(next(main));
        Activity home = start(next(signedInSplash));
        assertTrue(home instanceof HomePage);
        awaitIdle();
        save("home", home);

        Activity profile = start(new Intent(home, NewProfileActivity.class).putExtra("profileImageUrl", ""));
        Backend.await(() -> "Pat".contentEquals(((EditText) profile.findViewById(R.id.firstName)).getText()));
        save("profile", profile);

        for (String name : saved) {
            System.out.println("screen: " + name);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        if (!controller.get().isFinishing()) {
            controller.windowFocusChanged(true);
        }
        return controller.get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the screen's pending answers arrive (loading indicators close when they do). */
    private static void awaitIdle() throws InterruptedException {
        Backend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                && dialog instanceof com.jalmeren.jalmeren.widgets.CustomProgressDialog));
    }

    /** A device creates the manifest's content providers at start; Robolectric when first used. */
    private static void startContentProviders(Context app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    private void save(String name, Activity screen) throws IOException {
        save(name, screen.getWindow().getDecorView());
    }

    private void save(String name, Dialog dialog) throws IOException {
        save(name, dialog.getWindow().getDecorView());
    }

    private void save(String name, View view) throws IOException {
        idle(0);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            View root = view.getRootView();
            int width = root.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String file = String.format("%02d-%s.png", saved.size() + 1, name);
        try (FileOutputStream out = new FileOutputStream(new File(screens, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        saved.add(file);
    }
}
