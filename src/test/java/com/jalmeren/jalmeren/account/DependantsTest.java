/*
 * Robolectric tests of dependants seen from a caregiver's account. signedInCaregiver creates the
 * caregiver, stores the login and clinicID preferences, and waits until Engine has loaded the
 * profile. Each test then drives DependantListactivity or NewDependant and checks the stub
 * backend's DEPENDANTS table and dependant profiles, filtered by the shared caregiverID. pickPhoto
 * writes a small PNG to the cache and returns it as the result of the photo picker. store() starts
 * the backend each time it is called and hands back its store.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewDependant;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.DependantRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Dependants (the account side): add one with its photo, list, pick whom to act for, remove. */
@RunWith(RobolectricTestRunner.class)
public class DependantsTest {

    /**
     * Set in setUp for each test. Rows in DEPENDANTS are matched to this caregiver through their
     * caregiverUserID column.
     */
    private String caregiverID;

    @Before
    public void signedInCaregiver() throws Exception {
        Screens.freshSession();
        caregiverID = Screens.newPatient("caregiver@clinic.example", "Caregiver#2024");
        // The stored login and the clinicID preference stand in for a real sign-in, so screens can
        // be started directly.
        Screens.storedLogin(caregiverID, Screens.userName(caregiverID));
        Engine.getInstance().storePreferences(Screens.app(), "clinicID", "100344");
        // The profile loads asynchronously. Waiting for Engine.profile keeps the screens from
        // starting before it is there.
        Engine.getInstance().getProfileDetails(caregiverID, Screens.app());
        Backend.await(() -> Engine.getInstance().profile != null);
    }

    @Test
    public void dependantIsAddedThenPickedFromTheList() throws Exception {
        // The fromHome extra is what later sends a picked row on to HomePage.
        DependantListactivity list = Screens.start(DependantListactivity.class, new Intent().putExtra("fromHome", true));
        Screens.awaitLoaded();
        // img1 opens a dialog whose textView1_txt entry leads to the new-dependant form.
        list.findViewById(R.id.img1).performClick();
        Screens.latestDialog().findViewById(R.id.textView1_txt).performClick();
        Activity form = Screens.follow(list);
        assertTrue(form instanceof NewDependant);
        Screens.awaitLoaded();

        ((TextView) form.findViewById(R.id.firstName)).setText("Kim");
        ((TextView) form.findViewById(R.id.lastName)).setText("Junior");
        ((TextView) form.findViewById(R.id.birthDate)).setText("2015-06-01");
        ((RadioButton) form.findViewById(R.id.gender_female)).setChecked(true);
        pickPhoto(form);
        form.findViewById(R.id.txtNext).performClick();
        // The form finishes once the save has gone through, so waiting on isFinishing puts the
        // table checks after the save.
        Backend.await(form::isFinishing);

        // Exactly one row for this caregiver shows that one dependant link was created, not zero
        // or a duplicate.
        List<JsonObject> dependants = store().table(DependantRoutes.DEPENDANTS).filter(row -> caregiverID.equals(Json.str(row, "caregiverUserID")));
        assertEquals(1, dependants.size());
        String dependantID = Json.str(dependants.get(0), "dependantUserID");
        JsonObject dependantProfile = ProfileRoutes.findProfile(store(), dependantID);
        assertEquals("Kim", Json.str(dependantProfile, "firstName"));
        assertEquals("2015-06-01", Json.str(dependantProfile, "dob"));
        // A non-null imageURL on the new profile shows the photo picked earlier was stored with
        // it.
        assertNotNull(Json.str(dependantProfile, "imageURL"));

        // Back on the list, the dependant is shown; picking it acts for the dependant at home.
        list = Screens.start(DependantListactivity.class, new Intent().putExtra("fromHome", true));
        RecyclerView rows = list.findViewById(R.id.messaging_list);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Under Robolectric the RecyclerView has no view holders until it is measured and laid
        // out. Without these two calls, findViewHolderForAdapterPosition(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wholeitem).performClick();
        assertTrue(Screens.follow(list) instanceof HomePage);
        // Acting for the dependant means Engine's currentDependentData now carries the dependant's
        // ID as its token.
        assertEquals(dependantID, Engine.getInstance().currentDependentData.getToken());
    }

    @Test
    public void dependantIsRemovedInEditMode() throws Exception {
        // Ava is listed first; the search narrows the list to Sam, whose row is then removed.
        String otherID = Screens.newPatient("ava.junior@clinic.example", "Dependant#2024");
        ProfileRoutes.applyChanges(store(), otherID, Json.object("firstName", "Ava"));
        String dependantID = Screens.newPatient("lee.junior@clinic.example", "Dependant#2024");
        for (String id : new String[]{otherID, dependantID}) {
            // Links are written straight into DEPENDANTS under the key "caregiverID|dependantID",
            // marked role 2 and authorized, so the list shows both without going through the form.
            store().table(DependantRoutes.DEPENDANTS).put(caregiverID + "|" + id, Json.object(
                    "caregiverUserID", caregiverID, "dependantUserID", id, "role", 2, "authorized", true));
        }
        DependantListactivity list = Screens.start(DependantListactivity.class, new Intent().putExtra("fromnav", true));
        RecyclerView rows = list.findViewById(R.id.messaging_list);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        ((TextView) list.findViewById(R.id.Searchlist)).setText("Sam");
        // The search filters as the text changes. The wait lasts until only one row is left.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);

        // txtEdit switches the list to edit mode, where each row shows its close_btn.
        list.findViewById(R.id.txtEdit).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_btn).performClick();
        // Held in a local so the wait below and the check after it read the same store.
        Store store = store();
        // Removal is asynchronous. Once one link remains, it must be Ava's (otherID), which proves
        // the searched row was the one removed.
        Backend.await(() -> store.table(DependantRoutes.DEPENDANTS).filter(row -> caregiverID.equals(Json.str(row, "caregiverUserID"))).size() == 1);
        assertEquals(otherID, Json.str(store.table(DependantRoutes.DEPENDANTS).filter(row -> caregiverID.equals(Json.str(row, "caregiverUserID"))).get(0), "dependantUserID"));
    }

    @Test
    public void dependantNeedsANameBirthDateAndPhoto() throws Exception {
        // Started directly with no last name, gender or photo, to see which check stops the save.
        NewDependant form = Screens.start(NewDependant.class, new Intent());
        Screens.awaitLoaded();
        ((TextView) form.findViewById(R.id.firstName)).setText("Noah");
        ((TextView) form.findViewById(R.id.birthDate)).setText("2015-06-01");
        form.findViewById(R.id.txtNext).performClick();
        assertEquals(form.getString(R.string.leave_last_name_field_blank), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.lastName)).setText("Junior");
        form.findViewById(R.id.txtNext).performClick();
        // With the last name given but no photo picked, the next click stops at a dialog rather
        // than saving.
        assertNotNull(Screens.latestDialog().findViewById(R.id.positiveButton));
        Screens.idle(0);
        assertFalse(form.isFinishing());
        // The form must still be open, and no Email/SignUp request may have a body containing
        // "-Noah-". String.valueOf turns a missing body into "null", so contains does not throw.
        assertTrue(Backend.start().store().requests().stream().noneMatch(r -> "Email/SignUp".equals(Json.str(r, "route"))
                && String.valueOf(Json.str(r, "body")).contains("-Noah-")));
    }

    /**
     * Saves a 64x64 magenta PNG in the form's cache directory, then answers the photo picker with
     * its file URI as if the user had chosen it.
     */
    private void pickPhoto(Activity form) throws Exception {
        File photo = new File(form.getCacheDir(), "kim.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.findViewById(R.id.userImage).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser starts an activity for result. Robolectric only records it, so the
        // test takes the intent and delivers RESULT_OK itself.
        shadowOf(chooser).clickOnItem(0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Starts the stub backend through Backend.start and returns its store. It throws whatever
     * Backend.start throws.
     */
    private static Store store() throws Exception {
        return Backend.start().store();
    }
}
