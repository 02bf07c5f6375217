/*
 * Adds a dependant to the signed-in user's account, or edits one passed in through the
 * "dependantData" extra, collecting name, birth date, gender, state, picture and optional
 * insurance. onCreate binds the views, loads a profile to use as a template and prefetches the
 * provider and care manager lists that are posted after a new dependant is linked. Submitting runs
 * validate. For a new dependant that leads to createuser, an optional picture upload,
 * updateProfile, newAddPatientToClinic and addDependUser, each started from the previous step's
 * callback; an edit skips account creation and closes after updateProfile. The steps share state
 * through fields: userid, username, imageFilePath, requestUserProfile, strInsurance and the two
 * prefetched JSON lists.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.ExifInterface;

import com.jalmeren.data.model.request.AddCareManagerReq;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.dataCreator.ProfileDataCreator;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.presentation.ImageUtils;
import com.jalmeren.presentation.activity.base.BaseNewViewAppCompact;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class NewDependant extends BaseNewViewAppCompact {
    EditText firstName, lastName, edtMiddleName;
    RadioGroup gender, relationship_rg;
    RadioButton gender_male, gender_female, gender_other,
            relationship_child, relationship_spouse;
    TextView birthDate;
    ImageView userImage;
    Context context;
    ServiceHandler serviceHandler;
    /**
     * Holds either a local file path from the picker or camera, or a remote image URL copied from
     * dependantData. Empty means no picture, which validate rejects. The submit steps upload it
     * only when it names an existing file; otherwise the text itself is sent as the image URL.
     */
    private String imageFilePath = "";
    /**
     * Content URI of the MediaStore row created by openCamera. The camera writes the photo there
     * and the launcher callback reads it back, so it has to be set before launcher is started.
     */
    private Uri imageUri;
    /**
     * Dependant being edited, read from the intent in viewfinder. Null means a new dependant is
     * being added, which changes the header labels, the branch validate takes and what
     * updateProfile's callbacks do afterwards.
     */
    DependentenList.Lists dependantData;
    /**
     * Profile returned by getProfileDetails. updateProfile overwrites its fields and sends it, so
     * when adding it is the signed-in user's profile reused as a template. It stays null when the
     * fetch failed or has not returned yet.
     */
    private UserProfileNew requestUserProfile;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Server user id of the dependant: the token from dependantData when editing, otherwise the id
     * from the createuserid response. It is empty until one of those sets it.
     */
    private String userid = "";
    /**
     * Login name built in createuser. It is passed to the clinic link and addDependUser, and the
     * follow-up care manager and provider posts also use it.
     */
    private String username = "";
    TextView txtState, firstNameLabel, lastNameLabel,
            birthDateLabel, genderLabel, stateLabel;
    TableRow tableDepLastName, tableDepMiddleName;
    View viewDepLastName, viewDepMiddleName, viewInsurance;
    TextView middleNameLabel, insuranceLabel, txtInsurance;
    RelativeLayout relayInsurance;
    /**
     * JSON string returned by the insurance screen under "insuranceData". updateProfile writes it
     * into the extra data as "insurance" only when it is non-empty.
     */
    String strInsurance = "";
    /**
     * Raw JSON responses from the two prefetches in onCreate. updateCareManager and updateProvider
     * read their "list" arrays; both fields stay null if the request failed or has not returned.
     */
    private JSONObject getCareManagerList;
    private JSONObject getPatientProvider;
    /**
     * Gallery picker. It resolves the chosen content URI to a file path, then decodes the image
     * and rotates it by its EXIF orientation for the preview only; the unrotated file at
     * imageFilePath is what later gets uploaded.
     */
    ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            result -> {
                if (result != null) {
                    imageFilePath = FileUtils.getPath(NewDependant.this, result);
                    ExifInterface exif = null;
                    try {
                        // imageFilePath is already set at this point, so if reading EXIF throws,
                        // the picture still counts as chosen even though the preview stays
                        // unchanged.
                        exif = new ExifInterface(imageFilePath);
                        // A missing orientation tag reads as 0, the default passed here.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        Bitmap rotatedBitmap = ImageUtils.rotateBitmap(FileUtils.uriToBitmap(NewDependant.this, result), orientation);
                        userImage.setImageBitmap(rotatedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled pick returns null and leaves imageFilePath as it was.
                    Toast.makeText(NewDependant.this, "Failed picking image", Toast.LENGTH_SHORT).show();
                }
            });
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // On RESULT_OK the photo already sits at imageUri, so the path and the rotated
                // preview come from that URI, the same way as for the gallery.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    imageFilePath = FileUtils.getPath(NewDependant.this, imageUri);
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(imageFilePath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        Bitmap rotatedBitmap = ImageUtils.rotateBitmap(FileUtils.uriToBitmap(NewDependant.this, imageUri), orientation);
                        userImage.setImageBitmap(rotatedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled or failed capture leaves the earlier picture and path in place.
                    Toast.makeText(NewDependant.this, "Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Callback from the base class's date picker opened through birthDateEntry. It writes the
     * chosen day as yyyy-MM-dd with English digits, the same pattern that validate and
     * updateProfile parse.
     */
    @Override
    protected void handleDateEntry(Calendar c) {
        birthDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Timestamp(c.getTimeInMillis())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dependant);
        // viewfinder has to run first: it fills userid and dependantData from the intent, and both
        // customHeader and the profile load below depend on them.
        viewfinder();
        customHeader();
        // When editing, userid holds the dependant's token, so the dependant's own profile is
        // loaded. When adding it is still empty, so the signed-in user's profile is loaded and
        // later serves as the template in updateProfile.
        if (!userid.equals(""))
            getProfileDetails(userid);
        else {
            getProfileDetails(restorePreferences("user_iD"));
        }
        // Both lists are fetched now so that they are usually ready when addDependUser's callback
        // posts them.
        getDependentProviderList();
        getCarePatientManager();
    }

    void viewfinder() {
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        birthDate = findViewById(R.id.birthDate);
        gender = findViewById(R.id.gender);
        relationship_rg = findViewById(R.id.relationship_rg);
        userImage = findViewById(R.id.userImage);
        gender_male = findViewById(R.id.gender_male);
        gender_female = findViewById(R.id.gender_female);
        gender_other = findViewById(R.id.gender_other);
        txtState = findViewById(R.id.txtState);
        relationship_child = findViewById(R.id.relationship_child);
        relationship_spouse = findViewById(R.id.relationship_spouse);
        firstNameLabel = findViewById(R.id.firstNameLabel);
        lastNameLabel = findViewById(R.id.lastNameLabel);
        birthDateLabel = findViewById(R.id.birthDateLabel);
        genderLabel = findViewById(R.id.genderLabel);
        stateLabel = findViewById(R.id.stateLabel);
        tableDepLastName = findViewById(R.id.tableDepLastName);
        viewDepLastName = findViewById(R.id.viewDepLastName);
        viewDepMiddleName = findViewById(R.id.viewDepMiddleName);
        tableDepMiddleName = findViewById(R.id.tableDepMiddleName);
        edtMiddleName = findViewById(R.id.edtMiddleName);
        middleNameLabel = findViewById(R.id.lastMiddleLabel);
        relayInsurance = findViewById(R.id.relayInsurance);
        insuranceLabel = findViewById(R.id.insuranceLabel);
        txtInsurance = findViewById(R.id.txtInsurance);
        viewInsurance = findViewById(R.id.viewInsurance);
        // Every request in this class goes through serviceHandler, so it has to exist before
        // onCreate starts the loads.
        context = this;
        serviceHandler = new ServiceHandler(context);
        // The middle name row is shown only when the option is enabled; otherwise it keeps the
        // visibility the layout gives it.
        if (Engine.getInstance().enableMiddleName) {
            tableDepMiddleName.setVisibility(View.VISIBLE);
            viewDepMiddleName.setVisibility(View.VISIBLE);
        }
        // Insurance is offered only when isInsurance is the text "true" in any case. The entry
        // starts as a red "No Insurance" prompt until the insurance screen returns data.
        if (!TextUtils.isEmpty(Engine.getInstance().isInsurance) && Engine.getInstance().isInsurance.equalsIgnoreCase("true")) {
            relayInsurance.setVisibility(View.VISIBLE);
            viewInsurance.setVisibility(View.VISIBLE);
            txtInsurance.setTextColor((Color.RED));
            txtInsurance.setText("No Insurance");
        }

        Engine.getInstance().setLanguageForTextView(firstNameLabel, "kFirstName");
        Engine.getInstance().setLanguageForTextView(middleNameLabel, "kMiddleName");
        Engine.getInstance().setLanguageForTextView(lastNameLabel, "kLastName");
        Engine.getInstance().setLanguageForTextView(birthDateLabel, "kMsgDob");
        Engine.getInstance().setLanguageForTextView(genderLabel, "kGender");
        Engine.getInstance().setLanguageForTextView(stateLabel, "kState");

        // The birth date view starts with a localized prompt rather than a date, so the first tap
        // fails to parse it and the picker opens on today.
        Engine.getInstance().setLanguageForTextView(birthDate, "kChoosedate");
        Engine.getInstance().setLanguageForRadioButton(gender_male, "kMale");
        Engine.getInstance().setLanguageForRadioButton(gender_female, "kFemale");
        Engine.getInstance().setLanguageForRadioButton(gender_other, "kOther");

        // In full name mode the last name row is hidden and the first name field is labelled as
        // the full name; validate then skips the last name check.
        if (Engine.getInstance().fullNameEnabled) {
            tableDepLastName.setVisibility(View.GONE);
            viewDepLastName.setVisibility(View.GONE);
            firstNameLabel.setText(Engine.getInstance().setLanguageValue("kFullName"));
        }

        // Prefills the form from the dependant being edited. Each field is copied only when its
        // value is non-null.
        if (getIntent().hasExtra("dependantData")) {
            dependantData = (DependentenList.Lists) getIntent().getSerializableExtra("dependantData");
            if (dependantData != null) {
                if (dependantData.getToken() != null)
                    userid = dependantData.getToken();
                if (dependantData.getImageUrl() != null && !dependantData.getImageUrl().isEmpty()) {
                    // The stored URL becomes imageFilePath, so validate accepts it without a new
                    // picture. Since no local file exists at that path, the URL is sent to
                    // updateProfile as it is.
                    imageFilePath = dependantData.getImageUrl();
                    Picasso.get().load(imageFilePath).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(userImage);
                }
                if (dependantData.getFirstName() != null)
                    firstName.setText(dependantData.getFirstName());
                if (dependantData.getLastName() != null)
                    lastName.setText(dependantData.getLastName());
                if (dependantData.getDob() != null)
                    birthDate.setText(dependantData.getDob());
                // Gender codes: "1" is female, "2" is other and any other value is male.
                // updateProfile writes back the same codes, with "0" for male.
                if (dependantData.getGender() != null) {
                    if (dependantData.getGender().equals("1"))
                        gender_female.setChecked(true);
                    else if (dependantData.getGender().equals("2"))
                        gender_other.setChecked(true);
                    else
                        gender_male.setChecked(true);
                }
            }
        }
        // Opens the state list with the current value preselected. The chosen state comes back in
        // onActivityResult under request 298.
        txtState.setOnClickListener(v -> startActivityForResult(new Intent(NewDependant.this, CountryState.class)
                .putExtra("isState", true).putExtra("selected", txtState.getText().toString()), 298)
        );
        // Both groups only restyle their buttons on change; the checked state itself is read later
        // in updateProfile.
        gender.setOnCheckedChangeListener((group, checkedId) -> handleGender());
        relationship_rg.setOnCheckedChangeListener((group, checkedId) -> handleRelationship());
        // Opens the picker at the date already shown. This parse uses the default locale while
        // handleDateEntry writes with English. Any failure, such as the initial prompt text, falls
        // back to today.
        birthDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .parse(birthDate.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
                c.setTime(new Date());
            }
            birthDateEntry(true, c,
                    Engine.getInstance().setLanguageValue("kMsgDob"));
        });
        userImage.setOnClickListener(v -> showPickDialog());
        relayInsurance.setOnClickListener(v -> {
            String address = Engine.getInstance().user_address.replaceAll("'", " ");
            InsuranceDetailsModel insuranceDetailsModel = new InsuranceDetailsModel();
            insuranceDetailsModel.setPolicyHolder(firstName.getText().toString() + " " + lastName.getText().toString());
            insuranceDetailsModel.setInsuranceUserDob(birthDate.getText().toString());
            // With address A, city C, state S and zip Z the text is "A,\nC S, \nZ". An address of
            // "n/a" in any case drops the first part, and apostrophes in the address become
            // spaces.
            insuranceDetailsModel.setClaimSubmissionAddress(((address.equalsIgnoreCase("n/a") ? "" : address + ",\n") +
                    Engine.getInstance().user_city + " " + Engine.getInstance().user_state + ", \n" +
                    Engine.getInstance().user_zipcode));
            Intent insuranceDetailForm = new Intent(context, InsuranceActivity.class);
            insuranceDetailForm.putExtra("insuranceOwnData", new Gson().toJson(insuranceDetailsModel));
            insuranceDetailForm.putExtra("fromProfile", true);
            try {
                // Existing insurance from the global extraData JSON is passed along when present.
                // A parse failure is only logged, and the screen still opens without it.
                JSONObject extraData = new JSONObject(Engine.getInstance().extraData);
                if (extraData.has("insurance")) {
                    insuranceDetailForm.putExtra("insuranceUser", extraData.getString("insurance"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            insuranceDetailForm.putExtra("edit", true);
            insuranceDetailForm.putExtra("home", true);
            // The result comes back under request 413 in onActivityResult.
            startActivityForResult(insuranceDetailForm, 413);
        });
    }

    /**
     * Fetches the care manager list for the signed-in user and keeps the parsed body in
     * getCareManagerList. string() consumes the OkHttp body, so it is read once here. A body that
     * cannot be read or is not JSON throws a RuntimeException out of the callback. A failure is
     * only logged.
     */
    void getCarePatientManager() {
        serviceHandler.getCareManagerList(restorePreferences("user_iD"), restorePreferences("loginUserName"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    getCareManagerList = new JSONObject(((ResponseBody) response).string());
                } catch (JSONException | IOException e) {
                    throw new RuntimeException(e);
                }
                Log.e("careManager", response.toString());
            }

            @Override
            public void onFailure(String message) {
                Log.e("errorCareManager", message.toString());
            }
        });
    }

    /**
     * Fetches the providers for the signed-in user into getPatientProvider, read later by
     * updateProvider. Reading and parsing follow the same rules as getCarePatientManager.
     */
    void getDependentProviderList() {
        serviceHandler.getDependentProviderList(restorePreferences("user_iD"), restorePreferences("loginUserName"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    getPatientProvider = new JSONObject(((ResponseBody) response).string());
                } catch (JSONException | IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed provider fetch starts a second care manager fetch; getPatientProvider
                // then stays null.
                getCarePatientManager();
                Log.e("ErrroMessage", message);
            }
        });
    }

    /**
     * Shows the loading overlay, fetches the profile for user_id and keeps it in
     * requestUserProfile; only its state is shown on screen. On failure the message is toasted and
     * requestUserProfile stays null, which makes updateProfile build a fresh profile.
     */
    void getProfileDetails(String user_id) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getProfileDetails(user_id, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                requestUserProfile = (UserProfileNew) response;
                if (requestUserProfile != null && requestUserProfile.getState() != null) {
                    txtState.setText(requestUserProfile.getState());
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(NewDependant.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Restyles the three gender buttons so only the checked one uses its "on" drawable and white
     * text. The final branch also covers the case where none is checked, which styles male as
     * selected.
     */
    protected void handleGender() {
        if (gender_female.isChecked()) {
            gender_male.setBackgroundResource(R.drawable.male_off);
            gender_male.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_female.setTextColor(Color.WHITE);
            gender_female.setBackgroundResource(R.drawable.female_on);
            gender_other.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_other.setBackgroundResource(R.drawable.other_off);
        } else if (gender_other.isChecked()) {
            gender_male.setBackgroundResource(R.drawable.male_off);
            gender_male.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_female.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_female.setBackgroundResource(R.drawable.female_off);
            gender_other.setTextColor(Color.WHITE);
            gender_other.setBackgroundResource(R.drawable.other_on);
        } else {
            gender_male.setBackgroundResource(R.drawable.male_on);
            gender_male.setTextColor(Color.WHITE);
            gender_female.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_female.setBackgroundResource(R.drawable.female_off);
            gender_other.setTextColor(getResources().getColor(R.color.blue_selector));
            gender_other.setBackgroundResource(R.drawable.other_off);
        }
    }

    /**
     * Same scheme for the relationship buttons: child uses the male drawables and spouse the other
     * drawables. With neither checked, spouse is styled as selected.
     */
    protected void handleRelationship() {
        if (relationship_child.isChecked()) {
            relationship_spouse.setTextColor(getResources().getColor(R.color.blue_selector));
            relationship_spouse.setBackgroundResource(R.drawable.other_off);
            relationship_child.setTextColor(Color.WHITE);
            relationship_child.setBackgroundResource(R.drawable.male_on);
        } else {
            relationship_spouse.setBackgroundResource(R.drawable.other_on);
            relationship_spouse.setTextColor(Color.WHITE);
            relationship_child.setTextColor(getResources().getColor(R.color.blue_selector));
            relationship_child.setBackgroundResource(R.drawable.male_off);
        }
    }

    /**
     * Sets up the header. It shows Add and the new-dependant title when dependantData is null and
     * Update otherwise, which is why it runs after viewfinder. Next runs validate and Cancel
     * closes the screen without saving.
     */
    void customHeader() {
        getTxtNext().setVisibility(View.VISIBLE);
        getTxtCancel().setVisibility(View.VISIBLE);
        if (dependantData == null) {
            getTxtNext().setText(Engine.getInstance().setLanguageValue("kadd"));
            getTitle_2().setText(Engine.getInstance().setLanguageValue("kTitleNewDependent"));
        } else {
            getTxtNext().setText(Engine.getInstance().setLanguageValue("kTextUpdate"));
            getTitle_2().setText(Engine.getInstance().setLanguageValue("KUpdateDependent"));
        }
        getTxtCancel().setText(Engine.getInstance().setLanguageValue("kCancel"));
        getTxtCancel().setOnClickListener(v -> finish());
        getTxtNext().setOnClickListener(v -> validate());
    }

    /**
     * Counts the whole years between the birth instant and now, minus one when this year's
     * birthday has not come yet. Example: with a birth year ten years back, born in month 6 on day
     * 20 and today month 6 day 10, the month is the same and the day earlier, so age is 10 - 1 =
     * 9.
     */
    private int getAge(long dateOfBirth) {
        int age;
        Date date = new Date(dateOfBirth);
        Calendar calBirth = Calendar.getInstance();
        calBirth.setTime(date);
        Calendar calToday = Calendar.getInstance();
        age = calToday.get(Calendar.YEAR) - calBirth.get(Calendar.YEAR);
        if (calToday.get(Calendar.MONTH) < calBirth.get(Calendar.MONTH))
            age--;
        else if ((calToday.get(Calendar.MONTH) == calBirth.get(Calendar.MONTH)) &&
                (calToday.get(Calendar.DAY_OF_MONTH) < calBirth.get(Calendar.DAY_OF_MONTH)))
            age--;
        return age;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one message. Only
     * when all pass does it choose between updating an existing dependant and creating a new
     * account.
     */
    void validate() {
        // The bounds come from stored preferences. An empty value leaves a bound at 0, and a
        // non-numeric one makes parseInt throw.
        int minAge = 0;
        if (!restorePreferences("Clinic_patientminAge").equals(""))
            minAge = Integer.parseInt(restorePreferences("Clinic_patientminAge"));
        int maxAge = 0;
        if (!restorePreferences("Clinic_patientMaxAge").equals(""))
            maxAge = Integer.parseInt(restorePreferences("Clinic_patientMaxAge"));
        int registerMinAge = 0;
        if (!restorePreferences("Clinic_RegisterMinAge").equals(""))
            registerMinAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));
        int age = 0;
        // A birth date that does not parse leaves age at 0 for the checks below.
        try {
            Date chosenDate = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthDate.getText().toString()));
            age = getAge(chosenDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (firstName.getText().toString().isEmpty()) {
            if (Engine.getInstance().fullNameEnabled) {
                Toast.makeText(context, "Please provide your name", Toast.LENGTH_SHORT).show();
            } else {
                Utility.showToastMessage(this,
                        Engine.getInstance().getLocalizedString("KValiationFirstName",
                                getResources().getString(R.string.leave_first_name_field_blank)));
            }
        } else if (Engine.getInstance().usaOnly &&
                Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE)
                        .matcher(firstName.getText().toString()).find()) {
            // Reached when usaOnly is set and the first name has a character other than an ASCII
            // letter, digit or space. "Ann Lee" passes, while "Ann-Marie" or a name with an
            // accented letter fails.
            Utility.showToastMessage(context, Engine.getInstance().setLanguageValue("kSpecifyValidFirstName"));
        } else if (lastName.getText().toString().isEmpty() && !Engine.getInstance().fullNameEnabled) {
            // The last name is required only outside full name mode, where its row is hidden.
            Utility.showToastMessage(this,
                    Engine.getInstance().getLocalizedString("KValidationLastName",
                            getResources().getString(R.string.leave_last_name_field_blank)));
        } else if (Engine.getInstance().usaOnly &&
                Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(lastName.getText().toString()).find()) {
            Utility.showToastMessage(context, Engine.getInstance().setLanguageValue("kSpecifyValidLastName"));
        } else if (!TextUtils.isEmpty(edtMiddleName.getText().toString()) && Engine.getInstance().enableMiddleName &&
                Engine.getInstance().usaOnly &&
                Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtMiddleName.getText().toString()).find()) {
            Utility.showToastMessage(context, Engine.getInstance().setLanguageValue("kSpecifyValidMiddleName"));
        } else if (birthDate.getText().toString().isEmpty()) {
            Utility.showToastMessage(this,
                    Engine.getInstance().getLocalizedString("KValidationBirthDate",
                            getResources().getString(R.string.leave_birthday_field_blank)));
        } else if (imageFilePath.equals("")) {
            // A picture is mandatory. With none chosen the user only sees this alert and nothing
            // is sent.
            showImageAlertDialog();
        } else {
            // When editing, a token means the dependant already has an account, so only the
            // picture and profile are sent. A dependant without a token gets a new account through
            // createuser.
            if (dependantData != null) {
                if (dependantData.getToken() != null) {
                    userid = dependantData.getToken();
                    if (imageFilePath != null && !imageFilePath.equals("")) {
                        // A local file still needs uploading; otherwise the path is already a remote URL
                        File file = new File(imageFilePath);
                        if (file.exists())
                            uploadpictureAPI(prepareFilePart("file", file));
                        else
                            updateProfile(imageFilePath);
                    } else
                        if (dependantData != null && dependantData.getImageUrl() != null)
                            updateProfile(dependantData.getImageUrl());
                } else
                    createuser();
            } else if (getResources().getString(R.string.oem_name).equals("Sample Health Partners")) {
                // For this build's oem_name the consent and age checks are skipped and the account
                // is created directly.
                createuser();
            } else if (restorePreferencesBoolean("requireDependentConsent")) {
                // With dependent consent required, the age has to lie between minAge and
                // registerMinAge, both inclusive. Example: with minAge 2 and registerMinAge 17,
                // ages 1 and 18 get an alert while ages 2 through 17 go on to createuser.
                if (age < minAge) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kUnderAgeNotAllowed") +
                            " " + minAge + " " + Engine.getInstance().setLanguageValue("kAlertDependentAgePartTwo"));
                } else if (age > registerMinAge) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kAlertDependentAgePartOne") +
                            " " + registerMinAge + " " + Engine.getInstance().setLanguageValue("kAlertDependentAgePartTwo"));
                } else {
                    createuser();
                }
            } else {
                createuser();
            }
        }

    }

    /**
     * Shows the alert used when no picture is chosen; its only button dismisses it. The centered
     * gravity is applied after show(), and only when the dialog has a window.
     */
    private void showImageAlertDialog() {
        View bottomSheet = LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(bottomSheet).create();
        TextView positiveButton = bottomSheet.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(v1 -> alertDialog.dismiss());
        alertDialog.show();
        if (alertDialog.getWindow() != null) {
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            alertDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Shows a non-cancelable bottom dialog that names the minimum age. Cancel is hidden, so OK is
     * the only way to close it.
     */
    protected void ageAlert(int minAge) {
        try {
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ask_add_as_dependent);
            dialog.getWindow();
            TextView txtContent = dialog.findViewById(R.id.txtContent);
            TextView txtYes = dialog.findViewById(R.id.txtYes);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            txtContent.setText(Engine.getInstance().setLanguageValue("kUnderAgeNotAllowed") + " " + minAge + " " + Engine.getInstance().setLanguageValue("kAlertDependentAgePartTwo"));
            txtYes.setText(Engine.getInstance().setLanguageValue("kOk"));
            Engine.getInstance().setLanguageForTextView(txtYes, "kOk");
            Engine.getInstance().setLanguageForTextView(txtCancel, "kCancel");
            txtCancel.setVisibility(View.GONE);
            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the file as a form-data part under partName and keeps the file's own name as the
     * upload file name.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. Both first check the storage permissions
     * from permissionCheckStorage; without them they ask through checkPermission with request 10
     * and open nothing.
     */
    private void showPickDialog() {
        String[] items = {Engine.getInstance().setLanguageValue("kTextPhotoGallery"), Engine.getInstance().setLanguageValue("kTextCamera")};
        new android.app.AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (EasyPermissions.hasPermissions(NewDependant.this, permissionCheckStorage())) {
                            openImagePicker();
                            // Removing pending runs of userPasscodeRunnable keeps it from firing
                            // while the picker is in front.
                            userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                        } else
                            checkPermission(10, "store");
                        break;
                    case 1:
                        if (EasyPermissions.hasPermissions(NewDependant.this, permissionCheckStorage())) {
                            openCamera();
                            userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                        } else
                            checkPermission(10, "camera");
                        break;
                }
            }
        }).show();
    }

    private void openImagePicker() {
        pickImage.launch("image/*");
    }

    /**
     * Inserts an empty MediaStore image row first so the camera has a URI to write to. The URI is
     * kept in imageUri for the launcher callback.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        launcher.launch(intent);
    }

    /**
     * Handles results of startActivityForResult: 100 and 200 carry a picture, 298 the chosen state
     * and 413 the insurance screen. The picker and camera started from showPickDialog report
     * through the launchers instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
            case 200: {
                if (resultCode == RESULT_OK) {
                    try {
                        boolean fromCamera = true;
                        Uri selectedImageUri;
                        Bitmap photo = null;
                        // If the returned URI's path is a real file, it is used directly.
                        // Otherwise the bitmap is loaded through the content resolver and saved
                        // below.
                        if (data.getData() != null) {
                            imageFilePath = data.getData().getPath();
                            File file = new File(imageFilePath);
                            if (file.exists())
                                fromCamera = false;
                            else
                                photo = MediaStore.Images.Media
                                        .getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            if (Utility.isSamsung()) {
                                String[] filePathColumn = {MediaStore.Images.ImageColumns.ORIENTATION};
                                managedQuery(data.getData(), filePathColumn, null, null, null);
                            }
                        }
                        // When the returned URI's path is not a local file, the "data" extra
                        // bitmap, if present, replaces the one loaded from the URI.
                        if (fromCamera) {
                            if (data.hasExtra("data")) {
                                Bundle extras = data.getExtras();
                                photo = (Bitmap) extras.get("data");
                            }
                        }
                        // Request 200 takes the path resolved from the returned URI, replacing
                        // whatever was set above.
                        if (requestCode == 200) {
                            selectedImageUri = data.getData();
                            imageFilePath = Utility.getPath(context, selectedImageUri);
                            Log.d("Picture Path", imageFilePath);
                        }
                        // Request 100 saves the bitmap through Utility.getImageUri, takes the file
                        // path of the new entry and then frees the bitmap.
                        if (photo != null && requestCode == 100) {
                            selectedImageUri = Utility.getImageUri(context, photo);
                            imageFilePath = Utility.getRealPathFromURI(selectedImageUri, this);
                            photo.recycle();
                            System.gc();
                        }
                    } catch (Exception e) {
                        // A null data intent also ends up here, because data.getData() throws
                        // before anything is set.
                        e.printStackTrace();
                    }
                }
                // The preview is refreshed only when the resulting path names an existing file; a
                // remote URL left in imageFilePath is not reloaded here.
                if (imageFilePath != null) {
                    File dimage = new File(imageFilePath);
                    if (dimage.exists())
                        Picasso.get().load(dimage).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(userImage);
                }
                break;
            }
            case 298:
                // A blank or missing state leaves the current text unchanged.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("state"))) {
                    txtState.setText(data.getStringExtra("state"));
                }
                break;
        }
        // The insurance result counts only with both "success" and "insuranceData". The plan name
        // is then shown in black in place of the red prompt, and the data is kept in strInsurance
        // for updateProfile.
        if (requestCode == 413) {
            if (data != null) {
                if (data.hasExtra("success")) {
                    if (data.hasExtra("insuranceData")) {
                        txtInsurance.setText(data.getStringExtra("insurancePlanName"));
                        strInsurance = data.getStringExtra("insuranceData");
                        txtInsurance.setTextColor(Color.BLACK);
                    }
                }
            }
        }
    }

    /**
     * Uploads the picture for userid, so userid has to be set before this runs. On success the
     * returned URL goes to updateProfile; on failure only a toast is shown and the chain stops.
     */
    void uploadpictureAPI(MultipartBody.Part part) {
        showLoading(Engine.getInstance().setLanguageValue("kTextUploading"));
        serviceHandler.getUploadAPI(userid, part, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                // After this, a later validate sees no picture unless a new one is picked.
                imageFilePath = "";
                UploadImageAPI uploadImageAPI = (UploadImageAPI) response;
                updateProfile(uploadImageAPI.getUrl());
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the profile request from the form. With requestUserProfile loaded, that object is
     * modified in place; otherwise a new UserProfileNew is filled. Both carry the same name,
     * gender, birth date and extra-data fields, with filepath as the image URL.
     */
    void updateProfile(String filepath) {
        // Gender codes: "0" for male or none checked, "1" for female, "2" for other.
        String gender = "0";
        UserProfileNew profileRequest;
        if (requestUserProfile != null) {
            if (gender_female.isChecked())
                gender = "1";
            else if (gender_other.isChecked())
                gender = "2";
            // The birth date is stored twice: as the yyyy-MM-dd text, and as milliseconds of the
            // local midnight one day after the parsed date. Text that does not parse leaves the
            // current time in dob.
            Calendar dob = Calendar.getInstance();
            try {
                dob.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthDate.getText().toString())));
                dob.add(Calendar.DATE, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Extra data starts from the loaded profile's JSON so its other keys are kept; then
            // ms, clinicID, dateofbirth and activated are overwritten. insurance is added only
            // when the insurance screen returned data. An unparseable string leaves jsonObject
            // null, and an empty string is sent.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(requestUserProfile.getExtraData());
                // When the template's clinicID equals the literal checked here and an existing
                // dependant is being edited, the patient is also linked to the clinic, and that
                // result is left unhandled.
                if (jsonObject.has("clinicID") && !TextUtils.isEmpty(jsonObject.getString("clinicID"))) {
                    if (jsonObject.getString("clinicID").equals("100414")) {
                        if (dependantData != null)
                            newAddPatientToClinic(username, false);
                    }
                }
                jsonObject.put("ms", 1);
                jsonObject.put("clinicID", restorePreferences("clinicID"));
                jsonObject.put("dateofbirth", birthDate.getText().toString());
                jsonObject.put("activated", false);
                if (!TextUtils.isEmpty(strInsurance)) {
                    jsonObject.put("insurance", strInsurance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestUserProfile.setUserKey(null);
            requestUserProfile.setBirthdate(dob.getTimeInMillis() + "");
            requestUserProfile.setDob(birthDate.getText().toString());
            // Apostrophes in names become spaces. The screen name is the first, optional middle
            // and last names joined by single spaces; for example, first "Ann" and last "O'Neil"
            // give "Ann O Neil".
            requestUserProfile.setFirstName(firstName.getText().toString().trim().replace("'", " "));
            if (!TextUtils.isEmpty(edtMiddleName.getText().toString())) {
                requestUserProfile.setMiddleName(edtMiddleName.getText().toString().trim().replace("'", " "));
            }
            requestUserProfile.setScreenName(firstName.getText().toString().trim().replace("'", " ")
                    + (!TextUtils.isEmpty(edtMiddleName.getText().toString()) ? (" " + edtMiddleName.getText().toString().replace("'", " ")) : "")
                    + " " + lastName.getText().toString().trim().replace("'", " "));
            requestUserProfile.setLastName(lastName.getText().toString().trim().replace("'", " "));
            // The email field gets the same "first last" text built from the names.
            requestUserProfile.setEmail(firstName.getText().toString().trim().replace("'", " ") +
                    " " + lastName.getText().toString().trim().replace("'", " "));
            requestUserProfile.setGender(gender);
            requestUserProfile.setMeasurementSystem("1");
            requestUserProfile.setImageURL(filepath);
            requestUserProfile.setUserID(userid);
            requestUserProfile.setProviderStatus("P");
            requestUserProfile.setExtraData(jsonObject != null ? jsonObject.toString() : "");
            requestUserProfile.setNpi("0");
            requestUserProfile.setUserName("");
            requestUserProfile.setEthnicity("");
            requestUserProfile.setPassport("");
            requestUserProfile.setTimeZone(Engine.getInstance().user_timeZone);
            profileRequest = requestUserProfile;
        } else {
            // Without a loaded profile, a fresh one gets the same fields plus oemID "100" and the
            // ethnicity and passport held in Engine.
            String gendervalue = "0";
            if (gender_female.isChecked())
                gendervalue = "1";
            else if (gender_other.isChecked())
                gendervalue = "2";
            Calendar dob = Calendar.getInstance();
            try {
                dob.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthDate.getText().toString())));
                dob.add(Calendar.DATE, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (jsonObject.has("clinicID") && !TextUtils.isEmpty(jsonObject.getString("clinicID"))) {
                    if (jsonObject.getString("clinicID").equals("100414")) {
                        if (dependantData != null)
                            newAddPatientToClinic(username, false);
                    }
                }
                jsonObject.put("ms", 1);
                jsonObject.put("clinicID", restorePreferences("clinicID"));
                jsonObject.put("dateofbirth", birthDate.getText().toString());
                jsonObject.put("activated", false);
                if (!TextUtils.isEmpty(strInsurance)) {
                    jsonObject.put("insurance", strInsurance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            profileRequest = new UserProfileNew();
            profileRequest.setBirthdate(dob.getTimeInMillis() + "");
            profileRequest.setDob(birthDate.getText().toString());
            profileRequest.setFirstName(firstName.getText().toString().trim().replace("'", " "));
            if (!TextUtils.isEmpty(edtMiddleName.getText().toString())) {
                profileRequest.setMiddleName(edtMiddleName.getText().toString().trim().replace("'", " "));
            }
            profileRequest.setScreenName(firstName.getText().toString().trim().replace("'", " ")
                    + (!TextUtils.isEmpty(edtMiddleName.getText().toString()) ? (" " + edtMiddleName.getText().toString().replace("'", " ")) : "")
                    + " " + lastName.getText().toString().trim().replace("'", " "));
            profileRequest.setLastName(lastName.getText().toString().trim().replace("'", " "));
            profileRequest.setEmail(firstName.getText().toString().trim().replace("'", " ") +
                    " " + lastName.getText().toString().trim().replace("'", " "));
            profileRequest.setPassport("");
            profileRequest.setGender(gendervalue);
            profileRequest.setMeasurementSystem("1");
            profileRequest.setImageURL(filepath);
            profileRequest.setUserID(userid);
            profileRequest.setUserName("");
            profileRequest.setProviderStatus("P");
            profileRequest.setExtraData(jsonObject != null ? jsonObject.toString() : "");
            profileRequest.setNpi("0");
            profileRequest.setOemID("100");
            profileRequest.setEthnicity(Engine.getInstance().getAsString(Engine.getInstance().user_ethnicity));
            profileRequest.setPassport(Engine.getInstance().getAsString(Engine.getInstance().user_passport));
        }
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // Success and failure take the same path. A new dependant goes on to
        // newAddPatientToClinic; an edit records the profile's username, or "" when it has none,
        // in dependantReturnHome and closes the screen.
        serviceHandler.getNewlyUpdateUserProfile(profileRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                if (dependantData == null)
                    newAddPatientToClinic(username, true);
                else {
                    Engine.getInstance().dependantReturnHome = requestUserProfile == null || TextUtils.isEmpty(requestUserProfile.getUserName()) ? "" :requestUserProfile.getUserName();
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                if (dependantData == null)
                    newAddPatientToClinic(username, true);
                else {
                    Engine.getInstance().dependantReturnHome = requestUserProfile == null || TextUtils.isEmpty(requestUserProfile.getUserName()) ? "" :requestUserProfile.getUserName();
                    finish();
                }
                dismissLoading();
            }
        });
    }

    protected void newAddPatientToClinic(String username, boolean isGoProfile) {
        // Links userid and username to the clinic stored in preferences. With isGoProfile true,
        // success records username in dependantReturnHome and continues to addDependUser, and
        // failure shows the message; with false neither result is handled.
        AddpatientToClinic addpatientToClinic = new ProfileDataCreator(context).createAddPatientToClinic(restorePreferences("clinicID"), userid, username);
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.addPatientToClinic(addpatientToClinic, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                if (isGoProfile) {
                    dismissLoading();
                    Engine.getInstance().dependantReturnHome = username;
                    addDependUser(username);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isGoProfile) {
                    dismissLoading();
                    Utility.showToastMessage(NewDependant.this, message);
                }
            }
        });
    }

    /**
     * Creates the dependant's login account. On success userid comes from the response; then a
     * local picture is uploaded, or a non-file path or URL is passed straight to updateProfile. On
     * failure the message is shown in a dialog and the chain stops.
     */
    protected void createuser() {
        // Fallback app version, used when the package lookup fails.
        String version = "2.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // hh is the 12-hour field and the pattern has no AM/PM marker.
        String myFormat = "yyyy-MM-dd:hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        String md_username = sdf.format(new Date());
        // The dependant's login is derived from the guardian's email, the first name and a timestamp
        EmailSignUp emailSignUp = new EmailSignUp();
        emailSignUp.setEmail(Engine.getInstance().getAsString(Engine.getInstance().user_email) + "-" + firstName.getText().toString().trim() + "-" + md_username);
        emailSignUp.setPassword(generateDependantPassword());
        emailSignUp.setAppVersion(version);
        username = Engine.getInstance().getAsString(Engine.getInstance().user_email) + "-" + firstName.getText().toString().trim() + "-" + md_username;
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.createuserid(emailSignUp, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                ParkwayMSWLogin mswUserData = (ParkwayMSWLogin) response;
                // userid has to be set here before the upload and updateProfile, which both send
                // it.
                userid = mswUserData.getUserID();
                if (imageFilePath != null && !imageFilePath.equals("")) {
                    File file = new File(imageFilePath);
                    if (file.exists()) {
                        MultipartBody.Part part = prepareFilePart("file", file);
                        uploadpictureAPI(part);
                    } else
                        updateProfile(imageFilePath);
                } else {
                    if (dependantData != null) {
                        if (dependantData.getImageUrl() != null)
                            updateProfile(dependantData.getImageUrl());
                        else
                            updateProfile("");
                    } else
                        updateProfile("");

                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                new AlertDialog.Builder(NewDependant.this)
                        .setMessage(message)
                        .setPositiveButton(Engine.getInstance().setLanguageValue("kOk"), null)
                        .show();
            }
        });
    }

    /**
     * Draws 24 random bytes from SecureRandom and encodes them as URL-safe Base64 on one line
     * without padding. 24 bytes encode to exactly 32 characters, so every password has that
     * length.
     */
    private static String generateDependantPassword() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    private void updateProvider(String patientId) {
        AddCareManagerReq careManagerReq = new AddCareManagerReq();
        careManagerReq.setPatientID(patientId);
        careManagerReq.setUserType("G");
        careManagerReq.setClinicID(Engine.getInstance().clinicId);
        ArrayList<String> providList = new ArrayList<>();
        // Collects every "providerID" from the prefetched list and skips entries without it. If
        // the prefetch has no data, an empty list is sent, and a malformed list throws a
        // RuntimeException. The patient is posted under the signed-in user, and the result is only
        // logged.
        if (getPatientProvider != null && getPatientProvider.has("list")) {
            try {
                JSONArray jsonArray = getPatientProvider.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).has("providerID"))
                        providList.add(jsonArray.getJSONObject(i).getString("providerID"));
                }
                careManagerReq.setList(providList);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        careManagerReq.setList(providList);
        serviceHandler.postAddProvider(restorePreferences("user_iD"), careManagerReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Log.e("careManagerName", response.toString());
            }

            @Override
            public void onFailure(String message) {
                Log.e("errorMsg", message);
            }
        });
    }

    private void updateCareManager(String patientId) {
        AddCareManagerReq careManagerReq = new AddCareManagerReq();
        careManagerReq.setPatientID(patientId);
        careManagerReq.setUserType("G");
        ArrayList<String> carePatientList = new ArrayList<>();
        careManagerReq.setClinicID(Engine.getInstance().clinicId);
        // Collects the "careManagerID" values the same way. When the prefetch has no "list", no
        // list is set on the request at all. The result is only logged.
        if (getCareManagerList != null && getCareManagerList.has("list")) {
            try {
                JSONArray jsonArray = getCareManagerList.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).has("careManagerID"))
                        carePatientList.add(jsonArray.getJSONObject(i).getString("careManagerID"));
                }
                careManagerReq.setList(carePatientList);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        serviceHandler.postAddCareManager(restorePreferences("user_iD"), careManagerReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Log.e("careManagerName", response.toString());
            }

            @Override
            public void onFailure(String message) {
                Log.e("errorMsg", message);
            }
        });
    }

    /**
     * Links the new dependant's username to the signed-in user, with role 2 and authorized set.
     * The caller passes the username field, which the follow-up posts also use. Failure only shows
     * a toast and leaves the screen open.
     */
    void addDependUser(final String patientId) {
        AddDependant addDependant = new AddDependant();
        addDependant.setUserID(restorePreferences("user_iD"));
        addDependant.setUsername(patientId);
        addDependant.setAuthorized(true);
        addDependant.setRole(2);
        serviceHandler.addDependUser(addDependant, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // Both posts are fired without waiting for them, before the screen closes.
                updateCareManager(username);
                updateProvider(username);
                // When ePrescriptionType is 1, one more registration runs and closes the screen
                // itself; otherwise the screen closes here with the added toast.
                if (Engine.getInstance().ePrescriptionType == 1) {
                    doDoseSpotAddPatient(userid, username);
                } else {
                    Toast.makeText(NewDependant.this, Engine.getInstance().setLanguageValue("kTextUserAdded"), Toast.LENGTH_LONG).show();
                    NewDependant.this.finish();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(NewDependant.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Registers the new user id and username with oem id 100. The screen closes on either result,
     * with the added toast only on success.
     */
    private void doDoseSpotAddPatient(String useridnew, String username) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        DoseSpotAddUser doseSpotAddUser = new DoseSpotAddUser();
        doseSpotAddUser.setOemID(Integer.valueOf("100"));
        doseSpotAddUser.setUsername(username);
        doseSpotAddUser.setUserID(useridnew);
        serviceHandler.doseSpotAddPatient(doseSpotAddUser, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Toast.makeText(NewDependant.this, Engine.getInstance().setLanguageValue("kTextUserAdded"), Toast.LENGTH_LONG).show();
                finish();
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                finish();
                dismissLoading();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts Engine's timer for this screen before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // Points the timer at this screen. When a security pin is set and timeOver is already
        // true, the pin dialog opens right away.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
