/*
 * Shows the user's inbox of server notifications in a pull-to-refresh list, and turns a tapped
 * message's JSON command into navigation or an action. fetchNotification loads the list through
 * ServiceHandler on resume, on pull, on a local broadcast and after a delete. An Edit/Delete
 * toggle lets one picked message be deleted. clickNotificationToMove dispatches on the command's
 * cmd integer to screens, a PDF download, caregiver consent dialogs, provider messaging, the
 * scheduling chain and payment. For a payment, payJson keeps the payload while a card-entry screen
 * is open, so onActivityResult can resume it through paymentFlow, which charges, adds the fee to
 * the encounter and notifies the provider.
 */
package com.jalmeren.jalmeren.activities.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dmobile.pulltorefresh.PullRefreshContainerView;
import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.notifications.NotificationsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AuthorizeRequest;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.FACPaymentResponse;
import com.jalmeren.jalmeren.model.InboxMsgs;
import com.jalmeren.jalmeren.model.MessageList;
import com.jalmeren.jalmeren.model.ReferralParameters;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.newModel.NotificationStatus;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.LanguageUtils;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.jalmeren.jalmeren.views.notifications.NotificationsView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RecyclerClick so that NotificationsAdapter, which fetchNotification builds with this
 * activity as its listener, reports row taps to onClicked.
 */
public class NotificationsActivity extends NotificationsView implements RecyclerClick<MessageList> {
    ApiEndpointInterface apiService;
    /**
     * These are English fallback texts. setLocalization overwrites each of them from Engine's
     * localized strings at the start of onCreate, so every later use reads the localized value.
     */
    String kMsgLoading = "Loading...";
    String kTitleNotifcations = "Notifications",
            kMsgPullDownToRefresh = "Pull down to refresh...",
            kMsgReleaseToRefresh = "Release to refresh...",
            kMsgDownloadingLoops = "Downloading Loops...",
            kTextDeleting = "Deleting...",
            kTextEdit = "Edit",
            kTextDelete = "Delete",
            kMsgAgreeToBecomeACareGiver = "Do you agree to become a caregiver to",
            kTextUserAdded = "User Added",
            kTextLastUpdated = "Last Updated:",
            kTextEditMode = "Edit Mode",
            kMsgSomethingWentWrong = "Something went wrong, Try again",
            kMsgNoNotificationsFound = "No notifications found.";
    Activity activity;
    Context context;
    ServiceHandler serviceHandler;
    NotificationsAdapter notificationsAdapter;
    /**
     * Holds the message most recently tapped; in edit mode it is the one target of
     * notificationDelete. fetchNotification and entering edit mode replace it with a fresh
     * MessageList, so only a tap made after that point supplies the id to delete.
     */
    MessageList notification;
    /**
     * Holds the cmd 20 payment payload while a card-entry screen is open. While it is non-null,
     * onResume skips its refetch, and onActivityResult reads providerID, clinicID, amount and
     * encounterID from it to resume the charge. paymentFlow, the FAC result branch and both
     * payment-URL failure handlers set it back to null.
     */
    JSONObject payJson = null;
    /**
     * True while rows can be picked for deletion. setItemClickListener checks it so that a tap in
     * this mode only records the pick and does not open anything.
     */
    protected boolean editMode;
    ActionMode actionMode;
    /**
     * Request codes handed to startActivityForResult so onActivityResult can tell which card-entry
     * screen returned. They need to stay distinct from each other and from 120, which
     * onActivityResult also tests.
     */
    private static final int REQUEST_CREDIT_CARD = 658;
    private static final int REQUEST_CREDIT_CARD_NEXIO = 171;
    private static final int REQUEST_CREDIT_CARD_FAC = 172;

    /**
     * Wires up the toolbar, the edit toggle and the pull-to-refresh header, and registers the
     * refresh receiver. The list itself is fetched in onResume, which runs right after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Localized texts are loaded first because the view setup below and showLoading read the
        // k* fields.
        setLocalization();
        // Creates context, activity, apiService and serviceHandler, which the rest of onCreate and
        // every request method depend on, so it must run before them.
        initials();
        showLoading(kMsgLoading);
        // Any local broadcast with the action NotificationActivity makes MessageUpdateReceiver
        // refetch the list; onDestroy unregisters the same receiver from the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(NotificationsActivity.this).registerReceiver(MessageUpdateReceiver, new IntentFilter("NotificationActivity"));  //Receiver to update the message list
        // Stored preferences record that new notifications have been seen and that Inbox is the
        // current screen.
        storePreferences("new_notify", "false");
        storePreferences("curentAct", "Inbox");
        // When the screen is opened from a push with the fromPushNotification extra, profile,
        // localization and clinic details are also reloaded through Engine; the localization
        // callback is left empty.
        if (getIntent().hasExtra("fromPushNotification")){
            Engine.getInstance().getProfileDetails(restorePreferences("user_iD"), activity);
            LanguageUtils.getInstance().setLocalization(context, String.valueOf(Engine.getInstance().clinicOemId), Engine.getInstance().language_id.toString(), result -> {
            });
            Engine.getInstance().clinicDetails(activity, "100344");
        }

        listLabel.setText(kMsgNoNotificationsFound);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        txtEdit.setVisibility(View.VISIBLE);
        txtEdit.setText(kTextEdit);
        title.setText(kTitleNotifcations);
        imgBack.setOnClickListener(view -> {
            finish();
        });
        // The Edit label toggles. Outside edit mode a press enters edit mode, shows Cancel and
        // relabels the button Delete. Inside edit mode a press deletes the picked notification,
        // leaves edit mode and restores the back arrow.
        txtEdit.setOnClickListener(view -> {
            if (editMode) {
                // The delete runs before editMode is cleared; it reads the notification picked
                // while in edit mode.
                notificationDelete();
                editMode = false;
                txtCancel.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                txtEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
                if (notificationsAdapter != null){
                    notificationsAdapter.setEditState(editMode);
                }
                if (notificationsAdapter != null){
                    notificationsAdapter.clearPreSelect();
                }
            } else {
                if (notificationsAdapter != null)
                    notificationsAdapter.setEditState(true);
                txtCancel.setVisibility(View.VISIBLE);
                txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
                txtEdit.setText(Engine.getInstance().setLanguageValue("kDelete"));
                editMode = true;
                // Only a notification chosen in this edit mode is deleted.
                notification = new MessageList();
                imgBack.setVisibility(View.GONE);
            }
        });
        // Cancel leaves edit mode without deleting and only acts while editMode is true.
        txtCancel.setOnClickListener(view -> {
            if (editMode) {
                editMode = false;
                if (notificationsAdapter != null) {
                    notificationsAdapter.setEditState(editMode);
                    notificationsAdapter.clearPreSelect();
                    // Redraws the rows so that the selection marks cleared by clearPreSelect
                    // disappear. The Delete path does not do this, because a successful delete
                    // refetches and installs a new adapter.
                    notificationsAdapter.notifyDataSetChanged();
                }
                txtCancel.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                txtEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
            }
        });
        // Reacts to the container's pull states by changing the header text and rotating the
        // arrow; only state 3 starts a refresh.
        mContainerView.setOnChangeStateListener(new PullRefreshContainerView.OnChangeStateListener() {
            public void onChangeState(PullRefreshContainerView containerView, int state) {
                Matrix localMatrix = new Matrix();
                switch (state) {
                    // States 0 and 1 show the pull hint with the arrow unrotated. The rotation
                    // pivots on the drawable's centre, half its bounds width and height, so a
                    // 48x48 drawable turns about 24,24.
                    case 0:
                    case 1:
                        mRefreshHeaderText.setText(kMsgPullDownToRefresh);
                        mRefreshHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
                        localMatrix.postRotate(0.0F, mRefreshHeaderImage.getDrawable().getBounds().width() / 2, mRefreshHeaderImage.getDrawable().getBounds().height() / 2);
                        mRefreshHeaderImage.setImageMatrix(localMatrix);
                        return;
                    // State 2 flips the arrow by 180 degrees around the same centre and shows the
                    // release hint.
                    case 2:
                        mRefreshHeaderText.setText(kMsgReleaseToRefresh);
                        mRefreshHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
                        localMatrix.postRotate(180.0F, mRefreshHeaderImage.getDrawable().getBounds().width() / 2, mRefreshHeaderImage.getDrawable().getBounds().height() / 2);
                        mRefreshHeaderImage.setImageMatrix(localMatrix);
                        return;
                    // State 3 shows the downloading text, then refreshes.
                    case 3:
                        mRefreshHeaderText.setText(kMsgDownloadingLoops);
                        // The background thread's only job is to post back to the UI thread, so
                        // the refresh runs after this state callback has returned; the views and
                        // the request must be touched on the UI thread.
                        new Thread(new Runnable() {
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Any open action mode is closed and edit mode is cleared
                                        // before the list is replaced.
                                        if (actionMode != null) {
                                            actionMode.finish();
                                            editMode = false;
                                        }
                                        fetchNotification(true);
                                        mContainerView.completeRefresh();
                                    }
                                });
                            }
                        }).start();
                        return;
                    default:
                        return;
                }
            }
        });
    }
    /**
     * Stores this activity as both context and activity and builds the API service and
     * ServiceHandler that every request below goes through.
     */
    private void initials() {
        context = this;
        activity = this;
        apiService = ApiClient.buildService(this);
        serviceHandler = new ServiceHandler(context);
        setTitle(Engine.getInstance().getLocalizedString("kTitleNotifcations","Notifications"));
    }  //Variable Assignments

    /**
     * Looks up each text under a key matching its field name and falls back to the same English
     * default as the field initializer.
     */
    private void setLocalization() {
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
        kTitleNotifcations = Engine.getInstance().getLocalizedString("kTitleNotifcations", "Notifications");
        kMsgPullDownToRefresh = Engine.getInstance().getLocalizedString("kMsgPullDownToRefresh", "Pull down to refresh...");
        kMsgReleaseToRefresh = Engine.getInstance().getLocalizedString("kMsgReleaseToRefresh", "Release to refresh...");
        kMsgDownloadingLoops = Engine.getInstance().getLocalizedString("kMsgDownloadingLoops", "Downloading Loops...");
        kTextDeleting = Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting...");
        kTextEdit = Engine.getInstance().getLocalizedString("kTextEdit", "Edit");
        kTextDelete = Engine.getInstance().getLocalizedString("kTextDelete", "Delete");
        kTextEditMode = Engine.getInstance().getLocalizedString("kTextEditMode", "Edit Mode");
        kMsgAgreeToBecomeACareGiver = Engine.getInstance().getLocalizedString("kMsgAgreeToBecomeACareGiver", "Do you agree to become a caregiver to");
        kTextUserAdded = Engine.getInstance().getLocalizedString("kTextUserAdded", "User Added");
        kTextLastUpdated = Engine.getInstance().getLocalizedString("kTextLastUpdated", "Last Updated:");
        kMsgSomethingWentWrong = Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again");
        kMsgNoNotificationsFound = Engine.getInstance().getLocalizedString("kMsgNoNotificationFound", "No notifications found.");
    }
    /**
     * Marks this screen visible, re-arms Engine's timer, shows the PIN dialog if the timer has run
     * out, and refetches unless a payment is pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Visibility is published through ActivityIsOn and onPause clears it, so other code can
        // tell whether this screen is in front.
        ActivityIsOn.setNotificationActivityVisible(true);
        Engine.getInstance().setTimerContext(context);
        // The PIN dialog is only shown when a security PIN is set and Engine reports that its
        // timer has expired.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if (Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            }else {Engine.getInstance().timeOver=false;}
        }
        // A pending cmd 20 payment keeps payJson set, so returning from a card-entry screen does
        // not reload the list while onActivityResult resumes the payment.
        if (payJson==null){
            fetchNotification(true);
        }
    } //Once the view fall onto resume state
    /**
     * Clears the visibility flag that onResume set.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActivityIsOn.setNotificationActivityVisible(false);
    }  //Once the view fall onto pause state
    /**
     * Unregisters the receiver before the activity goes away, so broadcasts no longer reach a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(NotificationsActivity.this).unregisterReceiver(MessageUpdateReceiver);
        super.onDestroy();
    }
    /**
     * Broadcast handler: it refetches the whole list and only logs any exception thrown while
     * starting the request.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        public void onReceive(Context receiverContext, Intent intent) {
            try {
                fetchNotification(true);
            } catch (final Exception e) {
                Log.d("Exception e", "Exp" + e);
                e.printStackTrace();
            }
        }
    };  //fetch notification method if refresh needed.
    /**
     * Requests the notification list and rebuilds the adapter from the response; show decides
     * whether the loading overlay appears first.
     */
    private void fetchNotification(boolean show){
            if (show)
                showLoading(kMsgLoading);
            // Resets the tapped message, so a Delete press after a refresh needs a new pick.
            notification = new MessageList();
            String userID = restorePreferences("user_iD");
        Engine.getInstance().user_iD = restorePreferences("user_iD");
        // Uses the current dependent's token when a dependent with a token is selected, and
        // otherwise the stored user id; the same stored id is also copied into Engine.user_iD,
        // which notificationDelete later sends.
        String  token = (Engine.getInstance().currentDependentData!=null &&Engine.getInstance().currentDependentData.getToken()!=null)? Engine.getInstance().currentDependentData.getToken(): userID;
            serviceHandler.getNotificationHome(token, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    // inboxMsgs is the field inherited from NotificationsView, so the response
                    // stays available to the view class.
                    inboxMsgs = (InboxMsgs) data;
                    // A non-empty list gets a new adapter, so edit-state and selection from the
                    // old adapter are dropped; an empty list removes the adapter and shows the
                    // empty label.
                    if (inboxMsgs.getMessageList().size() != 0) {
                        notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, inboxMsgs.getMessageList(), NotificationsActivity.this);
                        listView.setAdapter(notificationsAdapter);
                        listLabel.setVisibility(View.GONE);
                    } else {
                        listView.setAdapter(null);
                        listLabel.setVisibility(View.VISIBLE);
                    }
                    // The header stamp uses month/day/year with a 12-hour clock, and the AM/PM
                    // marker is uppercased by toUpperCase.
                    String dateStr = (String) DateFormat.format("MM/dd/yyyy hh:mm aa", new Date());
                    mRefreshHeaderDate.setText(kTextLastUpdated + " " + dateStr.toUpperCase());
                }

                @Override
                public void onFailure(String error) {
                    dismissLoading();
                    listView.setAdapter(null);
                    listLabel.setVisibility(View.VISIBLE);
                }
            });

    }  //updated list to adapter if sucess

    /**
     * Sends a delete request carrying at most one message id, the one picked in edit mode, for the
     * user in Engine.user_iD.
     */
    private void notificationDelete(){

        InboxMsgs.DeleteNotificationModel deleteNotificationModel = new InboxMsgs.DeleteNotificationModel();
        List<Long> deleteIds = new ArrayList<>();
        // The id is unboxed to int and then widened to long to fit the List<Long>. If nothing was
        // picked, the list stays empty and the request is still sent.
        if (notification != null && notification.getId()!= null)
            deleteIds.add((long) (int)notification.getId());

        deleteNotificationModel.setUserID(Engine.getInstance().user_iD);
        deleteNotificationModel.setMessageIDList(deleteIds);
        // On success the list is refetched so the deleted row disappears; on failure the list is
        // left unchanged.
        serviceHandler.deleteNotification(deleteNotificationModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                fetchNotification(true);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }  //delete notification to server

    /**
     * Handles a row tap. In edit mode it only records the message for deletion; otherwise it
     * parses the message's command JSON and hands it, with a 24-hour expiry time, to
     * clickNotificationToMove.
     */
    private void setItemClickListener(int position, MessageList messageList) {
            notification = messageList;
            String milliSeconds = notification.getMessageTime();
            Calendar calendar = Calendar.getInstance();
            // messageTime must be a numeric millisecond string, and it is parsed before the
            // edit-mode check. For example, 1000000 plus 24 hours gives an expiry of 87400000 ms,
            // which the cmd 16 branch compares with the current time.
            calendar.setTime((new Date(Long.parseLong(milliSeconds))));
            calendar.add(Calendar.HOUR, 24);
            // Nothing happens in edit mode or when the message has no command; the assignment
            // above is all a pick in edit mode needs.
            if (editMode || TextUtils.isEmpty(notification.getCommand())) {
            } else {
                notification.getIsNew().booleanValue();

                try {
                    // First a doubled backslash before a slash becomes a plain slash, then every
                    // remaining backslash becomes a double quote. For example {\cmd\:1} turns into
                    // {"cmd":1}.
                    String replaceString= notification.getCommand().replace("\\\\/","/").replace("\\", "\"");
                    JSONObject jObj=new JSONObject(replaceString);
                    clickNotificationToMove(jObj,calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject jObj = null;
                    // If the rewritten text is not valid JSON, the raw command is tried as-is; if
                    // that fails too, the tap only logs.
                    try {
                        jObj = new JSONObject(notification.getCommand());
                        clickNotificationToMove(jObj,calendar);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
    } // Notification click listener for further navigation based on type

    /**
     * Posts a status update for one notification id, then refetches quietly without the loading
     * overlay. On failure it shows a generic toast.
     */
    private void callNotificationStatus(Integer id){
        NotificationStatus status = new NotificationStatus();
        status.setNotificationID(id);
        serviceHandler.setNotificationStatus(Engine.getInstance().user_iD, status, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                fetchNotification(false);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    } //update status of notification to server
    /**
     * Routes a command JSON by its integer cmd value. Each branch reads its own keys and starts a
     * screen or a request; a payload without cmd, or with a cmd value that has no branch, does
     * nothing.
     */
    private void clickNotificationToMove(JSONObject payJson,Calendar calendar) {   //cmds for push notification redirection to respective class
        try {
            if((payJson.has("cmd")))
            {
                // org.json's getInt also accepts a numeric string, so "5" and 5 both pick branch
                // 5.
                int commandValue= payJson.getInt("cmd");
                // cmd 1 passes the guidesList array, serialized as a string, to
                // NotificationCommand under the extra key commendArray.
                if (commandValue==1)
                {
                    JSONArray jsonLists=payJson.getJSONArray("guidesList");
                    startActivity(new Intent(NotificationsActivity.this, NotificationCommand.class)
                            .putExtra("commendArray",  jsonLists.toString()));
                }
                else if(commandValue==2)
                {
                    // cmd 2 downloads the note named by SOAPNote as a PDF and opens it in a
                    // viewer.
                    getpdf(payJson.getString("SOAPNote"));

                }else if (commandValue==3){

                    // cmd 3 opens the encounter details page at baseUrlClinicFull +
                    // Encounters/Details/<stored user id>/<encounterID> in WebViewcustom, flagged
                    // as coming from a notification.
                    String encounterID=payJson.getString("encounterID");
                    String url = Engine.getInstance().baseUrlClinicFull+"Encounters/Details/"+restorePreferences("user_iD")+"/"+encounterID;
                    Intent chat = new Intent(NotificationsActivity.this, WebViewcustom.class);
                    chat.putExtra("title","My Assessment");
                    chat.putExtra("showtitle",true);
                    chat.putExtra("url",url);
                    chat.putExtra("fromNotification","true");
                    chat.putExtra("fromNotificationSoap","true");
                    chat.putExtra("encounterID",encounterID);
                    startActivity(chat);

                }
                else if (commandValue == 4)
                {
                    // cmd 4 opens RateAndReview; a missing encounterID is passed on as an empty
                    // string instead of aborting.
                    String encounderID="";
                    if(payJson.has("encounterID"))
                        encounderID=payJson.getString("encounterID");
                    Intent review = new Intent(NotificationsActivity.this, RateAndReview.class);
                    review.putExtra("encounterID",encounderID);
                    startActivity(review);
                }
                else if (commandValue == 0)
                {
                    // cmd 0 requires assessmentName and assessmentID; getString throws on either
                    // missing key and the outer catch ends the branch. The name is stored under
                    // Encounter_assessments before anything else.
                    String assesmentName=payJson.getString("assessmentName");
                    storePreferences("Encounter_assessments",assesmentName);
                    String  assessmentID = payJson.getString("assessmentID");
                    String providerID="";
                    String clinicIDV=restorePreferences("clinicID");
                    if(payJson.has("providerID"))
                         providerID=payJson.getString("providerID");
                    if(payJson.has("clinicID"))
                        clinicIDV=payJson.getString("clinicID");

                    // The assessment screen only opens when the newlook string resource is exactly
                    // "true"; otherwise the branch stops after storing preferences. The payload's
                    // clinicID overrides the stored one.
                    if (getResources().getString(R.string.newlook).equals("true")){
                        storePreferences("Protocol_ID", assessmentID);
                        Intent newassessment = new Intent(NotificationsActivity.this, QuestionsAssessment.class);
                        newassessment.putExtra("visitFee", restorePreferences("asyncCharge"));
                        // IllnessID must parse as an int; a non-numeric assessmentID throws into
                        // the outer catch before startActivity.
                        newassessment.putExtra("IllnessID", Integer.parseInt(assessmentID));
                        newassessment.putExtra("assessmentname", assesmentName);
                        newassessment.putExtra("clinicId", clinicIDV);
                        newassessment.putExtra("providerID", providerID);
                        startActivity(newassessment);
                    }
                }
                else if (commandValue == 5)
                {
                    // cmd 5 needs both providerID and clinicID. It starts the chain
                    // getProviderDetails → getClinicDetails → NavigateToStartSchedule, each step
                    // running inside the previous step's success callback.
                    if (payJson.has("providerID")&&payJson.has("clinicID")){
                    String providerID=payJson.getString("providerID");
                    String clinicIDV=payJson.getString("clinicID");
                    getProviderDetails(providerID,clinicIDV);
                    }
                }
                else if (commandValue == 6 || commandValue == 17)
                {
                    // cmds 6 and 17 share one path. Without a doc key nothing opens; with one, a
                    // title is optional and the link must pass isWebUrl.
                    if (payJson.has("doc"))
                    {
                        // doc holds a JSON object encoded as a string, so it is read with
                        // getString and parsed a second time.
                        JSONObject jsonObject = new JSONObject(payJson.getString("doc"));
                            Intent fol = new Intent(NotificationsActivity.this, AdvancedWebViewActivity.class);
                            if (jsonObject.has("title")){ fol.putExtra("title", jsonObject.getString("title"));fol.putExtra("showtitle", true); }
                            if (jsonObject.has("link") && isWebUrl(jsonObject.getString("link")))
                            {
                            String url = jsonObject.getString("link");

                                // The substring test looks anywhere in the link, so ".docx" and a
                                // ".pdf" inside a query string also take the viewer path.
                                if (url.contains(".pdf") || url.contains(".doc") ){
                                    String encodedUrl = null;
                                    try {
                                        encodedUrl = URLEncoder.encode(url, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    if (encodedUrl != null) {
                                        // Documents are wrapped in an embedded viewer URL with the
                                        // original link URL-encoded as a parameter (":" becomes
                                        // %3A and "/" becomes %2F), and the unwrapped link goes
                                        // along as originalUrl.
                                        String pdfURL = "https://docs.google.com/gview?embedded=true&url=" + encodedUrl;
                                        fol.putExtra("url", pdfURL);
                                        fol.putExtra("originalUrl", url);
                                        fol.putExtra("fromNotification", "true");
                                        startActivity(fol);
                                    }
                                }else {
                                    // Any other web link is loaded directly.
                                    fol.putExtra("url", jsonObject.getString("link"));
                                    fol.putExtra("fromNotification", "true");
                                    startActivity(fol);
                                }
                            }
                    }

                }
                else if (commandValue == 7)
                {
                    // cmd 7 asks whether to accept the sender, named by caregiverUsername, as
                    // caregiver; the dialog is built by askAddAsDependent with msgType 7.
                    if (payJson.has("caregiverUsername"))
                        askAddAsDependent(commandValue, payJson,payJson.getString("caregiverUsername"));

                }
                else if (commandValue == 10)
                {
                    // cmd 10 asks whether to become caregiver to careReceiverUsername, through
                    // askAddAsCareGiver with msgType 10.
                    if (payJson.has("careReceiverUsername"))
                        askAddAsCareGiver(commandValue, payJson,payJson.getString("careReceiverUsername"));
                }
                else if (commandValue == 12)
                {
                    // cmds 12 and 13 open the web view with a prescription id or an order id plus
                    // the stored clinic and the login user id; without the id key nothing happens.
                    if (payJson.has("prescription_id")) {
                        String prescriptionID = payJson.getString("prescription_id");
                        Intent prescription = new Intent(NotificationsActivity.this, AdvancedWebViewActivity.class);
                        prescription.putExtra("title", "Prescription");
                        prescription.putExtra("clinicID", restorePreferences("clinicID"));
                        prescription.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
                        prescription.putExtra("prescription_id", prescriptionID);
                        startActivity(prescription);
                    }
                }
                else if (commandValue == 13)
                {
                    if (payJson.has("order_id")) {
                        String orderID = payJson.getString("order_id");
                        Intent order = new Intent(NotificationsActivity.this, AdvancedWebViewActivity.class);
                        order.putExtra("title", "Order History");
                        order.putExtra("clinicID", restorePreferences("clinicID"));
                        order.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
                        order.putExtra("order_id", orderID);
                        startActivity(order);
                    }
                }
                else if (commandValue == 15)
                {
                    // cmd 15 requires encounterID, clinicID and providerReferralType, and any one
                    // of them missing aborts through the outer catch.
                    int encounterID = payJson.getInt("encounterID");
                    String clinicIDV = payJson.getString("clinicID");
                    String userID = Engine.getInstance().user_iD;
                    String zipCode = Engine.getInstance().user_zipcode;
                    // Only referral type "1", compared ignoring case, opens anything.
                    if (payJson.getString("providerReferralType").equalsIgnoreCase("1")) {
                        ReferralParameters referralParameters = new Gson().fromJson(Engine.getInstance().referralParameters, ReferralParameters.class);
                        // The query is concatenated without encoding, for example
                        // ?clinicID=7&encounterID=42&userID=<id>&zipCode=<zip>, appended to
                        // Engine.specialistReferralUrl.
                        String referralUrl = Engine.getInstance().specialistReferralUrl + "?clinicID=" + clinicIDV + "&encounterID=" + encounterID + "&userID=" + userID + "&zipCode=" + zipCode;
                        Engine.getInstance().openURL(context, "Specialist Referral", referralUrl);
                    }
                }
                else if (commandValue == 19)
                {
                    // cmd 19 opens the laboratory results screen without a transition animation.
                    startActivity(new Intent(NotificationsActivity.this, LaboratoryResultActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));

                }
                else if (commandValue == 16)
                {
                    // the on-demand message is only valid for 24 hours after it was sent
                    if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                        // Within the window, a reply dialog opens only if the payload names
                        // callerID; a payload without it does nothing.
                        if (payJson.has("callerID")){
                            notifyToProvider(commandValue, payJson.getString("callerID"),payJson);
                        }
                    } else {
                        Toast.makeText(NotificationsActivity.this, "Message Expired", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (commandValue == 20){
                    // cmd 20 keeps the payload in the field before anything else, so
                    // onActivityResult can resume the payment after a card-entry screen. Missing
                    // keys fall back to Engine.clinicId or to empty strings.
                    this.payJson = payJson;
                    String clinicID = Engine.getInstance().clinicId;
                    String providerID ="";
                    String amount = "";
                    String encounterID="";
                    if(payJson.has("providerID"))
                        providerID=payJson.getString("providerID");
                    if(payJson.has("clinicID"))
                        clinicID=payJson.getString("clinicID");
                    if(payJson.has("amount"))
                        amount=payJson.getString("amount");
                    if(payJson.has("encounterID"))
                        encounterID=payJson.getString("encounterID");

                    // With no stored card, payType opens a card-entry screen first and the charge
                    // is resumed from onActivityResult; with a card, the charge starts right away.
                    if (TextUtils.isEmpty(Engine.getInstance().cardInfo)){
                        payType();

                    }else {
                        paymentFlow(amount, clinicID, providerID, encounterID);

                    }
                }

            }
        }
        catch (Exception e)
        {
            // A missing required key, a non-numeric id or any other exception from a branch lands
            // here and is only logged, so the tap has no further effect.
            e.printStackTrace();
        }

    }

    /**
     * Accepts only http or https, compared ignoring case, with a non-empty host after trimming. A
     * string without a scheme has a null scheme and is rejected, and so is a scheme with an empty
     * host.
     */
    private boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * Opens the card-entry route that fits the build and gateway. The oem_name resource picks one
     * brand-specific payment web view first; otherwise the payType preference, compared ignoring
     * case, chooses the screen.
     */
    void payType(){
        // This route returns with REQUEST_CREDIT_CARD and passes the user's profile details as
        // extras, with protocol 0.
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            Intent cc = new Intent(context, AdvancedWebViewActivity.class);
            cc.putExtra("title", "Payment Options");
            cc.putExtra("userId", restorePreferences("user_iD"));
            cc.putExtra("clinicID", restorePreferences("clinicID"));
            cc.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
            cc.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
            cc.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
            cc.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
            cc.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
            cc.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
            cc.putExtra("protocol", 0);
            startActivityForResult(cc, REQUEST_CREDIT_CARD);
        }
        else if (restorePreferences("payType").equalsIgnoreCase("Nexio")) {
            getNexioUrl();
        } else if (restorePreferences("payType").equalsIgnoreCase("FAC") || restorePreferences("payType").equalsIgnoreCase("FAC")) {
            // One gateway value opens the processing URL only when Engine.storeCreditCard is set;
            // another always opens it. An unmatched value opens nothing and leaves payJson set, so
            // onResume keeps skipping its refetch.
            if (Engine.getInstance().storeCreditCard){
                getFACUrl();
            }

        }
        else if (restorePreferences("payType").equalsIgnoreCase("Sphere")) {
            getFACUrl();

        }
        else if (restorePreferences("payType").equalsIgnoreCase("Stripe")) {
            // The card-form gateway opens AddCardPayment in profile mode and reports back under
            // REQUEST_CREDIT_CARD.
            Intent intent = new Intent(NotificationsActivity.this, AddCardPayment.class);
            intent.putExtra("isFromProfile", true);
            intent.putExtra("email", Engine.getInstance().user_emailID);
            startActivityForResult(intent, REQUEST_CREDIT_CARD);
        }

        }

    /**
     * Asks the server for a hosted card page that saves the card without charging, then opens it
     * in the web view under REQUEST_CREDIT_CARD_NEXIO.
     */
    private void getNexioUrl() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        NexioPaymentRequest nexioPaymentRequest = new NexioPaymentRequest();
        nexioPaymentRequest.setUserID(restorePreferences("user_iD"));
        nexioPaymentRequest.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        // The amount is "0" with saveCard true and authOnly false, so this step only stores the
        // card; the charge itself comes later in paymentFlow.
        nexioPaymentRequest.setAmount("0");
        nexioPaymentRequest.setClinicID(restorePreferences("clinicID"));
        // An empty Clinic_currency preference falls back to usd; stripePayment and nexioPayment
        // apply the same rule.
        if (restorePreferences("Clinic_currency").equals("")){
            nexioPaymentRequest.setCurrency("usd");
        }else {
            nexioPaymentRequest.setCurrency(restorePreferences("Clinic_currency"));
        }
        nexioPaymentRequest.setDescription("eClinic visit fee");
        nexioPaymentRequest.setOemID(Integer.valueOf("100"));
        nexioPaymentRequest.setSaveCard(true);
        nexioPaymentRequest.setAuthOnly(false);
        serviceHandler.getNexioPaymentURL(nexioPaymentRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse nexioPaymentResponse = (NexioPaymentResponse) data;
                if (nexioPaymentResponse.getUrl() != null) {
                    // The provider's URL and transaction id are appended unencoded to the clinic's
                    // processing route; the web view gets both this URL and the transaction id.
                    String payURL = Engine.getInstance().baseUrlClinic+"ivisit/#/nexio_processing?" +
                            "url="+nexioPaymentResponse.getUrl()+"&transactionID="+nexioPaymentResponse.getTransactionID();

                    Log.e("NexioURL", "" + payURL);
                    Intent cc = new Intent(context, AdvancedWebViewActivity.class);
                    cc.putExtra("payType", payURL);
                    cc.putExtra("payTypeTransactionId", nexioPaymentResponse.getTransactionID());
                    cc.putExtra("title", "Payment Options");
                    cc.putExtra("userId", restorePreferences("user_iD"));
                    cc.putExtra("clinicID", restorePreferences("clinicID"));
                    cc.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    cc.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    cc.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    cc.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    cc.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    cc.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    cc.putExtra("isFromSavingProfile", true);
                    startActivityForResult(cc, REQUEST_CREDIT_CARD_NEXIO);
                } else {
                    // A response without a URL shows the generic error toast and leaves payJson
                    // set.
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String error) {
                // Clearing payJson on failure lets onResume refetch again and stops a later result
                // from resuming this payment.
                payJson = null;
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    } //Open payment option for Nexio

    /**
     * Requests a hosted page that stores card details without processing a payment, then opens it
     * under REQUEST_CREDIT_CARD_FAC.
     */
    private void getFACUrl() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        FACPaymentRequest facPaymentRequest = new FACPaymentRequest();
        facPaymentRequest.setClinicID(Engine.getInstance().clinicId);
        facPaymentRequest.setEncounterID(0);
        facPaymentRequest.setUserID(Engine.getInstance().user_iD);
        // The amount is 0.00 with processPayment false and storePaymentInformation true, so only
        // the card is saved. The encounter id 0 and Engine.clinicId are sent, not the payload's
        // values.
        facPaymentRequest.setAmount(0.00);
        facPaymentRequest.setDescription("visit charge");
        facPaymentRequest.setProcessPayment(false);
        facPaymentRequest.setStorePaymentInformation(true);
        serviceHandler.getFACPaymentURL(facPaymentRequest, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                FACPaymentResponse facPaymentResponse = (FACPaymentResponse) data;
                if (facPaymentResponse.getUrl() != null) {

                    String payURL = Engine.getInstance().baseUrlClinic+"ivisit/#/fac_processing?url="+facPaymentResponse.getUrl();
                    Log.e("FACURL", "" + payURL);
                    Intent cc = new Intent(context, AdvancedWebViewActivity.class);
                    // The web view receives the raw URL from the response as payType, and a
                    // transactionID extra only when the response has one.
                    cc.putExtra("payType", facPaymentResponse.getUrl());
                    cc.putExtra("title", "Payment Options");
                    cc.putExtra("userId", restorePreferences("user_iD"));
                    cc.putExtra("clinicID", restorePreferences("clinicID"));
                    cc.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    cc.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    cc.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    cc.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    cc.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    cc.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    cc.putExtra("isFromSavingProfile", true);
                    if(facPaymentResponse.getTransactionID() != null){
                        cc.putExtra("transactionID", facPaymentResponse.getTransactionID());
                    }
                    startActivityForResult(cc, REQUEST_CREDIT_CARD_FAC);
                }else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure payJson is cleared, so the pending payment is dropped without a
                // message.
                dismissLoading();
                payJson = null;
            }
        });
    } //open payment option for FAC

    /**
     * Clears the pending payload, then charges through nexioPayment only when payType equals
     * "Nexio" exactly. Unlike payType's ignore-case checks, this is case-sensitive, and any other
     * value, including null, goes to stripePayment.
     */
    private void paymentFlow(String amount, String clinicID, String providerID, String encounteriD) {
    // Clearing first means a later activity result cannot charge the same payload again and
    // onResume refetches once more.
    payJson=null;
    String payGate= restorePreferences("payType");
    if (payGate!=null){
        if (payGate.equals("Nexio")){
            nexioPayment(amount,clinicID,providerID,encounteriD);
        }else {
            stripePayment( amount,  clinicID,  providerID,  encounteriD);
        }
    }else {
        stripePayment( amount,  clinicID,  providerID,  encounteriD);
    }
    }

    /**
     * Charges the stored card for the visit fee in the currency's minor units. On success it runs
     * chargeNotification; on failure it shows the server's error in an alert.
     */
    private void stripePayment(String amount, String clinicID, String providerID, String encounteriD) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        ChargePatient chargePatient = new ChargePatient();
        if (restorePreferences("Clinic_currency").equals("")){
            chargePatient.setCurrency("usd");
        }else {
            chargePatient.setCurrency(restorePreferences("Clinic_currency"));
        }
        // The multiplier comes from Clinic_currencyMultiplier and defaults to 100 when that
        // preference is empty; a non-numeric value throws NumberFormatException.
        int currencyMultiplier;
        if (!restorePreferences("Clinic_currencyMultiplier").equals("")){
            currencyMultiplier = Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
        }else {
            currencyMultiplier = 100;
        }
        // The amount is rounded to whole minor units to absorb float error. For example, "19.99" ×
        // 100 = 1998.9999 becomes 1999, and "12.5" with a multiplier of 1 becomes 13. An amount
        // that is not a number throws NumberFormatException.
        float enteredAmount = Float.parseFloat(amount);
        if (enteredAmount != 0){
            chargePatient.setAmount(Math.round(enteredAmount*currencyMultiplier));
        }else {
            // A zero amount falls back to a fixed 3 units, which is 300 with the default
            // multiplier.
            chargePatient.setAmount((int)(Float.parseFloat("3")*currencyMultiplier));
        }
        chargePatient.setOemID(Integer.parseInt("100"));
        chargePatient.setUserID(restorePreferences("user_iD"));
        chargePatient.setPatientID(Engine.getInstance().loginUserId);
        chargePatient.setClinicID(clinicID);
        chargePatient.setAuthorize(false);
        chargePatient.setDescription("Virtual visit fee...");
        // Only after a successful charge is the fee added to the encounter and the provider
        // notified.
        serviceHandler.chargePatient(chargePatient, new DataListener() {
            @Override
            public void onSuccess(final Object data) {
                dismissLoading();
                chargeNotification( clinicID,  providerID,  encounteriD,  amount);
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, error);
            }
        });
    }

    /**
     * Adds the paid amount to the encounter's fee through checkEncounter and, in parallel, sends
     * the provider a push, email and SMS, each with [PatientName] replaced by Engine.user_Names.
     * The notification callbacks are empty, so its outcome is not reported.
     */
    private void chargeNotification(String clinicID, String providerID, String encounteriD, String amount) {
        checkEncounter(encounteriD, amount);
        // 25 is passed as the notification type together with the clinic and
        // Engine.patientBaseUrl; the same type is used in missedCallNotification.
        NotificationCall.getInstance().sendSummaryNotification(context, "", providerID,
                "", Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderWasCharged").replace("[PatientName]", Engine.getInstance().user_Names),
                Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderWasCharged").replace("[PatientName]", Engine.getInstance().user_Names),
                Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderWasCharged").replace("[PatientName]", Engine.getInstance().user_Names),
                Engine.getInstance().setLanguageValue(("kNotifyEmailBodyProviderWasCharged")).replace("[PatientName]", Engine.getInstance().user_Names),
                "", Engine.getInstance().setLanguageValue("kNotifySmsProviderWasCharged").replace("[PatientName]", Engine.getInstance().user_Names),
                25, clinicID, Engine.getInstance().patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    } // While provider charged by patient send charged message to provider

    /**
     * Charges the saved card directly through the payment service. Billing details come from
     * Engine's profile fields and the card token comes from cardInfo.
     */
    private void nexioPayment(String amount, String clinicID, String providerID, String encounterID) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        String date;
        // Today's date is formatted as year-month-day in the device's default locale for
        // createdAtDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        date = sdf.format(new Date());
        NexioPaymnet nexioPaymnet = new NexioPaymnet();
        nexioPaymnet.setUserID(restorePreferences("user_iD"));
        nexioPaymnet.setInvoice(Engine.getInstance().userClinicName);
        nexioPaymnet.setOrderNumber("");
        nexioPaymnet.setCustomerRef("");
        nexioPaymnet.setCreatedAtDate(date);
        nexioPaymnet.setBillToAddressOne(Engine.getInstance().user_address);
        nexioPaymnet.setBillToAddressTwo("");
        nexioPaymnet.setBillToCity(Engine.getInstance().user_city);
        nexioPaymnet.setBillToState(Engine.getInstance().user_state);
        nexioPaymnet.setBillToCountry(Engine.getInstance().user_country);
        nexioPaymnet.setBillToPostal(Engine.getInstance().user_zipcode);
        nexioPaymnet.setBillToPhone(Engine.getInstance().phone_number);
        nexioPaymnet.setPhone(Engine.getInstance().phone_number);
        nexioPaymnet.setEmail(Engine.getInstance().user_emailID);
        nexioPaymnet.setFirstName(Engine.getInstance().user_firstName);
        nexioPaymnet.setLastName(Engine.getInstance().user_lastName);
        // cardInfo is a JSON object; its token and cardEnding keys fill the token and the last
        // four digits. If it does not parse, the error is logged and the request goes out without
        // them.
        try {
            JSONObject jsonObject = new JSONObject(Engine.getInstance().cardInfo);
            if (jsonObject.has("token")) {
                nexioPaymnet.setToken(jsonObject.getString("token"));

            }
            if (jsonObject.has("cardEnding")) {
                nexioPaymnet.setLastFour(jsonObject.getString("cardEnding"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nexioPaymnet.setClinicID(clinicID);
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals("")) {
            nexioPaymnet.setCurrency("usd");
        } else {
            nexioPaymnet.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        }
        // The amount is sent as the float's string form, so "25" becomes "25.0" while "19.99"
        // stays "19.99". The same string is the price of the single cart item.
        float enteredAmount = Float.parseFloat(amount);
        nexioPaymnet.setAmount(String.valueOf(enteredAmount));
        // Cart and Item are inner classes, so they must be created through an existing
        // NexioPaymnet instance.
        NexioPaymnet.Cart cart = nexioPaymnet.new Cart();
        NexioPaymnet.Item item = nexioPaymnet.new Item();
        List<NexioPaymnet.Item> items = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice(String.valueOf(enteredAmount));
        items.add(item);

        cart.setItems(items);

        nexioPaymnet.setCart(cart);

        // Success and failure are handled as in stripePayment: notify and record the fee, or show
        // the error in an alert.
        serviceHandler.nexioDirectPayment(nexioPaymnet, new DataListener() {
            @Override
            public void onSuccess(final Object data) {
                dismissLoading();
                chargeNotification(clinicID, providerID, encounterID, amount);
                Utility.showToastMessage(context, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, error);
            }
        });
    } // Charge visit fee from patient normally For nexio

    /**
     * Fetches the encounter, adds the paid amount to its fee and saves it through updateEncounter;
     * the loading overlay stays up until that update returns.
     */
    void checkEncounter(String encounterId, String amount){
        showLoading(Engine.getInstance().setLanguageValue("kTextUpdate"));
        serviceHandler.getEncounterForProvider(Engine.getInstance().user_iD, encounterId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    Encounters.EncounterList ecounter = (Encounters.EncounterList) data;
                    // A null or zero fee is replaced by the amount, and any other fee is increased
                    // by it. For example, 40.0 plus "25" gives 65.0.
                    if (ecounter.getFee() == null || ecounter.getFee() == 0) {
                        ecounter.setFee(Double.parseDouble(amount));
                    } else {
                        ecounter.setFee(ecounter.getFee() + Double.parseDouble(amount));
                    }
                    if (ecounter.getUserID() != null || TextUtils.isEmpty(ecounter.getUserID())) {
                        ecounter.setUserID(Engine.getInstance().user_iD);
                    }
                    // A cast failure or a non-numeric amount skips the update and only dismisses
                    // loading.
                    updateEncounter(ecounter);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * Saves the modified encounter. Both outcomes only dismiss the overlay that checkEncounter
     * showed.
     */
    private void updateEncounter(Encounters.EncounterList encounterList) {
        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * Creates a new encounter for the assessment and stores the returned id under Encounter_ID.
     */
    void addencounter(String clinicID,String assessmentId){
        String dob;
        // If reading the date of birth throws, an empty string is used so the profile JSON can
        // still be built.
        try {
            dob = Engine.getInstance().getAsString(Engine.getInstance().dob);
        } catch (Exception e) {
            e.printStackTrace();
            dob="";
        }
        // Builds the patient profile as JSON text by string concatenation from Engine's profile
        // fields.
        String codemap = "{\"firstName\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_firstName) + "\",\"profileImageUrl\":\"" + Engine.getInstance().getAsString(Engine.getInstance().image_uRL) + "\",\"lastName\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_lastName) + "\",\"age\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_age) + "\",\"gender\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_gender) + "\",\"pregnant\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_pregnant) + "\",\"dob\":\"" + dob + "\"}";

        EncounterCreateApi api = new EncounterCreateApi();
        api.setUserID(restorePreferences("user_iD"));
        api.setClinicID(clinicID);
        api.setPatientID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        // The submitter is the stored parentCareReceiverEmail when set, and otherwise the user's
        // own email.
        api.setSubmitterID(!restorePreferences("parentCareReceiverEmail").equals("") ? restorePreferences("parentCareReceiverEmail") : Engine.getInstance().getAsString(Engine.getInstance().user_email));
        api.setProviderID("");
        api.setPharmacyID("");
        api.setAssessmentName(restorePreferences("Encounter_assessments"));
        api.setAssessmentID(assessmentId);
        api.setCreated(System.currentTimeMillis()+"");

        api.setType(0);
        api.setDiagnosis("");
        api.setSymptoms(restorePreferences("Encounter_Symptoms"));
        api.setTreatment("");
        api.setInterview("");
        api.setAssessment("");
        api.setConfig("");
        api.setStatus(-1);
        // extraData prefers the stored Selected_patient text and falls back to the profile JSON
        // built above.
        api.setExtraData(!restorePreferences("Selected_patient").equals("") ? restorePreferences("Selected_patient") : codemap);
        api.setEndPoint(-1);
        serviceHandler.addEncounter(api, new DataListener() {
            @Override
            public void onSuccess(final Object data) {
                dismissLoading();
                AssessDocUpdateSuccess success = (AssessDocUpdateSuccess) data;
                storePreferences("Encounter_ID", success.getEncounterID());
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    } //add encounter

    /**
     * Shows the accept-caregiver dialog for an incoming request. The msgType 10 checks only match
     * when it is called with 10; the cmd 7 call passes 7, so there Yes authorizes
     * caregiverUsername and Cancel only closes.
     */
    protected void askAddAsDependent(int msgType,final JSONObject payJson, final String caregiverUsername) {
        try {
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ask_add_as_dependent);
            dialog.getWindow();
            TextView txtContent = dialog.findViewById(R.id.txtContent);
            TextView txtYes = dialog.findViewById(R.id.txtYes);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView headerTxt = dialog.findViewById(R.id.header_txt);

            // The body text is replaced only for msgType 10 with a careReceiverName; otherwise the
            // layout's own text shows.
            if ((msgType == 10 && payJson.has("careReceiverName"))) {
                txtContent.setText( kMsgAgreeToBecomeACareGiver + " "+payJson.getString("careReceiverName") + " ?");
            }

            // Yes either adds the care receiver as a dependent (msgType 10) or authorizes the
            // caregiver, and then closes the dialog.
            txtYes.setOnClickListener(v -> {
                if ((msgType == 10 && payJson.has("careReceiverUsername"))) {
                    try {
                        addDependantuser(payJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    authorizeDependent(caregiverUsername);
                }
                dialog.dismiss();
            });
            // For msgType 10, Cancel also notifies the requester of the decline; in every other
            // case it only closes.
            txtCancel.setOnClickListener(v -> {
                if ((msgType == 10 && payJson.has("careReceiverUsername"))) {
                    dialog.dismiss();
                    try {
                        sendNotificationForDeclineMessage(payJson.getString("requesterUsername"), payJson.getString("careReceiverName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the become-caregiver dialog for cmd 10, with separate Yes, Decline and Cancel actions.
     */
    protected void askAddAsCareGiver(int msgType,final JSONObject payJson, final String caregiverUsername) {
        try {
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ask_add_as_caregiver);
            dialog.getWindow();
            TextView txtContent = dialog.findViewById(R.id.txtContent);
            TextView txtYes = dialog.findViewById(R.id.txtYes);
            TextView txtDecline = dialog.findViewById(R.id.txtDecline);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView headerTxt = dialog.findViewById(R.id.header_txt);

            if ((msgType == 10 && payJson.has("careReceiverName"))) {
                txtContent.setText( kMsgAgreeToBecomeACareGiver + " " + payJson.getString("careReceiverName") + " ?");
            }

            // Yes adds careReceiverUsername as a dependent when the payload names one; otherwise
            // it authorizes caregiverUsername.
            txtYes.setOnClickListener(v -> {
                if ((msgType == 10 && payJson.has("careReceiverUsername"))) {
                    try {
                        addDependantuser(payJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    authorizeDependent(caregiverUsername);
                }
                dialog.dismiss();
            });
            // Decline sends the decline notice to requesterUsername; if that key or
            // careReceiverName is missing, the JSONException is logged and no notice goes out.
            txtDecline.setOnClickListener(v -> {
                if ((msgType == 10 && payJson.has("careReceiverUsername"))) {
                    dialog.dismiss();
                    try {
                        sendNotificationForDeclineMessage(payJson.getString("requesterUsername"), payJson.getString("careReceiverName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }
            });
            // Cancel closes without answering, so the request can be answered later from the same
            // message.
            txtCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Authorizes the named caregiver for the current user. On success it notifies that caregiver,
     * and the screen finishes either way.
     */
    void authorizeDependent(String caregiverUsername){
        showLoading(kMsgLoading);
        AuthorizeRequest authorizeRequest = new AuthorizeRequest();
        authorizeRequest.setUserID(restorePreferences("user_iD"));
        authorizeRequest.setCaregiverUsername(caregiverUsername);
        authorizeRequest.setAuthorized(true);
        serviceHandler.getAuthorizeDependent(authorizeRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // The dependent notification is started just before finish; its own callbacks call
                // finish again.
                sendNotificationToDependent(caregiverUsername);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                finish();
            }
        });
    }    //when user click yes for accept as dependent call authorize dependent api.

    /**
     * Adds careReceiverUsername as a dependent with role 1 and authorized true, then tells the
     * requester.
     */
    void addDependantuser(JSONObject data){
        showLoading(kMsgLoading);
        AddDependant addDependant = new AddDependant();
        addDependant.setUserID(restorePreferences("user_iD"));
        // A missing username is only logged, so the request is sent without it.
        try {
            addDependant.setUsername(data.getString("careReceiverUsername"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDependant.setAuthorized(true);
        addDependant.setRole(1);
        serviceHandler.addDependUser(addDependant, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                Toast.makeText(NotificationsActivity.this, kTextUserAdded, Toast.LENGTH_LONG).show();
                // The requester is notified only after the dependent was added; the failure path
                // shows the server error and sends nothing.
                sendNotificationForCareGiver(data);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(NotificationsActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    } //when user click yes for accept as caregiver add dependent.

    /**
     * Sends the newly authorized caregiver a summary notification whose command is cmd 7 carrying
     * this user's email as caregiverUsername, so the command routes through the same cmd 7
     * handling described above.
     */
    protected void sendNotificationToDependent(String dependentEmail) {
        String myName = Engine.getInstance().userNameWithDegrees();
        JSONObject commandNotify = new JSONObject();
        try {
            // Type 11 is passed with empty clinic and URL arguments; both callbacks dismiss
            // loading and finish the screen.
            commandNotify.put("cmd", 7);
            commandNotify.put("caregiverUsername", Engine.getInstance().getAsString(Engine.getInstance().user_email));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyPushSms = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        // org.json's toString escapes "/" as "\/", so removing every backslash restores plain
        // slashes in the command text.
        NotificationCall.getInstance().sendSummaryNotification(context, "", dependentEmail,
                commandNotify.toString().replace("\\", ""),
                myName,
                myName + " has given consent to be on your dependent list.",
                myName,
                bodyPushSms,
                "",
                bodyPushSms,
                11, "", "", new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        finish();
                        Toast.makeText(NotificationsActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    } // send push notification to dependent to add as caregiver

    /**
     * Tells requesterUsername that this user accepted the caregiver role for careReceiverName;
     * missing keys leave the names empty.
     */
    protected void sendNotificationForCareGiver(JSONObject data) {
        String myName = Engine.getInstance().userNameWithDegrees();
        String careReceiverName = "";
        String requesterUsername = "";
        try {
            careReceiverName = data.getString("careReceiverName");
            requesterUsername = data.getString("requesterUsername");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject commandNotify = new JSONObject();
        try {
            // The command carries only cmd 11, which has no branch in clickNotificationToMove, so
            // tapping it here opens nothing.
            commandNotify.put("cmd", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyPushSms = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", requesterUsername,
                commandNotify.toString().replace("\\", ""),
                myName,
                myName + " has given consent to be a caregiver to " + careReceiverName,
                myName,
                bodyPushSms,
                "",
                bodyPushSms,
                11,
                "", "",
                new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        finish();
                        Toast.makeText(NotificationsActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    } // send push notification to caregiver while dependent accept as caregiver.

    /**
     * Tells requesterUsername that this user declined to be caregiver for careReceiverName. It
     * does not finish the screen; a failure shows the server error.
     */
    protected void sendNotificationForDeclineMessage(String requesterUsername, String careReceiverName) {
        showLoading(kMsgLoading);
        String myName = Engine.getInstance().userNameWithDegrees();
        JSONObject commandNotify = new JSONObject();
        try {
            commandNotify.put("cmd", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
          String bodyPushSms = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", requesterUsername,
                commandNotify.toString().replace("\\", ""),
                myName,
                myName + " has declined to be a caregiver to " + careReceiverName,
                myName,
                bodyPushSms,
                "",
                bodyPushSms,
                11, "", "", new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        Toast.makeText(NotificationsActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    } // send push notification to caregiver while dependent decline as caregiver.
    /**
     * First step of the cmd 5 chain: it loads the provider's details and, on success, passes them
     * on to getClinicDetails.
     */
    protected void getProviderDetails(String provId,String clinicID){
        showLoading(kMsgLoading);

        serviceHandler.getProviderDetails(provId, clinicID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                SpecalistRespModel.NetworkHcpList details = (SpecalistRespModel.NetworkHcpList) data;
                getClinicDetails(details,clinicID);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    } // find provider from clinic when Navigate to provider click receive

    /**
     * Second step: it loads the clinic's details for the stored loginUserId and then opens
     * scheduling. A failure at either step only dismisses loading.
     */
    protected void  getClinicDetails(SpecalistRespModel.NetworkHcpList details,String clinicID){
        showLoading(kMsgLoading);
        serviceHandler.getClinicDetails(clinicID, restorePreferences("loginUserId"), new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ClinicDetails clinicDetails = (ClinicDetails) data;

                NavigateToStartSchedule(clinicDetails,details,clinicID);
            }
            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }  // receive clinic details

    /**
     * Decides the visit mode from the clinic's configuration and opens NewAssessment for the
     * provider's NPI. enableCallBack wins over enableEvisit; when neither is set, callback mode is
     * used as well.
     */
    private void NavigateToStartSchedule(ClinicDetails clinicDetails, SpecalistRespModel.NetworkHcpList details, String clinicID) {
        boolean  enableEvisit = false,showVisitFee=false,enableCallBack=false;
        String asyncCharge = null,callBackFee=null;
        try {
            JSONObject configObject = new JSONObject(clinicDetails.getClinicConfig());
            JSONObject jsonObject = configObject.getJSONObject("config");
            JSONObject paymentObject = new JSONObject();
            if (jsonObject.has("payment")){
                // payment is read with getString and parsed again; getString also returns a nested
                // object's JSON text, so either form parses.
                paymentObject = new JSONObject(jsonObject.getString("payment"));
            }
            // A fee is taken only when its enabled flag is true. For example, asyncChargeEnabled
            // true with asyncCharge "20" gives visitFee 20 in async mode.
            if (paymentObject.has("asyncChargeEnabled")){
                boolean chaEnabled = paymentObject.getBoolean("asyncChargeEnabled");
                if (chaEnabled){
                    if (paymentObject.has("asyncCharge")){
                        asyncCharge = paymentObject.getString("asyncCharge");
                    }
                }
            }
            if (paymentObject.has("callBackEnabled")){
                boolean callBAck = paymentObject.getBoolean("callBackEnabled");
                if (callBAck){
                    if (paymentObject.has("callBackFee")){
                        callBackFee = paymentObject.getString("callBackFee");
                    }
                }
            }
            if (jsonObject.has("enableEvisit")){
                enableEvisit = jsonObject.getBoolean("enableEvisit");
            }
            if (jsonObject.has("enableCallBack")){
                enableCallBack = jsonObject.getBoolean("enableCallBack");
            }
            if (jsonObject.has("showVisitFee")){
                showVisitFee = jsonObject.getBoolean("showVisitFee");
            }
        } catch (JSONException e) {
            // A malformed config leaves every flag false and both fees null, which leads to
            // callback mode with no visitFee.
            e.printStackTrace();
        }
        Intent intent = new Intent(getBaseContext(), NewAssessment.class);
        intent.putExtra("clinicId", clinicID);
        // String concatenation turns a null NPI into the text "null".
        intent.putExtra("npinumber", "" + details.getNpi());
        intent.putExtra("showVisitFee", showVisitFee);
        if (enableCallBack){
                intent.putExtra("callbackMode", "yes");
                intent.putExtra("EncType", 3);
                if (callBackFee != null) {
                    intent.putExtra("visitFee", callBackFee);
                }
           }
        else if (enableEvisit){
                intent.putExtra("asyncMode", "yes");
                if (asyncCharge != null) {
                    intent.putExtra("visitFee", asyncCharge);
                }

        }
        else {
                intent.putExtra("callbackMode", "yes");
                intent.putExtra("EncType", 3);
                if (callBackFee != null) {
                    intent.putExtra("visitFee", callBackFee);
                }
            }
        startActivity(intent);

    }

    /**
     * Downloads the note PDF, saves it through writeResponseBodyToDisk and opens it with a viewer
     * app.
     */
    void getpdf(String noteID){
        showLoading(kMsgLoading);
        serviceHandler.getPdfHome(noteID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ResponseBody responseBody = (ResponseBody) data;
                File file = writeResponseBodyToDisk(responseBody);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file is shared through a content URI whose FileProvider authority is the
                // package name plus ".fileProvider"; the read grant flag lets the viewer open it.
                Uri path = FileProvider.getUriForFile(NotificationsActivity.this, getApplicationContext().getPackageName() + ".fileProvider", file);

                intent.setDataAndType(path, "application/pdf");
                // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);

            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(NotificationsActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });

    } //download pdf from api
    /**
     * Shows a reply dialog for an on-demand message. It builds a cmd 16 command naming this user
     * as callerID, so the recipient can reply in turn.
     */
    protected void notifyToProvider(final int commandValue,final String callerProviderID, final JSONObject json) {
        try {
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.notify_to_provider_dialog);
            final EditText etnotify = dialog.findViewById(R.id.etNotify);
            TextView txtDone = dialog.findViewById(R.id.txtSend);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView headerTxt = dialog.findViewById(R.id.header_txt);
            // The header reads Message Patient for providers and Message Provider for everyone
            // else.
            headerTxt.setText(Engine.getInstance().isProvider ? "Message Patient" : "Message Provider");
            txtDone.setText(Engine.getInstance().getLocalizedString("kSend", "Send"));
            txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
            JSONObject commandNotify = new JSONObject();
            try {
                commandNotify.put("cmd", 16);
                commandNotify.put("callerID", Engine.getInstance().loginUserId);
                commandNotify.put("allowResponse", "1");
                commandNotify.put("senderImageUrl", Engine.getInstance().image_uRL);
                commandNotify.put("senderFirstName", Engine.getInstance().user_firstName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commandValue == 16) {

                        // Text that is blank after trimming is refused with a toast and the dialog
                        // stays open.
                        if (!TextUtils.isEmpty(etnotify.getText().toString().trim())) {
                            // Providers and patients use different localized templates.
                            // [ProviderName] or [PatientName] becomes this user's name, and both
                            // the entered-message and [Url] placeholders become the trimmed text.
                            if (Engine.getInstance().isProvider) {
                                missedCallNotification(etnotify.getText().toString(), json, callerProviderID, commandNotify.toString(),

                                        Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderOnDemandCall").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                        Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderOnDemandCall").replace("[ProviderEnteredMessage]", etnotify.getText().toString().trim()),
                                        Engine.getInstance().setLanguageValue(("kNotifyEmailTitleProviderOnDemandCall")).replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                        Engine.getInstance().setLanguageValue(("kNotifyEmailBodyProviderOnDemandCall")).replace("[ProviderEnteredMessage]", etnotify.getText().toString().trim()).replace("[Url]", etnotify.getText().toString().trim()).replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                        "",
                                        Engine.getInstance().setLanguageValue("kNotifySmsProviderOnDemandCall").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()));

                            } else {
                                missedCallNotification(etnotify.getText().toString(), json, callerProviderID, commandNotify.toString(),
                                        Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientMessageToProvider").replace("[PatientName]", Engine.getInstance().userNameTrim()),
                                        Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientMessageToProvider").replace("[PatientEnteredMessage]", etnotify.getText().toString().trim()),
                                        Engine.getInstance().setLanguageValue(("kNotifyEmailTitleMessageToProvider")).replace("[PatientName]", Engine.getInstance().userNameTrim()),
                                        Engine.getInstance().setLanguageValue(("kNotifyEmailBodyMessageToProvider")).replace("[PatientEnteredMessage]", etnotify.getText().toString().trim()).replace("[Url]", etnotify.getText().toString().trim()).replace("[PatientName]", Engine.getInstance().userNameTrim()),
                                        "",
                                        Engine.getInstance().setLanguageValue("kNotifySmsPatientMessageToProvider").replace("[PatientName]", Engine.getInstance().userNameTrim()));
                            }


                            dialog.dismiss();
                        } else {
                            Toast.makeText(NotificationsActivity.this, "Please Enter the text", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Forwards the received payload with the push title, push body and email title to
     * NotificationCall.getTokenForMessage using type 25; either outcome dismisses loading and
     * shows a toast.
     */
    private void missedCallNotification(final String textMsg, final JSONObject mutableDictionary, final String callerID, String commandNotify,String dPushTitle, String dPushBody, String dEmailTitle, String dEmailBody, String dEmailLink,String dSMSBody) {
        NotificationCall.getInstance().getTokenForMessage(context, null, null, mutableDictionary, dPushTitle, dPushBody, dEmailTitle, 25, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Toast.makeText(context, "message send successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Streams the response body into SoapNote.pdf at the root of external storage and returns that
     * file.
     */
    private File writeResponseBodyToDisk(ResponseBody body) {
        File soapNoteFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Each download writes to the same path, so a new note overwrites the previous file.
            soapNoteFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SoapNote.pdf");
            // The body is copied in 4096-byte chunks until read returns -1; contentLength is only
            // used for the progress log and may be -1 when the size is unknown.
            byte[] fileReader = new byte[4096];
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(soapNoteFile);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                Log.d("File Download", "file download: " + fileSizeDownloaded + " of " + fileSize);
            }
            outputStream.flush();
            return soapNoteFile;
        } catch (IOException e) {
            return soapNoteFile;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    } // save pdf

    /**
     * Resumes work after a child screen returns. Card-entry results resume or record the pending
     * payJson charge, and request 120 reports an assessment outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the hosted card page, the saved card is stored only when both cardEnding and
        // ccInfo come back; the pending payload is then charged through paymentFlow.
        if (requestCode == REQUEST_CREDIT_CARD_NEXIO) {
            if (data != null) {
                if (data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                    Engine.getInstance().cardInfo = data.getStringExtra("ccInfo");
                    if (payJson!=null){
                        try {
                            String clinicID = Engine.getInstance().clinicId;
                            String amount = "";
                            String providerID ="";
                            String encounterID="";
                            if(payJson.has("providerID"))
                                providerID=payJson.getString("providerID");
                            if(payJson.has("clinicID"))
                                clinicID=payJson.getString("clinicID");
                            if(payJson.has("amount"))
                                amount=payJson.getString("amount");
                            if(payJson.has("encounterID"))
                                encounterID=payJson.getString("encounterID");
                            paymentFlow(amount, clinicID, providerID, encounterID);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        // After the card-storage page, any returned data counts. This branch does not call
        // paymentFlow: it clears payJson and goes straight to chargeNotification, which adds the
        // amount to the encounter fee and notifies the provider.
        if (requestCode == REQUEST_CREDIT_CARD_FAC) {
            if (data != null) {
                if (payJson!=null){
                    try {
                        String clinicID = Engine.getInstance().clinicId;
                        String amount = "";
                        String providerID ="";
                        String encounterID="";
                        if(payJson.has("providerID"))
                            providerID=payJson.getString("providerID");
                        if(payJson.has("clinicID"))
                            clinicID=payJson.getString("clinicID");
                        if(payJson.has("amount"))
                            amount=payJson.getString("amount");
                        if(payJson.has("encounterID"))
                            encounterID=payJson.getString("encounterID");

                        // payJson is cleared before notifying, so a repeated result cannot record
                        // the amount twice.
                        payJson = null;
                        chargeNotification(clinicID, providerID, encounterID, amount);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
        // This branch compares the result code, not the request code, with REQUEST_CREDIT_CARD. It
        // copies Engine.CCinfodetail into cardInfo and, if a payload is pending, charges it
        // through paymentFlow.
        if (resultCode == REQUEST_CREDIT_CARD) {
            Engine.getInstance().cardInfo = Engine.getInstance().CCinfodetail;
            if (payJson!=null){
                try {
                    String clinicID = Engine.getInstance().clinicId;
                    String amount = "";
                    String providerID ="";
                    String encounterID="";
                    if(payJson.has("providerID"))
                        providerID=payJson.getString("providerID");
                    if(payJson.has("clinicID"))
                        clinicID=payJson.getString("clinicID");
                    if(payJson.has("amount"))
                        amount=payJson.getString("amount");
                    if(payJson.has("encounterID"))
                        encounterID=payJson.getString("encounterID");
                    paymentFlow(amount, clinicID, providerID, encounterID);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        // For request 120 with RESULT_OK, result "success" shows the congratulation alert with the
        // formatted assessment name, and "aborted" shows a localized error toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 120 && data != null) {
                if (data.hasExtra("result")) {
                    String result = data.getStringExtra("result");
                    String  assessName = data.getStringExtra("assessmentName");
                    StringBuilder assesssName = new StringBuilder();
                    if (result.equals("success")) {
                        if(!TextUtils.isEmpty(assessName))
                        {
                            // Underscores become spaces and each word is capitalized. For example,
                            // "MEMORY_GAME" turns into "Memory Game".
                            String[] words = assessName.replace("_", " ").toLowerCase(Locale.ROOT).split(" ");
                            if (words.length > 0) {
                                for (String word : words) {
                                    if (TextUtils.isEmpty(assesssName)) {
                                        assesssName.append(word.substring(0, 1).toUpperCase()).append(word.substring(1));
                                    } else {
                                        assesssName.append(" ").append(word.substring(0, 1).toUpperCase()).append(word.substring(1));
                                    }
                                }
                            }
                        }
                        iosLikeAlert(assesssName);
                    } else if (result.equals("aborted")) {
                        Toast.makeText(context, Engine.getInstance().setLanguageValue("kCognifitErrorMessage"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Shows a one-button congratulation dialog whose message replaces $assessment with the given
     * names; OK only closes it.
     */
    public void iosLikeAlert(StringBuilder assessmentNames) {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_ok_alert);
            TextView alertHeaderText = dialog.findViewById(R.id.tvalerthead);
            alertHeaderText.setText(Engine.getInstance().setLanguageValue("kCongratulations"));
            TextView alertContent = dialog.findViewById(R.id.tvalertcontent);
            alertContent.setText(Engine.getInstance().setLanguageValue("kCognifitMessage").replace("$assessment", assessmentNames));
            TextView buttonOk = dialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(buttonOk, "kOk");
            buttonOk.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every touch first calls Engine.timeHandlingStart with this context, then dispatches
     * normally, so the timer that onResume checks is restarted on each interaction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adapter row callback; it hands the tapped message to setItemClickListener.
     */
    @Override
    public void onClicked(int from, int position, MessageList messageList) {
        setItemClickListener(position, messageList);
    }
}
