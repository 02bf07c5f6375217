/*
 * Shows a web page or a form-POST result inside a WebView and turns navigation inside it into
 * activity results for the screen that launched it. onCreate reads Intent extras to set up the
 * action bar, then loadWebView configures the WebView, installs the clients and starts either a
 * POST or a plain URL load. The WebViewClient watches each navigation for custom schemes and
 * result keywords, and then sets a result code and finishes. Loading-dialog dismissal is shared
 * between onPageFinished and the video view-count callback, and nearly every branch is gated by
 * which extras the launching Intent carries.
 */
package com.jalmeren.jalmeren.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.rentevia.jalmeren.api.controllers.VideosController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.Video;
import br.com.rentevia.jalmeren.api.resourcelisteners.VideoListener;

import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.videos.VideoRatingActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.EShopSignatureResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Objects;

import org.apache.http.util.EncodingUtils;

/**
 * Full-screen web content host: extras on the launching Intent choose the title, which header
 * buttons are shown, zoom settings and how the page is loaded, and navigation to certain URLs ends
 * the screen with a result.
 */
public class WebViewActivity extends BaseView implements VideoListener {

    /**
     * Set only on the plain-URL path of loadWebView; stays null when the page is loaded by POST.
     */
    Bundle extras;
    WebView webView;
    String url;
    Context context;

    /**
     * English defaults, replaced by setLocalization in onCreate before any of them is shown.
     */
    String kMsgLoading = "Loading...";
    String kMsgSSLCertError = "SSL Certification Error. Press continue to proceed";
    String kLoaderWorking = "Working...";
    String kTextRateVideo = "Rate Video";
    String kContinue = "Continue";
    String kCancel = "Cancel";
    String kTextDisclaimer = "Disclaimer";

    ImageView menuImage, backImage;
    TextView email_label;
    TextView next_label;
    private final static String TAG = "[WebView]";
    private static final int REQUEST_CODE_RATE_VIDEO = 123;

    /**
     * Title of the single options-menu item; empty unless the bottomButton extra is present.
     */
    String bottomButton = "";
    EShopSignatureResponse eShopSignatureResponse;
    /**
     * Last rating returned by the rating screen, sent back to it on the next launch so it can show
     * the existing choice; starts at 0.
     */
    private int currentRating = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        // Runs first so that the loading message shown just below is already the localized one.
        setLocalization();
        context = this;
        if (!getIntent().hasExtra("dontShowLoading"))
            showLoading(kMsgLoading);
        if (getIntent().hasExtra("image"))
            fillActivityImage("image");
        // The video arrives as a JSON string and is parsed with Gson; this activity registers as
        // its listener so the controller's view-count update calls updatedViewCount, which
        // dismisses the loading dialog.
        if (getIntent().hasExtra("video")) {
            Video video = new Gson().fromJson(getIntent().getStringExtra("video"), Video.class);
            VideosController videosController = new VideosController();
            videosController.setAction(2);
            video.addResourceListener(this);
            videosController.setVideo(video);
            videosController.start();
        }
        if (getIntent().hasExtra("eShopSignatureResponse")) {
            eShopSignatureResponse = (EShopSignatureResponse) getIntent().getSerializableExtra("eShopSignatureResponse");
        }
        // Swaps the standard action bar for a custom layout; every header view below is looked up
        // inside that layout, so the layout must contain all these ids.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.a1c_center);
        TextView a1cLabel = (TextView) getActionBar().getCustomView().findViewById(R.id.a1c_label);
        ImageView home_icon = (ImageView) getActionBar().getCustomView().findViewById(R.id.homeicon);
        menuImage = (ImageView) getActionBar().getCustomView().findViewById(R.id.onmenu);
        backImage = (ImageView) getActionBar().getCustomView().findViewById(R.id.imgBack1);
        next_label = (TextView) getActionBar().getCustomView().findViewById(R.id.next_label);
        email_label = (TextView) getActionBar().getCustomView().findViewById(R.id.email_label);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebViewActivity.this, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                finishAffinity();
            }
        });

        // Both spellings of the show-title flag are accepted, each rendering the title as white
        // centered HTML.
        if (getIntent().hasExtra("showtitle") && getIntent().getBooleanExtra("showtitle",false) &&
                getIntent().hasExtra("title")) {
            menuImage.setVisibility(View.GONE);
            a1cLabel.setText(Html.fromHtml("<center><font color=\"#ffffff\">"
                    + getIntent().getStringExtra("title") + "</font></center>"));
        }
        if (getIntent().hasExtra("showTitle") && getIntent().getBooleanExtra("showTitle",false) &&
                getIntent().hasExtra("title")) {
            menuImage.setVisibility(View.GONE);
            a1cLabel.setText(Html.fromHtml("<center><font color=\"#ffffff\">"
                    + getIntent().getStringExtra("title") + "</font></center>"));
        }
        // Runs after the two HTML blocks and needs only the title extra, so whenever a title is
        // present its plain text replaces whatever they set.
        if (getIntent().hasExtra("title")) {
            menuImage.setVisibility(View.GONE);
            a1cLabel.setText(getIntent().getStringExtra("title"));
        }

        // The setCustomColor string resource acts as a build switch; only the exact text "true"
        // tints the header text and icon.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            a1cLabel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            menuImage.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            next_label.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            email_label.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }


        // These origin extras are checked in order and only the first one present applies; with
        // none of them, both Done and email labels are hidden.
        if (getIntent().hasExtra("fromNotification")) {
            next_label.setText(Engine.getInstance().setLanguageValue("kDone"));
            next_label.setVisibility(View.VISIBLE);
            email_label.setVisibility(View.VISIBLE);
            menuImage.setVisibility(View.VISIBLE);
            menuImage.setImageResource(R.drawable.back_icon_w);
        } else if (getIntent().hasExtra("fromEcg")) {
            next_label.setVisibility(View.GONE);
            home_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_ico));
            home_icon.setVisibility(View.VISIBLE);
            email_label.setVisibility(View.GONE);
        } else if (getIntent().hasExtra("fromEcgVital")) {
            next_label.setText(Engine.getInstance().setLanguageValue("kDone"));
            next_label.setVisibility(View.VISIBLE);
            home_icon.setVisibility(View.GONE);
            email_label.setVisibility(View.GONE);
        } else {
            next_label.setVisibility(View.GONE);
            email_label.setVisibility(View.GONE);
        }

        // Applied after the origin chain, so for this extra the Done label is hidden even if an
        // earlier branch made it visible, though tapping it would still finish the screen.
        if (getIntent().hasExtra("Cognifit")) {
            next_label.setText(Engine.getInstance().setLanguageValue("kDone"));
            next_label.setVisibility(View.GONE);
        }
        // Used by the disclaimer menu action, which launches this activity with an empty value for
        // this key; only its presence matters.
        if (getIntent().hasExtra("empty")) {
            menuImage.setVisibility(View.GONE);
            a1cLabel.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("isBackBtnEnabled")) {
            menuImage.setVisibility(View.VISIBLE);
            menuImage.setImageResource(R.drawable.back_icon_w);
            a1cLabel.setText(getIntent().getStringExtra("title"));

        }
        // The WebView is configured and loaded before the header click listeners are attached.
        loadWebView();
        onClick();
    }

    /**
     * Attaches click handlers whose behavior depends on the same extras that decided, in onCreate,
     * which header views are visible.
     */
    private void onClick() {
        menuImage.setOnClickListener(view -> {
            // The menu icon acts as a back button only in the two cases where onCreate gave it the
            // back icon; otherwise taps do nothing.
            if (getIntent().hasExtra("fromNotification") || getIntent().hasExtra("isBackBtnEnabled")) {
                finish();
            }
        });

        next_label.setOnClickListener(view -> {
            if (getIntent().hasExtra("fromNotification") ||
                    getIntent().hasExtra("fromEcg") ||
                    getIntent().hasExtra("fromEcgVital") ||
                    getIntent().hasExtra("Cognifit")) {
                finish();
            }
        });
        // Opens a mail chooser with no recipient; the title becomes the subject and the original
        // URL, when given, is preferred over the loaded URL as the body.
        email_label.setOnClickListener(view -> {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            // The empty-string prefix makes a missing extra appear as the text "null" rather than
            // throwing.
            email.putExtra(Intent.EXTRA_SUBJECT, "" + getIntent().getStringExtra("title"));
            if (getIntent().hasExtra("originalUrl")) {
                email.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("originalUrl"));
            } else {
                email.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("url"));
            }
            startActivity(Intent.createChooser(email, "Send Email..."));
        });
    }


    /**
     * Configures the WebView from Intent extras, installs the chrome and page clients, and then
     * starts the load; onPageFinished can call it again.
     */
    private void loadWebView() {
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        // Cache and history are cleared so each setup starts fresh and back navigation only covers
        // pages visited since.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        if (getIntent().hasExtra("textZoom")) {
            webView.getSettings().setTextZoom(0);
        }
        if (getIntent().hasExtra("pageZoom")) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }
        if (getIntent().hasExtra("textZoomSmallest"))
        {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
        }
        // Inflates a fresh custom action-bar layout and wires its own home icon to simply finish,
        // instead of going to the home page as the icon set up in onCreate does.
        if (getIntent().hasExtra("OutbreaksUrl")) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getActionBar().setCustomView(R.layout.a1c_center);
            TextView a1cLabel1 = (TextView) getActionBar().getCustomView().findViewById(R.id.a1c_label);
            a1cLabel1.setText(Html.fromHtml("<center><font color=\"#ffffff\">"
                    + getIntent().getStringExtra("title") + "</font></center>"));
            ImageView menuImage = (ImageView) getActionBar().getCustomView().findViewById(R.id.onmenu);
            ImageView home_icon = (ImageView) getActionBar().getCustomView().findViewById(R.id.homeicon);
            menuImage.setVisibility(View.GONE);
            home_icon.setVisibility(View.VISIBLE);
            home_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_ico, null));
            home_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Sends page console output to Logcat at error level; returning true marks the message as
        // handled.
        webView.setWebChromeClient(new WebChromeClient() {

            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.e(" [WEBVIEW CONSOLE] ",
                        cm.message() + " -- From line " + cm.lineNumber()
                                + " of " + cm.sourceId());
                return true;
            }
        });
        // PDF links and URLs containing ViewSOAP get overview-mode layout and allow scripts to
        // open windows.
        if (getIntent().hasExtra("url") && (getIntent().getStringExtra("url").toLowerCase().endsWith(".pdf")
                || getIntent().getStringExtra("url").contains("ViewSOAP"))) {
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        }
        if (getIntent().hasExtra("bottomButton")) {
            bottomButton = getIntent().getStringExtra("bottomButton");
        }


        // Tracks whether onPageStarted ran for this client, which onPageFinished uses to choose
        // between dismissing the loader and running setup again.
        webView.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // Calling super leaves the default SSL-error handling in place; the localized SSL
                // message and the Continue and Cancel strings are never shown here.
                super.onReceivedSslError(view, handler, error);
            }

            // Every path other than mailto and app schemes returns false, so the WebView still
            // loads the URL even after a branch has set a result, finished or stopped loading.
            // Branches are tried in order: mailto, urn, app schemes, then result keywords.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("Cognifit ------->", url);
                // A mailto link opens the mail app with a fixed recipient instead of the link's
                // own address, then reloads the current page.
                if (url.startsWith("mailto:")) {
                    Intent emailIntent = new Intent(
                            Intent.ACTION_SENDTO);
                    emailIntent.setType("text/html");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setData(Uri.parse("mailto:care@clinic.example"));

                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(emailIntent);
                    view.reload();
                } else if (url.startsWith("urn:")) {
                    view.stopLoading();
                } else if (url.startsWith("jalmeren:") || url.startsWith("refillByScan:")) {
                    view.stopLoading();

                    Uri uri = Uri.parse(url);
                    String action = uri.getQueryParameter("action");

                    if (!RestfulResource.IS_PRODUCTION) {
                        System.out.println("RETURN WALGREENS, url: " + url);
                    }

                    // An empty action or back is ignored, and any action not listed here also
                    // leaves the screen open.
                    if (!(TextUtils.isEmpty(action) || action.equalsIgnoreCase("back"))) {
                        if (action.equalsIgnoreCase("cancel")) {
                            finish();
                        } else if (action.equalsIgnoreCase("close")) {
                            finish();
                        } else if (action.equalsIgnoreCase("fillAnother")) {
                            restart();
                        } else if (action.equalsIgnoreCase("refillTryAgain")) {
                            finish();
                        }
                    }
                } else if ((url.toLowerCase().contains("success") || url.contains("aborted") || url.contains("failure")) && !(WebViewActivity.this.getIntent().hasExtra("justView"))) {


                    Intent returnIntent = new Intent();
                    Log.e("Cognifit ------->", url);
                    if (url.toLowerCase().contains("success")) {
                        returnIntent.putExtra("result", "success");
                    } else if (url.contains("aborted")) {
                        returnIntent.putExtra("result", "aborted");
                    } else {
                        returnIntent.putExtra("result", "failure");
                    }
                    // For a URL such as .../success?keyvalue=abc the result carries assessmentName
                    // "abc"; the contains check ignores case but the lookup uses the lowercase
                    // parameter name.
                    if (url.toLowerCase().contains("keyvalue")) {
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                        String data = sanitizer.getValue("keyvalue");

                        returnIntent.putExtra("assessmentName", data);
                    }


                    // The result code depends on the launch title: the localized sick-slip title
                    // returns 201, "Fax ePrescribe" 208, any title containing WeightLoss 209, and
                    // all others RESULT_OK, each with the title and final URL.
                    if (Objects.equals(getIntent().getStringExtra("title"), Engine.getInstance().getLocalizedString("kSickSlip", "Sick Slip"))) {
                        returnIntent.putExtra("Title", WebViewActivity.this.getIntent().getStringExtra("title"));
                        returnIntent.putExtra("url", url);
                        setResult(201, returnIntent);
                    } else if ("Fax ePrescribe".equals(getIntent().getStringExtra("title"))) {
                        returnIntent.putExtra("Title", WebViewActivity.this.getIntent().getStringExtra("title"));
                        returnIntent.putExtra("url", url);
                        setResult(208, returnIntent);
                    } else if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").contains("WeightLoss")) {
                        returnIntent.putExtra("Title", WebViewActivity.this.getIntent().getStringExtra("title"));
                        returnIntent.putExtra("url", url);
                        setResult(209, returnIntent);
                    } else {
                        returnIntent.putExtra("Title", WebViewActivity.this.getIntent().getStringExtra("title"));
                        returnIntent.putExtra("url", url);
                        setResult(RESULT_OK, returnIntent);
                    }
                    finish();
                }

                // The pemp extra reapplies these settings on every navigation attempt, not just
                // once at setup.
                if (getIntent().hasExtra("pemp"))
                {
                    view.getSettings().setJavaScriptEnabled(true);
                    view.getSettings().setBuiltInZoomControls(true);
                    view.getSettings().setTextZoom(0);
                    view.getSettings().setLoadWithOverviewMode(true);
                    view.getSettings().setUseWideViewPort(true);
                    view.getSettings().setSupportMultipleWindows(true);
                    view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                    view.setScrollbarFadingEnabled(true);
                }

                //////////////////// DEVICE AUTHORIZATION ///////////////////
                if (getIntent().hasExtra("deviceAuthorization")) {

                    // Shows the working dialog on every intercepted navigation during device
                    // authorization; it is dismissed in onPageFinished unless dontShowLoading is
                    // set.
                    if (!getIntent().hasExtra("dontShowLoading"))
                        showLoading(kLoaderWorking);

                    // When the URL contains the configured token key, the launching Intent itself
                    // is returned with code 100 and the full redirect URL, so the caller receives
                    // its original extras as well.
                    if (getIntent().hasExtra("redirectUrlTokenKey") && url.contains(getIntent().getExtras().getString("redirectUrlTokenKey"))) {
                        Intent intent = getIntent();

                        int startHgConnection = getIntent().getExtras().getInt("start_hg_connection");
                        // The connection value is re-put only when positive; a missing value reads
                        // as 0 and is skipped.
                        if (startHgConnection > 0)
                            intent.putExtra("start_hg_connection", startHgConnection);

                        intent.putExtra("redirectUrl", url);
                        setResult(100, intent);
                        finish();
                    }

                }
                //////////////////// END DEVICE AUTHORIZATION ///////////////////

                return url.startsWith("mailto:") || url.startsWith("jalmeren:") || url.startsWith("refillByScan:");
            }

            // Runs after every page load, including each new page reached by navigation.
            @Override
            public void onPageFinished(WebView view, String url) {

                // Adjust font sizes of the loaded page
                String js = "javascript: for (var i = 0; i < document.querySelectorAll('.block').length; i++) { document.querySelectorAll('.block')[i].style.fontSize = '14px'; }";
                String js2 = "javascript: for (var i = 0; i < document.querySelectorAll('li').length; i++) { document.querySelectorAll('li')[i].style.fontSize = '12px'; }";
                String js3 = "javascript: for (var i = 0; i < document.querySelectorAll('.nam').length; i++) { document.querySelectorAll('.nam')[i].style.fontSize = '16px'; }";
                String js4 = "javascript: for (var i = 0; i < document.querySelectorAll('.date').length; i++) { document.querySelectorAll('.date')[i].style.fontSize = '14px'; }";

                // The results of the injected scripts are not used; the callback exists only to
                // satisfy evaluateJavascript.
                ValueCallback<String> evalCallBack = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                };
                // Shrinks fonts by CSS selector; each script changes only elements that exist, so
                // a page without these classes or tags is left unchanged.
                view.evaluateJavascript(js, evalCallBack);
                view.evaluateJavascript(js2, evalCallBack);
                view.evaluateJavascript(js3, evalCallBack);
                view.evaluateJavascript(js4, evalCallBack);

                if (!getIntent().hasExtra("dontShowLoading")) {
                    // If the page finished without onPageStarted having fired for this client,
                    // setup runs again, installing a new client and starting the load over.
                    if (checkOnPageStartedCalled) {
                        dismissLoading();
                    } else {
                        loadWebView();
                    }
                }
            }
        });

        // When a POST body extra is present it takes priority over the url extra: the page is
        // opened by posting a JSON body to the landing URL rather than by a GET.
        if (getIntent().hasExtra("walgreensBodyData")) {
            String walgreensBodyData = getIntent().getExtras().getString("walgreensBodyData");
            JsonObject walgreensJson = new JsonParser().parse(walgreensBodyData).getAsJsonObject();
            // toString on a Gson JSON string keeps the surrounding quotes, so they are stripped to
            // get the bare landing URL and token.
            String postUrlString = walgreensJson.get("landingUrl").toString().replace("\"", "");
            String walgreensToken = walgreensJson.get("token").toString().replace("\"", "");
            String rxNumber = getIntent().getExtras().getString("rxNumber");
            String appVer = "";

            // If the app version can't be read, the body is still sent with an empty appver value.
            try {
                appVer = Utility.getAppVersion(this);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String postDataString = "{\"trackingId\":\"gmd_userid\",\"affId\":\"geniemd\",\"act\":\"chkExpRx\",\"pkStoreNo\":\"\",\"appId\":\"refillByScan\",\"rxNo\":\"" + rxNumber + "\",\"token\":\"" + walgreensToken + "\",\"appCallBackScheme\":\"geniemd://walgreensRefill\",\"appCallBackAction\":\"action\",\"appver\":\"" + appVer + "\",\"devinf\":\"" + Utility.getDeviceName() + "\"}";

            byte[] postData = EncodingUtils.getBytes(postDataString, "BASE64");

            if (!RestfulResource.IS_PRODUCTION) {
                System.out.println("POST TO walgreens: " + postUrlString);
            }

            // Network access is done by the WebView; the returned page then drives the
            // custom-scheme callbacks handled above.
            webView.postUrl(postUrlString, postData);
        } else if (getIntent().hasExtra("url")) {

            // Plain path: the url extra is loaded as given, with wide viewport on.
            extras = this.getIntent().getExtras();
            url = extras.getString("url");
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(url);
        }

    }

    /**
     * Each string falls back to its English text when Engine has no localized value for the key.
     */
    private void setLocalization() {
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading",
                "Loading...");

        kMsgSSLCertError = Engine.getInstance().getLocalizedString(
                "kMsgSSLCertError",
                "SSL Certification Error. Press continue to proceed");
        kLoaderWorking = Engine.getInstance().getLocalizedString(
                "kLoaderWorking", "Working...");
        kTextRateVideo = Engine.getInstance().getLocalizedString(
                "kTextRateVideo", "Rate Video");
        kContinue = Engine.getInstance().getLocalizedString("kContinue",
                "Continue");
        kCancel = Engine.getInstance().getLocalizedString("kCancel", "Cancel");

        kTextDisclaimer = Engine.getInstance().getLocalizedString("kTextDisclaimer",
                "Disclaimer");
    }

    /**
     * Saving WebView state lets the page and its back history survive activity recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }


    /**
     * Runs after onCreate, so the state restored here replaces the fresh load that onCreate
     * already started.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * Finishes and then restarts with the same Intent, giving a new instance with identical
     * extras.
     */
    protected void restart() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Adds at most one item, titled from the bottomButton extra and always shown as an action;
     * returning true shows the menu even when it's empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().hasExtra("bottomButton")) {
            menu.add(bottomButton).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        itemSelectedFromMenu(item);
        return true;
    }

    /**
     * Items are matched by title text, against both the English literal and the localized string,
     * since the menu item's title is whatever text the caller passed; other titles are ignored.
     */
    public boolean itemSelectedFromMenu(MenuItem item) {
        if (item.getTitle().toString().equalsIgnoreCase("Rate Video")) {
            // Rating requires the original video JSON, which is passed on together with the last
            // known rating.
            if (getIntent().hasExtra("video")) {
                Intent intent = new Intent(this, VideoRatingActivity.class);
                intent.putExtra("video", getIntent().getStringExtra("video"));
                intent.putExtra("currentRating", this.currentRating);
                startActivityForResult(intent, REQUEST_CODE_RATE_VIDEO);
            }
        } else if (item.getTitle().toString().equalsIgnoreCase(kTextRateVideo)) {
            if (getIntent().hasExtra("video")) {
                Intent intent = new Intent(this, VideoRatingActivity.class);
                intent.putExtra("video", getIntent().getStringExtra("video"));
                intent.putExtra("currentRating", this.currentRating);
                startActivityForResult(intent, REQUEST_CODE_RATE_VIDEO);
            }
        } else if (item.getTitle().toString().equalsIgnoreCase("Disclaimer")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", getResources().getString(R.string.oem_terms_of_use));
            intent.putExtra("title", "Terms of Use");
            intent.putExtra("empty", "");
            startActivity(intent);
        } else if (item.getTitle().toString().equalsIgnoreCase(kTextDisclaimer)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", getResources().getString(R.string.oem_terms_of_use));
            intent.putExtra("title", "Terms of Use");
            intent.putExtra("empty", "");
            startActivity(intent);
        }
        return true;
    }


    @Override
    protected void clinicreaded(String message) {
    }


    @Override
    protected void permission(String permission) {
    }


    public void fillActivityImage(String key) {
    }

    /**
     * Sets both the window title and the activity title from the Intent extra named by key, and
     * does nothing when it's absent.
     */
    @Override
    public void fillActivityTitle(String key) {
        Window window = getWindow();
        if (getIntent().hasExtra(key)) {
            window.setTitle(getIntent().getExtras().getString(key));
            setTitle(getIntent().getExtras().getString(key));


        }
    }

    // Navigate back within the web history before leaving the screen
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void handleWeightEntry(String result) {
    }

    @Override
    protected void handleHeightEntry(String result) {
    }

    @Override
    protected void handleDateEntry(Calendar result) {
    }

    /**
     * Called by the video resource after the controller started in onCreate updates the view
     * count; dismissing is posted to the UI thread because the dialog may only be touched there.
     */
    @Override
    public void updatedViewCount(Video video) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!getIntent().hasExtra("dontShowLoading"))
                    dismissLoading();
            }
        });


    }


    /**
     * Keeps the rating chosen on the rating screen so the next launch of that screen shows it; a
     * cancelled result or missing extra keeps the old value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_RATE_VIDEO) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("currentRating")) {
                    currentRating = data.getIntExtra("currentRating", 0);
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the POST-loaded flow is shown, key-up of Back is consumed without calling super,
        // so the default back handling doesn't run; a page titled "Error Page" re-enables it.
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().hasExtra("walgreensBodyData") && !("Error Page".equalsIgnoreCase(webView.getTitle()))) {
            // Don't allow back while in walgreens
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Each touch first calls Engine's timeHandlingStart with this activity, then is dispatched
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        // Registers this activity with Engine, and when a security PIN is set and Engine reports
        // timeOver, asks Engine to show its dialog right away.
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed only if loadWebView ran and found it; otherwise nothing is
        // released.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
