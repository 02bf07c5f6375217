package com.jalmeren.jalmeren.activities.newassessment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.EligibilityPayerRequest;
import com.jalmeren.jalmeren.newModel.EligibilityPayerResponse;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {


    Context context;
    boolean isNextButtonEnabled;
    List<MultipleQuestionModel.Question> questionAnswer;
    QuestionResponseAPI questionResponseAPI;
    EditText answer_edit, etHeight, etInch, etWeight, number_edit;
    TextView tvBMI, tvHeight, tvWeight;
    int currentType;

    String strBMI;
    String strScore;

    AppCompatEditText etValueCopay;
    AppCompatEditText etSubscriberMemberId;
    String relationShipSpinnerKey;
    String payerKey;
    String payerCode;
    String selectedPayerValue;
    String selectedRelationValue;
    AppCompatEditText edtMemberId;
    AppCompatEditText etMemberID;
    private String clinicId;
    String insuranceCopay;


    private String vitalDataWeight, vitalDataHeight;
    /**
     * This holds the picked date and defaults to the current time until the user picks one.
     */
    Calendar myCalendar = Calendar.getInstance();
    ServiceHandler serviceHandler;
    UserProfileNew profileFromIntent;
    /**
     * This stays null unless an eligibility reply supplies an out-of-pocket amount.
     */
    Double elibilityPayerFee;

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
        String serviceDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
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
}
