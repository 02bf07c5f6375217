/*
 * Robolectric tests of InsuranceActivity, the profile's insurance screen. signIn gives clinic
 * 100344 two payers and turns insurance on, creates a patient with a coverage record under payer
 * BCB02, and signs in. restoreClinic puts back the saved clinicConfig after every test. Tests
 * choose a payer with pickPayer, type the SSN from ssn(), verify eligibility, save through
 * tv_skiip, and check the PATIENT_INSURANCE row. The helpers text and pickPayer read from the
 * insurance field, so a test must set it before using them.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.InsuranceActivity;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.InsuranceRoutes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Insurance from the profile: pick the payer, check eligibility, save what was found. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    private String userID;
    /**
     * The clinic's config as read before the payers and insurance switch are added, kept for
     * restoreClinic.
     */
    private JsonObject clinicConfig;
    /**
     * Home screen reached by signIn. Only the profile test starts from it.
     */
    private Activity home;
    /**
     * The insurance screen under test. Each test sets it before calling text or pickPayer.
     */
    private Activity insurance;

    @Before
    public void signIn() throws Exception {
        Screens.freshSession();
        clinicConfig = store().table(ClinicRoutes.CLINICS).get("100344").getAsJsonObject("clinicConfig");
        store().table(ClinicRoutes.CLINICS).update("100344", row -> {
            // Payer codes map to display names. Only BCB02 has coverage on file, so checking with
            // Aetna Demo finds nothing.
            row.getAsJsonObject("clinicConfig").add("payers", Json.object("AET01", "Aetna Demo", "BCB02", "Blue Cross Demo"));
            row.getAsJsonObject("clinicConfig").add("insurance", Json.object("enabled", true));
        });
        userID = Screens.newPatient("insured@clinic.example", "Insured#2024");
        // The coverage record returns member ID "M-"+userID and group G-42. Its ssn is
        // "9"+userID+"0000", the same string ssn() cuts to nine characters.
        store().table(InsuranceRoutes.COVERAGES).put("coverage-" + userID, Json.object("payerCode", "BCB02",
                "payerName", "Blue Cross Demo", "memberId", "M-" + userID, "groupNumber", "G-42", "ssn", "9" + userID + "0000"));
        home = Screens.signInToHome(Screens.userName(userID), "Insured#2024");
    }

    /** On file from an earlier visit: the patient is the policy holder, no payer checked yet. */
    private void openWithInsuranceOnFile() throws Exception {
        // On file: relationship Self (code "1") and a coPay of 25, but no payer or member ID. The
        // save test expects coPay and relationshipCode to come through unchanged.
        store().table(InsuranceRoutes.PATIENT_INSURANCE).put(userID, Json.object("patientID", Screens.userName(userID),
                "clinicID", "100344", "payerCode", "", "payer", "", "subscriberMemberID", "", "relationshipCode", "1",
                "relationship", "Self", "memberID", "", "groupID", "", "coPay", "25"));
        // The policy holder's name is passed to the screen as Gson JSON in the insuranceOwnData
        // extra.
        InsuranceDetailsModel own = new InsuranceDetailsModel();
        own.setPolicyHolder("Sam Tester");
        insurance = Screens.start(InsuranceActivity.class, new Intent()
                .putExtra("insuranceOwnData", new Gson().toJson(own)).putExtra("home", true));
        Screens.awaitLoaded();
    }

    @After
    public void restoreClinic() {
        store().table(ClinicRoutes.CLINICS).update("100344", row -> row.add("clinicConfig", clinicConfig));
    }

    @Test
    public void verifiedInsuranceIsSaved() throws Exception {
        openWithInsuranceOnFile();
        pickPayer("Blue Cross Demo");
        text(R.id.etSSn).setText(ssn());
        insurance.findViewById(R.id.btnVerify).performClick();
        // Verifying is asynchronous. Seeing the coverage's member ID appear in etPolicyId marks
        // the answer as arrived.
        Backend.await(() -> ("M-" + userID).equals(text(R.id.etPolicyId).getText().toString()));
        assertEquals("G-42", text(R.id.etGroupId).getText().toString());
        assertEquals("Blue Cross Demo", text(R.id.etPayerName).getText().toString());
        // tv_skiip appears only after a successful check, and clicking it saves.
        assertEquals(View.VISIBLE, insurance.findViewById(R.id.tv_skiip).getVisibility());

        insurance.findViewById(R.id.tv_skiip).performClick();
        Backend.await(insurance::isFinishing);
        JsonObject saved = store().table(InsuranceRoutes.PATIENT_INSURANCE).get(userID);
        assertEquals("BCB02", Json.str(saved, "payerCode"));
        assertEquals("M-" + userID, Json.str(saved, "memberID"));
        assertEquals("G-42", Json.str(saved, "groupID"));
        assertEquals("25", Json.str(saved, "coPay"));
        assertEquals("1", Json.str(saved, "relationshipCode"));
    }

    @Test
    public void savedSpouseInsuranceKeepsBothMemberIdsWhenSavedAgain() throws Exception {
        // A spouse record is already saved, with both the patient's member ID and the spouse's
        // subscriber member ID.
        store().table(InsuranceRoutes.PATIENT_INSURANCE).put(userID, Json.object("patientID", Screens.userName(userID),
                "clinicID", "100344", "payerCode", "BCB02", "payer", "Blue Cross Demo", "subscriberMemberID", "SP-" + userID,
                "relationshipCode", "2", "relationship", "Spouse", "memberID", "M-" + userID, "groupID", "G-42", "coPay", "25"));
        insurance = Screens.start(InsuranceActivity.class, new Intent().putExtra("home", true));
        Screens.awaitLoaded();
        // tv_skiip showing is the sign that the saved record has been loaded into the form.
        Backend.await(() -> insurance.findViewById(R.id.tv_skiip).isShown());
        assertEquals("SP-" + userID, text(R.id.et_MemberId).getText().toString());

        insurance.findViewById(R.id.tv_skiip).performClick();
        Backend.await(insurance::isFinishing);
        JsonObject saved = store().table(InsuranceRoutes.PATIENT_INSURANCE).get(userID);
        // Saving again must not drop either ID.
        assertEquals("M-" + userID, Json.str(saved, "memberID"));
        assertEquals("SP-" + userID, Json.str(saved, "subscriberMemberID"));
    }

    @Test
    public void eligibilityNeedsAPayerAndAValidSsnAndReportsNoCoverage() throws Exception {
        openWithInsuranceOnFile();
        // With no payer chosen, verifying is refused with an alert before any request.
        insurance.findViewById(R.id.btnVerify).performClick();
        assertEquals("Select the payer", Screens.alertText());
        Screens.latestDialog().dismiss();

        pickPayer("Aetna Demo");
        // Five digits is refused as an SSN.
        text(R.id.etSSn).setText("12345");
        insurance.findViewById(R.id.btnVerify).performClick();
        assertEquals("Enter the valid Ssn Number", Screens.alertText());
        Screens.latestDialog().dismiss();

        text(R.id.etSSn).setText(ssn());
        insurance.findViewById(R.id.btnVerify).performClick();
        // Aetna has no coverage row, so the screen reports "not found". The save button stays
        // hidden, and the record's payerCode stays empty.
        Backend.await(() -> "Subscriber/Insured not found".equals(text(R.id.tvInsuranceVerified).getText().toString()));
        assertEquals(View.GONE, insurance.findViewById(R.id.tv_skiip).getVisibility());
        assertEquals("", Json.str(store().table(InsuranceRoutes.PATIENT_INSURANCE).get(userID), "payerCode"));
    }

    @Test
    public void firstTimePatientOpensInsuranceFromTheProfileAndGivesTheSpousesMemberId() throws Exception {
        // The profile image opens the profile, whose insurance row opens the insurance screen.
        home.findViewById(R.id.circle_profile_img).performClick();
        Activity profile = Screens.follow(home);
        Screens.awaitLoaded();
        profile.findViewById(R.id.tableRowInsurance).performClick();
        insurance = Screens.follow(profile);
        Screens.awaitLoaded();

        Spinner relationship = insurance.findViewById(R.id.spinner_subscriber_relationship);
        // Choosing Spouse is what shows the et_MemberId field checked next.
        relationship.setSelection(((ArrayAdapter<CharSequence>) relationship.getAdapter()).getPosition("Spouse"));
        assertTrue(text(R.id.et_MemberId).isShown());
        text(R.id.et_MemberId).setText("SP-" + userID);
        pickPayer("Blue Cross Demo");
        text(R.id.etSSn).setText(ssn());
        insurance.findViewById(R.id.btnVerify).performClick();
        Backend.await(() -> insurance.findViewById(R.id.tv_skiip).isShown());
        insurance.findViewById(R.id.tv_skiip).performClick();
        Backend.await(insurance::isFinishing);
        JsonObject saved = store().table(InsuranceRoutes.PATIENT_INSURANCE).get(userID);
        // Spouse is saved as relationship code "2", alongside the spouse's member ID.
        assertEquals("2", Json.str(saved, "relationshipCode"));
        assertEquals("Spouse", Json.str(saved, "relationship"));
        assertEquals("SP-" + userID, Json.str(saved, "subscriberMemberID"));
    }

    @Test
    public void payerListOpenWhenTheScreenTurnsIsClosedAndOpensAgain() throws Exception {
        // Built with an ActivityController so that recreate can rebuild the screen the way a
        // rotation would.
        ActivityController<InsuranceActivity> screen = Robolectric.buildActivity(InsuranceActivity.class,
                new Intent(Screens.app(), InsuranceActivity.class).putExtra("home", true)).setup();
        insurance = screen.get();
        Screens.awaitLoaded();
        // Opens the payer dropdown, a DialogFragment tagged "insurance", before the screen is
        // rebuilt.
        insurance.findViewById(R.id.spinner_payers).performClick();
        Screens.idle(0);

        insurance = screen.recreate().get();
        Screens.awaitLoaded();
        // After recreate no "insurance" fragment is left behind, and pickPayer shows the dropdown
        // can be opened anew.
        assertNull(((FragmentActivity) insurance).getSupportFragmentManager().findFragmentByTag("insurance"));
        pickPayer("Aetna Demo");
    }

    /**
     * Nine characters cut from "9"+userID+"0000"; for userID "12345" that gives "912345000".
     * userID must have at least four characters, or substring throws.
     */
    private String ssn() {
        return ("9" + userID + "0000").substring(0, 9);
    }

    /**
     * Opens the payer dropdown and finds its fragment by tag, then lays out the list so each row
     * has a view holder. It clicks the row whose tv_insurance text equals the name and checks the
     * spinner now shows it. If no row matches, it fails naming the payer.
     */
    private void pickPayer(String name) throws Exception {
        insurance.findViewById(R.id.spinner_payers).performClick();
        Screens.idle(0);
        DialogFragment dropDown = (DialogFragment) ((FragmentActivity) insurance).getSupportFragmentManager().findFragmentByTag("insurance");
        Dialog dialog = dropDown.requireDialog();
        RecyclerView payers = dialog.findViewById(R.id.rv_insurance_list);
        payers.measure(0, 0);
        payers.layout(0, 0, 1080, 1920);
        for (int i = 0; i < payers.getAdapter().getItemCount(); i++) {
            View row = payers.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_insurance)).getText().toString())) {
                row.performClick();
                Screens.idle(0);
                // spinner_payers is read as a TextView, so its text is the chosen payer's name.
                assertEquals(name, text(R.id.spinner_payers).getText().toString());
                return;
            }
        }
        throw new AssertionError("no payer " + name);
    }

    /**
     * findViewById infers TextView from the return type, so a wrong view type fails with
     * ClassCastException here.
     */
    private TextView text(int id) {
        return insurance.findViewById(id);
    }

    /**
     * Wraps Backend.start's checked exception in IllegalStateException so that restoreClinic,
     * which declares no exceptions, can call it.
     */
    private static Store store() {
        try {
            return Backend.start().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
