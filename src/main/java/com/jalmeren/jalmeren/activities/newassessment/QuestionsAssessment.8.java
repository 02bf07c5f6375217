package com.jalmeren.jalmeren.activities.newassessment;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.model.PromoCodes;
import com.jalmeren.jalmeren.model.PromoCodesModel;
import com.jalmeren.jalmeren.model.PromotionCount;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.recorder.Recorder;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.retrofit.ProtocolByNameRequest;
import com.jalmeren.jalmeren.utils.Engine;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface,
        RecyclerClick<QuestionResponseAPI.Option>
{
    private final List<PromoCodes> promoCodes=new ArrayList<>();
    private Recorder recorder;
    TextView endpointQuestion_txt_pomo;
    EditText answer_edit ;
    String promoCodeReachedMaxCount="";
    String paymentDoneSuccessfully="Payment done successfully";
    String paymentVisitFee="Pay";
    SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    CardView relayApplyPromoCode,relayProceedToPayment;
    Button btnCheckPromoCode;
    private TextView txtProceedToPayment;
    AssessmentResponse assessmentResponse;
    private String providerGuidelines;
    ImageView play,stop,record;
    Context context;
    protected TextView currentTimeLabel;
    private String promoCode;
    private String employeCode;

    protected SeekBar currentTimeSlider;
    private String clinicId;
    String stripekey = "",stripeToken = "";
    Double payableFee;
    ServiceHandler serviceHandler;
    Boolean remoteOption;
    boolean isMasterPromo;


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
                    txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));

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
                        txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));
                    }
                    Utility.showToastMessage(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgCodeApplied"));

                } else {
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
                    txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));
                }
                Utility.showToastMessage(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgCodeApplied"));
            } else {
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
            paymentAPI.setAmount(payableFee * multiplier);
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


}
