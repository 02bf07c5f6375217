package com.jalmeren.jalmeren.activities.newassessment;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.adapters.MultiOptionQuestionAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PharmacyListAdapter;
import com.jalmeren.jalmeren.adapters.newiVisit.PreferPharmacyListAdapter;
import com.jalmeren.jalmeren.model.InsuranceInfoModel;
import com.jalmeren.jalmeren.model.MeetingCancelFee;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.SymptomsMsg;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.newModel.Score;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PlainStringPharmacy;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * This screen walks the user through assessment questions. Depending on the step it also shows
 * pharmacy choice, subscription plans and card validation, and it receives option taps through
 * RecyclerClick.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements  CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    ServiceHandler serviceHandler;
    TextView questionTxt, tvOtherPharmacies, txtLastPharmacy;
    protected TextView txtNext;
    TextView endpointQuestion_txt;
    RelativeLayout endpointView_lly;
    EditText answer_edit;
    RecyclerView rvChoice1, rvSubscription, rvPreferedPharmacy;
    RecyclerView rvPharmacies;
    LinearLayout laySubscription;

    private String subscriptionPlanId, cardInfo;
    private int count = 0;
    ArrayList<PharmaciesListModel> pharmaciesDetailsList = new ArrayList<>();
    DoseSearchPharmaciesResponse.ExtraDataPharmacy lastPharmacyDetailsList;
    TextView scoreValue;
    private TextView txtLimitationEnd;

    private TextView txtNumberLimitationStart;
    QuestionResponseAPI questionResponseAPI;

    List<MultipleQuestionModel.Question> questionAnswer;
    Double payableFee;
    String checkFees;
    List<String> checkBoxAnsList;
    Context context;
    boolean isPharmacyButton;

    private boolean protocolPharmacyDetailflag, fromProviderList;
    String strScore, insuranceCopay;
    private PreferPharmacyListAdapter preferedPharmacyAdapter;
    PharmacyListAdapter pharmacyListAdapter;
    private ArrayList<NewPharmacySearchResponse.PharmacyData> pharmacyDataArrayList;
    private String userPharmacyName;
    private String userPharmacy;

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
                getPharmacyById(pharmGroup, ePrescriptionType, false, (resultCode, extra) -> {
                    // The lists are filled only when the reported result code equals the number of
                    // protocol pharmacy IDs, so the adapters are populated once per batch of
                    // lookups rather than once per ID. The count field is reset to 0 at that
                    // point.
                    if ((int) resultCode == pharmacyGroupProtocol.size()) {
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
                getPharmacyById(pharmacyID, ePrescriptionType, false, (resultCode, extra) -> {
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
}
