/*
 * Lists the user's medications and, on a tap, saves a medication-adherence record for the tapped
 * one and returns it. onResume reloads the list through ServiceHandler.getMedications each time
 * the screen comes forward. The item click reads from the same list the adapter was built on.
 * taken builds a vital of type 20 stamped with the current time and saves it with addVitalList. On
 * success it finishes with the record as JSON.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.medications.MedicationsAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.retrofit.MedicationsModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.medications.MedicationsView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an as-needed medication that was just taken ("as_needed" extra, from the to-do list):
 * tapping one records it as taken now (vital type 20, medication adherence) and returns the
 * record as JSON in the "reminder_actions" extra.
 */
public class SelectMedicationActivity extends MedicationsView {
    Context context;
    ServiceHandler serviceHandler;
    /**
     * The logged-in user's id, or the selected dependent's token when there is one; both the load
     * and the saved record use it.
     */
    String userId;
    /**
     * Replaced by every successful load and kept in step with the adapter, so a row position
     * indexes the medication shown in that row.
     */
    List<MedicationList> medications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        serviceHandler = new ServiceHandler(context);
        userId = Engine.getInstance().user_iD;
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            userId = Engine.getInstance().currentDependentData.getToken();
        title.setText(Engine.getInstance().getLocalizedString("kSelectMedication", "Select Medication"));
        listLabel.setText(Engine.getInstance().getLocalizedString("kNoMedicationDefined", "No medications defined. \n Tap to add medications."));
        // position maps into medications because the adapter is built on that same list.
        medicationsList.setOnItemClickListener((parent, view, position, id) -> taken(medications.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Runs on every resume, so the list is fetched again whenever the screen comes back.
        serviceHandler.getMedications(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                MedicationsModel model = (MedicationsModel) data;
                // A null model or a null list counts as no medications, which shows the prompt
                // label.
                medications = model == null || model.getMedicationList() == null ? new ArrayList<>() : model.getMedicationList();
                listLabel.setVisibility(medications.isEmpty() ? View.VISIBLE : View.GONE);
                medicationsList.setAdapter(new MedicationsAdapter(SelectMedicationActivity.this, R.layout.medications_item, medications));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // On failure the label is shown and any adapter from an earlier load is left as it
                // was.
                listLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void taken(MedicationList medication) {
        // The package name is used first, with the drug name as fallback.
        String name = !TextUtils.isEmpty(medication.getPackageName()) ? medication.getPackageName() : medication.getDrugName();
        VitalListModel.VitalsList vital = new VitalListModel.VitalsList();
        vital.setUserID(userId);
        vital.setVitalTypeID(20);
        // One timestamp in epoch milliseconds is used for both the record date and the medication
        // entry; the date is sent as its decimal string.
        long now = System.currentTimeMillis();
        vital.setVitalDate("" + now);
        vital.setMedication(name, Engine.getInstance().getLocalizedString("kAsNeeded", "As needed"), now, false);
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        serviceHandler.addVitalList(vital, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent result = new Intent();
                // The returned JSON is built from the local vital object, not from the server's
                // reply.
                result.putExtra("reminder_actions", new Gson().toJson(vital));
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(String message) {
                // A failed save keeps the screen open, and no result is set.
                dismissLoading();
            }
        });
    }

    @Override
    public void downloaded(String fileName) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
