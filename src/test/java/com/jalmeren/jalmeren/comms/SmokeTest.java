package com.jalmeren.jalmeren.comms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void messages() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.chaticon_img.performClick();
        Secure_Messaging m = SignedIn.open(Secure_Messaging.class);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notifications() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.notifyIcon.performClick();
        SignedIn.open(NotificationsActivity.class);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meetings() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.homeicon.performClick();
        SignedIn.open(MeetingsActivity.class);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todo() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new android.content.Intent(home, com.jalmeren.jalmeren.activities.todolist.ToDoListActivity.class));
        SignedIn.open(com.jalmeren.jalmeren.activities.todolist.ToDoListActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void careplan() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new android.content.Intent(home, com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity.class));
        SignedIn.open(com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void caregivers() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new android.content.Intent(home, com.jalmeren.jalmeren.activities.caregivers.MyCaregiversActivity.class));
        SignedIn.open(com.jalmeren.jalmeren.activities.caregivers.MyCaregiversActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emergency() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.startActivity(new android.content.Intent(home, com.jalmeren.jalmeren.banglalink.Favorites.class));
        com.jalmeren.jalmeren.banglalink.Favorites fav = SignedIn.open(com.jalmeren.jalmeren.banglalink.Favorites.class);
        android.widget.ListView lv = fav.findViewById(com.jalmeren.jalmeren.oem.R.id.list_view);
        shadowOf(lv).performItemClick(0);
        SignedIn.open(com.jalmeren.jalmeren.activities.firstaid.EmergencyContactActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void push() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        com.jalmeren.jalmeren.MyFirebaseMessagingService svc = org.robolectric.Robolectric.setupService(com.jalmeren.jalmeren.MyFirebaseMessagingService.class);
        svc.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("x").addData("a", "10").addData("encounterID", "5").addData("callerName", "Dr X").addData("callType", "true").build());
        svc.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("x").addData("Title", "Hi").addData("Message", "There").build());
        svc.onNewToken("tok-1");
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
