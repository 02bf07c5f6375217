package com.jalmeren.jalmeren.activities.newassessment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.SubscriptionCallResponse;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.BackgroundWavelandVerifier;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.google.gson.Gson;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import okhttp3.MultipartBody;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen that walks the user through assessment questions. It handles option taps, media uploads,
 * buying a subscription plan and insurance lookup by SSN. It acts as the country/plan picker
 * callback and as the click target for question options.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {


    ServiceHandler serviceHandler;
    NewQuestionsAdapter questionsAdapter;
    Context context;
    Activity activity;
    String paymentVisitFee = "Pay";
    int currentType;


    int uploadCount;
    TextView endpointQuestion_txt;
    private TextView txtProceedToPayment;
    protected TextView txtNext;
    LinearLayout laySubscription;
    RecyclerView rvSubscription;
    AppCompatTextView tvPayerName, txt_next, etPolicyPayerName;
    EditText editSocialNumber;
    List<Subscriptions> subscriptionsList;
    List<Subscriptions> activeSubscriptionsList;
    EditText answer_edit;
    ScrollView scrollViewList;
    private AppCompatTextView insuranceStatus;
    private String clinicId;
    private double latitude;
    private double longitude;
    private Location location;
    private String subscriptionPlanId;
    AppCompatEditText etSubscriberMemberId;
    private boolean isInsuranceVerified;
    String payerKey;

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


    List<VideoModel> videoModelList;

    int subscriptionPlanDays;
    Double payableFee;
    Double encounterSubAmount;
    Double subscriptionInitialFee;
    boolean isNextButtonEnabled;
    private String insurancePayerName;
    private AppCompatTextView tvGroupId;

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
                if (!NewQuestionsAdapter.assessmentList.get(itemPosition).ischecked()) {
                    txtNext.setVisibility(View.VISIBLE);
                    txt_next.setVisibility(View.VISIBLE);
                    scrollViewList.setVisibility(View.VISIBLE);
                    NewQuestionsAdapter.assessmentList.get(itemPosition).setIschecked(true);

                    // Checking "kNoneOfTheAbove" unchecks all others. Checking any other option
                    // unchecks "kNoneOfTheAbove". The key is compared without case.
                    if (NewQuestionsAdapter.assessmentList.get(itemPosition).getKey().equalsIgnoreCase("kNoneOfTheAbove")) {
                        for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++) {
                            if (itemPosition != i)
                                NewQuestionsAdapter.assessmentList.get(i).setIschecked(false);
                        }
                    } else {
                        for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++) {
                            if (NewQuestionsAdapter.assessmentList.get(i).getKey().equalsIgnoreCase("kNoneOfTheAbove"))
                                NewQuestionsAdapter.assessmentList.get(i).setIschecked(false);
                        }
                    }

                } else {
                    // After an uncheck, both next buttons stay visible only if some option is
                    // still checked. The list stays visible either way.
                    NewQuestionsAdapter.assessmentList.get(itemPosition).setIschecked(false);
                    txtNext.setVisibility(View.GONE);
                    txt_next.setVisibility(View.GONE);
                    for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++) {
                        if (NewQuestionsAdapter.assessmentList.get(i).ischecked()) {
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

                for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++) {
                    assessmentIDs.add("false");
                    NewQuestionsAdapter.assessmentList.get(i).setIschecked(false);
                }

                NewQuestionsAdapter.assessmentList.get(itemPosition).setIschecked(true);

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
        // The shown amount is floored to cents, so 44.999 shows as 44.99. Locale.ENGLISH keeps "."
        // as the decimal separator.
        @SuppressLint("DefaultLocale") String visitAmount = paymentVisitFee + " " + String.format(Locale.ENGLISH, "%.2f",
                Math.floor(payableFee * 100) / 100);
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


    private boolean assSubsc;
    private boolean comesFromFirstTimeSubscription;
    String subscriptionPlanDetail;
    private String cardEnding;
    private String cardInfo;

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


    public static class PictureModel {
        public String photoUrl;
        public String photoThumbnailUrl;
    }

    public static class AudioModel {
        public String url;
    }

    public static class VideoModel {
        public String videoUrl;
        public String videoThumbnailUrl;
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

    ActivityResultLauncher<String> pickImage;
    ActivityResultLauncher<Intent> launcher;
    Uri imageUri;

    private void navigateToPaypalActivity(boolean b, boolean b1) {
    }
}
