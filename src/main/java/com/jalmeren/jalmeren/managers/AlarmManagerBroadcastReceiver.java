/*
 * Receives alarm broadcasts and turns each into a notification that opens the to-do list, and also
 * opens that list at once when this app's activity is on top. setAlarm, setOnetimeTimer and
 * CancelAlarm all build the same PendingIntent with no extras and request code 0. Scheduling one
 * of those alarms therefore replaces the other, and CancelAlarm removes whichever is set.
 * CalendarManager.addAlarmToEvent schedules per-event alarms that carry a message and an event ID.
 */
package com.jalmeren.jalmeren.managers;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.codesgood.views.R;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;

import java.util.Calendar;
import java.util.List;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("[ALARM MANAGER BROADCAST RECEIVER] Receiving message at:", System.currentTimeMillis() + "");

        // Alarms from setAlarm and setOnetimeTimer attach no extras: they notify with no text
        // under ID 0.
        String message = intent.getStringExtra("message");

        // The event ID doubles as the notification ID, so a later alarm for the same event
        // replaces its notification rather than adding a second one.
        final int eventID = intent.getIntExtra("eventID", 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Boolean openToDoList = true;

        Intent notificationIntent;
        if (openToDoList) {
            context.getSharedPreferences(
                    "user", Context.MODE_PRIVATE);
            notificationIntent = new Intent(context, ToDoListActivity.class);
        } else {
            notificationIntent = new Intent();
        }
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        notificationIntent.putExtra("todo", true);
        // Request code 0 and an identical intent mean every notification reuses one PendingIntent.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification(R.drawable.ic_launcher, "JalmeRen", System.currentTimeMillis());
        // AUTO_CANCEL removes the notification when it is tapped; ONLY_ALERT_ONCE stops an update
        // of the same ID from alerting again.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);

        // The sound is addressed as an android.resource URI that points at the app's raw
        // alarm_sound resource.
        notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + com.jalmeren.jalmeren.oem.R.raw.alarm_sound);
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notificationManager.notify(eventID, notification);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; an empty list makes insideApp false, so just the
        // notification is shown.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        boolean insideApp = !taskInfo.isEmpty() && taskInfo.get(0).topActivity.getPackageName().contains(context.getPackageName());

        if (insideApp && openToDoList) {
            // NEW_TASK is required because a receiver's context is not an Activity.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(notificationIntent);
        }
    }

    public void setAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        // First fires immediately, then repeats every 5000 ms; RTC_WAKEUP wakes the device for
        // each firing.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, pi);
    }


    public void CancelAlarm(Context context)
    {
        // Rebuilds an intent equal to the one setAlarm and setOnetimeTimer use, so cancel matches
        // either alarm.
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }


    public void setOnetimeTimer(Context context, Calendar cal){
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // One-shot alarm at cal's wall-clock time; it replaces any pending setAlarm repeat because
        // both share the same PendingIntent.
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
    }
}
