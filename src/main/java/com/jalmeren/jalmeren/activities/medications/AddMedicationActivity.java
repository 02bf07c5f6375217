/*
 * Edits one MedicationList and sends it to the server as a one-item MedicationAdd. onCreate either
 * fills the fields from the JSON extra or starts a new entry with drug id "-1", then wires the
 * search, cancel and save buttons. A search result sets the package id, package name and drug id
 * on that same object. save copies the form into it, builds the request for the user or the
 * selected dependent and posts it; on success the activity returns RESULT_OK and closes.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.MedicationAdd;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a medication to the list, or edits the one passed as JSON in the "medication" extra
 * ("editDrug": a product from the drug search, "userDefined": a name the user typed). The search
 * button picks a product through SearchMedicineActivity; without it the typed name is kept as a
 * user-defined medication (drug id "-1").
 */
public class AddMedicationActivity extends BaseNewView {
    /**
     * Links the search launch to its answer in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 100;

    Context context;
    EditText medicationName, dosage, reminders, notes;
    /**
     * The record being edited; onCreate always sets it, and onActivityResult and save change it in
     * place, so a picked product and the typed fields end up in one record.
     */
    MedicationList medication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_medication);
        context = this;
        Engine engine = Engine.getInstance();

        medicationName = findViewById(R.id.medicationName);
        dosage = findViewById(R.id.dosage);
        reminders = findViewById(R.id.reminders);
        notes = findViewById(R.id.notes);
        ((TextView) findViewById(R.id.medicationNameLabel)).setText(engine.getLocalizedString("kMedication", "Medication"));
        ((TextView) findViewById(R.id.dosageLabel)).setText(engine.getLocalizedString("kDosage", "Dosage"));
        ((TextView) findViewById(R.id.remindersLabel)).setText(engine.getLocalizedString("kFrequency", "Frequency"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));

        if (getIntent().hasExtra("medication")) {
            medication = new Gson().fromJson(getIntent().getStringExtra("medication"), MedicationList.class);
            // Shows the package name when there is one, otherwise the drug name.
            medicationName.setText(!TextUtils.isEmpty(medication.getPackageName()) ? medication.getPackageName() : medication.getDrugName());
            dosage.setText(medication.getDosage());
            reminders.setText(medication.getReminders());
            notes.setText(medication.getNotes());
        } else {
            medication = new MedicationList();
            // "-1" marks a medication with no searched product; save keeps it user-defined unless
            // a search replaces the id.
            medication.setDrugID("-1");
        }
        // A product picked from the search cannot be renamed; a user-defined one can.
        if (getIntent().getBooleanExtra("editDrug", false))
            medicationName.setEnabled(false);

        findViewById(R.id.searchMedication).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchMedicineActivity.class), REQUEST_SEARCH));

        title.setText(engine.getLocalizedString("kMedications", "Medications"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(engine.getLocalizedString("kCancel", "Cancel"));
        txtCancel.setOnClickListener(v -> finish());
        txtNext.setVisibility(View.VISIBLE);
        // The button reads Update when editing and Save for a new entry, using the same test that
        // chose how medication was built.
        txtNext.setText(getIntent().hasExtra("medication") ? engine.getLocalizedString("kTextUpdate", "Update") : engine.getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts; backing out of the search leaves the record as it
        // was.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // All three values are copied even when an extra is missing. A missing packageDrugId
            // leaves the drug id null, and save then treats the entry as user-defined.
            medication.setPackageID(data.getStringExtra("packageProductId"));
            medication.setPackageName(data.getStringExtra("packageDisplayName"));
            medication.setDrugID(data.getStringExtra("packageDrugId"));
            // The typed name is replaced only when the search returned a display name.
            if (!TextUtils.isEmpty(data.getStringExtra("packageDisplayName")))
                medicationName.setText(data.getStringExtra("packageDisplayName"));
        }
    }

    private void save() {
        String name = medicationName.getText().toString().trim();
        // An empty or whitespace-only name stops the save with a toast, and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kSpecifyMedication1", "Please Specify the medication"), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no product id, the typed name becomes both the drug and the package name. For
        // example, typing "Vitamin D" without searching saves drug id "-1" with "Vitamin D" in
        // both names. After a search, the picked names are kept even if the field was edited.
        if (TextUtils.isEmpty(medication.getDrugID()) || medication.getDrugID().equals("-1")) {
            medication.setDrugID("-1");
            medication.setDrugName(name);
            medication.setPackageName(name);
        }
        medication.setDosage(dosage.getText().toString().trim());
        medication.setReminders(reminders.getText().toString().trim());
        // Notes are flattened to one line and, unlike dosage and frequency, are not trimmed.
        medication.setNotes(notes.getText().toString().replace("\n", " "));
        // The list reads extraData as a JSON object when a row is tapped.
        if (TextUtils.isEmpty(medication.getExtraData()))
            medication.setExtraData("{}");

        String userId = Engine.getInstance().user_iD;
        // A selected dependent with a token takes the place of the logged-in user's id.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            userId = Engine.getInstance().currentDependentData.getToken();
        MedicationAdd request = new MedicationAdd();
        request.setUserID(userId);
        // The request carries a list, but this screen always sends exactly one record.
        List<MedicationList> list = new ArrayList<>();
        list.add(medication);
        request.setMedicationList(list);

        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        ApiClient.buildService(this).addMedication(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // An unsuccessful HTTP answer keeps the screen open and shows the response
                    // message in a toast.
                    if (response.isSuccessful()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the indicator; no message is shown, and the form
                // stays open for another try.
                runOnUiThread(() -> dismissLoading());
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's timer handling before the event reaches the views.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
