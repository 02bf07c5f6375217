package com.jalmeren.jalmeren.activities.twilio;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Phone (PSTN) call to a patient through Twilio Voice. It hosts the twilio navigation graph: the
 * number screen (TwilioNumberCollectorFragment, prefilled from the "profileData" profile) and the
 * call screen (TwilioCallFragment), which dials, and on hang-up returns the call's length in
 * seconds ("count") and the "needToUpdateUnCounter" flag as this activity's result.
 */
public class TwilioCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twilio_call);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing rings once the call screen is gone.
        SoundPoolManager.getInstance(this).stopRinging();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }
}
