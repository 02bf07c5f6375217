/*
 * Runs the medications screens in a phone-size configuration. Drugs are added through the search
 * dialog and a strength list and then checked in the backend's medications table by drugID and
 * ndc. An interaction with a drug already saved is shown before the save is kept or cancelled.
 * addBySearch does a whole add from the list to Save, starting from either of the two add buttons,
 * while medications and addScreen read the table and the current form binding. The other tests add
 * a typed drug with no search and check that an interaction's detail stays open across a recreate.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddMedicationBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.jalmeren.views.phr.utils.PhrProgressDialog;
import com.jalmeren.jalmeren.visit.VisitFlow;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Medications on a phone-size screen: search a drug, pick its strength, add it, meet an interaction, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = VisitFlow.PHONE)
public class PhrMedicationsTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void addTwoInteractingDrugsThenDeleteOne() throws Exception {
        // Every test here that uses search signs in with ePrescriptionType 1; the typed-only test
        // signs in without it.
        BackendStub server = Phr.signIn("ePrescriptionType", 1);
        PhrActivity activity = Phr.open();
        View screen = activity.getWindow().getDecorView();
        Phr.click(screen, Utils.localizedString("kMedications"));

        addBySearch(activity, false, "Lisinopril", "10 mg");
        Phr.await(() -> medications(server).size() == 1);
        JsonObject first = medications(server).get(0);
        // Lisinopril 10 mg is stored with drugID 1001 and the ndc of the package picked from the
        // strength list.
        assertEquals("1001", first.get("drugID").getAsString());
        assertEquals("00000-1001-10", first.get("ndc").getAsString());

        // Ibuprofen makes lisinopril work less well: the interaction is shown before saving. The user
        // opens the list's add form, cancels it, and adds from the PHR bar's "+", which adds as the list's does.
        Phr.await(() -> Phr.destination(activity) == R.id.phrMedicationsFragment);
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        // Cancel returns to the list, which addBySearch waits for before its own click.
        Phr.click(addScreen(activity).tvCancel);
        addBySearch(activity, true, "Ibuprofen", "200 mg");
        Phr.await(() -> Phr.destination(activity) == R.id.phrUserDrugInteractionFragment);
        // showsPart matches part of a view's text, so the warning line only has to contain this
        // phrase.
        assertTrue(Phr.showsPart(screen, "Ibuprofen interacts with Lisinopril"));
        assertTrue(Phr.shows(screen, "Moderate"));
        // tv_save on the interaction screen keeps the new drug despite the warning, bringing the
        // count to 2.
        Phr.click(screen.findViewById(R.id.tv_save));
        Phr.await(() -> medications(server).size() == 2);
        // Warfarin with ibuprofen is a major interaction, shown with the forbidden icon; the user cancels.
        addBySearch(activity, true, "Warfarin", "5 mg");
        Phr.await(() -> Phr.destination(activity) == R.id.phrUserDrugInteractionFragment);
        // The icon is identified by the resource id it was created from.
        assertEquals(R.drawable.ic_forbidden, shadowOf(((ImageView) screen.findViewById(R.id.giv_icon)).getDrawable()).getCreatedFromResId());
        // Cancel stores nothing, so the table keeps its two rows.
        Phr.click(screen.findViewById(R.id.tvCancel));

        Phr.await(() -> Phr.destination(activity) == R.id.phrMedicationsFragment);
        View list = Phr.current(activity).requireView();
        // The list is matched by the drugName the backend stored, not by the searched text.
        Phr.await(() -> Phr.shows(list, first.get("drugName").getAsString()));
        // Edit, pick the row, Delete, then OK in the confirmation removes the first drug.
        Phr.click(list, Utils.localizedString("kTextEdit"));
        Phr.click(list, first.get("drugName").getAsString());
        Phr.click(list, Utils.localizedString("kTextDelete"));
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> medications(server).size() == 1);
        // The remaining drugID 1005 is the ibuprofen kept after the warning: the deleted row was
        // the lisinopril, and the warfarin was never stored.
        assertEquals("1005", medications(server).get(0).get("drugID").getAsString());

        // The last medication gone, the list no longer shows it and says there is nothing.
        String last = medications(server).get(0).get("drugName").getAsString();
        Phr.await(() -> Phr.shows(list, last) && !Phr.shows(list, first.get("drugName").getAsString()));
        Phr.click(list, Utils.localizedString("kTextEdit"));
        Phr.click(list, last);
        Phr.click(list, Utils.localizedString("kTextDelete"));
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> medications(server).isEmpty());
        // Both the list's rows and the empty-list text are checked, on the list fragment's
        // rv_medications_list and tv_no_data.
        Phr.await(() -> !Phr.shows(list.findViewById(R.id.rv_medications_list), last) && list.findViewById(R.id.tv_no_data).isShown());
    }

    @Test
    public void withoutSearchATypedMedicationIsAdded() throws Exception {
        // A clinic without DoseSpot offers only the user-defined entry; the drug is marked "-1".
        BackendStub server = Phr.signIn();
        // The loader the PHR screens share, as the add screen will show it.
        PhrProgressDialog loader = PhrProgressDialog.Companion.getInstance(false, "");
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kMedications"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        Phr.click(addScreen(activity).tvSelectMedication);
        // User defined leads to a dialog with a text field, et_dialog, where the name is typed
        // before Done.
        Phr.click(Phr.dialog(), Utils.localizedString("kTextUserDefined"));
        ((TextView) Phr.dialog().findViewById(R.id.et_dialog)).setText("Vitamin D");
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        addScreen(activity).etDosage.setText("1000 IU");
        // The form's own bar holds the Save the user sees (the PHR bar above shows only the title).
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kSave"));
        // After Save, the row is awaited and its name, drugID and dosage are checked.
        Phr.await(() -> medications(server).size() == 1);
        JsonObject added = medications(server).get(0);
        assertEquals("Vitamin D", added.get("drugName").getAsString());
        assertEquals("-1", added.get("drugID").getAsString());
        assertEquals("1000 IU", added.get("dosage").getAsString());
        // Once dismissed, the loader is not kept with the add screen's views: the next one is new.
        Phr.await(() -> !loader.isAdded());
        // assertNotSame shows that the call now returns a different instance from the one taken
        // before the add.
        assertNotSame(loader, PhrProgressDialog.Companion.getInstance(false, ""));
    }

    @Test
    public void anInteractionOpenWhenTheScreenTurnsStaysOpen() throws Exception {
        BackendStub server = Phr.signIn("ePrescriptionType", 1);
        // Built through a controller so that it can be recreated while the interaction detail is
        // open.
        ActivityController<PhrActivity> screen = Robolectric.buildActivity(PhrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhrActivity.class)).setup();
        Phr.idle();
        Phr.click(screen.get().getWindow().getDecorView(), Utils.localizedString("kMedications"));
        addBySearch(screen.get(), false, "Lisinopril", "10 mg");
        Phr.await(() -> medications(server).size() == 1);
        addBySearch(screen.get(), true, "Ibuprofen", "200 mg");
        Phr.await(() -> Phr.destination(screen.get()) == R.id.phrUserDrugInteractionFragment);
        // Clicking the warning line opens a dialog with the consumer text checked next.
        Phr.clickPart(screen.get().getWindow().getDecorView(), "Ibuprofen interacts with Lisinopril");
        String consumerText = "Ibuprofen can make lisinopril work less well. Ask your doctor before taking them together.";
        assertTrue(Phr.shows(Phr.dialog(), consumerText));

        // recreate destroys and rebuilds the activity; the same text must be in the dialog
        // afterwards.
        screen.recreate();
        Phr.idle();
        assertTrue(Phr.shows(Phr.dialog(), consumerText));
    }

    /** Adds the drug by search, from the "+" of the PHR bar or of the list's own bar. */
    private static void addBySearch(PhrActivity activity, boolean fromPhrBar, String drug, String strength) throws Exception {
        // Both call sites need the list to be current before an add starts, whether after a save,
        // a cancel or first opening.
        Phr.await(() -> Phr.destination(activity) == R.id.phrMedicationsFragment);
        // Both the activity's phr_toolbar and the list fragment's root hold an iv_end_icon1, so
        // the same lookup finds the chosen add button.
        View bar = fromPhrBar ? activity.findViewById(R.id.phr_toolbar) : Phr.current(activity).requireView();
        Phr.click(bar.findViewById(R.id.iv_end_icon1));
        assertEquals(R.id.phrAddMedicationFragment, Phr.destination(activity));
        Phr.click(addScreen(activity).tvSelectMedication);
        Phr.click(Phr.dialog(), Utils.localizedString("kTextSearch"));
        View search = Phr.current(activity).requireView();
        TextView field = search.findViewById(R.id.Searchlist);
        field.setText(drug);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.rv_phr_searched_medicine);
        Phr.await(() -> Phr.shows(results, drug));
        Phr.click(results, drug);
        View packages = Phr.current(activity).requireView();
        // Waits for the strength to appear, then clicks the row whose text contains the drug and
        // strength, e.g. "Lisinopril 10 mg".
        Phr.await(() -> Phr.showsPart(packages, strength));
        Phr.clickPart(packages, drug + " " + strength);
        // Picking a package returns straight to the add form.
        assertEquals(R.id.phrAddMedicationFragment, Phr.destination(activity));
        TextView chosen = addScreen(activity).tvSelectMedication;
        // The chosen medication's text must contain the strength before Save is clicked.
        Phr.await(() -> chosen.getText().toString().contains(strength));
        // Save is found by its localized text anywhere in the window.
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kSave"));
    }

    private static FragmentPhrAddMedicationBinding addScreen(PhrActivity activity) {
        // Valid only while the add form is the current fragment; elsewhere the binding would be of
        // another type.
        return DataBindingUtil.getBinding(Phr.current(activity).requireView());
    }

    private static List<JsonObject> medications(BackendStub server) {
        // Filters the medications table to rows whose userID is Phr.USER_ID.
        return server.store().table(PhrRoutes.MEDICATIONS).filter(m -> Phr.USER_ID.equals(m.get("userID").getAsString()));
    }
}
