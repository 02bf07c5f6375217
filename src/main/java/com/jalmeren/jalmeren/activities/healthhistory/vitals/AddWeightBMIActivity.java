/*
 * Records a weight vital from two number pickers, whole units in np1 and tenths in np2, plus an
 * entry date, and adds or updates it through ServiceHandler. onCreate sizes the wheels, gives np2
 * its ".0" to ".9" labels and pre-fills from a "vitalEdit" record if one is present. It then asks
 * UserController for the user's profile; the reply in loaded() stores profile and, for new entries
 * only, sets the pickers from the profile weight. addWeight needs that profile: it builds the
 * weight string, attaches the profile's BMI and the unit chosen by isMetric(), and sends the
 * shared vitalsList. Touches and resume feed Engine's security-PIN timing checks.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddWeightBMIView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWeightBMIActivity extends AddWeightBMIView {
    Context context;
    /**
     * Only sWeight2 starts at "0". Both are read back from np1 and np2 when saving, so the weight
     * shown in the pickers is the one saved.
     */
    String sWeight1, sWeight2 = "0";
    String[] pickerVals;
    /**
     * Set only in loaded(); addWeight does nothing until it is non-null.
     */
    UserProfile profile;
    VitalListModel.VitalsList vitalsList;
    ServiceHandler serviceHandler;
    String sWeight;
    boolean updateProfile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resizeWheels();
        handleDateEntry();
        context = AddWeightBMIActivity.this;
        serviceHandler = new ServiceHandler(context);
        // np2 values 0 to 9 map to the labels ".0" to ".9", so its value is the tenths digit;
        // value 4 shows ".4".
        pickerVals = new String[]{".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};
        np2.setMaxValue(pickerVals.length - 1);
        np2.setMinValue(0);
        np2.setDisplayedValues(pickerVals);
        try {
            // The edited record fills the pickers. loadUserProfile sets them from the profile
            // only when no record is being edited.
            JSONObject json = loadVital();
            if(json!= null) {
                loadVitalElements(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives later in loaded(). On a new entry it overwrites the pickers with the
        // profile weight, replacing whatever they held before.
        loadUserProfile();
        lisntner();
        initial();
    }

    private void initial() {
        title.setText(Engine.getInstance().getLocalizedString("kWeight", "Weight"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        if(getIntent().hasExtra("vitalEdit")) {
            txtNext.setText(Engine.getInstance().getLocalizedString("kTextUpdate", "Update"));
        }else{
            txtNext.setText(Engine.getInstance().getLocalizedString("kSave", "Save"));
        }
        txtNext.setOnClickListener((View v) ->{
            addWeight();
        });
        txtCancel.setOnClickListener((View v) -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void addWeight() {
        // The weight is read from the pickers at tap time, not from the values the listeners
        // track.
        sWeight1 = String.valueOf(np1.getValue());
        sWeight2 = String.valueOf(np2.getValue());
        if (TextUtils.isEmpty(sWeight1) || TextUtils.isEmpty(sWeight2)) {
            Toast.makeText(context, "Please Enter weight", Toast.LENGTH_SHORT).show();
        } else if (profile != null) {
            showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
            String metrics = isMetric() ? "kg" : "lbs";
            String weight = "";
            // Builds whole, dot, tenths and a trailing space: np1 150 with np2 4 gives "150.4 ".
            // That same string goes onto the profile and into the record.
            sWeight = weight + sWeight1;
            weight = sWeight + ".";
            sWeight = weight + sWeight2 + " ";
            profile.setWeight(sWeight);
            // BMI is copied as-is from the loaded profile, or "0.0" when the profile has none; it
            // is not recomputed from the new weight here.
            String bmiText = "0.0";
            if (profile != null && profile.getBMI() != null)
                bmiText = profile.getBMI();
            // For a selected dependent, the shared user object's id is replaced by the dependent
            // token and keeps that id afterwards.
            if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
                user.setUserId(Engine.getInstance().currentDependentData.getToken());
            vitalsList.setUserID(user.getUserId());
            vitalsList.setVitalTypeID(6);
            try {
                // Uses the device's default locale for day and month names. If parsing fails, the
                // date falls back to the current time instead of being left empty.
                SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
                Calendar c = Calendar.getInstance();
                TextView tv = (TextView)findViewById(R.id.dateEntryText);
                c.setTime(format.parse(tv.getText().toString()));
                vitalsList.setVitalDate(c.getTimeInMillis() + "");
            } catch (ParseException e) {
                vitalsList.setVitalDate(System.currentTimeMillis() + "");
                e.printStackTrace();
            }
            vitalsList.setWeightVitalData(sWeight, bmiText, metrics, user.getEmail());

            // The same Save-label comparison as the other vital screens picks add or update.
            if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
                addWeightData(vitalsList);
            } else {
                updateData(vitalsList);
            }
        }
    }


    private void lisntner() {
        // These listeners only mirror the picker values into sWeight1 and sWeight2.
        np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                sWeight1 = String.valueOf(i1);
            }
        });
        np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                int np11 = np2.getValue();
                sWeight2 = String.valueOf(np11);
            }
        });
    }

    public void loadUserProfile() {
        // Listeners are cleared first so that this activity is the only one registered to receive
        // the profile result in loaded().
        user.clearResourceListeners();
        user.addResourceListener(this);
        UserController controller = new UserController();
        controller.setUser(user);
        controller.setAction(6);
        controller.start();
    }

    @Override
    public void loaded(RestfulResource resource) {
        // The profile callback may arrive off the main thread, so view updates are posted to it.
        // The weight is trimmed and split at the dot: "150.4 " gives 150 and 4. Without a tenths
        // part np2 is left as it is. When a record is being edited its values are kept.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                profile = (UserProfile) resource;
                if (profile.getWeight() != null && !getIntent().hasExtra("vitalEdit")) {
                    String[] weight = profile.getWeight().trim().split("\\.");
                    weight1.setCurrentItem(Integer.parseInt(weight[0]));
                    np1.setValue(Integer.parseInt(weight[0]));
                    if (weight.length > 1) {
                        weight2.setCurrentItem(Integer.parseInt(weight[1].trim()));
                        np2.setValue(Integer.parseInt(weight[1].trim()));
                    }
                }
            }
        });

    }

    /**
     * Each of the three wheels gets a third of the screen width and a quarter of its height, minus
     * 10 pixels each way; a 1080 by 1920 display gives 350 by 470.
     */
    public void resizeWheels() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        weight1.setLayoutParams(new LinearLayout.LayoutParams(width / 3 - 10, height / 4 - 10, 0));
        weight2.setLayoutParams(new LinearLayout.LayoutParams(width / 3 - 10, height / 4 - 10, 0));
        weight3.setLayoutParams(new LinearLayout.LayoutParams(width / 3 - 10, height / 4 - 10, 0));
    }

    @Override
    protected void clinicreaded(String Council) {

    }

    @Override
    protected void permission(String permission) {


    }


    private JSONObject loadVital() throws JSONException {
        JSONObject json = null;
        if (getIntent().hasExtra("vitalEdit")) {
            String vitalData = getIntent().getStringExtra("vitalEdit");
            Gson gson = new Gson();
            vitalsList = gson.fromJson(vitalData, VitalListModel.VitalsList.class);
            json = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return json;
    }

    private void loadVitalElements(JSONObject json) throws JSONException {
        // "W" holds the weight text. "150.4" sets np1 to 150 and np2 to 4; a value with no dot
        // leaves np2 as it was.
        String value = json.getString("W");
        String[] weight = value.split("\\.");
        np1.setValue(Integer.parseInt(weight[0]));
        if (weight.length > 1) {
            if (weight[1] != null && weight[1] != "") {
                np2.setValue(Integer.parseInt(weight[1].trim()));
            }
        }
        TextView tv = (TextView) findViewById(R.id.dateEntryText);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
        // vitalDate is epoch milliseconds as a string, shown in the pattern that addWeight parses
        // back.
        java.sql.Timestamp tps1 = new java.sql.Timestamp(Long.parseLong(vitalsList.getVitalDate()));
        tv.setText(sdf.format(tps1));

    }

    /**
     * Success closes with RESULT_OK. Failure only hides the loading indicator and keeps the screen
     * open.
     */
    void updateData(VitalListModel.VitalsList vitalsList) {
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

    void addWeightData(VitalListModel.VitalsList vitalsList) {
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

    private void finishActivity() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            // The check runs only when a security PIN is set; if Engine reports the time is over,
            // its dialog starts immediately.
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
