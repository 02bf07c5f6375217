package com.jalmeren.jalmeren.comms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.jalmeren.jalmeren.MyFirebaseMessagingService;
import com.jalmeren.jalmeren.activities.VideoCall.VideoCalling;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import us.zoom.sdk.ZoomVideoSDK;

/**
 * Test helper: the patient on a phone with a front camera, camera and microphone allowed, takes
 * the provider's call from the push's Accept button and is in the visit's video session.
 */
public final class Calls {
    private Calls() {
    }

    public static ActivityController<TwoPartyVideoChat> patientAcceptsCall(String encounterID) throws Exception {
        ActivityController<TwoPartyVideoChat> call = acceptCall(IncomingCallTest.callPush(encounterID));
        SignedIn.await(() -> ZoomVideoSDK.getInstance().isInSession());
        return call;
    }

    /** Takes the call of the push from the notification's Accept button; answers the call screen it opens. */
    public static ActivityController<TwoPartyVideoChat> acceptCall(RemoteMessage push) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push);
        Notification ringing = shadowOf(IncomingCallTest.notifications()).getNotification(144);
        View buttons = ringing.headsUpContentView.apply(app, new FrameLayout(app));
        buttons.findViewById(R.id.imgAccept).performClick();
        SignedIn.open(VideoCalling.class);
        return SignedIn.controller(TwoPartyVideoChat.class);
    }

    /** Patient signed in, the app started, the visit booked: answers the encounter id. */
    public static String patientWithVisit() throws Exception {
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        SignedIn.holdFrames();
        return Visits.videoVisit("Dana", "Reed");
    }
}
