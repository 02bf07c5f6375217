/*
 * Shows the latest laboratory result for the logged-in user or the selected dependent, with a
 * status icon, date, test name, CLIA number and QR code. onCreateView looks up and labels the
 * views, and onViewCreated then calls callApi, which fetches up to 100 results and passes the
 * first one to setResult. Identity comes from Engine: when a dependent is selected, its token and
 * username replace the stored user id and login user name. setResult maps numeric status and
 * sub-type ids to display text through Engine's testResult and testType lists. It then builds the
 * QR payload from the text those views now show, so the QR step must come last.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultRequest;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaboratoryFragment extends BaseFragment {
    View view;
    ImageView imgBack,imgCovid,imgQR,imgOrderCovidKit;
    AppCompatTextView txtTitle;
    TextView txtCovidResult,txtTestHistory,txtOrderCovidKit,txtNoResult,txtCovidResultDate,txtUserName,txtTestName;
    NavController navController;
    Context context;
    Activity activity;
    ServiceHandler serviceHandler;
    /**
     * Key for the result request: the stored user_iD, replaced by the dependent's token when one
     * is selected.
     */
    String userId;
    /**
     * Holds the most recent successful response; only its first entry is displayed.
     */
    LaboratoryResultResponse labResult;
    View lineView2;
    TextView txtCLIA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laboratory, container, false);
        this.view = view;
        finding();
        initials();
        onClick();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callApi();
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Returns the view inflated in onCreateView, so this is null before that method runs.
        return view;
    }

    private void onClick(){
        imgBack.setOnClickListener(v->{
            navController.navigateUp();
        });
        txtTestHistory.setOnClickListener(v->{
            navController.navigate(R.id.action_laboratoryFragment_to_labHistoryFragment);
        });
        txtOrderCovidKit.setOnClickListener(v->{
            navController.navigate(R.id.action_laboratoryFragment_to_labAddressInfoFragment);
        });
    }

    private void finding() {
        navController = NavHostFragment.findNavController(requireParentFragment());
        imgBack = view.findViewById(R.id.imgBack);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtCovidResult = view.findViewById(R.id.txtCovidResult);
        imgCovid = view.findViewById(R.id.imgCovid);
        txtTestHistory = view.findViewById(R.id.txtTestHistory);
        txtOrderCovidKit = view.findViewById(R.id.txtOrderCovidKit);
        imgQR = view.findViewById(R.id.imgQR);
        imgOrderCovidKit = view.findViewById(R.id.imgOrderCovidKit);
        lineView2 = view.findViewById(R.id.lineView2);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        txtCovidResultDate = view.findViewById(R.id.txtCovidResultDate);
        txtUserName = view.findViewById(R.id.txtUserName);
        txtTestName = view.findViewById(R.id.txtTestName);
        txtCLIA = view.findViewById(R.id.txtCLIA);
    }

    private void initials(){
        this.context = getContext();
        this.activity = getActivity();
        serviceHandler = new ServiceHandler(context);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        txtTitle.setText(Engine.getInstance().setLanguageValue("kCovidTestResult"));
        txtTestHistory.setText(Engine.getInstance().setLanguageValue("kCovidTestHistory"));
        txtOrderCovidKit.setText(Engine.getInstance().setLanguageValue("kOrderCovidTestKit"));

        // The custom color applies only when the setCustomColor string resource is exactly "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")){
            txtTitle.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }
        // Computed here and again in callApi, which runs later and reads its own value.
        userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            userId = Engine.getInstance().currentDependentData.getToken();
        }
        // The order-kit link, its icon and its divider are made visible only when canOrderTest is
        // set; otherwise they keep the visibility from the layout.
        if (Engine.getInstance().canOrderTest){
            txtOrderCovidKit.setVisibility(View.VISIBLE);
            imgOrderCovidKit.setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
        }

        setCLIA();
    }

    /**
     * Finds the CLIA number for the user's state. Engine.CLIA holds a JSON array of objects, and
     * each object whose "state" equals user_state, ignoring case, supplies its "number"; a later
     * match overwrites an earlier one. For [{"state":"TX","number":"45D"}] and user_state "tx",
     * the label reads the kClia text, ": ", then 45D. Empty CLIA text, or no matching state, shows
     * the not-specified text.
     */
    private void setCLIA() {
        if (TextUtils.isEmpty(Engine.getInstance().CLIA)){
            txtCLIA.setText(Engine.getInstance().setLanguageValue("kClia")+": "+
                    Engine.getInstance().setLanguageValue("kNotSpecified"));
        }else{
            try {
                JSONArray clia = new JSONArray(Engine.getInstance().CLIA);
                String claNo = "";
                for (int i = 0; i< clia.length(); i++){
                    JSONObject object = clia.getJSONObject(i);
                    if (object.has("state") && object.getString("state").equalsIgnoreCase(Engine.getInstance().user_state)){
                        // get number
                        claNo = object.getString("number");
                    }
                }
                if (TextUtils.isEmpty(claNo)){
                    txtCLIA.setText(Engine.getInstance().setLanguageValue("kClia")+": "+
                            Engine.getInstance().setLanguageValue("kNotSpecified"));
                }else{
                    txtCLIA.setText(Engine.getInstance().setLanguageValue("kClia")+": "+
                            claNo);
                }
                Log.e("","");

            } catch (JSONException exception) {
                exception.printStackTrace();
            }

        }



    }

    /**
     * The patient field sent is a user name, not an id: the dependent's username when present,
     * otherwise loginUserName from preferences. Only page 1 with page size 100 is requested, and a
     * failure just closes the loading dialog.
     */
    private void callApi() {
        String userName = restorePreferences("loginUserName");
        userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null) {
                userId = Engine.getInstance().currentDependentData.getToken();
            }

            if (Engine.getInstance().currentDependentData.getUsername() != null) {
                userName = Engine.getInstance().currentDependentData.getUsername();
            }

        }

        LaboratoryResultRequest req = new LaboratoryResultRequest();
        req.setClinicID(Engine.getInstance().clinicId);
        req.setPatientID(userName);
        req.setPageNumber(1);
        req.setPageSize(100);

        Engine.getInstance().showLoading(activity,Engine.getInstance().setLanguageValue("kMsgLoading"));

        serviceHandler.getLaboratoryResult(userId, req, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                // The loading dialog is dismissed before this check, so it closes even when the
                // fragment has detached; the response is then ignored.
                if (!isAdded()) return;
                labResult = (LaboratoryResultResponse) object;
                // Only index 0 is displayed, so the screen shows whichever result the server lists
                // first. An empty list shows a prompt to take the test instead.
                if (labResult.getList().size() > 0) {
                    setResult(labResult.getList().get(0));

                } else {
                    txtNoResult.setText("Please take your COVID test");
                    txtNoResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String e) {
                Engine.getInstance().dismissLoading();
            }
        });

    }

    private void setResult(LaboratoryResultResponse.LaboratoryResult result) {
        txtUserName.setText(Engine.getInstance().user_Names);
        // The status text is the value whose id equals the result status; if nothing matches, the
        // text view keeps its previous content.
        if (Engine.getInstance().testResult!=null && Engine.getInstance().testResult.size()>0){
            for (LaboratoryResultResponse.LaboratoryResultById resultById : Engine.getInstance().testResult) {
                if (resultById.getId().equals(result.getResultStatus())){
                    txtCovidResult.setText(resultById.getValue());
                }
            }
        }
        // Status 1, 0, 2 and 3 select the positive, negative, unknown and rejected icons. For
        // status 3 the text is also replaced by the kRejected translation, overriding any match
        // from the lookup above. Any other value leaves the icon unchanged.
        if (result.getResultStatus().equals(1)) {
            imgCovid.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.covid_positive));
        } else if(result.getResultStatus().equals(0)) {
            imgCovid.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.covid_negative));
        }else if(result.getResultStatus().equals(2)) {
            imgCovid.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.covid_unknown));
        }else if(result.getResultStatus().equals(3)) {
            imgCovid.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.covid_rejected));
            txtCovidResult.setText(Engine.getInstance().setLanguageValue("kRejected"));
        }


        if (result.getResultDate() != null) {
            // The result date is epoch milliseconds, formatted as year-month-day in the device's
            // default time zone and locale.
            long resultDateMillis = result.getResultDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = new Date(resultDateMillis);

            String javaDate = sdf.format(date);
            txtCovidResultDate.setText(javaDate);
        }

        // The test name is resolved the same way, from Engine.testType using the lab sub-type id;
        // this is skipped when either value is null.
        if (result.getLabSubType()!=null && Engine.getInstance().testType!=null){
            for (LaboratoryResultResponse.LaboratoryResultById resultById : Engine.getInstance().testType) {
                if (resultById.getId().equals(result.getLabSubType())){
                    txtTestName.setText(resultById.getValue());
                }
            }
        }


        // The QR payload is read back from the views just filled. For user name "Name", test "T1"
        // and result "Negative", it is "Name (T1) <date> NEGATIVE". Any view not set above
        // contributes whatever text it currently holds, which may be empty.
        String testRes = Engine.getInstance().user_Names + " " + "("+txtTestName.getText().toString() +") "+ txtCovidResultDate.getText().toString() + " " + txtCovidResult.getText().toString().toUpperCase();
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes a 400 by 400 pixel QR code; any encoding failure is printed, and the image
            // is left as it was.
            BitMatrix bitMatrix = multiFormatWriter.encode(testRes, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imgQR.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Left empty: this screen has no date entry or permission handling.
     */
    @Override
    protected void handleDateEntry(Calendar mCalendar) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar mCalendar) {

    }

    @Override
    protected void permission(String permission) {

    }

}
