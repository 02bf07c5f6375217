/*
 * Drives the notification inbox against a backend stub started once per class. Each test seeds a
 * notification for the patient with a JSON command payload, opens the inbox from the home screen,
 * taps the row and checks the result. The caregiver case creates a care link, which the instance
 * field and the @After hook remove again. The guides case filters a list, and the note case serves
 * a small PDF from the stub's files table and checks the viewer intent. The last case drags the
 * container to bring up the pull-to-refresh header.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.NotificationCommand;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.FileRoutes;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

/** The notification inbox: the patient opens a caregiver request and accepts it, a notice of guides, and a clinical note. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {
    private static BackendStub server;
    /**
     * Set only by the caregiver test; in the others it stays null, so the cleanup does nothing.
     */
    private String careReceiverID;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetTheCareLink() {
        // The seed patient is shared by every test of the run: the link made here goes again.
        if (careReceiverID != null) {
            // Removes every link whose dependant is this test's new account, including the one
            // that accepting created.
            server.store().table("dependants").removeIf(l -> careReceiverID.equals(l.get("dependantUserID").getAsString()));
        }
    }

    /**
     * Matches text shown anywhere in a row through Views.shows, unlike the meetings list's exact
     * subject match; only attached children are searched.
     */
    static View row(RecyclerView list, String subject) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.shows(list.getChildAt(i), subject)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void patientAcceptsACaregiverRequestFromTheInbox() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        // System.nanoTime makes the username unique, so a new account is created each time against
        // the shared stub.
        String walter = "walter." + System.nanoTime() + "@clinic.example";
        careReceiverID = Inbox.newAccount(walter);
        // The payload names the care receiver and the requester; the requester is the provider
        // account, which later receives the consent notice.
        Inbox.notify(SignedIn.PATIENT_ID, "{\"cmd\":10,\"careReceiverUsername\":\"" + walter
                        + "\",\"careReceiverName\":\"Walter Example\",\"requesterUsername\":\"" + SignedIn.PROVIDER + "\"}",
                "Caregiver request", "Walter Example would like you as caregiver");

        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        Backend.await(() -> row(list, "Caregiver request") != null);
        // The whole row is what a finger taps.
        assertTrue(row(list, "Caregiver request").findViewById(R.id.layWhole).getHeight() > 0);
        row(list, "Caregiver request").findViewById(R.id.layWhole).performClick();

        // The dialog is the latest one shown after the tap, and its text and both buttons are
        // checked before accepting.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Views.shows(ask.findViewById(R.id.txtContent), "Walter Example"));
        assertTrue(Views.shows(ask.findViewById(R.id.txtYes), "Yes") && Views.shows(ask.findViewById(R.id.txtDecline), "Decline"));
        ask.findViewById(R.id.txtYes).performClick();
        // Accepting stores a link with the new account as dependant and the patient as caregiver.
        Backend.await(() -> server.store().table("dependants").find(l -> careReceiverID.equals(l.get("dependantUserID").getAsString())
                && SignedIn.PATIENT_ID.equals(l.get("caregiverUserID").getAsString())).isPresent());
        // The requester hears that the patient agreed.
        Backend.await(() -> server.store().table("notifications").find(n -> SignedIn.PROVIDER_ID.equals(n.get("userID").getAsString())
                && n.toString().contains("has given consent to be a caregiver to Walter Example")).isPresent());
        Backend.await(inbox::isFinishing);
    }

    @Test
    public void aGuidesNoticeOpensTheGuideFoundBySearch() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        // Two guides are sent, and typing sleep in the search box must narrow the adapter from 2
        // rows to 1; that row opens the sleep guide's link as the url extra.
        Inbox.notify(SignedIn.PATIENT_ID, "{\"cmd\":1,\"guidesList\":[{\"id\":\"1\",\"title\":\"Flu care\",\"link\":\"https://guides.example/flu\"},"
                + "{\"id\":\"2\",\"title\":\"Sleep tips\",\"link\":\"https://guides.example/sleep\"}]}", "Your guides", "Two guides to read");

        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        Backend.await(() -> row(list, "Your guides") != null);
        row(list, "Your guides").findViewById(R.id.layWhole).performClick();

        NotificationCommand guides = SignedIn.open(NotificationCommand.class);
        ListView rows = guides.findViewById(R.id.symptoms_list);
        ((EditText) guides.findViewById(R.id.Searchlist)).setText("sleep");
        // The count is awaited rather than read at once, in case the filter does not apply
        // immediately.
        Backend.await(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("https://guides.example/sleep", SignedIn.nextStarted().getStringExtra("url"));
    }

    @Test
    public void aClinicalNoteNoticeOpensTheNoteInAViewer() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        // A minimal PDF body is Base64-encoded into the stub's files table under soap-1, and the
        // note's link points at the stub's Files/Get route for it.
        server.store().table(FileRoutes.FILES).put("soap-1", Json.object("fileID", "soap-1", "contentType", "application/pdf",
                "data", Base64.getEncoder().encodeToString("%PDF-1.4\n%%EOF\n".getBytes())));
        Inbox.notify(SignedIn.PATIENT_ID, "{\"cmd\":2,\"SOAPNote\":\"" + server.baseUrl() + "Files/Get/soap-1\"}", "Visit note", "Your visit note");
        // With this on, handing a file Uri to another app through an intent throws, so the viewer
        // intent has to carry a content Uri with read permission granted.
        StrictMode.enableDeathOnFileUriExposure();   // as the system does for every app that targets Android 7 or later

        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        Backend.await(() -> row(list, "Visit note") != null);
        row(list, "Visit note").findViewById(R.id.layWhole).performClick();
        Intent viewer = SignedIn.nextStarted();
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void pullingTheListDownShowsTheRefreshHeader() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        View container = inbox.findViewById(R.id.containerNotifications);
        // The gesture goes down at y 100, moves 30 px to 130 and then on to 400, a 300 px pull in
        // all, with events 20 ms apart from one down time.
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 130, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 100, 400, 0));
        TextView header = inbox.findViewById(R.id.pull_to_refresh_text);
        assertTrue("the header is on screen while the list is pulled", header != null && header.isShown());
        // After that pull the header is on screen showing its release prompt.
        assertEquals("Release to refresh...", header.getText().toString());
        // The up event finishes the touch sequence so the container is not left in the middle of a
        // drag.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
