/*
 * Looks up discount prices for one product at a ZIP code and lists them. onCreate reads the
 * product id and name, fills the ZIP from the profile and searches at once when a ZIP is present.
 * searchPrices builds the request URL and sends it with OkHttp. The callback parses the body on
 * OkHttp's thread and hands a list of RxClaim to showClaims on the main thread. showClaims drops
 * incomplete claims and shows either the list or a message. A failed call or an unparseable body
 * ends as an empty list.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.medications.FamilyWizeViewDrugAdapter;
import com.jalmeren.jalmeren.familywize.RxClaim;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FamilyWize discount prices of a product ("productId", "productName" extras) at the pharmacies
 * around a ZIP code (the profile's, editable). The prices come from the clinic server's
 * FamilyWize/DrugPrices/{productId}/{zip} as {"rxClaims": [RxClaim]}.
 */
public class FamilyWizeActivity extends BaseNewView {
    Context context;
    EditText zipCode;
    ListView list;
    TextView listLabel;
    /**
     * Stays empty when the extra is absent or null, and searchPrices then makes no request.
     */
    String productId = "";
    /**
     * One client is reused for every search from this screen.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_wize);
        context = this;
        zipCode = findViewById(R.id.zipCode);
        list = findViewById(R.id.list);
        listLabel = findViewById(R.id.listLabel);
        Button search = findViewById(R.id.searchPrices);
        search.setText(Engine.getInstance().getLocalizedString("kSearch", "Search"));
        zipCode.setHint(Engine.getInstance().getLocalizedString("kZipCode", "Zip Code"));

        if (getIntent().hasExtra("productId") && getIntent().getStringExtra("productId") != null)
            productId = getIntent().getStringExtra("productId");
        String name = getIntent().getStringExtra("productName");
        title.setText(TextUtils.isEmpty(name) ? Engine.getInstance().getLocalizedString("kPriceSearch", "Price Search") : name);
        if (Engine.getInstance().profile != null && !TextUtils.isEmpty(Engine.getInstance().profile.getZipCode()))
            zipCode.setText(Engine.getInstance().profile.getZipCode());

        search.setOnClickListener(v -> searchPrices());
        // The first search runs only when a ZIP is already filled in; otherwise the prompt is
        // shown and the user must tap Search.
        if (!TextUtils.isEmpty(zipCode.getText()))
            searchPrices();
        else
            listLabel.setText(Engine.getInstance().getLocalizedString("kEnterZipCode", "Enter a zip code to compare prices."));
    }

    private void searchPrices() {
        String zip = zipCode.getText().toString().trim();
        // Both a ZIP and a product id are needed; with either one missing, the prompt is shown and
        // no request is made.
        if (TextUtils.isEmpty(zip) || TextUtils.isEmpty(productId)) {
            listLabel.setVisibility(View.VISIBLE);
            listLabel.setText(Engine.getInstance().getLocalizedString("kEnterZipCode", "Enter a zip code to compare prices."));
            return;
        }
        hideKeyboard(zipCode);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // A null base URL becomes empty, and a slash is added when missing, so the base and the
        // path always meet at one "/".
        String base = Engine.getInstance().baseUrlClinicFull == null ? "" : Engine.getInstance().baseUrlClinicFull;
        if (!base.endsWith("/"))
            base = base + "/";
        String url;
        try {
            // URLEncoder turns spaces into "+", which stays a literal plus inside a path segment,
            // so the product id's "+" becomes "%20". For example, product id "ABC 1" with ZIP
            // "12345" gives base + "FamilyWize/DrugPrices/ABC%201/12345".
            url = base + "FamilyWize/DrugPrices/" + URLEncoder.encode(productId, "UTF-8").replace("+", "%20") + "/" + URLEncoder.encode(zip, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only hides the indicator.
            dismissLoading();
            return;
        }
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends in the same "No results found." as an empty answer.
                runOnUiThread(() -> showClaims(new ArrayList<>()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<RxClaim> claims = new ArrayList<>();
                // The body is read on OkHttp's thread before switching threads, because an OkHttp
                // response body can be consumed only once.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    try {
                        JsonElement root = JsonParser.parseString(body);
                        // Accepts either a bare array or an object holding an rxClaims array. Any
                        // other shape throws, the exception is caught below and claims stay empty.
                        // An object without rxClaims gives null and no rows.
                        JsonArray array = root.isJsonArray() ? root.getAsJsonArray()
                                : ((JsonObject) root).getAsJsonArray("rxClaims");
                        if (array != null)
                            for (JsonElement e : array)
                                claims.add(new Gson().fromJson(e, RxClaim.class));
                    } catch (RuntimeException e) {
                        // Claims parsed before the failure stay in the list.
                        e.printStackTrace();
                    }
                }
                runOnUiThread(() -> showClaims(claims));
            }
        });
    }

    private void showClaims(ArrayList<RxClaim> claims) {
        dismissLoading();
        // Claims without a pharmacy or cost cannot be shown.
        claims.removeIf(c -> c == null || c.pharmacy == null || c.drugCost == null);
        // Emptiness is tested after the filter, so a reply made only of incomplete claims also
        // shows "No results found."
        if (claims.isEmpty()) {
            list.setAdapter(null);
            listLabel.setVisibility(View.VISIBLE);
            listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
        } else {
            listLabel.setVisibility(View.GONE);
            list.setAdapter(new FamilyWizeViewDrugAdapter(this, R.layout.family_wize_item, claims));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's timer handling before the event reaches the views.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
