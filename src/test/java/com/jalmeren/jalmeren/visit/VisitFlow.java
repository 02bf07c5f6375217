package com.jalmeren.jalmeren.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Store;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper: the signed-in patient's session and the moves a user makes between the visit screens. */
public final class VisitFlow {

    static final String PATIENT_ID = "1001";
    static final String PATIENT = "patient@clinic.example";
    static final String CLINIC = "100344";
    /** A phone's screen, for tests that look at what a user sees (with NATIVE graphics). */
    public static final String PHONE = "w411dp-h820dp-mdpi";

    private VisitFlow() {
    }

    /** Types a card into the card form: its number, then the expiry and security code of its second row. */
    public static void enterCard(CreditCardForm form, String number, String expiry, String code) {
        ((EditText) form.getChildAt(0)).setText(number);
        LinearLayout row = (LinearLayout) form.getChildAt(1);
        ((EditText) row.getChildAt(0)).setText(expiry);
        ((EditText) row.getChildAt(1)).setText(code);
    }

    static BackendStub server() throws Exception {
        return Backend.start();
    }

    /** What the backend stand-in keeps. */
    static Store store() {
        try {
            return Backend.start().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the session the way EmailSigninActivity does after a successful sign-in, then lets
     * SplashActivity load the profile and clinic and opens the patient home it leads to.
     */
    static HomePage signInToHome() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Engine engine = Engine.getInstance();
        engine.clearPreferences(app, false);
        Backend.storeSignIn(engine, PATIENT_ID, PATIENT, "Patient#2024");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = next(splash);
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        return start(home);
    }

    /** Starts the activity an intent names, with that intent, the way the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the app starts (permission requests aside), once it has. */
    static Intent next(Activity from) throws InterruptedException {
        try {
            awaitNext(from);
        } catch (AssertionError timedOut) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen; toast: " + latestToast()
                    + "; alert: " + latestAlert());
        }
        return shadowOf(from).getNextStartedActivity();
    }

    private static void awaitNext(Activity from) throws InterruptedException {
        Backend.await(() -> {
            Intent peek;
            while ((peek = shadowOf(from).peekNextStartedActivity()) != null && peek.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return peek != null;
        });
    }

    /**
     * Goes from the patient home through an asynchronous visit for the patient to the questions of
     * the named protocol: the intent the protocol list starts QuestionsAssessment with.
     */
    static Intent openQuestions(HomePage home, String protocol) throws Exception {
        click(home, R.id.includeINeedMedicalAssistance);
        NewAssessment consent = start(next(home));
        click(consent, R.id.chbPatientInformedConsent);
        click(consent, R.id.btnStart);
        reportFor("Me");
        NewSymptoms symptoms = start(next(consent));
        clickRow(symptoms.findViewById(R.id.symptoms_list), protocol);
        return next(symptoms);
    }

    /** Answers "Who are you reporting symptoms for?" with the given choice. */
    static void reportFor(String choice) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog asks whom the visit is for", dialog);
        TextView header = dialog.findViewById(R.id.header_txt);
        assertEquals("Who are you reporting symptoms for?", header.getText().toString());
        View row = withText(dialog.getWindow().getDecorView(), choice);
        assertNotNull(choice, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one of the app's ServiceHandler calls and gives its answer (fails on an error answer). */
    static Object call(Consumer<DataListener> request) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data == null ? "" : data);
            }

            @Override
            public void onFailure(String message) {
                error.set(String.valueOf(message));
            }
        });
        Backend.await(() -> answer.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return answer.get();
    }

    /** Waits until the view shows the text (the answer of a server call has been drawn). */
    static void awaitText(TextView view, String text) throws InterruptedException {
        try {
            Backend.await(() -> view.isShown() && text.contentEquals(view.getText()));
        } catch (AssertionError timedOut) {
            throw new AssertionError("expected \"" + text + "\" but the screen shows \"" + view.getText()
                    + "\"; toast: " + latestToast() + "; alert: " + latestAlert());
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        return Engine.getInstance().restorePreferences(context(), key);
    }

    /** Clicks the row of a list that shows the given text. */
    static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        View clickable = withText(row, text);
        while (!clickable.hasOnClickListeners() && clickable != row) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks what shows the given text (the nearest view around it that takes clicks). */
    static void clickText(View root, String text) {
        View clickable = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", clickable);
        while (!clickable.hasOnClickListeners() && clickable != root) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the given id in the row of a list that shows the given text. */
    static void clickInRow(RecyclerView list, String text, int id) {
        row(list, text).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row shows \"" + text + "\"");
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fails unless the screen, laid out, shows the whole view inside its window. */
    static void assertOnScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(view + " is not on the screen: " + shown, view.isShown() && view.getHeight() > 0
                && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the app's alert dialog (ios_like_ok_alert) shown last, or null. */
    static String latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(R.id.tvalertcontent);
        return content == null ? null : content.getText().toString();
    }
}
