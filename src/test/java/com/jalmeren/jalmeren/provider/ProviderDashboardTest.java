/*
 * Opens DashboardActivity the way ProviderSession does, from a stored provider sign-in through
 * SplashActivity. It checks what the dashboard shows from the stub server: its tabs, the
 * waiting-room counter, the bell icon and the forced-upgrade dialog. Several tests tear the screen
 * down while requests are in flight, or after a push message, and then let the main looper or the
 * wall clock run; those pass when nothing throws. Request checks use ProviderSession.mark, the
 * size of the server's request log, so only requests made after a chosen point count.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.MyFirebaseMessagingService;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The provider dashboard opened from a stored provider sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProviderDashboardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void dashboardShowsTabsCountsAndBell() throws Exception {
        ProviderSession.patientAddsEncounter(6, 0, "Waiting room visit");
        // The expected count is taken from the store, not assumed: encounters of clinic 100344
        // with type 6 and status 0, 1 or 4, including any that earlier tests in the shared store
        // added.
        long waiting = ProviderSession.server().store().table("encounters").filter(e -> "100344".equals(Json.text(e, "clinicID"))
                && Integer.valueOf(6).equals(Json.integer(e, "type")) && Json.integer(e, "status") != null
                && java.util.List.of(0, 1, 4).contains(Json.integer(e, "status"))).size();

        DashboardActivity dashboard = ProviderSession.dashboard().get();
        TabLayout tabs = dashboard.findViewById(R.id.tab);
        // Five tabs, with Settings last at index 4.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Settings", tabs.getTabAt(4).getText().toString());

        TextView count = dashboard.findViewById(R.id.waiting_count_txt);
        Backend.await(() -> count.getVisibility() == View.VISIBLE);
        // Nine or more shows as "9+": three matching encounters show "3", twelve show "9+".
        assertEquals(waiting < 9 ? String.valueOf(waiting) : "9+", count.getText().toString());
    }

    @Test
    public void bellTurnsRedForAnUnreadNotification() throws Exception {
        // Everything addressed to the provider so far has been read in the notification center.
        for (JsonObject n : ProviderSession.server().store().table("notifications").filter(n -> "1002".equals(Json.str(n, "userID")))) {
            // Every notification for user 1002 is marked read first, so the bell starts white
            // whatever earlier tests sent.
            ProviderSession.server().store().table("notifications").update(Json.str(n, "id"), row -> row.addProperty("read", true));
        }
        // The mark is taken before the dashboard opens, so only its own UserHasNewNotification2
        // answer is awaited.
        int mark = ProviderSession.mark();
        ImageView bell = ProviderSession.dashboard().get().findViewById(R.id.notifyIcon);
        ProviderSession.awaitRequest(mark, "UserHasNewNotification2");
        // The shadow records which drawable resource the bell's image was created from.
        assertEquals(R.drawable.white_bell, shadowOf(bell.getDrawable()).getCreatedFromResId());

        ProviderSession.patientNotifiesTheProvider("Question about my results");
        // A second dashboard is opened after the notification so the unread state is loaded afresh
        // on it.
        ImageView red = ProviderSession.dashboard().get().findViewById(R.id.notifyIcon);
        Backend.await(() -> shadowOf(red.getDrawable()).getCreatedFromResId() == R.drawable.red_bell);
    }

    @Test
    public void newerStoreVersionAsksForANonCancellableUpgrade() throws Exception {
        ProviderSession.dashboard();
        // With the seeded app version the first dashboard shows no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject current = ProviderSession.server().store().table("appVersions").get("100|1");
        JsonObject newer = current.deepCopy();
        // Only "majorVersion" of row "100|1" changes; the copy keeps the other fields of the row
        // as they were.
        newer.addProperty("majorVersion", "3.2.0");
        ProviderSession.server().store().table("appVersions").put("100|1", newer);
        try {
            ProviderSession.dashboard();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(shadowOf(upgrade).isCancelable());
            assertEquals("Upgrade", upgrade.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            // The original row is put back even if an assertion fails, so later tests do not meet
            // the upgrade prompt.
            ProviderSession.server().store().table("appVersions").put("100|1", current);
        }
    }

    @Test
    public void leavingTheMessagesBeforeTheyLoadKeepsTheAppRunning() throws Exception {
        ActivityController<DashboardActivity> dashboard = ProviderSession.dashboard();
        int mark = ProviderSession.mark();
        ((TabLayout) dashboard.get().findViewById(R.id.tab)).getTabAt(3).select();
        // Selecting the messages tab (index 3) must first send TextMessaging/Conversations.
        ProviderSession.awaitRequest(mark, "TextMessaging/Conversations");

        // Back to the messages, which ask for the profile again, and away before it is answered.
        int back = ProviderSession.mark();
        dashboard.pause().resume().pause().stop().destroy();
        ProviderSession.awaitRequest(back, "Profile/" + ProviderSession.PROVIDER_ID);
        // A further second of wall time then passes with the screen destroyed; the test passes if
        // no exception surfaces meanwhile.
        long until = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void leavingTheDashboardWithinASecondKeepsTheAppRunning() throws Exception {
        // Built straight from a splash intent and destroyed at once, skipping dashboard()'s
        // one-second idle; the main looper then runs a second of delayed tasks against the
        // destroyed activity.
        Robolectric.buildActivity(DashboardActivity.class, ProviderSession.splashIntent()).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPushAfterAVisitToSettingsRefreshesTheCountsOnce() throws Exception {
        TabLayout tabs = ProviderSession.dashboard().get().findViewById(R.id.tab);
        // A visit to Settings and back to the first tab, with a second of idling, comes before the
        // push.
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int mark = ProviderSession.mark();
        // The service is built by Robolectric and handed a message whose data carries "a" = "19"
        // plus a title and text.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("jalmeren@fcm.googleapis.com")
                .addData("a", "19").addData("Title", "Lab result ready").addData("Message", "Your lab result is in").build());
        ProviderSession.awaitRequest(mark, "Encounters/GetStats");
        long until = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > until);
        // Counts only requests logged between the mark and now; a second Encounters/GetStats would
        // make the count 2 and fail.
        assertEquals(1, ProviderSession.server().store().requests().subList(mark, ProviderSession.mark()).stream()
                .filter(r -> String.valueOf(Json.str(r, "path")).contains("Encounters/GetStats")).count());
    }
}
