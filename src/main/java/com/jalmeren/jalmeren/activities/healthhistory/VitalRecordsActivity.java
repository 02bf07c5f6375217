/*
 * Lists the records of one vital type for the current user, or for the selected dependent when one
 * has a token, fetched from the service and sorted newest first into the adapter the subclass
 * builds. The add button and row taps open the subclass's add screen: new, read-only or for
 * editing. Edit mode is an action mode in which a tap selects a row and offers Delete and Edit.
 * onResume ends any open action mode, runs the PIN timeout check and reloads. A save from the add
 * screen and a successful delete both reload the list as well.
 */
package com.jalmeren.jalmeren.activities.healthhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * An older health-record list of one vital type: the list, add, and edit or delete in edit mode.
 * Its subclasses name the type, the titles, the add screen and the list's adapter.
 */
public abstract class VitalRecordsActivity extends BaseNewView {
    /**
     * Type id sent to getVitalList as the filter for this screen's records.
     */
    private final String vitalType;
    /**
     * Activity started for adding, viewing and editing a record.
     */
    private final Class<?> addClass;
    /**
     * Localization key and default text of the list's, the read-only record's and the edited record's
     * titles.
     */
    private final String[] titles;
    /**
     * Record selected by the last tap in edit mode. It is null until a tap and again after a
     * delete, and edit and delete do nothing while it is null.
     */
    private VitalListModel.VitalsList vitalsList;
    private boolean editMode = false;
    /**
     * Action mode opened by startEditMode; onResume finishes it whenever it is set.
     */
    private ActionMode mMode;
    Context context;
    ServiceHandler serviceHandler;
    ListView historyList;
    TextView listLabel;

    /**
     * titles holds three key and default pairs in the order list, view, edit, as title(which)
     * reads them.
     */
    protected VitalRecordsActivity(String vitalType, Class<?> addClass, String... titles) {
        this.vitalType = vitalType;
        this.addClass = addClass;
        this.titles = titles;
    }

    /** The list's adapter for the records, newest first. */
    protected abstract ListAdapter listAdapter(List<VitalListModel.VitalsList> records);

    /**
     * which is 0 for the list title, 1 for viewing and 2 for editing; for example, which 1 reads
     * titles[2] as the key and titles[3] as the default.
     */
    private String title(int which) {
        return Engine.getInstance().getLocalizedString(titles[2 * which], titles[2 * which + 1]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        historyList = findViewById(R.id.list);
        listLabel = findViewById(R.id.listLabel);
        listLabel.setText(Engine.getInstance().getLocalizedString("kTapToAddNewRecords", "Tap (+) to add new records."));
        context = this;
        serviceHandler = new ServiceHandler(context);
        title.setText(title(0));
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
        img1.setColorFilter(ContextCompat.getColor(context, R.color.white));
        // Request code 1 makes onActivityResult reload the list after a successful save.
        img1.setOnClickListener(v -> startActivityForResult(new Intent(this, addClass), 1));
        txtEdit.setVisibility(View.VISIBLE);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setOnClickListener(v -> startEditMode());
        // Starts outside edit mode, so a tap opens a record read-only.
        setViewClickListener();
    }

    /**
     * Outside edit mode a tap opens the record read-only.
     */
    private void setViewClickListener() {
        historyList.setOnItemClickListener((parent, view, position, id) -> {
            VitalListModel.VitalsList vital = (VitalListModel.VitalsList) historyList.getItemAtPosition(position);
            Intent intent = new Intent(this, addClass);
            // The record travels as JSON in "vitalEdit"; the presence of the "show" extra asks for
            // read-only. Request 2 triggers no reload in onActivityResult.
            intent.putExtra("vitalEdit", new Gson().toJson(vital));
            intent.putExtra("show", "");
            intent.putExtra("title", title(1));
            startActivityForResult(intent, 2);
        });
    }

    private void startEditMode() {
        editMode = true;
        mMode = startActionMode(new CustomActionMode(this) {
            @Override
            protected void edit() {
                // Nothing has been tapped yet in this edit session.
                if (vitalsList == null)
                    return;
                Intent intent = new Intent(context, addClass);
                intent.putExtra("vitalEdit", new Gson().toJson(vitalsList));
                intent.putExtra("title", title(2));
                // Request 1, so a successful update reloads the list.
                startActivityForResult(intent, 1);
            }

            @Override
            protected void delete() {
                if (vitalsList != null)
                    deleteRecord(vitalsList.getVitalID());
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Leaving edit mode clears the highlight and restores read-only taps.
                editMode = false;
                clearList(historyList);
                setViewClickListener();
            }
        });
        // In edit mode a tap only highlights one row and remembers its record.
        historyList.setOnItemClickListener((parent, v, position, id) -> {
            clearList(historyList);
            v.setSelected(true);
            v.setBackgroundColor(Color.rgb(102, 204, 255));
            vitalsList = (VitalListModel.VitalsList) historyList.getItemAtPosition(position);
            // Items 2 and 3 are removed before they are added again, so repeated taps leave one
            // Delete and one Edit, not duplicates.
            mMode.getMenu().removeItem(2);
            mMode.getMenu().removeItem(3);
            mMode.getMenu().add(Menu.FIRST, 2, Menu.FIRST, Engine.getInstance().getLocalizedString("kDelete", "Delete"))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mMode.getMenu().add(Menu.FIRST, 3, Menu.FIRST, Engine.getInstance().getLocalizedString("kEdit", "Edit"))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen, or the reload after a delete, closes edit mode.
        if (mMode != null) {
            mMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        // The PIN dialog shows only when a PIN is set and Engine reports timeOver.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
        // Reloads on every resume, including the first one after onCreate.
        fetch();
    }

    /**
     * Overwrites the user's id with the dependent's token when one is set, so requests act for
     * that dependent.
     */
    private String ownerId() {
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        return user.getUserId();
    }

    private void fetch() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        Calendar end = Calendar.getInstance();
        // All records: from time 0 to ten years ahead.
        end.add(Calendar.YEAR, 10);
        serviceHandler.getVitalList(ownerId(), vitalType, "0", String.valueOf(end.getTimeInMillis()), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                VitalListModel model = (VitalListModel) data;
                // A null or empty list clears the adapter and shows the "Tap (+)" hint instead.
                if (model != null && model.getVitalsList() != null && model.getVitalsList().size() > 0) {
                    // Newest first.
                    Collections.sort(model.getVitalsList(), (a, b) -> b.getVitalDateFormat().compareTo(a.getVitalDateFormat()));
                    historyList.setAdapter(listAdapter(model.getVitalsList()));
                    listLabel.setVisibility(View.GONE);
                } else {
                    historyList.setAdapter(null);
                    listLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the list already shown stays as it is.
                dismissLoading();
            }
        });
    }

    private void deleteRecord(Integer vitalId) {
        showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
        // The delete request carries only the owner id and the record id.
        VitalListModel.VitalsList request = new VitalListModel.VitalsList();
        request.setUserID(ownerId());
        request.setVitalID(vitalId);
        serviceHandler.deleteVitalList(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Drops the deleted record so a later Edit or Delete cannot use it.
                vitalsList = null;
                // Closes the action mode and reloads.
                onResume();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 (add or edit) with RESULT_OK reloads here.
        if (requestCode == 1 && resultCode == RESULT_OK)
            fetch();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
