/*
 * Opens NewProfileActivity for a newly created patient whose stored profile starts as Sam Tester,
 * and checks what it shows against the backend store and what its save button writes back. Tests
 * edit fields, press txtNext, wait for the confirmation dialog, then read the stored profile
 * through ProfileRoutes. Others change the stored profile with applyChanges and reopen the screen,
 * check rotation and a cancelled state picker, or walk from home through card entry and
 * subscription plans. Robolectric does not pass activity results between screens, so each result
 * is handed back with receiveResult.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.AddHeightActivity;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.visit.VisitFlow;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My profile, opened from the home screen, shows what the server keeps and saves the edits back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private String userID;
    private Activity profile;

    @Before
    public void openProfile() throws Exception {
        Screens.freshSession();
        // The userID returned here is the key for every later store lookup in this class.
        userID = Screens.newPatient("profiled@clinic.example", "Profiled#2024");
        Screens.storedLogin(userID, Screens.userName(userID));
        profile = Screens.start(NewProfileActivity.class, new Intent().putExtra("profileImageUrl", ""));
        // The screen fills its fields after it opens, so the first name is awaited before any test
        // reads or edits it.
        Backend.await(() -> text(R.id.firstName).equals("Sam"));
    }

    @Test
    public void profileIsShownAndItsEditsAreSaved() throws Exception {
        assertEquals("Tester", text(R.id.lastName));
        set(R.id.firstName, "Samantha");
        set(R.id.city, "Chicago");
        set(R.id.profileEmail, "samantha@clinic.example");
        // txtNext saves; the checks below read the store, not the screen.
        profile.findViewById(R.id.txtNext).performClick();
        Backend.await(() -> "Your profile has been updated.".equals(messageText()));

        JsonObject stored = ProfileRoutes.findProfile(Backend.start().store(), userID);
        assertEquals("Samantha", Json.str(stored, "firstName"));
        assertEquals("Tester", Json.str(stored, "lastName"));
        assertEquals("Chicago", Json.str(stored, "city"));
        assertEquals("samantha@clinic.example", Json.str(stored, "profileEmail"));
        assertEquals("Samantha", Engine.getInstance().profile.getFirstName());
        // Saving is expected to leave the profile screen open.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void missingNameOrBadEmailIsNotSaved() throws Exception {
        set(R.id.firstName, "");
        profile.findViewById(R.id.txtNext).performClick();
        // The empty first name is refused with a toast before anything is sent.
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        set(R.id.firstName, "Sam");
        set(R.id.profileEmail, "not-an-address");
        profile.findViewById(R.id.txtNext).performClick();
        assertEquals(profile.getString(R.string.incorrect_email_address_format), ShadowToast.getTextOfLatestToast());
        Screens.idle(0);
        // Searches the store's request log for any Profile/Update whose body mentions this user;
        // neither refused save may have reached the server.
        assertTrue(Backend.start().store().requests().stream()
                .noneMatch(request -> "Profile/Update".equals(Json.str(request, "route"))
                        && String.valueOf(Json.str(request, "body")).contains(userID)));
    }

    @Test
    public void metricUnitsChosenOnTheProfileGiveTheMetricHeightForm() throws Exception {
        // Stores a height of 68 with ms 0 in extraData, then reopens the screen so it loads them.
        ProfileRoutes.applyChanges(Backend.start().store(), userID, Json.object("height", "68", "extraData", "{\"ms\":0}"));
        profile = Screens.start(NewProfileActivity.class, new Intent().putExtra("profileImageUrl", ""));
        // 68 is shown in feet and inches: 68 / 12 gives 5 feet with 8 inches left over.
        Backend.await(() -> text(R.id.height).equals("5' 8\""));
        profile.findViewById(R.id.unit_metric).performClick();
        // Switching to metric converts on screen: 68 × 2.54 = 172.72, shown as 173.0 cm.
        assertEquals("173.0 cm", text(R.id.height));
        profile.findViewById(R.id.txtNext).performClick();
        Backend.await(() -> "Your profile has been updated.".equals(messageText()));

        JsonObject stored = ProfileRoutes.findProfile(Backend.start().store(), userID);
        assertEquals("173.0", Json.str(stored, "height"));
        // The message argument prints extraData on failure; its ms is expected to have gone from 0
        // to 1.
        assertTrue(Json.str(stored, "extraData"), Json.str(stored, "extraData").contains("\"ms\":1"));
        Activity height = Screens.start(AddHeightActivity.class, new Intent());
        // After that save, the height screen opens with its centimetre picker.
        assertTrue(height.findViewById(R.id.heightCMPicker) != null);
    }

    @Test
    public void metricProfileWithNoHeightStillShowsItsRows() throws Exception {
        ProfileRoutes.applyChanges(Backend.start().store(), userID, Json.object("height", "", "extraData", "{\"ms\":1}"));
        profile = Screens.start(NewProfileActivity.class, new Intent().putExtra("profileImageUrl", ""));
        // An empty height gives no value to wait for, so the clinic text in the email row is
        // awaited as a sign the rows were filled.
        Backend.await(() -> text(R.id.emailField).contains(" - Clinic: "));
        assertEquals("", text(R.id.height));
    }

    @Test
    public void backingOutOfTheStatePickerKeepsThePrimaryCareProviderForm() throws Exception {
        profile.findViewById(R.id.tableRowPcp).performClick();
        // The click only records the intent; the primary care form is started from it by hand.
        Activity pcp = Screens.start(shadowOf(profile).getNextStartedActivity());
        ((TextView) pcp.findViewById(R.id.et_country)).setText("United States");
        pcp.findViewById(R.id.et_state).performClick();
        Intent picker = shadowOf(pcp).getNextStartedActivityForResult().intent;
        // Returns a cancelled result with no data, as Back from the picker would.
        shadowOf(pcp).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(pcp.isFinishing());
    }

    @Test
    public void carePlanSheetOpenWhenTheProfileTurnsIsClosed() throws Exception {
        Engine.getInstance().isAhaEnabled = true;   // a clinic with the heart association's care plans
        ProfileRoutes.applyChanges(Backend.start().store(), userID, Json.object("extraData", "{\"AHACareplan\":{\"code\":\"HF\"}}"));
        ActivityController<NewProfileActivity> screen = Robolectric.buildActivity(NewProfileActivity.class,
                new Intent(Screens.app(), NewProfileActivity.class).putExtra("profileImageUrl", "")).setup();
        // The care plan row is awaited after the flag is set and the extraData holding AHACareplan
        // is stored.
        Backend.await(() -> screen.get().findViewById(R.id.tableRowCarePlan).getVisibility() == View.VISIBLE);
        Screens.awaitLoaded();
        screen.get().findViewById(R.id.tableRowCarePlan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("CarePlan") != null);

        // recreate destroys and rebuilds the activity as a rotation would; the sheet that was open
        // must not come back.
        NewProfileActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("CarePlan"));
    }

    @Test
    public void cardIsAddedFromTheProfileOfAClinicThatStoresCards() throws Exception {
        // A deep copy is kept because the update below changes the stored config; finally puts
        // this copy back so later tests see the clinic unchanged.
        JsonObject config = Backend.start().store().table(ClinicRoutes.CLINICS).get("100344").getAsJsonObject("clinicConfig").deepCopy();
        Backend.start().store().table(ClinicRoutes.CLINICS).update("100344",
                row -> row.getAsJsonObject("clinicConfig").addProperty("storeCreditCard", true));
        // Two plans for clinic 100344; only Silver has a description, which the search check below
        // relies on.
        Backend.start().store().table(ClinicRoutes.SUBSCRIPTION_PLANS).put("78", Json.object("id", 78, "clinicID", "100344", "name", "Gold", "amount", "10"));
        Backend.start().store().table(ClinicRoutes.SUBSCRIPTION_PLANS).put("79", Json.object("id", 79, "clinicID", "100344", "name", "Silver",
                "description", "Two visits a month", "amount", "5"));
        Engine.getInstance().storePreferences(profile, "isSubscription", true);   // a clinic with plans
        try {
            Activity home = Screens.signInToHome(Screens.userName(userID), "Profiled#2024");
            home.findViewById(R.id.circle_profile_img).performClick();
            Activity shown = Screens.follow(home);
            Screens.awaitLoaded();
            shown.findViewById(R.id.tableRowCard).performClick();
            Screens.latestDialog().findViewById(R.id.txtAddCard).performClick();
            // The add-card tap starts AddCardPayment for a result, read here rather than followed.
            Intent card = shadowOf(shown).getNextStartedActivityForResult().intent;
            assertEquals(AddCardPayment.class.getName(), card.getComponent().getClassName());

            // The card is entered and stored with the payment service; the profile shows its ending.
            Stripe.setTokenizingEnabledForTests(true);
            // Both payment switches are turned off again in finally.
            Backend.start().setPaymentsApproved(true);
            Activity form = Screens.start(card);
            // Test card whose last four digits, 4242, are what the profile row and the stored
            // extraData are expected to show.
            VisitFlow.enterCard(form.findViewById(R.id.credit_card_form), "4242424242424242", "12/30", "123");
            form.findViewById(R.id.signup_btn).performClick();
            // The form finishes once the card is stored; its result is then handed to the profile
            // by hand.
            Backend.await(form::isFinishing);
            shadowOf(shown).receiveResult(card, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            assertTrue(((TextView) shown.findViewById(R.id.card_ans)).getText().toString().endsWith("XXX-4242"));
            JsonObject stored = ProfileRoutes.findProfile(Backend.start().store(), userID);
            assertTrue(Json.str(stored, "extraData"), Json.str(stored, "extraData").contains("\"cardEnding\":\"4242\""));

            // With the card at hand, the plan picked is stored on the server, and so is leaving it.
            assertFalse(((TextView) shown.findViewById(R.id.Card_txt)).getText().toString().contains("Not Specified"));
            // The search for Silver leaves its row, which shows the plan's description.
            shown.findViewById(R.id.tableRowSubscription).performClick();
            Activity plans = plans(shadowOf(shown).getNextStartedActivityForResult().intent);
            RecyclerView list = plans.findViewById(R.id.rvCountryState);
            ((TextView) plans.findViewById(R.id.edtSearchCountryState)).setText("Silver");
            // Searching for Silver narrows the list to one plan.
            Backend.await(() -> list.getAdapter().getItemCount() == 1);
            // The list has no child views until it is measured and laid out; 1080 by 1920 is the
            // size given.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txtDes).getVisibility());
            // This list only served the search; pickPlan opens a fresh one.
            plans.finish();
            pickPlan(shown, "Gold");
            assertEquals("Gold", Json.str(Backend.start().store().table(ClinicRoutes.USER_SUBSCRIPTIONS).get(userID), "planName"));
            pickPlan(shown, "Unsubscribe");
            // Unsubscribing removes the user's subscription row altogether.
            assertNull(Backend.start().store().table(ClinicRoutes.USER_SUBSCRIPTIONS).get(userID));
            assertEquals("No Subscription", ((TextView) shown.findViewById(R.id.subscription_txt)).getText().toString());
        } finally {
            Backend.start().store().table(ClinicRoutes.SUBSCRIPTION_PLANS).remove("78");
            Backend.start().store().table(ClinicRoutes.SUBSCRIPTION_PLANS).remove("79");
            Stripe.setTokenizingEnabledForTests(false);
            Backend.start().setPaymentsApproved(false);
            Backend.start().store().table(ClinicRoutes.CLINICS).update("100344", row -> row.add("clinicConfig", config));
        }
    }

    /** Taps the plan row, then the plan of that name and Yes, and hands the pick back to the profile. */
    private static void pickPlan(Activity shown, String name) throws Exception {
        shown.findViewById(R.id.tableRowSubscription).performClick();
        Intent asked = shadowOf(shown).getNextStartedActivityForResult().intent;
        Activity plans = plans(asked);
        RecyclerView list = plans.findViewById(R.id.rvCountryState);
        // Clicks every laid-out row whose title starts with the name, so a prefix shared by
        // several plans clicks each of them.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtSubplanTitle)).getText().toString().startsWith(name)) {
                list.getChildAt(i).findViewById(R.id.cardSubscription).performClick();
            }
        }
        // Yes in the confirmation dialog sets the plan screen's result.
        Screens.latestDialog().findViewById(R.id.txtYes).performClick();
        // Hands that result back by hand, then waits for the profile to load the change.
        shadowOf(shown).receiveResult(asked, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        Screens.awaitLoaded();
    }

    /** The plan list the plan row asked for, its plans listed and laid out. */
    private static Activity plans(Intent asked) throws Exception {
        Activity plans = Screens.start(asked);
        RecyclerView list = plans.findViewById(R.id.rvCountryState);
        // Waits for more than one item so the list is filled before it is laid out.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return plans;
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private void set(int id, String value) {
        ((TextView) profile.findViewById(id)).setText(value);
    }

    /**
     * Returns the alert content text of the latest dialog, or null while no such dialog is
     * showing; the awaits poll it until the expected message appears.
     */
    private static String messageText() {
        android.app.Dialog dialog = Screens.latestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tvalertcontent) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.tvalertcontent)).getText().toString();
    }
}
