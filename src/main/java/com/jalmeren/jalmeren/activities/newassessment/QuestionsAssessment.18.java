package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that asks the assessment questions and handles the results of the many child screens it
 * opens, told apart by request code.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    Activity activity;
    Context context;
    RecyclerView option_list;
    EditText answer_edit;
    AppCompatEditText address1;
    AppCompatEditText et_address;
    AppCompatEditText et_holder_country;
    AppCompatEditText state;
    AppCompatEditText zipcode;
    AppCompatTextView txtPayerCode;
    private TextView txtSelectFile;
    private boolean onUserBackPressed;
    private boolean shouldSendGroupId = false;
    String imageFilePath = null;
    List<ImageListmodel> imagelist = new ArrayList<>();
    ImageAdapter imageAdapter;
    private String pharmacyId;
    String payerCode;
    String lastPharmacy;
    String referralCodeFromScan;
    String insuranceData;
    private String filePath;
    private String allergiesListAsJson;
    private String conditionsListAsJson;
    private String medicationsListAsJson;
    private String cardInfo;
    private String cardEnding;
    private String subscriptionPlanId;
    private String vitalData;
    private boolean fromProviderList;
    private boolean doorDashAccept;
    String plsSpecifyMedications = "Please specify medications, or indicate that you have no existing medication.";
    String plsSpecifyConditions = "Please specify conditions, or indicate that you have no existing conditions.";
    String selectFile = "Select File";
    String plsSelectImage = "Please select a image";
    String plsSelectFile = "Please select a file";

    int assessmentID;
    Double encounterAmount;
    boolean cardStoreInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressData(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", status.getStatusMessage());
            }
        }
        // These ifs are not exclusive: one result can pass through several blocks below. Requests
        // 1, 0 and 2 are handled only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) onSelectFromGalleryResult(data);
            else if (requestCode == 0) onCaptureImageResult();
            else if (requestCode == 2) onCaptureVideoResult();
        }

        // Requests 200 and 100 share this block. A file path that exists on disk is used as is.
        // Any other URI is loaded as a bitmap, and a result with no URI falls back to the "data"
        // thumbnail extra. Any exception is only printed, so a failed pick adds nothing to the
        // list.
        if ((requestCode == 200) || (requestCode == 100)) {
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap myBitmap = null;
                    boolean isCamera = true;
                    if (data.getData() != null) {
                        String photoPath = data.getData().getPath();

                        imageFilePath = photoPath;
                        File f = new File(photoPath);
                        if (f.exists()) {
                            isCamera = false;
                        } else {
                            myBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            isCamera = true;
                        }
                        if (Utility.isSamsung())
                            this.managedQuery(data.getData(), new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                    }
                    if (isCamera && data.hasExtra("data")) {
                        myBitmap = (Bitmap) data.getExtras().get("data");
                    }
                    // For request 200 the path is re-resolved from the URI. If that throws,
                    // imageFilePath keeps the raw URI path set above.
                    if (requestCode == 200) {
                        Uri selectedImageUri = data.getData();
                        try {
                            imageFilePath = Utility.getPath(context, selectedImageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("Picture Path", imageFilePath);
                    }
                    if (myBitmap != null) {
                        // For request 100 the bitmap is written out through Utility.getImageUri so
                        // the list can hold a file path. It is recycled right after and must not
                        // be used again.
                        if (requestCode == 100) {
                            Uri tempUri = Utility.getImageUri(context, myBitmap);
                            imageFilePath = Utility.getRealPathFromURI(tempUri, QuestionsAssessment.this);
                            myBitmap.recycle();
                            System.gc();
                        }
                    }
                    if (imageFilePath != null) {
                        ImageListmodel m = new ImageListmodel();

                        m.setThumbnail(BitmapFactory.decodeFile(imageFilePath));
                        m.setUri(imageFilePath);
                        // The first image creates the adapter over imagelist and attaches it.
                        // Later images are added to that same list, so a notify is enough to show
                        // them.
                        if (imagelist.size() > 0) {
                            imagelist.add(m);
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            imagelist.add(m);
                            imageAdapter = new ImageAdapter(this, imagelist);
                            option_list.setAdapter(imageAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The pharmacy result clears shouldSendGroupId whatever it returns. A result code of 0
        // (RESULT_CANCELED) counts as a user back press.
        if (requestCode == 223) {
            shouldSendGroupId = false;
            if (resultCode == 0) {
                onUserBackPressed = true;
                loadBackStates();
            } else {
                // An answer is sent only when all eight pharmacy extras are present. If any one is
                // missing, nothing further happens.
                if (data != null && data.hasExtra("pharmacyname") && data.hasExtra("pharmacyphone") && data.hasExtra("pharmacystate") && data.hasExtra("pharmacystreet") && data.hasExtra("pharmacyzip") && data.hasExtra("pharmacycity") && data.hasExtra("pharmacyfax") && data.hasExtra("pharmacyID")) {
                    String pharmphone = data.getStringExtra("pharmacyphone");
                    String pharmfax = data.getStringExtra("pharmacyfax");
                    String pharmcity = data.getStringExtra("pharmacycity");
                    String pharmstreet = data.getStringExtra("pharmacystreet");
                    String pharmzip = data.getStringExtra("pharmacyzip");
                    String pharmstate = data.getStringExtra("pharmacystate");
                    String pharmname = data.getStringExtra("pharmacyname");
                    pharmacyId = data.getStringExtra("pharmacyID");

                    String pharmacyData = "{\"phone\":" + "\"" +
                            pharmphone + "\"" + "," + "\"fax\":" + "\"" + pharmfax + "\"" + "," +
                            "\"city\":" + "\"" + pharmcity + "\"" + "," + "\"address\":" + "\"" +
                            pharmstreet + "\"" + "," + "\"zip\":" + "\"" + pharmzip + "\"" + "," +
                            "\"state\":" + "\"" + pharmstate + "\"" + "," + "\"name\":" + "\"" +
                            pharmname + "\"" + "}";
                    List<String> answer = new ArrayList<>();
                    answer.add(pharmacyData);

                    // lastPharmacy holds the same fields as the answer plus pharmacyID. It is an
                    // empty string when the pharmacy was not marked as the default.
                    if (data.hasExtra("setDefaultPharmacy") && data.getBooleanExtra("setDefaultPharmacy", false)) {
                        lastPharmacy = "{\"phone\":" + "\"" + pharmphone + "\"" + "," + "\"fax\":" + "\"" + pharmfax + "\"" + "," +
                                "\"city\":" + "\"" + pharmcity + "\"" + "," + "\"address\":" + "\"" + pharmstreet + "\"" + "," +
                                "\"zip\":" + "\"" + pharmzip + "\"" + "," + "\"state\":" + "\"" + pharmstate + "\"" + "," +
                                "\"name\":" + "\"" + pharmname + "\"" + "," + "\"pharmacyID\":" + "\"" + pharmacyId + "\"" + "}";
                    } else lastPharmacy = "";

                    nextControl(answer);
                }
            }
        }
        // This block checks the result code, not the request code, so any child screen that
        // returns 112 makes this screen go back.
        if (resultCode == 112) {
            loadBack();
        }

        // Any result without a referral code, including a cancel, closes this screen.
        if (requestCode == 211) {
            if (data != null && data.hasExtra("referralCode")) {
                referralCodeFromScan = data.getStringExtra("referralCode");
                controlRequest(answer_edit.getText().toString());
            } else finish();
        }

        // file picked through a content URI
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                // The picked content is resolved to a local file. The shown name prefers the
                // DocumentFile display name and falls back to the file's own name.
                File result = Utility.getFileFromContentUri(context, data.getData());
                if (result.exists()) {
                    DocumentFile documentFile = DocumentFile.fromSingleUri(context, data.getData());
                    String fileName = documentFile.getName();
                    filePath = result.getPath();
                    if (txtSelectFile != null) {
                        if (fileName != null)
                            txtSelectFile.setText(fileName);
                        else {
                            txtSelectFile.setText(result.getName());
                        }
                    }
                }
            }
        }
        if (requestCode == 213) {
            if (resultCode == RESULT_OK) {
                // Branch order matters: "isSuccess" wins over "Cancel" and "noThanks". Any other
                // OK result goes back, and a non-OK result does nothing.
                if (data != null && data.hasExtra("isSuccess")) {
                    getPharmacyByIdDoorDash();
                    doorDashAccept = true;
                } else if (data != null && data.hasExtra("Cancel")) {
                    loadBack();
                    doorDashAccept = false;
                } else if (data != null && data.hasExtra("noThanks")) {
                    pharmacyView();
                    doorDashAccept = false;
                    addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().setLanguageValue("kFreeDeliveryDeclined"), 35, true, true);

                } else {
                    loadBack();
                }
            }
        }
        // A non-OK result goes back. An OK result without "success" leaves the screen as it is.
        if (requestCode == 405) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("success")) {
                    // This local shadows the field; the field itself is set two lines below.
                    String insuranceData = data.getStringExtra("insuranceData");
                    Engine.getInstance().profileUpdate(context, 5, data.getStringExtra("insuranceData"));
                    this.insuranceData = data.getStringExtra("insuranceData");
                    controlRequest(answer_edit.getText().toString());
                }
            } else {
                loadBack();
            }
        }
        // Name and code are read separately, so either one can be updated without the other.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("name")) {
                txtPayerCode.setText(data.getStringExtra("name"));
            }
            if (data != null && data.hasExtra("code")) {
                payerCode = data.getStringExtra("code");
            }
        }
        switch (requestCode) {
            case 758: {
                if (resultCode == RESULT_OK) {
                    controlRequest(answer_edit.getText().toString());
                }
                break;
            }
            case 256: {
                if (resultCode == RESULT_OK) {
                    // Only the first picked item is used. An empty list clears the selection and
                    // shows a toast, while a non-OK result clears it silently.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();
                        String fileName = list.get(0).getName();
                        if (fileName != null && txtSelectFile != null) {
                            txtSelectFile.setText(fileName);
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }
                        Utility.showToastMessage(activity, plsSelectImage);
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }
                }
                break;
            }
            case 1024: {
                if (resultCode == RESULT_OK) {
                    // Same rules as the image picker: first item only, and an empty list clears
                    // the selection and shows a toast.
                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();
                        String fileName = list.get(0).getName();
                        if (fileName != null && txtSelectFile != null) {
                            txtSelectFile.setText(fileName);
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }
                        Utility.showToastMessage(activity, plsSelectFile);
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }
                }
                break;
            }
            case 33: {
                if (resultCode == RESULT_OK) {
                    // The child's extras are merged into this activity's own intent so that
                    // getValuesFromDynamicIntents reads them like launch extras.
                    getIntent().putExtras(data);
                    getValuesFromDynamicIntents();
                    fromProviderList = true;
                    controlRequest(answer_edit.getText().toString());
                } else {
                    whenBackPressed();
                    fromProviderList = false;
                }
                break;
            }
            case 104: {
                if (resultCode == RESULT_OK) {
                    cardInfo = data.getStringExtra("ccInfo");
                    cardEnding = data.getStringExtra("cardEnding");
                    // subscriptionPlanId must already be set before the card screen returns; only
                    // the card details come from this result.
                    subscriptionCall(subscriptionPlanId, cardInfo);
                }
                break;
            }
            // A successful payment updates the fee. When launched from a lab result it returns
            // RESULT_OK to the caller and closes instead of moving to the next question.
            case 17: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        updateEncounterFee();
                        if (getIntent().hasExtra("fromLabResult")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        encounterAmount = 0.0;
                    }
                }
                break;
            }
            // Same flow as request 17, but it also null-checks data and shows a toast when the
            // card is rejected.
            case 172: {
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("isSuccess")) {
                        updateEncounterFee();
                        if (getIntent().hasExtra("fromLabResult")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        Toast.makeText(context, Engine.getInstance().getLocalizedString("kBadCardInfo", "Card information incorrect or expired card"), Toast.LENGTH_SHORT).show();
                        encounterAmount = 0.0;
                    }
                }
                break;
            }
            // The text in "isSuccess" becomes the answer. An empty answer is blocked only while
            // medication validation is on; otherwise it is sent as is. An OK result with neither
            // "isSuccess" nor "back" does nothing.
            case 754: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            allergiesListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().setLanguageValue("kMsgSpecifyMedications"));
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
                break;
            }
            // Same flow as request 754, storing the conditions list.
            case 755: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            conditionsListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, plsSpecifyConditions);
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
                break;
            }
            // Same flow as request 754, storing the medications list.
            case 756: {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("isSuccess")) {
                        answer_edit.setText(data.getStringExtra("isSuccess"));
                        if (data.hasExtra("data"))
                            medicationsListAsJson = data.getStringExtra("data");
                        if (answer_edit.getText().toString().isEmpty()) {
                            if (Engine.getInstance().getMedicationValidation()) {
                                Engine.getInstance().iosLikeAlert(context, plsSpecifyMedications);
                            } else {
                                controlRequest(answer_edit.getText().toString());
                            }
                        } else
                            controlRequest(answer_edit.getText().toString());
                    } else if (data.hasExtra("back")) {
                        loadBack();
                    }
                } else
                    loadBack();
            }
            break;
            case 757: {
                if (resultCode == RESULT_OK)
                    deliveryInfoConstruction(data);
            }
            break;
            case 659: {
                if (resultCode == RESULT_OK) {
                    moveToEndpoints();
                }
            }
            break;
            case 658: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The fee is refreshed only when cardStoreInfo is set. The next question
                        // is requested either way.
                        if (cardStoreInfo)
                            updateEncounterFee();
                        controlRequest(answer_edit.getText().toString());
                    } else {
                        loadBack();
                    }
                }
            }
            break;
            case 34: {
                // Non-empty vitals go through addVitalDevice. A missing or empty value moves
                // straight to the next question, and every non-OK result goes back.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("vitals")) {
                        vitalData = data.getStringExtra("vitals");
                        if (!TextUtils.isEmpty(vitalData)) {
                            addVitalDevice();
                        } else {
                            controlRequest(answer_edit.getText().toString());
                        }
                    } else {
                        controlRequest(answer_edit.getText().toString());
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    loadBack();
                } else {
                    loadBack();
                }
                break;
            }
        }
    }

    /**
     * Fills the address fields from the picked place. It throws NullPointerException when the
     * place carries no address components.
     */
    private void setAddressData(Place place) {
        String address = "";
        for (AddressComponent value : Objects.requireNonNull(place.getAddressComponents()).asList()) {
            // A street number replaces the running address and a route is appended after a space.
            // So the result depends on component order: a route listed before the number is
            // overwritten by it. With a route but no number, trim removes the leading space.
            if (value.getTypes().contains("street_number")) {
                CharSequence adrss = value.getName();
                        address = adrss.toString();
                        et_address.setText(address);
            }
            if (value.getTypes().contains("route")) {
                CharSequence adrss = value.getName();
                address = address + " " + adrss.toString();
                        et_address.setText(address.trim());
            }
            // Within one component, locality wins over the sublocality types. Across components,
            // the last matching one sets the city.
            if (value.getTypes().contains("locality")) {
                String city = value.getName();
                address1.setText(city);
            } else if (value.getTypes().contains("sublocality")) {
                String city = value.getName();
                address1.setText(city);
            } else if (value.getTypes().contains("sublocality_level_1")) {
                String city = value.getName();
                address1.setText(city);
            }
            if (value.getTypes().contains("administrative_area_level_1")) {
                // The state uses the short name, so a US state shows as its two-letter code.
                String state1 = value.getShortName();
                state.setText(state1);
            }
            if (value.getTypes().contains("country")) {
                String coun = value.getName();
                et_holder_country.setText(coun);
            }
            if (value.getTypes().contains("postal_code")) {
                String pcode = value.getName();
                zipcode.setText(pcode);
            }
        }
        Log.e("", "");
    }

    /**
     * vitalData must be a JSON object. Its "bp" value is itself a JSON string, parsed again in
     * setBpVitals. Without "bp" the flow moves on. Malformed JSON only prints the error and does
     * not move on.
     */
    private void addVitalDevice() {
        try {
            JSONObject jsonObject = new JSONObject(vitalData);
            if (jsonObject.has("bp"))
                setBpVitals(jsonObject.getString("bp"));
            else controlRequest(answer_edit.getText().toString());
            Log.e("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys S, D and R map to systolic, diastolic and pulse. For example,
     * {"S":"120","D":"80","R":"72"} gives 120.0, 80.0 and 72.0, each saved with type 2 under
     * assessmentID. A missing or empty key leaves that value unset.
     */
    private void setBpVitals(String bpData) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(bpData);
            AddAssessmentVariables.Var systolic = new AddAssessmentVariables.Var();
            systolic.setVarName("systolic");
            if (jsonObject.has("S") && !TextUtils.isEmpty(jsonObject.getString("S"))) {
                // A non-numeric value throws NumberFormatException, which the JSONException catch
                // below does not handle.
                double systolicValue = Double.parseDouble(jsonObject.getString("S"));
                systolic.setVarValue(systolicValue);
            }
            systolic.setAssessmentID(assessmentID);
            systolic.setVarType(2);

            AddAssessmentVariables.Var diastolic = new AddAssessmentVariables.Var();
            diastolic.setVarName("diastolic");
            if (jsonObject.has("D") && !TextUtils.isEmpty(jsonObject.getString("D"))) {
                double diastolicValue = Double.parseDouble(jsonObject.getString("D"));
                diastolic.setVarValue(diastolicValue);
            }
            diastolic.setAssessmentID(assessmentID);
            diastolic.setVarType(2);

            AddAssessmentVariables.Var pulse = new AddAssessmentVariables.Var();
            pulse.setVarName("pulse");
            if (jsonObject.has("R") && !TextUtils.isEmpty(jsonObject.getString("R"))) {
                double pulseVal = Double.parseDouble(jsonObject.getString("R"));
                pulse.setVarValue(pulseVal);
            }
            pulse.setAssessmentID(assessmentID);
            pulse.setVarType(2);
            list.add(systolic);
            list.add(diastolic);
            list.add(pulse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The variables are added to the list only after all three are built. A JSONException
        // therefore sends an empty list.
        updateAssessmentVariable(list);
    }

    /**
     * The stored value is lbs parsed as a double, for example "24.5" gives 24.5. A non-numeric
     * string throws NumberFormatException.
     */
    void addAssessmentBMI(String lbs, String height) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        AddAssessmentVariables.Var bmi = new AddAssessmentVariables.Var();
        bmi.setVarName("bmi");
        double value = Double.parseDouble(lbs);
        bmi.setVarValue(value);
        bmi.setAssessmentID(assessmentID);
        bmi.setVarType(2);
        list.add(bmi);
        updateAssessmentVariable(list);
    }

    /**
     * Saves a single boolean variable named "inStates", with type 2, under assessmentID.
     */
    void addAssessmentStates(boolean isStates) {
        List<AddAssessmentVariables.Var> list = new ArrayList<>();
        AddAssessmentVariables.Var states = new AddAssessmentVariables.Var();
        states.setVarName("inStates");
        states.setVarValue(isStates);
        states.setAssessmentID(assessmentID);
        states.setVarType(2);
        list.add(states);
        updateAssessmentVariable(list);
    }
}
