/*
 * Drives the care-plan screen against a stub backend that is started once for the whole class.
 * carePlanAssigned seeds the clinic settings and task record 9301 in the stub's store. The test
 * then signs in as the patient, opens the care plan from the home menu and taps the first sub-task
 * row on page 0. It checks the stored completion and a POST whose path contains "Vitals", then
 * switches to page 1 and taps the row again to remove the completion. restore deletes what was
 * seeded after each test, because the static server keeps its store between tests. openCarePlan
 * and page are package-visible so CareRulesTest can reuse them.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.comms.ClinicSettings;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The care plan: today's task is completed, shows under Completed, and is undone again. */
@RunWith(RobolectricTestRunner.class)
public class CarePlanTest {
    private static BackendStub server;
    private final ClinicSettings clinic = new ClinicSettings();

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void restore() throws Exception {
        clinic.restore();
        // Tasks are keyed by the string uniqueID, the same key carePlanAssigned puts it under.
        server.store().table("carePlanTasks").remove("9301");
        // Completions are matched by the numeric uniqueID field instead of a key, and removeIf
        // copes with none, one or several of them.
        server.store().table("carePlanCompletions").removeIf(c -> c.get("uniqueID").getAsInt() == 9301);
    }

    /**
     * The clinic's care plan (its task types) and the patient's daily task that the care team
     * assigned on the clinic's portal: data no app call creates.
     */
    private void carePlanAssigned() throws Exception {
        // Task type 7 in this config supplies the name "Check blood pressure" that task 9301
        // refers to through taskID 7.
        clinic.set("newCarePlan", true)
                .set("carePlanConfig", JsonParser.parseString("[{\"id\":1,\"task\":[{\"id\":7,\"taskName\":\"Check blood pressure\"}]}]"));
        // Sub task id 1 here is the value the completion is later expected to carry as taskSubID.
        JsonObject task = JsonParser.parseString("{\"uniqueID\":9301,\"taskID\":7,\"assigneeType\":1,"
                + "\"forUsername\":\"" + SignedIn.PATIENT + "\",\"forName\":\"Pat Example\",\"byUsername\":\"\",\"byName\":\"\","
                + "\"details\":\"Sit for five minutes first\",\"startTime\":\"00:00:01\",\"timeZoneID\":\"UTC\","
                + "\"taskSubID\":{\"subTask\":[{\"id\":1,\"name\":\"Morning reading\"}]}}").getAsJsonObject();
        server.store().table("carePlanTasks").put("9301", task);
    }

    static CarePlanNewActivity openCarePlan(HomePage home) throws Exception {
        ListView menu = home.findViewById(R.id.menu_list);
        // Stays -1 if no menu item equals "Care Plan"; the loop has no break, so the last match
        // wins.
        int carePlan = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Care Plan".equals(menu.getAdapter().getItem(i))) {
                carePlan = i;
            }
        }
        // The shadow click fires the list's item-click handling, the same path a user's tap takes.
        shadowOf(menu).performItemClick(carePlan);
        // Advances the main looper by 250 ms so work posted with a delay of up to that length runs
        // before the started activity is picked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return SignedIn.open(CarePlanNewActivity.class);
    }

    /** The page (0 tasks, 1 completed, 2 general) of the care plan. */
    static View page(CarePlanNewActivity carePlan, int index) {
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, and with
        // default ids that id is the position, so "f1" is the Completed page.
        Fragment page = carePlan.getSupportFragmentManager().findFragmentByTag("f" + index);
        // Null both before the fragment exists and, through getView, before its view is created,
        // which lets await conditions poll safely.
        return page == null ? null : page.getView();
    }

    private static View subTaskRow(View page) {
        RecyclerView tasks = page.findViewById(R.id.rvCarePlanTask);
        // Returns null instead of throwing while the lists are still empty, so the row can be
        // polled inside Backend.await.
        if (tasks.getChildCount() == 0) {
            return null;
        }
        RecyclerView subTasks = tasks.getChildAt(0).findViewById(R.id.rvSubTask);
        // Takes the cv_task card of the first sub-task in the first task; that card is the view
        // the clicks go to.
        return subTasks.getChildCount() == 0 ? null : subTasks.getChildAt(0).findViewById(R.id.cv_task);
    }

    @Test
    public void patientCompletesTodaysTaskAndUndoesIt() throws Exception {
        // Seeded before sign-in so the data is already in the store when the screen first loads.
        carePlanAssigned();
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        CarePlanNewActivity carePlan = openCarePlan(home);

        Backend.await(() -> page(carePlan, 0) != null && Views.shows(page(carePlan, 0), "Check blood pressure")
                && subTaskRow(page(carePlan, 0)) != null);
        // Tapping the sub-task card on the tasks page marks it complete.
        subTaskRow(page(carePlan, 0)).performClick();
        // Polls the stub store, because the completion call reaches the server asynchronously.
        Backend.await(() -> server.store().table("carePlanCompletions").find(c -> c.get("uniqueID").getAsInt() == 9301).isPresent());
        JsonObject done = server.store().table("carePlanCompletions").find(c -> c.get("uniqueID").getAsInt() == 9301).get();
        assertEquals(SignedIn.PATIENT, done.get("completedBy").getAsString());
        // The 1 is the sub task id given in carePlanAssigned.
        assertEquals(1, done.get("taskSubID").getAsInt());
        // Completing a task records it as medical adherence too.
        Backend.await(() -> server.store().requests().stream().anyMatch(r -> r.get("path").getAsString().contains("Vitals")
                && r.get("method").getAsString().equals("POST") && String.valueOf(r.get("body")).contains("Check blood pressure")));

        // The task moves to the Completed page; tapping it there undoes it.
        Backend.await(() -> !Views.shows(page(carePlan, 0), "Check blood pressure"));
        ((androidx.viewpager2.widget.ViewPager2) carePlan.findViewById(R.id.viewPagerCarePlan)).setCurrentItem(1, false);
        // Page 1 may only be created after setCurrentItem, so the wait checks that it exists as
        // well as what it shows.
        Backend.await(() -> page(carePlan, 1) != null && Views.shows(page(carePlan, 1), "Check blood pressure"));
        // The same tap, made on the Completed page, undoes the completion.
        subTaskRow(page(carePlan, 1)).performClick();
        // The undo deletes the completion record on the server rather than flagging it.
        Backend.await(() -> !server.store().table("carePlanCompletions").find(c -> c.get("uniqueID").getAsInt() == 9301).isPresent());
        Backend.await(() -> !Views.shows(page(carePlan, 1), "Check blood pressure"));
    }
}
