/*
 * Runs a patient sign-up as a chain of steps: account creation, clinic configuration, personal
 * details, optional codes, pharmacy, PCP, subscription, card, government ID and profile picture,
 * then a profile save and the main screen. BLOCK_CASE holds the current step. The Next and back
 * handlers switch on it, and each validator either shows a message or calls a nextTo* method that
 * picks the following step from the clinic flags. Steps that open other screens resume in
 * onActivityResult by request code, and server calls resume in DataListener callbacks. With the
 * postRegistrationProcess extra, the screen only collects passport, nationality and government ID
 * for an existing profile.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.data.model.request.AddPatientToExternalGroupRequest;
import com.jalmeren.data.model.request.Body;
import com.jalmeren.data.model.request.Headers;
import com.jalmeren.data.model.request.Meta;
import com.jalmeren.data.model.request.Pcp;
import com.jalmeren.data.model.request.ThirdPartyEnrollmentRequest;
import com.jalmeren.data.model.response.GetAhaTokenDuringRegistrationResponse;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.dataCreator.ProfileDataCreator;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.EmergencyContacts;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.model.Profile;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.NricValidationModel;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaEnrollmentResponse;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceType;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.GpsUtils;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One registration screen that shows a single block at a time. BLOCK_CASE records the visible
 * block. The nextTo* methods move forward and the backTo* methods move back, each skipping any
 * block whose feature flag is off.
 * Registration runs as a series of blocks shown one at a time. A single Next button validates the
 * current block and moves on.
 * Registration screen validated in blocks. Each block checks its rules in order, shows a message
 * for the first one that fails and stops there; only when every rule passes does it call the next
 * block or step.
 * Registration screen. Handles the account security and insurance steps,
 * gender selection, date entry and the initial setup of the action bar and
 * form fields.
 * Screen that finishes registration: it uploads ID and profile images, writes the extra fields
 * into the profile, and then hands off to the assessment flow.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    // region Declaration
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request code for the camera permission asked by the profile-picture camera button. Once it
     * is granted, onRequestPermissionsResult opens the camera under request code 100, and that
     * thumbnail result is handled in the 100/200 branch of onActivityResult.
     */
    public static final int REQUEST_CAMERA = 369;
    /**
     * Used by getLocationPermission when coarse location has not been granted yet. When it has
     * been granted, the GPS prompt runs at once instead.
     */
    private static final int REQUEST_COARSE_LOCATION = 1344;
    /**
     * Same value as the literal 658 that visibleCreditCardBlock passes for a first card entry.
     * onActivityResult reads that code back as a card result.
     */
    public static final int REQUEST_CREDIT_CARD = 658;
    /**
     * Same value as the literal 172 that getNexioUrl uses when the payment page is not opened for
     * a subscription. onActivityResult then expects both a cardEnding and a ccInfo extra.
     */
    public static final int REQUEST_CREDIT_CARD_NEXIO = 172;
    /**
     * Request code for the gallery permission asked by the profile-picture gallery button. Once it
     * is granted, onRequestPermissionsResult opens the file picker.
     */
    public static final int REQUEST_GALLERY = 370;
    /**
     * Request code for TwoFactorAuthActivity. A result carrying a success extra finishes
     * registration as authenticated; any other result returns to the picture block or the You
     * block.
     */
    public static final int REQUEST_TWO_FACTOR_AUTH = 173;
    /**
     * Request code for the subscription list. The same value is stored in BLOCK_CASE while that
     * step is active, so onBack's case 548 can route back from it.
     */
    public static final int SUBSCRIPTION_SELECTION = 548;
    /**
     * Request code for a card entered while choosing a subscription. A result with card info leads
     * to subscriptionCall rather than straight to the next block.
     */
    public static final int SUBSCRIPTION_SELECTION_CREDIT_CARD = 549;
    /**
     * activity and context both refer to this screen. They are assigned at the end of findings, so
     * they stay null until findings has run in onCreate.
     */
    Activity activity;
    Context context;
    /**
     * Set by visibleTwoFactorActivation just before it saves the profile. afterProfileSave clears
     * it and returns, so that save does not also move the flow forward.
     */
    boolean auth;
    /**
     * MediaStore entry created by openCamera. The camera writes the full-size photo to it, and the
     * launcher callback reads it back to fill imageFilePath and imgDp.
     */
    Uri imageUri;
    /**
     * Local path of the chosen profile picture. profilePictureBlockValidation accepts any non-null
     * value as a picture, and doOtherRegistrationProcess and uploadpictureAPI upload the file it
     * names.
     */
    private String imageFilePath;
    /**
     * Path of the most recent government ID image from the camera or the library. The single-image
     * alert views it, and that alert's delete option clears it to an empty string.
     */
    private String imgGovenmentIdFilePath;
    /**
     * Created in initials. Every server call on this screen goes through it and resumes in a
     * DataListener.
     */
    ServiceHandler serviceHandler;
    /**
     * Partner discount entries, parsed in setClinicData when partnersDiscountEnabled is present.
     * discountCodesBlockValidation accepts a code only if some entry's partner value equals it,
     * ignoring case.
     */
    JSONArray arr;
    /**
     * Paths of government ID images, appended by camera and library results and shown through
     * govIdsAdapter.
     * The size of this list is compared with Engine's maxGovIds before another ID photo is
     * allowed.
     */
    List<String> listGovIds;
    /**
     * Set when the camera or gallery button had to ask for permission. onRequestPermissionsResult
     * resets it to false for the matching request code.
     */
    boolean isCameraPermission;
    boolean isGalleryPermission;
    /**
     * Language id taken from the languageId extra as a string. doProfileCall parses it with
     * Integer.parseInt, and only when it is not empty.
     */
    String intLanguageId;
    //Nexio payment
    private String clinicId, clinicName, practiceName, userId, userNamePro;
    //Credit Card Detail
    /**
     * creditCardInfo stays null until a card screen returns card info.
     */
    private String creditCardInfo, strpayType, cardEnding;
    /**
     * All three come from setClinicData. isSubscription decides whether the subscription question
     * is asked, and hasPharmacyCode decides whether the pharmacy block follows the email step.
     */
    private boolean isSubscription, requirePhoto, hasPharmacyCode;
    /**
     * enableEthnicity and enableRace turn on only when the clinic sends a non-empty list that
     * parses. twoFactorAuthRegistration routes the end of registration through
     * TwoFactorAuthActivity.
     */
    private boolean enableEthnicity, enableRace, twoFactorAuthRegistration;
    /**
     * When true, the referral, company and employee codes move out of the You block into the
     * discount and codes blocks. doProfileCall then prefers the values typed in edtReferral,
     * edtCompany and edtEmployee.
     */
    private boolean partnersDiscountEnabled;
    /**
     * Target file for the government ID camera capture, checked when code 371 returns.
     * This is where the camera writes a government-ID photo. It is replaced on every capture.
     */
    private File capturedImageDestination;
    /**
     * Kept between calls so constructThirdPartyEnrollmentRequest can return the last built request
     * when no token is available.
     */
    private ThirdPartyEnrollmentRequest thirdPartyEnrollmentRequest;
    /**
     * imageurl is the uploaded profile picture URL written into the profile. governmentImgUrl
     * collects every uploaded government ID URL, joined by commas during registration and by
     * semicolons in a post-registration run.
     */
    private String imageurl = "", governmentImgUrl = "";
    /**
     * All four start true, so passport, nationality and government ID count as still needed until
     * initMethods finds existing values in a post-registration run.
     */
    boolean isGovernmentIdNotGiven = true, isPassportNotGiven = true, isNationalityNotGiven = true, isSingaporean = true;
    /**
     * Set when a subscription is picked before any card was saved. nextToSubscription then opens
     * the card screen in update mode, and that result goes to subscriptionCall.
     */
    boolean creditCardIsEnabledForSubscription = false;
    /**
     * Holds the clinic's emergencyContact setting as text. Only the exact string "true" shows the
     * emergency contact fields.
     */
    private String enableEmergencyContact = "";
    /**
     * subscriptionName is the chosen plan's name, which doProfileCall writes as the plan name.
     * pharmacyDetails holds the chosen pharmacy as JSON and is saved as the last pharmacy when
     * non-empty.
     */
    String subscriptionName = "", pharmacyDetails = "";//selectedPharmacyDetails
    /**
     * Initial charge returned by the subscription list and passed to subscriptionCall unchanged.
     * It is 0.0 when the extra is missing.
     */
    double subscriptionInitialFee;
    /**
     * -1 means not yet set.
     * -1 means no profile picture step; back navigation then goes to the You block.
     */
    int requirePhotoKey = -1;
    /**
     * Days added to today to form the subscription start date in subscriptionCall. It is 0 when
     * the list did not send planDays.
     */
    int subscriptionPlanDays;
    /**
     * Plan returned by the subscription list. doProfileCall stamps its charge, cancel and start
     * times before saving it into the profile.
     */
    Subscriptions subscriptionPlanDetail = null;
    /**
     * Plan id kept as a string. doProfileCall passes it to Integer.valueOf, so it must stay
     * numeric. "-1" means no plan, and the back and card-failure paths reset it to that value.
     */
    String subscriptionId = "-1";
    /**
     * Payment settings object from the clinic config. setClinicData replaces it only when a
     * payment key is present; otherwise it keeps its earlier value.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Nationality text shown in both nationality fields. It comes from the clinic config, from
     * Engine, or from the nationality picker under request code 271.
     */
    private String clinicNationality = "";
    /**
     * hasInsurance keeps the clinic's insurance flag as text. strInsurance holds the insurance
     * data returned by InsuranceActivity and is saved into the profile when non-empty.
     */
    private String hasInsurance = "", strInsurance = "";
    /**
     * Set when the PCP block is shown.
     */
    private boolean isPCP = false;

    // GPS
    private Handler handlerLoader = new Handler();
    /**
     * Created by getLocationPermission before the permission check.
     */
    GPSTracker mGPS;
    /**
     * Parts of the last Places result. setAddressData and setAddressDataForPCPUser reset only
     * address and city before each parse, so state, country and zip keep earlier values when a
     * place lacks them.
     */
    String googleAddress, googleCountry, googleCity, googleZip, googleState;

    //Permissions
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * English default, used until setLanguage runs.
     * Base sentence that iAgreeLogic appends the agreement names to before showing it on
     * chbIAgree.
     */
    String toSetInCheckBox = "By checking the checkbox, I agree to";
    /**
     * Names of the documents the clinic provides, collected by iAgreeLogic to build the checkbox
     * sentence.
     */
    List<String> agreements = new ArrayList<>();

    //Views
    //Screen Blocks
    View  includeYou,includeYourAddress, includeEmail, includeProfilePicture, includePharmacy, includeCodes,
            includePartnersDiscountCodes, includeClinicSelection, includeGovernmentId, includePassport, includeAccountSecurity,includeInsurance,includePcpLayout;
    /**
     * Divider views that are shown or hidden together with the optional fields they border.
     */
    View viewAboveCompany, viewAboveEmergency, viewAbovePassport, viewAbovePosition, viewBelowAddress,
            viewBelowCompany, viewBelowEmergencyName, viewBelowEmployee, viewBelowEthnicity, viewBelowLastName,
            viewBelowMiddleName, viewBelowPassport, viewBelowRace, viewBelowState, viewBelowZipCode;

    /**
     * Block ids stored in BLOCK_CASE. The values are not in screen order; they only need to differ
     * from each other and from 548, which the subscription step also stores there.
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
    /**
     * nextToSubscription and backToGovernmentIdBlock store the literal 8, equal to this value,
     * before opening a card screen. The Next switch has no case for it, so Next does nothing while
     * the card result is awaited.
     */
    final int CREDIT_CARD_BLOCK = 8;
    final int ACCOUNT_SECURITY_BLOCK = 5;
    final int INSURANCE_BLOCK = 10;
    /**
     * A request code, not a block id. Clinic selection runs in CountryState, and its result comes
     * back under this code.
     */
    final int CLINIC_SELECTION_CODE = 236;
    final int PCP_BLOCK = 11;

    /**
     * This is the starting step until initMethods switches to another block.
     * Currently shown registration screen: set alongside each visible...Block call to record
     * which block is shown, and read by the Next handler to pick a validator.
     */
    int BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
    /**
     * Allowed codes, held as one string from the clinic config. Validators lower-case both sides
     * and use contains, so with codes "ABC,XYZ" an entry of "xyz" passes. An empty entry passes
     * wherever emptiness is not checked first.
     */
    String companyCodes,referralCodes,partnersDiscountCodes;
    /**
     * Flags read from the clinic config. They decide which code fields appear, which validations
     * run and which blocks the nextTo* and backTo* methods visit.
     */
    boolean companyIsEnabled, referralIsEnabled,employeeCodeIsEnabled,governmentIdIsEnabled;
    /**
     * Clinic flags for the passport and nationality fields. Engine's enableNationality can only
     * switch nationality on here, never off.
     */
    boolean nationalityEnabled, passportEnabled;

    /**
     * Clinic-provided instruction, shown on the government ID block when it is not null.
     */
    String governmentIdPrompt;
    ImageView ivSearchAddress, imgDp, imgCamera, imgGallery, imgSearchAddress,imgGovernmentIdTaken;
    // Txt View fields for First Block
    TextView txtHeading, txtNext, txtFirstName, txtLastName, txtMiddleName, txtAddress, txtCountry,
            txtState, txtCity, txtZibCode, txtCell, txtEmail, txtUserName, txtPassword, txtConfirmPassword,
            txtLabelUserName, txtLabelConfirmPassword, txtLabelGender, txtLabelBirthDate, txtLabelProfilePicture,
            txtLabelPharmacy, txtTapImageToViewDetail, txtBirthDate, txtCamera, txtGallery, txtGovernmentIdPrompt,
            txtCompanyPro, txtEmployeePro, txtPosition, txtCompany, txtReferral, txtReferralPro, txtTimeZone,
            txtDiscountCodes, txtEmployee,txtEmergencyContactName,txtEmergencyNumber, txtCommentEmployeeCodes,txtReferralMsg,txtCompanyMsg,txtEmployeeCommend,
            txtEthnicity,txtRace, txtPassport,txtNationality,txtPharmacyName, txtPharmacyAddress, txtPharmacyCity, txtPharmacyZip, txtPharmacyState, txtPharmacyPhone, txtPharmacyFax;
    /**
     * spnNationality belongs to the You block and nationalityValue to the passport block. The
     * nationality picker result updates both.
     */
    TextView labelEthnicity, labelRace, spnNationality, nationalityValue;

    // Edit text fields for First Block
    EditText edtFirstName, edtLastName, edtMiddleName, edtAddress, edtState, edtCity, edtZipCode,
            edtCell, edtEmail, edtUserName, edtPassword, edtConfirmPassword,edtEmergencyName,edtEmergencyNumber,edtPassport;
    EditText edtEmployeePro, edtReferralPro, etPharmacyId;
    EditText edtReferral, edtDiscountCodes, edtEmployee,edtPassportValue;
    /**
     * Display-only fields: their values come from pickers and dialogs (country, company, position,
     * time zone) rather than from typing.
     */
    TextView edtCountry, edtCompany, edtCompanyPro, edtPosition, edtTimeZone;
    /**
     * Fields of the PCP block. visiblePcpBlock clears them each time it runs, and
     * pcpBlockValidation and setPcpUserInProfile read them.
     */
    EditText pcbBlockEtName, pcbBlockEtAddress, pcbBlockEtCity, pcbBlockEtZipCode,
            pcbBlockEtPhone, pcbBlockEtFax, pcbBlockEtEmail;
    TextView pcbBlockEtCountry, pcbBlockEtState;

    // Gender selection
    RadioGroup rgGender;
    RadioButton rbMale, rbFemale, rbOther;
    /**
     * Null until a gender button is checked. handleGender then sets false for female and true for
     * male or other, and youBlockValidation rejects the null state.
     */
    Boolean genderSelected;

    /**
     * Agreement checkbox. accountSecurityBlockValidation requires it to be checked unless the
     * profilepractise resource is "true".
     */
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

    /**
     * Recreated by visibleGovernmentIdBlock over the same listGovIds list, so images added earlier
     * still appear when the block is shown again.
     */
    GovIdsAdapter govIdsAdapter;

    /**
     * The clinic's requireCreditCard flag. When it is set, the card screen opens on both the
     * forward and the back paths around the subscription step.
     */
    boolean creditCardIsEnabled;

    /**
     * Set by visiblePharmacyCodeAlert just before it saves the profile, so afterProfileSave clears
     * it and stops instead of advancing. pharmacyBlockValidation and getPharmacyId reset it.
     */
    private boolean pharmacy;
    /**
     * Pharmacy group ids from Engine, split on commas. onCreate takes the first one as the top
     * pharmacy group.
     */
    private String[] pharmacyList;

    /**
     * When true, doOtherRegistrationProcess skips the image uploads and saves at once, and
     * afterProfileSave runs subscriptionCall. visibleSubscriptionBlock and both subscriptionCall
     * outcomes set it back to false.
     */
    private boolean needToHitSubscriptionCall;

    /**
     * Set when the user accepts the subscription offer. The profile save that follows reaches
     * afterProfileSave, which clears this flag and opens the subscription list.
     */
    private boolean beforeSubscriptionSaveProfile = false;
    //endregion

    // region OnCreate
    // google firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Start-up runs in a fixed order: views are bound, the pharmacy group is chosen, the flow is
     * started, and the PCP state listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_doc_registration);

        // Must come first. It binds every view and assigns context and activity, which the later
        // setup and the first network call rely on.
        findings();

        // For "12,34" the top group becomes "12". An empty id string splits into a single empty
        // element, which is then used as the group.
        pharmacyList = Engine.getInstance().pharmacyGroupID.split(",");
        if (pharmacyList.length != 0) {
            Engine.getInstance().topNotchPharmacyGroupId = pharmacyList[0];
        }
        // initMethods decides the first block and may start a network call. clickListeners only
        // adds the PCP state listener, which onClicks does not cover.
        initMethods();
        clickListeners();
    }

    //endregion

    //region Get Location
    private void getLocationPermission()
    {
        // Asks for coarse location when it has not been granted. Otherwise it goes straight to the
        // GPS prompt in checkAndEnableGps.
        mGPS = new GPSTracker(this);

        if (!EasyPermissions.hasPermissions(this, perms))
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION);
        else {
            checkAndEnableGps();
        }
    }
    //endregion

    //region LISTENERS
    private void clickListeners() {
        // The PCP state field opens the state picker only when the PCP country reads exactly
        // "United States". The choice returns under request code 596, and onActivityResult writes
        // it into the field.
        pcbBlockEtState.setOnClickListener(v -> {
            if(pcbBlockEtCountry.getText().toString().equals("United States")) {
                startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 596);
            }
        });
    }
    /**
     * Turns an EXIF orientation into a rotation. For ORIENTATION_ROTATE_90, a 4000×3000 bitmap
     * becomes a new 3000×4000 bitmap, drawn with filtering on. Undefined, normal and mirrored
     * orientations return the same bitmap object unchanged.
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
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Handles the full-size camera capture started by openCamera. On success, the path is resolved
     * from imageUri and the EXIF orientation is read from that file. The bitmap decoded from the
     * URI is then rotated and shown.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // imageFilePath is set before the EXIF read. If that read throws, the path
                    // stays set even though imgDp is not updated.
                    imageFilePath = FileUtils.getPath(this, imageUri);
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(imageFilePath);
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
                    // On cancel or failure, imageFilePath keeps whatever value it had before.
                    Toast.makeText(this, "Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
    );

    /**
     * Handles the system content picker. The URI may not map to a file path; in that case no EXIF
     * data is read, the orientation counts as undefined, and the bitmap is shown unrotated.
     */
    ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                if (uri != null) {
                    // Process the selected image
                    imageFilePath = FileUtils.getPath(this, uri);
                    ExifInterface exif = null;
                    try {
                        if (imageFilePath != null) {
                            exif = new ExifInterface(imageFilePath);
                        }
                        // A null exif means the picked item had no resolvable path, and the
                        // ternary treats that as an undefined orientation.
                        int orientation = exif != null ? exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                        ) : ExifInterface.ORIENTATION_UNDEFINED;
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

    /**
     * Chooses between two flows. With the postRegistrationProcess extra, it restores saved clinic
     * and user data and opens only the missing passport, nationality or government ID step, or
     * finishes. Otherwise it loads the clinic, from the intent or the server, so setClinicData can
     * show the first block. Listeners are attached last in both cases.
     */
    private void initMethods() {
        // setLanguage must run before setClinicData can call iAgreeLogic, because it resets
        // toSetInCheckBox, which iAgreeLogic then extends.
        setLanguage();
        // initials sets serviceHandler and the default clinicId, and clinicDetails below depends
        // on both.
        initials();

        // Post-registration run: values come from preferences and Engine, and from profileData
        // when that extra is present, instead of from the clinic config.
        if (getIntent().hasExtra("postRegistrationProcess")) {
            governmentImgUrl = Engine.getInstance().getAsString(Engine.getInstance().governmentIdImageUrl);
            userId = restorePreferences("user_iD");
            nationalityEnabled = restorePreferencesBoolean("Clinic_nationalityEnabled");
            // Engine can only switch nationality on here; a false Engine flag leaves the stored
            // value.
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

            // A passed-in profile takes precedence: its passport, ethnicity and nationality
            // replace the Engine values. Its government ID comes only from the governmentID key in
            // its extra data, and is empty when that key is missing or cannot be parsed.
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
                    governmentImgUrl = govId;
                }
            }

            // Each "not given" flag is updated only when its feature is on. A disabled feature
            // keeps the default true, which the branch below ignores because it checks the enable
            // flags first.
            if (passportEnabled) {
                isPassportNotGiven = passport.isEmpty();
            }
            if (nationalityEnabled) {
                if (nationality.isEmpty()) {
                    isNationalityNotGiven = true;
                } else {
                    isNationalityNotGiven = false;
                    isSingaporean = nationality.equals("Singaporean");
                }
            }
            if (governmentIdIsEnabled) {
                isGovernmentIdNotGiven = govId.isEmpty();
            }

            // Picks the first missing item. Example: passport enabled and present, nationality
            // disabled, government ID enabled and empty. The passport test fails, so the
            // government ID block opens. With nothing missing, the screen finishes.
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
                            // Nothing is left to collect, so the screen closes without showing a
                            // block.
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

            // With multiClinicForRegistration, the clinic list opens first. Otherwise a
            // clinicDetails extra avoids a server call, and without it clinicDetails fetches the
            // default clinic. Both of these paths end in setClinicData with false, which shows the
            // account security block.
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
        // Attached after the first block is chosen. The Next listener reads BLOCK_CASE at click
        // time, so it sees every later change.
        onClicks();

    }
    //endregion


    private void setClinicData(ClinicDetails clinic, boolean isExecuteStage1Ui) {
        // Parses the clinic config into fields, preferences and Engine, applies the field
        // visibility that depends on it, then shows the first block. A JSONException anywhere in
        // this try skips the keys after it, but the visibility and block choice below still run.
        try {
            JSONObject jsonObj = new JSONObject(clinic.getClinicConfig());
            if (jsonObj.has("name")) {
                practiceName = jsonObj.getString("name");
            }
            if (jsonObj.has("registrationGender")) {
                Engine.getInstance().registrationGender = jsonObj.getString("registrationGender");
            }
            
            // Stored as text; isValidMaxAge reads it back with Integer.parseInt.
            if (jsonObj.has("maxPatientAge")) {
                storePreferences("Clinic_maxPatientAge", jsonObj.getString("maxPatientAge"));
            }

            if(jsonObj.has("EmployerFreeService")){
                employeeCodeIsEnabled = jsonObj.getBoolean("EmployerFreeService");
            }
            // extendedSettings is first read as a JSON object string. If that throws, the catch
            // below retries it as an array of setting objects.
            if (jsonObj.has(("extendedSettings"))) {
                try {
                    JSONObject extendedSettings = new JSONObject(jsonObj.getString("extendedSettings"));
                    if (extendedSettings.has("emergencyContact")) {
                        enableEmergencyContact = extendedSettings.getString("emergencyContact");
                    }
                    if (extendedSettings.has("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS")) {
                        Engine.getInstance().defaultNotification = extendedSettings.getString("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS");
                    }
                    // requirePhotoKey stays -1 when absent, which means no picture block. 0 shows
                    // the block with the picture optional, and any other value makes the picture
                    // required in profilePictureBlockValidation.
                    if (extendedSettings.has("requirePhoto")) {
                        requirePhotoKey = extendedSettings.getInt("requirePhoto");
                    }
                    if (extendedSettings.has("userTypesSubClinic")) {
                        Engine.getInstance().userTypesSubClinic = extendedSettings.getString("userTypesSubClinic");
                    }
                    // profileOptions flags go into Engine, and visibleYouBlock, the address
                    // validator and doProfileCall read them to show, require or fill fields.
                    if (extendedSettings.has("profileOptions")) {
                        JSONObject profileOptions = new JSONObject(extendedSettings.getString("profileOptions"));
                        if (profileOptions.has("middleName")) {
                            Engine.getInstance().enableMiddleName = profileOptions.getBoolean("middleName");
                        }
                        if (profileOptions.has("timeZone")) {
                            Engine.getInstance().enableTimeZone = profileOptions.getBoolean("timeZone");
                        }
                        if (profileOptions.has("nationality")) {
                            Engine.getInstance().enableNationality = profileOptions.getBoolean("nationality");
                        }
                        if (profileOptions.has("address")) {
                            Engine.getInstance().enableAddress = profileOptions.getBoolean("address");
                        }
                        if (profileOptions.has("googleAddressSearch")) {
                            Engine.getInstance().enableGoogleAddress = profileOptions.getBoolean("googleAddressSearch");
                        }
                        if (profileOptions.has("zipCode")) {
                            Engine.getInstance().enableZipCode = profileOptions.getBoolean("zipCode");
                        }
                        // A non-empty position array becomes Engine's positionList, which makes
                        // the position field visible and required on the email stage.
                        if (profileOptions.has("position")) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("position"));
                                if (jArray.length() > 0) {
                                    Engine.getInstance().positionList = new Gson().fromJson(jArray.toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A non-empty array turns ethnicity on and fills Engine's list, while a
                        // parse failure turns it off. An empty array leaves enableEthnicity
                        // unchanged.
                        if (profileOptions.has("enthinicities") && !TextUtils.isEmpty(profileOptions.getString("enthinicities"))) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("enthinicities"));
                                if (jArray.length() > 0) {
                                    enableEthnicity = true;
                                    Engine.getInstance().ethnicityList = new Gson().fromJson(jArray.toString(), new TypeToken<List<ProfileOptionModel>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                enableEthnicity = false;
                            }
                        }
                        // Same handling as ethnicity, for the race list and enableRace.
                        if (profileOptions.has("races") && !TextUtils.isEmpty(profileOptions.getString("races"))) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("races"));
                                if (jArray.length() > 0) {
                                    enableRace = true;
                                    Engine.getInstance().raceList = new Gson().fromJson(jArray.toString(), new TypeToken<List<ProfileOptionModel>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                enableRace = false;
                                e.printStackTrace();
                            }
                        }
                    }
                    // Insurance settings arrive as an object string, and their enabled value is
                    // kept as text in hasInsurance.
                    if (extendedSettings.has("insurance")) {
                        JSONObject insuranceObj = new JSONObject(extendedSettings.getString("insurance"));
                        if (insuranceObj.has("enabled"))
                            hasInsurance = insuranceObj.getString("enabled");
                        if (insuranceObj.has("askForCardImage")) {
                            Engine.getInstance().askForCardImage = insuranceObj.getString("askForCardImage");
                        }
                    }
                    // A missing insuranceTypes key clears any list left in Engine by an earlier
                    // clinic.
                    if (extendedSettings.has("insuranceTypes")) {
                        try {
                            JSONArray jArray = new JSONArray(extendedSettings.getString("insuranceTypes"));
                            if (jArray.length() > 0) {
                                Engine.getInstance().insuranceType = new Gson().fromJson(jArray.toString(), new TypeToken<List<InsuranceType>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Engine.getInstance().insuranceType = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // extendedSettings may also come as an array of setting objects
                    try {
                        // Array form: each element is read as its own object, and only four keys
                        // are taken. In this form insurance is a plain value rather than an
                        // object.
                        JSONArray extendedSettingsArray = new JSONArray(jsonObj.getString("extendedSettings"));
                        for (int i = 0; i < extendedSettingsArray.length(); i++) {
                            JSONObject extendedSettings = new JSONObject(extendedSettingsArray.get(i).toString());
                            if (extendedSettings.has("emergencyContact")) {
                                enableEmergencyContact = extendedSettings.getString("emergencyContact");
                            }
                            if (extendedSettings.has("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS")) {
                                Engine.getInstance().defaultNotification = extendedSettings.getString("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS");
                            }
                            if (extendedSettings.has("requirePhoto")) {
                                requirePhotoKey = extendedSettings.getInt("requirePhoto");
                            }
                            if (extendedSettings.has("insurance")) {
                                hasInsurance = extendedSettings.getString("insurance");
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            
            // Age limits, agreement documents and zip settings are stored as preferences, so the
            // validators and iAgreeLogic can read them later.
            if (jsonObj.has("minAge")) {
                storePreferences("Clinic_minAge", jsonObj.getString("minAge"));
            }
            if (jsonObj.has("userSelectablePractice")) {
                storePreferences("Clinic_userSelectablePractice", jsonObj.getBoolean("userSelectablePractice"));
            }
            // The register value is the minimum age that isValidMinAge checks and that the age
            // message shows.
            if (jsonObj.has("register")) {
                storePreferences("Clinic_RegisterMinAge", jsonObj.getString("register"));
            }
            // An absent document is stored as an empty string. iAgreeLogic reads that as "not
            // provided", and it also clears a value left by an earlier clinic.
            if (jsonObj.has("terms")) {
                storePreferences("Clinic_terms", jsonObj.getString("terms"));
            } else storePreferences("Clinic_terms", "");
            if (jsonObj.has("privacy")) {
                storePreferences("Clinic_privacy", jsonObj.getString("privacy"));
            } else storePreferences("Clinic_privacy", "");
            if (jsonObj.has("patientConsent")) {
                storePreferences("Clinic_patientConsent", jsonObj.getString("patientConsent"));
            } else storePreferences("Clinic_patientConsent", "");
            if (jsonObj.has("noticeOfPrivacyPractices")) {
                storePreferences("Clinic_noticeOfPrivacyPractices", jsonObj.getString("noticeOfPrivacyPractices"));
            } else storePreferences("Clinic_noticeOfPrivacyPractices", "");
            if (jsonObj.has("selfPayConsent")) {
                storePreferences("Clinic_selfPayConsent", jsonObj.getString("selfPayConsent"));
            } else storePreferences("Clinic_selfPayConsent", "");
            // zipCodes and zipCodeMessage are stored only when the zipCode flag itself is present.
            if (jsonObj.has("zipCode")) {
                storePreferences("Clinic_enablezipCode", jsonObj.getBoolean("zipCode"));
                if (jsonObj.has("zipCodes")) {
                    storePreferences("Clinic_zipCodes", jsonObj.getString("zipCodes"));
                }
                if (jsonObj.has("zipCodeMessage")) {
                    storePreferences("Clinic_zipCodeMessage", jsonObj.getString("zipCodeMessage"));
                }
            }
            // These flags steer the later blocks: card entry, picture requirement and pharmacy
            // block. 2FactorAuth below adds two-factor sign-in.
            if (jsonObj.has("requireCreditCard")) {
                creditCardIsEnabled = jsonObj.getBoolean("requireCreditCard");
            }
            if (jsonObj.has("requirePhoto")) {
                requirePhoto = jsonObj.getBoolean("requirePhoto");
            }
            if (jsonObj.has("hasPharmacyCode")) {
                hasPharmacyCode = jsonObj.getBoolean("hasPharmacyCode");
            }
            
            // When true, the end of registration goes through visibleTwoFactorActivation instead
            // of straight into the save chain.
            if (jsonObj.has("2FactorAuth")) {
                twoFactorAuthRegistration = jsonObj.getBoolean("2FactorAuth");
            }
            // The config flag is stored for the post-registration path, and Engine's
            // profileOptions flag can still turn it on afterwards.
            if (jsonObj.has("nationalityEnabled")) {
                nationalityEnabled = jsonObj.getBoolean("nationalityEnabled");
                storePreferences("Clinic_nationalityEnabled", jsonObj.getBoolean("nationalityEnabled"));
            }
            if (Engine.getInstance().enableNationality) {
                nationalityEnabled = Engine.getInstance().enableNationality;
            }
            if (jsonObj.has("passportEnabled")) {
                passportEnabled = jsonObj.getBoolean("passportEnabled");
                storePreferences("Clinic_passportEnabled", jsonObj.getBoolean("passportEnabled"));
            }
            // The clinic's nationality pre-fills the You block field. The check further down
            // derives isSingaporean from the same key, ignoring case, and sets it false when the
            // key is missing.
            if (jsonObj.has("nationality")) {
                clinicNationality = jsonObj.getString("nationality");
                spnNationality.setText(clinicNationality);
            }
            if (jsonObj.has("govermentId")) {
                JSONObject governmentJsonObj = jsonObj.getJSONObject("govermentId");
                if (governmentJsonObj.has("enabled")) {
                    governmentIdIsEnabled = governmentJsonObj.getBoolean("enabled");
                }
                if (governmentJsonObj.has("prompt")) {
                    governmentIdPrompt = governmentJsonObj.getString("prompt");
                }
            }
            // The activation code is stored in preferences whenever the key exists, even when it
            // is empty.
            if (jsonObj.has("activationCode")) {
                storePreferences("Clinic_activationCode", jsonObj.getString("activationCode"));
                if (!jsonObj.getString("activationCode").equals("")) {
                    String str = getResources().getString(R.string.newlook);
                    str.equals("true");
                }
            }
            if (jsonObj.has("nationality")) {
                String nation = jsonObj.getString("nationality");
                if (nation.equalsIgnoreCase("Singaporean")) {
                    isSingaporean = true;
                } else {
                    isSingaporean = false;
                }
            } else {
                isSingaporean = false;
            }
            // defaultState is skipped when it is the literal text "null", so an earlier Engine
            // value survives.
            if (jsonObj.has("defaultCountry")) {
                Engine.getInstance().defaultCountry = jsonObj.getString("defaultCountry");
            }
            if (jsonObj.has("defaultState")) {
                if (!jsonObj.getString("defaultState").equals("null"))
                    Engine.getInstance().defaultState = jsonObj.getString("defaultState");
            }
            // The clinic's public payment key is copied into Engine.
            if (jsonObj.has("stripePublicKey")) {
                Engine.getInstance().Clinic_stripePublicKey = jsonObj.getString("stripePublicKey");
            }
            // Subscription mode is set only when the payment object has isSubscription and the
            // config's askDuringRegistration is true. Otherwise isSubscription keeps its value.
            if (jsonObj.has("payment")) {
                jsonObject = new JSONObject(jsonObj.getString("payment"));
            }
            if (jsonObject.has("isSubscription")) {
                if (jsonObj.has("askDuringRegistration") && jsonObj.getBoolean("askDuringRegistration")) {
                    storePreferences("isSubscription", jsonObject.getBoolean("isSubscription"));
                    isSubscription = jsonObject.getBoolean("isSubscription");
                }
            }
            // Currency is stored for getNexioUrl, which uses "usd" when this preference is empty.
            if (jsonObject.has("currency")) {
                storePreferences("Clinic_currency", jsonObject.getString("currency"));
            }
            if (jsonObject.has("currencyMultiplier")) {
                Engine.getInstance().storePreferences(activity, "Clinic_currencyMultiplier", jsonObject.getString("currencyMultiplier"));
            }
            // partnersDiscount is parsed only when partnersDiscountEnabled is present, so arr
            // stays null without it.
            if (jsonObj.has("partnersDiscountEnabled")) {
                partnersDiscountEnabled = jsonObj.getBoolean("partnersDiscountEnabled");
                if (jsonObj.has("partnersDiscount")) {
                    arr = new JSONArray(jsonObj.getString("partnersDiscount"));
                }
            }
            
            // Referral and company codes are kept both as fields for this screen and as
            // preferences for other screens.
            if (jsonObj.has("codes")) {
                JSONObject json_codes = jsonObj.getJSONObject("codes");
                if (json_codes.has("Referral")) {
                    JSONObject json_Referral = json_codes.getJSONObject("Referral");
                    if (json_Referral.has("enabled")) {
                        storePreferences("codesReferralIsEnabled", json_Referral.getBoolean("enabled"));
                        referralIsEnabled = json_Referral.getBoolean("enabled");
                    }
                    if (json_Referral.has("codes")) {
                        storePreferences("codesReferralCodes", json_Referral.getString("codes"));
                        referralCodes = json_Referral.getString("codes");
                    }
                }
                if (json_codes.has("Company")) {
                    JSONObject json_Company = json_codes.getJSONObject("Company");
                    if (json_Company.has("enabled")) {
                        storePreferences("codesCompanyIsEnabled", json_Company.getBoolean("enabled"));
                        companyIsEnabled = json_Company.getBoolean("enabled");
                    }
                    if (json_Company.has("codes")) {
                        storePreferences("codesCompanyCodes", json_Company.getString("codes"));
                        companyCodes = json_Company.getString("codes");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Settings emergency contact info fields
        if (enableEmergencyContact != null && enableEmergencyContact.equals("true")) {
            // Only the exact string "true" reveals the emergency contact fields; this method does
            // not hide them in the other case.
            edtEmergencyName.setVisibility(View.VISIBLE);
            edtEmergencyNumber.setVisibility(View.VISIBLE);
            txtEmergencyContactName.setVisibility(View.VISIBLE);
            txtEmergencyNumber.setVisibility(View.VISIBLE);
            viewAboveEmergency.setVisibility(View.VISIBLE);
            viewBelowEmergencyName.setVisibility(View.VISIBLE);
        }
        // For the default country "United States", the state field stops taking focus, so it is
        // filled only through the picker, and the address is limited to 35 characters. Any other
        // country keeps a typed state and allows 100 characters.
        if (Engine.getInstance().defaultCountry != null) {
            edtCountry.setText(Engine.getInstance().defaultCountry);
            if (edtCountry.getText().toString().equals("United States")) {
                edtState.setFocusable(false);
                edtCountry.setFocusable(false);
                edtCountry.setFocusableInTouchMode(false);
                edtState.setFocusableInTouchMode(false);
                Engine.getInstance().setFilterForLength(edtAddress, 35);
            } else {
                edtState.setFocusable(true);
                edtState.setFocusable(true);
                edtState.setFocusableInTouchMode(true);
                Engine.getInstance().setFilterForLength(edtAddress, 100);
            }
        }
        // Engine's middle-name option shows the field, and doProfileCall always sends its text,
        // empty or not.
        if (Engine.getInstance().enableMiddleName) {
            edtMiddleName.setVisibility(View.VISIBLE);
            txtMiddleName.setVisibility(View.VISIBLE);
            viewBelowMiddleName.setVisibility(View.VISIBLE);
        }
        // The time zone field is pre-filled with the device's zone ID, for example
        // "America/New_York".
        if (Engine.getInstance().enableTimeZone) {
            txtTimeZone.setVisibility(View.VISIBLE);
            edtTimeZone.setVisibility(View.VISIBLE);
            edtTimeZone.setText(TimeZone.getDefault().getID());
            viewBelowState.setVisibility(View.VISIBLE);
        }
        // If default state not null set it as default
        if (Engine.getInstance().defaultState != null) {
            edtState.setText(Engine.getInstance().getAsString(Engine.getInstance().defaultState));
        }
        // The clinic list result passes isExecuteStage1Ui as true, so the You block follows. The
        // first load passes false and shows account security.
        if (isExecuteStage1Ui && !Engine.getInstance().multiClinicForRegistration) {
            BLOCK_CASE = YOU_BLOCK;
            visibleYouBlock();
        } else {
            BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
            visibleAccountSecurityBlock(false);
        }
        // Runs last because it reads the agreement preferences written above.
        iAgreeLogic();
        
    }


    /**
     * Fills labels from localization keys. The first-name label is set twice, and the second call
     * wins when full-name mode is on.
     */
    private void setLanguage() {
        Engine.getInstance().setLanguageForTextView(txtUserName, "kUsername");
        Engine.getInstance().setLanguageForTextView(txtPassword, "kPassword");
        Engine.getInstance().setLanguageForTextView(txtConfirmPassword, "kConfirmPassword");
        Engine.getInstance().setLanguageForTextView(txtLabelUserName, "KLabelUserName");
        Engine.getInstance().setLanguageForTextView(txtLabelConfirmPassword, "KPasswordPrompt");
        Engine.getInstance().setLanguageForTextView(txtFirstName, "kFirstName");
        if (Engine.getInstance().fullNameEnabled)
            Engine.getInstance().setLanguageForTextView(txtFirstName, "kFullName");
        Engine.getInstance().setLanguageForTextView(txtLastName, "kLastName");
        Engine.getInstance().setLanguageForTextView(txtLabelBirthDate, "kMsgDob");
        Engine.getInstance().setLanguageForTextView(txtLabelGender, "kGender");
        Engine.getInstance().setLanguageForTextView(txtAddress, "kAddress");
        Engine.getInstance().setLanguageForTextView(txtCity, "kCity");
        Engine.getInstance().setLanguageForTextView(txtZibCode, "kZipCode");
        Engine.getInstance().setLanguageForTextView(txtCountry, "kCountry");
        Engine.getInstance().setLanguageForTextView(txtState, "kState");
        Engine.getInstance().setLanguageForTextView(txtEmail, "kEmail");
        Engine.getInstance().setLanguageForTextView(txtReferralPro, "kReferralCode");
        Engine.getInstance().setLanguageForTextView(txtReferral, "kReferralCode");
        Engine.getInstance().setLanguageForTextView(txtCompanyPro, "kCompanyCode");
        Engine.getInstance().setLanguageForTextView(txtCompany, "kCompanyCode");
        Engine.getInstance().setLanguageForTextView(txtEmployeePro, "kEmployeeCode2");
        Engine.getInstance().setLanguageForTextView(txtEmployee, "kEmployeeCode2");
        Engine.getInstance().setLanguageForTextView(txtEmergencyContactName, "kEmergencyName");
        // The emergency labels join two localized words with a space, such as "Emergency" and
        // "Full Name".
        txtEmergencyContactName.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kFullName"));
        txtEmergencyNumber.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kCellNumber"));
        Engine.getInstance().setLanguageForTextView(txtReferralMsg, "KReferralCodeStatement");
        Engine.getInstance().setLanguageForTextView(txtCompanyMsg, "kCompanyCodeStatement");
        Engine.getInstance().setLanguageForTextView(txtPassport, "kNRIC/Passport");
        Engine.getInstance().setLanguageForTextView(txtNationality, "kNationality");
        Engine.getInstance().setLanguageForTextView(txtLabelProfilePicture, "KProfilePictureLabel");
        Engine.getInstance().setLanguageForTextView(txtCamera, "kTakeANewPhoto");
        Engine.getInstance().setLanguageForTextView(txtGallery, "kSelectFromLibrary");
        Engine.getInstance().setLanguageForTextView(txtCell, "kCellNumber");
        txtBirthDate.setHint(Engine.getInstance().getLocalizedString("KTapToSet", "Tap To Set"));
        Engine.getInstance().setLanguageForRadioButton(rbMale, "kMale");
        Engine.getInstance().setLanguageForRadioButton(rbFemale, "kFemale");
        Engine.getInstance().setLanguageForRadioButton(rbOther, "kOther");
        Engine.getInstance().setLanguageForTextView(labelEthnicity, "kEthnicity");
        Engine.getInstance().setLanguageForTextView(labelRace, "kRace");
        Engine.getInstance().setLanguageForTextView(txtMiddleName, "kMiddleName");
        Engine.getInstance().setLanguageForTextView(txtPosition, "kPosition");
        Engine.getInstance().setLanguageForTextView(txtTimeZone, "kTimeZone");

        // Replaces the English default with the localized sentence, which iAgreeLogic later
        // extends with the agreement names.
        this.toSetInCheckBox = Engine.getInstance().setLanguageValue("kCheckingTheCheckbox");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent checks follow. The first is a chain keyed mostly on request code, with
        // codes 100 and 200 for the old picture flow in its else. The second is a set of separate
        // checks for insurance (413), time zone (299) and Places (201, 202).
        super.onActivityResult(requestCode, resultCode, data);
        // 100: camera picture, 200: picture from library
        if (requestCode != 200 && requestCode != 100) {
            // Pharmacy search result. The chosen pharmacy JSON is stored and shown, and
            // getPharmacyId re-queries it by id; on success that call rewrites the labels and
            // pharmacyDetails from the server copy. A missing or empty result hides the details
            // and shows "Result not found".
            if (requestCode == 86) {
                if (data != null) {
                    if (data.hasExtra("pharmacyDetails")) {
                        if (!TextUtils.isEmpty(data.getStringExtra("pharmacyDetails"))) {
                            this.pharmacyDetails = data.getStringExtra("pharmacyDetails");
                            layoutPharmacyDetails.setVisibility(View.VISIBLE);
                            try {
                                JSONObject pharmacyObject;
                                pharmacyObject = new JSONObject(pharmacyDetails);
                                String pharmacyName = pharmacyObject.has("storeName") ? pharmacyObject.getString("storeName") : "";
                                String pharmacyAddress = pharmacyObject.has("addressLine1") ? pharmacyObject.getString("addressLine1") : "";
                                String pharmacyCity = pharmacyObject.has("city") ? pharmacyObject.getString("city") : "";
                                String pharmacyState = pharmacyObject.has("state") ? pharmacyObject.getString("state") : "";
                                String pharmacyZip = pharmacyObject.has("zip") ? pharmacyObject.getString("zip") : "";
                                String pharmacyPhone = pharmacyObject.has("phonePrimary") ? pharmacyObject.getString("phonePrimary") : "";
                                String pharmacyFax = pharmacyObject.has("fax") ? pharmacyObject.getString("fax") : "";
                                String pharmacyId = "";
                                if (pharmacyObject.has("pharmacyID"))
                                    pharmacyId = pharmacyObject.getString("pharmacyID");

                                getPharmacyId(pharmacyId);
                                etPharmacyId.setText(pharmacyId);
                                txtPharmacyName.setText(pharmacyName);
                                txtPharmacyAddress.setText(pharmacyAddress);
                                // The city and state labels carry their own separators, so the row
                                // reads like "Springfield, IL 62701".
                                txtPharmacyCity.setText(pharmacyCity + ", ");
                                txtPharmacyState.setText(pharmacyState + " ");
                                txtPharmacyZip.setText(pharmacyZip);
                                txtPharmacyPhone.setText(Engine.getInstance().getLocalizedString("kPhone", "Phone") + " " + pharmacyPhone);
                                txtPharmacyFax.setText(Engine.getInstance().getLocalizedString("kFax", "Fax") + " " + pharmacyFax);
                            } catch (JSONException e) {
                                layoutPharmacyDetails.setVisibility(View.GONE);
                                Toast.makeText(activity,
                                        Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                        .show();
                                e.printStackTrace();
                            }
                        } else {
                            layoutPharmacyDetails.setVisibility(View.GONE);
                            Toast.makeText(activity,
                                    Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        Toast.makeText(activity,
                                Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    Toast.makeText(activity,
                            Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == 372) {  //  Government id from library
                // Government ID picked from the library; the path is added only when it resolves
                // to an existing file. A null data intent throws inside the try and is only
                // logged.
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.getData() != null) {
                            imgGovenmentIdFilePath = FileUtils.getPath(context, data.getData());

                            if (imgGovenmentIdFilePath != null) {
                                File imgFile = new File(imgGovenmentIdFilePath);
                                if (imgFile.exists()) {
                                    listGovIds.add(imgGovenmentIdFilePath);
                                    govIdsAdapter.notifyDataSetChanged();
                                    txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                                    layGovernmentIdImgTaken.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 371) {  //  Government id from camera
                // Government ID from the camera. resultCode is not read; whether
                // capturedImageDestination exists decides if a photo was taken, and if so its path
                // joins listGovIds.
                if (capturedImageDestination != null) {
                    if (capturedImageDestination.exists()) {
                        imgGovenmentIdFilePath = capturedImageDestination.getAbsolutePath();
                        if (imgGovenmentIdFilePath != null) {
                            File imgFile = new File(imgGovenmentIdFilePath);
                            if (imgFile.exists()) {
                                listGovIds.add(imgGovenmentIdFilePath);
                                govIdsAdapter.notifyDataSetChanged();
                                txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                                layGovernmentIdImgTaken.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (requestCode == 271 && data != null && data.hasExtra("state")) {
                // Nationality picker result; an empty choice is ignored. Here isSingaporean uses
                // an exact, case-sensitive comparison.
                if (!data.getStringExtra("state").equals("")) {
                    clinicNationality = data.getStringExtra("state");
                    spnNationality.setText(clinicNationality);
                    nationalityValue.setText(clinicNationality);
                    isSingaporean = clinicNationality.equals("Singaporean");
                }
            } else if (requestCode == 594 && data != null && data.hasExtra("state")) {
                // US state picker result; an empty choice is ignored.
                if (!data.getStringExtra("state").equals("")) {
                    edtState.setText(data.getStringExtra("state"));
                }
            } else if (requestCode == 300 && data != null && data.hasExtra("state")) {
                // The company picker result goes to the codes-block field when partner discounts
                // are on, and to the You block field otherwise.
                if (!data.getStringExtra("state").equals(""))
                    if (partnersDiscountEnabled)
                        edtCompany.setText(data.getStringExtra("state"));
                    else
                        edtCompanyPro.setText(data.getStringExtra("state"));
            } else if (requestCode == 595 && data != null && data.hasExtra("state")) {
                // Country picker result. The state is cleared because it may not belong to the new
                // country. For "United States" the state becomes picker-only, the address limit is
                // 35 and the cell limit 16, so an 18-character number is cut to its first 16.
                // Other countries allow 100 and 50.
                if (!data.getStringExtra("state").equals("")) {
                    edtCountry.setText(data.getStringExtra("state"));
                    edtState.setText("");
                    if (edtCountry.getText().toString().equals("United States")) {
                        edtState.setFocusable(false);
                        edtCountry.setFocusable(false);
                        edtCountry.setFocusableInTouchMode(false);
                        edtState.setFocusableInTouchMode(false);
                        Engine.getInstance().setFilterForLength(edtAddress, 35);
                        if (edtCell.getText().toString().length() >= 16)
                            edtCell.setText(edtCell.getText().toString().substring(0, 16));
                        Engine.getInstance().setFilterForLength(edtCell, 16);
                    } else {
                        edtState.setFocusable(true);
                        edtState.setFocusable(true);
                        edtState.setFocusableInTouchMode(true);
                        Engine.getInstance().setFilterForLength(edtAddress, 100);
                        Engine.getInstance().setFilterForLength(edtCell, 50);
                    }
                }
            } else if (requestCode == CLINIC_SELECTION_CODE && data != null && data.hasExtra("state")) {
                // A chosen clinic reloads its config with isExecuteStage1Ui true, which leads to
                // the You block. An empty choice returns to account security with exception true,
                // which shows the already-created alert or leaves the screen.
                if (!data.getStringExtra("state").equals("")) {
                    clinicId = data.getStringExtra("id");
                    clinicName = data.getStringExtra("state");
                    clinicDetails(clinicId, true);
                } else {
                    BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
                    visibleAccountSecurityBlock(true);
                }
            } else if (requestCode == REQUEST_TWO_FACTOR_AUTH) {
                // A success extra finishes registration with the authenticated flag set to true.
                // Anything else returns to the picture block when one is configured, and to the
                // You block otherwise.
                if (data != null && data.hasExtra("success")) {
                    if (this.edtLastName.getWindowToken() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(this.edtLastName.getWindowToken(), 0);
                    }

                    // The true argument reaches doProfileCall as the authenticated flag once the
                    // uploads finish.
                    doOtherRegistrationProcess(true);
                } else if (requirePhotoKey != -1) {
                    BLOCK_CASE = PROFILE_PICTURE_BLOCK;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = YOU_BLOCK;
                    visibleYouBlock();
                }
            } else if (requestCode == 658) {  //  Credit Card 2
                // Card entry result. For the OEM whose oem_name equals the compared string, the
                // web payment page returns isSuccess, and success goes on to two-factor or
                // straight to the save chain. Other builds read the card ending from the state
                // extra and the card details from Engine's CCinfodetail.
                if (getResources().getString(R.string.oem_name).equals("HiDoc"))
                    if (data != null) {
                        if (data.hasExtra("isSuccess")) {
                            Boolean isCreditedSuccessfully = data.getBooleanExtra("isSuccess", false);
                            if (isCreditedSuccessfully) {
                                if (layParent.getWindowToken() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                                }
                                // With two-factor sign-in, a successful card entry saves the
                                // profile and opens the code screen. Otherwise the upload-and-save
                                // chain starts.
                                if (twoFactorAuthRegistration) {
                                    visibleTwoFactorActivation();
                                } else {
                                    doOtherRegistrationProcess(false);
                                }
                            } else {
                                creditCardBackFunction();
                            }
                        } else {
                            creditCardBackFunction();
                        }
                    } else {
                        creditCardBackFunction();
                    }
                else {
                    if (data != null) {
                        cardEnding = data.getStringExtra("state");
                        creditCardInfo = Engine.getInstance().CCinfodetail;
                        if (!creditCardInfo.isEmpty()) {
                            if (layParent.getWindowToken() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                            }
                            // Card details were received, so the flow moves on to the government
                            // ID step.
                            nextToCreditCardBlock();
                        } else {
                            creditCardBackFunction();
                        }
                    } else {
                        creditCardBackFunction();
                    }
                }
            } else if (requestCode == 172) {  //  Credit Card
                // Result of the payment page opened by getNexioUrl. Both extras must be present
                // and the card info non-empty to continue to the government ID step; otherwise the
                // card-failure path runs.
                if (data != null && data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                    cardEnding = data.getStringExtra("cardEnding");
                    creditCardInfo = data.getStringExtra("ccInfo");
                    if (!creditCardInfo.isEmpty()) {
                        if (layParent.getWindowToken() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                        }
                        nextToCreditCardBlock();
                    } else {
                        creditCardBackFunction();
                    }
                } else {
                    creditCardBackFunction();
                }
            } else if (requestCode == 549) {  //  Credit Card 3
                // Card entered for a subscription. With card info, subscriptionCall registers the
                // plan, and its success continues to the government ID step.
                if (data != null && data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                    cardEnding = data.getStringExtra("cardEnding");
                    creditCardInfo = data.getStringExtra("ccInfo");

                    if (!creditCardInfo.isEmpty()) {
                        if (layParent.getWindowToken() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                        }
                        // The plan is registered only after a card exists, so creditCardInfo is
                        // attached to the subscription call.
                        subscriptionCall();
                    } else {
                        creditCardBackFunction();
                    }
                } else {
                    creditCardBackFunction();
                }
            } else if (requestCode == 548) {  //  Subscriptions
                // resultCode 101 from the subscription list means going back. It returns to the
                // picture, discount, codes or You block, whichever applies first in that order.
                if (resultCode == 101) {
                    if (requirePhotoKey != -1) {
                        BLOCK_CASE = PROFILE_PICTURE_BLOCK;
                        visibleProfilePictureBlock();
                    } else if (partnersDiscountEnabled) {
                        BLOCK_CASE = DISCOUNT_CODES_BLOCK;
                        visiblePartnerDiscountCode();
                    } else if (companyIsEnabled) {
                        BLOCK_CASE = CODES_BLOCK;
                        visibleCodesBlock(true);
                    } else if (referralIsEnabled) {
                        BLOCK_CASE = CODES_BLOCK;
                        visibleCodesBlock(true);
                    } else {
                        BLOCK_CASE = YOU_BLOCK;
                        visibleYouBlock();
                    }
                } else {
                    // A returned plan copies its id, days, initial charge and plan object, but
                    // only the state extra (the plan name) moves the flow on.
                    if (data != null) {
                        if (data.hasExtra("id"))
                            subscriptionId = data.getStringExtra("id");
                        if (data.hasExtra("planDays"))
                            subscriptionPlanDays = data.getIntExtra("planDays", 0);
                        if (data.hasExtra("initialCharge"))
                            subscriptionInitialFee = data.getDoubleExtra("initialCharge", 0.0);
                        if (data.hasExtra("subscriptionPlan"))
                            subscriptionPlanDetail = (Subscriptions) data.getSerializableExtra("subscriptionPlan");
                        if (data.hasExtra("percentage"))
                            data.getStringExtra("percentage");
                        if (data.hasExtra("state")) {
                            subscriptionName = data.getStringExtra("state");
                            // Without saved card info, the next card screen opens in subscription
                            // mode so the plan can be registered with the new card.
                            if (creditCardInfo == null)
                                creditCardIsEnabledForSubscription = true;
                            nextToSubscription();
                        }
                    } else {
                        // With no data at all, the flow falls back to the discount, codes or You
                        // block, in that order.
                        if (partnersDiscountEnabled) {
                            BLOCK_CASE = DISCOUNT_CODES_BLOCK;
                            visiblePartnerDiscountCode();
                        } else if (companyIsEnabled) {
                            BLOCK_CASE = CODES_BLOCK;
                            visibleCodesBlock(true);
                        } else if (referralIsEnabled) {
                            BLOCK_CASE = CODES_BLOCK;
                            visibleCodesBlock(true);
                        } else {
                            BLOCK_CASE = EMAIL_BLOCK;
                            visibleYouBlock();
                        }
                    }
                }
            } else if (resultCode == 101) {
                // resultCode 101 from any request code not matched above returns to the picture
                // block or the You block.
                if (requirePhotoKey != -1) {
                    BLOCK_CASE = PROFILE_PICTURE_BLOCK;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = YOU_BLOCK;
                    visibleYouBlock();
                }
            } else if (requestCode == 596 && data != null && data.hasExtra("state")
                    && !Objects.equals(data.getStringExtra("state"), "")) {
                // PCP state picker result, ignored when empty.
                pcbBlockEtState.setText(data.getStringExtra("state"));
            }
        } else {
            // Old picture flow under request codes 100 (camera) and 200 (library). A data URI that
            // names an existing file is used as is; otherwise the bitmap is loaded through
            // MediaStore. A null data intent throws inside the try and is only logged.
            if (resultCode == Activity.RESULT_OK) {
                boolean fromCamera = true;
                try {
                    Bitmap bm = null;
                    Uri uri;

                    if ((uri = data.getData()) != null) {
                        imageFilePath = data.getData().getPath();
                        File imgFile = new File(imageFilePath);
                        if (imgFile.exists()) {
                            fromCamera = false;
                        } else {
                            bm = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), data.getData());
                        }

                        if (Utility.isSamsung()) {
                            String[] filePath = {MediaStore.Images.Media.ORIENTATION};
                            managedQuery(data.getData(), filePath, null, null, null);
                        }
                    }

                    // A camera intent without EXTRA_OUTPUT returns a small thumbnail in the data
                    // extra.
                    if (fromCamera) {
                        if (data.hasExtra("data")) {
                            bm = (Bitmap) data.getExtras().get("data");
                        }
                    }

                    if (requestCode == 200) {
                        imageFilePath = FileUtils.getPath(this, data.getData());
                        Log.d("Picture Path", imageFilePath);
                    }

                    // A camera thumbnail is saved to internal storage under a timestamped name, so
                    // imageFilePath points to a real file for the upload. The bitmap is recycled
                    // afterwards.
                    if (bm != null && requestCode == 100) {
                        imageFilePath = Utility.saveBitmapToInternalStorage(this, bm, "newiVisit" + System.currentTimeMillis());
                        bm.recycle();
                        System.gc();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs after either picture source. The file is decoded in full and shown as it is,
            // without EXIF rotation.
            if (imageFilePath != null) {
                File imgFile = new File(imageFilePath);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imageFilePath);
                    imgDp.setImageBitmap(myBitmap);
                }
            }
        }

        // Insurance result. RESULT_OK moves on, storing the insurance data only when a success
        // extra is present. Any other result returns to the picture block when one is configured,
        // and to the You block otherwise.
        if (requestCode == 413) {  //  Insurance
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("success")) {
                    strInsurance = data.getStringExtra("insuranceData");
                    nextToInsurance();
                } else {
                    nextToInsurance();
                }
            } else {
                if (requirePhotoKey != -1) {
                    BLOCK_CASE = PROFILE_PICTURE_BLOCK;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = YOU_BLOCK;
                    visibleYouBlock();
                }
            }
        } else if (requestCode == 299 && data != null && !TextUtils.isEmpty(data.getStringExtra("state"))) {
            // Time zone picker result, ignored when empty.
            edtTimeZone.setText(data.getStringExtra("state"));
        }

        //--------------------------Code for google api settings------------------------------------
        if (requestCode == 201) {
            // Places autocomplete result for the patient's own address; an error result is only
            // logged.
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressData(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", String.valueOf(status.getStatusMessage()));
            }
        }

        // Same as the 201 handling, but the address fills the PCP block fields.
        if (requestCode == 202) {
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressDataForPCPUser(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", String.valueOf(status.getStatusMessage()));
            }
        }
        //--------------------------------------------------------------------------------------------
    }


    /**
     * Copies a Places result into the address fields by component type. The street number starts
     * the address and the route is appended, so components "12" and "Main St" give "12 Main St".
     * Within one component, locality wins over the sublocality types; a later component matching
     * any of them replaces the city.
     */
    private void setAddressData(Place place){
        googleCity = "";
        googleAddress = "";

        // requireNonNull throws when the place has no address components, which is why both
        // launchers request ADDRESS_COMPONENTS.
        List<AddressComponent> addressComponent = Objects.requireNonNull(place.getAddressComponents()).asList();

        for (AddressComponent component : addressComponent) {

            if (component.getTypes().contains("street_number")) {
                googleAddress = component.getName();
                edtAddress.setText(googleAddress);
            }

            if (component.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + component.getName();
                edtAddress.setText(googleAddress.trim());
            }

            if (component.getTypes().contains("locality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality_level_1")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }

            // The state takes the short name, for example "CA", while the country takes its full
            // name.
            if (component.getTypes().contains("administrative_area_level_1")) {
                googleState = component.getShortName();
                edtState.setText(googleState);
            }

            if (component.getTypes().contains("country")) {
                googleCountry = component.getName();
                edtCountry.setText(googleCountry);
            }

            if (component.getTypes().contains("postal_code")) {
                googleZip = component.getName();
                edtZipCode.setText(googleZip);
            }
        }
        Log.e("","");
    }


    /**
     * Same component mapping as setAddressData, writing into the PCP block fields instead of the
     * patient's.
     */
    private void setAddressDataForPCPUser(Place place){

        googleCity = "";
        googleAddress = "";

        List<AddressComponent> addressComponent = Objects.requireNonNull(place.getAddressComponents()).asList();

        for (AddressComponent component : addressComponent) {

            if (component.getTypes().contains("street_number")) {
                googleAddress = component.getName();
                pcbBlockEtAddress.setText(googleAddress);
            }

            if (component.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + component.getName();
                pcbBlockEtAddress.setText(googleAddress.trim());
            }

            if (component.getTypes().contains("locality")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality_level_1")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }

            if (component.getTypes().contains("administrative_area_level_1")) {
                googleState = component.getShortName();
                pcbBlockEtState.setText(googleState);
            }

            if (component.getTypes().contains("country")) {
                googleCountry = component.getName();
                pcbBlockEtCountry.setText(googleCountry);
            }

            if (component.getTypes().contains("postal_code")) {
                googleZip = component.getName();
                pcbBlockEtZipCode.setText(googleZip);
            }
        }
        Log.e("","");
    }


    /**
     * Called after the email step and after the insurance result. With a pharmacy code configured,
     * the profile is saved and the pharmacy block shown; otherwise the flow goes on to the PCP or
     * discount steps.
     */
    void nextToInsurance() {
        if (this.hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        } else {
            nextToPharmacyCode();
        }
    }



    /**
     * Runs when a card screen returns without usable card data. In subscription mode the chosen
     * plan is dropped and an alert leads back to the plan list; otherwise the flow steps back from
     * the subscription step.
     */
    private void creditCardBackFunction() {
        if (isSubscription) {
            subscriptionName = "";
            subscriptionId = "-1";
            visibleValidCreditCardAlert();
        } else {
            backToSubscriptionBlock();
        }

    }


    /**
     * Registers the chosen plan. The start date is today plus subscriptionPlanDays in yyyy-MM-dd
     * form, so a 30-day plan starts 30 days from today. Card info is attached only when a card was
     * saved.
     */
    private void subscriptionCall() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        SubscriptionCall call = new SubscriptionCall();
        if (creditCardInfo != null) {
            call.setCreditCardInfo(creditCardInfo);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, subscriptionPlanDays);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String finalStartDate = simpleDateFormat.format(calendar.getTime());


        call.setUserID(userId);
        call.setPlanID(subscriptionId);
        call.setClinicID(clinicId);
        call.setChange(true);
        call.setStartDate(finalStartDate);
        call.setInitialCharge(subscriptionInitialFee);
        serviceHandler.getSubscriptionCall(call, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // On success, today's date is saved as subscriptionStart, which doProfileCall
                // writes into the profile, and the flow moves to the government ID step.
                needToHitSubscriptionCall = false;

                dismissLoading();
                System.currentTimeMillis();
                storePreferences("subscriptionStart",
                        getCurrentDate());
                nextToCreditCardBlock();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Handle the error
                needToHitSubscriptionCall = false;

                // On failure, the flow steps back from the card step and the server message is
                // shown.
                dismissLoading();
                backToCreditCardBlock();
                Utility.showToastMessage(activity, errorMsg);
            }
        });
    }


    /**
     * Today's date as yyyy-MM-dd in the device's default locale.
     */
    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());

        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * Fallback order after a failed plan: codes, partner discount, pharmacy, then the You block.
     */
    private void failSubscriptionAddPlan() {
        if (this.companyIsEnabled) {
            BLOCK_CASE = CODES_BLOCK;
            visibleCodesBlock(true);
        } else if (this.referralIsEnabled) {
            BLOCK_CASE = CODES_BLOCK;
            visibleCodesBlock(true);
        } else if (this.partnersDiscountEnabled) {
            BLOCK_CASE = DISCOUNT_CODES_BLOCK;
            visiblePartnerDiscountCode();
        } else if (this.hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        } else {
            visibleYouBlock();
        }
    }



    /**
     * Final save chain. The user id is stored under both login keys, then uploads run before the
     * profile save: government ID images first when the list exists, otherwise the profile
     * picture, and a direct save when there is neither. An existing but empty ID list, or a
     * missing file, stops with a message.
     */
    private void doOtherRegistrationProcess(boolean needToGetCareProviderData) {
        storePreferences("loginUserId",userId);
        storePreferences("user_iD",userId);

        // When a subscription call is pending, the uploads are skipped and the profile is saved at
        // once.
        if (needToHitSubscriptionCall) {
            doProfileCall(needToGetCareProviderData,false);
        } else if (listGovIds != null) {
            if (listGovIds.size() != 0) {
                File file = new File(listGovIds.get(0));
                if (file.exists()){
                    uploadpictureAPI(prepareFilePart("file", file), true, 0, needToGetCareProviderData);
                }else {
                    String errorGovrtImage = Engine.getInstance().getLocalizedString("kErrorGovrtImage","Error occurred in government image");
                    Utility.showToastMessage(activity, errorGovrtImage);
                }
            }else {
                String errorGovrtImage = Engine.getInstance().getLocalizedString("kErrorGovrtImage","Error occurred in government image");
                Utility.showToastMessage(activity, errorGovrtImage);
            }
        } else if (imageFilePath != null) {
            // no government ID images: upload the profile picture
            File file = new File(imageFilePath);
            if (file.exists()){
                uploadpictureAPI(prepareFilePart("file", file), false, 0, needToGetCareProviderData);

            }else {
                String errorProfileImage = Engine.getInstance().getLocalizedString("kErrorProfileImage","Error occurred in profile image");
                Utility.showToastMessage(activity, errorProfileImage);
            }
        }
        else {
            doProfileCall(needToGetCareProviderData,false);
        }
    }



    /**
     * Handles permission answers. For the camera request, the old capture intent opens under code
     * 100; for the gallery request, the file picker opens. Requests made with 371 or 372 by the
     * government ID buttons match neither branch, so after granting, the user's next tap proceeds.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == REQUEST_CAMERA) {
            if (EasyPermissions.hasPermissions(this.context, permissionCheck())) {
                try {
                    startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"),100);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.isCameraPermission = false;
        } else if (i == REQUEST_GALLERY) {
            if (EasyPermissions.hasPermissions(this.context, permissionCheck())) {
                openImageFile(true, 256, 256);
                // userPasscodeHandler's pending userPasscodeRunnable is removed before leaving for
                // the picker.
                userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
            }
            this.isGalleryPermission = false;
        }
    }


    /**
     * Wires every listener on the screen. The Next button dispatches on BLOCK_CASE at click time.
     * The field and label listeners either focus a field or open a picker whose result returns
     * through onActivityResult.
     */
    private void onClicks() {
        txtNext.setOnClickListener(v -> {
            // Blocks with no case here, such as clinic selection, card, insurance and the 548
            // subscription step, make Next do nothing; those steps advance through activity
            // results.
            switch (BLOCK_CASE) {
                // The You block also holds the address and email fields, so its validator chains
                // into the address and email validators instead of stopping after its own fields.
                case YOU_BLOCK:
                    youBlockValidation();
                    break;
                case YOUR_ADDRESS_BLOCK:
                    yourAddressBlockValidation();
                    break;
                case EMAIL_BLOCK:
                    emailBlockValidation();
                    break;
                case PROFILE_PICTURE_BLOCK:
                    profilePictureBlockValidation();
                    break;
                case ACCOUNT_SECURITY_BLOCK:
                    accountSecurityBlockValidation();
                    break;
                case CODES_BLOCK:
                    codesBlockValidation();
                    break;
                case GOVERNMENT_ID_BLOCK:
                    governmentIdBlockValidation();
                    break;
                case PCP_BLOCK:
                    pcpBlockValidation();
                    break;
                case PASSPORT_BLOCK:
                    passportBlockValidation();
                    break;
                case Pharmacy_BLOCK:
                    pharmacyBlockValidation();
                    break;
                case DISCOUNT_CODES_BLOCK:
                    discountCodesBlockValidation();
                    break;
                default:
                    break;
            }
        });

        // Both nationality fields open the same picker under request code 271.
        spnNationality.setOnClickListener(v -> startActivityForResult(new Intent(context, CountryState.class).putExtra("isNationalities",""), 271));
        nationalityValue.setOnClickListener(v -> startActivityForResult(new Intent(context, CountryState.class).putExtra("isNationalities",""), 271));

            // The toolbar back icon and the hardware back button both go through onBack.
            imgBack.setOnClickListener(v -> onBack());

        txtBirthDate.setOnClickListener(v -> {
            if (includeYou.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
            }
            Calendar calendar = Calendar.getInstance();
            try {
                if (!txtBirthDate.getText().toString().isEmpty()) {
                    calendar.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(txtBirthDate.getText().toString())));
                } else {

                    calendar.setTime(Objects.requireNonNull
                            (new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.ENGLISH).parse("1980-01-01")));

                }

            } catch (Exception e) {
                e.printStackTrace();
                calendar.setTime(new Date());
            }

            birthDateEntry(true,calendar,Engine.getInstance().getLocalizedString("kMsgDob","Date of Birth"));
        });


        // Birth date picker. The keyboard is hidden, and the picker starts at the current value,
        // at a fixed default date when the field is empty, or at today if parsing fails.
        // handleDateEntry writes the chosen date back as yyyy-MM-dd.
        txtBirthDate.setOnClickListener(v -> {
            if (includeYou.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
            }
            Calendar calendar = Calendar.getInstance();
            try {
                if (!txtBirthDate.getText().toString().isEmpty()) {
                    calendar.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(txtBirthDate.getText().toString())));
                } else {

                    calendar.setTime(Objects.requireNonNull

                            (new SimpleDateFormat("yyyy-MM-dd",

                                    Locale.ENGLISH).parse("1980-01-01")));

                }

            } catch (Exception e) {
                e.printStackTrace();
                calendar.setTime(new Date());
            }

            birthDateEntry(true,calendar,Engine.getInstance().getLocalizedString("kMsgDob","Date of Birth"));
        });
        // Every change restyles the three buttons and updates genderSelected.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> handleGender());


        // Opens the content picker for the profile picture when storage permission is held;
        // otherwise permission is asked for under REQUEST_GALLERY.
        imgGallery.setOnClickListener(view -> {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                openImagePicker();
                userPasscodeHandler.removeCallbacks(userPasscodeRunnable);

            } else {
                // This records that the gallery button asked for permission. The request uses
                // REQUEST_GALLERY, and the camera button uses REQUEST_CAMERA.
                isGalleryPermission = true;
                requestPermissions(permissionCheck(),
                        REQUEST_GALLERY);
            }
        });

        // Full-size camera capture through openCamera when permission is held; any exception from
        // it is only logged.
        imgCamera.setOnClickListener(view -> {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {

                try {
                    openCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                isCameraPermission = true;
                requestPermissions(permissionCheck(), REQUEST_CAMERA);
            }
        });
        // Government ID from the camera, allowed only while fewer than Engine's maxGovIds images
        // are listed. A new cache file named with the current time is passed as EXTRA_OUTPUT
        // through the FileProvider, so the authority string must match the provider declared for
        // this package. Without a camera app, nothing happens.
        layGovernmentIdCamera.setOnClickListener(view -> {
            if (listGovIds.size() < Engine.getInstance().maxGovIds) {
                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            capturedImageDestination = null;
                            capturedImageDestination = new File(getCacheDir(),
                                    System.currentTimeMillis()
                                    + "governmentId.jpg");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(context,
                                            getApplicationContext().getPackageName() + ".fileProvider",
                                            capturedImageDestination));
                            startActivityForResult(intent, 371);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    isCameraPermission = true;
                    requestPermissions(permissionCheck(), 371);
                }
            }else{
                // The %d placeholder becomes the limit, so with maxGovIds 3 the alert reads
                // "Maximum of 3  photos allowed.".
                Engine.getInstance().iosLikeAlert(context,Engine.getInstance()
                        .getLocalizedString("kMaxPhotoAllowed","Maximum of %d  photos allowed.").replace("%d",String.valueOf(Engine.getInstance().maxGovIds)));
            }
        });

        // Government ID from the library, under the same limit; the result returns under request
        // code 372.
        layGovernmentIdGallery.setOnClickListener(view -> {
            if (listGovIds.size() < Engine.getInstance().maxGovIds) {
                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    openImageFileForGovernmentId(true, 256, 256);
                    userPasscodeHandler.removeCallbacks(userPasscodeRunnable);

                } else {
                    isGalleryPermission = true;
                    requestPermissions(permissionCheck(), 372);
                }
            }else{
                Engine.getInstance().iosLikeAlert(context,Engine.getInstance()
                        .getLocalizedString("kMaxPhotoAllowed","Maximum of %d  photos allowed.").replace("%d",String.valueOf(Engine.getInstance().maxGovIds)));
            }

        });

        // imgGovernmentIdTaken uses the single-path alert, while listed images use the
        // position-based alert from the adapter.
        imgGovernmentIdTaken.setOnClickListener(view -> governmentIdImageClickAlert());

        // Tapping a field or its label focuses the field, makes it focusable in touch mode and
        // forces the soft keyboard open. The same pattern repeats for the other typed fields
        // below.
        edtFirstName.setOnClickListener(view -> {
            edtFirstName.requestFocus();
            edtFirstName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        });


        txtFirstName.setOnClickListener(view -> {
            edtFirstName.requestFocus();
            edtFirstName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        });

        edtLastName.setOnClickListener(view -> {
            edtLastName.requestFocus();
            edtLastName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtLastName, InputMethodManager.SHOW_FORCED);
        });


        txtLastName.setOnClickListener(view -> {
            edtLastName.requestFocus();
            edtLastName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtLastName, InputMethodManager.SHOW_FORCED);
        });

        edtAddress.setOnClickListener(view -> {
            edtAddress.requestFocus();
            edtAddress.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
        });


        txtAddress.setOnClickListener(view -> {
            edtAddress.requestFocus();
            edtAddress.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
        });

        edtCity.setOnClickListener(view -> {
            edtCity.requestFocus();
            edtCity.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCity, InputMethodManager.SHOW_FORCED);
        });


        txtCity.setOnClickListener(view -> {
            edtCity.requestFocus();
            edtCity.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCity, InputMethodManager.SHOW_FORCED);
        });

        // The state picker is used only for "United States". Other countries type the state, since
        // setClinicData and the country result make the field focusable for them.
        txtState.setOnClickListener(view -> {
           if(edtCountry.getText().toString().equals("United States"))
           {
               if (edtLastName.getWindowToken() != null) {
                   ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
               }
            startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 594);}
        });

        edtState.setOnClickListener(view -> {
            if(edtCountry.getText().toString().equals("United States"))
            {
                if (edtLastName.getWindowToken() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
                }
            startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 594);
            }
        });

        txtCountry.setOnClickListener(view -> {
            if (edtLastName.getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

           // The country picker opens only while the country is not "United States" in any letter
           // case.
           if(!edtCountry.getText().toString().equalsIgnoreCase("united states")) {
               startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",false), 595);
           }});
        edtCountry.setOnClickListener(view -> {
            if (edtLastName.getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

            if(!edtCountry.getText().toString().equalsIgnoreCase("united states")) {
                startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",false), 595);
            }});

        edtZipCode.setOnClickListener(view -> {
            edtZipCode.requestFocus();
            edtZipCode.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtZipCode, InputMethodManager.SHOW_FORCED);
        });


        txtZibCode.setOnClickListener(view -> {
            edtZipCode.requestFocus();
            edtZipCode.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtZipCode, InputMethodManager.SHOW_FORCED);
        });


        edtEmail.setOnClickListener(view -> {
            edtEmail.requestFocus();
            edtEmail.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
        });


        txtEmail.setOnClickListener(view -> {
            edtEmail.requestFocus();
            edtEmail.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
        });

        edtCell.setOnClickListener(view -> {
            edtCell.requestFocus();
            edtCell.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCell, InputMethodManager.SHOW_FORCED);
        });


        txtCell.setOnClickListener(view -> {
            edtCell.requestFocus();
            edtCell.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCell, InputMethodManager.SHOW_FORCED);
        });

        edtReferralPro.setOnClickListener(view -> {
            edtReferralPro.requestFocus();
            edtReferralPro.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtReferralPro, InputMethodManager.SHOW_FORCED);
        });
       // The company code is chosen from a list rather than typed.
       edtCompanyPro.setOnClickListener(view -> selectCompany());


        layReferral.setOnClickListener(view -> {
            edtReferral.requestFocus();
            edtReferral.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtReferral, InputMethodManager.SHOW_FORCED);
        });
        layCompany.setOnClickListener(view -> selectCompany());
        layUserName.setOnClickListener(view -> {
            edtUserName.requestFocus();
            edtUserName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtUserName, InputMethodManager.SHOW_FORCED);
        });
        layPassword.setOnClickListener(view -> {
            edtPassword.requestFocus();
            edtPassword.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtPassword, InputMethodManager.SHOW_FORCED);
        });
        layConfirmPassword.setOnClickListener(view -> {
            edtConfirmPassword.requestFocus();
            edtConfirmPassword.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtConfirmPassword, InputMethodManager.SHOW_FORCED);
        });

        // Shows the agreement documents that the checkbox refers to.
        imgAbout.setOnClickListener(view -> Engine.getInstance().showAgreementAlert(activity));


        // For the United States the address filter stops input at 35 characters, and reaching
        // exactly that length shows the limit message.
        edtAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtCountry.getText().toString().equals("United States") && edtAddress.getText().toString().length() == 35) {
                    Utility.showToastMessage(activity,
                            Engine.getInstance().getLocalizedString("kAddressLimit","Please limit address field to 35 characters"));
                }

            }
        });

        // Looks the typed pharmacy id up on the server; an empty field only shows a toast.
        pharmacyCheck.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etPharmacyId.getText())) {
                getPharmacyId(etPharmacyId.getText().toString());
            }else {
                Toast.makeText(this, "Please enter pharmacy id", Toast.LENGTH_SHORT).show();
            }
        });
        // Clears the id, then opens the pharmacy list under request code 86, so the chosen
        // pharmacy's id replaces it.
        pharmacySearch.setOnClickListener(v -> {

            etPharmacyId.setText("");
            Intent in = new Intent(this, PharmaciesListingActivity.class);
            in.putExtra("fromRegistration", true);
            in.putExtra("isDoseSpot", true);
            startActivityForResult(in, 86);

        });

        // Places autocomplete limited to addresses. Request code 201 fills the patient's address,
        // and the 202 launcher below fills the PCP address.
        imgSearchAddress.setOnClickListener(v -> {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(com.google.android.libraries.places.api.model.TypeFilter.ADDRESS)
                    .build(context);
            startActivityForResult(intent, 201);
        });

        ivSearchAddress.setOnClickListener(v -> {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
          Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                  .setTypeFilter(com.google.android.libraries.places.api.model.TypeFilter.ADDRESS)
                  .build(context);
            startActivityForResult(intent, 202);
        });

        // Builds the choice list from the values in Engine's ethnicity list; doProfileCall later
        // maps the chosen value back to its code.
        txtEthnicity.setOnClickListener(v -> {
            String EthnicityName[] = new String[Engine.getInstance().ethnicityList.size()];
            Object objects[] = Engine.getInstance().ethnicityList.toArray();
            int count = 0;

            for (ProfileOptionModel ethnicity : Engine.getInstance().ethnicityList) {
                EthnicityName[count] = ethnicity.getValue();
                count++;
            }

            // The dialog writes the chosen value text into the field; cancel leaves the field
            // unchanged.
            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().setLanguageValue("kChooseYourEthnicity"))
                    .setItems(EthnicityName, (di, i) -> txtEthnicity.setText(EthnicityName[i]))
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        // Same as the ethnicity picker, for Engine's race list.
        txtRace.setOnClickListener(v -> {
            String RaceName[] = new String[Engine.getInstance().raceList.size()];
            int count = 0;

            for (ProfileOptionModel race : Engine.getInstance().raceList) {
                RaceName[count] = race.getValue();
                count++;
            }

            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().
                            setLanguageValue("kChooseYourRace"))
                    .setItems(RaceName, (di, i) -> txtRace.setText(RaceName[i]))
                    .setNegativeButton(Engine.getInstance()
                            .getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        // The position choices come straight from Engine's positionList strings.
        edtPosition.setOnClickListener(v -> {
            String Position[] = new String[Engine.getInstance().positionList.size()];
            Object objects[] = Engine.getInstance().positionList.toArray();
            int count = 0;

            for (Object object : objects) {
                Position[count] = (String) object;
                count++;
            }

            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().setLanguageValue("kChooseYourRace"))
                    .setItems(Position, (di, i) -> edtPosition.setText(Position[i]))
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        // Both the time zone field and its label open the time zone choice dialog.
        edtTimeZone.setOnClickListener(v -> {
            showDialogForTimeZone();
        });

        txtTimeZone.setOnClickListener(v -> {
            showDialogForTimeZone();

        });

    }


    /**
     * PCP block: name and phone are required, in that order. After the PCP layout is hidden, the
     * flow goes to the discount block when it is enabled; otherwise nextToPartnersDiscount(false)
     * decides between codes and the subscription question.
     */
    private void pcpBlockValidation() {
        if (TextUtils.isEmpty(pcbBlockEtName.getText())) {
            Utility.showToastMessage(activity,"Name should not be empty");
        } else if (TextUtils.isEmpty(pcbBlockEtPhone.getText())) {
            Utility.showToastMessage(activity,"Phone number should not be empty");
        } else {
            includePcpLayout.setVisibility(View.GONE);
            if (partnersDiscountEnabled) {
                BLOCK_CASE = DISCOUNT_CODES_BLOCK;
                visiblePartnerDiscountCode();
            } else {

                nextToPartnersDiscount(false);

            }
        }
    }


    private void openImagePicker() {
        pickImage.launch("image/*"); // Only allow images (use "*/*" for all files)
    }


    /**
     * Inserts an empty MediaStore image row to get a content URI for the camera to write into. The
     * launcher callback then reads the full-size photo back from imageUri.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        launcher.launch(cameraIntent);
    }


    /**
     * Partner discount block. A code is official when some partnersDiscount entry's partner field
     * equals it ignoring case, for example entry "ABC10" and input "abc10". An official code skips
     * the codes block, an empty field asks whether to skip, and anything else is rejected.
     */
    private void discountCodesBlockValidation() {
        boolean isCodeOfficial = false;
        if (includePartnersDiscountCodes.getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(includePartnersDiscountCodes.getWindowToken(), 0);
        }
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    if (arr.getJSONObject(i).has("partner") &&
                            arr.getJSONObject(i).getString("partner")
                                    .equalsIgnoreCase(edtDiscountCodes.getText().toString())) {
                        isCodeOfficial = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(edtDiscountCodes.getText().toString()) || isCodeOfficial) {

            if (isCodeOfficial) {
                nextToPartnersDiscount(true);
            }else {
                alertDiscountPartner();
            }
        }else {
            Utility.showToastMessage(activity,Engine.getInstance().getLocalizedString("kMgsInvalidDiscountCode","Invalid code, Please try again."));
        }
    }



    /**
     * Reuses the card alert layout with new labels. The first option fills in the device time
     * zone, the second opens the full list under request code 299 with the current value
     * preselected, and the third closes. Any error while building the dialog is logged.
     */
    private void showDialogForTimeZone() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);

            TextView txtAddCard = dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtTite = dialog.findViewById(R.id.txtTitle);

            txtTite.setText(Engine.getInstance().setLanguageValue("kTimeZone"));
            txtTite.setTypeface(Typeface.DEFAULT_BOLD);
            txtAddCard.setText(Engine.getInstance().setLanguageValue("kMyTimeZone"));
            txtRemoveCard.setText(Engine.getInstance().setLanguageValue("kSelectAnotherTimeZone"));
            txtCancel.setText(Engine.getInstance().setLanguageValue("kCancel"));

            txtAddCard.setOnClickListener(v -> {
                dialog.dismiss();
                edtTimeZone.setText(TimeZone.getDefault().getID());
            });


            txtRemoveCard.setOnClickListener(v -> {
                dialog.dismiss();
                // The current text is passed as selected so the list can mark it.
                startActivityForResult(new Intent(context, CountryState.class)
                        .putExtra("isTimeZone", true)
                        .putExtra("selected", edtTimeZone.getText().toString()), 299);
            });

            txtCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks whether to continue without a discount code. Yes calls nextToPartnersDiscount(false),
     * which still shows the codes block when any code type is enabled; No stays on the discount
     * block.
     */
    private void alertDiscountPartner() {
        Dialog dialog = new Dialog(context, R.style.borderless_dialog);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.show_pharmacy_alert);

        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        TextView txtPrompt = dialog.findViewById(R.id.txtPrompt);

        Engine.getInstance().setLanguageForTextView(txtNo, "kNo");
        Engine.getInstance().setLanguageForTextView(txtYes, "kYes");
        txtPrompt.setText(Engine.getInstance().setLanguageValue("kDiscountCodeSkipAlert"));

        // With check false, the codes block is not skipped for an empty discount code.
        txtYes.setOnClickListener(v -> {
            dialog.dismiss();
            nextToPartnersDiscount(false);
        });

        txtNo.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * The subscription offer is shown only in subscription mode; otherwise the flow goes straight
     * to the card decision.
     */
    private void nextToCode() {
        if (isSubscription) {
            visibleSubscriptionAlert();
        } else {
            nextToSubscription();
        }
    }


    /**
     * A filled pharmacy name label means a lookup succeeded. The patient is then linked to that
     * pharmacy's group, and the flow continues after either outcome of that call.
     */
    private void pharmacyBlockValidation() {
        pharmacy = false;
        if (txtPharmacyName.getText().toString().isEmpty()) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kEnterValidPharmacyCode", "Please Enter valid Pharmacy code"), Toast.LENGTH_SHORT).show();
        } else {
            addPatientToExternalGroup(etPharmacyId.getText().toString());
        }
    }


    /**
     * Sends the clinic id, the pharmacy id and the username for the current Engine user; success
     * and failure both call nextToPharmacyCode.
     */
    private void addPatientToExternalGroup(String pharmacyId) {
        AddPatientToExternalGroupRequest addPatientToExternalGroupRequest = new AddPatientToExternalGroupRequest(clinicId, pharmacyId, edtUserName.getText().toString());
        serviceHandler.addPatientToExternalGroup(Engine.getInstance().user_iD, addPatientToExternalGroupRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                nextToPharmacyCode();
            }


            @Override
            public void onFailure(String message) {
                nextToPharmacyCode();
            }
        });
    }


    /**
     * You block rules, checked in order and stopping at the first failure. With usaOnly, names may
     * hold only letters, digits and spaces, so "Anne Marie" passes and "O'Neil" fails. The middle
     * name is checked only when entered and enabled. After the age and gender checks, the address
     * and email validators run in turn.
     */
    private void youBlockValidation() {
        if (edtFirstName.getText().toString().isEmpty()) {
            if (Engine.getInstance().fullNameEnabled)
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValiationFirstName", "Please provide your name"));
            else
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValiationFirstName", getResources().getString(R.string.leave_first_name_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtFirstName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidFirstName"));
        } else if (edtLastName.getText().toString().isEmpty() && !Engine.getInstance().fullNameEnabled) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationLastName", getResources().getString(R.string.leave_last_name_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtLastName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidLastName"));
        } else if (!TextUtils.isEmpty(edtMiddleName.getText().toString()) && Engine.getInstance().enableMiddleName && Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtMiddleName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidMiddleName"));
        } else if (txtBirthDate.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationBirthDate", getResources().getString(R.string.leave_birthday_field_blank)));
        } else if (!isValidMinAge()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KYouMustBe", "you must be") + " " + restorePreferences("Clinic_RegisterMinAge") + " " + Engine.getInstance().getLocalizedString("kYearsOrOlderToRegister", "years or older to register."));
        } else if (!isValidMaxAge()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMessageMaxUsage", "This service is available to users under the age of") + " " + restorePreferences("Clinic_maxPatientAge"));
        } else if (genderSelected == null) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationGender", getResources().getString(R.string.leave_gender_field_blank)));

        } else if (checkRegistrationGenderIsCorrect()) {
            yourAddressBlockValidation();
        }
    }


    /**
     * Address rules, in order: address (when enabled), city, state, time zone (when enabled), the
     * clinic's state list, then zip. With usaOnly, "12 Main St" passes but "12 Main St." fails on
     * the period. checkStates shows its own alert, so this method adds no message when that check
     * fails.
     */
    private void yourAddressBlockValidation() {
        if (Engine.getInstance().enableAddress && edtAddress.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationAddress", getResources().getString(R.string.leave_address_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtAddress.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidAddress"));
        } else if (edtCity.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationCity", getResources().getString(R.string.leave_city_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtCity.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidCity"));
        } else if (edtState.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationState", getResources().getString(R.string.leave_state_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtState.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidState"));
        } else if (Engine.getInstance().enableTimeZone && edtTimeZone.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyTimeZone"));
        } else if (checkStates()) {
            if (Engine.getInstance().enableZipCode && edtZipCode.getText().toString().isEmpty()) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidateZipcode", getResources().getString(R.string.leave_zip_code_field_blank)));
            } else if (Engine.getInstance().enableZipCode && !Utility.checkZipcode(edtCountry.getText().toString(), edtZipCode.getText().toString())) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidZipcode", getResources().getString(R.string.valid_zipcode)));
            } else {
                emailBlockValidation();
            }
        }
    }


    /**
     * When the clinic limits patient location, the typed state must appear in the stored
     * accepted-states string. For "CA,NY" the state "NY" passes and "TX" fails, which shows the
     * clinic's out-of-state message, or a fixed one when that message is empty.
     */
    private boolean checkStates() {
        boolean isAvailable = true;
        if (restorePreferencesBoolean("Clinic_enablePatientLocation")) {
            String state = edtState.getText().toString();
            String allStates = restorePreferences("acceptPatientsFromStates");
            if (!allStates.contains(state)) {
                String outOfStateMessage = restorePreferences("outofStateMessage");
                if (outOfStateMessage.isEmpty()) {
                    Engine.getInstance().iosLikeAlert(context, "Clinic state is not set correctly.");
                } else {
                    Engine.getInstance().iosLikeAlert(context, "" + outOfStateMessage);
                }
                isAvailable = false;
            }
        }
        return isAvailable;
    }


    /**
     * Email-stage rules in order, stopping at the first failure. The mismatch message is built up
     * front from the cell label. Position, ethnicity and race are required only when their lists
     * are non-empty. A passport with isSingaporean hands off to validNRIC, which repeats the later
     * code checks after the server answers. An employee code is also checked on the server before
     * moving on.
     */
    private void emailBlockValidation() {
        String message = txtCell.getText().toString() + " and " + Engine.getInstance().setLanguageValue("kEmergencyNumber") + " " + Engine.getInstance().setLanguageValue("kShouldNotBeSame") + "!";
        String phoneNumberValidationResult = Engine.getInstance().phoneNumberValidation(context, edtCountry.getText().toString(), edtCell.getText().toString());
        if (edtEmail.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kLeaveEmailField", getResources().getString(R.string.leave_email_field_blank)));
        } else if (edtEmail.getText().toString().contains(" ")) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kEmailWithSpaces", getResources().getString(R.string.email_with_spaces)));
        } else if (!Utility.checkEmail(edtEmail.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidEmail", getResources().getString(R.string.incorrect_email_address_format)));
        } else if (edtCell.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kLeavePhoneNumber", getResources().getString(R.string.leave_phone_number_field_blank)));
        } else if (!phoneNumberValidationResult.equals("Ok")) {
            // Any result other than "Ok" from the phone check is itself the message shown.
            Utility.showToastMessage(activity, phoneNumberValidationResult);
        } else if (edtEmergencyNumber.getText().toString().equals(edtCell.getText().toString())) {
            Utility.showToastMessage(activity, message);
        } else if (!(Engine.getInstance().positionList == null || Engine.getInstance().positionList.size() <= 0) && TextUtils.isEmpty(edtPosition.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPositionIsRequired"));
        } else if (!(Engine.getInstance().ethnicityList == null || Engine.getInstance().ethnicityList.size() <= 0) && TextUtils.isEmpty(txtEthnicity.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyEthnicity"));
        } else if (!(Engine.getInstance().raceList == null || Engine.getInstance().raceList.size() <= 0) && TextUtils.isEmpty(txtRace.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyRace"));
        } else if (passportEnabled && isPassportNotGiven && TextUtils.isEmpty(edtPassport.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvidePassport", "Please provide NRIC/Passport Number"));
        } else if (nationalityEnabled && isNationalityNotGiven && spnNationality.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyNationality", "Please provide nationality"));
        } else if (!TextUtils.isEmpty(edtPassport.getText().toString()) && isSingaporean) {
            validNRIC(true, edtPassport.getText().toString());
        } else if (companyIsEnabled && !partnersDiscountEnabled && TextUtils.isEmpty(edtCompanyPro.getText().toString())) {
            // Without partner discounts, the company code is required and must match. The referral
            // code may be empty but must match when entered.
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyCompanyCode"));
        } else if (companyIsEnabled && !partnersDiscountEnabled && !companyCodes.toLowerCase().contains(edtCompanyPro.getText().toString().toLowerCase())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
        } else if (referralIsEnabled && !partnersDiscountEnabled && (!TextUtils.isEmpty(edtReferralPro.getText().toString()) && !referralCodes.toLowerCase().contains(edtReferralPro.getText().toString().toLowerCase()))) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
        } else if (!TextUtils.isEmpty(edtEmployeePro.getText().toString()))
            employeeCodeValidation();
        else {
            emailBlockNext();
        }
    }


    /**
     * Asks the server whether the employee code exists. A reply with a non-null code moves on; any
     * other reply, or a failure, shows the invalid-code message and stays.
     */
    void employeeCodeValidation() {
        serviceHandler.getEmployeeCodes(clinicId, userId, edtEmployeePro.getText().toString(), new DataListener() {
            @Override
            public void onSuccess(Object object) {
                EmployeeCode employeeCode = (EmployeeCode) object;
                if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                    emailBlockNext();
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));
                }
            }

            @Override
            public void onFailure(String message) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));

            }
        });
    }


    /**
     * Hides the keyboard and leaves the email stage through nextToInsurance.
     */
    private void emailBlockNext() {
        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        nextToInsurance();
    }



    private void visibleTwoFactorActivation() {
        // The auth flag is set and the profile call made before opening the two-factor screen. Its
        // result returns under REQUEST_TWO_FACTOR_AUTH.
        auth = true;
        // This first save marks the profile unauthenticated. After a successful two-factor result,
        // doOtherRegistrationProcess(true) saves again with the authenticated flag set.
        doProfileCall(false, false);
        Intent intent = new Intent(context, TwoFactorAuthActivity.class);
        intent.putExtra("email", edtEmail.getText().toString());
        intent.putExtra("oemName", getResources().getString(R.string.oem_name));
        intent.putExtra("userName", edtUserName.getText().toString().trim());
        startActivityForResult(intent, REQUEST_TWO_FACTOR_AUTH);
    }


    /**
     * Codes block: the referral code must be contained in the allowed codes, and the company code
     * must be entered and contained. Only when both pass is the keyboard hidden. An entered
     * employee code is then checked on the server, while an empty one moves straight on to
     * nextToCode.
     */
    private void codesBlockValidation() {
        boolean referralValid = true, companyValid = true;
        if (referralIsEnabled && !referralCodes.toLowerCase().contains(edtReferral.getText().toString().toLowerCase())) {
            referralValid = false;
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
        }
        if (referralValid && companyIsEnabled) {
            if (TextUtils.isEmpty(edtCompany.getText().toString())) {
                companyValid = false;
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyCompanyCode"));
            } else if (!companyCodes.toLowerCase().contains(edtCompany.getText().toString().toLowerCase())) {
                companyValid = false;
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
            }
        }
        if (referralValid && companyValid) {
            if (includeCodes.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeCodes.getWindowToken(), 0);
            }

            if (!TextUtils.isEmpty(edtEmployee.getText().toString())) {
                serviceHandler.getEmployeeCodes(clinicId, userId, edtEmployee.getText().toString(), new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        EmployeeCode employeeCode = (EmployeeCode) object;
                        if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                            nextToCode();
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));

                    }
                });
            } else {
                nextToCode();
            }
        }
    }


    /**
     * Opens the company list with nothing preselected; the result arrives under request code 300.
     */
    void selectCompany() {
        startActivityForResult(new Intent(context, CountryState.class)
                .putExtra("isCompanyCode", true)
                .putExtra("selected", ""), 300);
    }


    /**
     * Options for one listed government ID image: view it, or remove it from listGovIds. Viewing
     * first checks that the position is still in range. When the last image is removed, the image
     * area is hidden.
     */
    public void governmentIdImageClickAlert(final int filePathPosition) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = notifyMsgDialog.findViewById(R.id.txtDelete);


            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    if (listGovIds.size() > filePathPosition) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("imagePath", listGovIds.get(filePathPosition));
                        startActivity(intent);
                    }
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    listGovIds.remove(filePathPosition);
                    govIdsAdapter.notifyDataSetChanged();

                    if(listGovIds.size()==0){
                        txtTapImageToViewDetail.setVisibility(View.GONE);
                        layGovernmentIdImgTaken.setVisibility(View.GONE);
                    }
                }
            });


            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A picture is required unless requirePhotoKey is 0. Example: with key 1 and no picture the
     * message is shown; with key 0 and no picture the flow continues.
     */
    private void profilePictureBlockValidation() {
        if (imageFilePath == null && (requirePhotoKey != 0)) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyImage", getResources().getString(R.string.request_image)));
        } else
            profileImageNext();
    }


    /**
     * With two-factor sign-in, the save and the authentication screen come next. Otherwise the
     * keyboard is hidden and the upload-and-save chain starts.
     */
    void profileImageNext() {
        if (twoFactorAuthRegistration) {
            visibleTwoFactorActivation();
        }
        else {
            if (edtLastName.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

            doOtherRegistrationProcess(false);
        }
    }


    /**
     * Minimum age check. An empty preference means 0, which allows everyone. Otherwise the birth
     * date is parsed and getExactAge must be at least the limit: with 18, an age of 18 passes and
     * 17 fails. A date that cannot be parsed fails.
     */
    private boolean isValidMinAge() {
        int age = 0;

        if (!restorePreferences("Clinic_RegisterMinAge").isEmpty())
            age = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));

        if (age > 0) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = df.parse(txtBirthDate.getText().toString());
                return (getExactAge(date) >= age);

            } catch (Exception ignored) {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Maximum age check. An empty preference gives a limit of 1000. The age must be strictly below
     * the limit, so with 65 an age of 64 passes and 65 fails. An unparsable date fails, and a
     * limit of 0 or less allows everyone.
     */
    private boolean isValidMaxAge() {
        int age = 1000;

        if (!restorePreferences("Clinic_maxPatientAge").isEmpty())
            age = Integer.parseInt(restorePreferences("Clinic_maxPatientAge"));

        if (age > 0) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = df.parse(txtBirthDate.getText().toString());
                int exactAge = getExactAge(date);
                return (exactAge < age);

            } catch (Exception ignored) {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Here genderSelected false stands for female; the male and other cases read their own
     * buttons. An empty restriction, or any value other than male, female or other, lets
     * registration continue.
     */
    private boolean checkRegistrationGenderIsCorrect() {
        String gender = Engine.getInstance().getAsString(Engine.getInstance().registrationGender);
        if (!gender.isEmpty()) {
            switch (gender) {
                case "male":
                    // The male button itself is checked here.
                    if (!rbMale.isChecked()){
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kServiceAvailForMales", "Service is available for males only"));
                    return false;}
                    break;
                case "female":
                    if (genderSelected){
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kServiceAvailForFemale", "Service is available for females only"));
                    return false;}
                    break;
                case "other":
                    if (!rbOther.isChecked()){
                        Utility.showToastMessage(activity, "Service is available for other only");
                    return false;}
                    break;
                default:
                    return true;
            }
        }
        return true;
    }


    /**
     * Creates the login with the username and password. On success it stores the username, keeps
     * the new user id on this screen and in Engine, logs a Registration analytics event with the
     * username, and loads the clinic for that user. A failure shows the server message and stays
     * on account security.
     */
    private void doUserCreation() {
        EmailSignUp mUser = new EmailSignUp();
        final Bundle bundle = new Bundle();
        mUser.setEmail((edtUserName.getText().toString()).trim());
        mUser.setPassword(edtPassword.getText().toString());
        userNamePro = edtUserName.getText().toString().trim();
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.createuserid(mUser, new DataListener() {
            @Override
            public void onSuccess(Object data) {


                dismissLoading();
                storePreferences("registeringEmailID", edtUserName.getText().toString().trim());
                ParkwayMSWLogin login = (ParkwayMSWLogin) data;
                userId = login.getUserID();
                Engine.getInstance().user_iD = userId;

                // firebase event to track how many users get registered
                bundle.putString("userId", edtUserName.getText().toString().trim());
                mFirebaseAnalytics.logEvent("Registration", bundle);
                Log.e("FireBaseEvent", "Registration");
                getClinicValue(userId);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, message);

            }
        });

    }



    /**
     * Runs after account creation. When the profilepractise resource is "true" and only one clinic
     * is used, the clinic list opens with BLOCK_CASE set to account security; otherwise the You
     * block opens.
     */
    private void hideOrShowCompleteProfile() {

        if (getResources().getString(R.string.profilepractise).equals("true")
                && !Engine.getInstance().multiClinicForRegistration) {
            BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
            visibleClinicSelectionBlock();
        } else {
            BLOCK_CASE = YOU_BLOCK;
            visibleYouBlock();
        }
    }


    /**
     * Options for the single imgGovernmentIdTaken image. Delete clears imgGovenmentIdFilePath and
     * hides the image area; it does not change listGovIds.
     */
    public void governmentIdImageClickAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = notifyMsgDialog.findViewById(R.id.txtDelete);


            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    if (imgGovenmentIdFilePath != null) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("imagePath", imgGovenmentIdFilePath);
                        startActivity(intent);
                    }
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    imgGovenmentIdFilePath = "";
                    txtTapImageToViewDetail.setVisibility(View.GONE);
                    layGovernmentIdImgTaken.setVisibility(View.GONE);
                }
            });


            notifyMsgDialog.show();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Opens card entry. For the OEM whose oem_name equals the compared string, a web payment page
     * opens with the user's details. Otherwise the clinic's payType chooses between the payment
     * page in getNexioUrl and AddCardPayment. isUpdatePayment selects request code 549, which
     * leads to subscriptionCall, instead of 658.
     */
    private void visibleCreditCardBlock(boolean isUpdatePayment) {


        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }

        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", Engine.getInstance().getLocalizedString("kPaymentOptions", "Payment Options"));
            intent.putExtra("userId", userId);
            intent.putExtra("userName", edtUserName.getText().toString().trim());
            intent.putExtra("clinicID", "100344");
            // Apostrophes in names and address are replaced with spaces, so "O'Neil" is sent as "O
            // Neil". The contact number keeps only its digits.
            intent.putExtra("user_name",
                    edtFirstName.getText().toString().replace("'", " ")
                            + " " + edtLastName.getText().toString().replace("'", " "));
            intent.putExtra("user_email", edtEmail.getText().toString());
            intent.putExtra("user_address", edtAddress.getText().toString().replace("'", " "));
            intent.putExtra("user_zipcode", edtZipCode.getText().toString());
            intent.putExtra("user_contact", Engine.getInstance().getOnlyDigits(edtCell.getText().toString()));
            intent.putExtra("protocol", 0);
            startActivityForResult(intent, 658);
        } else {
            if (!TextUtils.isEmpty(strpayType) && strpayType.equalsIgnoreCase("Nexio")) {
                getNexioUrl(isUpdatePayment);
            } else {
                Engine.getInstance().user_email = edtUserName.getText().toString();
                Engine.getInstance().user_iD = userId;
                Intent intent = new Intent(context, AddCardPayment.class);
                intent.putExtra("email", edtEmail.getText().toString().trim());
                intent.putExtra("userid", userId);
                if (isUpdatePayment) {
                    startActivityForResult(intent, 549);
                } else {
                    startActivityForResult(intent, 658);
                }
            }
        }
    }


    /**
     * Account security rules in order: a username with no spaces, both passwords present, a
     * password that Utility.isPasswordComplex accepts, and matching passwords. The agreement
     * checkbox must also be checked unless the profilepractise resource is "true". Then the
     * account is created.
     */
    private void accountSecurityBlockValidation() {
        if (edtUserName.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgUserName", getResources().getString(R.string.user_name_validation)));
        } else if (edtUserName.getText().toString().contains(" ")) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgUserName", getResources().getString(R.string.user_name_validation_for_space)));
        } else if (edtPassword.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgPassword", getResources().getString(R.string.password_validation)));
        } else if (edtConfirmPassword.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgConfirmPassword", getResources().getString(R.string.confirm_password_validation)));
        } else if (!Utility.isPasswordComplex(edtPassword.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KPasswordPrompt", getResources().getString(R.string.password_field_content)));
        } else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationPasswordMissMatch", getResources().getString(R.string.password_miss_match_validation)));
        } else {


            if (includeAccountSecurity.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeAccountSecurity.getWindowToken(), 0);
            }
            if (getResources().getString(R.string.profilepractise).equals("true") || (chbIAgree.isChecked())) {
                doUserCreation();

            } else {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationAgreeTerms", getResources().getString(R.string.terms_of_use_validation)));
                return;

            }

        }

    }


    /**
     * At least one government ID image is required. A post-registration run uploads and saves at
     * once, while registration continues to the picture step.
     */
    private void governmentIdBlockValidation() {
        if(listGovIds.size()!=0) {
            if (includeGovernmentId.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeGovernmentId.getWindowToken(), 0);
            }
            if (getIntent().hasExtra("postRegistrationProcess")) {
                saveProfileForPostRegistration();
            } else {
                nextToGovernmentIdBlock();
            }
        } else {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideGvoernmentIdImage", getResources().getString(R.string.government_id_image_selection_validation)));
        }
    }


    /**
     * Post-registration save. The first image upload starts a chain that uploads the rest and then
     * calls getProfileDetails. A null list means the ID block never appeared, so the profile is
     * fetched and saved directly.
     */
    private void saveProfileForPostRegistration() {
        if (listGovIds != null) {
            if(listGovIds.size()!=0) {
                File file = new File(listGovIds.get(0));
                if (file.exists()) {
                    MultipartBody.Part body = prepareFilePart("file", file);
                    uploadpictureAPI(body, true, 0, false);
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));

                }
            }
            else {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorGovrtImage", "Error occurred in government image"));
            }
        } else {
            getProfileDetails();
        }
    }



    /**
     * Post-registration passport block. A missing passport must be typed. With isSingaporean it is
     * checked on the server; otherwise validPassportEnd handles nationality and the next step.
     */
    private void passportBlockValidation() {
        if (passportEnabled) {
            if (isPassportNotGiven) {
                if(edtPassportValue.getText().toString().isEmpty())
                {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvidePassport", "Please provide NRIC/Passport Number"));
                }
                else {
                    if (isSingaporean) {
                        validNRIC(true, edtPassportValue.getText().toString());
                    } else {
                        validPassportEnd(true);
                    }
                }

            } else {
                validPassportEnd(true);
            }

        } else {
            validPassportEnd(true);
        }

    }



    /**
     * Checks the identity number on the server. In a post-registration run, a valid reply goes to
     * validPassportEnd. During registration, it re-runs the referral, company and employee checks
     * that follow the passport rule in emailBlockValidation, then leaves through emailBlockNext.
     * An invalid reply and a failure show the same message.
     */
    void validNRIC(final boolean isNationality, String value){
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.validateNRIC(value, new DataListener() {
            @Override
            public void onSuccess(Object model) {
                dismissLoading();
                NricValidationModel nricValidationModel = (NricValidationModel) model;
                if (nricValidationModel.getNricValid().equalsIgnoreCase("true")) {
                    if (getIntent().hasExtra("postRegistrationProcess")){
                        validPassportEnd(isNationality);
                }
                    else if (referralIsEnabled && !partnersDiscountEnabled && !referralCodes.toLowerCase().contains(edtReferralPro.getText().toString().toLowerCase()))
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
                    else if (companyIsEnabled && !partnersDiscountEnabled && !companyCodes.toLowerCase().contains(edtCompanyPro.getText().toString().toLowerCase()))
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
                    else if (!TextUtils.isEmpty(edtEmployeePro.getText().toString()))
                        employeeCodeValidation();
                    else {
                        emailBlockNext();
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideValidPassport", getString(R.string.valid_nric)));
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideValidPassport", getString(R.string.valid_nric)));
            }
        });
    }


    /**
     * Returns the inverse of isSingaporean.
     */
    private boolean countryBasedNRICValidation() {
        boolean flag = false;
        if (isSingaporean) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }





    /**
     * When nationality is enabled, the isNationality argument is replaced; it becomes false only
     * when a nationality is still needed and the field is empty. A post-registration run then
     * opens the government ID block or saves; otherwise the flow moves on from the card step.
     */
    void validPassportEnd(boolean isNationality){
        if (nationalityEnabled){
            if (isNationalityNotGiven) {
                if  (spnNationality.getText().toString().isEmpty()) {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyNationality", "Please provide nationality"));
                    isNationality=false;
                }
                else {
                    isNationality=true;
                }

            } else {
                isNationality=true;
            }
        }

        if (isNationality) {
            if (getIntent().hasExtra("postRegistrationProcess")){

                if(governmentIdIsEnabled){
                    if (isGovernmentIdNotGiven){
                        BLOCK_CASE = GOVERNMENT_ID_BLOCK;
                        visibleGovernmentIdBlock();
                    }else {
                        saveProfileForPostRegistration();
                    }
                }else {   saveProfileForPostRegistration();
                }
                return;
            }
            nextToCreditCardBlock();
        }

    }


    /**
     * Shown when the user backs out of later steps after the account already exists. Continue
     * returns to the clinic list or the You block by the same rule as hideOrShowCompleteProfile.
     * Cancel opens OemMainActivity and closes this screen. Taps outside cannot dismiss it.
     */
    public void accountAlreadyCreatedAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.account_already_created_alert);

            TextView txtContinue = notifyMsgDialog.findViewById(R.id.txtContinue);
            TextView txtCancelRegistration = notifyMsgDialog.findViewById(R.id.txtCancelRegistration);
            TextView txtAccountAlreadyCreated = notifyMsgDialog.findViewById(R.id.txtAccountAlreadyCreated);

            Engine.getInstance().setLanguageForTextView(txtAccountAlreadyCreated, "kAccountAlreadyCreated");
            Engine.getInstance().setLanguageForTextView(txtContinue, "kContinue");
            Engine.getInstance().setLanguageForTextView(txtCancelRegistration, "kCancelRegistration");

            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    if (getResources().getString(R.string.profilepractise).equals("true")
                            && !Engine.getInstance().multiClinicForRegistration) {
                        BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
                        visibleClinicSelectionBlock();
                    } else {
                        BLOCK_CASE = YOU_BLOCK;
                        visibleYouBlock();
                    }
                }
            });

            txtCancelRegistration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    startActivity(new Intent(context, OemMainActivity.class));
                    finish();
                }
            });


            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Subscription offer. Yes turns subscription mode on, records step 548 and saves the profile
     * first; afterProfileSave sees beforeSubscriptionSaveProfile and then opens the plan list. No
     * turns subscription mode off and shows the maybe-later note.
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

            // The practice name from the config titles the alert; without one, the OEM name is
            // used.
            if (practiceName != null) {
                txtPracticeName.setText(practiceName);
            } else {
                txtPracticeName.setText(getResources().getString(R.string.oem_name));
            }
            // The order matters: beforeSubscriptionSaveProfile must be set before doProfileCall,
            // because afterProfileSave reads it when the save returns.
            txtYesSub.setOnClickListener(view -> {
                dialog.dismiss();
                isSubscription = true;
                BLOCK_CASE = 548;
                beforeSubscriptionSaveProfile = true;
                doProfileCall(false, false);
            });

            // Declining leaves any chosen plan fields as they are and continues without a
            // subscription.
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


    /**
     * Informational alert; OK continues with nextToSubscription without a plan.
     */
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
     * Shown after a failed card entry in subscription mode. OK reopens the plan list directly,
     * without another profile save.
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
     * Opens the plan list under request code 548, passing the clinic, the user and any saved card.
     */
    private void visibleSubscriptionBlock() {
        needToHitSubscriptionCall = false;
        Intent i = new Intent(context, CountryState.class);
        i.putExtra("isSubscription", true);
        i.putExtra("clininId", clinicId);
        i.putExtra("creditCardInfo", creditCardInfo);
        i.putExtra("userId", userId);
        // The company code filters the offered plans; "*" is sent when no code was entered.
        if (edtCompanyPro.getText().toString().isEmpty()) {
            i.putExtra("companyCodes", "*");
        } else {
            i.putExtra("companyCodes", edtCompanyPro.getText().toString());
        }
        startActivityForResult(i, 548);
    }

    /**
     * Uploads one image, then chains. In a post-registration run, ID URLs are joined with ";" and
     * the profile is fetched and updated after the last one. During registration, ID URLs are
     * joined with ","; after the last, the profile picture uploads when configured and present,
     * otherwise the profile is saved without one. With two IDs: index 0 gives "A", index 1 gives
     * "A,B".
     */
    void uploadpictureAPI(MultipartBody.Part filePartImage, boolean isgovernmentImgUpl, int index, boolean isAuth) {
        showLoading(Engine.getInstance().getLocalizedString("kTextUploading", "uploading..."));

        serviceHandler.getUploadAPI(userId, filePartImage, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    UploadImageAPI uploadImageAPI = (UploadImageAPI) response;

                    // In a post-registration run, the URLs are added after the value that
                    // initMethods restored into governmentImgUrl.
                    if (governmentImgUrl.isEmpty()) {
                        governmentImgUrl = uploadImageAPI.getUrl();
                    } else {
                        governmentImgUrl = governmentImgUrl + ";" + uploadImageAPI.getUrl();
                    }
                    // index is the position of the image just uploaded, so equality with size
                    // minus one means the last image is done.
                    if (listGovIds.size() == index + 1) {
                        getProfileDetails();
                    } else {
                        File newFile = new File(listGovIds.get(index + 1));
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
                        // When a picture block is configured but no picture path exists, the
                        // profile is saved with an empty image URL.
                        if (requirePhotoKey != -1) {
                            if (imageFilePath != null) {
                                File newFile = new File(imageFilePath);
                                if (newFile.exists()) {
                                    MultipartBody.Part filePart = prepareFilePart("file", newFile);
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
                // A failed upload shows the error and ends the chain; nothing is saved.
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }


    /**
     * Fetches the stored profile for the saved user id, or for the profileData user when that
     * extra is given. It then writes the new ID URLs, passport and nationality into the profile
     * before updateprofile. The Engine copies change only when that profile belongs to the
     * logged-in user.
     */
    void getProfileDetails() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        String id = restorePreferences("user_iD");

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
                    // The government ID URLs are merged only when the profile already has extra
                    // data.
                    if (upn.getExtraData() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(upn.getExtraData());
                            if (governmentIdIsEnabled) {
                                jsonObject.put("governmentID", governmentImgUrl);
                                if (upn.getUserID().equals(restorePreferences("user_iD"))) {
                                    Engine.getInstance().governmentIdImageUrl = governmentImgUrl;
                                }
                            }
                            upn.setExtraData(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The passport is written only when enabled and still needed. Nationality is
                    // written from the passport block field whenever it is enabled.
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


    /**
     * Turns UserProfileNew into Profile through a Gson round trip, then replaces the extra data
     * string with a parsed JsonObject so it is sent as an object. Success moves to the assessment
     * screens; failure shows the error and stays.
     */
    void updateprofile(UserProfileNew userProfile) {
        Profile uProfile = null;

        try {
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
     * Leaves for the next screen. fromStartAssMe returns the extras to the caller as a result;
     * moveToSymptoms opens NewSymptoms; otherwise NewAssessment opens. Each listed extra present
     * on the incoming intent is copied across, and profileData is replaced by the updated profile.
     * The screen always finishes.
     */
    private void moveToAssessment(UserProfileNew userProfile) {
        Intent newAssessment;
        if (getIntent().hasExtra("fromStartAssMe")) {
            newAssessment = new Intent();
        } else if (getIntent().hasExtra("moveToSymptoms")) {
            // The symptoms screen is chosen before the default assessment screen whenever
            // moveToSymptoms is present.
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
        if (getIntent().hasExtra("profileData")) {
            newAssessment.putExtra("profileData", userProfile);
        }
        // With fromStartAssMe, the built intent is only a result holder, so nothing new is
        // started.
        if (getIntent().hasExtra("fromStartAssMe")) {
            setResult(RESULT_OK, newAssessment);
        } else {
            startActivity(newAssessment);
        }
        finish();
    }


    /**
     * Builds the full profile from the form and screen state, then saves it. forpharmacy becomes
     * the authenticated flag. Partner-discount fields override the You block codes when filled,
     * and an empty company code is saved as "None". With a pending care plan, the save waits for
     * the enrollment call.
     */
    private void doProfileCall(boolean forpharmacy, boolean isPharmacyEnabled) {
        // When no clinic was chosen, the same default id that initials uses and the OEM name are
        // filled in.
        if (this.clinicId == null) {
            this.clinicId = "100344";
        }
        if (this.clinicName == null) {
            this.clinicName = this.getResources().getString(R.string.oem_name);
        }
        this.showLoading("Updating...");
        UserProfileNew userProfileNew = new UserProfileNew();
        userProfileNew.setUserID(this.userId);
        userProfileNew.setProviderStatus("P");
        UserProfileNew.ExtraData extraData = new UserProfileNew().new ExtraData();
        Gson gson = new Gson();
        // PCP details are included only when Engine's showPcp is on.
        if (Engine.getInstance().showPcp) {
            this.setPcpUserInProfile(extraData);
        }
        extraData.setAuthenticated(forpharmacy);
        // The You block referral code is written first; with partner discounts, a non-empty
        // codes-block referral replaces it.
        if (this.referralIsEnabled) {
            extraData.setReferralCode(this.edtReferralPro.getText().toString());
            if (this.partnersDiscountEnabled) {
                if (!TextUtils.isEmpty(this.edtReferral.getText().toString())){
                    extraData.setReferralCode(this.edtReferral.getText().toString());
                }
            }
        }
        // With company codes on, the You block value or "None" is written, and with partner
        // discounts the codes-block value or "None" replaces it.
        if (this.companyIsEnabled) {
            if (TextUtils.isEmpty(this.edtCompanyPro.getText().toString())) {
                extraData.setCompCode("None");
            } else {
                extraData.setCompCode(this.edtCompanyPro.getText().toString());
            }
            if (this.partnersDiscountEnabled) {
                if (TextUtils.isEmpty(this.edtCompany.getText().toString())) {
                    extraData.setCompCode("None");
                } else {
                    extraData.setCompCode(this.edtCompany.getText().toString());
                }
            }
        }
        // The employee code is written only when employee codes are enabled. The codes-block value
        // wins over the You block value when both are filled.
        if (this.employeeCodeIsEnabled) {
            if (!TextUtils.isEmpty(this.edtEmployeePro.getText().toString())) {
                extraData.setEmployeeCode(this.edtEmployeePro.getText().toString());
            }
            if (this.partnersDiscountEnabled) {
                if (!TextUtils.isEmpty(this.edtEmployee.getText().toString())) {
                    extraData.setEmployeeCode(this.edtEmployee.getText().toString());
                }
            }
        }
        // ms is 1 only for the OEM whose oem_name equals the compared string.
        extraData.setTier(1);
        if (this.getResources().getString(R.string.oem_name).equals("HiDoc")) {
            extraData.setMs(1);
        } else {
            extraData.setMs(0);
        }
        extraData.setTier(1);
        extraData.setClinicID(this.clinicId);
        extraData.setClinicName(this.clinicName);
        // A subscription start stored by subscriptionCall is saved together with an encounter
        // count of "0".
        if (!TextUtils.isEmpty((CharSequence)this.restorePreferences("subscriptionStart"))) {
            extraData.setSubscriptionStart(this.restorePreferences("subscriptionStart"));
            extraData.setSubscriptionMaxEncounterNo("0");
        }
        // Integer.valueOf needs subscriptionId to stay numeric; "-1" means no plan.
        extraData.setPlanID(Integer.valueOf(this.subscriptionId));
        if (this.subscriptionPlanDetail != null) {
            // Plan dates are computed from today: the charge date after
            // getNumberOfDaysBeforeCharge days and the cancel date after getCancelationDays days,
            // each counting 0 when missing. The start time is now.
            this.subscriptionPlanDetail.setDateFirstPlanCharge(Engine.getInstance().convertDateToMillis(this.subscriptionPlanDetail.getNumberOfDaysBeforeCharge() != null ? this.subscriptionPlanDetail.getNumberOfDaysBeforeCharge() : 0));
            this.subscriptionPlanDetail.setDatePlanCanBeCancelled(Engine.getInstance().convertDateToMillis(this.subscriptionPlanDetail.getCancelationDays() != null ? this.subscriptionPlanDetail.getCancelationDays() : 0));
            this.subscriptionPlanDetail.setDatePlanStarted(System.currentTimeMillis());
        }
        // In subscription mode without a plan, an empty Subscriptions object is saved.
        if (this.isSubscription) {
            if (this.subscriptionId.equals("-1")) {
                extraData.setSubscriptionPlan(new Subscriptions());
            } else {
                extraData.setSubscriptionPlan(this.subscriptionPlanDetail);
            }
        }
        // The plan name and the member count "-1" are written even when there is no plan.
        extraData.setPlanName(this.subscriptionName);
        extraData.setPlanMemberCount("-1");
        // Insurance data from InsuranceActivity is written only when one was returned.
        if (!TextUtils.isEmpty(this.strInsurance)) {
            extraData.setInsurance(this.strInsurance);
        }
        // An emergency contact is saved when either its name or its number is filled.
        if (!TextUtils.isEmpty(this.edtEmergencyName.getText().toString()) || !TextUtils.isEmpty(this.edtEmergencyNumber.getText().toString())) {
            EmergencyContacts.EmergencyContactsProfile emergencyContactsProfile = new EmergencyContacts.EmergencyContactsProfile();
            emergencyContactsProfile.setName(this.edtEmergencyName.getText().toString());
            emergencyContactsProfile.setPhone(this.edtEmergencyNumber.getText().toString());
            extraData.setEmergencyContact(emergencyContactsProfile);
        }
        // All uploaded government ID URLs are written as one joined string.
        if (this.governmentImgUrl != null && !this.governmentImgUrl.isEmpty()) {
            extraData.setGovernmentID(this.governmentImgUrl);
        }
        UserProfileNew.Notifications notifications = new UserProfileNew.Notifications();
        // Clinic notification defaults may use typographic quotes, which are turned into plain
        // quotes before parsing, so “push”: true becomes "push": true. Missing or unparsable
        // defaults turn email, SMS and push all on.
        if (!TextUtils.isEmpty(Engine.getInstance().defaultNotification)) {
            try {
                JSONObject jsonObject = new JSONObject(Engine.getInstance().defaultNotification.replace("\u201c", "\"").replace("\u201d", "\""));
                if (jsonObject.has("push")) {
                    notifications.setPush(jsonObject.getBoolean("push"));
                }
                if (jsonObject.has("email")) {
                    notifications.setEmail(jsonObject.getBoolean("email"));
                }
                if (jsonObject.has("sms")) {
                    notifications.setSms(jsonObject.getBoolean("sms"));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                notifications.setEmail(true);
                notifications.setSms(true);
                notifications.setPush(true);
            }
        } else {
            notifications.setEmail(true);
            notifications.setEmail(true);
            notifications.setSms(true);
            notifications.setPush(true);
        }
        extraData.setNotifications(notifications);
        // Card info and card ending are written as they are, and are null when no card was
        // entered.
        extraData.setCreditCardInfo(this.creditCardInfo);
        extraData.setCardEnding(this.cardEnding);
        if (!TextUtils.isEmpty(this.edtDiscountCodes.getText().toString())) {
            extraData.setPartnersDiscount(this.edtDiscountCodes.getText().toString());
        }
        // The last chosen pharmacy JSON is written only when one was picked or looked up.
        if (!TextUtils.isEmpty(this.pharmacyDetails)) {
            extraData.setLastPharmacy(this.pharmacyDetails);
        }
        // The screen name joins first, middle and last name with single spaces, so an empty middle
        // name leaves two spaces, as in "Ann  Lee".
        userProfileNew.setScreenName(this.edtFirstName.getText().toString().replace("'", " ") + " " + this.edtMiddleName.getText().toString().replace("'", " ") + " " + this.edtLastName.getText().toString().replace("'", " "));
        // The birth date is sent as millis at noon local time on the chosen day; if parsing fails,
        // the current time is used.
        Calendar calender = Calendar.getInstance();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = Objects.requireNonNull(simpleDateFormat.parse(this.txtBirthDate.getText().toString()));
            calender.setTime(date);
            calender.set(Calendar.HOUR_OF_DAY, 12);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        // Ethnicity and race are saved as codes, found by matching the shown value ignoring case;
        // with duplicate values, the last match wins.
        if (!TextUtils.isEmpty(this.txtEthnicity.getText().toString())) {
            for (ProfileOptionModel ethnicity : Engine.getInstance().ethnicityList) {
                if (!ethnicity.getValue().equalsIgnoreCase(this.txtEthnicity.getText().toString())) continue;
                userProfileNew.setEthnicity(ethnicity.getCode());
            }
        }
        if (!TextUtils.isEmpty(this.txtRace.getText().toString())) {
            for (ProfileOptionModel profileOptionModel : Engine.getInstance().raceList) {
                if (!profileOptionModel.getValue().equalsIgnoreCase(this.txtRace.getText().toString())) continue;
                userProfileNew.setRace(profileOptionModel.getCode());
            }
        }
        if (!TextUtils.isEmpty(this.edtTimeZone.getText().toString())) {
            userProfileNew.setTimeZone(this.edtTimeZone.getText().toString());
        }
        if (!TextUtils.isEmpty(this.spnNationality.getText().toString())) {
            userProfileNew.setNationality(this.spnNationality.getText().toString());
        }
        if (!TextUtils.isEmpty(this.edtPosition.getText().toString())) {
            userProfileNew.setPosition(this.edtPosition.getText().toString());
        }

        userProfileNew.setImageURL(this.imageurl);

        userProfileNew.setBirthdate(calender.getTimeInMillis() + "");
        userProfileNew.setDob(this.txtBirthDate.getText().toString());
        extraData.setDateofbirth(this.txtBirthDate.getText().toString());
        userProfileNew.setZipCode(this.edtZipCode.getText().toString());
        userProfileNew.setCellNumber(Engine.getInstance().getOnlyDigits(this.edtCell.getText().toString()));
        userProfileNew.setFirstName(this.edtFirstName.getText().toString().trim().replace("'", " "));
        userProfileNew.setLastName(this.edtLastName.getText().toString().trim().replace("'", " "));
        userProfileNew.setMiddleName(this.edtMiddleName.getText().toString().trim().replace("'", " "));
        // An empty address is saved as a single space, while a disabled address or zip is saved as
        // "N/A" and "00000".
        userProfileNew.setAddress(!TextUtils.isEmpty(this.edtAddress.getText().toString().replace("'", " ")) ? this.edtAddress.getText().toString().replace("'", " ") : " ");
        userProfileNew.setCity(this.edtCity.getText().toString().trim());
        userProfileNew.setState(this.edtState.getText().toString().trim());
        userProfileNew.setCountry(this.edtCountry.getText().toString());

        if (!Engine.getInstance().enableAddress) {
            userProfileNew.setAddress("N/A");
        }
        if (!Engine.getInstance().enableZipCode) {
            userProfileNew.setZipCode("00000");
        }
        // The passport comes from the You block field; getProfileDetails writes the
        // post-registration value instead.
        userProfileNew.setPassport(this.edtPassport.getText().toString());
        userProfileNew.setProfileEmail(this.edtEmail.getText().toString());
        // Gender codes: male "0", other "2", and female "1" for the remaining case.
        if (this.rbMale.isChecked()) {
            userProfileNew.setGender("0");
        } else if (this.rbOther.isChecked()) {
            userProfileNew.setGender("2");
        } else {
            userProfileNew.setGender("1");
        }
        userProfileNew.setPregnant(-1);
        userProfileNew.setOemID("100");
        // The language id is set only when the languageId extra was given.
        if (!TextUtils.isEmpty(this.intLanguageId)) {
            userProfileNew.setLanguageId(Integer.parseInt(this.intLanguageId));
        }

        TextUtils.isEmpty(this.edtZipCode.getText().toString());
        // With a care plan pending at registration, the save happens inside getAhaEnrollments;
        // otherwise the extra data is serialized and saved now.
        if (Engine.getInstance().initialAhaCarePlanForRegister != null && !TextUtils.isEmpty(Engine.getInstance().initialAhaCarePlanForRegister)) {
            getAhaEnrollments(userProfileNew, extraData);
        } else {
            userProfileNew.setExtraData(gson.toJson(extraData));
            this.saveProfileInCompleteProfile(userProfileNew);
        }
    }


    /**
     * Copies the PCP block into the extra data. Empty text fields become empty strings. The phone
     * defaults to "0" and keeps only its digits, so input such as "555-1234" becomes 5551234.
     */
    private void setPcpUserInProfile(UserProfileNew.ExtraData extraData) {
        Toast.makeText(this.context, this.pcbBlockEtPhone.getText(), Toast.LENGTH_SHORT).show();
        String pcpName = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtName.getText())) {
            pcpName = this.pcbBlockEtName.getText().toString();
        }
        String pcpFax = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtFax.getText())) {
            pcpFax = this.pcbBlockEtFax.getText().toString();
        }
        String pcpAddress = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtAddress.getText())) {
            pcpAddress = this.pcbBlockEtAddress.getText().toString();
        }
        String pcpEmail = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtEmail.getText())) {
            pcpEmail = this.pcbBlockEtEmail.getText().toString();
        }
        String pcpCity = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtCity.getText())) {
            pcpCity = this.pcbBlockEtCity.getText().toString();
        }
        String pcpState = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtState.getText())) {
            pcpState = this.pcbBlockEtState.getText().toString();
        }
        String pcpZipCode = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtZipCode.getText())) {
            pcpZipCode = this.pcbBlockEtZipCode.getText().toString();
        }
        String pcpCountry = "";
        if (!TextUtils.isEmpty(this.pcbBlockEtCountry.getText())) {
            pcpCountry = this.pcbBlockEtCountry.getText().toString();
        }
        String pcpPhone = "0";
        if (!TextUtils.isEmpty(Engine.getInstance().getOnlyDigits(this.pcbBlockEtPhone.getText().toString()))) {
            pcpPhone = Engine.getInstance().getOnlyDigits(this.pcbBlockEtPhone.getText().toString());
        }
        Pcp pcp = new Pcp(pcpName, Long.parseLong(pcpPhone), pcpFax, pcpAddress, pcpEmail, pcpCity, pcpState, pcpZipCode);
        Log.i("", "PCP - " + new Gson().toJson(pcp));
        extraData.setPcp(pcp);
        Log.i("", "PCP1 - " + new Gson().toJson(pcp));
    }


    /**
     * Sends the built profile to the server, with the loader shown for the duration of the call.
     */
    private void saveProfileInCompleteProfile(UserProfileNew userProfileNew) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Only a saved profile continues to afterProfileSave; a failed save shows its message and
        // the registration flow stays where it is.
        this.serviceHandler.getNewlyUpdateUserProfileNew(userProfileNew, new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                afterProfileSave();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Utility.showToastMessage(activity, message);
            }
        });
    }


    /**
     * Enrolls the new user in the pending care plan, then saves the profile. When the reply
     * carries an enrollment, its code and id and the plan name go into the extra data before the
     * save. A failure saves without the care plan. A successful reply without enrollment data only
     * dismisses the loader.
     */
    private void getAhaEnrollments(UserProfileNew userProfileNew, UserProfileNew.ExtraData extraData) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getAhaEnrollments(Engine.getInstance().user_iD, constructThirdPartyEnrollmentRequest(Engine.getInstance().ahaConfigurationObj,Engine.getInstance().initialAhaCarePlanForRegisterObj), new DataListener<AhaEnrollmentResponse>() {
            @Override
            public void onSuccess(AhaEnrollmentResponse response) {
                if (response != null) {

                    UserProfileNew.AhaCarePlan ahaCarePlan = new UserProfileNew.AhaCarePlan();
                    UserProfileNew.DailyUpdatedStatus dailyStatus = new UserProfileNew.DailyUpdatedStatus();

                    if (response.getData() != null){
                        if (response.getData().getEnrollment() != null){
                            response.getData();
                            AhaEnrollmentResponse.Enrollment enrollment = response.getData().getEnrollment();

                            if (!TextUtils.isEmpty(enrollment.getCareplanCode())) {
                                ahaCarePlan.setCode(enrollment.getCareplanCode());
                            }
                            if (enrollment.getId() != null) {
                                ahaCarePlan.setId(enrollment.getId());
                            }
                            try {
                                if (Engine.getInstance().initialAhaCarePlanForRegisterObj.has("name")) {
                                    ahaCarePlan.setTitle(Engine.getInstance().initialAhaCarePlanForRegisterObj.getString("name"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(enrollment.getCareplanCode())) {
                                ahaCarePlan.setOnboardeddate(enrollment.getCareplanCode());
                            }
                            // A new care plan starts at day 0 with no update time.
                            dailyStatus.setDay(0);
                            dailyStatus.setUpdatedat(null);
                            ahaCarePlan.setDailyupdatedstatus(dailyStatus);

                            extraData.setAHACareplan(ahaCarePlan);
                            userProfileNew.setExtraData(new Gson().toJson(extraData));
                            saveProfileInCompleteProfile(userProfileNew);
                        }
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                userProfileNew.setExtraData(new Gson().toJson(extraData));
                saveProfileInCompleteProfile(userProfileNew);
            }
        });
    }


    /**
     * Builds the enrollment request. The URL is the configured base plus the enrollments path, and
     * the start is now, formatted in UTC. The end adds the program's duration in days to the same
     * moment, so a duration of 30 gives the same time 30 days later.
     */
    private ThirdPartyEnrollmentRequest constructThirdPartyEnrollmentRequest(JSONObject ahaConfiguration, JSONObject ahaProgram) {
        String url = "";
        String code = "";
        String durationStartTime = "";
        String setPatient = "";
        String gender = "";
        String durationEndTime = "";
        try {
            // Without a non-empty apiBaseUrl, the URL stays an empty string.
            if (ahaConfiguration.has("apiBaseUrl") && ahaConfiguration.getString("apiBaseUrl") != null && !TextUtils.isEmpty(ahaConfiguration.getString("apiBaseUrl"))) {
                url = ahaConfiguration.getString("apiBaseUrl") + "/thirdparty/v1/enrollments";
            }
            if (ahaProgram != null && ahaProgram.has("code") && ahaProgram.getString("code") != null && !TextUtils.isEmpty(ahaProgram.getString("code"))) {
                code = ahaProgram.getString("code");
            }

            Date date = new Date();
            durationStartTime = getGivenDateInRequestedFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            setPatient = Engine.getInstance().user_iD;

            // Gender follows the checked button, and is "female" when neither male nor other is
            // checked.
            RadioButton genderTemp;
            genderTemp = this.rbMale;
            if (genderTemp.isChecked()) {
                gender = "male";
            } else {
                genderTemp = this.rbOther;
                if (genderTemp.isChecked()) {
                    gender = "other";
                } else {
                    gender = "female";
                }
            }
            // The end time is set only when the program has a duration; otherwise it stays empty.
            if (ahaProgram != null && ahaProgram.has("duration")) {
                durationEndTime = getGivenDateInRequestedFormat(getAddedDays(date, Integer.parseInt(ahaProgram.getString("duration"))), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a token the previously built request is returned unchanged
        if (Engine.getInstance().ahaTokenResponse != null){
            // The token is sent with the "bearer " prefix, along with JSON content and accept
            // types.
            String accessToken = "bearer "+Engine.getInstance().ahaTokenResponse.getAccessToken();
            Body body = new Body(code, durationEndTime, new Meta(gender), durationStartTime, setPatient);
            Headers headers = new Headers(accessToken, "application/json", "application/json");
            this.thirdPartyEnrollmentRequest = new ThirdPartyEnrollmentRequest(body, headers, "post", url);
        }
        return this.thirdPartyEnrollmentRequest;
    }


    /**
     * Adds whole days through Calendar, which rolls over month and year ends; day 30 of a 31-day
     * month plus 5 lands on day 4 of the next month.
     */
    private Date getAddedDays(Date date, int duration) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, duration);
        return c.getTime();
    }


    /**
     * Formats in UTC with English digits; in the pattern used above, the quoted Z is literal text.
     */
    private String getGivenDateInRequestedFormat(Date date, String DATE_FORMAT_NOW) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }


    /**
     * The result is now plus the given days, keeping the current time of day.
     */
    long convertDateToMillis(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String newDate = simpleDateFormat.format(calendar.getTime());
        return calendar.getTimeInMillis();
    }


    /**
     * Runs after every saved profile and always stores the username first. Only the first pending
     * flag in this order is handled and cleared. Each save therefore serves one purpose, and later
     * saves reach the next step.
     */
    void afterProfileSave() {
        this.storePreferences("loginUserName", this.edtUserName.getText().toString());
        if (this.auth) {
            this.auth = false;
        } else if (this.pharmacy) {
            this.pharmacy = false;
        } else if (this.beforeSubscriptionSaveProfile) {
            this.beforeSubscriptionSaveProfile = false;
            this.visibleSubscriptionBlock();
        } else{
            if (this.needToHitSubscriptionCall) {
                this.subscriptionCall();
            } else {
                // When Engine's doseSpotPatientID flag is false, doseSpotPatientIdValue is empty
                // and ePrescriptionType is 1, doseSpotAddPatient runs first. Every path in this
                // branch then ends in newAddpatienttoclinic.
                if (!Engine.getInstance().doseSpotPatientID && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue)) {
                    if (Engine.getInstance().ePrescriptionType == 1) {
                        doseSpotAddPatient();
                    } else {
                        newAddpatienttoclinic();
                    }
                } else {
                    newAddpatienttoclinic();
                }
            }
        }
    }


    /**
     * Sends the oem id, the stored username and the user id through the server's
     * doseSpotAddPatient call; success and failure both continue to newAddpatienttoclinic.
     */
    void doseSpotAddPatient() {
        Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoseSpotAddUser users = new DoseSpotAddUser();
        users.setOemID(Integer.valueOf("100"));
        users.setUsername(this.restorePreferences("registeringEmailID"));
        users.setUserID(Utility.restorePreferences("user_iD", this));
        this.serviceHandler.doseSpotAddPatient(users, new DataListener() {
            public void onSuccess(Object obj) {
                Engine.getInstance().dismissLoading();
                newAddpatienttoclinic();
            }

            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                newAddpatienttoclinic();
            }
        });
    }


    // for newAddpatientclinic
    protected void newAddpatienttoclinic() {
        // Links the new user to the clinic; the main screen opens whether this succeeds or fails.
        AddpatientToClinic addpatientToClinic = new ProfileDataCreator(context).createAddPatientToClinic(clinicId, userId,
                edtUserName.getText().toString().trim());
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.addPatientToClinic(addpatientToClinic, new DataListener() {
            @Override
            public void onSuccess(final Object object) {
                dismissLoading();
                moveToOem();

            }

            @Override
            public void onFailure(final String failureMessage) {
                dismissLoading();
                moveToOem();
            }
        });
    }


    /**
     * Marks registration as done in preferences and opens OemMain with NEW_TASK and CLEAR_TOP plus
     * the first-time flags. A welcome notification follows when the changeui resource is "true".
     */
    void moveToOem() {
        storePreferences("Registered", "true");
        Bundle bundleAnimation = new Bundle();
        Intent intentNav = new Intent(context, OemMain.class);
        intentNav.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentNav.putExtras(bundleAnimation);
        intentNav.putExtra("isFirstTimeIn",true);
        intentNav.putExtra("isFromRegistration",true);
        startActivity(intentNav);
        if (getResources().getString(R.string.changeui).equals("true")) {
           sendInviteNotification();
        }
    }



    /**
     * Sends a welcome notification to the username. Both callbacks are empty, so the outcome does
     * not affect the flow.
     */
    private void sendInviteNotification() {
        String notSub;
        notSub = "Congratulations!\n\n" + "Your registration was successful.";
        String str = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", edtUserName.getText().toString().trim(), "", "Welcome", notSub, "Welcome", notSub, "", str, 25, "","", new DataListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(String message) {


            }
        });
    }



    //for clinic details
    protected void clinicDetails(final String clinicId, boolean startNextBlock) {
        // Loads a clinic's short details. Success records whether it is the main assessment clinic
        // and applies the config through setClinicData; failure closes the screen and shows the
        // message.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getClinicShort(clinicId, new DataListener() {
            @Override
            public void onSuccess(final Object object) {
                dismissLoading();
                ClinicDetails clinicDetails = (ClinicDetails) object;
                Engine.getInstance().mainAssessmentClinic = clinicDetails.isMainClinic();
                setClinicData(clinicDetails, startNextBlock);
            }

            @Override
            public void onFailure(final String failureMessage) {
                dismissLoading();
                finish();
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Lists each document whose preference is non-empty and appends the names to the checkbox
     * sentence. One document gives " Terms of Use"; three give " Terms of Use, Privacy Policy and
     * Telehealth Patient Consent"; none leaves the sentence unchanged.
     */
    private void iAgreeLogic() {

        if (!restorePreferences("Clinic_terms").isEmpty()) {
            agreements.add("Terms of Use");
        }
        if (!restorePreferences("Clinic_privacy").isEmpty()) {
            agreements.add("Privacy Policy");
        }
        if (!restorePreferences("Clinic_patientConsent").isEmpty()) {
            agreements.add(Engine.getInstance().getLocalizedString("kTelehealthPatientConsent", "Telehealth Patient Consent"));
        }
        if (!restorePreferences("Clinic_noticeOfPrivacyPractices").isEmpty()) {
            agreements.add("Notice of Privacy Practices");
        }
        if (!restorePreferences("Clinic_selfPayConsent").isEmpty()) {
            agreements.add("Self-Payment for Consult");
        }

        switch (agreements.size()) {
            case 0:
                toSetInCheckBox = toSetInCheckBox.concat("");
                break;
            case 1:
                toSetInCheckBox = toSetInCheckBox.concat(" " + agreements.get(0));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                for (int i = 0; i < agreements.size(); i++) {
                    if (i == agreements.size() - 1) {
                        toSetInCheckBox = toSetInCheckBox.concat(" and " + agreements.get(i));
                    } else {
                        toSetInCheckBox = toSetInCheckBox.concat((i == 0 ? " " : ", ") + agreements.get(i));
                    }
                }
                break;
        }
        chbIAgree.setText(toSetInCheckBox);
    }



    /**
     * Wraps a file as a multipart form-data part named partName, using the file's own name as the
     * file name.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }



    //=======................visible you block..................=================
    private void visibleYouBlock() {
        // Shows the You block, which also carries the address, email and code fields, and hides
        // the other blocks. Optional fields are shown or hidden according to the clinic flags, and
        // the email is pre-filled from the username when it passes Utility.checkEmail.
        txtHeading.setText(Engine.getInstance().getLocalizedString("kYourInformation", "Your Information"));
        Engine.getInstance().setLanguageForTextView(txtHeading, "kYourInformation");

        includeYou.setVisibility(View.VISIBLE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        checkPermission(11, "");
        edtFirstName.requestFocus();
        edtFirstName.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtCell.setText("Handphone Number");
        }
        if (Engine.getInstance().positionList != null && Engine.getInstance().positionList.size() > 0) {
            edtPosition.setVisibility(View.VISIBLE);
            txtPosition.setVisibility(View.VISIBLE);
            viewAbovePosition.setVisibility(View.VISIBLE);
        }
        if (!Engine.getInstance().enableAddress) {
            edtAddress.setVisibility(View.GONE);
            txtAddress.setVisibility(View.GONE);
            imgSearchAddress.setVisibility(View.GONE);
            viewBelowAddress.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userNamePro) && Utility.checkEmail(userNamePro)) {
            edtEmail.setText(userNamePro);
        }
        if (!Engine.getInstance().enableGoogleAddress) {
            imgSearchAddress.setVisibility(View.GONE);
        }

        if (!Engine.getInstance().enableZipCode) {
            edtZipCode.setVisibility(View.GONE);
            txtZibCode.setVisibility(View.GONE);
            viewBelowZipCode.setVisibility(View.GONE);
        }
        if (passportEnabled) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            txtPassport.setVisibility(View.VISIBLE);
            edtPassport.setVisibility(View.VISIBLE);
            viewBelowPassport.setVisibility(View.VISIBLE);
        }
        if (nationalityEnabled) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            txtNationality.setVisibility(View.VISIBLE);
            spnNationality.setVisibility(View.VISIBLE);
        }
        if (enableEthnicity && Engine.getInstance().ethnicityList != null && Engine.getInstance().ethnicityList.size() > 0) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            labelEthnicity.setVisibility(View.VISIBLE);
            txtEthnicity.setVisibility(View.VISIBLE);
            viewBelowEthnicity.setVisibility(View.VISIBLE);
        }
        if (enableRace && Engine.getInstance().raceList != null && Engine.getInstance().raceList.size() > 0) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            labelRace.setVisibility(View.VISIBLE);
            txtRace.setVisibility(View.VISIBLE);
            viewBelowRace.setVisibility(View.VISIBLE);
        }
        // Without partner discounts, the code fields live here; with them, they appear later in
        // the codes block instead.
        if (!partnersDiscountEnabled && referralIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            txtReferralPro.setVisibility(View.VISIBLE);
            edtReferralPro.setVisibility(View.VISIBLE);
        }
        if (!partnersDiscountEnabled && companyIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            viewBelowCompany.setVisibility(View.VISIBLE);
            txtCompanyPro.setVisibility(View.VISIBLE);
            edtCompanyPro.setVisibility(View.VISIBLE);
        }
        if (!partnersDiscountEnabled && employeeCodeIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            viewBelowEmployee.setVisibility(View.VISIBLE);
            txtEmployeePro.setVisibility(View.VISIBLE);
            edtEmployeePro.setVisibility(View.VISIBLE);
        }
    }


    //================================================>Your Address Block<==========================================
    private void visibleYourAddressBlock() {
        // Sets the address heading, hides every block including You, and focuses the address
        // field.
        txtHeading.setText(Engine.getInstance().getLocalizedString("kYourAddress", "Your Address"));
        Engine.getInstance().setLanguageForTextView(txtHeading, "kYourAddress");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        edtAddress.requestFocus();
        edtAddress.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
    }


    //================================================>Email & Cell Block<==========================================
    private void visibleEmailBlock() {
        // The heading depends on the OEM name. The cell field is limited to 16 characters for the
        // United States, cutting a longer number to 16, and to 50 otherwise.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtHeading.setText("Email & Cell");
        } else {
            txtHeading.setText("Email & Handphone Number");
        }
        Engine.getInstance().setLanguageForTextView(txtHeading, "KEmailAndCell");
        includeYou.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtCell.setText("Handphone Number");
        }
        if (edtCountry.getText().toString().equals("United States")) {
            if (edtCell.getText().toString().length() >= 16) {
                edtCell.setText(edtCell.getText().toString().substring(0, 16));
            }
            Engine.getInstance().setFilterForLength(edtCell, 16);
        } else {
            Engine.getInstance().setFilterForLength(edtCell, 50);
        }
        edtEmail.requestFocus();
        edtEmail.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
    }



    /**
     * Shows the discount block with localized texts and focuses its code field.
     */
    private void visiblePartnerDiscountCode() {
        txtHeading.setText(Engine.getInstance().setLanguageValue("kDiscountServiceCode"));
        txtDiscountCodes.setText(Engine.getInstance().setLanguageValue("kDiscountCode"));
        txtCommentEmployeeCodes.setText(Engine.getInstance().setLanguageValue("kDiscountCodeMsg"));

        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.VISIBLE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        edtDiscountCodes.requestFocus();
        edtDiscountCodes.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtDiscountCodes, InputMethodManager.SHOW_FORCED);
    }


    //===============================================>Codes Block<=====================================================
    private void visibleCodesBlock(boolean fromPdf) {

            // Shows the codes block. The referral and company fields appear only when their flag
            // and fromPdf are both true, while the employee field follows its own flag alone. When
            // both are shown, focus is requested for the company field last.
            txtHeading.setText("Codes");
            Engine.getInstance().setLanguageForTextView(txtHeading, "KCodes");
            includeYou.setVisibility(View.GONE);
            includeGovernmentId.setVisibility(View.GONE);
            includeCodes.setVisibility(View.VISIBLE);
            includePartnersDiscountCodes.setVisibility(View.GONE);
            includePharmacy.setVisibility(View.GONE);
            includeProfilePicture.setVisibility(View.GONE);
            includeClinicSelection.setVisibility(View.GONE);
            includeAccountSecurity.setVisibility(View.GONE);

            if (referralIsEnabled && fromPdf) {
                layReferral.setVisibility(View.VISIBLE);
                txtReferralMsg.setVisibility(View.VISIBLE);
                edtReferralPro.requestFocus();
                edtReferralPro.setFocusableInTouchMode(true);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtReferralPro, InputMethodManager.SHOW_FORCED);
            }
            if (companyIsEnabled && fromPdf) {
                layCompany.setVisibility(View.VISIBLE);
                txtCompanyMsg.setVisibility(View.VISIBLE);
                edtCompany.requestFocus();
                edtCompany.setFocusableInTouchMode(true);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtCompany, InputMethodManager.SHOW_FORCED);
            }
            if (employeeCodeIsEnabled) {
                txtEmployeeCommend.setVisibility(View.VISIBLE);
                layEmployee.setVisibility(View.VISIBLE);

            }
        }


    //==========================================> Passport Block <===============================================
    private void visiblePassportBlock() {
        // The heading depends on the OEM name. Nationality appears when either flag is on,
        // pre-filled with clinicNationality. The passport field appears and takes focus only when
        // a passport is still needed.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtHeading.setText("Passport/Nationality");
        } else {
            txtHeading.setText("Identification Number/Nationality");
        }

        Engine.getInstance().setLanguageForTextView(txtHeading, "kNRIC/Passport");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePassport.setVisibility(View.VISIBLE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        // For nationality
        if (nationalityEnabled || Engine.getInstance().enableNationality) {
            layNationality.setVisibility(View.VISIBLE);
            spnNationality.setText(clinicNationality);
        }


        // For Passport
        if (passportEnabled) {
            if (isPassportNotGiven) {
                layPassport.setVisibility(View.VISIBLE);
                edtPassport.requestFocus();
                edtPassport.setFocusableInTouchMode(true);
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.showSoftInput(edtPassport, InputMethodManager.SHOW_FORCED);
            }
        }
    }


    /**
     * Shows the picture block and hides the keyboard, since the block has no text fields.
     */
    private void visibleProfilePictureBlock() {
        txtHeading.setText("Profile Picture");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kProfilePicture");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.VISIBLE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        if (edtLastName.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
        }
    }


    //==========================================> Clinic Selection Block <=================================
    private void visibleClinicSelectionBlock() {
        // Clinic selection runs in CountryState. Its result returns under CLINIC_SELECTION_CODE.
        startActivityForResult(new Intent(context, CountryState.class).putExtra("isClinicSelection", true).putExtra("isFromRegistration",true), CLINIC_SELECTION_CODE);


    }


    //==========================================> Pharmacy Code Block <==============
    void visiblePharmacyCodeAlert() {
        // pharmacy is set before the save so afterProfileSave stops there instead of advancing;
        // the pharmacy block then waits for Next.
        pharmacy = true;
        doProfileCall(false, false);
        BLOCK_CASE = Pharmacy_BLOCK;
        visiblePharmacyBlock();
    }


    /**
     * Shows the pharmacy block and clears the previous lookup's labels and id.
     */
    private void visiblePharmacyBlock() {
        txtHeading.setText("Pharmacy Code");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kFavoritePharmacy");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.VISIBLE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        txtPharmacyName.setText("");
        txtPharmacyAddress.setText("");
        txtPharmacyCity.setText("");
        txtPharmacyState.setText("");
        txtPharmacyZip.setText("");
        txtPharmacyPhone.setText("");
        txtPharmacyFax.setText("");
        etPharmacyId.setText("");

        if (edtLastName.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
        }
    }


    //==========================================> Pcp Code Block <===========================
    private void visiblePcpBlock() {
        // Clears and shows the PCP block and records PCP_BLOCK itself. It hides only the pharmacy
        // and discount blocks, which is why nextToPharmacyCode also hides the You block.
        txtHeading.setText("PCP");
        includePharmacy.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        pcbBlockEtName.setText("");
        pcbBlockEtPhone.setText("");
        pcbBlockEtFax.setText("");
        pcbBlockEtEmail.setText("");
        pcbBlockEtAddress.setText("");
        pcbBlockEtCity.setText("");
        pcbBlockEtZipCode.setText("");
        pcbBlockEtCountry.setText("");
        pcbBlockEtState.setText("");
        BLOCK_CASE = PCP_BLOCK;
        isPCP = true;
        includePcpLayout.setVisibility(View.VISIBLE);
    }


    //=========================================>Government ID block <===========
    private void visibleGovernmentIdBlock() {
        // Shows the government ID block with the clinic's prompt. listGovIds is created here on
        // first use, and a new adapter is bound to it each time; tapping an item opens the
        // position-based alert.
        txtHeading.setText("Government ID");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kGovernmentID");
        includeYou.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.VISIBLE);
        if (governmentIdPrompt != null) {
            txtGovernmentIdPrompt.setText(governmentIdPrompt);
        }
        if (includeGovernmentId.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(includeGovernmentId.getWindowToken(), 0);
        }
        if (listGovIds == null) {
            listGovIds = new ArrayList<>();
        }
        govIdsAdapter = new GovIdsAdapter(context, listGovIds, new RecyclerClick() {
            @Override
            public void onClicked(int type, int position, Object object) {
                governmentIdImageClickAlert(position);
            }
        });
        rvGovIds.setLayoutManager(new LinearLayoutManager(context));
        rvGovIds.setAdapter(govIdsAdapter);
    }


    /**
     * Shows account security. exception is true when arriving back from later steps. In that case,
     * with one clinic the already-created alert opens, and with multiple clinics the screen leaves
     * for OemMainActivity.
     */
    private void visibleAccountSecurityBlock(boolean exception) {
        txtHeading.setText("Account Security");
        Engine.getInstance().setLanguageForTextView(txtHeading, "KAccountSecurity");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.VISIBLE);

        if (getResources().getString(R.string.profilepractise).equals("true")) {
            layIAgree.setVisibility(View.GONE);
        } else {
            layIAgree.setVisibility(View.VISIBLE);
        }


        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        if (exception && !Engine.getInstance().multiClinicForRegistration) {
            accountAlreadyCreatedAlert();
        } else if (exception && Engine.getInstance().multiClinicForRegistration) {

            startActivity(new Intent(context, OemMainActivity.class));
            finish();
        }
    }


    /**
     * Hides all blocks and opens InsuranceActivity.
     */
    private void visibleInsurance() {

        txtHeading.setText("Insurance");

        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        moveToInsurance();
    }


    /**
     * Pre-fills insurance with the policy holder's name, the birth date and a claim address of the
     * form "12 Main St,\nSpringfield IL, \n62701". The result returns under request code 413.
     */
    private void moveToInsurance() {
        InsuranceDetailsModel insuranceDetailsModel = new InsuranceDetailsModel();
        insuranceDetailsModel.setPolicyHolder(edtFirstName.getText().toString().replace("'", " ") + " " + edtLastName.getText().toString().replace("'", " "));
        insuranceDetailsModel.setInsuranceUserDob(txtBirthDate.getText().toString());
        insuranceDetailsModel.setClaimSubmissionAddress(edtAddress.getText().toString().replace("'", " ") + ",\n"
                + edtCity.getText().toString() + " " + edtState.getText().toString() + ", \n" + edtZipCode.getText().toString());
        final Intent intent = new Intent(HiDocRegistrationActivity.this, InsuranceActivity.class);
        intent.putExtra("insuranceOwnData", new Gson().toJson(insuranceDetailsModel));
        startActivityForResult(intent, 413);
    }



    /**
     * Updates the gender radio buttons' look according to the checked one.
     */
    private void handleGender() {
        if (this.rbFemale.isChecked()) {
            this.genderSelected = false;
            this.rbMale.setBackgroundResource(R.drawable.male_off);
            this.rbMale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setTextColor(Color.WHITE);
            this.rbFemale.setBackgroundResource(R.drawable.female_on);
            this.rbOther.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbOther.setBackgroundResource(R.drawable.other_off);
            return;
        } else if (this.rbOther.isChecked()) {
            this.genderSelected = true;
            this.rbMale.setBackgroundResource(R.drawable.male_off);
            this.rbMale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setBackgroundResource(R.drawable.female_off);
            this.rbOther.setTextColor(Color.WHITE);
            this.rbOther.setBackgroundResource(R.drawable.other_on);
            return;
        } else {
            // This branch runs whenever neither female nor other is checked, and styles male as
            // selected.
            this.genderSelected = true;
            this.rbMale.setBackgroundResource(R.drawable.male_on);
            this.rbMale.setTextColor(Color.WHITE);
            this.rbFemale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setBackgroundResource(R.drawable.female_off);
            this.rbOther.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbOther.setBackgroundResource(R.drawable.other_off);
            return;
        }
    }


    /**
     * Called by the base class date picker. The English yyyy-MM-dd format matches what the age
     * checks and the picker seed parse back.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {
        String fString = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(fString, Locale.ENGLISH);
        Timestamp stamp = new Timestamp(calendar.getTimeInMillis());
        String formattedDate = format.format(stamp);
        txtBirthDate.setText(formattedDate);
    }


    /**
     * Sets up services, analytics and the custom action bar, whose heading, Next and back views
     * every block uses, then applies the intent extras and defaults.
     */
    private void initials() {
        serviceHandler = new ServiceHandler(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.current_oem_menu_color)));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.a1c_center);
        txtHeading = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.a1c_label);
        txtNext = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.next_label);
        imgBack = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.onmenu);

        // The custom-color resource recolors the heading, Next and back views together.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtHeading.setTextColor(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
            txtNext.setTextColor(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
        }
        imgSearchAddress.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));
        ivSearchAddress.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));

        txtHeading.setText("Account Security");
        Engine.getInstance().setLanguageForTextView(txtNext, "kNext");
        Engine.getInstance().setLanguageForTextView(txtHeading, "KAccountSecurity");
        txtNext.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);

        // A scanned barcode becomes the username, locked against editing, and focus moves to the
        // password.
        if (getIntent().hasExtra("barcodeData")) {
            edtUserName.setText(getIntent().getStringExtra("barcodeData"));
            edtUserName.setEnabled(false);
            edtPassword.setFocusable(true);
            edtPassword.requestFocus();
            edtPassword.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtPassword, InputMethodManager.SHOW_FORCED);
        }
        // Kept for doProfileCall, which writes it as the profile language.
        if (getIntent().hasExtra("languageId")) {
            intLanguageId = getIntent().getStringExtra("languageId");
        }

        // Same agreement visibility rule as visibleAccountSecurityBlock, applied before any block
        // is shown.
        if (getResources().getString(R.string.profilepractise).equals("true")) {
            layIAgree.setVisibility(View.GONE);
        } else {
            layIAgree.setVisibility(View.VISIBLE);
        }

        // Full-name mode relabels the first-name field and hides the last name, which
        // youBlockValidation then does not require.
        if (Engine.getInstance().fullNameEnabled) {
            txtFirstName.setText("FullName");
            edtLastName.setVisibility(View.GONE);
            txtLastName.setVisibility(View.GONE);
            viewBelowLastName.setVisibility(View.GONE);
        }
        // Default clinic id
        clinicId= "100344";
        // The Places key is built from three string resources, joined in order.
        String key = this.getString(R.string.maps_api_key_one) + this.getString(R.string.maps_api_key_two)
                + this.getString(R.string.maps_api_key_three);
        Places.initialize(getApplicationContext(), key);
    }


    /**
     * Binds all views by id; context and activity are assigned last.
     */
    private void findings() {

        layParent = findViewById(R.id.layParent);
        includeYou = findViewById(R.id.includeYou);
        includeCodes = findViewById(R.id.includeCodes);
        includeProfilePicture = findViewById(R.id.includeProfilePicture);
        includePharmacy = findViewById(R.id.includePharmacy);
        includeClinicSelection = findViewById(R.id.includeClinicSelection);
        includeAccountSecurity = findViewById(R.id.includeAccountSecurity);
        includeGovernmentId = findViewById(R.id.includeGovernmentId);
        includePartnersDiscountCodes = findViewById(R.id.includePartnersDiscountCodes);
        includeInsurance = findViewById(R.id.includeInsurance);
        includePcpLayout = findViewById(R.id.includePcpLayout);


        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        txtBirthDate = findViewById(R.id.txtBirthDate);
        rgGender = findViewById(R.id.rgGender);
        rbMale = findViewById(R.id.rbMale);
        rbFemale = findViewById(R.id.rbFemale);
        rbOther = findViewById(R.id.rbOther);

        txtFirstName = findViewById(R.id.txtFirstName);
        txtLastName = findViewById(R.id.txtLastName);
        txtLabelBirthDate = findViewById(R.id.txtLabelBirthDate);
        txtLabelGender = findViewById(R.id.txtLabelGender);

        pcbBlockEtName = findViewById(R.id.et_name);
        pcbBlockEtPhone = findViewById(R.id.et_phone);
        pcbBlockEtFax = findViewById(R.id.et_fax);
        pcbBlockEtEmail = findViewById(R.id.et_email);
        ivSearchAddress = findViewById(R.id.iv_search_address);
        pcbBlockEtAddress = findViewById(R.id.et_address);
        pcbBlockEtCity = findViewById(R.id.et_city);
        pcbBlockEtState = findViewById(R.id.et_state);
        pcbBlockEtZipCode = findViewById(R.id.et_zip_code);
        pcbBlockEtCountry = findViewById(R.id.et_country);

        viewBelowLastName = findViewById(R.id.viewBelowLastName);
        viewBelowZipCode = findViewById(R.id.viewBelowZipCode);
        viewBelowMiddleName = findViewById(R.id.viewBelowMiddleName);
        viewAboveEmergency = findViewById(R.id.viewAboveEmergency);
        viewBelowEmergencyName = findViewById(R.id.viewBelowEmergencyName);

        viewAbovePosition = findViewById(R.id.viewAbovePosition);
        viewAbovePassport = findViewById(R.id.viewAbovePassport);
        viewBelowPassport = findViewById(R.id.viewBelowPassport);
        viewBelowEthnicity = findViewById(R.id.viewBelowEthnicity);
        viewBelowRace = findViewById(R.id.viewBelowRace);
        viewBelowEmployee = findViewById(R.id.viewBelowEmployee);
        viewBelowCompany = findViewById(R.id.viewBelowCompany);
        viewAboveCompany = findViewById(R.id.viewAboveCompany);


        viewBelowState = findViewById(R.id.viewBelowState);
        viewBelowAddress = findViewById(R.id.viewBelowAddress);

        // Edit Text Fields
        edtAddress = findViewById(R.id.edtAddress);
        edtCity = findViewById(R.id.edtCity);
        edtState = findViewById(R.id.edtState);
        edtZipCode = findViewById(R.id.edtZibCode);
        edtCountry = findViewById(R.id.edtCountry);

        edtDiscountCodes = findViewById(R.id.edtDiscountCodes);
        txtAddress = findViewById(R.id.txtAddress);
        txtCity = findViewById(R.id.txtCity);
        txtZibCode = findViewById(R.id.txtZibCode);
        txtCountry = findViewById(R.id.txtCountry);
        txtState = findViewById(R.id.txtState);


        edtReferralPro = findViewById(R.id.edtReferralPro);
        edtCompanyPro = findViewById(R.id.edtCompanyPro);
        txtEmployeePro = findViewById(R.id.txtEmployeePro);
        txtReferralPro = findViewById(R.id.txtReferralPro);
        txtCompanyPro = findViewById(R.id.txtCompanyPro);
        edtEmployeePro = findViewById(R.id.edtEmployeePro);
        txtReferralMsg = findViewById(R.id.txtCommentReferralCode);
        txtCompanyMsg = findViewById(R.id.txtCommentCompanyCode);


        edtReferral = findViewById(R.id.edtReferral);
        edtCompany = findViewById(R.id.edtCompany);
        layReferral = findViewById(R.id.layReferralCodes);
        layCompany = findViewById(R.id.layCompanyCodes);

        txtReferral = findViewById(R.id.txtReferral);
        txtCompany = findViewById(R.id.txtCompany);
        txtEmployee = findViewById(R.id.txtEmployee);
        txtEmployeeCommend = findViewById(R.id.txtCommentEmployeeCode);
        layEmployee = findViewById(R.id.layEmployeeCodes);
        edtEmployee = findViewById(R.id.edtEmployee);

        edtPassport = findViewById(R.id.edtPassport);
        edtPassportValue = findViewById(R.id.edtPassportValue);
        spnNationality = findViewById(R.id.spnNationality);
        nationalityValue = findViewById(R.id.nationalityValue);
        layPassport = findViewById(R.id.layPassport);
        layNationality = findViewById(R.id.layNationality);
        txtPassport = findViewById(R.id.txtPassport);
        txtNationality = findViewById(R.id.txtNationality);
        includePassport = findViewById(R.id.includePassport);


        // Edit Text Fields
        edtEmail = findViewById(R.id.edtEmail);
        edtCell = findViewById(R.id.edtCell);
        txtEmail = findViewById(R.id.txtEmail);
        txtCell = findViewById(R.id.txtCell);

        // Profile Picture
        imgDp = findViewById(R.id.imgDp);
        imgCamera = findViewById(R.id.imgCamera);
        imgGallery = findViewById(R.id.imgGallery);
        txtLabelProfilePicture = findViewById(R.id.txtLabelProfilePicture);


        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        imgAbout = findViewById(R.id.imgAbout);

        layUserName = findViewById(R.id.layUserName);
        layPassword = findViewById(R.id.layPassword);
        layConfirmPassword = findViewById(R.id.layConfirmPassword);
        chbIAgree = findViewById(R.id.chbIAgree);
        layIAgree = findViewById(R.id.layIAgree);
        txtUserName = findViewById(R.id.txtUserName);
        txtPassword = findViewById(R.id.txtPassword);
        txtConfirmPassword = findViewById(R.id.txtConfirmPassword);
        txtLabelUserName = findViewById(R.id.txtLabelUserName);
        txtLabelConfirmPassword = findViewById(R.id.txtLabelConfirmPassword);

        //Government id
        txtGovernmentIdPrompt = findViewById(R.id.txtGovernmentIdPrompt);
        txtTapImageToViewDetail = findViewById(R.id.txtTapImageToViewDetail);
        layGovernmentIdCamera = findViewById(R.id.layGovernmentIdCamera);
        layGovernmentIdGallery = findViewById(R.id.layGovernmentIdGallery);
        layGovernmentIdImgTaken = findViewById(R.id.layGovernmentIdImgTaken);
        imgGovernmentIdTaken = findViewById(R.id.imgGovernmentIdTaken);
        txtCamera = findViewById(R.id.txtCamera);
        txtGallery = findViewById(R.id.txtGallery);
        rvGovIds = findViewById(R.id.rvGovIds);


        //Pharmacy
        etPharmacyId = findViewById(R.id.etPharmacyId);
        pharmacyCheck = findViewById(R.id.pharmacyCheck);
        pharmacySearch = findViewById(R.id.pharmacySearch);
        layoutPharmacyDetails = findViewById(R.id.layoutPharmacyDetails);
        txtPharmacyName = findViewById(R.id.pharmacyName);
        txtPharmacyAddress = findViewById(R.id.pharmacyAddress);
        txtPharmacyCity = findViewById(R.id.pharmacyCity);
        txtPharmacyState = findViewById(R.id.pharmacyState);
        txtPharmacyZip = findViewById(R.id.pharmacyZip);
        txtPharmacyPhone = findViewById(R.id.pharmacyPhone);
        txtPharmacyFax = findViewById(R.id.pharmacyFax);


        edtEmergencyName = findViewById(R.id.edtEmergencyName);
        edtEmergencyNumber = findViewById(R.id.edtEmergencyNumber);

        imgSearchAddress = findViewById(R.id.imgSearchAddress);
        txtDiscountCodes = findViewById(R.id.txtDiscountCodes);
        txtCommentEmployeeCodes = findViewById(R.id.txtCommentEmployeeCodes);

        txtMiddleName = findViewById(R.id.txtMiddleName);
        edtMiddleName = findViewById(R.id.edtMiddleName);

        labelEthnicity = findViewById(R.id.labelEthnicity);
        labelRace = findViewById(R.id.labelRace);
        txtRace = findViewById(R.id.txtRace);
        txtEthnicity = findViewById(R.id.txtEthnicity);
        txtPosition = findViewById(R.id.txtPosition);
        edtPosition = findViewById(R.id.edtPosition);

        txtTimeZone = findViewById(R.id.txtTimeZone);
        edtTimeZone = findViewById(R.id.edtTimeZone);
        txtEmergencyNumber = findViewById(R.id.txtEmergencyNumber);
        txtEmergencyContactName = findViewById(R.id.txtEmergencyContactName);

        context = HiDocRegistrationActivity.this;
        activity = HiDocRegistrationActivity.this;
    }


    /**
     * After the pharmacy step: the PCP block when Engine's showPcp is on, else the discount block
     * when enabled, else nextToPartnersDiscount(false).
     */
    void nextToPharmacyCode() {
        if (Engine.getInstance().showPcp) {
            visiblePcpBlock();
            includeYou.setVisibility(View.GONE);
        } else {
            if (partnersDiscountEnabled) {
                BLOCK_CASE = DISCOUNT_CODES_BLOCK;
                visiblePartnerDiscountCode();
            } else {
                nextToPartnersDiscount(false);
            }
        }
    }


    /**
     * Goes to nextToCode when partner discounts are off, when a valid discount code was given
     * (check true), or when no code type is enabled; otherwise it shows the codes block. Example:
     * with partner discounts and company codes on and check false, the codes block opens.
     */
    void nextToPartnersDiscount(boolean check) {
        if (!partnersDiscountEnabled || check || !(referralIsEnabled || companyIsEnabled || employeeCodeIsEnabled)) {
            nextToCode();
        } else {
            BLOCK_CASE = CODES_BLOCK;
            visibleCodesBlock(true);
        }
    }


    /**
     * Card decision. A card for a subscription opens in update mode, and a clinic that requires a
     * card opens it normally; otherwise the flow skips to the government ID step.
     */
    void nextToSubscription() {
        if (creditCardIsEnabledForSubscription) {
            BLOCK_CASE = 8;
            visibleCreditCardBlock(true);
        } else {
            if (creditCardIsEnabled) {
                BLOCK_CASE = 8;
                visibleCreditCardBlock(false);
            } else {
                nextToCreditCardBlock();
            }
        }
    }




    /**
     * Opens the government ID block when it is enabled; otherwise goes on to the picture step.
     */
    void nextToCreditCardBlock() {
        if (governmentIdIsEnabled) {
            BLOCK_CASE = GOVERNMENT_ID_BLOCK;
            visibleGovernmentIdBlock();
        } else {
            nextToGovernmentIdBlock();
        }
    }


    /**
     * Opens the picture block when configured; otherwise goes straight to two-factor or the save
     * chain.
     */
    void nextToGovernmentIdBlock() {
        if (requirePhotoKey != -1) {
            BLOCK_CASE = PROFILE_PICTURE_BLOCK;
            visibleProfilePictureBlock();
        } else {
            profileImageNext();
        }
    }



    // Back navigation

    void backToProfilePictureBlock() {
        // Back from the picture step: to the government ID block when enabled, otherwise further
        // back.
        if (governmentIdIsEnabled) {
            BLOCK_CASE = GOVERNMENT_ID_BLOCK;
            visibleGovernmentIdBlock();
        } else {
            backToGovernmentIdBlock();
        }
    }


    /**
     * Back from the government ID step: to card entry when the clinic requires a card, otherwise
     * further back.
     */
    void backToGovernmentIdBlock() {
        if(creditCardIsEnabled){
            BLOCK_CASE = 8;
            visibleCreditCardBlock(false);
        } else {
            backToCreditCardBlock();
        }

    }


    /**
     * Back from the card step: in subscription mode the plan is dropped and the offer shown again;
     * otherwise further back.
     */
    void backToCreditCardBlock(){
        if(isSubscription){
            subscriptionName ="";
            subscriptionId = "-1";
            visibleSubscriptionAlert();
        } else {
            backToSubscriptionBlock();
        }
    }

    /**
     * Back from the subscription step: to the codes block when partner discounts and some code
     * type are enabled, otherwise further back.
     */
    void backToSubscriptionBlock() {
        if (partnersDiscountEnabled && (companyIsEnabled || referralIsEnabled || employeeCodeIsEnabled)) {
            BLOCK_CASE = CODES_BLOCK;
            visibleCodesBlock(true);
        } else {
            backToCodesBlock();
        }
    }


    /**
     * Back from the codes block: to the discount block when enabled, otherwise further back.
     */
    void backToCodesBlock() {
        if (partnersDiscountEnabled) {
            BLOCK_CASE = DISCOUNT_CODES_BLOCK;
            visiblePartnerDiscountCode();
        } else {
            backToPartnerDiscountCode();
        }
    }




    /**
     * Back from the discount step: to the pharmacy block, which saves the profile first, when a
     * pharmacy code is configured; otherwise to the You block.
     */
    void backToPartnerDiscountCode() {
        if (hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        }else {
            backToPharmacyCode();
        }
    }


    /**
     * Returns to the You block while recording EMAIL_BLOCK, so Next then runs only the email-stage
     * rules.
     */
    void backToPharmacyCode() {
        BLOCK_CASE = EMAIL_BLOCK;
        visibleYouBlock();
    }


    /**
     * Back navigation by current block. Account security leaves for OemMainActivity, and a
     * passport block outside a post-registration run does nothing. The other blocks step back
     * through the backTo* chain or show an earlier block.
     */
    public void onBack() {
        switch (BLOCK_CASE) {

            // From the You block, back reopens the clinic list or returns to account security with
            // exception true.
            case YOU_BLOCK -> {
                if (getResources().getString(R.string.profilepractise).equals("true")) {
                    if (!Engine.getInstance().multiClinicForRegistration) {
                        BLOCK_CASE = CLINIC_SELECTION_BLOCK;
                        visibleClinicSelectionBlock();
                    } else {
                        BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
                        visibleAccountSecurityBlock(true);
                    }
                } else {
                    BLOCK_CASE = ACCOUNT_SECURITY_BLOCK;
                    visibleAccountSecurityBlock(true);
                }
            }

            case YOUR_ADDRESS_BLOCK -> {
                BLOCK_CASE = YOU_BLOCK;
                visibleYouBlock();
            }

            case EMAIL_BLOCK ->
                    visibleYouBlock();

            case PROFILE_PICTURE_BLOCK ->
                    backToProfilePictureBlock();

            // The first block has nothing before it, so the screen leaves for the entry screen.
            case ACCOUNT_SECURITY_BLOCK -> {
                startActivity(new Intent(context, OemMainActivity.class));
                if (includeAccountSecurity.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
                }
                finish();
            }

            case CODES_BLOCK ->
                    backToCodesBlock();

            case GOVERNMENT_ID_BLOCK -> {
                // A post-registration run has nothing before the ID block, so back closes the
                // screen.
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    finish();
                } else {
                    backToGovernmentIdBlock();
                }
            }

            // The subscription step, recorded as 548, steps back toward the codes blocks.
            case 548 ->
                    backToSubscriptionBlock();

            case PASSPORT_BLOCK -> {
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    // When the run came from an assessment, the dependant list opens before the
                    // screen closes.
                    if (getIntent().hasExtra("assessment")) {
                        Intent intent = new Intent(context, DependantListactivity.class);
                        intent.putExtra("assessment","yes");
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            // Returns to the You block with the email-stage rules for Next.
            case INSURANCE_BLOCK -> {
                BLOCK_CASE = EMAIL_BLOCK;
                visibleYouBlock();
            }

            // Back from PCP goes to the pharmacy step.
            case PCP_BLOCK -> backFromPcpBlockToPharmacyBlock();
            // Leaving the pharmacy block clears the pharmacy flag and returns to the You block.
            case Pharmacy_BLOCK -> {
                pharmacy = false;
                backToPharmacyCode();
            }
            // Back from the discount block goes to PCP when it is enabled.
            case DISCOUNT_CODES_BLOCK ->
                    backToPcpFromDiscountCodeBlock();
            default -> {
            }
        }

    }



    /**
     * Back from the discount block: to the PCP block when enabled, otherwise further back.
     */
    private void backToPcpFromDiscountCodeBlock() {
        if (Engine.getInstance().showPcp) {
            visiblePcpBlock();
        } else {
            backToPartnerDiscountCode();
        }
    }


    /**
     * Back from PCP records the pharmacy block, hides the PCP layout and then shows the You block.
     */
    private void backFromPcpBlockToPharmacyBlock() {
        BLOCK_CASE = Pharmacy_BLOCK;
        includePcpLayout.setVisibility(View.GONE);
        visibleYouBlock();
    }


    /**
     * Asks the server for a payment page URL that saves the card with a zero amount. Currency
     * defaults to "usd" when the clinic has none. The page opens in the web view with the
     * transaction id, and fromSubscription selects request code 549 instead of 172. A reply
     * without a URL shows a retry message.
     */
    private void getNexioUrl(final boolean fromSubscription) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        NexioPaymentRequest nexioPaymentRequest = new NexioPaymentRequest();
        nexioPaymentRequest.setUserID(userId);
        nexioPaymentRequest.setUsername(userNamePro);
        nexioPaymentRequest.setAmount("0");
        nexioPaymentRequest.setClinicID(clinicId);

        if (restorePreferences("Clinic_currency").equals("")) {
            nexioPaymentRequest.setCurrency("usd");
        } else {
            nexioPaymentRequest.setCurrency(restorePreferences("Clinic_currency"));
        }

        nexioPaymentRequest.setDescription("eClinic visit fee");
        nexioPaymentRequest.setOemID(Integer.valueOf("100"));
        nexioPaymentRequest.setSaveCard(true);
        nexioPaymentRequest.setAuthOnly(false);

        serviceHandler.getNexioPaymentURL(nexioPaymentRequest, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse nexioPaymentResponse = (NexioPaymentResponse) data;
                if (nexioPaymentResponse.getUrl() != null) {
                    // The page URL is the clinic base URL plus the processing route, with the
                    // returned URL and the transaction id appended as query parameters.
                    String url = Engine.getInstance().baseUrlClinic + "ivisit/#/nexio_processing?url=" + nexioPaymentResponse.getUrl() + "&transactionID=" + nexioPaymentResponse.getTransactionID();
                    Log.e("NexioURL", "" + url);

                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", url);
                    intent.putExtra("payTypeTransactionId", nexioPaymentResponse.getTransactionID());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", userId);
                    intent.putExtra("clinicID", clinicId);
                    intent.putExtra("userName", userNamePro);
                    intent.putExtra("user_name", userNamePro);
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromSavingRegistration", true);

                    if (fromSubscription) {
                        startActivityForResult(intent, 549);
                    } else {
                        startActivityForResult(intent, 172);
                    }
                } else {
                    Utility.showToastMessage(activity, "Something went wrong, Try again");
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }


    //Loads the clinic details, then fetches the AHA token if AHA is enabled
    private void getClinicValue(String cid) {
        // Passes both the clinic id and the new user id. On success the config is saved, the next
        // block is chosen and the pay type is read; a failure is only logged and the screen stays
        // on account security.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getClinicDetails(clinicId, cid, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                ClinicDetails clinicDetails = (ClinicDetails) data;
                Engine.getInstance().saveClinicDetails(clinicDetails ,HiDocRegistrationActivity.this);
                dismissLoading();
                if(Engine.getInstance().isAhaEnabled) {
                    getAhaForClinicRegisterInProfile();
                }else {
                    hideOrShowCompleteProfile();
                }
                getPayType(clinicDetails);
            }

            @Override
            public void onFailure(String error) {
                Log.e("Error", "getClinicValue");
                dismissLoading();
            }
        });
    }



    //Get AHA token during registration for the clinic
    private void getAhaForClinicRegisterInProfile() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The token is kept in Engine for constructThirdPartyEnrollmentRequest; a failure shows a
        // toast and stays on the current block.
        serviceHandler.getTokenForAhaDuringRegistration(Engine.getInstance().user_iD, clinicId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("", "ahaTokenResponse - " + data);
                Engine.getInstance().ahaTokenResponse = (GetAhaTokenDuringRegistrationResponse) data;
                dismissLoading();

                hideOrShowCompleteProfile();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }



    /**
     * Reads payType from the nested config object of the clinic config, keeping it in preferences
     * and in strpayType for visibleCreditCardBlock.
     */
    private void getPayType(ClinicDetails clinicDetails) {
        try {
            JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
            JSONObject jsonObjectPayment = jsonObject.getJSONObject("config");

            JSONObject paytypeObj = new JSONObject();
            if (jsonObjectPayment.has("payment")) {
                paytypeObj = new JSONObject(jsonObjectPayment.getString("payment"));
            }

            if (jsonObjectPayment.has("payType")) {
                Engine.getInstance().storePreferences(activity, "payType", jsonObjectPayment.getString("payType"));
                strpayType = jsonObjectPayment.getString("payType");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks a pharmacy up by id and shows the first match. Each non-null field fills a label and
     * the matching field of a pharmacy record, which becomes pharmacyDetails as JSON; the pharmacy
     * id is copied only when a store name exists. An empty list, a null first item or a failure
     * hides the details.
     */
    private void getPharmacyId(String pharmacyId) {
        pharmacy = false;
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        DoseSearchPharmaciesResponse.ExtraDataPharmacy extraDataPharmacy = new DoseSearchPharmaciesResponse.ExtraDataPharmacy();

        NewPharmacySearchRequest pharmacySearchRequest = new NewPharmacySearchRequest();
        pharmacySearchRequest.setPharmacyID(pharmacyId);
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacySearchRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NewPharmacySearchResponse pharmacySearchResponse = (NewPharmacySearchResponse) data;
                if (!pharmacySearchResponse.getList().isEmpty()) {
                    if (pharmacySearchResponse.getList().get(0) != null) {
                        layoutPharmacyDetails.setVisibility(View.VISIBLE);

                        if (pharmacySearchResponse.getList().get(0).getStoreName() != null) {
                            txtPharmacyName.setText(pharmacySearchResponse.getList().get(0).getStoreName());
                            extraDataPharmacy.setName(pharmacySearchResponse.getList().get(0).getStoreName());
                            extraDataPharmacy.setPharmacyID(pharmacySearchResponse.getList().get(0).getPharmacyID().toString());
                        }
                        if (pharmacySearchResponse.getList().get(0).getAddressLine1() != null) {
                            txtPharmacyAddress.setText(pharmacySearchResponse.getList().get(0).getAddressLine1());
                            extraDataPharmacy.setAddress(pharmacySearchResponse.getList().get(0).getAddressLine1());
                        }
                        if (pharmacySearchResponse.getList().get(0).getCity() != null) {
                            txtPharmacyCity.setText(pharmacySearchResponse.getList().get(0).getCity() + " ,");
                            extraDataPharmacy.setCity(pharmacySearchResponse.getList().get(0).getCity());
                        }
                        if (pharmacySearchResponse.getList().get(0).getState() != null) {
                            txtPharmacyState.setText(pharmacySearchResponse.getList().get(0).getState() + " ");
                            extraDataPharmacy.setState(pharmacySearchResponse.getList().get(0).getState());
                        }
                        if (pharmacySearchResponse.getList().get(0).getZip() != null) {
                            txtPharmacyZip.setText(pharmacySearchResponse.getList().get(0).getZip());
                            extraDataPharmacy.setZip(pharmacySearchResponse.getList().get(0).getZip());
                        }
                        if (pharmacySearchResponse.getList().get(0).getPhonePrimary() != null) {
                            txtPharmacyPhone.setText(Engine.getInstance().getLocalizedString("kPhone", "Phone") + " " + pharmacySearchResponse.getList().get(0).getPhonePrimary());
                            extraDataPharmacy.setPhone(pharmacySearchResponse.getList().get(0).getPhonePrimary());
                        }
                        if (pharmacySearchResponse.getList().get(0).getFax() != null) {
                            txtPharmacyFax.setText(Engine.getInstance().getLocalizedString("kFax", "Fax") + " " + pharmacySearchResponse.getList().get(0).getFax());
                            extraDataPharmacy.setFax(pharmacySearchResponse.getList().get(0).getFax());
                        }

                        Gson gson = new Gson();
                        pharmacyDetails = gson.toJson(extraDataPharmacy);
                    } else {
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        //show toast.
                        Toast.makeText(activity, Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    //show toast.
                    Toast.makeText(activity, Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                layoutPharmacyDetails.setVisibility(View.GONE);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }


    /**
     * asks the user to turn GPS on
     * <p>
     * shows a toast if GPS stays off
     */
    public void checkAndEnableGps() {
        GpsUtils gpsUtils = new GpsUtils(this);
        // Request code 666 is passed to GpsUtils for its settings prompt, and only a negative
        // answer is handled here.
        gpsUtils.turnGPSOn(isGPSEnable -> {
            if (!isGPSEnable) {
                Utility.showToastMessage(HiDocRegistrationActivity.this, "Please turn ON your GPS Location");
            }
        }, 666);
    }



    /**
     * Required by BaseViewAppCompact; this screen has nothing to do for clinic file reads, custom
     * permission callbacks or weight and height entry.
     */
    @Override
    protected void clinicreaded(String stringFileName) {

    }


    @Override
    protected void permission(String custom) {

    }


    @Override
    protected void handleWeightEntry(String entry) {

    }


    @Override
    protected void handleHeightEntry(String entry) {

    }





    /**
     * Dismisses any loader left by an unfinished call before the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Captured government ID photos are removed once the screen is gone.
        GovernmentIdActivity.deleteCapturedIdPhotos(this);
    }


    /**
     * Hardware back walks back through the blocks via onBack instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }
}
