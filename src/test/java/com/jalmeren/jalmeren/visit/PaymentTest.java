/*
 * Drives the paid-visit flow end to end. Each test signs in, brings a protocol's questions to
 * their payment or plan step, switches Stripe tokenising and server approval on in turn, and
 * checks both the screen and the rows the backend store recorded. payType and fee rewrite the seed
 * clinic's config and the "Paid Consult" protocol, so a test must call them before the visit is
 * opened. atPayment and atPlans bring a visit to the step under test, and charges reads back the
 * charge rows of user 1001. The switches and the store outlive a single test, so the @After method
 * puts them back to the unpaid Stripe setup with a fee of 25.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.assertOnScreen;
import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.enterCard;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestAlert;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestToast;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.server;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.PaymentRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** Paying for a visit — unpaid while the payment service stand-ins say so, paid once a test switches them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Runs after each test, including a failing one, so the next test starts from the same state.
     * That state is tokenising off, server approval off, pay type Stripe and a fee of 25. It also
     * takes out plan 77 and protocol 9, which atPlans puts in, and sets back the isSubscription
     * preference that atPlans turns on.
     */
    @After
    public void paymentsBackToUnpaid() throws Exception {
        Stripe.setTokenizingEnabledForTests(false);
        server().setPaymentsApproved(false);
        payType("Stripe");
        fee("25");
        store().table(ClinicRoutes.SUBSCRIPTION_PLANS).remove("77");
        store().table(ClinicRoutes.PROTOCOLS).remove(VisitFlow.CLINIC + "|9");
        Engine.getInstance().storePreferences(VisitFlow.context(), "isSubscription", false);
    }

    /** Names the payment type in the seed clinic's config. */
    private static void payType(String name) {
        // Edits clinic row 100344 in place through its nested clinicConfig.config object, so that
        // row must already hold both nested objects.
        store().table(ClinicRoutes.CLINICS).update("100344", row -> row.getAsJsonObject("clinicConfig")
                .getAsJsonObject("config").addProperty("payType", name));
    }

    /** Sets the fee of "Paid Consult" in its stored protocol properties. */
    private static void fee(String fee) {
        store().table(ClinicRoutes.PROTOCOLS).update(VisitFlow.CLINIC + "|3", row -> {
            // The protocol keeps its properties as a JSON string rather than an object, so the
            // string is parsed here, changed, and written back as a string below.
            JsonObject properties = JsonParser.parseString(row.get("properties").getAsString()).getAsJsonObject();
            // providerGuidelines is itself a JSON string inside that string. The fee is spliced in
            // as text, so fee("19.99") stores {"enableFee":"true","fee":"19.99"} unchanged, with
            // no number conversion that could round it.
            properties.addProperty("providerGuidelines", "{\"enableFee\":\"true\",\"fee\":\"" + fee + "\"}");
            row.addProperty("properties", properties.toString());
        });
    }

    /**
     * Moves through three pay attempts on the same card form: untokenised, tokenised but refused,
     * and approved. Only the last attempt must lead on to the end point.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = VisitFlow.PHONE)
    public void visitFeeIsChargedOnlyWhenThePaymentServicePays() throws Exception {
        QuestionsAssessment questions = atPayment();
        // Counted up front, so the later checks compare against whatever charges for user 1001 the
        // store already holds instead of assuming none.
        int chargesBefore = charges().size();
        click(questions, R.id.relayProceedToPayment);
        CreditCardForm form = questions.findViewById(R.id.credit_card_form);
        assertOnScreen(form);
        enterCard(form, "4242424242424242", "12/30", "123");
        assertOnScreen(questions.findViewById(R.id.paynow));

        // The card is not tokenised: the failure is shown, nothing is charged.
        click(questions, R.id.paynow);
        // The failure is awaited as a toast. An unchanged count afterwards shows that the refused
        // tokenising never reached the charge route.
        Backend.await(() -> latestToast() != null);
        assertEquals("Error in processing. Try again", latestToast());
        assertEquals(chargesBefore, charges().size());

        // Tokenised, but the server does not charge: its refusal is shown.
        Stripe.setTokenizingEnabledForTests(true);
        click(questions, R.id.paynow);
        // Once the card is tokenised, a charge row is recorded even though the server refuses it.
        // The count therefore rises by exactly one, and the toast carries the refusal.
        Backend.await(() -> charges().size() == chargesBefore + 1 && latestToast().contains("not charged"));

        // Paid: the visit goes on to its end point and the encounter carries the fee.
        server().setPaymentsApproved(true);
        click(questions, R.id.paynow);
        assertEquals(EndPoints.class.getName(), next(questions).getComponent().getClassName());
        List<JsonObject> charges = charges();
        assertEquals("charged", charges.get(charges.size() - 1).get("status").getAsString());
        // The charge amount is held in cents, so the 25 fee becomes 2500. The encounter checked
        // below holds the same fee as 25.0.
        assertEquals(2500.0, charges.get(charges.size() - 1).get("amount").getAsDouble(), 0.001);
        String encounterID = pref("Encounter_ID");
        // The encounter gets its fee only after the end point is reached, so the test waits for
        // the field before reading it.
        Backend.await(() -> store().table(VisitRoutes.ENCOUNTERS).get(encounterID).has("fee"));
        assertEquals(25.0, store().table(VisitRoutes.ENCOUNTERS).get(encounterID).get("fee").getAsDouble(), 0.001);
    }

    /**
     * Shows that a refused code leaves the price untouched and that an accepted one changes both
     * the shown amount and the charged amount.
     */
    @Test
    public void promoCodeLowersTheFeeButAnExpiredOneIsRefused() throws Exception {
        QuestionsAssessment questions = atPayment();
        TextView amount = questions.findViewById(R.id.txtProceedToPayment);

        // The refused code raises an alert whose text comes from the language key, and the pay
        // button still ends in 25.00.
        enterCode(questions, R.id.relayApplyPromoCode, "SPRING");      // expired in 2020
        assertEquals(Engine.getInstance().setLanguageValue("kMsgInvalidOrExpiredCode"), latestAlert());
        assertTrue(amount.getText().toString().endsWith("25.00"));

        // Entered in lower case and still accepted. 25 less 10 gives 15.00 on the button, and the
        // code later travels in upper case as SAVE10.
        enterCode(questions, R.id.relayApplyPromoCode, "save10");      // 10 off, any case
        assertTrue(amount.getText().toString(), amount.getText().toString().endsWith("15.00"));

        // Both switches are on before the first attempt, so this single pay click goes straight
        // through to a charge.
        Stripe.setTokenizingEnabledForTests(true);
        server().setPaymentsApproved(true);
        click(questions, R.id.relayProceedToPayment);
        enterCard(questions.findViewById(R.id.credit_card_form), "4242424242424242", "12/30", "123");
        click(questions, R.id.paynow);
        Intent end = next(questions);
        assertEquals("SAVE10", end.getStringExtra("promoCode"));
        List<JsonObject> charges = charges();
        // The discounted 15.00 is charged as 1500 cents, which confirms that the lowered amount,
        // not the original fee, reached the charge route.
        assertEquals(1500.0, charges.get(charges.size() - 1).get("amount").getAsDouble(), 0.001);
    }

    /**
     * An employee code replaces payment entirely, so the card form is never opened in this test.
     */
    @Test
    public void employeeCodeOfTheClinicWaivesTheFeeAndAnUnknownOneIsRefused() throws Exception {
        QuestionsAssessment questions = atPayment();
        int chargesBefore = charges().size();

        enterCode(questions, R.id.relayEmployeeCode, "NOT-A-CODE");
        // The refusal comes as a toast after the code is checked, so it is awaited. The visit
        // stays on the payment step.
        Backend.await(() -> "Invalid Employee Code, try again later.".equals(latestToast()));

        // A code the clinic knows sends the visit straight to its end point. The intent carries
        // the code, and the charge count stays where it began.
        enterCode(questions, R.id.relayEmployeeCode, "ACME-STAFF");
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        assertEquals("ACME-STAFF", end.getStringExtra("employeeCode"));
        assertEquals(chargesBefore, charges().size());
    }

    /**
     * With pay type Nexio the card is taken on a hosted web page rather than in the app. The test
     * replays that page's return URL once while payments are refused and once after approval.
     */
    @Test
    public void hostedNexioPageReturnsTheCardAndOnlyAPaidChargeGoesOn() throws Exception {
        // The clinic's payment config names Nexio.
        payType("Nexio");
        fee("19.99");   // shown, asked for and charged as it is, not a cent short
        HomePage home = signInToHome();
        // The fee text is passed in so the helper waits for "Pay $ 19.99" instead of the default
        // 25.00.
        QuestionsAssessment questions = atPayment(home, "19.99");
        click(questions, R.id.relayProceedToPayment);
        // Proceeding opens a web page activity here instead of showing the in-app card form.
        Intent page = next(questions);
        AdvancedWebViewActivity web = start(page);
        WebView view = web.findViewById(R.id.webView);
        // The URL the WebView last loaded is matched to the payment row whose stored url it
        // contains, which ties the page to the amount asked for.
        String hosted = shadowOf(view).getLastLoadedUrl();
        JsonObject payment = store().table(PaymentRoutes.PAYMENTS).all().stream()
                .filter(p -> hosted.contains(p.get("url").getAsString())).findFirst().get();
        assertEquals("19.99", payment.get("amount").getAsString());

        // The hosted page returns to a URL carrying the tokenised card (cardInfo, base64).
        String returned = payment.get("url").getAsString() + "?cardInfo=" + Base64.getEncoder().encodeToString(
                "{\"token\":{\"token\":\"tok_nx1\",\"lastFour\":\"4242\",\"cardType\":\"visa\"}}".getBytes(StandardCharsets.UTF_8));
        // The first charge after this count is the one the refused return produces, which is why
        // it is read by index below.
        int chargesBefore = charges().size();
        // Replaying the return URL with cardInfo makes the page's client attempt the charge. While
        // payments are refused, an alert is shown and the activity stays open.
        returnTo(view, returned);
        Backend.await(() -> latestAlert() != null && latestAlert().startsWith("Payment not processed."));
        assertEquals("not charged", charges().get(chargesBefore).get("status").getAsString());
        assertFalse(web.isFinishing());

        server().setPaymentsApproved(true);
        // The same return URL is replayed after approval. This time the activity finishes, and the
        // new charge carries the token from cardInfo and the amount as the string 19.99.
        returnTo(view, returned);
        Backend.await(web::isFinishing);
        JsonObject charge = charges().get(charges().size() - 1);
        assertEquals("tok_nx1", charge.get("token").getAsString());
        assertEquals("19.99", charge.get("amount").getAsString());
        // The web activity's result is not delivered to its caller by Robolectric on its own, so
        // its code and intent are handed back to the questions screen, which then moves to the end
        // point.
        shadowOf(questions).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals(EndPoints.class.getName(), next(questions).getComponent().getClassName());
        String encounterID = pref("Encounter_ID");
        Backend.await(() -> store().table(VisitRoutes.ENCOUNTERS).get(encounterID).has("fee"));
        assertEquals(19.99, store().table(VisitRoutes.ENCOUNTERS).get(encounterID).get("fee").getAsDouble(), 0.001);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = VisitFlow.PHONE)
    public void planQuestionOffersTheClinicsPlansAndSkippingGoesOnToTheEndPoint() throws Exception {
        // Shows that the plan question lists the clinic's Gold plan next to a skip card, and that
        // skipping needs no payment.
        QuestionsAssessment questions = atPlans();
        RecyclerView plans = questions.findViewById(R.id.recyclerSubscription);
        String skip = Engine.getInstance().setLanguageValue("kSkipSubscription");
        Backend.await(() -> withText(plans, skip) != null);
        assertOnScreen(withText(plans, "Gold"));
        // The clickable card sits two parents above the skip text view. A change to the row
        // layout's nesting would break this lookup.
        View skipCard = (View) withText(plans, skip).getParent().getParent();
        assertOnScreen(skipCard);
        skipCard.performClick();
        assertEquals(EndPoints.class.getName(), next(questions).getComponent().getClassName());
    }

    @Test
    public void paidPlanIsTakenOnlyOnceThePaymentServicePays() throws Exception {
        // A deep copy, so the finally block can restore the profile whatever taking the plan wrote
        // into the stored row.
        JsonObject profile = store().table(ProfileRoutes.PROFILES).get(VisitFlow.PATIENT_ID).deepCopy();
        try {
            QuestionsAssessment questions = atPlans();
            ((View) withText(questions.findViewById(R.id.recyclerSubscription), "Gold").getParent().getParent()).performClick();
            // Choosing Gold raises a confirm dialog. Its yes button opens the card screen rather
            // than moving the visit on.
            ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
            Intent cardScreen = next(questions);
            AddCardPayment card = start(cardScreen);
            assertEquals("Cancel", ((TextView) card.findViewById(R.id.txtCancel)).getText().toString());
            Stripe.setTokenizingEnabledForTests(true);
            enterCard(card.findViewById(R.id.credit_card_form), "4242424242424242", "12/30", "123");

            // Unpaid: the card is not kept, so the plan is not taken.
            click(card, R.id.signup_btn);
            // While payments are refused, the card is rejected with this alert, which is dismissed
            // with OK before the second try. No subscription row exists at that point.
            Backend.await(() -> "Credit Card not valid or Expired".equals(latestAlert()));
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            assertNull(store().table(ClinicRoutes.USER_SUBSCRIPTIONS).get(VisitFlow.PATIENT_ID));

            // Paid: the card is kept, the plan taken and the visit goes on to its end point.
            server().setPaymentsApproved(true);
            click(card, R.id.signup_btn);
            Backend.await(card::isFinishing);
            // As with the hosted page, the card screen's result is passed back by hand before the
            // questions move on.
            shadowOf(questions).receiveResult(cardScreen, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
            assertEquals(EndPoints.class.getName(), next(questions).getComponent().getClassName());
            assertEquals("Gold", store().table(ClinicRoutes.USER_SUBSCRIPTIONS).get(VisitFlow.PATIENT_ID).get("planName").getAsString());
        } finally {
            // Cleanup runs even when an assertion fails, because the @After method does not touch
            // the subscription row, the profile, or the engine's plan id.
            store().table(ClinicRoutes.USER_SUBSCRIPTIONS).remove(VisitFlow.PATIENT_ID);
            store().table(ProfileRoutes.PROFILES).put(VisitFlow.PATIENT_ID, profile);
            Engine.getInstance().subscriptionPlanId = -1;
        }
    }

    /**
     * Plays a navigation to url by calling the installed client's start and finish callbacks
     * directly. Idling the main looper then runs anything those callbacks queued, before the
     * caller checks the outcome.
     */
    private static void returnTo(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment question of "Paid Consult", its fee of 25 shown. */
    static QuestionsAssessment atPayment() throws Exception {
        return atPayment(signInToHome(), "25.00");
    }

    /**
     * Opens "Paid Consult" from a signed-in home and returns only once the pay button shows the
     * given fee and the promo code row is visible. Callers can then click either one without
     * racing the screen's setup.
     */
    private static QuestionsAssessment atPayment(HomePage home, String fee) throws Exception {
        QuestionsAssessment questions = start(openQuestions(home, "Paid Consult"));
        awaitText(questions.findViewById(R.id.txtProceedToPayment), "Pay $ " + fee);
        Backend.await(() -> questions.findViewById(R.id.relayApplyPromoCode).isShown());
        return questions;
    }

    /** The plan question of "Plan Visit" in a clinic with plans, its Gold plan (10) listed. */
    private static QuestionsAssessment atPlans() throws Exception {
        // Plan 77 belongs to clinic 100344, and protocol 9 has a single node, the plan question.
        // Both are removed again by the @After method.
        store().table(ClinicRoutes.SUBSCRIPTION_PLANS).put("77", JsonParser.parseString("{id: 77, clinicID: '100344',"
                + " name: Gold, description: 'Ten percent off every visit', amount: '10', percentDiscount: '10', active: true}").getAsJsonObject());
        ClinicRoutes.putProtocol(store(), VisitFlow.CLINIC, JsonParser.parseString("{id: 9, protocolID: 9, name: 'Plan Visit',"
                + " status: active, online: true, patient: true, asynchronous: true, gender: 2, age: 2,"
                + " protocolDefinition: {nodes: [{nodeID: 1, nodeType: 1, nodeTitle: 'Your plan', nodeProperty:"
                + " {actionType: 16, actionParams: [{actionTitle: 'Your plan', answer: {varName: plan}}]}}]},"
                + " properties: {providerGuidelines: '', endPointType: '8'}}").getAsJsonObject());
        HomePage home = signInToHome();
        Engine.getInstance().storePreferences(VisitFlow.context(), "isSubscription", true);   // a clinic with plans
        QuestionsAssessment questions = start(openQuestions(home, "Plan Visit"));
        // Returns only once Gold appears in the plan list, so callers can find it by text without
        // waiting.
        Backend.await(() -> withText(questions.findViewById(R.id.recyclerSubscription), "Gold") != null);
        return questions;
    }

    /** Opens the code dialog with the given row and enters the code. */
    static void enterCode(QuestionsAssessment questions, int row, String code) throws Exception {
        // Opens the code dialog from the given row, fills in the promo code field, and presses OK.
        // The same dialog layout serves both promo codes and employee codes.
        click(questions, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_promo_code)).setText(code);
        dialog.findViewById(R.id.btnOk).performClick();
        Backend.await(() -> true);
    }

    /** The charges of patient 1001 the payment routes recorded. */
    static List<JsonObject> charges() {
        // Keeps only rows that have a userID equal to "1001", so other users' charges and rows
        // without a userID are left out. Tests take the last entry of the list as the newest
        // charge.
        return store().table(PaymentRoutes.CHARGES).filter(c -> c.has("userID") && "1001".equals(c.get("userID").getAsString()));
    }
}
