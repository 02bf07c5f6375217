package com.jalmeren.jalmeren.adapters.todolist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.controllers.ActionStatusController;
import br.com.rentevia.jalmeren.api.models.ActionStatus;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.adapters.viewholders.todolist.CompletedActionViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.todolist.ScheduledReminderViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.todolist.SelectMedicationViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.todolist.TodoHeaderViewHolderAdapter;
import com.jalmeren.jalmeren.interfaces.RecyclerClick1;
import com.jalmeren.jalmeren.newModel.ReminderOffSetColor;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.hb.views.PinnedSectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the list passed to the constructor, not from ArrayAdapter's own storage, because
 * getCount and getItem are overridden to read that list.
 */
public class TodoListAdapter extends ArrayAdapter<RestfulResource> implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * These values are only fallbacks; setLocalization replaces each one from the Engine lookup,
     * passing the same English text as the default.
     */
    String kTextSelectMedication = "Select Medication";
    String kTextSkip = "Skip";
    String kTextComplete = "Complete";
    String kTextUndo = "Undo";
    String kTextCompletedAt = "Completed at";
    String kTextSkippedAt = "Skipped at";
    String kHintEnterAReason = "Enter a reason";
    String kTextLogAsNow = "Log as now";
    String kTextScheduled = "Scheduled";
    String kTextSpecifyTime = "Specify time";
    String kLabelYes = "Yes";
    String kLabelNo = "No";
    String kLoaderUpdating = "Updating...";
    String kOk = "Ok";
    String kCancel = "Cancel";
    String kTextCompletionTime = "Completion Time";
    String kTextDone = "Done";
    String kTextAreYouSure = "Are you sure?";
    String kAlertTodoComplete = "This action is not due. Are you sure you want to complete it now?";

    protected Activity context;
    /**
     * Stored as given, so later changes the caller makes to this list show up on the next getView,
     * getCount or getItem.
     */
    protected List<RestfulResource> list;

    /**
     * Internal row categories returned by resourceType; they are separate from the per-position
     * numbers that getItemViewType reports to the ListView.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_TODO = 2;
    private static final int TYPE_COMPLETED= 3;
    RecyclerClick1 recyclerClick;
    /**
     * May be null or empty, in which case overdue reminders keep their layout colours; order
     * matters because the first config whose offset has passed wins.
     */
    List<ReminderOffSetColor.ColorConfig> colorConfigsList;

    public  TodoListAdapter(Activity activity,
                            ArrayList<RestfulResource> resourcesToShow,
                            Calendar cal,RecyclerClick1 recycleTodoClicked,List<ReminderOffSetColor.ColorConfig> colorConfigsList) {

        // No objects are given to the superclass, so its internal array stays empty and all row
        // data comes from the overridden methods.
        super(activity, android.R.layout.simple_list_item_1);

        context = activity;
        list = resourcesToShow;
        recyclerClick =recycleTodoClicked;
        this.colorConfigsList=colorConfigsList;
        // Runs after the fields are assigned, so every label already holds its localized text
        // before the first getView.
        setLocalization();

           }

    /**
     * Each key matches its field name, and the second argument is the text used when Engine has no
     * translation.
     */
    private void setLocalization() {
        kTextSelectMedication = Engine.getInstance().getLocalizedString("kTextSelectMedication", "Select Medication");
        kTextSkip = Engine.getInstance().getLocalizedString("kTextSkip", "Skip");
        kTextComplete = Engine.getInstance().getLocalizedString("kTextComplete", "Complete");
        kTextUndo = Engine.getInstance().getLocalizedString("kTextUndo", "Undo");
        kTextCompletedAt = Engine.getInstance().getLocalizedString("kTextCompletedAt", "Completed at");
        kTextSkippedAt = Engine.getInstance().getLocalizedString("kTextSkippedAt", "Skipped at");
        kHintEnterAReason = Engine.getInstance().getLocalizedString("kHintEnterAReason", "Enter a reason");
        kTextLogAsNow = Engine.getInstance().getLocalizedString("kTextLogAsNow", "Log as now");
        kTextScheduled = Engine.getInstance().getLocalizedString("kTextScheduled", "Scheduled");
        kTextSpecifyTime = Engine.getInstance().getLocalizedString("kTextSpecifyTime", "Specify time");
        kLabelYes = Engine.getInstance().getLocalizedString("kLabelYes", "Yes");
        kLabelNo = Engine.getInstance().getLocalizedString("kLabelNo", "No");
        kLoaderUpdating = Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating...");
        kOk = Engine.getInstance().getLocalizedString("kOk", "Ok");
        kCancel = Engine.getInstance().getLocalizedString("kCancel", "Cancel");
        kTextCompletionTime = Engine.getInstance().getLocalizedString("kTextCompletionTime", "Completion Time");
        kTextDone = Engine.getInstance().getLocalizedString("kTextDone", "Done");
        kTextAreYouSure = Engine.getInstance().getLocalizedString("kTextAreYouSure", "Are you sure?");
        kAlertTodoComplete = Engine.getInstance().getLocalizedString("kAlertTodoComplete", "This action is not due. Are you sure you want to complete it now?");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // The row's resource is read first because it decides both which layout to inflate and
        // which binder to call.
        RestfulResource todo = list.get(position);

        // Inflation happens only for a fresh row. Each position has its own view type, so a
        // recycled convertView always comes from the same position and already has the right
        // layout and tag.
        if (convertView==null) {

            LayoutInflater inflater = context.getLayoutInflater();

            int viewType = resourceType(todo);

            switch (viewType) {
                case TYPE_HEADER:
					view = inflater.inflate(R.layout.header_list_view, null);
					view.setTag(getHeaderElements(view));
                    break;
                case TYPE_TODO:
                    view = inflater.inflate(R.layout.scheduled_reminder_item, null);
					view.setTag(getScheduledElements(view));
                    break;
                case TYPE_COMPLETED:
                    // Within the completed category, status id "1" gets the select-medication
                    // layout; any other non-empty id gets the completed-action layout.
                    ActionStatus actionStatusObject = (ActionStatus) todo;

                    if (actionStatusObject.getActionStatusId().equals("1")) {
                        view = inflater.inflate(R.layout.select_as_needed_medication, null);
                        view.setTag(getSelectMedicationElements(view));
                    }
                    else {
                        view = inflater.inflate(R.layout.completed_action_item, null);
                        view.setTag(getCompletedElements(view));
                    }
                    break;
                default:
                    // resourceType only returns the three types above, so this branch is never
                    // taken.
                    view = null;
            }

        }

        // The binding pass runs on every call, for new and recycled views alike, so text, colours
        // and listeners are refreshed each time a row is shown.
        int viewType = resourceType(todo);

        switch (viewType) {
            case TYPE_HEADER:
                setHeaderElements(view, todo);
                break;
            case TYPE_TODO:
                setScheduledElements(view, todo);
                break;
            case TYPE_COMPLETED:
                ActionStatus actionStatusObject = (ActionStatus) todo;

                if (actionStatusObject.getActionStatusId().equals("1")) {
                    setSelectMedicationElements(view, todo);
                }
                else {
                    setCompletedElements(view, todo);
                }
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Each get*Elements method looks the child views up again with findViewById; the binders call
     * these directly rather than reading the holder stored in the tag.
     */
    public TodoHeaderViewHolderAdapter getHeaderElements(View view) {
        TodoHeaderViewHolderAdapter viewHolder = new TodoHeaderViewHolderAdapter();

        viewHolder.header = (TextView) view.findViewById(R.id.header);
			
		return viewHolder;
	}

    public CompletedActionViewHolderAdapter getCompletedElements(View view) {
        CompletedActionViewHolderAdapter viewHolder = new CompletedActionViewHolderAdapter();

        viewHolder.actionName = (TextView) view.findViewById(R.id.action_name);
        viewHolder.actionStatus = (TextView) view.findViewById(R.id.action_status);
        viewHolder.undobutton = (Button) view.findViewById(R.id.undo_button);
        viewHolder.actionNotes = (TextView) view.findViewById(R.id.action_notes);
        viewHolder.actionTime = (TextView) view.findViewById(R.id.action_time);
        viewHolder.layComReminder = (LinearLayout) view.findViewById(R.id.layComReminder);
			
		return viewHolder;
	}
	
	public SelectMedicationViewHolderAdapter getSelectMedicationElements(View view) {
        SelectMedicationViewHolderAdapter viewHolder = new SelectMedicationViewHolderAdapter();

        viewHolder.actionName = (TextView) view.findViewById(R.id.select_medication);
			
		return viewHolder;
	}
	
	public ScheduledReminderViewHolderAdapter getScheduledElements(View view) {
        ScheduledReminderViewHolderAdapter viewHolder = new ScheduledReminderViewHolderAdapter();

        viewHolder.reminderName = (TextView) view.findViewById(R.id.reminder_name);
        viewHolder.time = (TextView) view.findViewById(butterknife.R.id.time);
        viewHolder.completeButton = (Button) view.findViewById(R.id.complete_button);
        viewHolder.skipButton = (Button) view.findViewById(R.id.skip_button);
        viewHolder.laySchReminder = (LinearLayout) view.findViewById(R.id.laySchReminder);
			
		return viewHolder;
	}
	/**
	 * Header rows only show the resource's name in the header TextView.
	 */
	public void setHeaderElements(View view, RestfulResource restfulResourceVM) {
        final ActionStatus actionStatusObject = (ActionStatus) restfulResourceVM;

        TodoHeaderViewHolderAdapter viewHolder = new TodoHeaderViewHolderAdapter();

        viewHolder = getHeaderElements(view);

        viewHolder.header.setText(actionStatusObject.getName());

    }

    /**
     * Binds a pending reminder: name, time text, overdue colouring, and the Complete and Skip
     * buttons. Any exception in the body, such as a non-numeric action time or an unparsable
     * colour, is caught and printed, so the row may be left only partly bound.
     */
    public void setScheduledElements(View view, RestfulResource restfulResourceVM) {

        final ActionStatus actionStatusObject = (ActionStatus) restfulResourceVM;

        ScheduledReminderViewHolderAdapter viewHolder = new ScheduledReminderViewHolderAdapter();

        try {

            viewHolder = getScheduledElements(view);

            Calendar calendar = Calendar.getInstance();
            // The action time is a string of epoch milliseconds, and it is parsed again for each
            // use below.
            calendar.setTimeInMillis(Long.parseLong(actionStatusObject.getActionTime()));

            final Date goalDate = new Date();
            goalDate.setTime(Long.parseLong(actionStatusObject.getActionTime()));

            Calendar nowCal = Calendar.getInstance();

            // A positive difference means the scheduled time has passed; future or exactly-now
            // reminders skip the colouring.
            long diffMillieSeconds = nowCal.getTimeInMillis() - Long.parseLong(actionStatusObject.getActionTime());

            // Overdue reminders take the colours of the first config whose offset has passed
            if (diffMillieSeconds > 0) {
                if (colorConfigsList != null && colorConfigsList.size() > 0) {
                    // For example, 2 hours late gives 7,200,000 ms, which is 7200 s. That exceeds
                    // a config with offsetHour 1 (3600 s), so the config is selected if no earlier
                    // entry matched.
                    long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diffMillieSeconds);
                    ReminderOffSetColor.ColorConfig matchingAlerts = null;
                    for (ReminderOffSetColor.ColorConfig alert : colorConfigsList) {
                        if (diffSeconds > (alert.getOffsetHour() * 60.0 * 60.0)) {
                            matchingAlerts = alert;
                            break;
                        }
                    }
                    if (matchingAlerts != null) {
                        // Color.parseColor throws on an invalid colour string; the outer catch
                        // then stops the rest of the binding.
                        viewHolder.laySchReminder.setBackgroundColor(Color.parseColor(matchingAlerts.getBgColor()));
                        viewHolder.time.setTextColor(Color.parseColor(matchingAlerts.getTextColor()));
                    }
                }
            }

            viewHolder.reminderName.setText(actionStatusObject.getName());
            viewHolder.time.setText(actionStatusObject.getTime());
            viewHolder.completeButton.setText(kTextComplete);
            viewHolder.skipButton.setText(kTextSkip);

            // Due reminders go to showCompleteOptions; reminders that are not yet due need an
            // explicit Yes before they are logged as completed now.
            viewHolder.completeButton.setOnClickListener(view1 -> {

                if (actionStatusObject.isDue()) {

                    showCompleteOptions(actionStatusObject);

                } else {

                    new AlertDialog.Builder(context).setMessage(kAlertTodoComplete).setPositiveButton(kLabelYes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {

                            // The loader is shown and reloadCompletedCount set before the update
                            // starts, so the activity knows a completion reload is pending when
                            // the controller reports back.
                            final ToDoListActivity toDoListActivity = (ToDoListActivity) context;
                            toDoListActivity.showLoading(kLoaderUpdating);
                            toDoListActivity.reloadCompletedCount = 1;

                            final Calendar calendar = Calendar.getInstance();

                            JSONObject objNotes = new JSONObject();
                            try {
                                objNotes.put("name", actionStatusObject.getName());
                                objNotes.put("sch", actionStatusObject.getActionTime());
                                // "taken" is the moment Yes was pressed, and the same instant is
                                // stored as the time taken below.
                                objNotes.put("taken", Calendar.getInstance().getTimeInMillis());
                                objNotes.put("reason", "");
                                objNotes.put("skip", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            recyclerClick.onClicked(objNotes.toString(),0,null);

                            // Clearing the listeners before re-adding the context leaves the
                            // activity as the only listener that the controller's result reaches.
                            actionStatusObject.clearResourceListeners();
                            actionStatusObject.setCompleted(true);
                            actionStatusObject.setTimeTaken(calendar.getTimeInMillis() + "");
                            actionStatusObject.addResourceListener((RestfulResourceListener) context);

                            ActionStatusController actionStatusController = new ActionStatusController();
                            actionStatusController.setActionStatus(actionStatusObject);
                            // Action code 2 is used on every completion path in this adapter,
                            // whether confirmed here, logged directly, or chosen through the
                            // options dialog.
                            actionStatusController.setAction(2);
                            actionStatusController.start();

                        }

                    }).setNegativeButton(kLabelNo, null).show();

                }

            });

            // Skip asks for a free-text reason in a dialog built in code, with a centred hint
            // above an EditText. Nothing is sent unless Ok is pressed.
            viewHolder.skipButton.setOnClickListener(view12 -> {

                LinearLayout parentLayout = new LinearLayout(context);

                parentLayout.setOrientation(LinearLayout.VERTICAL);

                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText(kHintEnterAReason);

                parentLayout.addView(textView);

                final EditText editText = new EditText(context);
                parentLayout.addView(editText);

                new AlertDialog.Builder(context).setTitle(R.string.oem_name).setView(parentLayout).setPositiveButton(kOk, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        JSONObject objNotes = new JSONObject();
                        try {
                            objNotes.put("name", actionStatusObject.getName());
                            objNotes.put("sch", actionStatusObject.getActionTime());
                            objNotes.put("taken", Calendar.getInstance().getTimeInMillis());
                            // An empty reason is allowed; the note then carries an empty string.
                            objNotes.put("reason", editText.getText().toString());
                            objNotes.put("skip", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        recyclerClick.onClicked(objNotes.toString(),0,null);

                        actionStatusObject.clearResourceListeners();
                        // A skip is stored as not completed, with the reason text as the notes;
                        // setCompletedElements later tells skipped rows apart by that flag.
                        actionStatusObject.setCompleted(false);
                        actionStatusObject.setNotes(editText.getText().toString());
                        actionStatusObject.addResourceListener((RestfulResourceListener) context);

                        ActionStatusController actionStatusController = new ActionStatusController();
                        actionStatusController.setActionStatus(actionStatusObject);
                        // Action code 3 is used only for skips. Unlike the completion paths, this
                        // path shows no loader and sets no reload counter.
                        actionStatusController.setAction(3);
                        actionStatusController.start();

                    }

                }).setNegativeButton(kCancel, null).show();

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Completes a due reminder. Within an hour of the scheduled time it is logged at once; later
     * than that, the user chooses how the completion time is recorded.
     */
    private void showCompleteOptions(ActionStatus actionStatusObject) {
        Calendar curretntCalendar = Calendar.getInstance();
        long scheduledTime = Long.parseLong(actionStatusObject.getActionTime());
        // The cast narrows the millisecond difference to int before dividing. For example, 30
        // minutes late gives 1,800,000 ms, which becomes 1800 s. Early completions give a negative
        // value.
        int diffInSeconds = (int) (curretntCalendar.getTimeInMillis() - scheduledTime) / 1000;

        JSONObject objNotes = new JSONObject();
        try {
            objNotes.put("name", actionStatusObject.getName());
            objNotes.put("sch", actionStatusObject.getActionTime());
            // The note is built once, here, so "taken" records when the options were opened, not
            // the time the user picks in later dialogs.
            objNotes.put("taken", Calendar.getInstance().getTimeInMillis());
            objNotes.put("reason", "");
            objNotes.put("skip", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 3600 s is one hour. Anything up to one hour late, including early completions, is logged
        // without asking.
        if (diffInSeconds <= 3600) {
            final ToDoListActivity toDoListActivity = (ToDoListActivity) context;
            toDoListActivity.showLoading(kLoaderUpdating);
            toDoListActivity.reloadCompletedCount = 1;
            actionStatusObject.clearResourceListeners();
            actionStatusObject.setCompleted(true);
            // The taken time comes from the activity's calendar, not from the current clock.
            actionStatusObject.setTimeTaken(getCalendar().getTimeInMillis() + "");
            actionStatusObject.addResourceListener((RestfulResourceListener) context);

            ActionStatusController actionStatusController = new ActionStatusController();
            actionStatusController.setActionStatus(actionStatusObject);
            actionStatusController.setAction(2);
            actionStatusController.start();

            recyclerClick.onClicked(objNotes.toString(), 0, null);
        } else {

            // The item order fixes the indexes used in the switch below: 0 logs now, 1 uses the
            // scheduled time, and 2 opens a time picker.
            final String[] mFavoriteFoodsMarker = {kTextLogAsNow, kTextScheduled, kTextSpecifyTime};

            new AlertDialog.Builder(context).setItems(mFavoriteFoodsMarker, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {

                    final ToDoListActivity toDoListActivity = (ToDoListActivity) context;
                    toDoListActivity.showLoading(kLoaderUpdating);
                    // The loader starts before the switch. Only the time-picker cancel path turns
                    // it off here; the other paths leave it for the activity's listener.
                    toDoListActivity.reloadCompletedCount = 1;

                    switch (arg1) {

                        case 0:

                            actionStatusObject.clearResourceListeners();
                            actionStatusObject.setCompleted(true);
                            // "Log as now" stores the current clock time as the time taken.
                            actionStatusObject.setTimeTaken(Calendar.getInstance().getTimeInMillis() + "");
                            actionStatusObject.addResourceListener((RestfulResourceListener) context);

                            ActionStatusController actionStatusController = new ActionStatusController();
                            actionStatusController.setActionStatus(actionStatusObject);
                            actionStatusController.setAction(2);
                            actionStatusController.start();

                            recyclerClick.onClicked(objNotes.toString(),0,null);

                            break;

                        case 1:

                            actionStatusObject.clearResourceListeners();
                            actionStatusObject.setCompleted(true);
                            actionStatusObject.addResourceListener((RestfulResourceListener) context);
                            // "Scheduled" copies the scheduled action time, already in epoch
                            // milliseconds, as the time taken.
                            actionStatusObject.setTimeTaken(actionStatusObject.getActionTime());

                            ActionStatusController actionStatusController1 = new ActionStatusController();
                            actionStatusController1.setActionStatus(actionStatusObject);
                            actionStatusController1.setAction(2);
                            actionStatusController1.start();

                            recyclerClick.onClicked(objNotes.toString(),0,null);

                            break;

                        case 2:

                            // A copy of the activity's calendar: the picker starts at its time,
                            // and the sets below leave the activity's calendar as it is.
                            final Calendar c = (Calendar) getCalendar().clone();

                            // The picker layout holds three wheels for hour, minute and AM/PM,
                            // each rendered with the shared wheel text item layout.
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view = inflater.inflate(R.layout.hour, null);

                            final WheelView hours = (WheelView) view.findViewById(R.id.hour);
                            // Wheel indexes 0 to 11 display hours 1 to 12, so index = hour - 1.
                            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, 12);
                            numericWheelAdapter.setItemResource(R.layout.wheel_text_item);
                            numericWheelAdapter.setItemTextResource(butterknife.R.id.text);
                            hours.setViewAdapter(numericWheelAdapter);
                            hours.setCyclic(false);

                            final WheelView mins = (WheelView) view.findViewById(R.id.mins);
                            // Minutes run 0 to 59 with index equal to the minute, padded to two
                            // digits.
                            NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, 0, 59, "%02d");
                            numericWheelAdapter1.setItemResource(R.layout.wheel_text_item);
                            numericWheelAdapter1.setItemTextResource(butterknife.R.id.text);
                            mins.setViewAdapter(numericWheelAdapter1);
                            mins.setCyclic(false);

                            final WheelView ampm = (WheelView) view.findViewById(R.id.ampm);
                            ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(context, new String[]{"AM", "PM"});
                            arrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
                            arrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
                            ampm.setViewAdapter(arrayWheelAdapter);

                            // Calendar.HOUR runs 0 to 11. For 3 PM, HOUR is 3, so index 2 shows
                            // "3". For noon or midnight HOUR is 0, giving -1, which is mapped to
                            // index 11, shown as "12".
                            int curHour = c.get(Calendar.HOUR) - 1;
                            int curMins = c.get(Calendar.MINUTE);
                            int curAmPm = c.get(Calendar.AM_PM);
                            hours.setCurrentItem(curHour < 0 ? 11 : curHour);
                            mins.setCurrentItem(curMins);
                            ampm.setCurrentItem(curAmPm);

                            new AlertDialog.Builder(context).setView(view).setTitle(kTextCompletionTime)
                                    .setPositiveButton(kTextDone, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            // Index + 1 turns the wheel index back into an hour
                                            // from 1 to 12, and the AM/PM index matches
                                            // Calendar.AM (0) and PM (1).
                                            c.set(Calendar.HOUR, hours.getCurrentItem() + 1);
                                            c.set(Calendar.MINUTE, mins.getCurrentItem());
                                            c.set(Calendar.AM_PM, ampm.getCurrentItem());

                                            // The 12 o'clock case is pinned through HOUR_OF_DAY:
                                            // 12 AM becomes 0 (midnight) and 12 PM becomes 12
                                            // (noon). For example, index 11 with AM gives 00:mm on
                                            // the picked day.
                                            if (ampm.getCurrentItem() == 0 && hours.getCurrentItem() == 11) {
                                                c.set(Calendar.HOUR_OF_DAY, 0);
                                            } else if (ampm.getCurrentItem() == 1 && hours.getCurrentItem() == 11) {
                                                c.set(Calendar.HOUR_OF_DAY, 12);
                                            }

                                            actionStatusObject.clearResourceListeners();
                                            actionStatusObject.setCompleted(true);
                                            // The date part comes from the activity calendar's
                                            // copy; only the time of day is changed by the picker.
                                            actionStatusObject.setTimeTaken(c.getTimeInMillis() + "");
                                            actionStatusObject.addResourceListener((RestfulResourceListener) context);

                                            ActionStatusController actionStatusController2 = new ActionStatusController();
                                            actionStatusController2.setActionStatus(actionStatusObject);
                                            actionStatusController2.setAction(2);
                                            actionStatusController2.start();

                                            recyclerClick.onClicked(objNotes.toString(),0,null);

                                        }

                                    }).setNegativeButton(kCancel, (dialog, whichButton) -> dialog.cancel())
                                    .setOnCancelListener(dialog -> {
                                        // No update runs, so nothing else closes the loader.
                                        toDoListActivity.dismissLoading();
                                        toDoListActivity.reloadCompletedCount = 0;
                                    }).show();

                    }

                }

            }).setNegativeButton(kCancel, null).show();

        }

    }

    /**
     * Select-medication rows only show the localized label; no click handling is attached here.
     */
    public void setSelectMedicationElements(View view, RestfulResource restfulResourceVM) {

        SelectMedicationViewHolderAdapter viewHolder = new SelectMedicationViewHolderAdapter();

        viewHolder = getSelectMedicationElements(view);

        if (viewHolder.actionName != null) {
            viewHolder.actionName.setText(kTextSelectMedication);
        }
    }

    /**
     * Binds a completed or skipped entry: it shows name, status label, notes and time, adds the
     * skip colour, and wires an Undo button behind a confirmation.
     */
    public void setCompletedElements(View view, RestfulResource restfulResourceVM) {

        final ActionStatus actionStatusObject = (ActionStatus) restfulResourceVM;

        CompletedActionViewHolderAdapter viewHolder = new CompletedActionViewHolderAdapter();

        viewHolder = getCompletedElements(view);

        if (viewHolder.actionName != null) {

            if (!actionStatusObject.isCompleted()) {
                String skipColor="";
                try {
                    // The colour config is a JSON string held by Engine. If the key is missing or
                    // the JSON is invalid, skipColor stays empty and the background is left
                    // unchanged.
                    JSONObject configObject=new JSONObject(Engine.getInstance().medicalAdherenceColorConfig);
                    if (configObject.has("skipColor")) {
                        skipColor=configObject.getString("skipColor");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(skipColor)) {
                    viewHolder.layComReminder.setBackgroundColor(Color.parseColor(skipColor));

                }
            }

            viewHolder.actionName.setText(actionStatusObject.getName());

            // The label reads "Completed at: " or "Skipped at: ", followed by the formatted time
            // taken.
            viewHolder.actionStatus.setText((actionStatusObject.isCompleted() ? kTextCompletedAt : kTextSkippedAt) + ": ");
            viewHolder.actionNotes.setText(actionStatusObject.getNotes());
            try {
                // When the notes are a JSON object with a "name", that name replaces the resource
                // name. Plain-text notes, such as a skip reason, throw here, are caught, and leave
                // the name as set above.
                JSONObject notesObject =new JSONObject(actionStatusObject.getNotes());
                if (notesObject.has("name")) {
                    String name=notesObject.getString("name");
                    viewHolder.actionName.setText(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The time taken must be a numeric millisecond string; it is shown as a 12-hour clock
            // time with an English AM/PM marker, for example "03:07 PM".
            viewHolder.actionTime.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(actionStatusObject.getTimeTaken()))));
            viewHolder.undobutton.setText(kTextUndo);

            viewHolder.undobutton.setOnClickListener(new View.OnClickListener() {

                public void onClick(final View view) {

                    new AlertDialog.Builder(context).setTitle(R.string.oem_name).setMessage(kTextAreYouSure).setPositiveButton(kLabelYes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {

                            final ToDoListActivity toDoListActivity = (ToDoListActivity) context;
                            toDoListActivity.showLoading(kLoaderUpdating);
                            // Undo sets reloadRemovedCount instead of reloadCompletedCount, so the
                            // activity can tell a removal reload from a completion reload.
                            toDoListActivity.reloadRemovedCount = 1;

                            actionStatusObject.clearResourceListeners();
                            actionStatusObject.addResourceListener((RestfulResourceListener) context);

                            ActionStatusController actionStatusController = new ActionStatusController();
                            actionStatusController.setActionStatus(actionStatusObject);
                            // Action code 4 is used only by Undo; the resource's other fields are
                            // sent unchanged.
                            actionStatusController.setAction(4);
                            actionStatusController.start();

                        }

                    }).setNegativeButton(kLabelNo, null).show();

                }

            });

        }

    }

    /**
     * Headers win first. Otherwise, a non-empty status id marks an entry that has already been
     * acted on, and an empty id marks a pending reminder.
     */
    private int resourceType(RestfulResource restfulResourceVM) {

        ActionStatus actionStatusObject = (ActionStatus) restfulResourceVM;

        if (actionStatusObject.isHeader()) {
            return TYPE_HEADER;
        } else if (!actionStatusObject.getActionStatusId().isEmpty()) {
            return TYPE_COMPLETED;
        } else {
            return TYPE_TODO;
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // viewType can be used as a list index because getItemViewType returns the position
        // itself.
        ActionStatus actionStatus = (ActionStatus) list.get(viewType);
        return actionStatus.isHeader();
    }

    /**
     * Must stay in step with getItemViewType. Every position needs its own type slot, so the count
     * equals the number of rows, and is at least one. ListView reads this count when the adapter
     * is attached.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, list.size());
    }

    @Override
    public int getCount() {
        // Kept in line with getViewTypeCount, which uses the same list size, so every position
        // from 0 to size - 1 is a valid view type.
        return list.size();
    }

    @Override
    public RestfulResource getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type stops the ListView from reusing a row for a different
        // position, which getView relies on when it skips inflation.
        return position;
    }

    private Calendar getCalendar() {
        // The activity's shared calendar supplies the quick-completion time and the picker's
        // starting time; the picker works on a clone of it.
        return ((ToDoListActivity) context).cal;
    }
}
