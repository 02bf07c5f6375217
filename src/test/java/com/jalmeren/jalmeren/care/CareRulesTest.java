/*
 * Covers the rules and error paths of several care screens against one shared stub backend. Static
 * helpers write JSON records straight into the stub's store, standing for data made elsewhere:
 * reminders with daily, dated or monthly schedules, care-plan tasks, an emergency contact and a
 * group meeting. Each test signs in as the patient and drives views and Robolectric shadows. It
 * then waits with Backend.await for a server-side or on-screen effect. forget removes what the
 * tests add, matching by the "(rules)" marker in the record text, by uniqueID 9311 to 9312, by the
 * patient's id or by meeting id 9411. Navigation and lookup helpers are borrowed from the sibling
 * tests.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.caregivers.AddCaregiversActivity;
import com.jalmeren.jalmeren.activities.firstaid.AddEmergencyContactActivity;
import com.jalmeren.jalmeren.activities.firstaid.EmergencyContactActivity;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.reminders.RemindersSetupActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.comms.ClinicSettings;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The rules, branches and error paths under the care screens: to-do, reminders, care plan, caregivers, emergency contacts, group meetings. */
@RunWith(RobolectricTestRunner.class)
public class CareRulesTest {
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; the long literal keeps products such as 3 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static BackendStub server;
    private final ClinicSettings clinic = new ClinicSettings();

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forget() throws Exception {
        clinic.restore();
        // Every reminder name used in this class contains "(rules)", so matching on the record's
        // text picks out this class's reminders.
        server.store().table("reminders").removeIf(r -> r.toString().contains("(rules)"));
        // Status records are found the same way, through the reminder text they carry.
        server.store().table("actionStatuses").removeIf(r -> r.toString().contains("(rules)"));
        // The range 9311 to 9312 covers exactly the two tasks seeded by the survey test.
        server.store().table("carePlanTasks").removeIf(t -> t.get("uniqueID").getAsInt() >= 9311 && t.get("uniqueID").getAsInt() <= 9312);
        server.store().table("carePlanCompletions").removeIf(c -> c.get("uniqueID").getAsInt() >= 9311 && c.get("uniqueID").getAsInt() <= 9312);
        server.store().table("emergencyContacts").remove(SignedIn.PATIENT_ID);
        // Only the patient's requests without a latitude are deleted, which is the kind the
        // emergency-contact test produces.
        server.store().table("assistanceRequests").removeIf(r -> SignedIn.PATIENT_ID.equals(r.get("userID").getAsString())
                && (!r.has("latitude") || r.get("latitude").isJsonNull()));
        server.store().table("groupMeetings").remove("9411");
    }

    /** A reminder of the patient's as the server keeps it (made on another day or device). */
    private static void reminder(String id, String name, long createdAt, String schedule, String actionType, String text) {
        // The id is used as both the store key and reminderID, and actionID is the id with "1"
        // appended (for example "9501" gives "95011"). The schedule string is spliced in as raw
        // JSON, not as a quoted string.
        server.store().table("reminders").put(id, JsonParser.parseString("{\"reminderID\":\"" + id + "\",\"userID\":\""
                + SignedIn.PATIENT_ID + "\",\"name\":\"" + name + "\",\"notes\":\"\",\"startDate\":\"\",\"endDate\":\"\",\"createdAt\":\""
                + createdAt + "\",\"reminderSchedule\":" + schedule + ",\"reminderActions\":[{\"actionID\":\"" + id + "1\",\"actionType\":\""
                + actionType + "\",\"textToDisplay\":\"" + text + "\"}]}").getAsJsonObject());
    }

    private static String daily(int days, String time) {
        // scheduleType 0 with a selectedDays bit mask. 127 sets all seven low bits, and 1 | 4 | 16
        // = 21 is rendered below as BYDAY=MO,WE,FR.
        return "{\"scheduleID\":1,\"scheduleType\":0,\"dailySchedule\":{\"selectedDays\":" + days + ",\"times\":[\"" + time + "\"]}}";
    }

    private static String onDate(Calendar day, String time) {
        // scheduleType 2 holds one dated entry, with the day formatted as "MMM dd, yyyy" in
        // Locale.US so month names don't depend on the test machine's locale.
        return "{\"scheduleID\":2,\"scheduleType\":2,\"specificSchedules\":[{\"date\":\""
                + new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(day.getTime()) + "\",\"time\":\"" + time + "\"}]}";
    }

    private static JsonObject status() {
        // Null until the Old pill action has been logged, which lets the tests await both its
        // creation and its removal.
        return server.store().table("actionStatuses").find(s -> s.toString().contains("Old pill (rules)")).orElse(null);
    }

    @Test
    public void yesterdaysLateActionIsLoggedAtItsScheduledTimeAndUndoneOnItsOwn() throws Exception {
        // Created three days back, so the reminder already existed yesterday; 9502 is created now.
        reminder("9501", "Old pill (rules)", System.currentTimeMillis() - 3 * DAY, daily(127, "08:00 AM"), "0", "Old pill (rules)");
        reminder("9502", "New pill (rules)", System.currentTimeMillis(), daily(127, "08:00 AM"), "0", "New pill (rules)");
        SignedIn.patient();
        ToDoListActivity todo = ToDoListTest.openToDo(SignedIn.start(HomePage.class)).get();
        ListView list = todo.findViewById(R.id.todoList);
        Backend.await(() -> ToDoListTest.row(list, "Old pill (rules)") != null);
        // Keeps today's adapter so the wait below can tell when the previous day's list has
        // replaced it.
        Object today = list.getAdapter();

        // The day before: a reminder set up today has nothing due then.
        todo.findViewById(R.id.minor).performClick();
        // The adapter changes identity when the other day loads, and the Old pill row must appear
        // again in the new list.
        Backend.await(() -> list.getAdapter() != today && ToDoListTest.row(list, "Old pill (rules)") != null);
        // New pill was created today, so nothing of it is due the day before.
        assertNull(ToDoListTest.row(list, "New pill (rules)"));

        // Completed hours late: the user is offered the times, and "Scheduled" keeps 08:00 yesterday.
        ToDoListTest.row(list, "Old pill (rules)").findViewById(R.id.complete_button).performClick();
        // Item index 1 of the offered times is the choice the comment above calls "Scheduled".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Backend.await(() -> status() != null);
        // Builds the expected time as 08:00:00.000 yesterday in the default time zone, zeroing
        // seconds and milliseconds so the millisecond values can match exactly.
        Calendar eight = Calendar.getInstance();
        eight.add(Calendar.DATE, -1);
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        eight.set(Calendar.MILLISECOND, 0);
        // timeTaken is stored as a string of epoch milliseconds, so the expected value is compared
        // as a string too.
        assertEquals(String.valueOf(eight.getTimeInMillis()), status().get("timeTaken").getAsString());

        // Its own Undo brings it back to do.
        Backend.await(() -> ToDoListTest.row(list, "Old pill (rules)") != null
                && ToDoListTest.row(list, "Old pill (rules)").findViewById(R.id.undo_button) != null);
        ToDoListTest.row(list, "Old pill (rules)").findViewById(R.id.undo_button).performClick();
        // Undo asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The undo deletes the status record rather than changing it.
        Backend.await(() -> status() == null);
        Backend.await(() -> ToDoListTest.row(list, "Old pill (rules)") != null
                && ToDoListTest.row(list, "Old pill (rules)").findViewById(R.id.complete_button) != null);
    }

    /** The app calendar's event with that title: its rrule, dtstart and dtend. */
    private static String[] event(String title) {
        // try-with-resources closes the cursor on every return path.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"rrule", "dtstart", "dtend"}, "title=?", new String[]{title}, null)) {
            // Reads only the first matching row, in the projection order rrule, dtstart, dtend,
            // and gives null when no event has that title.
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    @Test
    public void eachScheduleKindGoesOnTheCalendarAndOnlyTimesAheadGetAnAlarm() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // createdAt of 1 ms puts creation long before any scheduled date; action type "2" is the
        // type the calendar lists under the reminder's own name, as the events asserted below
        // show.
        reminder("9511", "Lab visit (rules)", 1L, onDate(tomorrow, "10:00 AM"), "2", "Fasting");
        reminder("9512", "Dentist (rules)", 1L, onDate(yesterday, "10:00 AM"), "2", "Checkup");
        // scheduleType 1 is monthly: day 15 at 09:05 AM.
        reminder("9513", "B12 shot (rules)", 1L, "{\"scheduleID\":3,\"scheduleType\":1,\"monthlySchedules\":"
                + "[{\"dayOfMonth\":15,\"dayOfMonthTime\":\"09:05 AM\"}]}", "2", "Injection");
        // Monday, Wednesday and Friday; action type 0 puts the action's text on the calendar.
        reminder("9514", "Physio (rules)", 1L, daily(1 | 4 | 16, "08:30 PM"), "0", "Knee exercises (rules)");
        // The calendar and its permissions are set up before the reminders screen opens, and the
        // events are only looked for after it has started.
        PhoneCalendar.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new Intent(home, RemindersSetupActivity.class));
        SignedIn.open(RemindersSetupActivity.class);

        Backend.await(() -> event("Knee exercises (rules)") != null && event("B12 shot (rules)") != null
                && event("Lab visit (rules)") != null && event("Dentist (rules)") != null);
        // Physio's action type 0 puts its event under the action text, so there is none under the
        // reminder's name.
        assertNull(event("Physio (rules)"));
        // 08:30 PM becomes BYHOUR=20;BYMINUTE=30, and bits 1, 4 and 16 become MO,WE,FR.
        assertEquals("FREQ=DAILY;WKST=SU;BYDAY=MO,WE,FR;BYHOUR=20;BYMINUTE=30;", event("Knee exercises (rules)")[0]);
        // 09:05 AM becomes BYHOUR=9;BYMINUTE=5, with no zero padding.
        assertEquals("FREQ=MONTHLY;WKST=SU;BYMONTHDAY=15;BYHOUR=9;BYMINUTE=5;", event("B12 shot (rules)")[0]);
        String[] lab = event("Lab visit (rules)");
        // A one-off date carries no recurrence rule.
        assertNull(lab[0]);
        // Its event spans exactly one minute, 60,000 ms from dtstart to dtend.
        assertEquals(60_000L, Long.parseLong(lab[2]) - Long.parseLong(lab[1]));

        // Tomorrow's visit rings at its time; yesterday's appointment gets no alarm.
        Calendar ten = (Calendar) tomorrow.clone();
        // The expected trigger is tomorrow at 10:00:00.000 local time.
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        ten.set(Calendar.SECOND, 0);
        ten.set(Calendar.MILLISECOND, 0);
        assertEquals(ten.getTimeInMillis(), ReminderAlarmTest.alarmSaying("Your Lab visit (rules) is due").triggerAtTime);
        // Yesterday's appointment is still on the calendar but has no alarm, because its time is
        // already past.
        assertNull(ReminderAlarmTest.alarmSaying("Your Dentist (rules) is due"));

        // It goes off while the app has no task: the notification is posted all the same.
        ShadowAlarmManager.ScheduledAlarm alarm = ReminderAlarmTest.alarmSaying("Your Lab visit (rules) is due");
        // The id is read from the intent the alarm will deliver; -1 stands for a missing extra.
        int eventID = shadowOf(alarm.operation).getSavedIntent().getIntExtra("eventID", -1);
        shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        // Idling the main looper lets the broadcast delivered by the fired alarm run before the
        // notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is posted under the same id that the alarm intent carried.
        assertNotNull(shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(eventID));
    }

    private static String task(int uniqueID, int taskID, int subTaskID, String subTask) {
        // Every task built here is for the signed-in patient with one sub task; for a survey task
        // the sub task id becomes the assessment's IllnessID, as the survey test shows.
        return "{\"uniqueID\":" + uniqueID + ",\"taskID\":" + taskID + ",\"assigneeType\":1,\"forUsername\":\"" + SignedIn.PATIENT
                + "\",\"forName\":\"Pat Example\",\"byUsername\":\"\",\"byName\":\"\",\"details\":\"\",\"startTime\":\"00:00:01\","
                + "\"timeZoneID\":\"UTC\",\"taskSubID\":{\"subTask\":[{\"id\":" + subTaskID + ",\"name\":\"" + subTask + "\"}]}}";
    }

    /** The first sub task row under the care-plan task with that title, or null. */
    private static View subTask(View page, String title) {
        RecyclerView tasks = page.findViewById(R.id.rvCarePlanTask);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            // Looks only at the rows the RecyclerView has laid out, and matches on the task title
            // view rather than the whole card.
            if (Views.shows(tasks.getChildAt(i).findViewById(R.id.txtTaskTitle), title)) {
                RecyclerView subTasks = tasks.getChildAt(i).findViewById(R.id.rvSubTask);
                // Returns the sub-task row itself, so callers look up btn_task or cv_task inside
                // it; null while that sub list is still empty.
                return subTasks.getChildCount() == 0 ? null : subTasks.getChildAt(0);
            }
        }
        // Null when no laid-out task carries the title yet, which the await conditions poll on.
        return null;
    }

    @Test
    public void aSurveyTaskStartsItsAssessmentAndARefusedCompletionIsShown() throws Exception {
        // Task type 4 is the survey type "Mood check" and 7 is "Lab work"; each seeded task points
        // at one of them through taskID.
        clinic.set("newCarePlan", true).set("carePlanConfig", JsonParser.parseString(
                "[{\"id\":1,\"task\":[{\"id\":4,\"taskName\":\"Mood check\"},{\"id\":7,\"taskName\":\"Lab work\"}]}]"));
        server.store().table("carePlanTasks").put("9311", JsonParser.parseString(task(9311, 4, 12, "PHQ-9")).getAsJsonObject());
        server.store().table("carePlanTasks").put("9312", JsonParser.parseString(task(9312, 7, 1, "Blood draw")).getAsJsonObject());
        SignedIn.patient();
        CarePlanNewActivity carePlan = CarePlanTest.openCarePlan(SignedIn.start(HomePage.class));
        Backend.await(() -> CarePlanTest.page(carePlan, 0) != null && subTask(CarePlanTest.page(carePlan, 0), "Mood check") != null
                && subTask(CarePlanTest.page(carePlan, 0), "Lab work") != null);
        // Read once after both tasks show, and reused for the clicks below.
        View page = CarePlanTest.page(carePlan, 0);

        // Only the survey has a button; it opens the survey's assessment.
        assertEquals(View.GONE, subTask(page, "Lab work").findViewById(R.id.btn_task).getVisibility());
        // Starts an activity instead of recording a completion.
        subTask(page, "Mood check").findViewById(R.id.btn_task).performClick();
        // Picks up the intent of the activity that the click started.
        Intent assessment = SignedIn.nextStarted();
        assertEquals(QuestionsAssessment.class.getName(), assessment.getComponent().getClassName());
        // 12 is the sub task id given to task 9311, passed on as the assessment's IllnessID.
        assertEquals(12, assessment.getExtras().get("IllnessID"));
        assertEquals("PHQ-9", assessment.getStringExtra("assessmentname"));

        // The care team withdrew the lab task meanwhile: the server's refusal is shown.
        server.store().table("carePlanTasks").remove("9312");
        // The task is deleted from the store first, so the completion reaches a server that no
        // longer has it.
        subTask(page, "Lab work").findViewById(R.id.cv_task).performClick();
        // The toast text is the server's own error message.
        Backend.await(() -> "Care plan task not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCaregiverNameIsRequiredAndAnUnknownAccountIsRefusedWithTheServersReason() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new Intent(home, AddCaregiversActivity.class));
        AddCaregiversActivity add = SignedIn.open(AddCaregiversActivity.class);
        // An empty user name is refused on the device with a dialog before anything is sent.
        add.findViewById(R.id.btnAddCaregiver).performClick();
        assertTrue(Views.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Please enter your caregiver"));

        ((EditText) add.findViewById(R.id.edtUserName)).setText("nobody.rules@clinic.example");
        // The address names no account in the store, so this time the server answers with its
        // reason.
        add.findViewById(R.id.btnAddCaregiver).performClick();
        Backend.await(() -> Views.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "User not found"));
        // On refusal the add screen stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void aBlankContactIsRefusedAndHelpIsAskedWithoutALocationWhenThePhoneHasNone() throws Exception {
        SignedIn.patient();
        EmergencyContactActivity contacts = EmergencyContactsTest.openContacts().get();
        contacts.findViewById(R.id.img1).performClick();
        AddEmergencyContactActivity form = SignedIn.open(AddEmergencyContactActivity.class);
        // Saving the empty form is refused on the device; the store stays without a contact, as
        // the null check below confirms.
        EmergencyContactsTest.save(form);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Views.shows(refused.getWindow().getDecorView(), "Cannot save blank Emergency Contacts"));
        assertFalse(form.isFinishing());
        assertNull(server.store().table("emergencyContacts").get(SignedIn.PATIENT_ID));

        // A contact to alert, and a phone that has no last known location.
        server.store().table("emergencyContacts").put(SignedIn.PATIENT_ID, JsonParser.parseString("{\"userID\":\"" + SignedIn.PATIENT_ID
                + "\",\"contacts\":[{\"contactID\":\"9601\",\"name\":\"Joe Neighbour\",\"phone\":\"+1 555 0177\"}]}").getAsJsonObject());
        // Location permission is granted, but the phone has no last known location, so the request
        // goes out without coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RoboMenu menu = new RoboMenu(contacts);
        // Builds the activity's own options menu into a RoboMenu so that the item with id 1 can be
        // selected directly.
        contacts.onCreateOptionsMenu(menu);
        contacts.onOptionsItemSelected(menu.findItem(1));
        // Accepts a request whose latitude is either absent or JSON null.
        Backend.await(() -> server.store().table("assistanceRequests").find(r -> SignedIn.PATIENT_ID.equals(r.get("userID").getAsString())
                && (!r.has("latitude") || r.get("latitude").isJsonNull())).isPresent());
        // The success dialog must be a new one, not the refusal dialog left over from the save
        // above.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != refused
                && Views.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Assistance request successfully sent"));
    }

    /**
     * Builds the "groupMeeting" argument listing the meetings the patient has joined, only their
     * ids set; with no ids the list is empty, which means nothing is joined.
     */
    private static Bundle myMeetings(Integer... ids) {
        List<GroupMeeting.GroupMeetingList> list = new ArrayList<>();
        for (Integer id : ids) {
            GroupMeeting.GroupMeetingList joined = new GroupMeeting.GroupMeetingList();
            joined.setId(id);
            list.add(joined);
        }
        GroupMeeting mine = new GroupMeeting();
        mine.setMeetingList(list);
        Bundle args = new Bundle();
        args.putSerializable("groupMeeting", mine);
        return args;
    }

    @Test
    public void withEveryMeetingJoinedNoneIsOfferedAndARefusedJoinKeepsTheListWithTheReason() throws Exception {
        // A one-off meeting a day ahead, with no participants yet.
        server.store().table("groupMeetings").put("9411", JsonParser.parseString("{\"id\":9411,\"clinicID\":\"" + SignedIn.CLINIC_ID
                + "\",\"title\":\"Sleep circle\",\"moderator\":\"Dr. Dana Reed\",\"meetingTime\":\""
                + (System.currentTimeMillis() + DAY) + "\",\"recurringInterval\":0,\"participants\":[]}").getAsJsonObject());
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        // A bare FragmentActivity is enough to host the meetings navigation through
        // GroupMeetingTest.host.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController nav = GroupMeetingTest.host(activity);

        // Meeting 9411 is passed in as already joined, so nothing is left to offer and the
        // empty-list text shows.
        nav.navigate(GroupMeetingTest.ADD_TO_MEETINGS, myMeetings(9411));
        Backend.await(() -> activity.findViewById(R.id.txtNoRecord) != null
                && activity.findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE);
        assertFalse(Views.shows(activity.findViewById(R.id.rcMeeting), "Sleep circle"));

        nav.popBackStack();
        // The second visit passes an empty joined list, so Sleep circle is offered.
        nav.navigate(GroupMeetingTest.ADD_TO_MEETINGS, myMeetings());
        Backend.await(() -> activity.findViewById(R.id.rcMeeting) != null && Views.shows(activity.findViewById(R.id.rcMeeting), "Sleep circle"));
        // She was added on the clinic's portal meanwhile.
        server.store().table("groupMeetings").update("9411", m -> m.getAsJsonArray("participants").add(SignedIn.PATIENT));
        ((RecyclerView) activity.findViewById(R.id.rcMeeting)).getChildAt(0).findViewById(R.id.layMeeting).performClick();
        // Confirms the join in the dialog that opens when the meeting row is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The patient was added to participants just before, so the server refuses the join and
        // its reason is shown.
        Backend.await(() -> "You are already in this group meeting".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, navigation stays on the add-to-meetings screen.
        assertEquals(GroupMeetingTest.ADD_TO_MEETINGS, nav.getCurrentDestination().getId());
    }
}
