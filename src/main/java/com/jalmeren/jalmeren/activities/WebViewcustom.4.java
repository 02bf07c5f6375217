package com.jalmeren.jalmeren.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;

import im.delight.android.webview.AdvancedWebView;
import java.util.Date;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows an encounter's content in a web view for a provider and drives the
 * encounter's server updates, video calls and patient notifications from it.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {

    Context context;
    ServiceHandler serviceHandler;
    Encounters.EncounterList encounter;
    private UserProfileNew profile;

    String formReferralLink;
    String formSickLink;
    private Integer language;
    int type;
    WebView webView;

    String kMarkasCompleted="Mark as Completed?";

    /**
     * Re-fetches the encounter and prompts to mark it completed unless its status is already 2.
     * The fetched object replaces the encounter field. The MRN is copied from profile, so profile
     * must already be loaded; if it is null the exception is caught and printed, and no prompt
     * appears.
     */
    void checkencounter(Encounters.EncounterList list1) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEncounterForProvider(restorePreferences("user_iD"), String.valueOf(list1.getEncounterID()), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                try {
                    encounter = (Encounters.EncounterList) obj;
                    encounter.setMrnID(profile.getMrnID());
                    if (encounter != null && encounter.getStatus() != 2) {
                        yesIAmDone(kMarkasCompleted);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
                Toast.makeText(context, errrorResponse, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Flags the encounter's extra data with providerCalled "true" and pushes it with the consult
     * time. If extra data is not valid JSON, the flag is skipped but the update is still sent. The
     * outcome is ignored.
     */
    void updateEncounter(int consultTime) {
        JSONObject extraDataObject = null;
        try {
            extraDataObject = new JSONObject(encounter.getExtraData());
            extraDataObject.put("providerCalled", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraDataObject != null)
            encounter.setExtraData(extraDataObject.toString());
        encounter.setUserID(Engine.getInstance().user_iD);
        encounter.setConsultTime((long) consultTime);
        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(String errrorResponse) {

            }
        });
    }

    /**
     * Same fetch as checkencounter, but it only replaces the encounter field and never prompts.
     */
    void refreshEncounter(Encounters.EncounterList list1) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEncounterForProvider(restorePreferences("user_iD"), String.valueOf(list1.getEncounterID()), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                try {
                    encounter = (Encounters.EncounterList) obj;
                    encounter.setMrnID(profile.getMrnID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
                Toast.makeText(context, errrorResponse, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Needs encounter already set, because its clinic and patient IDs select the profile. getForms
     * runs only after the profile arrives, so it can rely on profile and language being present.
     */
    void getProfileDetails() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        String orgID = encounter.getClinicID();
        serviceHandler.getUserProfileForProvider(orgID, restorePreferences("user_iD"), encounter.getPatientID(), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                profile = (UserProfileNew) obj;
                language = profile.getLanguageId();
                getForms();
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
            }
        });
    }


    /**
     * Sends the document named by the "title" and "fromSendDocuments" extras to the patient in
     * "patientId". It goes as notification code 25 with a cmd 6 payload.
     */
    private void sendDocument() {

        showLoading(Engine.getInstance().getLocalizedString("kSending", "Sending..."));
        JSONObject dict = new JSONObject();
        try {
            dict.put("cmd", 6);


            JSONObject documentObject = new JSONObject();
            documentObject.put("title", this.getIntent().getStringExtra("title"));
            documentObject.put("link", this.getIntent().getStringExtra("fromSendDocuments"));
            dict.put("doc", documentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String fullname = Engine.getInstance().userNameWithDegrees();
        String action = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";


        String patientBaseUrl = "";
        try {
            if (encounter != null && encounter.getExtraData() != null) {
                JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                if (jsonObject.has("patientBaseUrl")) {
                    patientBaseUrl = jsonObject.getString("patientBaseUrl");
                    if (!patientBaseUrl.endsWith("/")) {
                        patientBaseUrl += "/";
                    }
                }
            } else {
                patientBaseUrl = Engine.getInstance().baseUrlClinic;
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NotificationCall.getInstance().sendSummaryNotification(context, "", this.getIntent().getStringExtra("patientId"), dict.toString().replace("\\", ""), fullname,

                                       "Please review the document your provider has sent you.", fullname, action, "", action, 25, "", patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoading();

                        // In wizard mode the caller gets RESULT_OK with "done" true; otherwise the
                        // activity closes without setting a result.
                        if (getIntent().hasExtra("wizardMode")){
                            Intent intent =getIntent();
                            intent.putExtra("done",true);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            finish();
                        }
                        Utility.showToastMessage(WebViewcustom.this, "Patient was successfully notified");
                    }

                    @Override
                    public void onFailure(String errrorMsg) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Registers the provider on the meeting, then opens the video chat for a result under
     * CALLBACK_CODE. The encounter parameter shadows the field, and type below is the screen's
     * bucket field, not the encounter's type.
     */
    private void moveToStartMeting(Encounters.EncounterList encounter, Integer meetingID, String callername, String imageUrl, boolean videoTracck2, int CALLBACK_CODE, boolean isFromWizardMode, boolean isFromList) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        StartMeeting startMeeting = new StartMeeting();
        startMeeting.setUserID(restorePreferences("user_iD"));
        startMeeting.setClinicID(restorePreferences("clinicID"));
        startMeeting.setMeetingID(meetingID);
        serviceHandler.startMeetingRespond(startMeeting, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

                try {
                    String str = ((ResponseBody) obj).string();
                    // The body is parsed only as a check. A parse failure is printed and the call
                    // still proceeds.
                    new JSONObject(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoading();

                // Only scheduled (1) and waiting-room (6) encounters get a status change on
                // joining.
                if (encounter.getType()==1 || encounter.getType()==6){
                    encounterUpdate(encounter,false);
                }
                // type 3 is the call back bucket
                if (type==3){
                    encounterUpdateForCallBackProvider(encounter);
                }

                Intent intent = new Intent(context, TwoPartyVideoChat.class);
                intent.putExtra("assessmentNameFromProvider",encounter.getAssessmentName());
                intent.putExtra("justFinish", "yes");
                intent.putExtra("imageurl", imageUrl);
                intent.putExtra("token", "");
                intent.putExtra("sessionId", "");
                intent.putExtra("encounterID", String.valueOf(encounter.getEncounterID()));
                intent.putExtra("Encounter", encounter);
                // profile must be loaded before the meeting starts, since its cell number is read
                // without a null check.
                intent.putExtra("number", profile.getCellNumber());
                intent.putExtra("meet_clinicID", restorePreferences("clinicID"));
                intent.putExtra("meetingID", String.valueOf(encounter.getMeetingID()));
                intent.putExtra("fromvideocalling", true);
                intent.putExtra("callername", callername);
                intent.putExtra("formSickLink", formSickLink);
                intent.putExtra("formReferralLink", formReferralLink);
                intent.putExtra("profile", profile);
                intent.putExtra("videoTrack", videoTracck2);
                intent.putExtra("type", String.valueOf(type));
                intent.putExtra("userNotLogin", isFromList);
                intent.putExtra("userNotLogin", isFromList);
                intent.putExtra("meetingUrlFromScreen", "fromGuest");
                intent.putExtra("fromSoapNote", "fromSoapNote");

                if (profile!=null && profile.getUserID()!=null){
                    intent.putExtra("patientUserId",profile.getUserID());
                }

                // Request codes 25, 26 and 27 all open the chat in wizard mode; any other code
                // opens it without the wizardMode extra.
                if (CALLBACK_CODE == 27) {
                    intent.putExtra("wizardMode", "Yes");
                } else if (CALLBACK_CODE == 26) {
                    intent.putExtra("wizardMode", "Yes");
                } else if (CALLBACK_CODE == 25) {
                    intent.putExtra("wizardMode", "Yes");
                }
                startActivityForResult(intent, CALLBACK_CODE);
            }

            @Override
            public void onFailure(String errrorMsg) {
                dismissLoading();
                Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stamps the encounter as processed and assigns it to the logged-in provider. Unless
     * isApptCode, type 1 becomes status 1 and type 6 becomes status 4, both with state 9; other
     * types keep their status and state.
     */
    private void encounterUpdate(Encounters.EncounterList encounterList, boolean isApptCode) {
        if (!isApptCode){

            if (encounterList.getType()== 1){
                encounterList.setStatus(1);
                encounterList.setState(9);
            }else if (encounterList.getType()==6){
                encounterList.setStatus(4);
                encounterList.setState(9);
            }
        }
        // Processed holds epoch milliseconds as a string, e.g. "1700000000000".
        encounterList.setProcessed(String.valueOf((new Date()).getTime()));
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setUserID(restorePreferences("user_iD"));

        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

                // The audit bucket follows encounter type: 1 gives 41 (scheduled), 6 gives 40
                // (waiting room), and any other type gives 42 (call back).
                int bucket=1;
                String message="";
                if (encounterList.getType()==1){
                     // Degrees follow the name after a comma with no space, e.g. "N" and "MD" give
                     // "N,MD". With empty degrees only the name is used.
                     message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "scheduled");
                    bucket=41;
                }else if (encounterList.getType()==6){
                    message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "waiting room");
                    bucket=40;
                }else{
                    message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "call back");
                    bucket=42;
                }
                // The audit entry uses action code 14 and is skipped for appointment-code updates,
                // matching the status change above.
                if (!isApptCode)
                addAudit(encounterList,message,14,bucket);

                // Reloads only after a successful update so the page shows the new state.
                webView.reload();
            }

            @Override
            public void onFailure(String errrorMsg) {

            }
        });
    }

    /**
     * Call-back variant: only when the screen type is 3 does it mark providerCalled in extra data,
     * and it never changes status or state. The result is ignored.
     */
    private void encounterUpdateForCallBackProvider(Encounters.EncounterList encounterList) {

        if (type == 3) {
            JSONObject extraData = null;
            try {
                extraData = new JSONObject(encounterList.getExtraData());
                extraData.put("providerCalled", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (extraData != null)
                encounterList.setExtraData(extraData.toString());
        }
        encounterList.setProcessed(String.valueOf((new Date()).getTime()));
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setUserID(restorePreferences("user_iD"));

        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(String errrorMsg) {

            }
        });

    }

    /**
     * The base URL comes only from the encounter's extra data, with no clinic fallback. It stays
     * "" if the key is absent or the data is not JSON.
     */
    protected void sendNotification(String patientID, String fullName, String message, String msgChange,
                                    String codeType, String msgCategory, String urlEventCodeStr, Integer notiCode, String urlLink, String title, boolean justFinish, boolean fromSuperVisingProvier) {
        String patientBaseUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(encounter.getExtraData());
            if (jsonObject.has("patientBaseUrl")) {
                patientBaseUrl = jsonObject.getString("patientBaseUrl");
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String action = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        // Backslashes are stripped from urlLink for the same "\/" reason as in sendDocument.
        NotificationCall.getInstance().sendSummaryNotification(context, "", patientID, urlLink.replace("\\", ""), fullName,
                message, msgChange, codeType, msgCategory, urlEventCodeStr, notiCode, title, patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoading();
                        if (fromSuperVisingProvier) {
                            Toast.makeText(context, Engine.getInstance().setLanguageValue("kSuccessfullyNotifiedSupervisingProvider"), Toast.LENGTH_SHORT).show();
                        }
                        // For code 25 without justFinish, the caller gets RESULT_OK with "refresh"
                        // and the activity closes. This happens on failure too, so the caller
                        // refreshes either way.
                        if (notiCode == 25 && justFinish == false) {
                            Intent intent = getIntent();
                            intent.putExtra("refresh", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(String errrorMsg) {

                        dismissLoading();
                        if (notiCode == 25 && justFinish == false) {
                            Intent intent = getIntent();
                            intent.putExtra("refresh", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        Log.e("", "");

                    }
                });
    }

}
