/*
 * Builds a prescription screen from a JSON template set held in Engine, lets the provider tick and
 * edit templates in the adapter, and posts the ticked ones for the encounter passed in. onCreate
 * parses the templates once into prescription and hands that object to SFTPPrescriptionAdapter.
 * send() later reads the templates back through adapter.prescription, so the tick and edit state
 * on those objects is what gets sent. With no templates the Send button is hidden, so send() is
 * only reachable once an adapter exists. Send is disabled while the request runs and re-enabled
 * when it ends.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.SFTPPrescriptionAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.CustomPrescription;
import com.jalmeren.jalmeren.providerBlock.Model.SFTPPrescriptionModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Prescribes from the clinic's prescription templates (the SFTPPres clinic setting) for the
 * "Encounter" extra. The provider ticks templates, adjusts their directions and refills, and sends
 * them; the server files them for the encounter. On success the caller gets "needToRefresh" and
 * reloads the encounter; Cancel returns "cancel".
 */
public class SFTPPrescriptionActivity extends AppCompatActivity {

    Context context;
    Activity activity;
    /**
     * Null when the extra is missing; send() refuses to post in that case.
     */
    Encounters.EncounterList encounter;
    /**
     * Parsed from the template setting; null when the setting is missing or can't be parsed.
     */
    SFTPPrescriptionModel prescription;
    SFTPPrescriptionAdapter adapter;
    TextView txtTitle, txtCancel, txtDone, txtNoData;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sftp_prescription);
        context = this;
        activity = this;

        txtTitle = findViewById(R.id.txtTitle);
        txtCancel = findViewById(R.id.txtCancel);
        txtDone = findViewById(R.id.txtDone);
        txtNoData = findViewById(R.id.txtNoData);
        recyclerView = findViewById(R.id.recyclerView);

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDone.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra overrides the default localized title.
        txtTitle.setText(TextUtils.isEmpty(title) ? Engine.getInstance().getLocalizedString("kPrescribe", "Prescribe") : title);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtDone.setText(Engine.getInstance().getLocalizedString("kSend", "Send"));
        encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");

        txtCancel.setOnClickListener(v -> {
            // An explicit Cancel sets the "cancel" flag; leaving with the system Back button
            // returns no such flag.
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra("cancel", true));
            finish();
        });
        txtDone.setOnClickListener(v -> send());

        try {
            // Text that Gson rejects as JSON is caught below and treated as having no templates,
            // so the screen does not crash.
            prescription = new Gson().fromJson(Engine.getInstance().SFTPPres, SFTPPrescriptionModel.class);
        } catch (JsonSyntaxException e) {
            prescription = null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A null model, a null list and an empty list all lead to the same empty state.
        if (prescription == null || prescription.getCustomMedication() == null || prescription.getCustomMedication().isEmpty()) {
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText(Engine.getInstance().getLocalizedString("kNoPrescriptionTemplates", "No prescription templates are set up."));
            // Hiding Send keeps send() from running when adapter was never created.
            txtDone.setVisibility(View.GONE);
            return;
        }
        adapter = new SFTPPrescriptionAdapter(activity, context, prescription);
        recyclerView.setAdapter(adapter);
    }

    private void send() {
        List<SFTPPrescriptionModel.CustomMedication> selected = new ArrayList<>();
        for (SFTPPrescriptionModel.CustomMedication medication : adapter.prescription.getCustomMedication()) {
            // Null entries in the template list are skipped; ticked ones keep their order from the
            // list.
            if (medication != null && medication.getCheck()) {
                selected.add(medication);
            }
        }
        // Checked before the encounter, so an empty selection gets its own specific prompt.
        if (selected.isEmpty()) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kSelectAtLeastOnePrescription",
                    "Please select at least one prescription"), Toast.LENGTH_LONG).show();
            return;
        }
        if (encounter == null) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong",
                    "Something went wrong, Try again"), Toast.LENGTH_LONG).show();
            return;
        }
        CustomPrescription request = new CustomPrescription();
        // User and clinic ids are passed as Engine holds them, while the provider id goes through
        // getAsString().
        request.setUserID(Engine.getInstance().user_iD);
        request.setClinicID(Engine.getInstance().clinicId);
        request.setEncounterID(encounter.getEncounterID());
        request.setPatientID(encounter.getPatientID());
        request.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        // Patient and pharmacy come from the encounter, not from any choice on this screen.
        request.setPharmacyID(encounter.getPharmacyID());
        request.setPrescriptions(selected);

        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Disabled before the call and re-enabled in both callbacks, so a second tap can't post
        // the same prescriptions again while one is pending.
        txtDone.setEnabled(false);
        ApiClient.buildService(context).addCustomPrescription(Engine.getInstance().user_iD, request)
                .enqueue(new Callback<CustomPrescription.PrescriptionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CustomPrescription.PrescriptionResponse> call,
                                           @NonNull Response<CustomPrescription.PrescriptionResponse> response) {
                        Engine.getInstance().dismissLoading();
                        txtDone.setEnabled(true);
                        // Only the HTTP status is checked; the response body is not read.
                        if (response.isSuccessful()) {
                            Intent intent = new Intent();
                            intent.putExtra("needToRefresh", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // On an error status the screen stays open with the ticks intact, so
                            // the provider can retry.
                            Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong",
                                    "Something went wrong, Try again"), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CustomPrescription.PrescriptionResponse> call, @NonNull Throwable t) {
                        Engine.getInstance().dismissLoading();
                        txtDone.setEnabled(true);
                        // A network failure shows the throwable's own message and leaves the
                        // screen open for a retry.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
