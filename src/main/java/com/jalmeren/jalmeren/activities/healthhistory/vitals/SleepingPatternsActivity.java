/*
 * Lists a user's sleeping-pattern entries (vital type "3") without a chart, with time filtering,
 * adding and an edit mode. Entries are fetched through fetchSleepingPatterns on every resume, on
 * each time-range change, and after the add screen returns RESULT_OK. Every touch on the screen
 * restarts the inactivity timer that the resume check relies on.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.SleepingPatternAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;

import java.util.Calendar;

public class SleepingPatternsActivity extends MainVitalsView {

    static final String TAG = "[Vitals Sleeping Patters]";
    private static int MENU_ADD = 300;
    private static int MENU_FILTER = 400;
    private static int SUBMENU_GRAPH = 1;
    private static int SUBMENU_DATERANGE = 2;
    ServiceHandler serviceHandler;
    Context context;
    private TextView edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState , AddSleepingPatternsActivity.class);
        initials();

        // The edit text opens the action mode and switches row clicks to edit handling, like the
        // menu's edit branch.
        txtEdit.setOnClickListener(view -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });
    }

    private void initials() {

        context = SleepingPatternsActivity.this;
        vitalsList = new VitalListModel.VitalsList();
        serviceHandler = new ServiceHandler(context);
        // Hides the chart and gives the list LinearLayout params with full width and content
        // height.
        chart.setVisibility(View.GONE);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit","Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kSleepHistorys", "Sleeping Pattern"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setOnItemClickListener(null);
        if(actionMode!=null){
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        // When a PIN is set and the inactivity timer has already flagged a timeout, the PIN dialog
        // is shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {

            if (Engine.getInstance().timeOver == true){
                Engine.getInstance().immediateStartDialog(SleepingPatternsActivity.this);
            }
            else {
                Engine.getInstance().timeOver = false;
            }
        }
        fetchSleepingPatterns(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem filter = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
        filter.setIcon(R.drawable.clock2);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The add item has an empty title and shows only its icon.
        MenuItem add = menu.add(0,MENU_ADD,0,"");
        add.setIcon(R.drawable.add2_1);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == MENU_ADD) {
            Intent addSleepingPatternsActivityIntent = new Intent(this, AddSleepingPatternsActivity.class);
            startActivityForResult(addSleepingPatternsActivityIntent, 1);
        }
        else if (item.getItemId() == MENU_FILTER) {
            timeEntry();
        }
        else if(item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEdit", "Edit"))){

            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    private void fetchSleepingPatterns(Calendar startDate) {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listLabel.setVisibility(View.VISIBLE);
            }
        });

        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {

            // When a dependent is selected, that dependent's token replaces the user id on the
            // shared user object for this and later requests.
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }

        // End of the range lies ten years ahead so future entries are included
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);

        // A null start sends no lower bound. The end is ten years ahead plus a further 100000 ms.
        serviceHandler.getVitalList(user.getUserId(), "3", startDate == null ? null : ("" + startDate.getTimeInMillis()), String.valueOf(endDate.getTimeInMillis() + 100000), new DataListener() {
            @Override
            public void onSuccess(Object dataObject) {

                VitalListModel list = (VitalListModel) dataObject;
                if (list.getVitalsList().size() > 0) {

                    SleepingPatternAdapter adapter = new SleepingPatternAdapter(SleepingPatternsActivity.this, R.layout.sleeping_patterns_item, list.getVitalsList());
                    listView.setAdapter(adapter);
                    listLabel.setVisibility(View.GONE);
                } else {
                    // With no entries, the list is emptied and the "no data" label set visible
                    // above stays shown.
                    listView.setAdapter(null);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String dataObject) {

                // On failure, only the loading indicator is dismissed, so rows from an earlier
                // load stay on screen.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads with the current filter start only when the add screen (request code 1) reports
        // success.
        if (requestCode == 1)
            if (resultCode == RESULT_OK) {
                fetchSleepingPatterns(startDateFilterCalendar);
            }
    }

    @Override
    protected void handleTimeRange(Calendar startDate) {
        invalidateOptionsMenu();
        // Rebuilds the menu so the filter title shows the new range, then reloads from that
        // range's start.
        fetchSleepingPatterns(startDate);
    }

    /**
     * Base-class hooks that this screen fills with no action.
     */
    @Override
    protected void clinicreaded(String value) {

    }

    @Override
    protected void permission(String value) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch restarts the inactivity timer before the event is dispatched as usual.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
