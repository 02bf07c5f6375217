package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

public class HiDocRegistrationActivity extends BaseViewAppCompact {

    Activity activity;
    Context context;
    ServiceHandler serviceHandler;
    private String userId;
    private boolean isSubscription;
    EditText edtAddress, edtZipCode, pcbBlockEtAddress, pcbBlockEtZipCode, edtState, edtCity, pcbBlockEtCity;
    boolean isCameraPermission, isGalleryPermission;
    int BLOCK_CASE;
    TextView edtCountry, pcbBlockEtCountry, pcbBlockEtState;
    String googleAddress;
    String googleCity;
    String googleState;
    String googleCountry;
    String googleZip;
    boolean referralIsEnabled;
    private String imageFilePath;
    private String creditCardInfo;
    private boolean needToHitSubscriptionCall;
    private boolean partnersDiscountEnabled;
    private boolean hasPharmacyCode;
    private String clinicId;
    List<String> listGovIds;
    boolean companyIsEnabled;
    String subscriptionId;
    String subscriptionName;
    int subscriptionPlanDays;
    double subscriptionInitialFee;

    private void setAddressData(Place place){
        googleCity = "";
        googleAddress = "";

        // Throws NullPointerException when the place carries no address components, so callers
        // must request that field.
        List<AddressComponent> addressComponent = Objects.requireNonNull(place.getAddressComponents()).asList();

        // The street number resets googleAddress and the route is appended, giving "number route"
        // only when the number comes first in the list. Example: "12" then "Main St" gives "12
        // Main St"; with no number, " Main St" is trimmed to "Main St".
        for (AddressComponent component : addressComponent) {

            if (component.getTypes().contains("street_number")) {
                googleAddress = component.getName();
                edtAddress.setText(googleAddress);
            }

            if (component.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + component.getName();
                edtAddress.setText(googleAddress.trim());
            }

            // Within one component, locality wins over the sublocality types; across components,
            // the last match is what remains.
            if (component.getTypes().contains("locality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality_level_1")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }

            // The state takes the short name, while every other field takes the full name.
            if (component.getTypes().contains("administrative_area_level_1")) {
                // State, country and zip are not reset at the start, so values from an earlier
                // place stay when the new place lacks them.
                googleState = component.getShortName();
                edtState.setText(googleState);
            }

            if (component.getTypes().contains("country")) {
                googleCountry = component.getName();
                edtCountry.setText(googleCountry);
            }

            if (component.getTypes().contains("postal_code")) {
                googleZip = component.getName();
                edtZipCode.setText(googleZip);
            }
        }
        Log.e("","");
    }

    /**
     * Same parsing as setAddressData, but it fills the PCP block fields and shares the same
     * google* fields.
     */
    private void setAddressDataForPCPUser(Place place){

        googleCity = "";
        googleAddress = "";

        List<AddressComponent> addressComponent = Objects.requireNonNull(place.getAddressComponents()).asList();

        for (AddressComponent component : addressComponent) {

            if (component.getTypes().contains("street_number")) {
                googleAddress = component.getName();
                pcbBlockEtAddress.setText(googleAddress);
            }

            if (component.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + component.getName();
                pcbBlockEtAddress.setText(googleAddress.trim());
            }

            if (component.getTypes().contains("locality")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }else if (component.getTypes().contains("sublocality_level_1")) {
                googleCity = component.getName();
                pcbBlockEtCity.setText(googleCity);
            }

            if (component.getTypes().contains("administrative_area_level_1")) {
                googleState = component.getShortName();
                pcbBlockEtState.setText(googleState);
            }

            if (component.getTypes().contains("country")) {
                googleCountry = component.getName();
                pcbBlockEtCountry.setText(googleCountry);
            }

            if (component.getTypes().contains("postal_code")) {
                googleZip = component.getName();
                pcbBlockEtZipCode.setText(googleZip);
            }
        }
        Log.e("","");
    }

    void nextToInsurance() {
        if (this.hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        } else {
            nextToPharmacyCode();
        }
    }


    /**
     * Clears the chosen plan, with "-1" as the empty plan ID, before showing the card alert.
     */
    private void creditCardBackFunction() {
        if (isSubscription) {
            subscriptionName = "";
            subscriptionId = "-1";
            visibleValidCreditCardAlert();
        } else {
            backToSubscriptionBlock();
        }

    }

    private void subscriptionCall() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        SubscriptionCall call = new SubscriptionCall();
        if (creditCardInfo != null) {
            call.setCreditCardInfo(creditCardInfo);
        }

        Calendar calendar = Calendar.getInstance();
        // The start date is today plus subscriptionPlanDays in yyyy-MM-dd, e.g. 30 days gives the
        // date 30 days from now.
        calendar.add(Calendar.DATE, subscriptionPlanDays);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String finalStartDate = simpleDateFormat.format(calendar.getTime());


        call.setUserID(userId);
        call.setPlanID(subscriptionId);
        call.setClinicID(clinicId);
        call.setChange(true);
        call.setStartDate(finalStartDate);
        call.setInitialCharge(subscriptionInitialFee);
        serviceHandler.getSubscriptionCall(call, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // Cleared on both success and failure, so doOtherRegistrationProcess no longer
                // takes the direct profile-call path.
                needToHitSubscriptionCall = false;

                dismissLoading();
                System.currentTimeMillis();
                // Stores today's date, not the plan start date sent to the server.
                storePreferences("subscriptionStart",
                        getCurrentDate());
                nextToCreditCardBlock();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Handle the error
                needToHitSubscriptionCall = false;

                dismissLoading();
                backToCreditCardBlock();
                Utility.showToastMessage(activity, errorMsg);
            }
        });
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * The checks run in priority order: company, referral, partner discount, pharmacy code, then
     * the You block.
     */
    private void failSubscriptionAddPlan() {
        if (this.companyIsEnabled) {
            BLOCK_CASE = 6;
            visibleCodesBlock(true);
        } else if (this.referralIsEnabled) {
            BLOCK_CASE = 6;
            visibleCodesBlock(true);
        } else if (this.partnersDiscountEnabled) {
            BLOCK_CASE = 14;
            visiblePartnerDiscountCode();
        } else if (this.hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        } else {
            visibleYouBlock();
        }
    }


    private void doOtherRegistrationProcess(boolean needToGetCareProviderData) {
        // The same user ID is kept under two preference keys.
        storePreferences("loginUserId",userId);
        storePreferences("user_iD",userId);

        // A pending subscription call skips every image upload and goes straight to the profile
        // call.
        if (needToHitSubscriptionCall) {
            doProfileCall(needToGetCareProviderData,false);
        } else if (listGovIds != null) {
            if (listGovIds.size() != 0) {
                File file = new File(listGovIds.get(0));
                if (file.exists()){
                    uploadpictureAPI(prepareFilePart("file", file), true, 0, needToGetCareProviderData);
                }else {
                    String errorGovrtImage = Engine.getInstance().getLocalizedString("kErrorGovrtImage","Error occurred in government image");
                    Utility.showToastMessage(activity, errorGovrtImage);
                }
            }else {
                String errorGovrtImage = Engine.getInstance().getLocalizedString("kErrorGovrtImage","Error occurred in government image");
                Utility.showToastMessage(activity, errorGovrtImage);
            }
        } else if (imageFilePath != null) {
            // no government ID images: upload the profile picture
            File file = new File(imageFilePath);
            if (file.exists()){
                uploadpictureAPI(prepareFilePart("file", file), false, 0, needToGetCareProviderData);

            }else {
                String errorProfileImage = Engine.getInstance().getLocalizedString("kErrorProfileImage","Error occurred in profile image");
                Utility.showToastMessage(activity, errorProfileImage);
            }
        }
        else {
            doProfileCall(needToGetCareProviderData,false);
        }
    }


    // 369: camera permission request, 370: gallery permission request
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 369) {
            if (EasyPermissions.hasPermissions(this.context, permissionCheck())) {
                try {
                    // The exception is caught so a device with no camera app does not crash.
                    // Result code 100 identifies the capture.
                    startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"),100);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset whether or not the permission was granted, so a new request can start.
            this.isCameraPermission = false;
        } else if (i == 370) {
            if (EasyPermissions.hasPermissions(this.context, permissionCheck())) {
                // Opens the picker for a 256 x 256 image and stops the pending passcode callback
                // while it is open.
                openImageFile(true, 256, 256);
                userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
            }
            this.isGalleryPermission = false;
        }
    }

}
