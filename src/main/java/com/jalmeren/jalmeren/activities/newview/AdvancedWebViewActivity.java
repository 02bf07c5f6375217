/*
 * Shows web pages in a WebView for several flows chosen by intent extras and turns what those
 * pages report back into an activity result. The flows are card capture and payment, kit
 * registration, discount enrollment, web sign-up, an authorization login that returns code and
 * state, and signed shop pages. onCreate binds views, sets labels and click listeners, then
 * loadWebView configures the WebView, installs a client whose onPageFinished reads the query
 * parameters of each finished URL, and loads the start page for the active extra. Shop pages
 * opened without a url extra go through a chain: eShopCheckLogin gets a token, eShopSignature gets
 * a signature, and webViewPostMethod posts a signed form; Done later runs checkService with that
 * same token. Card data from the cardInfo parameter flows into nexioPayment, updateProfile or
 * getCardInfo, which fill cardEnd and creditCard for nexioFinish to return.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.SphereCardInfoModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.EShopCheckLogin;
import com.jalmeren.jalmeren.retrofit.EShopCheckLoginResponse;
import com.jalmeren.jalmeren.retrofit.EShopSignatureResponse;
import com.jalmeren.jalmeren.retrofit.Item;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.NexioTransacitonStatus;
import com.jalmeren.jalmeren.retrofit.NexioTransactionResponse;
import com.jalmeren.jalmeren.retrofit.Prescription;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launching intent fixes the mode for the whole visit, because every branch in loadWebView and
 * onPageFinished tests its extras. Most results are sent back on that same intent via getIntent(),
 * so the caller receives its own extras plus the ones added here, such as isSuccess, ccInfo,
 * cardEnding and encounterNotes.
 */
public class AdvancedWebViewActivity extends Activity {

    WebView webView;
    ServiceHandler serviceHandler;
    ApiEndpointInterface apiService;
    Context context;
    Activity activity;
    /**
     * What Done and Cancel do depends on the mode. In the notification mode Cancel is relabelled
     * Email, and several modes hide both buttons so that only a page redirect can close the
     * screen.
     */
    TextView txtTitle, txtDone, txtCancel, txtStoreCC;
    ImageView imageCards, imageSecure;

    /**
     * Filled by eShopSignature before webViewPostMethod runs. Its uid, gmd, tk, rt, signature and
     * base URL make up every signed shop form.
     */
    EShopSignatureResponse eShopSignatureResponse;

    /**
     * Form-encoded body built by webViewPostMethod or inBuiltMethod and handed to WebView.postUrl.
     */
    String postData;
    /**
     * Relative paths appended to the base URL from the signature response. eShopUrl serves eShop,
     * Payment Options, Prescription and Order History, while paymentUrl serves ePrescription and
     * Charge Patient.
     */
    String eShopUrl = "/web/apiV2/getwebview";
    String paymentUrl = "/oms/apiV2/getwebview";
    /**
     * Taken from the "title" extra. Besides labelling the screen, it selects which form
     * webViewPostMethod posts and whether Done runs checkService, so the title strings compared
     * below must match the caller's values exactly.
     */
    String title = "";
    /**
     * Token returned by eShopCheckLogin and sent again by checkService when Done is pressed. It
     * stays empty when the page was opened through a url extra.
     */
    String eShopToken = "";
    /**
     * cardEnd and creditCard are filled by updateProfile or getCardInfo and returned by
     * nexioFinish. If neither has run yet, the result extras carry null.
     */
    String cardEnd;
    String creditCard;
    /**
     * isPaymentSuccess becomes true once a finished URL carries a non-empty cardInfo parameter.
     * isPageFinished becomes true on the first finished page and is what lets Done and Cancel
     * react.
     */
    private boolean isPaymentSuccess = false,isPageFinished=false;

    /**
     * Set only in the ePrescription branch of webViewPostMethod and read later by checkService to
     * pass along or update the encounter.
     */
    Encounters.EncounterList encounter;

    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Request code shared by openImageChooser and onActivityResult, so a chooser result can be
     * matched to the pending WebView callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 123;
    private final String nexioPaymentErrorMsg = "Unable to process payment. Please check your credit card information and try again.";
    /**
     * Pending WebView file-chooser callbacks, a single-URI form and an array form. Each is
     * answered once and then cleared, because the WebView waits for exactly one onReceiveValue per
     * request.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * File URI the camera is told to write to. It is used as the chosen file when the chooser
     * returns without data.
     */
    private Uri mCapturedImageURI = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_web_view);

        // The order matters: find binds the views that init labels and onClick wires, and
        // loadWebView runs last because it reads those views, uses the activity field set in init
        // and starts the first load.
        find();
        init();
        onClick();
        loadWebView();
    }

    private void loadWebView(){
        // JavaScript and DOM storage are enabled for the hosted pages. Overview mode with a wide
        // viewport makes wide pages fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Database path built from the package name under the app's private data directory.
        webView.getSettings().setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);
        // checkOnPageStartedCalled belongs to this client instance, so a new instance created by a
        // later loadWebView call starts again from false.
        webView.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // WebView calls shouldInterceptRequest off the main thread, so the view and
                // permission work is posted to the UI thread. The request itself still gets
                // default handling through the return below.
                runOnUiThread(() -> {
                    Uri nexioVD = Uri.parse("https://api.nexiopaysandbox.com/pay/v3/saveCard");
                    Log.e("web", request.getUrl().toString());
                    // A request whose URL contains Profile/Update triggers the camera, audio,
                    // location and storage permission check, presumably before the page needs
                    // those resources.
                    if (request.getUrl().toString().contains("Profile/Update")) {

                        checkRunTimePermission();
                    }

                    // Uri.equals compares the whole URI string, so only a request to exactly this
                    // save-card address hides Cancel and shows a loading dialog. onPageFinished or
                    // the progress callback dismisses that dialog later.
                    if (request.getUrl().equals(nexioVD)) {
                        txtCancel.setVisibility(View.GONE);
                        Engine.getInstance().showLoading(activity, "Loading...");
                    }
                });


                return super.shouldInterceptRequest(view, request);
            }

            // Only records that this client saw a page start. onPageFinished reads the flag to
            // choose between dismissing the loader and calling loadWebView again.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.e("webviewURL Start", "" + url);


                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                Log.e("webviewURL", "" + url);
                // From here on Done and Cancel respond to taps.
                isPageFinished = true;

                // The extras are tested in a fixed order (payType, fromKitRegister,
                // healthyDiscount, webRegistration, dexCom), and only the first one present is
                // handled for this page.
                if (getIntent().hasExtra("payType")) {
                    // For the FAC and PMI pay types the WebView is pushed down 100 pixels with
                    // wrap-content size, so the card and secure images shown above it stay
                    // visible. Other pay types hide those images.
                    if (Engine.getInstance().payType.equalsIgnoreCase("FAC") || Engine.getInstance().payType.equalsIgnoreCase("PMI")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 100, 0, 0);
                        webView.setLayoutParams(params);
                        imageCards.setVisibility(View.VISIBLE);
                        imageSecure.setVisibility(View.VISIBLE);
                    } else {
                        imageCards.setVisibility(View.GONE);
                        imageSecure.setVisibility(View.GONE);
                    }


                    // The hosted card page reports back through query parameters on the URL it
                    // finishes on. cardInfo carries base64-encoded JSON of the saved card, while
                    // status carries a transaction outcome.
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    if (sanitizer.getValue("cardInfo") != null) {
                        // An empty cardInfo value is ignored, which leaves the page open with no
                        // result set.
                        if (!sanitizer.getValue("cardInfo").isEmpty()) {
                            isPaymentSuccess = true;

                            // The decoded text is JSON with a "token" object holding cardType,
                            // lastFour and token.
                            String cardInfo = Engine.getInstance().base64Decode(sanitizer.getValue("cardInfo"));
                            if (cardInfo != null && !cardInfo.isEmpty()) {
                                // Three paths follow. For isFromSavingRegistration the card is
                                // returned at once with no server call. When neither
                                // isFromSavingProfile nor isFromAssessment is present, the card is
                                // optionally stored and then charged. Otherwise the card is
                                // written to the profile, and the profile callbacks finish the
                                // activity.
                                if (getIntent().hasExtra("isFromSavingRegistration")) {
                                    try {
                                        JSONObject object1 = new JSONObject(cardInfo);
                                        // object2 is the trimmed card record returned as ccInfo.
                                        // It holds cardEnding, token and cardProcessor, and stays
                                        // empty "{}" when the decoded JSON has no token object.
                                        JSONObject object2 = new JSONObject();

                                        String lastFour = null;
                                        if (object1.has("token")) {
                                            JSONObject object = object1.getJSONObject("token");
                                            String cardtype = null;
                                            if (object.has("cardType")) {
                                                cardtype = object.getString("cardType");
                                            }
                                            if (object.has("lastFour")) {
                                                lastFour = object.getString("lastFour");
                                                // With cardType X and lastFour 1234 this puts "X -
                                                // 1234". With no cardType, string concatenation
                                                // gives "null - 1234".
                                                object2.put("cardEnding", cardtype + " - " + object.getString("lastFour"));
                                            }
                                            if (object.has("token")) {
                                                object2.put("token", object.getString("token"));
                                            }

                                            object2.put("cardProcessor", "Nexio");


                                        }

                                        // The full decoded JSON is kept in ConstantEngine, while
                                        // only the trimmed record goes back in the result.
                                        ConstantEngine.getInstance().setCardinfo(cardInfo);
                                        Intent i = getIntent();
                                        if (getIntent().hasExtra("encounterNotes")) {
                                            i.putExtra("encounterNotes", true);
                                        }
                                        i.putExtra("isSuccess", true);
                                        i.putExtra("ccInfo", object2.toString());
                                        i.putExtra("cardEnding", lastFour);
                                        setResult(RESULT_OK, i);
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (!getIntent().hasExtra("isFromSavingProfile") && !getIntent().hasExtra("isFromAssessment")) {
                                    // This runs alongside the charge below. In this branch the
                                    // profile callbacks never finish the activity, because
                                    // isFromSavingProfile and isFromAssessment are both absent.
                                    // cardEnd and creditCard therefore hold values in nexioFinish
                                    // only if updateProfile has already run by then.
                                    if (Engine.getInstance().storeCreditCard) {
                                        getProfileDetails(cardInfo);
                                    }//for storing credit card in profile by default option
                                    if (getIntent().hasExtra("payableFee")) {
                                        // For example, a payableFee of "25.50" parses to 25.5 and
                                        // is charged, while "0" or "0.00" parses to 0 and finishes
                                        // without a charge. A non-numeric value makes parseFloat
                                        // throw.
                                        float amount = Float.parseFloat(getIntent().getStringExtra("payableFee"));
                                        if (amount != 0) {
                                            nexioPayment(amount, cardInfo);
                                        } else {
                                            nexioFinish();
                                        }
                                    } else {
                                        nexioFinish();
                                    }
                                } else {
                                    // Here the card is written to the profile, and the update
                                    // callbacks call nexioFinish.
                                    getProfileDetails(cardInfo);
                                }
                            } else {
                                // The cardInfo parameter decoded to null or empty text, so an
                                // alert is shown and the page stays open.
                                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                            }
                        }
                    } else if (sanitizer.getValue("status") != null) {
                        Intent i = getIntent();
                        if (getIntent().hasExtra("encounterNotes")) {
                            i.putExtra("encounterNotes", true);
                        }
                        // Each status is matched case-insensitively. "failure" shows an alert and
                        // keeps the page. "transaction_approved" returns isSuccess, except for the
                        // Sphere pay type, which first fetches card info. "approved" returns
                        // isSuccess except for Sphere, which leaves the page open. Any other
                        // status returns RESULT_OK without isSuccess, so the caller has to check
                        // that extra.
                        if (sanitizer.getValue("status").equalsIgnoreCase("failure")) {
                            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                        } else if (sanitizer.getValue("status").equalsIgnoreCase("transaction_approved")) {
                            if(Engine.getInstance().payType.equals("Sphere")) {
                                getCardInfo();
                            }else{
                                i.putExtra("isSuccess", true);
                                setResult(RESULT_OK, i);
                                finish();
                            }

                        } else if (sanitizer.getValue("status").equalsIgnoreCase("approved")) {
                            if(!Engine.getInstance().payType.equals("Sphere")) {
                                i.putExtra("isSuccess", true);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        } else if (sanitizer.getValue("status").equalsIgnoreCase("transaction_declined")) {
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }
                } else if (getIntent().hasExtra("fromKitRegister")) {

                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    if (sanitizer.hasParameter("status") && sanitizer.getValue("status").equalsIgnoreCase("success")) {

                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();

                    }

                } else if (getIntent().hasExtra("healthyDiscount")) {

                    // Any status value refreshes the stored profile through Engine. It then closes
                    // with RESULT_OK for "success" and RESULT_CANCELED for anything else.
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    Intent i = new Intent();

                    if (sanitizer.hasParameter("status")) {

                        Engine.getInstance().getProfileDetails(Engine.getInstance().user_iD, activity);
                        if (sanitizer.getValue("status").equalsIgnoreCase("success")) {

                            setResult(RESULT_OK, i);
                        } else {

                            setResult(RESULT_CANCELED, i);
                        }

                        finish();
                    }

                } else if (getIntent().hasExtra("webRegistration")) {
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    // The success redirect is accepted only on the same scheme and host as the
                    // start URL.
                    if (isSameOriginAsStartUrl(url) && sanitizer.hasParameter("status") && sanitizer.getValue("status").equalsIgnoreCase("success")) {
                        // Earlier preferences are cleared before the new session values are
                        // stored, so no values from a previous login remain.
                        Engine.getInstance().clearPreferences(activity, true);
                        Engine.getInstance().storePreferences(activity, "logged", true);

                        // username and userID are optional. When either is missing, the value
                        // Engine already held is the one persisted below.
                        if (sanitizer.hasParameter("username"))
                            Engine.getInstance().email = sanitizer.getValue("username");
                        if (sanitizer.hasParameter("userID"))
                            Engine.getInstance().loginUserId = sanitizer.getValue("userID");

                        Engine.getInstance().storePreferences(activity, "loginUserId", Engine.getInstance().loginUserId);
                        Engine.getInstance().storePreferences(activity, "user_iD", Engine.getInstance().loginUserId);
                        Engine.getInstance().storePreferences(activity, "loginUserName", Engine.getInstance().email);
                        Engine.getInstance().storePreferences(activity, "sendDeviceToken", true);
                        // The stored usage timestamp is set five minutes before now: a current
                        // time of 1,000,000 ms stores "700000".
                        Engine.getInstance().storePreferences(activity, "userUsageTimestamp", (System.currentTimeMillis() - 300000) + "");

                        // The main screen is started as a new task with first-run and login flags,
                        // and this activity finishes.
                        Intent intent = new Intent(activity, OemMain.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isFirstTimeIn", true);
                        intent.putExtra("loginSuccess", true);
                        startActivity(intent);
                        finish();

                    }
                } else if (getIntent().hasExtra("dexCom")) {
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    // A redirect carrying both code and state hands them back with RESULT_OK.
                    // Without a code, a status parameter decides the result code instead.
                    if (sanitizer.hasParameter("code") && sanitizer.hasParameter("state")) {

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("state", sanitizer.getValue("state"));
                        intent.putExtra("code", sanitizer.getValue("code"));
                        intent.putExtra("dexcomLoginSuccess", true);
                        setResult(RESULT_OK, intent);
                        finish();


                    } else if (sanitizer.hasParameter("status")) {

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // state may be absent on this path, in which case getValue yields null for
                        // the extra.
                        intent.putExtra("state", sanitizer.getValue("state"));
                        intent.putExtra("dexcomLoginSuccess", true);
                        if (sanitizer.getValue("status").equalsIgnoreCase("success")) {

                            setResult(RESULT_OK, intent);
                        } else {

                            setResult(RESULT_CANCELED, intent);
                        }

                        finish();
                    }
                } else {
                    Log.e("", "");
                }

                // If this client never saw onPageStarted, loadWebView runs again. That reinstalls
                // a fresh client and chrome client and reloads the start page for the active
                // extra. Otherwise the loading dialog is dismissed.
                if (checkOnPageStartedCalled) {
                    Engine.getInstance().dismissLoading();

                } else {
                    loadWebView();
                }

            }
        });

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            txtTitle.setText(title);
        }

        // A running assessment relabels Done as Next. It still goes through the same click
        // handler.
        if (getIntent().hasExtra("isFromRunningAssessment")) {
            txtDone.setText(Engine.getInstance().getLocalizedString("kNext", "Next"));
        }

        // In this mode the payType extra holds the URL to load, and Done is hidden so that the
        // page's own redirect drives the result.
        if (getIntent().hasExtra("payType")) {
            txtDone.setVisibility(View.GONE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("payType"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            // Each branch installs a WebChromeClient that dismisses the loading dialog once
            // progress reaches 100. Some branches also answer file-chooser requests from the page.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }

                }
            });
        } else if (getIntent().hasExtra("fromNotification")) {
            // Opened from a notification: Done stays visible, and Cancel (relabelled Email in
            // init) shares the link.
            txtDone.setVisibility(View.VISIBLE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }

                }
            });
        } else if (getIntent().hasExtra("fromKitRegister")) {
            // Both buttons are hidden, so onPageFinished's status=success handling is the only way
            // out besides Back.
            txtDone.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }


                }

                // Returning true tells the WebView the app will answer filePathCallback.
                // openImageChooser or onActivityResult later delivers the value.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    mUploadMessages = filePathCallback;
                    openImageChooser();
                    return true;

                }
            });
        } else if (getIntent().hasExtra("homeAha")) {
            txtDone.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }


                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    mUploadMessages = filePathCallback;
                    openImageChooser();
                    return true;

                }
            });
        } else if (getIntent().hasExtra("fromLabResultView")) {
            // Lab results can only be closed with Done, which returns isSuccess through the
            // generic branch in onClick.
            txtDone.setVisibility(View.VISIBLE);
            txtCancel.setVisibility(View.GONE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }


                }


            });
        } else if (getIntent().hasExtra("dexCom")) {
            // Only Cancel is offered. A successful login closes the screen from onPageFinished.
            txtDone.setVisibility(View.GONE);
            txtCancel.setVisibility(View.VISIBLE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }


                }


            });
        } else if (getIntent().hasExtra("webRegistration") || getIntent().hasExtra("healthyDiscount")) {
            // Web sign-up and discount enrollment share this setup with both buttons hidden.
            // onPageFinished tells the two apart by extra.
            txtDone.setVisibility(View.GONE);
            txtCancel.setVisibility(View.GONE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.loadUrl(getIntent().getStringExtra("url"));
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    mUploadMessages = filePathCallback;
                    openImageChooser();
                    return true;

                }
            });
        } else {
            txtDone.setVisibility(View.VISIBLE);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            if (getIntent().hasExtra("url")) {
                webView.loadUrl(getIntent().getStringExtra("url"));
            } else {
                // The shop's pages (eShop, payment options, prescription, order) open signed in.
                eShopCheckLogin();
            }
            // The loading dialog shown here is dismissed by the progress callback or by the login
            // chain's own callbacks.
            Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Engine.getInstance().dismissLoading();
                    }


                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    mUploadMessages = filePathCallback;
                    openImageChooser();
                    return true;

                }
            });
        }


        // The store-card notice shows only when showCCSaveInfo is present and true.
        if (getIntent().hasExtra("showCCSaveInfo") && getIntent().getBooleanExtra("showCCSaveInfo", false)) {
            txtStoreCC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares scheme and host case-insensitively and ignores path and query, so a finished page
     * on the same site but a different path matches, while the same host reached over a different
     * scheme does not. It returns false when there is no url extra or no URL.
     */
    private boolean isSameOriginAsStartUrl(String url) {
        String startUrl = getIntent().getStringExtra("url");
        if (startUrl == null || url == null) {
            return false;
        }
        Uri start = Uri.parse(startUrl);
        Uri current = Uri.parse(url);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme());
    }

    /**
     * Fetches the profile for userId and saves it through Engine. A failed fetch closes the
     * activity with RESULT_OK and an empty intent.
     */
    public void getProfileDetails1(String userId) {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        new ServiceHandler(activity).getProfileDetails(userId, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();

                UserProfileNew profile = (UserProfileNew) response;

                Engine.getInstance().saveProfileDetails(profile, activity);
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * Requests all five permissions together with request code 1223 when any one of them is
     * missing. On API 33 and above READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE in both the
     * check and the request.
     */
    private void checkRunTimePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1223);
            }
        } else {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                    (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1223);
            }
        }

    }

    /**
     * Offers one chooser with the gallery picker as the main intent and a camera capture as an
     * extra option. The camera is told to write to a new file whose URI is kept in
     * mCapturedImageURI for onActivityResult.
     */
    private void openImageChooser() {
        try {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FolderName");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The name uses the current time in milliseconds, so a capture at 1700000000000 ms
            // becomes IMG_1700000000000.jpg inside Pictures/FolderName.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            mCapturedImageURI = Uri.fromFile(file);

            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);

        } catch (Exception e) {
            e.printStackTrace();
            if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(null);
                mUploadMessages = null;
            }
        }
    }

    private void onClick() {
        // Taps before the first page has finished loading do nothing.
        txtDone.setOnClickListener(v -> {
            if(isPageFinished) {
                if (getIntent().hasExtra("payType")) {

                    // Payment is checked on the server only after a card was captured from the
                    // cardInfo parameter. Without one, an alert is shown.
                    if (isPaymentSuccess) {
                        checkNexioTransactionDone();
                    } else {
                        Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                    }
                } else if (title.equals("Payment Options") || title.equals("Charge Patient") || title.equals("ePrescription")) {
                    checkService();
                } else {
                    // Other pages close straight away with isSuccess set.
                    Intent i = getIntent();
                    if (getIntent().hasExtra("encounterNotes")) {
                        i.putExtra("encounterNotes", true);
                    }
                    i.putExtra("isSuccess", true);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });

        txtCancel.setOnClickListener(v -> {
            if(isPageFinished) {
                // In notification mode Cancel sends the page link by email and leaves this screen
                // open. originalUrl is preferred over url when present.
                if (getIntent().hasExtra("fromNotification")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getIntent().getStringExtra("title"));
                    if (getIntent().hasExtra("originalUrl")) {
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("originalUrl"));
                    } else {
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("url"));
                    }
                    startActivity(Intent.createChooser(emailIntent, "Send Email..."));
                } else {
                    Intent i = getIntent();
                    if (getIntent().hasExtra("encounterNotes")) {
                        i.putExtra("encounterNotes", true);
                    }
                    // For one OEM build, chosen by the oem_name resource, Cancel returns result
                    // code 112 instead of RESULT_CANCELED. onBackPressed does the same.
                    if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
                        setResult(RESULT_CANCELED, i);
                    } else {
                        setResult(112, i);
                    }

                    finish();
                }
            }
        });


    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    private void find() {
        webView = findViewById(R.id.webView);
        txtTitle = findViewById(R.id.txtTitle);
        txtDone = findViewById(R.id.txtDone);
        txtCancel = findViewById(R.id.txtCancel);
        txtStoreCC = findViewById(R.id.txtStoreCC);
        imageCards = findViewById(R.id.imgCards);
        imageSecure = findViewById(R.id.imgSecure);
    }

    /**
     * Uses the transactionID extra to fetch card details after an approved transaction. Success or
     * failure, it ends in nexioFinish, so the screen always closes with isSuccess.
     */
    private void getCardInfo() {
        Engine.getInstance().showLoading(activity,"Updating...");
        String tId = getIntent().getStringExtra("transactionID");

        serviceHandler.getSphereCardInfo(tId, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                SphereCardInfoModel model = (SphereCardInfoModel)response;
                try {
                    // paymentInfo is JSON whose cardEnding and creditCardInfo fields fill what
                    // nexioFinish returns. A missing field or bad JSON leaves the earlier values,
                    // which may be null.
                    JSONObject object = new JSONObject(model.getPaymentInfo());
                    if(object.has("cardEnding")){
                        cardEnd = object.getString("cardEnding");
                    }

                    if(object.has("creditCardInfo")){
                        creditCard = object.getString("creditCardInfo");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                nexioFinish();

            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                nexioFinish();

            }
        });
    }

    /**
     * Builds a single-item charge from the profile values held in Engine and the card token, then
     * posts it. A successful HTTP response finishes through nexioFinish, while an error status or
     * a network failure shows an alert and keeps the page open.
     */
    private void nexioPayment(float amount, String ccInfo) {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        // The creation date is sent as yyyy-MM-dd in English locale, independent of the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        NexioPaymnet transac = new NexioPaymnet();
        transac.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        transac.setInvoice(Engine.getInstance().userClinicName);
        transac.setOrderNumber("");
        transac.setCustomerRef("");
        transac.setCreatedAtDate(sdf.format(new Date()));
        transac.setBillToAddressOne(Engine.getInstance().user_address);
        transac.setBillToAddressTwo("");
        transac.setBillToCity(Engine.getInstance().user_city);
        transac.setBillToState(Engine.getInstance().user_state);
        transac.setBillToCountry(Engine.getInstance().user_country);
        transac.setBillToPostal(Engine.getInstance().user_zipcode);
        transac.setBillToPhone(Engine.getInstance().phone_number);
        transac.setPhone(Engine.getInstance().phone_number);
        transac.setEmail(Engine.getInstance().user_emailID);
        transac.setFirstName(Engine.getInstance().user_firstName);
        transac.setLastName(Engine.getInstance().user_lastName);
        try {
            // Only token and lastFour are read from the decoded card JSON. If parsing fails, the
            // request is still sent without them.
            JSONObject tokenInfo = new JSONObject(ccInfo);

            if (tokenInfo.has("token")) {
                JSONObject token = tokenInfo.getJSONObject("token");
                if (token.has("token")) {
                    String tk = token.getString("token");
                    transac.setToken(tk);
                }
                if (token.has("lastFour")) {
                    String lastFour = token.getString("lastFour");
                    transac.setLastFour(lastFour);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transac.setClinicID(Engine.getInstance().clinicId);
        // The clinic currency preference is used when it is not empty. Otherwise "usd" is sent.
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals("")) {
            transac.setCurrency("usd");
        } else {
            transac.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        }
        // String.valueOf on a float gives "25.5" for 25.5 and "100.0" for 100, and the same text
        // is used for the order total and the one cart item.
        transac.setAmount(String.valueOf(amount));
        NexioPaymnet.Cart cart = transac.new Cart();
        NexioPaymnet.Item item = transac.new Item();
        List<NexioPaymnet.Item> itemList = new ArrayList<>();
        item.setQuantity(1);

        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice(String.valueOf(amount));

        itemList.add(item);
        cart.setItems(itemList);
        transac.setCart(cart);

        apiService.nexioPayment(transac).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Engine.getInstance().dismissLoading();

                if (response.isSuccessful()) {
                    nexioFinish();
                } else {
                    Engine.getInstance().iosLikeAlert(context, "Payment not processed.\n\nCheck card info and try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again"));
            }
        });

    }

    /**
     * Closes with success and returns whatever cardEnd and creditCard hold at this moment, which
     * is null if no profile update or card fetch has filled them.
     */
    private void nexioFinish() {
        Intent i = getIntent();
        if (getIntent().hasExtra("encounterNotes")) {
            i.putExtra("encounterNotes", true);
        }
        i.putExtra("isSuccess", true);
        i.putExtra("ccInfo", creditCard);
        i.putExtra("cardEnding", cardEnd);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Loads the profile and passes it to updateProfile so the card can be stored. When the fetch
     * fails, the activity finishes only in the saving-profile or assessment modes.
     */
    void getProfileDetails(String ccInfo) {


        String usrID = getIntent().getStringExtra("userId");
        String userIDNew = "";
        // The userId extra is used only when isFromSavingProfile is true. Otherwise the logged-in
        // user_iD preference is used. This test reads the extra's boolean value, while the
        // callbacks below only check that the extra is present.
        if (getIntent().getBooleanExtra("isFromSavingProfile", false)) {
            userIDNew = usrID;
        } else {
            userIDNew = Engine.getInstance().restorePreferences(activity,"user_iD");
        }
        serviceHandler.getProfileDetails(userIDNew, new DataListener() {
            @Override
            public void onSuccess(Object response) {

                UserProfileNew profile = (UserProfileNew) response;
                // The fetched profile replaces the one held by Engine before it is changed and
                // sent back.
                Engine.getInstance().profile = profile;

                updateProfile(profile, ccInfo);

            }

            @Override
            public void onFailure(String error) {
                if (getIntent().hasExtra("isFromSavingProfile") || getIntent().hasExtra("isFromAssessment")) {
                    nexioFinish();
                }
            }
        });


    }

    /**
     * Turns the decoded card JSON into the same cardEnding, token and cardProcessor record built
     * in onPageFinished. It also records it in cardEnd and creditCard for nexioFinish, merges it
     * into the profile's extraData and saves the profile.
     */
    void updateProfile(UserProfileNew profile, String ccInfo) {
        try {
            JSONObject tokenInfo = new JSONObject(ccInfo);
            JSONObject object = new JSONObject();

            String lastfour = null;
            if (tokenInfo.has("token")) {
                JSONObject token = tokenInfo.getJSONObject("token");
                String cardType = null;
                if (token.has("cardType")) {
                    cardType = token.getString("cardType");
                }

                if (token.has("lastFour")) {
                    lastfour = token.getString("lastFour");
                    object.put("cardEnding", cardType + " - " + token.getString("lastFour"));
                }

                if (token.has("token")) {
                    object.put("token", token.getString("token"));
                }

                object.put("cardProcessor", "Nexio");
            }
            cardEnd = lastfour;
            creditCard = object.toString();

            JSONObject temp = null;
            // Keys already in extraData are kept, and only creditCardInfo and cardEnding are
            // overwritten. Empty extraData starts from a new JSON object.
            if (!profile.getExtraData().isEmpty()) {
                temp = new JSONObject(profile.getExtraData());
            }
            if (temp == null)
                temp = new JSONObject();
            temp.put("creditCardInfo", object.toString());
            temp.put("cardEnding", lastfour);
            ConstantEngine.getInstance().setCardinfo(ccInfo);
            profile.setExtraData(temp.toString());

            // Fixed npi and OEM id values and several Engine-held user fields are written onto the
            // profile before it is sent.
            profile.setNpi("0");
            profile.setOemID("100");
            profile.setNationality(Engine.getInstance().user_nationality);
            profile.setTimeZone(Engine.getInstance().user_timeZone);
            profile.setPosition(Engine.getInstance().user_position);
            profile.setEthnicity(profile.getEthnicity());
            profile.setMonitored(profile.getMonitored());

            // Whether the save succeeds or fails, the result is treated alike: saving-profile and
            // assessment modes close through nexioFinish, and other modes do nothing here.
            serviceHandler.getNewlyUpdateUserProfile(profile, new DataListener() {
                @Override
                public void onSuccess(Object response) {
                    if (getIntent().hasExtra("isFromSavingProfile") || getIntent().hasExtra("isFromAssessment")) {
                        nexioFinish();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (getIntent().hasExtra("isFromSavingProfile") || getIntent().hasExtra("isFromAssessment")) {
                        nexioFinish();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // activity and context both point to this instance, and the loading dialogs and alerts use
        // them. That is why init must run before loadWebView.
        activity = this;
        context = this;
        serviceHandler = new ServiceHandler(context);
        apiService = ApiClient.buildService(context);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtDone.setText(Engine.getInstance().getLocalizedString("kDone", "Done"));

        // In notification mode Cancel becomes an Email action, as handled in onClick.
        if (getIntent().hasExtra("fromNotification")) {
            txtCancel.setText("Email");
        }

        // Custom text colours apply only when the setCustomColor string resource is exactly
        // "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDone.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    /**
     * Asks the server for the status of the payTypeTransactionId transaction, which is left unset
     * when the extra is absent. Only a "success" status (any case) closes with isSuccess. A null
     * or different status shows the card alert, and a call failure shows the server's error text.
     */
    private void checkNexioTransactionDone() {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        NexioTransacitonStatus transacitonStatus = new NexioTransacitonStatus();

        if (getIntent().hasExtra("payTypeTransactionId")) {
            transacitonStatus.setTransctionID(getIntent().getStringExtra("payTypeTransactionId"));
        }

        serviceHandler.checkNexioPaymentDone(transacitonStatus, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                NexioTransactionResponse nexioResponse = (NexioTransactionResponse) response;
                if (nexioResponse.getTransactonStatus() != null) {
                    if (nexioResponse.getTransactonStatus().equalsIgnoreCase("success")) {
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kPaymentSuccessful", "Payment Successful"));
                        Intent i = getIntent();
                        if (getIntent().hasExtra("encounterNotes")) {
                            i.putExtra("encounterNotes", true);
                        }
                        i.putExtra("isSuccess", true);
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                    }
                } else {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                }
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                Engine.getInstance().iosLikeAlert(context, error);
            }
        });
    }

    /**
     * Builds the signed form for the current title and posts it to the signature's base URL plus
     * the matching path. Each value is URL-encoded as UTF-8, and the common fields uid, gmd, tk,
     * rt, ss and lang go with a wv value that names the shop view.
     */
    private void webViewPostMethod() {

        try {
            String dob;
            String url1 = eShopSignatureResponse.getBaseUrl();
            if (getIntent().hasExtra("patient_dob")) {
                dob = getIntent().getStringExtra("patient_dob");
            }

            // eShop is matched ignoring case, while the other titles must match exactly. eShop
            // also sends the user's contact details, with the zip code under both user_zipcode and
            // user_postcode.
            if (title.equalsIgnoreCase("eShop")) {
                postData = "uid=" + URLEncoder.encode(eShopSignatureResponse.getUid(), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("eshop", "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")
                        + "&lang=" + URLEncoder.encode("0", "UTF-8") + "&user_name=" + URLEncoder.encode(Engine.getInstance().user_Names, "UTF-8") + "&user_email=" + URLEncoder.encode(Engine.getInstance().user_emailID, "UTF-8")
                        + "&user_address=" + URLEncoder.encode(Engine.getInstance().user_address, "UTF-8") + "&user_zipcode=" + URLEncoder.encode(Engine.getInstance().user_zipcode, "UTF-8")
                        + "&user_postcode=" + URLEncoder.encode(Engine.getInstance().user_zipcode, "UTF-8") + "&user_contact=" + URLEncoder.encode(Engine.getInstance().phone_number, "UTF-8");

                url1 += eShopUrl;
            } else if (title.equals("Payment Options")) {
                // protocol is sent only when that extra is present, and it is read as an int
                // defaulting to 0. chargeuser_id carries the userName extra.
                postData = "uid=" + URLEncoder.encode(eShopSignatureResponse.getUid(), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("payment-options", "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")
                        + "&lang=" + URLEncoder.encode("1", "UTF-8") + (getIntent().hasExtra("protocol") ? ("&protocol=") + URLEncoder.encode("" + getIntent().getIntExtra("protocol", 0), "UTF-8") : "")
                        + "&chargeuser_id=" + URLEncoder.encode(getIntent().getStringExtra("userName"), "UTF-8") + "";

                url1 += eShopUrl;
            } else if (title.equals("ePrescription")) {
                // The encounter is kept so that checkService can later return it or append the
                // prescription to it.
                encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("encounter");
                // Each optional field is added only when its extra exists. chargeuser_id is sent
                // twice, as appuser_id and as chargeuser_id.
                postData = "uid=" + URLEncoder.encode(eShopSignatureResponse.getUid(), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("prescribe-med", "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")
                        + "&lang=" + URLEncoder.encode("1", "UTF-8") + (getIntent().hasExtra("patient_user") ? ("&patient_id=") + URLEncoder.encode(getIntent().getStringExtra("patient_user"), "UTF-8") : "")
                        + (getIntent().hasExtra("allergies") ? ("&patient_allergies=") + URLEncoder.encode(getIntent().getStringExtra("allergies"), "UTF-8") : "")
                        + (getIntent().hasExtra("chargeuser_id") ? ("&appuser_id=") + URLEncoder.encode(getIntent().getStringExtra("chargeuser_id"), "UTF-8") : "")
                        + (getIntent().hasExtra("chargeuser_id") ? ("&chargeuser_id=") + URLEncoder.encode(getIntent().getStringExtra("chargeuser_id"), "UTF-8") : "")
                        + (getIntent().hasExtra("encounter_id") ? ("&encounter_id=") + URLEncoder.encode(getIntent().getStringExtra("encounter_id"), "UTF-8") : "");
                url1 += paymentUrl;

            } else if (title.equals("Charge Patient")) {

                postData = "uid=" + URLEncoder.encode(eShopSignatureResponse.getUid(), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("charge-user", "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")
                        + "&lang=" + URLEncoder.encode("1", "UTF-8") + (getIntent().hasExtra("protocol") ? ("&protocol=") + URLEncoder.encode("" + getIntent().getIntExtra("protocol", 0), "UTF-8") : "")
                        + (getIntent().hasExtra("patient_user") ? ("&patient_id=") + URLEncoder.encode(getIntent().getStringExtra("patient_user"), "UTF-8") : "")
                        + (getIntent().hasExtra("chargeuser_id") ? ("&appuser_id=") + URLEncoder.encode(getIntent().getStringExtra("chargeuser_id"), "UTF-8") : "")
                        + (getIntent().hasExtra("chargeuser_id") ? ("&chargeuser_id=") + URLEncoder.encode(getIntent().getStringExtra("chargeuser_id"), "UTF-8") : "")
                        + (getIntent().hasExtra("encounter_id") ? ("&encounter_id=") + URLEncoder.encode(getIntent().getStringExtra("encounter_id"), "UTF-8") : "")
                        + (getIntent().hasExtra("encounter_start") ? ("&encounter_start=") + URLEncoder.encode(getIntent().getStringExtra("encounter_start"), "UTF-8") : "")
                        + (getIntent().hasExtra("encounter_end") ? ("&encounter_end=") + URLEncoder.encode(getIntent().getStringExtra("encounter_end"), "UTF-8") : "")
                        + (getIntent().hasExtra("encounter_fee") ? ("&encounter_fee=") + URLEncoder.encode(getIntent().getStringExtra("encounter_fee"), "UTF-8") : "");

                url1 += paymentUrl;

            } else if (title.equals("Prescription")) {
                // Prescription and Order History send the stored email, read through
                // Engine.getAsString, as uid instead of the signature's uid, and use "en" as lang.
                postData = "uid=" + URLEncoder.encode(Engine.getInstance().getAsString(Engine.getInstance().email), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("prescription", "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")
                        + "&lang=" + URLEncoder.encode("en", "UTF-8") + "&prescription_id=" + URLEncoder.encode(getIntent().getStringExtra("prescription_id"), "UTF-8");

                url1 += eShopUrl;

            } else if (title.equals("Order History") && getIntent().hasExtra("order_id")) {

                postData = "uid=" + URLEncoder.encode(Engine.getInstance().getAsString(Engine.getInstance().email), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                        + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                        + "&wv=" + URLEncoder.encode("order", "UTF-8") + "&order_id=" + URLEncoder.encode(getIntent().getStringExtra("order_id"), "UTF-8") + "&ss=" + URLEncoder.encode(eShopSignatureResponse.getSignature(), "UTF-8")

                        + "&lang=" + URLEncoder.encode("en", "UTF-8");

                url1 += eShopUrl;


            }


            Log.e("eShopUrl", "" + url1);
            // The body holds only URL-encoded ASCII, so getBytes gives the same bytes in any
            // default charset. postUrl sends them as a form POST.
            webView.postUrl(url1, postData.getBytes());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the payment-options form through a replacement WebViewClient. That client re-sends
     * each request whose last path segment is getwebview through handleIntercept, and installing
     * it replaces the client set in loadWebView, so its onPageFinished handling no longer applies.
     */
    private void inBuiltMethod() {
        try {


            postData = "uid=" + URLEncoder.encode(eShopSignatureResponse.getUid(), "UTF-8") + "&gmd=" + URLEncoder.encode(eShopSignatureResponse.getGmd(), "UTF-8")
                    + "&tk=" + URLEncoder.encode(eShopSignatureResponse.getTk(), "UTF-8") + "&rt=" + URLEncoder.encode(String.valueOf(eShopSignatureResponse.getRt()), "UTF-8")
                    + "&wv=" + URLEncoder.encode("payment-options", "UTF-8") + "&user_name=" + URLEncoder.encode(Engine.getInstance().user_Names, "UTF-8") + "&user_email=" + URLEncoder.encode(Engine.getInstance().user_emailID, "UTF-8")
                    + "&user_address=" + URLEncoder.encode(Engine.getInstance().user_address, "UTF-8") + "&user_zipcode=" + URLEncoder.encode(Engine.getInstance().user_zipcode, "UTF-8") + "&user_contact=" + URLEncoder.encode(Engine.getInstance().phone_number, "UTF-8");


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return request.getUrl().getLastPathSegment().equals("getwebview")
                            ? handleIntercept(request)
                            : super.shouldInterceptRequest(view, request);

                }
            });

            webView.postUrl(eShopUrl, postData.getBytes());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // Re-issues the intercepted request as an authorized form POST and hands the body to the WebView.
    private WebResourceResponse handleIntercept(WebResourceRequest request) {
        // Same fields as the posted body, but the signature travels as a bearer Authorization
        // header instead of an ss field.
        FormBody requestBody = new FormBody.Builder()

                .add("uid", eShopSignatureResponse.getUid())
                .add("gmd", eShopSignatureResponse.getGmd())
                .add("tk", eShopSignatureResponse.getTk())
                .add("rt", String.valueOf(eShopSignatureResponse.getRt()))
                .add("wv", "payment-options")
                .add("user_name",Engine.getInstance().user_Names)
                .add("user_email",Engine.getInstance().user_emailID)
                .add("user_address",Engine.getInstance().user_address)
                .add("user_zipcode",Engine.getInstance().user_zipcode)
                .add("user_contact",Engine.getInstance().phone_number)
                .build();
        Request req = new Request.Builder()
                .url(request.getUrl().toString())
                .addHeader("Content-type","application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + eShopSignatureResponse.getSignature())
                .post(requestBody)
                .build();
            OkHttpClient client = new OkHttpClient();
        okhttp3.Call call = client.newCall(req);
        try {
            // execute blocks, which is possible because WebView calls shouldInterceptRequest on a
            // background thread rather than the UI thread.
            okhttp3.Response res = call.execute();
            // The body stream is given to the WebView as HTML with a declared gzip encoding.
            return new WebResourceResponse(
                    "text/html; charset=utf-8",
                    "gzip",
                    Objects.requireNonNull(res.body()).byteStream());

        } catch (IOException e) {
            e.printStackTrace();

        }
        // Returning null on an I/O error lets the WebView load the request itself.
        return null;
    }

    /**
     * First step of the shop sign-in: checklogin with an empty payload and token returns tk, which
     * is kept in eShopToken and passed to eShopSignature. A failure closes the screen and shows
     * the error as a toast.
     */
    private void eShopCheckLogin() {
        Engine.getInstance().showLoading(activity, "Loading");

        EShopCheckLogin obj = new EShopCheckLogin();

        obj.setUsername(getIntent().getStringExtra("userName"));
        obj.setPayload("");
        obj.setEShopToken("");
        // The user id comes from the userId extra when present, else from the loginUserId
        // preference. The OEM id is the fixed value 100, and the same rule appears in checkService
        // and eShopSignature.
        obj.setClinicID(getIntent().getStringExtra("clinicID"));

        if (getIntent().hasExtra("userId")) {
            obj.setUserID(getIntent().getStringExtra("userId"));
        } else {
            obj.setUserID(Engine.getInstance().restorePreferences(activity,"loginUserId"));
        }
        obj.setUrl("oms/apiV2/checklogin");
        obj.setOemID(Integer.valueOf("100"));

        serviceHandler.geteShopCheckLogin(obj, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();

                EShopCheckLoginResponse responseModel = (EShopCheckLoginResponse) response;
                eShopToken = responseModel.getTk();

                eShopSignature(responseModel);
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                finish();
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Run from Done for Charge Patient, ePrescription and Payment Options. It asks the server
     * whether the shop step is complete, using the endpoint that matches the title and the token
     * from eShopCheckLogin.
     */
    private void checkService() {

        Engine.getInstance().showLoading(activity, "Loading");

        EShopCheckLogin obj = new EShopCheckLogin();

        obj.setUsername(getIntent().getStringExtra("userName"));


        if (getIntent().hasExtra("payload")) {
            obj.setPayload(getIntent().getStringExtra("payload"));
        } else {
            obj.setPayload("");
        }

        obj.setEShopToken(eShopToken);

        if (title.equals("Charge Patient")) {
            obj.setUrl("oms/apiV2/chargeuserdone");
            obj.setEncounter_id(getIntent().getStringExtra("encounter_id"));
            obj.setPatient_user(getIntent().getStringExtra("patient_user"));
        } else if (title.equals("ePrescription")) {
            obj.setUrl("oms/apiV2/prescribemeddone");
            obj.setEncounter_id(getIntent().getStringExtra("encounter_id"));
            obj.setPatient_user(getIntent().getStringExtra("patient_user"));
        } else {
            obj.setUrl("oms/apiV2/checkpaymentsetup");
        }
        obj.setClinicID(getIntent().getStringExtra("clinicID"));

        if (getIntent().hasExtra("userId")) {
            obj.setUserID(getIntent().getStringExtra("userId"));
        } else {
            obj.setUserID(Engine.getInstance().restorePreferences(activity,"loginUserId"));
        }
        obj.setOemID(Integer.valueOf("100"));

        // The three messages are resolved before the call so both callbacks can use them.
        String msgComplete = Engine.getInstance().getLocalizedString("kYourPresMustComplete", "Your prescription must be completed before closing this window. Select Yes if you would like to continue editing the prescription or Close to do this later.");
        String kYourChargeCompleted = Engine.getInstance().getLocalizedString("kYourChargeMustCompletedBeforeClosing", "Your charge must be completed before closing this window. Select Yes if you would like to continue editing or close to do this later.");
        String kplsSpecPayMethod = Engine.getInstance().getLocalizedString("kPleasespecifypaymentmethod", "Please specify payment method.");
        serviceHandler.geteShopCheckLogin(obj, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();

                EShopCheckLoginResponse responseModel = (EShopCheckLoginResponse) response;

                // sta == 1 means the step is complete. Any other value is handled the same way as
                // a failed call.
                if (responseModel.getSta() == 1) {
                    if (title.equals("ePrescription")) {

                        String med;
                        // The completed prescription becomes plain text that is attached to the
                        // encounter one of three ways below.
                        med = formatShopPrescription(responseModel.getRs().getPrescription());
                        if (getIntent().hasExtra("med")) {
                            String medNotes = getIntent().getStringExtra("med");
                            // Non-empty notes come first with a blank line after them, so notes
                            // "Rest" give "Rest\n\n" followed by the prescription text.
                            if (medNotes != null && !medNotes.isEmpty()) {
                                medNotes += "\n\n";
                                med = medNotes + med;
                            }

                            Intent intent = new Intent(context, ProviderNotesActivity.class);
                            // Without an encounter the notes screen is still opened, but with none
                            // of these extras.
                            if (encounter != null) {
                                intent.putExtra("Encounter", encounter);
                                intent.putExtra("med", med);
                                intent.putExtra("Notes", true);
                            }
                            startActivity(intent);
                            finish();
                        } else if (getIntent().hasExtra("ePrescriptionNote")) {
                            Intent intent = new Intent();
                            if (encounter != null) {
                                intent.putExtra("Encounter", encounter);
                                intent.putExtra("med", med);
                                intent.putExtra("isEPrescribe", true);
                            }
                            // When ePrescriptionNote is present, the encounter and text go back to
                            // the caller under result code 207.
                            setResult(207, intent);
                            finish();


                        } else {
                            // The prescription is added to the diagnosis on a new line, or becomes
                            // the diagnosis when there was none, and the encounter is then saved
                            // by encounterUpdate.
                            if (encounter.getDiagnosis() != null) {
                                encounter.setDiagnosis(encounter.getDiagnosis() + "\n" + med);
                            } else {
                                encounter.setDiagnosis(med);
                            }

                            encounterUpdate(encounter);
                        }


                    } else {
                        // Payment Options setup is complete, so the screen closes with isSuccess.
                        Intent i = getIntent();
                        i.putExtra("isSuccess", true);
                        if (getIntent().hasExtra("encounterNotes")) {
                            i.putExtra("encounterNotes", true);
                        }

                        setResult(RESULT_OK, i);
                        finish();
                    }
                } else {//Please specify payment method.
                    // Charge and prescription screens ask whether to keep editing. Payment Options
                    // asks for a payment method and stays open.
                    if (title.equals("Charge Patient")) {
                        closeAlert(kYourChargeCompleted);
                    } else if (title.equals("ePrescription")) {
                        closeAlert(msgComplete);
                    } else {
                        Engine.getInstance().iosLikeAlert(context, kplsSpecPayMethod);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                if (title.equals("Charge Patient")) {
                    closeAlert(kYourChargeCompleted);
                } else if (title.equals("ePrescription")) {
                    closeAlert(msgComplete);
                } else {
                    Engine.getInstance().iosLikeAlert(context, kplsSpecPayMethod);
                }
            }
        });
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside, reusing the call_box_alert
     * layout (txtCall becomes Close, txtCancel becomes Yes). Yes only closes the dialog so editing
     * can continue, and Close ends the screen with RESULT_OK but no isSuccess.
     */
    private void closeAlert(String msg) {
        try {
            final Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.call_box_alert);
            TextView text = (TextView) dialog.findViewById(R.id.txtPhoneNumber);
            TextView txtClose = (TextView) dialog.findViewById(R.id.txtCall);
            TextView txtYES = (TextView) dialog.findViewById(R.id.txtCancel);

            text.setText(msg);
            txtClose.setText(Engine.getInstance().getLocalizedString("kClose", "Close"));
            txtYES.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));
            txtClose.setTextColor(getResources().getColor(R.color.red));
            txtYES.setTextColor(getResources().getColor(R.color.blue));

            txtClose.setOnClickListener(view -> {
                dialog.dismiss();
                Intent i = getIntent();
                if (getIntent().hasExtra("encounterNotes")) {
                    i.putExtra("encounterNotes", true);
                }
                setResult(RESULT_OK, i);
                finish();
            });

            txtYES.setOnClickListener(view -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Starts with the date and doctor remarks, then adds name, quantity and instructions for each
     * item. Items are joined without a separator, so for items A and B the text reads
     * "...Instructions: dailyB\nQuantity: ...".
     */
    private String formatShopPrescription(Prescription responseModel) {

        StringBuilder text = new StringBuilder(responseModel.getDate() + "\nDoctor Remarks: " + responseModel.getDoctorRemarks() + "\n");

        for (Item item : responseModel.getItems()) {
            String itemName = item.getItemName();
            String itemQuantity = item.getItemQuantity();
            String itemDetails = item.getItemDetails();
            text.append(itemName).append("\nQuantity: ").append(itemQuantity).append("\nInstructions: ").append(itemDetails);
        }


        return text.toString();
    }

    /**
     * Saves the encounter under the logged-in user's id. Success closes with needToRefresh so the
     * caller reloads, while failure only hides the loading dialog and leaves the screen open.
     */
    private void encounterUpdate(Encounters.EncounterList encounter) {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        encounter.setUserID(Engine.getInstance().restorePreferences(activity,"user_iD"));

        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();

                Intent i = getIntent();
                if (getIntent().hasExtra("encounterNotes")) {
                    i.putExtra("encounterNotes", true);
                }
                i.putExtra("needToRefresh", true);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Second step of the shop sign-in: sends the token from checklogin to get the signature
     * response, stores it and posts the signed form. Unlike a login failure, a failure here leaves
     * the screen open after the toast.
     */
    private void eShopSignature(EShopCheckLoginResponse responseModel) {
        EShopCheckLogin obj = new EShopCheckLogin();

        obj.setUsername(getIntent().getStringExtra("userName"));

        obj.setEShopToken(responseModel.getTk());
        if (getIntent().hasExtra("userId")) {
            obj.setUserID(getIntent().getStringExtra("userId"));
        } else {
            obj.setUserID(Engine.getInstance().restorePreferences(activity,"loginUserId"));
        }
        obj.setOemID(Integer.valueOf("100"));

        serviceHandler.getEShopSignature(obj, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();

                eShopSignatureResponse = (EShopSignatureResponse) response;

                webViewPostMethod();
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from other request codes are ignored, and nothing happens when no file-chooser
        // callback is pending. The single-URI callback is answered before the array form.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage && null == mUploadMessages)
                return;
            if (null != mUploadMessage) {
                handleUploadMessage(requestCode, resultCode, intent);

            } else if (null != mUploadMessages) {
                handleUploadMessages(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * A cancelled chooser sends null. An OK result with no intent means the camera wrote to
     * mCapturedImageURI, which becomes the answer. The callback is cleared after it is answered.
     */
    private void handleUploadMessage(int requestCode,int resultCode,Intent intent){
        Uri result = null;
        if (resultCode == RESULT_OK) {
            try {
                result = intent == null ? mCapturedImageURI : intent.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /**
     * Answers the array callback and then clears it. results stays null when the chooser was
     * cancelled, which tells the page no file was chosen.
     */
    private void handleUploadMessages(int requestCode,int resultCode,Intent intent){
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            try {


            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // One URI is collected per clip item when several are returned. The checks
                    // right below then set results again.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A picked document wins; otherwise fall back to the camera capture target.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                else {
                    results = new Uri[]{mCapturedImageURI};
                }
            } else {
                // A null intent with an OK result means the camera capture, so its target file is
                // returned.
                results = new Uri[]{mCapturedImageURI};
            }
        }catch (Exception e){
                e.printStackTrace();
            }
        }
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }


    @Override
    public void onBackPressed() {
        // Outside the one OEM build, Back behaves as usual. That build instead returns result code
        // 112, with encounterNotes carried over, as the Cancel button does.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            super.onBackPressed();
            finish();
        } else {
            Intent i = getIntent();
            if (getIntent().hasExtra("encounterNotes")) {
                i.putExtra("encounterNotes", true);
            }
            setResult(112, i);
            finish();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer before the event is dispatched to the
        // views.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers this screen with Engine's timer. When a PIN is set and the inactivity time has
        // run out, the PIN dialog is shown on return. Otherwise the flag is left false.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

}
