/*
 * Lets the user enter a new score vital, or edit an existing one, with an entry date and free-text
 * notes, then sends it to the server through ServiceHandler. onCreate sets up the date entry,
 * binds the views, fills the form and wires the buttons, in that order. A "vitalEdit" intent extra
 * holding a Gson-serialized VitalsList puts the screen in edit mode: the fields are pre-filled
 * from the record's JSON payload and the action button reads Update. addScore checks the input and
 * fills the shared vitalsList field, then adds or updates it depending on the button text. Touches
 * and resume feed Engine's security-PIN timing checks.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVitalScoreActivity extends AddVitalsView {
    TextView dateEntryText;
    EditText edtScore;
    TextView scoreLabel;
    EditText notes;
    TextView notesLabel;
    /**
     * Record being built or edited; loadVital sets it before any save, and addScore fills it in
     * before it is sent.
     */
    VitalListModel.VitalsList vitalsList;
    Context context;
    ServiceHandler serviceHandler;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vital_score);
        handleDateEntry();
        finding();
        // initials must run after finding because it writes to the views found there, and
        // loadVitalElements depends on vitalsList being set by loadVital first.
        initials();
        onClick();

    }

    private void finding() {
        dateEntryText = findViewById(R.id.dateEntryText);
        edtScore = findViewById(R.id.edtScore);
        scoreLabel = findViewById(R.id.scoreLabel);
        notes = findViewById(R.id.notes);
        notesLabel = findViewById(R.id.notesLabel);

    }

    private void initials() {
        context = AddVitalScoreActivity.this;
        serviceHandler = new ServiceHandler(context);
        scoreLabel.setText("Enter your Score here");
        // A payload that fails to parse leaves the form empty instead of stopping the screen,
        // because the JSONException is dropped.
        try {
            JSONObject json = loadVital();
            if(json != null) {
                loadVitalElements(json);
            }
        } catch (JSONException e) {

        }
        title.setText("Add Score");
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        // Only the presence of the "vitalEdit" extra signals edit mode; the button text chosen
        // here later decides between add and update in addScore.
        if(getIntent().hasExtra("vitalEdit")) {
            txtNext.setText(Engine.getInstance().getLocalizedString("kTextUpdate", "Update"));
        }else{
            txtNext.setText(Engine.getInstance().getLocalizedString("kSave", "Save"));
        }
    }

    protected JSONObject loadVital() throws JSONException {
        JSONObject json = null;
        if (getIntent().hasExtra("vitalEdit")) {
            String vitalData = getIntent().getStringExtra("vitalEdit");
            Gson gson = new Gson();
            vitalsList = gson.fromJson(vitalData, VitalListModel.VitalsList.class);
            // The stored payload is rewritten before parsing: each sequence of two backslashes
            // followed by n becomes a real newline, then every remaining backslash becomes an
            // apostrophe.
            json = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return json;
    }

    public void loadVitalElements(JSONObject json) throws JSONException {
        // Key "N" holds the URL-encoded note and "Q" the score; getString throws JSONException if
        // either is missing, and initials swallows it.
        String note = json.getString("N");
        try {
            note = URLDecoder.decode(note, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        notes.setText(note);
        TextView tv = (TextView)findViewById(R.id.dateEntryText);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
        // The record date is epoch milliseconds kept as a string. It is shown in the same pattern
        // that addScore parses back, so an unchanged date round-trips.
        java.sql.Timestamp tps1= new java.sql.Timestamp(Long.parseLong(vitalsList.getVitalDate()));
        tv.setText(sdf.format(tps1));
        edtScore.setText(json.getString("Q"));
    }

    private void onClick() {
        txtNext.setOnClickListener((View v) ->{
            addScore();
        });
        txtCancel.setOnClickListener((View v) -> {
            // Cancel hands back the launching intent with RESULT_CANCELED.
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void addScore() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // Newlines in both the note and the score are flattened to spaces before saving.
        String note = notes.getText().toString().replace("\n", " ");
        String score = edtScore.getText().toString().trim().replace("\n", " ");
        Integer scoreValue = 0;
        if (!TextUtils.isEmpty(edtScore.getText().toString().trim())) {
            scoreValue = Integer.parseInt(edtScore.getText().toString().trim());
        }
        // An empty score stops the save with a localized toast and hides the loading indicator
        // shown just above.
        if (TextUtils.isEmpty(score)) {
            Utility.showToastMessage(AddVitalScoreActivity.this, Engine.getInstance().setLanguageValue("kSpecifyPainLevel"));
            dismissLoading();
            return;
        } else {
            String userId = Engine.getInstance().user_iD;
            // When a dependent with a token is selected, the record is saved under that token
            // instead of the logged-in user id.
            String targetUserId = Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null
                    ? Engine.getInstance().currentDependentData.getToken() : userId;
            vitalsList.setUserID(targetUserId);
            vitalsList.setVitalTypeID(55);
            try {
                SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
                Calendar c = Calendar.getInstance();
                TextView tv = (TextView)findViewById(R.id.dateEntryText);
                // The displayed date text is parsed back to milliseconds; text that does not match
                // the pattern is stored as an empty date.
                c.setTime(Objects.requireNonNull(format.parse(tv.getText().toString())));
                vitalsList.setVitalDate(c.getTimeInMillis() + "");
            } catch (ParseException e) {
                e.printStackTrace();
                vitalsList.setVitalDate("");
            }
            vitalsList.setScore(score, note, Engine.getInstance().loginUserId);
        }
        // Notes over 210 characters stop the save. The dialog fills %d with the actual length (a
        // 250-character note shows 250) and is removed after 3000 ms.
        if(note.length() > 210){
            AlertDialog alert = new AlertDialog.Builder(AddVitalScoreActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + note.length()))
                    .create();
            alert.show();
            timerDelayRemoveDialog(3000L, alert);
            dismissLoading();
            return;
        }
        // Add or update is chosen by comparing the button text, ignoring case, with the localized
        // Save label set in initials.
        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
            addScore(vitalsList);
        } else {
            updateData(vitalsList);
        }
    }

    /**
     * Both outcomes hide the loading indicator. Only success closes the screen with RESULT_OK; on
     * failure the form stays open for another try.
     */
    void addScore(VitalListModel.VitalsList vitalsList){
        serviceHandler.addVitalList(vitalsList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }
    void updateData (VitalListModel.VitalsList vitalsList){
        serviceHandler.updateVitalList(vitalsList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to Engine with this activity's context before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The checks run only when a security PIN is set; if Engine reports the time is over, its
        // dialog is started at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

}
