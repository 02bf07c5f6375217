package com.jalmeren.jalmeren.activities.newassessment;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.jalmeren.data.model.request.AddVitalDevice;
import com.jalmeren.data.model.request.AddVitalDeviceList;
import com.jalmeren.data.model.request.AddVitalDeviceRes;
import com.jalmeren.data.model.request.DeleteVitalDevice;
import com.jalmeren.data.model.request.Device;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.fragment.InsuranceDropDown;
import com.jalmeren.jalmeren.model.ClientFields;
import com.jalmeren.jalmeren.model.InsuranceAddress;
import com.jalmeren.jalmeren.model.InsuranceAssessment;
import com.jalmeren.jalmeren.model.InsuranceInfoModel;
import com.jalmeren.jalmeren.model.InsurancePatient;
import com.jalmeren.jalmeren.model.InsuranceReq;
import com.jalmeren.jalmeren.model.PatientInsurance;
import com.jalmeren.jalmeren.model.PolicyHolder;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.Subscriber;
import com.jalmeren.jalmeren.model.UpdateInsuranceReq;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.UpdatePatientInsurance;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.skydoves.powerspinner.SpinnerGravity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the insurance part of an assessment: payer, member ID, relationship and policy holder
 * fields, plus registering and releasing the clinic's vital devices. The relationship, gender and
 * payer lists show the display values of maps held by Engine and keep the matching map key in a
 * field.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface,
        RecyclerClick<QuestionResponseAPI.Option> {
    AppCompatEditText etMemberID;

    AppCompatTextView etPolicyPayerName;
    private PowerSpinnerView spinnerView;

    private String insurancePayerName;

    String selectedPayerValue;
    private boolean isInsuranceVerified;

    private AppCompatTextView tvGroupId;
    private AppCompatTextView insuranceStatus;
    private AddVitalDeviceRes addVitalDeviceRes;

    AppCompatEditText address1;

    AppCompatEditText state;

    AppCompatEditText zipcode;
    private String clinicId;

    ServiceHandler serviceHandler;

    AppCompatTextView tvMemberTitle;
    AppCompatEditText etSubscriberMemberId;
    String payerKey;
    String relationShipSpinnerKey;
    String genderSpinnerKey;
    AppCompatEditText et_holder_first_name;
    AppCompatEditText et_last_name;
    AppCompatEditText et_holder_dob;
    AppCompatTextView tvPayerName;
    AppCompatEditText et_holder_country;
    AppCompatSpinner et_holder_gender;
    AppCompatEditText et_address;
    String gInsurancePayer;
    String gRelationType;
    String gSubscriberMemberId;
    String gMemberId;
    String gInsurancePayerValue, gRelationshipValue;
    String selectedRelationValue;
    String selectedGenderValue;

    /**
     * Must only run after updateVitalDevice has stored a response, since the ID list is read from
     * addVitalDeviceRes.
     */
    private void deleteVitalDevice() {
        ArrayList<Integer> deviceIdList = new ArrayList<>();
        for (AddVitalDeviceList item : addVitalDeviceRes.getList()) {
            deviceIdList.add(item.getDeviceId());
        }
        DeleteVitalDevice deleteVitalDevice = new DeleteVitalDevice();
        deleteVitalDevice.setDeviceIDs(deviceIdList);
        deleteVitalDevice.setUsername(Engine.getInstance().loginUserId);
        // The stored response is cleared on success and on failure alike, so a later call never
        // resends the same device IDs.
        serviceHandler.deleteVitalDevice(restorePreferences("user_iD"), deleteVitalDevice, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                addVitalDeviceRes = null;
            }

            @Override
            public void onFailure(String error) {

                addVitalDeviceRes = null;
            }
        });
    }

    /**
     * The user's own device list wins; the clinic config is read only when that list is empty.
     */
    private void updateVitalDevice() {
        AddVitalDevice addVitalDevice = new AddVitalDevice();
        ArrayList<Device> item = new ArrayList<>();
        ArrayList<Device> item1 = new ArrayList<>();
        addVitalDevice.setUsername(Engine.getInstance().loginUserId);

        ArrayList<Device> dataList = VitalHelper.getInstance().getVitalArrayList(this);
        if (!dataList.isEmpty()) {
            item.addAll(dataList);
            addVitalDevice.setDevices(item);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(Engine.getInstance().getSharedClinicalDetails().getClinicConfig());
                JSONObject config = jsonObject.getJSONObject("config");
                // XGDevice holds a JSON array encoded as a string inside the config object, so it
                // is read as a string and parsed a second time.
                String xgDevice = config.getString("XGDevice");

                JSONArray jsonArray = new JSONArray(xgDevice);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Device device = new Device();
                    // A device entry missing either key keeps that field at the Device default
                    // instead of failing the whole list.
                    if (jsonArray.getJSONObject(i).has("deviceID")) {
                        device.setDeviceID(jsonArray.getJSONObject(i).getInt("deviceID"));
                    }
                    if (jsonArray.getJSONObject(i).has("serialNumber")) {
                        device.setSerialNumber(jsonArray.getJSONObject(i).getString("serialNumber"));
                    }
                    item.add(device);
                }
                addVitalDevice.setDevices(item);
            } catch (JSONException e) {
                e.getCause();
            }
            // Each device is copied with only its serial number and device ID, and that copy
            // replaces the list set above.
            item.forEach(item2 -> {
                Device device = new Device();
                device.setSerialNumber(item2.getSerialNumber());
                device.setDeviceID(item2.getDeviceID());
                item1.add(device);
            });
            addVitalDevice.setDevices(item1);
        }

        serviceHandler.doUpdateDevices(restorePreferences("user_iD"), addVitalDevice, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is kept so that deleteVitalDevice knows which device IDs to
                // release.
                addVitalDeviceRes = (AddVitalDeviceRes) response;
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void setRelationShipSpinner(String type) {
        Spinner spinner = findViewById(R.id.spinner_subscriber_relationship);
        // Entries are the relationship map's values, in the map's own order. getIndexFromMap
        // depends on that order matching keySet.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_spinner_item, Engine.getInstance().relationshipMap.values().toArray(new String[0])) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.WHITE);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRelationValue = spinner.getSelectedItem().toString();
                relationShipSpinnerKey = getKeyFromValue(Engine.getInstance().relationshipMap, selectedRelationValue);
                updateOptionBasedOnSubscriberType(relationShipSpinnerKey);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This is -1 when selectedRelationValue is null or not among the entries.
        int position = adapter.getPosition(selectedRelationValue);
        // A given relationship key takes precedence over the last picked display value.
        if (type != null && !TextUtils.isEmpty(type)) {
            updateOptionBasedOnSubscriberType(type);
            this.payerKey = type;
            spinner.setSelection(getIndexFromMap(Engine.getInstance().relationshipMap, type));
        } else {
            spinner.setSelection(position);

        }

    }

    /**
     * Returns the key's position in the map's iteration order, or -1 when the key is absent. For
     * example, with keys "a", "b", "c", the key "b" gives 1. This position matches the adapter
     * position only while the adapter was built from values() of the same map.
     */
    public static <K, V> int getIndexFromMap(Map<K, V> map, K key) {
        return new ArrayList<>(map.keySet()).indexOf(key);
    }

    /**
     * type must not be null. "2" and "3" only change the title text; every other key hides both
     * the member ID field and its title.
     */
    private void updateOptionBasedOnSubscriberType(String type) {

        if (type.equals("2")) {// spouse
            tvMemberTitle.setText(Utils.localizedString("kSpouseMemberId"));
        } else if (type.equals("3")) {
            tvMemberTitle.setText(Utils.localizedString("kChildMemberId"));

        } else {
            etMemberID.setVisibility(View.GONE);
            tvMemberTitle.setVisibility(View.GONE);

        }

    }

    private void setPayerSpinner() {
        spinnerView = findViewById(R.id.spinner_payers);
        // Set custom spinner properties
        spinnerView.setSpinnerPopupHeight(1000);
        spinnerView.setSpinnerItemHeight(150);
        spinnerView.setArrowPadding(8);
        spinnerView.setArrowAnimate(true);
        spinnerView.setArrowAnimationDuration(200L);
        spinnerView.setArrowGravity(SpinnerGravity.END);
        spinnerView.setArrowTint(ContextCompat.getColor(this, R.color.grey));

        // Items are the payer map's display values; payerKey is recovered from the chosen value by
        // reverse lookup.
        spinnerView.setItems(Arrays.asList(Engine.getInstance().payersCodeMap.values().toArray()));

        spinnerView.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {

            selectedPayerValue = newItem.toString();
            payerKey = getKeyFromValue(Engine.getInstance().payersCodeMap, selectedPayerValue);
        });
        // A tap opens the searchable payer dialog instead. Its result sets the same value and key
        // as a list selection does.
        spinnerView.setOnClickListener(v -> {
            InsuranceDropDown.newInstance(insurance -> {
                spinnerView.setText(insurance);
                selectedPayerValue = insurance;
                payerKey = getKeyFromValue(Engine.getInstance().payersCodeMap, selectedPayerValue);
            }).show(getSupportFragmentManager(), "insurance");

        });
    }

    /**
     * The argument is a gender map key, not a display value. When it is empty, the last chosen
     * display value is reselected instead.
     */
    private void setGenderSpinner(String insuranceInfoModel) {
        Spinner spinner = findViewById(R.id.et_holder_gender);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_spinner_item, Engine.getInstance().genderMap.values().toArray(new String[0])) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.WHITE);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGenderValue = spinner.getSelectedItem().toString();
                genderSpinnerKey = getKeyFromValue(Engine.getInstance().genderMap, selectedGenderValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        int position = adapter.getPosition(selectedGenderValue);
        if (TextUtils.isEmpty(insuranceInfoModel)) {
            spinner.setSelection(position);
        } else {
            // The key is stored before setSelection, which fires the listener and resolves the key
            // again from the shown value.
            this.genderSpinnerKey = insuranceInfoModel;
            spinner.setSelection(getIndexFromMap(Engine.getInstance().genderMap, insuranceInfoModel));

        }
    }

    private void setInsuranceData(PatientInsurance response) {
        etPolicyPayerName.setVisibility(View.VISIBLE);
        etPolicyPayerName.setText(response.getPayer());

        tvPayerName.setVisibility(View.VISIBLE);
        tvPayerName.setText(response.getPayerCode());

        tvGroupId.setText(response.getGroupID());
        insuranceStatus.setVisibility(View.VISIBLE);

        etSubscriberMemberId.setVisibility(View.VISIBLE);
        etSubscriberMemberId.setText(response.getMemberID());

        insuranceStatus.setVisibility(View.VISIBLE);

        // The status counts as verified only when the member ID and the group ID are both
        // non-empty. A missing value in either one shows the not-found style.
        if (!TextUtils.isEmpty(response.getMemberID()) && !TextUtils.isEmpty(response.getGroupID())) {
            isInsuranceVerified = true;
            insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state_verified, null));
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
            insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceVerified"));

        } else {
            isInsuranceVerified = false;
            insuranceStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_insurance_state, null));
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.white));
            insuranceStatus.setText(Engine.getInstance().setLanguageValue("kInsuranceNotFound"));

        }


    }

    /**
     * The copay is always sent as "50". The member ID and subscriber member ID both come from the
     * same field.
     */
    private void updateInsurance() {
        UpdateInsuranceReq updateInsuranceReq = new UpdateInsuranceReq();
        updateInsuranceReq.setClinicID(Engine.getInstance().clinicId);
        updateInsuranceReq.setCoPay("50");
        updateInsuranceReq.setPatientID(Engine.getInstance().email);
        updateInsuranceReq.setPayerCode(payerKey);
        // The payer key is also kept in Engine before the request is sent, so it stays set even if
        // the request fails.
        Engine.getInstance().setPayerInsuranceCode(payerKey);
        updateInsuranceReq.setRelationshipCode(relationShipSpinnerKey);
        updateInsuranceReq.setRelationship(selectedRelationValue);
        updateInsuranceReq.setMemberID(etSubscriberMemberId.getText().toString());
        updateInsuranceReq.setSubscriberMemberID(etSubscriberMemberId.getText().toString());
        updateInsuranceReq.setGroupID(tvGroupId.getText().toString());
        updateInsuranceReq.setPayer(insurancePayerName);
        Engine.getInstance().showLoading(this, Utils.localizedString("kMsgLoading"));

        ServiceHandler serviceHandler = new ServiceHandler(this);
        serviceHandler.updateInsuranceReq(updateInsuranceReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                // Failure takes the same path as success, so the flow always moves on after this
                // request.
                controlRequest("");
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                controlRequest("");

            }
        });
    }

    private void getPatientInsurance() {
        Engine.getInstance().showLoading(this, Utils.localizedString("kMsgLoading"));
        InsuranceReq insuranceReq = new InsuranceReq(Engine.getInstance().email);
        serviceHandler.getPatientInsurance(insuranceReq, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                Engine.getInstance().dismissLoading();
                PatientInsurance patientInsurance = (PatientInsurance) response;
                setInsuranceData(patientInsurance);

            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * The arguments are also kept in fields of the same names. Only the UpdatePatientInsurance
     * built here is sent; its result, success or failure, moves on through controlRequest.
     */
    private void constructInsuranceRequest(
            String gInsurancePayer,
            String gRelationType,
            String gSubscriberMemberId,
            String gMemberId,
            String gInsurancePayerValue,
            String gRelationshipValue,
            boolean autoPopulate
    ) {
        this.gInsurancePayer = gInsurancePayer;
        this.gRelationType = gRelationType;
        this.gSubscriberMemberId = gSubscriberMemberId;
        this.gMemberId = gMemberId;
        this.gRelationshipValue = gRelationshipValue;
        this.gInsurancePayerValue = gInsurancePayerValue;

        // This stays "" when nothing is selected, so the "Self" comparison below never meets null.
        String relationshipValue = "";

        // Get the relationship selected by the user
        Spinner relationshipSpinner = findViewById(R.id.spinner_subscriber_relationship);
        Object selectedItem = relationshipSpinner.getSelectedItem();
        if (selectedItem != null) {
            relationshipValue = selectedItem.toString();
        }

        EditText et_copay = findViewById(R.id.et_value_copay);
        String copayValue = et_copay.getText().toString();

        // Setup service types
        ArrayList<String> serviceTypes = new ArrayList<>();
        // The only service type code requested.
        serviceTypes.add("30");


        Subscriber subscriber = null;

        // Get current date
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. No zero padding is added, so March 7
        // becomes "<year>-3-7".
        String dateText = now.get(Calendar.YEAR) + "-" +
                (now.get(Calendar.MONTH) + 1) + "-" +
                now.get(Calendar.DAY_OF_MONTH);

        // Build InsuranceAssessment
        ClientFields clientFields = new ClientFields();
        clientFields.setClient3(null);

        InsuranceAddress insuranceAddress = new InsuranceAddress();
        // The patient's address comes from the signed-in profile; signInAddress below comes from
        // the policy holder form.
        insuranceAddress.setAddressLine1(Engine.getInstance().user_address);
        insuranceAddress.setAddressLine2(null);
        insuranceAddress.setCity(Engine.getInstance().user_city);
        insuranceAddress.setState(Engine.getInstance().user_state);
        insuranceAddress.setZip(Engine.getInstance().user_zipcode);

        Subscriber.Address signInAddress = new Subscriber.Address();
        signInAddress.setAddressLine1(et_address.getText().toString());
        signInAddress.setAddressLine2(null);
        signInAddress.setCity(address1.getText().toString());
        signInAddress.setState(state.getText().toString());
        signInAddress.setZip(zipcode.getText().toString());
        InsurancePatient patient = new InsurancePatient();
        patient.setFirstName(Engine.getInstance().user_firstName);
        patient.setLastName(Engine.getInstance().user_lastName);
        patient.setMiddleName(Engine.getInstance().user_middleName);
        patient.setSuffix(null);
        patient.setDateOfBirth(Engine.getInstance().dob);
        patient.setSsn(null);
        patient.setAddress(insuranceAddress);
        patient.setPhoneNumber(Engine.getInstance().phone_number);
        patient.setEmailAddress(Engine.getInstance().user_email);
        patient.setClientFields(clientFields);
        patient.setGender(getGender(Engine.getInstance().user_gender));

        // Build subscriber from the policy holder fields
        if (autoPopulate) {
            Subscriber subscriber1 = new Subscriber();
            subscriber1.setFirstName(et_holder_first_name.getText().toString());
            subscriber1.setLastName(et_last_name.getText().toString());
            subscriber1.setDob(et_holder_dob.getText().toString());
            // Gender here is looked up from the stored spinner key, while the policy holder below
            // uses the spinner's display text.
            subscriber1.setGender(getGenderFromKey(genderSpinnerKey));
            subscriber1.setAddress(signInAddress);

            subscriber = subscriber1;

        }

        InsuranceAssessment insuranceAssessment = new InsuranceAssessment();
        insuranceAssessment.setUniqueId(restorePreferences("Encounter_ID"));
        insuranceAssessment.setClientMnemonic("JALMEREN");
        insuranceAssessment.setClinicID(clinicId);
        insuranceAssessment.setReceiverId(null);
        insuranceAssessment.setPatient(patient);
        insuranceAssessment.setPayerCode(gInsurancePayer);
        insuranceAssessment.setSubscriber(subscriber);
        insuranceAssessment.setMemberId(gSubscriberMemberId);
        insuranceAssessment.setPatientAccountNumber(Engine.getInstance().loginUserId);
        insuranceAssessment.setServiceDate(dateText);
        insuranceAssessment.setServiceTypeCodes(serviceTypes);
        insuranceAssessment.setSubmittingUserName(Engine.getInstance().loginUserId);
        if (autoPopulate) {
            subscriber.setDob(
                    et_holder_dob.getText().toString());
            subscriber.setAddress(signInAddress);

        }

        // End of InsuranceAssessment

        // Build UpdatePatientInsurance
        UpdatePatientInsurance insurance = new UpdatePatientInsurance();
        insurance.setClinicID(clinicId);
        insurance.setPayerCode(gInsurancePayer);
        insurance.setMemberId(gSubscriberMemberId);
        insurance.setPatientID(Engine.getInstance().loginUserId);
        // The relationship code is always 0; only the relationship text carries the user's choice.
        insurance.setRelationshipCode(0);
        insurance.setRelationship(relationshipValue);
        insurance.setCoPay(copayValue);
        insurance.setPayer(insurancePayerName);
        insurance.setSubscriberMemberID(gSubscriberMemberId);

        // Build PolicyHolder based on relationship
        PolicyHolder policyHolder = new PolicyHolder();
        // For "Self" the holder is the signed-in user from the profile; any other relationship
        // takes every holder field from the form.
        if (relationshipValue.equals("Self")) {
            policyHolder.setFirstName(Engine.getInstance().user_firstName);
            policyHolder.setLastName(Engine.getInstance().user_lastName);
            policyHolder.setDob(Engine.getInstance().dob);
            policyHolder.setGender(getGender(Engine.getInstance().user_gender));
            policyHolder.setAddress(Engine.getInstance().user_address);
            policyHolder.setCity(Engine.getInstance().user_city);
            policyHolder.setState(Engine.getInstance().user_state);
            policyHolder.setZipcode(Engine.getInstance().user_zipcode);
            policyHolder.setCountry(Engine.getInstance().user_country);
        } else {
            policyHolder.setFirstName(et_holder_first_name.getText().toString());
            policyHolder.setLastName(et_last_name.getText().toString());
            policyHolder.setDob(et_holder_dob.getText().toString());
            Spinner genderSpinner = findViewById(R.id.et_holder_gender);
            Object selectedGender = genderSpinner.getSelectedItem();
            // An empty selection is passed to getGender as "".
            policyHolder.setGender(getGender(selectedGender != null ? selectedGender.toString() : ""));
            policyHolder.setAddress(et_address.getText().toString());
            policyHolder.setCity(address1.getText().toString());
            policyHolder.setState(state.getText().toString());
            policyHolder.setZipcode(zipcode.getText().toString());
            policyHolder.setCountry(et_holder_country.getText().toString());

        }
        insurance.setPolicyHolder(policyHolder);

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // end of UpdatePatientInsurance
        serviceHandler.updateInsuranceInfoQA(Engine.getInstance().user_iD, insurance, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                controlRequest("");
            }

            @Override
            public void onFailure(String error) {
                controlRequest("");
            }
        });
    }



    /**
     * Copies the policy holder form into insuranceInfo; gender comes from genderSpinnerKey, not
     * from the spinner text.
     */
    private void setSubscriberFromFields(InsuranceInfoModel insuranceInfo) {
        // Subscriber fields
        insuranceInfo.setSubscriberDob(et_holder_dob.getText().toString());
        insuranceInfo.setSubscriberFirstName(et_holder_first_name.getText().toString());
        insuranceInfo.setSubscriberLastName(et_last_name.getText().toString());
        insuranceInfo.setSubscriberGender(getGenderFromKey(genderSpinnerKey));
        insuranceInfo.setSubscriberStreetAddress(et_address.getText().toString());
        insuranceInfo.setSubscriberCity(address1.getText().toString());
        insuranceInfo.setSubscriberState(state.getText().toString());
        insuranceInfo.setSubscriberZipcode(zipcode.getText().toString());
    }

    /**
     * Drops the time part of a "yyyy-MM-dd'T'HH:mm:ss" timestamp. parse reads only a leading
     * match, so any text after the seconds is ignored. Locale.ENGLISH keeps the digits and parsing
     * the same on every device locale.
     */
    public String convertToRequiredFormat(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            // A null inputDate is not caught here; only ParseException is.
            Date date = sdf.parse(inputDate);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Input that does not match comes back unchanged, so callers may get either format.
        return inputDate; // Return the original if parsing fails
    }
}
