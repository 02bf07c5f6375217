/*
 * Follows the patient's caregiver list through one add and one removal against the stub backend.
 * caregiverAccount creates a separate account with a screen name, and keeps its id in caregiverID
 * for the checks and for cleanup. The test adds the account from the screen's "+" menu on the add
 * screen, then checks the store for a dependants link pairing the caregiver with the patient. It
 * then removes her in edit mode with a confirmed dialog, and waits for the reopened screen to load
 * without her. forgetTheCareLink deletes any dependants link for that caregiver, because the
 * server is shared across tests.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.caregivers.AddCaregiversActivity;
import com.jalmeren.jalmeren.activities.caregivers.MyCaregiversActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.comms.Inbox;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import br.com.dina.ui.widget.UITableView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** My caregivers: the patient adds a caregiver's account, sees it listed, and removes it. */
@RunWith(RobolectricTestRunner.class)
public class CaregiversTest {
    private static BackendStub server;
    /**
     * Null until caregiverAccount runs, so the cleanup is skipped in a test that never created
     * one.
     */
    private String caregiverID;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetTheCareLink() {
        if (caregiverID != null) {
            // Removes every link naming this caregiver, whichever dependant it points at.
            server.store().table("dependants").removeIf(l -> caregiverID.equals(l.get("caregiverUserID").getAsString()));
        }
    }

    /** The caregiver's own account, with the name its owner gave it in the app. */
    private String caregiverAccount(String userName, String screenName) throws Exception {
        // Inbox.newAccount gives back the new account's id, which identifies her in the dependants
        // table.
        caregiverID = Inbox.newAccount(userName);
        UserProfileNew profile = new UserProfileNew();
        profile.setUserID(caregiverID);
        profile.setFirstName("Carol");
        profile.setLastName("Example");
        // The screen name is the text the caregiver table is expected to show.
        profile.setScreenName(screenName);
        // The profile is saved through the app's own service call, so the server holds the name
        // before the patient's screen asks for it.
        com.jalmeren.jalmeren.comms.Visits.call(listener -> new ServiceHandler(RuntimeEnvironment.getApplication())
                .updateUserProfile(profile, listener));
        return caregiverID;
    }

    @Test
    public void patientAddsACaregiverAndRemovesHer() throws Exception {
        // nanoTime makes the user name new on each run, so it cannot clash with accounts made by
        // earlier runs against the same store.
        String carol = "carol." + System.nanoTime() + "@clinic.example";
        caregiverAccount(carol, "Carol Example");
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new Intent(home, MyCaregiversActivity.class));
        // Kept as a controller so the list screen can be paused and resumed around the add screen.
        ActivityController<MyCaregiversActivity> screen = SignedIn.controller(MyCaregiversActivity.class);
        MyCaregiversActivity caregivers = screen.get();
        UITableView table = caregivers.findViewById(R.id.caregiversTableView);

        // "+" opens the add screen; the account named there becomes the patient's caregiver.
        Menu menu = new RoboMenu(caregivers);
        caregivers.onCreateOptionsMenu(menu);
        // Item index 1 is the "+" entry that opens the add screen.
        caregivers.onOptionsItemSelected(menu.getItem(1));
        // Pausing it mimics the add screen covering the list.
        screen.pause();
        AddCaregiversActivity add = SignedIn.open(AddCaregiversActivity.class);
        ((EditText) add.findViewById(R.id.edtUserName)).setText(carol);
        add.findViewById(R.id.btnAddCaregiver).performClick();
        // The add screen finishes itself once the server accepts the caregiver.
        Backend.await(add::isFinishing);
        screen.resume();
        // After resuming, the table is awaited until it shows the caregiver's screen name.
        Backend.await(() -> Views.shows(table, "Carol Example"));
        // The link stores the caregiver as caregiverUserID and the patient as dependantUserID.
        assertTrue(server.store().table("dependants").find(l -> caregiverID.equals(l.get("caregiverUserID").getAsString())
                && SignedIn.PATIENT_ID.equals(l.get("dependantUserID").getAsString())).isPresent());

        // Edit: tapping the caregiver offers to remove her.
        caregivers.onOptionsItemSelected(menu.getItem(0));
        // The table's first child is the group that holds the rows.
        ViewGroup rows = (ViewGroup) table.getChildAt(0);
        // The rows are awaited until they become clickable, which happens once edit mode is on.
        Backend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).isClickable());
        rows.getChildAt(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sends the removal.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !server.store().table("dependants").find(l -> caregiverID.equals(l.get("caregiverUserID").getAsString())).isPresent());
        // The screen opens afresh, without her.
        Backend.await(caregivers::isFinishing);
        MyCaregiversActivity reloaded = SignedIn.open(MyCaregiversActivity.class);
        // Counts every request to that path so far, the earlier loads included; reaching three
        // means the reopened screen has fetched the list again.
        Backend.await(() -> server.store().requests().stream().filter(r -> r.get("path").getAsString().contains("CareGivers/1001")).count() >= 3);
        // Checked on the reopened screen's table, since the old one belongs to the finished
        // activity.
        assertFalse(Views.shows(reloaded.findViewById(R.id.caregiversTableView), "Carol Example"));
    }
}
