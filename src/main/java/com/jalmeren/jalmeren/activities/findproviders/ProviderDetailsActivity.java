/*
 * Parses the provider extra into one Provider, fills the labels through the text and address
 * helpers, and wires the call, directions, add and edit buttons from the extras. Adding registers
 * this activity as the provider's resource listener and starts a ProviderController save; the
 * result comes back through created or error, which post their UI work with runOnUiThread. Editing
 * hands the same provider, as JSON, to the matching form activity and closes this screen.
 */
package com.jalmeren.jalmeren.activities.findproviders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.rentevia.jalmeren.api.controllers.ProviderController;
import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

/**
 * Details of one doctor, hospital or pharmacy, given as JSON in the "provider" extra: name, type,
 * address, phone and fax, with call and directions buttons.
 * <p>
 * "no add" marks where the screen was opened from: "yes" (a search result) offers adding the
 * provider to the user's providers, an empty value (the user's own list) does not. "userDefined"
 * (with "userDefinedHospital" or "userDefinedPharmacy") marks an entry the user typed in, which can
 * be edited. "isHospital" saves a search result as a hospital.
 */
public class ProviderDetailsActivity extends BaseNewView {

    Provider provider;
    TextView txtName, txtType, txtAddress, txtPhone, txtFax;
    Button btnCall, btnDirections, btnAdd, btnEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provider_details);

        txtName = findViewById(R.id.txtProviderName);
        txtType = findViewById(R.id.txtProviderType);
        txtAddress = findViewById(R.id.txtProviderAddress);
        txtPhone = findViewById(R.id.txtProviderPhone);
        txtFax = findViewById(R.id.txtProviderFax);
        btnCall = findViewById(R.id.btnCallProvider);
        btnDirections = findViewById(R.id.btnDirections);
        btnAdd = findViewById(R.id.btnAddProvider);
        btnEdit = findViewById(R.id.btnEditProvider);

        String json = getIntent().getStringExtra("provider");
        // Without the extra an empty Provider is used, so every label comes out blank rather than
        // failing.
        provider = json == null ? new Provider() : new Gson().fromJson(json, Provider.class);
        if (title != null) {
            title.setText(Engine.getInstance().getLocalizedString("kProviderDetails", getString(R.string.visit_provider_details)));
        }

        txtName.setText(text(provider.getName()));
        // Specialties win over the type whenever they are non-empty.
        String type = !TextUtils.isEmpty(provider.getSpecialties()) ? provider.getSpecialties() : text(provider.getType());
        txtType.setText(type);
        txtAddress.setText(address());
        // The phone and fax lines go through text first, so a null or literal "null" value shows
        // nothing instead of a bare "Phone: " prefix.
        txtPhone.setText(TextUtils.isEmpty(text(provider.getPhone())) ? "" : "Phone: " + text(provider.getPhone()));
        txtFax.setText(TextUtils.isEmpty(text(provider.getFax())) ? "" : "Fax: " + text(provider.getFax()));

        btnCall.setVisibility(TextUtils.isEmpty(text(provider.getPhone())) ? View.GONE : View.VISIBLE);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        btnCall.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text(provider.getPhone())))));
        // A geo URI with 0,0 and a q query asks the maps app to search by name and address;
        // Uri.encode escapes the spaces and commas.
        btnDirections.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + Uri.encode(text(provider.getName()) + ", " + address())))));

        // Only the exact value "yes" shows the add button; any other value, or no extra, hides it.
        boolean fromSearch = "yes".equals(getIntent().getStringExtra("no add"));
        btnAdd.setVisibility(fromSearch ? View.VISIBLE : View.GONE);
        btnAdd.setOnClickListener(v -> addToMyProviders());

        // Only the presence of these extras counts; their values are never read.
        boolean userDefined = getIntent().hasExtra("userDefined");
        btnEdit.setVisibility(userDefined ? View.VISIBLE : View.GONE);
        btnEdit.setOnClickListener(v -> {
            Intent edit;
            // The hospital extra is checked before the pharmacy one, and an entry with neither
            // opens the doctor form.
            if (getIntent().hasExtra("userDefinedHospital")) {
                edit = new Intent(this, UserDefinedLocalesActivity.class).putExtra("hospital", "").putExtra("title", "Edit Hospital");
            } else if (getIntent().hasExtra("userDefinedPharmacy")) {
                edit = new Intent(this, UserDefinedLocalesActivity.class).putExtra("pharmacy", "").putExtra("title", "Edit Pharmacy");
            } else {
                edit = new Intent(this, UserDefinedDoctorActivity.class).putExtra("title", "Edit Doctor");
            }
            edit.putExtra("provider", new Gson().toJson(provider));
            edit.putExtra("no add", "");
            startActivity(edit);
            // Finishing here keeps this details screen from staying in the back stack under the
            // form.
            finish();
        });
    }

    /**
     * Each part goes through text, so empty parts still leave their separators; address "1 Main
     * St", city "Austin", state "TX", zip "78701" gives "1 Main St, Austin, TX 78701", while only
     * a state gives ", , TX ".
     */
    private String address() {
        return text(provider.getAddress()) + ", " + text(provider.getCity()) + ", " + text(provider.getState()) + " " + text(provider.getZipcode());
    }

    /**
     * Both null and the literal text "null" become empty; anything else is trimmed.
     */
    private static String text(String value) {
        return value == null || value.equals("null") ? "" : value.trim();
    }

    /**
     * Saves the provider in the user's list: as a hospital when opened with "isHospital", as a
     * pharmacy when it has a pharmacy id, else as a doctor.
     */
    private void addToMyProviders() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The isHospital extra takes priority: such a provider is saved as a hospital even when it
        // also has a pharmacy id.
        if (getIntent().getBooleanExtra("isHospital", false)) {
            provider.setProviderType(Provider.PROVIDER_TYPE_HOSPITAL);
        } else if (!TextUtils.isEmpty(provider.getPharmacyID()) && !"null".equals(provider.getPharmacyID())) {
            provider.setProviderType(Provider.PROVIDER_TYPE_PHARMACY);
        } else {
            provider.setProviderType(Provider.PROVIDER_TYPE_DOCTOR);
        }
        provider.setUserProviderID("");
        provider.setUser(user);
        provider.setUserId(user.getUserId());
        // Without this listener the save's result would never reach created or error on this
        // screen.
        provider.addResourceListener(this);
        ProviderController pc = new ProviderController();
        pc.setProvider(provider);
        pc.setAction(ProviderController.ACTION_SAVE);
        // The save runs off the calling flow; the loading dialog stays up until created dismisses
        // it.
        pc.start();
    }

    @Override
    public void created(RestfulResource r) {
        runOnUiThread(() -> {
            dismissLoading();
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kProviderAdded", getString(R.string.visit_provider_added)), Toast.LENGTH_SHORT).show();
            // The add button is hidden after success, so the same provider cannot be added again
            // from this screen.
            btnAdd.setVisibility(View.GONE);
        });
    }

    @Override
    public void error(RestfulResource r) {
        // The base handler runs first; the toast then shows the server's message if there is one,
        // else a generic localized error.
        super.error(r);
        runOnUiThread(() -> Toast.makeText(this, r != null && r.getRemoteError() != null ? r.getRemoteError()
                : Engine.getInstance().getLocalizedString("kSomethingWrong", getString(R.string.visit_error)), Toast.LENGTH_SHORT).show());
    }
}
