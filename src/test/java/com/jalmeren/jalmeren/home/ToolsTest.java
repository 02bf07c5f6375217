/*
 * Robolectric tests walk from the home page into Favorites and into Tools & Resources, and check
 * each list's items and the screen each item opens. items reads labels straight from the ListView
 * adapter, so it needs no layout pass. routes clicks every item in turn and pops the intent each
 * click started from the activity's shadow. This gives a map from label to activity class name
 * with the app's package prefix removed. The backend starts once per class, and the server state
 * is restored after each test.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Favourites and tools and resources, reached from the home page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void favouritesOpenEmergencyContacts() throws Exception {
        HomePage home = Patient.home().get();
        ListView menu = home.findViewById(R.id.menu_list);
        // The click position is found by the label, so the test follows "My Favorites" wherever it
        // sits in the menu; a missing label gives -1.
        menu.performItemClick(null, items(menu).indexOf("My Favorites"), 0);
        // Runs work posted up to 300 ms ahead before the next screen is looked for.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Favorites favorites = Patient.follow(home, Favorites.class).get();

        ListView list = favorites.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Emergency Contacts"), items(list));
        list.performItemClick(null, 0, 0);
        assertEquals("com.jalmeren.jalmeren.activities.firstaid.EmergencyContactActivity",
                Patient.awaitStarted(favorites).getComponent().getClassName());
    }

    @Test
    public void toolsListOpensEachTool() throws Exception {
        HealthInformation tools = tools();
        assertEquals(Arrays.asList("Educational Materials", "Prescription Saving Card", "Calculations", "First Aid", "News"),
                items(tools.findViewById(R.id.list_view)));
        // All clicks happen on the same tools screen; the order of the recorded routes follows the
        // list order.
        Map<String, String> routes = routes(tools);
        assertEquals("activities.loggedoff.conditions.LoggedOffConditionsActivity", routes.get("Educational Materials"));
        assertEquals("activities.messaging.ChatImage", routes.get("Prescription Saving Card"));
        assertEquals("activities.calculations.CalculationsActivity", routes.get("Calculations"));
        assertEquals("activities.firstaid.FirstAidActivity", routes.get("First Aid"));
        assertEquals("activities.news.NewsActivity", routes.get("News"));
        // Opening the tools reports the patient's usage to the server.
        Backend.await(() -> {
            try {
                return Patient.server().store().requests().stream()
                        .anyMatch(r -> r.get("path").getAsString().endsWith("system/Usage"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void clinicWithEPrescribingAddsDrugSearch() throws Exception {
        // A clinic ePrescriptionType of 1 adds "Drug Search" as the second tool.
        Patient.clinicSetting("ePrescriptionType", new JsonPrimitive(1));
        HealthInformation tools = tools();
        assertEquals(Arrays.asList("Educational Materials", "Drug Search", "Prescription Saving Card", "Calculations",
                "First Aid", "News"), items(tools.findViewById(R.id.list_view)));
        assertEquals("activities.loggedoff.drugsearch.DrugSearchActivity", routes(tools).get("Drug Search"));
    }

    /**
     * Package-private, so other tests in this package can reach the tools screen the same way.
     */
    static HealthInformation tools() throws Exception {
        HomePage home = Patient.home().get();
        Patient.tapTile(home, "Tools & Resources");
        return Patient.follow(home, HealthInformation.class).get();
    }

    static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns a non-String item into its toString() text, and a null item
            // into "null".
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    private static Map<String, String> routes(HealthInformation tools) {
        ListView list = tools.findViewById(R.id.list_view);
        Map<String, String> routes = new LinkedHashMap<>();
        List<String> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            // The row id passed is the same as the position.
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own click; if the click started nothing it is null, and null is stored.
            Intent next = shadowOf(tools).getNextStartedActivity();
            // For example, "com.jalmeren.jalmeren.activities.news.NewsActivity" becomes
            // "activities.news.NewsActivity".
            routes.put(items.get(i), next == null ? null : next.getComponent().getClassName().replace("com.jalmeren.jalmeren.", ""));
        }
        return routes;
    }
}
