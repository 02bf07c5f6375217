/*
 * Lists mood entries for a selectable time range and lets the user add new ones. onResume,
 * handleTimeRange and a successful return from AddEmotionsActivity each call fetchEmotions, which
 * requests type "4" records and fills the list with an EmotionAdapter. The Edit button starts the
 * contextual edit mode, and every touch is first reported to Engine's timer handling.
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
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.EmotionAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;

import java.util.Calendar;

public class EmotionsActivity extends MainVitalsView {

    Context context;
    ServiceHandler serviceHandler;
    static final String TAG = "[Vitals Emotions]";
    private static final int MENU_ADD = 300, MENU_FILTER = 400;
    private TextView edit;

    /**
     * These two overrides do nothing on this screen.
     */
    @Override
    protected void clinicreaded(String clinicName) {

    }

    @Override
    protected void permission(String role) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, AddEmotionsActivity.class);
        initials();
        // The listener enters edit mode and starts the contextual action mode whether or not any
        // entries have loaded.
        txtEdit.setOnClickListener(v -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);

        });



    }

    /**
     * Sets the header to the mood history title, hides the chart and lets the list size to its
     * content.
     */
    private void initials() {
        context = this;
        vitalsList = new VitalListModel.VitalsList();
        serviceHandler = new ServiceHandler(context);
        chart.setVisibility(View.GONE);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kMoodHistory", "Mood History"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setOnItemClickListener(null);
        // Ends an action mode left open before the pause, so the screen resumes outside edit mode.
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        // The lock dialog appears only when a PIN is set and Engine reports the time as over.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        fetchEmotions(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the range filter, titled with the current range label, and an add button whose
        // empty title leaves only its icon.
        MenuItem mi = menu.add(0, MENU_FILTER, 0, timesString[currentIndex]);
        mi.setIcon(R.drawable.clock2);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem mi2 = menu.add(0, MENU_ADD, 0, "");
        mi2.setIcon(R.drawable.add2_1);
        mi2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // Request code 1 ties this launch to the reload in onActivityResult.
            startActivityForResult(new Intent(this, AddEmotionsActivity.class), 1);
        } else if ((item.getItemId() == MENU_FILTER)) {
            timeEntry();
        }else if(item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEdit","Edit"))){
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }
        return false;
    }

    private void fetchEmotions(Calendar cal) {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listLabel.setVisibility(View.VISIBLE);
            }
        });

        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        Calendar endCalendar = Calendar.getInstance();
        // The end bound is ten years ahead plus 100000 ms, so future-dated entries are still
        // included; a null calendar sends a null start value.
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 10);
        serviceHandler.getVitalList(user.getUserId(), "4",
                (cal == null) ? null : ("" + cal.getTimeInMillis()),
                "" + (endCalendar.getTimeInMillis() + 100000),
                new DataListener() {
                    public void onSuccess(Object data) {
                        VitalListModel vitalListModel = (VitalListModel) data;
                        // On an empty result the old adapter is cleared, and the empty label set
                        // before the request stays visible.
                        if (vitalListModel.getVitalsList().size() > 0) {
                            EmotionAdapter adapter = new EmotionAdapter(EmotionsActivity.this, R.layout.emotion_item, vitalListModel.getVitalsList());
                            listView.setAdapter(adapter);
                            listLabel.setVisibility(View.GONE);
                        } else
                            listView.setAdapter(null);
                        dismissLoading();

                    }

                    // A failure only hides the indicator and leaves the previous rows and label as
                    // they were.
                    public void onFailure(String message) {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the add screen reloads; a cancelled one keeps the current
        // list.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            fetchEmotions(startDateFilterCalendar);
        }
    }

    @Override
    protected void handleTimeRange(Calendar cal) {
        invalidateOptionsMenu();
        fetchEmotions(cal);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to Engine's timer handling before normal dispatch, whatever view
        // it lands on.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
