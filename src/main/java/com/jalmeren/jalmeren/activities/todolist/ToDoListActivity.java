/*
 * Shows one day's to-do list of medication reminders, split into scheduled and completed actions,
 * for the signed-in user. onResume and every date change start two requests: reminders through
 * ReminderController and the day's action statuses through ActionStatusController. Each result
 * comes back through batchLoaded, and fillList builds the adapter only after both loaded flags are
 * true, then clears them. The bottom action bar moves the displayed day held in cal. The more
 * dialog completes or undoes every listed action, and callback counters trigger a refetch once
 * every request has answered. Row clicks from the adapter come back through onClicked and are
 * posted as a vital record.
 */
package com.jalmeren.jalmeren.activities.todolist;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.rentevia.jalmeren.api.controllers.ActionStatusController;
import br.com.rentevia.jalmeren.api.controllers.ReminderController;
import br.com.rentevia.jalmeren.api.models.ActionStatus;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.ActionStatusListener;

import com.dmobile.pulltorefresh.PullRefreshContainerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.medications.SelectMedicationActivity;
import com.jalmeren.jalmeren.activities.reminders.RemindersSetupActivity;
import com.jalmeren.jalmeren.adapters.todolist.TodoListAdapter;
import com.jalmeren.jalmeren.db.reminders.ReminderSchema;
import com.jalmeren.jalmeren.interfaces.RecyclerClick1;
import com.jalmeren.jalmeren.newModel.ReminderOffSetColor;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.services.CalendarService;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.todolist.ToDoListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToDoListActivity extends ToDoListView implements ActionStatusListener, RecyclerClick1 {

    private static final String TAG = "[ToDoList]";

    /**
     * Sent with the as-needed medication picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_AS_NEEDED_MEDICATION = 100;

    /**
     * Action statuses returned for the window of cal's day. fillList filters this list in place,
     * and the more dialog iterates it; entries are always cast to ActionStatus.
     */
    private ArrayList<RestfulResource> completedActions;

    /**
     * Actions expanded from the reminder batch for cal's date. Each fetch replaces this list with
     * a new one, and the more dialog iterates it.
     */
    private ArrayList<RestfulResource> scheduledActions;

    /**
     * Set by batchLoaded when the reminder batch arrives. fillList needs both flags true and
     * resets both after building, so each refresh waits for a fresh pair of responses.
     */
    private boolean scheduledActionsLoaded = false;

    private boolean completedActionsLoaded = false;

    /**
     * The day being displayed. It is replaced by Today and by date entry, and shifted by the minor
     * and major buttons. It drives the reminder expansion, the status time window and the adapter.
     */
    public Calendar cal;

    private TextView todayActionBar, minorActionBar, dateActionBar, majorActionBar, moreActionBar,remindersBar;
    Context context;


    /**
     * Number of complete-all requests still awaiting their completed callback; the refetch waits
     * until it reaches zero.
     */
    public int reloadCompletedCount;

    /**
     * Number of undo requests still awaiting their removed callback; the refetch waits until it
     * reaches zero.
     */
    public int reloadRemovedCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = this.user.getUserId();
        context = this;
        // With no user id the main screen is opened and this one finished. finish() does not end
        // this method, so the setup below still runs.
        if (userId.equalsIgnoreCase("")) {
            Intent intent = new Intent(this, OemMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            this.finish();
        }
        Bundle extras = getIntent().getExtras();

        if(extras != null) {

            // A positive schedule_id extra cancels that schedule's notification through
            // CalendarService; the default 0 skips it.
            int scheduleId = extras.getInt("schedule_id", 0);

            if (scheduleId > 0)
                CalendarService.cancelNotification(scheduleId, this);

        }

        // Both lists must exist before any callback or the more dialog can read them.
        this.scheduledActions = new ArrayList<RestfulResource>();
        this.completedActions = new ArrayList<RestfulResource>();


    /* Set Action Bar and Button */
        ActionBar actionBar = this.getActionBar();

        actionBar.setCustomView(R.layout.todo_actionbar_top);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);

        TextView actionTitle = (TextView)actionBar.getCustomView().findViewById(R.id.toDoList_label);
        actionTitle.setText(this.kTitleToDoList);
        // The list starts on the current day and time.
        this.cal  = Calendar.getInstance();

    /* Pull to Refresh */
        mContainerView.setOnChangeStateListener(new com.dmobile.pulltorefresh.PullRefreshContainerView.OnChangeStateListener() {
            public void onChangeState(PullRefreshContainerView view, int state) {
                // The states map to three labels: 0 and 1 show the pull text, 2 shows the release
                // text and 3 starts loading.
                switch (state) {
                    case 0:
                    case 1:
                        mRefreshHeader.setText(kMsgPullToRefresh);
                        break;
                    case 2:
                        mRefreshHeader.setText(kMsgReleaseToRefresh);
                        break;
                    case 3:
                        {
                            mRefreshHeader.setText(kMsgLoading);
                            // Cleared so that stale flags cannot let fillList build from a
                            // half-finished load.
                            scheduledActionsLoaded = false;
                            completedActionsLoaded = false;

                            (new Handler()).postDelayed(() -> {
                                runOnUiThread(() -> {
                                    mContainerView.completeRefresh();
                                    fetchTodo(true);
                                });
                            }, 5 * 1000);
                        }
                        break;
                }
            }
        });

        this.todoList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                // fillList always puts the setup-reminder header first and the medications cell
                // second, which matches position 1.
                if (position == 1) { // As Needed Row
                    Intent i = new Intent(ToDoListActivity.this, SelectMedicationActivity.class);
                    i.putExtra("as_needed", true);
                    // Only the day of the month of cal is passed to the picker.
                    i.putExtra("current_day", cal.get(Calendar.DATE));
                    startActivityForResult(i, REQUEST_CODE_SELECT_AS_NEEDED_MEDICATION);
                }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset before fetchTodoFirstTime so the adapter is rebuilt only from the responses of
        // this resume.
        this.scheduledActionsLoaded = false;
        this.completedActionsLoaded = false;

    /* Offline Touch Point > Open - Todo List */
        Engine.getInstance().setTimerContext(context);
        // When a security PIN is set and the Engine timer reports timeOver, its start dialog is
        // shown at once.
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }

        this.fetchTodoFirstTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onResume runs after this callback, and its fetch rebuilds the scheduled list anyway.
        if (requestCode == REQUEST_CODE_SELECT_AS_NEEDED_MEDICATION && resultCode == RESULT_OK) {
            data.getStringExtra("reminder_actions");
            this.scheduledActions = new ArrayList<RestfulResource>();
        }
    }

    /**
     * Starts both requests and shows the loading message. fillList dismisses the loader once both
     * lists have arrived.
     */
    private void fetchTodoFirstTime() {
        this.fetchReminders();
        this.fetchCompletedActions();

        this.showLoading(kLoaderLoadingActions);
    }

    /**
     * Callbacks that follow batch updates pass false, so the loader already on screen stays until
     * fillList dismisses it.
     */
    private void fetchTodo(Boolean showLoader) {
        this.fetchReminders();
        this.fetchCompletedActions();

        if (showLoader) {
            this.showLoading(kLoaderUpdating);
        }
    }

    /**
     * Starts an asynchronous reminder request with action 2. The result reaches batchLoaded with
     * the requested Reminder as batchResource.
     */
    private void fetchReminders() {
        this.scheduledActions = new ArrayList<RestfulResource>();
        this.scheduledActionsLoaded = false;

        Reminder requestedReminder = new Reminder();
        requestedReminder.setUser(this.user);
        requestedReminder.addResourceListener(this);

        ReminderController ReminderController = new ReminderController();
        ReminderController.setAction(2);
        ReminderController.setReminder(requestedReminder);
        ReminderController.start();
    }

    /**
     * Requests action statuses with action 1, filtered to the window of cal's day; the result
     * reaches batchLoaded as an ActionStatus batch.
     */
    private void fetchCompletedActions() {
        this.completedActions = new ArrayList<RestfulResource>();
        this.completedActionsLoaded = false;

        ActionStatus requestedActionStatus = new ActionStatus();
        requestedActionStatus.setUser(this.user);
        requestedActionStatus.addResourceListener(this);

    /* Get Start and End Timestamp */
        Calendar calendar = (Calendar)this.cal.clone();
        calendar.setTime(this.cal.getTime());

        // HOUR with AM_PM and HOUR_OF_DAY are given the same hour, so the result is midnight
        // whichever field Calendar resolves with. The end bound below does the same with 11 PM and
        // 23.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        // The zone offset is added, so the value is the local wall-clock time read as UTC. In
        // UTC+2, 00:00:01 local is 22:00:01 UTC of the day before; adding 2 hours gives 00:00:01
        // UTC of the shown date.
        long startTimeStamp = calendar.getTimeInMillis()+calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        requestedActionStatus.setStartDateFilter("" +startTimeStamp);

        Calendar calendar1 = (Calendar)this.cal.clone();
        calendar1.setTime(this.cal.getTime());
        calendar1.set(Calendar.HOUR, 11);
        calendar1.set(Calendar.HOUR_OF_DAY, 23);
        calendar1.set(Calendar.MINUTE, 59);
        calendar1.set(Calendar.SECOND, 59);
        calendar1.set(Calendar.MILLISECOND, 59);
        calendar1.set(Calendar.AM_PM, Calendar.PM);
        // The end bound is computed the same way at 23:59:59 local, so the filter covers cal's
        // calendar day.
        long endTimeStamp = calendar1.getTimeInMillis()+calendar1.getTimeZone().getOffset(calendar1.getTimeInMillis());
        requestedActionStatus.setEndDateFilter("" +endTimeStamp);

        ActionStatusController actionStatusController = new ActionStatusController();
        actionStatusController.setActionStatus(requestedActionStatus);
        actionStatusController.setAction(1);
        actionStatusController.start();
    }

    /**
     * Callbacks may arrive off the main thread, so all list and view work is moved onto the UI
     * thread. Each batch sets its own flag, then fillList decides whether both are ready.
     */
    public void batchLoaded(final RestfulResource batchResource, final ArrayList<RestfulResource> arrayList) {
        runOnUiThread(new Runnable() {
            public void run() {

                if (batchResource instanceof Reminder) {

                    // An empty batch keeps the fresh empty list that fetchReminders made. A
                    // non-empty one is expanded into per-time actions for cal's date by the
                    // Reminder object.
                    if (arrayList.size() > 0) {
                        scheduledActions.clear();
                        scheduledActions.addAll(((Reminder)batchResource).getAsActionListByDateTime(ToDoListActivity.this.cal));
                    }

                    // The local reminder table is updated even when the batch is empty.
                    ReminderSchema.updateDbReminders(arrayList);

                    scheduledActionsLoaded = true;
                }

                if (batchResource instanceof ActionStatus) {
                    if (arrayList.size() > 0) {
                        completedActions.clear();
                        completedActions.addAll(arrayList);
                    }

                    completedActionsLoaded = true;
                }

                // Names must be copied onto completed actions before fillList runs, because
                // removeCompletedReminders drops completed actions whose name is still empty.
                setCompletedActionNames();
                fillList();

            }
        });
    }

    /**
     * Works in place on both lists. A scheduled action is removed when a completed action has the
     * same action id and the same time string, ignoring case. It is also removed when its action
     * time is earlier than its reminder's creation time, so time 1000 with creation 2000 is
     * dropped.
     */
    private void removeCompletedReminders(ArrayList<RestfulResource> sheduledActions, ArrayList<RestfulResource> completedActions) {
        ArrayList<RestfulResource> arrayList;

        if (sheduledActions.size() > 0) {
            arrayList = new ArrayList<RestfulResource>();
            for (int i = 0; i < sheduledActions.size(); ++i) {
                ActionStatus scheduledAction = (ActionStatus)sheduledActions.get(i);

                for (int j = 0; j < completedActions.size(); ++j) {
                    ActionStatus completedAction = (ActionStatus)completedActions.get(j);

                    if (scheduledAction.getActionId().equalsIgnoreCase(completedAction.getActionId()) && scheduledAction.getActionTimeWithTimezone().equalsIgnoreCase(completedAction.getActionTime())) {
                        arrayList.add(sheduledActions.get(i));
                    }
                }

                // If either timestamp cannot be parsed, the action is kept.
                try {
                    long actionDate = Long.parseLong(scheduledAction.getActionTimeWithTimezone());
                    long issueDate = Long.parseLong(scheduledAction.getReminderCreatedAtWithTimezone());

                    if(actionDate < issueDate) {
                        arrayList.add(sheduledActions.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (arrayList.size() > 0) {
                // removeAll also copes with an action added twice, for example one that both
                // matched a completion and predates its reminder.
                sheduledActions.removeAll(arrayList);
            }
        }

        // Completed actions left without a name by setCompletedActionNames are removed.
        if (completedActions.size() > 0) {
            arrayList = new ArrayList<RestfulResource>();

            for (int i = 0; i < completedActions.size(); ++i) {
                if (((ActionStatus)completedActions.get(i)).getName().equalsIgnoreCase("")) {
                    arrayList.add(completedActions.get(i));
                }
            }

            if (arrayList.size() > 0) {
                completedActions.removeAll(arrayList);
            }
        }
    }

    /**
     * The setup-reminder header and the medications cell are always added. The scheduled and
     * completed sections and the adapter are built only when both loads have finished. Otherwise
     * the method returns without touching the view.
     */
    private void fillList() {
        ArrayList<RestfulResource> actionStatusArrayList = new ArrayList<RestfulResource>();

    /* SetUp Reminder Cell */
        ActionStatus setUpReminderActionStatus = new ActionStatus();
        setUpReminderActionStatus.setHeader(true);
        setUpReminderActionStatus.setName(this.kTextSetupReminder);
        actionStatusArrayList.add(setUpReminderActionStatus);

    /* Add Medication Cell */
        ActionStatus medicationsActionStatus = new ActionStatus();
        medicationsActionStatus.setName(this.kMedications);
        medicationsActionStatus.setActionStatusId("1");
        actionStatusArrayList.add(medicationsActionStatus);

        if (this.completedActionsLoaded && this.scheduledActionsLoaded) {
            // These are the field lists themselves, not copies, so the filtering below also trims
            // scheduledActions and completedActions, which the more dialog then uses.
            ArrayList<RestfulResource> filteredScheduledActionList = this.scheduledActions;
            ArrayList<RestfulResource> filteredCompletedActionList = this.completedActions;

        /* Remove Completed Actions */
            this.removeCompletedReminders(filteredScheduledActionList, filteredCompletedActionList);

        /* Scheduled Cell */
            ActionStatus scheduledActionStatus = new ActionStatus();
            scheduledActionStatus.setHeader(true);
            scheduledActionStatus.setName(this.kTextScheduled);

            actionStatusArrayList.add(scheduledActionStatus);
            if (filteredScheduledActionList.size() > 0) {
                actionStatusArrayList.addAll(filteredScheduledActionList);
            }

        /* Completed Cell */
            ActionStatus completedActionStatus = new ActionStatus();
            completedActionStatus.setHeader(true);
            completedActionStatus.setName(this.kTextCompleted);
            actionStatusArrayList.add(completedActionStatus);

            if (filteredCompletedActionList.size() > 0)
                actionStatusArrayList.addAll(filteredCompletedActionList);

            // The colour bands come from the colorConfig array in Engine's adherence JSON through
            // Gson. On a JSON error, or with no such key, an empty list is passed on.
            List<ReminderOffSetColor.ColorConfig> colorConfig = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(Engine.getInstance().medicalAdherenceColorConfig);
                if (jsonObject.has("colorConfig")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("colorConfig");
                    if (jsonObject.length() > 0) {
                        Gson gson = new Gson();
                        colorConfig = gson.fromJson(jsonArray.toString(), new TypeToken<List<ReminderOffSetColor.ColorConfig>>() {}.getType());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (colorConfig != null && colorConfig.size() > 0) {
                // Sorted by offset hour, largest first; offsets 0.5, 4 and 2 become 4, 2, 0.5.
                Collections.sort(colorConfig, new Comparator<ReminderOffSetColor.ColorConfig>() {
                    @Override
                    public int compare(ReminderOffSetColor.ColorConfig object1, ReminderOffSetColor.ColorConfig object2) {
                        return Double.compare(object2.getOffsetHour(), object1.getOffsetHour());
                    }
                });
            }

            // The adapter receives this activity as its RecyclerClick1, so row clicks arrive in
            // onClicked.
            TodoListAdapter todoListAdapter = new TodoListAdapter(this, actionStatusArrayList, this.cal, this, colorConfig);
            this.todoList.setAdapter(todoListAdapter);

            this.dismissLoading();

            // Reset so the next refresh must again receive both responses before rebuilding.
            this.completedActionsLoaded = false;
            this.scheduledActionsLoaded = false;
        }
    }

    /**
     * The bottom date bar is inflated into the action view of the layout_item menu entry, and its
     * six TextViews are bound to day navigation, date picking, the more dialog and reminders.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_todo, menu);

        RelativeLayout mediumWidget = (RelativeLayout) menu.findItem(R.id.layout_item).getActionView();
        LayoutInflater mInflater = getLayoutInflater();
        View bottom_View = mInflater.inflate(R.layout.todo_actionbar_bottom, null);
        mediumWidget.addView(bottom_View);

        try {
            this.todayActionBar = (TextView) bottom_View.findViewById(R.id.today);
            this.minorActionBar = (TextView) bottom_View.findViewById(R.id.minor);
            this.dateActionBar = (TextView) bottom_View.findViewById(R.id.date);
            this.majorActionBar = (TextView) bottom_View.findViewById(R.id.major);
            this.moreActionBar = (TextView) bottom_View.findViewById(R.id.more);
            this.remindersBar = (TextView) bottom_View.findViewById(R.id.reminders);

        } catch (Exception e) {
            e.printStackTrace();
        }

    /* set custom color to bottom text */
        if (context.getResources().getString(R.string.setCustomColor).equals("true")) {
            remindersBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            moreActionBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            majorActionBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            dateActionBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            minorActionBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            todayActionBar.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
        }

        todayActionBar.setText(this.kTextToday);
        moreActionBar.setText(this.kTextMore);
        remindersBar.setText(this.kTextReminders);

        this.setDateText();

    /* open reminderActivity */
        remindersBar.setOnClickListener(v -> {
            Intent remIntent = new Intent(this, RemindersSetupActivity.class);
            startActivity(remIntent);
        });

        // Returns to the current day and time, then refetches with the loader.
        this.todayActionBar.setOnClickListener(v -> {
            ToDoListActivity.this.cal = Calendar.getInstance();
            setDateText();
            fetchTodo(true);
        });

        // Steps back one day; Calendar rolls the month, so 1 March becomes the last day of
        // February.
        this.minorActionBar.setOnClickListener(v -> {
            ToDoListActivity.this.cal.add(Calendar.DATE, - 1);
            setDateText();
            fetchTodo(true);
        });

        this.dateActionBar.setOnClickListener(v -> {
            birthDateEntry(false,cal,kTextDateEntry);
        });

        // Steps forward one day, with month and year rolling over the same way.
        this.majorActionBar.setOnClickListener(v -> {
            ToDoListActivity.this.cal.add(Calendar.DATE, 1);
            setDateText();
            fetchTodo(true);
        });

        this.moreActionBar.setOnClickListener(v -> {
            showDialog();
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows cal in Engine's clinicDateFormat pattern with English month and day names.
     */
    private void setDateText(){

        SimpleDateFormat dateFormat = new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH);
        String formattedDate = dateFormat.format(this.cal.getTimeInMillis());

        this.dateActionBar.setText(formattedDate);
    }

    private void openReminders(View view) {

        Intent i = new Intent(ToDoListActivity.this, RemindersSetupActivity.class);
        startActivity(i);
    }

    /**
     * Stamps the user id on each completed action. An unnamed completed action takes the name of
     * the scheduled action with the same reminder id and action id.
     */
    private void setCompletedActionNames() {
        Iterator<RestfulResource> completedActionsIterator = this.completedActions.iterator();
        while (completedActionsIterator.hasNext()) {
            ActionStatus completedAction = (ActionStatus) completedActionsIterator.next();
            completedAction.setUserId(this.user.getUserId());
            Iterator<RestfulResource> scheduledActionsIterator = this.scheduledActions.iterator();
            while (scheduledActionsIterator.hasNext()) {
                ActionStatus scheduledAction = (ActionStatus) scheduledActionsIterator.next();
                if (completedAction.getReminderId().equals(scheduledAction.getReminderId())
                        && completedAction.getActionId().equals(scheduledAction.getActionId())
                        && completedAction.getName().isEmpty()) {
                    completedAction.setName(scheduledAction.getName());
                }
            }
        }
    }

    private void showDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setItems(R.array.todo_options, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    if (ToDoListActivity.this.scheduledActions.size() > 0) {
                        new AlertDialog.Builder(ToDoListActivity.this)
                                .setTitle(R.string.oem_name)
                                .setMessage(ToDoListActivity.this.kAlertCompleteAllActions)
                                .setPositiveButton(ToDoListActivity.this.kLabelYes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        ToDoListActivity.this.showLoading(ToDoListActivity.this.kLoaderUpdating);
                                        // The counter ends equal to the number of requests
                                        // started; completed() counts it down.
                                        ToDoListActivity.this.reloadCompletedCount = 0;

                                        for (RestfulResource iResource : ToDoListActivity.this.scheduledActions) {

                                            ++ToDoListActivity.this.reloadCompletedCount;

                                            ActionStatus actionStatus = ((ActionStatus)iResource);
                                            // Earlier listeners are removed so that only this
                                            // activity receives the result.
                                            actionStatus.clearResourceListeners();
                                            // Time taken is now, in epoch milliseconds as a
                                            // string.
                                            actionStatus.setTimeTaken(System.currentTimeMillis()+"");
                                            actionStatus.setCompleted(true);
                                            actionStatus.addResourceListener(ToDoListActivity.this);

                                            ActionStatusController actionStatusController = new ActionStatusController();
                                            actionStatusController.setActionStatus(actionStatus);
                                            // Action 2 is sent for each scheduled action.
                                            actionStatusController.setAction(2);
                                            actionStatusController.start();

                                        }
                                    }
                                })
                                .setNegativeButton(ToDoListActivity.this.kLabelNo, null)
                                .show();
                    }
                    break;
                case 1:
                    if (ToDoListActivity.this.completedActions.size() > 0) {
                        new AlertDialog.Builder(ToDoListActivity.this)
                                .setTitle(R.string.oem_name)
                                .setMessage(ToDoListActivity.this.kAlertUndoActions)
                                .setPositiveButton(ToDoListActivity.this.kLabelYes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToDoListActivity.this.showLoading(ToDoListActivity.this.kLoaderUpdating);
                                        // The counter ends equal to the number of undo requests
                                        // started; removed() counts it down.
                                        ToDoListActivity.this.reloadRemovedCount = 0;

                                        for (RestfulResource resource : ToDoListActivity.this.completedActions) {

                                            ++ToDoListActivity.this.reloadRemovedCount;

                                            ActionStatus completedAction = ((ActionStatus)resource);
                                            completedAction.clearResourceListeners();
                                            completedAction.setCompleted(true);
                                            completedAction.addResourceListener(ToDoListActivity.this);

                                            ActionStatusController actionStatusController = new ActionStatusController();
                                            actionStatusController.setActionStatus(completedAction);
                                            // Action 4 is sent for each completed action.
                                            actionStatusController.setAction(4);
                                            actionStatusController.start();

                                        }

                                    }
                                })
                                .setNegativeButton(ToDoListActivity.this.kLabelNo, null)
                                .show();
                    }
                    break;
            }
        });
        alert.setNegativeButton(this.kCancel, null);
        alert.show();

    }

    /**
     * Called with a chosen date, which replaces cal before the label and lists are refreshed.
     */
    @Override
    protected void handleDateEntry(Calendar cal) {
        this.cal = cal;
        setDateText();
        fetchTodo(true);
    }

    /**
     * Counts down the complete-all requests. With three actions, the third callback brings the
     * count to zero and refetches without a new loader.
     */
    public void completed(ActionStatus resource) {
        --ToDoListActivity.this.reloadCompletedCount;
        if (ToDoListActivity.this.reloadCompletedCount == 0)
            ToDoListActivity.this.fetchTodo(false);
    }

    @Override
    public void skipped(ActionStatus resource) {
        ToDoListActivity.this.fetchTodo(true);
    }

    /**
     * Counts down the undo requests and refetches when the last one has answered.
     */
    public void removed(ActionStatus resource) {
        --ToDoListActivity.this.reloadRemovedCount;
        if (ToDoListActivity.this.reloadRemovedCount == 0)
            ToDoListActivity.this.fetchTodo(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClicked(String data,int position,Object mObject) {

        try {
            JSONObject mMedObj = new JSONObject(data);
            String medication_name = mMedObj.getString("name");
            // The text after the first colon is used, so "Morning: Aspirin" gives "Aspirin". A
            // name without a colon is used whole after trimming.
            String[] split_name =medication_name.split(":");
            String med_name = "";
            try {
                 med_name = (split_name.length > 1 ? split_name[1].trim() : split_name[0].trim());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            String date = mMedObj.getString("sch");
            String reason = mMedObj.getString("reason");
            String time = mMedObj.getString("taken");
            // The skip value is passed on as callVital's taken flag.
            boolean taken = mMedObj.getBoolean("skip");

            callVital(med_name,date,reason,time,taken);


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts a vital of type 20 for Engine's user id, with medTaken parsed as epoch milliseconds
     * and passed through localToGMT. On success the list is reloaded with the loading message; on
     * failure the loader is only dismissed.
     */
    private void callVital(String name, String vitalDate, String reason, String medTaken, boolean taken) {

        ServiceHandler serviceHandler = new ServiceHandler(this.context);
        VitalListModel.VitalsList mVitalsList = new VitalListModel.VitalsList();
        mVitalsList.setUserID(Engine.getInstance().user_iD);
        mVitalsList.setVitalTypeID(20);
        mVitalsList.setVitalDate(vitalDate);
        mVitalsList.setMedication(name, reason, localToGMT(Long.parseLong(medTaken)), taken);
        serviceHandler.addVitalList(mVitalsList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                fetchTodoFirstTime();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
            }
        });
    }
    /**
     * A Calendar keeps its instant when its time zone changes, so the returned value equals
     * millis.
     */
    long getLocalToUTCMillis(Long millis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(millis);
        mCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return mCalendar.getTimeInMillis();
    }
    /**
     * Formats the instant in UTC to whole seconds and parses it back in UTC, so the result is
     * curTime cut to the second; 1700000000123 gives 1700000000000. A parse failure returns 0.
     */
    public static long localToGMT(long curTime) {
        Date date = new Date();
        date.setTime(curTime);

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateFormatted = formatter.format(date);

        Date gmt = null;
        try {
            gmt = formatter.parse(dateFormatted);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));

        if(gmt!=null) {
            return gmt.getTime();
        }
        return 0;
    }

}
