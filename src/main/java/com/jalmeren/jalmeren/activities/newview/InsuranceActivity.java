/*
 * Hosts the insurance screens in a Navigation graph that is inflated in code and starts at
 * newInsurance, and keeps public fields that anything holding this activity can read or set.
 * Touches and onResume feed Engine's timeout handling, and Back walks the navigation stack before
 * returning to NewProfileActivity.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

public class InsuranceActivity extends AppCompatActivity {

    Context context;
    NavHostFragment navHostFragment;
    NavController navController;
    NavGraph navGraph;
    NavInflater navInflater;
    /**
     * Public shared state; this class never sets the two models, forEdit or fromAssessment itself.
     */
    public InsuranceDetailsModel insuranceDetailsModel, insuranceOwnData;
    public boolean forEdit = false, fromHome = false, fromAssessment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        initial();
        onClick();
    }

    private void initial() {
        context = InsuranceActivity.this;
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.insurance_nav_fragment);
        navController = navHostFragment.getNavController();
        navInflater = navController.getNavInflater();
        navGraph = navInflater.inflate(R.navigation.insurance_nav);
        // The start destination is set on the graph before setGraph, so navigation opens at
        // newInsurance whatever the XML declares.
        navGraph.setStartDestination(R.id.newInsurance);
        navController.setGraph(navGraph);
        // Only the presence of the "home" extra matters, not its value.
        if (getIntent().hasExtra("home")) {
            fromHome = true;
        }
    }

    private void onClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch event, moves included, before the views receive it.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The timeout check applies only when Engine holds a non-empty security PIN; in that case
        // a set timeOver flag opens Engine's dialog on resume.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // popBackStack returns false when no fragment is left to pop, and that is the only case
        // that leaves this activity.
        boolean isPopupBack = navController.popBackStack();

        if (!isPopupBack) {
            Intent intent;
            intent = new Intent(InsuranceActivity.this, NewProfileActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing NewProfileActivity in the task and
            // closes anything above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();

        }
    }
}
