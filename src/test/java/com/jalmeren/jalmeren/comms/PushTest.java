/*
 * Robolectric tests of MyFirebaseMessagingService driven with hand-built RemoteMessage objects
 * against a stub backend. For data pushes the tests move screens through ActivityController
 * (pause, stop) to switch between "a screen is in front" and "the app is in the background". They
 * then check either the screen's reaction or the notification posted, read through
 * IncomingCallTest.notifications(). For tokens, onNewToken must leave the token in preferences and
 * in the stub's deviceTokens table for the signed-in user, including a token issued before anyone
 * signed in.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.MyFirebaseMessagingService;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push reaches the screen in front, or becomes a system notification; new tokens are registered. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * Reads the arguments as alternating key and value pairs, so push("Title", "X", "Message",
     * "Y") adds two data entries; an odd count throws on the missing last value.
     */
    static RemoteMessage push(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("jalmeren@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    /**
     * Reads a stored preference through Engine, the same store the service writes its flags and
     * token to.
     */
    private static String pref(String key) {
        return Engine.getInstance().restorePreferences(RuntimeEnvironment.getApplication(), key);
    }

    @Test
    public void pushGoesToTheHomeScreenInFrontElseToTheNotificationShade() throws Exception {
        SignedIn.patient();
        ActivityController<HomePage> home = SignedIn.startController(HomePage.class);
        View dot = home.get().findViewById(R.id.notification_dot);
        // Robolectric.setupService creates the service and runs its onCreate; the tests call its
        // callbacks directly, as the messaging library would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage labResult = push("a", "19", "Title", "Lab result ready", "Message", "Your lab result is in");

        // Home is in front: it hears of it by local broadcast and marks the bell.
        service.onMessageReceived(labResult);
        // Waited for, not asserted at once, because the dot only changes once the broadcast has
        // reached the home screen.
        Backend.await(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals("true", pref("new_notify"));
        // A null first notification shows that nothing was posted while a screen took the push.
        assertNull(shadowOf(IncomingCallTest.notifications()).getNotification(0));

        // The app in the background: the push becomes a notification that opens the inbox.
        home.pause().stop();
        // The same message again, now with home paused and stopped.
        service.onMessageReceived(labResult);
        Notification shown = shadowOf(IncomingCallTest.notifications()).getNotification(0);
        assertNotNull(shown);
        assertEquals("Lab result ready", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your lab result is in", shadowOf(shown).getContentText().toString());
        // The saved intent of the notification's PendingIntent tells which screen a tap on it
        // opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void chatPushReachesTheOpenConversationListOrNotifiesTheChat() throws Exception {
        SignedIn.patient();
        ActivityController<HomePage> home = SignedIn.startController(HomePage.class);
        // The chat icon starts the conversation list; home is paused so the list becomes the
        // screen in front.
        home.get().chaticon_img.performClick();
        home.pause();
        ActivityController<Secure_Messaging> list = SignedIn.controller(Secure_Messaging.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // cID is the value expected back later as the fromPushNotification extra of the
        // notification's intent.
        RemoteMessage chat = push("mID", "4711", "cID", "4242", "Title", "New message", "Message", "Pat, your refill is ready");

        // The conversation list is in front: it reloads, and nothing is posted.
        int loads = conversationLoads();
        // The list's reaction is seen as one more conversations request in the stub's log than
        // before the push.
        service.onMessageReceived(chat);
        Backend.await(() -> conversationLoads() > loads);
        assertNull(shadowOf(IncomingCallTest.notifications()).getNotification(0));

        // In the background the chat push becomes a notification that opens that conversation.
        list.pause().stop();
        // Home is stopped as well, so no screen of the app is in front when the push arrives.
        home.stop();
        service.onMessageReceived(chat);
        Notification shown = shadowOf(IncomingCallTest.notifications()).getNotification(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Secure_Messaging.class.getName(), opens.getComponent().getClassName());
        assertEquals("4242", opens.getStringExtra("fromPushNotification"));
        // The service also leaves a new_chat_msg flag in preferences.
        assertEquals("true", pref("new_chat_msg"));
    }

    @Test
    public void aNewPushTokenIsRegisteredForTheSignedInUser() throws Exception {
        SignedIn.patient();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-7f3a");
        assertEquals("fcm-token-7f3a", pref("fireBaseToken"));
        // The registration request is asynchronous, so the test waits until the stub holds a row
        // that pairs this token with the patient.
        Backend.await(() -> server.store().table("deviceTokens").find(t -> "fcm-token-7f3a".equals(t.get("deviceToken").getAsString())
                && SignedIn.PATIENT_ID.equals(t.get("userID").getAsString())).isPresent());
    }

    @Test
    public void aTokenIssuedBeforeSignInIsRegisteredForTheUserOnceSignedIn() throws Exception {
        // A fresh process with cleared preferences means no one is signed in when the token
        // arrives.
        SignedIn.freshProcess();
        Engine.getInstance().getNewInstance().clearPreferences(RuntimeEnvironment.getApplication(), false);
        // nanoTime makes the token unique, so a deviceTokens row left by an earlier test cannot
        // satisfy the wait below.
        String token = "fcm-before-sign-in-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);

        EmailSigninActivity signIn = Robolectric.buildActivity(EmailSigninActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.username)).setText(SignedIn.PATIENT);
        ((EditText) signIn.findViewById(R.id.password)).setText("Patient#2024");
        // Signing in through the email screen must register the token that was stored before, with
        // no new onNewToken call.
        signIn.findViewById(R.id.signin).performClick();
        Backend.await(() -> server.store().table("deviceTokens").find(t -> token.equals(t.get("deviceToken").getAsString())
                && SignedIn.PATIENT_ID.equals(t.get("userID").getAsString())).isPresent());
    }

    /**
     * Counts requests for the patient's conversation list; the long from count() is cast to int.
     */
    private static int conversationLoads() {
        return (int) server.store().requests().stream()
                .filter(r -> r.get("path").getAsString().contains("TextMessaging/Conversations/" + SignedIn.PATIENT_ID)).count();
    }
}
