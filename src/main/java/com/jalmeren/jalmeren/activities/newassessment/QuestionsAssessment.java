package com.jalmeren.jalmeren.activities.newassessment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmeren.data.model.request.AddVitalDevice;
import com.jalmeren.data.model.request.AddVitalDeviceList;
import com.jalmeren.data.model.request.AddVitalDeviceRes;
import com.jalmeren.data.model.request.DeleteVitalDevice;
import com.jalmeren.data.model.request.Device;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.Enhancement.AllergiesEnhancedActivity;
import com.jalmeren.jalmeren.activities.conditions.ConditionsActivity;
import com.jalmeren.jalmeren.activities.deliveryServices.DeliveryInformationActivity;
import com.jalmeren.jalmeren.activities.medications.MedicationsActivity;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.activities.newview.ProviderList;
import com.jalmeren.jalmeren.activities.webView.DoorDashViewActivity;
import com.jalmeren.jalmeren.adapters.MultiOptionQuestionAdapter;
import com.jalmeren.jalmeren.adapters.NewSubscriptionAdapter;
import com.jalmeren.jalmeren.adapters.QuestionsChoiceAdapter;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PharmacyListAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PreferPharmacyListAdapter;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.fragment.InsuranceDropDown;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.ClientFields;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.DeleteResponse;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.FACPaymentResponse;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.InsuranceAddress;
import com.jalmeren.jalmeren.model.InsuranceAssessment;
import com.jalmeren.jalmeren.model.InsuranceAssessmentResponse;
import com.jalmeren.jalmeren.model.InsuranceInfoModel;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.InsurancePatient;
import com.jalmeren.jalmeren.model.InsuranceReq;
import com.jalmeren.jalmeren.model.MedicalRecordList.MedicalRecordsList;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.model.MedicalRecordModel;
import com.jalmeren.jalmeren.model.MeetingCancelFee;
import com.jalmeren.jalmeren.model.OnlinePharmacy;
import com.jalmeren.jalmeren.model.PatientInsurance;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.model.PolicyHolder;
import com.jalmeren.jalmeren.model.PromoCodes;
import com.jalmeren.jalmeren.model.PromoCodesModel;
import com.jalmeren.jalmeren.model.PromotionCount;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.QuestionRequestAPI;
import com.jalmeren.jalmeren.model.QuestionResponseAPI.Option;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.Subscriber;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.SubscriptionCallResponse;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.SubscriptionsModel;
import com.jalmeren.jalmeren.model.SymptomsMsg;
import com.jalmeren.jalmeren.model.UpdateInsuranceReq;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.newModel.DiscountPointsModel;
import com.jalmeren.jalmeren.newModel.EligibilityPayerRequest;
import com.jalmeren.jalmeren.newModel.EligibilityPayerResponse;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.newModel.Score;
import com.jalmeren.jalmeren.newModel.SubscriptionDiscountModel;
import com.jalmeren.jalmeren.newModel.UpdateEncounterFeeRequest;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PlainStringPharmacy;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.MedicalRecordsNewAdapter;
import com.jalmeren.jalmeren.providerBlock.activities.UpdatePatientInsurance;
import com.jalmeren.jalmeren.recorder.Recorder;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddProviderResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.ProtocolByNameRequest;
import com.jalmeren.jalmeren.utils.ActionType;
import com.jalmeren.jalmeren.utils.BackgroundWavelandVerifier;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation;
import com.jalmeren.jalmeren.utils.VideoViewactivity;
import com.jalmeren.jalmeren.views.BarCodeScannerActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.presentation.ImageUtils;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.skydoves.powerspinner.SpinnerGravity;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This class receives option clicks typed as QuestionResponseAPI.Option, the same type held in
 * choiceList and reasonList.
 *
 * Screen that walks a user through assessment questions and then payment, pharmacy choice and
 * image attachments; most of its state comes from intent extras, saved preferences and the Engine
 * singleton.
 *
 * Runs the question flow of an assessment, collects optional insurance details and creates the
 * encounter that the questions are recorded under.
 *
 * This is the assessment screen. Its view fields are bound once in viewInitiator, and it
 * implements RecyclerClick typed on QuestionResponseAPI.Option.
 *
 * Screen that turns assessment nodes from the server into QuestionResponseAPI objects for display.
 * A node that names another protocol starts a nested assessment, and that assessment's first node
 * takes its place.
 *
 * Screen that walks the user through an assessment one question at a time, then hands the
 * collected answers, insurance, payment and coding data to EndPoints.
 *
 * Screen for the insurance part of an assessment: payer, member ID, relationship and policy holder
 * fields, plus registering and releasing the clinic's vital devices. The relationship, gender and
 * payer lists show the display values of maps held by Engine and keep the matching map key in a
 * field.
 *
 * This screen walks the user through assessment questions. Depending on the step it also shows
 * pharmacy choice, subscription plans and card validation, and it receives option taps through
 * RecyclerClick.
 *
 * Runs an assessment question flow whose end step may collect a visit fee, apply subscription,
 * partner, promo or employee-code discounts, and then take card payment.
 *
 * Runs one assessment question at a time and collects the answer for its control type. It also
 * handles the visit payment and picking or uploading medical records.
 *
 * Screen that walks through assessment questions and gathers their answers. currentType picks the
 * media flow: 10 is a photo, 12 is a video and 21 is an insurance image. It can also upload files,
 * order labs from a template and open the payment page.
 *
 * Screen that asks the assessment questions and handles the results of the many child screens it
 * opens, told apart by request code.
 *
 * Screen that walks the user through assessment questions. It handles option taps, media uploads,
 * buying a subscription plan and insurance lookup by SSN. It acts as the country/plan picker
 * callback and as the click target for question options.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    ServiceHandler serviceHandler;
    /**
     * templateId is boxed and may be null, unlike the int ids below.
     */
    Integer templateId;
    UserProfileNew profileFromIntent;
    EncounterCreateApi encounterCreateApi;
    String protocolPharmacyId, protocolFeesEnable;
    String protocolFees;
    String protocolDispositions = "0";
    List<DiscountPointsModel> discountPoints = new ArrayList<>();
    DiscountPointsModel disPointModel;
    /**
     * This is a boxed Double and starts at 0.0. Unboxing it in arithmetic after it has been set to
     * null throws NullPointerException.
     */
    Double payableFee = 0.0;
    HashMap<String, String> activityParams = new HashMap();
    String checkFees;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe. Use this per-activity instance
     * only from one thread. The pattern is fixed, but formatting follows the device's default
     * locale.
     */
    SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * This holds the standard MIME type for multipart request bodies.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    Button btnRestart;
    /**
     * This is null until handleDateEntry first runs, and after that it holds the last date picked.
     */
    Calendar uploadMedicalRecordDate;
    int uploadCount;
    File videoDestination;
    File capturedImageDestination;
    /**
     * This is created eagerly, so it is empty rather than null before any image is added.
     */
    List<ImageListmodel> imagelist = new ArrayList<ImageListmodel>();
    /**
     * Request codes tell apart the results that come back to this activity. PICK_ALLERGY through
     * PICK_MEDICATION (754 to 756), PAYPAL_REQUEST_CODE (758) and DELIVERY_INFORMATION (757) form
     * one block, and each code must stay unique.
     */
    private final static int PICK_ALLERGY = 754;
    private final static int PICK_CONDITION = 755;
    private final static int PICK_MEDICATION = 756;
    protected AppCompatImageView img1;
    private final static int PAYPAL_REQUEST_CODE = 758;
    String referralCodeFromScan;

    TextView txtLastPharmacy;
    private String userPharmacyName = "";
    private String deliveryCharge;
    private AddVitalDeviceRes addVitalDeviceRes;
    private boolean isInsuranceVerified;
    String payerCode = "";
    String insuranceCopay = "";
    String adId = "";
    private String clinicId;
    private boolean onUserBackPressed = false;
    String lastPharmacy;
    String assessmentNameChange = "";
    private String payType, rxRunnerUsernames;
    RecyclerView rvMedicalRecords;
    RecyclerView rvSubscription;
    // Declared before pharmacyListAdapter, whose initializer passes it on.
    ArrayList<PharmaciesListModel> pharmaciesDetailsList = new ArrayList<>();
    /**
     * Referring to selectedPharmacyStoreName, declared below, is legal because the anonymous class
     * reads the field when clicked, not during initialization.
     */
    PharmacyListAdapter pharmacyListAdapter = new PharmacyListAdapter(pharmaciesDetailsList, new RecyclerClick<PharmaciesListModel>() {
        @Override
        public void onClicked(int position, int itemID, PharmaciesListModel model) {
            if (model instanceof NewPharmacySearchResponse) {
                // isPharmacyButton is cleared before proceeding so a second tap cannot start the
                // flow twice; it stays false until something sets it back.
                if (isPharmacyButton) {
                    isPharmacyButton = false;
                    getToProceedPharmacyAssessment(model);
                }
            } else if (model instanceof PlainStringPharmacy) {
                // Tapping the user's own pharmacy proceeds directly; any other store opens
                // pharmacy selection with shouldSendGroupId set.
                if (TextUtils.equals(userPharmacyName, ((PlainStringPharmacy) model).getStoreName())) {
                    if (isPharmacyButton) {
                        isPharmacyButton = false;
                        getToProceedPharmacy();
                    }
                } else {
                    shouldSendGroupId = true;
                    selectedPharmacyStoreName = ((PlainStringPharmacy) model).getStoreName();
                    navigateToPharmacySelection(false);
                }
            }
        }
    });
    DoseSearchPharmaciesResponse protocolPharmacyDetails;
    DoseSearchPharmaciesResponse.ExtraDataPharmacy lastPharmacyDetailsList;
    List<DoordashResponse> doordashResponse;
    /**
     * These hold the MediaStore column names "_data" and "_id", for use as query projections. The
     * arrays are static and mutable, so every instance shares their contents and they must not be
     * modified.
     */
    public static String[] thumbColumns = {"_data"};
    public static String[] mediaColumns = {"_id"};
    /**
     * Permission request codes come back in the permission result callback and must not repeat
     * each other. They also must not clash with the result codes.
     */
    public final static int REQUEST_CAMERA_PERMISSION = 369;
    public final static int REQUEST_GALLERY_PERMISSION = 370;
    String insuranceData = "";
    String strBMI = "";
    AppCompatTextView tv_address;
    AppCompatEditText et_address;
    AppCompatTextView tv_holder_first_name;
    private PowerSpinnerView spinnerView;
    AppCompatEditText et_holder_first_name;
    AppCompatTextView tv_holder_last_name;
    AppCompatEditText et_last_name;
    AppCompatTextView tv_policy_holder_title;
    AppCompatEditText et_holder_dob;
    EditText editSocialNumber;
    private AppCompatButton btnVerifySSN;
    AppCompatEditText et_holder_country;
    AppCompatTextView tv_holder_country;
    AppCompatEditText state;
    AppCompatTextView tv_holder_state;
    CreditCardForm credit_card_form;
    Stripe stripe;
    String TokenID;
    String Development = "https://www.portal.example/";
    TextView payNow;
    /**
     * These two card codes (172 and 17) share the result callback with the other request codes, so
     * any new code must avoid all of them.
     */
    private static final int REQUEST_CREDIT_CARD_FAC = 172;
    private static final int REQUEST_CREDIT_CARD = 17;
    String gRelationType;
    /**
     * These run when the activity is constructed, so they capture the first entries of the Engine
     * maps at that moment; later changes to the maps are not reflected.
     */
    String payerKey = firstKey(Engine.getInstance().payersCodeMap);
    String relationShipSpinnerKey = firstKey(Engine.getInstance().relationshipMap);
    String genderSpinnerKey = firstKey(Engine.getInstance().genderMap);
    int IllnessID = 0;
    int nodeID = 1;
    /**
     * Sent to the server in string form as the assessment ID.
     */
    int assessmentID = 1;
    /**
     * currentType holds a node's questionType as given, or its actionType plus 10, so question and
     * action kinds share one number space without colliding.
     */
    int currentType = 1;
    String symptomsName = "";

    ConstraintLayout layout_eligibility;

    NewPharmacySearchResponse protocolPharmacyDetails1;
    private boolean protocolPharmacyDetailflag = false;
    CardView relayEmployeeCode, relayApplyPromoCode;
    int nodeCount = 0;

    ImageView imgStripe;
    private String promoCode;
    boolean isMasterPromo = false;
    private String localPayerCode = "";
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Passed as the encounter type when the encounter is created.
     */
    int Enctype;
    String currentProtocol = "";
    String strScore = "";
    String oldProtocol = "";
    int currentProtocolSize = 0;
    int oldProtocolSize = 0;
    int totalProtocolSize = 0;
    String gRelationshipValue, protocolHasPharmacy, protocolApplySubscription;

    boolean isKeyboardShowing = false;
    private Location location;
    String strTitle, strActionTitle;

    LinearLayout layPaymentButtonsView;
    ProgressBar progressBar;
    TextView txtInsuranceYes;
    ConstraintLayout insuranceOptions;
    LinearLayout layInsurance, insuranceSpinner;
    private InsuranceModel insuranceModel;
    InsuranceAssessmentResponse insuranceAssessmentResponse;
    AssessmentResponse assessmentResponse;
    AppCompatSpinner et_holder_gender;
    LinearLayout check_lay;
    RelativeLayout endpointView_lly;
    TextView scoreValue, endpointQuestion_txt_pomo, endpointQuestion_txt;
    WebView wv_score;
    View inc_assessment_insurance;
    protected AppCompatImageView imgBack;
    boolean isNextButtonEnabled = true;
    boolean isPharmacyButton = true;
    boolean cardStoreInfo = false;
    private boolean fromProviderList = false;
    private boolean comesFromFirstTimeSubscription = false;
    ClinicDetails clinicDetails;
    private String insurancePayerName;
    EditText etHeight, etWeight, etInch;
    RecyclerView option_list;
    TextView tvHeight;
    TextView tvWeight;
    TextView tvInch;
    private TextView txtInsuranceQuestion;
    TextView bmiTitle;
    TextView tvBMI;
    AppCompatTextView tvRelationShipToSubscriber, tvPayerName, tvInsuranceTitle, tvMemberTitle,
            etPolicyPayerName, tv_holder_dob, tv_holder_gender, tv_holder_city,
            tv_holder_zip_code, tvPayerTitle, txt_next1, txt_next;
    ConstraintLayout lay_score;
    private TextView txtDeliveryService;
    private TextView txtContentDeliveryService;
    private DeliveryService.Pharmacy deliveryPharmacy;
    ConstraintLayout clPolicyHolder;
    CardView cv_ans;
    EditText answer_edit, number_edit;
    protected TextView txtNext, currentTimeLabel;
    AppCompatEditText etSubscriberMemberId, etValueCopay;
    private ImageView imgInsuranceFileChosen;
    ImageView record, stop, play;
    TextView txtInsuranceNo, tvPreferredPharmacy, numberLimitation_txt;
    private TextView txtEmployeeCode, txtApplyPromoCode;
    EditText edtPromoCode;
    RelativeLayout relayLimitText;
    AppCompatEditText edtMemberId;
    List<QuestionResponseAPI.Option> choiceList, reasonList;
    RecyclerView rvChoice, rvChoice1;
    List<String> checkBoxAnsList;
    private String strSnomedCodes;
    private String strSpecialistReferral;
    private String strCPTCode;
    private String strICD10;
    CardView cvWebInfo;
    File destination;
    AppCompatEditText address1, zipcode;
    AppCompatEditText etMemberID;
    Button btnInsuranceNext;
    AppCompatTextView txtPayerCode;
    TextView txtPrompt;
    private Recorder recorder;
    private String filePath;
    private TextView txtNoRecords;
    TextView txtInformation;
    /**
     * This field is not assigned in viewInitiator, which is why handleDateEntry checks it for null
     * before use.
     */
    private TextView txtRecordDate;
    Card card;
    File insuranceImageFile;
    private DeliveryTask deliveryTask;
    private TextView txtProceedToPayment;
    String promoCodeReachedMaxCount = "";
    private PreferPharmacyListAdapter preferedPharmacyAdapter;
    private String userPharmacy = "";
    /**
     * These user-facing messages are plain instance fields, not constants, so each instance can
     * replace them before they are shown.
     */
    String recordDate = "Record Date";
    String plsProvideFile = "Please provide file";
    String plsProvideFileName = "Please provide file name";
    String plsProvideDescription = "Please provide description";
    String plsProvideRecordDate = "Please provide record date";
    String errorInMedicalRecord = "Error occur in medical record";
    QuestionRequestAPI questionRequestAPI;
    QuestionResponseAPI questionResponseAPI;
    TextView questionTxt;
    private String employeCode;
    String proceedToPayment = "Proceed to Payment";
    String applyPromoCode = "Apply Promo Code";
    String haveAnEmployeeCode = "I have an Employee Code";

    ImageAdapter imageAdapter;
    List<AudioModel> audioList = new ArrayList<>();
    List<VideoModel> videoModelList = new ArrayList<>();
    List<PictureModel> picturemodelList = new ArrayList<>();

    /**
     * The nested models are static, so they keep no reference to the enclosing activity. They have
     * no constructor, so each field stays null until it is assigned.
     */
    public static class AudioModel {
        public String url;
    }

    public static class VideoModel {
        public String videoUrl;
        public String videoThumbnailUrl;
    }

    public static class PictureModel {
        public String photoUrl;
        public String photoThumbnailUrl;
    }

    TextView fromGallery;
    TextView uploadFile, uncheckAll_txt;
    TextView checkAll_txt;
    ImageView image;
    Uri imageUri;
    TextView tvOtherPharmacies;
    private AppCompatTextView tvGroupId;
    /**
     * Like the other message fields, these two can be reassigned per instance.
     */
    String plsSpecifyMedications = "Please specify medications, or indicate that you have no existing medication.";
    String plsSpecifyConditions = "Please specify conditions, or indicate that you have no existing conditions.";
    /**
     * The counter starts at zero with each new activity instance.
     */
    private int count = 0;

    private ArrayList<NewPharmacySearchResponse.PharmacyData> pharmacyDataArrayList = new ArrayList<>();
    List<MultipleQuestionModel.Question> questionAnswer;

    private boolean shouldSendGroupId = false;
    private String vitalData = "";
    private String vitalDataWeight = "0";
    private String vitalDataHeight = "0";
    String weDoNotStoreYourCardInfo = "We do not store your credit card information.";

    private AppCompatTextView insuranceStatus;
    String paymentDoneSuccessfully = "Payment done successfully";
    String paymentFailed = "Your payment is failed";
    String weAreDone = "We are Done";
    private JSONObject endPointJson;
    String updatingEndpoints = "Updating EndPoints";
    private AppCompatTextView tvMemberId;
    AppCompatImageView iv_search_address;
    RecyclerView rvPreferedPharmacy;

    private TextView txtSelectFile;
    private TextView txtNumberLimitationStart;
    private TextView txtLimitationEnd;

    String errorInInsuranceImage = "Error in insurance image";
    String noSuitableFileManagerFound = "No suitable File Manager was found.";
    RelativeLayout layPharmacy, layInformation, layMedicalRecords;
    ConstraintLayout layBmi;
    Button btnCheckPromoCode;
    private boolean assSubsc = false;
    String selectedAssessment = "";

    private String subscriptionPlanId;
    List<Subscriptions> subscriptionsList = new ArrayList<>();
    List<Subscriptions> activeSubscriptionsList = new ArrayList<>();
    int subscriptionPlanDays = 0;
    String subscriptionPlanDetail = "";
    /**
     * Both fees are boxed and start at 0.0. Check them for null before unboxing.
     *
     * elibilityPayerFee keeps its start value unless an eligibility reply supplies an out-of-pocket
     * amount.
     */
    Double elibilityPayerFee = 0.0;
    Double subscriptionInitialFee = 0.0;

    String selectedPayerValue = getFirstValueFromMap(Engine.getInstance().payersCodeMap);
    String selectedGenderValue = getFirstValueFromMap(Engine.getInstance().genderMap);
    String selectedRelationValue = getFirstValueFromMap(Engine.getInstance().relationshipMap);
    String gSubscriberMemberId;
    String gInsurancePayer;
    String gInsurancePayerValue;
    private boolean doorDashAccept = false;
    private String medicationsListAsJson;
    private String conditionsListAsJson;
    private String allergiesListAsJson;
    private String medications = "";
    private String conditions = "";
    private String allergies = "";
    private OnlinePharmacy onlinePharmacy;
    private String pharmacyId;
    public int assessmentIdForEmbedded = -1;

    LinearLayout laySubscription;
    ScrollView scPayment;

    private static final int DELIVERY_INFORMATION = 757;
    Activity activity;
    Button btnPolicyHolderNext;
    TextView cancelBtn;
    private String cardEnding;
    private String cardInfo;
    Context context;
    protected SeekBar currentTimeSlider;
    TextView datePicker;
    String gMemberId;
    TextView progressPercent;
    int progressperc;
    NewQuestionsAdapter questionsAdapter;
    CardView relayProceedToPayment;
    View resOrder;
    RecyclerView rvPharmacies;
    ScrollView scrollViewList;
    protected TextView title;
    AppCompatTextView tvSubscriberMemberId;
    AppCompatTextView tvTitleCopay;
    AppCompatTextView txt_next2;
    VideoView videoViewInformation;
    WebView webViewInformation;
    /**
     * This starts as an empty string rather than null, so it can be read or compared before a
     * pharmacy is chosen.
     */
    private String selectedPharmacyStoreName = "";
    /**
     * Unlike the empty-string defaults, this starts as null, so callers must check it before use.
     */
    String imageFilePath = null;
    String uploadingFile = "Uploading file";
    String answerIsRequired = "Answer is required";
    String requiredOneMediaFile = "We required at least one media file to proceed";
    String selectFile = "Select File";
    String plsSelectImage = "Please select a image";
    String plsSelectFile = "Please select a file";
    String paymentVisitFee = "Pay";
    String kRestart = "Restart";
    /**
     * These collections are created with the instance, so they are never null at the start and can
     * be appended to right away.
     */
    ArrayList<String> preferedPharmacyList = new ArrayList<>();
    List<MedicalRecordList.MedicalRecordsList> medicalRecordList = new ArrayList<>();
    /**
     * The list reference is final and never replaced, so holders of it keep seeing the current
     * contents.
     */
    private final List<PromoCodes> promoCodes = new ArrayList<>();
    ArrayList<QuestionResponseAPI> saveQuestions = new ArrayList<>();
    List<String> assessmentNames = new ArrayList<>();
    /**
     * These start empty rather than null, so string operations on them do not throw before payment
     * data arrives.
     */
    String stripekey = "";
    String stripeToken = "";
    String cardType = "";
    String cardNumber = "";
    String UPLOAD_URL = "";
    /**
     * The calendar captures the current time in the default time zone when the activity object is
     * created, not when a date dialog is later opened.
     *
     * This holds the picked date and defaults to the current time until the user picks one.
     */
    Calendar myCalendar = Calendar.getInstance();
    // Request codes assigned where they are declared.
    private final int REQUEST_CAMERA = 0;
    /**
     * These final fields are set where they are declared, and their values must differ from every
     * static request code in this class.
     */
    private final int SELECT_FILE = 1;
    private final int REQUEST_VIDEO = 2;
    /**
     * The encounter amounts start at 0.0; unboxing them after they have been set to null throws
     * NullPointerException.
     */
    Double encounterAmount = 0.0;
    Double encounterSubAmount = 0.0;
    List<String> answerlist = new ArrayList<>();
    private String providerGuidelines = "";
    /**
     * This boxed Boolean starts as false but can be set to null, so a plain if on it can throw.
     */
    Boolean remoteOption = false;
    private boolean successEmployeeCode = false;
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this launcher has
     * to be assigned during construction or onCreate, not later in the flow.
     *
     * Launchers are registered in field initializers because the Activity Result API requires
     * registration before the activity is started; registering later, for example in a click
     * handler, throws.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Reads the imageUri field rather than the result intent, so imageUri must be set
            // before this launcher is started. A null path adds nothing and shows no message.
            imageFilePath = FileUtils.getPath(this, imageUri);
            if (imageFilePath != null) {
                ImageListmodel listModel = new ImageListmodel();
                listModel.setThumbnail(BitmapFactory.decodeFile(imageFilePath));
                listModel.setUri(imageFilePath);
                // The adapter is created and attached only with the first image; later images
                // reuse it, so imageAdapter stays null while imagelist is empty.
                if (imagelist.size() > 0) {
                    imagelist.add(listModel);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagelist.add(listModel);
                    imageAdapter = new ImageAdapter(this, imagelist);
                    option_list.setAdapter(imageAdapter);
                }


            }
        } else {
            Toast.makeText(this, "Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    });
    /**
     * The same registration rule applies here: register before the activity is started, or
     * launching throws.
     *
     * GetContent delivers null when the user backs out of the picker.
     */
    ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {
        if (result != null) {
            imageFilePath = FileUtils.getPath(this, result);
            try {
                ExifInterface ei = new ExifInterface(imageFilePath);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Bitmap bitmap = FileUtils.uriToBitmap(this, result);
                ImageUtils.rotateBitmap(bitmap, orientation);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Failed picking image", Toast.LENGTH_SHORT).show();
        }

    });
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.questions_symptoms);
        // viewInitiator must run first because initials dereferences views such as btnRestart,
        // progressBar and title.
        viewInitiator();
        initials();
        getValuesFromDynamicIntents();
        listeners();
        setKeyboardListener();
        setLocalization();
        // getIntentValue runs after getValuesFromDynamicIntents and may replace checkFees and
        // payableFee from the providerGuidelines JSON.
        getIntentValue();
        // Lab results skip the question API and open payment directly, with the restart button
        // hidden.
        if(!getIntent().hasExtra("fromLabResult")){
            callAPi(true);
        } else {
            scPayment.setVisibility(View.VISIBLE);
            goPaymentPage(null);
            btnRestart.setVisibility(View.GONE);
        }
    }

    /**
     * Restart is hidden while the soft keyboard is open so it is not pushed up over the input.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            btnRestart.setVisibility(View.GONE);
        } else {
            btnRestart.setVisibility(View.VISIBLE);
        }
    }

    private void setKeyboardListener() {
        final RelativeLayout root = findViewById(R.id.content_view);
        root.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            // Example: root height 2000 px and visible bottom 1600 px gives 400 px hidden, above
            // 300 px (15%), so the keyboard counts as open.
            int height = root.getRootView().getHeight();
            // keyboard is considered open when it hides more than 15% of the root view
            if (height - r.bottom > height * 0.15) {
                // Global layout fires repeatedly; the flag makes the callback run only when the
                // state actually changes.
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true;
                    onKeyboardVisibilityChanged(true);
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false;
                    onKeyboardVisibilityChanged(false);
                }
            }
        });
    }
    /**
     * Picks the first discount whose partner matches partnerDisValue and applies to "One time
     * visit", both ignoring case. With no match or an empty partner value, disPointModel keeps its
     * previous value.
     */
    private void getDiscountPointsPayment() {
        if(Engine.getInstance().discountPointEnabled){
            serviceHandler.getDiscountPointsList(clinicId, Engine.getInstance().user_iD, new DataListener() {
                @Override
                public void onSuccess(Object response) {
                    dismissLoading();
                    discountPoints = (List<DiscountPointsModel>) response;
                    for (int i = 0; i < discountPoints.size(); i++) {
                        if(!TextUtils.isEmpty(Engine.getInstance().partnerDisValue)){
                            if (discountPoints.get(i).getPartner().equalsIgnoreCase(Engine.getInstance().partnerDisValue)
                                    && discountPoints.get(i).getAppliesTo().equalsIgnoreCase("One time visit")) {
                                disPointModel = discountPoints.get(i);
                                break;
                            }
                        }
                    }
                }
                @Override
                public void onFailure(String message) {
                    dismissLoading();
                }
            });
        }
    }

    private void getIntentValue() {
        // visitFee is the default fee; a disposition of "1" or "2" below replaces it with a saved
        // preference.
        checkFees = getIntent().getStringExtra("visitFee");
        if (getIntent().hasExtra("providerGuidelines")) {
            // Concatenating with "" yields the text "null" when the extra is absent, so the parse
            // below throws and is caught rather than skipped.
            providerGuidelines = "" + getIntent().getStringExtra("providerGuidelines");
            try {
                if (!TextUtils.isEmpty("" + providerGuidelines)) {
                    JSONObject jsonObjProtocol = new JSONObject(providerGuidelines);
                    if (jsonObjProtocol.has("enableFee")) {
                        protocolFeesEnable = jsonObjProtocol.getString("enableFee");
                        // payableFee is set only when enableFee is "true" and a fee key is
                        // present; otherwise it keeps its prior value.
                        if (protocolFeesEnable.equalsIgnoreCase("true") && jsonObjProtocol.has("fee")) {
                            protocolFees = jsonObjProtocol.getString("fee");
                            payableFee = Double.valueOf(protocolFees);
                        }
                    }
                    if (jsonObjProtocol.has("hasPharmacy")) {
                        protocolHasPharmacy = jsonObjProtocol.has("hasPharmacy") ? jsonObjProtocol.getString("hasPharmacy") : "";
                        if (protocolHasPharmacy.equalsIgnoreCase("true")) {
                            protocolPharmacyId = jsonObjProtocol.getString("pharmacyID");
                        }
                    }
                    if (jsonObjProtocol.has("disposition")) {
                        protocolDispositions = jsonObjProtocol.getString("disposition");
                    }
                    if (jsonObjProtocol.has("applySubscription")) {
                        protocolApplySubscription = jsonObjProtocol.getString("applySubscription");
                    }
                    // Must come after the disposition is read. "1" uses asyncCharge, "2" uses
                    // callBackFee, and any other value keeps visitFee.
                    if(protocolDispositions != null && !protocolDispositions.equals("0")){
                        if(protocolDispositions.equals("1")){
                            checkFees = restorePreferences("asyncCharge");
                        } else if(protocolDispositions.equals("2")){
                            checkFees = restorePreferences("callBackFee");
                        }
                    }

                    // params holds a JSON object encoded as a string, so it needs a second parse;
                    // each missing key leaves its field null.
                    if (jsonObjProtocol.has("params")) {
                        String parameter = jsonObjProtocol.getString("params");
                        JSONObject jsonObjParam = new JSONObject(parameter);
                        if(jsonObjParam.has("ICD10")){
                            strICD10 = jsonObjParam.getString("ICD10");
                        }
                        if(jsonObjParam.has("CPT")){
                            strCPTCode = jsonObjParam.getString("CPT");
                        }
                        if(jsonObjParam.has("Snowmed")){
                            strSnomedCodes = jsonObjParam.getString("Snowmed");
                        }
                        if(jsonObjParam.has("referToSpecialistUrl")){
                            strSpecialistReferral = jsonObjParam.getString("referToSpecialistUrl");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getValuesFromDynamicIntents() {
        if (getIntent().hasExtra("encType")) {
            Enctype = getIntent().getIntExtra("encType", 0);
        }
        // enableLobby overrides any encType extra. Without either, Enctype stays 0.
        if (Engine.getInstance().enableLobby) {
            Enctype = 6;
        }
        if (getIntent().hasExtra("providerGuidelines")) {
            providerGuidelines = "" + getIntent().getStringExtra("providerGuidelines");
        }
    }

    private void initials() {
        serviceHandler = new ServiceHandler(context);
        // The resource is compared as the literal text "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            btnRestart.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        UPLOAD_URL = getResources().getString(R.string.ggh_baseurl);
        Development = getResources().getString(R.string.ggh_imgurl);
        stripekey = getResources().getString(R.string.stripePublicKeyLive);
        // Only the bar's visibility depends on the oem name; the percent label ends up hidden in
        // every case.
        if (getResources().getString(R.string.oem_name).toLowerCase().contains("yana")) {
            progressBar.setVisibility(View.GONE);
            progressPercent.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressPercent.setVisibility(View.VISIBLE);
        }
        progressPercent.setVisibility(View.GONE);


        // A non-empty clinic Stripe key replaces the live key read from resources.
        if (!Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey).equals("")) {
            stripekey = Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey);
        }
        insuranceModel = Engine.getInstance().insuranceModel;
        TokenID = restorePreferences("SympTokenID");
        cardInfo = Engine.getInstance().cardInfo;

        // getExtras() returns null when the intent has no extras; the resulting exception is
        // caught and IllnessID stays 0.
        try {
            IllnessID = getIntent().getExtras().getInt("IllnessID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCurrentLocation();
        // Copies every extra except IllnessID and Assessment_name into activityParams as strings.
        if (getIntent().hasExtra("PrevisitActivity")) {
            Bundle bundle = getIntent().getExtras();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!key.equals("IllnessID")) {
                    if (!key.equals("Assessment_name")) {
                        activityParams.put(key, value.toString());
                    }
                }
            }
        }

        if (getIntent().hasExtra("assessmentname")) {
            selectedAssessment = getIntent().getStringExtra("assessmentname");
            // The starting assessment is the first entry of assessmentNames.
            assessmentNames.add(selectedAssessment);
        }
        if (getIntent().hasExtra("symptomsname")) {
            symptomsName = getIntent().getStringExtra("symptomsname");
        }
        if (getIntent().hasExtra("assessmentNameChange")) {
            assessmentNameChange = getIntent().getStringExtra("assessmentNameChange");
        }
        // An explicit clinicId extra wins over the saved clinicID preference.
        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }
        // Title priority: renamed assessment, then the assessment name, then the localized
        // default.
        if (!TextUtils.isEmpty(assessmentNameChange))
            title.setText(assessmentNameChange);
        else if (selectedAssessment != null)
            title.setText(selectedAssessment);
        else
            title.setText(Engine.getInstance().setLanguageValue("kTextQuestion"));

        payType = restorePreferences("payType");
        rvChoice.setLayoutManager(new LinearLayoutManager(this));
        rvChoice1.setLayoutManager(new LinearLayoutManager(this));
        rvSubscription.setLayoutManager(new LinearLayoutManager(this));
        imgBack.setVisibility(View.GONE);
        imgBack.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.add1_1));
        img1.setVisibility(View.GONE);
        img1.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.home_ico));
        txtNext.setVisibility(View.VISIBLE);
        recorder = new Recorder();
        webViewInformation.getSettings().setJavaScriptEnabled(true); // enable javascript
        webViewInformation.setWebViewClient(new WebViewClient());
        wv_score.getSettings().setJavaScriptEnabled(true); // enable javascript
        wv_score.setWebViewClient(new WebViewClient());
    }

    /**
     * Must run after the views are bound, since it writes into every label field. Each localized
     * lookup falls back to the English default given beside its key.
     */
    private void setLocalization() {
        promoCodeReachedMaxCount = getResources().getString(R.string.promo_code_reached_max_usage);
        // The price label gets a trailing " $", for example "Pay" becomes "Pay $".
        paymentVisitFee = Engine.getInstance().getLocalizedString("kPay", "Pay");
        paymentVisitFee = paymentVisitFee + " $";
        // Overwrites the resource value read just above, using that resource string as the
        // fallback.
        promoCodeReachedMaxCount = Engine.getInstance().getLocalizedString("kMsgPromoCodeReachedMaxUsage", getResources().getString(R.string.promo_code_reached_max_usage));
        paymentDoneSuccessfully = Engine.getInstance().getLocalizedString("kMsgPaymentDoneSuccessfully", "Payment done successfully");
        paymentFailed = Engine.getInstance().getLocalizedString("kMsgYourPaymentIsFailed", "Your payment is failed");
        weAreDone = Engine.getInstance().getLocalizedString("kMsgWeAreDon", "We are Done");
        updatingEndpoints = Engine.getInstance().getLocalizedString("kMsgUpdatingEndPoints", "Updating EndPoints");
        recordDate = Engine.getInstance().getLocalizedString("kMsgRecordDate", "Record Date");
        plsProvideFile = Engine.getInstance().getLocalizedString("kMsgProvideFile", "Please provide file");
        plsProvideFileName = Engine.getInstance().getLocalizedString("kMsgProvideFileNae", "Please provide file name");
        plsProvideDescription = Engine.getInstance().getLocalizedString("kMsgProvideDescription", "Please provide description");
        plsProvideRecordDate = Engine.getInstance().getLocalizedString("kMsgProvideRecordDate", "Please provide record date");
        errorInMedicalRecord = Engine.getInstance().getLocalizedString("kMsgErrorOccurInMedicalRecord", "Error occur in medical record");
        uploadingFile = Engine.getInstance().getLocalizedString("kMsgUploadingFile", "Uploading file");
        answerIsRequired = Engine.getInstance().getLocalizedString("kMsgAnsIsRequired", "Answer is required");
        requiredOneMediaFile = Engine.getInstance().getLocalizedString("kMsgRequiredAtLeastOneMedia", "We required at least one media file to proceed");
        errorInInsuranceImage = Engine.getInstance().getLocalizedString("kMsgErronInInsuranceImage", "Error in insurance image");
        noSuitableFileManagerFound = Engine.getInstance().getLocalizedString("kMsgNoSuitableFileMangerFound", "No suitable File Manager was found.");
        selectFile = Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File");
        plsSelectImage = Engine.getInstance().getLocalizedString("kMsgSelectImage", "Please select a image");
        plsSelectFile = Engine.getInstance().getLocalizedString("kMsgSelectFile", "Please select a file");
        proceedToPayment = Engine.getInstance().getLocalizedString("kTitleProceedToPayment", "Proceed to Payment");
        applyPromoCode = Engine.getInstance().getLocalizedString("kTitleApplyPromoCode", "Apply Promo Code");
        haveAnEmployeeCode = Engine.getInstance().getLocalizedString("kTitleHaveAnEmployeeCode", "I have an Employee Code");
        kRestart = Engine.getInstance().getLocalizedString("kRestart", "Restart");

        txtApplyPromoCode.setText(applyPromoCode);
        txtDeliveryService.setText(Engine.getInstance().getLocalizedString("kMedDeliveryTitle", "Medication Delivery Service"));
        txtEmployeeCode.setText(haveAnEmployeeCode);
        payNow.setText(Engine.getInstance().getLocalizedString("kPayNow", "Pay Now"));
        cancelBtn.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        Engine.getInstance().setLanguageForTextView(txtNext, "kNext");
        txt_next.setText(Engine.getInstance().setLanguageValue("kNext"));
        txt_next1.setText(Engine.getInstance().setLanguageValue("kNext"));
        btnRestart.setText(kRestart);

        txtPrompt.setText(Engine.getInstance().getLocalizedString("kPleaseSelectAllMedicalRecordsToShare", "Please select all medical records to share with provider"));
        txtNoRecords.setText(Engine.getInstance().getLocalizedString("kNoRecordAvailTapAddNewRecord", "No records available. \\nTap + to add new records."));

        txtInsuranceQuestion.setText(Engine.getInstance().getLocalizedString("kWouldYouLikeToUseYourInsurance", "Would you like to use your insurance?"));
        txtInsuranceYes.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));
        txtInsuranceNo.setText(Engine.getInstance().getLocalizedString("kNo", "No"));

    }

    /**
     * Shows the insurance entry dialog, prefilled from any previously saved insurance details.
     */
    public void showInsuranceAlert() {
        Dialog alertDialog;
        EditText edtCardHolderId, edtRxBin, edtRxGroup;
        TextView txtHeader, btnChooseFile, txtTakeNewPhoto, txtSelectFromPhotoLibrary, btnCancel, btnOk;

        try {
            alertDialog = new Dialog(context, R.style.borderless_dialog);
            alertDialog.setCancelable(true);
            alertDialog.setContentView(R.layout.insurance_alert);

            edtCardHolderId = alertDialog.findViewById(R.id.edtCardHolderId);
            edtRxBin = alertDialog.findViewById(R.id.edtRxBin);
            edtRxGroup = alertDialog.findViewById(R.id.edtRxGroup);

            imgInsuranceFileChosen = alertDialog.findViewById(R.id.imgFileChosen);
            btnChooseFile = alertDialog.findViewById(R.id.btnChooseFile);
            txtTakeNewPhoto = alertDialog.findViewById(R.id.txtTakeNewPhoto);
            txtHeader = alertDialog.findViewById(R.id.txtHeader);
            txtSelectFromPhotoLibrary = alertDialog.findViewById(R.id.txtSelectFromPhotoLibrary);
            btnCancel = alertDialog.findViewById(R.id.btnCancel);
            btnOk = alertDialog.findViewById(R.id.btnOk);

            Engine.getInstance().setLanguageForTextView(txtHeader, "kInsurance");
            Engine.getInstance().setLanguageForTextView(btnChooseFile, "kChooseFile");
            Engine.getInstance().setLanguageForTextView(txtTakeNewPhoto, "kTakeANewPhoto");
            Engine.getInstance().setLanguageForTextView(txtSelectFromPhotoLibrary, "kSelectFromLibrary");
            Engine.getInstance().setLanguageForTextView(btnCancel, "kCancel");
            Engine.getInstance().setLanguageForTextView(btnOk, "kOk");

            Engine.getInstance().setLanguageForEditTextHint(edtCardHolderId, "kCardHolderId");
            Engine.getInstance().setLanguageForEditTextHint(edtRxBin, "kRxBin");
            Engine.getInstance().setLanguageForEditTextHint(edtRxGroup, "kRxGroup");

            if (insuranceModel != null) {
                if (insuranceModel.getCardholderId() != null)
                    edtCardHolderId.setText(insuranceModel.getCardholderId());

                if (insuranceModel.getRxBin() != null)
                    edtRxBin.setText(insuranceModel.getRxBin());

                if (insuranceModel.getRxGroup() != null)
                    edtRxGroup.setText(insuranceModel.getRxGroup());

                // With an image link already saved, the preview and both picker options are shown
                // at once instead of the Choose File button.
                if (insuranceModel.getLink() != null && !insuranceModel.getLink().isEmpty()) {
                    imgInsuranceFileChosen.setVisibility(View.VISIBLE);
                    btnChooseFile.setVisibility(View.GONE);
                    txtTakeNewPhoto.setVisibility(View.VISIBLE);
                    txtSelectFromPhotoLibrary.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .load(insuranceModel.getLink())
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                            .into(imgInsuranceFileChosen);
                }
            }

            btnChooseFile.setOnClickListener(v -> {
                btnChooseFile.setVisibility(View.GONE);
                txtTakeNewPhoto.setVisibility(View.VISIBLE);
                txtSelectFromPhotoLibrary.setVisibility(View.VISIBLE);
            });

            txtTakeNewPhoto.setOnClickListener(v -> selectImage(true));

            txtSelectFromPhotoLibrary.setOnClickListener(v -> selectImage(false));

            btnOk.setOnClickListener(v -> {
                // Fields are checked in order, and only the first empty one is reported. The
                // dialog stays open until all three are filled.
                if (edtCardHolderId.getText().toString().isEmpty()) {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgProvideCardHolderId"));
                } else if (edtRxBin.getText().toString().isEmpty()) {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgProvideRxBin"));
                } else if (edtRxGroup.getText().toString().isEmpty()) {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgProvideRxGroup"));
                } else {
                    alertDialog.dismiss();
                    // The first save creates the model, and later openings of the dialog prefill
                    // from it.
                    if (insuranceModel == null)
                        insuranceModel = new InsuranceModel();

                    insuranceModel.setCardholderId(edtCardHolderId.getText().toString());
                    insuranceModel.setRxBin(edtRxBin.getText().toString());
                    insuranceModel.setRxGroup(edtRxGroup.getText().toString());

                    // A chosen image that still exists on disk goes through the upload path.
                    // Otherwise only the typed fields are sent as JSON.
                    if (insuranceImageFile != null) {
                        if (insuranceImageFile.exists())
                            uploadAPI(prepareFilePart(insuranceImageFile), true);
                        else
                            controlRequest(new Gson().toJson(insuranceModel));
                    } else
                        controlRequest(new Gson().toJson(insuranceModel));
                }
            });

            btnCancel.setOnClickListener(v -> alertDialog.dismiss());

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and submits a new encounter for this clinic and assessment. On success it records a
     * start audit and then builds the questions from the given providers.
     */
    void addEncounter(Integer protocolId, AssessmentResponse providers) {
        String emptyDate;
        try {
            // Falls back to an empty string when the stored date of birth cannot be read, and is
            // used for both dob keys.
            emptyDate = Engine.getInstance().getAsString(Engine.getInstance().dob);
        } catch (Exception e) {
            e.printStackTrace();
            emptyDate = "";
        }

        String jsonExtraData;
        if (profileFromIntent != null) {
            // Defaults to now, so if the profile has no "dateofbirth" or it does not parse as
            // yyyy-MM-dd, the age is taken from today's date.
            Date dateOfBirth = new Date();
            try {
                JSONObject jsonObject = new JSONObject(profileFromIntent.getExtraData());
                if (jsonObject.has("dateofbirth")) {
                    String dob = jsonObject.getString("dateofbirth");
                    dateOfBirth = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Integer age = null;
            if (dateOfBirth != null)
                age = getAge(dateOfBirth);

            // The values are pasted in without escaping, and gender is left unquoted, so it must
            // already be a valid JSON literal. Otherwise the JSONObject parse below throws and the
            // extras such as oemID and device are never added.
            jsonExtraData = "{\"firstName\":\"" + profileFromIntent.getFirstName() + "\",\"profileImageUrl\":\"" + profileFromIntent.getImageURL() +
                    "\",\"dateOfBirth\":\"" + profileFromIntent.getDob() + "\",\"email\":\"" + profileFromIntent.getEmail() +
                    "\",\"cell\":\"" + profileFromIntent.getCellNumber() + "\",\"lastName\":\"" + profileFromIntent.getLastName() +
                    "\",\"age\":\"" + age + "\",\"gender\":" + profileFromIntent.getGender() +
                    ",\"pregnant\":\"" + profileFromIntent.getPregnant() + "\",\"dateOfBirth\":\"" + profileFromIntent.getDob() +
                    "\",\"country\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_country) +
                    "\",\"dob\":\"" + profileFromIntent.getDob() +
                    "\"}";
        } else
            jsonExtraData = "{\"firstName\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_firstName) +
                    "\",\"profileImageUrl\":\"" + Engine.getInstance().getAsString(Engine.getInstance().image_uRL) +
                    "\",\"dateOfBirth\":\"" + Engine.getInstance().getAsString(Engine.getInstance().dob) +
                    "\",\"email\":\"" + Engine.getInstance().getAsString(Engine.getInstance().email) +
                    "\",\"cell\":\"" + Engine.getInstance().getAsString(Engine.getInstance().phone_number) + "\",\"lastName\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_lastName) +
                    "\",\"age\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_age) + "\",\"country\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_country) +
                    "\",\"gender\":" + Engine.getInstance().getAsString(Engine.getInstance().user_gender) +
                    ",\"pregnant\":\"" + Engine.getInstance().getAsString(Engine.getInstance().user_pregnant) + "\",\"dob\":\"" + emptyDate +
                    "\",\"dateOfBirth\":\"" + emptyDate +
                    "\"}";

        EncounterCreateApi api = new EncounterCreateApi();
        api.setUserID(restorePreferences("user_iD"));
        api.setClinicID(clinicId);
        api.setPatientID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        // Patient ID precedence is the profile email first, then loginUserId, then the stored
        // login user name when both are null or empty.
        if (profileFromIntent != null && profileFromIntent.getEmail() != null)
            api.setPatientID(profileFromIntent.getEmail());

        if (TextUtils.isEmpty(api.getPatientID()))
            api.setPatientID(restorePreferences("loginUserName"));

        // Submitter is the stored parent care-receiver email when non-empty, else user_email, else
        // an empty string.
        api.setSubmitterID(!restorePreferences("parentCareReceiverEmail").equals("") ? restorePreferences("parentCareReceiverEmail") : Engine.getInstance().user_email != null ? Engine.getInstance().user_email : "");
        // Provider ID and the provider-initiated flag are set only when the intent carries
        // "isFromProvider". The ID then comes from the logged-in user.
        if (getIntent().hasExtra("isFromProvider"))
            api.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        else
            api.setProviderID("");
        api.setPharmacyID("");
        api.setAssessmentName(restorePreferences("Encounter_assessments"));
        api.setAssessmentID(String.valueOf(assessmentID));
        // Creation time is sent as epoch milliseconds in string form.
        api.setCreated(System.currentTimeMillis() + "");
        api.setType(Enctype);
        api.setDiagnosis("");
        api.setProtocolID(protocolId);
        api.setSymptoms(restorePreferences("Encounter_Symptoms"));
        api.setTreatment("");
        api.setLocation(Engine.getInstance().getAsString(Engine.getInstance().user_state));
        // The current-location state overrides the stored state only for on-demand or
        // location-checked flows, and only when it is non-empty.
        if ((Engine.getInstance().onDemandProvider || Engine.getInstance().checkPatientLocation) &&
                !Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState).isEmpty())
            api.setLocation(Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState));

        api.setInterview("");
        api.setAssessment(restorePreferences("Encounter_assessments"));
        // New encounters start with status, state and endpoint all set to -1.
        api.setStatus(-1);
        api.setState(-1);
        if (getIntent().hasExtra("isFromProvider"))
            api.setProviderInitiated(true);

        // A non-empty "Selected_patient" preference replaces the JSON built above entirely, so the
        // profile or Engine fields are then not sent.
        api.setExtraData(!restorePreferences("Selected_patient").equals("") ? restorePreferences("Selected_patient") : jsonExtraData);

        // Enriching the extra data is best-effort. On a JSONException the extra data stays exactly
        // as set above, without the clinic, insurance or device keys.
        if (api.getExtraData() != null) {
            try {
                JSONObject jsonObject = new JSONObject(api.getExtraData());
                jsonObject.put("oemID", Engine.getInstance().clinicOemId);
                jsonObject.put("ClinicName", restorePreferences("Clinic_Name"));
                jsonObject.put("ClinicLogo", restorePreferences("about_logo"));
                jsonObject.put("clinicId", clinicId);
                jsonObject.put("patientState", Engine.getInstance().user_state);
                if (!TextUtils.isEmpty(Engine.getInstance().visionTest))
                    jsonObject.put("VisionTest", Engine.getInstance().visionTest);

                // Insurance is attached only when the flag string equals "true", ignoring case. It
                // comes from the profile's own extra data when a profile was passed in, otherwise
                // from Engine.strInsurance.
                if (Engine.getInstance().isInsurance.equalsIgnoreCase("true")) {
                    if (profileFromIntent != null) {
                        // This parse throws if the profile's extra data is not a JSON object,
                        // which skips the device key and the setExtraData call as well.
                        JSONObject jsonObjectProfile = new JSONObject(profileFromIntent.getExtraData());
                        if (jsonObjectProfile.has("insurance"))
                            jsonObject.put("insurance", jsonObjectProfile.getString("insurance"));

                    } else {
                        if (!TextUtils.isEmpty(Engine.getInstance().strInsurance))
                            jsonObject.put("insurance", Engine.getInstance().strInsurance);
                    }
                }
                jsonObject.put("device", "Android, " + android.os.Build.MANUFACTURER
                        + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "");

                api.setExtraData(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        api.setEndPoint(-1);
        serviceHandler.addEncounter(api, new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();

                AssessDocUpdateSuccess assessDocUpdateSuccess = (AssessDocUpdateSuccess) obj;
                // Stored before the audit and the questions are built, so the encounter ID is in
                // preferences from here on.
                storePreferences("Encounter_ID", assessDocUpdateSuccess.getEncounterID());

                // isFirstTime is false here, so this audit never leads to getAAID.
                addAudit(assessDocUpdateSuccess.getEncounterID(), Engine.getInstance().setLanguageValue("kAsssessmentStarted"), 0, false, false);

                constructQuestion(providers);
            }

            @Override
            public void onFailure(String error) {
                // On failure only the loader is dismissed and no questions are constructed.
                dismissLoading();
            }
        });
    }

    /**
     * Sends an audit entry of type 2 with an empty action parameter, using the encounter ID as its
     * subject.
     */
    void addAudit(String encounterID, String description, int action, boolean isFirstTime, boolean isDoordash) {

        AddAuditRequestModel addAuditRequestModel = new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(action);
        addAuditRequestModel.setActionParam("");
        addAuditRequestModel.setAuditType(2);
        addAuditRequestModel.setDescription(description);
        addAuditRequestModel.setSubjectID(encounterID);
        addAuditRequestModel.setName(Engine.getInstance().user_Names);
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);

        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                Log.e("", "");
                // getAAID runs only for a first-time audit under the "iVisit" OEM name, compared
                // ignoring case. Audit failures are ignored.
                if (isFirstTime && getResources().getString(R.string.oem_name).equalsIgnoreCase("iVisit"))
                    getAAID(isDoordash);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Items are matched by their title text ignoring case, not by ID, so a title that is not
        // literally "home" or "next" does nothing here.
        if (item.getTitle().toString().equalsIgnoreCase("home")) {
            Intent homeIntent = new Intent(this, HomePage.class);
            // CLEAR_TOP with NEW_TASK brings HomePage forward and drops the activities above it.
            // This screen also finishes itself.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
        }

        if (item.getTitle().toString().equalsIgnoreCase("next")) {
            controlRequest("");
        }

        // Always returns false, so the selection is reported as not consumed, even when it was
        // handled above.
        return false;
    }

    /**
     * Called with the date the user picked. The one Calendar feeds three views: the policy-holder
     * DOB and the date picker get year-month-day, and the medical-record date gets month/day/year.
     * et_holder_dob and datePicker are used without a null check, so this relies on viewInitiator
     * having bound them first.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {
        // Locale.ENGLISH keeps the digits and the pattern fixed whatever the device locale is. The
        // Timestamp wraps the same millisecond instant as calendar.getTime(), so every format here
        // describes the same day.
        et_holder_dob.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Timestamp(calendar.getTimeInMillis())));
        // This keeps the caller's Calendar object itself, not a copy, so any later change the
        // caller makes to it shows up here too.
        uploadMedicalRecordDate = calendar;
        // The date question sends myCalendar: it is the date picked here.
        myCalendar = (Calendar) calendar.clone();
        // txtRecordDate is not assigned in viewInitiator, so it can still be null here. The
        // record-date text is only written once that view has been set, while the holder DOB and
        // the date picker are always written.
        if (txtRecordDate != null) {
            // This view uses month/day/year order, unlike the two year-month-day fields. A pick on
            // the fifth of March prints as 03/05/... here and as ...-03-05 in the other two.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            Date date = calendar.getTime();
            txtRecordDate.setText(inputDateFormat.format(date) + "");
        }
        // This uses the same pattern and locale as the DOB field above, so both show identical
        // text for the same pick.
        datePicker.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Timestamp(calendar.getTimeInMillis())));
    }

    //view initiator
    void viewInitiator() {

        // This must run after the layout is set, because every findViewById searches the current
        // content view. context and activity are set first because the custom-colour block below
        // resolves its colours through context.
        context = QuestionsAssessment.this;
        activity = this;

        editSocialNumber = (EditText) findViewById(R.id.etSSn);
        etPolicyPayerName = (AppCompatTextView) findViewById(R.id.etPayerName);

        // tvPayerName is bound to the same R.id.etPayerName view as etPolicyPayerName. Both fields
        // refer to one view, so text set through either replaces what the other set.
        tvPayerName =  (AppCompatTextView) findViewById(R.id.etPayerName);
        tvGroupId = (AppCompatTextView) findViewById(R.id.etGroupId);
        tvMemberId = (AppCompatTextView) findViewById(R.id.etPolicyId);

        insuranceStatus = (AppCompatTextView) findViewById(R.id.tvInsuranceVerified);

        title = (TextView) findViewById(R.id.txtTitle);
        title.setText(restorePreferences("Clinic_Name"));
        img1 = (AppCompatImageView) findViewById(R.id.img1);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtNext = (TextView) findViewById(R.id.txtNext);
        // The flag is a string resource compared case-sensitively with "true". Any other value,
        // including "True", leaves the layout's default colours on the title, the next text and
        // both icons.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            title.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtNext.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            img1.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        // imgBack is forced visible here, and whatever drawable the layout declared is replaced
        // with the menu icon.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ico_menu));

        option_list = (RecyclerView) findViewById(R.id.option_list);
        rvPharmacies = (RecyclerView) findViewById(R.id.rv_pharmacies);

        rvPreferedPharmacy = (RecyclerView) findViewById(R.id.rvPreferedPharmacy);
        questionTxt = (TextView) findViewById(R.id.questiontxt);
        progressPercent = (TextView) findViewById(R.id.progreesspercent);
        datePicker = (TextView) findViewById(R.id.datepicker);
        uploadFile = (TextView) findViewById(R.id.uploadfile);
        fromGallery = (TextView) findViewById(R.id.fromgallery);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        answer_edit = (EditText) findViewById(R.id.answer_edit);
        number_edit = (EditText) findViewById(R.id.number_edit);
        currentTimeSlider = (SeekBar) findViewById(R.id.currentTimeSlider);
        currentTimeLabel = (TextView) findViewById(R.id.currentTimeLabel);
        // This id is taken from the com.chaos.view library's R class rather than the app's oem R.
        // The lookup only finds a view whose id in the inflated layout matches that library id.
        image = (ImageView) findViewById(com.chaos.view.R.id.image);
        record = (ImageView) findViewById(R.id.record);
        stop = (ImageView) findViewById(R.id.stop);
        play = (ImageView) findViewById(R.id.play);
        resOrder = (View) findViewById(R.id.resorder);
        check_lay = (LinearLayout) findViewById(R.id.check_lay);
        checkAll_txt = (TextView) findViewById(R.id.checkall_txt);
        numberLimitation_txt= (TextView) findViewById(R.id.numberlimitation_txt);
        uncheckAll_txt = (TextView) findViewById(R.id.uncheckall_txt);
        inc_assessment_insurance = findViewById(R.id.inc_assessment_insurance);
        tvPreferredPharmacy = (TextView) findViewById(R.id.tvPreferredPharmacy);
        tvOtherPharmacies = (TextView) findViewById(R.id.tvOtherPharmacies);
        cancelBtn = (TextView) findViewById(R.id.Cancel_btn);
        imgStripe = (ImageView) findViewById(R.id.imgStripe);
        payNow = (TextView) findViewById(R.id.paynow);
        credit_card_form = (CreditCardForm) findViewById(R.id.credit_card_form);
        endpointQuestion_txt = (TextView) findViewById(R.id.endpointquestion_txt);
        endpointQuestion_txt_pomo = (TextView) findViewById(R.id.endpointquestion_txt_pomo);
        endpointView_lly = (RelativeLayout) findViewById(R.id.endpointview_lly);
        layBmi = (ConstraintLayout) findViewById(R.id.lay_bmi);
        etHeight = (EditText) findViewById(R.id.et_height);
        etWeight = (EditText) findViewById(R.id.et_weight);
        etInch = (EditText) findViewById(R.id.et_inches);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvHeight = (TextView) findViewById(R.id.tv_height);
        tvInch = (TextView) findViewById(R.id.tv_inches);
        tvBMI = (TextView) findViewById(R.id.tv_bmi);
        bmiTitle = (TextView) findViewById(R.id.bmiTitle);
        scoreValue = (TextView) findViewById(R.id.scoreValue);
        wv_score = (WebView) findViewById(R.id.wv_score);
        lay_score = (ConstraintLayout) findViewById(R.id.lay_score);
        layPharmacy = (RelativeLayout) findViewById(R.id.layPharmacy);
        txtLastPharmacy = (TextView) findViewById(R.id.txtLastPharmacy);
        edtPromoCode = (EditText) findViewById(R.id.edtPromoCode);
        // The promo-code field starts hidden each time the views are bound.
        edtPromoCode.setVisibility(View.GONE);
        btnCheckPromoCode = (Button) findViewById(R.id.btnCheckPromoCode);
        layMedicalRecords = (RelativeLayout) findViewById(R.id.layMedicalRecords);
        rvMedicalRecords = (RecyclerView) findViewById(R.id.rvMedicalRecords);
        rvChoice = (RecyclerView) findViewById(R.id.rvChoice);
        rvChoice1 = (RecyclerView) findViewById(R.id.rvChoice1);
        txtNoRecords = (TextView) findViewById(R.id.txtNoRecords);
        rvSubscription = (RecyclerView) findViewById(R.id.recyclerSubscription);

        layInformation = (RelativeLayout) findViewById(R.id.layInformation);
        txtInformation = (TextView) findViewById(R.id.txtInformation);
        webViewInformation = (WebView) findViewById(R.id.webViewInformation);
        videoViewInformation = (VideoView) findViewById(R.id.videoViewInformation);
        layPaymentButtonsView = (LinearLayout) findViewById(R.id.layPaymentButtonsView);
        layInsurance = (LinearLayout) findViewById(R.id.layInsurance);
        txtInsuranceYes = (TextView) findViewById(R.id.txtInsuranceYes);
        txtInsuranceNo = (TextView) findViewById(R.id.txtInsuranceNo);
        txtDeliveryService = (TextView) findViewById(R.id.txtDeliveryService);
        txtContentDeliveryService = (TextView) findViewById(R.id.txtContentDeliveryService);
        relayEmployeeCode = (CardView) findViewById(R.id.relayEmployeeCode);
        relayApplyPromoCode = (CardView) findViewById(R.id.relayApplyPromoCode);
        relayProceedToPayment = (CardView) findViewById(R.id.relayProceedToPayment);
        txtEmployeeCode = (TextView) findViewById(R.id.txtEmployeeCode);
        txtApplyPromoCode = (TextView) findViewById(R.id.txtApplyPromoCode);
        txtProceedToPayment = (TextView) findViewById(R.id.txtProceedToPayment);
        btnRestart = (Button) findViewById(R.id.btnRestart);
        txtPrompt = (TextView) findViewById(R.id.txtPrompt);
        txtInsuranceQuestion = (TextView) findViewById(R.id.txtInsuranceQuestion);
        relayLimitText = (RelativeLayout) findViewById(R.id.relayLimitText);
        txtLimitationEnd = (TextView) findViewById(R.id.txtLimitationEnd);
        txtNumberLimitationStart = (TextView) findViewById(R.id.txtNumberLimitationStart);
        laySubscription = (LinearLayout) findViewById(R.id.laySubscription);
        scPayment = (ScrollView) findViewById(R.id.scPayment);
        cv_ans = (CardView) findViewById(R.id.cv_ans);
        cvWebInfo = (CardView) findViewById(R.id.cvWebInfo);
        txt_next = (AppCompatTextView) findViewById(R.id.txt_next);
        txt_next1 = (AppCompatTextView)findViewById(R.id.txt_next1);
        txt_next2 = (AppCompatTextView) findViewById(R.id.txt_next2);
        scrollViewList = (ScrollView) findViewById(R.id.scrollViewList);
        layout_eligibility = (ConstraintLayout) findViewById(R.id.layout_eligibility);
        txtPayerCode = (AppCompatTextView) findViewById(R.id.txt_payer_code);
        edtMemberId = (AppCompatEditText) findViewById(R.id.et_MemberId);
        tvPayerTitle = (AppCompatTextView) findViewById(R.id.tv_payer_title);
        tvSubscriberMemberId = (AppCompatTextView) findViewById(R.id.tv_subscriber_member_id);
        tvRelationShipToSubscriber = (AppCompatTextView) findViewById(R.id.tv_relationship_title);
        tvInsuranceTitle = (AppCompatTextView) findViewById(R.id.tv_insurance_title);
        edtMemberId = (AppCompatEditText) findViewById(R.id.et_MemberId);
        tvTitleCopay = (AppCompatTextView) findViewById(R.id.tv_title_copay);
        etValueCopay = (AppCompatEditText) findViewById(R.id.et_value_copay);
        insuranceOptions = (ConstraintLayout) findViewById(R.id.cl_assessment_options);
        insuranceSpinner = (LinearLayout) findViewById(R.id.cl_assessment_spinner);
        tvMemberTitle = (AppCompatTextView) findViewById(R.id.tv_member_title);
        etSubscriberMemberId = (AppCompatEditText) findViewById(R.id.et_subscriber_member_id);
        etMemberID = (AppCompatEditText) findViewById(R.id.et_member_id);
        btnInsuranceNext = (Button) findViewById(R.id.btn_insurance_next);
        clPolicyHolder = (ConstraintLayout) findViewById(R.id.cl_policy_holder);
        tv_policy_holder_title = (AppCompatTextView) findViewById(R.id.tv_policy_holder_title);
        tv_holder_first_name = (AppCompatTextView) findViewById(R.id.tv_holder_first_name);
        tv_holder_last_name = (AppCompatTextView) findViewById(R.id.tv_holder_last_name);
        tv_holder_dob = (AppCompatTextView) findViewById(R.id.tv_holder_dob);
        tv_holder_gender = (AppCompatTextView) findViewById(R.id.tv_holder_gender);
        tv_address = (AppCompatTextView) findViewById(R.id.tv_address);
        tv_holder_city = (AppCompatTextView) findViewById(R.id.tv_holder_city);
        tv_holder_state = (AppCompatTextView) findViewById(R.id.tv_holder_state);
        tv_holder_zip_code = (AppCompatTextView) findViewById(R.id.tv_holder_zip_code);
        tv_holder_country = (AppCompatTextView) findViewById(R.id.tv_holder_country);
        btnPolicyHolderNext = (Button) findViewById(R.id.btn_policy_holder_next);
        iv_search_address = (AppCompatImageView) findViewById(R.id.iv_search_address);
        et_holder_first_name = (AppCompatEditText) findViewById(R.id.et_holder_first_name);
        et_last_name = (AppCompatEditText) findViewById(R.id.et_last_name);
        et_holder_dob = (AppCompatEditText) findViewById(R.id.et_holder_dob);
        et_holder_gender = (AppCompatSpinner) findViewById(R.id.et_holder_gender);
        et_address = (AppCompatEditText) findViewById(R.id.et_address);
        address1 = (AppCompatEditText) findViewById(R.id.address1);
        state = (AppCompatEditText) findViewById(R.id.state);
        et_holder_country = (AppCompatEditText)findViewById(R.id.et_holder_country);
        zipcode = (AppCompatEditText) findViewById(R.id.zipcode);
    }

    /**
     * Wires every listener on the screen. It dereferences all of these views without null checks,
     * so each one must be bound before this runs.
     */
    void listeners() {
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty weight recalculates the BMI. Clearing the weight hides the BMI and
                // its title, whatever height is entered.
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else {
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as for weight: clearing the height hides the BMI even if inches are
                // still filled in.
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else {
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etInch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(etHeight.getText().toString())) {
                    // Inches alone are optional; only hide the BMI when the height is empty too
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edtPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btnCheckPromoCode.setOnClickListener( v-> showPromoCodeBox(false) );
        // paymentProcesses runs before the button is disabled, so the first tap always goes
        // through. Only taps within the next 2000 ms are ignored.
        relayProceedToPayment.setOnClickListener(v->{
            paymentProcesses(false,false, false);
            // Block repeated taps for two seconds
            relayProceedToPayment.setClickable(false);
            // This Handler binds to the looper of the thread that runs the click listener, the
            // main thread, so re-enabling touches the view on the UI thread.
            new Handler().postDelayed(() -> relayProceedToPayment.setClickable(true), 2000);
        });
        relayApplyPromoCode.setOnClickListener(v->{
            showPromoCodeBox(false);
        });
        relayEmployeeCode.setOnClickListener(v->{
            showPromoCodeBox(true);
        });
        datePicker.setOnClickListener(v-> {
            Calendar cal = Calendar.getInstance();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The text must be in yyyy-MM-dd form. Any other text, such as a placeholder
                // label, throws ParseException, which is only logged, so the picker opens on the
                // current date.
                cal.setTime(Objects.requireNonNull(sdf.parse(datePicker.getText().toString())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            birthDateEntry(true, cal, "Date Entry");
        });
        uploadFile.setOnClickListener( v-> selectImage(true) );
        fromGallery.setOnClickListener( v-> selectImage(false) );
        record.setOnClickListener(v-> record());

        // The checked state lives in the static NewQuestionsAdapter.optionList. It is changed
        // in place, then notifyDataSetChanged redraws the rows.
        checkAll_txt.setOnClickListener((View v) -> {
            for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++)
                NewQuestionsAdapter.optionList.get(i).setIschecked(true);
            questionsAdapter.notifyDataSetChanged();
        });
        uncheckAll_txt.setOnClickListener((View v) -> {
            for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++)
                NewQuestionsAdapter.optionList.get(i).setIschecked(false);
            questionsAdapter.notifyDataSetChanged();
        });
        tvOtherPharmacies.setOnClickListener(v->{
           navigateToPharmacySelection(false);
        });
        tvPreferredPharmacy.setOnClickListener(v->{
            // The flag is cleared before the call, so further taps do nothing until something sets
            // isPharmacyButton to true again.
            if(isPharmacyButton) {
                isPharmacyButton = false;
               getToProceedPharmacy();
            }
        });
        // Runs each time the form reports a valid card. It rebuilds card and stripe from the
        // latest input and only then shows payNow. If the Stripe constructor throws, the error is
        // only logged and stripe keeps its previous value.
        credit_card_form.setOnCardValidCallback(isValid -> {
            payNow.setVisibility(View.VISIBLE);
            cardType = isValid.getCardType().name;
            cardNumber = isValid.getCardNumber();
            card = new Card(
                    isValid.getCardNumber(),
                    isValid.getExpMonth(),
                    isValid.getExpYear(),
                    isValid.getSecurityCode());
            try {
                stripe = new Stripe(this, stripekey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        payNow.setOnClickListener(v -> {
            // Validity is checked again because the card may have been edited after the last valid
            // callback. The token is always made from the card built in that callback.
            if (credit_card_form.isCreditCardValid()) {
                showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
                stripe.createToken(card, new TokenCallback() {
                    // The token id is saved to stripeToken before paymentCall runs. The loading
                    // indicator is not dismissed on this path; only onError dismisses it here.
                    public void onSuccess(Token token) {
                        stripeToken = token.getId();
                        paymentCall();
                    }

                    public void onError(Exception error) {
                        error.printStackTrace();
                        dismissLoading();
                        Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kErrorInProcessing"), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Engine.getInstance().iosLikeAlert(this, Engine.getInstance().setLanguageValue("kMsgInvalideCardInformation"));
            }
        });
        cancelBtn.setOnClickListener(v -> {
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            layPaymentButtonsView.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            credit_card_form.setVisibility(View.GONE);
            imgStripe.setVisibility(View.GONE);
            // Cancelling returns to the payment options and resets the amount to 0.0, so a later
            // payment does not carry the old amount.
            encounterAmount = 0.0;
        });
        txtLastPharmacy.setOnClickListener(v -> {
            // pharmacyId is set before nextControl runs, so it already refers to this pharmacy
            // when the answer is submitted.
            pharmacyId =  lastPharmacyDetailsList.getPharmacyID();
            List<String> pharmacyList = new ArrayList<>();
            // Builds a one-element answer list holding a JSON object with the keys phone, fax,
            // city, address, zip, state and name. String concatenation turns a null getter value
            // into the quoted text "null".
            pharmacyList.add("{\"phone\":" + "\"" + lastPharmacyDetailsList.getPhone() + "\"" + ",\"fax\":" + "\"" + lastPharmacyDetailsList.getFax() + "\"" + ",\"city\":" + "\"" + lastPharmacyDetailsList.getCity() + "\"" + ",\"address\":" + "\"" + lastPharmacyDetailsList.getAddress() + "\"" + ",\"zip\":" + "\"" + lastPharmacyDetailsList.getZip() + "\"" + ",\"state\":" + "\"" + lastPharmacyDetailsList.getState() + "\"" + ",\"name\":" + "\"" + lastPharmacyDetailsList.getName() + "\"}");
            nextControl(pharmacyList);
        });
        // All four next controls share one handler, so they behave the same way.
        txtNext.setOnClickListener(this::clickNextButton);
        txt_next.setOnClickListener(this::clickNextButton);
        txt_next1.setOnClickListener(this::clickNextButton);
        txt_next2.setOnClickListener(this::clickNextButton);
        // Answering "No" submits whatever is currently typed in answer_edit.
        txtInsuranceNo.setOnClickListener(v -> controlRequest(answer_edit.getText().toString()));
        txtInsuranceYes.setOnClickListener(v -> showInsuranceAlert());
        img1.setOnClickListener(v -> {
            // CLEAR_TOP together with NEW_TASK plus finish() leaves HomePage on top without this
            // screen behind it.
            startActivity(new Intent(this, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
        btnRestart.setOnClickListener(v->restartDialog());
        txtDeliveryService.setOnClickListener(v->{
            // The resource is compared as the text "true". The e-prescription type comes from
            // Engine unless the intent carries Clinic_ePrescriptionType. getIntExtra falls back to
            // 0 only if that extra has a different type. Only type 1 goes through
            // doDoseSpotAddPatient; every other value goes straight to delivery info.
            if(getResources().getString(R.string.newlook).equals("true")){
                int eprescriptionType = Engine.getInstance().ePrescriptionType;
                if(getIntent().hasExtra("Clinic_ePrescriptionType")){
                    eprescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType",0);
                }
                 if(eprescriptionType == 1){
                     doDoseSpotAddPatient(true,false,false,true);
                 }else {
                     moveToDeliveryInfoActivity();
                 }
            }else {
                moveToDeliveryInfoActivity();
            }
        });
        // Returning false leaves the action unconsumed, so the keyboard still performs its
        // default. For NEXT, clickNextButton runs first and focus then moves as usual.
        answer_edit.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_DONE)
                return false;
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                clickNextButton(v);
            }
            return false;
        });
        number_edit.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_DONE)
                return false;
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                clickNextButton(v);
            }
            return false;
        });
        answer_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    void clickNextButton(View view) {
        if (view != null) {
            hideKeyboard(view);
        }

        try {
            // The flag works as a re-entry guard. It is cleared before validating, and each
            // rejecting branch sets it back so the user can retry.
            if (isNextButtonEnabled) {
                isNextButtonEnabled = false;
                // number type question: flow token is the lower bound, help the upper bound
                if (currentType == 2 && questionResponseAPI.getHelp() != null && questionResponseAPI.getFlowToken() != null) {
                    if (number_edit.getText().toString().isEmpty()) {
                        Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgPlsEnterValue"), Toast.LENGTH_LONG).show();
                        isNextButtonEnabled = true;
                    } else {
                        // The bounds may arrive in either order, so the larger one is treated as
                        // the upper limit. With flow token "10" and help "2", answers from 2 to 10
                        // pass. Equal bounds take the else branch and accept only that value. A
                        // non-numeric bound or answer throws, and the catch re-enables Next.
                        float questionStringValue1 = Float.parseFloat(questionResponseAPI.getFlowToken());
                        float questionStringValue2 = Float.parseFloat(questionResponseAPI.getHelp());
                        float answerStringValue = Float.parseFloat(number_edit.getText().toString());


                        if (questionStringValue2 > questionStringValue1) {
                            if (answerStringValue > questionStringValue2 || answerStringValue < questionStringValue1) {
                                Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgPlsEnterValueBetween") + " " + questionStringValue1 + " " + Engine.getInstance().setLanguageValue("kTextAnd") + " " + questionStringValue2, Toast.LENGTH_LONG).show();
                                isNextButtonEnabled = true;
                            } else {
                                // The answer is sent as a float string, so an entry of "5" is
                                // submitted as "5.0".
                                controlRequest(answerStringValue + "");
                            }
                        } else {
                            if (answerStringValue > questionStringValue1 || answerStringValue < questionStringValue2) {
                                Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgPlsEnterValueBetween") + " " + questionStringValue2 + " " + Engine.getInstance().setLanguageValue("kTextAnd") + " " + questionStringValue1, Toast.LENGTH_LONG).show();
                                isNextButtonEnabled = true;
                            } else {
                                controlRequest(answerStringValue + "");
                            }
                        }
                    }

                    //  text type question
                } else if (currentType == 3 && questionResponseAPI.getHelp() != null && questionResponseAPI.getFlowToken() != null) {
                    // An empty help value leaves maxCount at 0. If flow token is also empty, only
                    // an empty answer passes.
                    int maxCount = 0;
                    int minCount = 0;
                    if (!questionResponseAPI.getHelp().isEmpty()) {
                        maxCount = Integer.parseInt(questionResponseAPI.getHelp());
                    }
                    if (!questionResponseAPI.getFlowToken().isEmpty()) {
                        minCount = Integer.parseInt(questionResponseAPI.getFlowToken());
                    }

                    int answerCount = answer_edit.getText().toString().length();
                    // A minimum of 0 means only the upper length limit is checked.
                    if (minCount != 0) {
                        if (answerCount >= minCount && answerCount <= maxCount) {
                            controlRequest(answer_edit.getText().toString());
                        } else {
                            Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgTextShoutBeBetween") + " " + minCount + " " + Engine.getInstance().setLanguageValue("kTextTo") + " " + maxCount, Toast.LENGTH_LONG).show();
                            isNextButtonEnabled = true;

                        }
                    } else {
                        if (answerCount > maxCount) {
                            Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgEnterLessThan") + " " + maxCount + " " + Engine.getInstance().setLanguageValue("kTextCharacters"), Toast.LENGTH_LONG).show();
                            isNextButtonEnabled = true;
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }

                    }

                    // currentType for Date of selection viewType
                } else if (currentType == 4) {

                    if (questionResponseAPI.getHelp() != null && questionResponseAPI.getFlowToken() != null) {
                        // Parsing uses Locale.ENGLISH so the digits parse the same on any device.
                        // A malformed date throws ParseException and is caught below.
                        Date maxDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(questionResponseAPI.getHelp());
                        Date minDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(questionResponseAPI.getFlowToken());

                        Calendar maxDateCalendar = Calendar.getInstance();
                        maxDateCalendar.setTime(maxDate);

                        Calendar minDateCalendar = Calendar.getInstance();
                        minDateCalendar.setTime(Objects.requireNonNull(minDate));

                        // This zeroes the time of the picked date so it can match the midnight
                        // dates parsed from yyyy-MM-dd. HOUR_OF_DAY is set last, so it wins over
                        // HOUR when the calendar resolves.
                        myCalendar.set(Calendar.HOUR, 0);
                        myCalendar.set(Calendar.MINUTE, 0);
                        myCalendar.set(Calendar.SECOND, 0);
                        myCalendar.set(Calendar.HOUR_OF_DAY, 0);

                        // The range is inclusive at both ends. A date exactly equal to min or max
                        // also passes.
                        if ((minDateCalendar.before(myCalendar) && maxDateCalendar.after(myCalendar)) || minDateCalendar.equals(myCalendar) || maxDateCalendar.equals(myCalendar)) {
                            // The submitted text carries the weekday and a time of 00:00 because
                            // the time fields were zeroed above.
                            String myFormat = "EEE yyyy-MM-dd HH:mm a";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                            controlRequest(sdf.format(myCalendar.getTime()));
                        } else {
                            Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgDateEnteredNotUnderRange"), Toast.LENGTH_LONG).show();
                            isNextButtonEnabled = true;
                        }

                    } else {

                        // Only an upper limit is given here, so any date on or before max is
                        // accepted.
                        if (questionResponseAPI.getHelp() != null) {
                            Date maxDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(questionResponseAPI.getHelp());

                            Calendar maxDateCalender = Calendar.getInstance();
                            if (maxDate != null) {
                                maxDateCalender.setTime(maxDate);
                            }

                            myCalendar.set(Calendar.HOUR, 0);
                            myCalendar.set(Calendar.MINUTE, 0);
                            myCalendar.set(Calendar.SECOND, 0);
                            myCalendar.set(Calendar.HOUR_OF_DAY, 0);

                            if (maxDateCalender.after(myCalendar) || maxDateCalender.equals(myCalendar)) {
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                                controlRequest(sdf.format(myCalendar.getTime()));
                            } else {
                                Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgDateEnteredNotUnderRange"), Toast.LENGTH_LONG).show();
                                isNextButtonEnabled = true;
                            }

                        } else {
                            // With no limits, any picked date is accepted as is.
                            String myFormat = "EEE yyyy-MM-dd HH:mm a";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                            controlRequest(sdf.format(myCalendar.getTime()));
                        }
                    }
                    //   medication list
                } else if (questionResponseAPI.getControlType() == 15) {

                    // Lists 15, 16 and 17 share one validation flag. An empty list is only
                    // rejected while that flag is on.
                    if (Engine.getInstance().getMedicationValidation()) {
                        if (!answer_edit.getText().toString().isEmpty()) {
                            controlRequest(answer_edit.getText().toString());

                        } else {

                            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgSpecifyMedications"));
                            isNextButtonEnabled = true;
                        }
                    } else {
                        controlRequest(answer_edit.getText().toString());

                    }
                    //   allergies list
                } else if (questionResponseAPI.getControlType() == 16) {

                    if (Engine.getInstance().getMedicationValidation()) {
                        if (!answer_edit.getText().toString().isEmpty()) {
                            controlRequest(answer_edit.getText().toString());
                        } else {
                            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgSpecifyAllergies"));
                            isNextButtonEnabled = true;
                        }
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                    //   condition list
                } else if (questionResponseAPI.getControlType() == 17) {

                    if (Engine.getInstance().getMedicationValidation()) {
                        if (!answer_edit.getText().toString().isEmpty()) {
                            controlRequest(answer_edit.getText().toString());
                        } else {
                            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgSpecifyConditions"));
                            isNextButtonEnabled = true;
                        }
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                    //multi question type 6
                } else if (questionResponseAPI.getControlType() == 6) {

                    // This always returns true after filling blank answers with the localized "not
                    // specified" text. It must run before toJson so every question in the JSON
                    // carries an answer.
                    if (validateMultiQuestion()) {
                        controlRequest(new Gson().toJson(questionAnswer));
                    } else {
                        Toast.makeText(this, "Please Answer all the question", Toast.LENGTH_SHORT).show();
                        isNextButtonEnabled = true;

                    }
                    //BMI calculator type 28
                } else if (questionResponseAPI.getControlType() == 28) {
                    if (TextUtils.isEmpty(tvBMI.getText())) {
                        Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                        isNextButtonEnabled = true;
                    } else {
                        //validate before next
                        if (Double.parseDouble(etWeight.getText().toString()) > 500 || Double.parseDouble(etHeight.getText().toString()) > 250) {
                            Toast.makeText(this, "Entered value are not correct, Please check again.", Toast.LENGTH_SHORT).show();
                            isNextButtonEnabled = true;
                        } else {

                            //saving weight values for text fields,
                            if (!TextUtils.isEmpty(vitalDataWeight) && !TextUtils.isEmpty(etWeight.getText().toString())) {
                                if (!vitalDataWeight.equals(etWeight.getText().toString())) {
                                    //call to saveVital service for weight
                                    saveVitalWeight();
                                }
                            }

                            //saving height values for text fields,
                            if (!TextUtils.isEmpty(vitalDataHeight) && !TextUtils.isEmpty(etHeight.getText().toString())) {
                                // Height is compared as "feet.inches" text, so 5 ft 9 in becomes
                                // "5.9".
                                String totalheight = etHeight.getText().toString() + ((!TextUtils.isEmpty(etInch.getText().toString())) ? "." + etInch.getText().toString() : "");
                                if (!vitalDataHeight.equals(totalheight)) {
                                    //call to saveVital service for height
                                    saveVitalHeight();
                                }
                            }
                            //set string of user input
                            if (isMetric()) {
                                strBMI = "Weight: " + etWeight.getText().toString() + " " + tvWeight.getText().toString() + "  Height: " + etHeight.getText().toString() + " " + tvHeight.getText().toString() + "  BMI: " + tvBMI.getText().toString();
                            } else {
                                // Imperial summary example: "Weight: 150 lb  Height: 5' 9\"  BMI:
                                // 22.1", with the unit taken from tvWeight's text.
                                strBMI = "Weight: " + etWeight.getText().toString() + " " + tvWeight.getText().toString() + "  Height: " + etHeight.getText().toString() + "' " + etInch.getText().toString() + "\"  BMI: " + tvBMI.getText().toString();
                            }
                            //calling to add assessment BMI
                            addAssessmentBMI(tvBMI.getText().toString(), strBMI);
                        }
                    }
                    //type 29 for PHQ9 Score for Adult
                } else if (questionResponseAPI.getControlType() == 29) {
                    if (!TextUtils.isEmpty(strScore)) {
                        // The score is stored as a vital before the answer is submitted.
                        saveVitalScore();
                        controlRequest(strScore);
                    }
                } else if (questionResponseAPI.getControlType() == 36) {
                    // The assessment moves on whether or not the eligibility check succeeds.
                    CheckEligibilityPayer();
                } else if (questionResponseAPI.getControlType() == 21) {
                    // Only copay and subscriber ID are required. etMemberID may be empty.
                    if (!TextUtils.isEmpty(etValueCopay.getText()) && !TextUtils.isEmpty(etSubscriberMemberId.getText())) {
                        insuranceCopay = etValueCopay.getText().toString();
                        constructInsuranceRequest(payerKey, relationShipSpinnerKey, etSubscriberMemberId.getText().toString(), etMemberID.getText().toString(), selectedPayerValue, selectedRelationValue, false);

                    } else {
                        Toast.makeText(context, Utils.localizedString("kFieldIsMissing"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    controlRequest(answer_edit.getText().toString());

                }

            }
        } catch (Exception e) {
            // Any parse or lookup failure above lands here and unlocks the Next button again.
            e.printStackTrace();
            isNextButtonEnabled = true;
        }
    }

    /**
     * This builds an eligibility request for today's date, in the device locale, with a single
     * service type code. Profile data from the intent takes precedence over the user fields held
     * by Engine.
     */
    private void CheckEligibilityPayer() {
        showLoading("");
        List<String> service = new ArrayList<String>();
        service.add("30");
        String serviceDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        EligibilityPayerRequest request = new EligibilityPayerRequest();
        EligibilityPayerRequest.Patient patient = new EligibilityPayerRequest.Patient();
        EligibilityPayerRequest.Address add = new EligibilityPayerRequest.Address();
        EligibilityPayerRequest.ClientFields cField = new EligibilityPayerRequest.ClientFields();


        request.setUniqueId(restorePreferences("Encounter_ID"));
        request.setClinicID(clinicId);
        request.setPayerCode(payerCode);
        request.setMemberId(Objects.requireNonNull(edtMemberId.getText()).toString());
        request.setPatientAccountNumber(Engine.getInstance().loginUserId);
        request.setSubmittingUserName(Engine.getInstance().loginUserId);
        request.setServiceDate(serviceDate);
        request.setServiceTypeCodes(service);

        add.setAddressLine2(null);

        cField.setClient3(null);

        if (profileFromIntent != null) {

            patient.setDateOfBirth(profileFromIntent.getDob());
            patient.setFirstName(profileFromIntent.getFirstName());
            patient.setLastName(profileFromIntent.getLastName());
            patient.setMiddleName(profileFromIntent.getMiddleName());
            patient.setEmailAddress(profileFromIntent.getProfileEmail());
            patient.setPhoneNumber(profileFromIntent.getCellNumber());
            patient.setGender(getGender(profileFromIntent.getGender()));

            add.setAddressLine1(profileFromIntent.getAddress());
            add.setCity(profileFromIntent.getCity());
            add.setState(profileFromIntent.getState());
            add.setZip(profileFromIntent.getZipCode());

        } else {
            patient.setDateOfBirth(Engine.getInstance().dob);
            patient.setFirstName(Engine.getInstance().user_firstName);
            patient.setLastName(Engine.getInstance().user_lastName);
            patient.setMiddleName(Engine.getInstance().user_middleName);
            patient.setEmailAddress(Engine.getInstance().user_emailID);
            patient.setPhoneNumber(Engine.getInstance().phone_number);
            patient.setGender(getGender(Engine.getInstance().user_gender));

            add.setAddressLine1(Engine.getInstance().user_address);
            add.setCity(Engine.getInstance().user_city);
            add.setState(Engine.getInstance().user_state);
            add.setZip(Engine.getInstance().user_zipcode);
        }

        patient.setSsn("");
        patient.setSuffix(null);

        patient.setAddress(add);
        patient.setClientFields(cField);

        request.setPatient(patient);


        request.setReceiverId(null);
        request.setSubscriber(null);

        serviceHandler.checkEligibility(request, new DataListener<EligibilityPayerResponse>() {
            @Override
            public void onSuccess(EligibilityPayerResponse data) {
                dismissLoading();

                // The fee is taken only from the first coverage's out-of-pocket summary. Otherwise
                // elibilityPayerFee keeps its previous value, which may be null.
                if (data.getFoundCoverages() != null && !data.getFoundCoverages().isEmpty() && data.getFoundCoverages().get(0).getSummary() != null && data.getFoundCoverages().get(0).getSummary().getOutOfPocket() != null) {
                    elibilityPayerFee = data.getFoundCoverages().get(0).getSummary().getOutOfPocket();
                }

                // The typed answer is submitted after the reply has been processed, so the fee is
                // already set.
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String errorString) {
                dismissLoading();
                controlRequest(answer_edit.getText().toString());
            }
        });

    }

    /**
     * Maps "2" to O and "1" to F. Any other value, including empty, maps to M. A null gender
     * throws.
     */
    private String getGender(String gender) {
        if (gender.equals("2"))
            return "O";
        else if (gender.equals("1"))
            return "F";
        else
            return "M";
    }

    private void moveScoreToWebView() {
        String setURL = Engine.getInstance().PHQ9Desc;
        Intent intent = new Intent(context, AdvancedWebViewActivity.class);
        intent.putExtra("url", setURL);
        intent.putExtra("title", "score");
        intent.putExtra("showtitle", true);
        intent.putExtra("pageZoom", true);
        intent.putExtra("assessmentScore", true);
        startActivity(intent);
    }

    private void saveVitalWeight() {
        VitalListModel.VitalsList vitalsListHeight = new VitalListModel.VitalsList();
        vitalsListHeight.setVitalTypeID(6);// weightType
        vitalsListHeight.setUserID(Engine.getInstance().user_iD);
        vitalsListHeight.setVitalDate(System.currentTimeMillis() + "");
        // The unit is sent lowercased from the label, together with the current BMI text.
        vitalsListHeight.setWeightVitalData(etWeight.getText().toString(), tvBMI.getText().toString(), tvWeight.getText().toString().toLowerCase(), Engine.getInstance().loginUserId);

        //call api
        callVitalService(vitalsListHeight);
    }

    /**
     * In imperial mode height is sent as total inches: 5 ft 9 in gives 5*12+9 = "69.0". The value
     * named weight holds the inch field.
     */
    private void saveVitalHeight() {
        double feet = 0, weight = 0;
        if (!TextUtils.isEmpty(etHeight.getText().toString())) {
            feet = Double.parseDouble(etHeight.getText().toString());
        }
        if (!TextUtils.isEmpty(etInch.getText().toString())) {
            weight = Double.parseDouble(etInch.getText().toString());
        }
        String height = isMetric() ? etHeight.getText().toString() : ((feet * 12) + weight) + "";

        VitalListModel.VitalsList vitalsListHeight = new VitalListModel.VitalsList();
        vitalsListHeight.setVitalTypeID(7);// heightType
        vitalsListHeight.setUserID(Engine.getInstance().user_iD);
        vitalsListHeight.setVitalDate(System.currentTimeMillis() + "");
        // The unit flag here is "0" for metric and "1" for imperial. getBMI in calculateBMI takes
        // the opposite mapping, so keep each as is.
        vitalsListHeight.setHeightVitalData(height, isMetric() ? "0" : "1", Engine.getInstance().loginUserId);

        //call api
        callVitalService(vitalsListHeight);
    }

    private void saveVitalScore() {
        VitalListModel.VitalsList vitalsListHeight = new VitalListModel.VitalsList();
        vitalsListHeight.setVitalTypeID(55);// PHQType
        vitalsListHeight.setUserID(Engine.getInstance().user_iD);
        vitalsListHeight.setVitalDate(System.currentTimeMillis() + "");
        vitalsListHeight.setScore(strScore, "", Engine.getInstance().loginUserId);

        //call api
        callVitalService(vitalsListHeight);
    }

    /**
     * The reply is ignored. Both outcomes only dismiss the loading indicator.
     */
    private void callVitalService(VitalListModel.VitalsList vitalsListModel) {
        serviceHandler.addVitalList(vitalsListModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String errorString) {
                dismissLoading();
            }
        });
    }

    /**
     * Returns "" unless both weight and height are filled. Imperial height goes to getBMI as total
     * inches.
     */
    private String calculateBMI() {
        double feet = 0;
        double weight = 0;
        String BMI = "";

        if (!TextUtils.isEmpty(etWeight.getText()) && !TextUtils.isEmpty(etHeight.getText())) {
            if (!TextUtils.isEmpty(etHeight.getText().toString())) {
                feet = Double.parseDouble(etHeight.getText().toString());
            }

            if (!TextUtils.isEmpty(etInch.getText().toString())) {
                weight = Double.parseDouble(etInch.getText().toString());
            }

            if (isMetric()) {
                BMI = UtilsLogicCalculation.getBMI(etHeight.getText().toString(), etWeight.getText().toString(), "1");
            } else {
                BMI = UtilsLogicCalculation.getBMI(((feet * 12) + weight) + "", etWeight.getText().toString(), "0");
            }


            double bmi;
            // Commas are stripped before parsing, so a result of "1,234.5" parses as 1234.5.
            if (BMI.contains(",")) {
                BMI = BMI.replace(",", "");
                bmi = Double.parseDouble(BMI);
            } else {
                bmi = Double.parseDouble(BMI);
            }

            // This rounds to one decimal: 22.46 gives Math.round(224.6) = 225, shown as "22.5". A
            // whole value still shows ".0", for example "22.0".
            BMI = String.valueOf((double) Math.round(bmi * 10) / 10);
        }


        return BMI;
    }

    private boolean validateMultiQuestion() {

        for (MultipleQuestionModel.Question ans : questionAnswer) {
            if (TextUtils.isEmpty(ans.getAnswer()))
                ans.setAnswer(Engine.getInstance().setLanguageValue("kNotSpecified"));
        }

        return true;
    }

    private void restartDialog() {
        Dialog alertDialog = new Dialog(activity, R.style.borderless_dialog);
        // Not cancelable, so the user must pick one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.ios_like_alert);
        final TextView alertHead = alertDialog.findViewById(R.id.tvalerthead);
        final TextView alertContent = alertDialog.findViewById(R.id.tvalertcontent);
        alertHead.setVisibility(View.GONE);
        alertContent.setText(Engine.getInstance().getLocalizedString("kAreYouSureWantToRestartTheAssessment",
                "Are you sure want to restart the assessment?"));
        final TextView alertOk = alertDialog.findViewById(R.id.btnOk);
        final TextView alertCancel = alertDialog.findViewById(R.id.btnCancel);
        // The cancel button carries the restart action. The OK button only closes the dialog.
        alertCancel.setText(Engine.getInstance().getLocalizedString("kYesRestart", "Yes, Restart"));
        alertOk.setText(Engine.getInstance().getLocalizedString("kNoContinue", "No, Continue"));
        alertCancel.setTextColor(getResources().getColor(R.color.red));
        alertOk.setTextColor(getResources().getColor(R.color.blue));
        alertCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
            hideKeyboard(view);
            // Only non-providers close the cached symptom, assessment and dependant screens, clear
            // the lab preferences and return RESULT_OK.
            if (!Engine.getInstance().isProvider) {
                if (Engine.getInstance().getNewSymptomsPref() != null) {
                    Engine.getInstance().getNewSymptomsPref().finish();
                }
                if (Engine.getInstance().getNewAssessmentPref() != null) {
                    Engine.getInstance().getNewAssessmentPref().finish();
                }
                if (Engine.getInstance().getDependantListactivity() != null) {
                    Engine.getInstance().getDependantListactivity().finish();
                }
                storePreferences("labActionType", "");
                storePreferences("labOrderUrl", "");
                Intent loadHomescreen = new Intent();
                loadHomescreen.putExtra("loadHome`Api", true);
                setResult(RESULT_OK, loadHomescreen);
                finish();
            }
            // Runs for providers too, so this screen closes either way.
            finish();
        });
        alertOk.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    private void getToProceedPharmacy() {
        // The protocol pharmacy wins only when the flag is set and its list is non-null. Only the
        // first entry is used, so the list must not be empty.
        if (protocolPharmacyDetailflag) {
            if (protocolPharmacyDetails1 != null) {
                if (protocolPharmacyDetails1.getList() != null) {
                    pharmacyId = protocolPharmacyDetails1.getList().get(0).getPharmacyID().toString().trim();
                    List<String> pharmacyDetail = new ArrayList<String>();
                    pharmacyDetail.add("{\"phone\":\"" + protocolPharmacyDetails1.getList().get(0).getPhonePrimary().trim()
                            + "\",\"fax\":\"" + protocolPharmacyDetails1.getList().get(0).getFax().trim() + "\",\"city\":\""
                            + protocolPharmacyDetails1.getList().get(0).getCity().trim() + "\",\"address\":\""
                            + protocolPharmacyDetails1.getList().get(0).getAddressLine1().trim() + "\",\"zip\":\""
                            + protocolPharmacyDetails1.getList().get(0).getZip().trim() + "\",\"state\":\""
                            + protocolPharmacyDetails1.getList().get(0).getState().trim() + "\",\"pharmacyID\":\""
                            + pharmacyId + "\",\"name\":\""
                            + protocolPharmacyDetails1.getList().get(0).getStoreName().trim() + "\"}");
                    nextControl(pharmacyDetail);
                    return;
                }
            }
        }
        // Fallback when no protocol pharmacy applies. The ID comes from Engine, not from
        // onlinePharmacy, and these values are not trimmed. If neither source is available,
        // nothing proceeds.
        if (onlinePharmacy != null) {
            pharmacyId = Engine.getInstance().onlinePharmacyID;
            List<String> pharmacyDetail = new ArrayList<String>();
            pharmacyDetail.add("{\"phone\":\"" + onlinePharmacy.getPhone()
                    + "\",\"fax\":\"" + onlinePharmacy.getFax()
                    + "\",\"city\":\"" + onlinePharmacy.getCity()
                    + "\",\"address\":\"" + onlinePharmacy.getAddress()
                    + "\",\"zip\":\"" + onlinePharmacy.getZip()
                    + "\",\"state\":\"" + onlinePharmacy.getState()
                    + "\",\"pharmacyID\":\"" + pharmacyId
                    + "\",\"name\":\"" + onlinePharmacy.getName() + "\"}");
            nextControl(pharmacyDetail);
        }
    }

    /*To Proceed pharmacy as per protocol in assessment flow*/
    private void getToProceedPharmacyAssessment(PharmaciesListModel getPharmacies) {
        // Any other PharmaciesListModel is ignored and the flow does not advance.
        if (getPharmacies instanceof NewPharmacySearchResponse) {
            NewPharmacySearchResponse protocolPharmacies = (NewPharmacySearchResponse) getPharmacies;
            pharmacyId = protocolPharmacies.getList().get(0).getPharmacyID().toString().trim();
            List<String> pharmacyDetail = new ArrayList<String>();
            pharmacyDetail.add("{\"phone\":\"" + protocolPharmacies.getList().get(0).getPhonePrimary().trim()
                    + "\",\"fax\":\"" + protocolPharmacies.getList().get(0).getFax().trim() + "\",\"city\":\""
                    + protocolPharmacies.getList().get(0).getCity().trim() + "\",\"address\":\""
                    + protocolPharmacies.getList().get(0).getAddressLine1().trim() + "\",\"zip\":\""
                    + protocolPharmacies.getList().get(0).getZip().trim() + "\",\"state\":\""
                    + protocolPharmacies.getList().get(0).getState().trim() + "\",\"name\":\""
                    + protocolPharmacies.getList().get(0).getStoreName().trim() + "\"}");
            nextControl(pharmacyDetail);
        }
    }

    private void navigateToPharmacySelection(boolean isDoseSpotAdded) {
        int accntSetting = Engine.getInstance().ePrescriptionType;
        int prescriptionType;
        // A clinic-specific type passed in the intent overrides the account setting. Type 1 takes
        // the DoseSpot path.
        if (getIntent().hasExtra("Clinic_ePrescriptionType"))
            prescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        else prescriptionType = accntSetting;
        if (prescriptionType == 1) {
            // The patient is registered first. Passing onlyDoseSpot false makes registration
            // continue into pharmacy selection.
            if (isDoseSpotAdded)
                doDoseSpotAddPatient(false, false, false, true);
            else {
                Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
                pharmacyList.putExtra("assess", true);
                pharmacyList.putExtra("clinicId", clinicId);
                pharmacyList.putExtra("isDoseSpot", true);
                if (!Engine.getInstance().pharmacyGroupID.isEmpty()) {
                    // Only the first group of a comma-separated list is sent, e.g. "12,34" sends
                    // "12".
                    String[] pharmacyGroupList = Engine.getInstance().pharmacyGroupID.split(",");
                    pharmacyList.putExtra("pharmacyType", pharmacyGroupList[0]);
                }
                // The extra carries the chosen store name under this key, and only when
                // shouldSendGroupId is set.
                if (shouldSendGroupId)
                    pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
                startActivityForResult(pharmacyList, 223);
            }
        } else {
            Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
            pharmacyList.putExtra("assess", true);
            pharmacyList.putExtra("clinicId", clinicId);
            if (!Engine.getInstance().pharmacyGroupID.isEmpty()) {
                String[] pharmacyGroupList = Engine.getInstance().pharmacyGroupID.split(",");
                pharmacyList.putExtra("pharmacyType", pharmacyGroupList[0]);
            }
            if (shouldSendGroupId)
                pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
            startActivityForResult(pharmacyList, 223);
        }
    }

    private void moveToDeliveryInfoActivity() {
        Intent deliveryActivity = new Intent(context, DeliveryInformationActivity.class);
        // Each extra is added only when set, so the delivery screen must accept either being
        // absent.
        if (deliveryCharge != null) {
            deliveryActivity.putExtra("deliveryCharge", deliveryCharge);
        }
        if (deliveryPharmacy != null) {
            deliveryActivity.putExtra("pharmacyObject", new Gson().toJson(deliveryPharmacy));
        }
        // DELIVERY_INFORMATION identifies the delivery screen's result.
        startActivityForResult(deliveryActivity, DELIVERY_INFORMATION);
    }

    private void paymentProcesses(boolean isPending, boolean isDirectCharge, boolean fromSubscription) {
        if (payType != null) {
            if (payType.equalsIgnoreCase("Nexio")) {
                if (cardInfo != null && !cardInfo.isEmpty()) {
                    directPaymentNexio();
                } else {
                    getNexioUrl(isDirectCharge, fromSubscription);
                }
            } else if (payType.equalsIgnoreCase("FAC") || payType.equalsIgnoreCase("PMI")) {
                getFACUrl(isDirectCharge, fromSubscription);
            } else if (payType.equalsIgnoreCase("sphere")) {
                getFACUrl(isDirectCharge, fromSubscription);
            } else if (payType.equalsIgnoreCase("PayPal")) {
                navigateToPaypalActivity(isPending, fromSubscription);
            } else {
                // A card saved from earlier is charged through Stripe at once, unless card storage
                // is requested. payableFee must be non-null here.
                if (!cardStoreInfo && cardInfo != null && !cardInfo.isEmpty()) {
                    goStripePayment(Float.parseFloat(payableFee.toString()), false);
                    return;
                }
                // Whether the card screen returns 658 or 104 tells the result handler if the
                // payment came from a subscription.
                if (isPending || cardStoreInfo) {
                    Intent addCardPayment = new Intent(context, AddCardPayment.class);
                    addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    if (!fromSubscription)
                        startActivityForResult(addCardPayment, 658);
                    else {
                        startActivityForResult(addCardPayment, 104);
                    }
                } else {
                    if (fromSubscription) {
                        Intent addCardPayment = new Intent(context, AddCardPayment.class);
                        addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                        startActivityForResult(addCardPayment, 104);
                    } else {
                        // Neither pending nor storing a card, so the card form opens inside this
                        // screen instead of AddCardPayment.
                        endpointQuestion_txt.setVisibility(View.GONE);
                        title.setText(Engine.getInstance().setLanguageValue("kTitlePayment"));
                        layPaymentButtonsView.setVisibility(View.GONE);
                        credit_card_form.setVisibility(View.VISIBLE);
                        cancelBtn.setVisibility(View.VISIBLE);
                        imgStripe.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no payment type, a card screen always uses 658. The inline path does not show
            // credit_card_form.
            if (isPending || cardStoreInfo) {
                Intent addCardPayment = new Intent(context, AddCardPayment.class);
                addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                startActivityForResult(addCardPayment, 658);
            } else {
                title.setText(Engine.getInstance().setLanguageValue("kTitlePayment"));
                layPaymentButtonsView.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                imgStripe.setVisibility(View.VISIBLE);
            }
        }
    }

    /*Do Nexio Direct payment*/
    private void directPaymentNexio() {
        // Loading is dismissed in both callbacks.
        Engine.getInstance().showLoading(activity, Engine.getInstance().setLanguageValue("kMsgLoading"));
        // Locale.ENGLISH keeps the date digits ASCII in the yyyy-MM-dd value.
        SimpleDateFormat sdfToZimbra = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        NexioPaymnet reqDirectPayment = new NexioPaymnet();
        reqDirectPayment.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        reqDirectPayment.setInvoice(Engine.getInstance().userClinicName);
        reqDirectPayment.setOrderNumber("");
        reqDirectPayment.setCustomerRef("");
        reqDirectPayment.setCreatedAtDate(sdfToZimbra.format(new Date()));
        reqDirectPayment.setBillToAddressOne(Engine.getInstance().user_address);
        reqDirectPayment.setBillToAddressTwo("");
        reqDirectPayment.setBillToCity(Engine.getInstance().user_city);
        reqDirectPayment.setBillToState(Engine.getInstance().user_state);
        reqDirectPayment.setBillToCountry(Engine.getInstance().user_country);
        reqDirectPayment.setBillToPostal(Engine.getInstance().user_zipcode);
        reqDirectPayment.setBillToPhone(Engine.getInstance().phone_number);
        reqDirectPayment.setPhone(Engine.getInstance().phone_number);
        reqDirectPayment.setEmail(Engine.getInstance().user_emailID);
        reqDirectPayment.setFirstName(Engine.getInstance().user_firstName);
        reqDirectPayment.setLastName(Engine.getInstance().user_lastName);
        try {
            JSONObject cardObject = new JSONObject(cardInfo);
            // Both fields are optional in the stored card JSON. A parse failure is only logged,
            // and the request is sent without token or last four.
            if (cardObject.has("token")) {
                reqDirectPayment.setToken(cardObject.getString("token"));
            }
            if (cardObject.has("cardEnding")) {
                reqDirectPayment.setLastFour(cardObject.getString("cardEnding"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqDirectPayment.setClinicID(Engine.getInstance().clinicId);
        // An empty stored clinic currency defaults to "usd".
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals(""))
            reqDirectPayment.setCurrency("usd");
        else
            reqDirectPayment.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        // Rounds the fee HALF_UP to two decimals, e.g. 12.349 is sent as "12.35" and 19.99 as "19.99".
        reqDirectPayment.setAmount(String.format("%.2f", (roundDouble(payableFee))));
        NexioPaymnet.Cart cart = reqDirectPayment.new Cart();
        NexioPaymnet.Item item = reqDirectPayment.new Item();
        List<NexioPaymnet.Item> itemsInCart = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Encounter Fee");
        item.setItem("Teleconsult Visit");
        // Uses the same rounded value as the request amount, so the single cart item's price
        // matches the total charged.
        item.setPrice(String.format("%.2f", (roundDouble(payableFee))));
        itemsInCart.add(item);
        cart.setItems(itemsInCart);
        reqDirectPayment.setCart(cart);
        // The fee update and the next step run only after the charge succeeds. On failure the
        // assessment stays on this step.
        serviceHandler.nexioDirectPayment(reqDirectPayment, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                updateEncounterFee();
                // Continues the assessment with the current answer text.
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context,
                        Engine.getInstance().getLocalizedString("kCreditCardNotValid",
                                "Credit Card not valid or Expired"));
            }
        });
    }

    private void updateEncounterFee() {
        UpdateEncounterFeeRequest reqModel = new UpdateEncounterFeeRequest();
        reqModel.setAmount(payableFee);
        // The charge ID is set only when a stored encounter ID exists. It must then be numeric, or
        // parseInt throws.
        if (!TextUtils.isEmpty(restorePreferences("Encounter_ID")))
            reqModel.setChargeID(Integer.parseInt(restorePreferences("Encounter_ID")));
        reqModel.setClinicID(Engine.getInstance().clinicId);
        // Both outcomes are ignored, so a failed update does not stop the flow.
        serviceHandler.updateEncounterFeeByAmount(Engine.getInstance().user_iD, reqModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /*Registers the user as a DoseSpot patient*/
    private void doDoseSpotAddPatient(final boolean isDeliveryService, boolean isDeliveryAvailable, final boolean onlyDoseSpot, boolean isPharmacy) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoseSpotAddUser doseSpotAddUser = new DoseSpotAddUser();
        doseSpotAddUser.setOemID((100));
        doseSpotAddUser.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        doseSpotAddUser.setUserID(restorePreferences("user_iD"));
        // Both overrides apply only when the intent carries a profile and that profile's email is
        // non-null.
        if (getIntent().hasExtra("profileData") && profileFromIntent != null) {
            if (profileFromIntent.getEmail() != null) {
                doseSpotAddUser.setUsername(profileFromIntent.getEmail());
            }
            if (profileFromIntent.getEmail() != null) {
                doseSpotAddUser.setUserID(profileFromIntent.getUserID());
            }
        }
        serviceHandler.doseSpotAddPatient(doseSpotAddUser, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                DoseSpotAddProviderResponse responseModel = (DoseSpotAddProviderResponse) object;
                // An ID of -1 means the service refused, and its description is shown. Any other
                // ID is saved to the profile before moving on.
                if (responseModel.getId() != null) {
                    if (responseModel.getId() == -1) {
                        String msg = responseModel.getResult().getResultDescription();
                        Engine.getInstance().iosLikeAlert(context, msg);
                    } else {
                        Engine.getInstance().profileUpdate(context, 2, responseModel.getId().toString());
                        nextToAddDoseSpot(isDeliveryService, onlyDoseSpot);
                    }
                } else if (responseModel.getMessage() != null)
                    Engine.getInstance().iosLikeAlert(context, responseModel.getMessage());
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // A failed request still moves on, so a network error does not block the
                // assessment.
                nextToAddDoseSpot(isDeliveryService, onlyDoseSpot);
            }
        });
    }

    private void nextToAddDoseSpot(boolean isDeliveryService, boolean onlyDoseSpot) {
        // The delivery service skips pharmacy selection. onlyDoseSpot stops after registration.
        if (isDeliveryService) {
            moveToDeliveryInfoActivity();
        } else {
            if (!onlyDoseSpot) {
                // Online pharmacies go through the bypass check instead of the pharmacy list.
                if (Engine.getInstance().onlinePharmacy)
                    whetherByPassPharmacy();
                else {
                    Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
                    pharmacyList.putExtra("assess", true);
                    pharmacyList.putExtra("clinicId", clinicId);
                    pharmacyList.putExtra("isDoseSpot", true);
                    if (shouldSendGroupId)
                        pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
                    startActivityForResult(pharmacyList, 223);
                }
            }
        }
    }

    private void whetherByPassPharmacy() {
        int singlePharmacyShouldByPass = 0;
        // The bypass choice is read from the current onlinePharmacy before it is replaced from the
        // stored information below. Swapping these steps would base the decision on the new
        // object.
        if (onlinePharmacy != null && onlinePharmacy.getBypassChoice() != null && onlinePharmacy.getBypassChoice() == 1)
            singlePharmacyShouldByPass = 1;
        if (!Engine.getInstance().getAsString(Engine.getInstance().onlinePharmacyInformation).isEmpty()) {
            this.onlinePharmacy = new Gson().fromJson(Engine.getInstance().onlinePharmacyInformation, OnlinePharmacy.class);
        }
        // The lookup result arrives in a callback. The bypass branch below runs without waiting
        // for it, so getToProceedPharmacy sees whatever protocolPharmacyDetails1 already held.
        getPharmacyById(Engine.getInstance().onlinePharmacyID, Engine.getInstance().ePrescriptionType, false, (lookupCount, response) -> {
            protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
            // An empty result leaves the preferred-pharmacy label unchanged.
            if (!protocolPharmacyDetails1.getList().isEmpty()) {
                tvPreferredPharmacy.setVisibility(View.VISIBLE);
                tvPreferredPharmacy.setText(protocolPharmacyDetails1.getList().get(0).getStoreName());
            }
        });
        // When bypass is on, the online pharmacy is used directly and the choice labels are not
        // shown.
        if (singlePharmacyShouldByPass == 1) {
            pharmacyId = Engine.getInstance().onlinePharmacyID;
            getToProceedPharmacy();
        } else {
            tvPreferredPharmacy.setVisibility(View.VISIBLE);
            // When dontShowAllPharmacy is set, only the preferred pharmacy is offered.
            if (Engine.getInstance().dontShowAllPharmacy)
                tvOtherPharmacies.setVisibility(View.GONE);
            else
                tvOtherPharmacies.setVisibility(View.VISIBLE);
        }
    }


    private void showPromoCodeBox(boolean codeType) {

        final Dialog d = new Dialog(QuestionsAssessment.this, R.style.borderless_dialog);
        d.setContentView(R.layout.promo_code_dialog);
        final EditText edt_promo_code = d.findViewById(R.id.edt_promo_code);
        String msgPlsEnterCode, msgInvalidEnteredCode;
        TextView tvHeader = d.findViewById(R.id.txtHeader);
        TextView btnOk = d.findViewById(R.id.btnOk);
        TextView btnCancel = d.findViewById(R.id.btnCancel);
        Engine.getInstance().setLanguageForTextView(btnOk, "kOk");
        Engine.getInstance().setLanguageForTextView(btnCancel, "kCancel");

        if (codeType) {
            msgPlsEnterCode = Engine.getInstance().setLanguageValue("kMsgPlsEnterEmployeeCode");
            msgInvalidEnteredCode = Engine.getInstance().setLanguageValue("kMsgInvalidEmployeeCode");
            tvHeader.setText(Engine.getInstance().setLanguageValue("kMsgEnterEmployeeCode"));
            edt_promo_code.setHint(Engine.getInstance().setLanguageValue("kEmployeeCode2"));
        } else {
            msgPlsEnterCode = Engine.getInstance().setLanguageValue("kMsgPlsEnterPromoCode");
            msgInvalidEnteredCode = Engine.getInstance().setLanguageValue("kMsgInvalidOrExpiredCode");
            tvHeader.setText(Engine.getInstance().setLanguageValue("kMsgEnterPromoCode"));
            edt_promo_code.setHint(Engine.getInstance().setLanguageValue("kMsgPromoCode"));
        }
        btnOk.setOnClickListener(v -> {
            if (edt_promo_code.getText().toString().isEmpty())
                Utility.showToastMessage(QuestionsAssessment.this, msgPlsEnterCode);
            else {
                d.cancel();
                String promoCode = edt_promo_code.getText().toString();
                if (codeType) {
                    checkEmployeeCode(promoCode);
                } else {
                    comparePromoCodes(promoCode.toLowerCase().trim());
                }
            }
        });

        btnCancel.setOnClickListener(v -> {
            d.dismiss();
        });

        d.show();
    }
    private void checkEmployeeCode(String code) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgCheckingEmployeeCode"));
          serviceHandler.getEmployeeCodes(Engine.getInstance().clinicId, restorePreferences("user_iD"),code, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                employeCode=code;
                dismissLoading();
                EmployeeCode obj_employee=(EmployeeCode) responseObject;
                if(obj_employee!=null && obj_employee.getEmployeeCode()!=null) {
                    if (getIntent().hasExtra("fromLabResult")) {
                        QuestionsAssessment.this.setResult(Activity.RESULT_OK);
                        QuestionsAssessment.this.finish();
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                    Utility.showToastMessage(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgCodeApplied"));
                    txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (roundDouble(payableFee))));

                }else {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgInvalidEmployeeCode"));
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(QuestionsAssessment.this, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode",
                        "Invalid Employee Code, try again later."), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void gettingPromotionCount(String promocode, Double amount, int max_limit, int amountType) {//amountType->0 for percentage
        showLoading(Engine.getInstance().setLanguageValue("kMsgCheckingPromoCode"));
        serviceHandler.getPromotionCount(restorePreferences("user_iD"), promocode, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissLoading();
                PromotionCount promotionCount = (PromotionCount) responseObject;
                float am = Float.parseFloat(String.valueOf(amount));

                if (max_limit > promotionCount.getCount()) {
                    promoCode = promocode;
                    btnCheckPromoCode.setVisibility(View.GONE);
                    relayApplyPromoCode.setVisibility(View.GONE);
                    if (payableFee <= Double.parseDouble(String.valueOf(am))) {
                        payableFee = Double.parseDouble("0.0");
                        if (getIntent().hasExtra("fromLabResult")) {
                            QuestionsAssessment.this.setResult(Activity.RESULT_OK);
                            QuestionsAssessment.this.finish();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        payableFee -= amount;
                        payableFee = roundDouble(payableFee);
                        txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (payableFee)));
                    }
                    Utility.showToastMessage(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgCodeApplied"));

                } else {
                    promoCode = null;
                    Engine.getInstance().iosLikeAlert(context, promoCodeReachedMaxCount);

                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(QuestionsAssessment.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    private void getPromoCodes(String clinicIdLocal) {
        serviceHandler.getPromoCodes(clinicIdLocal, restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                if (responseObject != null) {
                    PromoCodesModel promoCodesModel = (PromoCodesModel) responseObject;
                    if (promoCodesModel.getList() != null && promoCodesModel.getList().size() > 0) {
                        promoCodes.addAll(promoCodesModel.getList());
                    }
                }
                if (Engine.getInstance().mainAssessmentClinic && !isMasterPromo) {
                    isMasterPromo = true;
                    getPromoCodes(clinicId);
                }

                if (promoCodes == null || promoCodes.size() == 0) {
                    relayApplyPromoCode.setVisibility(View.GONE);
                    relayProceedToPayment.setVisibility(View.VISIBLE);
                    endpointQuestion_txt_pomo.setVisibility(View.GONE);
                } else {
                    relayApplyPromoCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }
    private void comparePromoCodes(String data1) {

        boolean match = false;
        Double discount = null;

        /*current time-24 hours*/
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.add(Calendar.DATE, -1);
        Date prev = cal.getTime();

        int usageCount = 0;
        int max_limit = 0;
        int maxUsageCount = 0;
        int amountType = 0;   //0- Percentage; otherwise a fixed amount
        if (promoCodes != null) {
            for (PromoCodes promoCode : promoCodes) {
                if (promoCode.getCode().toLowerCase().trim().equals(data1)) {
                    try {
                        Date date = simpleDateFormatter.parse(promoCode.getExpirationDate());
                        if (date.after(prev)) {
                            this.promoCode = promoCode.getCode();
                            match = true;
                            discount = (double) promoCode.getAmount().intValue();
                            if (promoCode.getCount() != null)
                                max_limit = promoCode.getCount();
                            if (promoCode.getMaxUsageCount() != null)
                                maxUsageCount = promoCode.getMaxUsageCount();
                            if (promoCode.getUsageCount() != null)
                                usageCount = promoCode.getUsageCount();
                            if (promoCode.getAmountType() != null)
                                amountType = promoCode.getAmountType();
                            if (amountType == 0 && payableFee != null) {
                                discount = (double) (float) (payableFee / 100.0 * discount);
                            }
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (match) {
            if (discount == null || payableFee == null) {

            } else if (maxUsageCount != 0 && usageCount < maxUsageCount) {
                gettingPromotionCount(promoCode, discount, max_limit, amountType);
            } else if (maxUsageCount == 0) {
                btnCheckPromoCode.setVisibility(View.GONE);
                relayApplyPromoCode.setVisibility(View.GONE);
                if (payableFee <= discount) {
                    payableFee = Double.parseDouble("0.0");
                    if (getIntent().hasExtra("fromLabResult")) {
                        QuestionsAssessment.this.setResult(Activity.RESULT_OK);
                        QuestionsAssessment.this.finish();
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                } else {
                    payableFee -= discount;
                    payableFee=roundDouble(payableFee);
                    txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (payableFee)));
                }
                Utility.showToastMessage(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgCodeApplied"));
            } else {
                this.promoCode = null;
                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgPromoCodeMaxCountReached"));
            }
        } else {
            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgInvalidOrExpiredCode"));
        }

    }
    void paymentCall() {

        showLoading("Processing...");

        PaymentAPI paymentAPI = new PaymentAPI();
        paymentAPI.setToken(stripeToken);
        paymentAPI.setUserID(restorePreferences("user_iD"));
        paymentAPI.setClinicID(Engine.getInstance().clinicId);
        if (restorePreferences("Clinic_currency").equals(""))
            paymentAPI.setCurrency("usd");
        else
            paymentAPI.setCurrency(restorePreferences("Clinic_currency"));
        double multiplier;
        if (!restorePreferences("Clinic_currencyMultiplier").equals(""))
            multiplier = Double.parseDouble(restorePreferences("Clinic_currencyMultiplier"));
        else
            multiplier = 100;

        String tag=Engine.getInstance().isNodePropertyContainesTag(assessmentResponse);
        if (!TextUtils.isEmpty(tag)) {
            paymentAPI.setDescription(restorePreferences("Clinic_Name") + ": " + Engine.getInstance().user_Names + "-" + tag);
        }else {
            paymentAPI.setDescription(restorePreferences("Clinic_Name") + ": " + Engine.getInstance().user_Names);
        }
        if (stripekey.contains("test"))
            paymentAPI.setDev("true");
        else
            paymentAPI.setDev("false");
        if (payableFee != null)
            paymentAPI.setAmount(Math.round(payableFee * multiplier));
        else
            paymentAPI.setAmount((int) (Float.parseFloat("3") * multiplier));

        paymentAPI.setOemID(Integer.parseInt("100"));


        serviceHandler.paymentconfirm(paymentAPI,new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissLoading();
                try
                {
                    updateEncounterFee();
                    Toast.makeText(QuestionsAssessment.this, paymentDoneSuccessfully, Toast.LENGTH_LONG).show();
                    if (getIntent().hasExtra("fromLabResult")) {
                        QuestionsAssessment.this.setResult(Activity.RESULT_OK);
                        QuestionsAssessment.this.finish();
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                } catch (Exception e)
                {
                    Toast.makeText(QuestionsAssessment.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }) ;
    }

    public void record() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        recorder.setListener(this);
        recorder.setRecordFilePath(Utility.getCacheDir(this) + "loop_record_assessment.mp3");
        recorder.setAudioManager(audioManager);
        recorder.setCurrentTimeSlider(currentTimeSlider);
        recorder.setCurrentTimeLabel(currentTimeLabel);
        recorder.setRemainingTimeLabel(currentTimeLabel);
        recorder.setupPlayer();
        setRecordOnClickListener();
        record.setImageAlpha(50);
        stop.setImageAlpha(255);
        play.setImageAlpha(50);
        setStopOnClickListener();
        play.setOnClickListener(null);
        record.setOnClickListener(null);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recorder.record();
                dismissLoading();
                currentTimeSlider.setVisibility(View.VISIBLE);
                currentTimeLabel.setVisibility(View.VISIBLE);
            }
        }, 2000);

    }

    private void setStopOnClickListener() {
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   stop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stop() throws IOException {
        recorder.stop();
        record.setImageAlpha(255);
        stop.setImageAlpha(50);
        play.setImageAlpha(255);
        stop.setOnClickListener(null);
        setPlayOnClickListener();
        setRecordOnClickListener();
    }

    public void play() {

        recorder.play();
        stop.setImageAlpha(255);
        record.setImageAlpha(50);
        setStopPlayerOnClickListener();
        record.setOnClickListener(null);
    }

    private void setStopPlayerOnClickListener() {
        stop.setOnClickListener(view -> {
            try {
                stopPlayer();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public void stopPlayer() throws IOException {
        recorder.stopPlayer();
        record.setImageAlpha(255);
        stop.setImageAlpha(50);
        play.setImageAlpha(255);
        stop.setOnClickListener(null);
        setPlayOnClickListener();
        setRecordOnClickListener();
    }

    private void setPlayOnClickListener() {
        play.setOnClickListener(view -> play());

    }

    private void setRecordOnClickListener() {
        record.setOnClickListener(view -> record());
    }

    private void getProtocolByName(String name) {
        String token=restorePreferences("user_iD");
        ProtocolByNameRequest request=new ProtocolByNameRequest();
        request.setName(name);
        request.setClinicID(restorePreferences("clinicID"));
        request.setLanguageID(1);
        serviceHandler.getProtocols(token, request, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                ProtocolListResponseModal.Lists protocols=(ProtocolListResponseModal.Lists)responseObject;
                String providerGuidelines="";
                String properties=protocols.getProperties();
                if(properties!=null && !properties.isEmpty())
                {
                    JSONObject obj= null;
                    try {
                        obj = new JSONObject(properties);
                        if(obj.has("providerGuidelines"))
                        {
                            providerGuidelines = obj.getString("providerGuidelines");
                            JSONObject obj1 = new JSONObject(providerGuidelines);
                            if(obj1.has("params"))
                            {
                                JSONObject obj2= obj1.getJSONObject("params");
                                if(obj2.has("RemoteOption"))
                                {

                                    String remoteOption1 = obj2.getString("RemoteOption");
                                    if(remoteOption1.equals("1"))
                                    {

                                        remoteOption=true;
                                    }
                                    else if(remoteOption1.equals("0"))
                                    {
                                        remoteOption=false;
                                    }
                                    storePreferences("remoteOption", remoteOption);

                                }

                            }




                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                if (!providerGuidelines.isEmpty())
                {
                    QuestionsAssessment.this.providerGuidelines = QuestionsAssessment.this.providerGuidelines + "\n\n\n" + name + ":\n\n" + providerGuidelines;
                }
            }

            @Override
            public void onFailure(String message) {


            }
        });
    }

    private void getProtocolByNameforRemoteOptions() {
        String token=restorePreferences("user_iD");
        ProtocolByNameRequest request=new ProtocolByNameRequest();
        request.setName(restorePreferences("Encounter_assessments"));
        request.setClinicID(restorePreferences("clinicID"));
        request.setLanguageID(1);

        serviceHandler.getProtocols(token, request, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
            ProtocolListResponseModal.Lists protocols=(ProtocolListResponseModal.Lists)responseObject;
                String properties=protocols.getProperties();
                if(properties!=null && !properties.isEmpty())
                    {
                    JSONObject obj= null;
                    try {
                        obj = new JSONObject(properties);
                        if(obj.has("providerGuidelines"))
                        {
                            String providerGuidelines = obj.getString("providerGuidelines");
                            if (!providerGuidelines.isEmpty())
                            {
                                JSONObject obj1 = new JSONObject(providerGuidelines);
                                if(obj1.has("params"))
                                {
                                    JSONObject obj2= obj1.getJSONObject("params");
                                    if(obj2.has("RemoteOption"))
                                    {

                                        String remoteOption1 = obj2.getString("RemoteOption");
                                        storePreferences("remoteOption1", remoteOption1);
                                    }
                                    if(obj2.has("CPTCodes"))
                                    {

                                        String CPTCodes = obj2.getString("CPTCodes");
                                        storePreferences("CPTCodes", CPTCodes);
                                    }
                                    if(obj2.has("snomedCodes"))
                                    {

                                        String snomedCodes = obj2.getString("snomedCodes");
                                        storePreferences("snomedCodes", snomedCodes);
                                    }

                                }

                            }



                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Starts an assessment on the server for selectedAssessment. With isFirstTime the reply only
     * seeds variables and an encounter. Otherwise the first node of the reply is shown through
     * constructQuestion.
     */
    void callAPi(boolean isFirstTime) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        StartAssessmentModel startAssessmentModel = new StartAssessmentModel();
        startAssessmentModel.setClinicID(clinicId);
        startAssessmentModel.setUserID(restorePreferences("user_iD"));
        // The language ID is fixed at 1 for every request.
        startAssessmentModel.setLanguageID(1);
        startAssessmentModel.setProtocolName(selectedAssessment);
        // For a nested protocol this carries the parent assessment's ID, set by constructQuestion
        // before it calls back in here.
        startAssessmentModel.setAssessmentID(assessmentIdForEmbedded);
        String selectedProtocolName = selectedAssessment;
        String assessmentInfo = "";
        String dob = "";
        String dateOfBirth = "";

        String assessmentStarted = "";
        try {
            // The start time is stamped in GMT as 24-hour "yyyy-MM-dd HH:mm" plus a literal " GMT"
            // suffix, e.g. ending "09:30 GMT". Locale.ENGLISH keeps the digits and format the same
            // on any device. On failure the value stays empty.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            assessmentStarted = dateFormatter.format(new Date()) + " GMT";

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dob = Engine.getInstance().getAsString(Engine.getInstance().dob);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without profileData, the logged-in user's Engine fields describe the patient. patient is
        // itself a JSON string nested inside the outer JSON, which is why its quotes are escaped
        // twice.
        if (!getIntent().hasExtra("profileData")) {
            // gender is written without quotes, so its value must already be a JSON number or
            // literal. nirc and nationality are empty strings unless the clinic enables passport
            // or nationality.
            assessmentInfo = "{\"symptoms\":[\"" + selectedAssessment + "\"],\"assessmentStarted\":\"" + assessmentStarted + "\",\"assessmentName\":\"" + selectedProtocolName + "\",\"patient\":\"{\\\"firstName\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_firstName) + "\\\",\\\"profileImageUrl\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().image_uRL) + "\\\",\\\"lastName\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_lastName) + "\\\",\\\"middle\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_middleName) + "\\\",\\\"age\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_age) + "\\\",\\\"gender\\\":" + Engine.getInstance().getAsString(Engine.getInstance().user_gender) + ",\\\"pregnant\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_pregnant) + "\\\",\\\"state\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_state) + "\\\",\\\"city\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_city) + "\\\",\\\"zip\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_zipcode) + "\\\",\\\"nirc\\\":\\\"" + (restorePreferencesBoolean("Clinic_passportEnabled") ? Engine.getInstance().user_passport : "") + "\\\",\\\"nationality\\\":\\\"" + (restorePreferencesBoolean("Clinic_nationalityEnabled") ? Engine.getInstance().user_ethnicity : "") + "\\\",\\\"phone\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().phone_number) + "\\\",\\\"address\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_address) + "\\\",\\\"email\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_emailID) + "\\\",\\\"dateOfBirth\\\":\\\"" + dob + "\\\",\\\"dob\\\":\\\"" + dob + "\\\"}\"}";
        }else{
            // For a profile passed in, its own fields win. Engine values fill in where they are
            // null, and for state, city and dateOfBirth also where they are empty.
            profileFromIntent = (UserProfileNew) getIntent().getSerializableExtra("profileData");
            Integer age = null;
            // birthdate starts at the current time. If extraData has no dateofbirth or it fails to
            // parse, getExactAge still runs, on the current date.
            Date birthdate = new Date();

            try {
                JSONObject rootObj = new JSONObject(profileFromIntent.getExtraData());
                if (rootObj.has("dateofbirth")) {
                    dateOfBirth = rootObj.getString("dateofbirth");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    birthdate = sdf.parse(dateOfBirth);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (birthdate != null) {
                age = getExactAge(birthdate);
            }


            // In this form age, gender and pregnant are written without quotes, so their values
            // must be JSON numbers or literals. dob prefers the dateofbirth from extraData over
            // Engine's value.
            assessmentInfo = "{\"symptoms\":[],\"assessmentStarted\":\"" + assessmentStarted + "\",\"assessmentName\":\"" + selectedProtocolName + "\",\"patient\":\"{" +
                    "\\\"firstName\\\":\\\"" + (profileFromIntent.getFirstName() != null ? profileFromIntent.getFirstName() : Engine.getInstance().getAsString(Engine.getInstance().user_firstName)) +
                    "\\\",\\\"profileImageUrl\\\":\\\"" + (profileFromIntent.getImageURL() != null ? profileFromIntent.getImageURL() : Engine.getInstance().getAsString(Engine.getInstance().image_uRL)) +
                    "\\\",\\\"lastName\\\":\\\"" + (profileFromIntent.getLastName() != null ? profileFromIntent.getLastName() : Engine.getInstance().getAsString(Engine.getInstance().user_lastName)) +
                    "\\\",\\\"middle\\\":\\\"" + (profileFromIntent.getMiddleName() != null ? profileFromIntent.getMiddleName() : Engine.getInstance().getAsString(Engine.getInstance().user_middleName)) +
                    "\\\",\\\"age\\\":" + (age != null ? age : Engine.getInstance().getAsString(Engine.getInstance().user_age)) +
                    ",\\\"gender\\\":" + (profileFromIntent.getGender() != null ? profileFromIntent.getGender() : Engine.getInstance().getAsString(Engine.getInstance().user_gender)) +
                    ",\\\"pregnant\\\":" + (profileFromIntent.getPregnant() != null ? profileFromIntent.getPregnant() : Engine.getInstance().getAsString(Engine.getInstance().user_pregnant)) +
                    ",\\\"state\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getState()) ? profileFromIntent.getState() : Engine.getInstance().getAsString(Engine.getInstance().user_state)) +
                    "\\\",\\\"city\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getCity()) ? profileFromIntent.getCity() : Engine.getInstance().getAsString(Engine.getInstance().user_city)) +
                    "\\\",\\\"zip\\\":\\\"" + (profileFromIntent.getZipCode() != null ? profileFromIntent.getZipCode() : Engine.getInstance().getAsString(Engine.getInstance().user_zipcode)) +
                    "\\\",\\\"phone\\\":\\\"" + (profileFromIntent.getCellNumber() != null ? profileFromIntent.getCellNumber() : Engine.getInstance().getAsString(Engine.getInstance().phone_number)) +
                    "\\\",\\\"nirc\\\":\\\"" + (restorePreferencesBoolean("Clinic_passportEnabled") ? profileFromIntent.getPassport() : "") +
                    "\\\",\\\"nationality\\\":\\\"" + (restorePreferencesBoolean("Clinic_nationalityEnabled") ? profileFromIntent.getEthnicity() : "") +
                    "\\\",\\\"address\\\":\\\"" + (profileFromIntent.getAddress() != null ? profileFromIntent.getAddress() : Engine.getInstance().getAsString(Engine.getInstance().user_address)) +
                    "\\\",\\\"email\\\":\\\"" + (profileFromIntent.getProfileEmail() != null ? profileFromIntent.getProfileEmail() : Engine.getInstance().getAsString(Engine.getInstance().user_emailID)) +
                    "\\\",\\\"dateOfBirth\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getDob()) ? profileFromIntent.getDob() : Engine.getInstance().dob) +
                    "\\\",\\\"dob\\\":\\\"" + (!TextUtils.isEmpty(dateOfBirth) ? dateOfBirth : dob) + "\\\"}\"}";
        }

        startAssessmentModel.setAssessmentInfo(assessmentInfo);

        serviceHandler.startassessment(startAssessmentModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                assessmentResponse = (AssessmentResponse) object;
                // This must be stored before addAssessmentResponse runs, because every variable it
                // sends is stamped with this ID.
                assessmentID = assessmentResponse.getAssessmentID();
                // On the first call, variables and the encounter are posted and no question is
                // shown. Later calls, made for nested protocols, render the new node.
                if (isFirstTime) {
                    addAssessmentResponse(false);
                    addEncounter(IllnessID, assessmentResponse);
                } else constructQuestion(assessmentResponse);
            }

            @Override
            public void onFailure(String result) {
                Toast.makeText(QuestionsAssessment.this, result, Toast.LENGTH_LONG).show();
                dismissLoading();
            }
        });
    }


    /**
     * Returns true only when the node's actionType is INSTATES and its comma-separated states list
     * contains the profile state exactly. The split pieces are not trimmed, so "CA, NY" yields "
     * NY", which does not match "NY". Malformed JSON gives false.
     */
    private boolean checkIsStateValid(AssessmentResponse assessmentResponse) {
        boolean instates = false;
        String jsonNodeProperties = assessmentResponse.getNodeProperty();
        try {
            JSONObject jobjResponse = new JSONObject(jsonNodeProperties);
            if (jobjResponse.has("actionType")) {
                if (jobjResponse.getString("actionType").equals(ActionType.INSTATES.getType())) {
                    if (jobjResponse.has("states")) {
                        String stateString = jobjResponse.getString("states");
                        String[] arr = stateString.split(",");
                        for (String state : arr) {
                            if (state.equals(Engine.getInstance().profile.getState()))
                                return true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instates;
    }

    /**
     * Seeds the assessment with bmi, systolic, diastolic and pulse at 0.0, plus the inStates flag.
     * All five are sent as type 2 for the current assessmentID in a single call.
     */
    private void addAssessmentResponse(boolean inStates) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        AddAssessmentVariables addAssessmentVariables = new AddAssessmentVariables();

        List<AddAssessmentVariables.Var> varList = new ArrayList<>();
        AddAssessmentVariables.Var varBmi = new AddAssessmentVariables.Var();
        varBmi.setVarName("bmi");
        varBmi.setVarValue(0.0d);
        varBmi.setAssessmentID(assessmentID);
        varBmi.setVarType(2);
        varList.add(varBmi);

        AddAssessmentVariables.Var varSystolic = new AddAssessmentVariables.Var();
        varSystolic.setVarName("systolic");
        varSystolic.setVarValue(0.0d);
        varSystolic.setAssessmentID(assessmentID);
        varSystolic.setVarType(2);
        varList.add(varSystolic);

        AddAssessmentVariables.Var varDiastolic = new AddAssessmentVariables.Var();
        varDiastolic.setVarName("diastolic");
        varDiastolic.setVarValue(0.0d);
        varDiastolic.setAssessmentID(assessmentID);
        varDiastolic.setVarType(2);
        varList.add(varDiastolic);

        AddAssessmentVariables.Var varPulse = new AddAssessmentVariables.Var();
        varPulse.setVarName("pulse");
        varPulse.setVarValue(0.0d);
        varPulse.setAssessmentID(assessmentID);
        varPulse.setVarType(2);
        varList.add(varPulse);

        AddAssessmentVariables.Var varIsInstate = new AddAssessmentVariables.Var();
        varIsInstate.setVarName("inStates");
        varIsInstate.setVarValue(inStates);
        varIsInstate.setAssessmentID(assessmentID);
        varIsInstate.setVarType(2);
        varList.add(varIsInstate);

        addAssessmentVariables.setClinicID(clinicId);
        addAssessmentVariables.setVars(varList);

        serviceHandler.addAssessmentVariables(Engine.getInstance().user_iD, addAssessmentVariables, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
            }

            @Override
            public void onFailure(String result) {
                dismissLoading();
                Toast.makeText(QuestionsAssessment.this, result, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps one server node into questionResponseAPI and shows it, except for nested-protocol
     * nodes. Any exception, including malformed node JSON, shows a toast and finishes the
     * activity.
     */
    private void constructQuestion(AssessmentResponse response) {
        questionResponseAPI = new QuestionResponseAPI();
        questionResponseAPI.setNodeID(response.getNodeID());
        // Question number and longest path are always 5 here and are not taken from the response.
        questionResponseAPI.setQuestionNumber(5);
        questionResponseAPI.setLongestPath(5);
        questionResponseAPI.setItemType(response.getNodeType());
        questionResponseAPI.setTitle(response.getNodeTitle());
        strTitle = response.getNodeTitle();
        List<QuestionResponseAPI.Option> options = new ArrayList<>();

        try {
            if (response.getProtocolID() != null) {
                IllnessID = response.getProtocolID();
                questionResponseAPI.setProtocolId(response.getProtocolID());
            }
            assessmentID = response.getAssessmentID();
            nodeID = response.getNodeID();
            nodeCount = response.getNodeCount();

            JSONObject jobjOptionDetails = new JSONObject(response.getNodeProperty());

            // questionType wins over actionType when both keys are present. Action types are
            // offset by 10, e.g. actionType 3 becomes 15, and a node with neither key stays at 0.
            currentType = 0;

            if (jobjOptionDetails.has("questionType"))
                currentType = jobjOptionDetails.getInt("questionType");

            else if (jobjOptionDetails.has("actionType"))
                currentType = jobjOptionDetails.getInt("actionType") + 10;

            questionResponseAPI.setControlType(currentType);
            questionResponseAPI.setMsg(response.getNodeProperty());

            if (jobjOptionDetails.has("titleKey")) {
                JSONObject title = new JSONObject(jobjOptionDetails.getString("titleKey"));
                if (title.has("varName"))
                    questionResponseAPI.setTitle(Engine.getInstance().getLocalizedString(title.getString("varName"), response.getNodeTitle()));
            }
            // Every entry in questionParams becomes an option, even one with none of questionID,
            // answerId or question, which is left without a name.
            if (jobjOptionDetails.has("questionParams")) {
                JSONArray optionsArr = jobjOptionDetails.getJSONArray("questionParams");

                for (int j = 0; j < optionsArr.length(); j++) {
                    QuestionResponseAPI.Option option = new QuestionResponseAPI().new Option();

                    if (optionsArr.getJSONObject(j).has("questionID")) {
                        option.setName(optionsArr.getJSONObject(j).getString("questionID"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    } else if (optionsArr.getJSONObject(j).has("answerId")) {
                        option.setName(optionsArr.getJSONObject(j).getString("answerId"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    } else if (optionsArr.getJSONObject(j).has("question")) {
                        option.setName(optionsArr.getJSONObject(j).getString("question"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    }
                    options.add(option);
                    // Type 2 carries min/max, type 3 carries minChar/maxChar, and type 4 carries
                    // startDate/endDate. The lower bound goes in flowToken and the upper in help,
                    // and a later entry overwrites an earlier one.
                    if (currentType == 2) {
                        if (optionsArr.getJSONObject(j).has("min")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("min"));
                        }
                        if (optionsArr.getJSONObject(j).has("max")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("max"));
                        }
                    }

                    if (currentType == 4) {
                        if (optionsArr.getJSONObject(j).has("startDate")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("startDate"));
                        }
                        if (optionsArr.getJSONObject(j).has("endDate")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("endDate"));
                        }
                    }
                    if (currentType == 3) {
                        if (optionsArr.getJSONObject(j).has("minChar")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("minChar"));
                        }
                        if (optionsArr.getJSONObject(j).has("maxChar")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("maxChar"));
                        }
                    }

                }
            } else if (jobjOptionDetails.has("actionType") && jobjOptionDetails.getString("actionType").equals(ActionType.INSTATES.getType())) {
                // An INSTATES node leaves the options list empty. A matching state calls
                // addAssessmentStates(true); otherwise controlRequest("") is called.
                if (checkIsStateValid(response))
                    addAssessmentStates(true);
                else controlRequest("");
            } else if (jobjOptionDetails.has("actionParams")) {

                JSONArray optiontArr = jobjOptionDetails.getJSONArray("actionParams");
                if (jobjOptionDetails.has("actionType")) {
                    currentType = jobjOptionDetails.getInt("actionType") + 10;
                } else {
                    // actionParams without an actionType is treated as action 5, which gives 15.
                    currentType = 15;
                }
                questionResponseAPI.setControlType(currentType);
                for (int j = 0; j < optiontArr.length(); j++) {
                    QuestionResponseAPI.Option option = new QuestionResponseAPI().new Option();
                    if (optiontArr.getJSONObject(j).has("questionID")) {
                        option.setName(optiontArr.getJSONObject(j).getString("questionID"));
                    } else if (optiontArr.getJSONObject(j).has("answerId")) {
                        option.setName(optiontArr.getJSONObject(j).getString("answerId"));
                    } else if (optiontArr.getJSONObject(j).has("question")) {
                        option.setName(optiontArr.getJSONObject(j).getString("question"));
                    }
                    options.add(option);
                    // maxPhotoCount and recordingTime share the help field, so recordingTime wins
                    // when both are present.
                    if (optiontArr.getJSONObject(j).has("maxPhotoCount"))
                        questionResponseAPI.setHelp(optiontArr.getJSONObject(j).getString("maxPhotoCount"));
                    if (optiontArr.getJSONObject(j).has("recordingTime"))
                        questionResponseAPI.setHelp(optiontArr.getJSONObject(j).getString("recordingTime"));
                    // actionTitle sets the title, but a localized varName from answer replaces it
                    // when present.
                    if (optiontArr.getJSONObject(j).has("actionTitle")) {
                        questionResponseAPI.setTitle(optiontArr.getJSONObject(j).getString("actionTitle"));
                        strActionTitle = optiontArr.getJSONObject(j).getString("actionTitle");

                        if (optiontArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optiontArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                questionResponseAPI.setTitle(Engine.getInstance().getLocalizedString(answer.getString("varName"), response.getNodeTitle()));
                            }
                        }
                    }
                }
            } else if (jobjOptionDetails.has("endPointType")) {
                // Stored for finalProcesses, which runs at once. The node still reaches
                // setResponseAPI below.
                endPointJson = jobjOptionDetails;
                finalProcesses();

            } else if (jobjOptionDetails.has("protocolName")) {
                // For a nested protocol, the current assessment ID becomes the parent for a new
                // assessment. It is started with isFirstTime false, so its first node returns
                // through constructQuestion. protocolID must be a numeric string; otherwise
                // parseInt throws, and the catch finishes the activity.
                IllnessID = Integer.parseInt(jobjOptionDetails.getString("protocolID"));
                questionResponseAPI.setProtocolId(Integer.parseInt(jobjOptionDetails.getString("protocolID")));
                assessmentIdForEmbedded = response.getAssessmentID();
                selectedAssessment = jobjOptionDetails.getString("protocolName");
                assessmentNames.add(selectedAssessment);
                callAPi(false);
                getProtocolByName(jobjOptionDetails.getString("protocolName"));
            }
            // This runs for every node type, including endpoints and nested protocols.
            getProtocolByNameforRemoteOptions();
            if (jobjOptionDetails.has("askForChoice")) {
                questionResponseAPI.setAskForChoice(jobjOptionDetails.getBoolean("askForChoice"));

            }
            if (jobjOptionDetails.has("askForReason")) {
                questionResponseAPI.setAskForReason(jobjOptionDetails.getBoolean("askForReason"));

            }
            if (selectedAssessment != null) {
                questionResponseAPI.setAssessmentName(selectedAssessment);
            }
            questionResponseAPI.setOptions(options);
            // A nested-protocol node is not displayed itself, because the node returned by the
            // nested start takes its place.
            if (!jobjOptionDetails.has("protocolName")) {
                setResponseAPI(questionResponseAPI);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Ends the assessment. A delivery task needs a card token before leaving. Without a delivery
     * task, or once a token exists, control goes straight to EndPoints.
     */
    private void finalProcesses() throws JSONException {
        if (deliveryTask != null) {
            if (card != null) {
                stripe.createToken(card, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        // Must be set before moveToEndpoints, which only adds the Stripe extras
                        // when this token is non-empty.
                        stripeToken = token.getId();
                        moveToEndpoints();
                    }

                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        dismissLoading();
                        Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kErrorInProcessing"), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // No card yet, so one is collected first. Request code 659 identifies this launch
                // in the activity result callback.
                Intent intent = new Intent(context, AddCardPayment.class);
                intent.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                startActivityForResult(intent, 659);
            }
        } else {
            moveToEndpoints();
        }
    }

    /**
     * Sends the chosen answer for the current node and loads the next question.
     *
     * @param answer the answer given for the current node
     */
    void nextQuestion(String answer) {
        StartAssessmentModel startAssessmentModel = new StartAssessmentModel();
        startAssessmentModel.setClinicID(clinicId);
        startAssessmentModel.setUserID(restorePreferences("user_iD"));
        startAssessmentModel.setLanguageID(1);
        // Prefers the protocol reported by the last response and falls back to IllnessID only when
        // it has none.
        if (questionResponseAPI.getProtocolId() != null) {
            startAssessmentModel.setProtocolID(questionResponseAPI.getProtocolId());
        } else {
            startAssessmentModel.setProtocolID(IllnessID);
        }
        startAssessmentModel.setNodeID(nodeID);
        startAssessmentModel.setNodeProperty(answer);
        startAssessmentModel.setNodeTitle(questionResponseAPI.getTitle());
        startAssessmentModel.setAssessmentID(assessmentID);
        startAssessmentModel.setNodeType(questionResponseAPI.getItemType());
        // Keeps the protocol in effect before this answer, since the response may replace
        // currentProtocol.
        oldProtocol = currentProtocol;
        oldProtocolSize = currentProtocolSize;
        showLoading(Engine.getInstance().setLanguageValue("kNextQuestion"));
        serviceHandler.nextAssessment(startAssessmentModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Re-enabled on both success and failure so the next button is usable again
                // whatever the outcome.
                isNextButtonEnabled = true;
                assessmentResponse = (AssessmentResponse) data;
                constructQuestion(assessmentResponse);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                isPharmacyButton = true;
                isNextButtonEnabled = true;
                Toast.makeText(QuestionsAssessment.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds the EndPoints intent from this screen's state and the extras it was started with.
     * Most extras are added only when present, so the next screen sees a missing key rather than
     * null or an empty string. This screen then finishes.
     */
    private void moveToEndpoints() {
        Intent i = new Intent(this, EndPoints.class);
        i.putExtra("clinicId", clinicId);
        // The fee sent as isFee is the encounter amount plus payableFee. For example, 25.0 + 10.0
        // is sent as the rounded 35.0.
        encounterAmount = encounterAmount + payableFee;
        i.putExtra("clinicName", restorePreferences("Clinic_Name"));
        if (insurancePayerName != null) {
            i.putExtra("insurancePayerName", insurancePayerName);
            // Insurance is marked as the payment method only when a payer name is known.
            i.putExtra("setPaymentAsInsurance", 1);
        }
        if (gInsurancePayer != null) {
            i.putExtra("insurancePayer", gInsurancePayer);
        }
        if (gRelationType != null) {
            i.putExtra("relationType", gRelationType);
        }
        if (gSubscriberMemberId != null) {
            i.putExtra("subscriberMemberId", gSubscriberMemberId);
        }
        if (gMemberId != null) {
            i.putExtra("memberId", gMemberId);
        }

        if (!TextUtils.isEmpty(insuranceCopay)) {
            i.putExtra("coPay", insuranceCopay);
        }
        if (gInsurancePayerValue != null) {
            i.putExtra("kInsurancePayerValue", gInsurancePayerValue);
        }
        if (gRelationshipValue != null) {
            i.putExtra("kRelationTypeValue", gRelationshipValue);
        }
        if (!TextUtils.isEmpty(et_holder_first_name.getText())) {
            i.putExtra("holderFirstName", et_holder_first_name.getText().toString());
        }
        if (!TextUtils.isEmpty(et_last_name.getText().toString())) {
            i.putExtra("holderLastName", et_last_name.getText().toString());
        }
        if (!TextUtils.isEmpty(et_holder_dob.getText().toString())) {
            i.putExtra("holderDob", et_holder_dob.getText().toString());
        }
        if (!TextUtils.isEmpty(genderSpinnerKey)) {
            i.putExtra("holderGender", genderSpinnerKey);
        }
        if (!TextUtils.isEmpty(et_address.getText())) {
            i.putExtra("holderAddress", et_address.getText().toString());
        }
        if (!TextUtils.isEmpty(address1.getText())) {
            i.putExtra("holderCity", address1.getText().toString());
        }
        if (!TextUtils.isEmpty(state.getText())) {
            i.putExtra("holderState", state.getText().toString());
        }
        if (!TextUtils.isEmpty(et_holder_country.getText())) {
            i.putExtra("holderCountry", et_holder_country.getText().toString());
        }
        if (!TextUtils.isEmpty(zipcode.getText())) {
            i.putExtra("holderZipCode", zipcode.getText().toString());
        }
        if (assessmentNames != null) {
            // The regex strips '[', ']' and '.' from the list text. For example, [Cough, Fever]
            // becomes "Cough, Fever", and any period inside a name is dropped too.
            i.putExtra("assessmentNames", assessmentNames.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", ""));
        }
        if (getIntent().hasExtra("isFromAvailableNow")) {
            i.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (!providerGuidelines.isEmpty()) {
            i.putExtra("providerGuidelines", providerGuidelines);
        }
        if (encounterAmount != null) {
            i.putExtra("isFee", "" + roundDouble(encounterAmount));
        }
        if (getIntent().hasExtra("providerServiceType")) {
            i.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }
        if (getIntent().hasExtra("isSlot")) {
            i.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        if (getIntent().hasExtra("duration")) {
            i.putExtra("duration", getIntent().getIntExtra("duration", 20));
        }
        if (getIntent().hasExtra("npinumber")) {
            i.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        if (getIntent().hasExtra("callername")) {
            i.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            i.putExtra("isFormReportYourSymptoms", "yes");
        }
        if (getIntent().hasExtra("reportId")) {
            i.putExtra("reportId", getIntent().getIntExtra("reportId",1));
        }
        if (getIntent().hasExtra("isFromProvider")) {
            i.putExtra("isFromProvider", getIntent().getIntExtra("isFromProvider",1));
        }

        if (getIntent().hasExtra("endpointType")){
            i.putExtra("endpointType", getIntent().getStringExtra("endpointType"));
        }
        if (!TextUtils.isEmpty(lastPharmacy)) {
            i.putExtra("lastPharmacy", lastPharmacy);
        }
        if (!TextUtils.isEmpty(insuranceData)){
            i.putExtra("insurance", insuranceData);
        }
        if (!TextUtils.isEmpty(adId)) {
            i.putExtra("adId", adId);
        }
        if (pharmacyId != null) {
            i.putExtra("pharmacyID", pharmacyId);
        }
        if (promoCode != null) {
            i.putExtra("promoCode", promoCode);
        }
        if (employeCode != null) {
            if (!TextUtils.isEmpty(employeCode)) {
                i.putExtra("employeeCode", employeCode);
            }
        }
        if (Engine.getInstance().referralCode != null) {
            if (!TextUtils.isEmpty(Engine.getInstance().referralCode)) {
                i.putExtra("referralCode", Engine.getInstance().referralCode);
            }
        }
        if (!TextUtils.isEmpty(vitalData)) {
            i.putExtra("vital", vitalData);
        }

        // Put after the Engine referral code, so a scanned code replaces it under the same key.
        if (!TextUtils.isEmpty(referralCodeFromScan)) {
            i.putExtra("referralCode", referralCodeFromScan);
        }
        // Overrides the employeCode field under the same key, unless the Engine value is the
        // literal "none" in any case.
        if (!TextUtils.isEmpty(Engine.getInstance().employeeCode)) {
            if (!Engine.getInstance().employeeCode.equalsIgnoreCase("none")) {
                i.putExtra("employeeCode", Engine.getInstance().employeeCode);
            }
        }
        try {
            if (endPointJson != null) {
                if (endPointJson.has("endPointType")) {
                    // The endpoint JSON's endPointType is sent as endpointID. The incoming
                    // intent's endpointType is still copied separately under its own key.
                    i.putExtra("endpointID", endPointJson.getString("endPointType"));
                }
                if (endPointJson.has("contentClinic")) {
                    i.putExtra("contentClinic", endPointJson.getString("contentClinic"));
                }
                if (endPointJson.has("contentUrl")) {
                    i.putExtra("contentUrl", endPointJson.getString("contentUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (profileFromIntent != null) {
            if (profileFromIntent.getEmail() != null) {
                // The profile's email is what EndPoints receives as the patient id.
                i.putExtra("patientId", profileFromIntent.getEmail());
            }
            i.putExtra("profileFromIntent", profileFromIntent);
        }
        if (medications != null) {
            // An empty string is saved back into the field as "Not specified". Null is sent as
            // "Not specified" without touching the field. The same applies to allergies and
            // conditions.
            if (medications.equals("")) {
                medications = "Not specified";
            }
            i.putExtra("medications", medications);
        } else {
            i.putExtra("medications", "Not specified");
        }
        if (allergies != null) {
            if (allergies.equals("")) {
                allergies = "Not specified";
            }
            i.putExtra("allergies", allergies);
        } else {
            i.putExtra("allergies", "Not specified");
        }
        if (conditions != null) {
            if (conditions.equals("")) {
                conditions = "Not specified";
            }
            i.putExtra("conditions", conditions);
        } else {
            i.putExtra("conditions", "Not specified");
        }
        if (insuranceModel != null) {
            // Sends the model's string form, not the object itself.
            i.putExtra("insuranceModel", String.valueOf(insuranceModel));
        }
        if (allergiesListAsJson != null) {
            i.putExtra("allergiesListAsJson", allergiesListAsJson);
        }
        if (conditionsListAsJson != null) {
            i.putExtra("conditionsListAsJson", conditionsListAsJson);
        }
        if (medicationsListAsJson != null) {
            i.putExtra("medicationsListAsJson", medicationsListAsJson);
        }
        // Card details go along only for delivery orders that obtained a token.
        if (deliveryTask != null && !stripeToken.isEmpty()) {
            i.putExtra("stripeToken", stripeToken);
            i.putExtra("cardType", cardType);
            i.putExtra("cardNumber", cardNumber);
        }
        if (getIntent().hasExtra("providerID")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("providerID"))) {
                // The incoming providerID is passed on under a different key, providerProviderID.
                i.putExtra("providerProviderID", getIntent().getStringExtra("providerID"));
            }
        }
        i.putExtra("assessmentID", assessmentID).putExtra("encType", Enctype);
        if (!fromProviderList) {
            // Requires protocolDispositions to hold an integer string when the user did not come
            // from the provider list. From the provider list it is always 0.
            i.putExtra("protocolDispositions", Integer.parseInt(protocolDispositions));
        } else {
            i.putExtra("protocolDispositions", Integer.parseInt("0"));
        }
        if (deliveryTask != null) {
            i.putExtra("deliveryTask", deliveryTask);
            if (rxRunnerUsernames != null) {
                i.putExtra("rxRunnerUsernames", rxRunnerUsernames);
            }
        }
        if (doorDashAccept) {
            i.putExtra("doorDashAccept", true);
        }
        if (!TextUtils.isEmpty(strSnomedCodes)) i.putExtra("strSnomedCodes", strSnomedCodes);
        if (!TextUtils.isEmpty(strCPTCode)) i.putExtra("strCPTCode", strCPTCode);
        if (!TextUtils.isEmpty(strICD10)) i.putExtra("strICD10", strICD10);
        if (!TextUtils.isEmpty(strSpecialistReferral))
            i.putExtra("strSpecialistReferral", strSpecialistReferral);
        if (!TextUtils.isEmpty(strBMI)) i.putExtra("strBMI", strBMI);
        if (!TextUtils.isEmpty(strScore)) i.putExtra("strScore", strScore);
        startActivity(i);
        // Removes this screen from the back stack so Back from EndPoints does not return to the
        // questions.
        finish();

    }

    /**
     * Asks the server to delete the stored answer for the current node. On success only the
     * loading indicator is dismissed, and the screen is otherwise unchanged.
     */
    void deleteResponse() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        DeleteResponse deleteResponse = new DeleteResponse();
        deleteResponse.setUserID(restorePreferences("user_iD"));
        // Always uses IllnessID here, unlike nextQuestion, which prefers the protocol id from the
        // last response.
        deleteResponse.setProtocolID(IllnessID);
        deleteResponse.setNodeID(nodeID);
        deleteResponse.setAssessmentID(assessmentID);
        serviceHandler.deleteResponse(deleteResponse, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(QuestionsAssessment.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the edit box and, after a short delay, simulates a tap on it.
     *
     * @param edt the edit box to show
     */
    void visibleEditBox(EditText edt) {
        edt.setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper, so the delayed touch runs on the thread
        // that called this method.
        Handler handler = new Handler();
        // The 200 ms delay gives the newly visible box time to be laid out before it receives the
        // touch.
        handler.postDelayed(() -> {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis();
            float x = 0.0f;
            float y = 0.0f;
            int metaState = 0;
            MotionEvent motionEvent = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_DOWN,
                    x,
                    y,
                    metaState
            );
            // A DOWN followed by an UP at (0,0) acts as a tap on the box's corner.
            edt.dispatchTouchEvent(motionEvent);
            motionEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    x,
                    y,
                    metaState
            );
            edt.dispatchTouchEvent(motionEvent);
        }, 200);
    }

    /**
     * Shows the given question: resets all question views, then shows the widgets
     * and handlers that belong to the question's control type.
     */
    void setResponseAPI(QuestionResponseAPI responseAPI) {
        // A vital device left over from the previous question is deleted before the next question
        // is set up.
        if (addVitalDeviceRes != null) {
            deleteVitalDevice();
        }
        // Attachments picked for the previous question are dropped, and the adapter is told so the
        // list redraws empty.
        imagelist.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        // The answers given to the previous question are not this question's.
        answerlist.clear();
        currentType = responseAPI.getControlType();
        // The protocol key is the assessment name plus the node count, for example "Cough_3".
        currentProtocol = responseAPI.getAssessmentName() + "_" + nodeCount;
        currentProtocolSize = nodeCount;
        // Title precedence: the renamed assessment first, then the selected assessment, then the
        // generic localized "question" text.
        if (!TextUtils.isEmpty(assessmentNameChange)) {
            title.setText(assessmentNameChange);
        } else if (selectedAssessment != null) {
            title.setText(selectedAssessment);
        } else {
            title.setText(Engine.getInstance().setLanguageValue("kTextQuestion"));
        }
        if (currentProtocolSize != 0) {
            if (currentProtocolSize != oldProtocolSize) {
                // The total is recomputed only when nodeCount differs from oldProtocolSize. It is
                // the answered-so-far count plus the remaining node count. For example, 3 saved
                // questions and nodeCount 7 give 10. A nodeCount of 0 leaves the previous total in
                // place.
                totalProtocolSize = saveQuestions.size() + currentProtocolSize;
            }

        }

        // Duplicates are found through QuestionResponseAPI equality. Showing the same question
        // again does not grow the list, so progress does not advance.
        if (!saveQuestions.contains(responseAPI)) {
            saveQuestions.add(responseAPI);
        }

        nodeID = responseAPI.getNodeID();
        questionResponseAPI = responseAPI;

        // Control types 26 and 14 show no question title. Several cases below override this again
        // for their own layout.
        if (responseAPI.getControlType() != 26 && responseAPI.getControlType() != 14) {
            questionTxt.setVisibility(View.VISIBLE);
        } else {
            questionTxt.setVisibility(View.GONE);
        }
        questionTxt.setText(responseAPI.getTitle());
        if (responseAPI.getLongestPath() != null) {
            // Progress counts only questions already answered, so the current one is left out. For
            // example, 5 saved questions and a total of 20 give (4 / 20) * 100 = 20. The float
            // cast keeps the fraction until the final truncation to int. When getLongestPath() is
            // null, the previous question's percentage is kept.
            progressperc = (int) (((float) (saveQuestions.size() - 1) / totalProtocolSize) * 100);
        }

        // Bar colour bands: 0–30 uses one drawable, 31–60 the second, and 61 and up the third.
        if (progressperc < 31) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_draw));
        } else if (progressperc < 61) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_drawy));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_drawg));
        }
        progressBar.setProgress(progressperc);
        progressPercent.setText(progressperc + "%");
        // The flow token stays null in the request when the response carries none.
        String flowToken = null;

        questionRequestAPI = new QuestionRequestAPI();
        questionRequestAPI.setType("next");
        questionRequestAPI.setCurrentQuestionId("1");
        questionRequestAPI.setAssessmentId("2");
        String token = "";
        questionRequestAPI.setToken(token);
        questionRequestAPI.setItemType(responseAPI.getItemType());
        if (responseAPI.getFlowToken() != null) {
            flowToken = responseAPI.getFlowToken();
        }
        questionRequestAPI.setCurrentQuestionType(responseAPI.getControlType());

        questionRequestAPI.setFlowToken(flowToken);
        questionRequestAPI.setGghPath("assessment/next");

        // Every widget from every control type is hidden here first. Each case below then only
        // turns on its own views. A new control type must add its views to this reset, or they
        // stay visible on the next question.
        rvChoice1.setVisibility(View.GONE);
        cv_ans.setVisibility(View.GONE);
        cvWebInfo.setVisibility(View.GONE);
        txt_next.setVisibility(View.GONE);
        txt_next1.setVisibility(View.GONE);
        scrollViewList.setVisibility(View.GONE);
        rvChoice.setVisibility(View.GONE);
        relayLimitText.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        layInformation.setVisibility(View.GONE);
        layMedicalRecords.setVisibility(View.GONE);
        answer_edit.setVisibility(View.GONE);
        option_list.setVisibility(View.GONE);
        datePicker.setVisibility(View.GONE);
        uploadFile.setVisibility(View.GONE);
        number_edit.setVisibility(View.GONE);
        check_lay.setVisibility(View.GONE);
        numberLimitation_txt.setVisibility(View.GONE);
        // Both inputs are cleared so an answer from the previous question never carries into this
        // one. Type 22 and type 26 later submit answer_edit's text, and at that point it is always
        // empty.
        answer_edit.setText("");
        number_edit.setText("");
        image.setVisibility(View.GONE);
        image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_placeholder));
        resOrder.setVisibility(View.GONE);
        fromGallery.setVisibility(View.GONE);
        endpointView_lly.setVisibility(View.GONE);
        layPharmacy.setVisibility(View.GONE);
        credit_card_form.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        imgStripe.setVisibility(View.GONE);
        // The default next button is visible. Cases that advance on their own, or that hand off to
        // another screen, turn it off again.
        txtNext.setVisibility(View.VISIBLE);
        layInsurance.setVisibility(View.GONE);
        laySubscription.setVisibility(View.GONE);
        scPayment.setVisibility(View.GONE);
        layBmi.setVisibility(View.GONE);
        lay_score.setVisibility(View.GONE);
        layout_eligibility.setVisibility(View.GONE);
        inc_assessment_insurance.setVisibility(View.GONE);
        clPolicyHolder.setVisibility(View.GONE);
        // The profile view is restored on every question because type 38 hides it.
        findViewById(R.id.profile_view).setVisibility(View.VISIBLE);
        switch (responseAPI.getControlType()) {
            case 0:
                // Type 0 has three layouts. Ask-for-choice and ask-for-reason use rvChoice with
                // different adapters. Otherwise the option list is used with no next button, so
                // answering happens through the option click callback.
                if (responseAPI.isAskForChoice()) {
                    choiceList = responseAPI.getOptions();
                    rvChoice.setVisibility(View.VISIBLE);
                    QuestionsChoiceAdapter questionsChoiceAdapter = new QuestionsChoiceAdapter(context, choiceList);
                    rvChoice.setAdapter(questionsChoiceAdapter);
                } else if (responseAPI.isAskForReason()) {
                    reasonList = responseAPI.getOptions();
                    rvChoice.setVisibility(View.VISIBLE);
                    AskForChoiceAdapter askForReasonAdapter = new AskForChoiceAdapter(context, reasonList);
                    rvChoice.setAdapter(askForReasonAdapter);
                } else {
                    option_list.setVisibility(View.VISIBLE);
                    txtNext.setVisibility(View.GONE);
                    txt_next.setVisibility(View.GONE);
                    scrollViewList.setVisibility(View.VISIBLE);
                    questionsAdapter = new NewQuestionsAdapter(this, responseAPI.getOptions(), true, false, this);
                    option_list.setAdapter(questionsAdapter);
                    check_lay.setVisibility(View.GONE);
                }

                break;

            case 2:
                questionTxt.setVisibility(View.VISIBLE);
                numberLimitation_txt.setVisibility(View.VISIBLE);
                // The allowed range reads the lower bound from the flow token and the upper bound
                // from the help field. For example, "… between 1 and 10".
                numberLimitation_txt.setText(Engine.getInstance().setLanguageValue("kMsgPlsEnterValueBetween") + " " +
                        responseAPI.getFlowToken() + " " + Engine.getInstance().setLanguageValue("kTextAnd") + " " + responseAPI.getHelp());
                visibleEditBox(number_edit);
                break;

            case 3:
                visibleEditBox(answer_edit);
                txt_next1.setVisibility(View.VISIBLE);
                cv_ans.setVisibility(View.VISIBLE);
                // The length counter appears only when both flow token and help are present. The
                // help value is used as the maximum character count.
                if (responseAPI.getFlowToken() != null && responseAPI.getHelp() != null) {
                    relayLimitText.setVisibility(View.VISIBLE);
                    txtNumberLimitationStart.setText("Must be " + responseAPI.getHelp() + " characters or fewer");
                    txtLimitationEnd.setText("0/" + responseAPI.getHelp());
                    answer_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            // The colour is updated both while typing and after the edit, so the
                            // counter stays in step with paste and delete too.
                            setColorForText(charSequence.length(), responseAPI);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            setColorForText(editable.length(), responseAPI);

                        }
                    });
                }
                break;

            case 4:
                datePicker.setVisibility(View.VISIBLE);
                break;
            case 5:
                option_list.setVisibility(View.VISIBLE);
                scrollViewList.setVisibility(View.VISIBLE);
                questionsAdapter = new NewQuestionsAdapter(this, responseAPI.getOptions(), false, false, this);
                option_list.setAdapter(questionsAdapter);
                break;
            case 6:
                setMultipleQuestion(responseAPI.getMsg());
                break;
            case 10:
                uploadFile.setVisibility(View.VISIBLE);
                uploadFile.setText(Engine.getInstance().setLanguageValue("kTakeANewPhoto"));
                fromGallery.setText(Engine.getInstance().setLanguageValue("kSelectFromLibrary"));
                fromGallery.setVisibility(View.VISIBLE);
                option_list.setAdapter(null);
                option_list.setVisibility(View.VISIBLE);
                scrollViewList.setVisibility(View.VISIBLE);
                break;
            case 11:
                resOrder.setVisibility(View.VISIBLE);
                checkPermission(2, "audio");
                break;
            case 12:
                uploadFile.setVisibility(View.VISIBLE);
                uploadFile.setText(Engine.getInstance().setLanguageValue("kMsgTakeNewVideo"));
                fromGallery.setText(Engine.getInstance().setLanguageValue("kMsgUseVideoLibrary"));
                fromGallery.setVisibility(View.VISIBLE);
                option_list.setAdapter(null);
                option_list.setVisibility(View.VISIBLE);
                scrollViewList.setVisibility(View.VISIBLE);
                break;
            case 13:
                questionTxt.setVisibility(View.GONE);
                txtNext.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                isPharmacyButton = true;
                layPharmacy.setVisibility(View.VISIBLE);
                tvOtherPharmacies.setVisibility(View.GONE);
                // The DoorDash pharmacy list is used only when the stored JSON has a "pharmacies"
                // key. A missing key or unparsable JSON falls back to the normal pharmacy view.
                if (Engine.getInstance().doorDashEnabled) {
                    try {
                        JSONObject jsonObject = new JSONObject(Engine.getInstance().doorDashForPharmacy);
                        if (jsonObject.has("pharmacies")) {
                            Gson gson = new Gson();
                            DoordashRequest.DoordashData data = gson.fromJson(Engine.getInstance().doorDashForPharmacy, DoordashRequest.DoordashData.class);
                            getDoorPharmacyById(data.getPharmacies(), data.getDistanceInMiles());
                        } else {
                            pharmacyView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pharmacyView();
                    }
                } else {
                    pharmacyView();
                }
                if (Engine.getInstance().deliveryServicesEnabled) {
                    showDeliveryServices();
                }
                // The audit entry is posted 2 seconds later on this thread's looper. It uses the
                // encounter id stored in preferences at that moment.
                new Handler().postDelayed(() -> addAudit(restorePreferences("Encounter_ID"),
                        Engine.getInstance().setLanguageValue("kSelectingPharmacy"), 15, false, false), 2000);

                break;
            case 14:
                new Handler().postDelayed(() -> addAudit(restorePreferences("Encounter_ID"),
                        Engine.getInstance().setLanguageValue("kPayment"), 20, false, false), 2000);
                // A first-time subscriber skips payment entirely. Otherwise the payment view is
                // shown and one of three routes is taken.
                if (restorePreferencesBoolean("isSubscription") && comesFromFirstTimeSubscription) {
                    setPayableFree(responseAPI);
                } else {
                    scPayment.setVisibility(View.VISIBLE);
                    // A verified employee code is consumed once. The flag is reset so the next
                    // payment question asks again.
                    if (successEmployeeCode) {
                        controlRequest(answer_edit.getText().toString());
                        successEmployeeCode = false;
                    } else if (!TextUtils.isEmpty(Engine.getInstance().employeeCode)
                            && !Engine.getInstance().employeeCode.equalsIgnoreCase("none")) {
                        checkEmployeeCodeForPayment(responseAPI, true);
                    } else {
                        goPaymentPage(responseAPI);
                    }
                }
                break;
            case 15:
                if (Engine.getInstance().useProfileData) {
                    // A DoseSpot patient is created first only when no patient id exists yet and
                    // e-prescribing type is 1.
                    if (!Engine.getInstance().doseSpotPatientID
                            && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue)
                            && Engine.getInstance().ePrescriptionType == 1) {
                        doDoseSpotAddPatient(false, false, true, true);
                    }
                    // The result comes back under PICK_MEDICATION. Allergies use PICK_ALLERGY and
                    // conditions use PICK_CONDITION. The result handler tells them apart by these
                    // codes.
                    Intent intent = new Intent(context, MedicationsActivity.class);
                    intent.putExtra("isFromAssessment", "yes");
                    startActivityForResult(intent, PICK_MEDICATION);
                } else {
                    txt_next1.setVisibility(View.VISIBLE);
                    visibleEditBox(answer_edit);
                    cv_ans.setVisibility(View.VISIBLE);
                }
                break;
            case 16:
                if (Engine.getInstance().useProfileData) {
                    if (!Engine.getInstance().doseSpotPatientID
                            && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue)
                            && Engine.getInstance().ePrescriptionType == 1) {
                        doDoseSpotAddPatient(false, false, true, true);
                    }
                    Intent intent = new Intent(context, AllergiesEnhancedActivity.class);
                    intent.putExtra("isFromAssessment", "yes");
                    startActivityForResult(intent, PICK_ALLERGY);
                } else {
                    txt_next1.setVisibility(View.VISIBLE);
                    visibleEditBox(answer_edit);
                    cv_ans.setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                if (Engine.getInstance().useProfileData) {
                    Intent intent = new Intent(context, ConditionsActivity.class);
                    intent.putExtra("isFromAssessment", "yes");
                    startActivityForResult(intent, PICK_CONDITION);
                } else {
                    txt_next1.setVisibility(View.VISIBLE);
                    visibleEditBox(answer_edit);
                    cv_ans.setVisibility(View.VISIBLE);
                }
                break;
            case 18:
                // The vital id stays empty when the message lacks "vitalID", has it blank, or is
                // not valid JSON. The device screen still opens in that case.
                updateVitalDevice();
                String vitalId = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseAPI.getMsg());
                    if (jsonObject.has("vitalID") && !TextUtils.isEmpty(jsonObject.getString("vitalID"))) {
                        vitalId = jsonObject.getString("vitalID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, AssignedVitalDevicesActivity.class);
                intent.putExtra("isFromAssessment", true);
                intent.putExtra("vitalId", vitalId);
                // Request code 34 identifies this result.
                startActivityForResult(intent, 34);
                break;
            case 19:
                imgBack.setVisibility(View.VISIBLE);
                questionTxt.setVisibility(View.GONE);
                layMedicalRecords.setVisibility(View.VISIBLE);
                // Medical records are fetched only once. The list is kept across questions, so an
                // empty list is the only trigger.
                if (medicalRecordList.size() == 0) {
                    getMedicalRecords(false);
                }
                // Back on this screen opens the upload prompt instead of leaving the question.
                imgBack.setOnClickListener(view -> uploadAlert());
                break;
            case 20:
                // The triage JSON stored in preferences is searched for the information entry
                // whose "infoNumber" matches the first action parameter's "infoNumber". The
                // comparison is done as strings, so an int 7 matches "7". Only the first action
                // parameter is considered, and the first matching entry wins.
                String mChildDataString = restorePreferences("Clinic_triage");

                // information entry of the clinic triage whose number matches the question's action
                JSONObject jsonObject = null;

                if (!mChildDataString.equals("")) {
                    JSONObject actionObject = null;
                    try {
                        JSONObject triageObject = new JSONObject(mChildDataString);
                        if (triageObject.has("Information")) {
                            String informationArray = triageObject.getString("Information");

                            JSONArray infoArray = new JSONArray(informationArray);

                            if (infoArray.length() != 0) {
                                for (int i = 0; i < infoArray.length(); i++) {
                                    JSONObject infoObject = infoArray.getJSONObject(i);
                                    if (infoObject.has("infoNumber")) {
                                        String inforNumber = infoObject.getString("infoNumber");
                                        // The question message is parsed again for each
                                        // information entry. A parse error here ends the whole
                                        // search with no entry.
                                        JSONObject msgObject = new JSONObject(responseAPI.getMsg());
                                        if (msgObject.has("actionParams")) {
                                            String actionParams = msgObject.getString("actionParams");
                                            JSONArray jsonArray = new JSONArray(actionParams);
                                            if (jsonArray.length() != 0) {
                                                JSONObject paramObject = jsonArray.getJSONObject(0);
                                                if (paramObject != null
                                                        && paramObject.has("infoNumber")
                                                        && inforNumber.equals(String.valueOf(paramObject.getInt("infoNumber")))) {
                                                    jsonObject = infoObject;
                                                    actionObject = paramObject;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Any JSON error drops a partly found entry, so nothing is shown.
                        jsonObject = null;
                        e.printStackTrace();
                    }
                    if (actionObject != null) {
                        try {
                            if (actionObject.has("actionTitle")) {
                                actionObject.getString("actionTitle").equalsIgnoreCase("video");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (jsonObject != null) {
                    try {
                        String type = null;
                        String body = null;
                        if (jsonObject.has("infoType")) {
                            type = jsonObject.getString("infoType");
                        }
                        if (jsonObject.has("infoBody")) {
                            body = jsonObject.getString("infoBody");
                        }
                        // Entries without "infoType" change nothing. A type other than text, html
                        // or video shows the information layout with none of its three views
                        // switched on.
                        if (type != null) {
                            questionTxt.setVisibility(View.GONE);
                            layInformation.setVisibility(View.VISIBLE);
                            switch (type) {
                                case "text":
                                    if (body != null) {
                                        cvWebInfo.setVisibility(View.GONE);
                                        videoViewInformation.setVisibility(View.GONE);
                                        txtInformation.setVisibility(View.VISIBLE);
                                        txtInformation.setText(body);
                                    }
                                    break;
                                case "html":
                                    if (body != null) {
                                        txtInformation.setVisibility(View.GONE);
                                        videoViewInformation.setVisibility(View.GONE);
                                        cvWebInfo.setVisibility(View.VISIBLE);
                                        // HTML is loaded inline from the body string, not from a
                                        // URL.
                                        webViewInformation.loadData(body, "text/html", "UTF-8");
                                    }
                                    break;
                                case "video":
                                    if (body != null) {
                                        txtInformation.setVisibility(View.GONE);
                                        videoViewInformation.setVisibility(View.VISIBLE);
                                        cvWebInfo.setVisibility(View.GONE);
                                        videoViewInformation.setVideoPath(body);
                                        // The video plays at once from the path in the body, with
                                        // standard playback controls attached.
                                        videoViewInformation.setMediaController(new MediaController(this));
                                        videoViewInformation.start();
                                    }
                                    break;
                            }
                        }
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 21:
                setPayerSpinner();
                getPatientInsurance();
                // Places is initialized only once per process. Later insurance questions reuse the
                // first initialization.
                String inputString = getString(R.string.maps_api_key_one) + getString(R.string.maps_api_key_two) + getString(R.string.maps_api_key_three);
                if (!Places.isInitialized()) {
                    Places.initialize( getApplicationContext(), inputString);
                }
                inc_assessment_insurance.setVisibility(View.VISIBLE);
                txtNext.setVisibility(View.GONE);
                insuranceOptions.setVisibility(View.GONE);
                insuranceSpinner.setVisibility(View.VISIBLE);
                tvPayerTitle.setText(Utils.localizedString("kSelectInsurance"));
                tvSubscriberMemberId.setText(Utils.localizedString("kPolicyID"));
                tvRelationShipToSubscriber.setText(Utils.localizedString("kRelationshipToSubscriber"));
                tvInsuranceTitle.setText(Utils.localizedString("kInsuranceDetails"));
                questionTxt.setText(Engine.getInstance().setLanguageValue("kWouldYouLikeToUseYourInsurance"));
                questionTxt.setVisibility(View.GONE);
                tvTitleCopay.setText(Utils.localizedString("kCoPayAmount"));
                setGenderSpinner("");
                btnVerifySSN = findViewById(R.id.btnVerify);
                // The listeners are set again each time this question appears. Each set call
                // replaces the earlier listener, so they do not pile up.
                btnVerifySSN.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(spinnerView.getText())) {
                        Engine.getInstance().iosLikeAlert(QuestionsAssessment.this, "Please select the payer");
                    } else if ((!TextUtils.isEmpty(editSocialNumber.getText()) && editSocialNumber.getText().toString().trim().length() == 9) || TextUtils.isEmpty(editSocialNumber.getText())) {
                        getVerifySSN();
                    } else {
                        Engine.getInstance().iosLikeAlert(QuestionsAssessment.this, "Enter the valid SSN Number");
                    }
                });
                btnInsuranceNext.setText(Utils.localizedString("kNext"));
                btnInsuranceNext.setOnClickListener(v -> {
                    // Moving on requires a successful verification in this screen's lifetime.
                    if (isInsuranceVerified) {
                        updateInsurance();
                    } else {
                        Engine.getInstance().iosLikeAlert(this, "Payer code is missing");
                    }
                });
                et_holder_dob.setOnClickListener(view -> {
                    hideKeyboard(view);
                    Calendar cal = Calendar.getInstance();
                    try {
                        // An empty date field opens the picker at 1980-01-01. A value that fails
                        // to parse leaves the picker at today's date.
                        if (et_holder_dob.getText().toString().isEmpty()) {
                            cal.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse("1980-01-01")));

                        } else {
                            cal.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(et_holder_dob.getText().toString())));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    birthDateEntry(true, cal, "Date Entry");
                });
                iv_search_address.setOnClickListener(v -> {
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
                    Intent intent1 = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                            .setTypeFilter(TypeFilter.ADDRESS)
                            .build(context);
                    // The chosen address comes back under request code 201.
                    startActivityForResult(intent1, 201);
                });
                btnPolicyHolderNext.setOnClickListener(view -> {
                    // All policy holder and address fields plus gender are required. Copay and the
                    // two member ids may be empty.
                    if (TextUtils.isEmpty(et_holder_first_name.getText().toString()) ||
                            TextUtils.isEmpty(et_last_name.getText().toString()) ||
                            TextUtils.isEmpty(et_holder_dob.getText().toString()) ||
                            TextUtils.isEmpty(selectedGenderValue) ||
                            TextUtils.isEmpty(et_address.getText().toString()) ||
                            TextUtils.isEmpty(address1.getText().toString()) ||
                            TextUtils.isEmpty(state.getText().toString()) ||
                            TextUtils.isEmpty(et_holder_country.getText().toString()) ||
                            TextUtils.isEmpty(zipcode.getText().toString())) {
                        Toast.makeText(context, "Fields should not be empty", Toast.LENGTH_LONG).show();
                    } else {
                        insuranceCopay = etValueCopay.getText().toString();
                        constructInsuranceRequest(payerKey, relationShipSpinnerKey, etSubscriberMemberId.getText().toString(), etMemberID.getText().toString(), selectedPayerValue, selectedRelationValue, true);
                    }
                });
                break;

            case 22:
                String msgString = responseAPI.getMsg();


                try {
                    JSONObject json = new JSONObject(msgString);
                    // A "webUrl" in the message is shown in the web view. Without it, the question
                    // is answered at once with an empty answer. Invalid JSON does neither.
                    if (json.has("webUrl")) {
                        questionTxt.setVisibility(View.GONE);
                        layInformation.setVisibility(View.VISIBLE);
                        txtInformation.setVisibility(View.GONE);
                        videoViewInformation.setVisibility(View.GONE);
                        cvWebInfo.setVisibility(View.VISIBLE);
                        webViewInformation.loadUrl(json.getString("webUrl"));
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                Intent intent1 = new Intent(context, BarCodeScannerActivity.class);
                intent1.putExtra("fromAssessment", "true");
                intent1.putExtra("title", responseAPI.getTitle());
                // The scanned result returns under request code 211.
                startActivityForResult(intent1, 211);
                break;
            case 24:
                txtNext.setVisibility(View.GONE);
                Intent intent2 = new Intent(context, ProviderList.class);
                intent2.putExtra("isFromAssessment", true);
                intent2.putExtra("protocolID", IllnessID);
                intent2.putExtra("apt_instance", true);
                intent2.putExtra("clinicId", clinicId);
                // The call-back fee applies only in call-back mode when the user's state is not an
                // async state. Otherwise the async charge is passed.
                if (Engine.getInstance().callBackMode && !Engine.getInstance().asyncStates.contains(Engine.getInstance().user_state)) {
                    intent2.putExtra("visitFee", restorePreferences("callBackFee"));
                } else {
                    intent2.putExtra("visitFee", restorePreferences("asyncCharge"));
                }
                // The chosen provider returns under request code 33.
                startActivityForResult(intent2, 33);
                break;
            case 26:
                // An employee code takes precedence over the subscription view. With neither, the
                // question is submitted at once with an empty answer.
                if (!TextUtils.isEmpty(Engine.getInstance().employeeCode) && !Engine.getInstance().employeeCode.equalsIgnoreCase("none")) {
                    checkEmployeeCodeForPayment(responseAPI, false);
                } else if (restorePreferencesBoolean("isSubscription")) {
                    subscriptionVisibleView();
                } else {
                    rvSubscription.setVisibility(View.GONE);
                    endpointQuestion_txt.setVisibility(View.GONE);
                    controlRequest(answer_edit.getText().toString());
                }
                break;
            case 28:
                // Metric uses kg and cm in a single height field. Imperial uses lbs and feet plus
                // a separate inch field.
                if (isMetric()) {
                    tvWeight.setText("Kg");
                    etInch.setVisibility(View.GONE);
                    tvInch.setVisibility(View.GONE);
                    tvHeight.setText("Cm");
                } else {
                    tvWeight.setText("Lbs");
                    etInch.setVisibility(View.VISIBLE);
                    tvInch.setVisibility(View.VISIBLE);
                    tvHeight.setText("Feet");
                    tvInch.setText("Inch");
                }
                getLatestVitalList();
                layBmi.setVisibility(View.VISIBLE);
                break;
            case 29:
                lay_score.setVisibility(View.VISIBLE);
                wv_score.loadUrl(Engine.getInstance().PHQ9Desc);
                getScore();
                break;
            case 36:
                layout_eligibility.setVisibility(View.VISIBLE);
                questionTxt.setVisibility(View.GONE);
                txtPayerCode.setOnClickListener(view -> startActivityForResult(new Intent(context, CountryState.class)
                        .putExtra("isPayerCodes", true), 102));
                break;
            case 38:
                // The loading dialog is shown before the lab order call. The profile view stays
                // hidden until the next question restores it.
                showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
                findViewById(R.id.profile_view).setVisibility(View.GONE);
                orderLabFromTemplateApiCall();
                break;
            default:
                option_list.setVisibility(View.VISIBLE);
                // Any other control type falls back to the option list. The two boolean flags
                // differ from types 0 and 5.
                questionsAdapter = new NewQuestionsAdapter(this, responseAPI.getOptions(), true, true, this);
                option_list.setAdapter(questionsAdapter);
                if (responseAPI.getControlType() != 4 && responseAPI.getControlType() != 1) {
                    txtNext.setVisibility(View.VISIBLE);
                } else {
                    txtNext.setVisibility(View.GONE);
                    txt_next.setVisibility(View.GONE);
                }
                scrollViewList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must only run after updateVitalDevice has stored a response, since the ID list is read from
     * addVitalDeviceRes.
     */
    private void deleteVitalDevice() {
        ArrayList<Integer> deviceIdList = new ArrayList<>();
        for (AddVitalDeviceList item : addVitalDeviceRes.getList()) {
            deviceIdList.add(item.getDeviceId());
        }
        DeleteVitalDevice deleteVitalDevice = new DeleteVitalDevice();
        deleteVitalDevice.setDeviceIDs(deviceIdList);
        deleteVitalDevice.setUsername(Engine.getInstance().loginUserId);
        // The stored response is cleared on success and on failure alike, so a later call never
        // resends the same device IDs.
        serviceHandler.deleteVitalDevice(restorePreferences("user_iD"), deleteVitalDevice, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                addVitalDeviceRes = null;
            }

            @Override
            public void onFailure(String error) {

                addVitalDeviceRes = null;
            }
        });
    }

    /**
     * The user's own device list wins; the clinic config is read only when that list is empty.
     */
    private void updateVitalDevice() {
        AddVitalDevice addVitalDevice = new AddVitalDevice();
        ArrayList<Device> devices = new ArrayList<>();
        ArrayList<Device> deviceCopies = new ArrayList<>();
        addVitalDevice.setUsername(Engine.getInstance().loginUserId);

        ArrayList<Device> dataList = VitalHelper.getInstance().getVitalArrayList(this);
        if (!dataList.isEmpty()) {
            devices.addAll(dataList);
            addVitalDevice.setDevices(devices);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(Engine.getInstance().getSharedClinicalDetails().getClinicConfig());
                JSONObject config = jsonObject.getJSONObject("config");
                // XGDevice holds a JSON array encoded as a string inside the config object, so it
                // is read as a string and parsed a second time.
                String xgDevice = config.getString("XGDevice");

                JSONArray jsonArray = new JSONArray(xgDevice);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Device device = new Device();
                    // A device entry missing either key keeps that field at the Device default
                    // instead of failing the whole list.
                    if (jsonArray.getJSONObject(i).has("deviceID")) {
                        device.setDeviceID(jsonArray.getJSONObject(i).getInt("deviceID"));
                    }
                    if (jsonArray.getJSONObject(i).has("serialNumber")) {
                        device.setSerialNumber(jsonArray.getJSONObject(i).getString("serialNumber"));
                    }
                    devices.add(device);
                }
                addVitalDevice.setDevices(devices);
            } catch (JSONException e) {
                e.getCause();
            }
            // Each device is copied with only its serial number and device ID, and that copy
            // replaces the list set above.
            devices.forEach(original -> {
                Device device = new Device();
                device.setSerialNumber(original.getSerialNumber());
                device.setDeviceID(original.getDeviceID());
                deviceCopies.add(device);
            });
            addVitalDevice.setDevices(deviceCopies);
        }

        serviceHandler.doUpdateDevices(restorePreferences("user_iD"), addVitalDevice, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is kept so that deleteVitalDevice knows which device IDs to
                // release.
                addVitalDeviceRes = (AddVitalDeviceRes) response;
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void setRelationShipSpinner(String type) {
        Spinner spinner = findViewById(R.id.spinner_subscriber_relationship);
        // Entries are the relationship map's values, in the map's own order. getIndexFromMap
        // depends on that order matching keySet.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_spinner_item, Engine.getInstance().relationshipMap.values().toArray(new String[0])) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.WHITE);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRelationValue = spinner.getSelectedItem().toString();
                relationShipSpinnerKey = getKeyFromValue(Engine.getInstance().relationshipMap, selectedRelationValue);
                updateOptionBasedOnSubscriberType(relationShipSpinnerKey);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This is -1 when selectedRelationValue is null or not among the entries.
        int position = adapter.getPosition(selectedRelationValue);
        // A given relationship key takes precedence over the last picked display value.
        if (type != null && !TextUtils.isEmpty(type)) {
            updateOptionBasedOnSubscriberType(type);
            this.payerKey = type;
            spinner.setSelection(getIndexFromMap(Engine.getInstance().relationshipMap, type));
        } else {
            spinner.setSelection(position);

        }

    }

    /**
     * Returns the key's position in the map's iteration order, or -1 when the key is absent. For
     * example, with keys "a", "b", "c", the key "b" gives 1. This position matches the adapter
     * position only while the adapter was built from values() of the same map.
     */
    public static <K, V> int getIndexFromMap(Map<K, V> map, K key) {
        return new ArrayList<>(map.keySet()).indexOf(key);
    }

    /**
     * type must not be null. "2" and "3" only change the title text; every other key hides both
     * the member ID field and its title.
     */
    private void updateOptionBasedOnSubscriberType(String type) {

        if (type.equals("2")) {// spouse
            tvMemberTitle.setText(Utils.localizedString("kSpouseMemberId"));
        } else if (type.equals("3")) {
            tvMemberTitle.setText(Utils.localizedString("kChildMemberId"));

        } else {
            etMemberID.setVisibility(View.GONE);
            tvMemberTitle.setVisibility(View.GONE);

        }

    }

    private void setPayerSpinner() {
        spinnerView = findViewById(R.id.spinner_payers);
        // Set custom spinner properties
        spinnerView.setSpinnerPopupHeight(1000);
        spinnerView.setSpinnerItemHeight(150);
        spinnerView.setArrowPadding(8);
        spinnerView.setArrowAnimate(true);
        spinnerView.setArrowAnimationDuration(200L);
        spinnerView.setArrowGravity(SpinnerGravity.END);
        spinnerView.setArrowTint(ContextCompat.getColor(this, R.color.grey));

        // Items are the payer map's display values; payerKey is recovered from the chosen value by
        // reverse lookup.
        spinnerView.setItems(Arrays.asList(Engine.getInstance().payersCodeMap.values().toArray()));

        spinnerView.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {

            selectedPayerValue = newItem.toString();
            payerKey = getKeyFromValue(Engine.getInstance().payersCodeMap, selectedPayerValue);
        });
        // A tap opens the searchable payer dialog instead. Its result sets the same value and key
        // as a list selection does.
        spinnerView.setOnClickListener(v -> {
            InsuranceDropDown.newInstance(insurance -> {
                spinnerView.setText(insurance);
                selectedPayerValue = insurance;
                payerKey = getKeyFromValue(Engine.getInstance().payersCodeMap, selectedPayerValue);
            }).show(getSupportFragmentManager(), "insurance");

        });
    }

    /**
     * The argument is a gender map key, not a display value. When it is empty, the last chosen
     * display value is reselected instead.
     */
    private void setGenderSpinner(String insuranceInfoModel) {
        Spinner spinner = findViewById(R.id.et_holder_gender);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_spinner_item, Engine.getInstance().genderMap.values().toArray(new String[0])) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.WHITE);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGenderValue = spinner.getSelectedItem().toString();
                genderSpinnerKey = getKeyFromValue(Engine.getInstance().genderMap, selectedGenderValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        int position = adapter.getPosition(selectedGenderValue);
        if (TextUtils.isEmpty(insuranceInfoModel)) {
            spinner.setSelection(position);
        } else {
            // The key is stored before setSelection, which fires the listener and resolves the key
            // again from the shown value.
            this.genderSpinnerKey = insuranceInfoModel;
            spinner.setSelection(getIndexFromMap(Engine.getInstance().genderMap, insuranceInfoModel));

        }
    }

    private void setInsuranceData(PatientInsurance response) {
        etPolicyPayerName.setVisibility(View.VISIBLE);
        etPolicyPayerName.setText(response.getPayer());

        tvPayerName.setVisibility(View.VISIBLE);
        tvPayerName.setText(response.getPayerCode());

        tvGroupId.setText(response.getGroupID());
        insuranceStatus.setVisibility(View.VISIBLE);

        etSubscriberMemberId.setVisibility(View.VISIBLE);
        etSubscriberMemberId.setText(response.getMemberID());

        insuranceStatus.setVisibility(View.VISIBLE);

        // The status counts as verified only when the member ID and the group ID are both
        // non-empty. A missing value in either one shows the not-found style.
        if (!TextUtils.isEmpty(response.getMemberID()) && !TextUtils.isEmpty(response.getGroupID())) {
            isInsuranceVerified = true;
            insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state_verified, null));
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
            insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceVerified"));

        } else {
            isInsuranceVerified = false;
            insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state, null));
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
            insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceNotFound"));

        }


    }

    /**
     * The copay is always sent as "50". The member ID and subscriber member ID both come from the
     * same field.
     */
    private void updateInsurance() {
        UpdateInsuranceReq updateInsuranceReq = new UpdateInsuranceReq();
        updateInsuranceReq.setClinicID(Engine.getInstance().clinicId);
        updateInsuranceReq.setCoPay("50");
        updateInsuranceReq.setPatientID(Engine.getInstance().email);
        updateInsuranceReq.setPayerCode(payerKey);
        // The payer key is also kept in Engine before the request is sent, so it stays set even if
        // the request fails.
        Engine.getInstance().setPayerInsuranceCode(payerKey);
        updateInsuranceReq.setRelationshipCode(relationShipSpinnerKey);
        updateInsuranceReq.setRelationship(selectedRelationValue);
        updateInsuranceReq.setMemberID(etSubscriberMemberId.getText().toString());
        updateInsuranceReq.setSubscriberMemberID(etSubscriberMemberId.getText().toString());
        updateInsuranceReq.setGroupID(tvGroupId.getText().toString());
        updateInsuranceReq.setPayer(insurancePayerName);
        Engine.getInstance().showLoading(this, Utils.localizedString("kMsgLoading"));

        ServiceHandler serviceHandler = new ServiceHandler(this);
        serviceHandler.updateInsuranceReq(updateInsuranceReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                // Failure takes the same path as success, so the flow always moves on after this
                // request.
                controlRequest("");
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                controlRequest("");

            }
        });
    }

    private void getPatientInsurance() {
        Engine.getInstance().showLoading(this, Utils.localizedString("kMsgLoading"));
        InsuranceReq insuranceReq = new InsuranceReq(Engine.getInstance().email);
        serviceHandler.getPatientInsurance(insuranceReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                PatientInsurance patientInsurance = (PatientInsurance) response;
                setInsuranceData(patientInsurance);

            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * The arguments are also kept in fields of the same names. Only the UpdatePatientInsurance
     * built here is sent; its result, success or failure, moves on through controlRequest.
     */
    private void constructInsuranceRequest(
            String gInsurancePayer,
            String gRelationType,
            String gSubscriberMemberId,
            String gMemberId,
            String gInsurancePayerValue,
            String gRelationshipValue,
            boolean autoPopulate
    ) {
        this.gInsurancePayer = gInsurancePayer;
        this.gRelationType = gRelationType;
        this.gSubscriberMemberId = gSubscriberMemberId;
        this.gMemberId = gMemberId;
        this.gRelationshipValue = gRelationshipValue;
        this.gInsurancePayerValue = gInsurancePayerValue;

        // This stays "" when nothing is selected, so the "Self" comparison below never meets null.
        String relationshipValue = "";

        // Get the relationship selected by the user
        Spinner relationshipSpinner = findViewById(R.id.spinner_subscriber_relationship);
        Object selectedItem = relationshipSpinner.getSelectedItem();
        if (selectedItem != null) {
            relationshipValue = selectedItem.toString();
        }

        EditText et_copay = findViewById(R.id.et_value_copay);
        String copayValue = et_copay.getText().toString();

        // Setup service types
        ArrayList<String> serviceTypes = new ArrayList<>();
        // The only service type code requested.
        serviceTypes.add("30");


        Subscriber subscriber = null;

        // Get current date
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. No zero padding is added, so March 7
        // becomes "<year>-3-7".
        String dateText = now.get(Calendar.YEAR) + "-" +
                (now.get(Calendar.MONTH) + 1) + "-" +
                now.get(Calendar.DAY_OF_MONTH);

        // Build InsuranceAssessment
        ClientFields clientFields = new ClientFields();
        clientFields.setClient3(null);

        InsuranceAddress insuranceAddress = new InsuranceAddress();
        // The patient's address comes from the signed-in profile; signInAddress below comes from
        // the policy holder form.
        insuranceAddress.setAddressLine1(Engine.getInstance().user_address);
        insuranceAddress.setAddressLine2(null);
        insuranceAddress.setCity(Engine.getInstance().user_city);
        insuranceAddress.setState(Engine.getInstance().user_state);
        insuranceAddress.setZip(Engine.getInstance().user_zipcode);

        Subscriber.Address signInAddress = new Subscriber.Address();
        signInAddress.setAddressLine1(et_address.getText().toString());
        signInAddress.setAddressLine2(null);
        signInAddress.setCity(address1.getText().toString());
        signInAddress.setState(state.getText().toString());
        signInAddress.setZip(zipcode.getText().toString());
        InsurancePatient patient = new InsurancePatient();
        patient.setFirstName(Engine.getInstance().user_firstName);
        patient.setLastName(Engine.getInstance().user_lastName);
        patient.setMiddleName(Engine.getInstance().user_middleName);
        patient.setSuffix(null);
        patient.setDateOfBirth(Engine.getInstance().dob);
        patient.setSsn(null);
        patient.setAddress(insuranceAddress);
        patient.setPhoneNumber(Engine.getInstance().phone_number);
        patient.setEmailAddress(Engine.getInstance().user_email);
        patient.setClientFields(clientFields);
        patient.setGender(getGender(Engine.getInstance().user_gender));

        // Build subscriber from the policy holder fields
        if (autoPopulate) {
            Subscriber subscriber1 = new Subscriber();
            subscriber1.setFirstName(et_holder_first_name.getText().toString());
            subscriber1.setLastName(et_last_name.getText().toString());
            subscriber1.setDob(et_holder_dob.getText().toString());
            // Gender here is looked up from the stored spinner key, while the policy holder below
            // uses the spinner's display text.
            subscriber1.setGender(getGenderFromKey(genderSpinnerKey));
            subscriber1.setAddress(signInAddress);

            subscriber = subscriber1;

        }

        InsuranceAssessment insuranceAssessment = new InsuranceAssessment();
        insuranceAssessment.setUniqueId(restorePreferences("Encounter_ID"));
        insuranceAssessment.setClientMnemonic("JALMEREN");
        insuranceAssessment.setClinicID(clinicId);
        insuranceAssessment.setReceiverId(null);
        insuranceAssessment.setPatient(patient);
        insuranceAssessment.setPayerCode(gInsurancePayer);
        insuranceAssessment.setSubscriber(subscriber);
        insuranceAssessment.setMemberId(gSubscriberMemberId);
        insuranceAssessment.setPatientAccountNumber(Engine.getInstance().loginUserId);
        insuranceAssessment.setServiceDate(dateText);
        insuranceAssessment.setServiceTypeCodes(serviceTypes);
        insuranceAssessment.setSubmittingUserName(Engine.getInstance().loginUserId);
        if (autoPopulate) {
            subscriber.setDob(
                    et_holder_dob.getText().toString());
            subscriber.setAddress(signInAddress);

        }

        // End of InsuranceAssessment

        // Build UpdatePatientInsurance
        UpdatePatientInsurance insurance = new UpdatePatientInsurance();
        insurance.setClinicID(clinicId);
        insurance.setPayerCode(gInsurancePayer);
        insurance.setMemberId(gSubscriberMemberId);
        insurance.setPatientID(Engine.getInstance().loginUserId);
        // The relationship code is always 0; only the relationship text carries the user's choice.
        insurance.setRelationshipCode(0);
        insurance.setRelationship(relationshipValue);
        insurance.setCoPay(copayValue);
        insurance.setPayer(insurancePayerName);
        insurance.setSubscriberMemberID(gSubscriberMemberId);

        // Build PolicyHolder based on relationship
        PolicyHolder policyHolder = new PolicyHolder();
        // For "Self" the holder is the signed-in user from the profile; any other relationship
        // takes every holder field from the form.
        if (relationshipValue.equals("Self")) {
            policyHolder.setFirstName(Engine.getInstance().user_firstName);
            policyHolder.setLastName(Engine.getInstance().user_lastName);
            policyHolder.setDob(Engine.getInstance().dob);
            policyHolder.setGender(getGender(Engine.getInstance().user_gender));
            policyHolder.setAddress(Engine.getInstance().user_address);
            policyHolder.setCity(Engine.getInstance().user_city);
            policyHolder.setState(Engine.getInstance().user_state);
            policyHolder.setZipcode(Engine.getInstance().user_zipcode);
            policyHolder.setCountry(Engine.getInstance().user_country);
        } else {
            policyHolder.setFirstName(et_holder_first_name.getText().toString());
            policyHolder.setLastName(et_last_name.getText().toString());
            policyHolder.setDob(et_holder_dob.getText().toString());
            Spinner genderSpinner = findViewById(R.id.et_holder_gender);
            Object selectedGender = genderSpinner.getSelectedItem();
            // An empty selection is passed to getGender as "".
            policyHolder.setGender(getGender(selectedGender != null ? selectedGender.toString() : ""));
            policyHolder.setAddress(et_address.getText().toString());
            policyHolder.setCity(address1.getText().toString());
            policyHolder.setState(state.getText().toString());
            policyHolder.setZipcode(zipcode.getText().toString());
            policyHolder.setCountry(et_holder_country.getText().toString());

        }
        insurance.setPolicyHolder(policyHolder);

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // end of UpdatePatientInsurance
        serviceHandler.updateInsuranceInfoQA(Engine.getInstance().user_iD, insurance, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                controlRequest("");
            }

            @Override
            public void onFailure(String error) {
                controlRequest("");
            }
        });
    }



    /**
     * Copies the policy holder form into insuranceInfo; gender comes from genderSpinnerKey, not
     * from the spinner text.
     */
    private void setSubscriberFromFields(InsuranceInfoModel insuranceInfo) {
        // Subscriber fields
        insuranceInfo.setSubscriberDob(et_holder_dob.getText().toString());
        insuranceInfo.setSubscriberFirstName(et_holder_first_name.getText().toString());
        insuranceInfo.setSubscriberLastName(et_last_name.getText().toString());
        insuranceInfo.setSubscriberGender(getGenderFromKey(genderSpinnerKey));
        insuranceInfo.setSubscriberStreetAddress(et_address.getText().toString());
        insuranceInfo.setSubscriberCity(address1.getText().toString());
        insuranceInfo.setSubscriberState(state.getText().toString());
        insuranceInfo.setSubscriberZipcode(zipcode.getText().toString());
    }

    /**
     * Drops the time part of a "yyyy-MM-dd'T'HH:mm:ss" timestamp. parse reads only a leading
     * match, so any text after the seconds is ignored. Locale.ENGLISH keeps the digits and parsing
     * the same on every device locale.
     */
    public String convertToRequiredFormat(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            // A null inputDate is not caught here; only ParseException is.
            Date date = sdf.parse(inputDate);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Input that does not match comes back unchanged, so callers may get either format.
        return inputDate; // Return the original if parsing fails
    }

    private void updateInsuranceInEncounter(InsuranceInfoModel model) {
        // The encounter ID preference must be an integer string and the copay a decimal string, or
        // parsing throws before the request is sent.
        UpdateInsuranceRequest updateInsuranceRequest = new UpdateInsuranceRequest(
                Integer.parseInt(restorePreferences("Encounter_ID")), model, Double.valueOf(Double.parseDouble(insuranceCopay)));
        serviceHandler.updateInsuranceInfo(Engine.getInstance().user_iD, updateInsuranceRequest, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                // The flow advances to the next question whether the insurance update succeeds or
                // fails.
                controlRequest("");
            }

            @Override
            public void onFailure(String errorMessage) {
                controlRequest("");
            }
        });
    }


    private void payerDialog(AppCompatTextView spn_eligibility) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        String[] mSpinnerValue = {"Test1", "Test2", "Test3"};
        View dialogView = inflater.inflate(R.layout.payer_dialog, null);
        NumberPicker numberDialog = dialogView.findViewById(R.id.number_picker);
        // Indices 0 to 2 map one-to-one onto the three displayed values. Widening the range
        // without adding values would break setDisplayedValues.
        numberDialog.setMaxValue(2);
        numberDialog.setMinValue(0);

        numberDialog.setDisplayedValues(mSpinnerValue);
        numberDialog.setWrapSelectorWheel(false);
        numberDialog.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d("TAG", "onValueChange: ");
                // The target text changes only when the wheel moves, so confirming the initial
                // position leaves it untouched.
                spn_eligibility.setText(mSpinnerValue[newVal]);
            }
        });
        dialog.setTitle("Title");
        dialog.setView(dialogView);
        dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.create().show();
    }


    private void getScore() {
        Score.Request request = new Score.Request();
        request.setEncounterID(restorePreferences("Encounter_ID"));
        serviceHandler.getScore(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                Score.Response response = (Score.Response) result;
                // An empty score leaves both the label and strScore unchanged.
                if (!TextUtils.isEmpty(response.getScore())) {
                    strScore = response.getScore();
                    scoreValue.setText("Score" + " " + response.getScore());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure only the label shows 0; strScore keeps its previous value.
                scoreValue.setText("Score" + " " + "0");
            }
        });
    }


    private void pharmacyView() {
        rvPharmacies.setVisibility(View.VISIBLE);
        String pharmacyID = "";
        rvPharmacies.setAdapter(pharmacyListAdapter);

        rvPreferedPharmacy.setVisibility(View.VISIBLE);
        // A tap proceeds only while isPharmacyButton is set. The flag is cleared before
        // proceeding, so further taps do nothing until it is set again.
        preferedPharmacyAdapter = new PreferPharmacyListAdapter((pos, v, data) -> {
            if (isPharmacyButton) {
                isPharmacyButton = false;
                getToProceedPharmacy();
            }
        });
        rvPreferedPharmacy.setAdapter(preferedPharmacyAdapter);
        ArrayList<String> pharmacyGroupProtocol = new ArrayList<>();
        SymptomsMsg symptomsMsg = new Gson().fromJson(questionResponseAPI.getMsg(), SymptomsMsg.class);
        boolean enableProtocolPharmacy = false;
        if (symptomsMsg != null && symptomsMsg.getActionParams() != null && symptomsMsg.getActionParams().get(0) != null && symptomsMsg.getActionParams().get(0).getPharmacyID() != null) {
            if (symptomsMsg.getActionParams().get(0).getProtocolPharmacy() != null && symptomsMsg.getActionParams().get(0).getProtocolPharmacy() && symptomsMsg.getActionParams().get(0).getPharmacyID() != null && !TextUtils.isEmpty(symptomsMsg.getActionParams().get(0).getPharmacyID())) {
                // The protocol pharmacy field is a comma-separated ID list, so "12,34" becomes two
                // lookups, "12" and "34". Parts are not trimmed, so "12, 34" yields " 34".
                pharmacyGroupProtocol.addAll(Arrays.asList(symptomsMsg.getActionParams().get(0).getPharmacyID().split(",")));
            }

            if (symptomsMsg.getActionParams().get(0).getProtocolPharmacy() != null) {
                enableProtocolPharmacy = symptomsMsg.getActionParams().get(0).getProtocolPharmacy();
            }
        }

        int ePrescriptionType = 0;
        ePrescriptionType = Engine.getInstance().ePrescriptionType;
        // A clinic-specific prescription type in the intent overrides the engine-wide value. Type
        // 1 registers the patient with DoseSpot when neither the flag nor the stored DoseSpot ID
        // shows an existing patient.
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            ePrescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        }
        if (!Engine.getInstance().doseSpotPatientID && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue)) {
            if (ePrescriptionType == 1) doDoseSpotAddPatient(false, true, true, true);
        }


        if (!pharmacyGroupProtocol.isEmpty()) {
            protocolPharmacyDetailflag = true;
            for (String pharmGroup : pharmacyGroupProtocol) {
                getPharmacyById(pharmGroup, ePrescriptionType, false, (lookupCount, response) -> {
                    // The lists are filled only when the reported lookup count equals the number of
                    // protocol pharmacy IDs, so the adapters are populated once per batch of
                    // lookups rather than once per ID. The count field is reset to 0 at that
                    // point.
                    if ((int) lookupCount == pharmacyGroupProtocol.size()) {
                        count = 0;
                        List<String> onlinePharmacyList = new ArrayList<>(Arrays.asList(Engine.getInstance().pharmacyGroupIDArr));
                        for (String pharmName : onlinePharmacyList) {
                            PlainStringPharmacy pharmacy = new PlainStringPharmacy();
                            pharmacy.setStoreName(pharmName);
                            pharmaciesDetailsList.add(pharmacy);
                        }
                        pharmacyListAdapter.setData(pharmaciesDetailsList);
                        preferedPharmacyAdapter.setData(pharmacyDataArrayList);
                    }
                });
            }
        } else if (Engine.getInstance().onlinePharmacy) {
            getOnlinePharmacy();
            List<String> onlinePharmacyList = new ArrayList<>(Arrays.asList(Engine.getInstance().pharmacyGroupIDArr));
            for (String pharmName : onlinePharmacyList) {
                PlainStringPharmacy pharmacy = new PlainStringPharmacy();
                pharmacy.setStoreName(pharmName);
                pharmaciesDetailsList.add(pharmacy);
            }
            pharmacyListAdapter.setData(pharmaciesDetailsList);
        } else if (pharmacyGroupProtocol.isEmpty()) {
            protocolPharmacyDetailflag = true;
            try {
                // The last pharmacy is stored as a JSON string. "name" is required and getString
                // throws without it. "userPharmacy" and "pharmacyID" default to "". Any parse
                // error leaves pharmacyID empty, which routes to the branch that offers only the
                // group pharmacies.
                JSONObject lastPharm = new JSONObject(Engine.getInstance().lastPharmacyDetails);
                userPharmacyName = new JSONObject(Engine.getInstance().lastPharmacyDetails).getString("name");
                userPharmacy = lastPharm.has("userPharmacy") ? lastPharm.getString("userPharmacy") : "";
                pharmacyID = lastPharm.has("pharmacyID") ? lastPharm.getString("pharmacyID") : "";
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!pharmacyID.isEmpty()) {
                getPharmacyById(pharmacyID, ePrescriptionType, false, (lookupCount, response) -> {
                    List<String> onlinePharmacyList = new ArrayList<>(Arrays.asList(Engine.getInstance().pharmacyGroupIDArr));
                    // The user's last pharmacy goes in at index 0, so it lists ahead of the group
                    // entries.
                    onlinePharmacyList.add(0, userPharmacyName);
                    for (String pharmName : onlinePharmacyList) {
                        PlainStringPharmacy pharmacy = new PlainStringPharmacy();
                        pharmacy.setStoreName(pharmName);
                        pharmaciesDetailsList.add(pharmacy);
                    }
                    pharmacyListAdapter.setData(pharmaciesDetailsList);
                });
            } else {
                // This arms the preferred-pharmacy tap handler, letting exactly one tap proceed.
                isPharmacyButton = true;
                List<String> onlinePharmacyList = new ArrayList<>(Arrays.asList(Engine.getInstance().pharmacyGroupIDArr));
                for (String pharmName : onlinePharmacyList) {
                    PlainStringPharmacy pharmacy = new PlainStringPharmacy();
                    pharmacy.setStoreName(pharmName);
                    pharmaciesDetailsList.add(pharmacy);
                }
                pharmacyListAdapter.setData(pharmaciesDetailsList);
                if (Engine.getInstance().dontShowAllPharmacy) {
                    tvOtherPharmacies.setVisibility(View.GONE);
                } else {
                    tvOtherPharmacies.setVisibility(View.VISIBLE);
                }
            }
        } else {
            navigateToPharmacySelection(false);
        }
    }

    private void setMultipleQuestion(String multipleQuestion) {
        MultipleQuestionModel multipleQuestionModel;
        MultipleQuestionModel.JsonInputModel inputModel;
        try {
            multipleQuestionModel = new Gson().fromJson(multipleQuestion, MultipleQuestionModel.class);
            // jsonInput is a JSON document nested as a string inside the first questionParams
            // entry, so it needs a second parse.
            inputModel = new Gson().fromJson(multipleQuestionModel.getQuestionParams().get(0).getJsonInput(), MultipleQuestionModel.JsonInputModel.class);
        } catch (Exception e) {
            inputModel = null;
            e.printStackTrace();
        }
        rvChoice1.setVisibility(View.VISIBLE);
        questionAnswer = inputModel.getQuestion();
        checkBoxAnsList = new ArrayList<>();
        rvChoice1.setAdapter(new MultiOptionQuestionAdapter(inputModel.getQuestion(), context, (position, question, name, checked, choices) -> {
            // Type 1 questions are multi-select and build a combined answer. Other types store the
            // tapped choice name directly.
            if (question.getType() == 1) {
                setCheckBoxAnswer(position, question, name, checked, choices);
            } else {
                questionAnswer.get(position).setAnswer(name);
            }
        }));
    }


    private void setCheckBoxAnswer(int position, MultipleQuestionModel.Question question, String name, boolean checked, String choices) {
        if (checked) {
            // Checking "none of the above" clears every other selection. Checking any other choice
            // removes the none-of-the-above entry, matched case-insensitively by its choice text.
            if (!choices.equalsIgnoreCase("kNoneOfTheAbove")) {
                // Selecting a regular choice deselects "none of the above"
                for (int i = 0; question.getChoices().size() > i; i++) {
                    if (question.getChoices().get(i).getChoiceVarName().equalsIgnoreCase("kNoneOfTheAbove")) {
                        int index = 0;
                        for (String ans : checkBoxAnsList) {
                            if (ans.equalsIgnoreCase(question.getChoices().get(i).getChoice())) {
                                checkBoxAnsList.remove(index);
                                break;
                            }
                            index++;
                        }
                        break;
                    }
                }
            } else {
                checkBoxAnsList.clear();
            }
            checkBoxAnsList.add(name);
        } else {
            // Unchecking removes by exact, case-sensitive match on the name.
            checkBoxAnsList.remove(name);
        }
        if (checkBoxAnsList.size() == 0) {
            // No selection leaves an empty answer rather than null.
            questionAnswer.get(position).setAnswer("");
        } else if (checkBoxAnsList.size() == 1) {
            questionAnswer.get(position).setAnswer(name.trim());
        } else {
            int i = checkBoxAnsList.size();
            // Multiple selections are joined with bare commas, for example ["Fever","Cough"]
            // becomes "Fever,Cough".
            questionAnswer.get(position).setAnswer(TextUtils.join(",", checkBoxAnsList));
        }
    }

    void subscriptionVisibleView() {
        // A plan ID of -1 or 0 means no subscription, so the plan picker replaces the Next button.
        // Any other ID continues straight to the next question with the typed answer.
        if (Engine.getInstance().subscriptionPlanId == -1 || Engine.getInstance().subscriptionPlanId == 0) {
            endpointView_lly.setVisibility(View.VISIBLE);
            txtNext.setVisibility(View.GONE);
            questionTxt.setVisibility(View.GONE);
            laySubscription.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setText(Engine.getInstance().setLanguageValue("kSelectSubscriptionPlans").toUpperCase(Locale.ROOT));
            getSubscriptionList();
        } else {
            rvSubscription.setVisibility(View.GONE);
            endpointQuestion_txt.setVisibility(View.GONE);
            controlRequest(answer_edit.getText().toString());
        }
    }

    private void setFavPharmacy(int ePrescriptionType) {
        tvOtherPharmacies.setVisibility(View.VISIBLE);
        lastPharmacyDetailsList = new Gson().fromJson(Engine.getInstance().lastPharmacyDetails, DoseSearchPharmaciesResponse.ExtraDataPharmacy.class);
        if (lastPharmacyDetailsList.getName() != null) {
            txtLastPharmacy.setVisibility(View.VISIBLE);
            txtLastPharmacy.setText(lastPharmacyDetailsList.getName());
        }
        if (ePrescriptionType == 1) doDoseSpotAddPatient(false, true, true, true);
    }

    private void setPayableFree(QuestionResponseAPI responseAPI) {
        SymptomsMsg symptomsMsg = new Gson().fromJson(responseAPI.getMsg(), SymptomsMsg.class);
        boolean enableClinicFee = false;
        String payableFeeText = "";
        if (symptomsMsg != null && symptomsMsg.getActionParams() != null && symptomsMsg.getActionParams().get(0) != null) {
            if (symptomsMsg.getActionParams().get(0).getAmount() != null) {
                payableFeeText = symptomsMsg.getActionParams().get(0).getAmount();
            }
            if (symptomsMsg.getActionParams().get(0).getOverrideClinicFee() != null) {
                enableClinicFee = symptomsMsg.getActionParams().get(0).getOverrideClinicFee();
            }
        }
        // The fee source is chosen in this order: the "visitFee" extra when coming from the
        // provider list, then the message amount when overrideClinicFee is true and the amount is
        // non-empty, then checkFees. The chosen string must parse as a number.
        payableFee = Double.valueOf(fromProviderList ? getIntent().getStringExtra("visitFee") : enableClinicFee && !TextUtils.isEmpty(payableFeeText) ? symptomsMsg.getActionParams().get(0).getAmount() : checkFees);
        subscriptionCall(subscriptionPlanId, cardInfo);
    }

    private void setColorForText(int availableLimit, QuestionResponseAPI responseAPI) {
        txtLimitationEnd.setText(availableLimit + "/" + responseAPI.getHelp());
        // The help field carries the character limit as an integer string. The counter reads
        // "used/limit", for example "120/100", and turns red only when used exceeds limit, so
        // 100/100 stays grey.
        if (Integer.parseInt(responseAPI.getHelp()) < availableLimit) {
            txtNumberLimitationStart.setTextColor(Color.parseColor("#ED0505"));
            txtLimitationEnd.setTextColor(Color.parseColor("#ED0505"));
            answer_edit.setBackground(ContextCompat.getDrawable(context, R.drawable.border_stroke_red));
        } else {
            txtNumberLimitationStart.setTextColor(Color.parseColor("#333333"));
            txtLimitationEnd.setTextColor(Color.parseColor("#333333"));
            answer_edit.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    private void setLastPharmacy() {
        lastPharmacyDetailsList = new Gson().fromJson(Engine.getInstance().lastPharmacyDetails, DoseSearchPharmaciesResponse.ExtraDataPharmacy.class);
        // The prefixed text remains only when the name is null. Otherwise it is replaced by the
        // bare name.
        txtLastPharmacy.setText("LastPharmacy - " + lastPharmacyDetailsList.getName());
        if (lastPharmacyDetailsList.getName() != null) {
            txtLastPharmacy.setVisibility(View.VISIBLE);
            txtLastPharmacy.setText(lastPharmacyDetailsList.getName());
        }
    }

    private void forParkwayPayment() {
        // A stored card is validated directly. Without one, the user is sent to add a card first.
        if (!TextUtils.isEmpty(Engine.getInstance().cardInfo)) {
            validateCreditCard();
        } else {
            addCardInProfileForPW();
        }
    }

    private void addCardInProfileForPW() {
        Intent addCard = new Intent(context, AddCardPayment.class);
        addCard.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
        // Request code 658 identifies this launch when the add-card result comes back.
        startActivityForResult(addCard, 658);
    }

    void validateCreditCard() {
        // Without a payment type nothing is validated and the flow stops here.
        if (restorePreferences("payType") == null) {
            return;
        }
        if (restorePreferences("payType").equalsIgnoreCase("Nexio")) {
            getNexioUrlValidate();
        } else if (restorePreferences("payType").equalsIgnoreCase("PayPal")) {
            Log.e("", "");
        } else goStripePayment(1f, true);
    }

    private void goStripePayment(float amount_fee, boolean isAuthorize) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgValidatingCreditCard", "Validating Credit Card..."));

        double currencyMultiplier;
        // The multiplier converts major currency units to minor ones. With no clinic value it
        // defaults to 100, so 1.0 becomes 100.
        if (!restorePreferences("Clinic_currencyMultiplier").equals("")) {
            currencyMultiplier = Double.parseDouble(restorePreferences("Clinic_currencyMultiplier"));
        } else {
            currencyMultiplier = 100;
        }

        MeetingCancelFee meetingCancelFee = new MeetingCancelFee();
        // A zero amount falls back to 1 unit times the multiplier, truncated to an integer, so
        // validation never requests 0.
        if (amount_fee != 0) {
            meetingCancelFee.setAmount((float) (amount_fee * currencyMultiplier));
        } else {
            meetingCancelFee.setAmount((int) (Float.parseFloat("1") * currencyMultiplier));
        }
        meetingCancelFee.setUserID(Engine.getInstance().user_iD);
        meetingCancelFee.setOemID("100");
        meetingCancelFee.setClinicID("100344");
        // With isAuthorize set, the card is authorized for the amount rather than charged.
        meetingCancelFee.setAuthorize(isAuthorize);
        meetingCancelFee.setDescription("Card Validation");
        meetingCancelFee.setCurrency(restorePreferences("Clinic_currency"));

        serviceHandler.getValidateCreditCard(meetingCancelFee, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                // The encounter fee is updated before the loader closes and the flow continues.
                updateEncounterFee();
                dismissLoading();
                // When opened from a lab result, success returns RESULT_OK to the caller instead
                // of moving to the next question.
                if (getIntent().hasExtra("fromLabResult")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    controlRequest(answer_edit.getText().toString());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired"));
                // After a failed validation the user is sent back to add a card, so the flow can
                // only continue once a card validates.
                addCardInProfileForPW();
            }
        });
    }


    /**
     * The question title, when present, replaces the default card notice. cardStoreInfo is reset
     * on every call and set again only from the action params.
     */
    private void goPaymentPage(QuestionResponseAPI symptom) {
        cardStoreInfo = false;
        questionTxt.setVisibility(View.VISIBLE);
        endpointQuestion_txt.setVisibility(View.GONE);
        weDoNotStoreYourCardInfo = Engine.getInstance().setLanguageValue("kMsgWeDoNotStoreYourCreditCard");
        // the question title replaces the default card notice
        if (symptom != null)
            if (symptom.getTitle() != null) {
                weDoNotStoreYourCardInfo = symptom.getTitle();
            }

        // This OEM pays through a web view instead of the in-app card form. The result comes back
        // with request code 17.
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {

            Intent payOptionsIntent = new Intent(context, AdvancedWebViewActivity.class);
            payOptionsIntent.putExtra("title", "Payment Options");
            payOptionsIntent.putExtra("userId", restorePreferences("user_iD"));
            payOptionsIntent.putExtra("clinicID", restorePreferences("clinicID"));
            payOptionsIntent.putExtra("protocol", IllnessID);
            payOptionsIntent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
            payOptionsIntent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
            payOptionsIntent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
            payOptionsIntent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
            payOptionsIntent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
            payOptionsIntent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
            payOptionsIntent.putExtra("isFromRunningAssessment", true);
            startActivityForResult(payOptionsIntent, 17);

        } else {
            // Promo state is reset before fetching the clinic's codes, so codes from an earlier
            // visit are not kept.
            isMasterPromo = false;
            promoCodes.clear();
            getPromoCodes(Engine.getInstance().clinicId);

            txtNext.setVisibility(View.GONE);
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            endpointView_lly.setVisibility(View.VISIBLE);
            questionTxt.setVisibility(View.GONE);
            String amount = null;
            boolean didOpen = false;

            // provider visits use the async charge as visit fee when enabled
            if (getIntent().hasExtra("isFromProvider")) {
                if (restorePreferencesBoolean("asyncChargeEnabled")) {
                    // This writes into this activity's own intent so that the hasExtra("visitFee")
                    // check below takes the provider path. It must run before that check.
                    getIntent().putExtra("visitFee", restorePreferences("asyncCharge"));
                }
            }
            if (symptom != null){
                // Only the first action param is read. It may supply the amount, the override flag
                // (didOpen) and the card-info-only flag, and each is applied only when non-null.
                SymptomsMsg messageObj =  new Gson().fromJson(symptom.getMsg(), SymptomsMsg.class);
                if(messageObj!= null && messageObj.getActionParams() != null && messageObj.getActionParams().get(0) != null){
                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getAmount() != null){
                        amount = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getAmount();
                    }
                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getOverrideClinicFee() != null){
                        didOpen = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getOverrideClinicFee();
                    }

                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getCardInfoOnly() != null){
                        cardStoreInfo = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getCardInfoOnly();
                    }
                }
            }
            // Protocol fees apply only when the action params did not override the clinic fee.
            // Both branches return here, so the visitFee path below is skipped.
            if(!didOpen && protocolFeesEnable != null && !TextUtils.isEmpty(protocolFeesEnable) && protocolFeesEnable.equalsIgnoreCase("true") ){
                if(protocolApplySubscription != null && !TextUtils.isEmpty(protocolApplySubscription) && protocolApplySubscription.equalsIgnoreCase("true")){
                    restorePreferences("SubscriptionPercentage");

                    return;
                }
                else {

                    // The subscription list is offered only when subscriptions are enabled and no
                    // plan is chosen, which is plan id -1 or 0.
                    if(restorePreferencesBoolean("isSubscription") && (Engine.getInstance().subscriptionPlanId == -1 || Engine.getInstance().subscriptionPlanId == 0)){
                        rvSubscription.setVisibility(View.VISIBLE);
                    }
                    else {
                        rvSubscription.setVisibility(View.GONE);
                    }
                    // payableFee is unboxed here, so it must already hold a value when protocol
                    // fees are enabled.
                    txtProceedToPayment.setText(paymentVisitFee+" "+String.format("%.2f",(roundDouble(payableFee))));
                    credit_card_form.setVisibility(View.VISIBLE);
                    return;
                }

            }


            // Amount precedence: an insurance copay always wins. Next comes an overriding
            // non-empty amount from the action params. After that, the intent's visitFee for
            // provider-list visits, or else checkFees.
            if (getIntent().hasExtra("visitFee")){
                if(TextUtils.isEmpty(insuranceCopay)){
                    // an overriding amount from the action params is kept as it is
                    if(!didOpen || TextUtils.isEmpty(amount)){
                        if(fromProviderList){
                            amount = getIntent().getStringExtra("visitFee");
                        }
                        else{
                            amount = checkFees;
                        }
                    }
                }

                else
                    amount = insuranceCopay;

                Log.e("","");
                storePreferences("maxEncounterCount", " ");



                // The amount is parsed with Double.parseDouble, so it must be a non-null numeric
                // string at this point.
                getSubscriptionDiscountValue(amount, false);

            } else {

                // With no visit fee there is nothing to charge. Promo entry is hidden, and the
                // card is only stored if required, or the answer is sent.
                btnCheckPromoCode.setVisibility(View.GONE);
                relayApplyPromoCode.setVisibility(View.GONE);

                if (Engine.getInstance().storeCreditCard) {

                    paymentProcesses(true, false, false);
                } else {
                    controlRequest(answer_edit.getText().toString());
                }

            }
        }

    }


    /**
     * An empty amount keeps the previous payableFee. A zero fee hides the promo options and goes
     * straight to card storing or answer submission. Any other fee goes through the partner
     * discount check without opening payment.
     */
    private void setPayingAmount(String amount) {
        if (amount != null) {
            if (!TextUtils.isEmpty(amount)) {
                payableFee = Double.valueOf(amount);
            }
            if (payableFee == 0.0) {

                btnCheckPromoCode.setVisibility(View.GONE);
                relayApplyPromoCode.setVisibility(View.GONE);

                if (Engine.getInstance().storeCreditCard) {

                    paymentProcesses(true, false, false);
                } else {
                    controlRequest(answer_edit.getText().toString());
                }

            } else {

                partnerDiscountEnableCheck(false);
            }
        } else {

            partnerDiscountEnableCheck(false);
        }
    }

    /**
     * When forSubs is true, this only refreshes payableFee and updates no views. Otherwise, a zero
     * fee skips payment and submits the answer. A non-zero fee is rounded and the payment buttons
     * are shown.
     */
    private void getSubscriptionDiscountValue(String fee, boolean forSubs) {
        showLoading("Loading....");
        SubscriptionDiscountModel.SubscriptionDiscountModelRequest subscriptionDiscountModelRequest = new SubscriptionDiscountModel.SubscriptionDiscountModelRequest();
        subscriptionDiscountModelRequest.setClinicID(Engine.getInstance().clinicId);
        subscriptionDiscountModelRequest.setFee(Double.parseDouble(fee));
        subscriptionDiscountModelRequest.setUserID(Engine.getInstance().user_iD);

        serviceHandler.getSubscriptionDiscountFees(subscriptionDiscountModelRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                SubscriptionDiscountModel.SubscriptionDiscountModelResponse subscriptionDiscountModelResponse = (SubscriptionDiscountModel.SubscriptionDiscountModelResponse) object;
                // A null fee in the response keeps the earlier payableFee, not the fee passed in.
                if (subscriptionDiscountModelResponse.getFee() != null)
                {
                    payableFee = subscriptionDiscountModelResponse.getFee();
                }

                payableFee = payableFee;
                if(!forSubs){
                    if (payableFee == 0.0) {

                        btnCheckPromoCode.setVisibility(View.GONE);
                        relayApplyPromoCode.setVisibility(View.GONE);

                        controlRequest(answer_edit.getText().toString());

                    } else {

                        // The fee is rounded HALF_UP to two decimals for display. For example,
                        // 9.995 rounds to 10.0 and shows as "10.00".
                        payableFee = roundDouble(payableFee);
                        txtProceedToPayment.setText(paymentVisitFee+" "+ String.format(Locale.getDefault(), "%.2f",(payableFee)));
                        getPaymentVisible();
                    }
                }

                dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                // On failure the undiscounted fee is shown via Double's toString, so 25 appears as
                // "25.0", not "25.00".
                payableFee = Double.parseDouble(fee);
                txtProceedToPayment.setText(paymentVisitFee+" "+payableFee);
                getPaymentVisible();
            }
        });
    }


    private void getPaymentVisible() {
        layPaymentButtonsView.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.GONE);

        imgStripe.setVisibility(View.GONE);
        // In promo-code-only mode the card notice and promo entry replace the proceed-to-payment
        // button.
        if (Engine.getInstance().promoCodeOnly) {
            endpointQuestion_txt_pomo.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setText(weDoNotStoreYourCardInfo);
            relayApplyPromoCode.setVisibility(View.VISIBLE);
            relayProceedToPayment.setVisibility(View.GONE);
        } else {
            relayProceedToPayment.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setVisibility(View.GONE);
        }
        // An explicit intent extra decides the employee-code row, and the stored preference is
        // used only when the extra is absent.
        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            if (getIntent().getBooleanExtra("Clinic_EmployerFreeService", false)) {
                relayEmployeeCode.setVisibility(View.VISIBLE);
            } else {
                relayEmployeeCode.setVisibility(View.GONE);
            }
        } else if (restorePreferencesBoolean("Clinic_EmployerFreeService")) {
            relayEmployeeCode.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setVisibility(View.GONE);
        } else {
            relayEmployeeCode.setVisibility(View.GONE);
        }
    }


    /**
     * When no ad id is stored, the advertising id is fetched on a background thread, because
     * AdvertisingIdClient must not be called on the main thread. That fetch is skipped after a
     * successful payment. An ad id already stored is audited directly.
     */
    void getAAID(boolean afterPaymentSuccess) {
        if (TextUtils.isEmpty(Engine.getInstance().patientAdId)) {
            if (!afterPaymentSuccess) {
                AsyncTask.execute(() -> {
                    try {
                        AdvertisingIdClient.Info adInfo = null;
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                        String aaID = null;
                        if (adInfo != null) {
                            aaID = adInfo.getId();
                        }
                        Log.e("AAID", aaID);
                        adId = aaID;
                        int STATUS_PUT_AAID = 21;
                        addAudit(restorePreferences("Encounter_ID"), aaID, STATUS_PUT_AAID, false, false);
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                });
            }
        } else {
            int STATUS_PUT_AAID = 21;
            addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().patientAdId, STATUS_PUT_AAID, false, false);
        }
    }


    /**
     * The partner discount applies only when discount points are enabled and a partner value is
     * set. Otherwise the fee is shown as it is.
     */
    void partnerDiscountEnableCheck(boolean openPayment) {
        if (Engine.getInstance().discountPointEnabled && !TextUtils.isEmpty(Engine.getInstance().partnerDisValue)) {
            enableDiscountData(openPayment);
        } else {
            txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (roundDouble(payableFee))));
            if (openPayment) {
                paymentProcesses(false, false, false);
            }
        }
    }

    /**
     * Double.toString gives the shortest decimal form, so 1.005 becomes "1.005" and rounds HALF_UP
     * to 1.01. Building the BigDecimal from the double itself would see 1.00499… and give 1.00.
     */
    public static double roundDouble(double value) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Each call subtracts from the current payableFee again, so it must run only once per freshly
     * set fee. If openPayment is true, it goes on to the card step after updating the label.
     */
    void enableDiscountData(boolean openPayment) {
        if (disPointModel != null) {
            if (disPointModel.getDiscountType() == 0) {

                payableFee = payableFee - disPointModel.getDiscount();

                payableFee = roundDouble(payableFee);
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (payableFee)));

            } else if (disPointModel.getDiscountType() == 1) {

                // Type 1 is a percentage. For example, a fee of 50 with a discount of 10 gives 50
                // - (50/100)*10 = 45.00. Type 0 above subtracts a flat amount. Any other type
                // leaves the fee unchanged.
                payableFee = payableFee - ((payableFee / 100) * disPointModel.getDiscount());

                payableFee = roundDouble(payableFee);
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (payableFee)));

            } else {
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (roundDouble(payableFee))));
            }
        } else {
            txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (roundDouble(payableFee))));
        }
        if (openPayment) {
            paymentProcesses(false, false, false);
        }
    }


    /**
     * A valid code submits the answer and marks the employee code as used. An invalid code or a
     * failed call returns to the payment page or the subscription view, depending on fromPayment.
     */
    private void checkEmployeeCodeForPayment(QuestionResponseAPI symptom, boolean fromPayment) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEmployeeCodes(Engine.getInstance().clinicId, Engine.getInstance().user_iD,
                Engine.getInstance().employeeCode, new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoading();
                        EmployeeCode employeeCode = (EmployeeCode) object;
                        if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                            controlRequest(answer_edit.getText().toString());
                            successEmployeeCode = true;
                        } else {
                            if (fromPayment)
                                goPaymentPage(symptom);
                            else
                                subscriptionVisibleView();
                            Utility.showToastMessage(activity,
                                    Engine.getInstance().getLocalizedString("kInvalidEmpolyeCodeTryNextTime", "Invalid Employee code, please try next time."));

                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        Toast.makeText(context, Engine.getInstance().getLocalizedString("kInvalidEmpolyeCodeTryNextTime", "Invalid Employee code, please try next time."), Toast.LENGTH_SHORT).show();
                        if (fromPayment)
                            goPaymentPage(symptom);
                        else
                            subscriptionVisibleView();
                    }
                });
    }


    /**
     * An ePrescription type passed in the intent overrides the engine's value. Type 1 adds the
     * patient first, and the bypass check runs in every case.
     */
    private void getOnlinePharmacy() {
        if (Engine.getInstance().onlinePharmacy) {
            int chooseToggle = Engine.getInstance().ePrescriptionType;
            if (getIntent().hasExtra("Clinic_ePrescriptionType"))
                chooseToggle = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
            if (chooseToggle == 1) {
                doDoseSpotAddPatient(false, true, false, true);
            }
            whetherByPassPharmacy();
        }
    }


    /**
     * This validates the stored card with a charge of amount "1" in the clinic currency, and uses
     * "usd" when none is stored. On success, lab-result callers get RESULT_OK and the activity
     * finishes. Other callers submit the answer. On failure an alert is shown and the card entry
     * flow is reopened.
     */
    private void getNexioUrlValidate() {
        showLoading(Engine.getInstance()
                .getLocalizedString("kMsgValidatingCreditCard", "Validating Credit Card..."));
        String pattern = "yyyy-MM-dd";
        // Locale.ENGLISH keeps the date digits and format fixed whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        NexioPaymnet paymentValidate = new NexioPaymnet();
        paymentValidate.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        paymentValidate.setInvoice(Engine.getInstance().userClinicName);
        paymentValidate.setOrderNumber("");
        paymentValidate.setCustomerRef("");
        paymentValidate.setCreatedAtDate(format.format(new Date()));
        paymentValidate.setBillToAddressOne(Engine.getInstance().user_address);
        paymentValidate.setBillToAddressTwo("");
        paymentValidate.setBillToCity(Engine.getInstance().user_city);
        paymentValidate.setBillToState(Engine.getInstance().user_state);
        paymentValidate.setBillToCountry(Engine.getInstance().user_country);
        paymentValidate.setBillToPostal(Engine.getInstance().user_zipcode);
        paymentValidate.setBillToPhone(Engine.getInstance().phone_number);
        paymentValidate.setPhone(Engine.getInstance().phone_number);
        paymentValidate.setEmail(Engine.getInstance().user_emailID);
        paymentValidate.setFirstName(Engine.getInstance().user_firstName);
        paymentValidate.setLastName(Engine.getInstance().user_lastName);
        try {
            // If cardInfo is not valid JSON, the token and last four stay unset and the request is
            // still sent.
            JSONObject jobj = new JSONObject(Engine.getInstance().cardInfo);
            if (jobj.has("token"))
                paymentValidate.setToken(jobj.getString("token"));

            if (jobj.has("cardEnding"))
                paymentValidate.setLastFour(jobj.getString("cardEnding"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        paymentValidate.setClinicID(Engine.getInstance().clinicId);
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals(""))
            paymentValidate.setCurrency("usd");
        else
            paymentValidate.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        paymentValidate.setAmount("1");
        NexioPaymnet.Cart cart = paymentValidate.new Cart();
        NexioPaymnet.Item item = paymentValidate.new Item();
        List<NexioPaymnet.Item> itemList = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice("1");

        itemList.add(item);
        cart.setItems(itemList);
        paymentValidate.setCart(cart);
        serviceHandler.nexioDirectPayment(paymentValidate, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                if (getIntent().hasExtra("fromLabResult")) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, error);
                addCardInProfileForPW();
            }
        });

    }

    /**
     * Fills the weight and height fields from the latest vitals, converting to the display unit
     * chosen by checkIsMetric.
     */
    private void getLatestVitalList() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getLatestVitalList(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                VitalLatestListModel model = (VitalLatestListModel) response;

                if (model.getVitalsList().size() > 0) {
                    for (int i = 0; i < model.getVitalsList().size(); i++) {
                        VitalLatestListModel.Vitals vitals = model.getVitalsList().get(i);
                        // Type 6 carries weight under "W", type 7 carries height under "H", and
                        // both give their unit under "U".
                        if (vitals != null && vitals.getVitalTypeID() != null && vitals.getVitalTypeID() == 6) {
                            try {
                                JSONObject vitaldataobj = new JSONObject(vitals.getVitalData());

                                vitalDataWeight = vitaldataobj.has("W") ? vitaldataobj.getString("W") : "";
                                String weightUnit = vitaldataobj.has("U") ? vitaldataobj.getString("U") : "";
                                if (checkIsMetric()) {
                                    // The value is converted whenever the unit is not "kg",
                                    // including when "U" is missing and the unit is "".
                                    if (!weightUnit.equalsIgnoreCase("kg")) {
                                        vitalDataWeight = String.valueOf(UtilsLogicCalculation.convertWeightFromUsToMetric(vitalDataWeight));
                                    }
                                    etWeight.setText(vitalDataWeight);
                                } else {
                                    if (!weightUnit.equalsIgnoreCase("lbs")) {
                                        vitalDataWeight = String.valueOf(UtilsLogicCalculation.convertWeightFromMetricToUs(vitalDataWeight));
                                    }
                                    etWeight.setText(vitalDataWeight);
                                }

                            } catch (Exception e) {
                                // Swallowing the error per vital lets the loop go on with the
                                // remaining entries.
                                e.printStackTrace();
                            }
                        } else if (vitals != null && vitals.getVitalTypeID() != null && vitals.getVitalTypeID() == 7) {
                            try {
                                JSONObject vitaldataobj = new JSONObject(vitals.getVitalData());
                                vitalDataHeight = vitaldataobj.has("H") ? vitaldataobj.getString("H") : "";
                                String heightUnit = vitaldataobj.has("U") ? vitaldataobj.getString("U") : "";
                                if (checkIsMetric()) {
                                    //heightUnit Metric = 0 and US = 1
                                    if (!heightUnit.equals("0")) {
                                        vitalDataHeight = String.valueOf(UtilsLogicCalculation.convertHeightFromUsToMetricCm(vitalDataHeight));
                                    }
                                    etHeight.setText(vitalDataHeight);
                                } else {
                                    // In US mode, unit "1" is already US and is only reshaped into
                                    // feet and inches. Any other unit is converted from metric.
                                    if (heightUnit.equals("1")) {
                                        vitalDataHeight = "" + UtilsLogicCalculation.getHeightAsFeetAndInches(vitalDataHeight, "0");
                                    } else {
                                        vitalDataHeight = "" + UtilsLogicCalculation.convertHeightFromMetricToUS(vitalDataHeight);
                                    }
                                    // The US height string holds feet before the dot and inches
                                    // after it. Each part goes to its own field.
                                    if (vitalDataHeight.split("\\.")[0] != null) {
                                        etHeight.setText(vitalDataHeight.split("\\.")[0]);
                                    }
                                    if (vitalDataHeight.split("\\.")[1] != null) {
                                        etInch.setText(vitalDataHeight.split("\\.")[1]);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }


            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Metric only when ms is exactly "1"; a null or any other value falls back to US units.
     */
    private boolean checkIsMetric() {
        return Engine.getInstance().ms != null ? Engine.getInstance().ms.equals("1") : false;
    }


    private void getSubscriptionList() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // A null or blank company code is sent as "None".
        String userCompCode = Engine.getInstance().user_compCode != null && !TextUtils.isEmpty(Engine.getInstance().user_compCode.trim()) ? Engine.getInstance().user_compCode : "None";
        serviceHandler.getSubscriptions(Engine.getInstance().clinicId, restorePreferences("user_iD"), userCompCode, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                SubscriptionsModel subscriptionsModel = (SubscriptionsModel) response;
                subscriptionsList = subscriptionsModel.getList();
                // Cleared before refilling so that repeated loads do not duplicate entries.
                activeSubscriptionsList.clear();
                for (int i = 0; i < subscriptionsList.size(); i++) {
                    if (subscriptionsList.get(i).getActive()) {
                        activeSubscriptionsList.add(subscriptionsList.get(i));
                    }
                }
                if (activeSubscriptionsList.size() > 0) {
                    // The skip option (id -1, no discount) is appended last, and only when at
                    // least one active subscription exists.
                    Subscriptions subscriptions = new Subscriptions();
                    subscriptions.setId(-1);
                    subscriptions.setName(Engine.getInstance().setLanguageValue("kSkipSubscription"));
                    subscriptions.setPercentDiscount("0");
                    activeSubscriptionsList.add(subscriptions);

                    NewSubscriptionAdapter subscriptionAdapter = new NewSubscriptionAdapter(context, activeSubscriptionsList, QuestionsAssessment.this);
                    rvSubscription.setAdapter(subscriptionAdapter);
                } else {
                    // With no active subscriptions the choice is bypassed and the typed answer is
                    // submitted straight away.
                    rvSubscription.setVisibility(View.GONE);
                    endpointQuestion_txt.setVisibility(View.GONE);
                    controlRequest(answer_edit.getText().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });

    }

    /**
     * Only the first search result is used. callBack runs after both success and failure, each
     * time with count already incremented.
     */
    private int getPharmacyById(String pharmacyId, int comeFrom, boolean isFavPharmacy, CallBack callBack) {

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        NewPharmacySearchRequest pharmacyRequest = new NewPharmacySearchRequest();
        pharmacyRequest.setPharmacyID(pharmacyId);
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacyRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                count = count + 1;
                dismissLoading();
                protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
                // No match leaves the preferred pharmacy untouched and only toggles the button for
                // other pharmacies.
                if (protocolPharmacyDetails1.getCount() == 0) {
                    //show by default pharmacy not found
                    if (Engine.getInstance().dontShowAllPharmacy) {
                        tvOtherPharmacies.setVisibility(View.GONE);
                    } else {
                        tvOtherPharmacies.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isFavPharmacy) {
                        tvOtherPharmacies.setBackground(ContextCompat.getDrawable(context, R.drawable.button_orange));
                    } else {
                        String brand_oemName = getResources().getString(R.string.oem_name).toLowerCase();
                        if (brand_oemName.contains("yana")) {
                            tvOtherPharmacies.setBackground(ContextCompat.getDrawable(context, R.drawable.green_button));
                        }
                    }
                    tvPreferredPharmacy.setVisibility(View.GONE);
                    tvPreferredPharmacy.setText((protocolPharmacyDetails1.getList().get(0).getStoreName()).trim());
                    pharmacyDataArrayList.clear();
                    pharmacyDataArrayList.addAll(protocolPharmacyDetails1.getList());
                    if (Engine.getInstance().dontShowAllPharmacy) {
                        tvOtherPharmacies.setVisibility(View.GONE);
                    } else {
                        tvOtherPharmacies.setVisibility(View.VISIBLE);
                    }
                    // The last-pharmacy line is hidden when it names the same pharmacy as the one
                    // just found.
                    if (lastPharmacyDetailsList != null && lastPharmacyDetailsList.getPharmacyID() != null && lastPharmacyDetailsList.getPharmacyID().equalsIgnoreCase(protocolPharmacyDetails1.getList().get(0).getPharmacyID().toString())) {
                        txtLastPharmacy.setVisibility(View.GONE);
                    }
                }
                callBack.invoke(count, protocolPharmacyDetails1);
            }

            @Override
            public void onFailure(String msg) {
                count = count + 1;
                dismissLoading();
                tvOtherPharmacies.setVisibility(View.GONE);
                protocolPharmacyDetailflag = false;
                // On failure the previous protocolPharmacyDetails1 is passed on unchanged, which
                // may be null.
                callBack.invoke(count, protocolPharmacyDetails1);
            }
        });
        // count is incremented only inside the listener, so this value includes the current
        // request only if the listener has already run.
        return count;
    }

    private void getDoorPharmacyById(List<DoordashRequest.Pharmacy> pharmacies, int radius) {

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoordashRequest orderRequest = new DoordashRequest();
        DoordashRequest.Origin origin = new DoordashRequest.Origin();
        origin.setLat(String.valueOf(latitude));
        origin.setLon(String.valueOf(longitude));
        orderRequest.setPharmacies(pharmacies);
        orderRequest.setOrigin(origin);
        orderRequest.setRadius(radius);
        serviceHandler.getDoorDashPharmacy(orderRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                protocolPharmacyDetailflag = true;
                doordashResponse = (List<DoordashResponse>) response;
                if (doordashResponse.size() > 0) {
                    // Sorted by ascending distance so that entry 0 is the nearest pharmacy, the
                    // one getPharmacyByIdDoorDash looks up.
                    Collections.sort(doordashResponse, new Comparator<DoordashResponse>() {
                        @Override
                        public int compare(DoordashResponse data1, DoordashResponse data2) {
                            return data1.getDistance().getValue().compareTo(data2.getDistance().getValue());
                        }
                    });
                    Intent i1 = new Intent(activity, DoorDashViewActivity.class);
                    // Request code 213 identifies this launch when its result comes back.
                    startActivityForResult(i1, 213);
                } else {
                    Toast.makeText(context, "No near by Pharmacy", Toast.LENGTH_SHORT).show();
                    dismissLoading();
                    noDoorDashList();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                noDoorDashList();
            }
        });

    }

    /**
     * Hides the other-pharmacies button and clears the ready flag that the pharmacy step depends
     * on.
     */
    private void noDoorDashList() {
        tvOtherPharmacies.setVisibility(View.GONE);
        protocolPharmacyDetailflag = false;

    }

    /**
     * Requires doordashResponse to be filled and sorted, since the nearest entry (index 0) is the
     * pharmacy searched for.
     */
    private void getPharmacyByIdDoorDash() {
        // The pharmacy section stays hidden while the lookup runs and is shown again only on
        // failure.
        layPharmacy.setVisibility(View.GONE);
        int ePrescriptionTypeAccount = Engine.getInstance().ePrescriptionType;
        // A clinic-specific type passed with the intent overrides the account setting.
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            ePrescriptionTypeAccount = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        }
        NewPharmacySearchRequest pharmacyRequest = new NewPharmacySearchRequest();
        pharmacyRequest.setTerm("");
        pharmacyRequest.set24hr(false);
        pharmacyRequest.setCount(10);
        pharmacyRequest.setLatitude(0.0);
        pharmacyRequest.setLongitude(0.0);
        pharmacyRequest.setOnline(false);
        pharmacyRequest.setPage(1);

        if (!TextUtils.isEmpty(Engine.getInstance().pharmacyGroupID)) {
            pharmacyRequest.setPharmacyGroupID(Engine.getInstance().pharmacyGroupID);
        }

        pharmacyRequest.setPharmacyID(doordashResponse.get(0).getId());
        // Copied into a final local so the anonymous listener can capture it.
        int finalEPrescriptionTypeAccount = ePrescriptionTypeAccount;
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacyRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
                // ePrescription type 1 registers the patient with DoseSpot
                if (finalEPrescriptionTypeAccount == 1) {
                    doDoseSpotAddPatient(false, true, true, false);
                }

                dismissLoading();
                addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().setLanguageValue("kFreeDeliveryAccepted"), 30, true, false);

                // The flag is set before getToProceedPharmacy so that the next step sees the
                // pharmacy as chosen.
                protocolPharmacyDetailflag = true;
                getToProceedPharmacy();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                noDoorDashList();
                layPharmacy.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The first service, in list order, that covers the state and is open now, with a pharmacy
     * that is also open, wins. The return stops the search, so later matches are never shown.
     */
    private void showDeliveryServices() {
        String deliveryServices = Engine.getInstance().getAsString(Engine.getInstance().deliveryServices);
        if (!deliveryServices.isEmpty()) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<DeliveryService>>() {
                }.getType();
                List<DeliveryService> deliveryServiceList = gson.fromJson(Engine.getInstance().deliveryServices, listType);
                String user_state = Engine.getInstance().user_state;
                String mStateInfo = Engine.getInstance().userCurrentLocationState;
                // The state from the current location takes precedence over the profile state
                // whenever it is non-empty.
                if (mStateInfo != null && !mStateInfo.isEmpty()) {
                    user_state = mStateInfo;
                }
                if (deliveryServiceList != null) {
                    for (DeliveryService deliveryService : deliveryServiceList) {
                        List<String> stateList = deliveryService.getStateAsList();
                        for (String state : stateList) {
                            if (state.equals(user_state)) {
                                String hrOp = deliveryService.getHoursOfOperation();
                                if (isServiceAvailable(hrOp)) {
                                    for (DeliveryService.Pharmacy pharmacyItem : deliveryService.getPharmacy()) {
                                        if (isServiceAvailable(pharmacyItem.getHoursOfOperation())) {
                                            txtDeliveryService.setVisibility(View.VISIBLE);
                                            txtContentDeliveryService.setVisibility(View.VISIBLE);
                                            if (deliveryService.getServiceDesc() != null) {
                                                txtContentDeliveryService.setText(deliveryService.getServiceDesc());
                                            }
                                            rxRunnerUsernames = deliveryService.getRxRunnerUsernames();
                                            deliveryCharge = deliveryService.getDeliveryCharge();
                                            // The service's tax rate is copied onto the chosen
                                            // pharmacy so that it travels with deliveryPharmacy.
                                            pharmacyItem.setTaxRate(deliveryService.getTaxRate());
                                            deliveryPharmacy = pharmacyItem;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure leaves the delivery views as they were, with no service
                // selected.
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a JSON list of seven daily entries ordered Sunday first, since Calendar.DAY_OF_WEEK
     * runs 1 (Sunday) to 7 (Saturday) and entry day-1 is read. A list shorter than today's index
     * means unavailable.
     */
    private boolean isServiceAvailable(String hrOperation) {
        Type listType = new TypeToken<List<DeliveryService.HourOperation>>() {
        }.getType();
        Gson gson = new Gson();
        List<DeliveryService.HourOperation> amHOList = gson.fromJson(hrOperation, listType);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (amHOList.size() >= day) {
            DeliveryService.HourOperation item = amHOList.get(day - 1);
            // A zero open or close time marks the day as closed.
            if (item.getOpen() != 0 && item.getClose() != 0) {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes since midnight, e.g. 14:30 gives 14*60+30 = 870. Open and close are
                // compared on the same scale, and both ends count as open.
                int currentTime = hour * 60 + minute;
                return currentTime >= item.getOpen() && currentTime <= item.getClose();
            }
            return false;
        }
        return false;
    }

    /**
     * Requests a payment URL for the visit fee, then opens it in the web view. A failure only
     * shows a toast.
     */
    private void getNexioUrl(boolean showCCSaveInfo, boolean fromSubscription) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // The fee is rounded HALF_UP to two decimals, and Locale.ENGLISH keeps the decimal
        // point a dot. For example, 12.349 becomes "12.35". payableFee must be set before this
        // runs, or unboxing throws.
        String validAmount = String.format(Locale.ENGLISH, "%.2f", roundDouble(payableFee));
        NexioPaymentRequest nexioPaymentRequest = new NexioPaymentRequest();
        nexioPaymentRequest.setUserID(restorePreferences("user_iD"));
        nexioPaymentRequest.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        nexioPaymentRequest.setAmount(validAmount);
        nexioPaymentRequest.setClinicID(Engine.getInstance().clinicId);
        // An empty stored currency falls back to "usd".
        if (restorePreferences("Clinic_currency").equals(""))
            nexioPaymentRequest.setCurrency("usd");
        else
            nexioPaymentRequest.setCurrency(restorePreferences("Clinic_currency"));
        nexioPaymentRequest.setDescription("eClinic visit fee");
        // The stored Encounter_ID must be a decimal integer string, otherwise parseInt throws
        // before any request is sent.
        nexioPaymentRequest.setEncounterID(Integer.parseInt(restorePreferences("Encounter_ID")));
        nexioPaymentRequest.setOemID(Integer.valueOf("100"));
        nexioPaymentRequest.setSaveCard(true);
        nexioPaymentRequest.setAuthOnly(false);
        serviceHandler.getNexioPaymentURL(nexioPaymentRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse nexioPaymentResponse = (NexioPaymentResponse) data;
                if (nexioPaymentResponse.getUrl() != null) {
                    String nexioURL = Engine.getInstance().baseUrlClinic + "ivisit/#/nexio_processing?url=" + nexioPaymentResponse.getUrl() + "&transactionID=" + nexioPaymentResponse.getTransactionID();
                    Log.e("NexioURL", "Payment URL received");
                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", nexioURL);
                    // showCCSaveInfo is only passed on when storing credit cards is enabled.
                    if (Engine.getInstance().storeCreditCard)
                        intent.putExtra("showCCSaveInfo", showCCSaveInfo);
                    intent.putExtra("payableFee", String.valueOf(payableFee));
                    intent.putExtra("payTypeTransactionId", nexioPaymentResponse.getTransactionID());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromRunningAssessment", true);
                    intent.putExtra("protocol", 0);
                    // Separate request codes 17 and 104 let the result handler tell the plain
                    // visit payment from the subscription flow. Only the subscription flow adds
                    // isFromAssessment.
                    if (!fromSubscription) {
                        startActivityForResult(intent, 17);
                    } else {
                        intent.putExtra("isFromAssessment", "true");
                        startActivityForResult(intent, 104);
                    }
                } else {
                    // A response without a URL does not open the payment screen.
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }

    /**
     * Any exception while building the dialog is printed and no dialog is shown.
     */
    private void uploadAlert() {
        try {
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            // The dialog cannot be cancelled, so only OK or Cancel closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.upload_alert);
            // This is a one-element array so the spinner listener can change the value from inside
            // the anonymous class.
            final int[] fileType = {0};
            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            txtRecordDate = dialog.findViewById(R.id.txtRecordDate);
            EditText edtFileName = dialog.findViewById(R.id.edtFileName);
            EditText edtDescription = dialog.findViewById(R.id.edtDescription);
            Spinner spnFileType = dialog.findViewById(R.id.spnFileType);
            txtSelectFile = dialog.findViewById(R.id.txtSelectFile);
            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);
            Engine.getInstance().setLanguageForTextView(tvalerthead, "kUploadMedicalRecords");
            Engine.getInstance().setLanguageForTextView(txtRecordDate, "kDateFormat");
            Engine.getInstance().setLanguageForTextView(txtSelectFile, "kMsgSelectFile");
            Engine.getInstance().setLanguageForTextView(btnCancel, "kCancel");
            Engine.getInstance().setLanguageForTextView(btnOk, "kUpload");
            Engine.getInstance().setLanguageForEditTextHint(edtFileName, "kTitleOfTheRecord");
            Engine.getInstance().setLanguageForEditTextHint(edtDescription, "kDescription");
            String[] fileTypes = new String[]{"Images such as X-Ray, Cat Scan, Scanned documents", "PDF", "Office Documents"};
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fileTypes);
            stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFileType.setAdapter(stringArrayAdapter);
            txtRecordDate.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                birthDateEntry(false, calendar, recordDate);
            });
            // The default 1 matches the first spinner item. Later picks map position to position +
            // 1: images 1, PDF 2, office documents 3.
            fileType[0] = 1;
            spnFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    fileType[0] = position + 1;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            txtSelectFile.setOnClickListener(v -> {
                // On API 29 and below the library file picker is used. Newer versions use the
                // system document picker.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(context, NormalFilePickActivity.class);
                    // Only one file can be picked.
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("Suffix", new String[]{"pdf", "xlsx", "xls", "doc", "docx"});
                    intent.putExtra("IsNeedCamera", true);
                    // Request codes 1024 and 111 let the result handler tell the two pickers
                    // apart.
                    startActivityForResult(intent, 1024);
                } else {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    // PDF, spreadsheet, Word documents and images
                    intent.setType("*/*");
                    // EXTRA_MIME_TYPES narrows the wildcard type set above to these document and
                    // image types.
                    String[] mimeTypes = {"application/pdf", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                    startActivityForResult(intent, 111);
                }
            });

            // Checks run in order and only the first failure is shown. The dialog stays open until
            // every field is valid and the file exists.
            btnOk.setOnClickListener(v -> {
                if (filePath == null)
                    Utility.showToastMessage(activity, plsProvideFile);
                else {
                    File file = new File(filePath);
                    if (edtFileName.getText().toString().isEmpty())
                        Utility.showToastMessage(activity, plsProvideFileName);
                    else if (edtDescription.getText().toString().isEmpty())
                        Utility.showToastMessage(activity, plsProvideDescription);
                    else if (uploadMedicalRecordDate == null)
                        Utility.showToastMessage(activity, plsProvideRecordDate);
                    else if (file.exists()) {
                        // The dialog is dismissed before the upload starts. Failures are then
                        // reported by toast only.
                        dialog.dismiss();
                        MultipartBody.Part parts = prepareFilePart(file);
                        uploadMedicalRecord(parts, edtFileName.getText().toString(), edtDescription.getText().toString(), fileType[0]);
                    } else
                        Utility.showToastMessage(activity, errorInMedicalRecord);
                }
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void uploadMedicalRecord(MultipartBody.Part parts, String title, String description, int type){
        Engine.getInstance().showLoading(activity, uploadingFile);
        serviceHandler.uploadMedicalRecord(restorePreferences("user_iD"), title, description, type, uploadMedicalRecordDate.getTimeInMillis(), parts, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                // filePath is cleared so the next upload dialog requires a new file to be picked.
                filePath = null;
                // Reloads the list and marks its last record as checked.
                getMedicalRecords(true);
            }
            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }

    protected void getMedicalRecords(boolean selectLastOne) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getmedicalrecord(restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                MedicalRecordList medicalRecordList = (MedicalRecordList) data;
                // Replaces the list, so any checks made on the previous list are lost.
                QuestionsAssessment.this.medicalRecordList = medicalRecordList.getMedicalRecordsList();
                if (medicalRecordList.getCount() == 0) {
                    txtNoRecords.setVisibility(View.VISIBLE);
                } else {
                    txtNoRecords.setVisibility(View.GONE);
                    if (selectLastOne)
                        QuestionsAssessment.this.medicalRecordList.get(QuestionsAssessment.this.medicalRecordList.size() - 1).setChecked(true);
                    MedicalRecordsNewAdapter medicalRecordAdapter = new MedicalRecordsNewAdapter(QuestionsAssessment.this, QuestionsAssessment.this.medicalRecordList);
                    rvMedicalRecords.setLayoutManager(new LinearLayoutManager(QuestionsAssessment.this));
                    rvMedicalRecords.setAdapter(medicalRecordAdapter);
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the list and views are left unchanged and no message is shown.
                dismissLoading();
            }
        });
    }
    /**
     * Appends this question's answer to answerlist according to the control type, then calls
     * nextControl. When an answer is missing, Next is re-enabled and a message is shown.
     */
    void controlRequest(String baseAnswer) {
        try {
            if (questionResponseAPI.getControlType() == 2) {
                // Numeric answers are read from number_edit.
                answerlist.add(number_edit.getText().toString());
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 3) {
                // Free-text answers are read from answer_edit.
                answerlist.add(answer_edit.getText().toString());
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 0) {
                if (questionResponseAPI.isAskForChoice()) {
                    // The loop stops at the first option with no selection. An empty choiceList
                    // leaves the flag false, so it is reported as unanswered too.
                    boolean isAnswerAvailable = false;
                    if (choiceList != null) {
                        for (Option option : choiceList) {
                            if (option.getSelected() == null) {
                                isAnswerAvailable = false;
                                break;
                            } else {
                                answerlist.add("" + option.getSelected());
                                isAnswerAvailable = true;
                            }
                        }
                        if (isAnswerAvailable) {
                            nextControl(answerlist);
                        } else {
                            // Answers added before the unanswered option are dropped. Re-enabling
                            // Next lets the user fix the input and submit again.
                            answerlist.clear();
                            isNextButtonEnabled = true;
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kAnswerAllQuestion", "Please answer all questions"));
                        }
                    }
                } else if (questionResponseAPI.isAskForReason()) {
                    boolean isAnswerAvailable = false;
                    if (reasonList != null) {
                        for (Option option : reasonList) {
                            if (option.getSelected() == null) {
                                isAnswerAvailable = false;
                                break;
                            } else {
                                // A selection of 0 requires a non-empty comment, which becomes
                                // that option's answer. Any other selection adds an empty string,
                                // so there is still one entry per option.
                                if (option.getSelected() == 0) {
                                    if (option.getComment().isEmpty()) {
                                        isAnswerAvailable = false;
                                        break;
                                    } else {
                                        answerlist.add(option.getComment());
                                        isAnswerAvailable = true;
                                    }
                                } else {
                                    answerlist.add("");
                                    isAnswerAvailable = true;
                                }
                            }
                        }
                        if (isAnswerAvailable) {
                            nextControl(answerlist);
                        } else {
                            answerlist.clear();
                            isNextButtonEnabled = true;
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kAnswerAllQuestion", "Please answer all questions"));
                        }
                    }
                } else {
                    checkBoxNextOperation();
                }
            } else if (questionResponseAPI.getControlType() == 5 || questionResponseAPI.getControlType() == 1) {
                checkBoxNextOperation();
            } else if (questionResponseAPI.getControlType() == 10) {
                // At least one media item is required. The upload starts from index 0 of
                // imagelist.
                if (imagelist.size() > 0) {
                    uploadImageAPI(0);
                } else {
                    Toast.makeText(this, requiredOneMediaFile, Toast.LENGTH_LONG).show();
                    isNextButtonEnabled = true;
                }
            } else if (questionResponseAPI.getControlType() == 11) {
                if (recorder != null && recorder.getRecordFilePath() != null) {
                    File audioFile = new File(recorder.getRecordFilePath());
                    if (audioFile.exists()) {
                        // The recorded audio file is added to imagelist, then uploaded starting
                        // from index 0.
                        ImageListmodel imageListmodel = new ImageListmodel();
                        imageListmodel.setUri(audioFile.getAbsolutePath());
                        imagelist.add(imageListmodel);
                        uploadAudioAPI(0);
                    } else
                        nextControl(answerlist);
                }
            } else if (questionResponseAPI.getControlType() == 12) {
                if (imagelist.size() > 0) {
                    uploadVideoAPI(0);
                } else {
                    Toast.makeText(this, requiredOneMediaFile, Toast.LENGTH_LONG).show();
                    isNextButtonEnabled = true;
                }
            } else if (questionResponseAPI.getControlType() == 19) {
                // Checked records are sent as a JSON array of name, description and url. If none
                // is checked, the base answer is sent instead.
                boolean isRecordSelected = false;
                List<MedicalRecordModel> uploadMedicalRecordsModelList = new ArrayList<>();
                if (medicalRecordList != null) {
                    for (int i = 0; i < medicalRecordList.size(); i++) {
                        if (medicalRecordList.get(i).isChecked()) {
                            MedicalRecordModel medicalRecordModel = new MedicalRecordModel();
                            medicalRecordModel.setName(medicalRecordList.get(i).getTitle());
                            medicalRecordModel.setDescription(medicalRecordList.get(i).getDescription());
                            medicalRecordModel.setUrl(medicalRecordList.get(i).getUrl());
                            uploadMedicalRecordsModelList.add(medicalRecordModel);
                            isRecordSelected = true;
                        }
                    }
                }
                if (isRecordSelected) {
                    String data = new Gson().toJson(uploadMedicalRecordsModelList);
                    answerlist.add(data);
                    nextControl(answerlist);
                } else {
                    answerlist.add(baseAnswer);
                    nextControl(answerlist);
                }
            } else if (questionResponseAPI.getControlType() == 15) {
                // Kept in a field as well as added to the answer list.
                medications = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 16) {
                // Kept in a field as well as added to the answer list.
                allergies = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 17) {
                // Kept in a field as well as added to the answer list.
                conditions = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 20) {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 6) {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            }
        } catch (Exception e) {
            // Any exception while building the answer re-enables Next so the user is not left
            // unable to continue.
            e.printStackTrace();
            isNextButtonEnabled = true;
        }
    }

    private void checkBoxNextOperation() {
        List<String> List = new ArrayList<>();
        // This is a static field, so it holds whatever list the adapter last stored, shared across
        // instances.
        List<Option> assessmentList = NewQuestionsAdapter.optionList;
        boolean isDoc_RadioButton = questionsAdapter.isradio;
        boolean isAnswerAvailable = false;
        // Adds one "true" or "false" per option, in the order of the adapter's static list. For
        // example, three options with only the second checked give [false, true, false].
        for (int i = 0; i < assessmentList.size(); i++) {
            if (assessmentList.get(i).ischecked()) {
                isAnswerAvailable = true;
                List.add("true");
            } else {
                List.add("false");
            }
        }
        // Outside radio mode an all-false list is accepted. In radio mode at least one option must
        // be checked.
        if (!isDoc_RadioButton) {
            nextControl(List);
        } else {
            if (isAnswerAvailable) {
                nextControl(List);
            } else {
                Toast.makeText(this, answerIsRequired, Toast.LENGTH_LONG).show();
                isNextButtonEnabled = true;
            }
        }
    }

    /**
     * Writes the given answers into the current question's JSON and passes it to nextQuestion. If
     * getMsg() cannot be parsed as JSON, jsonObject stays null and nextQuestion receives an empty
     * string.
     */
    void nextControl(List<String> selectedAnswerTitleList) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(questionResponseAPI.getMsg());

            // Control type 6 carries a whole list of sub-questions. Its answers come from
            // questionAnswer, not from selectedAnswerTitleList.
            if (questionResponseAPI.getControlType() == 6 && jsonObject.has("questionParams")) {

                // Titles are localized in place before serializing, so the stored answer holds the
                // localized text.
                for (int i = 0; i < questionAnswer.size(); i++) {
                    MultipleQuestionModel.Question ques = questionAnswer.get(i);
                    questionAnswer.get(i).setTitle(Engine.getInstance().getLocalizedString(ques.getTitleVarName(), ques.getTitle()));
                }
                Log.e("", "");

                MultipleQuestionModel newQuestionListJson = null;
                try {
                    newQuestionListJson = new Gson().fromJson(questionResponseAPI.getMsg(), MultipleQuestionModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MultipleQuestionModel.JsonInputModel jsonInputModel = new MultipleQuestionModel.JsonInputModel();
                jsonInputModel.setQuestion(questionAnswer);

                // Only the first questionParams entry receives the serialized list and jsonInput.
                if (newQuestionListJson != null) {
                    newQuestionListJson.getQuestionParams().get(0).getAnswer().setVarValue(new Gson().toJson(questionAnswer));
                    newQuestionListJson.getQuestionParams().get(0).setJsonInput(new Gson().toJson(jsonInputModel));
                }

                // If the Gson parse failed, toJson(null) yields "null" and new JSONObject throws
                // JSONException. jsonObject then keeps the unmodified message parsed above, and
                // that is what gets sent.
                jsonObject = new JSONObject(new Gson().toJson(newQuestionListJson));

                Log.e("", "");
            } else {
                if (jsonObject.has("questionParams")) {
                    JSONArray jArray = jsonObject.getJSONArray("questionParams");
                    // selectedAnswerTitleList is read by the same index as questionParams. If it
                    // is shorter, get(i) throws inside the per-item try, and that entry's answer
                    // is left as it was.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject getControl = jArray.getJSONObject(i);
                        if (getControl.has("answer")) {
                            try {
                                JSONObject answerObj = getControl.getJSONObject("answer");
                                if (getControl.has("question")) {
                                    getControl.put("question", Engine.getInstance().getLocalizedString(answerObj.getString("varName"), getControl.getString("question")));
                                }

                                // askForChoice is checked before askForReason, so a question
                                // flagged with both is treated as a choice.
                                if (questionResponseAPI.isAskForChoice()) {
                                    answerObj.put("varValue", true);
                                    answerObj.put("comment", selectedAnswerTitleList.get(i));
                                } else if (questionResponseAPI.isAskForReason()) {
                                    // an empty reason counts as a "no" answer
                                    if (selectedAnswerTitleList.get(i).isEmpty()) {
                                        answerObj.put("varValue", false);
                                    } else {
                                        answerObj.put("varValue", true);
                                        answerObj.put("comment", selectedAnswerTitleList.get(i));
                                    }
                                } else {
                                    answerObj.put("varValue", selectedAnswerTitleList.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (jsonObject.has("actionParams")) {
                    JSONArray jArray = jsonObject.getJSONArray("actionParams");
                    // Every action entry gets actionTitle set, even one without an answer object.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject getControl = jArray.getJSONObject(i);
                        getControl.put("actionTitle", strActionTitle);
                        if (getControl.has("answer")) {
                            try {
                                JSONObject answerObj = getControl.getJSONObject("answer");

                                answerObj.put("varValue", selectedAnswerTitleList.get(i));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        nextQuestion(jsonObject != null ? jsonObject.toString() : "");
    }

    /**
     * Places a lab order from the template and then moves to the next question with the answer
     * "lab orders".
     */
    private void orderLabFromTemplateApiCall() {
        // templateId is reset on each call. The template id sent is read from Engine after
        // isNodePropertyContainesTag has run on the assessment response, so these two lines must
        // stay in this order.
        templateId = 0;
        Engine.getInstance().isNodePropertyContainesTag(assessmentResponse);
        Integer labTemplateId = Engine.getInstance().templateIdd;
        String payLoadUserName = Engine.getInstance().getAsString(Engine.getInstance().loginUserId);
        // When a profile was passed in the intent, its user name replaces the logged-in user's.
        if (getIntent().hasExtra("profileData")) {
            payLoadUserName = profileFromIntent.getUserName();
        }
        // Integer.parseInt throws NumberFormatException if the stored Encounter_ID is missing or
        // not numeric.
        serviceHandler.orderLabFromTemplateApi(restorePreferences("user_iD"),
                Engine.getInstance().clinicId, Integer.parseInt(restorePreferences("Encounter_ID")),
                payLoadUserName, Engine.getInstance().getStandingOrderProvider(), labTemplateId, 1, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        JSONObject jsonObject = null;
                        try {
                            // An unreadable response body is rethrown as RuntimeException, not
                            // reported through onFailure.
                            jsonObject = new JSONObject(((ResponseBody) _object).string());
                        } catch (JSONException | IOException e) {
                            throw new RuntimeException(e);
                        }
                        try {

                            // The notification goes out before the response is checked, so it is
                            // sent even when no orderDocument comes back.
                            callingFunctionForSendNotification();

                            if (jsonObject.has("orderDocument")) {
                                // orderDocument holds a JSON string that must be parsed again to
                                // reach orderUrl.
                                JSONObject getInner = new JSONObject(jsonObject.getString("orderDocument"));
                                if (getInner.has("orderUrl")) {
                                    String getOrderUrl = getInner.getString("orderUrl");

                                    storePreferences("labOrderUrl", getOrderUrl);

                                    try {
                                        storePreferences("labActionType", "28");

                                        answerlist.add("lab orders");
                                        nextControl(answerlist);

                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            } else {
                                Log.e("Lab Order", "failed");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }

    void callingFunctionForSendNotification() {
        NotificationCall.getInstance().sendSummaryNotification(context, "", Engine.getInstance().getAsString(restorePreferences("loginUserName"))
                , "", "Lab Order", "Your laboratory order has been placed", "Lab Order"
                , "Your laboratory order has been placed", "Lab Order", "Your laboratory order has been placed"
                , 35, clinicId, Engine.getInstance().patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {

                    }

                    @Override
                    public void onFailure(String _e) {

                    }
                });
    }

    /**
     * Uploads one file. With isInsurance, the returned URL becomes the insurance link and is sent
     * through controlRequest. Otherwise the URL is added to picturemodelList and uploadImageAPI is
     * called with the incremented count, which chains the next upload.
     */
    void uploadAPI(MultipartBody.Part body, boolean isInsurance) {
        showLoading(uploadingFile);
        serviceHandler.getUploadAPI(restorePreferences("user_iD"),
                body, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        dismissLoading();
                        // The next button is re-enabled on both success and failure, so one result
                        // must always arrive to unlock it.
                        isNextButtonEnabled = true;
                        UploadImageAPI listmodel = (UploadImageAPI) _object;
                        String fileUrl = listmodel.getUrl();
                        if (isInsurance) {
                            if (insuranceModel != null) {
                                insuranceModel.setLink(fileUrl);
                                controlRequest(new Gson().toJson(insuranceModel));
                            } else {
                                Utility.showToastMessage(activity, errorInInsuranceImage);
                            }
                        } else {
                            PictureModel pictureModel = new PictureModel();
                            // Thumbnail and full picture point to the same uploaded URL.
                            pictureModel.photoThumbnailUrl = fileUrl;
                            pictureModel.photoUrl = fileUrl;
                            picturemodelList.add(pictureModel);
                            uploadCount = uploadCount + 1;
                            uploadImageAPI(uploadCount);
                        }
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Audio counterpart of uploadAPI. Each success adds one URL to audioList and continues the
     * chain through uploadAudioAPI with the incremented count.
     */
    public void uploadAudio(MultipartBody.Part body) {
        showLoading(uploadingFile);
        serviceHandler.getUploadAPI(restorePreferences("user_iD"),
                body, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        UploadImageAPI listmodel = (UploadImageAPI) _object;
                        String fileUrl = listmodel.getUrl();
                        AudioModel pictureModel = new AudioModel();
                        pictureModel.url = fileUrl;
                        audioList.add(pictureModel);
                        uploadCount = uploadCount + 1;
                        uploadAudioAPI(uploadCount);
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Without the permissions it only asks for them. The 369 request code is answered in
     * onRequestPermissionsResult by opening the camera.
     */
    private void selectImage(boolean isCamera) {
        if (EasyPermissions.hasPermissions(QuestionsAssessment.this, permissionCheck())) {
            try {
                if (isCamera) {
                    cameraIntent();
                } else {
                    galleryIntent();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestPermissions(permissionCheck(), 369);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request does nothing further. The picker only opens when every permission in
        // permissionCheck() is held.
        if (requestCode == 369) {
            if (EasyPermissions.hasPermissions(this, permissionCheck())) {
                try {
                    cameraIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 370) {
            if (EasyPermissions.hasPermissions(this, permissionCheck())) {
                try {
                    galleryIntent();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts capture for the current type. The result comes back with request code 2 for video and
     * 0 for the insurance image. Type 10 goes through openCamera.
     */
    private void cameraIntent() {
        if (currentType == 10) {
            openCamera();
        } else if (currentType == 12) {
            // The millisecond prefix keeps each recording's file name distinct.
            videoDestination = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "myvideo.mp4");
            // The authority string must match the FileProvider declared for this package, or
            // getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(QuestionsAssessment.this, getApplicationContext().getPackageName() + ".fileProvider", videoDestination);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Recording is capped at 60 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent, 2);
        } else if (currentType == 21) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app able to handle the intent, nothing happens and no message is
            // shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                insuranceImageFile = null;

                try {
                    insuranceImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "insuranceImageFile.jpg");
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(QuestionsAssessment.this, getApplicationContext().getPackageName() + ".fileProvider", insuranceImageFile));
                    startActivityForResult(takePictureIntent, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * createTempFile appends a unique suffix, so two calls within the same second still get
     * different files. The prefix is "IMG_", a 15-character "yyyyMMdd_HHmmss" stamp and "_",
     * followed by the suffix and ".jpg". Files go to the app's own external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Offers View Media (index 0) and Delete (index 1) for the item at position in imagelist.
     */
    void pictureSelected(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{Engine.getInstance().getLocalizedString("kViewMedia", "View Media"), Engine.getInstance().getLocalizedString("kDelete", "Delete")}, (dialog, which) -> {
            if (which == 0) {
                if (currentType == 10) {
                    try {
                        Intent intent = new Intent(QuestionsAssessment.this, ChatImage.class);
                        intent.putExtra("Title", "Picture");
                        // The image path is passed only when it names an existing local file.
                        // Otherwise ChatImage opens without an ImageUrl extra.
                        if (imagelist.get(position).getUri() != null && !imagelist.get(position).getUri().isEmpty() && new File(imagelist.get(position).getUri()).exists()) {
                            intent.putExtra("ImageUrl", imagelist.get(position).getUri());
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentType == 12) {
                    Intent intent = new Intent(QuestionsAssessment.this, VideoViewactivity.class);
                    intent.putExtra("Title", "Video Preview");
                    intent.putExtra("VideoURi", imagelist.get(position).getUri());
                    startActivity(intent);
                }
            } else if (which == 1) {
                // Removing the item shifts later positions, so the adapter is refreshed as a
                // whole.
                imagelist.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    /**
     * Opens the card payment page. With isOnlyPaymentInfo, the amount is 0.00 and the result
     * returns under 104; otherwise payableFee is used and the result returns under 172.
     * processPayment false with storePaymentInformation true asks only for the card to be stored.
     */
    private void getFACUrl(boolean showCCSaveInfo, boolean isOnlyPaymentInfo) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        FACPaymentRequest fACPaymentRequest = new FACPaymentRequest();
        fACPaymentRequest.setClinicID(Engine.getInstance().clinicId);
        fACPaymentRequest.setEncounterID(Integer.parseInt(restorePreferences("Encounter_ID")));
        fACPaymentRequest.setUserID(Engine.getInstance().user_iD);
        if (isOnlyPaymentInfo) {
            fACPaymentRequest.setAmount(0.00);
        } else {
            fACPaymentRequest.setAmount(payableFee);
        }
        fACPaymentRequest.setDescription("visit charge");
        fACPaymentRequest.setProcessPayment(false);
        fACPaymentRequest.setStorePaymentInformation(true);

        serviceHandler.getFACPaymentURL(fACPaymentRequest, new DataListener() {
            @Override
            public void onSuccess(Object _object) {
                dismissLoading();
                FACPaymentResponse fACPaymentResponse = (FACPaymentResponse) _object;
                if (fACPaymentResponse.getUrl() != null) {

                    String url = "";
                    url = Engine.getInstance().baseUrlClinic + "ivisit/#/fac_processing?url=" + fACPaymentResponse.getUrl();
                    Log.e("FACURL", url + "");


                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", fACPaymentResponse.getUrl());
                    // showCCSaveInfo is passed on only when the clinic allows storing credit
                    // cards.
                    if (Engine.getInstance().storeCreditCard) {
                        intent.putExtra("showCCSaveInfo", showCCSaveInfo);
                    }
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    // transactionID is added only when the response carries one.
                    if (fACPaymentResponse.getTransactionID() != null) {
                        intent.putExtra("transactionID", fACPaymentResponse.getTransactionID());
                    }

                    if (isOnlyPaymentInfo) {
                        startActivityForResult(intent, 104);
                    } else {
                        startActivityForResult(intent, 172);
                    }
                } else {
                    Utility.showToastMessage(activity, "Something went wrong, Try again");
                }
            }

            @Override
            public void onFailure(String _e) {
                // A failed request only hides the loader and shows no message.
                dismissLoading();
            }
        });
    }


    /**
     * All three types return their pick under request code 1. Types 10 and 21 both pick an image,
     * and 12 picks a video from external media.
     */
    private void galleryIntent() {
        if (currentType == 10) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(intent, selectFile), 1);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), noSuitableFileManagerFound, Toast.LENGTH_SHORT).show();
            }
        } else if (currentType == 12) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, selectFile), 1);
        } else if (currentType == 21) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(intent, selectFile), 1);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), noSuitableFileManagerFound, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressData(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", String.valueOf(status.getStatusMessage()));
            }
        }
        // These ifs are not exclusive: one result can pass through several blocks below. Requests
        // 1, 0 and 2 are handled only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) onSelectFromGalleryResult(data);
            else if (requestCode == 0) onCaptureImageResult();
            else if (requestCode == 2) onCaptureVideoResult();
        }

        // Requests 200 and 100 share this block. A file path that exists on disk is used as is.
        // Any other URI is loaded as a bitmap, and a result with no URI falls back to the "data"
        // thumbnail extra. Any exception is only printed, so a failed pick adds nothing to the
        // list.
        if ((requestCode == 200) || (requestCode == 100)) {
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap myBitmap = null;
                    boolean isCamera = true;
                    if (data.getData() != null) {
                        String photoPath = data.getData().getPath();

                        imageFilePath = photoPath;
                        File f = new File(photoPath);
                        if (f.exists()) {
                            isCamera = false;
                        } else {
                            myBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            isCamera = true;
                        }
                        if (Utility.isSamsung())
                            this.managedQuery(data.getData(), new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                    }
                    if (isCamera && data.hasExtra("data")) {
                        myBitmap = (Bitmap) data.getExtras().get("data");
                    }
                    // For request 200 the path is re-resolved from the URI. If that throws,
                    // imageFilePath keeps the raw URI path set above.
                    if (requestCode == 200) {
                        Uri selectedImageUri = data.getData();
                        try {
                            imageFilePath = Utility.getPath(context, selectedImageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("Picture Path", imageFilePath);
                    }
                    if (myBitmap != null) {
                        // For request 100 the bitmap is written out through Utility.getImageUri so
                        // the list can hold a file path. It is recycled right after and must not
                        // be used again.
                        if (requestCode == 100) {
                            Uri tempUri = Utility.getImageUri(context, myBitmap);
                            imageFilePath = Utility.getRealPathFromURI(tempUri, QuestionsAssessment.this);
                            myBitmap.recycle();
                            System.gc();
                        }
                    }
                    if (imageFilePath != null) {
                        ImageListmodel m = new ImageListmodel();

                        m.setThumbnail(BitmapFactory.decodeFile(imageFilePath));
                        m.setUri(imageFilePath);
                        // The first image creates the adapter over imagelist and attaches it.
                        // Later images are added to that same list, so a notify is enough to show
                        // them.
                        if (imagelist.size() > 0) {
                            imagelist.add(m);
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            imagelist.add(m);
                            imageAdapter = new ImageAdapter(this, imagelist);
                            option_list.setAdapter(imageAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The pharmacy result clears shouldSendGroupId whatever it returns. A RESULT_CANCELED
        // result counts as a user back press.
        if (requestCode == 223) {
            shouldSendGroupId = false;
            if (resultCode == RESULT_CANCELED) {
                onUserBackPressed = true;
                loadBackStates();
            } else {
                // An answer is sent only when all eight pharmacy extras are present. If any one is
                // missing, nothing further happens.
                if (data != null && data.hasExtra("pharmacyname") && data.hasExtra("pharmacyphone") && data.hasExtra("pharmacystate") && data.hasExtra("pharmacystreet") && data.hasExtra("pharmacyzip") && data.hasExtra("pharmacycity") && data.hasExtra("pharmacyfax") && data.hasExtra("pharmacyID")) {
                    String pharmphone = data.getStringExtra("pharmacyphone");
                    String pharmfax = data.getStringExtra("pharmacyfax");
                    String pharmcity = data.getStringExtra("pharmacycity");
                    String pharmstreet = data.getStringExtra("pharmacystreet");
                    String pharmzip = data.getStringExtra("pharmacyzip");
                    String pharmstate = data.getStringExtra("pharmacystate");
                    String pharmname = data.getStringExtra("pharmacyname");
                    pharmacyId = data.getStringExtra("pharmacyID");

                    String pharmacyData = "{\"phone\":" + "\"" +
                            pharmphone + "\"" + "," + "\"fax\":" + "\"" + pharmfax + "\"" + "," +
                            "\"city\":" + "\"" + pharmcity + "\"" + "," + "\"address\":" + "\"" +
                            pharmstreet + "\"" + "," + "\"zip\":" + "\"" + pharmzip + "\"" + "," +
                            "\"state\":" + "\"" + pharmstate + "\"" + "," + "\"name\":" + "\"" +
                            pharmname + "\"" + "}";
                    List<String> answer = new ArrayList<>();
                    answer.add(pharmacyData);

                    // lastPharmacy holds the same fields as the answer plus pharmacyID. It is an
                    // empty string when the pharmacy was not marked as the default.
                    if (data.hasExtra("setDefaultPharmacy") && data.getBooleanExtra("setDefaultPharmacy", false)) {
                        lastPharmacy = "{\"phone\":" + "\"" + pharmphone + "\"" + "," + "\"fax\":" + "\"" + pharmfax + "\"" + "," +
                                "\"city\":" + "\"" + pharmcity + "\"" + "," + "\"address\":" + "\"" + pharmstreet + "\"" + "," +
                                "\"zip\":" + "\"" + pharmzip + "\"" + "," + "\"state\":" + "\"" + pharmstate + "\"" + "," +
                                "\"name\":" + "\"" + pharmname + "\"" + "," + "\"pharmacyID\":" + "\"" + pharmacyId + "\"" + "}";
                    } else lastPharmacy = "";

                    nextControl(answer);
                }
            }
        }
        // This block checks the result code, not the request code, so any child screen that
        // returns 112 makes this screen go back.
        if (resultCode == 112) {
            loadBack();
        }

        // Any result without a referral code, including a cancel, closes this screen.
        if (requestCode == 211) {
            if (data != null && data.hasExtra("referralCode")) {
                referralCodeFromScan = data.getStringExtra("referralCode");
                controlRequest(answer_edit.getText().toString());
            } else finish();
        }

        // file picked through a content URI
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                // The picked content is resolved to a local file. The shown name prefers the
                // DocumentFile display name and falls back to the file's own name.
                File result = Utility.getFileFromContentUri(context, data.getData());
                if (result.exists()) {
                    DocumentFile documentFile = DocumentFile.fromSingleUri(context, data.getData());
                    String fileName = documentFile.getName();
                    filePath = result.getPath();
                    if (txtSelectFile != null) {
                        if (fileName != null)
                            txtSelectFile.setText(fileName);
                        else {
                            txtSelectFile.setText(result.getName());
                        }
                    }
                }
            }
        }
        if (requestCode == 213) {
            if (resultCode == RESULT_OK) {
                // Branch order matters: "isSuccess" wins over "Cancel" and "noThanks". Any other
                // OK result goes back, and a non-OK result does nothing.
                if (data != null && data.hasExtra("isSuccess")) {
                    getPharmacyByIdDoorDash();
                    doorDashAccept = true;
                } else if (data != null && data.hasExtra("Cancel")) {
                    loadBack();
                    doorDashAccept = false;
                } else if (data != null && data.hasExtra("noThanks")) {
                    pharmacyView();
                    doorDashAccept = false;
                    addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().setLanguageValue("kFreeDeliveryDeclined"), 35, true, true);

                } else {
                    loadBack();
                }
            }
        }
        // A non-OK result goes back. An OK result without "success" leaves the screen as it is.
        if (requestCode == 405) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("success")) {
                    // This local shadows the field; the field itself is set two lines below.
                    String insuranceData = data.getStringExtra("insuranceData");
                    Engine.getInstance().profileUpdate(context, 5, data.getStringExtra("insuranceData"));
                    this.insuranceData = data.getStringExtra("insuranceData");
                    controlRequest(answer_edit.getText().toString());
                }
            } else {
                loadBack();
            }
        }
        // Name and code are read separately, so either one can be updated without the other.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("name")) {
                txtPayerCode.setText(data.getStringExtra("name"));
            }
            if (data != null && data.hasExtra("code")) {
                payerCode = data.getStringExtra("code");
            }
        }
        switch (requestCode) {
            case 758: {
                if (resultCode == RESULT_OK) {
                    controlRequest(answer_edit.getText().toString());
                }
                break;
            }
            case 256: {
                if (resultCode == RESULT_OK) {
                    // Only the first picked item is used. An empty list clears the selection and
                    // shows a toast, while a non-OK result clears it silently.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();
                        String fileName = list.get(0).getName();
                        if (fileName != null && txtSelectFile != null) {
                            txtSelectFile.setText(fileName);
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }
                        Utility.showToastMessage(activity, plsSelectImage);
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }
                }
                break;
            }
            case 1024: {
                if (resultCode == RESULT_OK) {
                    // Same rules as the image picker: first item only, and an empty list clears
                    // the selection and shows a toast.
                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();
                        String fileName = list.get(0).getName();
                        if (fileName != null && txtSelectFile != null) {
                            txtSelectFile.setText(fileName);
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }
                        Utility.showToastMessage(activity, plsSelectFile);
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }
                }
                break;
            }
            case 33: {
                if (resultCode == RESULT_OK) {
                    // The child's extras are merged into this activity's own intent so that
                    // getValuesFromDynamicIntents reads them like launch extras.
                    getIntent().putExtras(data);
                    getValuesFromDynamicIntents();
                    fromProviderList = true;
                    controlRequest(answer_edit.getText().toString());
                } else {
                    whenBackPressed();
                    fromProviderList = false;
                }
                break;
            }
            case 104: {
                if (resultCode == RESULT_OK) {
                    cardInfo = data.getStringExtra("ccInfo");
                    cardEnding = data.getStringExtra("cardEnding");
                    // subscriptionPlanId must already be set before the card screen returns; only
                    // the card details come from this result.
                    subscriptionCall(subscriptionPlanId, cardInfo);
                }
                break;
            }
            // A successful payment updates the fee. When launched from a lab result it returns
            // RESULT_OK to the caller and closes instead of moving to the next question.
            case 17: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        updateEncounterFee();
                        if (getIntent().hasExtra("fromLabResult")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        encounterAmount = 0.0;
                    }
                }
                break;
            }
            // Same flow as request 17, but it also null-checks data and shows a toast when the
            // card is rejected.
            case 172: {
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("isSuccess")) {
                        updateEncounterFee();
                        if (getIntent().hasExtra("fromLabResult")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        Toast.makeText(context, Engine.getInstance().getLocalizedString("kBadCardInfo", "Card information incorrect or expired card"), Toast.LENGTH_SHORT).show();
                        encounterAmount = 0.0;
                    }
                }
                break;
            }
            // The text in "isSuccess" becomes the answer. An empty answer is blocked only while
            // medication validation is on; otherwise it is sent as is. An OK result with neither
            // "isSuccess" nor "back" does nothing.
            case PICK_ALLERGY: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            allergiesListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgSpecifyMedications"));
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
                break;
            }
            // Same flow as PICK_ALLERGY, storing the conditions list.
            case PICK_CONDITION: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            conditionsListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, plsSpecifyConditions);
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
                break;
            }
            // Same flow as PICK_ALLERGY, storing the medications list.
            case PICK_MEDICATION: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            medicationsListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, plsSpecifyMedications);
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
            }
            break;
            case DELIVERY_INFORMATION: {
                if (resultCode == RESULT_OK)
                    deliveryInfoConstruction(data);
            }
            break;
            case 659: {
                if (resultCode == RESULT_OK) {
                    moveToEndpoints();
                }
            }
            break;
            case 658: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The fee is refreshed only when cardStoreInfo is set. The next question
                        // is requested either way.
                        if (cardStoreInfo)
                            updateEncounterFee();
                        controlRequest(answer_edit.getText().toString());
                    } else {
                        loadBack();
                    }
                }
            }
            break;
            case 34: {
                // Non-empty vitals go through addVitalDevice. A missing or empty value moves
                // straight to the next question, and every non-OK result goes back.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("vitals")) {
                        vitalData = data.getStringExtra("vitals");
                        if (!TextUtils.isEmpty(vitalData)) {
                            addVitalDevice();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    loadBack();
                } else {
                    loadBack();
                }
                break;
            }
        }
    }

    /**
     * Fills the address fields from the picked place. It throws NullPointerException when the
     * place carries no address components.
     */
    private void setAddressData(Place place) {
        String address = "";
        for (AddressComponent value : Objects.requireNonNull(place.getAddressComponents()).asList()) {
            // A street number replaces the running address and a route is appended after a space.
            // So the result depends on component order: a route listed before the number is
            // overwritten by it. With a route but no number, trim removes the leading space.
            if (value.getTypes().contains("street_number")) {
                CharSequence adrss = value.getName();
                        address = adrss.toString();
                        et_address.setText(address);
            }
            if (value.getTypes().contains("route")) {
                CharSequence adrss = value.getName();
                address = address + " " + adrss.toString();
                        et_address.setText(address.trim());
            }
            // Within one component, locality wins over the sublocality types. Across components,
            // the last matching one sets the city.
            if (value.getTypes().contains("locality")) {
                String city = value.getName();
                address1.setText(city);
            } else if (value.getTypes().contains("sublocality")) {
                String city = value.getName();
                address1.setText(city);
            } else if (value.getTypes().contains("sublocality_level_1")) {
                String city = value.getName();
                address1.setText(city);
            }
            if (value.getTypes().contains("administrative_area_level_1")) {
                // The state uses the short name, so a US state shows as its two-letter code.
                String state1 = value.getShortName();
                state.setText(state1);
            }
            if (value.getTypes().contains("country")) {
                String coun = value.getName();
                et_holder_country.setText(coun);
            }
            if (value.getTypes().contains("postal_code")) {
                String pcode = value.getName();
                zipcode.setText(pcode);
            }
        }
        Log.e("", "");
    }

    /**
     * vitalData must be a JSON object. Its "bp" value is itself a JSON string, parsed again in
     * setBpVitals. Without "bp" the flow moves on. Malformed JSON only prints the error and does
     * not move on.
     */
    private void addVitalDevice() {
        try {
            JSONObject jsonObject = new JSONObject(vitalData);
            if (jsonObject.has("bp"))
                setBpVitals(jsonObject.getString("bp"));
            else controlRequest(answer_edit.getText().toString());
            Log.e("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys S, D and R map to systolic, diastolic and pulse. For example,
     * {"S":"120","D":"80","R":"72"} gives 120.0, 80.0 and 72.0, each saved with type 2 under
     * assessmentID. A missing or empty key leaves that value unset.
     */
    private void setBpVitals(String bpData) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(bpData);
            AddAssessmentVariables.Var systolic = new AddAssessmentVariables.Var();
            systolic.setVarName("systolic");
            if (jsonObject.has("S") && !TextUtils.isEmpty(jsonObject.getString("S"))) {
                // A non-numeric value throws NumberFormatException, which the JSONException catch
                // below does not handle.
                double systolicValue = Double.parseDouble(jsonObject.getString("S"));
                systolic.setVarValue(systolicValue);
            }
            systolic.setAssessmentID(assessmentID);
            systolic.setVarType(2);

            AddAssessmentVariables.Var diastolic = new AddAssessmentVariables.Var();
            diastolic.setVarName("diastolic");
            if (jsonObject.has("D") && !TextUtils.isEmpty(jsonObject.getString("D"))) {
                double diastolicValue = Double.parseDouble(jsonObject.getString("D"));
                diastolic.setVarValue(diastolicValue);
            }
            diastolic.setAssessmentID(assessmentID);
            diastolic.setVarType(2);

            AddAssessmentVariables.Var pulse = new AddAssessmentVariables.Var();
            pulse.setVarName("pulse");
            if (jsonObject.has("R") && !TextUtils.isEmpty(jsonObject.getString("R"))) {
                double pulseVal = Double.parseDouble(jsonObject.getString("R"));
                pulse.setVarValue(pulseVal);
            }
            pulse.setAssessmentID(assessmentID);
            pulse.setVarType(2);
            list.add(systolic);
            list.add(diastolic);
            list.add(pulse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The variables are added to the list only after all three are built. A JSONException
        // therefore sends an empty list.
        updateAssessmentVariable(list);
    }

    /**
     * The stored value is lbs parsed as a double, for example "24.5" gives 24.5. A non-numeric
     * string throws NumberFormatException.
     */
    void addAssessmentBMI(String lbs, String height) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        AddAssessmentVariables.Var bmi = new AddAssessmentVariables.Var();
        bmi.setVarName("bmi");
        double value = Double.parseDouble(lbs);
        bmi.setVarValue(value);
        bmi.setAssessmentID(assessmentID);
        bmi.setVarType(2);
        list.add(bmi);
        updateAssessmentVariable(list);
    }

    /**
     * Saves a single boolean variable named "inStates", with type 2, under assessmentID.
     */
    void addAssessmentStates(boolean isStates) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        AddAssessmentVariables.Var states = new AddAssessmentVariables.Var();
        states.setVarName("inStates");
        states.setVarValue(isStates);
        states.setAssessmentID(assessmentID);
        states.setVarType(2);
        list.add(states);
        updateAssessmentVariable(list);
    }

    /**
     * Sends the edited assessment variables, then continues to the next question. controlRequest
     * runs on both success and failure, so a failed variable update never blocks the flow; both
     * paths read the answer text at callback time, not at call time.
     */
    void updateAssessmentVariable(List<AddAssessmentVariables.Var> vars) {
        AddAssessmentVariables uVariables = new AddAssessmentVariables();
        uVariables.setVars(vars);
        uVariables.setClinicID(clinicId);
        serviceHandler.updateAssessmentVariables(Engine.getInstance().user_iD, uVariables, new DataListener() {
            @Override
            public void onSuccess(Object uVariables) {
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                controlRequest(answer_edit.getText().toString());
            }
        });
    }

    /**
     * Builds deliveryTask from the chosen pharmacy and the extras returned by the delivery screen.
     * Pharmacy fields that are missing stay as empty strings. pharmacyId keeps its earlier value
     * when the pharmacy has none. deliveryCharge must hold a numeric string before this runs,
     * because Float.parseFloat throws on null or non-numeric text.
     */
    private void deliveryInfoConstruction(Intent data) {
        // Pharmacy Info
        String pPhone, pFax, pCity, pAddress, pZip, pState, pName;
        pPhone = pFax = pCity = pAddress = pZip = pState = pName = "";
        float pTaxRate = 0;
        if (deliveryPharmacy != null) {
            if (deliveryPharmacy.getPharmacyID() != null) {
                pharmacyId = deliveryPharmacy.getPharmacyID();
            }
            if (deliveryPharmacy.getPhoneNumber() != null) {
                pPhone = deliveryPharmacy.getPhoneNumber();
            }
            if (deliveryPharmacy.getFax() != null) {
                pFax = deliveryPharmacy.getFax();
            }
            if (deliveryPharmacy.getCity() != null) {
                pCity = deliveryPharmacy.getCity();
            }
            if (deliveryPharmacy.getAddress() != null) {
                pAddress = deliveryPharmacy.getAddress();
            }
            if (deliveryPharmacy.getZip() != null) {
                pZip = deliveryPharmacy.getZip();
            }
            if (deliveryPharmacy.getState() != null) {
                pState = deliveryPharmacy.getState();
            }
            if (deliveryPharmacy.getName() != null) {
                pName = deliveryPharmacy.getName();
            }
            // A null or empty tax rate leaves pTaxRate at 0. Any other text must parse as a float,
            // or a NumberFormatException leaves this method early.
            if (deliveryPharmacy.getTaxRate() != null && !deliveryPharmacy.getTaxRate().isEmpty()) {
                pTaxRate = Float.parseFloat(deliveryPharmacy.getTaxRate());
            }
        }

        //Delivery Address
        String location = "";
        if (data.hasExtra("location")) {
            location = data.getStringExtra("location");
        }

        String address = "";
        if (data.hasExtra("address")) {
            address = data.getStringExtra("address");
        }

        String instruction = "";
        if (data.hasExtra("deliveryInstruction")) {
            instruction = data.getStringExtra("deliveryInstruction");
        }

        // "[]" is the default, so a missing itemList extra yields an empty item list rather than a
        // parse error.
        String objectList = "[]";
        if (data.hasExtra("itemList")) {
            objectList = data.getStringExtra("itemList");
        }

        deliveryTask = new DeliveryTask();
        deliveryTask.setTaskDate((new Date()).getTime());
        deliveryTask.setStatusDetails("Task Created");

        Gson gson = new Gson();
        List<DeliveryTask.Item> list = new ArrayList<>();
        // Each array element is read back as a string and mapped by Gson. If the JSON is
        // malformed, items parsed before the error are kept and the rest are dropped.
        try {
            JSONArray array = new JSONArray(objectList);
            for (int i = 0; i < array.length(); i++) {
                DeliveryTask.Item item = gson.fromJson(array.getString(i), DeliveryTask.Item.class);
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Task Details
        DeliveryTask.TaskDetails taskDetails = new DeliveryTask().new TaskDetails();
        // The stored gender must be an integer string. Integer.valueOf throws otherwise.
        taskDetails.setGender(Integer.valueOf(Engine.getInstance().getAsString(Engine.getInstance().user_gender)));
        taskDetails.setUserLocationName(location);
        taskDetails.setPatientName(Engine.getInstance().user_Names);
        taskDetails.setSpecialInstructions(instruction);
        taskDetails.setStatus(0);
        taskDetails.setDateOfBirth(Engine.getInstance().dob);
        taskDetails.setDeliveryAddress(address);
        taskDetails.setItems(list);
        taskDetails.setRequesterUsername(Engine.getInstance().email);
        taskDetails.setRequesterCellNumber(Engine.getInstance().phone_number);
        taskDetails.setTaxRate(pTaxRate);
        taskDetails.setCharged(false);
        taskDetails.setDeliveryCharge(Float.parseFloat(deliveryCharge));
        taskDetails.setReceivedBy("");
        taskDetails.setSignatureUrl("");

        // PickUp Location
        DeliveryTask.PickUpLocation pickUpLocation = new DeliveryTask().new PickUpLocation();
        pickUpLocation.setName(pName);
        pickUpLocation.setFax(pFax);
        pickUpLocation.setCity(pCity);
        pickUpLocation.setState(pState);
        pickUpLocation.setAddress(pAddress);
        pickUpLocation.setZip(pZip);
        pickUpLocation.setPharmacyID(pharmacyId);
        pickUpLocation.setPhoneNumber(pPhone);

        taskDetails.setPickUpLocation(pickUpLocation);
        deliveryTask.setTaskDetails(taskDetails);
        deliveryTask.setClinicID(clinicId);
        deliveryTask.setRequesterUsername(Engine.getInstance().email);
        deliveryTask.setRequesterCellNumber(Engine.getInstance().phone_number);
        // The tax rate is set both on the task and on its details, so the two always carry the
        // same value.
        deliveryTask.setTaxRate(pTaxRate);
        DeliveryTask.TaskLocation taskLocation = new DeliveryTask().new TaskLocation();
        taskLocation.setLat(0);
        taskLocation.setLon(0);
        deliveryTask.setTaskLocation(taskLocation);
        // The task date and the expected completion date are both taken at build time, a few
        // milliseconds apart at most.
        deliveryTask.setExpectedCompletionDate((new Date()).getTime());
    }

    private void taskAdd(DeliveryTask deliveryTask, List<String> saveAnswers) {
        showLoading("Creating Task...");
    }


    /**
     * Upload Image and Video
     */
    void uploadImageAPI(int i) {
        if (i < imagelist.size()) {
            File file = new File(imagelist.get(i).getUri());
            if (file.exists()) {
                MultipartBody.Part body = prepareFilePart(file);
                uploadAPI(body, false);
            }
        } else {
            if (picturemodelList.size() > 0) {
                String str = new Gson().toJson(picturemodelList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * Walks imagelist by index, like uploadImageAPI. Past the end, audioList is sent as a single
     * JSON string if it is not empty.
     */
    void uploadAudioAPI(int i) {
        if (i < imagelist.size()) {
            File file = new File(imagelist.get(i).getUri());
            if (file.exists()) {
                MultipartBody.Part body = prepareFilePart(file);
                uploadAudio(body);
            }
        } else {
            if (audioList.size() > 0) {
                String str = new Gson().toJson(audioList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * When an entry has a thumbnail path, the thumbnail is uploaded first and the video path is
     * passed along with it. Otherwise the video file itself is uploaded with an empty thumbnail
     * argument.
     */
    void uploadVideoAPI(int i) {

        if (i < imagelist.size()) {
            if (imagelist.get(i).getVideoThumbnailUrl() != null) {
                File file = new File(imagelist.get(i).getVideoThumbnailUrl());

                if (file.exists()) {
                    MultipartBody.Part body = prepareFilePart(file);
                    uploadVideoThumbnailAPI(body, imagelist.get(i).getUri());
                }
            } else {
                if (imagelist.get(i).getUri() != null) {
                    File file = new File(imagelist.get(i).getUri());
                    if (file.exists()) {
                        MultipartBody.Part body = prepareFilePart(file);
                        uploadVideo(body, "");
                    }
                }
            }
        } else {
            if (videoModelList.size() > 0) {
                String str = new Gson().toJson(videoModelList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * Every upload uses the form field name "file" and the file's own name as the part filename.
     */
    private MultipartBody.Part prepareFilePart(File filePath) {
        RequestBody videoBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        return MultipartBody.Part.createFormData("file", filePath.getName(), videoBody);
    }

    /**
     * currentType 21 sends the captured picture to the insurance preview instead of adding it to
     * the image list.
     */
    public void onCaptureImageResult() {
        if (currentType == 21) {
            if (insuranceImageFile.exists()) {
                if (imgInsuranceFileChosen != null) {
                    imgInsuranceFileChosen.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(insuranceImageFile)
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                            .into(imgInsuranceFileChosen);
                }
            }
        } else {
            if (capturedImageDestination != null && capturedImageDestination.exists()) {
                ImageListmodel model = new ImageListmodel();
                model.setThumbnail(BitmapFactory.decodeFile(capturedImageDestination.getAbsolutePath()));
                model.setUri(capturedImageDestination.getAbsolutePath());
                // The adapter is created only for the first entry. Later entries rely on
                // imageAdapter already being attached to option_list.
                if (imagelist.size() > 0) {
                    imagelist.add(model);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagelist.add(model);
                    imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
                    option_list.setAdapter(imageAdapter);
                }
            }
        }

    }

    /**
     * Makes a micro thumbnail of the recorded video, writes it as a PNG and a JPEG, then adds an
     * entry that points at the video file.
     */
    public void onCaptureVideoResult() {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(
                videoDestination.getAbsolutePath(),
                MediaStore.Images.Thumbnails.MICRO_KIND);
        String extr = Environment.getExternalStorageDirectory() + "/inpaint/";
        File mFolder = new File(extr);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        // The PNG name is fixed, so every capture overwrites the previous thumbnail at the same
        // path.
        String videoImageUri = "seconds";
        String fileName = videoImageUri + ".png";
        File myPath = new File(extr, fileName);

        FileOutputStream fos;
        // If no thumbnail could be made, thumbnail is null and compress throws. The catch absorbs
        // this, and the "Saved" toast is skipped.
        try {

            fos = new FileOutputStream(myPath);
            // Use the compress method on the BitMap object to write image to the
            // OutputStream

            thumbnail.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.close();
            Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (thumbnail != null) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        }
        // The JPEG copy gets a millisecond timestamp name in the external storage root. It is
        // empty when there is no thumbnail.
        destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageListmodel model = new ImageListmodel();
        model.setThumbnail(thumbnail);
        // The thumbnail path is recorded only if the PNG was written, so uploadVideoAPI falls back
        // to uploading the video directly.
        if (myPath.exists()) {
            model.setVideoThumbnailUrl(myPath.getPath());
        }
        model.setUri(videoDestination.getAbsolutePath());
        if (imagelist.size() > 0) {
            imagelist.add(model);
            imageAdapter.notifyDataSetChanged();
        } else {
            imagelist.add(model);
            imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
            option_list.setAdapter(imageAdapter);
        }
    }


    /**
     * First tries to decode the picked item as an image. If no bitmap results, it is treated as a
     * video whose path is resolved through MediaStore.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        String videosB = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bm != null) {
            // A readable local path is used as is. Otherwise the bitmap is re-encoded at JPEG
            // quality 100 into a new timestamped file.
            String path = FileUtils.getPath(context, data.getData());
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    bm = BitmapFactory.decodeFile(path);
                    destination = new File(path);

                } else {
                    if (bm != null) {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                    destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    FileOutputStream fo;
                    try {
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (bm != null) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                }
                destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Throws NullPointerException when data is null. When no video path is found,
            // destination keeps whatever value it held before.
            Uri uri = Objects.requireNonNull(data).getData();
            String videoPath = getPath(uri);
            if (videoPath != null) {
                videosB = getThumbnailPathForLocalFile(QuestionsAssessment.this, uri);
                // For videos, destination is the video file itself and bm is its full-screen
                // thumbnail.
                bm = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                destination = new File(videoPath);
            }
        }

        // Both images and videos picked for currentType 21 become the insurance file.
        if (currentType == 21) {
            insuranceImageFile = destination;
            if (insuranceImageFile.exists()) {
                if (imgInsuranceFileChosen != null) {
                    imgInsuranceFileChosen.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(insuranceImageFile)
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                            .into(imgInsuranceFileChosen);
                }
            }
        } else {
            try {
                ImageListmodel model = new ImageListmodel();
                model.setThumbnail(bm);
                if (videosB != null) {
                    model.setVideoThumbnailUrl(videosB);
                }
                model.setUri(destination.getAbsolutePath());
                if (imagelist.size() > 0) {
                    imagelist.add(model);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagelist.add(model);
                    imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
                    option_list.setAdapter(imageAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the DATA column of the first row for uri, or null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else return null;
    }

    /**
     * getThumbnail makes the system create the micro thumbnail if it does not exist. Its return
     * value is unused; the call only ensures the row queried next is there. Returns null when no
     * thumbnail row matches.
     */
    public static String getThumbnailPathForLocalFile(Activity context, Uri fileUri) {
        long fileId = getFileId(context, fileUri);
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor = context.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
        if (thumbCursor.moveToFirst()) {
            return thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        }
        return null;
    }

    /**
     * Returns 0 when the uri gives no row. The id is read with getInt, so it is narrowed to int
     * before widening to long.
     */
    public static long getFileId(Activity context, Uri fileUri) {
        Cursor cursor = context.managedQuery(fileUri, mediaColumns, null, null, null);
        if (cursor.moveToFirst()) {
            return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        } else {
            return 0;
        }
    }


    @Override
    public void onBackPressed() {
        whenBackPressed();
    }

    /**
     * Branch order matters: the lab-result exit wins first, then leaving the payment screen, then
     * the special pops. Only a history of one question or fewer leaves through the default back
     * handling.
     */
    private void whenBackPressed() {
        pharmaciesDetailsList = new ArrayList<>();
        double visitFee = 0;
        // Any visitFee extra hides the card form, even if its value is empty. An empty or missing
        // value leaves visitFee at 0.
        if (getIntent().hasExtra("visitFee")) {
            credit_card_form.setVisibility(View.GONE);
            String strVisitFee = getIntent().getStringExtra("visitFee");
            if (strVisitFee != null && !strVisitFee.isEmpty()) {
                visitFee = Double.parseDouble(strVisitFee);
            }
        }
        if (getIntent().hasExtra("fromLabResult")) {
            setResult(RESULT_CANCELED);
            finish();

        } else if (title.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTitlePayment"))) {
            encounterAmount = 0.0;
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            layPaymentButtonsView.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            imgStripe.setVisibility(View.GONE);

        } else if (saveQuestions.size() > 1 && saveQuestions.get(saveQuestions.size() - 2).getControlType() == 14) {

            credit_card_form.clearForm();
            relayApplyPromoCode.setVisibility(View.VISIBLE);
            String subscriptionPercentage = restorePreferences("SubscriptionPercentage");
            if (subscriptionPercentage != null) {
                if ((!subscriptionPercentage.equals("100") && visitFee != 0)) {
                    loadBack();
                } else {
                    saveQuestions.remove(saveQuestions.size() - 1);
                    loadBack();
                }
            } else {
                loadBack();
            }

        } else if (saveQuestions.size() > 1 && Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            loadBackPharmacy();

        } else if (saveQuestions.size() > 1) {
            loadBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Drops the current question and shows the one before it. If the list runs out, setResponseAPI
     * is never reached and the activity finishes.
     */
    private void loadBack() {
        isNextButtonEnabled = true;
        try {
            saveQuestions.remove(saveQuestions.size() - 1);
            setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
            deleteResponse();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The "Pharmacy" case is the same as loadBack. The "States" case does the same pop inline. Any
     * other title changes only isNextButtonEnabled.
     */
    private void loadBackPharmacy() {
        isNextButtonEnabled = true;
        if (Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            try {
                loadBack();
            } catch (Exception e) {
                finish();
            }
        } else if (Objects.equals(questionResponseAPI.getTitle(), "States")) {
            try {
                saveQuestions.remove(saveQuestions.size() - 1);
                setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
                deleteResponse();
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Pops back from "Pharmacy" and then replaces the question UI with the pharmacy list. It hides
     * the question text, the next button and img1, and sets isPharmacyButton.
     */
    private void loadBackStates() {
        isNextButtonEnabled = true;
        if (Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            try {
                saveQuestions.remove(saveQuestions.size() - 1);
                setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
                deleteResponse();
                questionTxt.setVisibility(View.GONE);
                txtNext.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                isPharmacyButton = true;
                layPharmacy.setVisibility(View.VISIBLE);
                tvOtherPharmacies.setVisibility(View.GONE);
                pharmacyView();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public void countryValue(String country, String subscriptionPlanId, int position) {
        // A plan id of "-1" means no plan was picked. The flow goes straight on with the typed
        // answer and clears the stored plan detail, so profileUpdate adds no plan dates. A null id
        // throws here.
        if (subscriptionPlanId.equalsIgnoreCase("-1")) {
            controlRequest(answer_edit.getText().toString());
            subscriptionPlanDetail = "";
        } else {
            // The chosen plan is kept as JSON so profileUpdate can later add its start,
            // first-charge and cancel dates to it.
            subscriptionPlanDetail = new Gson().toJson(subscriptionsList.get(position));
            this.subscriptionPlanId = subscriptionPlanId;
            if (subscriptionsList.get(position).getNumberOfDaysBeforeCharge() != null)
                subscriptionPlanDays = subscriptionsList.get(position).getNumberOfDaysBeforeCharge();
            if (subscriptionsList.get(position).getInitialCharge() != null)
                subscriptionInitialFee = subscriptionsList.get(position).getInitialCharge();
            // Card order: with no card in Engine and none held locally, the payment flow starts.
            // An Engine card is preferred and copied locally. Otherwise the local card is used.
            // Payment only starts when activeSubscriptionsList is non-null; if it is null, nothing
            // happens.
            if (Engine.getInstance().cardInfo == null && TextUtils.isEmpty(cardInfo)) {
                if (activeSubscriptionsList != null) {
                    this.subscriptionPlanId = subscriptionPlanId;
                    paymentProcesses(false, false, true);
                }
            } else if (Engine.getInstance().cardInfo != null && !Engine.getInstance().cardInfo.isEmpty()) {
                cardInfo = Engine.getInstance().cardInfo;
                subscriptionCall(this.subscriptionPlanId, cardInfo);
            } else if (!TextUtils.isEmpty(cardInfo)) {
                subscriptionCall(this.subscriptionPlanId, cardInfo);
            } else if (activeSubscriptionsList != null) {
                this.subscriptionPlanId = subscriptionPlanId;
                paymentProcesses(false, false, true);
            }
        }
    }


    /**
     * First step of a two-step upload. The part sent here is uploaded first. videoThumbURL is then
     * read as a local file path, and that file is sent by uploadVideo with the URL just returned.
     * If the file is missing, the chain stops quietly after the loading dialog closes.
     */
    void uploadVideoThumbnailAPI(MultipartBody.Part uploadImagePart, String videoThumbURL) {
        showLoading(Engine.getInstance().getLocalizedString("kTextUploading", "Uploading..."));
        this.serviceHandler.getUploadAPI(restorePreferences("user_iD"), uploadImagePart, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                isNextButtonEnabled = true;
                String uri = ((UploadImageAPI) object).getUrl();
                File file = new File(videoThumbURL);
                if (file.exists()) {
                    MultipartBody.Part uploadVideoPart = prepareFilePart(file);
                    uploadVideo(uploadVideoPart, uri);
                }
            }

            @Override
            public void onFailure(String failureReason) {
                dismissLoading();
                isNextButtonEnabled = true;
                Toast.makeText(QuestionsAssessment.this, failureReason, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Second step. videoThumbURL holds the URL returned by the first upload. Each success appends
     * one VideoModel and bumps uploadCount before the next step, so uploadCount matches the
     * entries added this way.
     */
    public void uploadVideo(MultipartBody.Part uploadVideoPart, String videoThumbURL) {
        showLoading(Engine.getInstance().getLocalizedString("kTextUploading", "Uploading..."));
        this.serviceHandler.getUploadAPI(restorePreferences("user_iD"), uploadVideoPart, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                isNextButtonEnabled = true;
                String uri = ((UploadImageAPI) object).getUrl();
                VideoModel videoModel = new VideoModel();
                videoModel.videoThumbnailUrl = videoThumbURL;
                videoModel.videoUrl = uri;
                videoModelList.add(videoModel);
                uploadCount++;
                uploadVideoAPI(uploadCount);
            }

            @Override
            public void onFailure(String failureReason) {
                dismissLoading();
                isNextButtonEnabled = true;
                Toast.makeText(QuestionsAssessment.this, failureReason, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClicked(int parentPosition, int itemPosition, QuestionResponseAPI.Option module) {
        // currentType picks the answer style. 10 and 12 are picture choices. 0 is multi-select,
        // where "kNoneOfTheAbove" excludes every other option. 1 is single-select and submits at
        // once. Any other type moves on with an empty answer.
        switch ((currentType)) {
            case 10:
            case 12:
                pictureSelected(itemPosition);
                break;
            case 0:
                if (!NewQuestionsAdapter.optionList.get(itemPosition).ischecked()) {
                    txtNext.setVisibility(View.VISIBLE);
                    txt_next.setVisibility(View.VISIBLE);
                    scrollViewList.setVisibility(View.VISIBLE);
                    NewQuestionsAdapter.optionList.get(itemPosition).setIschecked(true);

                    // Checking "kNoneOfTheAbove" unchecks all others. Checking any other option
                    // unchecks "kNoneOfTheAbove". The key is compared without case.
                    if (NewQuestionsAdapter.optionList.get(itemPosition).getKey().equalsIgnoreCase("kNoneOfTheAbove")) {
                        for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++) {
                            if (itemPosition != i)
                                NewQuestionsAdapter.optionList.get(i).setIschecked(false);
                        }
                    } else {
                        for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++) {
                            if (NewQuestionsAdapter.optionList.get(i).getKey().equalsIgnoreCase("kNoneOfTheAbove"))
                                NewQuestionsAdapter.optionList.get(i).setIschecked(false);
                        }
                    }

                } else {
                    // After an uncheck, both next buttons stay visible only if some option is
                    // still checked. The list stays visible either way.
                    NewQuestionsAdapter.optionList.get(itemPosition).setIschecked(false);
                    txtNext.setVisibility(View.GONE);
                    txt_next.setVisibility(View.GONE);
                    for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++) {
                        if (NewQuestionsAdapter.optionList.get(i).ischecked()) {
                            txtNext.setVisibility(View.VISIBLE);
                            txt_next.setVisibility(View.VISIBLE);
                            scrollViewList.setVisibility(View.VISIBLE);
                        }
                    }
                }
                questionsAdapter.notifyDataSetChanged();
                break;
            case 1:
                // One "true"/"false" entry per option in list order, with only the tapped one
                // "true". For 3 options with the second tapped: [false, true, false].
                List<String> assessmentIDs = new ArrayList<>();

                for (int i = 0; i < NewQuestionsAdapter.optionList.size(); i++) {
                    assessmentIDs.add("false");
                    NewQuestionsAdapter.optionList.get(i).setIschecked(false);
                }

                NewQuestionsAdapter.optionList.get(itemPosition).setIschecked(true);

                questionsAdapter.notifyDataSetChanged();

                if (assessmentIDs.size() > itemPosition)
                    assessmentIDs.set(itemPosition, "true");

                nextControl(assessmentIDs);
                break;
            default:
                nextQuestion("");
        }
    }

    /**
     * discount is a percentage. For example, amount 50 and discount 10 give 50 - (0.5 * 10) = 45.
     * When discounts are off, payableFee keeps whatever value it already had, so it must already
     * be set.
     */
    private void percentageAmount(double discount, double amount, boolean isDiscountEnabled, boolean iSPartner) {
        if (isDiscountEnabled) {
            payableFee = amount - ((amount / 100) * discount);
        }
        payableFee = roundDouble(payableFee);
        // The shown amount is rounded to cents, so 44.999 shows as 45.00. Locale.ENGLISH keeps "."
        // as the decimal separator.
        @SuppressLint("DefaultLocale") String visitAmount = paymentVisitFee + " " + String.format(Locale.ENGLISH, "%.2f",
                payableFee);
        txtProceedToPayment.setText(visitAmount);
        // The partner check runs only for non-partners, and is always passed false.
        if (!iSPartner)
            partnerDiscountEnableCheck(iSPartner);
    }


    private void subscriptionCall(String planId, String cardInfo) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        laySubscription.setVisibility(View.GONE);
        endpointQuestion_txt.setVisibility(View.GONE);
        SubscriptionCall subscriptionCall = new SubscriptionCall();
        if (cardInfo != null) {
            subscriptionCall.setCreditCardInfo(cardInfo);
        }


        // The subscription starts subscriptionPlanDays after today. For example, 7 on the 1st
        // gives the 8th, sent as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, subscriptionPlanDays);
        @SuppressLint("SimpleDateFormat") String subStartDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());

        subscriptionCall.setUserID(Engine.getInstance().user_iD);
        subscriptionCall.setPlanID(planId);
        subscriptionCall.setClinicID(Engine.getInstance().clinicId);
        // payableFee must be non-null here or toString throws.
        subscriptionCall.setEncounterFee(payableFee.toString());
        subscriptionCall.setEncounterID(restorePreferences("Encounter_ID"));
        subscriptionCall.setStartDate(subStartDate);
        subscriptionCall.setInitialCharge(subscriptionInitialFee);
        serviceHandler.getSubscriptionCall(subscriptionCall, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                storePreferences("subscriptionStart", getCurrentDate());
                assSubsc = true;
                SubscriptionCallResponse subscriptionCallResponse = (SubscriptionCallResponse) object;
                storePreferences("SubscriptionPercentage", subscriptionCallResponse.getPercentDiscount());
                rvSubscription.setVisibility(View.GONE);
                // The server amount is divided by the clinic currency multiplier when one is
                // stored and is not "0". For example, 1000 with multiplier 100 gives 10.0. The
                // multiplier must be integer text or parseInt throws.
                double subAmount = Double.parseDouble(subscriptionCallResponse.getAmount());
                double encSubAmount = subAmount;
                if (!TextUtils.isEmpty(restorePreferences("Clinic_currencyMultiplier")) && !restorePreferences("Clinic_currencyMultiplier").equals("0")) {
                    encSubAmount = subAmount / Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
                }
                encounterSubAmount = encSubAmount;

                endpointQuestion_txt.setVisibility(View.GONE);
                // The fee charged from here on is the server's total, not the locally computed
                // amount.
                payableFee = Double.parseDouble(subscriptionCallResponse.getTotalCharged());
                updateEncounterFee();
                Engine.getInstance().subscriptionPlanId = subscriptionCallResponse.getId();
                // Success continues through profileUpdate, which in turn resumes the question
                // flow.
                profileUpdate(subscriptionCallResponse.getName(), subscriptionCallResponse.getId());
            }

            @Override
            public void onFailure(String failureReason) {
                // The card is dropped on failure, so the next plan pick goes through the payment
                // flow again instead of reusing it.
                QuestionsAssessment.this.cardInfo = "";
                cardEnding = "";
                dismissLoading();
                comesFromFirstTimeSubscription = false;
                laySubscription.setVisibility(View.VISIBLE);
                endpointQuestion_txt.setVisibility(View.GONE);
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KUnabletToSubscribeToPlan", "Unable to subscribe the plan."));
                loadBack();
            }
        });
    }

    private String getCurrentDate() {
        String subStartDate = "";
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        subStartDate = dateFormat.format(calendar.getTime());
        return subStartDate;
    }

    /**
     * Writes the plan and card into the profile's extra data, then resumes the question flow
     * whether or not the save succeeds. When Engine.extraData is empty, no JSON is built and extra
     * data is saved as "".
     */
    private void profileUpdate(String planName, Integer planID) {
        showLoading(Engine.getInstance().setLanguageValue("kSavingProfile"));

        JSONObject extraDataObj = null;

        if (!TextUtils.isEmpty(Engine.getInstance().extraData)) {

            try {
                extraDataObj = new JSONObject(Engine.getInstance().extraData);
                extraDataObj.put("subscriptionMaxEncounterNo", "0");
                extraDataObj.put("subscriptionStart", restorePreferences("subscriptionStart"));
                extraDataObj.put("planID", planID);
                extraDataObj.put("planName", planName);
                // planID is unboxed here, so a null id throws. Id -1 stores a stub plan holding
                // only that id.
                if (planID == -1) {
                    JSONObject plans = new JSONObject();
                    try {
                        plans.put("id", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    extraDataObj.put("subscriptionPlan", plans);
                } else {
                    if (!TextUtils.isEmpty(subscriptionPlanDetail)) {
                        try {
                            JSONObject jsonObject = new JSONObject(subscriptionPlanDetail);
                            // getString returns the value as text, so it must be whole-number text
                            // for parseInt. A missing key counts as 0 days, which gives the
                            // current time.
                            jsonObject.put("dateFirstPlanCharge", convertDateToMillis(jsonObject.has("numberOfDaysBeforeCharge") ? Integer.parseInt(jsonObject.getString("numberOfDaysBeforeCharge")) : 0));
                            jsonObject.put("datePlanStarted", System.currentTimeMillis());
                            jsonObject.put("datePlanCanBeCancelled", convertDateToMillis(jsonObject.has("cancelationDays") ? Integer.parseInt(jsonObject.getString("cancelationDays")) : 0));
                            extraDataObj.put("subscriptionPlan", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The card is saved only when present, and is also handed to ConstantEngine.
                if (cardInfo != null && !cardInfo.isEmpty()) {
                    extraDataObj.put("creditCardInfo", cardInfo);
                    ConstantEngine.getInstance().setCardinfo(cardInfo);
                }
                if (cardEnding != null && !cardEnding.isEmpty()) {
                    extraDataObj.put("cardEnding", cardEnding);
                }


            } catch (JSONException e) {
                // If a put fails partway, the partly filled object is still saved below.
                e.printStackTrace();
            }
        }
        // Engine's profile must be non-null. The profile and Engine.extraData are set to the same
        // string.
        UserProfileNew userProfile = Engine.getInstance().profile;
        userProfile.setExtraData(extraDataObj != null ? extraDataObj.toString() : "");
        Engine.getInstance().extraData = extraDataObj != null ? extraDataObj.toString() : "";
        serviceHandler.getNewlyUpdateUserProfile(userProfile, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String failureReason) {
                dismissLoading();
                controlRequest(answer_edit.getText().toString());
            }
        });
    }

    /**
     * Current moment plus numberOfDays, in epoch millis. For example, 0 gives now, and 30 gives
     * the same clock time 30 days later.
     */
    private long convertDateToMillis(int numberOfDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, numberOfDays);
        return calendar.getTimeInMillis();
    }


    /**
     * The permission request does not block. Without permission, the location is read right away
     * anyway, and the fields keep their old values when the tracker cannot get a fix.
     */
    private void setCurrentLocation() {

        // gps function call
        GPSTracker gpsTracker = new GPSTracker(this);

        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1344);
        }
        if (gpsTracker.canGetLocation) {
            location = gpsTracker.getLocation();
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }
    }

    @Override
    protected void permission(String GRANTED_PERMISSIONS) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before any view gets it, so all user interaction reaches Engine's
        // time handling.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The timeout dialog applies only when a security PIN is set.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals value, or null if
     * none match. A null value stored in the map throws.
     */
    public static <T, E> T getKeyFromValue(Map<T, E> hm, E value) {
        for (Map.Entry<T, E> o : hm.entrySet()) {
            if (o.getValue().equals(value)) {
                return o.getKey();
            }
        }
        return null;
    }

    /**
     * Returns the first key in iteration order, or null for a null or empty map.
     */
    public static <K, V> K firstKey(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return map.keySet().iterator().next();
    }

    /**
     * The map must be non-null.
     */
    public static String getFirstValueFromMap(Map<String, String> map) {
        Collection<String> values = map.values();

        // Check if the collection is not empty
        if (!values.isEmpty()) {
            // Get the first value using an iterator
            Iterator<String> iterator = values.iterator();
            return iterator.next(); // Return the first value
        }

        // Return null if the map is empty
        return null;
    }

    /**
     * "0" maps to M and "1" to F. Anything else, including "", maps to O. A null key throws.
     */
    public static String getGenderFromKey(String key) {
        if (key.equals("0")) {
            return "M";
        } else if (key.equals("1")) {
            return "F";
        }
        return "O";
    }

    private void getVerifySSN() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // The member id is read from the field when the call is made. A failed lookup then clears
        // that field, and only a verified result fills the group id and member id. The payer name
        // is shown in both cases.
        BackgroundWavelandVerifier.newInstance(insuranceCallback -> {
            dismissLoading();
            if (insuranceCallback.isInsuranceVerified()) {
                this.isInsuranceVerified = true;
                etPolicyPayerName.setVisibility(View.VISIBLE);
                etPolicyPayerName.setText(insuranceCallback.getPayerName());
                tvPayerName.setVisibility(View.VISIBLE);
                tvPayerName.setText(insuranceCallback.getPayerName());
                tvGroupId.setText(insuranceCallback.getGroupId());
                insuranceStatus.setVisibility(View.VISIBLE);
                etSubscriberMemberId.setVisibility(View.VISIBLE);
                etSubscriberMemberId.setText(insuranceCallback.getMemberId());
                this.insurancePayerName = insuranceCallback.getPayerName();
                insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state_verified, null));
                insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
                insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceVerified"));
            } else {
                this.isInsuranceVerified = false;
                tvGroupId.setText("");
                this.insurancePayerName = insuranceCallback.getPayerName();
                etSubscriberMemberId.setText("");
                etPolicyPayerName.setVisibility(View.VISIBLE);
                etPolicyPayerName.setText(insuranceCallback.getPayerName());
                tvPayerName.setVisibility(View.VISIBLE);
                tvPayerName.setText(insuranceCallback.getPayerName());
                insuranceStatus.setVisibility(View.VISIBLE);
                insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state, null));
                insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
                insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceNotFound"));
            }

        }).verifyInsuranceBySsn(Objects.requireNonNull(editSocialNumber.getText()).toString(), payerKey, etSubscriberMemberId.getText().toString());
    }

    private void openCamera() {
        // Define ContentValues to configure the image metadata
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");

        // Create a file URI for the image
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // Create the intent for capturing an image
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size picture into this MediaStore entry, so imageUri must
        // stay set until the result comes back.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Launch the intent using the ActivityResultLauncher
        launcher.launch(cameraIntent);
    }

    private void openImagePicker() {
        pickImage.launch("image/*");
    }

    private void navigateToPaypalActivity(boolean b, boolean b1) {
    }
}
