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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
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

    /**
     * The latest start of this screen, waiting for it while the app works (the record of started
     * screens is shared by all screens, so earlier starts are passed over).
     */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen's options menu, built as the action bar builds it (the framework's own menu). */
    static Menu optionsMenu(Activity activity) {
        Menu menu;
        try {
            menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder").getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Taps the options-menu item with this id, as the action bar shows it. */
    static void tapMenu(Activity activity, int itemId) {
        Menu menu = optionsMenu(activity);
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

    /** The first visible text view of the screen's window (action bar included) showing this text. */
    static TextView findText(Activity activity, String text) {
        TextView found = findText(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View toolbarImage(Activity activity, int id) {
        return activity.getActionBar().getCustomView().findViewById(id);
    }

    /** Taps a view of one row of a recycler list, as laid out on the screen. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        holder.itemView.findViewById(viewId).performClick();
    }

    /** Taps a text of one row as a finger does: the nearest clickable view holding it takes the tap. */
    static void tapRowText(RecyclerView list, int position, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId);
        while (!view.isClickable()) {
            if (view == list) {
                throw new AssertionError("no clickable view holds the text");
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Every text each row of a recycler list shows. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return rows;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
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

    /** Every text a list row shows as the list is scrolled back up: each row reuses the view of the row below it. */
    static List<String> scrolledRows(ListView list) {
        List<String> rows = new ArrayList<>();
        View reused = null;
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            reused = list.getAdapter().getView(i, reused, list);
            rows.add(0, texts(reused));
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
