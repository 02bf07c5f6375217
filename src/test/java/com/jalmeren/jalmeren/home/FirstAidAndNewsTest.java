/*
 * Tests for the First Aid and News screens that are opened from the Tools & Resources list. tool()
 * opens a screen by its list title; pages() taps a range of table rows and collects the url extra
 * of each WebViewActivity intent that a tap starts. The tests compare those lists with the
 * expected addresses, follow one row into the real WebViewActivity to check the page it loads, and
 * check the dial intent from the hotline row. One test changes a clinic setting, which the @After
 * restore puts back.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.firstaid.FirstAidActivity;
import com.jalmeren.jalmeren.activities.news.NewsActivity;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.dina.ui.widget.UITableView;

/** First aid and health news, from Tools & Resources. */
@RunWith(RobolectricTestRunner.class)
public class FirstAidAndNewsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void firstAidDialsThePoisonHotlineAndOpensTheEmergencyPages() throws Exception {
        // The first aid screen comes from the Tools & Resources list, so the test goes through the
        // same path a user would take.
        FirstAidActivity firstAid = tool("First Aid", FirstAidActivity.class);
        UITableView rows = firstAid.findViewById(R.id.publicInformationTableView);

        // Row 0 does not start a screen; it shows a confirm dialog with the number to call.
        Patient.tapRow(rows, 0);
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("1-800-222-1222", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper, so it is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(firstAid).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialog shows the number with dashes, but the dial URI has digits only.
        assertEquals("tel:18002221222", dial.getDataString());

        // Rows 1 to 7 each start WebViewActivity. pages() consumes every intent as it goes, so the
        // next started activity is empty when row 1 is tapped again below.
        assertEquals(Arrays.asList("https://www.redcross.org/m/index.jsp", "https://www.cdc.gov/disasters",
                "https://emergency.cdc.gov/chemical/", "https://emergency.cdc.gov/recentincidents.asp",
                "https://www.amberalert.gov/", "https://www.suicidepreventionlifeline.org/", "https://www.thehotline.org/"),
                pages(firstAid, rows, 1, 7));

        Patient.tapRow(rows, 1);
        // This time the intent is followed into a real WebViewActivity, to check that the web view
        // really loads the url and that the title extra is passed along.
        WebViewActivity page = Patient.follow(firstAid, WebViewActivity.class).get();
        assertEquals("https://www.redcross.org/m/index.jsp", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Red Cross", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void newsOpensTheNewsSitesAndHealthAgenciesInTheApp() throws Exception {
        NewsActivity news = tool("News", NewsActivity.class);
        // The ranges are inclusive: rows 0..1 give two addresses and rows 0..3 give four.
        assertEquals(Arrays.asList("https://www.cnn.com/health", "https://www.nytimes.com/pages/health/index.html"),
                pages(news, news.findViewById(R.id.newsTableView), 0, 1));
        assertEquals(Arrays.asList("https://pubmed.ncbi.nlm.nih.gov/", "https://cdc.gov/", "https://www.fda.gov/", "https://www.nih.gov/"),
                pages(news, news.findViewById(R.id.federalTableView), 0, 3));

        Patient.tapRow(news.findViewById(R.id.newsTableView), 0);
        WebViewActivity page = Patient.follow(news, WebViewActivity.class).get();
        assertEquals("https://www.cnn.com/health", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void socialPagesAreTheClinicsWhenItHasThem() throws Exception {
        NewsActivity news = tool("News", NewsActivity.class);
        // With no clinic settings, both social rows use the default pages.
        assertEquals(Arrays.asList("https://www.twitter.example/jalmeren", "https://www.facebook.example/jalmeren"),
                pages(news, news.findViewById(R.id.jalmeRenTableView), 0, 1));

        // Only the twitter setting is given, so only the first row changes and the second keeps
        // its default.
        Patient.clinicSetting("twitter", new JsonPrimitive("https://www.twitter.example/democlinic"));
        // The screen is opened again after the setting changes; the earlier instance is not
        // reused.
        news = tool("News", NewsActivity.class);
        assertEquals(Arrays.asList("https://www.twitter.example/democlinic", "https://www.facebook.example/jalmeren"),
                pages(news, news.findViewById(R.id.jalmeRenTableView), 0, 1));
    }

    /**
     * Looks up the row by its title in the Tools list, taps it, and returns the screen it started,
     * created and resumed; follow fails if a different class is started.
     */
    private static <T extends android.app.Activity> T tool(String name, Class<T> screen) throws Exception {
        HealthInformation tools = ToolsTest.tools();
        ListView list = tools.findViewById(R.id.list_view);
        list.performItemClick(null, ToolsTest.items(list).indexOf(name), 0);
        return Patient.follow(tools, screen).get();
    }

    /** Taps rows first..last; the addresses the web view was asked to open, in order. */
    private static List<String> pages(android.app.Activity screen, UITableView rows, int first, int last) {
        // Collects in tap order, so the returned list lines up with the rows first..last.
        List<String> urls = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            Patient.tapRow(rows, i);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A row that starts no activity leaves next null, and the test fails here on the
            // dereference instead of recording a missing address.
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            urls.add(next.getStringExtra("url"));
        }
        return urls;
    }
}
