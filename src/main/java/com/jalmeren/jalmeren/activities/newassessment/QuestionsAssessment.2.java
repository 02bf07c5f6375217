package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PharmacyListAdapter;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.newModel.DiscountPointsModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PlainStringPharmacy;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.recorder.Recorder;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.presentation.ImageUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that walks a user through assessment questions and then payment, pharmacy choice and
 * image attachments; most of its state comes from intent extras, saved preferences and the Engine
 * singleton.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    private final int REQUEST_CAMERA = 0;
    private final int SELECT_FILE = 1;
    private final int REQUEST_VIDEO = 2;
    RecyclerView rvChoice;
    RecyclerView rvChoice1;
    RecyclerView rvSubscription;
    ScrollView scPayment;
    String imageFilePath = null;
    WebView webViewInformation, wv_score;
    List<ImageListmodel> imagelist = new ArrayList<>();
    RecyclerView option_list;
    ArrayList<PharmaciesListModel> pharmaciesDetailsList = new ArrayList<>();
    Context context;
    List<String> assessmentNames = new ArrayList<>();
    String stripekey = "";
    String UPLOAD_URL = "";
    ServiceHandler serviceHandler;
    String Development = "https://www.gogohealth.com/";
    String selectedAssessment = "";
    String symptomsName = "";
    String assessmentNameChange = "";
    int currentType = 1, nodeID = 1, assessmentID = 1, IllnessID = 0, nodeCount = 0, subscriptionPlanDays = 0;
    HashMap<String, String> activityParams = new HashMap();
    Double payableFee = 0.0, encounterAmount = 0.0, encounterSubAmount = 0.0, subscriptionInitialFee = 0.0, elibilityPayerFee = 0.0;
    ImageAdapter imageAdapter;
    Button btnRestart;
    ProgressBar progressBar;
    TextView progressPercent;
    public int assessmentIdForEmbedded = -1;
    List<Subscriptions> subscriptionsList = new ArrayList<>();
    List<Subscriptions> activeSubscriptionsList = new ArrayList<>();
    Uri imageUri;
    private String payType, cardInfo;
    int Enctype;
    protected TextView title;
    protected AppCompatImageView img1;
    protected TextView txtNext;
    protected AppCompatImageView imgBack;
    List<String> answerlist = new ArrayList<>();
    private String vitalDataWeight = "0",
            vitalDataHeight = "0",
            medications = "", allergies = "", conditions = "";
    boolean isNextButtonEnabled = true, isPharmacyButton = true, cardStoreInfo = false;
    String TokenID;
    private String clinicId;
    String protocolDispositions = "0";
    String adId = "";
    String insuranceData = "";
    String strBMI = "";
    String strScore = "";
    String checkFees;
    String subscriptionPlanDetail = "";
    String currentProtocol = "";
    String oldProtocol = "";
    String payerCode = "";
    String insuranceCopay = "";
    int currentProtocolSize = 0;
    int oldProtocolSize = 0;
    int totalProtocolSize = 0;
    boolean isKeyboardShowing = false;
    private double latitude = 0, longitude = 0;
    private boolean shouldSendGroupId = false;
    boolean isMasterPromo = false;
    /**
     * These run when the activity is constructed, so they capture the first entries of the Engine
     * maps at that moment; later changes to the maps are not reflected.
     */
    String payerKey = firstKey(Engine.getInstance().payersCodeMap);
    String relationShipSpinnerKey = firstKey(Engine.getInstance().relationshipMap);
    String genderSpinnerKey = firstKey(Engine.getInstance().genderMap);
    String selectedPayerValue = getFirstValueFromMap(Engine.getInstance().payersCodeMap);
    String selectedGenderValue = getFirstValueFromMap(Engine.getInstance().genderMap);
    String selectedRelationValue = getFirstValueFromMap(Engine.getInstance().relationshipMap);
    /**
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
    private String localPayerCode = "";
    private ArrayList<NewPharmacySearchResponse.PharmacyData> pharmacyDataArrayList = new ArrayList<>();
    private String userPharmacyName = "";
    private String userPharmacy = "";
    private boolean onUserBackPressed = false;
    private String strICD10,
            strCPTCode,
            strSnomedCodes,
            strSpecialistReferral;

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
    private String selectedPharmacyStoreName = "";
    private InsuranceModel insuranceModel;
    private Recorder recorder;
    String protocolFees;
    String protocolFeesEnable;
    String protocolHasPharmacy;
    String protocolPharmacyId;
    String protocolApplySubscription;
    Boolean remoteOption = false;
    private String providerGuidelines = "",
            vitalData = "";
    private boolean assSubsc = false;
    private boolean protocolPharmacyDetailflag = false;
    private boolean fromProviderList = false;
    private boolean comesFromFirstTimeSubscription = false;
    private boolean successEmployeeCode = false;
    private boolean doorDashAccept = false;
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

    List<DiscountPointsModel> discountPoints = new ArrayList<>();
    DiscountPointsModel disPointModel;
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

    List<PictureModel> picturemodelList = new ArrayList<>();
    List<AudioModel> audioList = new ArrayList<>();
    List<VideoModel> videoModelList = new ArrayList<>();
}
