/*
 * Lets the user set the upper systolic and diastolic limits on two number wheels and saves them as
 * text preferences. Each wheel starts at the stored limit, or at the default when none is stored.
 * Save writes both values back and returns RESULT_OK, while Cancel finishes without writing.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Blood pressure settings: the upper systolic and diastolic limits, kept in the "user" preferences
 * under "bpLimitSystolic" and "bpLimitDiastolic" (defaults 140 and 90 mmHg).
 */
public class BpLimitsActivity extends BaseNewView {
    public static final String KEY_SYSTOLIC = "bpLimitSystolic";
    public static final String KEY_DIASTOLIC = "bpLimitDiastolic";
    /**
     * Wheel ranges are inclusive: systolic runs from 90 to 250 and diastolic from 50 to 150, with
     * index 0 at the minimum.
     */
    private static final int SYSTOLIC_MIN = 90, SYSTOLIC_MAX = 250;
    private static final int DIASTOLIC_MIN = 50, DIASTOLIC_MAX = 150;

    WheelView systolicLimit, diastolicLimit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_limits_form);
        Engine engine = Engine.getInstance();
        ((TextView) findViewById(R.id.systolicLimitLabel)).setText(engine.getLocalizedString("kSystolicPlot", "Systolic"));
        ((TextView) findViewById(R.id.diastolicLimitLabel)).setText(engine.getLocalizedString("kDystolicPlot", "Diastolic"));

        systolicLimit = findViewById(R.id.systolicLimit);
        NumericWheelAdapter systolicAdapter = new NumericWheelAdapter(this, SYSTOLIC_MIN, SYSTOLIC_MAX);
        systolicAdapter.setItemResource(R.layout.wheel_text_item);
        systolicAdapter.setItemTextResource(butterknife.R.id.text);
        systolicLimit.setViewAdapter(systolicAdapter);
        // The wheel index is the limit minus the minimum, so the default 140 gives index 50.
        systolicLimit.setCurrentItem(stored(KEY_SYSTOLIC, 140) - SYSTOLIC_MIN);

        diastolicLimit = findViewById(R.id.diastolicLimit);
        NumericWheelAdapter diastolicAdapter = new NumericWheelAdapter(this, DIASTOLIC_MIN, DIASTOLIC_MAX);
        diastolicAdapter.setItemResource(R.layout.wheel_text_item);
        diastolicAdapter.setItemTextResource(butterknife.R.id.text);
        diastolicLimit.setViewAdapter(diastolicAdapter);
        // The default 90 gives index 40.
        diastolicLimit.setCurrentItem(stored(KEY_DIASTOLIC, 90) - DIASTOLIC_MIN);

        title.setText(engine.getLocalizedString("kSettings", "Settings"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(engine.getLocalizedString("kCancel", "Cancel"));
        txtCancel.setOnClickListener(v -> finish());
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(engine.getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> {
            // Converts each index back to a value, so systolic index 50 saves "140"; values are
            // stored as strings.
            storePreferences(KEY_SYSTOLIC, "" + (systolicLimit.getCurrentItem() + SYSTOLIC_MIN));
            storePreferences(KEY_DIASTOLIC, "" + (diastolicLimit.getCurrentItem() + DIASTOLIC_MIN));
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Reads a stored limit; empty or non-numeric text gives the fallback instead.
     */
    private int stored(String key, int fallback) {
        String value = restorePreferences(key);
        try {
            return TextUtils.isEmpty(value) ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }
}
