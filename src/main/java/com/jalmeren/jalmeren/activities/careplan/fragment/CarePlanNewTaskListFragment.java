/*
 * Shows one day of care plan tasks as a list that can be completed, undone or opened, or shows
 * general care plan notes, depending on the page type passed in the arguments. Each load fetches
 * the day's completed entries first and then the day's assigned tasks. It merges them against the
 * care plan configuration held by Engine, so each page type gets either pending or completed sub
 * tasks. The selected day lives in a Calendar read from the host CarePlanNewActivity on resume and
 * written back on pause, so sibling pages share it. Completing a task posts the completion, then
 * records a medication adherence vital, then reloads the list.
 */
package com.jalmeren.jalmeren.activities.careplan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.adapters.careplan.CarePlanTaskAdapter;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.carePlan.CPCompleteRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CPUndoRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanConfig;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskCompletedRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskCompletedResponse;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskResponse;
import com.jalmeren.jalmeren.newModel.carePlan.SubTaskData;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

public class CarePlanNewTaskListFragment extends BaseFragment {

    /**
     * Page type values and the argument key. pageType is compared against TASK, COMPLETED and
     * GENERAL, and any other value selects neither pending nor completed sub tasks, so its list
     * stays empty.
     */
    public static final String COMPLETED = "completed";
    public static final String PAGE = "page";

    CarePlanTaskAdapter adapter;
    RecyclerView rvCarePlanTask;
    View view;
    /**
     * The day being viewed. It is taken from the host activity in onResume and shifted in place by
     * the day buttons, which call add on it directly.
     */
    Calendar calendar;
    ServiceHandler serviceHandler;
    TextView txtNoResult, txtTaskGeneral, txtTips;
    TextView txtToday, txtMinusDate, txtSelectedDate, txtAddDate;
    String userLoginId;
    Activity activity;
    /**
     * The task picked for completion is kept here because, when another day is shown, the
     * completion waits for handleDateTimeEntry to supply a time.
     */
    CarePlanTaskResponse.CarePlanTask selectedCarePlanTask = null;
    /**
     * Read in onCreate. Later methods call equals on it without a null check, so the fragment has
     * to be built through newInstance with a page value.
     */
    String pageType;

    public static final String TASK = "task";
    public static final String GENERAL = "general";

    /**
     * Stores the page type under PAGE, and onCreate reads it back into pageType.
     */
    public static CarePlanNewTaskListFragment newInstance(String param1) {
        CarePlanNewTaskListFragment fragment = new CarePlanNewTaskListFragment();
        Bundle args = new Bundle();
        args.putString(PAGE, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getString(PAGE);
        }
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void permission(String permissionName) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // finding must run before listener, since listener attaches handlers to text views that
        // finding looks up.
        view = inflater.inflate(R.layout.fragment_care_plan_new_task_list, container, false);
        finding();
        listener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The general page shows the notes text and hides tips. Other pages hide the notes and
        // show a tip matching whether a tap undoes or completes a task.
        if (pageType.equals(GENERAL)) {
            txtTaskGeneral.setVisibility(View.VISIBLE);
            txtTips.setVisibility(View.GONE);
        } else {
            txtTaskGeneral.setVisibility(View.GONE);
            if(pageType.equals(COMPLETED)) {
                txtTips.setText(Engine.getInstance().setLanguageValue("kTapToUndoTask"));
            }else {
                txtTips.setText(Engine.getInstance().setLanguageValue("kTapToCompleteTask"));
            }
        }
    }

    private void listener() {
        // Today resets the calendar to the current instant, and the arrows move it by one day,
        // with Calendar rolling over month and year ends. Every change reloads the list.
        txtToday.setOnClickListener(v -> {
            calendar = Calendar.getInstance();
            getTaskData();
        });

        txtSelectedDate.setOnClickListener(v ->
                birthDateEntry(false, calendar, Engine.getInstance().setLanguageValue("kTextDateEntry")));
        txtMinusDate.setOnClickListener(v -> {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            getTaskData();
        });
        txtAddDate.setOnClickListener(v -> {
            calendar.add(Calendar.DAY_OF_MONTH, +1);
            getTaskData();
        });
    }

    private void finding() {
        activity = requireActivity();
        rvCarePlanTask = view.findViewById(R.id.rvCarePlanTask);
        rvCarePlanTask.setHasFixedSize(true);
        // Adapter click actions are 0 to complete a task, 1 to undo a completion, 2 to open the
        // first sub task as an assessment and 3 to open the first sub task's link.
        adapter = new CarePlanTaskAdapter(requireContext(), pageType, new RecyclerClick<CarePlanTaskResponse.CarePlanTask>() {
            @Override
            public void onClicked(int action, int position, CarePlanTaskResponse.CarePlanTask data) {
                Log.d("","");
                if (action == 0) {
                    selectedCarePlanTask = data;
                    // The shown date is parsed back so the date and time entry starts on that day.
                    // If parsing fails, calendar1 stays at the current time.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH);
                    Calendar calendar1 = Calendar.getInstance();
                    try {
                        calendar1.setTime(Objects.requireNonNull(dateFormat.parse(txtSelectedDate.getText().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A day other than today asks for the completion date and time first
                    if (!txtSelectedDate.getText().toString().equals(new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH).format(Calendar.getInstance().getTimeInMillis()))) {
                        dateEntry(false, calendar1, "Select Date and Time");
                    } else {
                        taskComplete(selectedCarePlanTask, null);
                    }
                } else if (action == 1) {
                    undoTask(data);
                } else if (action == 2) {
                    // Only the first sub task is used. The assessment screen gets its id and name
                    // both as stored preferences and as intent extras.
                    storePreferences("Encounter_assessments", data.getSubTasks().get(0).getName());
                    storePreferences("Protocol_ID", String.valueOf(data.getSubTasks().get(0).getId()));
                    Intent intent = new Intent(requireActivity(), QuestionsAssessment.class);

                    // Callback mode sends the callback fee with encounter type 3; otherwise the
                    // async charge is sent with the async flag.
                    if (Engine.getInstance().callBackMode) {
                        intent.putExtra("callbackMode", "yes");
                        intent.putExtra("encType", 3);
                        intent.putExtra("visitFee", restorePreferences("callBackFee"));
                    } else {
                        intent.putExtra("visitFee", restorePreferences("asyncCharge"));
                        intent.putExtra("asyncMode", "yes");
                    }

                    intent.putExtra("IllnessID", data.getSubTasks().get(0).getId());
                    intent.putExtra("assessmentname", data.getSubTasks().get(0).getName());
                    intent.putExtra("clinicId", Engine.getInstance().clinicId);
                    startActivity(intent);
                } else if (action == 3) {
                    Engine.getInstance().openURL(requireContext(), data.getSubTasks().get(0).getName(), data.getSubTasks().get(0).getUrl());
                }
            }
        });
        rvCarePlanTask.setAdapter(adapter);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        serviceHandler = new ServiceHandler(requireContext());

        txtToday = view.findViewById(R.id.txtToday);
        txtMinusDate = view.findViewById(R.id.txtMinusDate);
        txtSelectedDate = view.findViewById(R.id.txtSelectedDate);
        txtAddDate = view.findViewById(R.id.txtAddDate);
        txtTaskGeneral = view.findViewById(R.id.txtTaskGeneral);
        txtTips = view.findViewById(R.id.txtTips);

        txtToday.setText(Engine.getInstance().setLanguageValue("kTextToday"));

        // Tasks are loaded and completed for the logged-in user, or for the selected dependent's
        // username when a dependent with a token is chosen.
        userLoginId = Engine.getInstance().loginUserId;
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            userLoginId = Engine.getInstance().currentDependentData.getUsername();
        }
    }

    /**
     * Undoes the completion by the completed id of the task's first getSubTaskData entry. On
     * success the day is reloaded; on failure only the loading dialog closes.
     */
    private void undoTask(CarePlanTaskResponse.CarePlanTask data) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        CPUndoRequest request = new CPUndoRequest();
        request.setId(data.getSubTaskData().get(0).getCompetedId());
        serviceHandler.getCarePlanUndo(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Toast.makeText(requireContext(), Engine.getInstance().setLanguageValue("kTaskUndone"), Toast.LENGTH_SHORT).show();
                getTaskData();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * Requests at most 200 completions for a single day, first page only, since from and to are
     * both dateSelected. An empty or failed answer still goes on to getTaskList with an empty
     * list, so the tasks then show with all sub tasks pending.
     */
    private void getCompletedTask(String dateSelected) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        CarePlanTaskCompletedRequest request = new CarePlanTaskCompletedRequest();
        request.setCompletedBy(userLoginId);
        request.setCount(200);
        request.setAssignedDateFrom(dateSelected);
        request.setAssignedDateTo(dateSelected);
        request.setPage(1);

        serviceHandler.getCarePlanCompletedList(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                CarePlanTaskCompletedResponse response = (CarePlanTaskCompletedResponse) data;
                if (response.getList() != null && response.getList().size() > 0) {
                    getTaskList(dateSelected, response.getList());
                } else {
                    getTaskList(dateSelected, Collections.emptyList());
                }
            }

            @Override
            public void onFailure(String message) {
                getTaskList(dateSelected, Collections.emptyList());
            }
        });
    }

    /**
     * Fetches the tasks assigned to userLoginId for the day, merges them with completedList and
     * shows the result. The loading dialog opened by getCompletedTask is closed here on both
     * outcomes.
     */
    void getTaskList(String dateSelected, List<CarePlanTaskCompletedResponse.CompletedList> completedList) {
        CarePlanTaskRequest taskRequest = new CarePlanTaskRequest();
        taskRequest.setByUsername("");
        taskRequest.setForUsername(userLoginId);
        taskRequest.setDate(dateSelected);

        serviceHandler.getCarePlanTask(Engine.getInstance().user_iD, taskRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                CarePlanTaskResponse response = (CarePlanTaskResponse) data;
                List<CarePlanTaskResponse.CarePlanTask> finalTaskList = manageTaskList(response.getList(), completedList);
// An empty merge shows the no-result text and hides the tips.
if(finalTaskList.size()>0) {
    List<CarePlanTaskResponse.CarePlanTask> filterTaskList = new ArrayList<>();
    for (CarePlanTaskResponse.CarePlanTask task: finalTaskList){
         // Only tasks with no byUsername value are listed.
         if(TextUtils.isEmpty(task.getByUsername())){
             filterTaskList.add(task);
        }
    }

                // Sorts by start time as text, ignoring case. For zero-padded times such as
                // 08:30:00 and 14:00:00 this matches clock order.
                Collections.sort(filterTaskList, new Comparator() {
                            public int compare(Object o1, Object o2) {

                                String time1 = ((CarePlanTaskResponse.CarePlanTask) o1).getStartTime();
                                String time2 = ((CarePlanTaskResponse.CarePlanTask) o2).getStartTime();

                                return time1.compareToIgnoreCase(time2);
                            }
                        });
                    adapter.setData(filterTaskList, txtSelectedDate.getText().toString());
    txtNoResult.setVisibility(View.GONE);
    rvCarePlanTask.setVisibility(View.VISIBLE);
}else {
    txtNoResult.setVisibility(View.VISIBLE);
    rvCarePlanTask.setVisibility(View.GONE);
    txtTips.setVisibility(View.GONE);
}
dismissLoading();
            }
            @Override
            public void onFailure(String message) {
                txtNoResult.setVisibility(View.VISIBLE);
                rvCarePlanTask.setVisibility(View.GONE);
                txtTips.setVisibility(View.GONE);
                dismissLoading();
            }
        });
    }

    /**
     * Attaches configuration and sub tasks to each task and keeps only the tasks with something to
     * show on this page. Returns an empty list when taskList or the Engine configuration is null
     * or empty.
     */
    private List<CarePlanTaskResponse.CarePlanTask> manageTaskList(List<CarePlanTaskResponse.CarePlanTask> taskList, List<CarePlanTaskCompletedResponse.CompletedList> completedList) {
        List<CarePlanTaskResponse.CarePlanTask> finalTaskList = new ArrayList<>();
        if (taskList != null && Engine.getInstance().carePlanConfig != null) {
            List<CarePlanConfig> carePlanConfig = Engine.getInstance().carePlanConfig;
            if (carePlanConfig != null && carePlanConfig.size() > 0) {
                // Indexes configurations by id and, on each configuration object, its tasks by id.
                // setTaskHM stores that map on the Engine configuration objects and replaces it on
                // every call. Duplicate ids keep the last entry.
                HashMap<Integer, CarePlanConfig> carePlanConfigHM = new HashMap<>();
                for (CarePlanConfig carePlanConfigData : carePlanConfig) {
                    HashMap<Integer, CarePlanConfig.Task> carePlanConfigTaskHM = new HashMap<>();
                    for (CarePlanConfig.Task task: carePlanConfigData.getTask()) {
                        carePlanConfigTaskHM.put(task.getId(), task);
                    }
                    carePlanConfigData.setTaskHM(carePlanConfigTaskHM);
                    carePlanConfigHM.put(carePlanConfigData.getId(), carePlanConfigData);
                }

for (int i = 0; i < taskList.size(); i++) {
     CarePlanTaskResponse.CarePlanTask task = taskList.get(i);
     // taskSubID is a JSON string parsed here into SubTaskData.
     SubTaskData subTaskData = new Gson().fromJson(task.getTaskSubID(), new TypeToken<SubTaskData>() {
     }.getType());

    HashMap<Integer, SubTaskData.SubTask> pendingSubTaskHM = new HashMap<>();
    HashMap<Integer, SubTaskData.SubTask> completedSubTaskHM = new HashMap<>();
    if(subTaskData.getSubTask()!=null && subTaskData.getSubTask().size()>0) {

        // Every sub task starts as pending. A completion with the same uniqueID and sub task id
        // moves it to the completed map and copies the completion id and date onto it. Example:
        // sub tasks 1 and 2 with one completion for sub task 2 leave pending {1} and completed
        // {2}, so the task page lists sub task 1 and the completed page lists sub task 2.
        for (SubTaskData.SubTask subTaskPending : subTaskData.getSubTask()) {
            pendingSubTaskHM.put(subTaskPending.getId(), subTaskPending);
        }

        if (completedList.size() > 0) {
            for (CarePlanTaskCompletedResponse.CompletedList completed : completedList) {
                if (completed.getUniqueID().equals(taskList.get(i).getUniqueID())) {
                    for (SubTaskData.SubTask subTaskCompleted : subTaskData.getSubTask()) {
                        if (subTaskCompleted.getId().equals(completed.getTaskSubID())) {
                            pendingSubTaskHM.remove(subTaskCompleted.getId());
                            subTaskCompleted.setCompetedId(completed.getId());
                            subTaskCompleted.setCompletedDate(completed.getCompletionDate());
                            completedSubTaskHM.put(subTaskCompleted.getId(), subTaskCompleted);
                        }
                    }
                }
            }
        }
    }

    // Pending sub tasks for the task page, completed ones for the completed page, none otherwise
    HashMap<Integer, SubTaskData.SubTask> subTaskList = new HashMap<>();

    if (pageType.equals(TASK)) {
        subTaskList = pendingSubTaskHM;
    } else if (pageType.equals(COMPLETED)) {
        subTaskList = completedSubTaskHM;
    }
    if (subTaskList.values().size() > 0) {
        // Configuration is looked up by assigneeType, then the task by taskID. If either is
        // missing, the task is dropped even when it has sub tasks to show.
        CarePlanConfig carePlanConfigData = carePlanConfigHM.get(task.getAssigneeType());
        CarePlanConfig.Task taskData = null;
        if (carePlanConfigData != null) {
            taskData = carePlanConfigData.getTaskHM().get(task.getTaskID());
        }
        if (taskData != null) {
            task.setTask(taskData);
            task.setCarePlanConfig(carePlanConfigData);
            // Sub task order comes from the HashMap values, not from the order in the JSON.
            task.setSubTasks(new ArrayList<>(subTaskList.values()));
            finalTaskList.add(task);
        }
    }
 }
            Log.d("","");
}
        }
        return finalTaskList;
    }

    /**
     * Updates the shown date, then starts the two-request load with the day formatted as
     * yyyy-MM-dd.
     */
    private void getTaskData() {
        setSelectedDateText();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        getCompletedTask(sdf.format(calendar.getTimeInMillis()));
    }

    private void setSelectedDateText() {
        // Shown in the clinic's date format. The click handler and taskComplete parse this text
        // back, so they rely on the same pattern.
        txtSelectedDate.setText(new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH).format(calendar.getTimeInMillis()));
    }

    /**
     * Loads the profile for the general page, stores it on Engine and shows its care plan notes. A
     * failure shows the no-notes text.
     */
    private void getProfileData() {
        setSelectedDateText();
        showLoading(Engine.getInstance().setLanguageValue("kDownloadingProfile"));
        serviceHandler.getProfileDetails(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                UserProfileNew upn = (UserProfileNew) data;
                Engine.getInstance().profile = upn;
                checkCarePlanData(upn);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                setTestValue(Engine.getInstance().setLanguageValue("kNoNotesAvailable"));
            }
        });
    }

    private void checkCarePlanData(UserProfileNew upn) {
        try {
            // Notes come from the carePlanGeneral key of the profile's extra data JSON. A missing
            // key, an empty value or unparsable JSON all show the no-notes text.
            JSONObject jsonObject = new JSONObject(upn.getExtraData());
            if (jsonObject.has("carePlanGeneral") && !TextUtils.isEmpty(jsonObject.getString("carePlanGeneral"))) {
                setTestValue(jsonObject.getString("carePlanGeneral"));
            } else {
                setTestValue(Engine.getInstance().setLanguageValue("kNoNotesAvailable"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            setTestValue(Engine.getInstance().setLanguageValue("kNoNotesAvailable"));
        }
    }

    private void setTestValue(String text) {
        txtTaskGeneral.setText(text);
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
        this.calendar = calendar;
        getTaskData();
    }

    @Override
    protected void handleDateTimeEntry(Calendar calendar) {
        taskComplete(selectedCarePlanTask, calendar.getTimeInMillis());
    }

    /**
     * Completes the chosen sub task. completionDate is null for today, which sends the current
     * time instead. The assigned date is rebuilt from the shown day plus the task's start time.
     */
    private void taskComplete(CarePlanTaskResponse.CarePlanTask carePlanTask, Long completionDate) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));

        SimpleDateFormat formatter2 = new SimpleDateFormat(Engine.getInstance().clinicDateFormat + " HH:mm:ss", Locale.ENGLISH);
        String startTime = carePlanTask.getStartTime();
        Date date = null;
        SimpleDateFormat fmt = new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH);
        SimpleDateFormat fmt1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            // Joins the shown day's text and the start time with a space, for example the day text
            // followed by 09:30:00. The result is parsed with the clinic format plus HH:mm:ss.
            Date selectedDateMill = fmt.parse(txtSelectedDate.getText().toString());
            date = formatter2.parse(android.text.format.DateFormat.format(Engine.getInstance().clinicDateFormat, selectedDateMill != null ? selectedDateMill.getTime() : 0) + " " + startTime);
            System.out.println("in milliseconds: " + date.getTime());

        } catch (Exception e1) {
            e1.printStackTrace();
            // If the shown text does not parse in the clinic format, it is tried as dd/MM/yyyy. If
            // both fail, date stays null and no assigned date is sent.
            try {
                Date selectedDateMill = fmt1.parse(txtSelectedDate.getText().toString());
                date = formatter2.parse(android.text.format.DateFormat.format(Engine.getInstance().clinicDateFormat, selectedDateMill != null ? selectedDateMill.getTime() : 0) + " " + startTime);
                System.out.println("in milliseconds: " + date.getTime());
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }

        CPCompleteRequest request = new CPCompleteRequest();
        request.setCompletedBy(userLoginId);
        request.setTaskID(carePlanTask.getTaskID());
        if (completionDate != null) {
            request.setCompletionDate(completionDate);
        } else {
            request.setCompletionDate(Calendar.getInstance().getTimeInMillis());
        }
        // The request names one sub task through getSelectedSubTask, with the task, assignee type
        // and uniqueID that manageTaskList used to match completions.
        request.setTaskSubID(carePlanTask.getSelectedSubTask().getId());
        request.setAssigneeType(carePlanTask.getAssigneeType());
        request.setCompletionNotes("");
        request.setUniqueID(carePlanTask.getUniqueID());
        if (date != null) {
            request.setAssignedDate(date.getTime());
        }
        // Copied into an effectively final local so the callback can use it.
        Date finalDate = date;
        serviceHandler.getCarePlanComplete(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // After the server accepts the completion, an adherence entry is recorded with the
                // task name when the assigned time is known. The assigned time is its vital date
                // and the current time is its consumption time.
                if (finalDate == null) {
                    dismissLoading();
                    getTaskData();
                    Toast.makeText(requireContext(), Engine.getInstance().setLanguageValue("kTaskCompleted"), Toast.LENGTH_SHORT).show();
                    return;
                }
                callVitalMedicalAdherence(carePlanTask.getTask().getTaskName(), String.valueOf(Objects.requireNonNull(finalDate).getTime()), "", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // A failure shows the server message and leaves the list as it was.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records adherence as vital type 20, with the task name as medication, an empty dosage,
     * freqTime as the vital date and conTime passed through localToGMT. Both outcomes report the
     * task as completed and reload, since the completion itself already succeeded.
     */
    private void callVitalMedicalAdherence(String medication, String freqTime, String dosage, String conTime) {

        VitalListModel.VitalsList medicalAdherence = new VitalListModel.VitalsList();
        medicalAdherence.setUserID(Engine.getInstance().user_iD);
        medicalAdherence.setVitalTypeID(20);
        medicalAdherence.setVitalDate(freqTime);
        medicalAdherence.setMedication(medication , dosage , localToGMT(Long.parseLong(conTime)) , false);

        serviceHandler.addVitalList(medicalAdherence, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                getTaskData();
                Toast.makeText(requireContext(), Engine.getInstance().setLanguageValue("kTaskCompleted"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                getTaskData();
                Toast.makeText(requireContext(), Engine.getInstance().setLanguageValue("kTaskCompleted"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Formats the instant in UTC and parses it back with the same UTC pattern, so the result is
     * the same instant with milliseconds dropped. For example, 1700000000123 becomes
     * 1700000000000. A parse failure returns 0.
     */
    public static long localToGMT(long localTime) {
        Date d = new Date();
        d.setTime(localTime);
        Date gmtTime = null;
        DateFormat gmtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        TimeZone gmtZone = TimeZone.getTimeZone("UTC");
        gmtFormat.setTimeZone(gmtZone);
        try {
            gmtTime = gmtFormat.parse( gmtFormat.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // get a default Calendar object and set its TimeZone to UTC
        Calendar gmtCal = Calendar.getInstance();
        gmtCal.setTime(d);
        gmtCal.setTimeZone(TimeZone.getTimeZone("UTC"));
       return gmtTime != null ? gmtTime.getTime(): 0;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the shared day from the host activity, so this fragment needs CarePlanNewActivity
        // as its host. It then loads notes or tasks by page type.
        calendar = ((CarePlanNewActivity) requireActivity()).calendar;
        if (pageType.equals(GENERAL)) {
            getProfileData();
        } else {
            getTaskData();
        }
    }

    @Override
    public void onPause() {
        // The day is written back to the host activity so the next page resumes on it.
        super.onPause();
        ((CarePlanNewActivity) requireActivity()).calendar = calendar;
    }
}
