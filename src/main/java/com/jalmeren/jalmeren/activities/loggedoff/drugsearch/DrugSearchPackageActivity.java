/*
 * Lists the packages of one drug and, on a tap, either returns the pick to the caller or shows its
 * details. onCreate reads the drug from the extras: a search item gives one row per non-empty
 * strength, and a catalogue drug gives a single row. A strength row is resolved with an
 * asynchronous getDrugDetails call, whose answer goes to returnPackage or to a details dialog
 * built by describe. A catalogue row needs no request. forMedication, read from the intent on
 * every use, chooses between the two endings.
 */
package com.jalmeren.jalmeren.activities.loggedoff.drugsearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest;
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse;
import com.jalmeren.jalmeren.newModel.DrugSearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages (strengths) of one drug. The drug comes as a search result ("drugString", a
 * DrugSearchResponse.Item, with "drugName") or as a catalogue drug ("drugId", "drugName",
 * "genericName"). Each strength is looked up with getDrugDetails.
 * <p>
 * With "medication" (adding a medication; started with FLAG_ACTIVITY_FORWARD_RESULT so the answer
 * reaches the medication screen) a pick ends the screen with RESULT_OK and "packageProductId",
 * "packageDisplayName" and "packageDrugId". Otherwise a pick shows the package's details, with its
 * monograph when it has one.
 */
public class DrugSearchPackageActivity extends BaseNewView {

    Context context;
    ServiceHandler serviceHandler;
    TextView txtDrugPackageName, txtDrugPackageLabel;
    ListView lvDrugPackages;
    /**
     * The drug's display name: the "drugName" extra, or the item's name when that extra is empty.
     */
    private String drugName;
    /**
     * The item's non-empty strengths in their original order; row positions index into this list.
     */
    private final List<String> strengths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_search_package);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kPackages", "Packages"));

        txtDrugPackageName = findViewById(R.id.txtDrugPackageName);
        txtDrugPackageLabel = findViewById(R.id.txtDrugPackageLabel);
        lvDrugPackages = findViewById(R.id.lvDrugPackages);

        drugName = getIntent().getStringExtra("drugName");
        DrugSearchResponse.Item item = (DrugSearchResponse.Item) getIntent().getSerializableExtra("drugString");
        // Null and empty strengths are skipped, so every strength row has something to look up.
        if (item != null) {
            if (TextUtils.isEmpty(drugName)) {
                drugName = item.getName();
            }
            if (item.getStrength() != null) {
                for (DrugSearchResponse.Strength strength : item.getStrength()) {
                    if (strength != null && !TextUtils.isEmpty(strength.getStrength())) {
                        strengths.add(strength.getStrength());
                    }
                }
            }
        }
        // A missing name shows as empty text instead of "null".
        txtDrugPackageName.setText(drugName == null ? "" : drugName);

        List<String> rows = new ArrayList<>();
        // Catalogue path, taken only when no item came and a drugId is present. Example: name
        // "Abc" with generic "Xyz" gives the row "Abc (Xyz)"; without a generic name the row is
        // just "Abc".
        if (item == null && getIntent().hasExtra("drugId")) {
            // A catalogue drug is one package: itself.
            String generic = getIntent().getStringExtra("genericName");
            rows.add(TextUtils.isEmpty(generic) ? drugName : drugName + " (" + generic + ")");
        } else {
            // Each row is the name plus a strength, such as "Abc 10 mg". With no item and no
            // drugId, rows stay empty and the no-packages label shows.
            for (String strength : strengths) {
                rows.add(drugName + " " + strength);
            }
        }
        lvDrugPackages.setAdapter(new CommonListAdapter(context, rows));
        lvDrugPackages.setOnItemClickListener((parent, view, position, id) -> {
            // The same test as above picks the path, so a catalogue row never indexes strengths,
            // which is empty in that case.
            if (item == null && getIntent().hasExtra("drugId")) {
                pickCatalogueDrug();
            } else {
                lookUp(strengths.get(position));
            }
        });
        txtDrugPackageLabel.setText(engine.getLocalizedString("kNoPackagesFound", "No packages found."));
        txtDrugPackageLabel.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Read from the intent on every call; false when the extra is absent.
     */
    private boolean forMedication() {
        return getIntent().getBooleanExtra("medication", false);
    }

    private void pickCatalogueDrug() {
        String drugId = getIntent().getStringExtra("drugId");
        if (forMedication()) {
            // The catalogue drug id is returned as both the product id and the drug id, without a
            // server lookup.
            returnPackage(drugId, drugName, drugId);
        } else {
            // The generic name becomes the dialog text; if it is empty, showDetails falls back to
            // the drug name. No monograph button is offered.
            showDetails(drugName, getIntent().getStringExtra("genericName"), null);
        }
    }

    private void lookUp(final String strength) {
        DrugDetailsRequest request = new DrugDetailsRequest();
        // The lookup is by drug name and strength text, with Engine's user id and a fixed OEM id.
        request.setName(drugName);
        request.setStrength(strength);
        request.setOemID(Integer.valueOf("100"));
        request.setUserID(Engine.getInstance().user_iD);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getDrugDetails(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                DrugDetailsResponse response = (DrugDetailsResponse) data;
                DrugDetailsResponse.Item details = response == null ? null : response.getItem();
                // An answer without an item is reported as no results, and nothing is returned.
                if (details == null) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
                    return;
                }
                // Without a display name from the server, the row's own text is used.
                String displayName = TextUtils.isEmpty(details.getDisplayName()) ? drugName + " " + strength : details.getDisplayName();
                if (forMedication()) {
                    // A null product id is returned as an empty string; the drug id is passed on
                    // as given.
                    returnPackage(details.getLexiGenProductId() == null ? "" : String.valueOf(details.getLexiGenProductId()),
                            displayName, details.getLexiGenDrugId());
                } else {
                    showDetails(displayName, describe(details), details.getMonographUrl());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                // The service's error text is shown as it is.
                Engine.getInstance().iosLikeAlert(context, errorMsg);
            }
        });
    }

    private void returnPackage(String productId, String displayName, String drugId) {
        // All three extras are set before finish, so the caller receives every key even when a
        // value is empty.
        Intent result = new Intent();
        result.putExtra("packageProductId", productId);
        result.putExtra("packageDisplayName", displayName);
        result.putExtra("packageDrugId", drugId);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The package's facts, one per line, leaving out those it does not have. */
    private static String describe(DrugDetailsResponse.Item details) {
        // Example: strength "10 mg", route "oral" and OTC false give three lines, "Strength: 10
        // mg", "Route: oral" and "Over the counter: No"; trim drops the final line break. The
        // labels are fixed English text and always appear in this order.
        StringBuilder text = new StringBuilder();
        line(text, "Strength", details.getStrength());
        line(text, "Dose form", details.getDoseForm());
        line(text, "Route", details.getRoute());
        line(text, "Generic", details.getGenericProductName());
        line(text, "Class", details.getDrugClassification());
        line(text, "Schedule", details.getSchedule());
        line(text, "NDC", details.getNDC());
        // OTC is a Boolean: null leaves the line out, otherwise the line reads Yes or No.
        if (details.getOTC() != null) {
            line(text, "Over the counter", details.getOTC() ? "Yes" : "No");
        }
        return text.toString().trim();
    }

    private static void line(StringBuilder text, String label, String value) {
        // Null and empty values add nothing.
        if (!TextUtils.isEmpty(value)) {
            text.append(label).append(": ").append(value).append('\n');
        }
    }

    private void showDetails(String name, String details, final String monographUrl) {
        // When details are empty, the name is used as the message; OK just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(TextUtils.isEmpty(details) ? name : details)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "OK"), null);
        // More Information appears only when there is a monograph URL. It opens that URL in
        // WebViewActivity with the name as the shown title.
        if (!TextUtils.isEmpty(monographUrl)) {
            builder.setNeutralButton(Engine.getInstance().getLocalizedString("kMoreInformation", "More Information"), (dialog, which) -> {
                Intent web = new Intent(context, WebViewActivity.class);
                web.putExtra("url", monographUrl);
                web.putExtra("title", name);
                web.putExtra("showtitle", true);
                startActivity(web);
            });
        }
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // With a security PIN set, a true timeOver opens Engine's immediate start dialog when the
        // screen returns.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch calls Engine's timeHandlingStart with this screen before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
