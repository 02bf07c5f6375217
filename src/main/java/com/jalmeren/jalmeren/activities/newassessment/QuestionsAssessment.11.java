package com.jalmeren.jalmeren.activities.newassessment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.data.model.request.AddVitalDeviceRes;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.Enhancement.AllergiesEnhancedActivity;
import com.jalmeren.jalmeren.activities.conditions.ConditionsActivity;
import com.jalmeren.jalmeren.activities.medications.MedicationsActivity;
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity;
import com.jalmeren.jalmeren.activities.newview.ProviderList;
import com.jalmeren.jalmeren.adapters.QuestionsChoiceAdapter;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.model.QuestionRequestAPI;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BarCodeScannerActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.skydoves.powerspinner.PowerSpinnerView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    List<ImageListmodel> imagelist = new ArrayList<>();
    ImageAdapter imageAdapter;
    List<QuestionResponseAPI.Option> choiceList;
    List<QuestionResponseAPI.Option> reasonList;
    List<MedicalRecordList.MedicalRecordsList> medicalRecordList = new ArrayList<>();
    RelativeLayout layMedicalRecords;
    ConstraintLayout layout_eligibility;
    AppCompatTextView txtPayerCode;
    AppCompatTextView tvInsuranceTitle;
    AppCompatTextView tvPayerTitle;
    AppCompatTextView tvSubscriberMemberId;
    AppCompatTextView tvRelationShipToSubscriber;
    LinearLayout layInsurance;
    RecyclerView rvSubscription;
    LinearLayout check_lay;
    ProgressBar progressBar;
    RecyclerView option_list;
    LinearLayout laySubscription;
    TextView questionTxt;
    WebView wv_score;
    CardView cvWebInfo;
    RelativeLayout relayLimitText;
    EditText answer_edit;
    RelativeLayout layInformation;
    TextView txtInformation;
    TextView progressPercent;
    EditText number_edit;
    TextView numberLimitation_txt;
    AppCompatTextView txt_next;
    AppCompatTextView txt_next1;
    RelativeLayout layPharmacy;
    CardView cv_ans;
    ScrollView scPayment;
    TextView datePicker;
    EditText editSocialNumber;
    ImageView image;
    View resOrder;
    TextView fromGallery;
    TextView uploadFile;
    QuestionResponseAPI questionResponseAPI;
    private TextView txtNumberLimitationStart;
    private TextView txtLimitationEnd;
    ConstraintLayout layBmi;
    TextView tvWeight;
    TextView tvInch;
    TextView tvHeight;
    EditText etInch;
    VideoView videoViewInformation;
    WebView webViewInformation;
    ConstraintLayout lay_score;
    RelativeLayout endpointView_lly;
    TextView endpointQuestion_txt;
    CreditCardForm credit_card_form;
    ImageView imgStripe;
    protected AppCompatImageView img1;
    protected TextView txtNext;
    TextView tvOtherPharmacies;
    TextView cancelBtn;
    AppCompatImageView iv_search_address;
    RecyclerView rvChoice;
    RecyclerView rvChoice1;

    Context context;
    NewQuestionsAdapter questionsAdapter;

    ArrayList<QuestionResponseAPI> saveQuestions = new ArrayList<>();

    int nodeID;

    String currentProtocol;
    int currentProtocolSize;
    int oldProtocolSize;
    int totalProtocolSize;
    int progressperc;

    String selectedAssessment;
    String assessmentNameChange;

    ScrollView scrollViewList;

    private PowerSpinnerView spinnerView;

    View inc_assessment_insurance;
    ConstraintLayout insuranceOptions;
    LinearLayout insuranceSpinner;
    ConstraintLayout clPolicyHolder;
    Button btnInsuranceNext;
    Button btnPolicyHolderNext;
    AppCompatEditText et_holder_first_name;
    AppCompatEditText et_last_name;
    AppCompatEditText et_holder_dob;
    AppCompatEditText et_address;
    AppCompatEditText address1;
    AppCompatEditText state;
    AppCompatEditText et_holder_country;
    AppCompatEditText zipcode;
    AppCompatEditText etSubscriberMemberId;
    AppCompatEditText etMemberID;
    AppCompatTextView tvTitleCopay;
    AppCompatEditText etValueCopay;

    QuestionRequestAPI questionRequestAPI;
    String selectedPayerValue;
    String selectedRelationValue;
    String selectedGenderValue;
    String payerKey;
    String relationShipSpinnerKey;
    String insuranceCopay;

    protected AppCompatImageView imgBack;
    private String clinicId;
    protected TextView title;
    int IllnessID;
    int nodeCount;

    boolean isPharmacyButton;
    int currentType;
    private boolean isInsuranceVerified;
    private AppCompatButton btnVerifySSN;
    private AddVitalDeviceRes addVitalDeviceRes;
    private boolean comesFromFirstTimeSubscription;
    private boolean successEmployeeCode;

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
                    // The result comes back under request code 756. Allergies use 754 and
                    // conditions use 755. The result handler tells them apart by these codes.
                    Intent intent = new Intent(context, MedicationsActivity.class);
                    intent.putExtra("isFromAssessment", "yes");
                    startActivityForResult(intent, 756);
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
                    startActivityForResult(intent, 754);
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
                    startActivityForResult(intent, 755);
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


}
