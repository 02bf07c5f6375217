/*
 * Shows and edits a user's profile: a form of personal, address, unit, blood type, insurance,
 * card, subscription and notification rows, with sub-screens for each. onCreate inflates the
 * layout, then binds views and context (finding), builds services and feature-flag rows (init),
 * fills picker value arrays (initStrings), wires click handlers (onClick) and applies localized
 * labels. A concrete subclass supplies setImage, requireContext and showCancelButtonDialog, and
 * calls fetchUserProfileByRetrofit to copy a UserProfileNew into the form. Sub-screens are started
 * for results, and onActivityResult routes them into shared fields such as creditCardInfo,
 * cardEnding, subscriptionId and strInsurance. The subscription flow can chain a card capture
 * before subscriptionCall runs.
 */
package com.jalmeren.jalmeren.views.myprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.BaseAppCompactActivity;
import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.CustomFieldsActivity;
import com.jalmeren.jalmeren.activities.newview.InsuranceActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.managers.DateNumericAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.DeleteUser;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.FACPaymentResponse;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansRequest;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansResponse;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaTokenResponse;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.newModel.insurance.InsurancesModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.retrofit.EShopCheckLogin;
import com.jalmeren.jalmeren.retrofit.EShopCheckLoginResponse;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.CustomBottomSheetAhaDialog;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract profile screen on top of BaseAppCompactActivity. It overrides the base hooks
 * handleDateEntry, handleHeightEntry and handleWeightEntry to write picker results into the form.
 * Subclasses must implement setImage, requireContext and showCancelButtonDialog. They decide when
 * to load data into the form through fetchUserProfileByRetrofit. Most fields are package or
 * protected so subclasses can read the edited values and the str* snapshots taken at load time.
 */
public abstract class MyProfileView extends BaseAppCompactActivity {

    protected ImageView userImage;
    /**
     * Set to the profile's account email in fetchUserProfileByRetrofit, kept apart from the label
     * text, which also carries the clinic name.
     */
    public String extradatauser = "";
    /**
     * Searched as a lowercase substring in codesDialog, so it works as a list of allowed company
     * codes. While it is empty, no typed code except "none" is accepted.
     */
    public String companyCodes = "";
    /**
     * Starts as "None" and is normalized back to "None" whenever the profile's compCode is
     * missing, null or empty. edtCompanyCode never shows a blank value.
     */
    public String selectedCompanyCode = "None";
    protected TextView option_ans, edtPosition, spnNationality;
    public TextView txtPharmacy, txtPharmacyTitle, txtCarePlan, txtEthnicity, txtRace, edtEmployeeCode, labelRace, txtPassport;
    public TextView userIdLabel, practiseLabel, emailLabel, stateLabel, cityLabel, addressLabel, birthDateLabel, lastNameLabel, firstNameLabel, genderLabel, pregnantLabel, positionLabel,
            changePasswordLabel, bloodTypeLabel, heightLabel, weightLabel, languageLabel, unit_system_label, countryLabel, zipCodeLabel, txtNationality, labelEthnicity, timeZone, timeZoneLabel,
            cellPhoneLabel, txtGovernmentId, middleNameLabel, txtCompanyCodeLabel, circleProfileTxt, edtCompanyCode, txtEmergencyNumber, txtEmergencyContactName;
    protected RadioGroup gender, pregnant, unitSystem;
    /**
     * Snapshots of the values loaded by fetchUserProfileByRetrofit, kept separately from the
     * EditTexts so a subclass can compare them with what the user typed.
     */
    public String strBirthDate, strAddress, strZip, strCity, strState, strFirstName, strlastName, strEmail, strLanguage, strBloodType, strGender, strPregnant, strcountry, strMobileNUm, strInsurance, strNotification,
            strSubScription;
    protected ImageView ivEdit;
    public String strCredit;
    /**
     * Numeric language id from the profile. strLanguage holds the same id as a string.
     */
    public int strLanguageID;

    protected ScrollView scrollView;
    protected RadioButton genderMale, genderFemale, genderOther, pregnantYes, pregnantNo, unitUs, unitMetric;
    protected EditText zipCode, cellPhone, firstName, middleName, lastName, address, city, state, country, directEmail, secretCode, practises, bloodType, weight, height, profileEmail, edtFax, edtNPI,
            edtLicenseNumber, edtPassport, edtProviderWorkFlow, edtEmergencyName, edtEmergencyNumber;
    protected TextView title, birthDate, language, state_txt, notification_txt, Card_txt, card_ans, subscription_txt, email, txtDeleteAccount,
            txtCancel, txtNext, labelChangeSecurityCode, txtInsurance;
    protected CheckBox chbMarketingConsent;
    protected AppCompatImageView img1, img2, img3;
    AppCompatImageView imgSearchAddress;
    protected AppCompatImageView imgBack;
    public ConstraintLayout pharmacyLayout;

    protected TableLayout layoutBottomItems;
    protected TableRow changePasswordTable, rowInsurance, customFields, rowProviderWorkFlow, tableRowLanguage, rowPassport, rowNationality, tableRowUnit, tableRowHeight,
            tableRowWidth, tableRowNotification, tableRowCompanyCode, tableRowSubscription, tableRowCard, tableRowBloodType, graySep2, rowShareYourSecretCode, rowSecretCode, rowFax,
            rowNPI, rowLicenseNumber, rowGovernmentId, rowSmartNotes, tableRowPregnant, tableRowZipCode, tableRowPharmacy, tableRowPcp, tableSecurityCode, tableRowMarketingConsent, tableRowEmployeeCode,
            tableRowCarePlan, tableLastName, tableMiddleName, tableAddress, tableEyeReport, rowEthnicity, rowRace, rowPosition, trTimeZone, tableRowInsurance;
    public String pharmacy;
    protected LinearLayout layoutDirectEmailLabel;
    LinearLayout layEmergencyContact;
    protected AhaCarePlansResponse.Careplan selectedEnrollment;
    protected View viewBelowLastName, viewInsurance, viewTimeZone, viewSecretCode, viewAboveEmployeeCode, viewBelowMiddle, viewEyeReport;

    RecyclerView rvAddress;
    public String cardEnding;
    protected UserProfileNew checkProfile;
    public String creditCardInfo;
    protected String storeName = "";
    protected UserProfileNew checkProviderProfile;
    /**
     * Value arrays for the height and weight pickers, filled in initStrings. Each array length
     * must match the loop bound there, or the loop would throw ArrayIndexOutOfBounds.
     */
    protected String[] foot = new String[11];
    protected String[] inches = new String[12];
    protected String[] pounds = new String[400];
    protected String[] dotPounds = new String[10];

    /**
     * Labels for the blood type wheel. getBlodTypesWheel maps the wheel's current index straight
     * into this array, so the order here is the order shown and saved.
     */
    public static String[] BLOOD_TYPES = new String[]{
            "O+", "O-", "A+", "A-",
            "B+", "B-", "AB+", "AB-", "---",
    };
    public String accessToken = "";
    protected List<AhaCarePlansResponse.Careplan> ahaCarePlans;
    protected WheelView bloodTypesWheel;
    /**
     * Name of the current subscription plan, passed to the subscription picker as
     * subscriptionPlanName. It starts as a single space and is replaced by the plan name when a
     * plan is loaded or newly subscribed.
     */
    public String subdialog = " ";
    protected String pharmacyDetail;
    protected List<String> languageName;
    protected String[] languageName1;
    /**
     * When empty, goToSubscription falls back to the clinicID stored in preferences.
     */
    public String clinicIdFromPractise = "";
    /**
     * Initial charge from the subscription picker, sent unchanged in the SubscriptionCall request.
     */
    double subscriptionInitialFee = 0;
    public int subscriptionPlanDays = 0;
    public Subscriptions subscriptionPlanDetail = null;
    public String eShopCreditCardInfo = "";
    public String insuranceInfo1 = "";
    protected JSONObject insuranceInfo = new JSONObject();
    /**
     * Epoch millis until which the current plan cannot be cancelled. It is read from the loaded
     * plan or computed from a newly chosen plan's cancellation days, and set to 0 on unsubscribe.
     */
    long subscriptionValidDate = 0L;
    public String txtSubscription;
    protected TextView txtDCustomFields, txtEdit;
    protected TableRow deleteAccountTable;
    protected EditText screenName, address1;
    protected Uri imageUri;
    ServiceHandler serviceHandler;

    protected RelativeLayout practise_lay;
    CustomBottomSheetAhaDialog bottomSheetDialog;
    public int subscriptionId;
    Activity activity;
    Context context;
    public String subMaxEncount;
    /**
     * Request codes for the payment web view and card screens. REQUEST_CREDIT_CARD_SUB has the
     * same value as the literal used for the Stripe subscription path in payType, so both land in
     * the same onActivityResult branch.
     */
    private static final int REQUEST_CREDIT_CARD_NEXIO = 171;
    private static final int REQUEST_CREDIT_CARD_FAC = 172;
    private static final int REQUEST_CREDIT_CARD_SUB = 173;
    private static final int REQUEST_CREDIT_CARD = 58;
    public int subscriptionMaxEncounterSize;
    private String usersCustomFields;
    public String subscriptionName, subscriptionInterval, subscriptionPercentage;

    /**
     * Camera result handler. The photo has already been written to imageUri, which openCamera
     * inserts before launching, so only the result code is checked before that URI is handed to
     * setImage.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setImage(imageUri);
                } else {
                    Toast.makeText(this, "Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Gallery picker. GetContent yields null when the user backs out, which is reported with a
     * toast instead of calling setImage.
     */
    ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                if (uri != null) {
                    setImage(uri);
                } else {
                    Toast.makeText(this, "Failed picking image", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Called with the captured or picked image URI. The subclass decides how to show or upload it.
     */
    public abstract void setImage(Uri uri);

    public abstract Context requireContext();

    /**
     * Localized subscription messages, set in doLocalization. They are null until onCreate has run
     * that step.
     */
    String kUnsubscribedPlan, kSubscriptionSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. finding sets context and binds views, init builds
        // ServiceHandler with that context and touches bound rows, and onClick attaches listeners
        // to views that must already be bound.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_profile);
        finding();
        init();
        initStrings();
        onClick();

        // newlook builds hide the secret code rows together with their separator.
        if (getResources().getString(R.string.newlook).equals("true")) {
            rowShareYourSecretCode.setVisibility(View.GONE);
            rowSecretCode.setVisibility(View.GONE);
            viewSecretCode.setVisibility(View.GONE);
        }

        // In full-name mode the first-name field holds the whole name, so the last-name row and
        // its divider are hidden.
        if (Engine.getInstance().fullNameEnabled) {
            firstNameLabel.setText(Engine.getInstance().setLanguageValue("kFullName"));
            tableLastName.setVisibility(View.GONE);
            viewBelowLastName.setVisibility(View.GONE);
        }

        if (Engine.getInstance().hasPharmacyCode) {
            tableRowPharmacy.setVisibility(View.VISIBLE);
        }
        if (Engine.getInstance().showPcp) {
            tableRowPcp.setVisibility(View.VISIBLE);
        }
        if (!Engine.getInstance().enableZipCode) {
            tableRowZipCode.setVisibility(View.GONE);
        }
        if (!Engine.getInstance().enableAddress) {
            tableAddress.setVisibility(View.GONE);
        }
        if (!Engine.getInstance().enableGoogleAddress) {
            imgSearchAddress.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            tableSecurityCode.setVisibility(View.VISIBLE);
        }
        // The passport row depends on a clinic flag kept in preferences rather than on the Engine
        // settings used by the rows above.
        if (restorePreferencesBoolean("Clinic_passportEnabled")) {
            rowPassport.setVisibility(View.VISIBLE);
        }

        if (Engine.getInstance().enableNationality && !Engine.getInstance().isProvider) {
            rowNationality.setVisibility(View.VISIBLE);
        }

        // Keeps screenName derived from the name fields on every edit. With middle names disabled,
        // "Ann" and "Lee" give "Ann Lee". With them enabled and an empty middle name, the result
        // is "Ann  Lee" with two spaces.
        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (Engine.getInstance().enableMiddleName) {
                    screenName.setText(firstName.getText() + " " + middleName.getText() + " " + lastName.getText());
                } else {
                    screenName.setText(firstName.getText() + " " + lastName.getText());
                }
            }
        });

        lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Engine.getInstance().enableMiddleName) {
                    screenName.setText(firstName.getText() + " " + middleName.getText() + " " + lastName.getText());
                } else {
                    screenName.setText(firstName.getText() + " " + lastName.getText());
                }
            }
        });
        middleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This watcher always includes the middle name, whatever the enableMiddleName flag
                // says.
                screenName.setText(firstName.getText() + " " + middleName.getText() + " " + lastName.getText());

            }
        });

        // Card, subscription, notification and employee-code handling is wired only for newlook
        // builds. Otherwise these rows keep their layout defaults and get no click handlers here.
        if (getResources().getString(R.string.newlook).equals("true")) {
            if (restorePreferencesBoolean("isSubscription")) {
                tableRowCard.setVisibility(View.VISIBLE);
                tableRowSubscription.setVisibility(View.VISIBLE);
            }

            // A card row appears when the clinic requires a card or the app stores cards, even
            // without subscriptions.
            if (restorePreferencesBoolean("Clinic_requireCreditCard") || Engine.getInstance().storeCreditCard) {
                tableRowCard.setVisibility(View.VISIBLE);
            }

            if (getResources().getString(R.string.oem_name).equals("DemoOem")) {
                tableRowCard.setVisibility(View.VISIBLE);
            }

            notification_txt.setVisibility(View.VISIBLE);
            tableRowNotification.setVisibility(View.VISIBLE);
            // The notification picker reports back with result code 129, which onActivityResult
            // tests as a result code rather than a request code.
            tableRowNotification.setOnClickListener(v -> {
                Intent o = new Intent(MyProfileView.this, CountryState.class).putExtra("isnotification", true);
                o.putExtra("selected", option_ans.getText().toString());
                startActivityForResult(o, 129);
            });

            tableRowSubscription.setOnClickListener(v -> {
                // A subscription is blocked while the card label still contains the localized "not
                // specified" text, because paid plans need a card on file.
                if (Card_txt.getText().toString().contains(Engine.getInstance().setLanguageValue("kNotSpecified")))
                    Utility.showToastMessage(MyProfileView.this, Engine.getInstance().setLanguageValue("kPleaseSpecifyCard"));
                else
                    goToSubscription();
            });

            tableRowCard.setOnClickListener(v -> {
                if (getResources().getString(R.string.oem_name).equals("DemoOem")) {
                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));

                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("protocol", 0);
                    startActivityForResult(intent, REQUEST_CREDIT_CARD);
                } else {
                    // An exact, case-insensitive match with the "card not specified" text picks
                    // the add-card dialog. Any other label text picks the replace-card dialog.
                    if (Card_txt.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kCreditCardNotSpecified"))) {
                        showDialogForCard(true);
                    } else {
                        showDialogForCard(false);
                    }
                }
            });


            edtEmployeeCode.setOnClickListener(view -> {
                // Passing false routes the dialog's input through the server-side employee code
                // check instead of the local company code list.
                codesDialog(Engine.getInstance().getLocalizedString("kEmployeeCode", "Employee Code"), false);
            });


        }

        // Runs after the visibility setup, so labels set earlier, such as the full-name label, are
        // set again from the same keys.
        doLocalization();

        if (getResources().getString(R.string.oem_name).equals("DemoOem")) {
            cellPhoneLabel.setText("Handphone Number");
        }

    }

    /**
     * Opens the plan picker. The chosen plan returns with result code 548 and is then charged or
     * cancelled through subscriptionCall.
     */
    void goToSubscription() {
        Intent o = new Intent(MyProfileView.this, CountryState.class);
        o.putExtra("isSubscription", true);
        if (clinicIdFromPractise.isEmpty())
            o.putExtra("clininId", restorePreferences("clinicID"));
        else
            o.putExtra("clininId", clinicIdFromPractise);

        // Tells the picker there is no current plan when the label shows the localized "no
        // subscription" text.
        if (subscription_txt.getText().toString().equals(Engine.getInstance().setLanguageValue("kNoSubscription")))
            o.putExtra("noSubscription", true);
        o.putExtra("creditCardInfo", creditCardInfo);
        o.putExtra("subscriptionPlanName", subdialog);
        o.putExtra("subscriptionValidDate", subscriptionValidDate);
        o.putExtra("selected", notification_txt.getText().toString());
        o.putExtra("companyCodes", edtCompanyCode.getText().toString());
        startActivityForResult(o, 548);
    }

    private void onClick() {

        tableEyeReport.setOnClickListener(v -> {
            Intent intent = new Intent(context, VisualTestActivity.class);
            intent.putExtra("fromProfile", true);
            // A negative request code starts the eye test without expecting a result back.
            startActivityForResult(intent, -1);
        });

        tableRowInsurance.setOnClickListener(v -> {
            // No stored insurance JSON means the insurance form opens blank. Otherwise a dialog
            // offers edit or remove.
            if (TextUtils.isEmpty(strInsurance)) moveToInsurance();
            else showDialogForInsurance();
        });
        tableRowCarePlan.setOnClickListener(v -> openBottomSheetDialog());

        deleteAccountTable.setOnClickListener(v -> deleteAccountAlert());

        customFields.setOnClickListener(v -> {
            Intent intent = new Intent(MyProfileView.this, CustomFieldsActivity.class);
            intent.putExtra("custom_fields", usersCustomFields);
            startActivity(intent);
        });

        tableSecurityCode.setOnClickListener(v -> {
            Engine.getInstance().timeHandlingStop(context);
            Engine.getInstance().enterSecurityCode(context, true);
        });

        // Restyles both pregnancy buttons whenever the selection changes, using filled drawables
        // and white text for the checked one.
        pregnant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (pregnantNo.isChecked()) {
                    pregnantNo.setBackgroundResource(R.drawable.male_on);
                    pregnantNo.setTextColor(Color.WHITE);
                    pregnantYes.setTextColor(getResources().getColor(R.color.blue_selector));
                    pregnantYes.setBackgroundResource(R.drawable.other_off);
                } else {
                    pregnantNo.setBackgroundResource(R.drawable.male_off);
                    pregnantNo.setTextColor(getResources().getColor(R.color.blue_selector));
                    pregnantYes.setTextColor(Color.WHITE);
                    pregnantYes.setBackgroundResource(R.drawable.other_on);
                }
            }
        });


        // This tap handler removes itself on the first tap in every branch. After that, only the
        // group's change listener restyles the buttons.
        pregnantNo.setOnClickListener(v -> {
            if (pregnantNo.isChecked()) {
                // Comparing drawable constant states tells whether the No button is still in its
                // off style.
                if (pregnantNo.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.male_off).getConstantState())) {
                    pregnantYes.setChecked(false);
                    pregnantNo.setChecked(true);
                    pregnantNo.setBackgroundResource(R.drawable.male_on);
                    pregnantNo.setTextColor(Color.WHITE);
                    pregnantYes.setTextColor(getResources().getColor(R.color.blue_selector));
                    pregnantYes.setBackgroundResource(R.drawable.other_off);
                    pregnantNo.setOnClickListener(null);
                } else {
                    pregnantNo.setOnClickListener(null);
                }
            } else {
                pregnantNo.setOnClickListener(null);
            }
        });

        // Address search uses Places autocomplete in fullscreen, limited to addresses. The chosen
        // place returns on request 201 and is unpacked by setAddressData.
        imgSearchAddress.setOnClickListener(v -> {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setTypeFilter(TypeFilter.ADDRESS)
                    .build(context);
            startActivityForResult(intent, 201);
        });
    }

    /**
     * ahaCarePlans is filled asynchronously by getAhaCarePlans, so the sheet receives null if it
     * opens before that call returns. Picking a plan stores it, updates the label and closes the
     * sheet.
     */
    private void openBottomSheetDialog() {
        bottomSheetDialog = new CustomBottomSheetAhaDialog(ahaCarePlans, selectedEnrollment -> {
            this.selectedEnrollment = selectedEnrollment;
            txtCarePlan.setText(selectedEnrollment.getName());
            if (bottomSheetDialog != null && bottomSheetDialog.getShowsDialog()) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show(getSupportFragmentManager(), "CarePlan");
    }

    /**
     * Prefills a new insurance form from the profile. The street, city and state, and zip are
     * joined with ",\n" separators. For example, street "12 O'Neil St", city "Austin", state "TX"
     * and zip "78701" give "12 O Neil St,\n,\nAustin TX, \n78701". A street of "n/a" is dropped.
     */
    private void moveToInsurance() {
        String streetAddress = address.getText().toString().replaceAll("'", " ");
        InsuranceDetailsModel model = new InsuranceDetailsModel();

        model.setPolicyHolder(screenName.getText().toString());
        model.setInsuranceUserDob(birthDate.getText().toString());
        String fullAddr = (streetAddress.equalsIgnoreCase("n/a") ? "" : streetAddress + ",\n")
                + ",\n"
                + (city.getText().toString() + " " + state.getText().toString())
                + ", \n" + zipCode.getText().toString();
        model.setClaimSubmissionAddress(fullAddr);

        Intent intent = new Intent(MyProfileView.this, InsuranceActivity.class);
        intent.putExtra("insuranceOwnData", new Gson().toJson(model));
        intent.putExtra("home", true);
        // When a dependent is selected, that dependent's insurance JSON from Engine.extraData is
        // passed along. Parse errors are only logged, so the form still opens.
        if (Engine.getInstance().currentDependentData != null) {
            try {
                JSONObject dependentDa = new JSONObject(Engine.getInstance().extraData);
                String insuranceDep = "";
                if (dependentDa.has("insurance")) {
                    insuranceDep = dependentDa.getString("insurance");
                    intent.putExtra("insuranceUser", insuranceDep);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("home", true);
        startActivityForResult(intent, 413);
    }

    private void init() {
        // Needs the context set in finding, which is why finding must run first.
        serviceHandler = new ServiceHandler(context);
        languageName = new ArrayList<>();
        imgSearchAddress.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));
        // The insurance row and its divider appear only when the first value of the Engine
        // insurance state is true.
        if (Engine.getInstance().getInsuranceState().first) {
            tableRowInsurance.setVisibility(View.VISIBLE);
            viewInsurance.setVisibility(View.VISIBLE);
        }
        if (Engine.getInstance().enableMiddleName && !Engine.getInstance().isProvider) {
            tableMiddleName.setVisibility(View.VISIBLE);
            viewBelowMiddle.setVisibility(View.VISIBLE);
        }

        // Ethnicity, race and position rows need a non-empty option list and a non-provider user.
        // The lists are also used to turn stored codes into labels.
        if (Engine.getInstance().ethnicityList != null && Engine.getInstance().ethnicityList.size() > 0 && !Engine.getInstance().isProvider) {
            rowEthnicity.setVisibility(View.VISIBLE);
        }
        if (Engine.getInstance().raceList != null && Engine.getInstance().raceList.size() > 0 && !Engine.getInstance().isProvider) {
            rowRace.setVisibility(View.VISIBLE);
        }

        if (Engine.getInstance().positionList != null && Engine.getInstance().positionList.size() > 0 && !Engine.getInstance().isProvider) {
            rowPosition.setVisibility(View.VISIBLE);
        }


        // Starts the token, then care plans, request chain, so ahaCarePlans is ready before the
        // care plan sheet is opened.
        if (Engine.getInstance().isAhaEnabled) {
            getAhaToken();
        }

    }

    private void finding() {
        // context and activity are both this activity. They are set before anything else because
        // the color, service and Places setup below read them.
        context = this;
        activity = this;
        title = findViewById(R.id.txtTitle);
        pharmacyLayout = findViewById(R.id.clPharmacy);
        txtEdit = findViewById(R.id.txtEdit);
        title.setText(Engine.getInstance().restorePreferences(activity, "Clinic_Name"));
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        imgBack = findViewById(R.id.imgBack);
        txtNext = findViewById(R.id.txtNext);
        txtCancel = findViewById(R.id.txtCancel);
        layConstraint = findViewById(R.id.layConstraint);
        // setCustomColor builds tint the header texts and icons with one custom color.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            title.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtEdit.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtNext.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            img1.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            img2.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            img3.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        imgSearchAddress = findViewById(R.id.imgSearchAddress);
        //Labels
        firstNameLabel = findViewById(R.id.firstNameLabel);
        lastNameLabel = findViewById(R.id.lastNameLabel);
        birthDateLabel = findViewById(R.id.birthDateLabel);
        genderLabel = findViewById(R.id.genderLabel);
        pregnantLabel = findViewById(R.id.pregnantLabel);
        addressLabel = findViewById(R.id.addressLabel);
        cityLabel = findViewById(R.id.cityLabel);
        stateLabel = findViewById(R.id.stateLabel);
        zipCodeLabel = findViewById(R.id.zipCodeLabel);
        countryLabel = findViewById(R.id.countryLabel);
        cellPhoneLabel = findViewById(R.id.cellPhoneLabel);
        emailLabel = findViewById(R.id.emailLabel);
        practiseLabel = findViewById(R.id.practiselabel);
        unit_system_label = findViewById(R.id.unit_system_label);
        languageLabel = findViewById(R.id.languageLabel);
        heightLabel = findViewById(R.id.heightLabel);
        weightLabel = findViewById(R.id.weightLabel);
        bloodTypeLabel = findViewById(R.id.bloodTypeLabel);
        changePasswordLabel = findViewById(R.id.changePasswordLabel);
        userIdLabel = findViewById(R.id.userIdLabel);
        txtPassport = findViewById(R.id.txtPassport);
        txtNationality = findViewById(R.id.txtNationality);
        txtGovernmentId = findViewById(R.id.txtGovernmentId);
        txtCompanyCodeLabel = findViewById(R.id.txtCompanyCodeLabel);

        chbMarketingConsent = findViewById(R.id.chbMarketingConsent);
        screenName = findViewById(R.id.screenName);
        email = findViewById(R.id.emailField);
        userImage = findViewById(R.id.userImage);
        ivEdit = findViewById(R.id.iv_edit);
        birthDate = findViewById(R.id.birthDate);
        state_txt = findViewById(R.id.state_txt);
        notification_txt = findViewById(R.id.notification_txt);
        option_ans = findViewById(R.id.option_txt);
        Card_txt = findViewById(R.id.Card_txt);
        card_ans = findViewById(R.id.card_ans);
        subscription_txt = findViewById(R.id.subscription_txt);
        txtDeleteAccount = findViewById(R.id.txtDeleteAccount);
        labelChangeSecurityCode = findViewById(R.id.labelChangeSecurityCode);
        zipCode = findViewById(R.id.zipcode);
        cellPhone = findViewById(R.id.cellPhone);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        address = findViewById(R.id.address);
        address1 = findViewById(R.id.address1);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        country = findViewById(R.id.country);
        language = findViewById(R.id.language);
        directEmail = findViewById(R.id.directEmail);
        secretCode = findViewById(R.id.secretCode);
        profileEmail = findViewById(R.id.profileEmail);
        edtCompanyCode = findViewById(R.id.edtCompanyCode);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);
        bloodType = findViewById(R.id.bloodType);
        practises = findViewById(R.id.practises);
        practise_lay = findViewById(R.id.practise_lay);
        gender = findViewById(R.id.gender);
        genderMale = findViewById(R.id.gender_male);
        genderFemale = findViewById(R.id.gender_female);
        genderOther = findViewById(R.id.gender_other);
        pregnant = findViewById(R.id.pregnant);
        pregnantNo = findViewById(R.id.pregnant_no);
        pregnantYes = findViewById(R.id.pregnant_yes);
        unitSystem = findViewById(R.id.unit_measure);
        unitUs = findViewById(R.id.unit_us);
        unitMetric = findViewById(R.id.unit_metric);
        deleteAccountTable = findViewById(R.id.deleteAccountTable);
        customFields = findViewById(R.id.customFields);
        changePasswordTable = findViewById(R.id.changePasswordTable);
        rowInsurance = findViewById(R.id.rowInsurance);
        rowProviderWorkFlow = findViewById(R.id.rowProviderWorkFlow);
        edtProviderWorkFlow = findViewById(R.id.edtProviderWorkFlow);
        tableRowMarketingConsent = findViewById(R.id.tableRowMarketingConsent);
        tableRowLanguage = findViewById(R.id.tableRowLanguage);
        rowPassport = findViewById(R.id.rowPassport);
        rowNationality = findViewById(R.id.rowNationality);
        edtPassport = findViewById(R.id.edtPassport);
        spnNationality = findViewById(R.id.spnNationality);
        tableRowUnit = findViewById(R.id.tableRowUnit);
        tableRowHeight = findViewById(R.id.tableRowHeight);
        tableRowWidth = findViewById(R.id.tableRowWidth);
        tableRowNotification = findViewById(R.id.tableRowNotification);
        tableRowCompanyCode = findViewById(R.id.tableRowCompanyCode);
        tableRowSubscription = findViewById(R.id.tableRowSubscription);
        tableRowCard = findViewById(R.id.tableRowCard);
        tableRowBloodType = findViewById(R.id.tableRowBloodType);
        graySep2 = findViewById(R.id.graySep2);
        rowShareYourSecretCode = findViewById(R.id.row_share_your_secret_code);
        rowSecretCode = findViewById(R.id.row_secret_code);
        viewSecretCode = findViewById(R.id.viewSecretCode);
        rowFax = findViewById(R.id.rowFax);
        rowNPI = findViewById(R.id.rowNPI);
        rowLicenseNumber = findViewById(R.id.rowLicenseNumber);
        rowGovernmentId = findViewById(R.id.rowGovernmentId);
        edtFax = findViewById(R.id.edtFax);
        edtNPI = findViewById(R.id.edtNPI);
        edtLicenseNumber = findViewById(R.id.edtLicenseNumber);
        cellPhoneLabel = findViewById(R.id.cellPhoneLabel);
        tableRowPharmacy = findViewById(R.id.tableRowPharmacy);
        tableRowPcp = findViewById(R.id.tableRowPcp);
        txtPharmacy = findViewById(R.id.txtPharmacy);
        txtPharmacyTitle = findViewById(R.id.txtPharmacyTitle);
        tableRowCarePlan = findViewById(R.id.tableRowCarePlan);
        txtCarePlan = findViewById(R.id.txtCarePlan);
        tableLastName = findViewById(R.id.tableLastName);
        tableRowZipCode = findViewById(R.id.tableRowZipCode);
        viewBelowLastName = findViewById(R.id.viewBelowLastName);
        layoutDirectEmailLabel = findViewById(R.id.layoutDirectEmailLabel);
        layoutBottomItems = findViewById(R.id.layoutBottomItems);
        scrollView = findViewById(br.com.dina.ui.R.id.scrollView);
        tableRowPregnant = findViewById(R.id.pregnant1);
        rowSmartNotes = findViewById(R.id.rowSmartNotes);
        tableRowEmployeeCode = findViewById(R.id.tableRowEmployeeCode);
        tableSecurityCode = findViewById(R.id.tableSecurityCode);
        edtEmployeeCode = findViewById(R.id.edtEmployeeCode);
        viewAboveEmployeeCode = findViewById(R.id.viewAboveEmployeeCode);
        tableEyeReport = findViewById(R.id.tableEyeReport);
        viewEyeReport = findViewById(R.id.viewEyeReport);
        // rowInsurance is always hidden. The insurance UI uses tableRowInsurance, whose visibility
        // init controls.
        rowInsurance.setVisibility(View.GONE);

        txtEmergencyContactName = findViewById(R.id.txtEmergencyContactName);
        txtEmergencyNumber = findViewById(R.id.txtEmergencyNumber);
        edtEmergencyNumber = findViewById(R.id.edtEmergencyNumber);
        edtEmergencyName = findViewById(R.id.edtEmergencyName);
        layEmergencyContact = findViewById(R.id.layEmergencyContact);
        tableRowInsurance = findViewById(R.id.tableRowInsurance);
        trTimeZone = findViewById(R.id.trTimeZone);
        viewTimeZone = findViewById(R.id.viewTimeZone);
        timeZone = findViewById(R.id.timeZone);
        timeZoneLabel = findViewById(R.id.timeZoneLabel);

        viewInsurance = findViewById(R.id.viewBelowInsurance);
        txtInsurance = findViewById(R.id.insurance_txt);
        rvAddress = findViewById(R.id.rvAddress);
        tableMiddleName = findViewById(R.id.tableMiddleName);
        middleNameLabel = findViewById(R.id.middleNameLabel);
        middleName = findViewById(R.id.middleName);
        rowEthnicity = findViewById(R.id.rowEthnicity);
        labelEthnicity = findViewById(R.id.labelEthnicity);
        txtEthnicity = findViewById(R.id.txtEthnicity);
        rowRace = findViewById(R.id.rowRace);
        txtRace = findViewById(R.id.txtRace);
        labelRace = findViewById(R.id.labelRace);
        viewBelowMiddle = findViewById(R.id.viewBelowMiddle);
        rowPosition = findViewById(R.id.rowPosition);
        positionLabel = findViewById(R.id.positionLabel);
        edtPosition = findViewById(R.id.edtPosition);

        circleProfileTxt = findViewById(R.id.circleProfile_txt);
        tableAddress = findViewById(R.id.tableAddress);

        txtDCustomFields = findViewById(R.id.txtDCustomFields);
        rvAddress.setLayoutManager(new LinearLayoutManager(context));

        txtDCustomFields.setText(Engine.getInstance().setLanguageValue("kCustomFields"));
        // The Places key is joined from three string resources. Places.isInitialized guards
        // against initializing the SDK a second time when the screen is opened again.
        String maps = getString(R.string.maps_api_key_one) + getString(R.string.maps_api_key_two) + getString(R.string.maps_api_key_three);
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), maps);
        }
        // Pharmacy defaults to "no pharmacy" until fetchUserProfileByRetrofit finds a lastPharmacy
        // entry.
        txtPharmacyTitle.setText(Engine.getInstance().getLocalizedString("kNoPharmacy", "No Pharmacy"));
        txtPharmacy.setText("");

    }

    /**
     * isAdd picks between two layouts. The replace button is looked up only in the replace layout.
     * Every view is null-checked because the two layouts do not share all IDs, and a missing view
     * is logged instead of crashing. The add button starts the clinic's card flow through
     * payType(false).
     */
    private void showDialogForCard(boolean isAdd) {
        Dialog dialog;
        try {
            dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            if (isAdd) {
                dialog.setContentView(R.layout.popup_add_card);
            } else {
                dialog.setContentView(R.layout.popup_replace_card);
            }

            TextView txtAddCard = dialog.findViewById(R.id.txtAddCard);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);

            if (isAdd) {
                // Add Card scenario
            } else {
                TextView txtReplaceCard = dialog.findViewById(R.id.txtReplaceCard);
                if (txtReplaceCard != null) {
                    txtReplaceCard.setOnClickListener(v -> {
                        dialog.dismiss();
                        navigateToAddCardPage();
                    });
                } else {
                    Log.e("MyProfileView", "txtReplaceCard is null");
                }
            }

            if (txtAddCard != null) {
                txtAddCard.setOnClickListener(v -> {
                    dialog.dismiss();
                    payType(false);
                });
            } else {
                Log.e("MyProfileView", "txtAddCard is null");
            }

            if (txtCancel != null) {
                txtCancel.setOnClickListener(v -> dialog.dismiss());
            } else {
                Log.e("MyProfileView", "txtCancel is null");
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MyProfileView", "Exception in showDialogForCard", e);
        }
    }

    private void navigateToAddCardPage() {
        Intent o = new Intent(context, AddCardPayment.class);
        startActivity(o);
    }

    /**
     * Edit reopens the insurance form with the stored JSON and an address rebuilt from the form.
     * Remove clears only the local strInsurance and label, so nothing is sent to a server from
     * this dialog.
     */
    private void showDialogForInsurance() {
        Dialog dialog;
        try {
            dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);
            TextView txtAddCard = dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Insurance Details");
            txtAddCard.setText("Edit");
            txtRemoveCard.setText("Remove");
            txtAddCard.setOnClickListener(v -> {
                dialog.dismiss();
                String streetAddress = address.getText().toString().replaceAll("'", " ");
                InsuranceDetailsModel model = new InsuranceDetailsModel();
                model.setPolicyHolder(screenName.getText().toString());
                model.setInsuranceUserDob(birthDate.getText().toString());
                // Example: street "5 Main", city "Reno", state "NV", zip "89501" give "5
                // Main,\nReno NV, \n89501".
                String fullAddr = (streetAddress.equalsIgnoreCase("n/a") ? "" : streetAddress + ",\n")
                        + (city.getText().toString() + " " + state.getText().toString())
                        + ", \n" + zipCode.getText().toString();
               model.setClaimSubmissionAddress(fullAddr);

                Intent intent = new Intent(context, InsuranceActivity.class);
                intent.putExtra("insuranceData", strInsurance);


                intent.putExtra("insuranceOwnData",  new Gson().toJson(model));
                intent.putExtra("edit", true);
                intent.putExtra("home", true);
                startActivityForResult(intent, 413);
            });
            txtRemoveCard.setOnClickListener(v -> {
                dialog.dismiss();
                strInsurance = "";
                txtInsurance.setText("No Insurance");
                txtInsurance.setTextColor(Color.RED);
            });
            txtCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks how a card is captured. A DemoOem build uses the web payment page. Otherwise the
     * stored payType decides: Nexio, FAC when cards may be stored, Sphere (which also goes through
     * getFACUrl), or Stripe. Any other value starts nothing. isSubscription only changes the
     * request code, so the result either continues the subscription or just updates the card.
     */
    void payType(boolean isSubscription) {
        if (getResources().getString(R.string.oem_name).equals("DemoOem")) {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", "Payment Options");
            intent.putExtra("userId", restorePreferences("user_iD"));
            intent.putExtra("clinicID", restorePreferences("clinicID"));
            intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
            intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
            intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
            intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
            intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
            intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
            intent.putExtra("protocol", 0);
            if (isSubscription) {
                startActivityForResult(intent, REQUEST_CREDIT_CARD_SUB);
            } else {
                startActivityForResult(intent, REQUEST_CREDIT_CARD);
            }
        } else if (restorePreferences("payType").equalsIgnoreCase("Nexio")) {
            getNexioUrl(false, isSubscription);
        } else if ((restorePreferences("payType").equalsIgnoreCase("FAC") || restorePreferences("payType").equalsIgnoreCase("FAC")) && Engine.getInstance().storeCreditCard) {
            getFACUrl(isSubscription);
        } else if (restorePreferences("payType").equalsIgnoreCase("Sphere")) {
            getFACUrl(isSubscription);
        } else if (restorePreferences("payType").equalsIgnoreCase("Stripe")) {
            // Stripe passes the current card JSON, when there is one, and the trimmed profile
            // email. The non-subscription result is read where onActivityResult tests result code
            // 658.
            Intent o = new Intent(MyProfileView.this, AddCardPayment.class);
            o.putExtra("isFromProfile", true);
            if (null != creditCardInfo)
                o.putExtra("creditCardInfo", creditCardInfo);
            o.putExtra("email", profileEmail.getText().toString().trim());
            if (isSubscription) {
                startActivityForResult(o, 173);
            } else {
                startActivityForResult(o, 658);
            }
        }
    }

    /**
     * Requests a hosted FAC page with amount 0.00, processPayment false and
     * storePaymentInformation true, so the card is saved without a charge. The raw response URL is
     * passed to the web view as payType. The composed processing URL is only logged.
     */
    private void getFACUrl(boolean isSubscription) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        FACPaymentRequest request = new FACPaymentRequest();
        request.setClinicID(Engine.getInstance().clinicId);
        request.setEncounterID(0);
        request.setUserID(Engine.getInstance().user_iD);
        request.setAmount(0.00);
        request.setDescription("visit charge");
        request.setProcessPayment(false);
        request.setStorePaymentInformation(true);

        serviceHandler.getFACPaymentURL(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                FACPaymentResponse response = (FACPaymentResponse) data;
                // A success response without a URL shows a generic error toast. A failed call only
                // hides the loading state.
                if (response.getUrl() != null) {
                    String url = Engine.getInstance().baseUrlClinic + "ivisit/#/fac_processing?url=" + response.getUrl();
                    Log.e("FACURL", url + "");

                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", response.getUrl());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromSavingProfile", true);
                    if (response.getTransactionID() != null) {
                        intent.putExtra("transactionID", response.getTransactionID());
                    }
                    if (isSubscription) {
                        startActivityForResult(intent, REQUEST_CREDIT_CARD_SUB);
                    } else {
                        startActivityForResult(intent, REQUEST_CREDIT_CARD_FAC);
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }


    /**
     * Asks for the account password before deleting the account. An empty password only shows a
     * toast. Otherwise the account email and the password are sent to deleteUser. Success goes
     * through the normal logout, and a failure shows the server message.
     */
    private void deleteAccountAlert() {
        try {
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_edittext_alert);
            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(Engine.getInstance().setLanguageValue("kEnterYourPassword"));
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            EditText text = dialog.findViewById(R.id.edtPassword);
            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);
            btnOk.setOnClickListener(v -> {
                if (!text.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    showLoading(Engine.getInstance().setLanguageValue("kTextProcessing"));
                    DeleteUser request = new DeleteUser();
                    request.setUsername(Engine.getInstance().email);
                    request.setPassword(text.getText().toString());

                    serviceHandler.deleteUser(restorePreferences("user_iD"), request, new DataListener() {
                        @Override
                        public void onSuccess(Object data) {
                            dismissLoading();
                            logout();
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoading();
                            Engine.getInstance().iosLikeAlert(context, message);
                        }
                    });
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseEnterPassword"));
                }
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step one of the eShop sign-out: a checklogin call obtains the eShop token, which eShopLogOut
     * then uses. The loading state shown here stays up until the second call ends, unless this
     * call fails first.
     */
    private void eShopCheckLogin() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        EShopCheckLogin request = new EShopCheckLogin();
        request.setUserID(restorePreferences("user_iD"));
        request.setUid(Engine.getInstance().loginUserId);
        request.setUsername(Engine.getInstance().loginUserId);
        request.setGmd(restorePreferences("user_iD"));
        request.setClinicID(Engine.getInstance().clinicId);
        request.setTk("");
        request.setRt(new Date().getTime());
        request.setOemID(Integer.valueOf("100"));
        request.setPayload("");
        request.setEShopToken("");//user token
        request.setUrl("oms/apiV2/checklogin");

        serviceHandler.geteShopCheckLogin(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                EShopCheckLoginResponse response = (EShopCheckLoginResponse) data;
                eShopLogOut(response);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void eShopLogOut(EShopCheckLoginResponse eShopResponse) {
        EShopCheckLogin request = new EShopCheckLogin();
        request.setUsername(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        request.setProfile_id(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        request.setUrl("web/apiV2/logout");
        request.setPayload("uid=" + Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        // The token from checklogin authorizes the logout request.
        request.setEShopToken(eShopResponse.getTk());//user token
        request.setUserID(restorePreferences("user_iD"));
        request.setClinicID(Engine.getInstance().clinicId);

        JSONObject body = new JSONObject();
        try {
            body.put("uid", Engine.getInstance().loginUserId);
            body.put("gmd", restorePreferences("user_iD"));
            body.put("tk", eShopResponse.getTk());
            body.put("rt", new Date().getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serviceHandler.geteShopCheckLogin(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                EShopCheckLoginResponse response = (EShopCheckLoginResponse) data;
                // Only sta == 1 counts as a successful eShop logout, and only then does the app
                // session sign out too.
                if (response.getSta() == 1) {
                    logout();
                } else {
                    Toast.makeText(context, "eShop service failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Signs out the push token for this user. Only on success is the Engine singleton replaced and
     * preferences cleared before going to login. On failure the user stays signed in here and sees
     * the server message.
     */
    private void logout() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        SignOutAPI signOutAPI = new SignOutAPI();
        signOutAPI.setToken(restorePreferences("fireBaseToken"));
        signOutAPI.setVoipToken(restorePreferences("fireBaseToken"));
        signOutAPI.setUserID(restorePreferences("user_iD"));

        serviceHandler.logout(signOutAPI, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Engine.getInstance().getNewInstance();
                clearPreferences(true);
                navigateToLoginPage();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets the shared ActivityIsOn flags, then starts the main activity with clear-task flags,
     * so Back cannot return to the signed-out screens.
     */
    private void navigateToLoginPage() {
        ActivityIsOn.getInstance();
        ActivityIsOn.setMainpagefalse();
        ActivityIsOn.teleresultchk = false;
        ActivityIsOn.telereviewchk = "";

        Intent intent = new Intent(context, OemMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * Applies localized text to the labels and radio buttons by key. The two subscription messages
     * fall back to string resources when no translation is loaded.
     */
    private void doLocalization() {

        Engine.getInstance().setLanguageForTextView(firstNameLabel, "kFirstName");
        if (Engine.getInstance().fullNameEnabled) {
            Engine.getInstance().setLanguageForTextView(firstNameLabel, "kFullName");
        }
        Engine.getInstance().setLanguageForTextView(lastNameLabel, "kLastName");
        Engine.getInstance().setLanguageForTextView(birthDateLabel, "kBirthDate");
        Engine.getInstance().setLanguageForTextView(middleNameLabel, "kMiddleName");
        Engine.getInstance().setLanguageForTextView(genderLabel, "kGender");
        Engine.getInstance().setLanguageForTextView(pregnantLabel, "kLabelPregnant");
        Engine.getInstance().setLanguageForTextView(addressLabel, "kAddressStr");
        Engine.getInstance().setLanguageForTextView(cityLabel, "kCity");
        Engine.getInstance().setLanguageForTextView(stateLabel, "kState");
        Engine.getInstance().setLanguageForTextView(zipCodeLabel, "kZipCode");
        Engine.getInstance().setLanguageForTextView(countryLabel, "kCountry");
        Engine.getInstance().setLanguageForTextView(cellPhoneLabel, "kCellNumber");
        Engine.getInstance().setLanguageForTextView(emailLabel, "kEmail");
        Engine.getInstance().setLanguageForTextView(practiseLabel, "kLabelClinic");
        Engine.getInstance().setLanguageForTextView(unit_system_label, "KLableUnitSystem");
        Engine.getInstance().setLanguageForTextView(languageLabel, "kLanguage");
        Engine.getInstance().setLanguageForTextView(heightLabel, "kHeight");
        Engine.getInstance().setLanguageForTextView(weightLabel, "kWeight");
        Engine.getInstance().setLanguageForTextView(bloodTypeLabel, "kBloodType");
        Engine.getInstance().setLanguageForTextView(changePasswordLabel, "kChangePassword");
        Engine.getInstance().setLanguageForRadioButton(genderMale, "kMale");
        Engine.getInstance().setLanguageForRadioButton(genderFemale, "kFemale");
        Engine.getInstance().setLanguageForRadioButton(genderOther, "kOther");
        Engine.getInstance().setLanguageForRadioButton(pregnantYes, "kLabelYes");
        Engine.getInstance().setLanguageForRadioButton(pregnantNo, "kLabelNo");
        Engine.getInstance().setLanguageForRadioButton(unitUs, "kLabelUs");
        Engine.getInstance().setLanguageForRadioButton(unitMetric, "kLabelMetric");
        Engine.getInstance().setLanguageForTextView(birthDate, "KTapToSet");
        Engine.getInstance().setLanguageForTextView(notification_txt, "kNotification");
        Engine.getInstance().setLanguageForTextView(txtPassport, "kNRIC/Passport");
        Engine.getInstance().setLanguageForTextView(txtNationality, "kNationality");
        Engine.getInstance().setLanguageForTextView(txtGovernmentId, "kGovernmentID");
        Engine.getInstance().setLanguageForTextView(txtCompanyCodeLabel, "kCompanyCode");
        Engine.getInstance().setLanguageForTextView(labelChangeSecurityCode, "kChangePasscode");
        Engine.getInstance().setLanguageForTextView(txtDeleteAccount, "kDeleteAccountStr");
        Engine.getInstance().setLanguageForTextView(labelEthnicity, "kEthnicity");
        Engine.getInstance().setLanguageForTextView(labelRace, "kRace");
        Engine.getInstance().setLanguageForTextView(positionLabel, "kPosition");
        kUnsubscribedPlan = Engine.getInstance().getLocalizedString("kUnsubscribedPlan", getResources().getString(R.string.unSubscriptionPlan));
        kSubscriptionSuccess = Engine.getInstance().getLocalizedString("kSubscriptionSuccess", getResources().getString(R.string.subscriptionSuccessfull));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Some branches below test resultCode (129, 658, 548), set by the launched screens, and
        // others test requestCode. The resultCode branches read extras from data directly, so
        // those screens must return an Intent.
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 129) {
            Log.e("Set data onresult", Engine.getInstance().getLocalizedString("kNotification", ""));
            notification_txt.setText(Engine.getInstance().getLocalizedString("kNotification", "Notification: "));
            // The picker returns the chosen channels as one string in the notification extra,
            // shown next to the label.
            option_ans.setText(data.getStringExtra("notification"));

        }

        // A card saved through the Stripe screen returns its last digits in the state extra. For
        // example, "4242" shows as the localized card word followed by " XXX-4242". The full card
        // JSON is then taken from Engine.CCinfodetail.
        if (resultCode == 658) {
            String state = Engine.getInstance().setLanguageValue("kCreditCard");
            String statecode = data.getStringExtra("state");
            card_ans.setText(state + " XXX-" + statecode);
            card_ans.setTextColor(ContextCompat.getColor(context, R.color.black));
            Card_txt.setTextColor(ContextCompat.getColor(context, R.color.red));
            Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCard"));
            cardEnding = statecode;
            creditCardInfo = Engine.getInstance().CCinfodetail;
        }


        // An "id" extra of "-1" means unsubscribe, sent as plan -1. Any other id with no card on
        // file starts payType(true); its result returns on REQUEST_CREDIT_CARD_SUB, and only then
        // is subscriptionCall made. With a card already stored, subscriptionCall is made here.
        if (resultCode == 548) {
            if (data.hasExtra("state"))
                subscriptionName = data.getStringExtra("state");
            // The id extra is a string, and a non-numeric value would throw NumberFormatException
            // here.
            if (data.hasExtra("id"))
                subscriptionId = Integer.parseInt(data.getStringExtra("id"));
            if (data.hasExtra("planDays")) {
                subscriptionPlanDays = data.getIntExtra("planDays", 0);
            }
            if (data.hasExtra("initialCharge")) {
                subscriptionInitialFee = data.getDoubleExtra("initialCharge", 0.0);
            }
            if (data.hasExtra("subscriptionPlan")) {
                subscriptionPlanDetail = (Subscriptions) data.getSerializableExtra("subscriptionPlan");
            }

            // The plan's first-charge date, cancellable-from date and cancellation validity are
            // computed from its day counts, with a null count taken as 0. The start time is set to
            // now.
            if (null != subscriptionPlanDetail) {
                subscriptionPlanDetail.setDateFirstPlanCharge(Engine.getInstance().convertDateToMillis(subscriptionPlanDetail.getNumberOfDaysBeforeCharge() != null ? subscriptionPlanDetail.getNumberOfDaysBeforeCharge() : 0));
                subscriptionPlanDetail.setDatePlanCanBeCancelled(Engine.getInstance().convertDateToMillis(subscriptionPlanDetail.getCancelationDays() != null ? subscriptionPlanDetail.getCancelationDays() : 0));
                subscriptionPlanDetail.setDatePlanStarted(System.currentTimeMillis());
                subscriptionValidDate = Engine.getInstance().convertDateToMillis(subscriptionPlanDetail.getCancelationDays() != null ? subscriptionPlanDetail.getCancelationDays() : 0);
            }
            if (subscriptionId == -1) {
                subscriptionValidDate = 0;
            }
            if (data.hasExtra("percentage"))
                subscriptionPercentage = data.getStringExtra("percentage");
            if (subscriptionId == -1) {
                showMessageDialog(getResources().getString(R.string.oem_name), kUnsubscribedPlan);
                subscription_txt.setText(Engine.getInstance().setLanguageValue("kNoSubscription"));
                subscription_txt.setTextColor(Color.RED);
                storePreferences("subscriptionStart", "");
                subscriptionCall(subscriptionName, String.valueOf(subscriptionId));
            } else {
                if (TextUtils.isEmpty(creditCardInfo)) {
                    payType(true);
                } else
                    subscriptionCall(subscriptionName, String.valueOf(subscriptionId));
            }
        }

        // Card capture for a subscription finished. The card label is updated from the returned
        // ending and JSON, or reset to "not specified" when either is empty. The pending plan is
        // then submitted in every case where both extras are present.
        if (requestCode == REQUEST_CREDIT_CARD_SUB && data != null) {
            if (data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                cardEnding = data.getStringExtra("cardEnding");
                creditCardInfo = data.getStringExtra("ccInfo");
                if (!cardEnding.isEmpty() && !creditCardInfo.isEmpty()) {
                    Card_txt.setTextColor(ContextCompat.getColor(context, R.color.red));
                    Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCard"));
                    String title = null;

                    title = returnNameVisa(cardEnding, creditCardInfo);

                    card_ans.setText(title);
                } else {
                    Card_txt.setTextColor(ContextCompat.getColor(context, R.color.red));
                    Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCardNotSpecified"));
                    card_ans.setText("");
                }
                subscriptionCall(subscriptionName, String.valueOf(subscriptionId));
            }
        }

        // Any result carrying isSuccess, whatever its request code, marks the eShop card as set
        // up.
        if (data != null && data.hasExtra("isSuccess")) {
            Card_txt.setTextColor(getResources().getColor(R.color.black));
            eShopCreditCardInfo = "eShop";
        }

        // Nexio results show the card as a masked number ending in the returned digits, for
        // example "#### #### #### 4242".
        if (requestCode == REQUEST_CREDIT_CARD_NEXIO && data != null) {
            if (data.hasExtra("cardEnding") && data.hasExtra("ccInfo")) {
                cardEnding = data.getStringExtra("cardEnding");
                creditCardInfo = data.getStringExtra("ccInfo");
                if (!cardEnding.isEmpty()) {
                    Card_txt.setTextColor(ContextCompat.getColor(context, R.color.black));
                    Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCard") + " #### #### #### " + cardEnding);
                }
            }
        }

        // A stored FAC card restarts the profile screen so it reloads with the new card. Without
        // isSuccess, a declined message is shown.
        if (requestCode == REQUEST_CREDIT_CARD_FAC && data != null) {
            if (data.hasExtra("isSuccess")) {
                startActivity(new Intent(context, NewProfileActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            } else {
                Toast.makeText(context, Engine.getInstance().setLanguageValue("kCreditCardWasDeclined"), Toast.LENGTH_SHORT).show();
            }
        }


        if (requestCode == 201) {
            // Only a successful pick is applied. An error status is logged, and a plain cancel
            // does nothing.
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

    String googleAddress, googleCity, googleState, googleCountry, googleZip;

    /**
     * Copies a Places result into the form, one address component at a time. The street is the
     * street number followed by the route, for example "221" and "Baker Street" give "221 Baker
     * Street". A route that comes before its street number is overwritten by the number. For the
     * city, the last component tagged locality, sublocality or sublocality_level_1 wins. The state
     * uses the short name and goes to state_txt.
     */
    private void setAddressData(Place place) {

        // Only the address and city are reset. State, country and zip keep their previous values
        // when the place has no matching component.
        googleCity = googleAddress = "";
        for (AddressComponent ac : Objects.requireNonNull(place.getAddressComponents()).asList()) {
            if (ac.getTypes().contains("street_number")) {
                googleAddress = ac.getName().toString();
                address.setText(googleAddress);
            }
            if (ac.getTypes().contains("route")) {
                googleAddress = googleAddress + " " + ac.getName().toString();
                address.setText(googleAddress.trim());
            }
            if (ac.getTypes().contains("locality")) {
                googleCity = ac.getName();
                city.setText(googleCity);
            } else if (ac.getTypes().contains("sublocality")) {
                googleCity = ac.getName();
                city.setText(googleCity);
            } else if (ac.getTypes().contains("sublocality_level_1")) {
                googleCity = ac.getName();
                city.setText(googleCity);
            }

            if (ac.getTypes().contains("administrative_area_level_1")) {
                googleState = ac.getShortName();
                state_txt.setText(googleState);
            }
            if (ac.getTypes().contains("country")) {
                googleCountry = ac.getName();
                country.setText(googleCountry);
            }
            if (ac.getTypes().contains("postal_code")) {
                googleZip = ac.getName();
                zipCode.setText(googleZip);
            }

        }

        Log.e("", "");
    }

    void setSubscriptionText() {
        String message = kSubscriptionSuccess.replace("@d", subscriptionName);
        showMessageDialog(getResources().getString(R.string.oem_name), message);

        subscription_txt.setText(Engine.getInstance().setLanguageValue("kSubscribedTo") + " " + subscriptionName);

        subdialog = subscriptionName;
        subscription_txt.setTextColor(Color.BLACK);
        System.currentTimeMillis();
        if (null != txtSubscription) {
            if (!txtSubscription.equalsIgnoreCase(subscriptionName)) {
                storePreferences("subscriptionStart", getCurrentDate());
                subMaxEncount = "0";
            }
        } else {
            storePreferences("subscriptionStart", getCurrentDate());
            subMaxEncount = "0";
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the device locale, the same format subscriptionCall uses.
     */
    private String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    /**
     * Submits a plan change. The start date is today plus subscriptionPlanDays, so with 7 plan
     * days it is the date a week from now, as yyyy-MM-dd. An id of "-1" means unsubscribe, and
     * then no success dialog is shown because onActivityResult has already updated the label.
     */
    private void subscriptionCall(String planName, String planId) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        SubscriptionCall request = new SubscriptionCall();
        if (null != creditCardInfo)
            request.setCreditCardInfo(creditCardInfo);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, subscriptionPlanDays);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDate = sdf.format(cal.getTime());
        request.setUserID(Engine.getInstance().user_iD);
        request.setPlanID(planId);
        request.setClinicID(Engine.getInstance().clinicId);
        request.setChange(true);
        request.setStartDate(startDate);
        request.setInitialCharge(subscriptionInitialFee);

        serviceHandler.getSubscriptionCall(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                if (!"-1".equals(planId))
                    setSubscriptionText();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Utility.showToastMessage(activity, "Unable to subscribe to plan.");
            }
        });
    }


    /**
     * Simple non-cancelable alert with one OK button. Layout lookups that fail are caught and
     * logged, so no dialog appears in that case.
     */
    private void showMessageDialog(String title, String content) {
        Dialog dialog;
        try {
            dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_normal);
            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(title);
            TextView tvalertcontent = dialog.findViewById(R.id.tvalertcontent);
            tvalertcontent.setText(content);
            TextView btnok = dialog.findViewById(R.id.btnok);
            btnok.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker values: feet "0" to "10", inches ".0" to ".11", pounds as whole numbers, and
     * dotPounds ".0" to ".9" for the decimal part.
     */
    protected void initStrings() {

        for (int i = 0; i < 11; i++) {
            foot[i] = i + "";
        }

        for (int i = 0; i < 12; i++) {
            inches[i] = "." + i;
        }
        for (int i = 0; i < 399; i++) {
            pounds[i] = i + "";
        }
        for (int i = 0; i < 10; i++) {
            dotPounds[i] = "." + i;
        }
    }


    /**
     * Treats null and a JSON object with no keys alike, so callers can skip both with one check.
     */
    boolean isJSONObjectNullOrEmpty(JSONObject object) {
        if (object == null || object.length() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Fills the form from a loaded profile and keeps it as checkProfile for later card checks.
     * Setting the name fields fires the watchers from onCreate, so screenName ends up rebuilt from
     * first, middle and last name rather than kept as the stored screen name. The profile's
     * extraData JSON supplies most optional rows. If it is null or not valid JSON, all of those
     * rows are skipped and only the fields after that block are filled.
     */
    protected void fetchUserProfileByRetrofit(UserProfileNew profile, Boolean isProvider) {
        checkProfile = profile;
        usersCustomFields = profile.getCustomFields();
        if (!isProvider) {
            screenName.setText(profile.getScreenName());
            firstName.setText(profile.getFirstName());
            lastName.setText(profile.getLastName());
            middleName.setText(profile.getMiddleName());

            strFirstName = profile.getFirstName();
            strlastName = profile.getLastName();
            // In full-name mode, "Ann" and "Lee" appear as "Ann Lee" in the first-name field.
            if (Engine.getInstance().fullNameEnabled) {
                firstName.setText(profile.getFirstName() + " " + profile.getLastName());
            }
        }

        address.setText(profile.getAddress());
        city.setText(profile.getCity());
        state.setText(profile.getState());
        country.setText(profile.getCountry());
        timeZone.setText(profile.getTimeZone());
        secretCode.setText(profile.getSecretCode());

        strAddress = profile.getAddress();
        strCity = profile.getCity();
        if (Engine.getInstance().enableMiddleName) {
            strcountry = profile.getCountry();
        }

        // The direct email field shows only the local part, with the fixed domain suffix removed.
        if (profile.getDirectEmail() != null)
            directEmail.setText(profile.getDirectEmail().replace("@direct.example", ""));


        // Race and ethnicity are stored as codes and shown as labels, matched case-insensitively
        // against the Engine option lists. If several entries match, the last one wins.
        if (profile.getRace() != null && Engine.getInstance().raceList != null) {
            for (ProfileOptionModel r : Engine.getInstance().raceList) {
                if (r.getCode().equalsIgnoreCase(profile.getRace())) {
                    txtRace.setText(r.getValue());
                }
            }
        }
        if (profile.getEthnicity() != null && Engine.getInstance().ethnicityList != null) {
            for (ProfileOptionModel r : Engine.getInstance().ethnicityList) {
                if (r.getCode().equalsIgnoreCase(profile.getEthnicity())) {
                    txtEthnicity.setText(r.getValue());
                }
            }
        }

        if (profile.getNationality() != null) {
            spnNationality.setText(profile.getNationality());
        }

        if (profile.getPosition() != null) {
            edtPosition.setText(profile.getPosition());
        }

        try {
            JSONObject extraData = new JSONObject(profile.getExtraData());
            if (extraData.has("AHACareplan")) {
                if (Engine.getInstance().isAhaEnabled) {
                    Engine.getInstance().AHACarePlanEnable = true;
                    tableRowCarePlan.setVisibility(View.VISIBLE);
                    JSONObject obj = extraData.getJSONObject("AHACareplan");
                    String code = obj.getString("code");
                    txtCarePlan.setText(Engine.getInstance().setLanguageValue("kCarePlan") + " - " + code);

                }
            }

            if (extraData.has("marketingConsent")) {
                // marketingConsent may be a JSON boolean or a string. The string counts as consent
                // only when it equals "true", ignoring case.
                if (extraData.get("marketingConsent") instanceof Boolean) {
                    chbMarketingConsent.setChecked(extraData.getBoolean("marketingConsent"));
                } else {
                    chbMarketingConsent.setChecked(!TextUtils.isEmpty(extraData.getString("marketingConsent")) && extraData.getString("marketingConsent").equalsIgnoreCase("true"));
                }
            }

            if (extraData.has("clinicName")) {
                String clinicName = extraData.getString("clinicName");
                practises.setText(clinicName);
            } else if (getResources().getString(R.string.newlook).equals("true")) {
                practises.setText(getResources().getString(R.string.oem_name));
            }
            if (Engine.getInstance().isProvider) {
                if (extraData.has("providerWorkFlow"))
                    edtProviderWorkFlow.setText(extraData.getString("providerWorkFlow"));
            }
            if (extraData.has("compCode")) {
                selectedCompanyCode = extraData.getString("compCode");
            }
            if (null != selectedCompanyCode) {
                if (selectedCompanyCode.isEmpty())
                    selectedCompanyCode = "None";
            } else {
                selectedCompanyCode = "None";
            }

            // Later keys overwrite earlier ones, so profile.getPassport beats passport, which
            // beats passportNumber.
            if (extraData.has("passportNumber")) {
                this.edtPassport.setText(extraData.getString("passportNumber"));
            }

            if (extraData.has("passport")) {
                this.edtPassport.setText(extraData.getString("passport"));
            }

            if (profile.getPassport() != null) {
                this.edtPassport.setText(profile.getPassport());
            }


            // The insurance JSON is kept in strInsurance even when it cannot be parsed. The label
            // changes only when the primary insurance has a non-empty carrier.
            if (extraData.has("insurance")) {
                try {
                    strInsurance = extraData.getString("insurance");
                    InsurancesModel insurancesModel = new Gson().fromJson(strInsurance, InsurancesModel.class);
                    if (insurancesModel != null && insurancesModel.getPrimaryInsurance() != null && insurancesModel.getPrimaryInsurance().getCarrier() != null) {
                        txtInsurance.setTextColor(Color.BLACK);
                        if (!TextUtils.isEmpty(insurancesModel.getPrimaryInsurance().getCarrier())) {
                            txtInsurance.setText("Insurance - " + insurancesModel.getPrimaryInsurance().getCarrier());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // An object value fills both insuranceInfo fields. A value that is not an object fails
            // getJSONObject, and the catch keeps only its string form.
            try {
                if (extraData.has("insuranceInfo")) {
                    insuranceInfo = extraData.getJSONObject("insuranceInfo");
                    insuranceInfo1 = extraData.getString("insuranceInfo");
                }
            } catch (Exception e) {
                insuranceInfo1 = extraData.getString("insuranceInfo");
                e.printStackTrace();
            }

            // The pharmacy name comes from name, or from storeName when name is missing. The raw
            // JSON is kept in pharmacyDetail.
            if (extraData.has("lastPharmacy") && !TextUtils.isEmpty(extraData.getString("lastPharmacy"))) {
                pharmacyDetail = extraData.getString("lastPharmacy");
                JSONObject pharma = new JSONObject(extraData.getString("lastPharmacy"));
                if (pharma.has("name")) {
                    storeName = pharma.getString("name");
                } else if (pharma.has("storeName")) {
                    storeName = pharma.getString("storeName");
                }

                txtPharmacyTitle.setText(Engine.getInstance().setLanguageValue("kPharmacy"));
                txtPharmacy.setText(storeName);
                DoseSearchPharmaciesResponse.ExtraDataPharmacy pharmacySavedDetails = new Gson().fromJson(Engine.getInstance().lastPharmacyDetails, DoseSearchPharmaciesResponse.ExtraDataPharmacy.class);
                if (pharmacySavedDetails != null) {
                    pharmacySavedDetails.getName();
                }
            }
            // The emergency-contact feature flag is a string, compared with "true".
            if (Engine.getInstance().enableEmergencyContact != null && Engine.getInstance().enableEmergencyContact.equals("true")) {
                layEmergencyContact.setVisibility(View.VISIBLE);
                txtEmergencyNumber.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kCellNumber"));
                txtEmergencyContactName.setText(Engine.getInstance().setLanguageValue("kEmergency") + " " + Engine.getInstance().setLanguageValue("kFullName2"));
                if (Engine.getInstance().profileEmergencyDetail != null) {
                    if (Engine.getInstance().profileEmergencyDetail.getName() != null) {
                        edtEmergencyName.setText(Engine.getInstance().profileEmergencyDetail.getName());
                    }
                    if (Engine.getInstance().profileEmergencyDetail.getPhone() != null) {
                        edtEmergencyNumber.setText(Engine.getInstance().profileEmergencyDetail.getPhone());
                    }

                }

            }

            // An empty employee code shows a "not specified" hint. With no key at all, the hint
            // appears only when company codes are enabled.
            if (extraData.has("employeeCode")) {
                if (!TextUtils.isEmpty(extraData.getString("employeeCode")))
                    edtEmployeeCode.setText(extraData.getString("employeeCode"));
                else
                    edtEmployeeCode.setHint(Engine.getInstance().setLanguageValue("kNotSpecified"));
            } else if (restorePreferencesBoolean("codesCompanyIsEnabled")) {
                edtEmployeeCode.setHint(Engine.getInstance().setLanguageValue("kNotSpecified"));
            }

            // extendedProfileInfo is a JSON object stored as a string. Providers read fax and
            // everyone else reads userFax, into the same field.
            if (extraData.has("extendedProfileInfo")) {
                JSONObject extendedProfileInfo = new JSONObject(extraData.getString("extendedProfileInfo"));
                if (Engine.getInstance().isProvider) {
                    if (extendedProfileInfo.has("fax")) {
                        edtFax.setText(extendedProfileInfo.getString("fax"));
                    }
                } else {
                    if (extendedProfileInfo.has("userFax")) {
                        edtFax.setText(extendedProfileInfo.getString("userFax"));
                    }
                }
                if (extendedProfileInfo.has("npi")) {
                    edtNPI.setText(extendedProfileInfo.getString("npi"));
                }
            }
            if (extraData.has("licenseNumber")) {
                edtLicenseNumber.setText(extraData.getString("licenseNumber"));
            }

            if (null != selectedCompanyCode) {
                if (selectedCompanyCode.isEmpty())
                    edtCompanyCode.setText("None");
                else
                    edtCompanyCode.setText(selectedCompanyCode);
            }

            if (extraData.has("dateofbirth")) {
                birthDate.setText(extraData.getString("dateofbirth"));
                strBirthDate = extraData.getString("dateofbirth");
            } else {
                birthDate.setText("");
            }
            // Plan data comes from a nested subscriptionPlan object when present, or else from
            // flat planID and planName keys. planID may be an Integer or a numeric string, so "12"
            // becomes 12. Any error leaves planId at -1.
            int planId = -1;
            String planName = "";
            try {
                if (extraData.has("subscriptionPlan")) {
                    JSONObject subscriptionPlan = new JSONObject(extraData.getString("subscriptionPlan"));
                    if (subscriptionPlan.has("id")) {
                        planId = subscriptionPlan.getInt("id");
                    }
                    if (subscriptionPlan.has("name")) {
                        planName = subscriptionPlan.getString("name");
                    } else
                        planName = "";
                    if (subscriptionPlan.has("datePlanCanBeCancelled")) {
                        subscriptionValidDate = subscriptionPlan.getLong("datePlanCanBeCancelled");
                    }
                } else {
                    if (extraData.has("planID")) {
                        if (extraData.get("planID") instanceof Integer) {
                            planId = extraData.getInt("planID");
                        } else if (!TextUtils.isEmpty(extraData.getString("planID")) && extraData.getString("planID").matches("\\d+(?:\\.\\d+)?")) {
                            planId = Integer.parseInt(extraData.getString("planID"));
                        }
                    }
                    if (extraData.has("planName")) {
                        planName = extraData.getString("planName");
                    } else
                        planName = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The row counts as subscribed only with a non-empty name that does not contain the
            // localized "unsubscribe" word and an id other than -1. Everything else shows "no
            // subscription" in red.
            if (!TextUtils.isEmpty(planName)) {
                if (!planName.contains(Engine.getInstance().setLanguageValue("kUnsubscribe")) && planId != -1) {
                    subscription_txt.setText(Engine.getInstance().setLanguageValue("kSubscribedTo") + " " + planName);
                    txtSubscription = planName;
                    strSubScription = Engine.getInstance().setLanguageValue("kSubscribedTo") + " " + planName;
                    subdialog = txtSubscription;
                } else {
                    subscription_txt.setText(Engine.getInstance().setLanguageValue("kNoSubscription"));
                    subscription_txt.setTextColor(Color.RED);
                    strSubScription = Engine.getInstance().setLanguageValue("kNoSubscription");

                }

            } else {
                subscription_txt.setText(Engine.getInstance().setLanguageValue("kNoSubscription"));
                subscription_txt.setTextColor(Color.RED);
                strSubScription = Engine.getInstance().setLanguageValue("kNoSubscription");
            }

            try {
                // The card row needs a cardEnding key and a passing checkCard. The label then
                // reads brand plus masked ending, for example "Visa XXXX-4242".
                if (extraData.has("cardEnding") && checkCard()) {
                    String title = null;
                    title = returnNameVisa(extraData.getString("cardEnding"), extraData.optString("creditCardInfo", ""));


                    card_ans.setText(title);

                    Card_txt.setTextColor(ContextCompat.getColor(context, R.color.red));
                    Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCard"));
                } else {
                    Card_txt.setTextColor(ContextCompat.getColor(context, R.color.red));
                    Card_txt.setText(Engine.getInstance().setLanguageValue("kCreditCardNotSpecified"));
                    card_ans.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("JSONError", "Failed to parse JSON: " + e.getMessage());
            }


            try {
                // Builds the channel summary from the enabled flags. All three give "Email Push
                // SMS", and push alone gives " Push" with a leading space.
                if (extraData.has("notifications")) {
                    String selectedAns = "";
                    JSONObject notifications = extraData.getJSONObject("notifications");
                    if (notifications.has("email")) {
                        if (notifications.getBoolean("email"))
                            selectedAns = "Email";
                    }
                    if (notifications.has("push")) {
                        if (notifications.getBoolean("push"))
                            selectedAns = selectedAns + " Push";
                    }
                    if (notifications.has("sms")) {
                        if (notifications.getBoolean("sms"))
                            selectedAns = selectedAns + " SMS";
                    }

                    Log.e("get data", Engine.getInstance().getLocalizedString("kNotification", "Notification: "));
                    notification_txt.setText(Engine.getInstance().getLocalizedString("kNotification", "Notification: "));
                    option_ans.setText(selectedAns);
                    strNotification = (Engine.getInstance().getLocalizedString("kNotification", "Notification: ") + selectedAns);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-empty dob on the profile overrides the dateofbirth value from extraData.
        if (!TextUtils.isEmpty(profile.getDob())) {
            birthDate.setText(profile.getDob());
        }

        // The language name is the first entry in Engine.languagesList with a matching id. The id
        // is stored even when no entry matches.
        if (profile.getLanguageId() != null) {
            if (Engine.getInstance().languagesList != null) {
                for (int i = 0; i < Engine.getInstance().languagesList.size(); i++) {
                    if (Engine.getInstance().languagesList.get(i) != null && Engine.getInstance().languagesList.get(i).getId().equals(profile.getLanguageId())) {
                        language.setText(Engine.getInstance().languagesList.get(i).getName());
                        break;
                    }
                }
            }


            strLanguageID = profile.getLanguageId();
            strLanguage = profile.getLanguageId().toString();
        }

        this.zipCode.setText(profile.getZipCode());
        this.cellPhone.setText(profile.getCellNumber());
        this.profileEmail.setText(profile.getProfileEmail());
        this.bloodType.setText(profile.getBloodType());
        setGender(profile.getGender());
        // String.valueOf turns a null pregnant value into "null", which setPregnant ignores.
        setPregnant(String.valueOf(profile.getPregnant()));
        setWeightHeightAndUnitMeasureByRetrofit(profile);

        strZip = profile.getZipCode();
        strMobileNUm = profile.getCellNumber();
        strEmail = profile.getProfileEmail();
        strBloodType = profile.getBloodType();
        strGender = profile.getGender();
        strPregnant = String.valueOf(profile.getPregnant());

        email.setText(profile.getEmail() + " - Clinic: " + Engine.getInstance().userClinicName);
        extradatauser = profile.getEmail();
        state_txt.setVisibility(View.GONE);
        state.setVisibility(View.VISIBLE);
        // For "United States", the state is shown in the state_txt view, and the address field is
        // limited to 35 characters. Any other country uses the editable state field and a
        // 100-character limit.
        if (this.country.getText().toString().equalsIgnoreCase("United States")) {

            this.state_txt.setVisibility(View.VISIBLE);
            this.state.setVisibility(View.GONE);
            this.state_txt.setText(profile.getState());
            strState = profile.getState();
            Engine.getInstance().setFilterForLength(this.address, 35);
        } else {
            Engine.getInstance().setFilterForLength(this.address, 100);
            state_txt.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
        }

        // Provider profiles show fax and NPI and hide the patient-only card, subscription, unit,
        // language, height, weight and blood type rows.
        if (getIntent().hasExtra("isProvider")) {
            rowFax.setVisibility(View.VISIBLE);
            rowNPI.setVisibility(View.VISIBLE);
            tableRowCard.setVisibility(View.GONE);
            tableRowSubscription.setVisibility(View.GONE);
            tableRowUnit.setVisibility(View.GONE);
            tableRowLanguage.setVisibility(View.GONE);
            tableRowHeight.setVisibility(View.GONE);
            tableRowWidth.setVisibility(View.GONE);
            tableRowBloodType.setVisibility(View.GONE);
        }
        // DemoOem builds judge the payment setup by whether extraData has a creditCardInfo key,
        // and label the row as set up or modify accordingly.
        if (getResources().getString(R.string.oem_name).equals("DemoOem")) {
            if (profile.getExtraData() != null && !profile.getExtraData().isEmpty()) {
                JSONObject extraData = null;
                try {
                    extraData = new JSONObject(profile.getExtraData());
                    if (extraData.has("creditCardInfo"))
                        eShopCreditCardInfo = extraData.getString("creditCardInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (eShopCreditCardInfo.isEmpty()) {
                Card_txt.setTextColor(getResources().getColor(R.color.red));
                Card_txt.setText(Engine.getInstance().setLanguageValue("kSetupPaymentMethods"));
            } else {
                Card_txt.setText(Engine.getInstance().setLanguageValue("kModifyPaymentMethods"));
            }
        }
    }

    /**
     * Builds the card label from the card ending and the card JSON, whose sources.data array holds
     * the saved cards. With one card, its brand is used. With several, the brand of the card whose
     * last4 matches is used. For example, "4242" and brand "Visa" give "Visa XXXX-4242".
     * Unreadable JSON or a count of zero gives " XXXX-4242".
     */
    private String returnNameVisa(String cardEnding, String creditCardInfo) {
        String brand="";
        String nameOfVisa= " XXXX-"+cardEnding;
        try {
            JSONObject cc = new JSONObject(creditCardInfo);
            JSONObject sources = new JSONObject(cc.optString("sources", ""));
            JSONArray data = new JSONArray(sources.optString("data", ""));
            if (sources.getInt("totalCount")>1){
                for(int i =0; i < data.length(); i++){
                    JSONObject list = new JSONObject(data.getString(i));
                    if (cardEnding.equals(list.getString("last4"))){
                        brand = list.getString("brand");
                    }
                }
            } else if (sources.getInt("totalCount") == 1) {
                JSONObject list = new JSONObject(data.getString(0));
                brand = list.getString("brand");

            }

        } catch (JSONException e ) {
            // Card info without a readable source list still shows the card ending
            e.printStackTrace();
        }
    return brand+""+nameOfVisa;
    }

    /**
     * Reads checkProfile, so it is valid only after fetchUserProfileByRetrofit has stored a
     * profile. A cardEnding key decides on its own, even if creditCardInfo is also present.
     */
    boolean checkCard() {
        try {
            JSONObject extraData = new JSONObject(checkProfile.getExtraData());
            if (extraData.has("cardEnding")) {
                return !TextUtils.isEmpty(extraData.getString("cardEnding").trim());
            } else if (extraData.has("creditCardInfo")) {
                return !TextUtils.isEmpty(extraData.getString("creditCardInfo"));
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Only "0", "1" and "2" (male, female, other) change the radio buttons. Null or any other
     * value leaves the current selection as it is.
     */
    protected void setGender(String gender) {
        if (gender != null && (gender.equals("0") || gender.equals("1") || gender.equals("2"))) {
            int  gen = Integer.parseInt(gender);
            switch (gen) {
                case 0:
                    genderMale.setChecked(true);
                    genderFemale.setChecked(false);
                    genderOther.setChecked(false);
                    break;

                case 1:
                    genderMale.setChecked(false);
                    genderFemale.setChecked(true);
                    genderOther.setChecked(false);
                    break;

                case 2:
                    genderMale.setChecked(false);
                    genderFemale.setChecked(false);
                    genderOther.setChecked(true);
                    break;
            }
        }
    }


    /**
     * "0" checks No and "1" checks Yes, each with the matching drawables and text colors. Other
     * values leave both buttons unchanged.
     */
    protected void setPregnant(String isPregnant) {
        if (isPregnant != null && (isPregnant.equals("0") || isPregnant.equals("1"))) {
            int pregnantValue = Integer.parseInt(isPregnant);
            switch (pregnantValue) {
                case 0:
                    pregnantYes.setChecked(false);
                    pregnantNo.setChecked(true);
                    pregnantNo.setBackgroundResource(R.drawable.male_on);
                    pregnantNo.setTextColor(Color.WHITE);
                    pregnantYes.setTextColor(getResources().getColor(R.color.blue_selector));
                    pregnantYes.setBackgroundResource(R.drawable.other_off);
                    break;
                case 1:
                    pregnantYes.setChecked(true);
                    pregnantNo.setChecked(false);
                    pregnantNo.setBackgroundResource(R.drawable.male_off);
                    pregnantNo.setTextColor(getResources().getColor(R.color.blue_selector));
                    pregnantYes.setTextColor(Color.WHITE);
                    pregnantYes.setBackgroundResource(R.drawable.other_on);
                    break;
            }
        }
    }

    /**
     * ms equal to 0 in extraData selects US units. A missing key or unreadable extraData falls
     * back to metric. Heights and weights are shown with unit suffixes that handleUnitSystem later
     * strips off.
     */
    protected void setWeightHeightAndUnitMeasureByRetrofit(UserProfileNew checkProfile) {

        Boolean isUsMeasure = false;
        try {
            JSONObject extraData = new JSONObject(checkProfile.getExtraData());
            if (extraData.has("ms")) {

                isUsMeasure = extraData.getInt("ms") == 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isUsMeasure) {

            this.height.setText(Engine.getInstance().getHeightAsFeetAndInchesWithMask("0", checkProfile.getHeight()));

            this.weight.setText(checkProfile.getWeight() + " lbs");

            unitUs.setChecked(true);
            unitMetric.setChecked(false);
        } else {
            // Metric height is parsed as a float, so "170" shows as "170.0 cm". A null or
            // empty height shows as blank; a non-numeric height throws here.
            this.height.setText(TextUtils.isEmpty(checkProfile.getHeight()) ? "" : Float.parseFloat(checkProfile.getHeight()) + " cm");
            this.weight.setText(checkProfile.getWeight() + " kg");

            unitUs.setChecked(false);
            unitMetric.setChecked(true);
        }
    }

    /**
     * Converts the shown values when the unit radio changes, then restores the scroll position,
     * which the text updates could otherwise move. For US units, the suffix " kg" or " cm" is
     * removed before converting, and in the converted height the dot becomes a feet mark. A result
     * of 5.9 is shown as 5' 9".
     */
    protected void handleUnitSystem(String wght, String hght) {
        final int scrollX = scrollView.getScrollX();
        final int scrollY = scrollView.getScrollY();

        if (unitUs.isChecked()) {
            try {
                unitUs.setBackgroundResource(R.drawable.male_on);
                unitUs.setTextColor(Color.WHITE);
                unitMetric.setTextColor(getResources().getColor(R.color.blue_selector));
                unitMetric.setBackgroundResource(R.drawable.other_off);
                wght = wght.split(" kg")[0];
                wght = convertWeightFromMetricToUs(wght) + "";
                weight.setText(wght + " lbs");
                hght = hght.split(" cm")[0];
                hght = convertHeightFromMetricToUS(hght).replace(".", "' ");
                height.setText(hght + "\"");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                unitUs.setBackgroundResource(R.drawable.male_off);
                unitUs.setTextColor(getResources().getColor(R.color.blue_selector));
                unitMetric.setTextColor(Color.WHITE);
                unitMetric.setBackgroundResource(R.drawable.other_on);
                // Metric conversion expects a height like 5' 9". Without an apostrophe, reading
                // index 1 throws, and the catch leaves the height unchanged after the weight has
                // already been updated.
                wght = wght.split(" lbs")[0];
                if (wght.contains("kg"))
                    weight.setText(wght);
                else
                    weight.setText(convertWeightFromUsToMetric(wght) + " kg");
                String feet = hght.split("'")[0].trim();
                String inches = hght.split("'")[1].replace("\"", "").trim();
                height.setText(convertHeightFromUsToMetric(feet, inches) + " cm");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posting the scroll defers it until after the relayout caused by the text changes.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(scrollX, scrollY);
            }
        });

    }

    /**
     * Splits a height like 5' 9" into "5" and "9" for inchesConverter. A value with no apostrophe
     * uses "0.0" inches, and an empty feet part returns "".
     */
    protected String feetToInches(String height) {
        String feet = height.split("'")[0].trim();
        String inch = height.split("'").length > 1 ? height.split("'")[1].replace("\"", "").trim() : "0.0";
        if (!feet.isEmpty() && !inch.isEmpty()) {
            return inchesConverter(feet, inch) + "";
        } else {
            return "";
        }
    }

    /**
     * Inflates a picker layout and adds the blood type wheel to it. The layout must contain
     * wheel_container, or the cast step fails.
     */
    protected View initView(int layoutId) {
        View view = LayoutInflater.from(this).inflate(layoutId, null, false);
        createBloodTypesWheels(view);
        return view;

    }

    /**
     * The wheel takes all the spare width of the container, does not wrap past the last blood
     * type, and gets its id from resources so it can be found later.
     */
    private void createBloodTypesWheels(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.wheel_container);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        Drawable drawable = getResources().getDrawable(R.drawable.gradient_wheel);
        // wheel adapter
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(this, BLOOD_TYPES);
        adapter.setItemResource(R.layout.wheel_text_item);
        adapter.setItemTextResource(butterknife.R.id.text);
        bloodTypesWheel = new WheelView(this, drawable);
        bloodTypesWheel.setId(R.id.bloodTypeWheel);
        bloodTypesWheel.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        ));
        bloodTypesWheel.setViewAdapter(adapter);
        bloodTypesWheel.setCyclic(false);
        bloodTypesWheel.setInterpolator(new AnticipateOvershootInterpolator());

        layout.addView(bloodTypesWheel);
    }

    /**
     * Requires initView to have created bloodTypesWheel. The wheel index selects the matching
     * BLOOD_TYPES entry, for example index 2 gives "A+".
     */
    protected void getBlodTypesWheel() {
        String str = "";
        str = "" + BLOOD_TYPES[bloodTypesWheel.getCurrentItem()];
        bloodType.setText(str);
    }

    /**
     * Keeps the day wheel within the chosen month. The year wheel is an offset from the current
     * year and the month wheel is 0-based. If day 31 is selected and the month changes to February
     * in a common year, maxDays is 28 and the selection moves to item 27.
     */
    void updateDays(WheelView year, WheelView month,
                    WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first keeps the month and year changes from rolling into the next
        // month, for example from the 31st into a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR,
                calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(MyProfileView.this, 1, maxDays,
                today - 1));
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    @Override
    protected void handleDateEntry(Calendar date) {
        // Birth dates are always written as yyyy-MM-dd with English digits, whatever the device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Timestamp now = new Timestamp(date.getTimeInMillis());
        String date_now = dateFormat.format(now);
        this.birthDate.setText(date_now);

    }

    @Override
    protected void handleHeightEntry(String ht) {
        height.setText(ht);
    }

    @Override
    protected void handleWeightEntry(String wt) {
        weight.setText(wt);
    }

    /**
     * Requests a Nexio save-card page with amount "0", saveCard true and authOnly false. The
     * currency falls back to "usd" when the clinic has none stored. Unlike FAC, the full
     * processing URL, including the transaction id, is passed as payType. showCCSaveInfo is sent
     * only when card storage is enabled.
     */
    private void getNexioUrl(boolean isCCInfo, boolean isSubscription) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        NexioPaymentRequest requestBody = new NexioPaymentRequest();
        requestBody.setUserID(restorePreferences("user_iD"));
        requestBody.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        requestBody.setAmount("0");
        requestBody.setClinicID(restorePreferences("clinicID"));
        if (restorePreferences("Clinic_currency").equals(""))
            requestBody.setCurrency("usd");
        else
            requestBody.setCurrency(restorePreferences("Clinic_currency"));
        requestBody.setDescription("eClinic visit fee");
        requestBody.setOemID(Integer.valueOf("100"));
        requestBody.setSaveCard(true);
        requestBody.setAuthOnly(false);
        serviceHandler.getNexioPaymentURL(requestBody, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse response = (NexioPaymentResponse) data;
                if (response.getUrl() != null) {
                    String url = Engine.getInstance().baseUrlClinic + "ivisit/#/nexio_processing?url=" + response.getUrl() + "&transactionID=" + response.getTransactionID();
                    Log.e("NexioURL", url + "");
                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", url);
                    if (Engine.getInstance().storeCreditCard)
                        intent.putExtra("showCCSaveInfo", isCCInfo);
                    intent.putExtra("payTypeTransactionId", response.getTransactionID());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromSavingProfile", true);
                    if (isSubscription) {
                        startActivityForResult(intent, REQUEST_CREDIT_CARD_SUB);
                    } else {
                        startActivityForResult(intent, REQUEST_CREDIT_CARD_NEXIO);
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
               Utility.showToastMessage(activity, message);
            }
        });
    }

    /**
     * Bottom dialog for entering a code. An empty entry closes it without effect. In company mode,
     * the text is accepted when it is "none" or appears as a case-insensitive substring of
     * companyCodes, so with "ABC,XYZ" the entry "xyz" is accepted. Employee codes are checked by
     * the server instead.
     */
    protected void codesDialog(String headerOne, boolean isCompanyText) {
        Dialog dialog = new Dialog(this, R.style.bottom_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notify_to_provider_dialog);
        RelativeLayout relayBack = dialog.findViewById(R.id.relayFirstSend);
        RelativeLayout relaySend = dialog.findViewById(R.id.relayFirstCancel);
        EditText etNotification = dialog.findViewById(R.id.etNotify);
        TextView txtOk = dialog.findViewById(R.id.txtOkay);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel2);
        TextView headerOneTxt = dialog.findViewById(R.id.header_txt);
        relayBack.setVisibility(View.GONE);
        relaySend.setVisibility(View.VISIBLE);
        headerOneTxt.setText(headerOne);

        txtOk.setOnClickListener(view -> {
            dialog.dismiss();
            hideKeyboard();
            if (!TextUtils.isEmpty(etNotification.getText().toString())) {

                if (isCompanyText) {
                    if (!etNotification.getText().toString().equalsIgnoreCase("none") && !companyCodes.toLowerCase().contains(etNotification.getText().toString().toLowerCase())) {
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
                    } else {
                        edtCompanyCode.setText(etNotification.getText().toString());
                    }
                } else {
                    checkEmployeeCode(etNotification);
                }
            }
        });

        txtCancel.setOnClickListener(view -> {
            dialog.dismiss();
            hideKeyboard();
        });
        dialog.show();
    }

    /**
     * A response with a non-null employee code writes the entered text into edtEmployeeCode. Any
     * failure shows the invalid-code toast.
     */
    private void checkEmployeeCode(EditText issueCode) {
        // The same message covers a rejected code and a failed request, with an English fallback
        // when no translation exists.
        String text = Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again.");
        serviceHandler.getEmployeeCodes(Engine.getInstance().clinicId, Engine.getInstance().user_iD, issueCode.getText().toString(), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                EmployeeCode employeeCode = (EmployeeCode) data;
                if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                    // The text is read from the dialog's field when the response arrives, not when
                    // the request was sent.
                    edtEmployeeCode.setText(issueCode.getText().toString());
                } else {
                    Utility.showToastMessage(activity, text);
                }
            }

            @Override
            public void onFailure(String message) {
                Utility.showToastMessage(activity, text);
            }
        });
    }

    /**
     * Fetches a token and requests care plans only when the token is non-empty. The loading state
     * is hidden between the two calls and shown again by getAhaCarePlans.
     */
    private void getAhaToken() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getAhaToken(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                AhaTokenResponse response = (AhaTokenResponse) data;
                if (response != null && response.getAccessToken() != null && response.getAccessToken().length() > 0) {
                    accessToken = response.getAccessToken();
                    getAhaCarePlans(accessToken);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.d("ahaTokenResponse", message);
                dismissLoading();
            }
        });
    }

    private void getAhaCarePlans(String token) {
        AhaCarePlansRequest.Headers headers = new AhaCarePlansRequest.Headers();
        headers.setContentType("application/json");
        headers.setAccept("application/json");
        // The care plan request is sent through the app's own service with these headers and a GET
        // method, using the bearer token from getAhaToken.
        headers.setAuthorization("bearer " + token);

        AhaCarePlansRequest requestBody = new AhaCarePlansRequest();
        requestBody.setUrl(context.getString(R.string.aha_careplan_url));
        requestBody.setBody("");
        requestBody.setHttpMethod("get");
        requestBody.setHeaders(headers);

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));

        serviceHandler.getAhaCarePlans(Engine.getInstance().user_iD, requestBody, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                AhaCarePlansResponse response = (AhaCarePlansResponse) data;
                // ahaCarePlans keeps its previous value when the response has no care plan list.
                if (response != null && response.getData() != null && response.getData().getCareplans() != null) {
                    ahaCarePlans = response.getData().getCareplans();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.d("ahaTokenResponse", message);
                dismissLoading();
            }
        });
    }

    private void hideKeyboard() {
        // Only changes the window's soft input mode to keep the keyboard hidden, and does not
        // dismiss it through the input method service.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public abstract void showCancelButtonDialog();

    /**
     * Inserts an empty MediaStore image entry first, so the camera has a URI to write to. That URI
     * is kept in imageUri for the launcher callback, and setImage receives it on success.
     */
    protected void openCamera() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        launcher.launch(intent);
    }

    protected void openImagePicker() {
        // Any image MIME type is accepted. The result arrives in the pickImage callback.
        pickImage.launch("image/*");
    }
}
