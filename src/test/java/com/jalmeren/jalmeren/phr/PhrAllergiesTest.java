/*
 * Drives the PHR allergies screen the way a patient does and checks the result in two places: on
 * screen, and in the stub server's USER_ALLERGIES table filtered to the seeded patient. Each test
 * signs in with ePrescriptionType 1, opens PhrActivity and taps the Allergies tile. The add helper
 * walks the add path: add icon, category, the shared search fragment, typed text, then the picked
 * result. After each test, the shared store is reset.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.LayoutSingleAllergyItemBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Allergies added by category (food searched by name, a drug from the catalogue), then one deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhrAllergiesTest {

    /**
     * Phr.restore refills every table from the snapshot taken at the first sign-in, so allergies
     * added here are not seen by other tests on the same server.
     */
    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void addAFoodAndADrugAllergyThenDeleteOne() throws Exception {
        // 1 replaces the 0 that signInAs writes for ePrescriptionType before it applies the given
        // settings; the other extendedSettings keep the values signInAs sets.
        BackendStub server = Phr.signIn("ePrescriptionType", 1);
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kLableAllergies"));

        add(activity, Utils.localizedString("kTextFood"), "Pea", "Peanuts");
        // The save reaches the server asynchronously, so the test polls while idling the main
        // looper; waiting for exactly one row makes get(0) below safe.
        Phr.await(() -> allergies(server).size() == 1);
        JsonObject food = allergies(server).get(0);
        assertEquals("2001", food.get("allergyID").getAsString());
        assertEquals("Food", food.get("categoryName").getAsString());

        add(activity, Utils.localizedString("kTextDrugs"), "Amoxi", "Amoxicillin");
        Phr.await(() -> allergies(server).size() == 2);

        // Picking a result leads back to the allergies list; waiting for that destination keeps
        // rv_allergies from being looked up in the search fragment's view.
        Phr.await(() -> Phr.destination(activity) == R.id.phrAllergiesFragment);
        View list = Phr.current(activity).requireView().findViewById(R.id.rv_allergies);
        Phr.await(() -> Phr.shows(list, "Peanuts") && Phr.shows(list, "Amoxicillin"));
        // Listed under their categories.
        assertEquals(Phr.row(list, "Food"), Phr.row(list, "Peanuts"));
        assertEquals(Phr.row(list, "Drug"), Phr.row(list, "Amoxicillin"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.tv_end_text1));
        // The binding is found from the Peanuts text itself, so the delete icon tapped belongs to
        // that row and not to Amoxicillin's.
        LayoutSingleAllergyItemBinding peanuts = DataBindingUtil.findBinding(Phr.texts(list, "Peanuts").get(0));
        Phr.click(peanuts.ivIconDelete);
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> allergies(server).size() == 1);
        // Only the drug row is left, which shows the delete removed the food allergy.
        assertEquals("Amoxicillin", allergies(server).get(0).get("allergyName").getAsString());
        assertEquals("Drug", allergies(server).get(0).get("categoryName").getAsString());
    }

    @Test
    public void theSearchKeySearchesTheChosenCategory() throws Exception {
        Phr.signIn("ePrescriptionType", 1);
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kLableAllergies"));
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        Phr.click(Phr.current(activity).requireView(), Utils.localizedString("kTextFood"));
        View search = Phr.current(activity).requireView();
        TextView field = search.findViewById(R.id.Searchlist);
        // Unlike add, which only sets the text, this path also sends the keyboard's search action;
        // Milk must then appear among the Food results for "Mi".
        field.setText("Mi");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.rv_phr_searched_medicine);
        Phr.await(() -> Phr.shows(results, "Milk"));
    }

    private static void add(PhrActivity activity, String category, String typed, String pick) throws Exception {
        Phr.await(() -> Phr.destination(activity) == R.id.phrAllergiesFragment);
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        Phr.click(Phr.current(activity).requireView(), category);
        // Both the food and the drug category lead to this one search fragment.
        assertEquals(R.id.phrDrugSearchFragment, Phr.destination(activity));
        View search = Phr.current(activity).requireView();
        ((TextView) search.findViewById(R.id.Searchlist)).setText(typed);
        View results = search.findViewById(R.id.rv_phr_searched_medicine);
        Phr.await(() -> Phr.shows(results, pick));
        Phr.click(results, pick);
    }

    private static List<JsonObject> allergies(BackendStub server) {
        // Rows are filtered on userID, so seeded allergies of other users are not counted.
        return server.store().table(PhrRoutes.USER_ALLERGIES).filter(a -> Phr.USER_ID.equals(a.get("userID").getAsString()));
    }
}
