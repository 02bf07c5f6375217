/*
 * Robolectric tests for the patient home page and the side menus, each starting from
 * SplashActivity with the sign-in preferences stored and the singleton Engine reset. They check
 * the tile list and which sections are shown for the clinic's settings. They also map every drawer
 * item to the class and url of the screen it starts, and check that signing out makes a sign-out
 * request, opens OemMainActivity and clears the stored login. Clinic setting changes are put back
 * by the @After restore.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The patient home and the side menus, from SplashActivity with the seeded patient signed in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void homeShowsTilesForTheClinicsSettings() throws Exception {
        HomePage home = Patient.home().get();

        // The greeting uses the seeded patient's first name.
        assertEquals("Welcome, Pat", Patient.text(home, R.id.welcometxt_txt));
        // The order matters: the list is compared in the order of the tiles in the RecyclerView.
        assertEquals(Arrays.asList("Find a Provider", "Personal Health Records", "Vitals", "Messages",
                "Notifications", "Calendar", "Vision Acuity Test", "Tools & Resources"), Patient.tiles(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.includeINeedMedicalAssistance).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.includeVideoVisit).getVisibility());
        // The clinic does not offer the health assistant.
        assertEquals(View.GONE, home.findViewById(R.id.imgChatGPT).getVisibility());

        Patient.tapTile(home, "Tools & Resources");
        // follow fails unless the tile started HealthInformation.
        Patient.follow(home, com.jalmeren.jalmeren.banglalink.HealthInformation.class);
    }

    @Test
    public void clinicWithoutBookingMessagingOrVideoShowsNeither() throws Exception {
        // All three settings are turned off together, so the test covers booking, messaging and
        // video in one home page.
        Patient.clinicSetting("enableBooking", new JsonPrimitive(false));
        Patient.clinicSetting("enableMessaging", new JsonPrimitive(false));
        Patient.clinicSetting("enableVideo", new JsonPrimitive(false));
        HomePage home = Patient.home().get();

        assertFalse(Patient.tiles(home).contains("Find a Provider"));
        assertFalse(Patient.tiles(home).contains("Messages"));
        assertEquals(View.GONE, home.findViewById(R.id.includeVideoVisit).getVisibility());
        // The medical assistance section does not depend on these three settings and stays
        // visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.includeINeedMedicalAssistance).getVisibility());
    }

    @Test
    public void drawerRoutesEachMenuItemToItsScreen() throws Exception {
        ActivityController<HomePage> controller = Patient.home();
        Map<String, String> routes = routes(controller, controller.get().findViewById(R.id.menu_list));

        Map<String, String> expected = new LinkedHashMap<>();
        // null means that tapping the item started no activity: Home stays on this page, and Sign
        // Out is not tapped by routes().
        expected.put("Home", null);
        expected.put("Inbox", "activities.notifications.NotificationsActivity");
        expected.put("Notifications", "activities.notifications.NotificationsActivity");
        expected.put("Personal Health Records", "banglalink.PersonalHealthRecords");
        expected.put("My Favorites", "banglalink.Favorites");
        expected.put("Tools & Resources", "banglalink.HealthInformation");
        expected.put("Calendar", "activities.todolist.ToDoListActivity");
        expected.put("Dependents", "activities.newassessment.DependantListactivity");
        // For web pages the route is the class name followed by the url extra, so the test checks
        // the address as well as the screen.
        expected.put("Terms and Conditions", "activities.WebViewActivity https://www.clinic.example/terms.html");
        expected.put("Privacy Policy", "activities.WebViewActivity https://www.clinic.example/privacy.html");
        expected.put("Support", "activities.newview.SupportActivity");
        expected.put("About", "activities.about.AboutActivity");
        expected.put("Sign Out", null);
        assertEquals(expected, routes);
    }

    @Test
    public void olderDrawerRoutesReceiptsAndDevices() throws Exception {
        HomePage home = Patient.home().get();
        // Favorites has its own drawer with different items, so the test moves there first and
        // maps its menu.
        Patient.tapMenu(home.findViewById(R.id.menu_list), "My Favorites");
        ActivityController<Favorites> favorites = Patient.follow(home, Favorites.class);
        Map<String, String> routes = routes(favorites, favorites.get().findViewById(R.id.menu_list));

        assertEquals("banglalink.TransactionDetails", routes.get("Receipts"));
        assertEquals("activities.newview.MyDevicesActivity", routes.get("My Devices"));
        assertEquals("activities.notifications.NotificationsActivity", routes.get("Notifications"));
    }

    @Test
    public void signOutClosesTheSessionOnTheServerAndForgetsIt() throws Exception {
        HomePage home = Patient.home().get();
        // The count is taken before signing out because restore() does not clear the request log,
        // so earlier tests' requests are still counted; only the increase of one is checked.
        int signOuts = signOuts();
        Patient.tapMenu(home.findViewById(R.id.menu_list), "Sign Out");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // awaitStarted waits for the intent, since the sign-out goes through the server before the
        // next screen starts.
        Intent next = Patient.awaitStarted(home);
        assertEquals("com.jalmeren.jalmeren.OemMainActivity", next.getComponent().getClassName());
        assertEquals(signOuts + 1, signOuts());
        Context context = RuntimeEnvironment.getApplication();
        // The defaults are the opposite of the expected values (true, and "?"), so these checks
        // pass only if sign-out wrote false and an empty string.
        assertFalse(context.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("logged", true));
        assertEquals("", context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("loginUserId", "?"));
    }

    private static int signOuts() throws Exception {
        // A request counts as a sign-out when its path contains Email/SignOut.
        return (int) Patient.server().store().requests().stream()
                .filter(r -> r.get("path").getAsString().contains("Email/SignOut")).count();
    }

    /** Taps each menu item in turn, coming back to the screen after each: item → the screen it starts. */
    private static Map<String, String> routes(ActivityController<? extends Activity> controller, ListView menu) {
        Activity screen = controller.get();
        Map<String, String> routes = new LinkedHashMap<>();
        // Items are mapped in adapter order, and the LinkedHashMap keeps that order for the
        // comparison with the expected map.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String item = (String) menu.getAdapter().getItem(i);
            // Sign Out is not tapped because it opens a confirm dialog and would end the session
            // for the later taps.
            if (item.equals("Sign Out")) {
                routes.put(item, null);
                continue;
            }
            Patient.tapMenu(menu, item);
            Intent next = shadowOf(screen).getNextStartedActivity();
            String route = null;
            if (next != null) {
                // The package prefix is removed so that routes read like "banglalink.Favorites".
                route = next.getComponent().getClassName().replace("com.jalmeren.jalmeren.", "");
                if (next.hasExtra("url")) {
                    route += " " + next.getStringExtra("url");
                }
            }
            routes.put(item, route);
            // Sets the stored curentAct preference back to Home before returning, so every tap
            // starts from the same stored value.
            screen.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("curentAct", "Home").apply();
            // Pausing and resuming brings the screen back to the foreground before the next item
            // is tapped.
            controller.pause().resume();
        }
        return routes;
    }
}
