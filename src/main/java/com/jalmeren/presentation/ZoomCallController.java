/*
 * Drives one call from launch to teardown, keeping call state in ZoomViewModel so a recreated
 * screen can pick up the same session, while the SDK singleton holds the live session itself.
 * start() copies the intent into the view model and waits on the token LiveData; joinSession()
 * then registers this object as listener, and the SDK callbacks (onSessionJoin, onUserJoin, status
 * changes) drive startMedia(), renderUsers() and updateControlIcons(). renderUsers() drops every
 * video subscription before making new ones, keeping the paired lists subscribedViews and
 * subscribedUsers in step. The hosting screen must call start() once, forward onResume, onPause,
 * onDestroy and its permission result, and handle background choices and signals through Host.
 * Virtual background pictures load on one worker thread and come back through a main-thread
 * handler.
 */
package com.jalmeren.presentation;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jalmeren.JalmeRen;
import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.model.Chatmessage;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomFiveAndAboveBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomFourUsersBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomSingleUserBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomThreeUsersBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomTwoUsersBinding;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.bottomsheet.GridViewZoomModalCommon;
import com.jalmeren.presentation.bottomsheet.OnZoomBgSelected;
import com.jalmeren.presentation.bottomsheet.ZoomBackgroundBottomSheet;
import com.jalmeren.presentation.bottomsheet.ZoomEndCallOptionsBottomSheet;
import com.jalmeren.presentation.viewmodel.ZoomViewModel;
import com.jalmeren.sdksample.util.UserHelper;

import org.apache.commons.lang3.StringEscapeUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.internal.SimpleZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKChatMessage;
import us.zoom.sdk.ZoomVideoSDKInitParams;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKSessionContext;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKUserHelper;
import us.zoom.sdk.ZoomVideoSDKVideoAspect;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;
import us.zoom.sdk.ZoomVideoSDKVideoView;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

/**
 * The video visit both call screens run (TwoPartyVideoChat, ZoomMeetingActivity): it reads the
 * visit from the launch intent, loads the encounter and the session token through ZoomViewModel,
 * joins the video session (named after the encounter), shows everyone's video in the layout that
 * fits the head count, and drives the call controls: camera, speaker, microphone, switch camera,
 * virtual background / blur, in-call chat and the end-call choices. The session's events arrive
 * here as the SDK listener, on the main thread.
 */
public class ZoomCallController extends SimpleZoomVideoSDKDelegate {

    /** The screen's views, taken from its binding. */
    public static class Views {
        /**
         * Five alternative layouts; showOnly keeps exactly one of them visible, chosen by
         * renderUsers from the number of users.
         */
        public LayoutZoomSingleUserBinding singleUser;
        public LayoutZoomTwoUsersBinding twoUsers;
        public LayoutZoomThreeUsersBinding threeUsers;
        public LayoutZoomFourUsersBinding fourUsers;
        public LayoutZoomFiveAndAboveBinding fiveUsers;
        /**
         * Control buttons; their icons and backgrounds are repainted by setToggle and
         * setUnreadChat from the live SDK state, not from click counts.
         */
        public ImageView ivVideo;
        public ImageView ivSpeaker;
        public ImageView ivMic;
        public ImageView ivVirtualBackground;
        public ImageView ivEndMeeting;
        public ImageView ivChat;
        public ImageView ivSwitchCamera;
    }

    /** Screen-specific parts of the call. */
    public interface Host {
        /** A virtual background choice of the picker (see OnZoomBgSelected for the positions). */
        void onBackgroundSelected(String url, Integer position);

        /**
         * A chat line of the session that is a call signal rather than a message (see
         * {@link #isSignal}); senderName is null for the user's own lines.
         */
        void onCallSignal(String senderName, String content);
    }

    /** Chat lines starting with this are signals between the call screens, not messages. */
    public static final String SIGNAL_PREFIX = "#jalmeren-call:";

    /**
     * Matched in onRequestPermissionsResult; any other request code is ignored there.
     */
    private static final int PERMISSION_REQUEST = 4701;
    /**
     * Both are checked together, but only the missing ones are requested; audio and camera are
     * then started separately, each by whether its own permission was granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final AppCompatActivity activity;
    private final ZoomViewModel viewModel;
    private final Views views;
    private final Host host;
    /**
     * A single worker, so background picture loads run one after another in submission order; it
     * is shut down in onDestroy, so addVirtualBackgroundItemFromUrl must not be called after that.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    /**
     * Brings loader results back to the UI thread, where views and the SDK helper are touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The video views currently showing someone, with whom, so they can be released. */
    private final List<ZoomVideoSDKVideoView> subscribedViews = new ArrayList<>();
    /**
     * Parallel to subscribedViews: index i holds the user whose canvas was subscribed to view i,
     * so releaseVideoViews can unsubscribe pair by pair.
     */
    private final List<ZoomVideoSDKUser> subscribedUsers = new ArrayList<>();

    /**
     * Whether the user wants the camera on; startMedia starts video only when true, and
     * toggleVideo records the latest choice so a later permission grant honours it.
     */
    private boolean videoWanted = true;
    /**
     * Set once a join is attempted or a held session is reused, so a repeated token emission
     * (LiveData delivers the last value again to a new observer) does not join a second time.
     */
    private boolean joinRequested;
    /**
     * True when the user chose to end; onSessionLeave then skips the call-ended toast.
     */
    private boolean leaving;
    /**
     * Kept so onResume can repaint the chat button after the screen returns.
     */
    private boolean unreadChat;

    /**
     * Registered only between onResume and onPause, through the local broadcast manager.
     */
    private final BroadcastReceiver videoCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A secure message arrived during the call: the chat button shows it.
            if ("true".equals(intent.getStringExtra("isChat"))) {
                setUnreadChat(true);
            }
        }
    };

    /**
     * Nothing starts here; start() must be called once the activity and its views exist.
     */
    public ZoomCallController(AppCompatActivity activity, ZoomViewModel viewModel, Views views, Host host) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.views = views;
        this.host = host;
    }

    // ------------------------------------------------------------------ start

    /**
     * Reads the visit from the launch intent, wires the controls and starts the call: a session
     * this view model already holds (the screen was recreated) is shown again; otherwise the
     * encounter and the token are requested and the session is joined when the token arrives.
     */
    public void start() {
        // Extras are read first so the view model has the encounter ID before it is checked below.
        readExtras(activity.getIntent());
        wireControls();

        ZoomVideoSDK sdk = ZoomVideoSDK.getInstance();
        // An empty token is ignored; joinRequested stops a second join when the observer fires
        // again, such as for a recreated screen.
        viewModel.getJwtToken().observe(activity, token -> {
            if (!TextUtils.isEmpty(token) && !joinRequested) {
                joinSession(token);
            }
        });
        // Errors close the screen only before a session is live; once in the call a failed request
        // leaves the call running.
        viewModel.getError().observe(activity, error -> {
            if (!TextUtils.isEmpty(error) && !sdk.isInSession()) {
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                activity.finish();
            }
        });

        // A session in the view model means a recreated screen: the SDK still holds the call, so
        // only the listener is added back (onDestroy removed it) and no new join or permission
        // request is made.
        if (viewModel.getZoomSession() != null) {
            joinRequested = true;
            sdk.addListener(this);
            // If the join is still in flight, onSessionJoin renders the users later.
            if (sdk.isInSession()) {
                renderUsers();
                updateControlIcons();
            } else {
                showWaiting(Engine.getInstance().getLocalizedString("kMsgConnecting", "Connecting..."));
            }
        } else {
            showWaiting(Engine.getInstance().getLocalizedString("kMsgConnecting", "Connecting..."));
            requestPermissionsIfNeeded();
            // Without an encounter ID there is nothing to load and no session name, so the screen
            // closes.
            if (!TextUtils.isEmpty(viewModel.getEncounterID())) {
                viewModel.getEncounter();
            } else {
                Toast.makeText(activity, Engine.getInstance().getLocalizedString("kSomethingWentWrong", "Something went wrong"),
                        Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }

    /**
     * With no extras nothing is set on the view model and videoWanted stays true.
     */
    private void readExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        viewModel.setEncounterID(text(extras, "encounterID"));
        viewModel.setMeetingID(text(extras, "meetingID"));
        viewModel.setType(text(extras, "type"));
        String clinicID = text(extras, "meet_clinicID");
        // meet_clinicID wins; clinicId is used only when the first is absent or empty, e.g. extras
        // holding only clinicId=7 give "7".
        viewModel.setMeet_clinicID(TextUtils.isEmpty(clinicID) ? text(extras, "clinicId") : clinicID);
        viewModel.setProviderName(text(extras, "callername"));
        viewModel.setProviderImage(text(extras, "imageurl"));
        viewModel.setMeetingUrlFromScreen(text(extras, "meetingUrlFromScreen"));
        viewModel.setSessionId(text(extras, "sessionId"));
        viewModel.setToken(text(extras, "token"));
        viewModel.setFromVideoCalling(extras.getBoolean("fromvideocalling", false));
        // onDemand wins over isVoip when both keys are present; only the presence of a key counts,
        // not its value.
        viewModel.setVideoCallFrom(extras.containsKey("onDemand") ? "onDemand" : (extras.containsKey("isVoip") ? "voip" : ""));
        Object profile = extras.get("profile");
        if (profile instanceof UserProfileNew) {
            viewModel.setProfile((UserProfileNew) profile);
        }
        Object encounter = extras.get("Encounter");
        if (encounter instanceof Encounters.EncounterList) {
            JalmeRen.INSTANCE.setEncounter((Encounters.EncounterList) encounter);
        }
        // An audio call starts with the camera off; the user can still turn it on.
        Object videoTrack = extras.get("videoTrack");
        if (videoTrack != null) {
            // Any value other than a case-insensitive "false" (Boolean false, "FALSE") turns the
            // camera off; e.g. the string "no" still leaves video wanted.
            videoWanted = !"false".equalsIgnoreCase(String.valueOf(videoTrack));
        }
    }

    /** An extra as text whatever type it was put as, "" when absent. */
    private static String text(Bundle extras, String key) {
        // Bundle.get returns any stored type, so an ID put as a long such as 1234L reads back as
        // "1234"; a stored null also becomes "".
        Object value = extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Only ungranted permissions go into the request; if both are granted no dialog is shown.
     */
    private void requestPermissionsIfNeeded() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts audio and video once their permission is given during the call. */
    public void onRequestPermissionsResult(int requestCode) {
        // Before the session exists there is nothing to start, since onSessionJoin calls
        // startMedia itself; the grant result is not read because startMedia checks each
        // permission again.
        if (requestCode != PERMISSION_REQUEST || !ZoomVideoSDK.getInstance().isInSession()) {
            return;
        }
        startMedia();
    }

    private void joinSession(String token) {
        // Set first so an observer firing again during this call cannot start a second join.
        joinRequested = true;
        ZoomVideoSDK sdk = ZoomVideoSDK.getInstance();
        // A session left over from an earlier call is closed before its listeners are replaced.
        if (sdk.isInSession()) {
            sdk.leaveSession(false);
        }
        // The SDK is initialised with the application context and default parameters on every
        // join; then this controller is registered for session events.
        sdk.initialize(activity.getApplicationContext(), new ZoomVideoSDKInitParams());
        sdk.addListener(this);

        ZoomVideoSDKSessionContext sessionContext = new ZoomVideoSDKSessionContext();
        Encounters.EncounterList encounter = JalmeRen.INSTANCE.getEncounter();
        // The session is the encounter: the same name the token was issued for (its tpc).
        sessionContext.sessionName = encounter != null && encounter.getEncounterID() != null
                ? String.valueOf(encounter.getEncounterID()) : viewModel.getEncounterID();
        sessionContext.userName = displayName();
        sessionContext.token = token;
        // The shared chat list is emptied so the new call's chat starts blank;
        // onChatNewMessageNotify fills it again.
        ActivityIsOn.clearChatMessages();
        ZoomVideoSDKSession session = sdk.joinSession(sessionContext);
        // A null session means the join could not be started, so the screen closes at once.
        if (session == null) {
            Toast.makeText(activity, Engine.getInstance().getLocalizedString("kMsgCouldNotJoinCall", "Could not join the call"),
                    Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // Stored so a recreated screen finds the session in start().
        viewModel.setZoomSession(session);
    }

    private static String displayName() {
        Engine engine = Engine.getInstance();
        // Providers are shown with their degrees; an empty name falls back to the stored email.
        String name = engine.isProvider ? engine.userNameWithDegrees() : engine.userNameTrim();
        return TextUtils.isEmpty(name) ? engine.getAsString(engine.user_email) : name;
    }

    /**
     * Audio starts only when permitted and not yet connected (type None), video only when wanted,
     * permitted and currently off, so calling this twice starts nothing extra.
     */
    private void startMedia() {
        ZoomVideoSDK sdk = ZoomVideoSDK.getInstance();
        // Null before the session exists, in which case nothing is started.
        ZoomVideoSDKUser myself = myself();
        if (myself == null) {
            return;
        }
        if (granted(Manifest.permission.RECORD_AUDIO)
                && myself.getAudioStatus().getAudioType() == ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
            sdk.getAudioHelper().startAudio();
        }
        ZoomVideoSDKVideoStatus videoStatus = myself.getVideoStatus();
        if (videoWanted && granted(Manifest.permission.CAMERA) && videoStatus != null && !videoStatus.isOn()) {
            sdk.getVideoHelper().startVideo();
        }
        updateControlIcons();
    }

    // ------------------------------------------------------------------ controls

    private void wireControls() {
        views.ivMic.setOnClickListener(v -> toggleMic());
        views.ivVideo.setOnClickListener(v -> toggleVideo());
        views.ivSpeaker.setOnClickListener(v -> toggleSpeaker());
        views.ivSwitchCamera.setOnClickListener(v -> {
            // Switching camera outside a session is ignored.
            if (ZoomVideoSDK.getInstance().isInSession()) {
                ZoomVideoSDK.getInstance().getVideoHelper().switchCamera();
            }
        });
        views.ivVirtualBackground.setOnClickListener(v -> showBackgroundPicker());
        views.ivChat.setOnClickListener(v -> openChat());
        views.ivEndMeeting.setOnClickListener(v -> showEndOptions());
    }

    /**
     * Three states: no audio connected yet starts audio or asks for the permission, muted unmutes,
     * unmuted mutes; icons follow through onUserAudioStatusChanged, not here.
     */
    private void toggleMic() {
        ZoomVideoSDKUser myself = myself();
        if (myself == null) {
            return;
        }
        ZoomVideoSDKAudioHelper audioHelper = ZoomVideoSDK.getInstance().getAudioHelper();
        ZoomVideoSDKAudioStatus status = myself.getAudioStatus();
        if (status.getAudioType() == ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
            if (granted(Manifest.permission.RECORD_AUDIO)) {
                audioHelper.startAudio();
            } else {
                requestPermissionsIfNeeded();
            }
        } else if (status.isMuted()) {
            audioHelper.unMuteAudio(myself);
        } else {
            audioHelper.muteAudio(myself);
        }
    }

    /**
     * videoWanted is set even when permission is missing, so startMedia, run from
     * onRequestPermissionsResult, turns the camera on once granted; icons follow through
     * onUserVideoStatusChanged.
     */
    private void toggleVideo() {
        ZoomVideoSDKUser myself = myself();
        if (myself == null) {
            return;
        }
        ZoomVideoSDKVideoHelper videoHelper = ZoomVideoSDK.getInstance().getVideoHelper();
        ZoomVideoSDKVideoStatus status = myself.getVideoStatus();
        if (status != null && status.isOn()) {
            videoWanted = false;
            videoHelper.stopVideo();
        } else if (granted(Manifest.permission.CAMERA)) {
            videoWanted = true;
            videoHelper.startVideo();
        } else {
            videoWanted = true;
            requestPermissionsIfNeeded();
        }
    }

    private void toggleSpeaker() {
        ZoomVideoSDKAudioHelper audioHelper = ZoomVideoSDK.getInstance().getAudioHelper();
        if (!ZoomVideoSDK.getInstance().isInSession() || !audioHelper.canSwitchSpeaker()) {
            return;
        }
        // Flips between loudspeaker and earpiece; the icons are repainted here directly rather
        // than from a status event.
        audioHelper.setSpeaker(!audioHelper.getSpeakerStatus());
        updateControlIcons();
    }

    /**
     * Reads the live SDK state each time; before the session all three show off.
     */
    private void updateControlIcons() {
        ZoomVideoSDKUser myself = myself();
        boolean micOn = false;
        boolean videoOn = false;
        if (myself != null) {
            ZoomVideoSDKAudioStatus audio = myself.getAudioStatus();
            // The mic counts as on only when audio is connected and not muted, e.g. connected but
            // muted shows the off icon.
            micOn = audio != null && audio.getAudioType() != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None
                    && !audio.isMuted();
            ZoomVideoSDKVideoStatus video = myself.getVideoStatus();
            videoOn = video != null && video.isOn();
        }
        // Speaker status is queried only inside a session.
        boolean speakerOn = ZoomVideoSDK.getInstance().isInSession() && ZoomVideoSDK.getInstance().getAudioHelper().getSpeakerStatus();
        setToggle(views.ivMic, micOn, R.drawable.call_ic_mic, R.drawable.call_ic_mic_off);
        setToggle(views.ivVideo, videoOn, R.drawable.call_ic_video, R.drawable.call_ic_video_off);
        setToggle(views.ivSpeaker, speakerOn, R.drawable.call_ic_speaker, R.drawable.call_ic_speaker_off);
    }

    private static void setToggle(ImageView button, boolean on, int onIcon, int offIcon) {
        button.setImageResource(on ? onIcon : offIcon);
        // On and off are told apart by the background as well as by the icon.
        button.setBackgroundResource(on ? R.drawable.call_bg_button : R.drawable.call_bg_end);
    }

    private void setUnreadChat(boolean unread) {
        unreadChat = unread;
        // Unread uses the accept drawable; opening the chat restores the normal one.
        views.ivChat.setBackgroundResource(unread ? R.drawable.call_bg_accept : R.drawable.call_bg_button);
    }

    /** The in-call chat: the session's chat lines in the messaging screen, sent through the SDK. */
    private void openChat() {
        // Cleared before the chat opens, so returning from it shows the chat as read.
        setUnreadChat(false);
        ZoomVideoSDKUser other = viewModel.getZoomOppositeParty();
        // The opposite party's SDK name is used when set, else the provider name from the launch
        // extras, else a localised "Messages".
        String name = other != null ? other.getUserName() : viewModel.getProviderName();
        activity.startActivity(new Intent(activity, Messaging_page.class)
                .putExtra("fromZoomCall", true)
                .putExtra("user_name", TextUtils.isEmpty(name) ? Engine.getInstance().getLocalizedString("KMessages", "Messages") : name)
                .putExtra("profile_image", viewModel.getProviderImage()));
    }

    /** The end-call choices (leave, end for everyone, cancel); before the session, just closes. */
    public void showEndOptions() {
        // Before a session there is nothing to leave; leaving is set so no call-ended toast
        // follows.
        if (!ZoomVideoSDK.getInstance().isInSession()) {
            leaving = true;
            activity.finish();
            return;
        }
        ZoomEndCallOptionsBottomSheet sheet = new ZoomEndCallOptionsBottomSheet(
                new ZoomEndCallOptionsBottomSheet.Companion.ZoomEndOptionClickListener() {
                    @Override
                    public void onLeaveClicked() {
                        leave(false);
                    }

                    @Override
                    public void onEndClicked() {
                        leave(true);
                    }

                    // Cancel just lets the sheet close.
                    @Override
                    public void onCancelClicked() {
                    }
                });
        sheet.show(activity.getSupportFragmentManager(), "ZoomEndCallOptionsBottomSheet");
    }

    /** Leaves the call (end: for everyone); onSessionLeave then closes the screen. */
    public void leave(boolean end) {
        // Set before leaveSession so the onSessionLeave that follows treats the exit as chosen and
        // shows no toast.
        leaving = true;
        if (ZoomVideoSDK.getInstance().isInSession()) {
            ZoomVideoSDK.getInstance().leaveSession(end);
        } else {
            activity.finish();
        }
    }

    // ------------------------------------------------------------------ virtual background

    /** The backgrounds offered: blur first, then the bundled pictures. */
    private List<GridViewZoomModalCommon> backgrounds() {
        // Blur sits at position 0 and the bundled picture at 1; positions reported to the host
        // follow this order.
        List<GridViewZoomModalCommon> list = new ArrayList<>();
        list.add(new GridViewZoomModalCommon.BlurZoomModel(R.drawable.blur_person_place_holder,
                Engine.getInstance().getLocalizedString("kTextBlurBackground", "Blur Background")));
        String picture = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + activity.getPackageName() + "/"
                + activity.getResources().getResourceTypeName(R.drawable.zoombg1) + "/"
                + activity.getResources().getResourceEntryName(R.drawable.zoombg1);
        list.add(new GridViewZoomModalCommon.GridViewZoomModal(picture,
                Engine.getInstance().getLocalizedString("kTextBackground", "Background") + " 1", picture));
        return list;
    }

    private void showBackgroundPicker() {
        // The picker is offered only inside a session and on devices the SDK reports as supporting
        // virtual backgrounds.
        if (!ZoomVideoSDK.getInstance().isInSession()) {
            return;
        }
        if (!ZoomVideoSDK.getInstance().getVirtualBackgroundHelper().isSupportVirtualBackground()) {
            Toast.makeText(activity, "Incompatible device", Toast.LENGTH_SHORT).show();
            return;
        }
        OnZoomBgSelected listener = new OnZoomBgSelected() {
            @Override
            public void onClickOfZoomBackground(String url, Integer position) {
                host.onBackgroundSelected(url, position);
            }
        };
        new ZoomBackgroundBottomSheet(backgrounds(), listener)
                .show(activity.getSupportFragmentManager(), ZoomBackgroundBottomSheet.TAG);
    }

    /**
     * Loads the picture at url (a web address, a content / resource / file URI or a file path)
     * off the main thread, blurs it when asked, and makes it the user's background.
     */
    public void addVirtualBackgroundItemFromUrl(String url, boolean isBlur, ZoomVideoSDKVirtualBackgroundHelper helper) {
        // An empty URL or a missing helper is ignored without a message.
        if (TextUtils.isEmpty(url) || helper == null) {
            return;
        }
        // The worker reads through the application context rather than the activity.
        final Context context = activity.getApplicationContext();
        loader.execute(() -> {
            Bitmap picture = loadBitmap(context, url);
            if (picture != null && isBlur) {
                // Only a decoded picture is blurred; a failed load stays null.
                picture = blur(picture);
            }
            final Bitmap background = picture;
            // Back on the main thread, a null result (failed download, missing file, undecodable
            // data) shows an error toast instead of changing the background.
            mainHandler.post(() -> {
                if (background == null) {
                    Toast.makeText(activity, Engine.getInstance().getLocalizedString("kSomethingWentWrong", "Something went wrong"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picture is added to the SDK's list first; only an accepted item becomes the
                // current background.
                ZoomVideoSDKVirtualBackgroundItem item = helper.addVirtualBackgroundItem(background);
                if (item != null) {
                    helper.setVirtualBackgroundItem(item);
                }
            });
        });
    }

    private static Bitmap loadBitmap(Context context, String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // The connection is closed after the stream, even when decoding throws.
                    connection.disconnect();
                }
            }
            if (url.contains("://")) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                    return in == null ? null : BitmapFactory.decodeStream(in);
                }
            }
            // decodeFile returns null for a missing or undecodable file rather than throwing.
            return BitmapFactory.decodeFile(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A soft blur: the picture is shrunk to an eighth and smoothed with a 3x3 box filter, then
     * scaled back up with filtering.
     */
    private static Bitmap blur(Bitmap source) {
        // Each side shrinks to an eighth but never below one pixel, e.g. 1920x1080 becomes 240x135
        // and a 5x5 picture becomes 1x1.
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        // Each output pixel averages its 3x3 neighbourhood; coordinates are clamped at the edges
        // so border pixels repeat, and n always ends at 9.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int c = pixels[py * width + px];
                        // Unsigned shift for alpha, since an opaque ARGB int has its top bit set
                        // and a signed shift would give a negative sum.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Integer division truncates, e.g. red values summing to 1000 give 111.
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap smoothed = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        // Scaling back to the source size with filtering spreads each small pixel over about 8x8
        // output pixels and softens it further.
        return Bitmap.createScaledBitmap(smoothed, source.getWidth(), source.getHeight(), true);
    }

    // ------------------------------------------------------------------ signals

    /** Sends a call signal (see SIGNAL_PREFIX) to everyone in the session. */
    public void sendSignal(String content) {
        // Outside a session the signal is dropped, not queued.
        if (ZoomVideoSDK.getInstance().isInSession()) {
            // Receivers, this sender's own onChatNewMessageNotify included, strip the prefix
            // before passing the content to Host.
            ZoomVideoSDK.getInstance().getChatHelper().sendChatToAll(SIGNAL_PREFIX + content);
        }
    }

    public static boolean isSignal(String content) {
        // Null is never a signal; a line equal to the prefix alone is a signal with empty content.
        return content != null && content.startsWith(SIGNAL_PREFIX);
    }

    // ------------------------------------------------------------------ people

    private ZoomVideoSDKUser myself() {
        // Null when the SDK has no session, e.g. before the join completes.
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        return session == null ? null : session.getMySelf();
    }

    private void showWaiting(String text) {
        // The user's own initials stand in for video while waiting, since nothing is subscribed
        // yet.
        showOnly(views.singleUser.getRoot());
        views.singleUser.tvUsername.setText(displayName());
        views.singleUser.tvWaiting.setText(text);
        views.singleUser.zvFullView.setVisibility(View.INVISIBLE);
        showBadge(views.singleUser.zvFullViewPlaceHolder, displayName());
    }

    /**
     * Exactly one of the five layout roots stays visible; the rest are GONE, so they take no
     * space.
     */
    private void showOnly(View layout) {
        View[] all = {views.singleUser.getRoot(), views.twoUsers.getRoot(), views.threeUsers.getRoot(),
                views.fourUsers.getRoot(), views.fiveUsers.getRoot()};
        for (View view : all) {
            view.setVisibility(view == layout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lays everyone out in the include that fits the head count: alone, two (the other party
     * over the whole area, the user in the corner), three, four, or the grid for five and more.
     */
    private void renderUsers() {
        // Every subscription from the previous pass is released first, so a user is never left
        // bound to a hidden view or to two views.
        releaseVideoViews();
        List<ZoomVideoSDKUser> users = UserHelper.getAllUsers();
        ZoomVideoSDKUser myself = myself();
        List<ZoomVideoSDKUser> remote = new ArrayList<>();
        for (ZoomVideoSDKUser user : users) {
            // Equality with myself splits off the remote users; when myself is null every user
            // counts as remote.
            if (!user.equals(myself)) {
                remote.add(user);
            }
        }
        viewModel.getRemoteUsers().clear();
        viewModel.getRemoteUsers().addAll(remote);
        // More than one remote user marks a group call; the first remote user becomes the opposite
        // party.
        viewModel.setMultipleUser(remote.size() > 1);
        if (!remote.isEmpty()) {
            viewModel.setOppositeParty(remote.get(0));
        }

        // The layout follows the total count including the user: 1 alone, 2 full screen plus
        // corner, 3 and 4 tiles, 5 or more the grid; with no users nothing is redrawn.
        switch (users.size()) {
            case 0:
                return;
            case 1: {
                LayoutZoomSingleUserBinding b = views.singleUser;
                showOnly(b.getRoot());
                b.tvUsername.setText(myself.getUserName());
                String other = viewModel.getProviderName();
                // The wait text names the provider when the launch extras gave one, e.g. a
                // provider name X gives "Waiting for X...".
                b.tvWaiting.setText(TextUtils.isEmpty(other)
                        ? Engine.getInstance().getLocalizedString("kMsgWaitingForOthers", "Waiting for others to join...")
                        : Engine.getInstance().getLocalizedString("kMsgWaitingFor", "Waiting for") + " " + other + "...");
                showUser(myself, b.zvFullView, b.zvFullViewPlaceHolder);
                break;
            }
            case 2: {
                LayoutZoomTwoUsersBinding b = views.twoUsers;
                showOnly(b.getRoot());
                // With two users, remote.get(0) is the only other one.
                ZoomVideoSDKUser other = remote.get(0);
                b.tvUsername.setText(other.getUserName());
                showUser(other, b.zvFullView, b.zvFullViewPlaceHolder);
                showUser(myself, b.zvCornerView, b.zvCornerViewPlaceHolder);
                break;
            }
            case 3: {
                LayoutZoomThreeUsersBinding b = views.threeUsers;
                showOnly(b.getRoot());
                // Tiles take users in the list's order, the user included, with no fixed place for
                // myself.
                showTile(users.get(0), b.zvUserOne, b.zvUserOnePlaceHolder, b.tvUserOne);
                showTile(users.get(1), b.zvUserTwo, b.zvUserTwoPlaceHolder, b.tvUserTwo);
                showTile(users.get(2), b.zvUserThree, b.zvUserThreePlaceHolder, b.tvUserThree);
                break;
            }
            case 4: {
                LayoutZoomFourUsersBinding b = views.fourUsers;
                showOnly(b.getRoot());
                showTile(users.get(0), b.zvUserOne, b.zvUserOnePlaceHolder, b.tvUserOne);
                showTile(users.get(1), b.zvUserTwo, b.zvUserTwoPlaceHolder, b.tvUserTwo);
                showTile(users.get(2), b.zvUserThree, b.zvUserThreePlaceHolder, b.tvUserThree);
                showTile(users.get(3), b.zvUserFour, b.zvUserFourPlaceHolder, b.tvUserFour);
                break;
            }
            default: {
                LayoutZoomFiveAndAboveBinding b = views.fiveUsers;
                showOnly(b.getRoot());
                // The grid manager is set once; later passes reuse it.
                if (b.rvZoomUsers.getLayoutManager() == null) {
                    b.rvZoomUsers.setLayoutManager(new GridLayoutManager(activity, 2));
                }
                // The adapter only appends, so a fresh one is filled on every change.
                ZoomUserAdapter adapter = new ZoomUserAdapter(activity);
                b.rvZoomUsers.setAdapter(adapter);
                // The adapter fills itself rather than from the users list built above.
                adapter.addAllUser();
                break;
            }
        }
    }

    private void showTile(ZoomVideoSDKUser user, ZoomVideoSDKVideoView videoView, TextView badge, TextView name) {
        name.setText(user.getUserName());
        showUser(user, videoView, badge);
    }

    /** The user's video in videoView while it is on; their initials in badge while it is off. */
    private void showUser(ZoomVideoSDKUser user, ZoomVideoSDKVideoView videoView, TextView badge) {
        // Video shows only when the status is on and the user has a canvas; otherwise the view is
        // kept INVISIBLE, still taking its space, and the badge shows initials.
        ZoomVideoSDKVideoStatus status = user.getVideoStatus();
        boolean videoOn = status != null && status.isOn();
        if (videoOn && user.getVideoCanvas() != null) {
            videoView.setVisibility(View.VISIBLE);
            badge.setVisibility(View.GONE);
            user.getVideoCanvas().subscribe(videoView, ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_Full_Filled);
            // Recorded as a pair so the next renderUsers or onDestroy can unsubscribe it.
            subscribedViews.add(videoView);
            subscribedUsers.add(user);
        } else {
            videoView.setVisibility(View.INVISIBLE);
            showBadge(badge, user.getUserName());
        }
    }

    private static void showBadge(TextView badge, String name) {
        badge.setVisibility(View.VISIBLE);
        badge.setText(initials(name));
    }

    /** "Ana Lee" gives "AL", "ana" gives "A". */
    static String initials(String name) {
        // Takes the first character of at most the first two words that start with a letter or
        // digit, e.g. "  ana  lee  jones" gives "AL" and "@ana lee" gives "L"; an empty or blank
        // name gives "".
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Trimmed first, so leading spaces do not yield an empty first part.
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && builder.length() < 2 && Character.isLetterOrDigit(part.charAt(0))) {
                builder.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        return builder.toString();
    }

    private void releaseVideoViews() {
        for (int i = 0; i < subscribedViews.size(); i++) {
            // Relies on both lists growing together in showUser; a user whose canvas is now null
            // is skipped.
            ZoomVideoSDKUser user = subscribedUsers.get(i);
            if (user.getVideoCanvas() != null) {
                user.getVideoCanvas().unSubscribe(subscribedViews.get(i));
            }
        }
        // Cleared in every case, so each subscription is released at most once.
        subscribedViews.clear();
        subscribedUsers.clear();
    }

    // ------------------------------------------------------------------ session events

    @Override
    public void onSessionJoin() {
        // Refreshed from the SDK now that the join is complete; video started here is drawn when
        // onUserVideoStatusChanged renders again.
        viewModel.setZoomSession(ZoomVideoSDK.getInstance().getSession());
        startMedia();
        renderUsers();
        Encounters.EncounterList encounter = JalmeRen.INSTANCE.getEncounter();
        // Only patients record a join audit, and only when there is an encounter or an encounter
        // ID.
        if (!Engine.getInstance().isProvider && (encounter != null || !TextUtils.isEmpty(viewModel.getEncounterID()))) {
            viewModel.addAudit(encounter, JalmeRen.INSTANCE.getPatientJoinDes(), 14, JalmeRen.INSTANCE.getAuditAction());
        }
    }

    @Override
    public void onSessionLeave() {
        // Views are released and the stored session cleared before the screen finishes, so no
        // later screen reuses an ended session.
        releaseVideoViews();
        viewModel.setZoomSession(null);
        // The audit is written whether the user chose to leave or the call was ended by someone
        // else.
        auditLeave();
        if (!leaving) {
            Toast.makeText(activity, Engine.getInstance().getLocalizedString("kMsgCallEnded", "The call has ended"), Toast.LENGTH_LONG).show();
        }
        // RESULT_OK is set for every ending, chosen or not.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Records that the provider, or the patient, left the call. */
    private void auditLeave() {
        Encounters.EncounterList encounter = JalmeRen.INSTANCE.getEncounter();
        if (encounter != null || !TextUtils.isEmpty(viewModel.getEncounterID())) {
            // Providers and patients log different descriptions; the encounter may be null when
            // only the ID from the extras is known.
            String description = Engine.getInstance().isProvider ? JalmeRen.INSTANCE.getAuditDes() : JalmeRen.INSTANCE.getPatientLeftDes();
            viewModel.addAudit(encounter, description, 14, JalmeRen.INSTANCE.getAuditAction());
        }
    }

    @Override
    public void onError(int errorCode) {
        // Errors close the screen only before the session is live; during a call they change
        // nothing here.
        if (!ZoomVideoSDK.getInstance().isInSession()) {
            Toast.makeText(activity, Engine.getInstance().getLocalizedString("kMsgCouldNotJoinCall", "Could not join the call")
                    + " (" + errorCode + ")", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public void onUserJoin(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userList) {
        // Any join or leave rebuilds the whole layout, since the head count picks the layout.
        renderUsers();
    }

    @Override
    public void onUserLeave(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userList) {
        renderUsers();
    }

    @Override
    public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper videoHelper, List<ZoomVideoSDKUser> userList) {
        renderUsers();
        // Icons too, since the change may be the user's own camera.
        updateControlIcons();
    }

    @Override
    public void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> userList) {
        // Audio changes alter no layout, only the control icons.
        updateControlIcons();
    }

    @Override
    public void onUserNameChanged(ZoomVideoSDKUser user) {
        // Names appear on tiles and badges, so everything is redrawn.
        renderUsers();
    }

    /**
     * A chat line of the session. Signals go to the screen; messages go to the in-call chat: the
     * messaging screen when it is open, else the shared chat list it shows when opened (and the
     * chat button lights up).
     */
    @Override
    public void onChatNewMessageNotify(ZoomVideoSDKChatHelper chatHelper, ZoomVideoSDKChatMessage message) {
        String content = message.getContent();
        if (isSignal(content)) {
            // The user's own lines and lines without a sender report null, as Host expects.
            String sender = message.isSelfSend() || message.getSenderUser() == null ? null : message.getSenderUser().getUserName();
            host.onCallSignal(sender, content.substring(SIGNAL_PREFIX.length()));
            return;
        }
        // With the messaging screen open, the line goes straight to it as a local broadcast, the
        // text carried in the messageID extra.
        if (ActivityIsOn.ismessageactivityVisible()) {
            Intent update = new Intent("Message_Update");
            update.putExtra("isDirectMessage", true);
            update.putExtra("isSelf", message.isSelfSend());
            update.putExtra("messageID", content);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(update);
            return;
        }
        Chatmessage chatmessage = new Chatmessage();
        // Own lines carry the user's email and others an empty one; the time is the clinic's date
        // format at arrival.
        chatmessage.setEmail(message.isSelfSend() ? Engine.getInstance().getAsString(Engine.getInstance().user_email) : "");
        chatmessage.setShowingTime(new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat).format(new Date()));
        // The text is stored Java-escaped, e.g. a line break becomes \n and a quote becomes \".
        chatmessage.setMessage(StringEscapeUtils.escapeJava(content));
        chatmessage.setUrl("");
        ActivityIsOn.setChatMessages(chatmessage);
        // The user's own lines do not light the chat button.
        if (!message.isSelfSend()) {
            setUnreadChat(true);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    public void onResume() {
        ActivityIsOn.setVideoCallActivityVisible(true);
        LocalBroadcastManager.getInstance(activity).registerReceiver(videoCallReceiver, new IntentFilter("VideoCallActivity"));
        // Repaints the button from the kept flag, since onChatNewMessageNotify may have set it
        // while the screen was paused.
        setUnreadChat(unreadChat);
    }

    public void onPause() {
        ActivityIsOn.setVideoCallActivityVisible(false);
        // Unregistered here, so the receiver acts only while the screen is in front.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(videoCallReceiver);
    }

    /**
     * A screen closing for good takes the session with it; one recreated (rotation) leaves it to
     * its next instance, which finds it in the view model.
     */
    public void onDestroy() {
        ZoomVideoSDK sdk = ZoomVideoSDK.getInstance();
        // Subscriptions and the listener are dropped on every destroy, so the old screen's views
        // get no more frames or events; a recreated screen adds itself back in start().
        releaseVideoViews();
        sdk.removeListener(this);
        // isFinishing tells a real close from a recreation; the listener was removed above, so
        // onSessionLeave does not run for this leave, and the audit and session reset are done
        // here instead.
        if (activity.isFinishing() && sdk.isInSession()) {
            leaving = true;
            auditLeave();
            sdk.leaveSession(false);
            viewModel.setZoomSession(null);
        }
        // shutdown lets a queued or running load finish but accepts no new ones.
        loader.shutdown();
    }
}
