/*
 * Opens each record form, leaves out one required input and taps save to check two things: the
 * refusal the user sees, as a toast or a dialog, and that the stub received none of the requests
 * that saving would send. Each test counts the requests already made before the tap, so
 * assertNothingSent looks only at those made afterwards. The open helper reaches a section through
 * the hub tile with the given label.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.DialogPhrMedicalRecordUploadBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddExerciseBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddFamilyHistoryBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddMedicationBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrExerciseBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrFamilyHistoryBinding;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the record forms refuse before anything is sent: a missing drug, file, name, relationship, city, or profile data. */
@RunWith(RobolectricTestRunner.class)
public class PhrFormRulesTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void aMedicationNeedsADrug() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = open(Utils.localizedString("kMedications"));
        // The section's end icon opens the add-medication form.
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        FragmentPhrAddMedicationBinding form = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        int sent = server.store().requests().size();
        Phr.click(form.tvSave);
        // ShadowToast gives the most recent toast text, which here is the one this tap produced.
        assertEquals(Utils.localizedString("kAlertPlsSelectADrug"), ShadowToast.getTextOfLatestToast());
        // Neither the add call nor the interactions call may go out without a drug.
        assertNothingSent(server, sent, "Medications/Add", "UserInteractions");
    }

    @Test
    public void aMedicalRecordNeedsItsTitleAndAFile() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = open(Utils.localizedString("kMedicalDocuments"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        // The upload dialog is a child fragment of the records screen, looked up by the tag
        // Dialog; shown under another tag or manager, the lookup would be null.
        DialogFragment dialog = (DialogFragment) Phr.current(activity).getChildFragmentManager().findFragmentByTag("Dialog");
        DialogPhrMedicalRecordUploadBinding upload = DataBindingUtil.getBinding(dialog.requireView());
        int sent = server.store().requests().size();
        // The first tap has no title and gets the title message; only after title and description
        // are filled does the file message appear, so the title is checked before the file.
        Phr.click(upload.btnUpload);
        assertEquals(Utils.localizedString("kMsgProvideFileNae"), ShadowToast.getTextOfLatestToast());
        upload.etFileName.setText("X-ray");
        upload.etDescription.setText("Chest");
        Phr.click(upload.btnUpload);
        assertEquals(Utils.localizedString("kPleaseSelectFile"), ShadowToast.getTextOfLatestToast());
        // Neither of the two taps may have started the upload.
        assertNothingSent(server, sent, "UploadMrToS3WithDate");
    }

    @Test
    public void aUserDefinedConditionNeedsAName() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = open(Utils.localizedString("kConditions"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_first_end));
        Phr.click(Phr.dialog(), Utils.localizedString("kTextUserDefined"));
        ((EditText) Phr.dialog().findViewById(R.id.et_dialog)).setText("   ");
        int sent = server.store().requests().size();
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        assertNothingSent(server, sent, "UserConditions/Add");
    }

    @Test
    public void aRelativeNeedsARelationship() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = open(Utils.localizedString("kFamilyHistory"));
        FragmentPhrFamilyHistoryBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.click(list.ivAdd);
        FragmentPhrAddFamilyHistoryBinding form = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // A condition alone is not enough; the relationship is the field this test leaves empty.
        form.etCondition.setText("Diabetic");
        int sent = server.store().requests().size();
        Phr.click(form.tvSave);
        assertEquals(Utils.localizedString("kRelationshipRequired"), ShadowToast.getTextOfLatestToast());
        assertNothingSent(server, sent, "Vitals/Add");
    }

    @Test
    public void exerciseCaloriesNeedTheProfilesWeight() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = open(Utils.localizedString("kExercise"));
        // The weight is cleared after the section opens and before the form is shown, so the form
        // computes calories with no weight.
        com.jalmeren.jalmeren.utils.Engine.getInstance().weight = null;
        FragmentPhrExerciseBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.click(list.ivAdd);
        FragmentPhrAddExerciseBinding form = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.turn(form.npHours, 1);
        // No weight in the profile: an hour of exercise burns 0 calories, which is refused.
        assertEquals("0", form.etCaloriesValue.getText().toString());
        int sent = server.store().requests().size();
        Phr.click(form.tvSave);
        assertEquals(Utils.localizedString("kSpecifyCalories"), ShadowToast.getTextOfLatestToast());
        assertNothingSent(server, sent, "Vitals/Add");
    }

    @Test
    public void aHomeKitNeedsTheCity() throws Exception {
        // The clinic options give a mail subject and recipient, and canOrderTest is true, which is
        // what this test needs for the card to offer kit orders.
        BackendStub server = Phr.signIn("covidOptions", "{\"emailSubject\":\"Home kit order\",\"emailAddress\":\"lab@clinic.example\"}",
                "canOrderTest", true);
        PhrActivity activity = open(Utils.localizedString("kLabResultTitle"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.cardCovidView));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.txtOrderCovidKit));
        View address = Phr.current(activity).requireView();
        ((EditText) address.findViewById(R.id.edtAddress)).setText("9 Oak Lane");
        ((EditText) address.findViewById(R.id.edtCity)).setText("");
        int sent = server.store().requests().size();
        Phr.click(address.findViewById(R.id.txtConfirmAddress));
        // This refusal appears in a dialog, not a toast, so the dialog's text is searched.
        assertTrue(Phr.shows(Phr.dialog(), Engine.getInstance().setLanguageValue("kValidationCity")));
        // With the city refused, neither the order mail nor the profile update may be sent.
        assertNothingSent(server, sent, "system/SendEmail", "Profile/Update");
    }

    /**
     * Opens the activity and taps the hub tile whose text is section; callers pass a label that is
     * already localized.
     */
    private static PhrActivity open(String section) {
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), section);
        return activity;
    }

    /**
     * Idles first so that any request a tap queued has reached the stub before the check. Each
     * call is matched as a substring of the paths of requests past the first sent, and the call
     * text is the failure message, naming the request that went out.
     */
    private static void assertNothingSent(BackendStub server, int sent, String... calls) {
        Phr.idle();
        for (String call : calls) {
            assertFalse(call, server.store().requests().stream().skip(sent).anyMatch(r -> r.get("path").getAsString().contains(call)));
        }
    }
}
