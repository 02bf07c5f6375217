/*
 * Loads a user profile through ServiceHandler, lets the user edit it in the profile form's fields
 * and pickers, and sends it back on Save. onCreate sets up the form, wires the click handlers and
 * starts loadProfile; the loaded UserProfileNew is kept in profile and never edited in place. Save
 * checks the names and email, uploads a newly chosen picture first when there is one, then builds
 * an edited copy from the fields and merges the screen's values into its extra-data JSON before
 * sending it. Results from the state, pharmacy and insurance screens and from PCP broadcasts are
 * stored in fields that the save reads.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.myprofile.ChangePasswordActivity;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.myprofile.MyProfileView;
import com.jalmeren.presentation.activity.PcpProfileActivity;
import com.jalmeren.presentation.viewmodel.NewProfileViewModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "My profile": the signed-in user's (or, with "isProvider", the provider's) profile, loaded from
 * the server into MyProfileView's fields, edited here and saved back with Save. Opened from the
 * drawer, the provider settings and, with "firstTime"/"registration", right after a short sign-up;
 * in that case a save completes the registration and opens the main screen.
 */
@AndroidEntryPoint
public class NewProfileActivity extends Hilt_NewProfileActivity {

    /**
     * Each request code is matched again in onActivityResult or onRequestPermissionsResult, so the
     * pair must stay in step.
     */
    private static final int REQUEST_STATE = 596;
    private static final int REQUEST_PHARMACY = 86;
    private static final int REQUEST_CAMERA_PERMISSION = 371;
    /**
     * Action of the local broadcast that carries an edited primary care provider back to this
     * screen.
     */
    static final String PCP_UPDATE = "com.jalmeren.jalmeren.oem.PCP_UPDATE";

    @Inject
    Engine engine;

    /** The language chosen in this visit (as text), or null to keep the profile's. */
    public String languageId;

    NewProfileViewModel viewModel;
    ServiceHandler profileService;
    /**
     * The profile as last loaded or saved; it is null until loadProfile succeeds, and save refuses
     * to run while it is null.
     */
    UserProfileNew profile;
    boolean isProvider, registration;
    /** A new picture chosen in this visit; uploaded on Save. */
    Uri newImageUri;
    /** The primary care provider as edited on the PCP screen (JSON text), or null. */
    String pcpJson;

    /**
     * Keeps only the newest PCP text; a broadcast without "resultKey" leaves the earlier value in
     * place.
     */
    private final BroadcastReceiver pcpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("resultKey")) {
                pcpJson = intent.getStringExtra("resultKey");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NewProfileViewModel.class);
        profileService = new ServiceHandler(this);
        // Both flags test only for the presence of the extras, so an extra set to false still
        // turns them on.
        isProvider = getIntent().hasExtra("isProvider");
        registration = getIntent().hasExtra("registration") || getIntent().hasExtra("firstTime");
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Registered for the activity's whole life and unregistered in onDestroy, so PCP edits
        // made on a screen started from here still arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(pcpReceiver, new IntentFilter(PCP_UPDATE));

        // During registration Cancel is hidden, and back shows the discard dialog instead of
        // leaving.
        txtCancel.setVisibility(registration ? View.GONE : View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(Engine.getInstance().getLocalizedString("kSave", "Save"));
        // A title already present in the layout is kept; only an empty one gets the localized
        // default.
        if (TextUtils.isEmpty(title.getText())) {
            title.setText(Engine.getInstance().getLocalizedString("kMyProfile", "My Profile"));
        }

        if (restorePreferencesBoolean("codesCompanyIsEnabled")) {
            tableRowEmployeeCode.setVisibility(View.VISIBLE);
            viewAboveEmployeeCode.setVisibility(View.VISIBLE);
        }
        if (isProvider) {
            rowProviderWorkFlow.setVisibility(View.VISIBLE);
            rowLicenseNumber.setVisibility(View.VISIBLE);
        }

        // An image URL in the intent is shown at once; loadProfile then loads the profile's own
        // URL only when this extra is empty.
        String imageUrl = getIntent().getStringExtra("profileImageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.profile_default).into(userImage);
        }
        // Handlers are wired before the load starts, so the form is usable while the request runs.
        onClicks();
        loadProfile();
    }

    private void onClicks() {
        txtNext.setOnClickListener(v -> save());
        txtCancel.setOnClickListener(v -> showCancelButtonDialog());
        imgBack.setOnClickListener(v -> onBackPressed());
        userImage.setOnClickListener(v -> choosePicture());
        ivEdit.setOnClickListener(v -> choosePicture());
        birthDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                // The stored date must be in yyyy-MM-dd; an empty or other text fails to parse,
                // and the picker starts from today.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthDate.getText().toString()));
            } catch (Exception e) {
                // no date yet: the wheels start today
            }
            birthDateEntry(true, calendar, Engine.getInstance().getLocalizedString("kBirthDate", "Birth Date"));
        });
        // These three fields are not focusable, so a tap opens a picker instead of the keyboard.
        height.setFocusable(false);
        weight.setFocusable(false);
        bloodType.setFocusable(false);
        height.setOnClickListener(v -> heightEntry(unitMetric.isChecked(), height.getText().toString()));
        weight.setOnClickListener(v -> weightEntry(unitMetric.isChecked(), weight.getText().toString()));
        bloodType.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kBloodType", "Blood Type"))
                .setItems(BLOOD_TYPES, (dialog, which) -> bloodType.setText(BLOOD_TYPES[which]))
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show());
        tableRowLanguage.setOnClickListener(v -> showLanguages());
        language.setOnClickListener(v -> showLanguages());
        changePasswordTable.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        state_txt.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryState.class).putExtra("isState", true), REQUEST_STATE));
        txtEthnicity.setOnClickListener(v -> chooseOption(Engine.getInstance().ethnicityList, txtEthnicity, "kChooseYourEthnicity"));
        txtRace.setOnClickListener(v -> chooseOption(Engine.getInstance().raceList, txtRace, "kChooseYourRace"));
        // With no position list loaded, the tap does nothing.
        edtPosition.setOnClickListener(v -> {
            final List<String> positions = Engine.getInstance().positionList;
            if (positions == null || positions.isEmpty()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setTitle(Engine.getInstance().getLocalizedString("kPosition", "Position"))
                    .setItems(positions.toArray(new String[0]), (dialog, which) -> edtPosition.setText(positions.get(which)))
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });
        // When PCP edits have arrived, the PCP screen gets a Gson copy of profile with those edits
        // merged into its extra data, so it shows them while profile itself stays unchanged. With
        // no profile loaded it gets an empty string.
        tableRowPcp.setOnClickListener(v -> {
            Intent intent = new Intent(this, PcpProfileActivity.class);
            UserProfileNew shown = profile;
            if (shown != null && !TextUtils.isEmpty(pcpJson)) {
                shown = new Gson().fromJson(new Gson().toJson(profile), UserProfileNew.class);
                shown.setExtraData(extraDataWithPcp(shown.getExtraData()));
            }
            intent.putExtra(Constants.PROFILE_DATA_FOR_PCP, shown != null ? new Gson().toJson(shown) : "");
            startActivity(intent);
        });
        tableRowPharmacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, PharmaciesListingActivity.class);
            intent.putExtra("isFromNewProfile", true);
            intent.putExtra("isDoseSpot", true);
            startActivityForResult(intent, REQUEST_PHARMACY);
        });
    }

    private void showLanguages() {
        NewLanguageDialogFragment.newInstance(new NewProfileLanguageListener(this)).show(getSupportFragmentManager(), "language");
    }

    /**
     * The dialog shows and writes back the option's display value; optionCode maps that text back
     * to its code when the profile is saved. A missing or empty list opens nothing.
     */
    private void chooseOption(final List<ProfileOptionModel> options, final TextView target, String titleKey) {
        if (options == null || options.isEmpty()) {
            return;
        }
        String[] values = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            values[i] = options.get(i).getValue();
        }
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().setLanguageValue(titleKey))
                .setItems(values, (dialog, which) -> target.setText(values[which]))
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    /**
     * Falls back from the stored "user_iD" preference to Engine's user_iD, then to the login id.
     */
    private String userId() {
        String id = restorePreferences("user_iD");
        if (TextUtils.isEmpty(id)) {
            id = Engine.getInstance().user_iD;
        }
        // Right after a short sign-up only the login id is stored.
        return !TextUtils.isEmpty(id) ? id : restorePreferences("loginUserId");
    }

    private void loadProfile() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        profileService.getProfileDetails(userId(), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // A null profile ends the load with the form left empty; profile stays null, so
                // Save will refuse.
                profile = (UserProfileNew) data;
                if (profile == null) {
                    return;
                }
                // Only the user's own profile is cached in Engine; a provider's profile is not.
                if (!isProvider) {
                    Engine.getInstance().saveProfileDetails(profile, NewProfileActivity.this);
                }
                unitSystem.setOnCheckedChangeListener(null);
                fetchUserProfileByRetrofit(profile, false);
                // Registered after the profile set the unit radios, so only the user's switch
                // converts the shown height and weight.
                unitSystem.setOnCheckedChangeListener((group, checkedId) -> handleUnitSystem(weight.getText().toString(), height.getText().toString()));
                // The profile's image is loaded only when the intent brought none, so an image
                // already on screen is not reloaded.
                if (TextUtils.isEmpty(getIntent().getStringExtra("profileImageUrl")) && !TextUtils.isEmpty(profile.getImageURL())) {
                    Picasso.get().load(profile.getImageURL()).placeholder(R.drawable.profile_default).into(userImage);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(NewProfileActivity.this, message);
            }
        });
    }

    /**
     * Row 0 is Camera and row 1 is Gallery; the camera opens directly only if the permission is
     * already granted.
     */
    private void choosePicture() {
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kProfilePicture", "Profile Picture"))
                .setItems(new String[]{Engine.getInstance().getLocalizedString("kCamera", "Camera"),
                        Engine.getInstance().getLocalizedString("kGallery", "Gallery")}, (dialog, which) -> {
                    if (which == 0) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                        }
                    } else {
                        openImagePicker();
                    }
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial does nothing, and the user can tap the
        // picture again.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /**
     * The chosen picture is previewed at once but only uploaded on Save.
     */
    @Override
    public void setImage(Uri uri) {
        newImageUri = uri;
        userImage.setImageURI(uri);
    }

    /**
     * Returns the activity itself as the Context, which the language dialog's builders and the
     * listener use.
     */
    @Override
    public Context requireContext() {
        return this;
    }

    /** A TextView of MyProfileView, used by the language listener. */
    public TextView getLanguage() {
        return language;
    }

    @Override
    public void showCancelButtonDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_cancel_alert);
            ((TextView) dialog.findViewById(R.id.tvalerthead)).setText(getResources().getString(R.string.oem_name));
            ((TextView) dialog.findViewById(R.id.tvalertcontent)).setText(Engine.getInstance().getLocalizedString("kDiscardProfileChanges", "Leave without saving your changes?"));
            TextView btnYes = dialog.findViewById(R.id.btnYes);
            TextView btnNo = dialog.findViewById(R.id.btnNo);
            btnYes.setText(Engine.getInstance().getLocalizedString("kLabelYes", "Yes"));
            btnNo.setText(Engine.getInstance().getLocalizedString("kLabelNo", "No"));
            btnYes.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
            btnNo.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- save ----

    private void save() {
        // Each check shows a toast and returns before any request is sent, in this order: loaded
        // profile, first name, last name, then email.
        if (profile == null) {
            Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong"));
            return;
        }
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kPleaseEnterFirstName", "Please enter your first name"));
            return;
        }
        // A last name is required only when the full-name mode is off, because in that mode it
        // comes from the first-name field.
        if (!Engine.getInstance().fullNameEnabled && TextUtils.isEmpty(lastName.getText().toString().trim())) {
            Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kPleaseEnterLastName", "Please enter your last name"));
            return;
        }
        // The email may be left empty; a non-empty one must pass Utility.checkEmail.
        if (!TextUtils.isEmpty(profileEmail.getText().toString().trim()) && !Utility.checkEmail(profileEmail.getText().toString().trim())) {
            Utility.showToastMessage(this, getString(R.string.incorrect_email_address_format));
            return;
        }
        // With a new picture, the upload runs first and its URL is passed to updateProfile;
        // without one, the existing image URL is kept.
        if (newImageUri != null) {
            uploadPicture();
        } else {
            updateProfile(null);
        }
    }

    /**
     * If the picture cannot be read, a toast is shown and no request or loader is started.
     */
    private void uploadPicture() {
        MultipartBody.Part part;
        try {
            part = picturePart(newImageUri);
        } catch (IOException e) {
            Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));
            return;
        }
        ProgressDialog loader = new ProgressDialog(this);
        loader.setMessage(Engine.getInstance().getLocalizedString("kTextUploading", "uploading..."));
        loader.setCancelable(false);
        loader.show();
        LoaderDismissCallback dismiss = new LoaderDismissCallback(this, loader);
        profileService.getUploadAPI(userId(), part, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismiss.invoke(true);
                UploadImageAPI upload = (UploadImageAPI) data;
                // Cleared once uploaded, so a later save does not upload the same picture again.
                newImageUri = null;
                updateProfile(upload != null ? upload.getUrl() : null);
            }

            @Override
            public void onFailure(String message) {
                dismiss.invoke(false);
                Engine.getInstance().iosLikeAlert(NewProfileActivity.this, message);
            }
        });
    }

    /**
     * Reads the whole picture into memory in 8 KB chunks, then wraps it as the "file" form part. A
     * null stream is turned into an IOException. When the resolver reports no type, image/jpeg is
     * used, and the file name always ends in .jpg with the current time in milliseconds.
     */
    private MultipartBody.Part picturePart(Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No picture at " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        }
        String type = getContentResolver().getType(uri);
        RequestBody body = RequestBody.create(bytes.toByteArray(), MediaType.parse(type != null ? type : "image/jpeg"));
        return MultipartBody.Part.createFormData("file", "profile_" + System.currentTimeMillis() + ".jpg", body);
    }

    private void updateProfile(String imageUrl) {
        // A Gson round trip gives a separate copy, so profile keeps the loaded values until the
        // server accepts the edits.
        final UserProfileNew edited = new Gson().fromJson(new Gson().toJson(profile), UserProfileNew.class);
        if (!TextUtils.isEmpty(imageUrl)) {
            edited.setImageURL(imageUrl);
        }
        String first = firstName.getText().toString().trim();
        // In full-name mode the first space splits the field: "Ana Maria Lopez" gives first name
        // "Ana" and last name "Maria Lopez". Without a space, the whole text becomes the first
        // name and the copied last name stays as loaded.
        if (Engine.getInstance().fullNameEnabled && first.contains(" ")) {
            edited.setFirstName(first.substring(0, first.indexOf(' ')));
            edited.setLastName(first.substring(first.indexOf(' ') + 1).trim());
        } else {
            edited.setFirstName(first);
            if (!Engine.getInstance().fullNameEnabled) {
                edited.setLastName(lastName.getText().toString().trim());
            }
        }
        edited.setMiddleName(middleName.getText().toString().trim());
        edited.setScreenName(screenName.getText().toString().trim());
        edited.setAddress(address.getText().toString().trim());
        edited.setCity(city.getText().toString().trim());
        edited.setCountry(country.getText().toString().trim());
        // When state_txt is visible, the state comes from that picker text; otherwise it comes
        // from the state field.
        edited.setState(state_txt.getVisibility() == View.VISIBLE ? state_txt.getText().toString().trim() : state.getText().toString().trim());
        edited.setZipCode(zipCode.getText().toString().trim());
        edited.setCellNumber(cellPhone.getText().toString().trim());
        edited.setProfileEmail(profileEmail.getText().toString().trim());
        edited.setBloodType(bloodType.getText().toString().trim());
        edited.setDob(birthDate.getText().toString().trim());
        // Each of these four fields is copied only when it has text, so an empty field keeps the
        // loaded value.
        if (!TextUtils.isEmpty(timeZone.getText())) {
            edited.setTimeZone(timeZone.getText().toString());
        }
        if (!TextUtils.isEmpty(spnNationality.getText())) {
            edited.setNationality(spnNationality.getText().toString());
        }
        if (!TextUtils.isEmpty(edtPosition.getText())) {
            edited.setPosition(edtPosition.getText().toString());
        }
        if (!TextUtils.isEmpty(edtPassport.getText())) {
            edited.setPassport(edtPassport.getText().toString().trim());
        }
        // A shown value with no matching option yields null, and the loaded code is kept.
        String ethnicity = optionCode(Engine.getInstance().ethnicityList, txtEthnicity.getText().toString());
        if (ethnicity != null) {
            edited.setEthnicity(ethnicity);
        }
        String race = optionCode(Engine.getInstance().raceList, txtRace.getText().toString());
        if (race != null) {
            edited.setRace(race);
        }
        // Gender is stored as "0", "1" or "2"; with no radio checked, the loaded value stays.
        if (genderMale.isChecked()) {
            edited.setGender("0");
        } else if (genderFemale.isChecked()) {
            edited.setGender("1");
        } else if (genderOther.isChecked()) {
            edited.setGender("2");
        }
        // Pregnancy is written only when its row is shown and one answer is picked, as 1 for yes
        // and 0 for no.
        if (tableRowPregnant.getVisibility() == View.VISIBLE && (pregnantYes.isChecked() || pregnantNo.isChecked())) {
            edited.setPregnant(pregnantYes.isChecked() ? 1 : 0);
        }
        String heightValue = heightNumber();
        if (heightValue != null) {
            edited.setHeight(heightValue);
        }
        // Unit suffixes are stripped, so "154 lbs" is sent as "154"; any text that is not a plain
        // decimal leaves the loaded weight unchanged.
        String weightValue = weight.getText().toString().replace("lbs", "").replace("kg", "").trim();
        if (weightValue.matches("\\d+(\\.\\d+)?")) {
            edited.setWeight(weightValue);
        }
        // Set only when a language was picked in this visit; text that is not an integer is logged
        // and ignored.
        if (!TextUtils.isEmpty(languageId)) {
            try {
                edited.setLanguageId(Integer.valueOf(languageId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // If the JSON cannot be built, the copy keeps its loaded extra data, and the save still
        // goes ahead.
        try {
            edited.setExtraData(editedExtraData(edited.getExtraData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showLoading(Engine.getInstance().getLocalizedString("kMsgSaving", "Saving..."));
        profileService.updateUserProfile(edited, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // profile is replaced only after the server accepts the update, so a failed save
                // leaves the loaded values as the base for the next try.
                profile = edited;
                Engine.getInstance().saveProfileAfterUpdate(edited, NewProfileActivity.this);
                // After a sign-up, the flags are stored and the main screen opens in a new task
                // that clears this one, so back cannot return to the form.
                if (registration) {
                    storePreferences("Registered", "true");
                    storePreferences("logged", true);
                    Intent intent = new Intent(NewProfileActivity.this, OemMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isFirstTimeIn", true);
                    startActivity(intent);
                    finish();
                } else {
                    showProfileMessage(Engine.getInstance().getLocalizedString("kProfileUpdated", "Your profile has been updated."),
                            ProfileChangesDialogCallback.INSTANCE);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(NewProfileActivity.this, message);
            }
        });
    }

    /** The height field as the profile stores it: inches in US units, centimetres otherwise. */
    private String heightNumber() {
        String text = height.getText().toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.contains("'")) {
            String inches = feetToInches(text);
            return inches.isEmpty() ? null : inches;
        }
        String cm = text.replace("cm", "").trim();
        return cm.matches("\\d+(\\.\\d+)?") ? cm : null;
    }

    /**
     * Matching ignores case and scans the whole list, so when two options share a value, the last
     * one's code wins. A null list, empty text or no match gives null.
     */
    private static String optionCode(List<ProfileOptionModel> options, String shown) {
        if (options == null || TextUtils.isEmpty(shown)) {
            return null;
        }
        String code = null;
        for (ProfileOptionModel option : options) {
            if (option.getValue() != null && option.getValue().equalsIgnoreCase(shown)) {
                code = option.getCode();
            }
        }
        return code;
    }

    /**
     * If parsing fails, the input is returned unchanged; a null PCP result leaves any existing
     * "pcp" entry as it was.
     */
    private String extraDataWithPcp(String extraData) {
        try {
            JSONObject extra = TextUtils.isEmpty(extraData) ? new JSONObject() : new JSONObject(extraData);
            JSONObject pcp = viewModel.constructPcpJSONToUpdateInProfile(pcpJson);
            if (pcp != null) {
                extra.put("pcp", pcp);
            }
            return extra.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return extraData;
        }
    }

    /**
     * The profile's extra data with this screen's values written in; keys the screen does not
     * show are kept as they were.
     */
    private String editedExtraData(String extraData) throws JSONException {
        JSONObject extra;
        try {
            extra = TextUtils.isEmpty(extraData) ? new JSONObject() : new JSONObject(extraData);
        } catch (JSONException e) {
            extra = new JSONObject();
        }
        extra.put("dateofbirth", birthDate.getText().toString().trim());
        // ms is 0 for US units and 1 for metric.
        extra.put("ms", unitUs.isChecked() ? 0 : 1);
        String companyCode = edtCompanyCode.getText().toString().trim();
        // The company code "None", in any case, is stored as an empty string.
        extra.put("compCode", "None".equalsIgnoreCase(companyCode) ? "" : companyCode);
        if (!TextUtils.isEmpty(edtEmployeeCode.getText())) {
            extra.put("employeeCode", edtEmployeeCode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(edtPassport.getText())) {
            extra.put("passport", edtPassport.getText().toString().trim());
        }
        extra.put("marketingConsent", chbMarketingConsent.isChecked());
        if (strInsurance != null) {
            extra.put("insurance", strInsurance);
        }
        if (!TextUtils.isEmpty(pharmacyDetail)) {
            extra.put("lastPharmacy", viewModel.constructLastPharmacyToUpdateInProfile(pharmacyDetail));
        }
        JSONObject pcp = viewModel.constructPcpJSONToUpdateInProfile(pcpJson);
        if (pcp != null) {
            extra.put("pcp", pcp);
        }
        if (selectedEnrollment != null) {
            JSONObject carePlan = new JSONObject();
            carePlan.put("code", selectedEnrollment.getCode());
            carePlan.put("name", selectedEnrollment.getName());
            extra.put("AHACareplan", carePlan);
        }
        if (!TextUtils.isEmpty(edtEmergencyName.getText()) || !TextUtils.isEmpty(edtEmergencyNumber.getText())) {
            JSONObject emergency = new JSONObject();
            emergency.put("name", edtEmergencyName.getText().toString().trim());
            emergency.put("phone", edtEmergencyNumber.getText().toString().trim());
            extra.put("emergencyContact", emergency);
        }
        if (isProvider) {
            extra.put("providerWorkFlow", edtProviderWorkFlow.getText().toString().trim());
            extra.put("licenseNumber", edtLicenseNumber.getText().toString().trim());
        }
        // extendedProfileInfo holds a JSON object serialised as a string inside the JSON. It is
        // parsed, updated and written back as text, and an unparsable value is replaced. The fax
        // key is "fax" for providers and "userFax" for users.
        if (!TextUtils.isEmpty(edtFax.getText()) || !TextUtils.isEmpty(edtNPI.getText())) {
            JSONObject extended;
            try {
                extended = extra.has("extendedProfileInfo") ? new JSONObject(extra.getString("extendedProfileInfo")) : new JSONObject();
            } catch (JSONException e) {
                extended = new JSONObject();
            }
            extended.put(isProvider ? "fax" : "userFax", edtFax.getText().toString().trim());
            if (!TextUtils.isEmpty(edtNPI.getText())) {
                extended.put("npi", edtNPI.getText().toString().trim());
            }
            extra.put("extendedProfileInfo", extended.toString());
        }
        return extra.toString();
    }

    /**
     * The dialog cannot be cancelled; only OK closes it, and OK always passes true to onClose.
     */
    private void showProfileMessage(String message, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onClose) {
        try {
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_normal);
            ((TextView) dialog.findViewById(R.id.tvalerthead)).setText(getResources().getString(R.string.oem_name));
            ((TextView) dialog.findViewById(R.id.tvalertcontent)).setText(message);
            dialog.findViewById(R.id.btnok).setOnClickListener(v -> {
                dialog.dismiss();
                onClose.invoke(true);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, whatever its request code.
        if (data == null) {
            return;
        }
        // Both state views get the picked state, so either view save reads holds it.
        if (requestCode == REQUEST_STATE && data.hasExtra("state") && !TextUtils.isEmpty(data.getStringExtra("state"))) {
            state_txt.setText(data.getStringExtra("state"));
            state.setText(data.getStringExtra("state"));
        }
        // The raw pharmacy JSON is kept for the save; the label shows storeName, falling back to
        // name and then to empty text. Text that does not parse still stays in pharmacyDetail.
        if (requestCode == REQUEST_PHARMACY && !TextUtils.isEmpty(data.getStringExtra("pharmacyDetails"))) {
            pharmacyDetail = data.getStringExtra("pharmacyDetails");
            try {
                JSONObject pharmacy = new JSONObject(pharmacyDetail);
                txtPharmacyTitle.setText(Engine.getInstance().setLanguageValue("kPharmacy"));
                txtPharmacy.setText(pharmacy.optString("storeName", pharmacy.optString("name", "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The returned insurance text is stored as is and written under "insurance" on the next
        // save.
        if (requestCode == 413 && data.hasExtra("insuranceData")) {
            strInsurance = data.getStringExtra("insuranceData");
        }
    }

    @Override
    public void onBackPressed() {
        // During registration, back asks before leaving, like Cancel; otherwise it behaves
        // normally.
        if (registration) {
            showCancelButtonDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pcpReceiver);
        super.onDestroy();
    }
}
