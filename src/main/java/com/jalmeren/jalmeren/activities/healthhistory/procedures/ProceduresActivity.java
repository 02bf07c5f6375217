/*
 * Lists procedure records, vital type 11, for the current user or selected dependent. Every
 * onResume fetches them from ServiceHandler over a range from 0 to ten years ahead and shows them
 * in reversed order. The add icon opens AddProceduresActivity. Edit starts an action mode: tapping
 * a row then highlights it, stores it as vitalsList and adds Delete and Edit actions. Edit reopens
 * the add screen with that row as JSON, and delete removes it through the service and refreshes.
 * The editMode flag is shared by the action mode, the row click listener and the fetch callback,
 * which leaves the adapter alone while editing.
 */
package com.jalmeren.jalmeren.activities.healthhistory.procedures;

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
import android.widget.AdapterView;

import androidx.core.content.res.ResourcesCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.procedures.ProceduresAdapter;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.procedures.ProceduresView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;

public class ProceduresActivity extends ProceduresView {

    /**
     * The row picked in edit mode; deleteProcedure replaces it with a request holding only the
     * user id and vital id.
     */
    private VitalListModel.VitalsList vitalsList;
    /**
     * True while the action mode is active.
     */
    private Boolean editMode;
    private static final int MENU_ADD = Menu.FIRST + 299;
    String edit, delete;
    Context context;
    /**
     * The running action mode; its menu is rebuilt on each row tap and onResume finishes it.
     */
    private ActionMode mMode;
    ServiceHandler serviceHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initials();
        setDefaultClickListener();
    }
    private void initials()
    {

        editMode=false;
        vitalsList=new VitalListModel.VitalsList();
        context=this;
        serviceHandler =new ServiceHandler(context);
        edit = Engine.getInstance().getLocalizedString("kTextEdit","Edit");
        delete = Engine.getInstance().getLocalizedString("kTextDelete","Delete");
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.add1_1, null));
        txtEdit.setText(edit);
        txtEdit.setVisibility(View.VISIBLE);
        title.setText(Engine.getInstance().getLocalizedString("kMedicalProcedures","Medical Procedures"));

        onClick();
    }

    private void onClick()
    {

        img1.setOnClickListener((v) -> {
            Intent intent = new Intent(ProceduresActivity.this, AddProceduresActivity.class);
            // Request 1; onActivityResult refetches when it returns RESULT_OK.
            startActivityForResult(intent, 1);
        });
        txtEdit.setOnClickListener((v -> {
            editMode = true;
            mMode = startActionMode(new CustomActionMode(ProceduresActivity.this) {

                @Override
                protected void edit() {
                    Intent intent = new Intent(ProceduresActivity.this, AddProceduresActivity.class);
                    intent.putExtra("vitalEdit", new Gson().toJson(vitalsList).toString());
                    intent.putExtra("title",Engine.getInstance().getLocalizedString("kEditProcedure","Edit Procedure"));
                    // Request 2 is not checked in onActivityResult, but returning runs onResume,
                    // which refetches and ends the action mode.
                    startActivityForResult(intent, 2);
                }

                @Override
                protected void delete() {
                    editMode = false;
                    // Passes the user id and the selected row's vital id.
                    deleteProcedure(user.getUserId(),vitalsList.getVitalID());
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    editMode = false;
                    setItemClickListener(editMode);
                    // Clears the row highlight left from selection.
                    clearList(proceduresList);

                }

            });

            // The listener receives the current value (true here), not the field, so
            // onDestroyActionMode installs a new one with false.
            setItemClickListener(editMode);
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including a return from the add and edit screens.
        fetchProcedures();
        Engine.getInstance().setTimerContext(context);
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if(Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }

        }
        // Any open action mode ends when the screen resumes, and editMode goes back to false.
        if (mMode != null)
        {
            mMode.finish();
            editMode=false;
        }


    }
    private void deleteProcedure(String id,Integer VitalID)
    {
        showLoading(Engine.getInstance().getLocalizedString("kTextDeleting","Deleting..."));
        vitalsList=new VitalListModel.VitalsList();
        vitalsList.setUserID(id);
        vitalsList.setVitalID(VitalID);
        serviceHandler.deleteVitalList(vitalsList, new DataListener()  {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                // Calling onResume directly both refetches the list and ends the action mode.
                onResume();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }
    private void fetchProcedures()
    {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        Calendar futureDate= Calendar.getInstance();
        // The query ends ten years from now plus 100000 ms, and "0" is the start, so future-dated
        // records are included.
        futureDate.set(Calendar.YEAR,futureDate.get(Calendar.YEAR)+10);

        if(Engine.getInstance().currentDependentData!=null && Engine.getInstance().currentDependentData.getToken()!=null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        // Type "11" matches the id AddProceduresActivity saves with.
        serviceHandler.getVitalList(user.getUserId(),"11","0",String.valueOf(futureDate.getTimeInMillis()+100000), new DataListener()  {
            @Override
            public void onSuccess(Object object) {
                VitalListModel vitalListModel=(VitalListModel) object;
                dismissLoading();
                // While editing, the adapter is not replaced, so the current selection stays
                // visible.
                if(!editMode)
                {
                    // Reverses the server's order in place before it reaches the adapter.
                    Collections.reverse(vitalListModel.getVitalsList());
                    ProceduresAdapter adapter = new ProceduresAdapter(ProceduresActivity.this, R.layout.procedures_item, vitalListModel.getVitalsList());
                    proceduresList.setAdapter(adapter);
                    // Hidden once any result arrives, even an empty list.
                    listLabel.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK)
            fetchProcedures();

    }

    private void setItemClickListener(final Boolean editMode) {
        // Drops the earlier listener before the new one is installed.
        proceduresList.setOnItemClickListener(null);
        proceduresList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                if (editMode) {
                    clearList(proceduresList);
                    v.setSelected(true);
                    v.setBackgroundColor(Color.rgb(102, 204, 255));
                    vitalsList = (VitalListModel.VitalsList) proceduresList.getItemAtPosition(position);
                    // Removes ids 1 to 3, then re-adds Delete (2) and Edit (3), so repeated taps
                    // do not pile up duplicate actions.
                    mMode.getMenu().removeItem(1);
                    mMode.getMenu().removeItem(2);
                    mMode.getMenu().removeItem(3);

                    mMode.getMenu().add(Menu.FIRST, 2 ,Menu.FIRST, delete)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    mMode.getMenu().add(Menu.FIRST, 3, Menu.FIRST, edit)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                } else {
                    // Outside edit mode, taps restore the base view's default row handling.
                    setDefaultClickListener();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch restarts the Engine inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empty implementations of hooks the base view requires.
     */
    @Override
    protected void clinicreaded(String s) {}

    @Override
    protected void permission(String s) {}
}
