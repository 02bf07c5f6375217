/*
 * Loads the lab results of the signed-in user, or of the selected dependent, and lists them in a
 * RecyclerView. onCreateView runs finding to look up views and the NavController, then initials,
 * which sets labels, resolves who the results are for and calls callApi once. callApi asks the
 * service for page 1 with up to 50 items and, on success, shows either the list or an empty-state
 * label.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.LaboratoryResultAdapter;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultRequest;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;

public class LabHistoryFragment extends BaseFragment {

    NavController navController;
    Context context;
    View view;
    Activity activity;
    ServiceHandler serviceHandler;
    /**
     * userId goes to the service call while loginUserName is sent as the patient ID; a selected
     * dependent replaces each one it supplies.
     */
    String userId, loginUserName;
    LaboratoryResultAdapter laboratoryResultAdapter;
    LaboratoryResultResponse labResult;
    ImageView imgBack, imgAdd;
    AppCompatTextView txtTitle;
    /**
     * Empty-state label; its text is set once to the no-results message, and afterwards only its
     * visibility changes.
     */
    protected TextView listLabel;
    RecyclerView rvLabResult;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Returns null; the view is inflated in onCreateView instead.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lab_history, container, false);
        finding();
        initials();
        return view;
    }

    private void finding() {
        // The NavController belongs to the parent fragment, so this fragment must sit inside a
        // NavHostFragment or requireParentFragment throws.
        navController = NavHostFragment.findNavController(LabHistoryFragment.this.requireParentFragment());
        imgBack = view.findViewById(R.id.imgBack);
        imgAdd = view.findViewById(R.id.imgAdd);
        txtTitle = view.findViewById(R.id.txtTitle);
        listLabel = view.findViewById(R.id.listLabel);
        rvLabResult = view.findViewById(R.id.rvLabResult);
    }

    private void initials() {
        context = getContext();
        activity = getActivity();
        serviceHandler = new ServiceHandler(context);
        rvLabResult.setLayoutManager(new LinearLayoutManager(context));

        listLabel.setText(Engine.getInstance().setLanguageValue("kNoLabResultFound"));

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);

        txtTitle.setText(Engine.getInstance().setLanguageValue("kLabResultTitle"));
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));

            // imgAdd is only tinted here; this screen sets no click listener on it.
            imgAdd.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        loginUserName = restorePreferences("loginUserName");
        userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null) {
                userId = Engine.getInstance().currentDependentData.getToken();
            }
            if (Engine.getInstance().currentDependentData.getUsername() != null) {
                loginUserName = Engine.getInstance().currentDependentData.getUsername();
            }
        }

        imgBack.setOnClickListener(v -> {
            navController.navigateUp();
        });

        // Runs after the identity values above are resolved, since the request uses them.
        callApi();
    }

    private void callApi() {
        LaboratoryResultRequest req = new LaboratoryResultRequest();
        req.setClinicID(Engine.getInstance().clinicId);
        req.setPatientID(loginUserName);
        // Only the first page of 50 is fetched; results past the 50th are not requested.
        req.setPageNumber(1);
        req.setPageSize(50);

        Engine.getInstance().showLoading(activity, Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getLaboratoryResult(userId, req, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                // The response is cast directly, so the service must deliver a
                // LaboratoryResultResponse on success.
                labResult = (LaboratoryResultResponse) data;

                // A non-empty list gets a new adapter each time; an empty list only shows the
                // label.
                if (labResult.getList().size() > 0) {
                    listLabel.setVisibility(View.GONE);
                    laboratoryResultAdapter = new LaboratoryResultAdapter(activity, labResult.getList());
                    rvLabResult.setAdapter(laboratoryResultAdapter);
                } else {
                    listLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure only hides the loader; no message is shown and the label keeps the
                // visibility the layout gave it.
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * No-op: this screen takes no date input or permission result.
     */
    @Override
    protected void handleDateTimeEntry(Calendar calendar) {
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
    }

    @Override
    protected void permission(String permissionName) {
    }
}
