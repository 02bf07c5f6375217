/*
 * Hosts the lab result screens in a navigation host fragment and picks the graph's start screen
 * from the launching intent's extras. A visit-summary launch opens the available tests screen and
 * forwards patientId as an argument. A home launch opens the address info screen, and any other
 * launch opens the order test list. openWebView shows a document link inside WebViewActivity
 * through an embedded document viewer URL.
 */
package com.jalmeren.jalmeren.views.healthhistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.oem.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LaboratoryResultActivity extends AppCompatActivity {
    Context context;
    Activity activity;
    NavOptions navOptions;
    NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_result);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.lab_result_fragment);
        NavController navController = navHostFragment.getNavController();
        NavInflater navInflater = navController.getNavInflater();
        NavGraph graph = navInflater.inflate(R.navigation.laboratory_result_nav_graph);
        Bundle bundle = new Bundle();
        // Checks run in order, so an intent with both fromVisitSummary and fromHome goes to the
        // available tests screen.
        if(getIntent().hasExtra("fromVisitSummary")){

            graph.setStartDestination(R.id.labResultAvailableTestFragment);
            bundle.putString("patientId", getIntent().getStringExtra("patientId"));
        }else if(getIntent().hasExtra("fromHome")){
            graph.setStartDestination(R.id.labAddressInfoFragment);
        }else{
            graph.setStartDestination(R.id.labOrderTestListFragment);
        }
        // Only the visit-summary branch fills the bundle; the other start destinations get an
        // empty argument bundle.
        navController.setGraph(graph,bundle);
        initials();
    }

    public void openWebView(String AppLink, String title, boolean zoom) {

        try {
            // Encoding lets the link's own ?, & and / characters travel as the value of the
            // viewer's url parameter instead of breaking its query string.
            AppLink = URLEncoder.encode(AppLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (AppLink != null) {
            AppLink = "https://docs.google.com/gview?embedded=true&url=" + AppLink;
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Requisition");
            intent.putExtra("isBackBtnEnabled", true);
            intent.putExtra("pageZoom", true);
            intent.putExtra("url", AppLink);
            intent.putExtra("showtitle", true);
            startActivity(intent);
        }
    }

    private void initials(){
        // Both fields refer to this activity.
        context = this;
        activity = this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
