package com.jalmeren.jalmeren.phr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Table;
import com.jalmeren.stub.backend.routes.ClinicRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** Test support: the signed-in patient, the PHR screen as the app opens it, and the user's taps. */
final class Phr {
    static final String USER_ID = "1001";
    static final String USER_NAME = "patient@clinic.example";
    static final String CLINIC_ID = "100344";

    private static java.util.Map<String, java.util.Map<String, JsonObject>> saved;

    private Phr() {
    }

    /**
     * Signs the seeded patient in: sets the clinic's settings that the PHR screens read (an
     * administrator's settings: key, value pairs into the clinic's extendedSettings; the ones not
     * given take their defaults), stores what EmailSigninActivity stores after a successful sign-in,
     * and loads the clinic's details into the session as the splash does.
     */
    static BackendStub signIn(Object... settings) throws Exception {
        return signInAs(USER_ID, USER_NAME, "Patient#2024", settings);
    }

    /** The seeded provider signs in (provider screens that act for a patient). */
    static BackendStub signInProvider(Object... settings) throws Exception {
        return signInAs("1002", "provider@clinic.example", "Provider#2024", settings);
    }

    private static BackendStub signInAs(String userID, String userName, String password, Object... settings) throws Exception {
        BackendStub server = Backend.start();
        if (saved == null) {
            saved = new java.util.HashMap<>();
            for (String name : server.store().tableNames()) {
                Table table = server.store().table(name);
                java.util.Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
                for (String key : table.keys()) {
                    rows.put(key, table.get(key));
                }
                saved.put(name, rows);
            }
        }
        Table clinics = server.store().table(ClinicRoutes.CLINICS);
        JsonObject clinic = clinics.get(CLINIC_ID);
        JsonObject config = clinic.getAsJsonObject("clinicConfig");
        JsonObject extended = config.getAsJsonObject("extendedSettings");
        extended.addProperty("ePrescriptionType", 0);
        extended.addProperty("covidOptions", "");
        extended.addProperty("enableImmunizationInPHR", false);
        for (int i = 0; i < settings.length; i += 2) {
            extended.add((String) settings[i], new Gson().toJsonTree(settings[i + 1]));
        }
        clinics.put(CLINIC_ID, clinic);

        Context context = RuntimeEnvironment.getApplication();
        Engine engine = Engine.getInstance();
        engine.clearPreferences(context, false);
        engine.storePreferences(context, "clinicID", CLINIC_ID);
        Backend.storeSignIn(engine, userID, userName, password);

        engine.clinicId = CLINIC_ID;
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(context).getClinicDetails(CLINIC_ID, userID, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                engine.saveClinicDetails((ClinicDetails) data, context);
                answer.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.set(errorMsg);
            }
        });
        Backend.await(() -> answer.get() != null);
        if (!(answer.get() instanceof ClinicDetails)) {
            throw new AssertionError("clinic details: " + answer.get());
        }
        loadProfile(userID);
        return server;
    }

    /**
     * The patient's weight and height in the profile, sent as the profile screen sends them, then
     * the profile loaded into the session as the app does at start.
     */
    static void saveProfile(String weight, String height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserProfileNew profile = new UserProfileNew();
        profile.setUserID(USER_ID);
        profile.setWeight(weight);
        profile.setHeight(height);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(context).updateUserProfile(profile, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.set(new AssertionError("profile update: " + errorMsg));
            }
        });
        Backend.await(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        loadProfile(USER_ID);
    }

    /** Loads the patient's profile into the session, as the app does after signing in. */
    private static void loadProfile(String userID) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(context).getProfileDetails(userID, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().saveProfileDetails((UserProfileNew) data, context);
                answer.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.set(new AssertionError("profile: " + errorMsg));
            }
        });
        Backend.await(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
    }

    /** Puts the server's store back as it was before the first sign-in (other tests share the server). */
    static void restore() throws Exception {
        if (saved == null) {
            return;
        }
        BackendStub server = Backend.start();
        for (String name : server.store().tableNames()) {
            Table table = server.store().table(name);
            table.clear();
            saved.getOrDefault(name, java.util.Collections.emptyMap()).forEach(table::put);
        }
    }

    /** Opens the PHR hub as a plain start of PhrActivity (no extras), as a patient reaches it. */
    static PhrActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), PhrActivity.class));
    }

    /**
     * The launcher opens the home page of the signed-in patient, who taps its "Personal Health
     * Records" tile: the screen the tile starts.
     */
    static Intent fromHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts (Picasso's gives Picasso its context).
        context.getContentResolver().acquireContentProviderClient(context.getPackageName() + ".com.squareup.picasso").close();
        android.app.Activity splash = Robolectric.buildActivity(com.jalmeren.jalmeren.activities.SplashActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        com.jalmeren.jalmeren.activities.newview.HomePage home = Robolectric.buildActivity(
                com.jalmeren.jalmeren.activities.newview.HomePage.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView tiles = home.findViewById(com.jalmeren.jalmeren.oem.R.id.rvHomeView);
        click(tiles, Engine.getInstance().getLocalizedString("kPersonalHealthRecords", "Personal Health Records"));
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    static PhrActivity open(Intent intent) {
        ActivityController<PhrActivity> controller = Robolectric.buildActivity(PhrActivity.class, intent);
        PhrActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        Backend.await(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    static NavController nav(PhrActivity activity) {
        return host(activity).getNavController();
    }

    static NavHostFragment host(PhrActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The fragment on top of the PHR navigation. */
    static Fragment current(PhrActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(PhrActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    /** Views under root whose text equals the given text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()), found);
        return found;
    }

    static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    /** Views under root whose text holds the given part. */
    static List<TextView> textsWith(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part), found);
        return found;
    }

    static boolean showsPart(View root, String part) {
        return !textsWith(root, part).isEmpty();
    }

    /** Scrolls the lists under root, as the user does, until a row shows the text. */
    static void reveal(View root, String text) {
        if (shows(root, text)) {
            return;
        }
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        collect(root, v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown(), lists);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                idle();
                if (shows(root, text)) {
                    return;
                }
            }
        }
    }

    /** Taps the row showing a text that holds the given part. */
    static void clickPart(View root, String part) {
        List<TextView> found = textsWith(root, part);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows a text with \"" + part + "\"");
        }
        click(found.get(0));
    }

    /** Taps the row or button showing the text: the nearest clickable view holding it, or its list row. */
    static void click(View root, String text) {
        reveal(root, text);
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        click(found.get(0));
    }

    static void click(View target) {
        View view = target;
        while (view != null) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // A row of a list (an alert dialog's items): the list reports the tap.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (view.isClickable()) {
                view.performClick();
                idle();
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError(target + " is not clickable");
    }

    /** The row of the list root (a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        View view = found.get(0);
        while (view.getParent() != root) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The window of the dialog shown last (alert dialogs, bottom sheets, dialog fragments). */
    static View dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog.getWindow().getDecorView();
    }

    /**
     * Picks a day of the month the material date picker opens on (this month) and confirms it, as
     * the user taps the day and then OK. Returns the day's start (UTC), which the picker reports.
     */
    static long pickDate(Fragment owner, int day) {
        MaterialDatePicker<?> picker = null;
        for (Fragment f : owner.getChildFragmentManager().getFragments()) {
            if (f instanceof MaterialDatePicker) {
                picker = (MaterialDatePicker<?>) f;
            }
        }
        if (picker == null) {
            throw new AssertionError("no date picker is open");
        }
        View window = picker.requireDialog().getWindow().getDecorView();
        List<android.widget.GridView> months = new ArrayList<>();
        collect(window, v -> v instanceof android.widget.GridView && v.isShown(), months);
        java.util.Calendar today = java.util.Calendar.getInstance();
        String wanted = String.valueOf(day);
        for (android.widget.GridView month : months) {
            for (int i = 0; i < month.getChildCount(); i++) {
                View cell = month.getChildAt(i);
                if (cell instanceof TextView && wanted.contentEquals(((TextView) cell).getText()) && cell.isEnabled()) {
                    int position = month.getFirstVisiblePosition() + i;
                    month.performItemClick(cell, position, month.getItemIdAtPosition(position));
                    idle();
                    Object selection = picker.getSelection();
                    click(window.findViewById(com.google.android.material.R.id.confirm_button));
                    return (Long) selection;
                }
            }
        }
        throw new AssertionError("day " + day + " of " + (today.get(java.util.Calendar.MONTH) + 1) + " can't be picked");
    }

    /** The first shown view of the class under root. */
    static <T extends View> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, v -> type.isInstance(v) && v.isShown(), found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " is shown");
        }
        return found.get(0);
    }

    /** Turns a number picker's wheel to the value, as the user's scroll does (the picker reports the change). */
    static void turn(android.widget.NumberPicker picker, int value) throws Exception {
        java.lang.reflect.Method setValue = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(picker, value, true);
        idle();
    }

    /** Types into the field as the keyboard does (the field's watchers see the change). */
    static void type(View root, int id, String text) {
        android.widget.EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, Predicate<View> test, List<T> out) {
        if (test.test(view)) {
            out.add((T) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), test, out);
            }
        }
    }
}
