/*
 * Checks the history viewer opened from the encounter wizard. The patient adds two encounters in
 * order, the provider accepts a further case, and the wizard's second icon starts the notes web
 * view. The test asserts that the first page loaded is the newer encounter's details. It then
 * steps back with Previous until the older one loads and forward once with Next. Last, it feeds a
 * PDF link to the page's WebViewClient and checks that the link is sent to an embedded viewer URL.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.presentation.home_review.activities.SoapNotesWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** From the encounter wizard, read the notes of the patient's completed encounters in a web view. */
@RunWith(RobolectricTestRunner.class)
public class SoapNoteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void readTheNotesOfCompletedEncountersNewestFirst() throws Exception {
        // The two encounters are added in this order, so older holds the earlier id; both calls
        // pass the same 0 and 2 and differ only by title.
        String older = ProviderSession.patientAddsEncounter(0, 2, "Earlier visit");
        String newer = ProviderSession.patientAddsEncounter(0, 2, "Later visit");
        WebViewcustom wizard = ProviderSession.acceptCase("History visit").get();
        wizard.findViewById(R.id.img2).performClick();
        Intent history = ProviderSession.awaitStarted(wizard);
        assertEquals(SoapNotesWebViewActivity.class.getName(), history.getComponent().getClassName());

        SoapNotesWebViewActivity notes = ProviderSession.<SoapNotesWebViewActivity>open(history).get();
        WebView page = notes.findViewById(R.id.wv_soap_notes);
        // Newest first: the first URL loaded must end with the newer encounter's id followed by
        // /false.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("Encounters/Details/1002/" + newer + "/false"));
        // The loop has no fixed count and steps back one page per tap until the older encounter's
        // URL loads. Asserting that Previous is enabled on every step stops it from tapping a dead
        // button forever.
        while (!shadowOf(page).getLastLoadedUrl().endsWith("/" + older + "/false")) {
            assertTrue(notes.findViewById(R.id.btn_previous).isEnabled());
            notes.findViewById(R.id.btn_previous).performClick();
        }
        // One Next from the older page must land on the newer one, so no other encounter may sit
        // between the two in this list.
        notes.findViewById(R.id.btn_next).performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/" + newer + "/false"));

        // A PDF linked from the notes opens in the document viewer, not as raw bytes.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            // A hand-built main-frame GET request for a .pdf link, because the test calls
            // shouldOverrideUrlLoading directly.
            public Uri getUrl() { return Uri.parse("https://clinic.example/files/lab.pdf"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }));
        // After the client takes over the link, the next URL loaded must begin with the embedded
        // viewer prefix rather than the raw file address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://docs.google.com/gview?embedded=true&url="));
    }
}
