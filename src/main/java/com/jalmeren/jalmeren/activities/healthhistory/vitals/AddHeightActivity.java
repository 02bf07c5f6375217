/*
 * Lets the user enter a height, either in centimetres or in feet and inches depending on
 * isMetric(), and saves it as a vital record through ServiceHandler, either as a new record or as
 * an update to an existing one. onCreate must run loadVital first: it either deserializes the
 * record passed in the "vitalEdit" extra or creates an empty one, and loadVitalElements then seeds
 * the pickers and the date text from it. The picker listeners keep heightInCM, sHeightFeet and
 * sHeightInch current. Both the text button and the options menu build the same record and send it
 * through addVitalData or updateData, and a successful call finishes the activity with RESULT_OK.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddHeightView;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHeightActivity extends AddHeightView {

    String sHeight;
    Context context;

    /**
     * Feet and inches from the imperial pickers. addHeight combines them into a single total in
     * inches.
     */
    int sHeightInch = 0;
    int sHeightFeet = 0;
    /**
     * Centimetre height as text. It stays null until the cm picker changes or an edited record
     * seeds it, and addHeight then treats it as empty.
     */
    String heightInCM;
    ServiceHandler serviceHandler;
    /**
     * The record that is sent to the server. It is non-null only after loadVital has run, and
     * addHeight and onOptionsItemSelected write into it.
     */
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        // Only the imperial layout needs the inches label moved.
        if (!isMetric()) resizeElements();
        // vitalsList is assigned before the JSON parse can throw, so a bad stored payload still
        // leaves a usable record; only the pickers keep their defaults.
        try {
            JSONObject jsonObject = loadVital();
            if (jsonObject != null) {
                loadVitalElements(jsonObject);
            }
        } catch (JSONException e) {
        }
        initial();
        listener();
    }

    private void initial() {
        title.setText(Engine.getInstance().getLocalizedString("kHeight", "Height"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        // The button label also acts as the mode flag: addHeight later compares it with the
        // localized Save text to choose between adding and updating.
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(view -> {
            addHeight();
        });
        txtCancel.setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void addHeight() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        if (isMetric()) {
            sHeight = heightInCM;
        } else {
            // Imperial heights are stored as total inches; for example, 5 ft and 7 in gives 5*12+7
            // = 67.
            sHeight = "" + ((sHeightFeet * 12) + sHeightInch);
        }

        // This catches a metric picker that was never moved on a new entry (null) and an imperial
        // total of zero.
        if (TextUtils.isEmpty(sHeight) || sHeight.equals("0")) {
            dismissLoading();
            Toast.makeText(context, "Please Enter Height", Toast.LENGTH_SHORT).show();
        } else {
            // When a dependent is selected, the dependent's token replaces the user id, so the
            // vital is filed under the dependent.
            if ((Engine.getInstance().currentDependentData != null) && (Engine.getInstance().currentDependentData.getToken() != null)) {
                user.setUserId(Engine.getInstance().currentDependentData.getToken());
            }
            vitalsList.setUserID(user.getUserId());
            vitalsList.setVitalTypeID(7);
            //time
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a",Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            try {
                // Reads the date label back with the same pattern and locale that
                // loadVitalElements uses to write it, and converts it to epoch milliseconds.
                cal.setTime(Objects.requireNonNull(simpleDateFormat.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
                vitalsList.setVitalDate(cal.getTimeInMillis() + "");
            } catch (ParseException e) {
                // If the label does not match the pattern, the current time is used instead.
                vitalsList.setVitalDate(System.currentTimeMillis() + "");
                e.printStackTrace();
            }
            // The second argument marks the unit: "0" for centimetres, "1" for inches.
            vitalsList.setHeightVitalData(sHeight, isMetric() ? "0" : "1", user.getEmail());

            if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
                addVitalData(vitalsList);
            } else updateData(vitalsList);

        }

    }

    private void listener() {
        if (heightCMPicker != null) {
            // Each listener overwrites its field on every change, so a save always uses the value
            // last shown on the picker.
            heightCMPicker.setOnValueChangedListener((picker, oldVal, newVal) -> heightInCM = newVal + "");
        }
        if (heightInFeet != null) {
            heightInFeet.setOnValueChangedListener((picker, oldVal, newVal) -> sHeightFeet = newVal);
        }
        if (heightInInch != null) {
            heightInInch.setOnValueChangedListener((picker, oldVal, newVal) -> sHeightInch = newVal);
        }
    }

    /**
     * Repeats the addHeight flow, but chooses the action by the menu item's title instead of the
     * button text. It returns false in every case because out is never changed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean out = false;
        if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))
                || item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kTextUpdate", "Update"))) {
            showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
            if (isMetric()) {
                sHeight = heightInCM;
            } else {
                sHeight = "" + ((sHeightFeet * 12) + sHeightInch);
            }
            if (TextUtils.isEmpty(sHeight) || sHeight.equals("0")) {
                dismissLoading();
                Toast.makeText(context, "Please Enter Height", Toast.LENGTH_SHORT).show();
            } else {

                if ((Engine.getInstance().currentDependentData != null) && (Engine.getInstance().currentDependentData.getToken() != null)) {
                    user.setUserId(Engine.getInstance().currentDependentData.getToken());
                }
                vitalsList.setUserID(user.getUserId());
                vitalsList.setVitalTypeID(7);
                //time
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                try {
                    cal.setTime(Objects.requireNonNull(simpleDateFormat.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
                    vitalsList.setVitalDate(cal.getTimeInMillis() + "");
                } catch (ParseException e) {
                    vitalsList.setVitalDate(System.currentTimeMillis() + "");
                    e.printStackTrace();
                }
                vitalsList.setHeightVitalData(sHeight, isMetric() ? "0" : "1", user.getEmail());

                if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
                    addVitalData(vitalsList);
                } else updateData(vitalsList);

            }
        } else if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kCancel", "Cancel"))) {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        }
        return out;
    }


    private JSONObject loadVital() throws JSONException {
        JSONObject jsonVitalData = null;
        if (getIntent().hasExtra("vitalEdit")) {
            String vitalData = getIntent().getStringExtra("vitalEdit");
            vitalsList = new Gson().fromJson(vitalData, VitalListModel.VitalsList.class);
            // Before parsing, each two-backslash-plus-n sequence becomes a newline and each
            // remaining backslash becomes a single quote.
            jsonVitalData = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else vitalsList = new VitalListModel.VitalsList();
        return jsonVitalData;
    }

    void updateData(VitalListModel.VitalsList heightList){
        // On failure, only the loading indicator is dismissed; the activity stays open so the user
        // can try again.
        serviceHandler.updateVitalList(heightList, new DataListener() {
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


    void addVitalData(VitalListModel.VitalsList heightList) {


        // Success closes the screen with RESULT_OK so the caller can refresh; failure leaves the
        // entry open.
        serviceHandler.addVitalList(heightList, new DataListener() {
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


    private void loadVitalElements(JSONObject jObj) throws JSONException {
        String H = jObj.getString("H");
        // Only the integer part is used; for example, "170.0" splits into "170" and "0".
        String[] split = H.split("\\.");
        if (isMetric()) {
            heightCMPicker.setValue(Integer.parseInt(TextUtils.isEmpty(split[0]) ? "0" : split[0]));
            // keep the stored height so an unchanged picker still saves it
            heightInCM = "" + heightCMPicker.getValue();
        } else {
            if (split[0] != null) {
                // Total inches are split back into pickers; for example, 67 gives 67/12 = 5 feet
                // and 67%12 = 7 inches.
                heightInFeet.setValue(Integer.parseInt(TextUtils.isEmpty(split[0]) ? "0" : split[0]) / 12);
                heightInInch.setValue(Integer.parseInt(TextUtils.isEmpty(split[0]) ? "0" : split[0]) % 12);
                sHeightFeet = heightInFeet.getValue();
                sHeightInch = heightInInch.getValue();
            }
        }

        // The stored date is epoch milliseconds, formatted with the same pattern that addHeight
        // parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
        ((TextView) findViewById(R.id.dateEntryText)).setText(simpleDateFormat.format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));

    }


    public void resizeElements() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the inches label to start at half the screen width; on a 1080-pixel-wide screen,
        // that is a 540-pixel left margin.
        imageParams.setMargins(width / 2, 0, 0, 0);
        inchesTextView.setLayoutParams(imageParams);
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
        // The lock dialog is considered only when a security PIN is set, and it is shown only if
        // the timer has already expired.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else Engine.getInstance().timeOver = false;
        }
    }
}
