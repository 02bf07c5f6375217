package com.jalmeren.jalmeren.activities.newview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.data.model.request.ThirdPartyEnrollmentRequest;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HiDocRegistrationActivity extends BaseViewAppCompact {

    // region Declaration
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request codes must stay distinct from each other and from 236 and 596, since results are
     * told apart only by code.
     */
    public static final int REQUEST_CAMERA = 369;
    private static final int REQUEST_COARSE_LOCATION = 1344;
    public static final int REQUEST_CREDIT_CARD = 658;
    public static final int REQUEST_CREDIT_CARD_NEXIO = 172;
    public static final int REQUEST_GALLERY = 370;
    public static final int REQUEST_TWO_FACTOR_AUTH = 173;
    public static final int SUBSCRIPTION_SELECTION = 548;
    public static final int SUBSCRIPTION_SELECTION_CREDIT_CARD = 549;
    Activity activity;
    Context context;
    boolean auth;
    Uri imageUri;
    private String imageFilePath;
    private String imgGovenmentIdFilePath;
    ServiceHandler serviceHandler;
    JSONArray arr;
    List<String> listGovIds;
    boolean isCameraPermission;
    boolean isGalleryPermission;
    String intLanguageId;
    private String clinicId, clinicName, practiceName, userId, userNamePro;
    private String creditCardInfo, strpayType, cardEnding;
    private boolean isSubscription, requirePhoto, hasPharmacyCode;
    private boolean enableEthnicity, enableRace, twoFactorAuthRegistration;
    private boolean partnersDiscountEnabled;
    private File capturedImageDestination;
    private ThirdPartyEnrollmentRequest thirdPartyEnrollmentRequest;
    private String imageurl = "", governmentImgUrl = "";
    /**
     * These start true, meaning not given, until initMethods reads the stored profile.
     */
    boolean isGovernmentIdNotGiven = true, isPassportNotGiven = true, isNationalityNotGiven = true, isSingaporean = true;
    boolean creditCardIsEnabledForSubscription = false;
    private String enableEmergencyContact = "";
    String subscriptionName = "", pharmacyDetails = "";
    double subscriptionInitialFee;
    /**
     * -1 means not yet set.
     */
    int requirePhotoKey = -1;
    int subscriptionPlanDays;
    Subscriptions subscriptionPlanDetail = null;
    /**
     * "-1" stands for no subscription chosen.
     */
    String subscriptionId = "-1";
    JSONObject jsonObject = new JSONObject();
    private String clinicNationality = "";
    private String hasInsurance = "", strInsurance = "";
    private boolean isPCP = false;

    // GPS
    private Handler handlerLoader = new Handler();
    GPSTracker mGPS;
    String googleAddress, googleCountry, googleCity, googleZip, googleState;

    //Permissions
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};

    String toSetInCheckBox = "By checking the checkbox, I agree to";
    List<String> agreements = new ArrayList<>();

    //Views
    View  includeYou,includeYourAddress, includeEmail, includeProfilePicture, includePharmacy, includeCodes,
            includePartnersDiscountCodes, includeClinicSelection, includeGovernmentId, includePassport, includeAccountSecurity,includeInsurance,includePcpLayout;
    View viewAboveCompany, viewAboveEmergency, viewAbovePassport, viewAbovePosition, viewBelowAddress,
            viewBelowCompany, viewBelowEmergencyName, viewBelowEmployee, viewBelowEthnicity, viewBelowLastName,
            viewBelowMiddleName, viewBelowPassport, viewBelowRace, viewBelowState, viewBelowZipCode;

    /**
     * These block ids are distinct values for BLOCK_CASE, not a display order.
     */
    final int YOU_BLOCK = 0;
    final int YOUR_ADDRESS_BLOCK = 1;
    final int EMAIL_BLOCK = 2;
    final int PROFILE_PICTURE_BLOCK = 3;
    final int Pharmacy_BLOCK=12;
    final int CODES_BLOCK = 6;
    final int DISCOUNT_CODES_BLOCK = 14;
    final int EMPLOYEE_CODES_BLOCK = 13;
    final int CLINIC_SELECTION_BLOCK = 4;
    final int GOVERNMENT_ID_BLOCK = 7;
    final int PASSPORT_BLOCK = 9;
    final int CREDIT_CARD_BLOCK = 8;
    final int ACCOUNT_SECURITY_BLOCK = 5;
    final int INSURANCE_BLOCK = 10;
    final int CLINIC_SELECTION_CODE = 236;
    final int PCP_BLOCK = 11;

    /**
     * This is the starting step until initMethods switches to another block.
     */
    int BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
    String companyCodes,referralCodes,partnersDiscountCodes;
    boolean companyIsEnabled, referralIsEnabled,employeeCodeIsEnabled,governmentIdIsEnabled;
    boolean nationalityEnabled, passportEnabled;

    String governmentIdPrompt;
    ImageView ivSearchAddress, imgDp, imgCamera, imgGallery, imgSearchAddress,imgGovernmentIdTaken;
    TextView txtHeading, txtNext, txtFirstName, txtLastName, txtMiddleName, txtAddress, txtCountry,
            txtState, txtCity, txtZibCode, txtCell, txtEmail, txtUserName, txtPassword, txtConfirmPassword,
            txtLabelUserName, txtLabelConfirmPassword, txtLabelGender, txtLabelBirthDate, txtLabelProfilePicture,
            txtLabelPharmacy, txtTapImageToViewDetail, txtBirthDate, txtCamera, txtGallery, txtGovernmentIdPrompt,
            txtCompanyPro, txtEmployeePro, txtPosition, txtCompany, txtReferral, txtReferralPro, txtTimeZone,
            txtDiscountCodes, txtEmployee,txtEmergencyContactName,txtEmergencyNumber, txtCommentEmployeeCodes,txtReferralMsg,txtCompanyMsg,txtEmployeeCommend,
            txtEthnicity,txtRace, txtPassport,txtNationality,txtPharmacyName, txtPharmacyAddress, txtPharmacyCity, txtPharmacyZip, txtPharmacyState, txtPharmacyPhone, txtPharmacyFax;
    TextView labelEthnicity, labelRace, spnNationality, nationalityValue;

    EditText edtFirstName, edtLastName, edtMiddleName, edtAddress, edtState, edtCity, edtZipCode,
            edtCell, edtEmail, edtUserName, edtPassword, edtConfirmPassword,edtEmergencyName,edtEmergencyNumber,edtPassport;
    EditText edtEmployeePro, edtReferralPro, etPharmacyId;
    EditText edtReferral, edtDiscountCodes, edtEmployee,edtPassportValue;
    TextView edtCountry, edtCompany, edtCompanyPro, edtPosition, edtTimeZone;
    EditText pcbBlockEtName, pcbBlockEtAddress, pcbBlockEtCity, pcbBlockEtZipCode,
            pcbBlockEtPhone, pcbBlockEtFax, pcbBlockEtEmail;
    TextView pcbBlockEtCountry, pcbBlockEtState;

    RadioGroup rgGender;
    RadioButton rbMale, rbFemale, rbOther;
    Boolean genderSelected;

    CheckBox  chbIAgree;
    Button  pharmacyCheck,pharmacySearch;
    ImageView imgAbout, imgBack;

    LinearLayout layAddress, layCity, layCountry, layState, layCompany,
            layReferral,layNationality,
            layEthnicity, layRace,
            layZipCode, layCell, layEmail, layUserName,
            layPosition, layPassword, layConfirmPassword,
            layEmergencyContact, layMiddleName, layEmployee,
            layPassport,layParent,layGovernmentIdCamera,layGovernmentIdGallery,
            layGovernmentIdImgTaken, layoutPharmacyDetails;

    RecyclerView rvGovIds;
    RelativeLayout layIAgree;

    GovIdsAdapter govIdsAdapter;

    boolean creditCardIsEnabled;

    private boolean pharmacy;
    private String[] pharmacyList;

    private boolean needToHitSubscriptionCall;

    private boolean beforeSubscriptionSaveProfile = false;
    //endregion

    // region OnCreate
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_doc_registration);

        // Must run before initMethods and clickListeners, which read view fields such as
        // nationalityValue and pcbBlockEtState.
        findings();

        pharmacyList = Engine.getInstance().pharmacyGroupID.split(",");
        // split() drops trailing empty strings, so a value made only of commas gives zero
        // elements. Without this guard, index 0 would throw.
        if (pharmacyList.length != 0) {
            Engine.getInstance().topNotchPharmacyGroupId = pharmacyList[0];
        }
        initMethods();
        clickListeners();
    }

    //endregion

    //region Get Location
    private void getLocationPermission()
    {
        mGPS = new GPSTracker(this);

        // The GPS check runs only when permission is already held. Otherwise the answer arrives
        // with REQUEST_COARSE_LOCATION.
        if (!EasyPermissions.hasPermissions(this, perms))
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION);
        else {
            checkAndEnableGps();
        }
    }
    //endregion

    //region LISTENERS
    private void clickListeners() {
        pcbBlockEtState.setOnClickListener(v -> {
            // The state picker opens only when the country text is exactly "United States". Its
            // result returns under request code 596.
            if(pcbBlockEtCountry.getText().toString().equals("United States")) {
                startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 596);
            }
        });
    }
    /**
     * Only the 90, 180 and 270 EXIF values rotate. Every other value, including mirrored
     * orientations and undefined, returns the same bitmap object.
     */
    private Bitmap rotateBitmap(Bitmap src, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                return src; // No rotation needed
        }
        // Quarter turns swap the dimensions, so a 4000x3000 source rotated by 90 comes back as
        // 3000x4000. The true flag applies filtering while transforming.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The path is stored before the EXIF read, so it stays set even when decoding
                    // throws. imageUri must be assigned before the camera is launched, because
                    // this reads that field and not the result.
                    imageFilePath = FileUtils.getPath(this, imageUri);
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(imageFilePath);
                        // A missing tag yields ORIENTATION_UNDEFINED, which rotateBitmap treats as
                        // no rotation.
                        int orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                        );
                        Bitmap originalBitmap = FileUtils.uriToBitmap(this, imageUri);
                        Bitmap rotatedBitmap = rotateBitmap(originalBitmap, orientation);
                        imgDp.setImageBitmap(rotatedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
    );

    ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                // GetContent delivers a null uri when the picker is cancelled.
                if (uri != null) {
                    // Process the selected image
                    imageFilePath = FileUtils.getPath(this, uri);
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(imageFilePath);
                        int orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                        );
                        Bitmap originalBitmap = FileUtils.uriToBitmap(this, uri);
                        Bitmap rotatedBitmap = rotateBitmap(originalBitmap, orientation);
                        imgDp.setImageBitmap(rotatedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Failed picking image", Toast.LENGTH_SHORT).show();
                }
            }
    );

    private void initMethods() {
        setLanguage();
        initials();

        if (getIntent().hasExtra("postRegistrationProcess")) {
            governmentImgUrl = Engine.getInstance().getAsString(Engine.getInstance().governmentIdImageUrl);
            userId = restorePreferences("user_iD");
            nationalityEnabled = restorePreferencesBoolean("Clinic_nationalityEnabled");
            // The Engine flag can only switch nationality on, never turn off a stored true.
            if(Engine.getInstance().enableNationality){
                nationalityEnabled = Engine.getInstance().enableNationality;
            }
            passportEnabled = restorePreferencesBoolean("Clinic_passportEnabled");
            clinicNationality = Engine.getInstance().clinicNationality;
            nationalityValue.setText(clinicNationality);
            governmentIdIsEnabled = restorePreferencesBoolean("isGovernmentIdEnabled");
            governmentIdPrompt = restorePreferences("governmentIdPrompt");
            String passport = Engine.getInstance().getAsString(Engine.getInstance().user_passport);
            String ethnicity = Engine.getInstance().getAsString(Engine.getInstance().user_ethnicity);
            String nationality = Engine.getInstance().getAsString(Engine.getInstance().user_nationality);
            String govId = Engine.getInstance().getAsString(Engine.getInstance().governmentIdImageUrl);

            // Profile data from the intent overrides the Engine values. govId is reset here, so it
            // stays empty unless extraData holds parseable JSON with a governmentID key.
            if (getIntent().hasExtra("profileData")) {
                UserProfileNew profileData = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                if (profileData != null) {
                    passport = profileData.getPassport() != null ? profileData.getPassport() : "";
                    ethnicity = profileData.getEthnicity() != null ? profileData.getEthnicity() : "";
                    nationality = profileData.getNationality() != null ? profileData.getNationality() : "";
                    govId = "";
                    if (profileData.getExtraData() != null && !profileData.getExtraData().isEmpty()) {
                        try {
                            JSONObject object = new JSONObject(profileData.getExtraData());
                            if (object.has("governmentID")){
                                govId = object.getString("governmentID");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The image URL follows govId only when a profile object was actually passed.
                    // Otherwise it keeps the Engine value read above.
                    governmentImgUrl = govId;
                }
            }

            // When a feature is disabled its NotGiven flag keeps its initial true, so these tests
            // see true for that item rather than a value read from the profile.
            if (passportEnabled) {
                isPassportNotGiven = passport.isEmpty();
            }
            if (nationalityEnabled) {
                if (nationality.isEmpty()) {
                    isNationalityNotGiven = true;
                } else {
                    isNationalityNotGiven = false;
                    // This is an exact, case-sensitive match. isSingaporean stays true when
                    // nationality is disabled or empty.
                    isSingaporean = nationality.equals("Singaporean");
                }
            }
            if (governmentIdIsEnabled) {
                isGovernmentIdNotGiven = govId.isEmpty();
            }

            // Passport and nationality are asked for first, then the government ID. When nothing
            // is left to collect, the activity closes straight away.
            if(passportEnabled || nationalityEnabled){
                if(isPassportNotGiven || isNationalityNotGiven){
                    BLOCK_CASE = PASSPORT_BLOCK;
                    visiblePassportBlock();
                } else{
                    if (governmentIdIsEnabled) {
                        if (isGovernmentIdNotGiven) {
                            BLOCK_CASE = GOVERNMENT_ID_BLOCK;
                            visibleGovernmentIdBlock();
                        } else{
                            finish();
                        }
                    } else{
                        finish();
                    }
                }
            } else {
                if (governmentIdIsEnabled) {
                    if (isGovernmentIdNotGiven) {
                        BLOCK_CASE = GOVERNMENT_ID_BLOCK;
                        visibleGovernmentIdBlock();
                    } else{
                        finish();
                    }
                } else{
                    finish();
                }
            }



        } else {

            // In normal registration, multi-clinic mode shows the clinic picker. Otherwise clinic
            // data comes from the intent extra, or is requested by clinicId when the extra is
            // missing or null.
            if (Engine.getInstance().multiClinicForRegistration) {
                visibleClinicSelectionBlock();
            } else  {
                if(getIntent().hasExtra("clinicDetails")){
                    ClinicDetails clinicDetails = (ClinicDetails) getIntent().getSerializableExtra("clinicDetails");
                    if(clinicDetails != null){
                        setClinicData(clinicDetails,false);
                    } else{
                        clinicDetails(clinicId,false);
                    }
                } else{
                    clinicDetails(clinicId,false);
                }

            }
        }
        // This runs on every path, including those above that called finish(), because finish()
        // does not return early and the rest of this method still executes.
        onClicks();

    }
    //endregion
}
