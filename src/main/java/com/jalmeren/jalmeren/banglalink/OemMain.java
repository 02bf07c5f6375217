package com.jalmeren.jalmeren.banglalink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmeren.jalmeren.activities.SplashActivity;

/**
 * The signed-in entry of the older screens (after sign-in, registration, a password change, the
 * web registration, or "home" from a screen opened by a push). It opens no screen of its own: it
 * hands over to SplashActivity, which loads the stored user's profile and clinic and then opens
 * the provider dashboard, the patient home, the profile completion or the initial assessment (or
 * the onboarding when no user is stored). The first-arrival extras are passed on.
 */
public class OemMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent next = new Intent(this, SplashActivity.class);
        Intent received = getIntent();
        if (received.hasExtra("isFirstTimeIn")) {
            next.putExtra("isFirstTimeIn", received.getBooleanExtra("isFirstTimeIn", true));
        }
        if (received.hasExtra("isFromRegistration")) {
            next.putExtra("isFromRegistration", received.getBooleanExtra("isFromRegistration", true));
        }
        // The screens under this one belong to the flow that ended here.
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next);
        finish();
    }
}
