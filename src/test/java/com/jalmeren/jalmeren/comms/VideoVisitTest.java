/*
 * Drives a patient's video visit on the call screen against the test backend, which starts once
 * for the class. Each test gets the call's activity controller from Calls and stores it in a
 * field, and the @After method tears it down so no live call screen outlasts the test. One test
 * checks the self view and the mic and camera toggles against the video SDK user's own status. The
 * other opens chat from the call, pauses the call screen, and checks that the message reaches the
 * chat list while the session stays joined.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.internal.video.SDKVideoRender;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoView;

/** The video visit (the vendored video view and canvas draw the session's video). */
@RunWith(RobolectricTestRunner.class)
public class VideoVisitTest {
    /**
     * JUnit makes a new instance for each test, so this is null until the test assigns it, and
     * hangUp then skips teardown.
     */
    private ActivityController<TwoPartyVideoChat> call;

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void hangUp() {
        // The isDestroyed check keeps teardown from driving a lifecycle the test already ended.
        // finish runs before pause, stop and destroy so the activity goes down as a finishing one.
        if (call != null && !call.get().isDestroyed()) {
            call.get().finish();
            call.pause().stop().destroy();
        }
    }

    @Test
    public void patientSeesOwnVideoAndTurnsMicAndCameraOff() throws Exception {
        call = Calls.patientAcceptsCall(Calls.patientWithVisit());
        TwoPartyVideoChat screen = call.get();
        ZoomVideoSDKUser me = ZoomVideoSDK.getInstance().getSession().getMySelf();
        // The join is awaited through the SDK user's status: video must be on and audio unmuted
        // before any view is checked.
        SignedIn.await(() -> me.getVideoStatus().isOn() && !me.getAudioStatus().isMuted());

        // Alone in the session: the user's own video fills the screen while the other side is awaited.
        ZoomVideoSDKVideoView fullView = screen.findViewById(R.id.include_single_user).findViewById(R.id.zv_full_view);
        // The video view carries its renderer as a tag, and a user id of zero or more shows some
        // user's video is bound to it.
        SDKVideoRender render = (SDKVideoRender) fullView.getTag(SDKVideoRender.KEY_TAG);
        assertTrue(render.getUserId() >= 0);
        assertEquals(View.VISIBLE, fullView.getVisibility());
        // The waiting text names the provider the patient is waiting for.
        assertTrue(((TextView) screen.findViewById(R.id.tv_waiting)).getText().toString().contains("Dr. Dana Reed"));

        screen.findViewById(R.id.iv_mic).performClick();
        // Each toggle is awaited on the SDK status before the next click, so the two changes are
        // checked one at a time.
        SignedIn.await(() -> me.getAudioStatus().isMuted());
        screen.findViewById(R.id.iv_video).performClick();
        SignedIn.await(() -> !me.getVideoStatus().isOn());
        // The full view hides only after the video status turns off, so its visibility is awaited
        // too rather than asserted.
        SignedIn.await(() -> fullView.getVisibility() != View.VISIBLE);
        TextView initials = screen.findViewById(R.id.include_single_user).findViewById(R.id.zv_full_view_place_holder);
        // With the camera off, the placeholder shows the user's initials in place of the video.
        assertEquals("PE", initials.getText().toString());
    }

    @Test
    public void chatDuringTheCallGoesThroughTheSession() throws Exception {
        call = Calls.patientAcceptsCall(Calls.patientWithVisit());
        // The chat button starts the messaging screen. The call is paused as it would be under
        // another activity, and SignedIn.controller builds the chat screen from that started
        // intent.
        call.get().findViewById(R.id.iv_chat).performClick();
        call.pause();
        ActivityController<Messaging_page> chat = SignedIn.controller(Messaging_page.class);
        // During a call the chat screen hides its attach button.
        assertEquals(View.GONE, chat.get().findViewById(R.id.attach_btn).getVisibility());

        ((EditText) chat.get().findViewById(R.id.et_new_question)).setText("Can you hear me?");
        chat.get().findViewById(R.id.btn_send).performClick();
        RecyclerView lines = chat.get().findViewById(R.id.chatListView);
        SignedIn.await(() -> Views.shows(lines, "Can you hear me?"));
        // The session is still joined after the message appears, so chatting did not leave the
        // call.
        assertTrue(ZoomVideoSDK.getInstance().isInSession());
        chat.pause().stop().destroy();
        // Resuming the call after the chat is destroyed returns it to the state hangUp expects.
        call.resume();
    }
}
