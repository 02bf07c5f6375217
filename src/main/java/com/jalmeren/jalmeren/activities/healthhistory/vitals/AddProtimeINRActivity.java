/*
 * Lets the user add or edit a Protime/INR vital with a value, a date and notes, and sends it
 * through ServiceHandler. onCreate prepares the date entry, builds vitalsList from the optional
 * "vitalEdit" extra and fills the form from its embedded JSON. initial() then sets the labels and
 * click handlers. addProTime() validates the value, copies the form into vitalsList and calls the
 * add or update service according to the next label's text; success finishes with RESULT_OK.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddProtimeINRView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProtimeINRActivity extends AddProtimeINRView {

    Context context;
    ServiceHandler serviceHandler;
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        // A JSONException is swallowed without logging, so a malformed record just leaves the form
        // partly filled; vitalsList is assigned before any such throw.
        try {
            JSONObject json = loadVital();
            if (json != null) {
                System.out.println("json = " + json);
                loadVitalElements(json);
            }
        } catch (JSONException e) {
        }
        initial();
    }

    /**
     * Runs after loading. The next label reads Update when the edit extra is present, and
     * addProTime() compares it with the localized Save text to choose add or update.
     */
    private void initial() {

        title.setText(Engine.getInstance().getLocalizedString("kProtimeInr", "Protime/INR"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update") : Engine.getInstance().getLocalizedString("kSave", "Save"));


        txtNext.setOnClickListener(v -> addProTime());

        txtCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void addProTime() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        EditText notes = findViewById(R.id.notes);
        String str_notes = notes.getText().toString().replace("\n", " ");
        EditText pro_time_inr = findViewById(R.id.pro_time_inr);
        String str_pro_time_inr = pro_time_inr.getText().toString().replace("\n", " ");
        // A value without a decimal point gets ".0" appended, so "2" is sent as "2.0" and an empty
        // field becomes ".0".
        if (str_pro_time_inr.indexOf(".") == -1) str_pro_time_inr += ".0";

        // Only the exact texts ".0" and "0.0" are rejected, which covers an empty field and a
        // plain 0; "0.00" or "00" passes.
        if (str_pro_time_inr.equalsIgnoreCase(".0") || str_pro_time_inr.equalsIgnoreCase("0.0")) {
            Utility.showToastMessage(AddProtimeINRActivity.this, "Please enter a value for Protime/INR.");
            dismissLoading();
            return;
        } else {
            // A selected dependent's token is written into the inherited user object itself, so
            // that id stays on user after this call and the record is posted under it.
            if (Engine.getInstance().currentDependentData != null) {
                if (Engine.getInstance().currentDependentData.getToken() != null)
                    user.setUserId(Engine.getInstance().currentDependentData.getToken());
            }
            vitalsList.setUserID(user.getUserId());
            vitalsList.setVitalTypeID(15);

            try {
                // This formatter uses the default locale, matching the one used to display the
                // date in loadVitalElements(); a failed parse sends an empty date.
                SimpleDateFormat displaySdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(displaySdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString()));
                vitalsList.setVitalDate(calendar.getTimeInMillis() + "");
            } catch (ParseException e) {
                e.printStackTrace();
                vitalsList.setVitalDate("");
            }

            vitalsList.setProtimeINRData(str_notes, str_pro_time_inr, user.getEmail());

        }

        // Reached only with an accepted value, since the rejected branch returns earlier. A note
        // of, say, 230 characters shows "...you have 230 ." and nothing is sent.
        if (str_notes.length() > 210) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", str_notes.length() + ""))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();
            return;
        }

        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
            addData(vitalsList);
        } else {
            updateData(vitalsList);
        }
    }


    /**
     * Returns the stored data as JSON for an edit, or null for a new entry, assigning vitalsList
     * in both cases. Before parsing, \\n becomes a newline and any other backslash becomes a
     * single quote.
     */
    protected JSONObject loadVital() throws JSONException {

        JSONObject json = null;
        Intent extras = getIntent();
        if (extras.hasExtra("vitalEdit")) {

            String timelineData = getIntent().getStringExtra("vitalEdit");

            vitalsList = new Gson().fromJson(timelineData, VitalListModel.VitalsList.class);
            json = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return json;

    }

    public void loadVitalElements(JSONObject json) throws JSONException {
        String decodeString = json.getString("N");
        try {
            decodeString = URLDecoder.decode(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EditText notes = findViewById(R.id.notes);
        notes.setText(decodeString);
        TextView dateEntry = findViewById(R.id.dateEntryText);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
        dateEntry.setText(simpleDateFormat.format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));

        TextView dateTxt = findViewById(R.id.pro_time_inr);
        dateTxt.setText(json.getString("I"));
    }

    /**
     * On success both service calls finish with RESULT_OK and an empty intent; on failure they
     * only hide the loading indicator so the user can try again.
     */
    void updateData(VitalListModel.VitalsList model) {
        serviceHandler.updateVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    void addData(VitalListModel.VitalsList model) {
        serviceHandler.addVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }


    /**
     * Left empty; this screen does nothing with these callbacks.
     */
    @Override
    protected void clinicreaded(String json) {

    }

    @Override
    protected void permission(String json) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * immediateStartDialog is called only when a security PIN code is set and Engine reports
     * timeOver; with no PIN nothing further happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(AddProtimeINRActivity.this);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
