/*
 * Hosts the vision test screens in one container. On a fresh start it resets the shared two-entry
 * list and shows either the test chooser or, when opened with fromProfile, the result screen with
 * empty arguments.
 */
package com.jalmeren.jalmeren.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.fragment.CTestResultFragment;
import com.jalmeren.jalmeren.fragment.VisualTestChooseFragment;
import com.jalmeren.jalmeren.model.VisionTestModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the vision test fragments. The static list and flag are shared with those fragments and
 * are reset when the activity starts fresh, not on configuration changes.
 */
public class VisualTestActivity extends AppCompatActivity {
    /**
     * Holds exactly two fresh entries after initialise; the fragments share it through this static
     * field.
     */
    public static List<VisionTestModel.VisionTest> visionTestListBoth1;
    /**
     * False only when the activity was opened with the fromProfile extra.
     */
    public static boolean fromHome ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_test);
        // Also re-initialises after a restore when the static list is gone, as happens after the
        // process is recreated.
        if (savedInstanceState == null || visionTestListBoth1 == null)
            initialise();
    }

    private void initialise() {
        visionTestListBoth1=new ArrayList<>();
        visionTestListBoth1.add(new VisionTestModel.VisionTest());
        visionTestListBoth1.add(new VisionTestModel.VisionTest());
        fromHome=true;
        if(getIntent().hasExtra("fromProfile")){
            fromHome=false;
            setFragment(new CTestResultFragment("",""),false);
        }
        if(fromHome)
            setFragment(new VisualTestChooseFragment(true),true);
    }

    void setFragment(Fragment fragment,boolean history){
        // Replaces the container's content without adding to the back stack.
        // commitAllowingStateLoss lets the change go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,fragment).commitAllowingStateLoss();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
