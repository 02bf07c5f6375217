/*
 * Form screen for adding or editing one procedure record, stored as vital type 11. When
 * "vitalEdit" holds JSON it is parsed into vitalsList and the fields are filled from it; a "show"
 * extra makes the fields read-only and leaves the buttons hidden. Saving checks that condition,
 * procedure and date are present and that notes fit in 210 characters, then calls ServiceHandler
 * to add or update depending on the button label. Success returns RESULT_OK and finishes; failure
 * only dismisses the loading indicator, so the form stays open with its data.
 */
package com.jalmeren.jalmeren.activities.healthhistory.procedures;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.procedures.AddProceduresView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AddProceduresActivity extends AddProceduresView {

    /**
     * Set to this activity in onCreate; used for ServiceHandler and the Engine timer calls.
     */
    Context context;
    ServiceHandler serviceHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        serviceHandler = new ServiceHandler(context);
        title.setText(Engine.getInstance().getLocalizedString("kNewProcedure","New Procedure"));
        if (getIntent().hasExtra("vitalEdit")) {
            String jsonString = getIntent().getStringExtra("vitalEdit");
            // fetchVital, from the base view, fills the form from the parsed record.
            vitalsList = new Gson().fromJson(jsonString, VitalListModel.VitalsList.class);
            fetchVital(vitalsList);

        } else
            vitalsList=new VitalListModel.VitalsList();

        if (getIntent().hasExtra("show")) {
            setAllElementsAsNotEditable();
        }
        if (getIntent().hasExtra("title")) {
            String titleData = getIntent().getStringExtra("title");
            this.getWindow().setTitle(titleData);
            this.setTitle(titleData);
        }
        // Non-focusable, so the keyboard cannot edit the date text directly.
        date.setFocusable(false);
        initial();


    }
    private void initial()
    {
        // In "show" mode the buttons keep their default state; otherwise the Next label becomes
        // Save for a new record or Update for an edit, and addProcedureData later reads that label
        // to pick the service call.
        if(!getIntent().hasExtra("show"))
        {
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel","Cancel"));
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(!getIntent().hasExtra("vitalEdit")?Engine.getInstance().getLocalizedString("kSave","Save"):
                    Engine.getInstance().getLocalizedString("kTextUpdate","Update"));

        }
        // Attached even in "show" mode.
        txtNext.setOnClickListener(v -> addProcedureData());

        txtCancel.setOnClickListener(v -> {
            // Hands back the launching intent unchanged along with RESULT_CANCELED.
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });


    }

    private void addProcedureData() {

        // Shown before validation, so each failing branch below must dismiss it again.
        showLoading(Engine.getInstance().getLocalizedString("kSaving","Saving..."));
        String conditionstr= condition.getText().toString();
        String procedurestr= procedure.getText().toString();
        String datestr= date.getText().toString();
        String physicianstr= physician.getText().toString();
        String hospitalstr= hospital.getText().toString();
        String lengtestr= lenght.getText().toString();
        // Each newline becomes two backslashes and an n, three characters, so "a\nb" grows from 3
        // to 5 characters and counts that way toward the 210 limit.
        String notestr= notes.getText().toString().replace("\n", "\\\\n");
        // When a dependent with a token is selected, that token is saved as the user id instead.
        if(Engine.getInstance().currentDependentData!=null && Engine.getInstance().currentDependentData.getToken()!=null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());

        final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // In both branches the vital date becomes the current time in milliseconds as a
            // decimal string; the typed date text is stored separately through setProcedureData.
            final Date createdDate = sdf.parse(datestr.trim());
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(Objects.requireNonNull(createdDate));
            vitalsList.setVitalDate(""+System.currentTimeMillis());
        } catch (ParseException e) {
            e.printStackTrace();
            vitalsList.setVitalDate(""+System.currentTimeMillis());
        }
        vitalsList.setUserID(user.getUserId());
        // Type 11 is the id that ProceduresActivity queries, so the record shows up in that list.
        vitalsList.setVitalTypeID(11);
        // Checks run in order and only the first failure is reported, in an alert removed after
        // 3000 ms.
        if (conditionstr.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(AddProceduresActivity.this)

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kConditionisrequired","Condition is required."))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();

        } else if (procedurestr.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(AddProceduresActivity.this)

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kProcedureisrequired","Procedure is required."))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();

        } else if (datestr.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(AddProceduresActivity.this)

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kDateIsRequired","Date is required."))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();


        } else if (notestr.length() > 210) {
            AlertDialog alertDialog = new AlertDialog.Builder(AddProceduresActivity.this)

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax","Notes cannot exceed 210 characters you have %d .").replace("%d",""+notestr.length()))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();

        } else {
            vitalsList.setProcedureData(conditionstr, physicianstr, lengtestr, notestr, hospitalstr, datestr, procedurestr);
                // Compares against the same localized Save string that initial() set, so changing
                // that label changes which service call runs.
                if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave","Save")))
                    addVitalData(vitalsList);
                else
                    updateData(vitalsList);
        }

    }

    void updateData(VitalListModel.VitalsList vitalsList2)
    {
        // On success an empty RESULT_OK intent tells the caller to refresh.
        serviceHandler.updateVitalList(vitalsList2, new DataListener()  {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                // Failure leaves the form and its entered values in place.
                dismissLoading();
            }
        });
    }

    void addVitalData(VitalListModel.VitalsList vitalsList2)
    {
        // Same success and failure handling as updateData, but creates a record instead.
        serviceHandler.addVitalList(vitalsList2, new DataListener()  {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch restarts the Engine inactivity timer.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this screen with the timer; the PIN dialog opens at once if a PIN is set
        // and time is over.
        Engine.getInstance().setTimerContext(context);

        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }

        }
    }

    /**
     * Empty implementations of hooks the base view requires.
     */
    @Override
    protected void clinicreaded(String s) {}

    @Override
    protected void permission(String s) {}
}
