/*
 * Lets the user pick a pharmacy and returns it to the calling screen. onCreate reads the caller's
 * flags and chooses the pharmacy group, taking the one the caller sent over the account's own. It
 * reads the device location once, wires the search box and button, and starts the first search.
 * searchPharmacies sends the term, location and group, then pushes the results into the adapter.
 * Three public selection methods turn their different row types into the same eight strings for
 * confirmPharmacy. That method asks for confirmation in a dialog and finishes with RESULT_OK and
 * the extras.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.adapters.newiVisit.NewDoseSpotPharmacyAdapter;
import com.jalmeren.jalmeren.model.PharmacyList;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseItem;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pharmacy picker: searches pharmacies by name, zip or id (near the device location when it is
 * known) and hands the chosen one back to the caller.
 * <p>
 * Extras read: "assess" (assessment flow: the answer goes back as the eight pharmacy extras with
 * RESULT_OK), "fromRegistration"/"isFromNewProfile" (the pharmacy goes back as JSON under
 * "pharmacyDetails" with result code 86), "isDoseSpot", "clinicId", "pharmacyType" (pharmacy group
 * to search in) and "isToSendGroupIdOrNot" (a store name to search for first). Back finishes with
 * RESULT_CANCELED.
 */
public class PharmaciesListingActivity extends BaseNewAppCompactActivity {

    ServiceHandler serviceHandler;
    EditText etPharmacySearch;
    Button btnPharmacySearch;
    TextView txtNoPharmacy;
    TextView txtHeader;
    ImageView imgBack;
    RecyclerView rvPharmacies;
    NewDoseSpotPharmacyAdapter pharmacyAdapter;
    /**
     * Handed to the adapter at construction; later results reach the adapter through filter rather
     * than through changes to this list here.
     */
    List<NewPharmacySearchResponse.PharmacyData> pharmacies = new ArrayList<>();

    boolean isFromAssessment;
    boolean isFromRegistration;
    boolean isFromNewProfile;
    boolean isDoseSpot;
    String clinicId = "";
    /**
     * Stays "" when neither the caller nor the Engine gives a group, and in that case no group id
     * is put on the request.
     */
    String pharmacyGroupId = "";
    /**
     * Remain 0 when no location is available. They are read only once in onCreate, so every later
     * search reuses that first fix.
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacies_listing);
        serviceHandler = new ServiceHandler(this);

        Intent intent = getIntent();
        // These flags are fixed for the screen's lifetime; three of them are passed into the
        // adapter below, and isDoseSpot is echoed in the result.
        isFromAssessment = intent.getBooleanExtra("assess", false);
        isFromRegistration = intent.getBooleanExtra("fromRegistration", false);
        isFromNewProfile = intent.getBooleanExtra("isFromNewProfile", false);
        isDoseSpot = intent.getBooleanExtra("isDoseSpot", false);
        // Both the hasExtra and null checks must pass, otherwise the "" default is kept.
        if (intent.hasExtra("clinicId") && intent.getStringExtra("clinicId") != null)
            clinicId = intent.getStringExtra("clinicId");
        // The group sent by the caller wins over the account's groups.
        if (intent.hasExtra("pharmacyType") && intent.getStringExtra("pharmacyType") != null)
            pharmacyGroupId = intent.getStringExtra("pharmacyType");
        else if (!TextUtils.isEmpty(Engine.getInstance().pharmacyGroupID))
            pharmacyGroupId = Engine.getInstance().pharmacyGroupID;

        imgBack = findViewById(R.id.imgBack);
        txtHeader = findViewById(R.id.txtHeader);
        etPharmacySearch = findViewById(R.id.etPharmacySearch);
        btnPharmacySearch = findViewById(R.id.btnPharmacySearch);
        txtNoPharmacy = findViewById(R.id.txtNoPharmacy);
        rvPharmacies = findViewById(R.id.rvPharmacies);

        txtHeader.setText(Engine.getInstance().getLocalizedString("kPharmacies", getString(R.string.visit_pharmacies_title)));
        etPharmacySearch.setHint(Engine.getInstance().getLocalizedString("kSearchPharmacy", getString(R.string.visit_pharmacy_search_hint)));
        btnPharmacySearch.setText(Engine.getInstance().getLocalizedString("kSearch", getString(R.string.visit_search)));

        rvPharmacies.setLayoutManager(new LinearLayoutManager(this));
        pharmacyAdapter = new NewDoseSpotPharmacyAdapter(pharmacies, this, isFromAssessment, isFromNewProfile, isFromRegistration);
        rvPharmacies.setAdapter(pharmacyAdapter);

        // A single location read with no updates; when canGetLocation is false the request carries
        // 0 and 0.
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }

        // The back icon and the system back key both finish with RESULT_CANCELED, so the caller
        // gets the same result either way.
        imgBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // The button and the keyboard Search action both send the trimmed text. Here only
        // IME_ACTION_SEARCH is handled, not Done or Enter.
        btnPharmacySearch.setOnClickListener(v -> searchPharmacies(etPharmacySearch.getText().toString().trim()));
        etPharmacySearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPharmacies(etPharmacySearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        // A store picked on the previous screen is looked up right away; otherwise the pharmacies
        // near the device are listed.
        String storeName = intent.getStringExtra("isToSendGroupIdOrNot");
        // isEmpty also covers a missing extra (null). The store name is placed in the box as well,
        // so a later button press repeats that search.
        if (!TextUtils.isEmpty(storeName)) {
            etPharmacySearch.setText(storeName);
            searchPharmacies(storeName);
        } else {
            searchPharmacies("");
        }
    }

    /**
     * Asks the server for pharmacies matching the term (a number is also sent as pharmacy id) and
     * shows them in place of the previous results.
     */
    void searchPharmacies(String term) {
        // The keyboard is hidden and the loading dialog shown before the request; both callbacks
        // dismiss the loading dialog.
        hideKeyboard(etPharmacySearch);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        NewPharmacySearchRequest request = new NewPharmacySearchRequest();
        request.setTerm(term);
        request.set24hr(false);
        request.setCount(50);
        request.setPage(1);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setOnline(false);
        // A purely numeric term is also sent as the pharmacy id: "10021" is sent both ways, while
        // "Main 5" is sent only as a term.
        if (!term.isEmpty() && term.matches("\\d+")) {
            request.setPharmacyID(term);
        }
        if (!TextUtils.isEmpty(pharmacyGroupId))
            request.setPharmacyGroupID(pharmacyGroupId);

        // The search is made for the user id held by the Engine.
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NewPharmacySearchResponse response = (NewPharmacySearchResponse) data;
                List<NewPharmacySearchResponse.PharmacyData> found = new ArrayList<>();
                // A null response or a null list becomes an empty result, which shows the "no
                // pharmacy" text.
                if (response != null && response.getList() != null) {
                    found.addAll(response.getList());
                }
                // filter replaces what the adapter shows, and notifyDataSetChanged then redraws
                // the rows.
                pharmacyAdapter.filter(found);
                pharmacyAdapter.notifyDataSetChanged();
                txtNoPharmacy.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                // On failure the previous results are cleared, not kept.
                pharmacyAdapter.filter(new ArrayList<>());
                pharmacyAdapter.notifyDataSetChanged();
                txtNoPharmacy.setVisibility(View.VISIBLE);
                // A toast appears only when the failure comes with a non-empty message.
                if (!TextUtils.isEmpty(errorMessage))
                    Toast.makeText(PharmaciesListingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A row of the search results was chosen in the assessment flow.
     */
    public void doseSpotPharmacySelection1(NewPharmacySearchResponse.PharmacyData pharmacy) {
        // Maps a search-result row into confirmPharmacy's argument order: name, phone, state,
        // street, zip, city, fax, then the id as text.
        confirmPharmacy(pharmacy.getStoreName(), pharmacy.getPhonePrimary(), pharmacy.getState(),
                pharmacy.getAddressLine1(), pharmacy.getZip(), pharmacy.getCity(), pharmacy.getFax(),
                String.valueOf(pharmacy.getPharmacyID()));
    }

    /**
     * A DoseSpot pharmacy row was chosen in the assessment flow.
     */
    public void doseSpotPhacmacySelection(DoseItem pharmacy) {
        // Same mapping for a DoseSpot item, whose getters use different names (getAddress1,
        // getZipCode, getPrimaryFax).
        confirmPharmacy(pharmacy.getStoreName(), pharmacy.getPrimaryPhone(), pharmacy.getState(),
                pharmacy.getAddress1(), pharmacy.getZipCode(), pharmacy.getCity(), pharmacy.getPrimaryFax(),
                String.valueOf(pharmacy.getPharmacyId()));
    }

    /**
     * A row of the network pharmacy list was chosen in the assessment flow.
     */
    public void alertDialog(PharmacyList pharmacy) {
        // Same mapping for a network PharmacyList row, which uses getName, getAddress and
        // getPhone.
        confirmPharmacy(pharmacy.getName(), pharmacy.getPhone(), pharmacy.getState(),
                pharmacy.getAddress(), pharmacy.getZipCode(), pharmacy.getCity(), pharmacy.getFax(),
                String.valueOf(pharmacy.getPharmacyID()));
    }

    /**
     * Asks whether to use the pharmacy (and whether to keep it as the default one), then returns it
     * to the caller as the eight pharmacy extras plus "setDefaultPharmacy".
     */
    private void confirmPharmacy(String name, String phone, String state, String street, String zip,
                                 String city, String fax, String pharmacyId) {
        // The checkbox is built in code and used as the dialog's view; its state is read only when
        // Select is pressed.
        final CheckBox setDefault = new CheckBox(this);
        setDefault.setText(Engine.getInstance().getLocalizedString("kSetDefaultPharmacy", getString(R.string.visit_set_default_pharmacy)));
        new AlertDialog.Builder(this)
                .setTitle(nonNull(name))
                .setMessage(nonNull(street) + ", " + nonNull(city) + ", " + nonNull(state) + " " + nonNull(zip))
                .setView(setDefault)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kSelect", getString(R.string.visit_select)), (dialog, which) -> {
                    Intent result = new Intent();
                    // Every extra goes through nonNull, so the caller receives trimmed strings and
                    // never null.
                    result.putExtra("pharmacyname", nonNull(name));
                    result.putExtra("pharmacyphone", nonNull(phone));
                    result.putExtra("pharmacystate", nonNull(state));
                    result.putExtra("pharmacystreet", nonNull(street));
                    result.putExtra("pharmacyzip", nonNull(zip));
                    result.putExtra("pharmacycity", nonNull(city));
                    result.putExtra("pharmacyfax", nonNull(fax));
                    result.putExtra("pharmacyID", nonNull(pharmacyId));
                    result.putExtra("setDefaultPharmacy", setDefault.isChecked());
                    result.putExtra("isDoseSpot", isDoseSpot);
                    setResult(RESULT_OK, result);
                    finish();
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    /**
     * Turns null into "" and trims anything else, so "  Elm St " becomes "Elm St".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value.trim();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the activity, so it is the
        // result the caller receives.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * These base-class hooks are left empty on this screen.
     */
    @Override
    protected void permission(String s) {
    }

    @Override
    protected void handleDateEntry(Calendar date) {
    }
}
