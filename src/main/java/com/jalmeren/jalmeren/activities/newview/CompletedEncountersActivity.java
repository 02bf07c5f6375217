/*
 * Shows a user's teleconsult encounters in one RecyclerView, in one of three modes picked from the
 * launching intent: a history list loaded by getEncounters1, a completed-only list for the isMHC
 * extra, or three tabs (pending, follow-up, completed), each loaded by getEncounters and cached as
 * a ListingAdapter. Tapping a completed encounter calls visitsAlert, which opens a dialog whose
 * document rows come from the encounter's extraData JSON. A local broadcast with action
 * "VisitsActivity" reloads the completed or history list. If a dialog was open,
 * needToRefreshDocuments and openEncounter let reopenDocuments show it again for the same
 * encounter.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.Encounterhistory;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.ListingAdapter;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletedEncountersActivity extends AppCompatActivity {
    Context context;
    Activity activity;
    RecyclerView recyclerView;
    TextView txtPending, txtFollowUp, txtCompleted, txtNoVisits, txtHeader;
    ImageView imgBack;
    ListingAdapter pendingAdapter, followUpAdapter, completedAdapter;
    LinearLayout layTabs;
    ServiceHandler serviceHandler;
    /**
     * One list per tab, each replaced by the list from the latest successful load of that tab;
     * completedList is also what reopenDocuments searches.
     */
    List<Encounters.EncounterList> pendingList = new ArrayList<Encounters.EncounterList>();
    List<Encounters.EncounterList> followUpList = new ArrayList<Encounters.EncounterList>();
    List<Encounters.EncounterList> completedList = new ArrayList<Encounters.EncounterList>();
    private ActivityIsOn ison;
    /**
     * Task codes passed to getEncounters; each selects the status and state numbers sent to the
     * server and which list and adapter the result fills.
     */
    public static final int PENDING = 0;
    public static final int FOLLOWUP = 1;
    public static final int COMPLETED = 2;
    EditText searchBox;
    boolean isMHC = false;
    /**
     * Document links read from the open encounter's extraData by visitsAlert and used by the
     * dialog's row click handlers; visitsAlert resets them all to "" each time it runs.
     */
    String reportLink = "";
    String eMCLink = "";
    String invoicLink = "";
    String memoLink = "";
    /**
     * The dialog built by the most recent visitsAlert call; reopenDocuments dismisses it before
     * rebuilding it.
     */
    Dialog notifyMsgDialog = null;
    String kTeleconsultFound;
    /**
     * Non-null only while a documents dialog is open; only its null state is read, by the
     * completed and history loads, to decide whether reopenDocuments runs.
     */
    Integer needToRefreshDocuments;
    /**
     * Encounter shown by the last dialog; reopenDocuments matches it by encounter ID against the
     * reloaded completedList.
     */
    Encounters.EncounterList openEncounter;
    /**
     * True while the completed list is on screen, so a broadcast reloads it at once instead of
     * only dropping the cached adapter.
     */
    boolean completedShown;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: finding binds the views that initials, getIntentValue and onClick all
        // use, and initials creates the ServiceHandler before getIntentValue starts a load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_encounters);
        finding();
        initials();
        getIntentValue();
        onClick();
    }

    private void onClick() {
        // Typing forwards the whole search text to the filter of whichever adapter is on screen;
        // with no adapter set, as in an empty completed list, the text is ignored.
        searchBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The search text filters the list currently shown.
                if (recyclerView.getAdapter() != null) {
                    ((ListingAdapter) recyclerView.getAdapter()).getFilter().filter(s.toString());
                }
            }
        });
        // Each tab highlights itself in blue and resets the other two to white. It shows its
        // cached adapter if one exists and only asks the server when there is none, so a tab is
        // fetched once unless its adapter is cleared.
        txtPending.setOnClickListener(view -> {
            txtPending.setBackgroundColor(getResources().getColor(R.color.blue_base));
            txtPending.setTextColor(getResources().getColor(R.color.white));
            txtFollowUp.setBackgroundColor(getResources().getColor(R.color.white));
            txtFollowUp.setTextColor(getResources().getColor(R.color.blue_base));
            txtCompleted.setBackgroundColor(getResources().getColor(R.color.white));
            txtCompleted.setTextColor(getResources().getColor(R.color.blue_base));
            completedShown = false;
            txtNoVisits.setVisibility(View.GONE);
            if (pendingAdapter != null) {
                recyclerView.setAdapter(pendingAdapter);
            } else {
                getEncounters(PENDING);
            }
        });
        txtFollowUp.setOnClickListener(view -> {
            txtPending.setBackgroundColor(getResources().getColor(R.color.white));
            txtPending.setTextColor(getResources().getColor(R.color.blue_base));
            txtFollowUp.setBackgroundColor(getResources().getColor(R.color.blue_base));
            txtFollowUp.setTextColor(getResources().getColor(R.color.white));
            txtCompleted.setBackgroundColor(getResources().getColor(R.color.white));
            txtCompleted.setTextColor(getResources().getColor(R.color.blue_base));
            completedShown = false;
            txtNoVisits.setVisibility(View.GONE);
            if (followUpAdapter != null) {
                recyclerView.setAdapter(followUpAdapter);
            } else {
                getEncounters(FOLLOWUP);
            }
        });
        // Unlike the other two tabs, this one sets completedShown so that later broadcasts reload
        // this list while it is on screen.
        txtCompleted.setOnClickListener(view -> {
            txtPending.setBackgroundColor(getResources().getColor(R.color.white));
            txtPending.setTextColor(getResources().getColor(R.color.blue_base));
            txtFollowUp.setBackgroundColor(getResources().getColor(R.color.white));
            txtFollowUp.setTextColor(getResources().getColor(R.color.blue_base));
            txtCompleted.setBackgroundColor(getResources().getColor(R.color.blue_base));
            txtCompleted.setTextColor(getResources().getColor(R.color.white));
            completedShown = true;
            if (completedAdapter != null) {
                recyclerView.setAdapter(completedAdapter);
            } else {
                getEncounters(COMPLETED);
            }
        });

        imgBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Picks the mode. The isMHC extra sets the header first, and the encounterHistory extra then
     * overrides that header text. History mode hides the tabs and uses getEncounters1; isMHC hides
     * the tabs and loads only completed; otherwise the pending tab loads first.
     */
    private void getIntentValue() {
        if (getIntent().hasExtra("isMHC")) {
            isMHC = true;
            txtHeader.setText(Engine.getInstance().getLocalizedString("kTeleConsultVisits", "TeleConsult Visits"));
        }
        if (getIntent().hasExtra("encounterHistory")) {
            txtHeader.setText(Engine.getInstance().getLocalizedString("kVisitHistory", "TeleConsult History"));
            layTabs.setVisibility(View.GONE);
            getEncounters1();
        } else {
            if (isMHC) {
                layTabs.setVisibility(View.GONE);
                completedShown = true;
                getEncounters(COMPLETED);
            } else {
                getEncounters(PENDING);
            }
        }
    }

    /**
     * Sets up the list layout, the service handler and the "VisitsActivity" receiver; onDestroy
     * unregisters that same receiver. The back icon and header take the custom text colour only
     * when the setCustomColor string resource is exactly "true".
     */
    private void initials() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        activity = this;
        context = this;
        ison = ActivityIsOn.getInstance();
        serviceHandler = new ServiceHandler(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(MessageUpdateReceiver, new IntentFilter("VisitsActivity"));
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        seLocalization();
    }

    private void seLocalization() {
        Engine.getInstance().setLanguageForTextView(txtFollowUp, "kFollowUp");
        Engine.getInstance().setLanguageForTextView(txtPending, "kPending");
        Engine.getInstance().setLanguageForTextView(txtCompleted, "kCompleted");
    }

    private void finding() {
        recyclerView = findViewById(R.id.recyclerView);
        searchBox = findViewById(R.id.searchBox);
        txtPending = findViewById(R.id.txtPending);
        txtFollowUp = findViewById(R.id.txtFollowUp);
        txtCompleted = findViewById(R.id.txtCompleted);
        txtHeader = findViewById(R.id.txtHeader);
        imgBack = findViewById(R.id.imgBack);
        layTabs = findViewById(R.id.layTabs);
        txtNoVisits = findViewById(R.id.txtNoVisits);
    }

    /**
     * Loads the history list with status "2" as a string through getEncounterHistoryList. The
     * submitter is the patientId extra when present, else the logged-in user. The result always
     * lands in completedList and completedAdapter.
     */
    private void getEncounters1() {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        Encounterhistory enc = new Encounterhistory();
        enc.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        enc.setClinicID("");
        enc.setStatus("2");
        enc.setAttendingProviderID("");
        if (getIntent().hasExtra("patientId")) {
            enc.setSubmitterID(getIntent().getStringExtra("patientId"));
        } else {
            enc.setSubmitterID(Engine.getInstance().loginUserId);
        }
        // Kept in a field because both onSuccess with an empty list and onFailure show this text
        // in txtNoVisits.
        kTeleconsultFound = Engine.getInstance().getLocalizedString("kNoTeleConsultFoundStart", "No Teleconsults found. \n Start your first visit from home page.");
        serviceHandler.getEncounterHistoryList(enc, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                Engine.getInstance().dismissLoading();
                completedList = ((Encounters) result).getEncounterList();
                // Newest first
                Collections.sort(completedList, (obj1, obj2) -> {
                    if (Long.parseLong(obj1.getCreated()) >= Long.parseLong(obj2.getCreated())) {
                        return -1;
                    } else {
                        return 1;
                    }
                });
                if (completedList.size() > 0) {
                    txtNoVisits.setVisibility(View.GONE);
                    // The click callback looks up the tapped item's index in completedList, so the
                    // dialog gets the position in the sorted list rather than the adapter's
                    // filtered position.
                    completedAdapter = new ListingAdapter(context, completedList, Engine.getInstance().restorePreferences(activity, "user_iD"), true, isMHC, (int i, int position, Object o) -> {
                        visitsAlert(completedList.indexOf(o), (Encounters.EncounterList) o);
                    });
                    recyclerView.setAdapter(completedAdapter);
                    // A dialog was open when this reload ran. It is reopened for the same encounter
                    // in the re-sorted list, or closed if that encounter is no longer listed.
                    if (needToRefreshDocuments != null) {
                        reopenDocuments();
                    }
                } else {
                    recyclerView.setAdapter(null);
                    txtNoVisits.setVisibility(View.VISIBLE);
                    txtNoVisits.setText(kTeleconsultFound);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                txtNoVisits.setVisibility(View.VISIBLE);
                txtNoVisits.setText(kTeleconsultFound);
                // On failure the previous adapter stays on screen under the empty-state text.
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The security check runs only when a pin code is set. If the timer has already run out,
        // the pin dialog is started at once; otherwise timeOver is written as false.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Visibility is reported only in isMHC mode, and onPause clears it under the same
        // condition, so the two calls stay paired.
        if (getIntent().hasExtra("isMHC")) {
            ActivityIsOn.setVisitsActivityVisible(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getIntent().hasExtra("isMHC")) {
            ActivityIsOn.setVisitsActivityVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MessageUpdateReceiver);
        super.onDestroy();
    }

    /**
     * Closes the current dialog and clears the flag, then rebuilds the dialog for the first entry
     * in completedList whose encounter ID equals openEncounter's. visitsAlert sets the flag again;
     * if no entry matches, or the ID is null, the dialog stays closed and the flag stays null.
     */
    private void reopenDocuments() {
        if (notifyMsgDialog != null)
            notifyMsgDialog.dismiss();
        needToRefreshDocuments = null;
        for (int i = 0; openEncounter != null && openEncounter.getEncounterID() != null && i < completedList.size(); i++) {
            if (openEncounter.getEncounterID().equals(completedList.get(i).getEncounterID())) {
                visitsAlert(i, completedList.get(i));
                return;
            }
        }
    }

    /**
     * Builds a non-cancelable dialog for one encounter. Referral, eMC, memo and receipt rows are
     * shown only when extraData has that key with "sent" true, and each key's "link" fills its
     * link field. Every row click dismisses the dialog and clears needToRefreshDocuments, so a
     * later reload does not reopen it.
     */
    public void visitsAlert(int position, Encounters.EncounterList encounter) {
        try {
            reportLink = eMCLink = invoicLink = memoLink = "";
            notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.mhc_alert);
            LinearLayout layAssessmentReport = (LinearLayout) notifyMsgDialog.findViewById(R.id.layAssessmentReport);
            LinearLayout layReferral = (LinearLayout) notifyMsgDialog.findViewById(R.id.layReferral);
            LinearLayout layeMC = (LinearLayout) notifyMsgDialog.findViewById(R.id.layeMC);
            LinearLayout layMemo = (LinearLayout) notifyMsgDialog.findViewById(R.id.layMemo);
            LinearLayout layReceipts = (LinearLayout) notifyMsgDialog.findViewById(R.id.layReceipts);
            LinearLayout layCancel = (LinearLayout) notifyMsgDialog.findViewById(R.id.layCancel);
            // A missing or empty extraData skips parsing and leaves the layout's default row
            // visibility. A JSONException stops parsing at that point, keeping rows and links
            // already set.
            if (encounter != null && encounter.getExtraData() != null && !encounter.getExtraData().isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(encounter.getExtraData());
                    if (obj.has("referral")) {
                        JSONObject referral = obj.getJSONObject("referral");
                        if (referral != null) {
                            if (referral.has("sent") && referral.getBoolean("sent")) {
                                layReferral.setVisibility(View.VISIBLE);
                            }
                            // The link fields are cleared when the dialog opens and set only when
                            // "link" is present.
                            if (referral.has("link")) {
                                reportLink = referral.getString("link");
                            }
                        }
                    }
                    if (obj.has("eMC")) {
                        JSONObject emc = obj.getJSONObject("eMC");
                        if (emc != null) {
                            if (emc.has("sent") && emc.getBoolean("sent")) {
                                layeMC.setVisibility(View.VISIBLE);
                            }
                            if (emc.has("link")) {
                                eMCLink = emc.getString("link");
                            }
                        }
                    }
                    if (obj.has("memo")) {
                        JSONObject memo = obj.getJSONObject("memo");
                        if (memo != null) {
                            if (memo.has("sent") && memo.getBoolean("sent")) {
                                layMemo.setVisibility(View.VISIBLE);
                            }
                            if (memo.has("link")) {
                                memoLink = memo.getString("link");
                            }
                        }
                    }
                    if (obj.has("receipt")) {
                        JSONObject receipt = obj.getJSONObject("receipt");
                        if (receipt != null) {
                            if (receipt.has("sent") && receipt.getBoolean("sent")) {
                                layReceipts.setVisibility(View.VISIBLE);
                            }
                            if (receipt.has("link")) {
                                invoicLink = receipt.getString("link");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Builds the details URL from the clinic base URL, the stored user ID and the
            // encounter ID; for user "u1" and encounter "e9" it ends in
            // "Encounters/Details/u1/e9". The title is the assessment name, or the localized
            // "Assessment" when that name is empty.
            layAssessmentReport.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
                if (encounter != null && encounter.getEncounterID() != null) {
                    String url = Engine.getInstance().baseUrlClinicFull + "Encounters/Details/" + Engine.getInstance().restorePreferences(activity, "user_iD") + "/" + encounter.getEncounterID();
                    if (encounter.getAssessmentName() != null && !TextUtils.isEmpty(encounter.getAssessmentName()))
                        Engine.getInstance().openURL(context, encounter.getAssessmentName(), url);
                    else
                        Engine.getInstance().openURL(context, Engine.getInstance().getLocalizedString("kAssessment", "Assessment"), url);
                }
            });
            layReferral.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
                // The referral row opens reportLink, which comes from the "referral" key.
                Engine.getInstance().openDocumentWithEmail(context, Engine.getInstance().getLocalizedString("kReferral", "Referral "), reportLink);
            });
            layeMC.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
                Engine.getInstance().openDocumentWithEmail(context, Engine.getInstance().getLocalizedString("kEMC", "eMC"), eMCLink);
            });
            layMemo.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
                Engine.getInstance().openDocumentWithEmail(context, Engine.getInstance().getLocalizedString("kMemo", "memo"), memoLink);
            });
            layReceipts.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
                Engine.getInstance().openDocumentWithEmail(context, Engine.getInstance().getLocalizedString("kInvoice", "Invoice"), invoicLink);
            });
            layCancel.setOnClickListener(view -> {
                notifyMsgDialog.dismiss();
                needToRefreshDocuments = null;
            });
            // Any exception while building or showing the dialog is caught before the flag below
            // is set, so a failed dialog is never reopened by a reload.
            notifyMsgDialog.show();
            // Set only after show(), so a completed-list reload while the dialog is open dismisses
            // it and reopens it for this same encounter in the new list.
            needToRefreshDocuments = position;
            openEncounter = encounter;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one tab's list through getEncounterList. The patient is the patientId extra, and if
     * encounterHistory is also present it is then overwritten by the logged-in user, since the
     * second assignment wins.
     */
    private void getEncounters(final int task) {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        EncounterCreateApi enc = new EncounterCreateApi();
        enc.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        enc.setClinicID("");
        if (task == COMPLETED) {
            enc.setStatus(2); // 2 - Completed
            enc.setState(2); // 2 - Completed
        } else if (task == FOLLOWUP) {
            enc.setStatus(7); // 7 - isFollowup
            enc.setState(7); // 7 - isFollowup
        } else {
            enc.setStatus(0); // 0- Pending
            enc.setState(0); // 0- Pending
        }
        enc.setAttendingProviderID("");
        if (getIntent().hasExtra("patientId")) {
            enc.setPatientID(getIntent().getStringExtra("patientId"));
        }
        if (getIntent().hasExtra("encounterHistory")) {
            enc.setPatientID(Engine.getInstance().loginUserId);
        }
        // Only the completed branch handles an empty result with the empty-state text. The pending
        // and follow-up branches build an adapter even for an empty list.
        serviceHandler.getEncounterList(enc, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                Engine.getInstance().dismissLoading();
                if (task == COMPLETED) {
                    completedList = ((Encounters) result).getEncounterList();
                    // An empty result clears the list on screen and shows the empty-state text.
                    if (completedList.size() > 0) {
                        txtNoVisits.setVisibility(View.GONE);
                        // Newest first
                        Collections.sort(completedList, (obj1, obj2) -> {
                            if (Long.parseLong(obj1.getCreated()) >= Long.parseLong(obj2.getCreated())) {
                                return -1;
                            } else {
                                return 1;
                            }
                        });
                        completedAdapter = new ListingAdapter(context, completedList, Engine.getInstance().restorePreferences(activity, "user_iD"), true, isMHC, (int i, int position, Object o) -> {
                            visitsAlert(completedList.indexOf(o), (Encounters.EncounterList) o);
                        });
                        recyclerView.setAdapter(completedAdapter);
                        // Same reopen rule as the history load: the open encounter is looked up in
                        // the freshly sorted completedList.
                        if (needToRefreshDocuments != null) {
                            reopenDocuments();
                        }
                    } else {
                        // Clearing the cached adapter makes the next tap on the completed tab
                        // fetch again instead of showing an empty cached list.
                        completedAdapter = null;
                        recyclerView.setAdapter(null);
                        txtNoVisits.setVisibility(View.VISIBLE);
                        txtNoVisits.setText(Engine.getInstance().getLocalizedString("kNoTeleConsultFoundStart", "No Teleconsults found. \n Start your first visit from home page."));
                    }
                } else if (task == FOLLOWUP) {
                    followUpList = ((Encounters) result).getEncounterList();
                    // Newest first
                    Collections.sort(followUpList, (obj1, obj2) -> {
                        if (Long.parseLong(obj1.getCreated()) >= Long.parseLong(obj2.getCreated())) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    // Items in this list, and in the pending list below, get a click callback that
                    // does nothing, so only completed items open the documents dialog.
                    followUpAdapter = new ListingAdapter(context, followUpList, Engine.getInstance().restorePreferences(activity, "user_iD"), true, isMHC, (int i, int position, Object o) -> {
                    });
                    recyclerView.setAdapter(followUpAdapter);
                } else {
                    pendingList = ((Encounters) result).getEncounterList();
                    // Newest first
                    Collections.sort(pendingList, (obj1, obj2) -> {
                        if (Long.parseLong(obj1.getCreated()) >= Long.parseLong(obj2.getCreated())) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    pendingAdapter = new ListingAdapter(context, pendingList, Engine.getInstance().restorePreferences(activity, "user_iD"), true, isMHC, (int i, int position, Object o) -> {
                    });
                    recyclerView.setAdapter(pendingAdapter);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                // Failure only shows a toast; the tab's adapter stays as it was, so a tab that
                // never loaded stays null and fetches again on its next tap.
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Any local broadcast with action "VisitsActivity" reloads the visits: through getEncounters1
     * in history mode, or the completed list when its tab is shown. Otherwise the cached completed
     * list is dropped, so that tab fetches again when it is next opened.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent2) {
            try {
                if (getIntent().hasExtra("encounterHistory")) {
                    getEncounters1();
                } else if (completedShown) {
                    getEncounters(COMPLETED);
                } else {
                    completedAdapter = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere in the screen calls timeHandlingStart before normal dispatch, which
        // ties the security timer checked in onResume to user activity.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
