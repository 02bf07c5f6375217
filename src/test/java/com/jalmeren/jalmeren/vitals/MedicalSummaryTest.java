/*
 * Opens the health-record list, taps the summary section and checks the URL MedicalSummaryActivity
 * is given and then loads in its WebView.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.jalmeren.jalmeren.activities.healthhistory.medicalsummary.MedicalSummaryActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The older printable medical summary, opened from the health-record list on the patient's page. */
@RunWith(RobolectricTestRunner.class)
public class MedicalSummaryTest {

    @Test
    public void healthRecordListOpensThePatientsSummaryPage() throws Exception {
        BackendStub server = PatientSession.signIn();
        PersonalHealthRecords phr = Screens.start(PersonalHealthRecords.class, new Intent());
        ListView sections = phr.findViewById(R.id.list_view);
        List<String> rows = Screens.rows(sections);
        // The row label comes from Engine's language table plus a trailing space, matching how the
        // list renders its rows.
        shadowOf(sections).performItemClick(rows.indexOf(Engine.getInstance().setLanguageValue("kTextMyHealthSummary") + " "));
        Intent opened = Screens.started(phr, MedicalSummaryActivity.class);
        // The clinic's address less its "<app>/resources/" part, then the report page of the patient.
        String page = opened.getStringExtra("medicalSummary");
        // For the stub, the expected page is its base URL plus the reports path, with the
        // patient's id as guid.
        assertEquals(server.baseUrl() + "reports/MedicalSummary.htm?guid=" + PatientSession.USER_ID, page);

        MedicalSummaryActivity summary = Screens.start(MedicalSummaryActivity.class, opened);
        // The WebView must load exactly the extra it was passed.
        assertEquals(page, shadowOf((WebView) summary.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
