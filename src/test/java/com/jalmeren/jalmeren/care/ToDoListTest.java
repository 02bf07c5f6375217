/*
 * Drives the to-do list and reminders screens against the shared backend stub. Each test opens the
 * to-do from the home drawer and opens the reminders screen over it. It adds daily reminders
 * through the add dialog, then destroys that screen and resumes the list to act on a day's rows.
 * The actions are completing, skipping with a reason, bulk complete and undo from More, and
 * completing at a picked time. Outcomes are read from the stub's "actionStatuses" table through
 * status(), and rows are found by the text they show. Reminder names carry "(to-do)" so @After can
 * remove exactly these records; openToDo, openReminders and addDailyReminder are reused by
 * ReminderAlarmTest.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.reminders.RemindersSetupActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.db.reminders.ReminderSchema;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.jalmeren.stub.backend.BackendStub;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The daily to-do: a reminder is set up, then its actions are marked taken or skipped. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetReminders() {
        // The seed patient is shared by the whole run: the reminders made here go again.
        server.store().table("reminders").removeIf(r -> r.toString().contains("(to-do)"));
        // Action statuses made here also carry the "(to-do)" names, so they are removed along with
        // the reminders.
        server.store().table("actionStatuses").removeIf(r -> r.toString().contains("(to-do)"));
    }

    /** Opens the to-do from the drawer's "Calendar" entry (the clinic has no new care plan). */
    static ActivityController<ToDoListActivity> openToDo(HomePage home) throws Exception {
        ListView menu = home.findViewById(R.id.menu_list);
        // Scans the drawer adapter for the item equal to "Calendar"; the last match wins, and -1
        // stays if none is found.
        int calendar = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Calendar".equals(menu.getAdapter().getItem(i))) {
                calendar = i;
            }
        }
        shadowOf(menu).performItemClick(calendar);
        // Runs main-looper work posted within the next 250 ms before the newly started to-do
        // activity is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return SignedIn.controller(ToDoListActivity.class);
    }

    /** The list row showing text, or null. */
    static View row(ListView list, String text) {
        // Only rows currently attached to the list are searched, so a row scrolled out of view
        // counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the reminders screen from the to-do list's Reminders button; the list stays paused behind it. */
    static ActivityController<RemindersSetupActivity> openReminders(ActivityController<ToDoListActivity> todoScreen) throws Exception {
        todoScreen.get().findViewById(R.id.reminders).performClick();
        // The to-do list is paused as it would be behind the reminders screen; callers resume it
        // after destroying that screen.
        todoScreen.pause();
        return SignedIn.controller(RemindersSetupActivity.class);
    }

    /** Dates the named reminders as set up a week ago, so the to-do has their earlier days too. */
    private static void setUpAWeekAgo(String... names) {
        // Seven days before now, in milliseconds as a string; both startDate and createdAt are
        // moved so the to-do has the reminder's past days. orElseThrow fails the test if no stored
        // reminder contains the name.
        String weekAgo = String.valueOf(System.currentTimeMillis() - Duration.ofDays(7).toMillis());
        for (String name : names) {
            String id = server.store().table("reminders").find(r -> r.toString().contains(name)).orElseThrow().get("reminderID").getAsString();
            server.store().table("reminders").update(id, r -> {
                r.addProperty("startDate", weekAgo);
                r.addProperty("createdAt", weekAgo);
            });
        }
    }

    /** Taps Complete on the list row showing name, once the row shows that button. */
    private static void tapComplete(ListView list, String name) throws Exception {
        // The row and its Complete button appear only after the list loads, so the tap waits for
        // both.
        Backend.await(() -> row(list, name) != null && row(list, name).findViewById(R.id.complete_button) != null);
        row(list, name).findViewById(R.id.complete_button).performClick();
    }

    /** Adds a daily reminder on the reminders screen (+, name, time, Save) and waits until its list shows it. */
    static void addDailyReminder(RemindersSetupActivity setup, String name, int hour, int minute) throws Exception {
        setup.findViewById(R.id.img1).performClick();
        // The dialog's fields are reached through the parent of its first EditText: child 0 is the
        // name field and child 1 the TimePicker, so a change in that layout order breaks this
        // helper.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) ((EditText) findEditText(form.getWindow().getDecorView())).getParent();
        ((EditText) fields.getChildAt(0)).setText(name);
        TimePicker time = (TimePicker) fields.getChildAt(1);
        time.setHour(hour);
        time.setMinute(minute);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView reminders = setup.findViewById(R.id.remindersList);
        Backend.await(() -> row(reminders, name) != null);
    }

    /**
     * Depth-first, returning the first EditText met in child order, or null when the tree has
     * none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void patientSetsUpRemindersAndMarksOneTakenAndOneSkipped() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        ActivityController<ToDoListActivity> todoScreen = openToDo(home);
        ToDoListActivity todo = todoScreen.get();

        // Set up reminders: two daily ones.
        ActivityController<RemindersSetupActivity> setupScreen = openReminders(todoScreen);
        RemindersSetupActivity setup = setupScreen.get();
        addDailyReminder(setup, "Vitamin D (to-do)", 8, 30);
        addDailyReminder(setup, "Evening walk (to-do)", 19, 0);
        // The reminders are kept in the app's own tables too.
        List<ReminderSchema> stored = new ReminderSchema().getAll();
        assertTrue(stored.stream().anyMatch(r -> "Vitamin D (to-do)".equals(r.name)));
        assertFalse(stored.stream().filter(r -> "Vitamin D (to-do)".equals(r.name)).findFirst().get().getAllScheduled().isEmpty());
        // The reminders screen is torn down before the list resumes, so the list is the screen in
        // front again.
        setupScreen.pause().stop().destroy();

        // Tomorrow's to-do lists both; one is taken, the other skipped with a reason.
        todoScreen.resume();
        todo.findViewById(R.id.major).performClick();
        ListView list = todo.findViewById(R.id.todoList);
        Backend.await(() -> row(list, "Vitamin D (to-do)") != null && row(list, "Evening walk (to-do)") != null);
        row(list, "Vitamin D (to-do)").findViewById(R.id.complete_button).performClick();
        // Completing asks for confirmation; the positive button writes a status with completed
        // true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> status("Vitamin D (to-do)") != null);
        assertTrue(status("Vitamin D (to-do)").get("completed").getAsBoolean());

        Backend.await(() -> row(list, "Evening walk (to-do)") != null && row(list, "Evening walk (to-do)").findViewById(R.id.skip_button) != null);
        row(list, "Evening walk (to-do)").findViewById(R.id.skip_button).performClick();
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) findEditText(reason.getWindow().getDecorView())).setText("Raining");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> status("Evening walk (to-do)") != null);
        assertFalse(status("Evening walk (to-do)").get("completed").getAsBoolean());
        assertEquals("Raining", status("Evening walk (to-do)").get("notes").getAsString());

        // Both now show under Completed, with what became of them.
        Backend.await(() -> row(list, "Vitamin D (to-do)") != null && row(list, "Vitamin D (to-do)").findViewById(R.id.undo_button) != null
                && row(list, "Evening walk (to-do)") != null && row(list, "Evening walk (to-do)").findViewById(R.id.undo_button) != null);
    }

    @Test
    public void theDayIsCompletedInBulkAndUndoneInBulk() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        ActivityController<ToDoListActivity> todoScreen = openToDo(home);
        ToDoListActivity todo = todoScreen.get();
        ActivityController<RemindersSetupActivity> setupScreen = openReminders(todoScreen);
        addDailyReminder(setupScreen.get(), "Stretching (to-do)", 7, 15);
        addDailyReminder(setupScreen.get(), "Fish oil (to-do)", 21, 45);
        setupScreen.pause().stop().destroy();

        todoScreen.resume();
        todo.findViewById(R.id.major).performClick();
        ListView list = todo.findViewById(R.id.todoList);
        Backend.await(() -> row(list, "Stretching (to-do)") != null && row(list, "Fish oil (to-do)") != null
                && row(list, "Fish oil (to-do)").findViewById(R.id.complete_button) != null);

        // More > complete everything scheduled for the day.
        todo.findViewById(R.id.more).performClick();
        assertEquals("Complete All", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> status("Stretching (to-do)") != null && status("Fish oil (to-do)") != null);
        assertTrue(status("Stretching (to-do)").get("completed").getAsBoolean() && status("Fish oil (to-do)").get("completed").getAsBoolean());
        Backend.await(() -> row(list, "Fish oil (to-do)") != null && row(list, "Fish oil (to-do)").findViewById(R.id.undo_button) != null
                && row(list, "Stretching (to-do)") != null && row(list, "Stretching (to-do)").findViewById(R.id.undo_button) != null);

        // More > undo everything done that day.
        todo.findViewById(R.id.more).performClick();
        assertEquals("Undo All", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Undo All deletes the status records instead of marking them not completed, so status()
        // returns null for both.
        Backend.await(() -> status("Stretching (to-do)") == null && status("Fish oil (to-do)") == null);
        // The undone row offers Complete again.
        Backend.await(() -> row(list, "Fish oil (to-do)") != null && row(list, "Fish oil (to-do)").findViewById(R.id.complete_button) != null);
    }

    @Test
    public void cancellingTheCompletionTimePickerClosesTheLoader() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        ActivityController<ToDoListActivity> todoScreen = openToDo(home);
        ToDoListActivity todo = todoScreen.get();
        ActivityController<RemindersSetupActivity> setupScreen = openReminders(todoScreen);
        addDailyReminder(setupScreen.get(), "Iron (to-do)", 9, 0);
        setupScreen.pause().stop().destroy();
        setUpAWeekAgo("Iron (to-do)");

        // Yesterday's action is over an hour late, so completing it offers the three choices.
        todoScreen.resume();
        todo.findViewById(R.id.minor).performClick();
        ListView list = todo.findViewById(R.id.todoList);
        tapComplete(list, "Iron (to-do)");
        // Item 2 opens the completion time picker, and its negative button cancels it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After cancelling, no progress loader may still be showing, no completed reload may have
        // run and no status may be written.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
        assertEquals(0, todo.reloadCompletedCount);
        assertEquals(null, status("Iron (to-do)"));
    }

    @Test
    public void aPickedCompletionTimeIsNotLoggedForALaterDirectCompletion() throws Exception {
        // Insulin is due 30 minutes ago; the test is skipped if that falls on the previous day,
        // e.g. at 00:10 it would be 23:40 the day before.
        Calendar now = Calendar.getInstance();
        Calendar due = (Calendar) now.clone();
        due.add(Calendar.MINUTE, -30);
        assumeTrue(due.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR));
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        ActivityController<ToDoListActivity> todoScreen = openToDo(home);
        ToDoListActivity todo = todoScreen.get();
        ActivityController<RemindersSetupActivity> setupScreen = openReminders(todoScreen);
        addDailyReminder(setupScreen.get(), "Zinc (to-do)", 9, 0);
        addDailyReminder(setupScreen.get(), "Insulin (to-do)", due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE));
        setupScreen.pause().stop().destroy();
        setUpAWeekAgo("Zinc (to-do)", "Insulin (to-do)");

        // Yesterday's Zinc is completed at a time picked six hours away from now.
        todoScreen.resume();
        todo.findViewById(R.id.minor).performClick();
        ListView list = todo.findViewById(R.id.todoList);
        tapComplete(list, "Zinc (to-do)");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem((now.get(Calendar.HOUR) + 5) % 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> status("Zinc (to-do)") != null);

        // Today's Insulin, due half an hour ago, is logged at once, near now.
        todo.findViewById(R.id.major).performClick();
        tapComplete(list, "Insulin (to-do)");
        Backend.await(() -> status("Insulin (to-do)") != null);
        long taken = Long.parseLong(status("Insulin (to-do)").get("timeTaken").getAsString());
        // The logged time must be within an hour of now, so a time left over from Zinc's picker
        // would fail this check.
        assertTrue(Math.abs(taken - now.getTimeInMillis()) < Duration.ofHours(1).toMillis());
    }

    static JsonObject status(String name) {
        // Returns the first status record whose JSON contains name, or null when there is none.
        return server.store().table("actionStatuses").find(s -> s.toString().contains(name)).orElse(null);
    }
}
