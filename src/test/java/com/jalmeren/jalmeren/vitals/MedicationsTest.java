/*
 * Covers the medications screens opened from the health-record list, plus the price screen opened
 * on its own. The first test searches for a medicine, picks a package, saves it with notes and
 * checks the stub's MEDICATIONS table. It then opens the product monograph and deletes the entry.
 * The list is kept in an ActivityController so pause and resume can make it reload. Results
 * between screens are handed over by the test, matched to the original search request. The second
 * test seeds two price rows and expects only the one whose ndc matches the intent.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.medications.AddMedicationActivity;
import com.jalmeren.jalmeren.activities.medications.GoodRx;
import com.jalmeren.jalmeren.activities.medications.MedicationsActivity;
import com.jalmeren.jalmeren.activities.medications.SearchMedicineActivity;
import com.jalmeren.jalmeren.activities.loggedoff.drugsearch.DrugSearchPackageActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The older medications list — search and add a medicine with notes, product information, delete; prices. */
@RunWith(RobolectricTestRunner.class)
public class MedicationsTest {

    @Test
    public void searchAddOpenInfoAndDeleteAMedication() throws Exception {
        BackendStub server = PatientSession.signIn();
        PersonalHealthRecords phr = Screens.start(PersonalHealthRecords.class, new Intent());
        // The test assumes medications is item 0 of the health-record list.
        shadowOf((ListView) phr.findViewById(R.id.list_view)).performItemClick(0);
        // The list is built through an ActivityController rather than Screens.start so the test
        // can later pause and resume it to trigger a reload.
        ActivityController<MedicationsActivity> listController =
                Robolectric.buildActivity(MedicationsActivity.class, Screens.started(phr, MedicationsActivity.class)).setup();
        MedicationsActivity list = listController.get();

        // Add: the + button, then the search button of the add screen.
        Screens.toolbarImage(list, R.id.img1).performClick();
        AddMedicationActivity add = Screens.start(AddMedicationActivity.class, Screens.started(list, AddMedicationActivity.class));
        add.findViewById(R.id.searchMedication).performClick();
        // The search request is kept because the package screen's answer must be delivered against
        // it.
        ShadowActivity.IntentForResult searchRequest = shadowOf(add).getNextStartedActivityForResult();
        SearchMedicineActivity search = Screens.start(SearchMedicineActivity.class, searchRequest.intent);
        Menu menu = Screens.optionsMenu(search);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("lisin", true);
        ListView found = search.findViewById(R.id.medicines_list);
        Backend.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        // The package screen answers the add screen directly (FLAG_ACTIVITY_FORWARD_RESULT).
        DrugSearchPackageActivity packages = Screens.start(DrugSearchPackageActivity.class, Screens.started(search, DrugSearchPackageActivity.class));
        shadowOf((ListView) packages.findViewById(R.id.lvDrugPackages)).performItemClick(0);
        // After the package pick finishes its screen, its result code and intent are passed to the
        // add screen under the original search request.
        Backend.await(packages::isFinishing);
        shadowOf(add).receiveResult(searchRequest.intent, shadowOf(packages).getResultCode(), shadowOf(packages).getResultIntent());

        ((EditText) add.findViewById(R.id.dosage)).setText("10 mg");
        ((EditText) add.findViewById(R.id.reminders)).setText("Once daily");
        ((EditText) add.findViewById(R.id.notes)).setText("Take with breakfast");
        // txtNext saves the medication and closes the add screen, so the wait is on add finishing.
        Screens.toolbar(add, R.id.txtNext).performClick();
        Backend.await(add::isFinishing);
        // Filtering on both userID and the notes text picks out the row this test saved.
        List<JsonObject> stored = server.store().table(VitalsRoutes.MEDICATIONS)
                .filter(m -> PatientSession.USER_ID.equals(m.get("userID").getAsString())
                        && m.has("notes") && "Take with breakfast".equals(m.get("notes").getAsString()));
        assertEquals(1, stored.size());
        JsonObject medication = stored.get(0);
        assertEquals("Lisinopril", medication.get("packageName").getAsString());
        // This packageID reappears as the last segment of the product info request checked later.
        assertEquals("100101", medication.get("packageID").getAsString());
        assertEquals("Take with breakfast", medication.get("notes").getAsString());

        // Back on the list (it reloads on resume): the medicine is listed.
        listController.pause().resume();
        ListView rows = list.findViewById(R.id.medications_list);
        Backend.await(() -> Screens.rows(rows).size() == 1);
        // The row text is the assertion message, so a failure shows what was listed.
        assertTrue(Screens.rows(rows).get(0), Screens.rows(rows).get(0).contains("Lisinopril"));

        // Product information: a tap opens the product's monograph.
        shadowOf(rows).performItemClick(0);
        // The tap first asks the stub for the product's info; the wait checks the stub's request
        // log for that path.
        Backend.await(() -> server.store().requests().stream().anyMatch(r -> r.get("path").getAsString().endsWith("Drugs/ProductInfo/100101")));
        // peekNextStartedActivity leaves the intent in place, so Screens.started can still take
        // it.
        Backend.await(() -> shadowOf(list).peekNextStartedActivity() != null
                && shadowOf(list).peekNextStartedActivity().getComponent().getClassName().equals(WebViewActivity.class.getName()));
        Intent info = Screens.started(list, WebViewActivity.class);
        // The monograph URL is the one the stub returns for this product.
        assertEquals("https://monographs.example/lisinopril.html", info.getStringExtra("url"));

        // Delete: Edit, choose the row, Delete.
        Screens.toolbar(list, R.id.txtEdit).performClick();
        // In edit mode an item click selects the row for the Delete button rather than opening
        // info.
        shadowOf(rows).performItemClick(0);
        Screens.findText(list, "Delete").performClick();
        Backend.await(() -> server.store().table(VitalsRoutes.MEDICATIONS)
                .filter(m -> PatientSession.USER_ID.equals(m.get("userID").getAsString())).isEmpty());
        // The list itself reloads on resume and no longer shows the deleted medicine.
        listController.pause().resume();
        // The list is empty once listLabel becomes visible after the reload.
        Backend.await(() -> list.findViewById(R.id.listLabel).getVisibility() == android.view.View.VISIBLE);
        assertTrue(Screens.rows(rows).isEmpty());
        // The list screen opens afresh, now empty.
        MedicationsActivity reloaded = Screens.start(MedicationsActivity.class, Screens.started(list, MedicationsActivity.class));
        Backend.await(() -> reloaded.findViewById(R.id.listLabel).getVisibility() == android.view.View.VISIBLE);
        assertTrue(Screens.rows((ListView) reloaded.findViewById(R.id.medications_list)).isEmpty());
    }

    @Test
    public void pricesOfAProductAreListedByPharmacy() throws Exception {
        BackendStub server = PatientSession.signIn();
        server.store().table(VitalsRoutes.GOODRX_PRICES).put("p1", Json.object("ndc", "00093-1111-01",
                "pharmacy", "Corner Pharmacy", "price", "4.20", "url", "https://prices.example/corner"));
        server.store().table(VitalsRoutes.GOODRX_PRICES).put("p2", Json.object("ndc", "99999-0000-00",
                "pharmacy", "Other Drugstore", "price", "9.99", "url", "https://prices.example/other"));
        // The extras MoreInformationActivity gives the price screen.
        Intent intent = new Intent().putExtra("productId", "100101").putExtra("productName", "Lisinopril 10 mg")
                .putExtra("ndc", "00093-1111-01").putExtra("title", "Lisinopril");
        // GoodRx is started directly with the extras, without going through the medications
        // screens.
        Activity prices = Screens.start(GoodRx.class, intent);
        ListView list = prices.findViewById(R.id.list);
        Backend.await(() -> list.getAdapter() != null);
        List<String> rows = Screens.rows(list);
        // One row shows the ndc filter dropped "Other Drugstore".
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Corner Pharmacy") && rows.get(0).contains("4.20"));
    }
}
