/*
 * Shows the user's upcoming scheduled visits and lets them cancel one or tell the provider they
 * have joined. Each time the screen resumes, and on pull-to-refresh, it fetches the encounter
 * list. It keeps scheduled encounters whose status is not 2, 5 or 6 and whose start is less than
 * two hours past, sorts them by start time and hands them to a new MeetingListAdapter. The
 * adapter's DeleteMeeting callbacks store the row index in position, which the notify and update
 * methods then read from encounterLists. A cancel deletes the meeting, then updates the encounter
 * to status 5, notifies the provider and fetches the list again.
 */
package com.jalmeren.jalmeren.opentok;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.rentevia.jalmeren.api.models.Meeting;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.VideoCall.MeetingListAdapter;
import com.jalmeren.jalmeren.model.DeleteEncounterModel;
import com.jalmeren.jalmeren.model.DeleteMeetings;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingsActivity extends MeetingView implements DeleteMeeting {
    ServiceHandler serviceHandler;
    /**
     * Default English texts. setLocalization replaces each one with the Engine's localized string
     * for the same key before the views are filled.
     */
    String kMsgNoScheduledAppointments = "No scheduled appointments", kTitleMyIVisits = "My iVisits", kTitleAppointmentCalender = "Appointment Calendar",
            kTitleAppointments = "Appointments", kTextDone = "Done", kMsgLoading = "Loading...", kMsgAppointmentCancelled = "kMsgAppointmentCancelled";
    private ArrayList<RestfulResource> resources;
    /**
     * lvItems, lvItemsImageUrl, tokens and sessionIds are filled only by batchLoaded and
     * reloadTableView. The two maps are keyed by a meeting's index within the batch, starting at
     * 0.
     */
    private final ArrayList<String> lvItems = new ArrayList<String>();
    private final ArrayList<String> lvItemsImageUrl = new ArrayList<String>();
    private final HashMap<Integer, String> tokens = new HashMap<Integer, String>();
    private final HashMap<Integer, String> sessionIds = new HashMap<Integer, String>();
    protected SwipeRefreshLayout swipeContainer;
    private MeetingListAdapter adapter;
    private EncounterMeetingList encounterMeetingList;
    ApiEndpointInterface apiService;
    /**
     * The filtered, sorted rows given to the adapter. It is rebuilt on each successful non-empty
     * fetch and indexed by position.
     */
    List<EncounterMeetingList.EncounterList> encounterLists;
    Context context;
    Activity activity;
   /**
    * Row index of the meeting last acted on. deletemeeting and joinMeeting set it before the
    * notify and update methods read encounterLists at that index, so it must be set first.
    */
   int position;

    /**
     * Static, so it is shared across instances. onOptionsItemSelected toggles it and deletemeeting
     * clears it, and the adapter is refreshed after each toggle.
     */
    public static boolean editMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                onBackPressed();
            }
        });

        activity = this;
        context = this;

        // Localization must run before no_text and the title are set from the k* texts. initials
        // builds apiService, which encounters() needs when onResume runs.
        setLocalization();
        initials();
        swipeContainer = findViewById(R.id.swipeContainer);

        // The newlook resource is compared as the literal text "true"; for any other value the
        // title stays as the base screen set it.
        if(getResources().getString(R.string.newlook).equals("true")) {
            title.setText(kTitleAppointments);
        }

        no_text.setText(kMsgNoScheduledAppointments);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because encounters() shows its own loading
            // dialog.
            swipeContainer.setRefreshing(false);
            encounters();

        });

    }

    private void initials(){

        apiService = ApiClient.buildService(context);
        serviceHandler = new ServiceHandler(context);

        checkPermission(11, "");
    }

    private void setLocalization() {

        kMsgNoScheduledAppointments = Engine.getInstance().getLocalizedString("kMsgNoScheduledAppointments", "No scheduled appointments");
        kTitleMyIVisits = Engine.getInstance().getLocalizedString("kTitleMyIVisits", "My iVisits");
        kTitleAppointmentCalender = Engine.getInstance().getLocalizedString("kTitleAppointmentCalender", "Appointment Calendar");
        kTitleAppointments = Engine.getInstance().getLocalizedString("kTitleAppointments", "Appointments");
        kTextDone = Engine.getInstance().getLocalizedString("kTextDone", "Done");
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
        kMsgAppointmentCancelled = Engine.getInstance().getLocalizedString("kMsgAppointmentCancelled", "Appointment Successfully Cancelled");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When a security PIN is set and the Engine's timeOver flag is true, the PIN dialog starts
        // immediately; otherwise the flag is written back as false.
        Engine.getInstance().setTimerContext(context);

        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }

        // Fetching here means the list is loaded again every time the screen returns to the
        // foreground, not only on first creation.
        encounters();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item toggles by its current title: "Edit" becomes "Done" and turns edit mode on, and
        // "Done" turns it off again. Any other title is ignored. Returning false leaves the event
        // to normal framework handling.
        if (item.getTitle().toString().equalsIgnoreCase("Edit")) {
            item.setTitle("Done");
            editMode = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (item.getTitle().toString().equalsIgnoreCase("Done")) {
            item.setTitle("Edit");
            editMode = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void batchLoaded(RestfulResource sender, ArrayList<RestfulResource> items) {
        dismissLoading();
        // resources is replaced before the row building is posted to the UI thread, so the posted
        // loop reads this batch.
        resources = items;
        runOnUiThread(() -> {
            int count = 0;
            for (RestfulResource resource : resources) {
                Meeting meeting = (Meeting) resource;
                String topic = meeting.getSubject();
                String firstName = meeting.getFirstName();
                String lastName = meeting.getLastName();
                String imageUrl = meeting.getImageUrl();
                String email = meeting.getEmail();
                String token = meeting.getToken();
                String sessionId = meeting.getSessionId();
                // The start time is parsed as epoch milliseconds; a non-numeric value throws
                // NumberFormatException inside the posted task.
                String timeValue = convertTime(Long.parseLong(meeting.getStartTime()));
                // Each row is HTML: the bold full name, then the subject and the formatted time on
                // separate lines, each in its own colour.
                String mainText = "<font color='#95959d'></font>" + "<b>" + firstName + " " + lastName + "</b>" + "<br>" + "<font color='#914c3f'>" + topic + "</font>" + "<br>" + "<font color='#599fd1'>" + timeValue + "</font>";
                lvItems.add(mainText);
                lvItemsImageUrl.add(imageUrl);
                // count restarts at 0 for every batch, while lvItems keeps appending.
                tokens.put(count, token);
                sessionIds.put(count, sessionId);
                count += 1;
            }
        });
    }

    /**
     * Appends only each meeting's subject to lvItems, on the UI thread. It reads the resources
     * stored by the last batchLoaded, so that call must have happened first.
     */
    public void reloadTableView() {
        runOnUiThread(() -> {
            for (RestfulResource resource : resources) {
                Meeting meeting = (Meeting) resource;
                String url = meeting.getImageUrl();
                String topic = meeting.getSubject();
                lvItems.add(topic);
            }
        });
    }

    @Override
    public void downloaded(String sender) {
        reloadTableView();
        dismissLoading();
    }

    /**
     * Tells the attending provider that the patient cancelled the visit at position. The push,
     * email and SMS texts come from localized templates with [PatientName] and [ScheduledTime]
     * filled in. The listener ignores both outcomes.
     */
    void callNotifyWithOptions(){

        String providerId = "";

        // A null or empty attending provider id leaves providerId as the empty string.
        if(encounterLists.get(position).getAttendingProviderID() != null && !encounterLists.get(position).getAttendingProviderID().equals("")){
            providerId = encounterLists.get(position).getAttendingProviderID();
        }

        String patientBaseUrl = "";

        try {

            // extraData is parsed as JSON. Malformed text only logs the JSONException and leaves
            // patientBaseUrl empty.
            JSONObject extradata = new JSONObject(encounterLists.get(position).getExtraData());
            if(extradata.has("patientBaseUrl")){
                patientBaseUrl = extradata.getString("patientBaseUrl");
                // A trailing slash is added so that paths can be appended; for example "base"
                // becomes "base/", while "base/" is left as it is.
                if(!patientBaseUrl.endsWith("/")){
                    patientBaseUrl = patientBaseUrl + "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long time = Long.parseLong(encounterLists.get(position).getMeeting().getStartTime());
        // Formats the start time in the device's default zone and locale: abbreviated weekday,
        // then year-month-day, then 12-hour time with an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a");
        String formattedDate = sdf.format(new Date(time));

        String url = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";

        NotificationCall.getInstance().sendSummaryNotification(context, "", providerId, "",
                Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientCanceledScheduledVisit").replace("[PatientName]", Engine.getInstance().userNameTrim()),
                Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientCanceledScheduledVisit").replace("[PatientName]", Engine.getInstance().userNameTrim()).replace("[ScheduledTime]", formattedDate),
                Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientCanceledScheduledVisit").replace("[PatientName]", Engine.getInstance().userNameTrim()),
                Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientCanceledScheduledVisit").replace("[PatientName]", Engine.getInstance().userNameTrim()).replace("[ScheduledTime]", formattedDate),
                "", Engine.getInstance().setLanguageValue("kNotifySmsPatientCanceledScheduledVisit").replace("[PatientName]", Engine.getInstance().userNameTrim()).replace("[ScheduledTime]", formattedDate), 35, "", patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });

    }

    /**
     * Uses the same provider and base-URL lookup as callNotifyWithOptions. It sends the user's
     * name with degrees as the titles and a fixed English "has joined the call" body. The
     * Notification Center sentence goes in the argument slots that callNotifyWithOptions uses for
     * the email body and SMS text.
     */
    void notifyProviderWhenJoinMeeting(){

        String providerId = "";

        if(encounterLists.get(position).getAttendingProviderID() != null && !encounterLists.get(position).getAttendingProviderID().equals("")){
            providerId = encounterLists.get(position).getAttendingProviderID();
        }

        String patientBaseUrl = "";

        try {

            JSONObject extradata = new JSONObject(encounterLists.get(position).getExtraData());
            if(extradata.has("patientBaseUrl")){
                patientBaseUrl = extradata.getString("patientBaseUrl");
                if(!patientBaseUrl.endsWith("/")){
                    patientBaseUrl = patientBaseUrl + "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";

        NotificationCall.getInstance().sendSummaryNotification(context, "", providerId, "",
                Engine.getInstance().userNameWithDegrees(), "Patient " + Engine.getInstance().userNameWithDegrees() + " has joined the call.",
                Engine.getInstance().userNameWithDegrees(), url, "", url,
                35, "", patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Fetches the user's encounters and rebuilds the adapter. The loading dialog is dismissed on
     * every path. An unsuccessful HTTP status leaves the current views unchanged.
     */
    protected void encounters() {

        showLoading(kMsgLoading);

        // Falls back to the Engine's stored user id when the user object has none.
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            userId = Engine.getInstance().user_iD;
        }

        apiService.getmeetinglist(userId).enqueue(new Callback<EncounterMeetingList>() {
            @Override
            public void onResponse(Call<EncounterMeetingList> call, Response<EncounterMeetingList> response) {
                if (response.isSuccessful()) {
                    encounterMeetingList = response.body();

                    // An empty or missing list from the server goes straight to the placeholder.
                    if(encounterMeetingList == null || encounterMeetingList.getEncounterList() == null || encounterMeetingList.getEncounterList().size() == 0) {
                        no_text.setVisibility(View.VISIBLE);
                        meetingListTableView.setVisibility(View.GONE);
                    } else {

                        encounterLists = new ArrayList<>();

                        for( EncounterMeetingList.EncounterList encounterList : encounterMeetingList.getEncounterList()){

                            // Only scheduled visits are kept: onDemand must be exactly the string
                            // "false". Entries with a null meeting or a null onDemand are dropped.
                            if(encounterList != null && encounterList.getMeeting() != null && encounterList.getMeeting().getOnDemand() != null && encounterList.getMeeting().getOnDemand().equals("false")){
                                // Statuses 2, 5 and 6 are excluded. addencounter writes status 5,
                                // so an encounter it has updated is left out once the server
                                // stores it.
                                if(encounterList.getStatus() != 2 && encounterList.getStatus() != 5 && encounterList.getStatus() != 6 ) {

                                    // Visits stay listed until two hours after their start time
                                    Calendar visitTime = Calendar.getInstance();
                                    long startTime = Long.parseLong(encounterList.getMeeting().getStartTime());
                                    visitTime.setTime(new Date(startTime));
                                    // For example, a visit starting at 10:00 stays listed until
                                    // 12:00. At 12:00 exactly, before() is false and the visit is
                                    // dropped.
                                    visitTime.add(Calendar.HOUR, 2);

                                    Calendar currentTime = Calendar.getInstance();
                                    currentTime.setTime(new Date());

                                    if (currentTime.before(visitTime)) {

                                        // Filter dates
                                        encounterLists.add(encounterList);
                                    }
                                }
                            }

                        }

                        try {

                            // Sort dates
                            Collections.sort(encounterLists, new Comparator<EncounterMeetingList.EncounterList>() {
                                @Override
                                public int compare(EncounterMeetingList.EncounterList o1, EncounterMeetingList.EncounterList o2) {
                                    Calendar startDate1 = Calendar.getInstance();
                                    startDate1.setTimeInMillis(Long.parseLong(o1.getMeeting().getStartTime()));
                                    Calendar startDate2 = Calendar.getInstance();
                                    startDate2.setTimeInMillis(Long.parseLong(o2.getMeeting().getStartTime()));

                                    // Comparing Dates orders by epoch milliseconds, so the
                                    // earliest visit comes first.
                                    return startDate1.getTime().compareTo(startDate2.getTime());
                                }
                            });
                        } catch(Exception e) { e.printStackTrace(); }

                        // Filtering may have removed every entry, so the placeholder is checked
                        // again here.
                        if (encounterLists.size() == 0) {
                            no_text.setVisibility(View.VISIBLE);
                            meetingListTableView.setVisibility(View.GONE);
                        } else {
                            no_text.setVisibility(View.GONE);
                            meetingListTableView.setVisibility(View.VISIBLE);

                            // A new adapter is built on each fetch instead of updating the old
                            // one.
                            adapter = new MeetingListAdapter(MeetingsActivity.this, encounterLists, user.getEmail(), MeetingsActivity.this,MeetingsActivity.this);
                            meetingListTableView.setAdapter(adapter);
                        }
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Call<EncounterMeetingList> call, Throwable t) {
                // A network failure only closes the dialog; the list already shown stays as it is.
                dismissLoading();
            }
        });

    }

    @Override
    protected void clinicreaded(String sender) {

    }

    /**
     * Deletes the meeting for this user. Any HTTP response, and also a network failure, goes on to
     * addencounter and then callNotifyWithOptions. On a response the loading dialog stays up until
     * addencounter's callback dismisses it.
     */
    void deletemeetingcall(String meetingID, boolean isorganizer){

        DeleteMeetings deleteMeetings = new DeleteMeetings();
        deleteMeetings.setMeetingID(meetingID);
        deleteMeetings.setUserID(user.getUserId());
        deleteMeetings.setFlag(0);
        deleteMeetings.setOrganizer(false);

        showLoading(kMsgLoading);

        apiService.deleteMeeting(deleteMeetings).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                addencounter();
                callNotifyWithOptions();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                addencounter();
                callNotifyWithOptions();
            }
        });
    }

    @Override
    public void deletemeeting(String meetingId, int pos, boolean isorganizer, boolean status) {
        editMode=false;
        if(status){
            encounters();
        }
        else {
            if(adapter!=null)
            adapter.notifyDataSetChanged();
            position=pos;
            deletemeetingcall(meetingId,isorganizer);
        }
    }

    @Override
    public void joinMeeting(String encounterName, int pos, boolean toRemoteStart) {
       position=pos;
        notifyProviderWhenJoinMeeting();
    }


    /**
     * Deletes one encounter, taken at position from encounterMeetingList's own list, using the
     * stored user id. Both outcomes fetch the list again, and the toast appears for any HTTP
     * response.
     */
    void deleteEncounter(){
        EncounterMeetingList.EncounterList encounterList = encounterMeetingList.getEncounterList().get(position);
        List<String> encounterIds = new ArrayList<>();
        encounterIds.add(encounterList.getEncounterID());

        final DeleteEncounterModel deleteEncounterModel = new DeleteEncounterModel();
        deleteEncounterModel.setUserID(restorePreferences("user_iD"));
        deleteEncounterModel.setEncounters(encounterIds);

        apiService.deleteEncounter(deleteEncounterModel).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dismissLoading();
                Toast.makeText(MeetingsActivity.this, kMsgAppointmentCancelled, Toast.LENGTH_LONG).show();
                encounters();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dismissLoading();
                encounters();
            }
        });
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void permission(String sender) {

    }
    /**
     * Posts an update of the encounter at position with status and state set to 5. It copies the
     * provider, created, symptoms, interview and type from that encounter and clears diagnosis,
     * treatment, assessment and extra data. A toast appears only for a successful response. Both
     * paths dismiss the dialog and fetch the list again.
     */
    void addencounter(){
        EncounterCreateApi encounterCreateApi = new EncounterCreateApi();

        encounterCreateApi.setUserID(restorePreferences("user_iD"));
        encounterCreateApi.setClinicID(restorePreferences("clinicID"));
        encounterCreateApi.setPatientID( Engine.getInstance().getAsString( Engine.getInstance().user_email));
        encounterCreateApi.setProviderID(encounterLists.get(position).getProviderID());
        encounterCreateApi.setPharmacyID("");
        // processed is the current epoch milliseconds, written as a string.
        encounterCreateApi.setProcessed(""+ System.currentTimeMillis());
        encounterCreateApi.setAssessmentName("Provider Call");
        encounterCreateApi.setAssessmentID("0");
        encounterCreateApi.setCreated(encounterLists.get(position).getCreated());
        encounterCreateApi.setDiagnosis("");
        encounterCreateApi.setSymptoms(encounterLists.get(position).getSymptoms());
        encounterCreateApi.setTreatment("");
        encounterCreateApi.setInterview(encounterLists.get(position).getInterview());
        // Integer.valueOf throws NumberFormatException if the encounter id is not numeric text.
        encounterCreateApi.setEncounterID(Integer.valueOf( encounterLists.get(position).getEncounterID()));
        encounterCreateApi.setAssessment("");
        encounterCreateApi.setStatus(5);
        encounterCreateApi.setState(5);
        // Type becomes 2 only when the trimmed type text is "2"; any other value maps to 1, and a
        // null type throws.
        encounterCreateApi.setType(encounterLists.get(position).getType().trim().equals("2")?2:1);
        encounterCreateApi.setProviderID(encounterLists.get(position).getProviderID());
        encounterCreateApi.setAttendingProviderID(encounterLists.get(position).getAttendingProviderID());
        encounterCreateApi.setEndPoint(9);
        encounterCreateApi.setExtraData("");
        encounterCreateApi.setMeetingID(-1);
        encounterCreateApi.setSubmitterID( Engine.getInstance().getAsString( Engine.getInstance().user_email));

        apiService.encounterupdate(encounterCreateApi).enqueue(new Callback<EncounterMeetingList.EncounterList>() {
            @Override
            public void onResponse(Call<EncounterMeetingList.EncounterList> call, Response<EncounterMeetingList.EncounterList> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(MeetingsActivity.this, kMsgAppointmentCancelled, Toast.LENGTH_LONG).show();
                }
                encounters();
            }

            @Override
            public void onFailure(Call<EncounterMeetingList.EncounterList> call, Throwable t) {
                dismissLoading();
                encounters();
            }
        });
    }


}
