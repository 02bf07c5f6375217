/*
 * Runs the video meeting screen: onCreate hands the bound layout views to a ZoomCallController,
 * which runs the session, and the lifecycle, permission and back-press callbacks are then
 * forwarded to it. On top of that, the activity adds only the provider's invite flow. The "more"
 * button opens a dialog, and the text typed there picks either an e-mail invitation through
 * ServiceHandler or a push notice through NotificationCall. Every invite route builds its call
 * command from encounterID(), which prefers the app-wide encounter over the view model's.
 */
package com.jalmeren.presentation;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.jalmeren.JalmeRen;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.NotifyUser;
import com.jalmeren.jalmeren.oem.databinding.ActivityZoomMeetingBinding;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.presentation.viewmodel.ZoomViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Video meeting screen (Zoom Video SDK session of an encounter, see ZoomCallController) with the
 * meeting extras: a provider can invite more people from the "more" button, by e-mail (an
 * invitation mail) or by user ID (a notice, then the incoming-call push that rings them).
 */
@AndroidEntryPoint
public class ZoomMeetingActivity extends Hilt_ZoomMeetingActivity implements ZoomCallController.Host {

    /** The push action of an incoming call (see MyFirebaseMessagingService). */
    private static final String ACTION_INCOMING_CALL = "10";
    /** Notification type of a call invitation and of the call itself. */
    private static final int MESSAGE_TYPE_CALL = 10;

    private ActivityZoomMeetingBinding binding;
    private ZoomViewModel viewModel;
    /**
     * Created in onCreate; every lifecycle override below calls into it, so those callbacks rely
     * on onCreate having run first.
     */
    private ZoomCallController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZoomMeetingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets data-bound expressions in the layout follow LiveData for as long as this activity
        // lives.
        binding.setLifecycleOwner(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The provider keeps one ZoomViewModel per activity across configuration changes; it also
        // supplies the encounter and clinic IDs used by the invites.
        viewModel = new ViewModelProvider(this).get(ZoomViewModel.class);

        // The controller receives the included layouts for one to five users and the control
        // icons; iconVideo1 serves as its camera-switch button.
        ZoomCallController.Views views = new ZoomCallController.Views();
        views.singleUser = binding.includeSingleUser;
        views.twoUsers = binding.includeTwoUsers;
        views.threeUsers = binding.includeThreeUsers;
        views.fourUsers = binding.includeFourUsers;
        views.fiveUsers = binding.includeFiveUsers;
        views.ivVideo = binding.ivVideo;
        views.ivSpeaker = binding.ivSpeaker;
        views.ivMic = binding.ivMic;
        views.ivVirtualBackground = binding.ivVirtualBackground;
        views.ivEndMeeting = binding.ivEndMeeting;
        views.ivChat = binding.ivChat;
        views.ivSwitchCamera = binding.iconVideo1;
        // This activity is passed twice: once as the screen the controller works in and once as
        // its Host for callbacks.
        controller = new ZoomCallController(this, viewModel, views, this);

        // Notes, vitals and raise-hand never show here, and "more" shows only when the engine
        // marks the user as a provider.
        binding.ivNotes.setVisibility(View.GONE);
        binding.ivVitals.setVisibility(View.GONE);
        binding.ivRaiseHand.setVisibility(View.GONE);
        binding.ivMore.setVisibility(Engine.getInstance().isProvider ? View.VISIBLE : View.GONE);
        binding.ivMore.setOnClickListener(v -> showInviteDialog());

        // Started last, after the views and the invite listener are in place.
        controller.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy, while the activity is still alive.
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is forwarded; the grant results are not passed to the controller.
        controller.onRequestPermissionsResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly and the controller's end
        // options decide instead.
        controller.showEndOptions();
    }

    @Override
    public void onBackgroundSelected(String url, Integer position) {
        new ZoomBackgroundSelectionListener(this).onClickOfZoomBackground(url, position);
    }

    /**
     * Host callback left empty: call signals do nothing on this screen.
     */
    @Override
    public void onCallSignal(String senderName, String content) {
    }

    /** See ZoomCallController#addVirtualBackgroundItemFromUrl. */
    public void addVirtualBackgroundItemFromUrl(String url, boolean isBlur, ZoomVideoSDKVirtualBackgroundHelper helper) {
        controller.addVirtualBackgroundItemFromUrl(url, isBlur, helper);
    }

    /** Asks for whom to invite: an e-mail address gets a mail, a user ID a notice and then a ring. */
    private void showInviteDialog() {
        final EditText input = new EditText(this);
        // The e-mail keyboard is offered even though plain user IDs are accepted too.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint(Engine.getInstance().getLocalizedString("kTextUserIdOrEmail", "User ID or e-mail"));
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kTextInviteParticipant", "Invite participant"))
                .setView(input)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextInvite", "Invite"), (dialog, which) -> {
                    String participant = input.getText().toString().trim();
                    if (TextUtils.isEmpty(participant)) {
                        return;
                    }
                    if (participant.contains("@")) {
                        sendEmailInvite(participant);
                    } else {
                        notifyParticipant(participant);
                    }
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    /**
     * Example: an app-wide encounter with ID 42 gives "42"; with no encounter or no ID, the view
     * model's value is returned.
     */
    private String encounterID() {
        Encounters.EncounterList encounter = JalmeRen.INSTANCE.getEncounter();
        return encounter != null && encounter.getEncounterID() != null
                ? String.valueOf(encounter.getEncounterID()) : viewModel.getEncounterID();
    }

    /**
     * Example result: the caller's name with degrees, a space, then "invites you to a video
     * visit." in the current language.
     */
    private String inviteText() {
        return Engine.getInstance().userNameWithDegrees() + " "
                + Engine.getInstance().getLocalizedString("kMsgInvitesYouToVideoVisit", "invites you to a video visit.");
    }

    private void sendEmailInvite(String email) {
        NotifyUser notifyUser = new NotifyUser();
        notifyUser.setEmail(email);
        notifyUser.setSubject(Engine.getInstance().getLocalizedString("kTextVideoVisitInvitation", "Video visit invitation"));
        notifyUser.setMessage(inviteText());
        notifyUser.setUrl(Engine.getInstance().patientBaseUrl);
        // The e-mail carries the same call command as the ring, so both routes point at this
        // encounter.
        notifyUser.setCommand(callCommand());
        new ServiceHandler(this).notifyUser(notifyUser, new SendEmailInviteDataListener());
        // The toast appears as soon as the request is handed off, before any answer arrives.
        Toast.makeText(this, Engine.getInstance().getLocalizedString("kMsgInvitationSent", "Invitation sent"), Toast.LENGTH_SHORT).show();
    }

    /** Tells the participant about the visit; once that is through, their phone rings (callUser). */
    private void notifyParticipant(String participant) {
        String title = Engine.getInstance().getLocalizedString("kTextVideoVisitInvitation", "Video visit invitation");
        // Unlike callUser, an empty string stands where callUser passes callCommand(); the
        // listener receives the participant and this activity.
        NotificationCall.getInstance().sendSummaryNotification(this, "", participant, "", title, inviteText(), title,
                inviteText(), "", inviteText(), MESSAGE_TYPE_CALL, viewModel.getMeet_clinicID(),
                Engine.getInstance().patientBaseUrl, new NotifyUserDataListener(participant, this));
    }

    /** Rings the participant: the incoming-call push (action 10) for this encounter's session. */
    public void callUser(String participant) {
        String callerName = Engine.getInstance().userNameWithDegrees();
        // Example: "Call from" plus the caller's name, with "Tap to join the call" as the body;
        // both pushes use MESSAGE_TYPE_CALL and the meeting's clinic ID.
        String title = Engine.getInstance().getLocalizedString("kTextCallFrom", "Call from") + " " + callerName;
        NotificationCall.getInstance().sendSummaryNotification(this, "", participant, callCommand(), title,
                Engine.getInstance().getLocalizedString("kMsgTapToJoinCall", "Tap to join the call"), "", "", "", "",
                MESSAGE_TYPE_CALL, viewModel.getMeet_clinicID(), Engine.getInstance().patientBaseUrl, new CallUserDataListener());
    }

    /** The push data of the incoming call: action, encounter, video call, caller's name. */
    private String callCommand() {
        JSONObject command = new JSONObject();
        try {
            // All values are strings, "true" included; a failing put is only printed, so the
            // returned JSON holds only the keys put before it.
            command.put("a", ACTION_INCOMING_CALL);
            command.put("encounterID", encounterID());
            command.put("callType", "true");
            command.put("callerName", Engine.getInstance().userNameWithDegrees());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return command.toString();
    }
}
