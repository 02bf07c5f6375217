/*
 * Routes incoming Firebase Cloud Messaging messages and handles token refresh. onMessageReceived
 * checks data payloads in a fixed order: a chat message id, an incoming call (a=10), a call end
 * (a=26), cmd 300/350, and then a general notification. Each case either sends a
 * LocalBroadcastManager intent to whichever screen ActivityIsOn reports as visible, or posts a
 * system notification. Incoming calls use a full-screen notification under id 144, which the
 * call-end branch cancels. Flags and the FCM token are written to the private "user" preferences
 * file, and each new token is posted to the server through Retrofit.
 */
package com.jalmeren.jalmeren;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalmeren.jalmeren.activities.VideoCall.VideoCalling;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.model.AddTokenAPI;
import com.jalmeren.jalmeren.notifications.NotificationIntentService;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "Firebase";
    /**
     * Holds the last NotificationManager fetched; it is only assigned in the call-end branch and
     * in showCallNotification, so it is null until one of them runs.
     */
    NotificationManager notifyManager;
    /**
     * Channel id for call notifications; because showCallNotification creates it only when absent,
     * the name, description and sound of the first call stay fixed afterwards.
     */
    private static final String JALMEREN_VOIP_CHANNEL = "jalmeren_voip_channer";

    /**
     * The data map is tested before the notification block, so a message carrying both is handled
     * only as data. Inside the data branch the first matching rule wins: a message with a
     * non-empty mID is treated as chat even if it also carries a=10 or a=26.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String cmd = "";
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        if (!remoteMessage.getData().isEmpty()) {
            Log.e(TAG, "From: " + remoteMessage.getData().toString());
            String messageID = "", encounterID = "", cID = "";
            Boolean callType = null;
            String callerName = null, actionId = "";

            try {
                // Map.get returns null for a missing key, so each of these strings can become null
                // despite its "" default; the null checks in the branches below rely on that.
                actionId = remoteMessage.getData().get("a");
                messageID = remoteMessage.getData().get("mID");
                cID = remoteMessage.getData().get("cID");
                encounterID = remoteMessage.getData().get("encounterID");
                // Boolean.valueOf yields true only for "true" in any letter case, and false for a
                // missing key or any other text; callType therefore stays null only if an earlier
                // line throws.
                callType = Boolean.valueOf(remoteMessage.getData().get("callType"));
                callerName = remoteMessage.getData().get("callerName");
                cmd = remoteMessage.getData().get("cmd");
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Chat messages go to the first visible screen in this order: message screen,
            // pre-message screen, main activity. Only when none of them is visible is the
            // new_chat_msg flag stored and a system notification posted, plus a broadcast to the
            // video call screen if that is visible.
            if (messageID != null && !messageID.isEmpty()) {
                if (ActivityIsOn.ismessageactivityVisible()) {
                    Intent i = new Intent("Message_Update");
                    i.putExtra("messageID", messageID);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                } else if (ActivityIsOn.ismessageBeforeActivityVisible()) {
                    Intent i = new Intent("Message_Update_before");
                    i.putExtra("messageID", messageID);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                } else if (ActivityIsOn.isActivityVisible()) {
                    storePreferences("new_chat_msg", "true");
                    Intent i = new Intent("New_Notification");
                    i.putExtra("isChat", "true");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                } else {
                    storePreferences("new_chat_msg", "true");
                    if (ActivityIsOn.isVideoCallActivityVisible()) {
                        Intent i = new Intent("VideoCallActivity");
                        i.putExtra("isChat", "true");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                    }
                    // cID is forwarded so the notification's tap intent carries it as both
                    // fromPushNotification and messageId.
                    sendNotifications(remoteMessage, true, cID);
                }
            } else if (encounterID != null && !encounterID.isEmpty() && actionId != null && actionId.equals("10")) {
                // Incoming call
                showCallNotification(remoteMessage, encounterID, callType, callerName);
            } else if (actionId != null && !TextUtils.isEmpty(actionId) && actionId.equals("26")) {
                // Call ended: remove the call notification and close the call screen
                notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notifyManager != null) {
                    // 144 is the id showCallNotification posts the call notification under, so
                    // this removes the ringing call whichever service instance posted it.
                    notifyManager.cancel(144);
                }
                // VideoCalling.act is a static reference to the open call screen; finishing it
                // only happens when one is recorded.
                if (VideoCalling.act != null) {
                    VideoCalling.act.finish();
                }
            } else if (cmd != null && !TextUtils.isEmpty(cmd) && (cmd.equals("300") || cmd.equals("350"))) {
                // cmd 300 and 350 only send this in-app broadcast with the healthyDiscount and
                // cognifit extras; no preference is stored and no system notification is shown.
                Intent i = new Intent("New_Notification");
                i.putExtra("healthyDiscount", "true");
                i.putExtra("cognifit", "true");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
            } else {
                if (ActivityIsOn.isActivityVisible()) {
                    // With the main activity visible, the flags are stored and a broadcast sent,
                    // but no system notification is posted.
                    storePreferences("frompush", "FromPush");
                    storePreferences("new_notify", "true");
                    Intent i = new Intent("New_Notification");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                } else {
                    // Fallback order when the main activity is hidden: notification screen, video
                    // call screen (only for a=25 when the newlook string resource equals "true"),
                    // dashboard, visits screen. Each visible screen gets just a broadcast; a
                    // system notification is posted only when none of them is visible.
                    if (ActivityIsOn.isNotificationActivityVisible()) {
                        Intent i = new Intent("NotificationActivity");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                    } else if (ActivityIsOn.isVideoCallActivityVisible() && "25".equals(actionId)
                            && getResources().getString(R.string.newlook).equals("true")) {
                        Intent i = new Intent("VideoCallActivity");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                    } else {
                        if (ActivityIsOn.isDashboardFragmentVisible()) {
                            Intent i = new Intent("DashboardFragment");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                        } else {
                            if (ActivityIsOn.isVisitsActivityVisible()) {
                                Intent i = new Intent("VisitsActivity");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                            } else {
                                sendNotifications(remoteMessage, false, cID);
                            }

                        }
                    }
                }
            }
        } else if (remoteMessage.getNotification() != null) {

            // Notification-only payload: same visibility checks as the general data case, but only
            // the main activity and notification screen are consulted before posting.
            if (ActivityIsOn.isActivityVisible()) {
                storePreferences("new_notify", "true");
                Intent i = new Intent("New_Notification");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

            } else {
                if (ActivityIsOn.isNotificationActivityVisible()) {
                    Intent i = new Intent("NotificationActivity");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                } else {
                    sendNotification(remoteMessage);
                }
            }
        }

    }

    /**
     * Every flag and the token go through here into the private "user" file; apply() writes to
     * disk asynchronously, so a value read back right away comes from the in-memory copy.
     */
    public void storePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reached only from the notification-payload branch, so getNotification() is non-null here.
     * The three flags are stored before the notification is posted, and tapping opens
     * NotificationsActivity.
     */
    private void sendNotification(RemoteMessage remoteMessage) {

        storePreferences("frompush", "FromPush");
        storePreferences("curentAct", "Inbox");
        storePreferences("new_notify", "true");

        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for an equal intent
        // reuses this one and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // getIdentifier returns 0 when no raw resource with that name exists, in which case the
        // URI ends in "/0".
        int rawId = getResources().getIdentifier("push_notification", "raw", getPackageName());
        Uri soundUri =  Uri.parse("android.resource://" + this.getPackageName() + "/" +rawId);

        NotificationManager notificationManager=
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "0";

        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channel "0" is shared with sendNotifications. Recreating an existing channel only
        // updates its name and description, so whichever method creates it first fixes its sound
        // and vibration. On Android 8.0 and later the channel's sound is used instead of the
        // builder's setSound.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, remoteMessage.getNotification().getTitle(), importance);
        notificationChannel.enableVibration(true);

        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle())
                .setSmallIcon(R.drawable.oem_icon)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        // Notification id 0 is shared with sendNotifications, so each new post replaces the
        // previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * isChat selects the target screen: Secure_Messaging for chat, NotificationsActivity
     * otherwise. Only the non-chat case sets new_notify here, because the chat caller already
     * stored new_chat_msg. Title and Message come from the data map, with "You have new
     * Notification" and an empty body as defaults.
     */
    private void sendNotifications(RemoteMessage remoteMessage, boolean isChat, String cID) {

        if (!isChat) {
            storePreferences("new_notify", "true");
        }
        Intent intent;
        if (isChat) {
            intent = new Intent(this, Secure_Messaging.class);
        } else {
            intent = new Intent(this, NotificationsActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromPushNotification", cID);
        intent.putExtra("messageId", cID);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String org_mgs = "";
        if (remoteMessage.getData().containsKey("Message")) {
            org_mgs = remoteMessage.getData().get("Message");
        }
        String title = "You have new Notification";
        if (remoteMessage.getData().containsKey("Title")) {
            title = remoteMessage.getData().get("Title");
        }

        int rawId = getResources().getIdentifier("push_notification", "raw", getPackageName());
        Uri soundUri =  Uri.parse("android.resource://" + this.getPackageName() + "/" + rawId);
        Uri chatSoundUri =  Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.raw.chat_sound);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "0";

        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, title, importance);
        notificationChannel.setDescription(org_mgs);
        // The channel's chat_sound takes effect only if this call is the one that creates channel
        // "0"; an existing channel keeps its original sound.
        notificationChannel.setSound(chatSoundUri, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build());
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);

        // setFlags replaces the addFlags value above, so the tap intent ends up with CLEAR_TOP
        // plus SINGLE_TOP. An already-open target activity is then reused rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 1251 keeps this PendingIntent separate from the request-code-0 ones built
        // elsewhere in the service.
        PendingIntent requestIntent = PendingIntent.getActivity(this, 1251,
                intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.oem_icon)
                .setContentText(org_mgs)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(requestIntent);


        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * Builds three intents. acceptIntent opens VideoCalling with action "accept" and isFromRemote
     * "yes". rejectIntent starts NotificationIntentService with action "reject". The plain intent
     * is the full-screen target. Distinct request codes (0, 113, 114) keep their PendingIntents
     * from overwriting each other.
     */
    void showCallNotification(RemoteMessage remoteMessage, String encounterID, Boolean callType, String callerName) {
        String org_mgs = "";
        if (remoteMessage.getData().containsKey("Message")) {
            org_mgs = remoteMessage.getData().get("Message");
        }
        String title = "You have new Notification";
        if (remoteMessage.getData().containsKey("Title")) {
            title = remoteMessage.getData().get("Title");
        }

        // The call ringtone is R.raw.notification_sound, unlike the push_notification and
        // chat_sound files used by the other two methods.
        Uri soundUri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.raw.notification_sound);

        Intent acceptIntent = new Intent(this, VideoCalling.class);
        acceptIntent.setAction("accept");
        acceptIntent.putExtra("encounterID", encounterID);
        acceptIntent.putExtra("isFromRemote", "yes");

        if (callType != null) {
            acceptIntent.putExtra("callType", callType);
        }
        if (callerName != null) {
            acceptIntent.putExtra("callerName", callerName);
        }
        // NEW_TASK with CLEAR_TASK launches the call screen as the only activity of a fresh task,
        // discarding any earlier one.
        acceptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent rejectIntent = new Intent(this, NotificationIntentService.class);
        // The reject intent carries no encounterID or caller data, only its action.
        rejectIntent.setAction("reject");

        Intent intent = new Intent(this, VideoCalling.class);
        intent.putExtra("encounterID", encounterID);
        if (callType != null) {
            intent.putExtra("callType", callType);
        }
        if (callerName != null) {
            intent.putExtra("callerName", callerName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_call);
        // When callerName is null the layout's own txtTitle text is left in place.
        if (callerName != null) {
            contentView.setTextViewText(R.id.txtTitle, "Call from " + callerName);
        }
        contentView.setOnClickPendingIntent(R.id.imgAccept, PendingIntent.getActivity(this, 113, acceptIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        contentView.setOnClickPendingIntent(R.id.imgReject, PendingIntent.getService(this, 114, rejectIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        // notifyManager is also assigned in the call-ended branch, so id 144 is cancelled in any
        // service instance.
        notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Checking for the channel first means it is created once. Later calls reuse the title,
        // description and sound recorded at creation.
        if (notifyManager.getNotificationChannel(JALMEREN_VOIP_CHANNEL) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(JALMEREN_VOIP_CHANNEL, title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(org_mgs);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            notifyManager.createNotificationChannel(notificationChannel);
        }

        // setTimeoutAfter(90000) withdraws the notification after 90 seconds if the call is not
        // answered or ended. The full-screen intent with a heads-up custom view lets it appear
        // over the lock screen or current app.
        Notification notification = new NotificationCompat.Builder(this, JALMEREN_VOIP_CHANNEL)
                .setSmallIcon(R.drawable.oem_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(soundUri)
                .setTimeoutAfter(90000)
                .setContentTitle("Call from " + callerName)
                .setContentText("Tap to join the call")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomHeadsUpContentView(contentView)
                .setFullScreenIntent(pendingIntent, true).build();
        // FLAG_INSISTENT repeats the sound until the notification is cancelled or the notification
        // shade is opened.
        notification.flags = Notification.FLAG_INSISTENT;
        // Id 144 must match the cancel in the a=26 branch of onMessageReceived.
        notifyManager.notify(144, notification);


    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the new token and then posts it with the stored user_iD. Before any user id has been
     * saved, restorePreferences returns "" and that empty id is sent.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.e("token fcm", "new token received");
        storePreferences("fireBaseToken", s);
        SendRegisterationID(restorePreferences("user_iD"), s);
    }

    /**
     * Builds a new OkHttp and Retrofit client on each call, with the base URL taken from
     * Engine.serverUrl. The one FCM token fills both the device token and the VoIP token, and the
     * app id, OS id, app version and type are fixed values.
     */
    public void SendRegisterationID(String userId, String fireBaseToken) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //Set Okhttpclient to handle requests & Responses
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();


        //Set Retrofit Object to customize object setup
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Engine.serverUrl("https://api.host.example/resources/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Initialise Service end point Interface Objects
        ApiEndpointInterface apiService = retrofit.create(ApiEndpointInterface.class);
        AddTokenAPI addTokenAPI = new AddTokenAPI();
        addTokenAPI.setUserID(userId);
        addTokenAPI.setDeviceToken(fireBaseToken);
        // Integer.parseInt("100") simply yields the int 100.
        addTokenAPI.setAppID(Integer.parseInt("100"));
        // Sends the platform API level as text, for example "33" on Android 13.
        addTokenAPI.setOsVersion(Build.VERSION.SDK_INT + "");
        addTokenAPI.setOsID(1);
        addTokenAPI.setAppVersion("3.1.116");
        addTokenAPI.setVoipToken(fireBaseToken);
        addTokenAPI.setType("0");

        addTokenAPI.setOsID(1);
        // enqueue runs the request on a background thread. Both callbacks are empty, so the
        // response and any failure are ignored and nothing is retried.
        apiService.addToken(addTokenAPI).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {


            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });

    }

    /**
     * Returns "" when the key is absent and null only if reading the preferences throws, so
     * callers may receive either empty text or null.
     */
    public String restorePreferences(String key) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        }catch (Exception e){
            return null;
        }

    }
}
