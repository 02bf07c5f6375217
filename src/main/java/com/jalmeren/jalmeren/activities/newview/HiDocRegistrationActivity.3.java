package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import java.io.File;
import java.util.List;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public class HiDocRegistrationActivity extends BaseViewAppCompact {

    LinearLayout layParent;
    Activity activity;
    Context context;

    //Screen Blocks
    LinearLayout layGovernmentIdImgTaken;

    TextView pcbBlockEtState;

    TextView txtTapImageToViewDetail;
    RadioButton rbMale, rbFemale, rbOther;

    EditText edtCell, edtState, edtAddress, edtLastName;
    TextView txtPassword, txtLabelUserName, txtLabelConfirmPassword, txtUserName, txtConfirmPassword, txtFirstName, txtMiddleName;
    TextView txtEmail;
    TextView txtBirthDate, txtCell, txtLabelBirthDate, txtReferral;
    TextView edtCompanyPro,edtCountry;
    TextView txtCompany, txtCompanyPro;
    TextView txtEmployee, txtEmployeePro;
    TextView txtPosition, txtEmergencyContactName, txtEmergencyNumber;
    TextView txtReferralPro, txtState, txtCity, edtTimeZone;
    TextView txtTimeZone, txtLastName, txtZibCode, txtAddress;
    TextView edtCompany, txtReferralMsg, txtCompanyMsg;
    TextView nationalityValue, txtLabelProfilePicture, labelEthnicity, labelRace;
    EditText etPharmacyId;
    TextView spnNationality, txtPassport, txtNationality, txtCountry;

    ImageView imgDp;
    TextView txtCamera, txtGallery;
    private String imageFilePath;
    private String imgGovenmentIdFilePath;
    boolean companyIsEnabled;
    boolean referralIsEnabled;
    private boolean partnersDiscountEnabled;
    LinearLayout layoutPharmacyDetails;
    TextView txtPharmacyName, txtPharmacyAddress, txtPharmacyCity, txtPharmacyState, txtPharmacyZip, txtPharmacyPhone,
            txtPharmacyFax, txtLabelGender;

    /**
     * English default, used until setLanguage runs.
     */
    String toSetInCheckBox = "By checking the checkbox, I agree to";
    /**
     * Set alongside each visible...Block call to record which block is shown.
     */
    int BLOCK_CASE;

    boolean isSingaporean;
    boolean creditCardIsEnabledForSubscription;
    String subscriptionName;

    String pharmacyDetails;//selectedPharmacyDetails

    private String clinicId;
    private String clinicName;
    private String clinicNationality;
    private String strInsurance;
    /**
     * -1 means no profile picture step; back navigation then goes to the You block.
     */
    int requirePhotoKey;

    //Credit Card Detail
    private String cardEnding;
    /**
     * Stays null until a card screen returns card info.
     */
    private String creditCardInfo;
    Subscriptions subscriptionPlanDetail;
    String subscriptionId;
    double subscriptionInitialFee;
    int subscriptionPlanDays;
    private boolean twoFactorAuthRegistration;
    /**
     * Target file for the government ID camera capture, checked when code 371 returns.
     */
    private File capturedImageDestination;

    private void setLanguage() {
        Engine.getInstance().setLanguageForTextView(txtUserName, "kUsername");
        Engine.getInstance().setLanguageForTextView(txtPassword, "kPassword");
        Engine.getInstance().setLanguageForTextView(txtConfirmPassword, "kConfirmPassword");
        Engine.getInstance().setLanguageForTextView(txtLabelUserName, "KLabelUserName");
        Engine.getInstance().setLanguageForTextView(txtLabelConfirmPassword, "KPasswordPrompt");
        Engine.getInstance().setLanguageForTextView(txtFirstName, "kFirstName");
        // Applied after kFirstName so the full-name label wins when fullNameEnabled is set.
        if (Engine.getInstance().fullNameEnabled)
            Engine.getInstance().setLanguageForTextView(txtFirstName, "kFullName");
        Engine.getInstance().setLanguageForTextView(txtLastName, "kLastName");
        Engine.getInstance().setLanguageForTextView(txtLabelBirthDate, "kMsgDob");
        Engine.getInstance().setLanguageForTextView(txtLabelGender, "kGender");
        Engine.getInstance().setLanguageForTextView(txtAddress, "kAddress");
        Engine.getInstance().setLanguageForTextView(txtCity, "kCity");
        Engine.getInstance().setLanguageForTextView(txtZibCode, "kZipCode");
        Engine.getInstance().setLanguageForTextView(txtCountry, "kCountry");
        Engine.getInstance().setLanguageForTextView(txtState, "kState");
        Engine.getInstance().setLanguageForTextView(txtEmail, "kEmail");
        Engine.getInstance().setLanguageForTextView(txtReferralPro, "kReferralCode");
        Engine.getInstance().setLanguageForTextView(txtReferral, "kReferralCode");
        Engine.getInstance().setLanguageForTextView(txtCompanyPro, "kCompanyCode");
        Engine.getInstance().setLanguageForTextView(txtCompany, "kCompanyCode");
        Engine.getInstance().setLanguageForTextView(txtEmployeePro, "kEmployeeCode2");
        Engine.getInstance().setLanguageForTextView(txtEmployee, "kEmployeeCode2");
        Engine.getInstance().setLanguageForTextView(txtEmergencyContactName, "kEmergencyName");
        // Overwrites the kEmergencyName text set just above with the composed emergency name
        // label.
        txtEmergencyContactName.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kFullName"));
        txtEmergencyNumber.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kCellNumber"));
        Engine.getInstance().setLanguageForTextView(txtReferralMsg, "KReferralCodeStatement");
        Engine.getInstance().setLanguageForTextView(txtCompanyMsg, "kCompanyCodeStatement");
        Engine.getInstance().setLanguageForTextView(txtPassport, "kNRIC/Passport");
        Engine.getInstance().setLanguageForTextView(txtNationality, "kNationality");
        Engine.getInstance().setLanguageForTextView(txtLabelProfilePicture, "KProfilePictureLabel");
        Engine.getInstance().setLanguageForTextView(txtCamera, "kTakeANewPhoto");
        Engine.getInstance().setLanguageForTextView(txtGallery, "kSelectFromLibrary");
        Engine.getInstance().setLanguageForTextView(txtCell, "kCellNumber");
        txtBirthDate.setHint(Engine.getInstance().getLocalizedString("KTapToSet", "Tap To Set"));
        Engine.getInstance().setLanguageForRadioButton(rbMale, "kMale");
        Engine.getInstance().setLanguageForRadioButton(rbFemale, "kFemale");
        Engine.getInstance().setLanguageForRadioButton(rbOther, "kOther");
        Engine.getInstance().setLanguageForTextView(labelEthnicity, "kEthnicity");
        Engine.getInstance().setLanguageForTextView(labelRace, "kRace");
        Engine.getInstance().setLanguageForTextView(txtMiddleName, "kMiddleName");
        Engine.getInstance().setLanguageForTextView(txtPosition, "kPosition");
        Engine.getInstance().setLanguageForTextView(txtTimeZone, "kTimeZone");

        // Replaces the English default with the localized checkbox statement.
        this.toSetInCheckBox = Engine.getInstance().setLanguageValue("kCheckingTheCheckbox");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: camera picture, 200: picture from library
        if (requestCode != 200 && requestCode != 100) {
            if (requestCode == 86) {
                // A missing intent, a missing or empty "pharmacyDetails" extra, or JSON that fails
                // to parse all hide the pharmacy layout and show "Result not found".
                if (data != null) {
                    if (data.hasExtra("pharmacyDetails")) {
                        if (!TextUtils.isEmpty(data.getStringExtra("pharmacyDetails"))) {
                            this.pharmacyDetails = data.getStringExtra("pharmacyDetails");
                            layoutPharmacyDetails.setVisibility(View.VISIBLE);
                            try {
                                JSONObject pharmacyObject;
                                pharmacyObject = new JSONObject(pharmacyDetails);
                                // Absent keys become empty strings, so a partial record still
                                // fills every field.
                                String pharmacyName = pharmacyObject.has("storeName") ? pharmacyObject.getString("storeName") : "";
                                String pharmacyAddress = pharmacyObject.has("addressLine1") ? pharmacyObject.getString("addressLine1") : "";
                                String pharmacyCity = pharmacyObject.has("city") ? pharmacyObject.getString("city") : "";
                                String pharmacyState = pharmacyObject.has("state") ? pharmacyObject.getString("state") : "";
                                String pharmacyZip = pharmacyObject.has("zip") ? pharmacyObject.getString("zip") : "";
                                String pharmacyPhone = pharmacyObject.has("phonePrimary") ? pharmacyObject.getString("phonePrimary") : "";
                                String pharmacyFax = pharmacyObject.has("fax") ? pharmacyObject.getString("fax") : "";
                                String pharmacyId = "";
                                if (pharmacyObject.has("pharmacyID"))
                                    pharmacyId = pharmacyObject.getString("pharmacyID");

                                getPharmacyId(pharmacyId);
                                etPharmacyId.setText(pharmacyId);
                                txtPharmacyName.setText(pharmacyName);
                                txtPharmacyAddress.setText(pharmacyAddress);
                                // The suffixes make city, state and zip read as one line, e.g.
                                // "Austin, TX 78701".
                                txtPharmacyCity.setText(pharmacyCity + ", ");
                                txtPharmacyState.setText(pharmacyState + " ");
                                txtPharmacyZip.setText(pharmacyZip);
                                txtPharmacyPhone.setText(Engine.getInstance().getLocalizedString("kPhone", "Phone") + " " + pharmacyPhone);
                                txtPharmacyFax.setText(Engine.getInstance().getLocalizedString("kFax", "Fax") + " " + pharmacyFax);
                            } catch (JSONException e) {
                                layoutPharmacyDetails.setVisibility(View.GONE);
                                Toast.makeText(activity,
                                        Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                        .show();
                                e.printStackTrace();
                            }
                        } else {
                            layoutPharmacyDetails.setVisibility(View.GONE);
                            Toast.makeText(activity,
                                    Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        Toast.makeText(activity,
                                Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    Toast.makeText(activity,
                            Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == 372) {  //  Government id from library
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.getData() != null) {
                            // FileUtils.getPath can give null, and the path is added only when
                            // that file exists; repeated picks append again without a duplicate
                            // check.
                            imgGovenmentIdFilePath = FileUtils.getPath(context, data.getData());

                            if (imgGovenmentIdFilePath != null) {
                                File imgFile = new File(imgGovenmentIdFilePath);
                                if (imgFile.exists()) {
                                    listGovIds.add(imgGovenmentIdFilePath);
                                    govIdsAdapter.notifyDataSetChanged();
                                    txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                                    layGovernmentIdImgTaken.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 371) {  //  Government id from camera
                // The result code is not checked here; the file existing at
                // capturedImageDestination decides whether it is added.
                if (capturedImageDestination != null) {
                    if (capturedImageDestination.exists()) {
                        imgGovenmentIdFilePath = capturedImageDestination.getAbsolutePath();
                        if (imgGovenmentIdFilePath != null) {
                            File imgFile = new File(imgGovenmentIdFilePath);
                            if (imgFile.exists()) {
                                listGovIds.add(imgGovenmentIdFilePath);
                                govIdsAdapter.notifyDataSetChanged();
                                txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                                layGovernmentIdImgTaken.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (requestCode == 271 && data.hasExtra("state")) {
                if (!data.getStringExtra("state").equals("")) {
                    clinicNationality = data.getStringExtra("state");
                    spnNationality.setText(clinicNationality);
                    nationalityValue.setText(clinicNationality);
                    // Only the exact, case-sensitive value "Singaporean" sets isSingaporean.
                    isSingaporean = clinicNationality.equals("Singaporean");
                }
            } else if (requestCode == 594 && data.hasExtra("state")) {
                if (!data.getStringExtra("state").equals("")) {
                    edtState.setText(data.getStringExtra("state"));
                }
            } else if (requestCode == 300 && data.hasExtra("state")) {
                // The else belongs to the partnersDiscountEnabled test, so an empty "state" leaves
                // both company fields unchanged.
                if (!data.getStringExtra("state").equals(""))
                    if (partnersDiscountEnabled)
                        edtCompany.setText(data.getStringExtra("state"));
                    else
                        edtCompanyPro.setText(data.getStringExtra("state"));
            } else if (requestCode == 595 && data.hasExtra("state")) {
                if (!data.getStringExtra("state").equals("")) {
                    edtCountry.setText(data.getStringExtra("state"));
                    // The state is cleared on every country pick so a state chosen for the
                    // previous country is not kept.
                    edtState.setText("");
                    // Only the exact text "United States" gets the picker-only state and country
                    // fields and the tighter limits (address 35, cell 16); any other country gets
                    // address 100 and cell 50.
                    if (edtCountry.getText().toString().equals("United States")) {
                        edtState.setFocusable(false);
                        edtCountry.setFocusable(false);
                        edtCountry.setFocusableInTouchMode(false);
                        edtState.setFocusableInTouchMode(false);
                        Engine.getInstance().setFilterForLength(edtAddress, 35);
                        // Existing text is cut to its first 16 characters before the 16-character
                        // limit is applied, e.g. an 18-character number keeps its first 16; at
                        // exactly 16 the substring changes nothing.
                        if (edtCell.getText().toString().length() >= 16)
                            edtCell.setText(edtCell.getText().toString().substring(0, 16));
                        Engine.getInstance().setFilterForLength(edtCell, 16);
                    } else {
                        edtState.setFocusable(true);
                        edtState.setFocusable(true);
                        edtState.setFocusableInTouchMode(true);
                        Engine.getInstance().setFilterForLength(edtAddress, 100);
                        Engine.getInstance().setFilterForLength(edtCell, 50);
                    }
                }
            } else if (requestCode == 236 && data.hasExtra("state")) {
                if (!data.getStringExtra("state").equals("")) {
                    clinicId = data.getStringExtra("id");
                    clinicName = data.getStringExtra("state");
                    clinicDetails(clinicId, true);
                } else {
                    BLOCK_CASE = 5;
                    visibleAccountSecurityBlock(true);
                }
            } else if (requestCode == 173) {
                // Without "success" the flow steps back to the profile picture block, or to the
                // You block when requirePhotoKey is -1.
                if (data != null && data.hasExtra("success")) {
                    if (this.edtLastName.getWindowToken() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(this.edtLastName.getWindowToken(), 0);
                    }

                    doOtherRegistrationProcess(true);
                } else if (requirePhotoKey != -1) {
                    BLOCK_CASE = 3;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = 0;
                    visibleYouBlock();
                }
            } else if (requestCode == 658) {  //  Credit Card 2
                if (getResources().getString(R.string.oem_name).equals("HiDoc"))
                    if (data != null) {
                        if (data.hasExtra("isSuccess")) {
                            Boolean isCreditedSuccessfully = data.getBooleanExtra("isSuccess", false);
                            if (isCreditedSuccessfully) {
                                if (layParent.getWindowToken() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                                }
                                if (twoFactorAuthRegistration) {
                                    visibleTwoFactorActivation();
                                } else {
                                    doOtherRegistrationProcess(false);
                                }
                            } else {
                                creditCardBackFunction();
                            }
                        } else {
                            creditCardBackFunction();
                        }
                    } else {
                        creditCardBackFunction();
                    }
                else {
                    // Outside the HiDoc build the card ending comes from the "state" extra, but
                    // the card info is read from Engine.CCinfodetail rather than the intent.
                    if (data != null) {
                        cardEnding = data.getStringExtra("state");
                        creditCardInfo = Engine.getInstance().CCinfodetail;
                        if (!creditCardInfo.isEmpty()) {
                            if (layParent.getWindowToken() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                            }
                            nextToCreditCardBlock();
                        } else {
                            creditCardBackFunction();
                        }
                    } else {
                        creditCardBackFunction();
                    }
                }
            } else if (requestCode == 172) {  //  Credit Card
                // Both "cardEnding" and "ccInfo" must be present and the info non-empty to
                // continue; anything else goes back through creditCardBackFunction.
                if (data != null && data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                    cardEnding = data.getStringExtra("cardEnding");
                    creditCardInfo = data.getStringExtra("ccInfo");
                    if (!creditCardInfo.isEmpty()) {
                        if (layParent.getWindowToken() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                        }
                        nextToCreditCardBlock();
                    } else {
                        creditCardBackFunction();
                    }
                } else {
                    creditCardBackFunction();
                }
            } else if (requestCode == 549) {  //  Credit Card 3
                // Same checks as code 172, but a good card leads straight to subscriptionCall.
                if (data != null && data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                    cardEnding = data.getStringExtra("cardEnding");
                    creditCardInfo = data.getStringExtra("ccInfo");

                    if (!creditCardInfo.isEmpty()) {
                        if (layParent.getWindowToken() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
                        }
                        subscriptionCall();
                    } else {
                        creditCardBackFunction();
                    }
                } else {
                    creditCardBackFunction();
                }
            } else if (requestCode == 548) {  //  Subscriptions
                // Result 101 from subscriptions steps back: profile picture first if required,
                // then partner discount, then company or referral codes, else the You block.
                if (resultCode == 101) {
                    if (requirePhotoKey != -1) {
                        BLOCK_CASE = 3;
                        visibleProfilePictureBlock();
                    } else if (partnersDiscountEnabled) {
                        BLOCK_CASE = 14;
                        visiblePartnerDiscountCode();
                    } else if (companyIsEnabled) {
                        BLOCK_CASE = 6;
                        visibleCodesBlock(true);
                    } else if (referralIsEnabled) {
                        BLOCK_CASE = 6;
                        visibleCodesBlock(true);
                    } else {
                        BLOCK_CASE = 0;
                        visibleYouBlock();
                    }
                } else {
                    // Only a result carrying "state" moves on to nextToSubscription; one without
                    // it leaves the screen as it is.
                    if (data != null) {
                        if (data.hasExtra("id"))
                            subscriptionId = data.getStringExtra("id");
                        if (data.hasExtra("planDays"))
                            subscriptionPlanDays = data.getIntExtra("planDays", 0);
                        if (data.hasExtra("initialCharge"))
                            subscriptionInitialFee = data.getDoubleExtra("initialCharge", 0.0);
                        if (data.hasExtra("subscriptionPlan"))
                            subscriptionPlanDetail = (Subscriptions) data.getSerializableExtra("subscriptionPlan");
                        if (data.hasExtra("percentage"))
                            data.getStringExtra("percentage");
                        if (data.hasExtra("state")) {
                            subscriptionName = data.getStringExtra("state");
                            // A null creditCardInfo means no card has been entered yet, so the
                            // subscription will ask for one.
                            if (creditCardInfo == null)
                                creditCardIsEnabledForSubscription = true;
                            nextToSubscription();
                        }
                    } else {
                        // With no intent the fallback skips the profile picture check, and the
                        // final case sets BLOCK_CASE 2, not 0.
                        if (partnersDiscountEnabled) {
                            BLOCK_CASE = 14;
                            visiblePartnerDiscountCode();
                        } else if (companyIsEnabled) {
                            BLOCK_CASE = 6;
                            visibleCodesBlock(true);
                        } else if (referralIsEnabled) {
                            BLOCK_CASE = 6;
                            visibleCodesBlock(true);
                        } else {
                            BLOCK_CASE = 2;
                            visibleYouBlock();
                        }
                    }
                }
            } else if (resultCode == 101) {
                if (requirePhotoKey != -1) {
                    BLOCK_CASE = 3;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = 0;
                    visibleYouBlock();
                }
            } else if (requestCode == 596 && data != null && data.hasExtra("state")
                    && !Objects.equals(data.getStringExtra("state"), "")) {
                pcbBlockEtState.setText(data.getStringExtra("state"));
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                boolean fromCamera = true;
                try {
                    Bitmap bm = null;
                    Uri uri;

                    // A URI whose path is an existing file is used as the path directly; otherwise
                    // the bitmap is loaded through the content resolver and fromCamera stays true.
                    if ((uri = data.getData()) != null) {
                        imageFilePath = data.getData().getPath();
                        File imgFile = new File(imageFilePath);
                        if (imgFile.exists()) {
                            fromCamera = false;
                        } else {
                            bm = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), data.getData());
                        }

                        if (Utility.isSamsung()) {
                            String[] filePath = {MediaStore.Images.Media.ORIENTATION};
                            managedQuery(data.getData(), filePath, null, null, null);
                        }
                    }

                    // Without a usable URI the camera's "data" extra bitmap is the only image
                    // source.
                    if (fromCamera) {
                        if (data.hasExtra("data")) {
                            bm = (Bitmap) data.getExtras().get("data");
                        }
                    }

                    // A library pick replaces the path set above with the one FileUtils resolves
                    // from the URI.
                    if (requestCode == 200) {
                        imageFilePath = FileUtils.getPath(this, data.getData());
                        Log.d("Picture Path", imageFilePath);
                    }

                    // A camera bitmap is written to internal storage under "newiVisit" plus the
                    // current millisecond count, so each capture gets its own file name; it is
                    // recycled once saved.
                    if (bm != null && requestCode == 100) {
                        imageFilePath = Utility.saveBitmapToInternalStorage(this, bm, "newiVisit" + System.currentTimeMillis());
                        bm.recycle();
                        System.gc();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // This runs even when the pick was cancelled, so a path kept from an earlier pick is
            // decoded and shown again.
            if (imageFilePath != null) {
                File imgFile = new File(imageFilePath);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imageFilePath);
                    imgDp.setImageBitmap(myBitmap);
                }
            }
        }

        // Insurance is checked after the main chain; RESULT_OK moves on with or without "success",
        // and strInsurance is only replaced when "success" is present.
        if (requestCode == 413) {  //  Insurance
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("success")) {
                    strInsurance = data.getStringExtra("insuranceData");
                    nextToInsurance();
                } else {
                    nextToInsurance();
                }
            } else {
                if (requirePhotoKey != -1) {
                    BLOCK_CASE = 3;
                    visibleProfilePictureBlock();
                } else {
                    BLOCK_CASE = 0;
                    visibleYouBlock();
                }
            }
        } else if (requestCode == 299 && !data.getStringExtra("state").equals("")) {
            edtTimeZone.setText(data.getStringExtra("state"));
        }

        //--------------------------Code for google api settings------------------------------------
        if (requestCode == 201) {
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressData(place);
            } else if (resultCode == 2 && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", status.getStatusMessage());
            }
        }

        if (requestCode == 202) {
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Address", "Place: " + place.getName() + ", " + place.getId());
                setAddressDataForPCPUser(place);
            } else if (resultCode == 2 && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Address", status.getStatusMessage());
            }
        }
        //--------------------------------------------------------------------------------------------
    }

    GovIdsAdapter govIdsAdapter;
    /**
     * Paths of government ID images, appended by camera and library results and shown through
     * govIdsAdapter.
     */
    List<String> listGovIds;
}
