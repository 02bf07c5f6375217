/*
 * Sets up the call screen. onCreate inflates the binding, hands the call views and an
 * activity-scoped ZoomViewModel to a ZoomCallController, shows the buttons that fit the user's
 * role and starts the controller. Lifecycle callbacks, permission results and back presses are
 * forwarded to the controller, which calls back here through the Host methods for background
 * choices and in-call signals. A raised hand is kept in handRaised and travels as one of two
 * signal strings that onCallSignal matches. Invitations from the on-demand screen go out only on
 * first creation.
 */
package com.jalmeren.jalmeren.opentok;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.SendSmsRequest;
import com.jalmeren.jalmeren.oem.databinding.ActivityTwoPartyVideoChatBinding;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderListActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.ZoomCallController;
import com.jalmeren.presentation.viewmodel.ZoomViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

/**
 * The video visit between patient and provider (Zoom Video SDK session of the encounter, see
 * ZoomCallController), opened from the incoming call, the visit lists and the provider's
 * encounter screens with the encounter in the extras. A patient can raise a hand; everyone in the
 * call sees who did. A provider can add other providers of the clinic to the call's meeting
 * (ProviderListActivity); the people typed on the on-demand call screen (extra "onDemand") are sent
 * the invitation when the call opens.
 */
@AndroidEntryPoint
public class TwoPartyVideoChat extends Hilt_TwoPartyVideoChat implements ZoomCallController.Host {

    /**
     * onCallSignal compares content with these exact strings, and any other content leaves the
     * notice unchanged.
     */
    private static final String SIGNAL_HAND_UP = "hand-up";
    private static final String SIGNAL_HAND_DOWN = "hand-down";

    private ActivityTwoPartyVideoChatBinding binding;
    private ZoomCallController controller;
    /**
     * A local toggle that is not saved in the bundle, so after recreation it starts false again
     * and the next tap sends hand-up.
     */
    private boolean handRaised;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTwoPartyVideoChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets LiveData expressions in the layout observe changes while this activity is active.
        binding.setLifecycleOwner(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Scoped to this activity, so the same ViewModel survives configuration changes and is
        // shared with the controller.
        ZoomViewModel viewModel = new ViewModelProvider(this).get(ZoomViewModel.class);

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
        // The last argument makes this activity the Host that receives onBackgroundSelected and
        // onCallSignal.
        controller = new ZoomCallController(this, viewModel, views, this);

        binding.ivNotes.setVisibility(View.GONE);
        binding.ivVitals.setVisibility(View.GONE);
        binding.ivMore.setVisibility(Engine.getInstance().isProvider ? View.VISIBLE : View.GONE);
        // The extras are read at tap time and renamed on the way: meetingID becomes meetingId and
        // encounterID becomes EncounterId.
        binding.ivMore.setOnClickListener(v -> startActivity(new Intent(this, ProviderListActivity.class)
                .putExtra("meetingId", getIntent().getStringExtra("meetingID"))
                .putExtra("EncounterId", getIntent().getStringExtra("encounterID"))));
        // The hand notice starts hidden and is shown only by onCallSignal on a hand-up signal.
        binding.cvRaiseHand.setVisibility(View.GONE);
        binding.ivRaiseHand.setVisibility(Engine.getInstance().isProvider ? View.GONE : View.VISIBLE);
        binding.ivRaiseHand.setOnClickListener(v -> {
            // Taps before the session is joined are ignored, so handRaised never flips without a
            // signal being sent.
            if (!ZoomVideoSDK.getInstance().isInSession()) {
                return;
            }
            handRaised = !handRaised;
            // First tap: false becomes true and "hand-up" is sent; the second tap sends
            // "hand-down".
            controller.sendSignal(handRaised ? SIGNAL_HAND_UP : SIGNAL_HAND_DOWN);
        });

        controller.start();
        // The bundle is null only on first creation, so a rotation does not send the invitations a
        // second time.
        if (savedInstanceState == null) {
            invite(getIntent().getStringExtra("onDemand"));
        }
    }

    /**
     * Invites each comma-separated entry to this call: an e-mail address by mail (system/SendEmail),
     * anything else, a mobile number, by text message (Sms/SendMessageToThirdParty).
     */
    private void invite(String people) {
        if (TextUtils.isEmpty(people)) {
            return;
        }
        String title = Engine.getInstance().getLocalizedString("kTextVideoVisitInvitation", "Video visit invitation");
        // Built once and shared by every mail and text: the user's name with degrees, the
        // localized phrase and the patient base URL.
        String text = Engine.getInstance().userNameWithDegrees() + " "
                + Engine.getInstance().getLocalizedString("kMsgInvitesYouToVideoVisit", "invites you to a video visit.")
                + " " + Engine.getInstance().getAsString(Engine.getInstance().patientBaseUrl);
        // One listener serves every send, so each success or failure shows its own toast; three
        // people invited give three toasts.
        DataListener sent = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                invited(null);
            }

            @Override
            public void onFailure(String errorMsg) {
                invited(errorMsg);
            }
        };
        ServiceHandler serviceHandler = new ServiceHandler(this);
        // For an input "A,,B" where A contains "@" and B does not, A gets a mail, the empty middle
        // entry is skipped and B gets a text; each entry is trimmed before use.
        for (String person : people.split(",")) {
            if (person.trim().isEmpty()) {
                continue;
            }
            if (person.contains("@")) {
                Requestforemail mail = new Requestforemail();
                mail.setUserID(Engine.getInstance().user_iD);
                mail.setSubject(title);
                mail.setFromDisplayName(Engine.getInstance().userNameWithDegrees());
                mail.setBody(text);
                // Each mail has a single recipient, so one failed address does not hold back the
                // others.
                mail.setEmailList(Collections.singletonList(person.trim()));
                serviceHandler.sendemail(mail, sent);
            } else {
                SendSmsRequest sms = new SendSmsRequest();
                sms.setUserID(Engine.getInstance().user_iD);
                sms.setPhoneNumber(person.trim());
                sms.setMessage(text);
                serviceHandler.sendSMS(sms, sent);
            }
        }
    }

    /** Tells the provider whether an invitation went out (error null) or why not. */
    private void invited(String error) {
        // Null means success; a server error message is shown as it came.
        Toast.makeText(this, error == null ? Engine.getInstance().getLocalizedString("kMsgInvitationSent", "Invitation sent") : error,
                Toast.LENGTH_LONG).show();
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
        // The controller is torn down before the activity's own destruction.
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code reaches the controller; the grant results are not passed on.
        controller.onRequestPermissionsResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // controller's end options.
        controller.showEndOptions();
    }

    /**
     * The picker's choice: position -1 removes the current background, the blur entry blurs the
     * current one, any other position with a picture makes it the background.
     */
    @Override
    public void onBackgroundSelected(String url, Integer position) {
        // selected is null when no background is in use, and each branch that touches it checks
        // for that first.
        ZoomVideoSDKVirtualBackgroundHelper helper = ZoomVideoSDK.getInstance().getVirtualBackgroundHelper();
        ZoomVideoSDKVirtualBackgroundItem selected = helper.getSelectedVirtualBackgroundItem();
        // A null position skips both position branches and falls through to the URL case. For
        // example, position 3 with a non-empty url adds that url with the flag false, and a null
        // position with an empty url does nothing.
        if (position != null && position == -1) {
            if (selected != null && selected.canVirtualBackgroundBeDeleted()) {
                helper.removeVirtualBackgroundItem(selected);
            } else {
                Toast.makeText(this, "Could not deleted", Toast.LENGTH_SHORT).show();
            }
        } else if (position != null && position == 0) {
            if (selected != null) {
                // Re-adds the selected item's own image file with the flag true rather than taking
                // a new picture.
                controller.addVirtualBackgroundItemFromUrl(selected.getImageFilePath(), true, helper);
            }
        } else if (!TextUtils.isEmpty(url)) {
            if (helper.isSupportVirtualBackground()) {
                controller.addVirtualBackgroundItemFromUrl(url, false, helper);
            } else {
                Toast.makeText(this, "Incompatible device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** A raised or lowered hand: the notice shows who has a hand up. */
    @Override
    public void onCallSignal(String senderName, String content) {
        // A null sender is shown as the localized "You".
        String name = senderName == null ? Engine.getInstance().getLocalizedString("kTextYou", "You") : senderName;
        if (SIGNAL_HAND_UP.equals(content)) {
            binding.tvSenderUserName.setText(name + " " + Engine.getInstance().getLocalizedString("kMsgRaisedHand", "raised a hand"));
            binding.cvRaiseHand.setVisibility(View.VISIBLE);
        } else if (SIGNAL_HAND_DOWN.equals(content)) {
            binding.cvRaiseHand.setVisibility(View.GONE);
        }
    }
}
