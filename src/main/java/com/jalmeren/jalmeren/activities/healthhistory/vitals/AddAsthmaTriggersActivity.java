/*
 * Shows a form for adding a new asthma-triggers vital entry or editing an existing one. In
 * onCreate, loadVital either deserializes the record passed in the "vitalEdit" extra or creates an
 * empty one, and loadVitalElements fills the form from that record's vital data. Each picker field
 * and its row open the same wheel. The Save/Update button runs addAsthma, which turns each shown
 * text back into its index in the matching array, reads the date, and sends the shared vitalsList
 * through ServiceHandler as a new entry or an update, chosen by the button label. On success the
 * screen closes with RESULT_OK.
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
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddAsthmaTriggersView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAsthmaTriggersActivity extends AddAsthmaTriggersView {
    static final String TAG = "[Vitals Asthma Triggers]";
    ServiceHandler serviceHandler;
    Context context;
    /**
     * The record that is filled and sent. loadVital always assigns it before the form opens, so
     * addAsthma can rely on it being set.
     */
    VitalListModel.VitalsList vitalsList;

    @Override
    protected void permission(String string) {

    }

    @Override
    protected void clinicreaded(String string) {

    }
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        // JSON errors are swallowed, so the form opens with empty fields. vitalsList is assigned
        // before the JSON is parsed, so saving still works.
        try {
            final JSONObject vitalElements = loadVital();
            // Only edit mode returns a non-null object.
            if(vitalElements != null) {
                loadVitalElements(vitalElements);
            }
        } catch (final JSONException e) {}
        initial();


        // Each field and its row share one listener, so a tap anywhere on the row opens the same
        // wheel.
        View.OnClickListener onClickWhere = v -> showWheel(WHEEL_WHERE);

        View.OnClickListener onClickWhen = v -> showWheel(WHEEL_WHEN);

        View.OnClickListener onClickSurroundings = v -> showWheel(WHEEL_SURROUNDINGS);

        View.OnClickListener onClickCondition = v -> showWheel(WHEEL_CONDITION);

        View.OnClickListener onClickSeverity = v -> showWheel(WHEEL_SEVERITY);

        View.OnClickListener onClickRemedy = v -> showWheel(WHEEL_REMEDY);

        where.setOnClickListener(onClickWhere);
        rowWhere.setOnClickListener(onClickWhere);

        when.setOnClickListener(onClickWhen);
        rowWhen.setOnClickListener(onClickWhen);

        surroundings.setOnClickListener(onClickSurroundings);
        rowSurroundings.setOnClickListener(onClickSurroundings);

        condition.setOnClickListener(onClickCondition);
        rowCondition.setOnClickListener(onClickCondition);

        severity.setOnClickListener(onClickSeverity);
        rowSeverity.setOnClickListener(onClickSeverity);

        remedy.setOnClickListener(onClickRemedy);
        rowRemedy.setOnClickListener(onClickRemedy);
    }

    private void initial() {
        title.setText(Engine.getInstance().getLocalizedString("kAsthmaTriggers", "Asthma Triggers"));

        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));

        txtNext.setVisibility(View.VISIBLE);
        // This label also decides later, in addAsthma, whether the entry is added or updated.
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update") : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> addAsthma());
        txtCancel.setOnClickListener(v -> {
            // The caller sees no change.
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }

    /**
     * Reads every field, fills vitalsList, checks the note length and then sends the record.
     */
    private void addAsthma() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        final String severityData = severity.getText().toString();
        // indexOf gives the position of the shown text in its array. If the text equals
        // arrSeverity[2], "2" is sent; text that is not in the array, such as an unchosen field,
        // sends "-1".
        final String severityNum = "" + Arrays.asList(arrSeverity).indexOf(severityData);
        final String remedyData = remedy.getText().toString();
        final String remedyNum = "" + Arrays.asList(arrRemedy).indexOf(remedyData);
        final String surroundingsData = surroundings.getText().toString();
        final String surroundingsNum = "" + Arrays.asList(arrSurroundings).indexOf(surroundingsData);
        final String whenData = when.getText().toString();
        final String whenNum = "" + Arrays.asList(arrWhen).indexOf(whenData);
        final String activityData = where.getText().toString();
        final String activityNum = "" + Arrays.asList(arrWhere).indexOf(activityData);
        final String conditionData = condition.getText().toString();
        final String conditionNum = "" + Arrays.asList(arrCondition).indexOf(conditionData);
        // Newlines become spaces, so the 210-character check below counts the flattened text.
        final String vitalNotes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");

        // When a dependent is selected, its token replaces the user id, so the entry is saved
        // under the dependent.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(5);
        try {
            // Uses the same pattern that loadVitalElements formats with, so a date shown from a
            // stored entry parses back unchanged.
            final SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString()));
            vitalsList.setVitalDate("" + calendar.getTimeInMillis());
        } catch (final ParseException e) {
            e.printStackTrace();
            vitalsList.setVitalDate("");
        }

        vitalsList.setAsthmaVitalData(severityNum, remedyNum, surroundingsNum, whenNum, vitalNotes, activityNum, conditionNum, user.getEmail());

        // With a 211-character note, the message reads "...you have 211 ." and nothing is sent.
        // Loading is dismissed so the user can shorten the note.
        if (vitalNotes.length() > 210) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + vitalNotes.length())).create();
            dialog.show();
            timerDelayRemoveDialog(3000L, dialog);
            dismissLoading();
        } else if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {

            addData(vitalsList);
        } else {

            updateData(vitalsList);
        }
    }

    /**
     * In edit mode, turns the vital data string into JSON. Each doubled backslash followed by n
     * becomes a real newline, and any backslash left after that becomes a single quote. A
     * JSONException here reaches onCreate.
     */
    private JSONObject loadVital() throws JSONException {


        JSONObject vitalElements = null;

        if (getIntent().hasExtra("vitalEdit")) {
            final String vital = getIntent().getStringExtra("vitalEdit");


            final Gson gson = new Gson();
            vitalsList = gson.fromJson(vital, VitalListModel.VitalsList.class);

            vitalElements = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {

            vitalsList = new VitalListModel.VitalsList();
        }
        return vitalElements;
    }

    /**
     * A missing "N" key throws before any field is set. URL-decoding turns "%20" and "+" into
     * spaces.
     */
    private void loadVitalElements(final JSONObject vitalElements) throws JSONException {
        String notes = vitalElements.getString("N");


        try {
            notes = URLDecoder.decode(notes, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each stored index selects the text to show, so severity "2" shows arrSeverity[2]. The
        // first failing line skips every later one, including the date.
        try {
            ((EditText) findViewById(R.id.notes)).setText(notes);
            severity.setText(arrSeverity[Integer.parseInt(vitalElements.getString("severity"))]);
            remedy.setText(arrRemedy[Integer.parseInt(vitalElements.getString("remedy"))]);
            surroundings.setText(arrSurroundings[Integer.parseInt(vitalElements.getString("surround"))]);
            when.setText(arrWhen[Integer.parseInt(vitalElements.getString("when"))]);
            where.setText(arrWhere[Integer.parseInt(vitalElements.getString("where"))]);
            // The condition field is read from the "activity" key.
            condition.setText(arrCondition[Integer.parseInt(vitalElements.getString("activity"))]);
            ((TextView) findViewById(R.id.dateEntryText)).setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a").format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    /**
     * On success, returns RESULT_OK and closes. On failure, only the loading indicator is hidden,
     * so the inputs stay and the user can retry; the message is not shown.
     */
    void updateData(VitalListModel.VitalsList vitalsList) {
        serviceHandler.updateVitalList(vitalsList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * Same flow as updateData, but creates a new entry through addVitalList.
     */
    void addData(VitalListModel.VitalsList vitalsList) {
        serviceHandler.addVitalList(vitalsList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }

        });
    }
    /**
     * Each touch calls timeHandlingStart before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers this screen as the timer context. If a security PIN is set and the time is over,
     * immediateStartDialog is shown.
     */
    @Override
    protected void onResume() {

        super.onResume();
        Engine.getInstance().setTimerContext(context);


        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
