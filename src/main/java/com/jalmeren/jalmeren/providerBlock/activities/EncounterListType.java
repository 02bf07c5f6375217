/*
 * Shows a paged, searchable list of one kind of provider encounter, chosen by the "status" intent
 * extra, and sends a tapped encounter on to its next step. callApi builds the list request from
 * type and pageNumber and fills the shared encounterList and its adapter. The scroll listener asks
 * for the next page only while the last page came back full. A tap goes through onClicked, which
 * may check the encounter on the server, ask for confirmation, take the case (update, notify,
 * audit, raise an event) and then open the encounter web view or a video meeting. Coming back from
 * those screens with a "refresh" extra reloads from page one.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.Joinmeetingresponse;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterResponse;
import com.jalmeren.jalmeren.newModel.RaiseEventRequestModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.providerBlock.Adapter.EncounterListAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is its own RecyclerClick listener, so the adapter calls onClicked with the tapped
 * row's encounter.
 */
public class EncounterListType extends BaseNewView implements RecyclerClick<Encounters.EncounterList> {
    /**
     * Number of encounters in the most recent non-empty page. The scroll listener compares it with
     * the page size to decide whether a further page can exist.
     */
    int arraySize;
    Context context;
    /**
     * Set when a child screen returns a "refresh" extra.
     */
    boolean refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_encounter_list_type);
        // Each text change runs the adapter's filter. This narrows the rows shown, while
        // encounterList keeps every loaded encounter.
        searchView = findViewById(R.id.searchView);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the adapter exists only once a page of encounters has been loaded
                if (encounterListAdapter != null) {
                    encounterListAdapter.getFilter().filter(s);
                }
            }
        });
        list = findViewById(R.id.rcEncounterList);
        listLabel = findViewById(R.id.listLabel);
        context = this;
        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        // The "status" extra picks the list kind. The title branches name 6 Waiting Room, 1
        // Scheduled, 0 Asynchronous, 3 Callback, 4 Follow Up and 7 Completed. A missing extra
        // gives 0, and any other value leaves the title unchanged.
        int type = 0;
        if (getIntent().hasExtra("status")) {
            type = getIntent().getIntExtra("status", 0);
        }
        // type is kept in a field because callApi, the empty-list label, the adapter and onClicked
        // all branch on it.
        this.type = type;
        if (type == 6) {
            title.setText(Engine.getInstance().getLocalizedString("kWaitingRoom", "Waiting Room"));
        } else if (type == 1) {
            title.setText(Engine.getInstance().getLocalizedString("kScheduledVisits", "Scheduled Visits"));
        } else if (type == 0) {
            title.setText(Engine.getInstance().getLocalizedString("kAsynchronous", "Asynchronous"));
        } else if (type == 3) {
            title.setText(Engine.getInstance().getLocalizedString("kCallBack", "Callback"));
        } else if (type == 4) {
            title.setText(Engine.getInstance().getLocalizedString("kFollowUp", "Follow Up"));
        } else if (type == 7) {
            title.setText(Engine.getInstance().getLocalizedString("kCompleted", "Completed"));
        }
        serviceHandler = new ServiceHandler(context);
        listLabel.setVisibility(View.GONE);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // This local itemCount is the number of rows now in the layout and hides the
                // page-size field of the same name, which the check below reaches through
                // EncounterListType.this.
                int itemCount = 0;
                if (linearLayoutManager != null) {
                    itemCount = linearLayoutManager.getItemCount();
                }

                // Worked example: with 50 rows loaded and row 45 the last one visible, 45 + 5 >=
                // 50, so loading more is wanted.
                boolean loadMore = Objects.requireNonNull(linearLayoutManager).findLastVisibleItemPosition() + 5 >= itemCount;
                if (itemCount > 0 && loadMore && dy > 0) {
                    // A further page is requested only if the previous request succeeded
                    // (synchronousCall) and its page was full. With a page size of 50, a last page
                    // of 50 rows loads page 2, while a last page of 30 stops paging. Clearing
                    // synchronousCall right away keeps further scroll events from sending the same
                    // page again before the response arrives.
                    if (synchronousCall && arraySize == EncounterListType.this.itemCount) {
                        callApi(true);
                        synchronousCall = false;
                    }
                }
            }
        });
    }

    ServiceHandler serviceHandler;
    RecyclerView list;
    TextView listLabel;
    int type;

    @Override
    protected void onResume() {
        // On return from a child screen, onActivityResult runs before onResume. This lets
        // onActivityResult claim the reload through gettingList.
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // When a security pin is set and Engine reports the time as over, the pin dialog is shown
        // before the list loads.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Reloads from page one on every resume unless a load started by onActivityResult is still
        // in flight. This keeps the list from being fetched twice after a refresh result.
        if (!gettingList) {
            pageNumber = 1;
            itemCount = 50;
            if (encounterList.size() > 0) {
                encounterList.clear();
            }
            callApi(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries a "refresh" extra forces a reload. onBackPressed here adds
        // that extra for this screen's own caller too.
        if (data != null && data.hasExtra("refresh")) {
            refresh = true;
            pageNumber = 1;
            itemCount = 50;
            if (encounterList.size() > 0) {
                encounterList.clear();
            }
            callApi(true);
            // Set after the call so that the onResume that follows skips its own reload. Both
            // callbacks of callApi set it back to false.
            gettingList = true;
        }
    }

    EncounterListAdapter encounterListAdapter;
    /**
     * Holds every encounter loaded so far across all pages, in server order. onClicked looks up
     * tapped items here, not in the filtered rows.
     */
    private final List<Encounters.EncounterList> encounterList = new ArrayList<>();

    /**
     * gettingList marks a reload started from onActivityResult. synchronousCall is true after a
     * successful page and false while a scroll-triggered page is pending, or after an empty
     * follow-up page.
     */
    public boolean gettingList = false, synchronousCall;
    /**
     * Page size sent to the server. It is reset to 50 before each reload.
     */
    private int itemCount = 50;
    /**
     * Page number sent with the next request. It starts at 1 and advances after each non-empty
     * page.
     */
    int pageNumber = 1;

    /**
     * Builds the list request for the current type and page and posts it. The callback either
     * starts the list, appends to it, or shows the empty label. isShowLoader controls both showing
     * and dismissing the loading dialog.
     */
    void callApi(final boolean isShowLoader) {
        // The same status list is sent as both status and state. providerOnly ends up true for
        // types 1 and 4 and for every type not named in these branches, such as 7.
        List<Integer> status = new ArrayList<>();
        boolean providerOnly = false;
        if (type == 0) {//Async
            status.add(0);
            status.add(1);
        } else if (type == 1) {//Schedule
            status.add(0);
            status.add(1);
            status.add(4);
            providerOnly = true;
        } else if (type == 3) {//Call back
            status.add(0);
            status.add(1);
        } else if (type == 4) {
            status.add(7);
            providerOnly = true;
        } else if (type == 6) {
            status.add(0);
            status.add(1);
            status.add(4);
        } else {
            status.add(2);
            providerOnly = true;
        }
        ProviderSetReqModel providerSetReqModel = new ProviderSetReqModel();
        providerSetReqModel.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        providerSetReqModel.setClinicID(restorePreferences("clinicID"));
        providerSetReqModel.setUserID(restorePreferences("user_iD"));
        // Follow Up (4) and Completed (7) lists send type -2 in place of their own type code.
        if (type != 4 && type != 7) {
            providerSetReqModel.setType(type);
        } else {
            providerSetReqModel.setType(-2);
        }
        providerSetReqModel.setStatus(status);
        providerSetReqModel.setState(status);
        providerSetReqModel.setProviderOnly(providerOnly);
        providerSetReqModel.setPageNumber(pageNumber);
        providerSetReqModel.setPageSize(itemCount);
        if (type == 1) {
            providerSetReqModel.setSortBy(2);
        } else {
            providerSetReqModel.setSortBy(1);
        }
        if (type == 7) {
            providerSetReqModel.setSortDirection(1);
            providerSetReqModel.setSortBy(0);
        } else {
            providerSetReqModel.setSortDirection(0);
        }
        providerSetReqModel.setSortDirection(1);
        providerSetReqModel.setSortBy(0);
        if (isShowLoader) {
            showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        }
        // Results arrive in the DataListener callbacks. Paging state such as pageNumber is read
        // there when the response comes back, not when the request was sent.
        serviceHandler.getEncounterList(providerSetReqModel, new DataListener<Encounters>() {
            @Override
            public void onSuccess(Encounters encounters) {
                // Any success re-enables paging. The empty-page branch below can turn it off
                // again.
                synchronousCall = true;
                // A page-1 response replaces whatever rows the list held, even if onResume or
                // onActivityResult already cleared them.
                if (pageNumber == 1) {
                    encounterList.clear();
                }
                if (isShowLoader) {
                    dismissLoading();
                }
                // A null response changes nothing except gettingList.
                if (encounters != null) {
                    if (encounters.getEncounterList().size() > 0) {
                        encounterList.addAll(encounters.getEncounterList());
                        // Page 1 builds a new adapter and shows the list. Later pages only append
                        // to encounterList and call notifyDataSetChanged on the adapter already
                        // set.
                        arraySize = encounters.getEncounterList().size();
                        if (pageNumber == 1) {
                            //set adapter
                            if (type == 4) {
                                encounterListAdapter = new EncounterListAdapter(EncounterListType.this,
                                        encounterList, type, EncounterListType.this);
                            } else if (type == 7) {
                                encounterListAdapter = new EncounterListAdapter(EncounterListType.this,
                                        encounterList, type, EncounterListType.this);
                            } else {
                                encounterListAdapter = new EncounterListAdapter(EncounterListType.this,
                                        encounterList, type, EncounterListType.this);
                            }
                            list.setAdapter(encounterListAdapter);
                            list.setVisibility(View.VISIBLE);
                            listLabel.setVisibility(View.GONE);
                        } else {
                            encounterListAdapter.notifyDataSetChanged();
                        }
                        // Advanced only after rows arrive, so an empty page leaves pageNumber
                        // where it was.
                        pageNumber++;
                    } else if (encounterList.size() == 0) {
                        list.setAdapter(null);
                        list.setVisibility(View.GONE);
                        listLabel.setVisibility(View.VISIBLE);
                        if (type == 6) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoPatientsWaitingRoom", "No Patients in Waiting Room."));
                        } else if (type == 1) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoScheduledVisits", "No Scheduled Visits."));
                        } else if (type == 0) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoAsyncVisits", "No Async Visits."));
                        } else if (type == 3) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoCallBackVisits", "No Callback Visits."));
                        } else if (type == 4) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoFollowUps", "No Follow Ups."));
                        } else if (type == 7) {
                            listLabel.setText(Engine.getInstance().getLocalizedString("kNoCompletedCases", "No Completed Cases."));
                        }
                    } else {
                        synchronousCall = false;
                    }
                }
                gettingList = false;
            }

            @Override
            public void onFailure(String message) {
                if (isShowLoader) {
                    dismissLoading();
                }
                gettingList = false;
                Toast.makeText(EncounterListType.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Takes the encounter for the signed-in provider. The item is changed in place to status 1 and
     * state 1, with this provider as attending and initiating provider, then sent as an update. On
     * success it notifies the submitter, writes an audit entry, raises an event and opens the
     * encounter screen.
     */
    private void takeThisCase(Encounters.EncounterList encounterList) {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        encounterList.setStatus(1);
        encounterList.setState(1);
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        encounterList.setInitiatingProvider(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        // A waiting-room encounter (type 6) with no provider also gets this provider as its
        // provider.
        if (encounterList.getType() == 6 && TextUtils.isEmpty(encounterList.getProviderID())) {
            encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        }
        encounterList.setUserID(restorePreferences("user_iD"));
        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                dismissLoading();
                String emailTitle = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
                // Each default text comes from a language key, with [ProviderName] replaced by the
                // provider's name with degrees.
                emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderReviewingAssessment").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());
                String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderReviewingAssessment").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());
                String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsProviderReviewingAssessment").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());
                String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderReviewingAssessment").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());
                String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderReviewingAssessment").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());
                // Extra data is JSON. An oemID of "410" swaps in texts built from the patient's
                // firstName and lastName, and a parse failure keeps the default texts.
                if (!TextUtils.isEmpty(encounterList.getExtraData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(encounterList.getExtraData());
                        if (jsonObject.has("oemID") && jsonObject.getString("oemID").equals("410")) {
                            // OEM 410 gets its own notification texts
                            emailTitle = Engine.getInstance().setLanguageValue("kAMessageFrom1") + " " + Engine.getInstance().userNameWithDegrees();
                            emailBody = "Dear " + jsonObject.getString("firstName") + " " + jsonObject.getString("lastName") + "<Br /> <Br />" + Engine.getInstance().userNameWithDegrees() + " " + Engine.getInstance().setLanguageValue("kIsReviewingCaseDoctorShortly") + ".<Br /> <Br />" + Engine.getInstance().setLanguageValue("kThankYou2") + ".<Br /> <Br />" + Engine.getInstance().setLanguageValue("kYoursSincerely") + "<Br />" + Engine.getInstance().setLanguageValue("kTheHealthPassTeam") + ".";
                            smsBody = Engine.getInstance().userNameWithDegrees() + " " + Engine.getInstance().setLanguageValue("kIsReviewingCaseHealthPass") + ".";
                            pushTitle = Engine.getInstance().setLanguageValue("kAMessageFrom1") + " " + Engine.getInstance().userNameWithDegrees();
                            pushBody = Engine.getInstance().userNameWithDegrees() + " " + Engine.getInstance().setLanguageValue("kIsReviewingCaseDoctorShortly") + ".";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The notification, audit and raise-event calls all run without waiting for one
                // another, and the encounter screen opens right after they are sent.
                sendNotification(encounterList, encounterList.getSubmitterID(), pushTitle, pushBody, smsBody, emailTitle, emailBody, 25, "", encounterList.getClinicID());
                // addAudit
                addAudit(encounterList, Engine.getInstance().setLanguageValue("kProviderStartedReview"), 2);
                callRaiseEvent(encounterList);
                moveToSoapNoteActivity(encounterList);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(EncounterListType.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts an on-demand consult for the encounter and patient IDs. On success, isUpdateStatus
     * true goes on to takeThisCase, while false only opens the encounter screen. A failure shows a
     * fixed localized error in place of the server message.
     */
    private void onDemandProviderStartConsult(Encounters.EncounterList encounterList, boolean isUpdateStatus) {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

        RequestOnDemandProvider onDemandProvider = new RequestOnDemandProvider();
        onDemandProvider.setEncounterID(String.valueOf(encounterList.getEncounterID()));
        onDemandProvider.setPatientID(encounterList.getPatientID());

        serviceHandler.onDemandProviderStartConsult(Engine.getInstance().user_iD, onDemandProvider, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                if (isUpdateStatus) {
                    takeThisCase(encounterList);
                } else {
                    moveToSoapNoteActivity(encounterList);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(EncounterListType.this, Engine.getInstance().getLocalizedString("kEnzymHealthError", "Enzym Health Error"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * key 1 asks before starting a meeting, and OK starts it. With key 2 the roles are swapped:
     * the OK button reads Cancel in red and only closes, while the Cancel button reads Confirm and
     * takes the case. key 3 only informs: OK and Cancel both just close.
     */
    private void ask(Encounters.EncounterList encounterList, final int key, String desc) {
        try {
            final Dialog dialog;
            // The dialog cannot be cancelled by back or outside touches, so one of the two buttons
            // must close it.
            dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_alert);

            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            TextView tvalertcontent = dialog.findViewById(R.id.tvalertcontent);
            tvalertcontent.setText(desc);
            TextView oK = dialog.findViewById(R.id.btnOk);
            TextView cancel = dialog.findViewById(R.id.btnCancel);

            if (key == 1) {
                oK.setText(Engine.getInstance().getLocalizedString("kOk", "Ok"));
                cancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
            } else if (key == 2) {
                oK.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
                oK.setTextColor(ContextCompat.getColor(context, R.color.red));
                cancel.setText(Engine.getInstance().getLocalizedString("kConfirm", "Confirm"));
            } else if (key == 3) {
                oK.setText(Engine.getInstance().getLocalizedString("kOk", "Ok"));
                cancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
            }

            oK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Starts a meeting only when the encounter has at least one meeting user. The
                    // first user's name and image are passed to the video screen, and the
                    // submitter is notified that the visit has started. Otherwise the tap just
                    // closes the dialog.
                    if (key == 1) {//start meeting
                        try {
                            if (encounterList != null && encounterList.getMeeting() != null && encounterList.getMeeting().getUsers() != null && encounterList.getMeeting().getUsers().size() > 0) {
                                Encounters.User user = encounterList.getMeeting().getUsers().get(0);
                                String meetingName = user.getFirstName() + " " + user.getLastName();
                                String meeting_imageurl = user.getImageUrl();
                                moveToStartMeting(encounterList, encounterList.getMeetingID(), meetingName, meeting_imageurl);
                                sendNotification(encounterList, encounterList.getSubmitterID(),
                                        Engine.getInstance().userNameWithDegrees(),
                                        "Your scheduled video visit with " + Engine.getInstance().userNameWithDegrees() + "  has started. Please join the meeting by tapping the calendar icon from home page.",
                                        "Your scheduled video visit with " + Engine.getInstance().userNameWithDegrees() + "  has started. Please join the meeting by tapping the calendar icon from home page.",
                                        Engine.getInstance().userNameWithDegrees(),
                                        "Your scheduled video visit with " + Engine.getInstance().userNameWithDegrees() + "  has started. Please join the meeting by tapping the calendar icon from home page.",
                                        9, "", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (key == 3) {
                        dialog.dismiss();
                    }
                }
            });
            // This button reads Confirm for key 2. On-demand providers first start the consult and
            // then take the case, while others take it directly.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (key == 2) {//take this case
                    if (Engine.getInstance().onDemandProvider) {
                        onDemandProviderStartConsult(encounterList, true);
                    } else {
                        takeThisCase(encounterList);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the patient's ICD-10 data and stores it as JSON under "icd10_list" in the "my_prefs"
     * preferences, where later screens can read it. apply writes to disk in the background.
     */
    void icd10APICall(String patientID) {
        serviceHandler.getIcd10Data(patientID, restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    Gson gson = new Gson();
                    // Gson re-serialises whatever object the service returned, so the stored
                    // string follows that object's fields.
                    String jsonString = gson.toJson(data);
                    SharedPreferences sharedPref = getSharedPreferences("my_prefs",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("icd10_list", jsonString);
                    editor.apply();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(EncounterListType.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Reloads the encounter from the server before acting on a tap, so the decision uses the
     * current attending provider and not the possibly stale list row. The fetched encounter drives
     * the checks, while the list item is what gets passed on.
     */
    void checkEncounter(Encounters.EncounterList encounterList) {
        showLoading(Engine.getInstance().getLocalizedString("kVerifying", "Verifying..."));
        serviceHandler.getEncounter(restorePreferences("user_iD"), String.valueOf(encounterList.getEncounterID()), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                try {
                    EncounterMeetingList.EncounterList encounter = (EncounterMeetingList.EncounterList) data;
                    // An empty visit summary ("[]" or "") loads the ICD-10 list. Otherwise every
                    // key in "my_prefs" is cleared, which includes any earlier "icd10_list".
                    if (encounter.getVisitSummary().equals("[]") || encounter.getVisitSummary().equals("")) {
                        icd10APICall(encounterList.getPatientID());
                    } else {
                        SharedPreferences settings = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.clear();
                        editor.apply();
                    }

                    // Three outcomes follow. With no attending provider the screen asks to accept
                    // the case (key 2). If this login user is the attending provider, it continues
                    // without asking. If another provider is attending, it only informs (key 3).
                    if (encounter.getAttendingProviderID().equals("")) {
                        if (type != 6) {
                            String msg = Engine.getInstance().getLocalizedString("kPleaseConfirmAcceptingThisEncounter", "Please confirm accepting this encounter");
                            // For Async and Callback lists, extra data with lastProviderMode true
                            // swaps in the async-specific confirmation text. Bad or missing JSON
                            // keeps the default text.
                            if (type == 0 || type == 3) {
                                try {
                                    JSONObject obj2 = new JSONObject(encounter.getExtraData());
                                    if (obj2.has("lastProviderMode")) {
                                        if (obj2.getBoolean("lastProviderMode")) {
                                            msg = Engine.getInstance().setLanguageValue("kAreyousureyouwanttotakethiscaseasasync");

                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            ask(encounterList, 2, msg);
                        } else {
                            if (Engine.getInstance().enableLobby) {
                                ask(encounterList, 2, Engine.getInstance().getLocalizedString("kPleaseConfirmAcceptingThisEncounter", "Please confirm accepting this encounter"));
                            } else {
                                ask(encounterList, 2, Engine.getInstance().getLocalizedString("kPleaseConfirmAcceptingThisEncounter", "Please confirm accepting this encounter"));
                            }
                        }
                    } else {
                        if (Engine.getInstance().getAsString(Engine.getInstance().loginUserId).equals(encounter.getAttendingProviderID())) {
                            // Async encounters for on-demand providers start the consult without
                            // updating the status. All other cases check the last sync encounter
                            // first.
                            if (type == 0) {
                                if (Engine.getInstance().onDemandProvider) {
                                    onDemandProviderStartConsult(encounterList, false);
                                } else {
                                    checkLastSyncEncounter(encounterList);
                                }
                            } else {
                                checkLastSyncEncounter(encounterList);
                            }
                        } else {
                            ask(encounterList, 3, Engine.getInstance().getLocalizedString("kTheCaseIsUnderReviewByAnotherProvider", "The case is under review by another provider"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(EncounterListType.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server for this patient's last sync encounter and decides whether the provider must
     * confirm before the encounter screen opens. Every path that needs no confirmation opens the
     * screen, and so does a failed request.
     */
    private void checkLastSyncEncounter(Encounters.EncounterList encounterList) {

        LastSyncEncounterRequest lastSyncEncounterRequest = new LastSyncEncounterRequest();
        lastSyncEncounterRequest.setProviderID(Engine.getInstance().user_email);
        lastSyncEncounterRequest.setPatientID(encounterList.getPatientID());
        lastSyncEncounterRequest.setEncounterID(encounterList.getEncounterID());

        serviceHandler.getLastSyncEncounter(Engine.getInstance().user_iD, lastSyncEncounterRequest, new DataListener<LastSyncEncounterResponse>() {
            @Override
            public void onSuccess(LastSyncEncounterResponse data) {

                // Read before the branches, although only the empty-result branch uses it.
                boolean isReAssign = checkIsReassign(encounterList);
                if (data.getLastSyncEncounter().size() > 0 && data.getLastSyncEncounter().get(0) != null && data.getLastSyncEncounter().get(0).getProviderID() != null) {
                    LastSyncEncounterResponse.LastSyncEncounter lastSyncEncounter = data.getLastSyncEncounter().get(0);

                    // The last encounter counts as recent for one year after its date. For
                    // example, one dated 200 days ago gives a limit 165 days ahead, so if that
                    // encounter's provider is this login user (ignoring case), the info alert
                    // appears and its OK takes the case.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(lastSyncEncounter.getEncounterDate());
                    cal.add(Calendar.YEAR, 1);

                    if (cal.getTimeInMillis() > System.currentTimeMillis() && lastSyncEncounter.getProviderID().equalsIgnoreCase(Engine.getInstance().loginUserId)) {
                        iosLikeAlert(Engine.getInstance().setLanguageValue("kEncounter"), Engine.getInstance().setLanguageValue("kLastAsyncProviderTakeCaseInfoMessage"), encounterList);
                    } else {
                        moveToSoapNoteActivity(encounterList);
                    }
                } else if (data.getLastSyncEncounter().size() == 0) {

                    if (checkIsReassignToSupervisor(encounterList)) {
                        moveToSoapNoteActivity(encounterList);

                    } else if (isReAssign) {
                        iosLikeAlertWithCancel(Engine.getInstance().setLanguageValue("kEncounter"), Engine.getInstance().setLanguageValue("kLastAsyncProviderTakeCaseInReviewfoMessage"), encounterList,true);

                    } else {
                        moveToSoapNoteActivity(encounterList);
                    }
                } else {
                    moveToSoapNoteActivity(encounterList);
                }
            }

            @Override
            public void onFailure(String message) {
                // a failed check still opens the encounter
                moveToSoapNoteActivity(encounterList);
            }
        });
    }

    /**
     * Reads the boolean "isReassign" from the encounter's JSON extra data. A missing key or a
     * JSONException gives false.
     */
    private boolean checkIsReassign(Encounters.EncounterList encounterList) {
        try {
            JSONObject jsonObject = new JSONObject(encounterList.getExtraData());
            if (jsonObject.has("isReassign")) {

                return jsonObject.getBoolean("isReassign");
            } else {

                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as checkIsReassign for the "isReassignToSupervisor" key, with false when the key is
     * missing or the JSON cannot be read.
     */
    private boolean checkIsReassignToSupervisor(Encounters.EncounterList encounterList) {
        try {
            JSONObject jsonObject = new JSONObject(encounterList.getExtraData());
            if (jsonObject.has("isReassignToSupervisor")) {

                return jsonObject.getBoolean("isReassignToSupervisor");
            } else {

                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One-button alert whose OK both closes it and takes the case, so confirming here updates the
     * encounter's status through takeThisCase.
     */
    public void iosLikeAlert(String head, String msg, Encounters.EncounterList encounterList) {
        try {
            final Dialog dialog;
            dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_ok_alert);

            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(head);
            TextView tvalertcontent = dialog.findViewById(R.id.tvalertcontent);
            tvalertcontent.setText(msg);
            TextView oK = dialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(oK, "kOk");

            oK.setOnClickListener(v -> {
                dialog.dismiss();
                takeThisCase(encounterList);

            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button alert. OK opens the encounter screen and Cancel only closes, leaving the
     * encounter unopened.
     */
    public void iosLikeAlertWithCancel(String head, String msg, Encounters.EncounterList encounterList,boolean isReassign) {
        try {
            final Dialog dialog;
            dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_alert);

            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(head);
            TextView tvalertcontent = dialog.findViewById(R.id.tvalertcontent);
            tvalertcontent.setText(msg);
            TextView oK = dialog.findViewById(R.id.btnOk);
            TextView Cancel = dialog.findViewById(R.id.btnCancel);
            Engine.getInstance().setLanguageForTextView(oK, "kOk");
            Engine.getInstance().setLanguageForTextView(Cancel, "kCancel");

            oK.setOnClickListener(v -> {

                // When isReassign is set, the item's extra data is rewritten with isReassign false
                // before it is handed to the encounter screen. If the JSON cannot be parsed, the
                // data is left as it was.
                if(isReassign){
                    try {
                        JSONObject jsonObject = new JSONObject(encounterList.getExtraData());
                        jsonObject.put("isReassign",false);
                        encounterList.setExtraData(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                dialog.dismiss();
                moveToSoapNoteActivity(encounterList);
            });
            Cancel.setOnClickListener(v -> {
                dialog.dismiss();

            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to start the meeting, then opens the video chat with the returned token and
     * session ID plus the encounter and caller details.
     */
    private void moveToStartMeting(Encounters.EncounterList encounter, Integer meetingID, String meetingName, String meeting_imageurl) {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        StartMeeting startMeeting = new StartMeeting();
        startMeeting.setUserID(restorePreferences("user_iD"));
        startMeeting.setClinicID(restorePreferences("clinicID"));
        startMeeting.setMeetingID(meetingID);

        final String name = meetingName;

        serviceHandler.startMeeting(startMeeting, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                Intent pass = new Intent(EncounterListType.this, TwoPartyVideoChat.class);
                pass.putExtra("assessmentNameFromProvider", encounter.getAssessmentName());
                pass.putExtra("imageurl", meeting_imageurl);
                // The success data is cast to Joinmeetingresponse, so the service is expected to
                // return that type for startMeeting.
                Joinmeetingresponse response = (Joinmeetingresponse) data;
                pass.putExtra("token", response.getToken());
                pass.putExtra("sessionId", response.getSessionID());
                pass.putExtra("encounterID", String.valueOf(encounter.getEncounterID()));
                pass.putExtra("Encounter", encounter);
                pass.putExtra("meet_clinicID", restorePreferences("clinicID"));
                pass.putExtra("meetingID", String.valueOf(encounter.getMeetingID()));
                pass.putExtra("fromvideocalling", true);
                pass.putExtra("callername", name);
                // Started for a result, so coming back runs onActivityResult and reloads if a
                // "refresh" extra is returned.
                startActivityForResult(pass, 123);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(EncounterListType.this, message, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Opens the encounter details page in the web view and records the encounter's RemoteOption
     * flag in preferences first. The list type goes along as "fromProvider".
     */
    private void moveToSoapNoteActivity(Encounters.EncounterList encounterList) {
        String encId = String.valueOf(encounterList.getEncounterID());
        Intent i = new Intent(this, WebViewcustom.class);
        String encounterUrl = Engine.getInstance().baseUrlClinicFull + "Encounters/Details/";
        // The last path segment is true only when the user is a provider and private notes are
        // shown in SOAP. For example, user ID u1 and encounter 42 give
        // .../Encounters/Details/u1/42/true.
        String endPoint = encounterUrl + restorePreferences("user_iD") + "/" + encId + "/" + ((Engine.getInstance().isProvider && Engine.getInstance().displayProviderPrivateNoteInSoap) ? true : false);
        i.putExtra("title", "" + encounterList.getAssessmentName());
        i.putExtra("showtitle", true);
        i.putExtra("fromProvider", type);
        i.putExtra("url", endPoint);
        i.putExtra("Encounter", encounterList);
        try {
            // remoteOption is stored as "1" or "0". If the extra data cannot be parsed, the value
            // stored earlier is kept.
            JSONObject obj = new JSONObject(encounterList.getExtraData());
            boolean RemoteOption = obj.optBoolean("RemoteOption", false);
            if (RemoteOption) {
                storePreferences("remoteOption", "1");
            } else {
                storePreferences("remoteOption", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(i, 123);
    }

    /**
     * Sends a summary notification to submitBy through NotificationCall. The patient base URL
     * comes from the encounter's extra data, and the result is ignored in both callbacks.
     */
    protected void sendNotification(Encounters.EncounterList encounterList, String submitBy, String nameOfProvider, String msgbody, String msgtitleForSMS, String msgTitle,
                                    String emailBody, Integer NotificationType, final String extraNotification, final String clinicId) {
        String patientBaseUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(encounterList.getExtraData());
            if (jsonObject.has("patientBaseUrl")) {
                patientBaseUrl = jsonObject.getString("patientBaseUrl");
                // A base URL without a trailing slash gets one appended, so paths can be joined to
                // it directly. A missing key or bad JSON sends an empty string.
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            } else {
                patientBaseUrl = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Backslashes are stripped from extraNotification before sending.
        NotificationCall.getInstance().sendSummaryNotification(context, "", submitBy, extraNotification.replace("\\", ""), nameOfProvider, msgbody,
                msgTitle, emailBody, "", msgtitleForSMS, NotificationType, clinicId, patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Raises an event of type 1 for the encounter's ID and its current state, which is 1 when
     * called from takeThisCase. The outcome is ignored.
     */
    private void callRaiseEvent(Encounters.EncounterList encounterList) {

        RaiseEventRequestModel raiseEventRequestModel = new RaiseEventRequestModel();

        RaiseEventRequestModel.EventData eventData = new RaiseEventRequestModel.EventData();
        eventData.setEncounterID(encounterList.getEncounterId());
        eventData.setEncounterState(encounterList.getState());


        raiseEventRequestModel.setClinicID(Engine.getInstance().clinicId);
        raiseEventRequestModel.setEventType(1);
        raiseEventRequestModel.setEventData(eventData);

        serviceHandler.setRaiseEvent(Engine.getInstance().user_iD, raiseEventRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent with a "refresh" extra, so the caller's onActivityResult
        // reloads its own data, the same way this screen reloads.
        Intent intent = getIntent();
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    EditText searchView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Engine is told about each touch on this screen before normal dispatch, so it sees every
        // user interaction here.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClicked(int viewId, int position, Encounters.EncounterList object) {
        // position counts the rows shown, which a search narrows; the row's encounter is found in
        // the full list.
        position = encounterList.indexOf(object);
        // Routing by list type: Async and Callback first check the encounter on the server.
        // Completed and Follow Up open directly, and Follow Up also writes a review audit. Waiting
        // Room acts only on status 0 or 1. Every other type, such as Scheduled, takes the case
        // straight away.
        if (type == 0 || type == 3) {
            checkEncounter(encounterList.get(position));
        } else if (type == 7 || type == 4) {
            moveToSoapNoteActivity(encounterList.get(position));
            if (type != 7) {
                addAudit(encounterList.get(position), "Provider started review", 2);
            }
        } else if (type == 6) {
            if (encounterList.get(position).getStatus() == 0 || encounterList.get(position).getStatus() == 1) {
                // A waiting-room entry with no provider and no call in progress only shows the
                // no-patients message. Otherwise the case is taken.
                if (encounterList.get(position).getProviderID().isEmpty() && !encounterList.get(position).isCallInProgress()) {
                    iosLikeAlert(this, Engine.getInstance().setLanguageValue("kNoPatientsWaitingRoom"));
                } else {
                    takeThisCase(encounterList.get(position));
                }
            }
        } else {
            takeThisCase(encounterList.get(position));
        }
    }

    /**
     * Writes an audit record of the given action for the encounter, naming the user as
     * "names,degrees". The loading dialog is dismissed whether the call succeeds or fails.
     */
    void addAudit(Encounters.EncounterList item, String description, int action) {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        AddAuditRequestModel addAuditRequestModel = new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(Engine.getInstance().clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(action);
        addAuditRequestModel.setActionParam("");
        addAuditRequestModel.setAuditType(2);
        addAuditRequestModel.setName(Engine.getInstance().user_Names + "," + Engine.getInstance().user_Degrees);
        addAuditRequestModel.setDescription(description);
        addAuditRequestModel.setSubjectID(String.valueOf(item.getEncounterID()));
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);
        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }
}
