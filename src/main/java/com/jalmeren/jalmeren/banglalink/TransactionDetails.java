/*
 * Shows the user's receipts. onCreate sets up fields, binds views, then requests transactions for
 * the user id read from the "user" shared preferences file. On success the list is sorted newest
 * first and given to TransactionDetailsAdapter, or the no-receipts text is shown when the list is
 * empty. Its own showLoading and dismissLoading manage a progress dialog that becomes cancelable
 * after 45 seconds and closes the screen when cancelled. onResume and touch dispatch feed Engine's
 * inactivity timer and PIN lock.
 */
package com.jalmeren.jalmeren.banglalink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.TransactionDetailsAdapter;
import com.jalmeren.jalmeren.model.TransactionDetailsResponse;
import com.jalmeren.jalmeren.model.TransactionListModel;
import com.jalmeren.jalmeren.model.TransactionRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TransactionDetails extends BaseNewView {
    Activity activity;
    ServiceHandler serviceHandler;
    List<TransactionListModel> transactionListModel;
    private RecyclerView reViewTrans;
    TextView txtNoRecord;
    TransactionDetailsAdapter adapter;
    Context context;
    protected Handler userPasscodeHandler;
    protected Runnable userPasscodeRunnable;
    protected CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        // initials must run first: finding needs context for the layout manager, and
        // getTransactionDetails needs serviceHandler and activity.
        initials();
        finding();
        getTransactionDetails();
        // imgBack and title are used without being bound here, so they come from BaseNewView.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void finding() {
        title.setText(Engine.getInstance().getLocalizedString("kReceipts", "Receipts"));
        txtNoRecord = findViewById(R.id.noRecords);
        reViewTrans = findViewById(R.id.transReView);
        reViewTrans.setLayoutManager(new LinearLayoutManager(context));
        txtNoRecord.setText(Engine.getInstance().getLocalizedString("kNoreceipts", "No Receipts"));
    }

    private void initials() {
        activity = this;
        context = this;
        serviceHandler = new ServiceHandler(context);
        progressDialog = new CustomProgressDialog(context);
        // roundDouble(123) yields 123.0, and floor(120 * 100) / 100 formats as "120.00"; neither
        // value is used beyond the log.
        double v = roundDouble(123);
        double totalTax = 120;
        Log.e("", "" + String.format("%.2f", Math.floor(totalTax * 100) / 100));
    }

    /**
     * Returns "" when the key is missing and null if reading the preferences throws. The "user"
     * file is opened private to the app.
     */
    @Override
    public String restorePreferences(String key) {
        SharedPreferences settings;
        try {
            settings = getSharedPreferences("user", MODE_PRIVATE);
            return settings.getString(key, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the BigDecimal from the decimal string so that 2.345 is rounded as written and
     * becomes 2.35 under HALF_UP, instead of rounding the binary value just below it.
     */
    private double roundDouble(double value) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        Log.d("tran", "" + bd.doubleValue());
        return bd.doubleValue();
    }

    private void getTransactionDetails() {
        TransactionRequest transactionRequest = new TransactionRequest();
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The preference read yields "" when the key is missing or null if reading fails, and that
        // value is sent as the user id as is.
        transactionRequest.setUserID(restorePreferences("user_iD"));

        serviceHandler.getTransactionDetails(transactionRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                transactionListModel = ((TransactionDetailsResponse) data).getList();
                // The adapter is attached only when there are rows; an empty list just reveals the
                // no-receipts text.
                if (transactionListModel.size() != 0) {
                    // newest transactions first
                    Collections.sort(transactionListModel, new Comparator<TransactionListModel>() {
                        public int compare(TransactionListModel one, TransactionListModel two) {
                            // Comparing two against one reverses the natural order of
                            // getTransactionTime, so the latest time comes first.
                            return two.getTransactionTime().compareTo(one.getTransactionTime());
                        }
                    });
                    adapter = new TransactionDetailsAdapter(activity, context, transactionListModel);
                    reViewTrans.setAdapter(adapter);
                } else {
                    txtNoRecord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    @Override
    public void showLoading(final String message) {
        // Any dialog already tracked is closed first, so a repeated call replaces it.
        dismissLoading();
        // A finishing activity cannot host a new dialog, so nothing is shown then.
        if (!activity.isFinishing()) {
            // The dialog work is posted to the UI thread so the method can be called from any
            // thread; the Handler created inside therefore also runs on the UI thread.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // A fresh dialog is built each time and stored in the field, so
                        // dismissLoading always acts on the latest one.
                        progressDialog = new CustomProgressDialog(context);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);

                        final TextView tv = ((TextView) progressDialog.findViewById(com.chaos.view.R.id.message));// <-- finds the text field for replacement
                        tv.setText(message);
                        progressDialog.show();

                        // After 45000 ms (45 s) the message changes and the dialog becomes
                        // cancelable; cancelling it finishes this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv.setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            }
                        }, 45000);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // The null check covers calls made before initials has run, and the isShowing check skips
        // dialogs that are already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Same inactivity and PIN lock handling as other screens: Engine is given this context,
        // and its dialog opens only when a PIN is set and the time is over.
        com.jalmeren.jalmeren.utils.Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(com.jalmeren.jalmeren.utils.Engine.getInstance().securityPinCode)) {
            if (com.jalmeren.jalmeren.utils.Engine.getInstance().timeOver) {
                com.jalmeren.jalmeren.utils.Engine.getInstance().immediateStartDialog(context);
            } else {
                com.jalmeren.jalmeren.utils.Engine.getInstance().timeOver = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts Engine's inactivity timing before normal dispatch.
        com.jalmeren.jalmeren.utils.Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
