/*
 * Lists the laboratory tests available to the current clinic and places an order for the test the
 * user taps. Each onResume triggers callAvailable, and its response fills the RecyclerView through
 * AvailableTestAdapter, with this fragment as the click callback. onClicked then calls callOrder
 * for a priced test, and a successful order finishes the host activity. The payment route through
 * moveToPayment and the result launcher reuses selectedPosition, so that field must hold the
 * tapped test before the launcher returns. patientId comes from the fragment arguments and is sent
 * as the order's username.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.adapters.AvailableTestAdapter;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderConfirm;
import com.jalmeren.jalmeren.newModel.LabResult.LabResultAvailableTests;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;
import java.util.List;

public class LabResultAvailableTestFragment extends BaseFragment implements RecyclerClick {
    View view;
    RecyclerView rcAvailableTest;
    ImageView imgBack;
    TextView txtNoRecord,txtTitle;
    NavController navController;
    ServiceHandler serviceHandler;
    List<LabResultAvailableTests.AvailableTestsDetails> testList;
    /**
     * Holds the last item tapped in the list; after a returned payment, callOrder reads its id
     * from here.
     */
    LabResultAvailableTests.AvailableTestsDetails selectedPosition;
    /**
     * Stays empty unless arguments are present; a bundle without the "patientId" key sets it to
     * null instead.
     */
    String patientId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // finding must run before initials and onClick, because both use the views it looks up.
        View view = inflater.inflate(R.layout.fragment_add_lab_result, container, false);
        this.view = view;
        finding();
        initials();
        onClick();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The NavController belongs to the parent fragment's host, and requireParentFragment
        // throws if this fragment is not nested in another fragment. The back listener set in
        // onClick only uses it when tapped, after this has run.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    private void finding() {
        rcAvailableTest = view.findViewById(R.id.rcAvailableTest);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        imgBack = view.findViewById(R.id.imgBack);
        txtTitle = view.findViewById(R.id.txtTitle);
    }

    private void initials() {
        serviceHandler = new ServiceHandler(requireContext());
        txtTitle.setText("Laboratory Tests");
        rcAvailableTest.setHasFixedSize(true);
        rcAvailableTest.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getArguments() != null) {
            patientId = getArguments().getString("patientId");
        }
    }

    private void onClick() {
        imgBack.setOnClickListener(v -> {
            navController.navigateUp();
        });
    }




    /**
     * Called from onResume, so the list is fetched again every time the screen comes back,
     * including after the payment activity closes. The request carries the clinic id from Engine
     * and user type 0.
     */
    private void callAvailable() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        LabResultAvailableTests.AvailableTestRequest request = new LabResultAvailableTests.AvailableTestRequest();
        request.setClinicID(Engine.getInstance().clinicId);
        request.setUserType(0);
        serviceHandler.getAvailableTests(Engine.getInstance().user_iD,request, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                // The loading dialog is dismissed before this check, so it closes even if the
                // fragment has been detached in the meantime; only the view updates are skipped.
                if (!isAdded()) return;
                LabResultAvailableTests.AvailableTestsResponse response = (LabResultAvailableTests.AvailableTestsResponse) object;
                // A null or empty list is handled like a failure: the no-record text is shown and
                // the adapter is left unchanged.
                if (response.getList()!=null && response.getList().size()>0){
                    initiateRecycler(response.getList());
                }else{
                    txtNoRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String e) {
                dismissLoading();
                txtNoRecord.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initiateRecycler(List<LabResultAvailableTests.AvailableTestsDetails> tests) {
        // Keeps the list in a field so the adapter and this fragment share the same instance.
        this.testList = tests;
        AvailableTestAdapter historyAdapter = new AvailableTestAdapter(requireActivity(), requireContext(), this.testList, this);
        rcAvailableTest.setAdapter(historyAdapter);
    }

    @Override
    protected void handleDateEntry(Calendar mCalendar) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar mCalendar) {

    }

    @Override
    protected void permission(String permission) {

    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onClicked(int index, int position, Object view) {
        // The adapter passes the tapped item as the third argument; index and position are not
        // used. Items without a price are ignored, so nothing is ordered for them.
        selectedPosition = (LabResultAvailableTests.AvailableTestsDetails) view;
        if (selectedPosition!=null){
            if (selectedPosition.getPrice()!=null){
                callOrder(selectedPosition.getId());
            }
        }
    }

    private void moveToPayment(Double fee) {
        Intent intent = new Intent(requireActivity(), QuestionsAssessment.class);
        // The fee is sent as text through string concatenation, so 25.0 arrives as "25.0" and a
        // null fee arrives as "null".
        intent.putExtra("visitFee",""+fee);
        intent.putExtra("fromLabResult",true);
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment is started. Only
     * RESULT_OK places the order, and the returned data is not used.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    result.getData();
                    callOrder(selectedPosition.getId());
                }
            }
        });

    @Override
    public void onResume() {
        super.onResume();
        callAvailable();
    }

    /**
     * Orders one unit of the given test id for patientId, with the logged-in user as provider. On
     * success the whole host activity closes and a toast confirms the order. On failure only the
     * loading dialog is dismissed, so the list stays in place for another tap.
     */
    private void callOrder(int id) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        LabOrderConfirm.OrderConfirmRequest request = new LabOrderConfirm.OrderConfirmRequest();
        request.setQuantity(1);
        request.setId(id);
        request.setUsername(patientId);
        request.setProviderID(Engine.getInstance().loginUserId);
        serviceHandler.getInitiateOrder(Engine.getInstance().user_iD,request, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                if (!isAdded()) return;
                requireActivity().finish();
                Toast.makeText(requireContext(),"Placed order Successfully",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String e) {
                dismissLoading();
            }
        });

    }
}
