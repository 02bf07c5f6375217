/*
 * Shows a detail screen for one medication and wires each button of the inherited view to a
 * follow-up screen, using the product id, title, drug id, icon and prescription number read from
 * the launching intent. Most buttons only start another activity and copy intent extras across.
 * The refill button is the one network path: with a prescription number present it shows a loader,
 * sets product_action to the contact action and starts a ProductController whose listener is this
 * activity. loaded() then opens a web view carrying the response body, while batchLoaded() and
 * error() only close the loader. Touches restart a shared inactivity timer, and onResume checks
 * it.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import br.com.rentevia.jalmeren.api.controllers.ProductController;
import br.com.rentevia.jalmeren.api.models.Product;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.ProductListener;

import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.medications.MoreInformationView;

import java.util.ArrayList;

public class MoreInformationActivity extends MoreInformationView implements ProductListener {
    Context context;
    String drugId = "";
    String rxNumber = "";
    String title = "";
    String productPriceSearchUrl;
    String productId;
    /**
     * Tells the listener callbacks which request a response belongs to. onCreate sets it to
     * ACTION_PRICE_SEARCH, and the refill tap switches it to ACTION_CONTACT_WALGREENS. loaded()
     * only opens a screen for the second value.
     */
    int product_action;
    int ACTION_PRICE_SEARCH = 1;
    int ACTION_CONTACT_WALGREENS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product_action = 0;
        context = this;

        // Double quotes are stripped from the id, the title and the drug id, so an extra holding
        // "123" in quotes becomes 123.
        if(getIntent().hasExtra("productId"))
            productId = getIntent().getStringExtra("productId").replace("\"", "");

        if(getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title").replace("\"", "");
            // Passes the extra's key rather than the title value, the same way fillActivityImage
            // receives the key it looks up.
            fillActivityTitle("title");
        }

        if(getIntent().hasExtra("drugId"))
            drugId = getIntent().getStringExtra("drugId").replace("\"", "");

        if(getIntent().hasExtra("icon")) {
            fillActivityImage("icon");
        }

        // Unlike the other extras, the prescription number keeps any quotes it was sent with.
        if(getIntent().hasExtra("rxNumber")) {
            rxNumber = getIntent().getStringExtra("rxNumber");
        }

        // Both price lookup buttons are hidden each time the screen opens, even though their click
        // handlers are set up below.
        priceSearch.setVisibility(View.GONE);
        goodrx.setVisibility(View.GONE);

        product_action = ACTION_PRICE_SEARCH;

        drugInformation.addClickListener(view -> {
            // Without a drugInformationUrl extra the tap does nothing. The icon is added only when
            // the drugSearch extra is present.
            if(getIntent().hasExtra("drugInformationUrl")) {

                Intent i2 = new Intent(MoreInformationActivity.this, WebViewActivity.class);
                i2.putExtra("url", getIntent().getStringExtra("drugInformationUrl").replaceAll("\"", ""));
                i2.putExtra("title", "Drug Monograph");

                if(getIntent().hasExtra("drugSearch")) {
                    i2.putExtra("image", R.drawable.drug_search_icon);
                }

                // The web view's bottom button label is localized, and the English text is the
                // fallback.
                i2.putExtra("bottomButton", Engine.getInstance().getLocalizedString("kTextDisclaimer", "Disclaimer"));
                startActivity(i2);
            }
        });

        reportToFDA.addClickListener(view -> {
            Intent i2 = new Intent(MoreInformationActivity.this, WebViewActivity.class);
            i2.putExtra("url", "https://www.accessdata.fda.gov/scripts/medwatch/medwatch-online.htm");
            i2.putExtra("title", "Report To FDA");
            i2.putExtra("image", R.drawable.courthouse);
            startActivity(i2);
        });

        priceSearch.addClickListener(view -> {
            Intent i2 = new Intent(this, FamilyWizeActivity.class);
            i2.putExtra("productId", productId);
            i2.putExtra("productName", getIntent().getStringExtra("productName"));
            i2.putExtra("title", title);
            startActivity(i2);
        });

        goodrx.addClickListener(view -> {
            Intent i2 = new Intent(this, GoodRx.class);
            i2.putExtra("productId", productId);
            i2.putExtra("productName", getIntent().getStringExtra("productName"));
            i2.putExtra("screenName", getIntent().getStringExtra("productName"));
            i2.putExtra("ndc", getIntent().getStringExtra("ndc"));
            i2.putExtra("title", title);
            startActivity(i2);
        });

        refillWalgreens.addClickListener(view -> {
            //Check if user set rxNumber
            if(rxNumber != null && rxNumber.length() > 0) {
                showLoading(Engine.getInstance().getLocalizedString("kLoaderContactingWalgreens", "Contacting Walgreens..."));
                // This must be set before start() so that loaded() treats the reply as a refill
                // response.
                product_action = ACTION_CONTACT_WALGREENS;

                Product product = new Product();
                product.setPackageProductId(productId);
                product.addResourceListener(this);
                ProductController pc = new ProductController();
                pc.setProduct(product);
                pc.setAction(4);
                // If the package name cannot be found, the stack trace is printed and the request
                // still starts, only without an app version.
                try {
                    pc.setAppVersion(Utility.getAppVersion(this));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                pc.start();
            }else{
                Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kErrPlsSpecifyWalgreensFormat", "Please specify the Walgreens RX# with format: ddddddd-ddddd"));
            }
        });
        pharmacy_pres_uib.addClickListener(view -> {
            Intent i2 = new Intent(this, ChatImage.class);
            i2.putExtra("Title", "Prescription Saving Card");
            i2.putExtra("drawable", R.drawable.pharmacy_prescription_tsv);
            startActivity(i2);
        });

    }

    @Override
    public void loaded(final String response) {
        // The loader is closed before switching threads. runOnUiThread runs the block at once when
        // already on the UI thread and posts it otherwise, so the new screen is always started
        // from the UI thread.
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the refill path the raw response body and the prescription number are handed
                // to the web view as extras.
                if(product_action != ACTION_PRICE_SEARCH && product_action == ACTION_CONTACT_WALGREENS){
                    Intent i2 = new Intent(MoreInformationActivity.this, WebViewActivity.class);
                    i2.putExtra("image", R.drawable.walgreens_logo_64);
                    i2.putExtra("title", "Refill at Wallgreens");
                    i2.putExtra("rxNumber", rxNumber);
                    i2.putExtra("walgreensBodyData", response);
                    startActivity(i2);
                }
            }

        });
    }

    @Override
    public void batchLoaded(RestfulResource product, ArrayList<RestfulResource> object) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoading();
            }
        });

    }

    @Override
    public void error(final RestfulResource object) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * Reads the drawable resource id stored under the given extra key and sets it as the action
     * bar icon. This needs the activity to have an action bar.
     */
    public void fillActivityImage(String icon) {
        Bundle extras = getIntent().getExtras();
        getActionBar().setIcon(extras.getInt(icon));
    }

    @Override
    protected void clinicreaded(String message)
    {

    }
    @Override
    protected void permission(String message) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch restarts the shared inactivity timer before normal event dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The timeout check applies only when a security PIN is set. An expired timer calls
        // immediateStartDialog, and otherwise timeOver is simply written as false again.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

}
