/*
 * Fills the form from the provider extra when one is given, and on save copies the trimmed fields
 * into that provider and starts a ProviderController save. This activity is the provider's
 * resource listener: created and updated both lead back to the provider list, and error shows a
 * toast. The hooks providerType, showsSpecialty and defaultTitle are all the hospital and pharmacy
 * form changes, so saving, validation and navigation are shared between the two forms.
 */
package com.jalmeren.jalmeren.activities.findproviders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.rentevia.jalmeren.api.controllers.ProviderController;
import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

/**
 * Form for a doctor the user types in (no NPI): name, specialty, address, phone and fax. With a
 * "provider" extra (JSON) the form edits that entry, else it adds a new one; the "title" extra
 * names the screen. After saving, "my providers" is shown again and reloads its list.
 */
public class UserDefinedDoctorActivity extends BaseNewView {

    /**
     * When parsed from the extra, any fields the form does not show keep their values and go out
     * with the save.
     */
    protected Provider provider;
    protected EditText etName, etSpecialty, etAddress, etCity, etState, etZip, etPhone, etFax;
    protected Button btnSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_defined_provider);

        etName = findViewById(R.id.etProviderName);
        etSpecialty = findViewById(R.id.etProviderSpecialty);
        etAddress = findViewById(R.id.etProviderAddress);
        etCity = findViewById(R.id.etProviderCity);
        etState = findViewById(R.id.etProviderState);
        etZip = findViewById(R.id.etProviderZip);
        etPhone = findViewById(R.id.etProviderPhone);
        etFax = findViewById(R.id.etProviderFax);
        btnSave = findViewById(R.id.btnSaveProvider);

        String json = getIntent().getStringExtra("provider");
        // Without the extra a fresh Provider is used and the fields start empty.
        provider = json == null ? new Provider() : new Gson().fromJson(json, Provider.class);
        if (title != null) {
            String screenTitle = getIntent().getStringExtra("title");
            title.setText(screenTitle != null ? screenTitle : defaultTitle());
        }
        // With the specialty field hidden, save leaves the provider's specialties as they were.
        etSpecialty.setVisibility(showsSpecialty() ? View.VISIBLE : View.GONE);
        // The fields are filled only when editing; the values pass through text, so "null" shows
        // as empty.
        if (json != null) {
            etName.setText(text(provider.getName()));
            etSpecialty.setText(text(provider.getSpecialties()));
            etAddress.setText(text(provider.getAddress()));
            etCity.setText(text(provider.getCity()));
            etState.setText(text(provider.getState()));
            etZip.setText(text(provider.getZipcode()));
            etPhone.setText(text(provider.getPhone()));
            etFax.setText(text(provider.getFax()));
        }
        btnSave.setOnClickListener(v -> save());
    }

    /**
     * The saved entry's provider type: "1" doctor.
     */
    protected String providerType() {
        return Provider.PROVIDER_TYPE_DOCTOR;
    }

    protected boolean showsSpecialty() {
        return true;
    }

    protected String defaultTitle() {
        return "Add Doctor";
    }

    private static String text(String value) {
        return value == null || value.equals("null") ? "" : value.trim();
    }

    /**
     * Only the name is required; when it is blank the error is shown on that field and nothing is
     * sent.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            etName.setError(Engine.getInstance().getLocalizedString("kNameRequired", getString(R.string.visit_name_required)));
            return;
        }
        provider.setName(name);
        // The specialty is copied only while its field is shown, so the hospital and pharmacy
        // forms do not overwrite it with the hidden field's text.
        if (showsSpecialty()) provider.setSpecialties(etSpecialty.getText().toString().trim());
        provider.setAddress(etAddress.getText().toString().trim());
        provider.setCity(etCity.getText().toString().trim());
        provider.setState(etState.getText().toString().trim());
        provider.setZipcode(etZip.getText().toString().trim());
        provider.setPhone(etPhone.getText().toString().trim());
        provider.setFax(etFax.getText().toString().trim());
        // Every entry saved from this form gets NPI "0", whether new or edited.
        provider.setNpi("0");
        provider.setProviderType(providerType());
        provider.setUser(user);
        provider.setUserId(user.getUserId());
        // This registration routes the save's result to created, updated or error on this
        // activity.
        provider.addResourceListener(this);

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        ProviderController pc = new ProviderController();
        pc.setProvider(provider);
        pc.setAction(ProviderController.ACTION_SAVE);
        pc.start();
    }

    private void backToMyProviders() {
        // The result callbacks are moved to the UI thread, since they dismiss the dialog and start
        // an activity.
        runOnUiThread(() -> {
            dismissLoading();
            Intent list = new Intent(this, MyProvidersActivity.class);
            list.putExtra("updated", "");
            // CLEAR_TOP brings back the provider list already in the back stack and removes the
            // screens above it, such as the details screen and this form.
            list.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(list);
            finish();
        });
    }

    @Override
    public void created(RestfulResource r) {
        backToMyProviders();
    }

    @Override
    public void updated(RestfulResource r) {
        // Both a new entry and an edited one lead back to the refreshed list.
        backToMyProviders();
    }

    @Override
    public void error(RestfulResource r) {
        // On error the form stays open with the typed values, so the user can try again.
        super.error(r);
        runOnUiThread(() -> Toast.makeText(this, r != null && r.getRemoteError() != null ? r.getRemoteError()
                : Engine.getInstance().getLocalizedString("kSomethingWrong", getString(R.string.visit_error)), Toast.LENGTH_SHORT).show());
    }
}
