package com.jalmeren.jalmeren.vitals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.stub.backend.BackendStub;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a user does on a screen and what a test reads back from it and the stand-in. */
final class Screens {
    private Screens() {
    }

    /** Starts the screen its caller started (the intent the caller passed to startActivity). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the options-menu item with this id, as the action bar shows it. */
    static void tapMenu(Activity activity, int itemId) {
        Menu menu;
        try {
            // The framework's own menu, as the action bar builds it.
            menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder").getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(itemId);
        if (item == null) {
            throw new AssertionError("no menu item " + itemId);
        }
        activity.onOptionsItemSelected(item);
    }

    /** A view of the screen's action-bar toolbar (the legacy screens draw Save/Edit there). */
    static TextView toolbar(Activity activity, int id) {
        return activity.getActionBar().getCustomView().findViewById(id);
    }

    /** Every text a list row shows, row by row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return rows;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The stored vitals of the patient of one type, oldest first. */
    static List<JsonObject> vitals(BackendStub server, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : server.store().table("vitals").all()) {
            if (PatientSession.USER_ID.equals(v.get("userID").getAsString()) && v.get("vitalTypeID").getAsInt() == type) {
                found.add(v);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("vitalID").getAsLong(), b.get("vitalID").getAsLong()));
        return found;
    }

    /** The reading a stored vital holds (its vitalData JSON text). */
    static JsonObject data(JsonObject vital) {
        return JsonParser.parseString(vital.get("vitalData").getAsString()).getAsJsonObject();
    }
}
