package com.jalmeren.jalmeren.activities.newassessment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.DeleteResponse;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.utils.Engine;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that walks the user through an assessment one question at a time, then hands the
 * collected answers, insurance, payment and coding data to EndPoints.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    AppCompatEditText et_holder_first_name, et_holder_dob, et_last_name, et_address, address1, et_holder_country, state, zipcode;
    int Enctype;
    List<String> assessmentNames = new ArrayList<>();
    private String pharmacyId;
    private String vitalData;
    private String clinicId;
    private boolean fromProviderList;
    private boolean doorDashAccept;
    private String promoCode;
    UserProfileNew profileFromIntent;
    private DeliveryTask deliveryTask;
    private InsuranceModel insuranceModel;
    private String allergiesListAsJson;
    private String conditionsListAsJson;
    private String medicationsListAsJson;
    AssessmentResponse assessmentResponse;
    Card card;
    Context context;
    private JSONObject endPointJson;
    QuestionResponseAPI questionResponseAPI;
    String referralCodeFromScan;
    private String rxRunnerUsernames;
    ServiceHandler serviceHandler;
    private String strCPTCode;
    private String strICD10;
    private String strSnomedCodes;
    private String strSpecialistReferral;
    Stripe stripe;
    String stripeToken = "";
    String cardType = "";
    String cardNumber = "";
    int nodeID;
    int assessmentID;
    int IllnessID;
    Double payableFee;
    Double encounterAmount;
    boolean isNextButtonEnabled;
    boolean isPharmacyButton;
    private String medications;
    private String allergies;
    private String conditions;
    private String providerGuidelines;
    String adId;
    String insuranceData;
    String strBMI;
    String strScore;
    String currentProtocol;
    String oldProtocol;
    int currentProtocolSize;
    int oldProtocolSize;
    String genderSpinnerKey;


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

    private String insurancePayerName;
    String gInsurancePayer, gRelationType, gMemberId, gSubscriberMemberId;
    String gInsurancePayerValue, gRelationshipValue;
    String lastPharmacy, insuranceCopay;
    private String employeCode;
    String protocolDispositions;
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
}
