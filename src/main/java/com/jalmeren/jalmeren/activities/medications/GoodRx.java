/*
 * Shows price details for one medication, looked up by the NDC passed in the launching intent with
 * a fixed quantity of 30. onCreate reads the intent extras, binds the list and its empty-state
 * label, and creates the ServiceHandler before getGoodrx runs, because the request reads ndc and
 * its callback writes to both views. On success the response is handed to GoodRxAdapter together
 * with its pharmacy count. Touches restart the Engine inactivity timer, and onResume shows the PIN
 * dialog once that timer has expired.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.medications.GoodRxAdapter;
import com.jalmeren.jalmeren.model.GooRxModel;
import com.jalmeren.jalmeren.model.GoodRxReqModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

public class GoodRx extends BaseView {

    Context context;
    GoodRxAdapter goodRxAdapter;
    ListView list;
    TextView listLabel;
    ServiceHandler serviceHandler;
    GooRxModel gooRxModel;

    /**
     * These three values default to empty strings and keep them when the intent has no productName
     * extra.
     */
    String productName = "";

    String title = "";
    String ndc = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.goodrxlayout);

        // Only productName is checked, yet title and ndc are read under the same test, so an
        // intent with ndc but no productName leaves ndc empty.
        if (getIntent().hasExtra("productName")) {
            productName = getIntent().getStringExtra("productName");
            title = getIntent().getStringExtra("title");
            ndc = getIntent().getStringExtra("ndc");
        }

        list = (ListView) findViewById(R.id.list);
        listLabel = (TextView) findViewById(R.id.listLabel);

        context = this;
        serviceHandler = new ServiceHandler(context);

        getGoodrx(productName);
    }

    /**
     * The request carries only the ndc field. Name, form, manufacturer and dosage are sent empty,
     * and quantity is always "30".
     */
    void getGoodrx(String value) {
        GoodRxReqModel goodRxReqModel = new GoodRxReqModel();
        goodRxReqModel.setName("");
        goodRxReqModel.setForm("");
        goodRxReqModel.setManufacturer("");
        goodRxReqModel.setNdc(ndc);
        goodRxReqModel.setDosage("");
        goodRxReqModel.setQuantity("30");

        // The loading dialog stays up until one of the two callbacks below dismisses it.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        serviceHandler.getGoodRx(goodRxReqModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                // Success swaps the empty-state label for the list. Failure only dismisses
                // loading, so the views keep their layout defaults.
                listLabel.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                gooRxModel = (GooRxModel) data;


                // The adapter gets the price detail object and the size of its pharmacy list.
                goodRxAdapter = new GoodRxAdapter(GoodRx.this, gooRxModel.getData().getPriceDetail(),gooRxModel.getData().getPriceDetail().getPharmacy().size());
                list.setAdapter(goodRxAdapter);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts the inactivity timer before normal dispatch goes on.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Engine.getInstance().setTimerContext(context);

        // This check runs only when a security PIN is set. If timeOver is already true, the PIN
        // dialog opens right away.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode))
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
    }

    /**
     * These BaseView callbacks are left empty on this screen.
     */
    @Override
    protected void permission(String pType) {

    }

    @Override
    protected void clinicreaded(String pType) {

    }


    @Override
    protected void handleDateEntry(Calendar date) {

    }

    @Override
    protected void handleWeightEntry(String weight) {

    }

    @Override
    protected void handleHeightEntry(String height) {

    }
}
