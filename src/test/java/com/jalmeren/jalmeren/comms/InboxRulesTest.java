/*
 * Robolectric tests cover the notification inbox and the rating screen against the shared backend
 * stub. inbox() signs the patient in, files a notice through Inbox.notify, and opens
 * NotificationsActivity from the home screen's bell. It returns once the notice's row is listed.
 * tap() clicks a row by its title, and stored() checks the stub's notifications table. Each test
 * waits on stub rows, recorded requests, started intents, toasts or dialogs. After each test,
 * Stripe tokenizing is turned off and payments are marked unapproved again, so the next test
 * starts unpaid.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.activities.notifications.RateAndReview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.visit.VisitFlow;
import com.jalmeren.stub.backend.BackendStub;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notification inbox's and the ratings' rules: deleting from the inbox, declining a request, an assessment request, an async charge (paid once payments are on), ratings. */
@RunWith(RobolectricTestRunner.class)
public class InboxRulesTest {
    /**
     * Started once and shared by every test in the class.
     */
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * Turns off again what the charge test turns on, whether that test passed or failed.
     */
    @After
    public void paymentsBackToUnpaid() {
        Stripe.setTokenizingEnabledForTests(false);
        server.setPaymentsApproved(false);
    }

    /**
     * command is the JSON the row acts on when tapped; an empty command makes a plain notice.
     * Titles carry nanoTime, so finding a row by its title only ever finds this test's notice.
     */
    private static NotificationsActivity inbox(String command, String title) throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        Inbox.notify(SignedIn.PATIENT_ID, command, title, "Tap to see more");
        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        // The inbox loads asynchronously, so the test waits until the row is shown.
        Backend.await(() -> Views.row(list, title) != null);
        return inbox;
    }

    private static void tap(NotificationsActivity inbox, String title) {
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        // layWhole is the clickable body of a row. In edit mode a tap chooses the row instead of
        // opening it.
        Views.row(list, title).findViewById(R.id.layWhole).performClick();
    }

    /**
     * A row matches only when both the patient's user id and the exact title match.
     */
    private static boolean stored(String title) {
        return server.store().table("notifications").find(n -> SignedIn.PATIENT_ID.equals(n.get("userID").getAsString())
                && title.equals(n.get("title").getAsString())).isPresent();
    }

    @Test
    public void inEditModeTheChosenNotificationIsDeleted() throws Exception {
        String title = "Flu shots available " + System.nanoTime();
        NotificationsActivity inbox = inbox("", title);
        // Edit toggles the mode. In edit mode Cancel is shown, and the second click on Edit
        // deletes the chosen rows.
        TextView edit = inbox.findViewById(R.id.txtEdit);
        edit.performClick();
        assertTrue(Views.shows(inbox.findViewById(R.id.txtCancel), "Cancel"));
        tap(inbox, title);
        edit.performClick();
        // The row must disappear from the stub store first and then from the list.
        Backend.await(() -> !stored(title));
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        Backend.await(() -> Views.row(list, title) == null);
    }

    @Test
    public void aChoiceCancelledInEditModeIsNotDeletedLater() throws Exception {
        String title = "Clinic closed Monday " + System.nanoTime();
        NotificationsActivity inbox = inbox("", title);
        TextView edit = inbox.findViewById(R.id.txtEdit);
        edit.performClick();
        tap(inbox, title);
        // Cancel leaves edit mode and must also drop the row that was chosen.
        inbox.findViewById(R.id.txtCancel).performClick();

        // Edit again and Delete with no notification chosen.
        long deletes = deleteRequests();
        // These two clicks enter edit mode and delete with nothing chosen. Waiting for the delete
        // request proves it was handled, and the notice must still be stored afterwards.
        edit.performClick();
        edit.performClick();
        Backend.await(() -> deleteRequests() > deletes);
        assertTrue(stored(title));
    }

    /**
     * Counts every recorded request whose path ends with the inbox delete route.
     */
    private static long deleteRequests() {
        return server.store().requests().stream().filter(r -> r.get("path").getAsString().endsWith("User/Inbox/Delete")).count();
    }

    @Test
    public void decliningACaregiverRequestTellsTheRequesterAndLinksNoOne() throws Exception {
        // The unique user name keeps sign-up from meeting an existing account.
        String walter = "walter." + System.nanoTime() + "@clinic.example";
        String walterID = Inbox.newAccount(walter);
        String title = "Caregiver request " + System.nanoTime();
        // The command names the care receiver by the new account's user name and the provider as
        // the requester.
        NotificationsActivity inbox = inbox("{\"cmd\":10,\"careReceiverUsername\":\"" + walter
                + "\",\"careReceiverName\":\"Walter Example\",\"requesterUsername\":\"" + SignedIn.PROVIDER + "\"}", title);
        tap(inbox, title);
        // Tapping the request shows a dialog that asks whether to accept it.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.txtDecline).performClick();
        // The requester, the provider, gets a notice with the decline text. No dependants row
        // links the new account.
        Backend.await(() -> server.store().table("notifications").find(n -> SignedIn.PROVIDER_ID.equals(n.get("userID").getAsString())
                && n.toString().contains("has declined to be a caregiver to Walter Example")).isPresent());
        assertFalse(server.store().table("dependants").find(l -> walterID.equals(l.get("dependantUserID").getAsString())).isPresent());
    }

    @Test
    public void anAssessmentRequestOpensThatAssessment() throws Exception {
        String title = "Please fill in your check-in " + System.nanoTime();
        // The tap must start QuestionsAssessment, with the assessmentID text "1" passed as the int
        // extra 1. The default of 0 would show the extra was missing.
        NotificationsActivity inbox = inbox("{\"cmd\":0,\"assessmentName\":\"Weekly check-in\",\"assessmentID\":\"1\","
                + "\"providerID\":\"" + SignedIn.PROVIDER + "\",\"clinicID\":\"" + SignedIn.CLINIC_ID + "\"}", title);
        tap(inbox, title);
        Intent opened = SignedIn.nextStarted();
        assertEquals(QuestionsAssessment.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("IllnessID", 0));
        assertEquals("Weekly check-in", opened.getStringExtra("assessmentname"));
        assertEquals(SignedIn.PROVIDER, opened.getStringExtra("providerID"));
    }

    @Test
    public void anAsyncChargeOpensTheClinicsCardScreenAndOnlyAPaidCardIsCharged() throws Exception {
        String title = "Visit charge " + System.nanoTime();
        SignedIn.patient();
        String encounterID = Visits.videoVisit("Dana", "Reed");     // stored without a fee
        NotificationsActivity inbox = inbox("{\"cmd\":20,\"amount\":\"8.15\",\"encounterID\":\"" + encounterID + "\",\"providerID\":\""
                + SignedIn.PROVIDER_ID + "\",\"clinicID\":\"" + SignedIn.CLINIC_ID + "\"}", title);
        // The charge count before the tap is kept so that a new row can be detected.
        int charges = server.store().table("charges").all().size();
        tap(inbox, title);
        AddCardPayment card = SignedIn.open(AddCardPayment.class);
        VisitFlow.enterCard(card.findViewById(R.id.credit_card_form), "4242424242424242", "12/30", "123");
        card.findViewById(R.id.signup_btn).performClick();
        // With tokenizing and payments off, the card is not taken. The toast shows, the card
        // screen stays open and no charge row is added.
        Backend.await(() -> "Error in processing. Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        assertEquals(charges, server.store().table("charges").all().size());

        // With payments on, the card is taken and the inbox charges it the notification's amount, in cents, and adds it to the visit's fee.
        Stripe.setTokenizingEnabledForTests(true);
        server.setPaymentsApproved(true);
        card.findViewById(R.id.signup_btn).performClick();
        // Once the card screen finishes, its result is handed to the inbox by hand, since
        // Robolectric does not pass activity results on by itself.
        Backend.await(card::isFinishing);
        shadowOf(inbox).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        Backend.await(() -> server.store().table("charges").all().size() == charges + 1);
        // The new charge is appended, so it sits at the old count's index.
        JsonObject charge = server.store().table("charges").all().get(charges);
        assertEquals("charged", charge.get("status").getAsString());
        // The notification's amount of 8.15 is charged as 815 cents.
        assertEquals(815, charge.get("amount").getAsInt());
        Backend.await(() -> server.store().table("encounters").get(encounterID).has("fee"));
        // The fee is compared with a tolerance of 0.001, because it is stored as a double.
        assertEquals(8.15, server.store().table("encounters").get(encounterID).get("fee").getAsDouble(), 0.001);
    }

    @Test
    public void aRatingNeedsStarsAndALowOneGoesHomeWithoutAskingForAStoreReview() throws Exception {
        SignedIn.patient();
        String encounterID = Visits.videoVisit("Dana", "Reed");
        // rateFromInbox opens the rating screen from the inbox for this visit.
        RateAndReview rate = RateAndReviewTest.rateFromInbox(encounterID);

        // Next with no stars only shows a toast and stores no rating.
        rate.findViewById(R.id.txtNext).performClick();
        assertEquals("Please Rate the stars", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().table("encounters").get(encounterID).has("rating"));

        // The current dialog is remembered so that only a dialog shown after rating is checked.
        Dialog before = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(2);
        rate.findViewById(R.id.txtNext).performClick();
        // Two stars are stored on the encounter, and the screen goes on to HomePage and finishes.
        Backend.await(() -> server.store().table("encounters").get(encounterID).has("rating"));
        assertEquals(2, server.store().table("encounters").get(encounterID).get("rating").getAsInt());
        Intent next = SignedIn.nextStarted();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(rate.isFinishing());
        // The assert fails only if a new dialog appeared and it asks for a store review. A
        // two-star rating must not ask for one.
        assertFalse(ShadowDialog.getLatestDialog() != before
                && Views.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "could you take a moment to rate it"));
    }
}
