package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Table;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import br.com.dina.ui.widget.UITableView;

/**
 * The seeded patient (1001, clinic 100344) signed in the way EmailSigninActivity stores it, the
 * app started from SplashActivity, and the taps a user makes on the screens it reaches.
 */
final class Patient {
    static final String USER_ID = "1001";
    static final String USER_NAME = "patient@clinic.example";
    static final String CLINIC_ID = "100344";

    private Patient() {
    }

    /** A fresh process: no session in memory, and the sign-in's preferences stored. */
    static void storeLogin() throws Exception {
        Field instance = Engine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Backend.storeSignIn(Engine.getInstance(), USER_ID, USER_NAME, null);
    }

    /** Splash loads the profile and the clinic, then opens the home page: that page, started. */
    static ActivityController<HomePage> home() throws Exception {
        storeLogin();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomePage.class, next).setup();
    }

    /** The screen that activity started next (asserting its class), created and resumed. */
    static <T extends Activity> ActivityController<T> follow(Activity activity, Class<T> screen) throws InterruptedException {
        Intent next = awaitStarted(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The titles of the home tiles, in order. */
    static java.util.List<String> tiles(HomePage home) {
        RecyclerView tiles = home.findViewById(R.id.rvHomeView);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            titles.add(((TextView) tiles.getChildAt(i).findViewById(R.id.txtItemTitle)).getText().toString());
        }
        return titles;
    }

    /** Taps the home tile with that title. */
    static void tapTile(HomePage home, String title) {
        RecyclerView tiles = home.findViewById(R.id.rvHomeView);
        int at = tiles(home).indexOf(title);
        if (at < 0) {
            throw new AssertionError("no tile " + title);
        }
        tiles.getChildAt(at).findViewById(R.id.layItemView).performClick();
    }

    /** Taps the side-menu item with that title and lets the drawer close. */
    static void tapMenu(android.widget.ListView menu, String item) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** Taps row index of a table view. */
    static void tapRow(UITableView table, int index) {
        ((ViewGroup) table.getChildAt(0)).getChildAt(index).performClick();
    }

    /** The text of row index of a table view. */
    static String rowText(UITableView table, int index) {
        View row = ((ViewGroup) table.getChildAt(0)).getChildAt(index);
        return findText((ViewGroup) row);
    }

    private static String findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
            if (child instanceof ViewGroup) {
                String text = findText((ViewGroup) child);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------ server rows a test changes

    private static final java.util.Map<String, JsonObject> saved = new java.util.LinkedHashMap<>();

    /** Remembers a row of the server's store as it is now; restore() puts it back. */
    static void keep(String table, String key) throws Exception {
        String id = table + "\u0000" + key;
        if (!saved.containsKey(id)) {
            saved.put(id, server().store().table(table).get(key));
        }
    }

    /** Remembers every row of a table of the server's store and empties it; restore() puts them back. */
    static void keepAndEmpty(String table) throws Exception {
        Table rows = server().store().table(table);
        for (String key : rows.keys()) {
            keep(table, key);
        }
        rows.clear();
    }

    /** Puts back the rows remembered by keep. */
    static void restore() throws Exception {
        for (java.util.Map.Entry<String, JsonObject> entry : saved.entrySet()) {
            String[] id = entry.getKey().split("\u0000");
            Table table = server().store().table(id[0]);
            if (entry.getValue() == null) {
                table.remove(id[1]);
            } else {
                table.put(id[1], entry.getValue());
            }
        }
        saved.clear();
        server().setPaymentsApproved(false);
    }

    /** Sets one setting of the clinic's configuration ("config") on the server. */
    static void clinicSetting(String key, JsonElement value) throws Exception {
        keep("clinics", CLINIC_ID);
        server().store().table("clinics").update(CLINIC_ID, row -> {
            JsonObject configRoot = row.get("clinicConfig").isJsonObject() ? row.getAsJsonObject("clinicConfig")
                    : JsonParser.parseString(row.get("clinicConfig").getAsString()).getAsJsonObject();
            configRoot.getAsJsonObject("config").add(key, value);
            row.add("clinicConfig", configRoot);
        });
    }

    /** Merges changes into the patient's profile on the server. */
    static void profileChange(String key, JsonElement value) throws Exception {
        keep("profiles", USER_ID);
        server().store().table("profiles").update(USER_ID, row -> row.add(key, value));
    }

    static BackendStub server() throws Exception {
        return Backend.start();
    }
}
