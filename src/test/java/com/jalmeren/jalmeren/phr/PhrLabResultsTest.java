/*
 * Exercises the lab results part of the PHR activity: rows are written straight into the backend's
 * tables for what the lab files outside the app, the app is driven through its screens, and the
 * tables and the logged requests are read back to check what it sent. LAB_CLINIC is the clinic
 * setting every test here signs in with. Several tests make an answer arrive after its loader,
 * screen or activity is gone (back pressed, destroyed, recreated), then sleep and run the looper
 * so that the late answer is handled before the test ends. statusChecks counts the order status
 * requests, so a test can show that they stopped.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Lab results (latest with its QR code, history), a home kit ordered to my address, tests ordered for me. */
@RunWith(RobolectricTestRunner.class)
public class PhrLabResultsTest {

    /**
     * Alternating keys and values handed to the sign-in. The emailBody in covidOptions holds
     * [userAddress], and the home kit test checks that the sent mail contains the typed street.
     * Through labTestResults, a resultStatus of 0 shows as Negative and 1 as Positive;
     * labTestTypes names labSubType 7, the one labResult writes, as PCR.
     */
    private static final Object[] LAB_CLINIC = {
            "covidOptions", "{\"emailSubject\":\"Home kit order\",\"emailBody\":\"Please send a kit to [userAddress]\","
                    + "\"emailAddress\":\"lab@clinic.example\"}",
            "canOrderTest", true,
            "labTestResults", List.of(Map.of("id", 0, "value", "Negative"), Map.of("id", 1, "value", "Positive")),
            "labTestTypes", List.of(Map.of("id", 7, "value", "PCR"))};

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void latestResultHistoryAndAHomeKitOrder() throws Exception {
        BackendStub server = Phr.signIn(LAB_CLINIC);
        // What the lab reported (no app call files results).
        labResult(server, "r1", 1, System.currentTimeMillis() - 20L * 24 * 3600 * 1000);
        // r1 is 20 days old with status 1 and r2 is 2 days old with status 0. The latest screen
        // must show Negative (r2, the newer one), while the history lists both.
        labResult(server, "r2", 0, System.currentTimeMillis() - 2L * 24 * 3600 * 1000);

        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kLabResultTitle"));
        // The lab entry opens on the order list; the results are one card deeper.
        assertEquals(R.id.labOrderTestListFragment, Phr.destination(activity));
        // cardCovidView leads to the latest result screen read below.
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.cardCovidView));

        View latest = Phr.current(activity).requireView();
        Phr.await(() -> "Negative".contentEquals(((TextView) latest.findViewById(R.id.txtCovidResult)).getText()));
        assertEquals("PCR", ((TextView) latest.findViewById(R.id.txtTestName)).getText().toString());
        // imgQR must hold a BitmapDrawable, not be empty or hold some other kind of drawable.
        assertTrue(((ImageView) latest.findViewById(R.id.imgQR)).getDrawable() instanceof BitmapDrawable);

        Phr.click(latest.findViewById(R.id.txtTestHistory));
        View history = Phr.current(activity).requireView().findViewById(R.id.rvLabResult);
        Phr.await(() -> Phr.shows(history, "Positive") && Phr.shows(history, "Negative"));

        // Back returns from the history to the order list that holds the kit order entry; the idle
        // lets the navigation finish before the click.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Phr.idle();
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.txtOrderCovidKit));
        View address = Phr.current(activity).requireView();
        ((EditText) address.findViewById(R.id.edtAddress)).setText("9 Oak Lane");
        ((EditText) address.findViewById(R.id.edtCity)).setText("Springfield");
        ((EditText) address.findViewById(R.id.edtState)).setText("IL");
        ((EditText) address.findViewById(R.id.edtZibCode)).setText("62704");
        // Confirming the address is followed by the confirmation screen, which is awaited before
        // the mail and profile are read.
        Phr.click(address.findViewById(R.id.txtConfirmAddress));
        Phr.await(() -> Phr.destination(activity) == R.id.labOrderConfirmFragment);

        // The mail is found by the emailSubject from covidOptions. Its body containing the typed
        // street shows that [userAddress] was filled in from the form.
        JsonObject mail = server.store().table(AccountRoutes.EMAILS).filter(m -> "Home kit order".equals(Json.text(m, "subject"))).get(0);
        assertTrue(mail.toString(), mail.toString().contains("9 Oak Lane"));
        // Confirming also writes the street into the user's profile row, keyed by Phr.USER_ID.
        assertEquals("9 Oak Lane", server.store().table(com.jalmeren.stub.backend.routes.ProfileRoutes.PROFILES)
                .get(Phr.USER_ID).get("address").getAsString());
    }

    @Test
    public void aTestOrderedForMeShowsItsResultWhenProcessed() throws Exception {
        // This test starts on the provider side and signs in as the patient later.
        BackendStub server = Phr.signInProvider(LAB_CLINIC);
        // The provider's visit summary orders a lab test for the patient.
        ActivityController<LaboratoryResultActivity> lab = availableTests();
        View tests = lab.get().findViewById(R.id.rcAvailableTest);
        assertEquals("Order", ((TextView) Phr.row(tests, "Lipid panel").findViewById(R.id.txtTestOrder)).getText().toString());
        Phr.click(Phr.row(tests, "Lipid panel").findViewById(R.id.txtTestOrder));
        // Once the activity is finishing, the test reads the orders table.
        Phr.await(() -> lab.get().isFinishing());
        JsonObject placed = server.store().table(PhrRoutes.LAB_TEST_ORDERS).all().get(0);
        // The intent gave Phr.USER_NAME as patientId, yet the stored order holds Phr.USER_ID.
        assertEquals(Phr.USER_ID, placed.get("patientID").getAsString());
        // The lab processes the sample and files the result (outside the app).
        String id = placed.get("id").getAsString();
        // The result is stored as JSON text holding resultUrl; the patient's View action below
        // turns that URL into the viewer address checked at the end.
        server.store().table(PhrRoutes.LAB_TEST_ORDERS).update(id, o -> {
            o.addProperty("statusCode", "ORDER.Processed");
            o.addProperty("result", "{\"resultUrl\":\"https://lab.example/results/" + id + ".pdf\"}");
        });

        // The order placed above is still listed once the patient signs in, as the wait on the
        // order list shows.
        Phr.signIn(LAB_CLINIC);
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kLabResultTitle"));
        View orders = Phr.current(activity).requireView().findViewById(R.id.rcOrderTest);
        Phr.await(() -> Phr.shows(orders, "Lipid panel"));
        View row = Phr.row(orders, "Lipid panel");
        // A row with status ORDER.Processed shows Results Ready and offers View.
        assertTrue(Phr.shows(row, "Results Ready"));
        Phr.click(row, "View");
        // View starts AdvancedWebViewActivity for a result. Its url extra is the document viewer
        // address with the PDF URL percent-encoded as UTF-8, so ':' becomes %3A and '/' becomes
        // %2F.
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdvancedWebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://docs.google.com/gview?embedded=true&url="
                + URLEncoder.encode("https://lab.example/results/" + id + ".pdf", "UTF-8"), result.getStringExtra("url"));
    }

    @Test
    public void leavingWhileATestIsBeingOrderedStillPlacesIt() throws Exception {
        BackendStub server = Phr.signInProvider(LAB_CLINIC);
        ActivityController<LaboratoryResultActivity> lab = availableTests();
        View tests = lab.get().findViewById(R.id.rcAvailableTest);
        // performClick runs only the click listener, so the order's answer has not been handled
        // when back is pressed below.
        Phr.row(tests, "Lipid panel").findViewById(R.id.txtTestOrder).performClick();
        // Back before the order's answer comes: the screen is gone when it does.
        lab.get().getOnBackPressedDispatcher().onBackPressed();
        // The controller takes the activity through to destroy, so the order's answer reaches a
        // destroyed screen.
        lab.pause().stop().destroy();
        // Once the order is in the table, the sleep and idle let the late answer be handled on the
        // main looper. An exception raised while handling it would fail the test there.
        Phr.await(() -> !server.store().table(PhrRoutes.LAB_TEST_ORDERS).all().isEmpty());
        Thread.sleep(500);
        Phr.idle();
        assertEquals(Phr.USER_ID, server.store().table(PhrRoutes.LAB_TEST_ORDERS).all().get(0).get("patientID").getAsString());
    }

    @Test
    public void aRequestedOrderBroadcastStartsItsStatusCheck() throws Exception {
        BackendStub server = Phr.signIn(LAB_CLINIC);
        // Not yet taken up by the lab: checked again every 10 seconds while the loader shows.
        server.store().table(PhrRoutes.LAB_TEST_ORDERS).put("42", Json.object("statusCode", "ORDER.Initiated"));
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kLabResultTitle"));
        assertEquals(R.id.labOrderTestListFragment, Phr.destination(activity));

        // The requestedId broadcast with id 42 starts the status check for that order while the
        // order list is shown.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("requestedId").putExtra("id", "42"));
        java.util.function.LongSupplier checks = statusChecks(server, "42");
        // Waits for one check, then sleeps and idles so its answer is handled before back is
        // pressed on the loader.
        Phr.await(() -> checks.getAsLong() == 1);
        Thread.sleep(500);
        Phr.idle();
        // Back on the loader stops the checks.
        ShadowDialog.getLatestDialog().onBackPressed();
        // 30 seconds of looper time covers three 10-second intervals, so checks that had not
        // stopped would raise the count to at least 2.
        thirtySecondsPass();
        assertEquals(1, checks.getAsLong());
    }

    @Test
    public void aStatusAnswerThatComesAfterTheLoaderIsCancelledOrTheScreenIsGoneChecksNoMore() throws Exception {
        BackendStub server = Phr.signIn(LAB_CLINIC);
        server.store().table(PhrRoutes.LAB_TEST_ORDERS).put("43", Json.object("statusCode", "ORDER.Initiated"));
        java.util.function.LongSupplier checks = statusChecks(server, "43");

        // Back on the loader before the check's answer comes (the server holds it while its order
        // table is busy).
        synchronized (server.store().table(PhrRoutes.LAB_TEST_ORDERS)) {
            // Phr.idle inside the block runs the loader's back handling while the first check's
            // answer is still held; the answer can only come once the block ends.
            ordersAfterPayment(Phr.open(), "43");
            ShadowDialog.getLatestDialog().onBackPressed();
            Phr.idle();
        }
        // The held check counts as one. Still one after 30 more seconds shows that an answer
        // arriving after the loader was cancelled sets up no further check.
        Phr.await(() -> checks.getAsLong() == 1);
        Thread.sleep(500);
        thirtySecondsPass();
        assertEquals(1, checks.getAsLong());

        // The screen is left (destroyed) before the check's answer comes.
        ActivityController<PhrActivity> screen = Robolectric.buildActivity(PhrActivity.class).setup();
        Phr.idle();
        ordersAfterPayment(screen.get(), "43");
        screen.pause().stop().destroy();
        // The expected count is 2 because statusChecks counts every matching request logged so
        // far, including the single one from the first case.
        Phr.await(() -> checks.getAsLong() == 2);
        Thread.sleep(500);
        thirtySecondsPass();
        assertEquals(2, checks.getAsLong());
    }

    @Test
    public void turningTheScreenWhileTheLatestResultLoadsShowsIt() throws Exception {
        labResult(Phr.signIn(LAB_CLINIC), "r1", 0, System.currentTimeMillis());
        // Built through a controller so that it can be recreated while the result is loading.
        ActivityController<PhrActivity> screen = Robolectric.buildActivity(PhrActivity.class).setup();
        Phr.click(screen.get().getWindow().getDecorView(), Utils.localizedString("kLabResultTitle"));
        // performClick runs only the listener, so the request for the latest result is still
        // unanswered when the activity is recreated.
        Phr.current(screen.get()).requireView().findViewById(R.id.cardCovidView).performClick();
        // Turned before the result's answer comes: the first screen is gone when it does.
        View latest = Phr.current(screen.recreate().get()).requireView();
        Phr.await(() -> "Negative".contentEquals(((TextView) latest.findViewById(R.id.txtCovidResult)).getText()));
        // The sleep and idle let the first screen's late answer be handled too, so an error raised
        // by it would fail the test.
        Thread.sleep(500);
        Phr.idle();
    }

    /**
     * Writes a result row under key for Phr.USER_ID, with resultStatus and resultDate in epoch
     * milliseconds; labSubType is always 7, which LAB_CLINIC names PCR.
     */
    private static void labResult(BackendStub server, String key, int status, long date) {
        JsonObject row = new JsonObject();
        row.addProperty("patientID", Phr.USER_ID);
        row.addProperty("resultStatus", status);
        row.addProperty("resultDate", date);
        row.addProperty("labSubType", 7);
        server.store().table(PhrRoutes.LAB_RESULTS).put(key, row);
    }

    /** How many status checks the app has sent for the order. */
    private static java.util.function.LongSupplier statusChecks(BackendStub server, String id) {
        // Counted again on each call. It matches the route Testing/GetOrderStatus and the exact
        // text "id":"<id>" in the body; the closing quote keeps id "4" from matching a body
        // holding "id":"42".
        return () -> server.store().requests().stream().filter(r -> "Testing/GetOrderStatus".equals(Json.str(r, "route"))
                && Json.str(r, "body").contains("\"id\":\"" + id + "\"")).count();
    }

    /** Lets 30 seconds of the app's time pass, then takes the backend's answers to what they sent. */
    private static void thirtySecondsPass() throws InterruptedException {
        // idleFor advances the main looper's clock and runs everything that falls due; the sleep
        // then gives requests sent during those 30 seconds time to be answered before Phr.idle
        // runs what they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        Phr.idle();
    }

    /**
     * The order list as the paid order's page opens it (requestedId), up to its resume, which sends
     * the order's first status check with its loader on screen; the looper is not run, so the
     * check's answer has not been taken yet.
     */
    private static void ordersAfterPayment(PhrActivity activity, String id) {
        // requestedId is the argument the order list reads to start the order's status check.
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("requestedId", id);
        Phr.nav(activity).navigate(R.id.labOrderTestListFragment, arguments);
        // executePendingTransactions runs the navigation on the nav host's child fragment manager
        // now, without running the main looper.
        Phr.host(activity).getChildFragmentManager().executePendingTransactions();
        // The loader must already be showing; the callers press back on it next.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The tests a provider can order for the patient, from the visit summary, once listed. */
    private static ActivityController<LaboratoryResultActivity> availableTests() throws Exception {
        // With fromVisitSummary set, LaboratoryResultActivity shows the tests a provider can
        // order. setup takes it through create, start and resume.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), LaboratoryResultActivity.class)
                .putExtra("fromVisitSummary", true).putExtra("patientId", Phr.USER_NAME);
        ActivityController<LaboratoryResultActivity> lab = Robolectric.buildActivity(LaboratoryResultActivity.class, order).setup();
        // Waits until Lipid panel is listed, so callers can find its row at once.
        Phr.await(() -> Phr.shows(lab.get().findViewById(R.id.rcAvailableTest), "Lipid panel"));
        return lab;
    }
}
