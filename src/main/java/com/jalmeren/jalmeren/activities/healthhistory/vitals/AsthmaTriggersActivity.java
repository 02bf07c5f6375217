/*
 * Lists asthma trigger records for the current user, or the selected dependent, within a chosen
 * time range, using the list and action-mode machinery inherited from MainVitalsView. onResume
 * leaves edit mode and reloads through fetchAsthmaTriggers. That method asks ServiceHandler for
 * vitals of type "5" from the filter start to just after the current time. The add menu item opens
 * AddAsthmaTriggersActivity for a result, and a RESULT_OK reply triggers a reload. Choosing a new
 * time range rebuilds the menu, so the filter title updates, and reloads the list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.AsthmaTriggersAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;

import java.util.Calendar;

public class AsthmaTriggersActivity extends MainVitalsView {
    /**
     * Menu item ids created in onCreateOptionsMenu and checked in onOptionsItemSelected.
     */
    private static final int MENU_ADD = 300;
    private static final int MENU_FILTER = 400;
    private TextView edit;
    Context context;
    ServiceHandler serviceHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, AddAsthmaTriggersActivity.class);
        initials();
        // Edit sets the editMode flag, starts the custom action mode and passes the flag on to
        // setItemClickListener.
        txtEdit.setOnClickListener((View v) ->{
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });

    }

    private void initials() {
        context = this;
        vitalsList = new VitalListModel.VitalsList();
        serviceHandler = new ServiceHandler(context);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kAsthmaHistory", "Asthma History"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        // The list spans the full width and wraps its height, since the chart is hidden.
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layParams);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen clears item clicks and closes any open action mode, so the
        // list is out of edit mode before the reload.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        fetchAsthmaTriggers(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter item's title is the current time-range label; handleTimeRange invalidates the
        // menu so it is rebuilt with the new label.
        MenuItem item = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
        item.setIcon(R.drawable.clock2);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem item1 = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "");
        item1.setIcon(R.drawable.add2_1);
        item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            Intent i = new Intent(AsthmaTriggersActivity.this, AddAsthmaTriggersActivity.class);
            startActivityForResult(i, 1);
        } else if (item.getItemId() == MENU_FILTER) {
            timeEntry();
        }  else if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEdit", "Edit"))) {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }
        // Returns false in every case, including after handling an item itself.
        return false;
    }


    private void fetchAsthmaTriggers(Calendar startDateFilterCalendar) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        runOnUiThread(() -> {
            listLabel.setVisibility(View.VISIBLE);
        });
        // For a selected dependent, the shared user id is replaced by the dependent token, so the
        // list shows that dependent's records.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());

        Calendar cal = Calendar.getInstance();
        // A null filter start is sent as null. The end bound is now plus 100000 ms, so records
        // stamped up to 100 seconds after the request are included.
        serviceHandler.getVitalList(user.getUserId(), "5", startDateFilterCalendar == null ? null : startDateFilterCalendar.getTimeInMillis() + "", (cal.getTimeInMillis() + 100000) + "", new DataListener() {
            @Override
            public void onSuccess(Object data) {
                VitalListModel vitalListModel = (VitalListModel) data;
                // An empty result clears the adapter and leaves listLabel visible, as set above; a
                // non-empty result hides it.
                if (vitalListModel.getVitalsList().size() > 0) {
                    AsthmaTriggersAdapter adapter = new AsthmaTriggersAdapter(AsthmaTriggersActivity.this, R.layout.asthma_triggers_item, vitalListModel.getVitalsList());
                    listView.setAdapter(adapter);
                    listLabel.setVisibility(View.GONE);
                } else {
                    listView.setAdapter(null);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads; a cancelled add leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                dismissLoading();
                fetchAsthmaTriggers(startDateFilterCalendar);
            }
        }
    }

    @Override
    protected void handleTimeRange(Calendar startDateCalendar) {
        // Invalidating first makes onCreateOptionsMenu run again, so the filter title shows the
        // newly chosen range.
        invalidateOptionsMenu();
        fetchAsthmaTriggers(startDateCalendar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
