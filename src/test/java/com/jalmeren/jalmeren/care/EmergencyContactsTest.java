/*
 * Drives the emergency-contacts screens under Robolectric against a backend stub started once per
 * class, and checks results in the stub's "emergencyContacts" and "assistanceRequests" tables.
 * openContacts walks from home through Favorites and returns the contacts screen's controller, so
 * tests can pause and resume it around the add/edit form. save and tapActionItem press action-bar
 * items: save builds a RoboMenu from the form, and tapActionItem searches the window's view tree.
 * The first test imports one contact from the fake address book, edits it and deletes it. The
 * second adds a contact, fakes a GPS fix and checks requests sent with and without the location
 * permission.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.firstaid.AddEmergencyContactActivity;
import com.jalmeren.jalmeren.activities.firstaid.EmergencyContactActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Emergency contacts: one is imported from the phone's contacts, edited and deleted; help is requested. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsTest {
    /**
     * Shared by both tests; started once in backend(), and read through its store() tables for
     * every assertion about what the app sent.
     */
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetContacts() {
        // Drops the patient's whole contacts entry, so the next test's storedContacts() starts
        // from an empty array.
        server.store().table("emergencyContacts").remove(SignedIn.PATIENT_ID);
    }

    /**
     * Returns the "contacts" array of the patient's stored entry, or an empty array when no entry
     * exists, so size checks read 0 instead of failing on null after forgetContacts or before the
     * first save.
     */
    private static JsonArray storedContacts() {
        JsonObject stored = server.store().table("emergencyContacts").get(SignedIn.PATIENT_ID);
        return stored == null ? new JsonArray() : stored.getAsJsonArray("contacts");
    }

    /** From home through Favorites to the emergency contacts. */
    static ActivityController<EmergencyContactActivity> openContacts() throws Exception {
        HomePage home = SignedIn.start(HomePage.class);
        // Favorites is started from home and then taken up through SignedIn.open; clicking
        // position 0 of its list is what reaches the contacts screen.
        home.startActivity(new Intent(home, Favorites.class).addFlags(65536));
        Favorites favorites = SignedIn.open(Favorites.class);
        shadowOf((ListView) favorites.findViewById(R.id.list_view)).performItemClick(0);
        return SignedIn.controller(EmergencyContactActivity.class);
    }

    /** Taps the form's Save (or Update) in its action bar. */
    static void save(AddEmergencyContactActivity form) {
        // A fresh RoboMenu filled by the form's own onCreateOptionsMenu stands in for the action
        // bar; getItem(1) is the second item added there, so this depends on the order the form
        // adds its items.
        Menu menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        form.onOptionsItemSelected(menu.getItem(1));
    }

    /** Taps the action mode's item with that title (the edit mode's Edit or Delete) in the action bar. */
    private static void tapActionItem(Activity activity, String title) {
        // Lets pending main-looper work run so the action mode's items exist and are shown before
        // the tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(activity.getWindow().getDecorView(), title);
        // Fails with the title as message when no visible item carries it.
        assertNotNull(title, item);
        item.performClick();
    }

    /**
     * Depth-first search in child order: a view matches only if its class name contains
     * "ActionMenuItemView", its text equals text exactly and it is shown, so hidden items with the
     * same title are passed over; null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.getClass().getName().contains("ActionMenuItemView")
                && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void patientImportsAContactFromThePhoneEditsAndDeletesIt() throws Exception {
        // Seeds the fake address book with one person; the returned contacts URI is what the faked
        // picker result carries back to the form below.
        Uri mary = PhoneContacts.install().add("Mary Example", "+1 555 0199", "mary@example.org",
                "4 Elm Street", "Springfield", "IL", "62704");
        // Granted before the form queries the address book through the picker result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SignedIn.patient();
        ActivityController<EmergencyContactActivity> screen = openContacts();
        EmergencyContactActivity contacts = screen.get();

        // + opens the form; the phone's contact picker fills it.
        contacts.findViewById(R.id.img1).performClick();
        // The list is paused as it would be behind the form, and resumed only after the save so it
        // reloads from the backend.
        screen.pause();
        AddEmergencyContactActivity form = SignedIn.open(AddEmergencyContactActivity.class);
        form.findViewById(R.id.btnPickContact).performClick();
        // The pick intent is captured instead of run; receiveResult then hands the form RESULT_OK
        // with the contact URI, as if the user had chosen that person.
        Intent picker = SignedIn.nextStarted();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(mary));
        // Number and city come from the fake provider's "phones" row (data1) and "postals" row
        // (data7).
        assertEquals("+1 555 0199", ((EditText) form.findViewById(R.id.edtEmergencyNumber)).getText().toString());
        assertEquals("Springfield", ((EditText) form.findViewById(R.id.edtCity)).getText().toString());
        save(form);
        // Waits for the backend write, then checks the stored name and e-mail of the single
        // record.
        Backend.await(() -> storedContacts().size() == 1);
        assertEquals("Mary Example", storedContacts().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("mary@example.org", storedContacts().get(0).getAsJsonObject().get("email").getAsString());

        // Back on the list: edit mode, tap Mary, Edit, a new number.
        screen.resume();
        ListView list = contacts.findViewById(R.id.listView);
        // After resume the list refills asynchronously; waits until it shows the imported name
        // before entering edit mode.
        Backend.await(() -> Views.shows(list, "Mary Example"));
        // txtEdit switches the list to edit mode, the click selects row 0, and the action mode's
        // Edit opens the form prefilled with that contact.
        contacts.findViewById(R.id.txtEdit).performClick();
        shadowOf(list).performItemClick(0);
        tapActionItem(contacts, "Edit");
        AddEmergencyContactActivity edit = SignedIn.open(AddEmergencyContactActivity.class);
        assertEquals("Mary Example", ((EditText) edit.findViewById(R.id.edtEmergencyName)).getText().toString());
        // Waits until the stored number has been filled into the field before replacing it with
        // the new one.
        Backend.await(() -> Views.shows(edit.findViewById(R.id.edtEmergencyNumber), "0199"));
        ((EditText) edit.findViewById(R.id.edtEmergencyNumber)).setText("+1 555 0142");
        save(edit);
        // An update must change the one stored record in place: the size stays 1 and its phone
        // becomes the new number.
        Backend.await(() -> storedContacts().size() == 1
                && "+1 555 0142".equals(storedContacts().get(0).getAsJsonObject().get("phone").getAsString()));

        // Delete her: the list saved without her.
        screen.pause();
        screen.resume();
        Backend.await(() -> Views.shows(list, "0142"));
        contacts.findViewById(R.id.txtEdit).performClick();
        shadowOf(list).performItemClick(0);
        tapActionItem(contacts, "Delete");
        // Deleting saves the list without the contact; an empty stored array also reads as size 0.
        Backend.await(() -> storedContacts().size() == 0);
    }

    @Test
    public void assistanceRequestAlertsTheContactsWithTheUsersLocation() throws Exception {
        SignedIn.patient();
        ActivityController<EmergencyContactActivity> screen = openContacts();
        EmergencyContactActivity contacts = screen.get();
        // Unlike the first test, the list is not paused here and the fields are typed by hand
        // rather than picked.
        contacts.findViewById(R.id.img1).performClick();
        AddEmergencyContactActivity form = SignedIn.open(AddEmergencyContactActivity.class);
        ((EditText) form.findViewById(R.id.edtEmergencyName)).setText("Joe Neighbour");
        ((EditText) form.findViewById(R.id.edtEmergencyNumber)).setText("+1 555 0177");
        save(form);
        Backend.await(() -> storedContacts().size() == 1);

        // The phone knows where the user is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.7817);
        here.setLongitude(-89.6501);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The contacts screen's own menu is built into a RoboMenu; findItem(1) selects by item id,
        // not by position as in save().
        Menu menu = new RoboMenu(contacts);
        contacts.onCreateOptionsMenu(menu);
        contacts.onOptionsItemSelected(menu.findItem(1));
        // The request must come from this patient and carry the fix's coordinates as the exact
        // strings "39.7817" and "-89.6501".
        Backend.await(() -> server.store().table("assistanceRequests").find(r -> SignedIn.PATIENT_ID.equals(r.get("userID").getAsString())
                && "39.7817".equals(r.get("latitude").getAsString()) && "-89.6501".equals(r.get("longitude").getAsString())).isPresent());
        // Also waits for the success alert to be built and to show its confirmation text.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Views.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Assistance request successfully sent"));

        // Without a location permission the send button still sends the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Counts this patient's requests before pressing txtNext, so the wait expects exactly one
        // more, whatever earlier requests exist.
        int sent = server.store().table("assistanceRequests").filter(r -> SignedIn.PATIENT_ID.equals(r.get("userID").getAsString())).size();
        contacts.findViewById(R.id.txtNext).performClick();
        Backend.await(() -> server.store().table("assistanceRequests").filter(r -> SignedIn.PATIENT_ID.equals(r.get("userID").getAsString())).size() == sent + 1);
    }
}
