/*
 * Robolectric tests open the app's two web view activities, through the menu, Engine helpers or
 * explicit intents. They check the last URL given to the WebView, the titles shown and the result
 * each activity sets. Return pages are simulated by calling the WebViewClient's
 * shouldOverrideUrlLoading directly, and a finished load by calling onPageFinished directly. The
 * backend starts once per class, and the server state is restored after each test.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's web views: the page they are given, and what a return page reports. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    /**
     * paymentPage asserts that this exact address is the one loaded.
     */
    private static final String PAYMENT_PAGE = "https://pay.clinic.example/checkout/4711";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @org.junit.After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void webViewOpensThePageFromTheMenu() throws Exception {
        HomePage home = Patient.home().get();
        Patient.tapMenu(home.findViewById(R.id.menu_list), "Privacy Policy");
        WebViewActivity page = Patient.follow(home, WebViewActivity.class).get();

        assertEquals("https://www.clinic.example/privacy.html", loaded(page));
        // The title is read from the action bar's custom view, not from the layout.
        TextView title = page.getActionBar().getCustomView().findViewById(R.id.a1c_label);
        assertEquals("Privacy Policy", title.getText().toString());
    }

    @Test
    public void advancedWebViewOpensItsPageAndReportsDone() throws Exception {
        HomePage home = Patient.home().get();
        // These extras set the page, its title, whether the title is shown, and zoom.
        Intent open = new Intent(home, AdvancedWebViewActivity.class);
        open.putExtra("url", "https://www.clinic.example/kit-register.html");
        open.putExtra("title", "KitId Register");
        open.putExtra("showtitle", true);
        open.putExtra("pageZoom", true);
        AdvancedWebViewActivity page = Robolectric.buildActivity(AdvancedWebViewActivity.class, open).setup().get();

        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://www.clinic.example/kit-register.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("KitId Register", Patient.text(page, R.id.txtTitle));
        assertEquals("Cancel", Patient.text(page, R.id.txtCancel));
        assertEquals("Done", Patient.text(page, R.id.txtDone));
        // The page is marked as finished loading before Done is tapped, as a real load would do.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.clinic.example/kit-register.html");
        page.findViewById(R.id.txtDone).performClick();
        assertTrue(page.isFinishing());
        // Done finishes the page with RESULT_OK and an isSuccess extra of true.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isSuccess", false));
    }

    @Test
    public void paymentReturnPageReportsItsOutcome() throws Exception {
        WebViewActivity paid = paymentPage(false);
        // "status=Success" gives the result "success", so the status is not matched by exact case.
        returnTo(paid, "https://pay.clinic.example/return?status=Success&txn=4711");
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertEquals("success", shadowOf(paid).getResultIntent().getStringExtra("result"));

        WebViewActivity declined = paymentPage(false);
        returnTo(declined, "https://pay.clinic.example/return?status=failure&txn=4712");
        // A failure status gives the result "failure".
        assertEquals("failure", shadowOf(declined).getResultIntent().getStringExtra("result"));

        WebViewActivity viewed = paymentPage(true);
        returnTo(viewed, "https://pay.clinic.example/return?status=success&txn=4711");
        // Opened only to view, the same kind of return page leaves the activity open.
        assertFalse(viewed.isFinishing());
    }

    @Test
    public void backOnTheRefillPageBeforeItHasATitleStaysOnIt() throws Exception {
        HomePage home = Patient.home().get();
        // The extras MoreInformationActivity gives the refill page.
        Intent open = new Intent(home, WebViewActivity.class);
        // The refill page gets a title, a prescription number and a JSON body holding a landing
        // address and a token.
        open.putExtra("title", "Refill at Wallgreens");
        open.putExtra("rxNumber", "1234567-12345");
        open.putExtra("walgreensBodyData", "{\"landingUrl\":\"https://refill.pharmacy.example/landing\",\"token\":\"tk-1\"}");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();

        // Back returns false and the page stays open, since it has no page title yet.
        assertFalse(page.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
    }

    @Test
    public void eShopOpensSignedInToTheShop() throws Exception {
        // enableEShop makes the home page show the eShop entry.
        Patient.clinicSetting("enableEShop", new com.google.gson.JsonPrimitive(true));
        HomePage home = Patient.home().get();
        home.findViewById(R.id.includeEShop).performClick();
        AdvancedWebViewActivity shop = Patient.follow(home, AdvancedWebViewActivity.class).get();

        // Reads the private field eShopSignatureResponse by reflection; the test waits until it is
        // set, which marks the signature reply as handled.
        java.lang.reflect.Field signature = AdvancedWebViewActivity.class.getDeclaredField("eShopSignatureResponse");
        signature.setAccessible(true);
        Backend.await(() -> {
            try {
                return signature.get(shop) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("eShop", Patient.text(shop, R.id.txtTitle));
        // The server's signed session for this user carries the clinic's id.
        assertEquals(Patient.CLINIC_ID, signedShopSession().get("clinicID").getAsString());
    }

    private static com.google.gson.JsonObject signedShopSession() {
        try {
            // Finds the first session of this user that has a signature; it is null when there is
            // none.
            return Patient.server().store().table("eShopSessions").all().stream()
                    .filter(s -> Patient.USER_ID.equals(s.get("userID").getAsString()) && s.has("signature"))
                    .findFirst().orElse(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment page as the app opens it: for a result, or (justView) only to look at it. */
    private static WebViewActivity paymentPage(boolean justView) throws Exception {
        HomePage home = Patient.home().get();
        if (justView) {
            // openURLWithEmail only opens the page, while openURLCallBack opens it with request
            // code 17 for a result.
            Engine.getInstance().openURLWithEmail(home, "Payment", PAYMENT_PAGE);
        } else {
            Engine.getInstance().openURLCallBack(home, "Payment", PAYMENT_PAGE, 17);
        }
        WebViewActivity page = Patient.follow(home, WebViewActivity.class).get();
        assertEquals(PAYMENT_PAGE, loaded(page));
        return page;
    }

    private static void returnTo(WebViewActivity page, String url) {
        WebView web = page.findViewById(R.id.webView);
        // Calls the client as a navigation would; the returned boolean is ignored.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
