package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.data.model.request.AddVitalDeviceRes;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PharmacyListAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PreferPharmacyListAdapter;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.InsuranceAssessmentResponse;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.model.OnlinePharmacy;
import com.jalmeren.jalmeren.model.PromoCodes;
import com.jalmeren.jalmeren.model.QuestionRequestAPI;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.DiscountPointsModel;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.recorder.Recorder;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * This class receives option clicks typed as QuestionResponseAPI.Option, the same type held in
 * choiceList and reasonList.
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
    String protocolFees, protocolDispositions;
    List<DiscountPointsModel> discountPoints;
    DiscountPointsModel disPointModel;
    /**
     * This is a boxed Double and starts as null. Unboxing it in arithmetic before it is assigned
     * throws NullPointerException.
     */
    Double payableFee;
    HashMap<String, String> activityParams;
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
    private String userPharmacyName, deliveryCharge;
    private AddVitalDeviceRes addVitalDeviceRes;
    private boolean isInsuranceVerified;
    String payerCode, insuranceCopay, adId;
    private String clinicId;
    private boolean onUserBackPressed;
    String lastPharmacy, assessmentNameChange;
    private String payType, rxRunnerUsernames;
    RecyclerView rvMedicalRecords;
    RecyclerView rvSubscription;
    PharmacyListAdapter pharmacyListAdapter;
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
    String insuranceData;
    String strBMI;
    AppCompatTextView tv_address;
    AppCompatEditText et_address;
    AppCompatTextView tv_holder_first_name;
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this launcher has
     * to be assigned during construction or onCreate, not later in the flow.
     */
    ActivityResultLauncher<Intent> launcher;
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
    String gRelationType, payerKey, relationShipSpinnerKey, genderSpinnerKey;
    int IllnessID;
    int nodeID;
    int assessmentID;
    int currentType;
    String symptomsName;

    ConstraintLayout layout_eligibility;

    NewPharmacySearchResponse protocolPharmacyDetails1;
    private boolean protocolPharmacyDetailflag;
    CardView relayEmployeeCode, relayApplyPromoCode;
    int nodeCount;

    ImageView imgStripe;
    private String promoCode;
    boolean isMasterPromo;
    private String localPayerCode;
    private double latitude;
    private double longitude;
    int Enctype;
    String currentProtocol;
    String strScore;
    String oldProtocol;
    int currentProtocolSize;
    int oldProtocolSize;
    int totalProtocolSize;
    String gRelationshipValue, protocolHasPharmacy, protocolApplySubscription;

    boolean isKeyboardShowing;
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
    boolean isNextButtonEnabled, isPharmacyButton;
    boolean cardStoreInfo;
    private boolean fromProviderList;
    private boolean comesFromFirstTimeSubscription;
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
    private TextView txtRecordDate;
    Card card;
    File insuranceImageFile;
    private DeliveryTask deliveryTask;
    private TextView txtProceedToPayment;
    String promoCodeReachedMaxCount = "";
    private PreferPharmacyListAdapter preferedPharmacyAdapter;
    private String userPharmacy;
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
    List<AudioModel> audioList;
    List<VideoModel> videoModelList;
    List<PictureModel> picturemodelList;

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

    private ArrayList<NewPharmacySearchResponse.PharmacyData> pharmacyDataArrayList;
    List<MultipleQuestionModel.Question> questionAnswer;

    private boolean shouldSendGroupId;
    private String vitalData, vitalDataWeight, vitalDataHeight;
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
    private boolean assSubsc;
    String selectedAssessment;

    private String subscriptionPlanId;
    List<Subscriptions> subscriptionsList;
    List<Subscriptions> activeSubscriptionsList;
    int subscriptionPlanDays;
    String subscriptionPlanDetail;
    /**
     * Both fees are boxed and null until set. Check them before unboxing.
     */
    Double elibilityPayerFee, subscriptionInitialFee;

    String selectedPayerValue;
    String selectedGenderValue;
    String selectedRelationValue;
    String gSubscriberMemberId;
    String gInsurancePayer;
    String gInsurancePayerValue;
    private boolean doorDashAccept;
    private String medicationsListAsJson;
    private String conditionsListAsJson;
    private String allergiesListAsJson;
    private String medications;
    private String conditions;
    private String allergies;
    private OnlinePharmacy onlinePharmacy;
    private String pharmacyId;
    public int assessmentIdForEmbedded;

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
    ArrayList<PharmaciesListModel> pharmaciesDetailsList = new ArrayList<>();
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
     */
    Calendar myCalendar = Calendar.getInstance();
    // Request codes assigned in the constructor.
    private final int REQUEST_CAMERA;
    /**
     * These final fields are set in the constructor, so their values must differ from every static
     * request code in this class.
     */
    private final int SELECT_FILE;
    private final int REQUEST_VIDEO;
    /**
     * The encounter amounts are null until assigned, and unboxing them earlier throws
     * NullPointerException.
     */
    Double encounterAmount;
    Double encounterSubAmount;
    List<String> answerlist;
    private String providerGuidelines;
    /**
     * This boxed Boolean can be null as well as true or false, so a plain if on it can throw.
     */
    Boolean remoteOption;
    private boolean successEmployeeCode;
    /**
     * The same registration rule applies here: register before the activity is started, or
     * launching throws.
     */
    ActivityResultLauncher<String> pickImage;

}
