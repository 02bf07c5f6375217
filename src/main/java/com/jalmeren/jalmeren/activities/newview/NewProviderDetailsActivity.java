/*
 * Shows one provider's details screen, reading its settings from the launching intent and the
 * provider itself from a JSON extra, then handing that provider to the base view's fetchProvider.
 * Tapping the provider row swaps the scrolling page for a details panel. The day buttons move the
 * shown appointment day. addProvider adds the provider to the user's favorites, and getStats asks
 * the service for counts by request type and puts the type-6 count on the status label. Each touch
 * and resume reports to the shared Engine, which may open a dialog when a security pin is set.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddProviderFav;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetRespModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewProviderDetailsActivity extends NewProviderDetailsView {


    /**
     * Comes from the clinicId extra, or otherwise from the saved clinicID preference, and is sent
     * as the clinic in the getStats request.
     */
    public String clinicId;

    /**
     * Created in init with this activity as its context; addProvider and getStats both send their
     * requests through it.
     */
    ServiceHandler serviceHandler;

    Context context;

    /**
     * This hook and permission below are left empty, so those callbacks from the base view do
     * nothing on this screen.
     */
    @Override
    protected void clinicreaded(String clinic) {

    }

    @Override
    protected void permission(String persmission) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run first, because context is null until then and the RequestClinicVisit
        // branch below passes it to ContextCompat.getDrawable.
        init();

        if (getIntent().hasExtra("isHospital")) {
            isHospital = getIntent().getBooleanExtra("isHospital", false);
        }
        // This check runs before the RequestClinicVisit one, so a true RequestClinicVisit shows
        // layProviderStatus again even when isFromPhysicians hid it.
        if (getIntent().hasExtra("isFromPhysicians")) {
            slotlayout.setVisibility(View.GONE);
            layProviderStatus.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("RequestClinicVisit")) {
            if (getIntent().getBooleanExtra("RequestClinicVisit", false)) {
                layProviderStatus.setVisibility(View.VISIBLE);
                providerstatus_txt.setText(clinicVisitMsg);
                providerstatus_txt.setBackground(ContextCompat.getDrawable(context, R.drawable.purple_button));

            }
        }

        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }
        if (getIntent().hasExtra("npinumber")) {
            npinumber = getIntent().getStringExtra("npinumber");
        }

        // When the provider extra is absent the string is null and Gson returns null for it, so
        // provider is then null.
        String providerstr = getIntent().getStringExtra("provider");
        Gson gson = new Gson();
        provider = gson.fromJson(providerstr, SpecalistRespModel.NetworkHcpList.class);



        // Stays 0 unless the intent carries serviceProviderType.
        int serviceProviderType = 0;
        if (getIntent().hasExtra("serviceProviderType")) {
            serviceProviderType = getIntent().getIntExtra("serviceProviderType", 0);
        }


        fetchProvider(provider, serviceProviderType);
        // The open and cancel handlers are mirror images, switching the same three things: details
        // panel, scroll view and action bar.
        layProvider1.setOnClickListener((View view) -> {
            includeProviderDetails.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            getActionBar().hide();
        });


        txtProviderDetailCancel.setOnClickListener((View view) -> {
            includeProviderDetails.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            getActionBar().show();
        });

        // isNextDay is set before setAppointmentDay, so the field already matches the direction
        // when that method runs.
        nextDay.setOnClickListener((View view) -> {
            isNextDay = true;
            setAppointmentDay(true);
        });

        previousDay.setOnClickListener((View view) -> {
            isNextDay = false;
            setAppointmentDay(false);
        });
    }

    private void init() {
        context = this;
        serviceHandler = new ServiceHandler(context);
    }

    protected void addProvider() {

        // A provider with a non-empty id is sent by that id alone. Otherwise the name, address and
        // contact fields are sent so the service can work with a provider that has no id.
        AddProviderFav model = new AddProviderFav();
        model.setUserID(user.getUserId());
        model.setProviderType(provider.getProviderType());
        model.setSyncLabData(false);
        model.setNpi(provider.getNpi().toString());
        if (provider.getId() != null && !provider.getId().equals("")) {
            model.setUserProviderID(provider.getId().toString());
        } else {
            model.setAddress(provider.getAddress());
            model.setCity(provider.getCity());
            model.setFax(provider.getFax());
            model.setName(provider.getName());
            model.setPhone(provider.getPhone());
            model.setState(provider.getState());
            model.setZipCode(provider.getZipcode());
        }
        // The loading indicator is dismissed in both callbacks, so a failed request does not leave
        // it showing.
        showLoading("Adding Provider...");
        serviceHandler.addProvider(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Utility.showToastMessage(NewProviderDetailsActivity.this, "Added to favorites");
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(NewProviderDetailsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The value lives in the base class's appointmentDate field, and getAppointmentTime returns
     * that same field.
     */
    @Override
    public void setAppointmentTime(long time) {
        appointmentDate = time;
    }

    @Override
    public long getAppointmentTime() {
        return appointmentDate;
    }

    @Override
    void getStats(String id) {


        List<ProviderSetReqModel.Type> mainList = new ArrayList<>();

        // j is the request type number; it skips 2 and 5, giving types 0, 1, 3, 4, 6 and 7
        int j = 0;

        // Six passes build these entries: type 0 (statuses 0,1, not provider-only), type 1
        // (0,1,4), type 3 (0,1, not provider-only), type 4 (7), type 6 (0,1,4) and type 7 (2).
        // Every type except 0 and 3 is provider-only. For example, on the third pass j is 2, is
        // raised to 3 in its branch, and then the j++ at the end of the loop makes it 4.
        for (int i = 0; i < 6; i++) {
            ProviderSetReqModel rq = new ProviderSetReqModel();
            ProviderSetReqModel.Type obj = rq.new Type();
            List<Integer> integerList = new ArrayList<>();
            if (j == 0) {

                obj.setType(j);
                obj.setProviderOnly(false);
                integerList.add(0);
                integerList.add(1);
                obj.setStatus(integerList);
            } else if (j == 2) {
                j++;
                obj.setType(j);
                obj.setProviderOnly(false);
                integerList.add(0);
                integerList.add(1);
                obj.setStatus(integerList);
            } else if (j == 5) {
                j++;
                obj.setType(j);
                obj.setProviderOnly(true);
                integerList.add(0);
                integerList.add(1);
                integerList.add(4);
                obj.setStatus(integerList);
            } else if (j == 1) {
                obj.setType(j);
                obj.setProviderOnly(true);
                integerList.add(0);
                integerList.add(1);
                integerList.add(4);
                obj.setStatus(integerList);
            } else if (j == 4) {
                obj.setType(j);
                obj.setProviderOnly(true);
                integerList.add(7);
                obj.setStatus(integerList);
            } else {
                integerList.add(2);
                obj.setType(j);
                obj.setProviderOnly(true);
                obj.setStatus(integerList);

            }
            mainList.add(obj);
            j++;
        }

        ProviderSetReqModel reqModel = new ProviderSetReqModel();
        reqModel.setProviderID(id);
        reqModel.setClinicID(clinicId);
        // The user id comes from the user_iD preference, not from the user object that addProvider
        // uses.
        reqModel.setUserID(restorePreferences("user_iD"));
        reqModel.setTypes(mainList);

        serviceHandler.getStartFromNewProviderDetails(reqModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                ProviderSetRespModel myModel = (ProviderSetRespModel) data;
                Integer count = null;
                // Only the first type whose string is "6" is read, which matches the provider-only
                // type-6 entry built above. If no such type comes back, count stays null.
                for (ProviderSetRespModel.Type anType : myModel.getTypes()) {
                    if (anType.getType().equals("6")) {
                        count = anType.getCount();
                        break;
                    }
                }


                // For example, a count of 3 sets the label to "3 " followed by
                // patientsWaitingTapToEnter on a red background. A zero or missing count leaves
                // the label as onCreate set it.
                if (count != null && count > 0) {
                    providerstatus_txt.setBackgroundResource(R.drawable.red_button);
                    providerstatus_txt.setText(count + " " + patientsWaitingTapToEnter);
                }


            }

            // A failed request is ignored and the status label stays as it was.
            @Override
            public void onFailure(String error) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on this screen reaches Engine before normal dispatch goes on.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The check runs only when a security pin code is set. If Engine reports timeOver, the
        // dialog opens. Otherwise timeOver is written as false.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
