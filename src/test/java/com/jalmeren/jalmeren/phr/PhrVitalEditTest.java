/*
 * Checks readings that already exist. Most tests add a reading through its add screen, wait for
 * the server row, and go back to the reading's list. They then turn on edit mode and use the row's
 * edit or delete control. The checks read the server store: after an edit, the same row and
 * vitalID, exactly one Vitals/Update request and an unchanged vitalDate. Another test checks that
 * a meal or unit survives an edit, and others that a value opened for editing is saved as it was
 * loaded. One test puts a row straight into the store instead and checks the BMI text the list
 * shows.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddBloodGlucoseBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddHeightBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddTemperatureBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBloodPressureBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddWeightBmiBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsWeightAndBmiItemBinding;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrBloodGlucoseBinding;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrHeightBinding;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrTemperatureBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A reading is changed through the update call (not added again), and deleted from its list; on a
 * phone-size screen, where the list's rows must show below the toolbar and the chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class PhrVitalEditTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void editThenDeleteABloodPressureReading() throws Exception {
        // signIn returns the backend stub whose store the test reads to see what was saved and
        // which requests were made.
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        // One-slot holder passed to openAdd. The test compares list[0] with the current
        // destination to know that the add or edit screen has returned to the reading's list.
        int[] list = new int[1];
        Fragment add = Vitals.openAdd(activity, "kBloodPressure|Blood Pressure", null, list);
        // Saved with the wheels as they open; the list then shows 120 for this reading.
        Phr.click(add.requireView(), Utils.localizedString("kSave"));
        Phr.await(() -> Vitals.rows(server, 1).size() == 1);
        // The id and date from the first save are kept to prove that the edit changes this row in
        // place.
        String vitalID = Vitals.rows(server, 1).get(0).get("vitalID").getAsString();
        String taken = Vitals.rows(server, 1).get(0).get("vitalDate").getAsString();

        Phr.await(() -> Phr.destination(activity) == list[0]);
        View screen = Phr.current(activity).requireView();
        View rows = screen.findViewById(R.id.rv_vitals_data);
        Phr.await(() -> Phr.shows(rows, "120"));
        // The reading shows whole within the list, below the toolbar and the chart.
        View reading = Phr.texts(rows, "120").get(0);
        Rect visible = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows. The visible height
        // equals the full height only when nothing is clipped, so the text must sit wholly in
        // view.
        assertTrue(reading.getGlobalVisibleRect(visible) && visible.height() == reading.getHeight());
        // tv_end_text1 puts the list in edit mode, which gives the row its edit and delete
        // controls.
        Phr.click(screen.findViewById(R.id.tv_end_text1));
        Phr.click(Phr.row(rows, "120").findViewById(R.id.app_compat_text_view));
        FragmentPhrVitalsAddBloodPressureBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // The npSports wheel starts at 50, so index 142 - 50 = 92 selects 142. That is the S value
        // checked after saving.
        Phr.turn(edit.npSports, 142 - 50);
        // Request count taken before saving, so that only the requests made by this save are
        // counted below.
        int sent = server.store().requests().size();
        Phr.click(edit.tvSave);
        Phr.await(() -> "142".equals(Vitals.data(Vitals.rows(server, 1).get(0)).get("S").getAsString()));
        assertEquals(1, Vitals.rows(server, 1).size());
        assertEquals(vitalID, Vitals.rows(server, 1).get(0).get("vitalID").getAsString());
        // The date shown on the form is kept: the reading is not moved to the time of the edit.
        assertEquals(taken, Vitals.rows(server, 1).get(0).get("vitalDate").getAsString());
        // Exactly one request made by this save ends in Vitals/Update. The single-row check above
        // already rules out an extra row from an add.
        assertEquals(1, server.store().requests().stream().skip(sent).filter(r -> r.get("path").getAsString().endsWith("Vitals/Update")).count());

        // After the save the app returns to the same list. The views are looked up again here
        // instead of reusing the rows found before the edit.
        Phr.await(() -> Phr.destination(activity) == list[0]);
        View again = Phr.current(activity).requireView();
        View shown = again.findViewById(R.id.rv_vitals_data);
        Phr.await(() -> Phr.shows(shown, "142"));
        Phr.click(again.findViewById(R.id.tv_end_text1));
        // app_compat_text_view2 is the row's delete control. kOk in the dialog confirms the
        // delete, and the server row must then be gone.
        Phr.click(Phr.row(shown, "142").findViewById(R.id.app_compat_text_view2));
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> Vitals.rows(server, 1).isEmpty());
    }

    @Test
    public void aGlucoseReadingSavedUnchangedKeepsItsMeal() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        int[] list = new int[1];
        Fragment add = Vitals.openAdd(activity, "kDiabetesManagement|Diabetes Management", "kTextBloodGlucose", list);
        FragmentPhrAddBloodGlucoseBinding form = DataBindingUtil.getBinding(add.requireView());
        form.etGlucoseValue.setText("118");
        // Index 1 of the measurement-time wheel is stored as the meal code BB, which the next
        // assertion checks.
        Phr.turn(form.npMeasurementTime, 1);
        Phr.click(form.tvSave);
        Phr.await(() -> Vitals.rows(server, 2).size() == 1);
        assertEquals("BB", Vitals.data(Vitals.rows(server, 2).get(0)).get("meal").getAsString());

        Phr.await(() -> Phr.destination(activity) == list[0]);
        View screen = Phr.current(activity).requireView();
        View rows = screen.findViewById(R.id.rv_vitals_data);
        // The glucose row shows 118 together with other text, so a partial match finds it. The
        // view's full text is then used to find the row.
        Phr.await(() -> Phr.showsPart(rows, "118"));
        Phr.click(screen.findViewById(R.id.tv_end_text1));
        View row = Phr.row(rows, Phr.textsWith(rows, "118").get(0).getText().toString());
        Phr.click(DataBindingUtil.<ListItemPhrBloodGlucoseBinding>getBinding(row).ivIconEdit);
        FragmentPhrAddBloodGlucoseBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // Saved without a change, the reading keeps the meal it was taken at.
        Phr.click(edit.tvSave);
        // After the unchanged save returns to the list, the stored meal must still be BB.
        Phr.await(() -> Phr.destination(activity) == list[0]);
        assertEquals("BB", Vitals.data(Vitals.rows(server, 2).get(0)).get("meal").getAsString());
    }

    @Test
    public void aHeightOpenedToEditIsSavedAsStored() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        int[] list = new int[1];
        FragmentPhrVitalAddHeightBinding add = DataBindingUtil.getBinding(Vitals.openAdd(activity, "kHeight|Height", null, list).requireView());
        // 5 feet and 9 inches. H is stored in inches: 5 × 12 + 9 = 69.
        Phr.turn(add.npFeets, 5);
        Phr.turn(add.npInches, 9);
        Phr.click(add.tvSave);
        // Both the return to the list and the stored row are awaited before edit mode is turned
        // on.
        Phr.await(() -> Phr.destination(activity) == list[0] && Vitals.rows(server, 7).size() == 1);
        editTheOnlyRow(activity, row -> DataBindingUtil.<ListItemPhrHeightBinding>getBinding(row).ivIconEdit);
        // Saved without touching the wheels, the edit must store the same 69 that the form was
        // loaded with.
        Phr.click(DataBindingUtil.<FragmentPhrVitalAddHeightBinding>getBinding(Phr.current(activity).requireView()).tvSave);
        Phr.await(() -> Phr.destination(activity) == list[0]);
        assertEquals("69", Vitals.data(Vitals.rows(server, 7).get(0)).get("H").getAsString());
    }

    @Test
    public void aWeightOpenedToEditIsSavedAsStored() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        int[] list = new int[1];
        FragmentPhrVitalsAddWeightBmiBinding add = DataBindingUtil.getBinding(Vitals.openAdd(activity, "kWeightBMI|Weight & BMI", null, list).requireView());
        // Index 172 of the weight wheel, which is stored as W 172.0.
        Phr.turn(add.npLdhValue, 172);
        Phr.click(add.addVitalsToolbar.tvSave);
        Phr.await(() -> Phr.destination(activity) == list[0] && Vitals.rows(server, 6).size() == 1);
        editTheOnlyRow(activity, row -> DataBindingUtil.<LayoutPhrVitalsWeightAndBmiItemBinding>getBinding(row).ivIconEdit);
        Phr.click(DataBindingUtil.<FragmentPhrVitalsAddWeightBmiBinding>getBinding(Phr.current(activity).requireView()).addVitalsToolbar.tvSave);
        Phr.await(() -> Phr.destination(activity) == list[0]);
        assertEquals("172.0", Vitals.data(Vitals.rows(server, 6).get(0)).get("W").getAsString());
    }

    @Test
    public void aKgWeightWhoseBmiHasADecimalCommaShowsItsBmi() throws Exception {
        BackendStub server = Phr.signIn();
        JsonObject row = new JsonObject();
        // newId gives a string. The row holds it as a number, and the table key is that number's
        // text.
        row.addProperty("vitalID", Integer.parseInt(server.store().newId()));
        row.addProperty("userID", Phr.USER_ID);
        row.addProperty("vitalTypeID", 6);
        row.addProperty("vitalDate", String.valueOf(System.currentTimeMillis()));
        // Weight in kg with a BMI written with a decimal comma, "22,5", as text rather than a
        // number.
        row.addProperty("vitalData", "{\"W\":70.0,\"U\":\"kg\",\"B\":\"22,5\"}");
        // The row goes straight into the store's VITALS table, so the list gets a reading that no
        // add screen wrote.
        server.store().table(PhrRoutes.VITALS).put(row.get("vitalID").getAsString(), row);
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kVitals"));
        // The Weight & BMI list is reached through the hub's Vitals entry, then the tile whose
        // title Vitals.title gives.
        Phr.click(Phr.current(activity).requireView(), Vitals.title("kWeightBMI|Weight & BMI"));
        android.view.ViewGroup rows = Phr.current(activity).requireView().findViewById(R.id.rv_vitals_data);
        Phr.await(() -> rows.getChildCount() == 1);
        // For the BMI text "22,5", the list's ratio view is expected to read 22.0.
        assertEquals("22.0", DataBindingUtil.<LayoutPhrVitalsWeightAndBmiItemBinding>getBinding(rows.getChildAt(0)).tvRatioValue.getText().toString());
    }

    @Test
    public void aTemperatureChangedInItsUnitAloneIsUpdated() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        int[] list = new int[1];
        FragmentPhrVitalAddTemperatureBinding add = DataBindingUtil.getBinding(Vitals.openAdd(activity, "kTemperature|Temperature", null, list).requireView());
        // 99.1 is saved with Celsius selected, and the stored U is then 0.
        add.etTempValue.setText("99.1");
        Phr.click(add.rbCelsius);
        Phr.click(add.tvSave);
        Phr.await(() -> Phr.destination(activity) == list[0] && Vitals.rows(server, 14).size() == 1);
        assertEquals("0", Vitals.data(Vitals.rows(server, 14).get(0)).get("U").getAsString());
        editTheOnlyRow(activity, row -> DataBindingUtil.<ListItemPhrTemperatureBinding>getBinding(row).ivIconEdit);
        FragmentPhrVitalAddTemperatureBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // Taken in Fahrenheit, not Celsius: only the unit is put right.
        Phr.click(edit.rbFahrenheit);
        // Only the unit radio changes before saving, so U moving from 0 to 1 shows that the edit
        // reached the server.
        Phr.click(edit.tvSave);
        Phr.await(() -> "1".equals(Vitals.data(Vitals.rows(server, 14).get(0)).get("U").getAsString()));
    }

    /** Edit mode on the vitals list, then the edit icon that iconOf finds on its only row. */
    private static void editTheOnlyRow(PhrActivity activity, java.util.function.Function<View, View> iconOf) throws Exception {
        // Waits for exactly one row so that getChildAt(0) is the reading just saved, and turns on
        // edit mode before clicking its icon.
        View screen = Phr.current(activity).requireView();
        android.view.ViewGroup rows = screen.findViewById(R.id.rv_vitals_data);
        Phr.await(() -> rows.getChildCount() == 1);
        Phr.click(screen.findViewById(R.id.tv_end_text1));
        Phr.click(iconOf.apply(rows.getChildAt(0)));
    }
}
