package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the question flow of an assessment, collects optional insurance details and creates the
 * encounter that the questions are recorded under.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {


    private TextView txtApplyPromoCode, txtEmployeeCode, txtInsuranceQuestion;
    TextView payNow, cancelBtn, txtInsuranceYes, txtInsuranceNo;
    private String clinicId;
    Activity activity;
    Context context;
    TextView txtPrompt;
    private TextView txtNoRecords;
    protected TextView txtNext;
    AppCompatTextView txt_next;
    AppCompatTextView txt_next1;
    Button btnRestart;
    /**
     * Passed as the encounter type when the encounter is created.
     */
    int Enctype;
    private ImageView imgInsuranceFileChosen;
    File insuranceImageFile;
    private InsuranceModel insuranceModel;
    UserProfileNew profileFromIntent;
    ServiceHandler serviceHandler;
    String promoCodeReachedMaxCount = "";
    String paymentDoneSuccessfully = "Payment done successfully";
    String paymentFailed = "Your payment is failed";
    String weAreDone = "We are Done";
    String updatingEndpoints = "Updating EndPoints";
    String recordDate = "Record Date";
    String plsProvideFile = "Please provide file";
    String plsProvideFileName = "Please provide file name";
    String plsProvideDescription = "Please provide description";
    String plsProvideRecordDate = "Please provide record date";
    String errorInMedicalRecord = "Error occur in medical record";
    String uploadingFile = "Uploading file";
    String answerIsRequired = "Answer is required";
    String requiredOneMediaFile = "We required at least one media file to proceed";
    String errorInInsuranceImage = "Error in insurance image";
    String noSuitableFileManagerFound = "No suitable File Manager was found.";
    String selectFile = "Select File";
    String plsSelectImage = "Please select a image";
    String plsSelectFile = "Please select a file";
    String proceedToPayment = "Proceed to Payment";
    String applyPromoCode = "Apply Promo Code";
    String haveAnEmployeeCode = "I have an Employee Code";
    String paymentVisitFee = "Pay";
    String kRestart = "Restart";
    /**
     * Sent to the server in string form as the assessment ID.
     */
    int assessmentID;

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

}
