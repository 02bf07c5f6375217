package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.reminders.RemindersSetupActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.managers.AlarmManagerBroadcastReceiver;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;

/** A reminder's alarm goes off: a notification with the alarm sound that opens the to-do. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetReminders() {
        server.store().table("reminders").removeIf(r -> r.toString().contains("(alarm)"));
    }

    /**
     * Scans every scheduled alarm for one whose PendingIntent saved intent has a "message" extra
     * equal to message; returns null when none does, which lets the test wait on it.
     */
    static ShadowAlarmManager.ScheduledAlarm alarmSaying(String message) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (message.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("message"))) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void reminderIsPutOnTheCalendarAndItsAlarmNotifiesWithSoundAndOpensTheToDo() throws Exception {
        // Due two minutes from now; the test is skipped when that crosses midnight, e.g. started
        // at 23:59 the reminder would fall on the next day's 00:01.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, 2);
        assumeTrue(due.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        Context app = RuntimeEnvironment.getApplication();
        // The fake calendar and its permissions must be in place before the reminder is saved,
        // since the app writes the event then.
        PhoneCalendar calendar = PhoneCalendar.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        ActivityController<ToDoListActivity> todo = ToDoListTest.openToDo(home);
        RemindersSetupActivity setup = ToDoListTest.openReminders(todo).get();
        ToDoListTest.addDailyReminder(setup, "Blood pressure pill (alarm)", due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE));

        // On the app's calendar with an alarm at the reminder's time.
        Backend.await(() -> alarmSaying("Your Blood pressure pill (alarm) is due") != null);
        assertTrue(calendar.events("JalmeRen").stream().anyMatch(e -> e.startsWith("Blood pressure pill (alarm)@")));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmSaying("Your Blood pressure pill (alarm) is due");
        // Only hour and minute are compared, because the reminder is set to the minute and the
        // seconds of the trigger time may differ from due.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(due.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(due.get(Calendar.MINUTE), at.get(Calendar.MINUTE));

        // It goes off while the app is in front: a notification with the alarm sound, and the to-do opens.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app.getPackageName(), RemindersSetupActivity.class.getName());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        // The notification is looked up by this id; -1 would mean the intent had no eventID.
        int eventID = shadowOf(alarm.operation).getSavedIntent().getIntExtra("eventID", -1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(alarm);
        // fireAlarm sends the pending broadcast, and idling the main looper runs the receiver
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Notification rung = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(eventID);
        assertNotNull(rung);
        assertEquals("Your Blood pressure pill (alarm) is due", rung.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.alarm_sound, rung.sound.toString());
        Intent opens = shadowOf(rung.contentIntent).getSavedIntent();
        assertEquals(ToDoListActivity.class.getName(), opens.getComponent().getClassName());
        // With the app in front, the to-do list is also started directly, not only offered through
        // the notification.
        Intent started = SignedIn.nextStarted();
        assertEquals(ToDoListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aOneTimeTimerNotifiesAndOpensTheToDoWhenItGoesOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 1);
        new AlarmManagerBroadcastReceiver().setOnetimeTimer(app, at);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // peekNextScheduledAlarm picks the earliest alarm still scheduled, here the timer set one
        // minute ahead; its notification is looked up under id 0.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        Notification rung = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(rung);
        assertEquals(ToDoListActivity.class.getName(), shadowOf(rung.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
