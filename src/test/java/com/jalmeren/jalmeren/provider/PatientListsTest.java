/*
 * Drives the dashboard's third tab (index 2) under Robolectric against the stub server. The first
 * test checks that the clinic's patient list shows the seeded patient and that tapping the row
 * starts PatientInteractionActivity carrying that patient. The second test recreates the dashboard
 * and expects the list to fill again. Screens are built through ProviderSession, which records
 * each controller so the @After step can destroy them before the next test.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The provider's patient lists. */
@RunWith(RobolectricTestRunner.class)
public class PatientListsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        // Destroys every controller ProviderSession recorded during the test, newest first, and
        // empties that record, so each test starts with no screens open.
        ProviderSession.closeScreens();
    }

    @Test
    public void allPatientsListsTheClinicsPatientAndOpensThem() throws Exception {
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(2).select();

        RecyclerView list = ProviderSession.awaitView(dashboard, R.id.messaging_list);
        // The adapter fills from a server answer, so the row lookup waits until at least one row
        // is laid out.
        Backend.await(() -> list.getChildCount() > 0);
        int row = EncounterQueueTest.rowOf(list, "Pat Example");
        list.getChildAt(row).findViewById(R.id.wholeitem).performClick();

        // awaitStarted passes over started intents without a component, such as permission
        // requests, and returns the first explicit one.
        Intent open = ProviderSession.awaitStarted(dashboard);
        assertEquals(PatientInteractionActivity.class.getName(), open.getComponent().getClassName());
        // The patient travels as a Serializable extra under "patientDetails"; its user id must be
        // the seeded PATIENT_ID, "1001".
        PatientListModel.ClinicPatientList patient = (PatientListModel.ClinicPatientList) open.getSerializableExtra("patientDetails");
        assertEquals(ProviderSession.PATIENT_ID, patient.getUserID());
    }

    @Test
    public void thePatientListsComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<DashboardActivity> dashboard = ProviderSession.dashboard();
        ((TabLayout) dashboard.get().findViewById(R.id.tab)).getTabAt(2).select();
        ProviderSession.awaitView(dashboard.get(), R.id.messaging_list);

        // recreate() tears down and rebuilds the activity on the same controller, so the tab is
        // selected again on the new instance before its list is looked for.
        DashboardActivity turned = dashboard.recreate().get();
        ((TabLayout) turned.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView list = ProviderSession.awaitView(turned, R.id.messaging_list);
        Backend.await(() -> EncounterQueueTest.contains(list, "Pat Example"));
    }
}
