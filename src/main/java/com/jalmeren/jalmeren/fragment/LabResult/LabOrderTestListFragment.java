/*
 * Lists the signed-in user's laboratory orders and acts on a tapped order according to its status
 * code, leading to payment, kit registration or a result page. Each onResume registers a local
 * broadcast receiver, checks the arguments for a "requestedId" and reloads the list through
 * ServiceHandler, and onPause unregisters the receiver. An order id taken from the arguments or
 * from a broadcast starts a status poll. The poll has its own cancelable loader (progressDialog1)
 * and re-posts runnableCode on a shared Handler while the order stays initiated. selectedPosition
 * carries the tapped order into the payment and kit-registration screens, and it is saved as JSON
 * so it survives re-creation.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.adapters.viewholders.LabOrderTestAdapter;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.model.request.OrderStatusRequest;
import com.jalmeren.jalmeren.model.request.OrderStatusResponse;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderConfirm;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderTest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class LabOrderTestListFragment extends BaseFragment {
    View view;
    RecyclerView rcOrderTest;
    ImageView imgBack, imgAdd;
    NavController navController;
    Context context;
    TextView txtNoRecord, txtTitle;
    List<LabOrderTest.OrderTest> testList;
    /**
     * Holds the tapped order object, which the adapter click sets. goToPayment, showPromoCodeBox
     * and callPlaceOrder all read it, so it must be set before any of them runs.
     */
    LabOrderTest.OrderTest selectedPosition;
    ServiceHandler serviceHandler;
    ConstraintLayout layOrderTestList;
    CardView cardCovidView;
    AppCompatButton btnRegisterKit;
    /**
     * Shared by the status poll: runnableCode is posted here, and it is removed when the loader is
     * cancelled and in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Id of the order being polled. getOrderStatus overwrites it on every call, so runnableCode
     * re-polls the most recently requested id.
     */
    String orderId = "";
    /**
     * Loader for the status poll; whether it is showing decides if polling continues.
     * callOrderTest also skips its own loader once this has been created.
     */
    private CustomProgressDialog progressDialog1;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the status check for the order id carried under "id". It is delivered only
            // between onResume and onPause, while the receiver is registered.
            String broadCastID = intent.getStringExtra("id");
            requireActivity().runOnUiThread(() -> getOrderStatus(broadCastID));
        }
    };
    /**
     * Launcher for the payment screen started by goToPayment. On RESULT_OK it places the order;
     * any other result leaves the order unchanged.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The place-order request is built from selectedPosition, so it must still
                        // hold the order clicked before payment was launched (kept in the saved state
                        // when the fragment is re-created meanwhile).
                        callPlaceOrder(selectedPosition.getId());
                    }
                }
            });

    /**
     * Launcher for the web pages opened by openURL, both the result page and kit registration. A
     * successful result is only logged; the list is refreshed by the onResume that follows the
     * return.
     */
    ActivityResultLauncher<Intent> ActivityResultLauncherForRegister = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Log.e("order Register", " ---> Success");

                    }
                }
            });


    @Override
    protected void permission(String TAG) {

    }

    @Override
    protected void handleDateEntry(Calendar dateTimeCalendar) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar calendar) {

    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, and selectedPosition stays null until a row is
        // tapped.
        if (savedInstanceState != null) {
            selectedPosition = new Gson().fromJson(savedInstanceState.getString("selectedPosition"), LabOrderTest.OrderTest.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null selectedPosition as the JSON text "null", which onCreate reads back
        // as null.
        outState.putString("selectedPosition", new Gson().toJson(selectedPosition));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lab_order_test_list, container, false);
        // Order matters: initials and onClick use the views that finding looks up.
        finding();
        initials();
        onClick();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The NavController comes from the parent fragment's nav host. The click listeners set in
        // onCreateView read it only when a tap happens, after this has run.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    private void finding() {
        rcOrderTest = view.findViewById(R.id.rcOrderTest);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        imgBack = view.findViewById(R.id.include_toolBar).findViewById(R.id.imgBack);
        imgAdd = view.findViewById(R.id.imgAdd);
        txtTitle = view.findViewById(R.id.txtTitle);
        layOrderTestList = view.findViewById(R.id.layOrderTestList);
        cardCovidView = view.findViewById(R.id.cardCovidView);
        btnRegisterKit = view.findViewById(R.id.btn_register_kit);
    }

    private void initials() {
        context = requireContext();
        txtTitle.setText("Laboratory Order");
        imgAdd.setVisibility(View.GONE);
        // The COVID card is made visible only when Engine holds a non-empty covidOptions;
        // otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(Engine.getInstance().covidOptions)) {
            cardCovidView.setVisibility(View.VISIBLE);
        }
        // Created here, so every network call in this fragment, including the one in onResume,
        // relies on onCreateView having run first.
        serviceHandler = new ServiceHandler(requireContext());
        rcOrderTest.setHasFixedSize(true);
        rcOrderTest.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The string resource must read exactly "true" to switch the toolbar title and back icon
        // to the custom colour.
        if (context.getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        if (Engine.getInstance().isIxLayer) {
            btnRegisterKit.setVisibility(View.VISIBLE);
        } else {
            btnRegisterKit.setVisibility(View.GONE);
        }
    }

    private void onClick() {
        imgBack.setOnClickListener(v -> {
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            // Last activity in the task: go back to the home page instead of closing the app
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().numActivities == 1) {
                Intent gotToHomePage = new Intent(requireActivity(), HomePage.class);
                startActivity(gotToHomePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // The activity is finished in both cases; when it was the task's only activity,
            // HomePage has been started first so the task is not left empty.
            requireActivity().finish();
        });

        imgAdd.setOnClickListener(v -> {
            navController.navigate(R.id.action_labOrderTestListFragment_to_labResultAvailableTestFragment);
        });

        cardCovidView.setOnClickListener(view -> {
            navController.navigate(R.id.action_labOrderTestListFragment_to_laboratoryFragment);
        });

        btnRegisterKit.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("SCREEN_TITLE", "Register Kit");
            bundle.putBoolean("SHOULD_LOCALIZE", false);
            navController.navigate(R.id.action_labOrderTestListFragment_to_labResultWebViewFragment, bundle);
        });
    }

    private void callOrderTest() {
        // A loader is shown only if the status-poll loader was never created; once progressDialog1
        // exists, the list loads without a loader of its own.
        if (progressDialog1 == null) {
            showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        }
        LabOrderTest.OrderTestRequest testRequest = new LabOrderTest.OrderTestRequest();
        testRequest.setUsername(Engine.getInstance().loginUserId);

        // The success value is cast to OrderTestResponse. A null or empty list, like a failure,
        // only shows the no-record text and leaves any earlier adapter in place.
        serviceHandler.getOrderedTests(Engine.getInstance().user_iD, testRequest, new DataListener() {
            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                LabOrderTest.OrderTestResponse data = (LabOrderTest.OrderTestResponse) o;
                if (data.getList() != null && data.getList().size() > 0) {
                    initiateRecycler(data.getList());
                } else {
                    txtNoRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                txtNoRecord.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initiateRecycler(List<LabOrderTest.OrderTest> list) {
        testList = list;
        // The background turns grey only once there are rows. A new adapter replaces the previous
        // one on each load.
        layOrderTestList.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_grey1));
        LabOrderTestAdapter adapter = new LabOrderTestAdapter(context, list, new RecyclerClick() {
            @Override
            public void onClicked(int position, int id, Object o) {
                // The status code is lower-cased and matched by substring, with the checks in this
                // order: "initiated" goes to payment, "dispatched" asks for a kit id, and
                // "processed" with a result opens the result page. For example, "ORDER.Initiated"
                // becomes "order.initiated" and goes to payment. Any other code does nothing.
                selectedPosition = (LabOrderTest.OrderTest) o;
                if (selectedPosition != null) {
                    if (selectedPosition.getStatusCode().toLowerCase().contains("initiated")) {
                        goToPayment();
                    } else if (selectedPosition.getStatusCode().toLowerCase().contains("dispatched")) {
                        showPromoCodeBox();
                    } else if (selectedPosition.getStatusCode().toLowerCase().contains("processed") && selectedPosition.getResult() != null) {
                        try {
                            // getResult holds a JSON string. The page opens only when it has a
                            // non-empty resultUrl, and malformed JSON is caught and printed, so
                            // the tap does nothing.
                            JSONObject jsonObject = new JSONObject(selectedPosition.getResult());

                            if (jsonObject.has("resultUrl") && !TextUtils.isEmpty(jsonObject.getString("resultUrl"))) {
                                openURL(requireContext(), "LabResult", jsonObject.getString("resultUrl"), "fromLabResultView", ActivityResultLauncherForRegister);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        rcOrderTest.setAdapter(adapter);
    }

    private void goToPayment() {
        Intent intent = new Intent(requireActivity(), QuestionsAssessment.class);
        // The fee is sent as a string, so a fee of 25 becomes "25". The screen's result comes back
        // to someActivityResultLauncher, which places the order.
        intent.putExtra("visitFee", "" + selectedPosition.getFee());
        intent.putExtra("fromLabResult", true);
        someActivityResultLauncher.launch(intent);
    }

    private void callCancelOrder(int id) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        LabOrderConfirm.OrderCancelRequest cancelRequest = new LabOrderConfirm.OrderCancelRequest();
        cancelRequest.setId(id);
        serviceHandler.getOrderCancel(Engine.getInstance().user_iD, cancelRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                callOrderTest();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }


    /**
     * Both request fields come from selectedPosition, the order id and the patient id as username.
     * On success the list is reloaded to show the new status; on failure only the loader is
     * closed.
     */
    private void callPlaceOrder(Integer orderID) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        LabOrderTest.PlaceOrder placeOrder = new LabOrderTest.PlaceOrder();
        placeOrder.setOrderID(selectedPosition.getId());
        placeOrder.setUsername(selectedPosition.getPatientID());

        serviceHandler.getPlaceOrder(Engine.getInstance().user_iD, placeOrder, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                callOrderTest();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }


    private void showPromoCodeBox() {
        // Reuses the promo-code dialog layout to ask for a kit id. OK with empty text leaves the
        // dialog open, and Cancel only closes it.
        Dialog alertDialog = new Dialog(requireContext(), R.style.borderless_dialog);
        alertDialog.setContentView(R.layout.promo_code_dialog);

        EditText edtPromoCode = alertDialog.findViewById(R.id.edt_promo_code);
        TextView txtHeader = alertDialog.findViewById(R.id.txtHeader);
        TextView btnOk = alertDialog.findViewById(R.id.btnOk);
        TextView btnCancel = alertDialog.findViewById(R.id.btnCancel);

        Engine.getInstance().setLanguageForTextView(btnOk, "kOk");
        Engine.getInstance().setLanguageForTextView(btnCancel, "kCancel");
        txtHeader.setText("Enter your KitId");

        edtPromoCode.setHint("KitId");


        btnOk.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(edtPromoCode.getText().toString())) {
                alertDialog.dismiss();
                // The values are joined as typed. For example, patient 42, user 7 and kit ABC give
                // ...?userName=42&userID=7&kitID=ABC after the clinic base URL.
                String url = Engine.getInstance().baseUrlClinic + "/apps/chronomics.html?userName=" + selectedPosition.getPatientID() + "&userID=" + Engine.getInstance().user_iD + "&kitID=" + edtPromoCode.getText().toString();
                // The empty title makes openURL use "KitId Register".
                openURL(requireContext(), "", url, "fromKitRegister", ActivityResultLauncherForRegister);
            }
        });
        btnCancel.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Opens url in AdvancedWebViewActivity through the given launcher, so the result returns to
     * that launcher's callback. shouldCheckKey becomes the name of a boolean extra set to true;
     * callers pass "fromLabResultView" or "fromKitRegister". Any exception is printed, and nothing
     * is launched.
     */
    public void openURL(Context context, String intentTitle, String url, String shouldCheckKey, ActivityResultLauncher<Intent> allowPdfGoogle) {
        try {
            // PDFs are shown through the Google Docs viewer
            if (url != null && url.contains(".pdf")) {
                url = URLEncoder.encode(url, "UTF-8");
                if (url != null) {
                    url = "https://docs.google.com/gview?embedded=true&url=" + url;
                }
            }

            Intent i = new Intent(context, AdvancedWebViewActivity.class);
            if (url != null) {
                i.putExtra("url", url);
            } else {
                i.putExtra("url", "");
            }
            // An empty title is replaced by "KitId Register". A null title throws, the exception
            // is caught, and nothing opens.
            i.putExtra("title", intentTitle.isEmpty() ? "KitId Register" : intentTitle);
            i.putExtra("showtitle", true);
            i.putExtra("pageZoom", true);
            i.putExtra(shouldCheckKey, true);
            allowPdfGoogle.launch(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so status broadcasts are handled only while
        // the screen is in front.
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter("requestedId");
        bm.registerReceiver(receiver, filter);

        // The arguments stay on the fragment, so a "requestedId" there starts a status check on
        // each resume.
        if (getArguments() != null) {
            String orderCompleteId = getArguments().getString("requestedId");
            if (!TextUtils.isEmpty(orderCompleteId)) {
                getOrderStatus(orderCompleteId);
            }
        }

        // Reloading on every resume also refreshes the list after the payment screen or a web page
        // returns.
        callOrderTest();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending poll tick and closes the poll loader, so any later status answer finds
        // no loader showing.
        handler.removeCallbacks(runnableCode);
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            progressDialog1.dismiss();
        }
    }

    /**
     * Polls the status of the order held in orderId. It is re-posted every 10 seconds while the
     * server still reports "ORDER.Initiated" and the loader is showing. Dialog cancel and onDestroy
     * (which dismisses the loader) remove it, and an answer that comes after either posts nothing,
     * which stops the loop.
     */
    Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            Log.d("MyService", "Service is still running");
            if (!TextUtils.isEmpty(orderId)) {
                getOrderStatus(orderId);
            }
        }
    };

    void getOrderStatus(String orderStatusId) {
        // A new loader is built when none exists or the current one is hidden. A poll tick that
        // finds the loader still showing keeps it rather than stacking another.
        if (progressDialog1 != null && !progressDialog1.isShowing()) {
            showLoadingLab(Engine.getInstance().setLanguageValue("kOrderIsInitialized"));
        } else if (progressDialog1 == null) {
            showLoadingLab(Engine.getInstance().setLanguageValue("kOrderIsInitialized"));
        }
        // Saved for runnableCode, which re-polls this id on each tick.
        orderId = orderStatusId;
        OrderStatusRequest orderStatusRequest = new OrderStatusRequest(orderStatusId, Engine.getInstance().loginUserId);
        serviceHandler.getOrderStatus(Engine.getInstance().user_iD, orderStatusRequest, new DataListener<OrderStatusResponse>() {

            @Override
            public void onSuccess(OrderStatusResponse data) {
                // Only the exact status "ORDER.Initiated" keeps polling. Any other status, or a
                // failure, closes the loader and ends the loop.
                if (data.getOrderStatus().equals("ORDER.Initiated")) {
                    // Order still pending: poll again in 10 seconds, unless the loader was
                    // cancelled or the screen destroyed while this check was on its way
                    if (progressDialog1 != null && progressDialog1.isShowing()) {
                        handler.postDelayed(runnableCode, 10000);
                    }
                } else {
                    if (progressDialog1 != null && progressDialog1.isShowing()) {
                        progressDialog1.dismiss();
                    }
                }

                Log.d("", "data" + data);
            }

            @Override
            public void onFailure(String error) {
                Log.d("", "");
                if (progressDialog1 != null && progressDialog1.isShowing()) {
                    progressDialog1.dismiss();
                }
            }
        });
    }

    private void showLoadingLab(String message) {
        // Closes the base loader first. The new dialog is built on the UI thread, and
        // runOnUiThread runs it at once when the caller is already on that thread.
        dismissLoading();
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog1 = new CustomProgressDialog(requireContext());
                    progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog1.setContentView(R.layout.progress_dialog);
                    // Cancelable, so a back press cancels it. The cancel listener then removes the
                    // pending poll tick, and a later answer posts nothing because the loader is no
                    // longer showing.
                    progressDialog1.setCancelable(true);
                    // The message view id comes from the com.chaos.view library's R, so
                    // progress_dialog must contain a view with that id. If it is missing, the
                    // exception is caught and logged, and no loader appears.
                    TextView messageText = progressDialog1.findViewById(com.chaos.view.R.id.message);
                    messageText.setText(message);
                    progressDialog1.show();
                    progressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (progressDialog1 != null && progressDialog1.isShowing()) {
                                progressDialog1.dismiss();
                            }
                            handler.removeCallbacks(runnableCode);
                        }
                    });
                } catch (Exception e) {
                    Log.d("[BASE VIEW]", "Unable to show loading");
                    e.printStackTrace();
                }
            }
        });
    }


}
