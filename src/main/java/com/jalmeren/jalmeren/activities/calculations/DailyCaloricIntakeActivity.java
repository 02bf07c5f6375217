/*
 * Computes an estimated daily calorie need from age, sex, height, weight and an exercise level,
 * and shows it in the cals view. Every input event changes either the shared profile or a view,
 * then calls calculateCals. Those events are age text changes, gender radio changes, height and
 * weight picker results, and the exercise wheel dialog. calculateCals multiplies the BMR from
 * calculateBMR by an activity factor chosen from the exercise label's position in exercises. A
 * logged-in user's profile is fetched through a UserController and arrives in loaded, while guests
 * get fixed default values. handleFields copies the profile into the views, so it must run after
 * profile is assigned.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.DailyCaloricIntakeView;

import java.util.ArrayList;
import java.util.Arrays;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DailyCaloricIntakeActivity extends DailyCaloricIntakeView {
    Context context;
    /**
     * Holds height and weight as strings in the units calculateBMR expects for the current mode;
     * loaded replaces the whole object for logged-in users.
     */
    private UserProfile profile = new UserProfile();

    /**
     * Recalculates on every age edit but skips an empty field, so clearing the age leaves the
     * previous total on screen.
     */
    private TextWatcher textChangedWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            if (!age.getText().toString().isEmpty()) {
                calculateCals();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtNext.findViewById(R.id.txtNext);
        txtNext = (TextView) findViewById(R.id.txtNext);
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(Engine.getInstance().getLocalizedString("kTextDone", "Done"));
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyCaloricIntakeActivity.this.finish();
            }
        });
        title.setVisibility(View.VISIBLE);
        title.setText(Engine.getInstance().getLocalizedString("kDailyCaloricIntake", "Daily Caloric Intake"));
        txtCancel.setVisibility(View.GONE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kDailyCaloricIntake", "Daily Caloric Intake"));

        // The unit mode and the field's current text are both passed to the picker, so it opens on
        // the value already shown.
        height.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                if (isMetric())
                    heightEntry(true, height.getText().toString());
                else
                    heightEntry(false, height.getText().toString());
            }
        });

        weight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                if (isMetric())
                    weightEntry(true, weight.getText().toString());
                else
                    weightEntry(false, weight.getText().toString());
            }
        });

        exerciseLevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showExerciseLevelWheel();
            }
        });

        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                calculateCals();
            }
        });

        age.addTextChangedListener(textChangedWatcher);

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        // The profile request runs through the controller with user, and the result comes back
        // through loaded, which dismisses the loading indicator.
        if (isLoggedIn()) {
            user.addResourceListener(this);
            UserController controller = new UserController();
            controller.setUser(user);
            controller.setAction(6);
            controller.start();
        } else {
            // Guest defaults: gender "0", which handleFields maps to the male button, with height
            // 68.0 and weight 150.0 kept as strings.
            profile.setGender("0");
            profile.setMeasurementSystem("0");
            profile.setHeight("68.0");
            profile.setWeight("150.0");
            profile.setBirthDate("28080000000");
            age.setText("35");

            // handleFields must come before calculateCals, because the formula branch reads
            // genderFemale rather than the profile's gender.
            handleFields();
            calculateCals();
            dismissLoading();
        }
    }

    @Override
    protected void handleHeightEntry(String returnHeight) {
        height.setText(returnHeight);
        // In non-metric mode the picker returns feet-and-inches text, which feetToInches turns
        // into total inches before it is stored, since calculateBMR parses the stored height as a
        // plain number.
        if (isMetric())
            profile.setHeight(returnHeight);
        else
            profile.setHeight(feetToInches(returnHeight));

        calculateCals();
    }

    @Override
    protected void handleWeightEntry(String returnWeight) {
        weight.setText(returnWeight);
        // Drops the unit suffix, e.g. "72 kg" becomes "72", matching the "value unit" text that
        // handleFields writes.
        String weightWithoutUnit = returnWeight.split(" ")[0];
        profile.setWeight(weightWithoutUnit);

        calculateCals();
    }

    @Override
    public void loaded(RestfulResource restRecourse) {
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting the age text also fires textChangedWatcher, but that run still sees the
                // old gender buttons; the explicit handleFields and calculateCals calls refresh
                // the total from the full new profile.
                profile = (UserProfile) restRecourse;
                age.setText("" + profile.getAge());
                handleFields();
                calculateCals();
            }
        });
    }

    /**
     * Applies the Harris–Benedict equation in pounds and inches, converting and flooring metric
     * values first. An unparseable age returns 0. If a conversion or parse fails, weight stays 0
     * and height stays 0 unless weight was already read. Example, male, 150 lb, 68 in, age 35: 66
     * + 934.5 + 863.6 − 238 = 1626.1.
     */
    @SuppressWarnings("deprecation")
    private double calculateBMR() {
        double weightInt, heightInt = 0;
        long ageInt;
        try {
            ageInt = Long.parseLong(age.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
        if (isMetric()) {
            weightInt = 0;
            try {
                weightInt = Math.floor(user
                        .convertWeightFromMetricToUs(profile.getWeight()));
                heightInt = Math.floor(user
                        .convertHeightFromMetricToUSInches(profile.getHeight()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            weightInt = 0;
            try {
                weightInt = Float.parseFloat(profile.getWeight());
                heightInt = Float.parseFloat(profile.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sex branch follows the radio button, so handleFields must have synced the buttons
        // with the profile beforehand.
        if (genderFemale.isChecked())
            return 655 + (4.35 * weightInt) + (4.70 * heightInt)
                    - (4.7 * ageInt);
        else
            return 66 + (6.23 * weightInt) + (12.7 * heightInt)
                    - (6.8 * ageInt);
    }

    /**
     * Finds the factor index from the exercise label's position in exercises, and an unmatched
     * label falls back to 1.2. The result is then rounded. Example: 1626.1 × 1.2 = 1951.32, shown
     * as 1951.
     */
    private void calculateCals() {
        double[] factors = new double[]{1.2, 1.375, 1.55, 1.725, 1.9};

        ArrayList<String> wordList = new ArrayList<String>(Arrays.asList(exercises));
        int index = wordList.indexOf(exerciseLevel.getText().toString());
        index = index == -1 ? 0 : index;
        final int cals = (int) Math.round(calculateBMR() * factors[index]);
        // Callers include the network callback path and UI listeners, so the text update is posted
        // to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DailyCaloricIntakeActivity.this.cals.setText(cals + "");

            }
        });
    }

    /**
     * The wheel always opens on item 0, whatever label is showing. Done writes the selected label
     * and recalculates, and Cancel changes nothing.
     */
    protected void showExerciseLevelWheel() {
        LinearLayout wheelLayout = new LinearLayout(this);
        final WheelView exercisesWheel = new WheelView(this);

        ArrayWheelAdapter<?> adapter = new ArrayWheelAdapter<Object>(
                DailyCaloricIntakeActivity.this, exercises);
        adapter.setItemResource(R.layout.wheel_text_item_left);
        adapter.setItemTextResource(butterknife.R.id.text);
        adapter.setTextSize(16);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

        exercisesWheel.setLayoutParams(params);
        exercisesWheel.setViewAdapter(adapter);
        exercisesWheel.setCurrentItem(0);
        exercisesWheel.setCyclic(false);
        exercisesWheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheelLayout.addView(exercisesWheel);

        AlertDialog wheelDialog = new AlertDialog.Builder(
                DailyCaloricIntakeActivity.this)
                .setView(wheelLayout)
                .setTitle(
                        Engine.getInstance().getLocalizedString("kExerciseLevel", "Exercise Level"))
                .setPositiveButton(
                        Engine.getInstance().getLocalizedString("kTextDone", "Done"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DailyCaloricIntakeActivity.this.exerciseLevel
                                        .setText(DailyCaloricIntakeActivity.this.exercises[exercisesWheel
                                                .getCurrentItem()]);
                                calculateCals();
                            }
                        })
                .setNegativeButton(
                        Engine.getInstance().getLocalizedString("kCancel", "Cancel"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    /**
     * Only the strings "0" and "1" change the gender buttons; null or any other value leaves them
     * untouched.
     */
    protected void handleFields() {
        if (profile.getGender() != null
                && (profile.getGender().equals("0") || profile.getGender()
                .equals("1")))
            switch (Integer.parseInt(profile.getGender())) {
                case 0:
                    genderMale.setChecked(true);
                    genderFemale.setChecked(false);
                    break;
                case 1:
                    genderMale.setChecked(false);
                    genderFemale.setChecked(true);
                    break;
            }
        if (isMetric())
            try {
                weight.setText(profile.getWeight() + " kg");
                // Strips ".0" so a stored "170.0" shows as "170 cm".
                height.setText(profile.getHeight().replace(".0", "") + " cm");
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            try {
                weight.setText(profile.getWeight() + " lbs");
                height.setText(profile.getHeightAsFeetAndInchesWithMask());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects text like 5' 8", split at the apostrophe with the double quote removed. Text without
     * an apostrophe makes the index 1 access throw.
     */
    protected String feetToInches(String feet) {
        String ft = feet.split("'")[0].trim();
        String in = feet.split("'")[1].replace("\"", "").trim();
        return "" + user.inchesConverter(ft, in);

    }

    /**
     * Empty overrides of parent hooks that this screen does not use.
     */
    @Override
    protected void clinicreaded(String arg0) {
    }

    @Override
    protected void permission(String arg0) {
    }

    /**
     * Method triggered from security
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts the engine's timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On resume, registers this activity as the timer context and, when a PIN is set and
        // timeOver is true, opens the engine's start dialog.
        Engine.getInstance().setTimerContext(context);

        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (!Engine.getInstance().timeOver) {
                Engine.getInstance().timeOver = false;
            } else {
                Engine.getInstance().immediateStartDialog(context);

            }
        }

    }
}
