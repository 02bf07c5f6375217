/*
 * Handles intents whose action is "accept" or "reject". onHandleIntent runs on the IntentService
 * worker thread and posts the real work to the main thread. Both actions first cancel the
 * notification with id 144. Accept then opens VideoCalling in a fresh task, copying the
 * encounterID, callType and callerName extras when they are present. Any other action is ignored.
 */
package com.jalmeren.jalmeren.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jalmeren.jalmeren.activities.VideoCall.VideoCalling;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Matching on the action is exact and case-sensitive, so only the strings "accept" and
        // "reject" do anything.
        String action = intent.getAction();
        switch (action) {
            case "accept":
                // Posted to the main looper because onHandleIntent runs on a background thread
                // with no Looper, and Toast.show needs one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);
                        // Removes the posted notification; 144 must equal the id it was posted
                        // with, or nothing is removed.
                        notificationManager.cancel(144);

                        Intent callIntent = new Intent(getBaseContext(), VideoCalling.class);
                        if (intent.hasExtra("encounterID")) {
                            callIntent.putExtra("encounterID", intent.getStringExtra("encounterID"));
                        }
                        // Always set, and as the string "yes" rather than a boolean, so whoever
                        // reads it must use getStringExtra.
                        callIntent.putExtra("isFromRemote", "yes");
                        if (intent.hasExtra("callType")) {
                            // Guarded by hasExtra, so the default true only applies when the
                            // callType extra exists but is not a boolean.
                            callIntent.putExtra("callType", intent.getBooleanExtra("callType", true));
                        }
                        if (intent.hasExtra("callerName")) {
                            callIntent.putExtra("callerName", intent.getStringExtra("callerName"));
                        }
                        // NEW_TASK is required to start an activity from a service context;
                        // CLEAR_TASK removes any activities already in that task, so VideoCalling
                        // becomes its root.
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(callIntent);
                        Toast.makeText(getBaseContext(), "accpted", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case "reject":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(144);
                    }
                });
                break;

            default:
                break;
        }

    }

    private void rejectCall() {
        Log.e("Voip", "reject");
    }

    private void connectCall() {
        Log.e("Voip", "connect");
    }
}
