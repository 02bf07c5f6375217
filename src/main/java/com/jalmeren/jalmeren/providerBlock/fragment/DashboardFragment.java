/*
 * Shows a provider dashboard of six encounter tiles, each with a count badge, plus a header with
 * the user's name and a notification bell. Counts come from one server request built in callApi;
 * its six type entries are read back by position and shown as the six badges. A tap on a tile
 * opens the encounter list for the matching type, and the counts are fetched again when that
 * screen returns. Counts are also fetched once the host activity's isLang flag becomes true, on
 * swipe, and on a local broadcast with action "DashboardFragment", which also plays a tone and
 * turns the bell red. The red bell persists through the "new_notify" key in the "user"
 * SharedPreferences file, and runtime permissions are requested when the view is first built.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.ProviderStatusActivity;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.managers.NotificationTonePlayer;
import com.jalmeren.jalmeren.newModel.UserHasNewNotification;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetRespModel;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListType;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {
    ImageView onmenu,notifyIcon,waitingroom_img,scheduled_img,asynchronus_img,
            callback_img,followup_img,completed_img;
    Context context;
    TextView header_txt,waiting_count_txt,completed_count_txt,scheduled_count_txt,asynch_count_txt,callback_count_txt,
            follow_count_txt,txtWaitingRoom,txtScheduled,txtAsync,txtCallBack,txtFollowUp,txtCompleted;
    /**
     * Request code for every tile launch, so onActivityResult refreshes the counts after an
     * encounter list closes.
     */
    private static final int REFRESH = 78;
    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the fragment reaches the started state; the empty callback means the grant result is not
     * acted on here.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> { }
            );
    ServiceHandler serviceHandler;
    /**
     * Holds the latest counts response, replaced on each successful callApi.
     */
    ProviderSetRespModel providerSetRespModel;
    private CustomProgressDialog progressDialog;
    protected SwipeRefreshLayout swipeContainer;
    NotificationTonePlayer notificationTonePlayer;
     /**
      * Created with the no-argument constructor, so it is bound to the looper of the thread that
      * builds the fragment; it runs the isLang poll started in initials.
      */
     Handler handler = new Handler();
    private ActivityResultLauncher<String> requestNotificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> { }
            );

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        // Order matters: findings fills the view fields that initials and onClicks use, and
        // initials sets context and serviceHandler, which callApi and both permission checks need.
        findings(view);
        initials();
        onClicks();
        // When the activity's language is already loaded, labels and counts are set at once
        // without a dialog; the poll in initials still fires once a second later and requests the
        // counts again with the loading dialog.
        if(((DashboardActivity) requireActivity()).isLang){
            setLanguage();
            callApi(false);}
        checkRunTimePermission();
        checkNotificationPermission();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result code, so a return from any tile list reloads all
        // six badges without a dialog.
        callApi(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The visibility flag is raised here and lowered in onPause and just before each tile
        // launch, so it is true only while this dashboard is in the foreground.
        ActivityIsOn.setDashboardFragmentVisible(true);
        // The server check can only turn the bell red; the lines below then set red or white from
        // the stored "new_notify" flag.
        getUserHasNewNotification();

        if (restorePreferences("new_notify")!=null && restorePreferences("new_notify").equals("true") && notifyIcon!=null){
            notifyIcon.setImageResource(R.drawable.red_bell);
        }
        else {
            notifyIcon.setImageResource(R.drawable.white_bell);
        }

    }
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS only exists as a runtime permission from API 33 (Tiramisu), so
            // older devices skip the request entirely.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }
    private void checkRunTimePermission() {
        String[] permissions;
        String[] permission;
        // The API 33 list asks for READ_MEDIA_IMAGES and POST_NOTIFICATIONS, while older versions
        // ask for READ_EXTERNAL_STORAGE instead of both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS,

                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ||

                    context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // If even one permission in the list is missing, the whole array is requested
                // together under request code 1223.
                requestPermissions(permissions, 1223);
            }
        } else {
            permission = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, 1223);
            }
        }

    }



    private void onClicks() {
        onmenu.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ProviderStatusActivity.class));
        });
       // Each tile passes a "status" extra that matches a type id in callApi: waiting room 6,
       // scheduled 1, asynchronous 0, callback 3, follow-up 4, completed 7.
       waitingroom_img.setOnClickListener(v->{
            ActivityIsOn.setDashboardFragmentVisible(false);
            startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",6),REFRESH);
       });
       scheduled_img.setOnClickListener(v->{
           ActivityIsOn.setDashboardFragmentVisible(false);
           startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",1),REFRESH);
       });
       asynchronus_img.setOnClickListener(v->{
           ActivityIsOn.setDashboardFragmentVisible(false);
           startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",0),REFRESH);
       });
       callback_img.setOnClickListener(v->{
           ActivityIsOn.setDashboardFragmentVisible(false);
           startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",3),REFRESH);
       });
       followup_img.setOnClickListener(v->{
           ActivityIsOn.setDashboardFragmentVisible(false);
           startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",4),REFRESH);
       });
       completed_img.setOnClickListener(v->{
           ActivityIsOn.setDashboardFragmentVisible(false);
           startActivityForResult(new Intent(getContext(),EncounterListType.class).putExtra("status",7),REFRESH);
       });
        notifyIcon.setOnClickListener(view -> {

            if(getActivity()!=null) {
                // Stops the tone that MessageUpdateReceiver may have started before the
                // notifications screen opens.
                notificationTonePlayer.stop();
                Intent intent = new Intent(getActivity(), NotificationsActivity.class);
                intent.putExtra("isFromProvider","yes");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner is cleared at once because callApi(true) shows the progress
                // dialog in its place.
                swipeContainer.setRefreshing(false);
                callApi(true);
            }
        });
    }

    private void initials() {
        context = getContext();
        serviceHandler = new ServiceHandler(context);
        notificationTonePlayer = new NotificationTonePlayer();
        onmenu.setImageResource(R.drawable.online);
        notifyIcon.setVisibility(View.VISIBLE);
        header_txt.setVisibility(View.VISIBLE);
        header_txt.setText(Engine.getInstance().userNameWithDegrees());
        notifyIcon.setImageResource(R.drawable.white_bell);
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as this fragment's view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MessageUpdateReceiver, new IntentFilter("DashboardFragment"));

        // The flag is a string resource compared to the text "true"; any other value keeps the
        // layout's default colors.
        if(getResources().getString(R.string.setCustomColor).equals("true")){
            header_txt.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            notifyIcon.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
            onmenu.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }

        // Polls every 1000 ms until DashboardActivity.isLang is true, then loads the labels and
        // counts once and stops rescheduling.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               Log.e("language ","over");
                if (((DashboardActivity) requireActivity()).isLang){
                    callApi(true);
                    setLanguage();
                    handler.removeCallbacks(this);
                }else {
                    handler.postDelayed(this,1000);
                }
            }
        },1000);
    }

    private void getUserHasNewNotification() {
        // Only a positive answer changes the bell; failures and a false answer leave the current
        // icon as it is.
        serviceHandler.userHasNewNotification(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object entity) {
                UserHasNewNotification response = (UserHasNewNotification) entity;
                if (response.getHasNewNotification()){
                    notifyIcon.setImageResource(R.drawable.red_bell);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void findings(View view) {
        notifyIcon = view.findViewById(R.id.notifyIcon);
        onmenu = view.findViewById(R.id.onmenu);
        waitingroom_img = view.findViewById(R.id.waitingroom_img);
        scheduled_img = view.findViewById(R.id.scheduled_img);
        asynchronus_img = view.findViewById(R.id.asynchronus_img);
        callback_img = view.findViewById(R.id.callback_img);
        followup_img = view.findViewById(R.id.followup_img);
        completed_img = view.findViewById(R.id.completed_img);
        header_txt = view.findViewById(R.id.header_txt);
        waiting_count_txt = view.findViewById(R.id.waiting_count_txt);
        completed_count_txt = view.findViewById(R.id.completed_count_txt);
        scheduled_count_txt = view.findViewById(R.id.scheduled_count_txt);
        asynch_count_txt = view.findViewById(R.id.asynch_count_txt);
        callback_count_txt = view.findViewById(R.id.callback_count_txt);
        follow_count_txt = view.findViewById(R.id.follow_count_txt);
        txtWaitingRoom = view.findViewById(R.id.txtWaitingRoom);
        txtScheduled = view.findViewById(R.id.txtScheduled);
        txtAsync = view.findViewById(R.id.txtAsync);
        txtCallBack = view.findViewById(R.id.txtCallBack);
        txtFollowUp = view.findViewById(R.id.txtFollowUp);
        txtCompleted = view.findViewById(R.id.txtCompleted);
        swipeContainer = view.findViewById(R.id.swipeContainer);

    }
    /**
     * Reacts to local broadcasts with action "DashboardFragment": plays the tone if the fragment
     * is attached, reloads the counts with a dialog, stores "new_notify" as "true" and turns the
     * bell red. Any exception is logged, so a failing step skips only the steps after it.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(getActivity()!=null) {
                    notificationTonePlayer.play(getActivity());
                 }
                callApi(true);
                storePreferences("new_notify", "true");
                notifyIcon.setImageResource(R.drawable.red_bell);
            } catch (Exception e) {
                Log.d("Exception e", "Exp" + e);
                e.printStackTrace();
            }
        }
    };


    /**
     * Each label is filled from a localization key through Engine; this is called only after
     * isLang is true.
     */
    private void setLanguage() {
        Engine.getInstance().setLanguageForTextView(txtWaitingRoom, "kWaitingRoom");
        Engine.getInstance().setLanguageForTextView(txtScheduled, "kScheduled");
        Engine.getInstance().setLanguageForTextView(txtAsync, "kAsynchronous");
        Engine.getInstance().setLanguageForTextView(txtCallBack, "kCallBack");
        Engine.getInstance().setLanguageForTextView(txtFollowUp, "kFollowUp");
        Engine.getInstance().setLanguageForTextView(txtCompleted, "kCompleted");

    }


    void callApi(boolean is_progress){
        List<ProviderSetReqModel.Type> types = new ArrayList<>();
        ProviderSetReqModel.Type type;
        // type ids requested: 0, 1, 3, 4, 6, 7 (2 and 5 are skipped)
        int typeId = 0;
        // Six passes always build six entries. typeId starts each pass at 0, 1, 2, 4, 5, 7, and
        // the 2 and 5 branches bump it before use. So the request holds types 0 [0,1], 1 [0,1,4]
        // provider only, 3 [0,1], 4 [7] provider only, 6 [0,1,4] and 7 [2] provider only.
        for(int i=0;i<6;i++){
            // Type is an inner class, so each entry needs an outer ProviderSetReqModel instance; a
            // throwaway one is created on each pass.
            type = new ProviderSetReqModel().new Type();
        if(typeId==0){
            type.setType(typeId);
            type.setProviderOnly(false);
            List<Integer> status = new ArrayList<>();
            status.add(0);
            status.add(1);
            type.setStatus(status);
        }
        else if(typeId==2) {
            typeId++;
            type.setType(typeId);
            type.setProviderOnly(false);
            List<Integer> status = new ArrayList<>();
            status.add(0);
            status.add(1);
            type.setStatus(status);
        }
        else if(typeId==5) {
            typeId++;
            type.setType(typeId);
            type.setProviderOnly(false);
            List<Integer> status = new ArrayList<>();
            status.add(0);
            status.add(1);
            status.add(4);
            type.setStatus(status);
        } else if(typeId==1) {
            type.setType(typeId);
            type.setProviderOnly(true);
            List<Integer> status = new ArrayList<>();
            status.add(0);
            status.add(1);
            status.add(4);
            type.setStatus(status);
        } else if(typeId==4) {

            type.setType(typeId);
            type.setProviderOnly(true);
            List<Integer> status = new ArrayList<>();
            status.add(7);
            type.setStatus(status);
        }
        else {
            List<Integer> status = new ArrayList<>();
            status.add(2);
            type.setType(typeId);
            type.setProviderOnly(true);
            type.setStatus(status);
        }
        types.add(type);
        // This increment, together with the one in the 2 and 5 branches, moves typeId from 2 to 4
        // and from 5 to 7 across a single pass.
        typeId++;
        }
            ProviderSetReqModel requestModel = new ProviderSetReqModel();
        // The provider ID is derived from the stored e-mail; clinic and user IDs come from
        // preferences and are empty strings when the keys are absent.
        requestModel.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        requestModel.setClinicID(restorePreferences("clinicID"));
        requestModel.setUserID(restorePreferences("user_iD"));
        requestModel.setTypes(types);
        if (is_progress)
            showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));

        serviceHandler.getStartFromNewProviderDetails(requestModel, new DataListener() {
            @Override
            public void onSuccess(Object entity) {
                if (is_progress)
                    dismissLoading();
                providerSetRespModel = (ProviderSetRespModel) entity;
                // The response types are read by position, so index 0 to 5 must line up with the
                // request order: asynchronous, scheduled, callback, follow-up, waiting room,
                // completed.
                if(providerSetRespModel.getTypes().get(0).getCount()==0) {
                    asynch_count_txt.setVisibility(View.GONE);
                }else {
                    asynch_count_txt.setVisibility(View.VISIBLE);
                    // A zero count hides the badge; otherwise a count of 8 shows "8", and a count
                    // of 9 or more shows "9+".
                    asynch_count_txt.setText(""+(providerSetRespModel.getTypes().get(0).getCount()<9?providerSetRespModel.getTypes().get(0).getCount():"9+"));
                }

                if(providerSetRespModel.getTypes().get(1).getCount()==0) {
                    scheduled_count_txt.setVisibility(View.GONE);
                }else {
                    scheduled_count_txt.setVisibility(View.VISIBLE);
                    scheduled_count_txt.setText(""+(providerSetRespModel.getTypes().get(1).getCount()<9?providerSetRespModel.getTypes().get(1).getCount():"9+"));
                }

                if(providerSetRespModel.getTypes().get(2).getCount()==0) {
                    callback_count_txt.setVisibility(View.GONE);
                }else {
                    callback_count_txt.setVisibility(View.VISIBLE);
                    callback_count_txt.setText(""+(providerSetRespModel.getTypes().get(2).getCount()<9?providerSetRespModel.getTypes().get(2).getCount():"9+"));
                }

                if(providerSetRespModel.getTypes().get(3).getCount()==0) {
                    follow_count_txt.setVisibility(View.GONE);
                }else {
                    follow_count_txt.setVisibility(View.VISIBLE);
                    follow_count_txt.setText(""+(providerSetRespModel.getTypes().get(3).getCount()<9?providerSetRespModel.getTypes().get(3).getCount():"9+"));
                }

                if(providerSetRespModel.getTypes().get(4).getCount()==0) {
                    waiting_count_txt.setVisibility(View.GONE);
                }else {
                    waiting_count_txt.setVisibility(View.VISIBLE);
                    waiting_count_txt.setText(""+(providerSetRespModel.getTypes().get(4).getCount()<9?providerSetRespModel.getTypes().get(4).getCount():"9+"));
                }

                if(providerSetRespModel.getTypes().get(5).getCount()==0) {
                    completed_count_txt.setVisibility(View.GONE);
                }else {
                    completed_count_txt.setVisibility(View.VISIBLE);
                    completed_count_txt.setText(""+(providerSetRespModel.getTypes().get(5).getCount()<9?providerSetRespModel.getTypes().get(5).getCount():"9+"));
                }


            }

            @Override
            public void onFailure(String message) {
                if (is_progress)
                    dismissLoading();
                // The toast is only shown while the fragment is attached, because a late failure
                // after detachment has no activity to show it on.
                if (isAdded())
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }


    public void showLoading(String message) {
        // Dismisses any dialog still showing first, so progressDialog refers to at most one
        // visible dialog at a time.
        dismissLoading();
        if (!requireActivity().isFinishing()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(getActivity());
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);
                        // The message view is looked up by an id from the com.chaos.view library
                        // inside the progress_dialog layout.
                        TextView text = progressDialog.findViewById(com.chaos.view.R.id.message);
                        text.setText(message);
                        progressDialog.show();
                        // After 45000 ms (45 seconds) the message changes and the dialog becomes
                        // cancelable; cancelling it then finishes the host activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                text.setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        requireActivity().finish();
                                    }
                                });
                            }
                        }, 45000);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public void dismissLoading() {
        // Safe to call when no dialog was ever created or it is already closed; both checks make
        // it a no-op then.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void storePreferences(String key, String value) {
        if(getActivity()!=null) {
            // Writes go to the private "user" file that restorePreferences reads; nothing is
            // written while the fragment is detached. apply() saves to disk in the background.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns "" when the key is missing and null only when reading fails, such as when
     * getContext() is null, since that exception is swallowed.
     */
    public String restorePreferences(String key) {
        String value = null;
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            value = sharedPreferences.getString(key, "");
        } catch (Exception e) {
        }
        return value;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lowered here so that the flag is already false while another screen covers the
        // dashboard.
        ActivityIsOn.setDashboardFragmentVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initials registers the receiver and posts the isLang poll again when the view is
        // created again.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(MessageUpdateReceiver);
        // A null token removes every pending Runnable and message on this handler, including the
        // isLang poll and any delayed rerun.
        handler.removeCallbacksAndMessages(null);
    }
}
