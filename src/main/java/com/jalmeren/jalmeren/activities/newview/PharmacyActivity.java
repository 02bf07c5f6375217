/*
 * Lets the user look up a pharmacy and hands the chosen one back to the calling screen. onCreate
 * binds the views, reads a JSON pharmacy passed in the "pharmacyDetails" extra to prefill the
 * panel, and wires the buttons. The Check button runs searchPharmacy, whose callbacks fill the
 * panel from the first result and set three shared fields: extraDataPharmacy, its JSON form
 * pharmacyDetails, and strPharmacyName. The Next button reads those fields and returns them with
 * RESULT_OK. Each search shows a blocking loading dialog first, and both callbacks dismiss it.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesRequest;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.google.gson.Gson;

import org.apache.commons.lang3.math.NumberUtils;

public class PharmacyActivity extends Activity {
    Activity activity;
    Context context;
    EditText etPharmacySearch;
    Button pharmacyCheck;
    TextView pharmacyNext;
    LinearLayout layoutPharmacyDetails;
    TextView txtHeader, pharmacyName, pharmacyAddress, pharmacyCity, pharmacyState, pharmacyZip, pharmacyPhone, pharmacyFax;
    protected CustomProgressDialog progressDialog;
    ServiceHandler serviceHandler;
    ImageView imgBack;
    /**
     * Collects the fields of the pharmacy last found by a search. Its Gson form is stored in
     * pharmacyDetails, and Next returns its ID as "pharmacyCode".
     */
    DoseSearchPharmaciesResponse.ExtraDataPharmacy extraDataPharmacy;
    /**
     * pharmacyDetails and strPharmacyName are set only by the search callbacks and cleared on a
     * miss, a failure or Back. A non-empty strPharmacyName is the only condition Next checks.
     * strPharcyDetaildb keeps the raw incoming extra string.
     */
    String pharmacyDetails,strPharmacyName,strPharcyDetaildb;
    DoseSearchPharmaciesResponse.ExtraDataPharmacy details;
    protected Handler userPasscodeHandler;
    protected Runnable userPasscodeRunnable;

    /**
     * The delay in milliseconds (120000 is two minutes) after which dismissLoading reposts
     * userPasscodeRunnable.
     */
    protected final int PASSCODE_SHOW_DELAY = 120000;

    /**
     * Latitude and longitude stay 0 when GPSTracker cannot give a location, and are then sent as
     * 0,0 in the search request.
     */
    private double latitude = 0;
    private double longitude = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy);
        findings();
        initials();
        onClicks();
    }

    private void findings(){
        pharmacyCheck = (Button) findViewById(R.id.pharmacyCheck);
        pharmacyNext = (TextView) findViewById(R.id.pharmacyNext);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        pharmacyName = (TextView) findViewById(R.id.pharmacyName);
        pharmacyAddress = (TextView) findViewById(R.id.pharmacyAddress);
        pharmacyCity = (TextView) findViewById(R.id.pharmacyCity);
        pharmacyState = (TextView) findViewById(R.id.pharmacyState);
        pharmacyZip = (TextView) findViewById(R.id.pharmacyZip);
        pharmacyPhone = (TextView) findViewById(R.id.pharmacyPhone);
        pharmacyFax = (TextView) findViewById(R.id.pharmacyFax);
        etPharmacySearch = (EditText) findViewById(R.id.etPharmacyId);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        layoutPharmacyDetails = (LinearLayout) findViewById(R.id.layoutPharmacyDetails);
    }
    private void initials(){
        activity = PharmacyActivity.this;
        context = PharmacyActivity.this;

        GPSTracker gps = new GPSTracker(PharmacyActivity.this);
        serviceHandler = new ServiceHandler(context);
        progressDialog = new CustomProgressDialog(context);
        extraDataPharmacy = new DoseSearchPharmaciesResponse.ExtraDataPharmacy();
        // Gson returns null for a null JSON string, so with no extra, details is null and the
        // panel keeps its layout default. The extra is parsed twice: once kept raw and once as an
        // object.
        strPharcyDetaildb = getIntent().getStringExtra("pharmacyDetails");
        details = new Gson().fromJson(getIntent().getStringExtra("pharmacyDetails"),
                DoseSearchPharmaciesResponse.ExtraDataPharmacy.class);

        // Custom header colours are switched on by a string resource that must read exactly
        // "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")){
            txtHeader.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            pharmacyNext.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }

        if (gps.canGetLocation) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }

        // The prefill only fills the views. It leaves strPharmacyName empty, so Next still refuses
        // until a search succeeds on this screen.
        if (details != null){
            layoutPharmacyDetails.setVisibility(View.VISIBLE);
            if (details.getPharmacyID() != null){
                etPharmacySearch.setText(details.getPharmacyID());
            }
            if (details.getName() != null){
                pharmacyName.setText(details.getName());
            }
            if (details.getAddress() != null){
                pharmacyAddress.setText(details.getAddress());
            }
            if (details.getCity() != null){
                // The trailing comma lets the city and state views read as "City, State".
                pharmacyCity.setText(details.getCity()+",");
            }
            if (details.getState() != null){
                pharmacyState.setText(details.getState());
            }
            if (details.getZip() != null){
                pharmacyZip.setText(details.getZip());
            }
            if (details.getPhone() != null){
                pharmacyPhone.setText("Phone "+details.getPhone());
            }
            if (details.getFax() != null){
                pharmacyFax.setText("Fax "+details.getFax());
            }
        }
    }
    private void onClicks(){
        pharmacyCheck.setOnClickListener(view -> {
                searchPharmacy();
        });

        // Back finishes without setResult, so the caller receives RESULT_CANCELED and none of the
        // pharmacy extras.
        imgBack.setOnClickListener(view -> {
            strPharmacyName="";
            pharmacyDetails="";
            finish();
        });

        pharmacyNext.setOnClickListener(v -> {

            // Both branches show the same message, so in effect Next goes on only when a search
            // has set a non-empty store name. For example, a prefilled panel with no new search is
            // refused.
            if(TextUtils.isEmpty(etPharmacySearch.getText().toString()) && TextUtils.isEmpty(strPharmacyName)){
                Toast.makeText(activity,"Please enter valid the Pharmacy id", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(strPharmacyName)){
                Toast.makeText(activity, "Please enter valid the Pharmacy id", Toast.LENGTH_SHORT).show();
            }else{
                // The launching intent is reused as the result, so its original extras go back
                // too. "pharmacyDetails" is overwritten with the newly found pharmacy's JSON.
                Intent intent = getIntent();
                intent.putExtra("pharmacyDetails", pharmacyDetails);
                intent.putExtra("pharmacyName",strPharmacyName);
                // The code returned is the found pharmacy's ID, not the text in the search box.
                intent.putExtra("pharmacyCode",extraDataPharmacy.getPharmacyID());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Looks a pharmacy up by the text in the box, through the older DoseSearch call, and maps the
     * first item onto the panel. Unlike searchPharmacy, it keeps the same extraDataPharmacy
     * object, so fields missing from this result keep earlier values. It also stores the typed
     * text, not a returned ID, as the pharmacy ID.
     */
    private void getPharmacyById() {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        DoseSearchPharmaciesRequest request = new DoseSearchPharmaciesRequest();
        request.setOemID(Engine.getInstance().clinicOemId);
        request.setUserID(Engine.getInstance().user_iD);
        request.setPharmacyID(etPharmacySearch.getText().toString());

        serviceHandler.getDoseSpotSearchPharmacies(request, new DataListener()
		{
			@Override
			public void onSuccess(Object respObj)
			{
				Log.e("","");
                dismissLoading();
                DoseSearchPharmaciesResponse response = (DoseSearchPharmaciesResponse) respObj;
                // Only the first item is used. An empty list, or a null first item, hides the
                // panel and clears the result strings, so Next is refused.
                if(response.getItems().size()!=0){
                    if(response.getItems().get(0)!= null){

                        layoutPharmacyDetails.setVisibility(View.VISIBLE);

                        if(response.getItems().get(0).getStoreName()!=null){
                            strPharmacyName = response.getItems().get(0).getStoreName();
                            pharmacyName.setText(strPharmacyName);
                            extraDataPharmacy.setName(strPharmacyName);
                            extraDataPharmacy.setPharmacyID(etPharmacySearch.getText().toString());
                        }
                        if(response.getItems().get(0).getAddress1()!=null){
                            pharmacyAddress.setText(response.getItems().get(0).getAddress1());
                            extraDataPharmacy.setAddress(response.getItems().get(0).getAddress1());
                        }
                        if(response.getItems().get(0).getCity()!=null){
                            pharmacyCity.setText(response.getItems().get(0).getCity()+",");
                            extraDataPharmacy.setCity(response.getItems().get(0).getCity());
                        }
                        if(response.getItems().get(0).getState()!=null){
                            pharmacyState.setText(response.getItems().get(0).getState());
                            extraDataPharmacy.setState(response.getItems().get(0).getState());
                        }
                        if(response.getItems().get(0).getZipCode()!=null){
                            pharmacyZip.setText(response.getItems().get(0).getZipCode());
                            extraDataPharmacy.setZip(response.getItems().get(0).getZipCode());
                        }
                        if(response.getItems().get(0).getPrimaryPhone()!=null){
                            pharmacyPhone.setText("Phone "+response.getItems().get(0).getPrimaryPhone());
                            extraDataPharmacy.setPhone(response.getItems().get(0).getPrimaryPhone());
                        }
                        if(response.getItems().get(0).getPrimaryFax()!=null){
                            pharmacyFax.setText("Fax "+response.getItems().get(0).getPrimaryFax());
                            extraDataPharmacy.setFax(response.getItems().get(0).getPrimaryFax());
                        }
                        // pharmacyDetails is built only after all the non-null fields have been
                        // copied, so it matches what the panel shows.
                        pharmacyDetails = new Gson().toJson(extraDataPharmacy);


                    }else{
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        Toast.makeText(activity,"Result not found", Toast.LENGTH_SHORT).show();
                        strPharmacyName = "";
                        pharmacyDetails = "";
                    }
                }else{
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    Toast.makeText(activity, "Result not found", Toast.LENGTH_SHORT).show();
                    strPharmacyName="";
                    pharmacyDetails = "";
                }
			}

			@Override
			public void onFailure(String errorObj)
			{
                // The server's error text is shown as is. The result is cleared and the dialog
                // dismissed, so a failed search cannot leave a stale pharmacy for Next.
                layoutPharmacyDetails.setVisibility(View.GONE);
                Toast.makeText(activity,errorObj, Toast.LENGTH_SHORT).show();
                strPharmacyName="";
                pharmacyDetails = "";
                dismissLoading();
			}
		});

    }

    /**
     * Sends the box text as a free-text term for page 1, up to 51 results, not limited to 24-hour
     * or online pharmacies, and ranked around the GPS coordinates. Only the first result is shown.
     */
    void searchPharmacy() {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        NewPharmacySearchRequest request = new NewPharmacySearchRequest();
        request.setTerm(etPharmacySearch.getText().toString());
        request.set24hr(false);
        request.setCount(51);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setOnline(false);
        request.setPage(1);
        // When the text parses as a number, it is also sent as a pharmacy ID. isCreatable accepts
        // forms such as "12345", "-3", "1e5" or "0x1A". For example, "12345" goes as both term and
        // ID, while "Main St" goes only as the term.
        if (NumberUtils.isCreatable(etPharmacySearch.getText().toString())) {
            request.setPharmacyID(etPharmacySearch.getText().toString());
        }

        // The group filter is added only when Engine has a non-empty group ID. Otherwise the
        // request has no group limit.
        if(!TextUtils.isEmpty(Engine.getInstance().pharmacyGroupID))
            request.setPharmacyGroupID(Engine.getInstance().pharmacyGroupID);

        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object respObj) {

                Log.e("","");
                dismissLoading();
                NewPharmacySearchResponse response = (NewPharmacySearchResponse) respObj;
                if(response.getList().size()!=0){
                    if(response.getList().get(0)!= null){

                        layoutPharmacyDetails.setVisibility(View.VISIBLE);

                        // extraDataPharmacy is renewed for each result and each field is set only
                        // when non-null here, so a field missing from this result stays unset.
                        extraDataPharmacy = new DoseSearchPharmaciesResponse.ExtraDataPharmacy();
                        // Reset first, so a result with no store name leaves Next refused even
                        // though the panel is visible.
                        strPharmacyName = "";
                        if(response.getList().get(0).getStoreName()!=null){
                            strPharmacyName = response.getList().get(0).getStoreName();
                            pharmacyName.setText(strPharmacyName);
                            extraDataPharmacy.setName(strPharmacyName);
                            // The stored ID is the found pharmacy's, also for a name or zip search.
                            extraDataPharmacy.setPharmacyID(String.valueOf(response.getList().get(0).getPharmacyID()));
                        }
                        if(response.getList().get(0).getAddressLine1()!=null){
                            pharmacyAddress.setText(response.getList().get(0).getAddressLine1());
                            extraDataPharmacy.setAddress(response.getList().get(0).getAddressLine1());
                        }
                        if(response.getList().get(0).getCity()!=null){
                            pharmacyCity.setText(response.getList().get(0).getCity()+",");
                            extraDataPharmacy.setCity(response.getList().get(0).getCity());
                        }
                        if(response.getList().get(0).getState()!=null){
                            pharmacyState.setText(response.getList().get(0).getState());
                            extraDataPharmacy.setState(response.getList().get(0).getState());
                        }
                        if(response.getList().get(0).getZip()!=null){
                            pharmacyZip.setText(response.getList().get(0).getZip());
                            extraDataPharmacy.setZip(response.getList().get(0).getZip());
                        }
                        if(response.getList().get(0).getPhonePrimary()!=null){
                            pharmacyPhone.setText("Phone "+response.getList().get(0).getPhonePrimary());
                            extraDataPharmacy.setPhone(response.getList().get(0).getPhonePrimary());
                        }
                        if(response.getList().get(0).getFax()!=null){
                            pharmacyFax.setText("Fax "+response.getList().get(0).getFax());
                            extraDataPharmacy.setFax(response.getList().get(0).getFax());
                        }
                        // The JSON is rebuilt from the fresh object, so it carries only the fields
                        // this result supplied.
                        pharmacyDetails = new Gson().toJson(extraDataPharmacy);


                    }else{
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        Toast.makeText(activity,"Result not found", Toast.LENGTH_SHORT).show();
                        strPharmacyName = "";
                        pharmacyDetails = "";
                    }
                }else{
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    Toast.makeText(activity, "Result not found", Toast.LENGTH_SHORT).show();
                    strPharmacyName="";
                    pharmacyDetails = "";
                }
            }

            @Override
            public void onFailure(String errorObj) {

                layoutPharmacyDetails.setVisibility(View.GONE);
                Toast.makeText(activity,errorObj, Toast.LENGTH_SHORT).show();
                strPharmacyName="";
                pharmacyDetails = "";
                dismissLoading();

            }
        });
    }

    /**
     * Closes any open dialog first, so only one loading dialog exists at a time. Nothing is shown
     * if the activity is already finishing. The dialog is built on the UI thread, since callers
     * may not be on it.
     */
    public void showLoading(
	final String message)
	{
		dismissLoading();

		if(!activity.isFinishing())
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						// A new dialog replaces the field each time, so dismissLoading always acts
						// on the most recent one. It is not cancelable at first, so the user
						// cannot dismiss it during the first 45 seconds.
						progressDialog = new CustomProgressDialog(context);
						progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						progressDialog.setContentView(
                                R.layout.progress_dialog);
						progressDialog.setCancelable(false);

						// The message view comes from the progress_dialog layout through the
						// com.chaos.view resource ID. If that view is missing, the exception is
						// caught below and the search still runs without a dialog.
						final TextView text	= (TextView) progressDialog.findViewById(
                                com.chaos.view.R.id.message);
						text.setText(message);

						progressDialog.show();

						// After 45 seconds let the user cancel the dialog, which closes the screen
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								text.setText("The request is taking too long.Tap to try again later");
								progressDialog.setCancelable(true);
								progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										finish();
									}
								});
							}
						},45000);

					}
					catch (Exception e)
					{
						Log.d("[BASE VIEW]", "Unable to show loading");
						e.printStackTrace();
					}
				}
			});
		}
	}
    /**
     * Acts only when a dialog is actually showing. It then restarts the passcode timer, but only
     * if both userPasscodeHandler and userPasscodeRunnable have been set.
     */
    public void dismissLoading()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			if (userPasscodeHandler != null && userPasscodeRunnable != null)
                userPasscodeHandler.postDelayed(userPasscodeRunnable, PASSCODE_SHOW_DELAY);
		}
	}
    /**
     * Every touch restarts Engine's timing before normal dispatch, so activity on this screen
     * keeps pushing back the inactivity timeout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers this screen as Engine's timer context. If a security PIN is set and Engine has
     * flagged the time as over, it asks Engine to show its dialog immediately. With no PIN set,
     * nothing further happens.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        Engine.getInstance().setTimerContext(context);

        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver)
            {
                Engine.getInstance().immediateStartDialog(context);
            }
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
