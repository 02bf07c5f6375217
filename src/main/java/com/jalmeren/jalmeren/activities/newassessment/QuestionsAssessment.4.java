package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.R;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This is the assessment screen. Its view fields are bound once in viewInitiator, and it
 * implements RecyclerClick typed on QuestionResponseAPI.Option.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    Button btnPolicyHolderNext;

    ImageView stop, play;
    ImageView record, image;
    TextView checkAll_txt, uncheckAll_txt;
    LinearLayout check_lay;
    EditText number_edit, answer_edit;
    /**
     * This is null until handleDateEntry first runs, and after that it holds the last date picked.
     */
    Calendar uploadMedicalRecordDate;
    AppCompatTextView txtPayerCode, tvInsuranceTitle, tvTitleCopay, tv_policy_holder_title, tv_holder_first_name, tv_holder_last_name,
            tv_holder_dob, tv_holder_gender, tv_address, tv_holder_city, tv_holder_state, tv_holder_zip_code, tv_holder_country, tvPayerTitle;
    View resOrder, inc_assessment_insurance;
    Activity activity;
    EditText editSocialNumber;
    TextView questionTxt, progressPercent, datePicker, uploadFile, fromGallery, numberLimitation_txt;
    AppCompatTextView txt_next, txt_next1, txt_next2;
    ScrollView scrollViewList;
    RecyclerView option_list, rvPharmacies, rvPreferedPharmacy, rvSubscription, rvMedicalRecords, rvChoice, rvChoice1;
    protected SeekBar currentTimeSlider;
    EditText etHeight, etWeight, etInch;
    TextView tvWeight, tvHeight, tvInch, tvBMI, bmiTitle, scoreValue, txtLastPharmacy, endpointQuestion_txt, endpointQuestion_txt_pomo;
    ConstraintLayout layBmi, lay_score, clPolicyHolder, layout_eligibility;
    protected TextView currentTimeLabel;
    AppCompatTextView etPolicyPayerName;
    AppCompatEditText state, address1;
    WebView webViewInformation;
    ProgressBar progressBar;
    CardView cv_ans, cvWebInfo, relayEmployeeCode, relayApplyPromoCode, relayProceedToPayment;
    Context context;
    RelativeLayout layPharmacy, layMedicalRecords, layInformation, endpointView_lly, relayLimitText;
    TextView tvPreferredPharmacy, tvOtherPharmacies, cancelBtn, txtInformation, payNow, txtInsuranceYes, txtInsuranceNo, txtPrompt;
    private TextView txtEmployeeCode, txtApplyPromoCode, txtInsuranceQuestion,
            txtProceedToPayment, txtDeliveryService, txtContentDeliveryService, txtNumberLimitationStart;

    ConstraintLayout insuranceOptions;
    AppCompatEditText etValueCopay, et_address;
    VideoView videoViewInformation;
    AppCompatEditText et_last_name, et_holder_first_name, et_holder_dob, etMemberID, et_holder_country;
    AppCompatSpinner et_holder_gender;
    protected AppCompatImageView img1, imgBack;
    AppCompatImageView iv_search_address;
    CreditCardForm credit_card_form;
    ImageView imgStripe;
    Button btnCheckPromoCode, btnInsuranceNext, btnRestart;
    LinearLayout layInsurance, laySubscription, insuranceSpinner;
    EditText edtPromoCode;
    LinearLayout layPaymentButtonsView;
    ScrollView scPayment;
    AppCompatEditText edtMemberId, etSubscriberMemberId;
    private AppCompatTextView insuranceStatus;
    AppCompatTextView tvRelationShipToSubscriber, tvSubscriberMemberId;
    AppCompatTextView tvMemberTitle;
    AppCompatTextView tvPayerName;
    private AppCompatTextView tvGroupId;
    private AppCompatTextView tvMemberId;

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

    /**
     * This field is not assigned in viewInitiator, which is why handleDateEntry checks it for null
     * before use.
     */
    private TextView txtRecordDate;
    protected TextView title;
    protected TextView txtNext;

    private TextView txtLimitationEnd;

    private TextView txtNoRecords;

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
}
