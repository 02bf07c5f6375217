/*
 * Shows a form for adding or editing a blood glucose vital entry. It follows the same load, edit
 * and send flow as the asthma triggers screen. The measurement-time picker shows arrMeal1 labels,
 * but arrMeal2 holds the stored values; both share one index kept in measurementTimePosition. When
 * an entry is loaded, its stored value is converted to the unit the screen uses. The insulin
 * toggle is read from tooMuchInsulin. Before sending, addBloodGlu checks the note length, the
 * measurement time and the glucose value.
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
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddBloodGlucoseView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBloodGlucoseActivity extends AddBloodGlucoseView {
    protected String[] mgDl = new String[349];
    protected String[] mmolL = new String[300];
    protected ArrayList<String> mealList = new ArrayList<>();
    /**
     * -1 means no measurement time is chosen. Otherwise it is an index valid for both arrMeal1 and
     * arrMeal2, set by the picker or by loadVitalElements.
     */
    int measurementTimePosition = -1;
    static final String TAG = "[Vitals BloodGlucose]";
    ServiceHandler serviceHandler;
    Context context;
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        setTitle(Engine.getInstance().getLocalizedString("kAddBloodGlucose", "Add Blood Glucose"));
        mealList.addAll(Arrays.asList(arrMeal1));

        // JSON errors are swallowed. vitalsList is already assigned in loadVital, so the form
        // still saves.
        try {
            final JSONObject vitalElements = loadVital();
            if(vitalElements != null) {
                loadVitalElements(vitalElements);
            }
        } catch (final JSONException e) {}
        initial();
    }

    private void initial() {
        title.setText(Engine.getInstance().getLocalizedString("kAddBloodGlucose", "Add Blood Glucose"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update") : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> addBloodGlu());
        txtCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });

        // The picker lists arrMeal1 and keeps the tapped index. Cancel closes it and keeps the
        // earlier choice.
        txtMeasurementTime.setOnClickListener(v -> {
            new AlertDialog.Builder(context)
                    .setTitle("Select Language")
                    .setItems(arrMeal1, (dialog, which) -> {
                        txtMeasurementTime.setText((arrMeal1[which]));
                        measurementTimePosition = which;
                    })
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel","Cancel"),null)
                    .show();
        });
    }

    /**
     * Fills vitalsList from the form, then validates and sends it.
     */
    private void addBloodGlu() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));

        String bloodGluType;
        // The shown label maps to the stored value by index: position 1 sends arrMeal2[1]. With no
        // choice the value is empty, which fails validation below.
        if (measurementTimePosition != -1) {
            bloodGluType = arrMeal2[measurementTimePosition];
        } else {
            bloodGluType = "";
        }

        final String vitalNotes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");

        // Sent as "true" or "false", which loadVitalElements reads back with Boolean.parseBoolean.
        final String mealData = tooMuchInsulin.toString();

        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(2);
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // Date text containing "tap" in any case counts as no date chosen, so the current time
            // from Calendar.getInstance is sent.
            if(!((TextView) findViewById(R.id.dateEntryText)).getText().toString().toLowerCase(Locale.ROOT).contains("tap")) {
                calendar.setTime(Objects.requireNonNull(sdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            }
            vitalsList.setVitalDate("" + calendar.getTimeInMillis());
        } catch (final ParseException e) {
            e.printStackTrace();
            vitalsList.setVitalDate("");
        }

        // The unit sent is whatever unitLabel currently shows. The record is filled before
        // validation.
        vitalsList.setBloodGlucoseVitalData(edtGlucose.getText().toString(), unitLabel.getText().toString(), vitalNotes, bloodGluType, mealData, user.getEmail());
        // Checks run in order: note length, then measurement time, then glucose value. The first
        // failure hides loading and sends nothing.
        if (vitalNotes.length() > 210) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + vitalNotes.length())).create();
            dialog.show();
            timerDelayRemoveDialog(3000L, dialog);
            dismissLoading();
        } else if(TextUtils.isEmpty(bloodGluType)){
            dismissLoading();
            Toast.makeText(context, "Please fill the Measurement Time", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(edtGlucose.getText().toString())){
            dismissLoading();
            Toast.makeText(context, "Please fill the Glucose value", Toast.LENGTH_SHORT).show();
        } else if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
            addVitalData(vitalsList);
        } else {
            updateData(vitalsList);
        }
    }

    /**
     * On success, returns RESULT_OK and closes. On failure, only loading is hidden, so the user
     * can retry.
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
     * Same as updateData, but creates the entry through addVitalList.
     */
    void addVitalData(VitalListModel.VitalsList vitalsList) {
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
     * Same decoding as the asthma screen: doubled backslash plus n becomes a newline, and any
     * other backslash becomes a single quote.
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
     * Nothing here catches errors, so a missing key's JSONException ends the prefill and reaches
     * onCreate.
     */
    private void loadVitalElements(final JSONObject vitalElements) throws JSONException {
        String notes = vitalElements.getString("N");


        try {
            notes = URLDecoder.decode(notes, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ((EditText) findViewById(R.id.notes)).setText(notes);
        // The stored value is converted to the unit the screen shows, using 18.15. For example,
        // 181.5 mg/dL / 18.15 gives "10.0" mmol/L, and 10.0 mmol/L * 18.15 gives "181.5" mg/dL.
        // "%.1f" always uses a dot as the decimal separator.
        if (isMetric) {
            // Normal to metric.
            if (vitalElements.getString("U").equals("mmol/L")) {
                // The stored value is already in mmol/L, so it is shown as saved, without
                // reformatting.
                notes = vitalElements.getString("V");
                edtGlucose.setText(notes);
            } else {
                // Commas become dots, so a value saved as "181,5" parses as 181.5.
                final float glucose = (float) (Float.parseFloat(vitalElements.getString("V").replace(',', '.')) / 18.15);
                notes = String.format(Locale.US, "%.1f", glucose);
                edtGlucose.setText(notes);

            }

        } else {

            // Outside metric mode, a value stored in mg/dL is shown unchanged.
            if (vitalElements.getString("U").equals("mg/dL")) {
                notes = vitalElements.getString("V");

                edtGlucose.setText(notes);
            } else {

                final float glucose = (float) (Float.parseFloat(vitalElements.getString("V").replace(',', '.')) * 18.15);
                notes = String.format(Locale.US, "%.1f", glucose);
                edtGlucose.setText(notes);

            }

        }

        // An empty meal leaves measurementTimePosition at -1.
        if (!TextUtils.isEmpty((vitalElements.getString("meal")))) {

            // The stored value is looked up in arrMeal2, and its index picks the arrMeal1 label.
            // If it is not found, the picker stays unset.
            final int mealIndex = Arrays.asList(arrMeal2).indexOf(vitalElements.getString("meal"));
            if (mealIndex >= 0) {
                txtMeasurementTime.setText(arrMeal1[mealIndex]);
                measurementTimePosition = mealIndex;
            }
        }

        // Any text other than "true" (in any case) leaves the toggle off.
        tooMuchInsulin = Boolean.parseBoolean(vitalElements.getString("insulin"));

        insulin.setImageResource(tooMuchInsulin ? R.drawable.toggle_on : R.drawable.toggle_off);


        ((TextView) findViewById(R.id.dateEntryText)).setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault()).format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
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
     * Registers this screen as the timer context. Unlike the asthma screen, it does not check the
     * PIN timeout here.
     */
    @Override
    protected void onResume() {

        super.onResume();
        Engine.getInstance().setTimerContext(context);
    }
}
