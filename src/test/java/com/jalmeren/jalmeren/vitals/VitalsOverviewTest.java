/*
 * Drives the vitals overview screen in two Robolectric tests. The first signs in, opens the PHR
 * sections list, clicks its fourth entry, and follows the recorded intent into VitalsActivity. It
 * then checks the default rows, that tapping the first title starts the blood pressure screen, and
 * that txtNext starts the devices screen. The second writes a vitalOrder into the signed-in
 * clinic's stored config and loads the clinic details into Engine. It then checks that only known
 * keys become rows, in the given order, and restores the clinic row in finally.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BloodPressureActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalsActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.WeightBMIActivity;
import com.jalmeren.jalmeren.activities.newview.MyDevicesActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.ClinicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The vitals overview, reached from the PHR list, and the clinic's choice of vitals on it. */
@RunWith(RobolectricTestRunner.class)
public class VitalsOverviewTest {

    @Test
    public void phrOpensTheVitalsOverviewWhoseRowsOpenEachVital() throws Exception {
        PatientSession.signIn();
        PersonalHealthRecords phr = Screens.start(PersonalHealthRecords.class, new Intent());
        ListView sections = phr.findViewById(R.id.list_view);
        // Position 3 is the fourth section row, expected to start VitalsActivity.
        shadowOf(sections).performItemClick(3);
        Intent opened = Screens.nextStarted(phr);
        assertEquals(VitalsActivity.class.getName(), opened.getComponent().getClassName());

        VitalsActivity vitals = Screens.start(VitalsActivity.class, opened);
        List<String> titles = titles(vitals.findViewById(R.id.rv_vital));
        // With no vitalOrder set on the clinic, the overview is expected to list 16 vitals, Blood
        // Pressure first.
        assertEquals(16, titles.size());
        assertEquals("Blood Pressure", titles.get(0));
        // The tap goes to the nearest clickable view holding the title, as a finger's would.
        Screens.tapRowText(vitals.findViewById(R.id.rv_vital), 0, R.id.txtItemTitle);
        assertEquals(BloodPressureActivity.class.getName(), Screens.nextStarted(vitals).getComponent().getClassName());

        vitals.findViewById(R.id.txtNext).performClick();
        assertEquals(MyDevicesActivity.class.getName(), Screens.nextStarted(vitals).getComponent().getClassName());
    }

    @Test
    public void clinicVitalOrderChoosesAndOrdersTheRows() throws Exception {
        BackendStub server = PatientSession.signIn();
        // Kept so the finally block can put the original clinic row back even when an assertion
        // fails.
        JsonObject clinic = server.store().table(ClinicRoutes.CLINICS).get(PatientSession.CLINIC_ID);
        try {
            // Two keys are expected to map to vitals; "unknown" checks that a key with no vital
            // adds no row.
            server.store().table(ClinicRoutes.CLINICS).update(PatientSession.CLINIC_ID, row -> row.getAsJsonObject("clinicConfig")
                    .getAsJsonObject("config").add("vitalOrder", orderOf("W", "bp", "unknown")));
            // The app takes the clinic's settings as it does at start.
            Engine.getInstance().clinicDetails(RuntimeEnvironment.getApplication(), PatientSession.CLINIC_ID);
            // The clinic details load through the backend, so this waits until Engine holds all
            // three keys, "unknown" included.
            Backend.await(() -> Engine.getInstance().vitalOrder.size() == 3);

            VitalsActivity vitals = Screens.start(VitalsActivity.class, new Intent());
            // Only the two known keys give rows, in the order of the array, not the default order.
            assertEquals(List.of("Weight & BMI", "Blood Pressure"), titles(vitals.findViewById(R.id.rv_vital)));
            click(vitals.findViewById(R.id.rv_vital), 0);
            assertEquals(WeightBMIActivity.class.getName(), Screens.nextStarted(vitals).getComponent().getClassName());
        } finally {
            server.store().table(ClinicRoutes.CLINICS).put(PatientSession.CLINIC_ID, clinic);
        }
    }

    private static com.google.gson.JsonArray orderOf(String... keys) {
        com.google.gson.JsonArray order = new com.google.gson.JsonArray();
        for (String key : keys) {
            order.add(key);
        }
        return order;
    }

    /**
     * Builds and binds a holder for each adapter position without laying out the list, so every
     * row is read, not just those on screen.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.txtItemTitle)).getText().toString());
        }
        return titles;
    }

    private static void click(RecyclerView list, int position) {
        // A 0 spec is UNSPECIFIED in both directions; the layout at 1080x1920 then creates the
        // view holders that findViewHolderForAdapterPosition returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layItemView).performClick();
    }
}
