/*
 * Lets the user record a pain level with optional notes and saves it as a vital record through
 * ServiceHandler, either new or as an update to an existing one. onCreate sets the layout, binds
 * the views, and then loadVital either deserializes the record from the "vitalEdit" extra or
 * creates an empty one, after which loadVitalElements fills the notes, date and level.
 * addPainLevel() checks the input and fills the shared record, then passes it to
 * addPainLevel(record) or updateData. A successful server call finishes the activity with
 * RESULT_OK.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalsView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPainLevelActivity extends AddVitalsView {
    Context context;
    TextView dateEntryText, painLabel;
    EditText edtPainLevel, notes;
    TextView notesLabel;
    ServiceHandler serviceHandler;
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before finding() looks up views, and initials() depends on those
        // views already being bound.
        setContentView(R.layout.activity_add_pain_level);
        handleDateEntry();
        finding();
        initials();
        onClick();
    }

    private void finding() {
        dateEntryText = (TextView) findViewById(R.id.dateEntryText);
        edtPainLevel = (EditText) findViewById(R.id.edtPainLevel);
        painLabel = (TextView) findViewById(R.id.painLabel);
        notes = (EditText) findViewById(R.id.notes);
        notesLabel = (TextView) findViewById(R.id.notesLabel);
    }

    private void initials() {
        context = this;
        serviceHandler = new ServiceHandler(context);
        painLabel.setText(Engine.getInstance().setLanguageValue("kEnterPainLevel"));
        // A malformed stored payload is ignored; vitalsList has already been assigned by then, so
        // saving still works.
        try {
            JSONObject jsonObject = loadVital();
            if (jsonObject != null) {
                loadVitalElements(jsonObject);
            }
        } catch (JSONException e) {
        }
        title.setText(Engine.getInstance().setLanguageValue("kPainLevel"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
    }


    protected JSONObject loadVital() throws JSONException {
        JSONObject jsonVitalData = null;
        if (getIntent().hasExtra("vitalEdit")) {
            String vitalData = getIntent().getStringExtra("vitalEdit");
            vitalsList = new Gson().fromJson(vitalData, VitalListModel.VitalsList.class);
            jsonVitalData = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else vitalsList = new VitalListModel.VitalsList();
        return jsonVitalData;
    }


    public void loadVitalElements(JSONObject jObj) throws JSONException {

        String N = jObj.getString("N");
        try {
            // Notes are stored URL-encoded. If decoding fails, the raw string is shown instead.
            N = URLDecoder.decode(N, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        notes.setText(N);
        // Uses Locale.ENGLISH, matching the parse in addPainLevel, so the date text round-trips
        // regardless of the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
        ((TextView) findViewById(R.id.dateEntryText)).setText(simpleDateFormat.format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));


        edtPainLevel.setText(jObj.getString("L"));

    }

    private void onClick() {
        txtNext.setOnClickListener(view -> {
            addPainLevel();
        });
        txtCancel.setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
       });
    }

    private void addPainLevel() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // Newlines in the notes are flattened to spaces before both the length check and the save.
        String currentNotes = notes.getText().toString().replace("\n", " ");
        String painText = edtPainLevel.getText().toString().trim().replace("\n", " ");
        // -1 marks a missing or non-numeric level, so the range check below rejects it.
        int painLevel = -1;

        if (!TextUtils.isEmpty(edtPainLevel.getText().toString().trim())) {
            try {
                painLevel = Integer.parseInt(edtPainLevel.getText().toString().trim());
            } catch (NumberFormatException e) {
                // out-of-range or non-numeric input is rejected below
                painLevel = -1;
            }
        }

        // An empty entry skips filling vitalsList. Because painLevel is then -1, the checks below
        // still end in a dialog or toast, never in a save.
        if (TextUtils.isEmpty(painText)) {
            Utility.showToastMessage(this, Engine.getInstance().setLanguageValue("kSpecifyPainLevel"));
            dismissLoading();
        } else {

            // Defaults to the logged-in user's id, and a selected dependent's token overrides it.
            String mainUser_ID = Engine.getInstance().user_iD;
            if ((Engine.getInstance().currentDependentData != null) && (Engine.getInstance().currentDependentData.getToken() != null)) {
                mainUser_ID = Engine.getInstance().currentDependentData.getToken();
            }
            vitalsList.setUserID(mainUser_ID);
            vitalsList.setVitalTypeID(30);
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                cal.setTime(Objects.requireNonNull(simpleDateFormat.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
                vitalsList.setVitalDate(cal.getTimeInMillis() + "");
            } catch (ParseException e) {
                e.printStackTrace();
                // If the date text does not parse, the record is saved with an empty date rather
                // than the current time.
                vitalsList.setVitalDate("");
            }

            vitalsList.setPainLevel(painText, currentNotes, Engine.getInstance().loginUserId);
        }

        // The 210-character limit is checked before the level range. For example, 250 characters
        // produces the message with %d replaced by 250.
        if (currentNotes.length() > 210) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", currentNotes.length() + ""))
                    .create();
            alertDialog.show();
            // The dialog is handed to timerDelayRemoveDialog with a delay of 3000 ms.
            timerDelayRemoveDialog(3000L, alertDialog);
            dismissLoading();


        } else if (painLevel < 0 || painLevel > 10) {
            // Only levels from 0 to 10 inclusive are accepted; "11", "-3" or non-numeric text
            // (left at -1) all end here.
            dismissLoading();
            Toast.makeText(context, Engine.getInstance().setLanguageValue("kEnterCorrectValue"), Toast.LENGTH_SHORT).show();
        } else {
            // As in the height screen, the button label chooses between adding and updating.
            if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
                addPainLevel(vitalsList);
            } else updateData(vitalsList);
        }

    }


    /**
     * An overload that sends a new record. Success closes the screen with RESULT_OK, and failure
     * leaves it open for another attempt.
     */
    void addPainLevel(VitalListModel.VitalsList painList) {


        serviceHandler.addVitalList(painList, new DataListener() {
            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }


    void updateData(VitalListModel.VitalsList painList){
        // Updates the existing record, with the same success and failure handling as a new save.
        serviceHandler.updateVitalList(painList, new DataListener() {
            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the Engine's inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The lock dialog appears on resume only when a PIN is set and the timer has expired.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else Engine.getInstance().timeOver = false;
        }
    }


}
