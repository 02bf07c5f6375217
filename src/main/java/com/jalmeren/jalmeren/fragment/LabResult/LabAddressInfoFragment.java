/*
 * Collects and confirms a mailing address for a lab test order, then emails it to the address set
 * in the COVID options JSON before moving on to the order-confirmation screen. onCreateView runs
 * finding, initials and onClick in that order, because the later two use the views and
 * NavController that finding looks up. The fields start from the address cached in Engine and can
 * be filled from a Places Autocomplete pick returned through onActivityResult. On confirm,
 * addressValidation either sends the email at once when the street line is unchanged, or first
 * saves the edited address to the profile through profileUpdate, which then calls sendEmail.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModel.ProfileViewModel;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class LabAddressInfoFragment extends BaseFragment {

    NavController navController;
    Context context;
    View view;
    Activity activity;
    ServiceHandler serviceHandler;
    /**
     * Last values read from a picked place; only setAddressData writes them, and googleState and
     * googleZip are not reset between picks.
     */
    String googleZip, googleCountry, googleCity, googleAddress, googleState;
    /**
     * Who the order is for: the signed-in user from preferences and Engine, or the selected
     * dependent; userName becomes the email sender name and the first line of the address block.
     */
    String userId, userName;
    ImageView imgBack, imgSearchAddress;
    AppCompatTextView txtTitle;
    TextView txtConfirmAddress;
    EditText edtAddress, edtCity, edtState, edtZibCode;
    TextView edtFullName, txtCovidInfo, txtAlert, txtFullName, txtAddress, txtCity, txtState, txtZibCode;
    ProfileViewModel profileViewModel;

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
        view = inflater.inflate(R.layout.fragment_lab_address_info, container, false);
        finding();
        initials();
        onClick();
        return view;
    }

    private void finding() {
        // The NavController belongs to the parent fragment, so this fragment must be hosted as a
        // child of a NavHostFragment; requireParentFragment throws IllegalStateException
        // otherwise.
        navController = NavHostFragment.findNavController(LabAddressInfoFragment.this.requireParentFragment());
        imgBack = view.findViewById(R.id.imgBack);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtAlert = view.findViewById(R.id.txtAlert);
        txtConfirmAddress = view.findViewById(R.id.txtConfirmAddress);
        edtZibCode = view.findViewById(R.id.edtZibCode);
        edtState = view.findViewById(R.id.edtState);
        edtCity = view.findViewById(R.id.edtCity);
        edtAddress = view.findViewById(R.id.edtAddress);
        edtFullName = view.findViewById(R.id.edtFullName);
        txtCovidInfo = view.findViewById(R.id.txtCovidInfo);
        imgSearchAddress = view.findViewById(R.id.imgSearchAddress);

        txtFullName = view.findViewById(R.id.txtFullName);
        txtAddress = view.findViewById(R.id.txtAddress);
        txtCity = view.findViewById(R.id.txtCity);
        txtState = view.findViewById(R.id.txtState);
        txtZibCode = view.findViewById(R.id.txtZibCode);
    }

    private void initials() {
        context = getContext();
        activity = getActivity();
        serviceHandler = new ServiceHandler(context);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        // The Places key is joined from three string resources; Places is initialized once per
        // process, so later visits reuse the first initialization.
        String key = getString(R.string.maps_api_key_one) + getString(R.string.maps_api_key_two) + getString(R.string.maps_api_key_three);
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), key);
        }

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);

        txtTitle.setText(Engine.getInstance().setLanguageValue("kAddress"));
        // When the setCustomColor resource reads "true", the title and back icon get the custom
        // text color.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        userName = Engine.getInstance().user_Names;
        // A selected dependent overrides each identity value it supplies, e.g. first "Ana" and
        // last "Ruiz" give "Ana Ruiz", while a null first name with a last name appends to the
        // signed-in user's name.
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null) {
                userId = Engine.getInstance().currentDependentData.getToken();
            }
            if (Engine.getInstance().currentDependentData.getFirstName() != null) {
                userName = Engine.getInstance().currentDependentData.getFirstName();
            }
            if (Engine.getInstance().currentDependentData.getLastName() != null) {
                userName += " " + Engine.getInstance().currentDependentData.getLastName();
            }
        }

        // The street line prefilled here is what addressValidation later compares against to
        // decide whether a profile update is needed.
        edtFullName.setText(userName);
        edtAddress.setText(Engine.getInstance().user_address);
        edtCity.setText(Engine.getInstance().user_city);
        edtState.setText(Engine.getInstance().user_state);
        edtZibCode.setText(Engine.getInstance().user_zipcode);

        txtCovidInfo.setText(Engine.getInstance().setLanguageValue("kCovidTestTitle"));
        txtAlert.setText(Engine.getInstance().setLanguageValue("kCovidTestFooter"));

        txtFullName.setText(Engine.getInstance().setLanguageValue("kFullName"));
        txtAddress.setText(Engine.getInstance().setLanguageValue("kAddress"));
        txtCity.setText(Engine.getInstance().setLanguageValue("kCity"));
        txtState.setText(Engine.getInstance().setLanguageValue("kState"));
        txtZibCode.setText(Engine.getInstance().setLanguageValue("kZipCode"));
        txtConfirmAddress.setText(Engine.getInstance().setLanguageValue("kConfirmAddress"));
    }

    private void onClick() {
        imgBack.setOnClickListener(v -> {

            // Opened with a "fromHome" extra, this screen is the activity's entry point, so back
            // closes the activity; otherwise it pops the navigation stack.
            if (LabAddressInfoFragment.this.requireActivity().getIntent().hasExtra("fromHome")) {
                LabAddressInfoFragment.this.requireActivity().finish();
            } else {
                navController.navigateUp();
            }
        });


        imgSearchAddress.setOnClickListener(view -> {

            // ADDRESS_COMPONENTS must stay in this list because setAddressData reads each
            // component; TypeFilter.ADDRESS limits suggestions to street addresses.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                    Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS
            );

            Intent i = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .build(context);
            // Request code 201 is matched in onActivityResult.
            startActivityForResult(i, 201);
        });

        txtConfirmAddress.setOnClickListener(view -> {

            addressValidation();
        });
    }

    /**
     * Checks run in field order and only the first empty field is reported, e.g. an empty city and
     * zip show only the city message.
     */
    private void addressValidation() {
        if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            showMessageDialog(Engine.getInstance().setLanguageValue("kValidationAddress"));
        } else if (TextUtils.isEmpty(edtCity.getText().toString())) {
            showMessageDialog(Engine.getInstance().setLanguageValue("kValidationCity"));
        } else if (TextUtils.isEmpty(edtState.getText().toString())) {
            showMessageDialog(Engine.getInstance().setLanguageValue("kValidationState"));
        } else if (TextUtils.isEmpty(edtZibCode.getText().toString())) {
            showMessageDialog(Engine.getInstance().setLanguageValue("kValidateZipcode"));
        } else {
            // Only the street line is compared, ignoring case: stored "12 Main St" and typed "12
            // main st" skip the profile update and email at once, even if city, state or zip were
            // edited.
            if(edtAddress.getText().toString().equalsIgnoreCase(Engine.getInstance().user_address)){
                sendEmail();
            }else
                profileUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {

            // A cancelled search falls through both branches and leaves the fields untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressData(place);

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", String.valueOf(status.getStatusMessage()));
            }
        }
    }

    //    set addresses details
    private void setAddressData(Place place) {

        // Street and city are cleared for each pick, but state and zip keep earlier values, and
        // any field with no matching component keeps its current text.
        googleCity = "";
        googleAddress = "";

        // Throws NullPointerException when the place has no address components. street_number
        // replaces the street text and route appends to it, so number "12" then route "Main St"
        // gives "12 Main St", and a route alone gives "Main St" after trim.
        for (AddressComponent component : Objects.requireNonNull(place.getAddressComponents()).asList()) {

            // street_number
            if (component.getTypes().contains("street_number")) {
                googleAddress = component.getName();
                edtAddress.setText(googleAddress);
            }

            // Full address
            if (component.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + component.getName();
                edtAddress.setText(googleAddress.trim());
            }

            // City
            if (component.getTypes().contains("locality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            } else if (component.getTypes().contains("sublocality")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            } else if (component.getTypes().contains("sublocality_level_1")) {
                googleCity = component.getName();
                edtCity.setText(googleCity);
            }

            // State Name
            if (component.getTypes().contains("administrative_area_level_1")) {
                // The short name is used, so a state comes through as its abbreviation, e.g. "TX".
                googleState = component.getShortName();
                edtState.setText(googleState);
            }

            // Zip Code
            if (component.getTypes().contains("postal_code")) {
                googleZip = component.getName();
                edtZibCode.setText(googleZip);
            }
        }
        Log.e("", "");
    }

    private void profileUpdate() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));

        // The chosen profile object is changed in place, so the Engine copy holds the new address
        // whether or not the server call succeeds.
        UserProfileNew profile = Engine.getInstance().profile;
        if (Engine.getInstance().currentDependentData != null) {
            profile = Engine.getInstance().currentDependentProfile;
        }
        profile.setAddress(edtAddress.getText().toString());
        profile.setCity(edtCity.getText().toString());
        profile.setState(edtState.getText().toString());
        profile.setZipCode(edtZibCode.getText().toString());

        UserProfileNew finalUserProfile = profile;
        serviceHandler.getNewlyUpdateUserProfile(profile, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // Only the signed-in user's profile is saved locally; a dependent's is not.
                if (Engine.getInstance().currentDependentData == null) {
                    Engine.getInstance().saveProfileAfterUpdate(finalUserProfile, requireActivity());
                }
                sendEmail();
                // sendEmail only starts a request, so the loader is dismissed here before its
                // reply arrives.
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                // Failure takes the same path as success: the address is still kept and the email
                // still goes out.
                if (Engine.getInstance().currentDependentData == null) {
                    Engine.getInstance().saveProfileAfterUpdate(finalUserProfile, requireActivity());
                }
                sendEmail();
                dismissLoading();
            }
        });
    }

    void sendEmail() {

        String strBody = "";
        String strSubject = "";
        String strToEmailAddress = "";

        String strUserDisplayName = userName;
        // With an empty covidOptions string nothing is sent and the screen stays put.
        if (!Engine.getInstance().covidOptions.equals("")) {

            try {
                JSONObject covidOptions = new JSONObject(Engine.getInstance().covidOptions);
                // Missing keys leave the matching value empty; a parse failure is only printed,
                // and the request below still goes out with whatever was read.
                if (covidOptions.has("emailSubject")) {
                    strSubject = covidOptions.getString("emailSubject");
                }
                if (covidOptions.has("emailBody")) {
                    strBody = covidOptions.getString("emailBody");
                }
                if (covidOptions.has("emailAddress")) {
                    strToEmailAddress = covidOptions.getString("emailAddress");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Address block substituted for "[userAddress]" in the body, e.g. "Ana Ruiz\n\n12 Main
            // St\nAustin\nTX 78701\n\n" followed by the stored phone number.
            String strUserAddressInfo = strUserDisplayName + "\n\n" + edtAddress.getText().toString() + "\n" + edtCity.getText().toString() + "\n" + edtState.getText().toString() + " " + edtZibCode.getText().toString() + "\n\n" + Engine.getInstance().phone_number;

            List<String> emailList = new ArrayList<>();
            emailList.add(strToEmailAddress);

            Requestforemail emailToHandlerReq = new Requestforemail();
            emailToHandlerReq.setUserID(userId);
            emailToHandlerReq.setSubject(strSubject);
            emailToHandlerReq.setFromDisplayName(strUserDisplayName);  // From name

            emailToHandlerReq.setBody(strBody.replace("[userAddress]", strUserAddressInfo));
            emailToHandlerReq.setEmailList(emailList);

            // Only a successful send moves on to the confirmation screen; a failure shows a toast
            // and leaves the user here to retry.
            serviceHandler.sendemail(emailToHandlerReq, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    navController.navigate(R.id.action_labAddressInfoFragment_to_labOrderConfirmFragment);
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                    Toast.makeText(context,
                            Engine.getInstance().getLocalizedString("kMsgFailedNotifySupport", "Failed to notify support."),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Shows a non-cancelable alert whose only exit is the OK button; any exception while building
     * it is printed and ignored.
     */
    private void showMessageDialog(String msg) {
        try {
            Dialog dialogMsg = new Dialog(getContext(), R.style.borderless_dialog);
            dialogMsg.setCancelable(false);
            dialogMsg.setContentView(R.layout.alert_new);
            TextView tvalerthead = (TextView) dialogMsg.findViewById(R.id.tvalerthead);
            if (TextUtils.isEmpty(""))
                tvalerthead.setVisibility(View.GONE);
            else
                tvalerthead.setText("");
            TextView tvcontent = (TextView) dialogMsg.findViewById(R.id.tvalertcontent);
            tvcontent.setText(msg);
            TextView btnok = (TextView) dialogMsg.findViewById(R.id.btnok);
            btnok.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMsg.dismiss();
                }
            });

            dialogMsg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
