/*
 * Shows an incoming-call screen for one encounter: it clears a pending notification, wakes the
 * device over the lock screen and, for a normal launch, loops a ringtone. onCreate binds the views
 * and then calls getHtml, which loads the encounter through ServiceHandler and fills in the
 * caller's name, the call-type caption and a photo or initials. The same success callback starts a
 * second request, saveclinicdetails, which copies clinic configuration into the "user" shared
 * preferences and onto the Engine singleton. Tapping accept, or simply finishing the load when the
 * screen was opened with the isFromRemote extra, hands the encounter to TwoPartyVideoChat and
 * closes this screen. Reject or a failed load just closes it, and the back button is ignored.
 */
package com.jalmeren.jalmeren.activities.VideoCall;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCalling extends Activity {
    /**
     * Static handle to the newest instance. It is assigned only in initials and is not cleared in
     * onDestroy, so it can outlive the screen it points to.
     */
    public static Activity act;
    /**
     * The caller's display name and photo URL are filled in by getHtml's callback and later read
     * by the accept handler. An empty image keeps the initials view; an empty encounterID is sent
     * to the service as is when the intent has no such extra.
     */
    String encounterID = "", name = "", image = "";
    Activity activity;
    ImageView imgAccept, imgReject, haloRing_b;
    TextView txtName, callingTxt;
    LinearLayout button_lay;
    RelativeLayout layHide;
    MediaPlayer mediaPlayer;
    /**
     * Set from the mere presence of the extra, whatever its value. It chooses between the ringing
     * path and the path that forwards to the video chat automatically.
     */
    boolean isFromRemote = false;
    ImageView userImg;
    ServiceHandler serviceHandler;
    TextView profile_txt;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocalllayout);
        // Removes the notification posted under id 144, so it does not stay in the tray while this
        // screen handles the call.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(144);
        // wake the screen and show the call over the lock screen
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // Sets context, activity and serviceHandler, all of which getHtml and saveclinicdetails
        // need.
        initials();
        // getting the intent values
        if (getIntent().hasExtra("isFromRemote"))
            isFromRemote = true;
        if (getIntent().hasExtra("encounterID")) {
            encounterID = getIntent().getStringExtra("encounterID");
        }
        /**
         * Binding views */
        userImg = findViewById(R.id.userimg);
        imgAccept = findViewById(R.id.imgAccept);
        imgReject = findViewById(R.id.imgReject);
        haloRing_b = findViewById(R.id.haloring_b);
        txtName = findViewById(R.id.txtname);
        callingTxt = findViewById(R.id.callingtxt);
        button_lay = findViewById(R.id.button_lay);
        profile_txt = findViewById(R.id.profile_txt);
        layHide = findViewById(R.id.layHide);

        // A remote launch shows the extra layer straight away, since that path moves on to the
        // video chat without waiting for user input.
        if (isFromRemote) {
            layHide.setVisibility(View.VISIBLE);
        }

        // Looks up the ringtone by resource name rather than through a compiled R constant.
        int rawResourceId = this.getResources().getIdentifier("cellring", "raw", this.getPackageName());
        // Only a non-remote launch gets a player. Every later use of mediaPlayer has to allow for
        // it being null on the remote path.
        if (!isFromRemote) {
            mediaPlayer = MediaPlayer.create(this, rawResourceId);
            mediaPlayer.setLooping(true);
        }
        // The accept and reject buttons stay hidden until the encounter has loaded; onSuccess
        // makes them visible again.
        button_lay.setVisibility(View.GONE);

        // Starts the asynchronous load. Everything shown about the caller, and the accept action
        // itself, depends on its callback.
        getHtml(encounterID);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.call_animate);
        imgAccept.startAnimation(animation);

        // Reject works even before the load completes, because its listener is attached here
        // rather than in the callback. It silences the ring, then closes the screen.
        imgReject.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            finish();
        });
    }

    /**
     * Stores the instance in three fields plus the static act, and creates the ServiceHandler used
     * by both network requests.
     */
    private void initials() {
        context = VideoCalling.this;
        activity = VideoCalling.this;
        act = this;
        serviceHandler = new ServiceHandler(context);
    }

    /**
     * Reads a string from the private "user" preferences file that storePreferences writes. It
     * returns "" for a missing key and null only if the read throws.
     */
    public String restorePreferences(String key) {
        try {
            SharedPreferences pre = getSharedPreferences("user", MODE_PRIVATE);
            return pre.getString(key, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches the encounter for the stored user id. It shows a loading indicator only on the
     * remote path, which is also the only path that dismisses it later.
     */
    void getHtml(String encounterID) {
        if (isFromRemote) {
            Engine.getInstance().showLoading(activity,
                    Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        }
        serviceHandler.getEncounter(restorePreferences("user_iD"), encounterID,
                new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        try {
                            // Fires the clinic-config request in parallel. Its result is stored
                            // independently and nothing below waits for it.
                            saveclinicdetails(restorePreferences("clinicID"));
                            if (!isFromRemote && !isDestroyed()) {
                                // The ringtone player is only created for a non-remote launch, so
                                // it starts only on that path, and only once the encounter has
                                // loaded. A screen destroyed meanwhile (the call ended first)
                                // stays silent, as nothing would stop the ring after onDestroy.
                                mediaPlayer.start();
                            }
                            Animation animation1 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                            animation1.setDuration(1000); // duration - one second
                            animation1.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                            animation1.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                            animation1.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the ring will fade back in
                            haloRing_b.startAnimation(animation1);
                            // The service hands back an untyped object, so this cast fixes the
                            // expected type. Any ClassCastException here falls into the outer
                            // catch, leaving the buttons hidden.
                            EncounterMeetingList.EncounterList encounterList = (EncounterMeetingList.EncounterList) object;
                            callingTxt.setVisibility(View.VISIBLE);
                            button_lay.setVisibility(View.VISIBLE);
                            String firstname = "";
                            String lastname = "";
                            // Extra data is a JSON string in which every key is optional. With
                            // {"firstName":"ann","lastName":"lee"}, name becomes "ann lee". With
                            // neither key present, name becomes a single space. If the JSON fails
                            // to parse, name keeps its earlier value.
                            if (encounterList.getExtraData() != null && !TextUtils.isEmpty(encounterList.getExtraData())) {
                                try {
                                    String extraData = encounterList.getExtraData();
                                    JSONObject extraDataObject = new JSONObject(extraData);
                                    if (extraDataObject.has("firstName")) {
                                        firstname = extraDataObject.getString("firstName");
                                    }
                                    if (extraDataObject.has("lastName")) {
                                        lastname = extraDataObject.getString("lastName");
                                    }
                                    if (extraDataObject.has("profileImageUrl")) {
                                        if (!TextUtils.isEmpty(extraDataObject.getString("profileImageUrl"))) {
                                            image = extraDataObject.getString("profileImageUrl");
                                        }
                                    }
                                    name=firstname+" "+lastname;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The callType extra is read with a default of true, so a non-boolean
                            // or missing value counts as video. With no callType extra at all, the
                            // suffix stays empty.
                            String type = "";
                            if (getIntent().hasExtra("callType")){
                                boolean isVID = getIntent().getBooleanExtra("callType",true);
                                if (isVID){
                                    type = "Video...";
                                }else{
                                    type = "Audio...";
                                }
                            }
                            // For example, "Call from ann lee Video...".
                            callingTxt.setText("Call from " + name +" "+type);
                            // A non-empty profileImageUrl is loaded by Picasso, which falls back
                            // to the anonymous drawable on error. Otherwise the two initials are
                            // shown in the text badge.
                            if (!image.equals("")) {
                                profile_txt.setVisibility(View.GONE);
                                userImg.setVisibility(View.VISIBLE);
                                Picasso.get()
                                        .load(image)
                                        .placeholder(R.drawable.anonymous_big)
                                        .error(R.drawable.anonymous_big)
                                        .into(userImg);
                            } else {
                                try {

                                    // With firstname "ann" and lastname "lee" this gives "al",
                                    // shown as "AL" because of setAllCaps. An empty firstname
                                    // makes substring throw, and the catch leaves the badge as it
                                    // was.
                                    String initial = firstname.substring(0, 1);
                                    if (lastname.length() > 0)
                                        initial = initial + lastname.charAt(0);
                                    profile_txt.setText(initial);
                                    profile_txt.setAllCaps(true);
                                    profile_txt.setVisibility(View.VISIBLE);
                                    userImg.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // The listener is attached only after the encounter has loaded, so it
                            // can capture encounterList. Tapping accept before that point does
                            // nothing.
                            imgAccept.setOnClickListener(view -> {

                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();

                                }
                                Intent intent1 = new Intent(VideoCalling.this, TwoPartyVideoChat.class);
                                intent1.putExtra("meet_clinicID", restorePreferences("clinicID"));
                                // Both meetingID and encounterID receive the same encounter id as
                                // text, so the chat screen can read either key.
                                intent1.putExtra("meetingID", String.valueOf(encounterList.getEncounterID()));
                                intent1.putExtra("encounterID", String.valueOf(encounterList.getEncounterID()));
                                intent1.putExtra("fromvideocalling", true);
                                intent1.putExtra("isVoip", true);
                                intent1.putExtra("imageurl", image);
                                intent1.putExtra("type", encounterList.getType());

                                // The call-type flag is passed on unchanged as videoTrack, but
                                // only when the extra was present. In that case the chat screen
                                // has to pick its own default.
                                if (getIntent().hasExtra("callType")){
                                    boolean isVID = getIntent().getBooleanExtra("callType",true);
                                    intent1.putExtra("videoTrack", isVID);
                                }
                                // An explicit callerName extra takes priority over the parsed
                                // name. Because name is never null, the fallback always runs when
                                // the extra is absent, even if name is empty.
                                if (getIntent().hasExtra("callerName")) {
                                    String callername = getIntent().getStringExtra("callerName");
                                    intent1.putExtra("callername", callername);
                                } else if (name!=null){
                                    intent1.putExtra("callername", name);
                                }
                                // Finishing right after starting the chat removes this screen from
                                // the back stack. onDestroy then stops any ring still playing.
                                VideoCalling.this.startActivity(intent1);
                                VideoCalling.this.finish();


                            });

                            // A remote launch skips the accept tap. It dismisses the loader and
                            // builds exactly the same extras as the accept handler, so any change
                            // to one block has to be made in the other as well.
                            if (isFromRemote) {
                                Engine.getInstance().dismissLoading();
                                Intent intent1 = new Intent(VideoCalling.this, TwoPartyVideoChat.class);
                                intent1.putExtra("meet_clinicID", restorePreferences("clinicID"));
                                intent1.putExtra("meetingID", String.valueOf(encounterList.getEncounterID()));
                                intent1.putExtra("encounterID", String.valueOf(encounterList.getEncounterID()));
                                intent1.putExtra("fromvideocalling", true);
                                intent1.putExtra("isVoip", true);
                                intent1.putExtra("imageurl", image);
                                intent1.putExtra("type", encounterList.getType());

                                if (getIntent().hasExtra("callType")){
                                    boolean isVID = getIntent().getBooleanExtra("callType",true);
                                    intent1.putExtra("videoTrack", isVID);
                                }
                                if (getIntent().hasExtra("callerName")) {
                                    String callername = getIntent().getStringExtra("callerName");
                                    intent1.putExtra("callername", callername);
                                } else if (name!=null){
                                    intent1.putExtra("callername", name);
                                }
                                VideoCalling.this.startActivity(intent1);
                                VideoCalling.this.finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed encounter load closes the screen without ringing, because the
                        // ringtone starts only in onSuccess.
                        VideoCalling.this.finish();

                    }
                });
    }

    /**
     * Requests the clinic's details for the given clinic and logged-in user, then spreads the
     * config into preferences. The results are read elsewhere through the "Clinic_" keys and the
     * Engine fields.
     */
    protected void saveclinicdetails(String clinicID) {
        serviceHandler.getClinicDetails(clinicID, restorePreferences("loginUserId"),
                new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        ClinicDetails clinicDetails = (ClinicDetails) object;
                        Log.w("clinicDetails", clinicDetails.toString());
                        try {
                            // The clinic config arrives as a JSON string. A top-level "config"
                            // object is required: if it is missing, getJSONObject throws, and the
                            // catch below stores nothing.
                            JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
                            JSONObject configObject = jsonObject.getJSONObject("config");

                            // Each optional config key is copied under a "Clinic_" prefix only
                            // when present. An absent key leaves any earlier stored value in place
                            // rather than clearing it.
                            if (configObject.has("terms")) {
                                storePreferences("Clinic_terms", configObject.getString("terms"));
                            }
                            if (configObject.has("faq")) {
                                storePreferences("Clinic_faq", configObject.getString("faq"));
                            }
                            if (configObject.has("privacy")) {
                                storePreferences("Clinic_privacy", configObject.getString("privacy"));
                            }if (configObject.has("minAge")) {
                                storePreferences("Clinic_minAge", configObject.getString("minAge"));
                            }

                            if (configObject.has("email")) {
                                storePreferences("Clinic_email", configObject.getString("email"));
                            }
                            if (configObject.has("twitter")) {
                                storePreferences("Clinic_twitter", configObject.getString("twitter"));
                            }
                            if (configObject.has("facebook")) {
                                storePreferences("Clinic_facebook", configObject.getString("facebook"));
                            }
                            if (configObject.has("website")) {
                                storePreferences("Clinic_website", configObject.getString("website"));
                            }

                            if (configObject.has("address")) {
                                storePreferences("Clinic_address", configObject.getString("address"));
                            }
                            if (configObject.has("city")) {
                                storePreferences("Clinic_city", configObject.getString("city"));
                            }
                            if (configObject.has("state")) {
                                storePreferences("Clinic_state", configObject.getString("state"));
                            }
                            if (configObject.has("profileIcon")) {
                                storePreferences("Clinic_profileIcon", configObject.getString("profileIcon"));
                            }
                            if (configObject.has("zip")) {
                                storePreferences("Clinic_zip", configObject.getString("zip"));
                            }

                            if (configObject.has("phone")) {
                                storePreferences("Clinic_phone", configObject.getString("phone"));
                            }
                            if (configObject.has("consent")) {
                                storePreferences("Clinic_consent", configObject.getString("consent"));
                            }
                            // Triage is an object, so it is stored as serialized JSON text.
                            // Supports and centers are read from the top-level object, not from
                            // config, and are stored as JSON array text.
                            if (configObject.has("triage")) {
                                storePreferences("Clinic_triage", configObject.getJSONObject("triage").toString());
                            }
                            if (jsonObject.has("supports")) {
                                storePreferences("Clinic_supports", jsonObject.getJSONArray("supports").toString());
                            }
                            if (jsonObject.has("centers")) {
                                storePreferences("Clinic_centers", jsonObject.getJSONArray("centers").toString());
                            }
                            if (configObject.has("patientMinAge")) {
                                storePreferences("Clinic_patientminAge", configObject.getString("patientMinAge"));
                            }
                            // These three values go onto the Engine singleton rather than into
                            // preferences, so they last only as long as that instance.
                            if(configObject.has("stripePublicKey")){
                                Engine.getInstance().Clinic_stripePublicKey = configObject.getString("stripePublicKey");
                            }
                            if(configObject.has("tokBoxKey")){
                                Engine.getInstance().Clinic_tokBoxKey = configObject.getString("tokBoxKey");
                            }
                            if(configObject.has("tokBoxSecret")){
                                Engine.getInstance().Clinic_tokBoxSecret = configObject.getString("tokBoxSecret");
                            }

                            // Unlike the other keys, "name" is required. If it is missing,
                            // getString throws after the earlier keys have already been stored,
                            // and Clinic_Name and Engine.saveClinicDetails are skipped.
                            String clinicName = configObject.getString("name");
                            storePreferences("Clinic_Name", clinicName);
                            Engine.getInstance().saveClinicDetails(clinicDetails, activity);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed clinic request only shows the error text. The call screen stays
                        // open and the call can still be answered.
                        Toast.makeText(VideoCalling.this, error, Toast.LENGTH_LONG).show();

                    }
                });

    }

    /**
     * Writes one string to the "user" file with apply, which commits to disk asynchronously. A
     * read that comes right after still sees the value through the in-memory preferences.
     */
    public void storePreferences(String key, String value) {
        SharedPreferences pre = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    public void onBackPressed() {
        // Ignore back presses while the call screen is shown
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
