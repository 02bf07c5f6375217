/*
 * Checks the summary page in two ways: the hub's summary tile loads the server report for the
 * signed-in user, and the standalone summary activity loads a given link and offers it by e-mail.
 * The sign-in runs before each test because both build on the user id it establishes.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.jalmeren.jalmeren.activities.healthhistory.medicalsummary.MedicalSummaryActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrWebViewBinding;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** My health summary: the server's summary page of the patient, shown and e-mailed. */
@RunWith(RobolectricTestRunner.class)
public class PhrHealthSummaryTest {

    @Before
    public void signIn() throws Exception {
        Phr.signIn();
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void hubShowsThePatientsSummaryPage() throws Exception {
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kTextMyHealthSummary"));
        FragmentPhrWebViewBinding page = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // The shadow reports the last URL the page's web view was asked to load.
        String url = shadowOf(page.wvDrugMonograph).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/reports/MedicalSummary.htm?guid=" + Phr.USER_ID));
    }

    @Test
    public void summaryLinkIsEmailed() throws Exception {
        // As the health-record list opens it.
        String clinic = Engine.getInstance().baseUrlClinicFull;
        String summary = clinic.replace(clinic.split("/")[3] + "/resources/", "")
                + "reports/MedicalSummary.htm?guid=" + Phr.USER_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalSummaryActivity.class)
                .putExtra("medicalSummary", summary);
        MedicalSummaryActivity activity = Robolectric.buildActivity(MedicalSummaryActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        assertEquals(summary, shadowOf(page).getLastLoadedUrl());

        // Picking the item titled with the localized Email text must start a SENDTO intent whose
        // text carries the summary link.
        activity.onOptionsItemSelected(new RoboMenuItem(2).setTitle(Engine.getInstance().getLocalizedString("kEmail", "Email")));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(summary));
    }
}
