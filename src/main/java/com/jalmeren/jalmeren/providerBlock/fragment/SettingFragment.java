/*
 * Builds the provider settings screen: a header, a profile entry, smart notes, an optional support
 * row, a welcome and version line, and sign-out. onCreateView runs find, then initials, then
 * onClick. The later two use the views that find looks up, and signOut relies on the
 * ServiceHandler that initials creates. Most text and stored values come from the Engine singleton
 * and the private "user" SharedPreferences file. Sign-out asks for confirmation, shows a blocking
 * progress dialog and calls the logout service. On success it resets shared state and preferences
 * before restarting at OemMainActivity.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.activities.newview.SupportActivity;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.SmartNotesActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.squareup.picasso.Picasso;

public class SettingFragment extends Fragment {
    TextView signout_txt, version_txt, header_txt, profile_txt,profile_txt1, txtSmartNotes, txtCallSupport;
    ImageView notifyIcon, onmenu, imgProfile;
    LinearLayout  layProfile;
    /**
     * Only one dialog is tracked at a time; showLoading dismisses the current one before creating
     * the next.
     */
    private CustomProgressDialog progressDialog;
    ServiceHandler serviceHandler;

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.setting_provider, container, false);

        context=getContext();
        find(convertView);
        initials();
        onClick();
        Log.e("",""+"");
        return convertView;
    }

    private void onClick() {

        txtCallSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SupportActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The profile text and the profile layout both open the same profile screen with the same
        // extras.
        profile_txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewProfileActivity.class);
                // The image URL is read from Engine at tap time, so a URL changed after this view
                // was built is still the one passed on.
                intent.putExtra("profileImageUrl", Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
                intent.putExtra("isProvider", true);
                startActivity(intent);
            }
        });
        layProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewProfileActivity.class);
                intent.putExtra("profileImageUrl", Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
                intent.putExtra("isProvider", true);
                startActivity(intent);
            }
        });
        txtSmartNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SmartNotesActivity.class);
                // The smart notes text is likewise read from Engine at tap time, not when the
                // screen was built.
                intent.putExtra("smartNotes", Engine.getInstance().getAsString(Engine.getInstance().smartNotes));
                startActivity(intent);
            }
        });
        signout_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signOut only shows a confirmation dialog; nothing is sent until the user
                // confirms.
                signOut();
            }
        });
    }

    private void find(View convertView) {

        signout_txt = convertView.findViewById(R.id.signout_txt);
        version_txt = convertView.findViewById(R.id.version_txt);
        notifyIcon = convertView.findViewById(R.id.notifyIcon);
        onmenu = convertView.findViewById(R.id.onmenu);
        header_txt = convertView.findViewById(R.id.header_txt);
        profile_txt = convertView.findViewById(R.id.profile_txt);
        profile_txt1 = convertView.findViewById(R.id.profile_txt1);
        txtCallSupport = convertView.findViewById(R.id.txtCallSupport);
        txtSmartNotes = convertView.findViewById(R.id.txtSmartNotes);
        imgProfile = convertView.findViewById(R.id.imgProfile);
        layProfile = convertView.findViewById(R.id.layProfile);
        // The menu icon is hidden on this screen, though it is still tinted below when custom
        // colors are on.
        onmenu.setVisibility(View.GONE);
        header_txt.setVisibility(View.VISIBLE);
        // The custom color flag is a string resource compared with "true", so any other value,
        // including "TRUE", keeps the default colors.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            header_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            notifyIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            onmenu.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }
    }

    private void initials() {
        serviceHandler = new ServiceHandler(requireContext());
        layProfile.setVisibility(View.VISIBLE);
        header_txt.setText(Engine.getInstance().getLocalizedString("kSettings", "Settings"));
        // Picasso loads only a non-empty URL; otherwise imgProfile keeps the image from the
        // layout. The same drawable serves as both the loading placeholder and the failure image.
        if(Engine.getInstance().profileImageUrl != null && !Engine.getInstance().profileImageUrl.equals("")){
            Picasso.get().load(Engine.getInstance().profileImageUrl)
                    .placeholder(R.drawable.img_user) // Placeholder image while loading
                    .error(R.drawable.img_user) // Error image if loading fails
                    .into(imgProfile);
        }

        // restorePreferences returns "" for a missing key and null if reading throws, so both
        // cases are checked before the support row is shown.
        String supportPhone=restorePreferences("Clinic_supportPhoneNumber");
        String supportEmail=restorePreferences("Clinic_supportEmail");
        if(supportPhone!=null && supportEmail!=null && !supportPhone.equals("") && !supportEmail.equals("")){
            // The row is only ever made visible here; if either value is missing it keeps the
            // layout's own visibility.
            txtCallSupport.setVisibility(View.VISIBLE);
        }

        version_txt.setText(Engine.getInstance().getLocalizedString("kWelcome", "Welcome") + ": " + Engine.getInstance().getAsString(Engine.getInstance().user_Names) + "\n\n" + Engine.getInstance().getLocalizedString("kVersion", "Version") + " 3.1.116 " + (Engine.getInstance().copyRight ? Engine.getInstance().getLocalizedString("kLabelPoweredByJalmeRen", "Powered by JalmeRen") : ""));
        setLanguage();

    }

    /**
     * Sets each label from its localization key through Engine; both profile views share one key.
     */
    private void setLanguage() {

        Engine.getInstance().setLanguageForTextView(signout_txt, "kLabelSignOut");
        Engine.getInstance().setLanguageForTextView(txtSmartNotes, "kTextSmartNotes");
        Engine.getInstance().setLanguageForTextView(txtCallSupport, "kCallSupport");
        Engine.getInstance().setLanguageForTextView(profile_txt, "kMyProfile");
        Engine.getInstance().setLanguageForTextView(profile_txt1, "kMyProfile");

    }
    private void signOut() {
        AlertDialog.Builder builderPhoto = new AlertDialog.Builder(getContext());
        builderPhoto.setTitle(Engine.getInstance().getLocalizedString("kLabelSignOut", "Sign out"));
        builderPhoto.setMessage(Engine.getInstance().getLocalizedString("kAreYouSureYouWantToSignOut", "Are you sure you want to sign out?"));
        builderPhoto.setIcon(android.R.drawable.ic_dialog_alert);
        builderPhoto.setPositiveButton(Engine.getInstance().setLanguageValue("kOk"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog appears before the request is built, so the user cannot act
                // again while logout runs.
                SettingFragment.this.showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
                // Engine's time handling is stopped before the logout request is sent, and nothing
                // here restarts it if the request fails.
                Engine.getInstance().timeHandlingStop(getContext());


                SignOutAPI request = new SignOutAPI();
                // The same stored Firebase token fills both the token and the VoIP token. A
                // missing key sends "" and a failed read sends null.
                request.setToken(restorePreferences("fireBaseToken"));
                request.setVoipToken(restorePreferences("fireBaseToken"));
                request.setUserID(restorePreferences("user_iD"));

                serviceHandler.logout(request, new DataListener() {
                    @Override
                    public void onSuccess(Object model) {
                        SettingFragment.this.dismissLoading();

                        // Resets the ActivityIsOn flags and asks Engine for a new instance before
                        // preferences are cleared and the main screen is started.
                        ActivityIsOn aIs = ActivityIsOn.getInstance();
                        aIs.setMainpagefalse();
                        ActivityIsOn.teleresultchk=false;
                        ActivityIsOn.telereviewchk="";
                        Engine.getInstance().getNewInstance();
                        // Passing true also clears the passcode, its show flag and the clinic ID.
                        SettingFragment.this.clearPreferences(true);
                        Intent intent = new Intent(SettingFragment.this.getActivity(), OemMainActivity.class);
                        // CLEAR_TASK together with NO_HISTORY means Back cannot return into the
                        // signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        // Requires the fragment to still be attached when logout succeeds, because
                        // getActivity() is dereferenced directly.
                        SettingFragment.this.getActivity().finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        SettingFragment.this.dismissLoading();
                        // On failure the dialog closes and the service's message is shown, with
                        // all stored state left as it was.
                        Toast.makeText(SettingFragment.this.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builderPhoto.show();

    }
    /**
     * Overwrites session keys in the "user" preferences with empty values or defaults rather than
     * removing them, and blanks the matching Engine fields. Each storePreferences call commits
     * separately, so there is one disk write per key. localizationId resets to "1" and
     * shouldCheckForUpgrade to true.
     */
    protected void clearPreferences(boolean clearPasscode) {
        this.storePreferences("fbScreenName", "");
        this.storePreferences("fbBirthday", "");
        this.storePreferences("fbGender", "");
        this.storePreferences("localizationId", "1");
        this.storePreferences("birthday", "");
        this.storePreferences("gender", "");
        this.storePreferences("fbFirstName", "");
        this.storePreferences("fbLastName", "");
        this.storePreferences("name", "");
        Engine.getInstance().email = "";
        this.storePreferences("gender", "");
        this.storePreferences("loginUserId", "");
        this.storePreferences("birthday", "");
        Engine.getInstance().ms = "";
        Engine.getInstance().extraData = "";
        this.storePreferences("logged", false);
        Engine.getInstance().profileImageUrl = "";
        this.storePreferences("profileLocalImageUrl", "");
        this.storePreferences("parentCareReceiverUserId", "");
        this.storePreferences("parentCareReceiverEmail", "");
        this.storePreferences("parentCareReceiverImageUrl", "");
        this.storePreferences("parentCareReceiverLocalImageUrl", "");
        this.storePreferences("screenName", "");
        this.storePreferences("shouldCheckForUpgrade", true);
        this.storePreferences("fbLogged", "");
        Engine.getInstance().image_uRL = "";
        Engine.getInstance().CCinfodetail = "";
        // With clearPasscode false, the passcode, its flag and the clinic ID survive the reset.
        if (clearPasscode) {
            this.storePreferences("passcode", "");
            this.storePreferences("shouldShowPasscode", false);
            this.storePreferences("clinicID", "");
        }
        this.storePreferences("deviceToken", "");
        Engine.getInstance().user_zipcode = "";
        this.storePreferences("zipCodeDrugSettings", "");
        this.storePreferences("quantityDrugSettings", "");
        this.storePreferences("distanceDrugSettings", "");
        getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }
    /**
     * Writes one string key with commit(), which blocks until the write finishes. getContext()
     * must be non-null here, so the fragment has to be attached.
     */
    public void storePreferences(final String key, final String value) {
        SharedPreferences settings = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * value must be non-null, because it is unboxed.
     */
    protected void storePreferences(final String key, final Boolean value) {
    SharedPreferences settings = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(key, value);
    editor.commit();
}
    
    /**
     * Returns "" when the key is absent and null when reading throws, for example when the
     * fragment is detached and getContext() is null.
     */
    public String restorePreferences(String key) {
        try {
            SharedPreferences settings = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            return settings.getString(key, "");
        } catch (Exception localException) {
            return null;
        }
    }

    /**
     * Dismisses any current dialog, then builds a non-cancelable one on the UI thread, but only
     * while the activity exists and is not finishing.
     */
    public void showLoading(final String msg) {
        this.dismissLoading();
        if ((SettingFragment.this.getActivity() != null) && (!SettingFragment.this.getActivity().isFinishing())) {
            SettingFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SettingFragment.this.progressDialog = new CustomProgressDialog(SettingFragment.this.getActivity());
                        SettingFragment.this.progressDialog.requestWindowFeature(1);
                        SettingFragment.this.progressDialog.setContentView(R.layout.progress_dialog);
                        SettingFragment.this.progressDialog.setCancelable(false);
                        final TextView tvMessage = (TextView) SettingFragment.this.progressDialog.findViewById(com.chaos.view.R.id.message);
                        tvMessage.setText(msg);
                        SettingFragment.this.progressDialog.show();

                        // After 45000 ms, or 45 seconds, the message changes to a timeout note and
                        // the dialog becomes cancelable. Cancelling it then finishes the whole
                        // activity, not just the dialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvMessage.setText(Engine.getInstance().getLocalizedString("kMsgRequestIsTakingTooLong", "The request is taking too long.Tap to try again later"));
                                SettingFragment.this.progressDialog.setCancelable(true);
                                SettingFragment.this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface arg0) {
                                        SettingFragment.this.getActivity().finish();
                                    }

                                });
                            }
                        }, 45000L);
                    } catch (Exception e) {
                        // If building the dialog throws, the failure is only logged and no dialog
                        // is shown.
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing; showLoading relies on this to clear
     * an old dialog first.
     */
    public void dismissLoading() {
        if ((SettingFragment.this.progressDialog != null) && (SettingFragment.this.progressDialog.isShowing()))
            SettingFragment.this.progressDialog.dismiss();
    }

}
