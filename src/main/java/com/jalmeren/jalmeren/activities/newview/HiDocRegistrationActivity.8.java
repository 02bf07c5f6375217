package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Profile;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;
import okhttp3.MultipartBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that finishes registration: it uploads ID and profile images, writes the extra fields
 * into the profile, and then hands off to the assessment flow.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    Context context;     Activity activity;

    private String imageurl;
    int requirePhotoKey;
    private String clinicId;

    private String practiceName;
    private boolean beforeSubscriptionSaveProfile;

    private String creditCardInfo;
    private String userId;
    private boolean isSubscription;
    private boolean needToHitSubscriptionCall;

    boolean isPassportNotGiven;
    private String governmentImgUrl;
    boolean governmentIdIsEnabled,passportEnabled;
    boolean nationalityEnabled;
    List<String> listGovIds;
    TextView nationalityValue;
    EditText edtPassportValue;
    TextView edtCompanyPro;
    int BLOCK_CASE;


    /**
     * The dialog cannot be cancelled, so the user must pick one of the two buttons. Only the
     * subscription panel of the shared layout is shown.
     */
    public void visibleSubscriptionAlert() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_subscription_alert);

            RelativeLayout relayotherDialog = (RelativeLayout) dialog.findViewById(R.id.relayotherDialog);
            RelativeLayout relaySubscrDialog = (RelativeLayout) dialog.findViewById(R.id.relaySubscrDialog);

            TextView txtPracticeName = (TextView) dialog.findViewById(R.id.txtPracticeName);
            TextView txtPrompt = (TextView) dialog.findViewById(R.id.txtPrompt);
            TextView txtYesSub = (TextView) dialog.findViewById(R.id.txtYesSub);
            TextView txtNoThankYouSub = (TextView) dialog.findViewById(R.id.txtNoThankYouSub);

            relayotherDialog.setVisibility(View.GONE);
            relaySubscrDialog.setVisibility(View.VISIBLE);

            // Falls back to the app's own name when no practice name is set. The other alerts use
            // the same rule.
            if (practiceName != null) {
                txtPracticeName.setText(practiceName);
            } else {
                txtPracticeName.setText(getResources().getString(R.string.oem_name));
            }
            // The flags are set before doProfileCall so that call already sees the subscription
            // choice. BLOCK_CASE matches the request code later used for CountryState.
            txtYesSub.setOnClickListener(view -> {
                dialog.dismiss();
                isSubscription = true;
                BLOCK_CASE = 548;
                beforeSubscriptionSaveProfile = true;
                doProfileCall(false, false);
            });

            txtNoThankYouSub.setOnClickListener(view -> {
                dialog.dismiss();
                isSubscription = false;
                visibleMayBeLaterAlert();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void visibleMayBeLaterAlert() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.may_be_later_alert);

            TextView txtPracticeName = (TextView) dialog.findViewById(R.id.txtPracticeName);
            TextView txtPrompt = (TextView) dialog.findViewById(R.id.txtPrompt);
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);

            if (practiceName != null) {
                txtPracticeName.setText(practiceName);
            } else {
                txtPracticeName.setText(getResources().getString(R.string.oem_name));
            }
            txtOk.setOnClickListener(view -> {
                dialog.dismiss();
                nextToSubscription();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its OK button leads straight to the subscription screen. BLOCK_CASE is set first, as in the
     * "yes" path.
     */
    public void visibleValidCreditCardAlert() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.valid_credit_card_alert);

            TextView txtPracticeName = (TextView) dialog.findViewById(R.id.txtPracticeName);
            TextView txtPrompt = (TextView) dialog.findViewById(R.id.txtPrompt);
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            if (practiceName != null) {
                txtPracticeName.setText(practiceName);
            } else {
                txtPracticeName.setText(getResources().getString(R.string.oem_name));
            }
            txtOk.setOnClickListener(view -> {
                dialog.dismiss();
                BLOCK_CASE = 548;
                visibleSubscriptionBlock();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses request code 548, so the result arrives under the same value stored in BLOCK_CASE.
     */
    private void visibleSubscriptionBlock() {
        needToHitSubscriptionCall = false;
        Intent i = new Intent(context, CountryState.class);
        i.putExtra("isSubscription", true);
        i.putExtra("clininId", clinicId);
        i.putExtra("creditCardInfo", creditCardInfo);
        i.putExtra("userId", userId);
        // An empty company field is sent as "*" rather than as an empty string.
        if (edtCompanyPro.getText().toString().isEmpty()) {
            i.putExtra("companyCodes", "*");
        } else {
            i.putExtra("companyCodes", edtCompanyPro.getText().toString());
        }
        startActivityForResult(i, 548);
    }

    private String imageFilePath;
    ServiceHandler serviceHandler;
    /**
     * Uploads one file per call and chains itself through listGovIds by index, so uploads run one
     * at a time and in list order. governmentImgUrl must be non-null before the first call,
     * because isEmpty() is called on it.
     */
    void uploadpictureAPI(MultipartBody.Part filePartImage, boolean isgovernmentImgUpl, int index, boolean isAuth) {
        showLoading(Engine.getInstance().getLocalizedString("kTextUploading", "uploading..."));

        serviceHandler.getUploadAPI(userId, filePartImage, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                // In post-registration mode the URLs are joined with ";" and the chain ends in
                // getProfileDetails. On the other path they are joined with ",", and the chain
                // ends in doProfileCall.
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    UploadImageAPI uploadImageAPI = (UploadImageAPI) response;

                    // For two IDs uploaded with URLs a and b, this gives "a;b". The first URL is
                    // never given a leading separator.
                    if (governmentImgUrl.isEmpty()) {
                        governmentImgUrl = uploadImageAPI.getUrl();
                    } else {
                        governmentImgUrl = governmentImgUrl + ";" + uploadImageAPI.getUrl();
                    }
                    // index + 1 == size means the file just uploaded was the last one.
                    if (listGovIds.size() == index + 1) {
                        getProfileDetails();
                    } else {
                        File newFile = new File(listGovIds.get(index + 1));
                        // A missing next file stops the chain with a toast. URLs already uploaded
                        // stay in governmentImgUrl, and no profile call is made.
                        if (newFile.exists()) {
                            MultipartBody.Part filePartGImg = prepareFilePart("file", newFile);
                            uploadpictureAPI(filePartGImg, true, index + 1, isAuth);
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));
                        }
                    }
                } else if (isgovernmentImgUpl) {
                    UploadImageAPI uploadImageAPI = (UploadImageAPI) response;
                    if (governmentImgUrl.isEmpty()) {
                        governmentImgUrl = uploadImageAPI.getUrl();
                    } else {
                        governmentImgUrl = governmentImgUrl + "," + uploadImageAPI.getUrl();
                    }
                    if (listGovIds.size() == index + 1) {
                        // -1 means no profile photo is required. In that case imageurl is cleared
                        // and the profile is saved without one.
                        if (requirePhotoKey != -1) {
                            if (imageFilePath != null) {
                                File newFile = new File(imageFilePath);
                                if (newFile.exists()) {
                                    MultipartBody.Part filePart = prepareFilePart("file", newFile);
                                    // index 0 and false route the reply to the final branch, which
                                    // stores the profile image URL.
                                    uploadpictureAPI(filePart, false, 0, isAuth);
                                } else {
                                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));
                                }
                            } else {
                                imageurl = "";
                                doProfileCall(isAuth, false);
                            }
                        } else {
                            imageurl = "";
                            doProfileCall(isAuth, false);
                        }
                    } else {
                        File newFile = new File(listGovIds.get(index + 1));
                        if (newFile.exists()) {
                            MultipartBody.Part filePartGImg = prepareFilePart("file", newFile);
                            uploadpictureAPI(filePartGImg, true, index + 1, isAuth);
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));
                        }
                    }
                } else {
                    UploadImageAPI uploadImageAPI = (UploadImageAPI) response;
                    imageurl = uploadImageAPI.getUrl();
                    doProfileCall(isAuth, false);
                }
            }

            @Override
            public void onFailure(String error) {
                // The loading indicator is dismissed on failure, so a failed upload in the middle
                // of a chain leaves no spinner behind.
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }

    /**
     * The loading indicator shown here stays up until updateprofile's call returns; this success
     * path does not dismiss it.
     */
    void getProfileDetails() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        String id = restorePreferences("user_iD");

        // A profile passed in the intent overrides the stored user id, so the profile being edited
        // may belong to another user.
        if (getIntent().hasExtra("profileData")) {
            UserProfileNew userProfile = (UserProfileNew) getIntent().getSerializableExtra("profileData");
            if (userProfile != null)
                id = userProfile.getUserID();
        }
        serviceHandler.getProfileDetails(id, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                UserProfileNew upn = (UserProfileNew) response;
                if (upn != null) {
                    if (upn.getExtraData() != null) {
                        try {
                            // governmentID is written into the extra-data JSON. If that JSON
                            // cannot be parsed, extraData is left as it was.
                            JSONObject jsonObject = new JSONObject(upn.getExtraData());
                            if (governmentIdIsEnabled) {
                                jsonObject.put("governmentID", governmentImgUrl);
                                // The cached values in Engine are updated only when the edited
                                // profile belongs to the signed-in user.
                                if (upn.getUserID().equals(restorePreferences("user_iD"))) {
                                    Engine.getInstance().governmentIdImageUrl = governmentImgUrl;
                                }
                            }
                            upn.setExtraData(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The passport is written only when the field is enabled and no passport was
                    // given before.
                    if (passportEnabled&&isPassportNotGiven) {
                        upn.setPassport(edtPassportValue.getText().toString());
                        if (upn.getUserID().equals(restorePreferences("user_iD"))) {
                            Engine.getInstance().user_passport = edtPassportValue.getText().toString();
                        }
                    }
                    if (nationalityEnabled) {
                        upn.setNationality(nationalityValue.getText().toString());
                        if (upn.getUserID().equals(restorePreferences("user_iD"))) {
                            Engine.getInstance().user_nationality = nationalityValue.getText().toString();
                        }
                    }
                }

                updateprofile(upn);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    void updateprofile(UserProfileNew userProfile) {
        Profile uProfile = null;

        try {
            // A Gson round trip copies the matching fields from UserProfileNew into Profile.
            // extraData is a string in one and a JSON object in the other, so it is parsed
            // separately.
            String profileObject = new Gson().toJson(userProfile);
            uProfile = new Gson().fromJson(profileObject, Profile.class);
            if (userProfile.getExtraData() != null)
                uProfile.setExtraData(new JsonParser().parse(userProfile.getExtraData()).getAsJsonObject());

        } catch (Exception e) {
            e.printStackTrace();
        }

        serviceHandler.profileUpdate(uProfile, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                moveToAssessment(userProfile);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The caller's booking extras are passed on to the next screen. This screen always finishes
     * afterwards.
     */
    private void moveToAssessment(UserProfileNew userProfile) {
        Intent newAssessment;
        // When started from StartAssMe, no new screen is opened. The extras go back to the caller
        // as the RESULT_OK data.
        if (getIntent().hasExtra("fromStartAssMe")) {
            newAssessment = new Intent();
        } else if (getIntent().hasExtra("moveToSymptoms")) {
            newAssessment = new Intent(getBaseContext(), NewSymptoms.class);
        } else {
            newAssessment = new Intent(getBaseContext(), NewAssessment.class);
        }
        if (getIntent().hasExtra("clinicId")) {
            newAssessment.putExtra("clinicId", getIntent().getStringExtra("clinicId"));
        }
        if (getIntent().hasExtra("visitFee")) {
            newAssessment.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }
        if (getIntent().hasExtra("videoMode")) {
            newAssessment.putExtra("videoMode", getIntent().getStringExtra("videoMode"));
        }
        if (getIntent().hasExtra("callbackMode")) {
            newAssessment.putExtra("callbackMode", getIntent().getStringExtra("callbackMode"));
        }
        if (getIntent().hasExtra("asyncMode")) {
            newAssessment.putExtra("asyncMode", getIntent().getStringExtra("asyncMode"));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            newAssessment.putExtra("isFormReportYourSymptoms", getIntent().getStringExtra("isFormReportYourSymptoms"));
        }
        // Both "EncType" and "encType" are copied as ints; 0 is used if the stored value has
        // another type.
        if (getIntent().hasExtra("EncType")) {
            newAssessment.putExtra("EncType", getIntent().getIntExtra("EncType", 0));
        }
        if (getIntent().hasExtra("encType")) {
            newAssessment.putExtra("encType", getIntent().getIntExtra("encType", 0));
        }
        if (getIntent().hasExtra("callername")) {
            newAssessment.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("isFromAvailableNow")) {
            newAssessment.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("npinumber")) {
            newAssessment.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        if (getIntent().hasExtra("isSlot")) {
            newAssessment.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        // The updated profile is sent on in place of the one received, but only when one was
        // received.
        if (getIntent().hasExtra("profileData")) {
            newAssessment.putExtra("profileData", userProfile);
        }
        if (getIntent().hasExtra("fromStartAssMe")) {
            setResult(RESULT_OK, newAssessment);
        } else {
            startActivity(newAssessment);
        }
        finish();
    }
}
