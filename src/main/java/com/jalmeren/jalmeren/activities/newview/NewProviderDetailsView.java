/*
 * Shows one provider's profile and turns the patient's choice into the next booking or visit
 * screen. fetchProvider fills the profile and reads a service-type bitmask to set the status
 * button, encType and slot visibility. It then calls getProvider, which resolves providerId and
 * passes it on to getStats, getRecurringCollection and the calendar WebView.
 * getRecurringCollection stores the schedule's general settings before addmultipleview builds slot
 * buttons through getAppointmentSlots, convertInTime and filterunavailable, which read general,
 * appointmentDate and unavailableSchedule. A slot tap or a successful WebView page lands in
 * checkSlotIsAvailable, which writes providerInfo and then either reschedules an existing meeting
 * or opens NewAssessment.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.adapters.NylasCalenderAdapter;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.RecurringCollectionGeneral;
import com.jalmeren.jalmeren.model.RecurringCollectionModel;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.model.SymptomsloginAPI;
import com.jalmeren.jalmeren.newModel.NylasCalenderRequest;
import com.jalmeren.jalmeren.newModel.NylasCalenderResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetRespModel;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.ServiceType;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CountryInterface through countryValue, and getSchedule hands this instance, together
 * with the calendar list, to the calendar adapter it builds.
 */
public class NewProviderDetailsView extends BaseNewView implements CountryInterface {
    /**
     * Bitmask of the provider's offered services as last seen. getProviderStatus compares a
     * freshly fetched value with it by plain equality, so any changed bit counts as a change, and
     * the new value is then stored here.
     */
    public int serviceProviderType;
    /**
     * Epoch millis of the day whose slots are shown. It starts at the moment the activity object
     * is built and changes only through setAppointmentTime. Slot building, the date label and the
     * schedule request all read it through getAppointmentTime.
     */
    public long appointmentDate = Calendar.getInstance().getTime().getTime();
    /**
     * Schedule settings parsed from the recurring collection. It stays null until
     * getRecurringCollection succeeds, and while it is null the status button tap does nothing.
     * convertInTime reads it, so it must be set before slots are built; getRecurringCollection
     * assigns it before calling addmultipleview.
     */
    public RecurringCollectionGeneral general;
    public String providerId, clinicId;
    /**
     * Visit length in minutes sent with bookings. The default of 20 is replaced by the schedule's
     * videoDuration, by the interval of each matching recurring day, and by a duration parameter
     * on a successful calendar page, whichever of these ran last.
     */
    public int duration = 20;
    public SpecalistRespModel.NetworkHcpList provider;
    /**
     * isFromAssessment makes moveToSymptoms and moveToAssessment hand their extras back with
     * setResult and finish, instead of starting a new screen.
     */
    public boolean isNextDay = true, isFromAssessment;
    public HelveticaRegularTextview txtProviderDetailCancel;
    public ScrollView scrollView;
    public View includeProviderDetails;
    /**
     * Fee taken from a successful calendar page. checkSlotIsAvailable falls back to it when the
     * slot itself brings no fee.
     */
    String fees = "0";
    /**
     * Unavailability ranges for the shown day's schedule. getAppointmentSlots replaces the array
     * whenever it receives a non-null one, and filterunavailable checks every candidate slot
     * against it.
     */
    public JsonArray unavailableSchedule = new JsonArray();
    /**
     * Service bitmask as first passed to fetchProvider. Unlike serviceProviderType,
     * getProviderStatus does not update it. getRecurringCollection reads bit 4 from it and the
     * move methods read bit 2.
     */
    Integer providerServiceType;
    private TextView providersName, education_txt, location_txt, boardcert_txt,
            hospital_txt, awards_txt, membership_txt,
            specality_txt, subspecialty_field, education_txtheading, language_txtheading;
    TextView proffesionalstatment_txt;
    TextView providerstatus_txt, appointmentstatus_txt;
    LinearLayout provider_lay;
    RelativeLayout layProvider;
    LinearLayout layProvider1;
    protected ImageView email_ico_img, male, female, hospital, pharmacy, haloring;
    protected RelativeLayout email_rel;
    protected LatLng local;
    /**
     * Encounter kind picked from the bitmask: 6 with bit 2, 3 with bit 16, otherwise 0. The move
     * methods choose their fee and mode extras from it.
     */
    public int encType = 0;
    protected ImageView nextDay, previousDay, imgFacebook, imgTwitter, imgLinkedIn;
    protected boolean isHospital;
    ApiEndpointInterface apiService;
    TextView noScheduleAvailable;

    private TextView txtBoardCertContent, txtHospitalContent, txtAwardsContent, txtMembershipContent;
    TextView txtAppointmentTime;
    RecyclerView rvTimeSlot;
    NylasCalenderAdapter calenderAdapter;
    List<NylasCalenderResponse> calenderResponseList;
    String providerImgUrl;
    LinearLayout timeSlots;
    /**
     * Fallback labels that setLocalizationTexts swaps for localized strings in onCreate.
     * providerOffline is also compared against the button's current text to decide whether a tap
     * does anything.
     */
    String patientsWaitingTapToEnter = "Patients Waiting. Tap to Enter";
    String providerOffline = "Provider Offline";
    String enterWaitingRoom = "Enter Waiting Room";
    String callBackMsg = "Report Symptoms, Provider will call";
    String asyncMsg = "Report Your Symptoms";
    String clinicVisitMsg = "Schedule Clinic Visit";
    String providerCallBack = "Click Here, Provider Will Call You Soon";
    protected HashMap<String, String> activityParams = new HashMap<>();
    /**
     * JSON text describing the chosen slot (time, interval, fee, slot and more). Every slot view
     * created, each slot tap and checkSlotIsAvailable rewrite it. It is then sent as the isSlot
     * extra or parsed by createAndRescheduleMeeting.
     */
    public String providerInfo = "";

    RelativeLayout slotlayout;
    /**
     * Interval, start millis and fee of the first slot in the sorted list that addmultipleview
     * renders.
     */
    protected String nextInterval;
    protected String nextFinalTimeMills;
    protected String nextFees;
    LinearLayout layProviderStatus;
    /**
     * Number of days ahead the patient may browse. The default is 30 and numberOfAdvScheduling
     * from the schedule replaces it; maxDayScheduleReached compares against it.
     */
    int MAXDAYSEARCHCOUNT = 30;
    Button btnRestart;
    WebView webViewSchedule;

    ServiceHandler serviceHandler;
    Context context;
    Activity activity;
    /**
     * NPI from the launching intent, used for the provider, status and schedule lookups. It stays
     * null when the extra is missing.
     */
    String npinumber;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_providers_detail);
        title.setVisibility(View.GONE);
        txtCancel.setVisibility(View.VISIBLE);
        // The header text starts empty; fetchProvider later fills it with the provider name or a
        // detail title.
        txtCancel.setText("");
        includeProviderDetails = findViewById(R.id.providerDetails);
        scrollView = findViewById(br.com.dina.ui.R.id.scrollView);
        layProvider = findViewById(R.id.layProvider);
        layProvider1 = findViewById(R.id.layProvider1);
        txtProviderDetailCancel = findViewById(R.id.txtProviderDetailCancel);
        providersName = findViewById(R.id.providersName);
        education_txtheading = findViewById(R.id.education_txtheading);
        language_txtheading = findViewById(R.id.language_txtheading);
        proffesionalstatment_txt = findViewById(R.id.proffesionalstatment_txt);
        specality_txt = findViewById(R.id.specialty_field);
        subspecialty_field = findViewById(R.id.subspecialty_field);
        education_txt = findViewById(R.id.education_txt);
        location_txt = findViewById(R.id.location_txt);
        boardcert_txt = findViewById(R.id.boardcert_txt);
        hospital_txt = findViewById(R.id.hospital_txt);
        awards_txt = findViewById(R.id.awards_txt);
        txtAppointmentTime= findViewById(R.id.txtAppointmentTime);
        membership_txt = findViewById(R.id.membership_txt);
        txtBoardCertContent = findViewById(R.id.txtBorderCertContent);
        txtHospitalContent = findViewById(R.id.txtHospitalContent);
        txtAwardsContent = findViewById(R.id.txtAwardsContent);
        txtMembershipContent = findViewById(R.id.txtMembershipContent);
        providerstatus_txt = findViewById(R.id.providerstatus_txt);
        appointmentstatus_txt = findViewById(R.id.appointmentstatus_txt);
        provider_lay = findViewById(R.id.provider_lay);
        timeSlots = findViewById(R.id.timeSlots);
        email_rel = findViewById(R.id.email_rel);
        slotlayout = findViewById(R.id.slotlayout);
        noScheduleAvailable = findViewById(R.id.noScheduleAvailable);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        hospital = findViewById(R.id.hospital);
        pharmacy = findViewById(R.id.pharmacy);
        haloring = findViewById(R.id.haloring);
        previousDay = findViewById(R.id.previousDay);
        nextDay = findViewById(R.id.nextDay);
        email_ico_img = findViewById(R.id.email_ico_img);
        imgFacebook = findViewById(R.id.imgFacebook);
        imgTwitter = findViewById(R.id.imgTwitter);
        imgLinkedIn = findViewById(R.id.imgLinkedIn);
        layProviderStatus = findViewById(R.id.layProviderStatus);
        btnRestart = findViewById(R.id.btnRestart);
        webViewSchedule = findViewById(R.id.webViewSchedule);
        rvTimeSlot = findViewById(R.id.rvTimeSlot);
        noScheduleAvailable.setText("Provider is not currently accepting Scheduled Visit!");

        // init must run here, before the colour setup below reads context and before any request
        // uses serviceHandler. setLocalizationTexts needs the views found above.
        init();
        setLocalizationTexts();

        // The restart button is offered only to non-provider users.
        if (Engine.getInstance().isProvider) {
            btnRestart.setVisibility(View.GONE);
        } else {
            btnRestart.setVisibility(View.VISIBLE);
        }

        // When this string resource is set to true, the restart button switches to the custom text
        // colour.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            btnRestart.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        // A clinicId in the intent wins; otherwise the clinic saved in preferences is used.
        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }
        // Only the presence of the extra matters here, not its value.
        if (getIntent().hasExtra("isFromAssessment")) {
            isFromAssessment = true;
        }
        // Each social icon is shown only when its link extra exists, and its click handler reads
        // that extra again at tap time.
        if (getIntent().hasExtra("facebook"))
            imgFacebook.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("twitter"))
            imgTwitter.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("linkedIn"))
            imgLinkedIn.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("npinumber")) {
            npinumber = getIntent().getStringExtra("npinumber");
        }
        imgFacebook.setOnClickListener(v -> openWebView(getIntent().getStringExtra("facebook"),"Facebook",0));
        imgTwitter.setOnClickListener(v -> openWebView(getIntent().getStringExtra("twitter"),"Twitter",0));
        btnRestart.setOnClickListener(v -> restartDialog());
        imgLinkedIn.setOnClickListener(v -> openWebView(getIntent().getStringExtra("linkedIn"),"LinedIn",0));
        // Tapping the date label calls slotDateEntry with the current Calendar; handleDateEntry is
        // the override that applies a chosen date.
        txtAppointmentTime.setOnClickListener(v -> slotDateEntry(Calendar.getInstance(),"Select Date"));
    }

    /**
     * Sets context and activity to this activity and builds the service and API clients. The
     * dialogs and every request below depend on these.
     */
    private void init(){
        context = this;
        activity=this;
        serviceHandler = new ServiceHandler(context);
        apiService = ApiClient.buildService(context);
        rvTimeSlot.setLayoutManager(new LinearLayoutManager(NewProviderDetailsView.this));

    }
    /**
     * Replaces the fallback labels with localized strings and sets the section headings and
     * placeholders. callBackMsg and providerCallBack read the same key, so their values differ
     * only when that key is missing and the fallbacks apply.
     */
    private void setLocalizationTexts() {
        patientsWaitingTapToEnter = Engine.getInstance().getLocalizedString("kLabelPaitentsWaiting", "Patients Waiting. Tap to Enter");
        providerOffline = Engine.getInstance().getLocalizedString("kLableProviderOffline", "Provider Offline");
        enterWaitingRoom = Engine.getInstance().getLocalizedString("kLabelEnterWaitingRoom", "Enter Waiting Room");
        callBackMsg = Engine.getInstance().getLocalizedString("kLabelProviderCallback", "Report Symptoms, Provider will call");
        providerCallBack = Engine.getInstance().getLocalizedString("kLabelProviderCallback", "Click Here, Provider Will Call You Soon");
        asyncMsg = Engine.getInstance().getLocalizedString("kLabelProviderAsync", "Report Your Symptoms");
        clinicVisitMsg = Engine.getInstance().getLocalizedString("kLabelClinicVisit", "Schedule Clinic Visit");


        language_txtheading.setText(Engine.getInstance().getLocalizedString("KLanguages", "LANGUAGES"));
        education_txtheading.setText(Engine.getInstance().getLocalizedString("KEducation", "EDUCATION"));

        // location_txt shows the languages line. These placeholders stay in place unless
        // providerDetail finds non-empty values.
        location_txt.setText(Engine.getInstance().getLocalizedString("KLanguagesnotspecified", "Languages not specified"));
        education_txt.setText(Engine.getInstance().getLocalizedString("KEducationnotspecified", "Education not specified"));

        boardcert_txt.setText(Engine.getInstance().getLocalizedString("KBoardCertifications", "Board Certifications"));
        hospital_txt.setText(Engine.getInstance().getLocalizedString("KHospitalAffiliations", "Hospital Affiliations"));
        awards_txt.setText(Engine.getInstance().getLocalizedString("KAwards", "Awards"));
        membership_txt.setText(Engine.getInstance().getLocalizedString("KMembership", "Membership"));
    }

    /**
     * Fills the profile from the given provider and sets up the status button. providerDetail runs
     * after the try block, so it still runs when an exception in the main block has been caught
     * and printed.
     */
    protected void fetchProvider(final SpecalistRespModel.NetworkHcpList provider, int serviceProviderType) {
        try {
            showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
            providerstatus_txt.setClickable(false);
            this.providerServiceType = serviceProviderType;
            // An empty display name is rebuilt from the first and last names joined by a space.
            if (provider.getName().equals(""))
                provider.setName(provider.getFirstName() + " " + provider.getLastName());
            // The image URL is kept for the isFromAvailableNow extra; a null URL becomes an empty
            // string.
            this.providerImgUrl = provider.getImageUrl() != null ? provider.getImageUrl() : "";

            String finalPrefixName="";
            // A degree suffix such as ", MD" is added unless the oem_name and parkwaytitle string
            // resources are equal. A null degree leaves just the comma and space.
            if(!getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle))) {
               finalPrefixName=", "+ (provider.getDegrees()!=null?provider.getDegrees():"");
            }

            // The replace turns the two characters backslash and n into a real line break. It
            // applies only to the suffix, because the call binds to finalPrefixName before the
            // concatenation.
            final String providerNameWithDegree = provider.getName() + finalPrefixName.replace("\\n", "\n");
            if (!TextUtils.isEmpty(provider.getEmail())) email_ico_img.setVisibility(View.GONE);
            email_ico_img.setOnClickListener(v -> openEmail("", "", provider.getEmail()));

            // A missing or empty statement hides its view instead of showing blank text.
            if (provider.getStatement() != null && !provider.getStatement().equals(""))
                proffesionalstatment_txt.setText(provider.getStatement());
            else
                proffesionalstatment_txt.setVisibility(View.GONE);

            this.serviceProviderType = serviceProviderType;
            // Bit 4 shows the slot area. Without it the area is hidden and the no-schedule note is
            // shown.
            if ((serviceProviderType & 4) == 4) {
                slotlayout.setVisibility(View.VISIBLE);
            } else{
                slotlayout.setVisibility(View.GONE);
                noScheduleAvailable.setVisibility(View.VISIBLE);
            }
            // The first matching branch wins. For 7 (bits 1, 2, 4) slots show, the button is green
            // Enter Waiting Room, encType is 6 and getProvider(true) runs. For 4, bit 4 shows
            // slots but bit 1 is clear, so the button reads offline and slots are hidden again.
            // For 17 there are no slots, blue callback text and encType 3.
            if ((serviceProviderType & 1) == 0) {
                providerstatus_txt.setText(providerOffline);
                providerstatus_txt.setBackgroundResource(R.drawable.grey_button);
                encType = 0;
                // Every branch calls getProvider, which also loads the schedule and calendar; only
                // the bit-2 branch asks for the waiting count.
                getProvider(false);
                slotlayout.setVisibility(View.GONE);
            } else if ((serviceProviderType & 2) == 2) {
                providerstatus_txt.setBackgroundResource(R.drawable.green_button);
                providerstatus_txt.setText(enterWaitingRoom);
                encType = 6;

                getProvider(true);
            } else if ((serviceProviderType & 16) == 16) {
                providerstatus_txt.setText(callBackMsg);
                providerstatus_txt.setBackgroundResource(R.drawable.blue_button);
                encType = 3;


                getProvider(false);
            } else if ((serviceProviderType & 8) == 8) {
                providerstatus_txt.setText(asyncMsg);
                providerstatus_txt.setBackgroundResource(R.drawable.yellow_button);
                encType = 0;

                getProvider(false);
            } else {
                providerstatus_txt.setText(providerOffline);
                providerstatus_txt.setBackgroundResource(R.drawable.grey_button);
                encType = 0;
                // With bit 1 set but none of bits 2, 16 or 8, the status button is hidden
                // altogether.
                providerstatus_txt.setVisibility(View.GONE);

                getProvider(false);
           }
            // A clinic-visit request overrides whatever the branches above set and shows the
            // purple clinic-visit button.
            if(getIntent().hasExtra("RequestClinicVisit")){
                layProviderStatus.setVisibility(View.VISIBLE);
                providerstatus_txt.setText(clinicVisitMsg);
                providerstatus_txt.setBackground(getResources().getDrawable(R.drawable.purple_button));
            }
            if(getIntent().hasExtra("RequestClinicVisit")) {
                layProviderStatus.setVisibility(View.VISIBLE);
                providerstatus_txt.setText(clinicVisitMsg);
                providerstatus_txt.setBackground(getResources().getDrawable(R.drawable.purple_button));
            }
            // A clinic-visit request sends the email. Otherwise, unless the text reads offline, a
            // loaded schedule triggers a fresh status check. The button is disabled first so
            // repeated taps don't stack requests; the failure path of getCurrentStatusOfProvider
            // and moveToSymptoms enable it again.
            providerstatus_txt.setOnClickListener(v -> {
                if (getIntent().hasExtra("RequestClinicVisit")) {
                    sendEmail();
                } else if (!providerstatus_txt.getText().toString().equals(providerOffline)) {
                    if (general != null) {
                        providerstatus_txt.setClickable(false);
                        getCurrentStatusOfProvider(providerNameWithDegree);
                    }
                }
            });
            // The regexes remove literal backslash-r and backslash-R sequences from the shown
            // name.
            String providerName = providerNameWithDegree.replaceAll("\\\\r", "").replaceAll("\\\\R","");
            providersName.setText(providerName);
            txtCancel.setText(providerName);
            if (provider.getSubSpecialty() != null && !provider.getSubSpecialty().equalsIgnoreCase(""))
                subspecialty_field.setText(provider.getSubSpecialty());
            else
                subspecialty_field.setVisibility(View.GONE);
            try {
                if (provider.getSpecialties() != null)
                    specality_txt.setText(provider.getSpecialties());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gender codes pick the picture: "1" and "M" use the male view with the halo ring, "F"
            // and "0" the female view. With a URL, Picasso loads it with a placeholder and error
            // image. Without one, "1" and "M" get a fixed avatar, while "F" and "0" keep the
            // view's own image.
            if (provider.getGender() != null && provider.getGender().equals("1")) {
                male.setVisibility(View.VISIBLE);
                haloring.setVisibility(View.VISIBLE);
                provider.setProviderType("1");
                if (provider.getImageUrl() != null && !provider.getImageUrl().equals("")) {
                    Picasso.get().load(provider.getImageUrl()).placeholder(R.drawable.doctor_femaile_park)
                            .error(R.drawable.doctor_femaile_park).into(male);
                } else
                    male.setImageResource(R.drawable.doctor_femaile_park);
            } else if (provider.getGender() != null && provider.getGender().equals("M")) {
                male.setVisibility(View.VISIBLE);
                haloring.setVisibility(View.VISIBLE);
                provider.setProviderType("1");
                if (provider.getImageUrl() != null && !provider.getImageUrl().equals("")) {
                    Picasso.get().load(provider.getImageUrl()).placeholder(R.drawable.doctor_avatar_mat)
                            .error(R.drawable.doctor_avatar_mat).into(male);
                } else
                    male.setImageResource(R.drawable.doctor_avatar_mat);
            } else if (provider.getGender() != null && provider.getGender().equals("F")) {
                female.setVisibility(View.VISIBLE);
                if (provider.getImageUrl() != null && !provider.getImageUrl().equals("")) {
                    Picasso.get().load(provider.getImageUrl()).placeholder(R.drawable.doctor_avatar_mat)
                            .error(R.drawable.doctor_avatar_mat).into(female);
                }
            } else if (provider.getGender() != null && provider.getGender().equals("0")) {
                female.setVisibility(View.VISIBLE);
                provider.setProviderType("1");
                if (provider.getImageUrl() != null && !provider.getImageUrl().equals("")) {
                    Picasso.get().load(provider.getImageUrl()).placeholder(R.drawable.doctor_avatar_mat)
                            .error(R.drawable.doctor_avatar_mat).into(female);
                }
            } else if (getIntent().hasExtra("userDefinedHospital") || isHospital) {
                hospital.setVisibility(View.VISIBLE);

                txtCancel.setText(getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle)) ? "Facility Detail" : "Hospital Detail");

                provider.setProviderType("3");
                provider_lay.setVisibility(View.GONE);
                specality_txt.setVisibility(View.VISIBLE);
            } else if (getIntent().hasExtra("userDefinedPharmacy")) {
                pharmacy.setVisibility(View.VISIBLE);
                txtCancel.setText(getResources().getString(R.string.pharmacy_details));
                provider.setProviderType("2");
                provider_lay.setVisibility(View.GONE);
            } else {
                pharmacy.setVisibility(View.VISIBLE);
                txtCancel.setText(getResources().getString(R.string.pharmacy_details));
                provider.setProviderType("2");
                provider_lay.setVisibility(View.GONE);
            }
            // Any non-null gender ends with provider type "1", including values that matched none
            // of the gender branches and were given type 3 or 2 above.
            if (provider.getGender() != null) {
                provider.setProviderType("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        providerDetail(provider);
    }

    /**
     * Re-reads the provider's current service bitmask by NPI before letting the patient proceed.
     * Success hands the fresh value to getProviderStatus; failure only dismisses the loader and
     * re-enables the button.
     */
    private void getCurrentStatusOfProvider(String providerNameWithDegree) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getProviderServiceType(npinumber, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                Integer serviceType = ((ServiceType) result).getServiceType();
                getProviderStatus(providerNameWithDegree,serviceType);
            }

            @Override
            public void onFailure(String message) {
                providerstatus_txt.setClickable(true);
                dismissLoading();
            }
        });
    }

    /**
     * An unchanged bitmask proceeds to the symptoms screen. A changed one shows a not-available
     * alert, stores the new value and reapplies fetchProvider's bit rules, except that the
     * bit-1-clear branch makes no getProvider call here. providerServiceType keeps its old value.
     */
    private void getProviderStatus(String providerNameWithDegree, Integer serviceType) {
        if (serviceProviderType == serviceType) {
            moveToSymptoms(providerNameWithDegree);
        } else {
            iosLikeAlert(NewProviderDetailsView.this, Engine.getInstance().getLocalizedString("kWeAreSorryProvider", "We are sorry this provider is no longer available"));
            serviceProviderType = serviceType;
                if ((serviceType & 4) == 4) {
                    slotlayout.setVisibility(View.VISIBLE);
                } else{
                    slotlayout.setVisibility(View.GONE);
                    noScheduleAvailable.setVisibility(View.VISIBLE);
                }
                if ((serviceType & 1) == 0) {
                    providerstatus_txt.setText(providerOffline);
                    providerstatus_txt.setBackgroundResource(R.drawable.grey_button);
                    encType = 0;
                    slotlayout.setVisibility(View.GONE);
                } else if ((serviceType & 2) == 2) {
                    providerstatus_txt.setBackgroundResource(R.drawable.green_button);
                    providerstatus_txt.setText(enterWaitingRoom);
                    encType = 6;
                     getProvider(true);
                } else if ((serviceType & 16) == 16) {
                    providerstatus_txt.setText(callBackMsg);
                    providerstatus_txt.setBackgroundResource(R.drawable.blue_button);
                    encType = 3;
                    getProvider(false);
                } else if ((serviceType & 8) == 8) {
                    providerstatus_txt.setText(asyncMsg);
                    providerstatus_txt.setBackgroundResource(R.drawable.yellow_button);
                    encType = 0;
                    getProvider(false);
                } else {
                    providerstatus_txt.setText(providerOffline);
                    providerstatus_txt.setBackgroundResource(R.drawable.grey_button);
                    encType = 0;
                    providerstatus_txt.setVisibility(View.GONE);
                    getProvider(false);
                }
        }
    }


    /**
     * Builds a registration intent for the current encType. A fee is added only when general
     * exists, the matching charge flag is true and the charge is non-null; the mode extra is added
     * for encTypes 6, 3 and 0 regardless. isFromAvailableNow carries the image URL when bit 2 of
     * providerServiceType is set.
     */
    private void moveToPostRegistrationOne(String callerName) {

        final Intent intent = new Intent(getBaseContext(), HiDocRegistrationActivity.class);
        intent.putExtra("postRegistrationProcess", "yes");
        RecurringCollectionGeneral finalGeneral = general;
        intent.putExtra("clinicId", clinicId);
        if (encType == 6) {
            if (finalGeneral != null && finalGeneral.getVideoChargeEnabled() != null && finalGeneral.getVideoChargeEnabled())
                if (finalGeneral.getVideoCharge() != null)
                    intent.putExtra("visitFee", finalGeneral.getVideoCharge());
            intent.putExtra("videoMode", "yes");
        } else if (encType == 3) {
            if (finalGeneral != null && finalGeneral.getCallBackEnabled() != null && finalGeneral.getCallBackEnabled())
                if (finalGeneral.getCallbackCharge() != null)
                    intent.putExtra("visitFee", finalGeneral.getCallbackCharge());
            intent.putExtra("callbackMode", "yes");
        } else if (encType == 0) {
            if (finalGeneral != null && finalGeneral.getAsyncChargeEnabled() != null && finalGeneral.getAsyncChargeEnabled())
                if (finalGeneral.getAsyncCharge() != null)
                    intent.putExtra("visitFee", finalGeneral.getAsyncCharge());
            intent.putExtra("asyncMode", "yes");
            intent.putExtra("isFormReportYourSymptoms", "yes");
        }
        intent.putExtra("EncType", encType);
        intent.putExtra("callername", callerName);
        if (providerServiceType != null && (providerServiceType & 2) == 2)
            intent.putExtra("isFromAvailableNow", providerImgUrl);
        if (getIntent().hasExtra("npinumber")) {
            intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        startActivity(intent);
    }

    /**
     * Builds a registration intent for a scheduled slot: encounter type 1 in video mode, with the
     * given fee, the current duration and providerInfo as isSlot.
     */
    private void postRegistrationProcessTwo(String visitFee) {

        final Intent intent = new Intent(getBaseContext(), HiDocRegistrationActivity.class);

        intent.putExtra("postRegistrationProcess", "yes");
        intent.putExtra("EncType", 1);
        intent.putExtra("videoMode", "yes");
        intent.putExtra("clinicId", clinicId);
        if (getIntent().hasExtra("npinumber")) {
            intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }

        intent.putExtra("visitFee", visitFee);
        intent.putExtra("duration", duration);
        intent.putExtra("isSlot", providerInfo);
        startActivity(intent);
    }

    /**
     * Opens the assessment for the current encType. When isFromAssessment is set, it writes onto
     * the launching intent instead and returns it with setResult, so the caller gets these extras
     * back.
     */
    private void moveToSymptoms(String callerName) {
        final Intent intent;
        if (isFromAssessment) {
            intent = getIntent();
        } else {
            intent = new Intent(getBaseContext(), NewAssessment.class);
        }
        intent.putExtra("clinicId", clinicId);
        if (encType == 6) {
            // With no schedule loaded the fee is "0". With a schedule but a null charge, no
            // visitFee extra is added at all.
            if (general != null) {
                if (general.getVideoCharge() != null)
                    intent.putExtra("visitFee", general.getVideoCharge());
            } else
                intent.putExtra("visitFee", "0");
            intent.putExtra("videoMode", "yes");
        } else if (encType == 3) {
            if (general != null) {
                if (general.getCallbackCharge() != null)
                    intent.putExtra("visitFee", general.getCallbackCharge());
            } else
                intent.putExtra("visitFee", "0");
            intent.putExtra("callbackMode", "yes");
        } else if (encType == 0) {
            if (general != null) {
                if (general.getAsyncCharge() != null)
                    intent.putExtra("visitFee", general.getAsyncCharge());
            } else
                intent.putExtra("visitFee", "0");
            intent.putExtra("asyncMode", "yes");
            intent.putExtra("isFormReportYourSymptoms", "yes");
        }
        intent.putExtra("duration", duration);
        // Both spellings of the key are written with the same value.
        intent.putExtra("EncType", encType);
        intent.putExtra("encType", encType);

        intent.putExtra("callername", callerName);

        if (providerServiceType != null && (providerServiceType & 2) == 2)
            intent.putExtra("isFromAvailableNow", providerImgUrl);

        intent.putExtra("providerServiceType", providerServiceType);
        if (getIntent().hasExtra("npinumber")) {
            intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }

        // Re-enables the status button that the tap handler disabled.
        providerstatus_txt.setClickable(true);
        if (isFromAssessment) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Sends the clinic-visit request email built from the first clinic template and, when the send
     * succeeds, shows the filled-in confirmation text.
     */
    protected void sendEmail() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        // The referring clinic name falls back to the saved Clinic_Name when the engine value is
        // empty.
        String referringProviderName = Engine.getInstance().getAsString(Engine.getInstance().userClinicName);
        if (referringProviderName.isEmpty())
            referringProviderName = restorePreferences("Clinic_Name");

        String language = "";
        String attachedNote = " ";
        if (getIntent().hasExtra("language")) {
            language = getIntent().getStringExtra("language");
        }
        // The translator note is added only when RequestClinicVisit is the boolean true; otherwise
        // it stays a single space. For example, language Spanish gives " with a translator for
        // Spanish language".
        if (getIntent().getBooleanExtra("RequestClinicVisit", false)) {
            attachedNote = " with a translator for " + language + " language";
        }
        // The default address joins the saved street, city, state and zip as "street, city state
        // zip"; an address extra replaces it.
        String clinicAddress = restorePreferences("Clinic_address") + ", " + restorePreferences("Clinic_city") + " " + restorePreferences("Clinic_state") + " " + restorePreferences("Clinic_zip");
        String address = clinicAddress;
        if (getIntent().hasExtra("address")) {
            address = getIntent().getStringExtra("address");
        }
        String date = getIntent().getStringExtra("date") != null ? getIntent().getStringExtra("date") : "";
        String subjectText = "";
        String bodyText = "";
        String confirmationText = "";


        // Clinic_Templates is a JSON array whose first object holds "Template 1" as a JSON string
        // with subject, body and confirmation. Bracketed placeholders in each are replaced with
        // names, address, translator note and date.
        String clinicTemplates = restorePreferences("Clinic_Templates");
        JSONArray arrayTemplate = new JSONArray();
        if (clinicTemplates != null) {
            try {
                arrayTemplate = new JSONArray(clinicTemplates);

                int templateLength = arrayTemplate.length();
                if (templateLength > 0) {
                    JSONObject objTemplat = arrayTemplate.getJSONObject(0);
                    if (objTemplat.has("Template 1")) {
                        String objTemplate1 = objTemplat.getString("Template 1");

                        JSONObject object = new JSONObject(objTemplate1);

                        if (object.has("subject")) {
                            subjectText = object.getString("subject");
                            if (subjectText != null) {
                                subjectText = subjectText.replace("[Doctor Name]", providersName.getText().toString());
                                subjectText = subjectText.replace("[Clinic Name]", referringProviderName);
                            }
                        }
                        if (object.has("body")) {
                            bodyText = object.getString("body");
                            if (bodyText != null) {
                                bodyText = bodyText.replace("[Doctor Name]", providersName.getText().toString());
                                bodyText = bodyText.replace("[Patient Name]", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                                bodyText = bodyText.replace("[Clinic Name]", referringProviderName);
                                bodyText = bodyText.replace("[Application Name]", getResources().getString(R.string.oem_name));
                                bodyText = bodyText.replace("[Address]", address);
                                bodyText = bodyText.replace("[Translator]", attachedNote);
                                bodyText = bodyText.replace("[Date]", date);

                            }
                        }

                        if (object.has("confirmation")) {
                            confirmationText = object.getString("confirmation");
                            if (confirmationText != null) {
                                confirmationText = confirmationText.replace("[Doctor Name]", providersName.getText().toString());
                                confirmationText = confirmationText.replace("[Clinic Name]", referringProviderName);
                                confirmationText = confirmationText.replace("[Application Name]", getResources().getString(R.string.oem_name));
                                confirmationText = confirmationText.replace("[Address]", address);
                                confirmationText = confirmationText.replace("[Translator]", attachedNote);
                                confirmationText = confirmationText.replace("[Date]", date);
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                // Bad template JSON is only printed. Subject, body and confirmation start as empty
                // strings and keep whatever was filled in before the failure, and the email is
                // still sent.
                e.printStackTrace();
            }
        }

        final String finalConfirmation = confirmationText;

        // The recipients are the clinic appointment address and the user's own email, in that
        // order.
        List<String> emailList = new ArrayList<>();
        emailList.add(restorePreferences("Clinic_appointmentEmail"));
        emailList.add(Engine.getInstance().getAsString(Engine.getInstance().user_emailID));

        Requestforemail re = new Requestforemail();
        re.setUserID(restorePreferences("user_iD"));
        re.setSubject(subjectText);
        re.setFromDisplayName(getResources().getString(R.string.oem_name));
        re.setBody(bodyText);
        re.setEmailList(emailList);

        // Success shows the confirmation in the one-argument alert, whose OK returns to HomePage;
        // failure shows the service's message in that same alert.
        serviceHandler.sendemail(re, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                iosLikeAlert(finalConfirmation);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                iosLikeAlert(message);
            }
        });


    }

    /**
     * One-argument alert titled with the saved clinic name. Its OK closes the dialog and starts
     * HomePage with FLAG_ACTIVITY_CLEAR_TOP; errors while building the dialog are only printed.
     */
    private void iosLikeAlert(String finalConfirmation) {
        try {
            final Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_ok_alert);
            TextView alertHead = (TextView) dialog.findViewById(R.id.tvalerthead);
            alertHead.setText(restorePreferences("Clinic_Name"));
            TextView alertContent = (TextView) dialog.findViewById(R.id.tvalertcontent);
            alertContent.setText(finalConfirmation);
            TextView btnOK = dialog.findViewById(R.id.btnOk);
            btnOK.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));
            btnOK.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intentz = new Intent(this, HomePage.class);
                intentz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentz);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the provider's username by NPI into providerId, then loads the recurring schedule
     * and the calendar page for it. waitingMsg adds the waiting-patient count.
     */
    public void getProvider(boolean waitingMsg) {
        serviceHandler.getProvider(npinumber, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                providerId = ((SymptomsloginAPI) result).getUsername();
                // A missing username opens a dialog that finishes the screen on OK, but the calls
                // below still run with the empty or null id.
                if (providerId == null || providerId.isEmpty()) {
                    showIncorrectProviderDialog();
                }

                if (waitingMsg)
                    getStats(providerId);

                String baseurl = Engine.getInstance().baseUrlClinic;
                getRecurringCollection();
                // The calendar page URL sits on the clinic base URL and carries providerID, userID
                // and a fixed version value after the # route.
                loadWebView(baseurl + "zoom/rpm/#/calendar/calendarAvailability?providerID=" + providerId + "&userID=" + Engine.getInstance().user_iD + "&version=5.00");
            }

            // Failure dismisses the loader and shows the message in a toast; no schedule is
            // loaded.
            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(NewProviderDetailsView.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*NylasCalender*/
    private void getSchedule(String providerId) {
        // Fetches calendar entries for providerId. An adapter is attached only when the list has
        // more than one entry, so a single entry shows nothing. Failures and null lists are only
        // logged.
        NylasCalenderRequest nylasCalenderRequest = new NylasCalenderRequest();
        nylasCalenderRequest.setProviderID(providerId);
        serviceHandler.getNylasCalender(Engine.getInstance().user_iD, nylasCalenderRequest, new DataListener() {
            @Override
            public void onSuccess(Object results) {
                calenderResponseList = (List<NylasCalenderResponse>) results;
                if (calenderResponseList != null) {
                    Log.e("", "");
                    if (calenderResponseList.size() > 1) {
                        calenderAdapter = new NylasCalenderAdapter(context, calenderResponseList, NewProviderDetailsView.this);
                        rvTimeSlot.setAdapter(calenderAdapter);
                    }
                } else {
                    Log.e("", "");
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("", "");
            }
        });
    }

    /**
     * Shown when the provider lookup returns no username; OK dismisses the dialog and finishes
     * this activity.
     */
    private void showIncorrectProviderDialog() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_normal);
            TextView tvalerthead = (TextView) dialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(Engine.getInstance().getLocalizedString("kIncorrectProviderInformation", "Incorrect provider information"));
            TextView tvalertcontent = (TextView) dialog.findViewById(R.id.tvalertcontent);
            tvalertcontent.setVisibility(View.GONE);
            TextView btnOk = (TextView) dialog.findViewById(R.id.btnok);
            Engine.getInstance().setLanguageForTextView(btnOk, "kOk");
            btnOk.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void getStats(String providerId) {
        List<ProviderSetReqModel.Type> type = new ArrayList<>();
        Boolean providerOnly = false;
        Integer statusValue = 0;
        // Builds six request types; some branches skip a type value, giving types 0, 1, 3, 4, 6 and 7
        int typeValue = 0;
        // Status lists per type: types 0 and 3 ask for [0, 1] without providerOnly; types 1 and 6
        // ask for [0, 1, 4] with providerOnly; type 4 asks for [7] and type 7 for [2], both with
        // providerOnly. The increments inside the 2 and 5 branches, plus the trailing increment,
        // produce the skipped values.
        for (int count = 0; count < 6; count++) {
            ProviderSetReqModel.Type typeData = new ProviderSetReqModel().new Type();
            if (typeValue == 0) {
                typeData.setType(typeValue);
                typeData.setProviderOnly(providerOnly);
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(statusValue);
                statusArray.add(1);
                typeData.setStatus(statusArray);
            } else if (typeValue == 2) {
                typeValue = typeValue + 1;
                typeData.setType(typeValue);
                typeData.setProviderOnly(providerOnly);
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(statusValue);
                statusArray.add(1);
                typeData.setStatus(statusArray);
            } else if (typeValue == 5) {
                typeValue = typeValue + 1;
                typeData.setType(typeValue);
                typeData.setProviderOnly(true);
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(statusValue);
                statusArray.add(1);
                statusArray.add(4);
                typeData.setStatus(statusArray);
            } else if (typeValue == 1) {
                typeData.setType(typeValue);
                typeData.setProviderOnly(true);
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(statusValue);
                statusArray.add(1);
                statusArray.add(4);
                typeData.setStatus(statusArray);
            } else if (typeValue == 4) {
                typeData.setType(typeValue);
                typeData.setProviderOnly(true);
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(7);
                typeData.setStatus(statusArray);
            } else {
                List<Integer> statusArray = new ArrayList<>();
                statusArray.add(2);
                typeData.setType(typeValue);
                typeData.setProviderOnly(true);
                typeData.setStatus(statusArray);
            }
            type.add(typeData);
            typeValue++;
        }
        ProviderSetReqModel request = new ProviderSetReqModel();
        request.setProviderID(providerId);
        request.setClinicID(clinicId);
        request.setUserID(restorePreferences("user_iD"));
        request.setTypes(type);

        serviceHandler.getStartFromNewProviderDetails(request, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // Only the count for type "6" is used. A count of 3 turns the button red with "3
                // Patients Waiting. Tap to Enter"; a null or zero count leaves the button as it
                // was. Failures are ignored.
                List<ProviderSetRespModel.Type> types = ((ProviderSetRespModel) response).getTypes();
                Integer count = null;
                for (ProviderSetRespModel.Type item : types) {
                    if (item.getType().equals("6")) {
                        count = item.getCount();
                        break;
                    }
                }

                if (count != null && count > 0) {
                    providerstatus_txt.setBackgroundResource(R.drawable.red_button);
                    providerstatus_txt.setText(count + " " + patientsWaitingTapToEnter);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Copies each profile section only when it is non-null and non-empty, so missing sections keep
     * the placeholder set in setLocalizationTexts or the layout's own text.
     */
    void providerDetail(final SpecalistRespModel.NetworkHcpList provider) {
        if (provider.getEducation() != null && !provider.getEducation().equals("")) {
            education_txt.setText(provider.getEducation());
        }
        if (provider.getLanguagesSpoken() != null && !provider.getLanguagesSpoken().equals("")) {
            location_txt.setText(provider.getLanguagesSpoken());
        }
        if (provider.getBoardCertifications() != null && !provider.getBoardCertifications().equals("")) {
            txtBoardCertContent.setText(provider.getBoardCertifications());
        }
        if (provider.getHospitalAffiliations() != null && !provider.getHospitalAffiliations().equals("")) {
            txtHospitalContent.setText(provider.getHospitalAffiliations());

        }
        if (provider.getAwards() != null && !provider.getAwards().equals("")) {
            txtAwardsContent.setText(provider.getAwards());
        }
        if (provider.getMemberships() != null && !provider.getMemberships().equals("")) {
            txtMembershipContent.setText(provider.getMemberships());
        }
    }


    /**
     * Lower-cases the whole string, then upper-cases the first letter at the start and after
     * whitespace, a period or an apostrophe. For example, "new YORK.city's" becomes "New
     * York.City'S". A null argument throws.
     */
    public String capitalizeString(String str) {
        char[] arr = str.toLowerCase().toCharArray();
        boolean capNext = true;

        for (int i = 0; i < arr.length; i++) {
            if (capNext && Character.isLetter(arr[i])) {
                arr[i] = Character.toUpperCase(arr[i]);
                capNext = false;
            } else if (Character.isWhitespace(arr[i]) || arr[i] == '.' || arr[i] == '\'') {
                capNext = true;
            }
        }
        return String.valueOf(arr);
    }

    /**
     * Requests the recurring schedule for the shown date and this single NPI. It stores general
     * and the window and duration that general carries, then builds slots when bit 4 of
     * providerServiceType is set.
     */
    public void getRecurringCollection() {
        List<String> npiList = new ArrayList<>();
        npiList.add(npinumber);

        RecurringCollectionModel rcModelRequest = new RecurringCollectionModel();
        rcModelRequest.setDate(getAppointmentTime());
        rcModelRequest.setNpiList(npiList);

        serviceHandler.getRecurringCollection(rcModelRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                String schedule = "";
                try {
                    String sdata = ((ResponseBody) response).string();
                    JSONArray array = new JSONObject(sdata).getJSONArray("recurringScheduleListCollection");
                    // Only the first collection entry is used. With an empty array, schedule stays
                    // "", the JSONObject constructor throws, the catch skips the rest, and the
                    // button is still re-enabled below.
                    if (array.length() > 0)
                        schedule = array.get(0).toString();
                    // general is reset to an empty object before parsing, so a response without a
                    // general key leaves it non-null with empty fields.
                    general = new RecurringCollectionGeneral();
                    JSONObject json = new JSONObject(schedule);
                    if (json.has("general")){
                        String gson = json.get("general").toString();
                        Gson gsonBuilder = new Gson();
                        general = gsonBuilder.fromJson(gson, RecurringCollectionGeneral.class);
                    }

                    // The waiting-room URL is stored under the key exactly as written, with an
                    // empty string when it is absent.
                    if (general.getWaitingRoomURL() != null)
                        storePreferences("waitingRoomURL()", general.getWaitingRoomURL());
                    else
                        storePreferences("waitingRoomURL()", "");
                    // A value of "14" limits browsing to 14 days ahead; a non-numeric value throws
                    // into the catch.
                    if (general.getNumberOfAdvScheduling()!=null && !general.getNumberOfAdvScheduling().isEmpty()) {
                        MAXDAYSEARCHCOUNT = Integer.parseInt(general.getNumberOfAdvScheduling());
                    }

                    if (general != null && general.getVideoDuration() != null) {
                        // The schedule's duration replaces the default here, and slot building may
                        // overwrite it again with each day's interval.
                        duration = Integer.parseInt(general.getVideoDuration());
                    }
                    if ((providerServiceType & 4) == 4) {
                        addmultipleview(timeSlots, schedule);
                        slotlayout.setVisibility(View.VISIBLE);
                    }
                    else
                        noScheduleAvailable.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after every successful response, including after a parse failure, so the
                // status button becomes usable once the response arrives.
                providerstatus_txt.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                // Failure leaves the button's clickable state and general unchanged.
                dismissLoading();
                Toast.makeText(NewProviderDetailsView.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets up the schedule WebView with JavaScript and DOM storage, loads url and shows the loader
     * until the page finishes or progress reaches 100.
     */
    protected void loadWebView(String url) {
        webViewSchedule.getSettings().setJavaScriptEnabled(true);
        webViewSchedule.getSettings().setLoadWithOverviewMode(true);
        webViewSchedule.getSettings().setUseWideViewPort(true);
        webViewSchedule.getSettings().setBuiltInZoomControls(true);
        webViewSchedule.getSettings().setDomStorageEnabled(true);
        webViewSchedule.setVerticalScrollBarEnabled(true);
        webViewSchedule.setVisibility(View.VISIBLE);
        webViewSchedule.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            // Follow-up navigation stays inside this WebView instead of going to a browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest
                    (WebView view, WebResourceRequest request) {

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("webviewURL Start", "" + url);
                checkOnPageStartedCalled = true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("webviewURL", "" + url);


                // A finished page whose query has status=success counts as a booked choice. With
                // duration=30, fee=50 and slot=540, duration becomes 30 and fees "50".
                // checkSlotIsAvailable then gets an empty fee argument, so the fees field supplies
                // the fee.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                if (sanitizer.hasParameter("status") && sanitizer.getValue("status").equalsIgnoreCase("success")) {
                    if (sanitizer.hasParameter("duration") && !TextUtils.isEmpty(sanitizer.getValue("duration"))) {
                        duration = Integer.parseInt(sanitizer.getValue("duration"));
                    }

                    if (sanitizer.hasParameter("fee") && !TextUtils.isEmpty(sanitizer.getValue("fee"))) {
                        fees = String.valueOf(sanitizer.getValue("fee"));
                    }
                    checkSlotIsAvailable("", sanitizer.getValue("scheduledTime"),
                            String.valueOf(duration), "", sanitizer.getValue("slot"));
                }

                // If onPageStarted never fired on this client, loadWebView runs again with the
                // finished URL, which installs a new client with a fresh flag.
                if (checkOnPageStartedCalled) {
                    dismissLoading();
                } else {
                    loadWebView(url);
                }

            }
        });
        webViewSchedule.loadUrl(url);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        webViewSchedule.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress 100 dismisses the loader as well.
                if (progress == 100) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * True only when the day count exceeds the window. With the window at 30, a date 30 days ahead
     * is allowed and one 31 days ahead is not.
     */
    public boolean maxDayScheduleReached(Date currentDate, Date AppointmentDate) {
        int dayCount = numberOfDaysBetweenDates(currentDate, AppointmentDate);
        if (dayCount > MAXDAYSEARCHCOUNT)
            return true;
        else
            return false;
    }

    /**
     * Truncates both dates to local midnight and divides the millisecond gap by 86,400,000,
     * dropping any remainder. Today at 23:50 to tomorrow at 00:10 gives 1; a second date before
     * the first gives a negative count.
     */
    public int numberOfDaysBetweenDates(Date first, Date second) {

        Calendar firstCal = Calendar.getInstance();
        firstCal.setTime(first);

        firstCal.set(Calendar.MILLISECOND, 0);
        firstCal.set(Calendar.SECOND, 0);
        firstCal.set(Calendar.MINUTE, 0);
        firstCal.set(Calendar.HOUR_OF_DAY, 0);

        Calendar second2 = Calendar.getInstance();
        second2.setTime(second);
        second2.set(Calendar.MILLISECOND, 0);
        second2.set(Calendar.SECOND, 0);
        second2.set(Calendar.MINUTE, 0);
        second2.set(Calendar.HOUR_OF_DAY, 0);

        long res = second2.getTime().getTime();
        long res1 = firstCal.getTime().getTime();

        long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
        long result = (res - res1) / (DAY_IN_MILLIS);
        return (int) result;
    }

    /**
     * Hides the previous-day arrow unless the shown date is in a later year, or is a later day of
     * the year within the same year. With today as day 100, shown day 101 of the same year makes
     * it visible and shown day 100 hides it.
     */
    public void setPreviousButtonVisibility() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNew = Calendar.getInstance();
        calendar.setTime(new Date());
        int currentDate= calendar.get(Calendar.DAY_OF_YEAR);
        calendarNew.setTime(new Date(getAppointmentTime()));
        int appointmentDay = calendarNew.get(Calendar.DAY_OF_YEAR);

        if (!(calendar.get(Calendar.YEAR) < calendarNew.get(Calendar.YEAR))){
                if (!(currentDate < appointmentDay)) {
                    previousDay.setVisibility(View.GONE);
                } else {
                    previousDay.setVisibility(View.VISIBLE);
                }
        }else {
            previousDay.setVisibility(View.VISIBLE);
        }




    }

    /**
     * Parses the schedule JSON, builds the day's slots and renders one tappable TextView per slot
     * into timeSlots. An empty slot list just clears timeSlots.
     */
    public void addmultipleview(LinearLayout timeSlots, String json) {
        JsonParser parser = new JsonParser();
        JsonObject jsonElement = parser.parse(json).getAsJsonObject();
        JsonArray recurringSchedule = new JsonArray();
        JsonArray unavailableSchedule = new JsonArray();
        JsonArray allAppointmentsArray = new JsonArray();
        // comment and enabledDays arrive as JSON text inside string fields, so each is parsed a
        // second time; a failure leaves an empty object.
        JsonObject comment = parser.parse("{}").getAsJsonObject();
        recurringSchedule = (jsonElement.getAsJsonArray("recurringScheduleList") != null) ? jsonElement.getAsJsonArray("recurringScheduleList") : recurringSchedule;
        if (jsonElement.has("unavailableSchedules")) {
            unavailableSchedule = jsonElement.getAsJsonObject("unavailableSchedules").getAsJsonArray("unavailableScheduleList");
        }
        allAppointmentsArray = (jsonElement.getAsJsonArray("appointmentList") != null) ? jsonElement.getAsJsonArray("appointmentList") : allAppointmentsArray;
        if (jsonElement.has("comment")) {
            try {
                comment = parser.parse(jsonElement.get("comment").getAsString()).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // providerGMTOffset is read as a whole number, which getAppointmentSlots uses as hours; it
        // defaults to 0.
        int providerOffset = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("providerGMTOffset"))
                providerOffset = jsonObject.getInt("providerGMTOffset");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObject enabledDays = parser.parse("{}").getAsJsonObject();
        try {
            enabledDays = parser.parse(jsonElement.get("enabledDays").getAsString()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> template = getAppointmentSlots(providerOffset, enabledDays, recurringSchedule, unavailableSchedule, allAppointmentsArray);
        if (template.size() > 0) {
            String clinicCode = "";
            dismissLoading();
            // The label shows "Today" or the formatted shown date.
            long currentDate = getAppointmentTime();
            Timestamp datetime = new Timestamp(currentDate);
            String dateTime = getFormattedDate(datetime);
            txtAppointmentTime.setText(dateTime);

            timeSlots.removeAllViews();
            appointmentstatus_txt.setVisibility(View.GONE);
            this.timeSlots.setVisibility(View.VISIBLE);
            for (int i = 0; i < template.size(); i++) {
                TextView textView = new TextView(this);
                // Each entry reads "time text|start millis|fee|interval|slot key", for example
                // "09:00 AM|t|50.0|20|840" where t is epoch millis. The -1 limit keeps trailing
                // empty fields.
                String values[] = (template.get(i)).split("\\|", -1);
                try {
                    String times = values[0];
                    String fees = values[2];
                    String finalTimemills = values[1];
                    String slot = values[4];
                    String interval = values[3];
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius((float) 8.0);
                    if (i == 0) {
                        nextInterval = interval;
                        nextFinalTimeMills = finalTimemills;
                        nextFees = fees;
                    }
                    textView.setBackground(gd);

                    textView.setText(times);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(5, 3, 5, 3);
                    textView.setPadding(5, 2, 5, 2);
                    textView.setTextSize(10);
                    textView.setLayoutParams(params);
                    // The shown time is parsed back only to choose the background; AM text gets
                    // the yellow border.
                    SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

                    Date date = null;
                    try {
                        date = parseFormat.parse(times);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    if (times.contains("PM")) {
                        try {
                            if (hourOfDay >= 6 && hourOfDay < 12) {
                                textView.setBackgroundResource(R.drawable.blue_rounded_border);
                                textView.setTextColor(getResources().getColor(R.color.white));
                            } else
                                textView.setBackgroundResource(R.drawable.cyan_rounded_border);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else
                        textView.setBackgroundResource(R.drawable.yellow_rounded_border);
                    String imageUrl = "";
                    // The tag prefers the provider object's data and falls back to the intent's
                    // profileUrl and the on-screen name and specialty.
                    if (provider != null) {
                        imageUrl = provider.getImageUrl() != null ? provider.getImageUrl() : "";
                    } else if (getIntent().hasExtra("profileUrl")) {
                        imageUrl = getIntent().getStringExtra("profileUrl");
                    }

                    if (comment.has("clinicCode")) {
                        clinicCode = comment.get("clinicCode").getAsString();
                    }

                    String npi = provider != null ? String.valueOf(provider.getNpi()) : npinumber;
                    String providerName = provider != null ? provider.getName() + ", " + provider.getDegrees() : providersName.getText().toString();
                    String specialty = provider != null ? String.valueOf(provider.getSpecialties()) : specality_txt.getText().toString();
                    // The tag is JSON built by string concatenation, with fee written unquoted as
                    // a number. It becomes providerInfo when the slot is tapped.
                    textView.setTag("{\"npi\":\"" + npi + "\", \"slot\":\"" + slot + "\"," + "\"clinicCode\":\"" + clinicCode + "\", \"interval\":\"" + interval + "\", \"time\":\"" + finalTimemills + "\", \"name\":\"" + providerName + "\", \"specialty\":\"" + specialty + "\", \"imageUrl\":\"" + imageUrl + "\", \"fee\":" + fees + "}");
                    timeSlots.addView(textView);
                    // Because each created view writes providerInfo, after the loop it holds the
                    // last slot until a tap.
                    providerInfo = textView.getTag().toString();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getOffset();
                            providerInfo = view.getTag().toString();
                            checkSlotIsAvailable(providerInfo, finalTimemills, interval, fees, slot);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            timeSlots.removeAllViews();
        }
    }

    /**
     * Books the chosen slot as a new meeting, then cancels the old encounter against the new
     * meeting id. Only after both calls succeed does it return RESULT_OK with the launching
     * intent.
     */
    void createAndRescheduleMeeting(EncounterMeetingList.EncounterList encounterList) {
        // A slot with another provider marks the encounter as moved: it keeps the old provider id
        // and points both provider fields at this one.
        if (!encounterList.getAttendingProviderID().equals(providerId)) {
            encounterList.setRescheduleDiffProvider(true);
            encounterList.setOldProviderId(encounterList.getAttendingProviderID());
            encounterList.setProviderID(providerId);
            encounterList.setAttendingProviderID(providerId);

        }
        List<String> users = new ArrayList<>();
        users.add(providerId);
        String startTime = "0";


        CreateMeeting createMeeting = new CreateMeeting();
        createMeeting.setUserID(restorePreferences("user_iD"));
        createMeeting.setPaymentToken("");
        try {
            // Values come from providerInfo, and missing keys fall back to price 0.0, duration 20
            // and slot 700. A null slot from the calendar page is dropped by JSONObject.put, so
            // 700 is used.
            JSONObject providerSlotInfo = new JSONObject(providerInfo);
            if (providerSlotInfo.has("time"))
                startTime = providerSlotInfo.getString("time");

            if (providerSlotInfo.has("fee"))
                createMeeting.setPrice(providerSlotInfo.getString("fee"));
            else
                createMeeting.setPrice("0.0");

            if (providerSlotInfo.has("interval"))
                createMeeting.setDuration(Integer.valueOf(providerSlotInfo.getString("interval")));
            else
                createMeeting.setDuration(20);

            if (providerSlotInfo.has("slot"))
                createMeeting.setSlot(Integer.parseInt(providerSlotInfo.getString("slot")));
            else
                createMeeting.setSlot(700);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        createMeeting.setNpi(npinumber);
        createMeeting.setSubject("Online Visit");
        createMeeting.setType(1);
        createMeeting.setStartTime(startTime);
        createMeeting.setClinicID(clinicId);
        createMeeting.setUsers(users);
        createMeeting.setUrl("");
        // The device's default time zone id is sent with the request.
        createMeeting.setPatientTimeZone(TimeZone.getDefault().getID());
        serviceHandler.createMeeting(createMeeting, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                int newMeetingId = ((MeetingCreatedResponse) response).getMeetingId();
                serviceHandler.cancelAppointment(activity, newMeetingId, encounterList, true, new DataListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The launching intent is returned unchanged as the result.
                        Intent data = getIntent();
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed cancel only shows a toast, and the screen stays open.
                        Utility.showToastMessage(activity, "Something went wrong.");
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                iosLikeAlert(context, message);
                dismissLoading();
            }
        });
    }

    /**
     * Returns the default zone's offset in hours at epoch time 15 ms. A zone at +05:30 gives
     * 19,800,000 ms, then 19,800 s, then 330 minutes after integer division, then 5.5 hours.
     */
    public double getOffset() {
        int offset = TimeZone.getDefault().getOffset(15L) / 1000;
        double offsetInHrs = offset / 60 / 60.0;

        return offsetInHrs;
    }

    /**
     * Pairs a slot's pipe-joined string with its start Date so the slot list can be sorted by
     * time.
     */
    public static class SlotMode {
        String timeSlot;
        Date slotMilliSecond;

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public Date getSlotmillsecond() {
            return slotMilliSecond;
        }

        public void setSlotmillsecond(Date milliSecond) {
            this.slotMilliSecond = milliSecond;
        }
    }

    /**
     * Moves the shown day forward or back by one and reloads the schedule. Forward moves stop at
     * the window with an alert; backward moves have no check here.
     */
    public void setAppointmentDay(boolean isAdd) {
        if (!progressDialog.isShowing())
            showLoading(Engine.getInstance().getLocalizedString("kCheckingProvider", "Checking provider next availability..."));
        if (isAdd == true) {
            Timestamp currentDate = addDay(new Timestamp(getAppointmentTime()), 1);
            Date startDate = new Date();
            Date endDate = new Date(currentDate.getTime());
            if (maxDayScheduleReached(startDate, endDate)) {
                dismissLoading();
                String apntBlock = null;
                // A window below 2 uses the singular message; a window of 30 reads "No appointment
                // within 30 days window."
                if (MAXDAYSEARCHCOUNT < 2) {
                    apntBlock = Engine.getInstance().getLocalizedString("kNoAppointmentAvailable", "No appointment within %d day window.").replace("%d", String.valueOf(MAXDAYSEARCHCOUNT));
                } else {
                    apntBlock = Engine.getInstance().getLocalizedString("kNoAppointmentAvailable1", "No appointment within %d days window.").replace("%d", String.valueOf(MAXDAYSEARCHCOUNT));
                }
                iosLikeAlert(context, apntBlock);
            } else {
                long time = getAppointmentTime();
                currentDate = addDay(new Timestamp(time), 1);
                setAppointmentTime(currentDate.getTime());
                String dateTime = getFormattedDate(currentDate);
                txtAppointmentTime.setText(dateTime);
                getRecurringCollection();
            }
        } else {

            long time = getAppointmentTime();
            Timestamp currentDate = addDay(new Timestamp(time), -1);
            setAppointmentTime(currentDate.getTime());
            String dateTime = getFormattedDate(currentDate);
            txtAppointmentTime.setText(dateTime);
            getRecurringCollection();
        }
        // Runs after both directions so the previous-day arrow matches the new date.
        setPreviousButtonVisibility();
    }


    /**
     * Adds days and resets hour, minute and second, but not milliseconds. 15:42:10.123 plus 1 day
     * gives 00:00:00.123 on the next day.
     */
    private Timestamp addDay(Timestamp date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_WEEK, days);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return new Timestamp(cal.getTime().getTime());
    }


    /**
     * Stores the chosen slot as JSON in providerInfo, then either reschedules or opens the
     * assessment.
     */
    protected void checkSlotIsAvailable(String mTopic, String finalTimemills, String interval, String fees, String slot) {
        // Fee precedence is the slot's own fee, then the fees field, then the saved callback fee
        // when callbacks are enabled, otherwise 0.0.
        String visitFee = restorePreferencesBoolean("Clinic_enableCallBack") ? restorePreferences("callBackFee") : "0.0";
        if (!TextUtils.isEmpty(fees))
            visitFee = fees;
        else if (!TextUtils.isEmpty(this.fees))
            visitFee = this.fees;

        JSONObject obj = new JSONObject();
        try {
            // A null argument makes JSONObject.put drop that key rather than store it.
            obj.put("slot", slot);
            obj.put("time", finalTimemills);
            obj.put("interval", interval);
            obj.put("fee", visitFee);

            providerInfo = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // A toReSchedule extra carries the encounter to move, and its presence picks rescheduling
        // over a new assessment.
        if (getIntent().hasExtra("toReSchedule")) {
            createAndRescheduleMeeting((EncounterMeetingList.EncounterList) getIntent().getSerializableExtra("toReSchedule"));
        } else {
            moveToAssessment(visitFee);
        }
    }

    /**
     * Hands the slot booking to the assessment as encounter type 1 in video mode, either as a new
     * screen or, when isFromAssessment is set, as this screen's result.
     */
    private void moveToAssessment(String visitFee) {
        Intent intent;
        if (isFromAssessment) {
            intent = getIntent();
        } else {
            intent = new Intent(getBaseContext(), NewAssessment.class);
        }
        intent.putExtra("EncType", 1);
        intent.putExtra("encType", 1);
        intent.putExtra("videoMode", "yes");
        intent.putExtra("clinicId", clinicId);
        if (getIntent().hasExtra("npinumber")) {
            intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        intent.putExtra("visitFee", visitFee);
        intent.putExtra("duration", duration);
        intent.putExtra("isSlot", providerInfo);
        if (isFromAssessment) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void countryValue(String country, String countryData, int pos) {
        // pos indexes calenderResponseList: the list view is hidden and that entry's URL loads in
        // the schedule WebView. A null or empty list ignores the call.
        if (calenderResponseList != null && calenderResponseList.size() > 0) {
            rvTimeSlot.setVisibility(View.GONE);
            loadWebView(calenderResponseList.get(pos).getUrl());
        }
    }

    /**
     * These overrides do nothing on this screen.
     */
    @Override
    protected void clinicreaded(String clinic) {

    }

    @Override
    protected void handleHeightEntry(String heightString) {

    }

    @Override
    protected void handleWeightEntry(String weightString) {

    }

    @Override
    protected void handleDateEntry(Calendar myCalendar) {
        // Applies a picked date. Beyond the window it alerts and keeps the old date. Otherwise it
        // stores the picked instant as given, updates the label, and reloads the slots and the
        // previous-day arrow. Errors are only printed.
        try {
            Date currentDate = new Date();
            Date selectdate = (myCalendar.getTime());
            if(maxDayScheduleReached(currentDate, selectdate)) {
                dismissLoading();
                iosLikeAlert(context, "No appointments are available this date.");
                return;
            }
            Timestamp currentdateTime = new Timestamp(myCalendar.getTime().getTime());
            setAppointmentTime(currentdateTime.getTime());
            String dateTime = getFormattedDate(currentdateTime);
            txtAppointmentTime.setText(dateTime);
            getRecurringCollection();
            setPreviousButtonVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void permission(String fromsource) {

    }

    public void setAppointmentTime(long currentdate) {
        this.appointmentDate = currentdate;
    }

    public long getAppointmentTime() {
        return appointmentDate;
    }

    /**
     * Returns "Today" when the stamp falls on the current day of the current year; otherwise the
     * weekday abbreviation plus yyyy-MM-dd in the default locale.
     */
    public String getFormattedDate(Timestamp timeStamp) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currentDate = calendar.get(Calendar.DAY_OF_YEAR);


        Calendar calendarNew = Calendar.getInstance();
        calendarNew.setTime(new Date(timeStamp.getTime()));

        if (calendarNew.get(Calendar.DAY_OF_YEAR) == currentDate && calendar.get(Calendar.YEAR) == calendarNew.get(Calendar.YEAR))
            return "Today";
        else
            return new SimpleDateFormat("EEE yyyy-MM-dd").format(new Date(timeStamp.getTime()));
    }
    /**
     * Builds the shown day's slot strings, sorted by start time, from the recurring entries whose
     * day matches the shown weekday (Calendar numbering, where Sunday is 1). A day switched off in
     * enabledDays returns an empty list.
     */
    private ArrayList<String> getAppointmentSlots(int providerOffset, JsonObject jsonEnableDays, JsonArray recurringSchedule, JsonArray unavailableSchedule, JsonArray allAppointmentsArray) {
        ArrayList<String> slotAppointmentTime = new ArrayList<String>();
        ArrayList<String> blockedSlot = new ArrayList<>();
        ArrayList<SlotMode> totalTimeSlot = new ArrayList<SlotMode>();
        GregorianCalendar greCalendar = (GregorianCalendar) Calendar.getInstance();
        greCalendar.setTime(new Timestamp(getAppointmentTime()));
        String ddd = "EEEE";
        String displayDate = new SimpleDateFormat(ddd, Locale.getDefault()).format(getAppointmentTime());
        int displayDay = greCalendar.get(Calendar.DAY_OF_WEEK);

        if (unavailableSchedule != null)
            this.unavailableSchedule = unavailableSchedule;

        // enabledDays is keyed by the lower-case weekday name in the default locale. Only a JSON
        // boolean false matches, because a string "false" prints with its quotes.
        if (jsonEnableDays.get(displayDate.toLowerCase()) != null && "false".equals(jsonEnableDays.get(displayDate.toLowerCase()).toString())) {
            // no appointment on this date
            return slotAppointmentTime;
        } else {
            for (JsonElement element : recurringSchedule) {
                if (element.getAsJsonObject().get("day").getAsInt() == displayDay) {
                    if (allAppointmentsArray != null && allAppointmentsArray.size() > 0) {
                        blockedSlot = getappointmentslot(allAppointmentsArray, displayDay);
                    }
                    // Slots step by interval plus break. With startMin 540, endMin 720, interval
                    // 20 and break 10: end is 719, span 179, step 30 and totalcount 5, so i runs 0
                    // to 5 for starts 540, 570 … 690.
                    int breakMinutes = element.getAsJsonObject().has("break") ? element.getAsJsonObject().get("break").getAsInt() : 0;
                    int slotMinutes = element.getAsJsonObject().has("interval") ? element.getAsJsonObject().get("interval").getAsInt() : 20;
                    // Each matching entry overwrites duration, so the last one wins.
                    duration = slotMinutes;

                    int minutInterval = element.getAsJsonObject().get("startMin").getAsInt();
                    int minutEnd = element.getAsJsonObject().get("endMin").getAsInt() - 1;
                    int intaervalMinit = minutEnd - minutInterval;
                    int doctorbuffer = breakMinutes + slotMinutes;
                    int totalcount = (intaervalMinit) / (doctorbuffer);
                    double fees = element.getAsJsonObject().get("fee").getAsDouble();
                    for (int i = 0; i <= totalcount; i++) {
                        // hour is the start in device minutes, shifted by the gap between the
                        // provider offset and the device's raw offset. hour1 is the slot key: the
                        // provider minute minus providerOffset*60. For provider offset -5 on a
                        // device at -5 h, Offsets is -5 + 5 = 0, so hour stays 540 and hour1 is
                        // 840.
                        int rawOffsetMillis = new GregorianCalendar().getTimeZone().getRawOffset();
                        float Offsets = providerOffset + (-(TimeUnit.MINUTES.convert(rawOffsetMillis, TimeUnit.MILLISECONDS) / 60.0F));
                        int hour = (int)( (i * doctorbuffer + minutInterval) +(-(Offsets * 60.0F)));
                        int  hour1 =-(providerOffset*60)+(i * doctorbuffer + minutInterval);

                        // Starts past 1439, the last minute of the day in device time, are
                        // dropped, and blocked keys from booked appointments are skipped.
                        if (hour <= 1439) {
                            String slotTime = convertInTime(hour, hour1);
                            if (!("".equals(slotTime)) && !blockedSlot.contains("" + hour1)) {
                                SlotMode time = new SlotMode();
                                String[] splitArray = slotTime.split("\\|");
                                String newTime = splitArray[1].trim();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong(newTime));
                                time.setSlotmillsecond(calendar.getTime());
                                time.setTimeSlot(slotTime + "|" + fees + "|" + slotMinutes + "|" + hour1);
                                totalTimeSlot.add(time);
                            }
                        }
                    }
                }
            }
            // Sorted ascending by start Date, since several recurring entries for the same weekday
            // may interleave.
            Collections.sort(totalTimeSlot, new Comparator<SlotMode>() {
                @Override
                public int compare(SlotMode s1, SlotMode s2) {
                    return s1.getSlotmillsecond().compareTo(s2.getSlotmillsecond());
                }
            });
            slotAppointmentTime.clear();
            for (int i = 0; i < totalTimeSlot.size(); i++) {
                SlotMode s = totalTimeSlot.get(i);
                slotAppointmentTime.add(s.getTimeSlot());
            }
        }
        return slotAppointmentTime;
    }

    /**
     * Collects the slot keys of appointments that fall on the same weekday, without comparing the
     * full date. Keys come from the JSON element's text, so a number 840 gives "840" and matches
     * hour1, while a quoted value keeps its quotes.
     */
    ArrayList<String> getappointmentslot(JsonArray allAppointmentsArray, int today) {
        ArrayList<String> blockedSlot = new ArrayList<>();
        for (JsonElement elementAllAppointments : allAppointmentsArray) {
            GregorianCalendar greCalendar = (GregorianCalendar) Calendar.getInstance();
            greCalendar.setTime(new Timestamp(elementAllAppointments.getAsJsonObject().get("appointmentDate").getAsLong()));

            if (greCalendar.get(Calendar.DAY_OF_WEEK) == today) {
                blockedSlot.add(elementAllAppointments.getAsJsonObject().get("slot").toString());
            }
        }
        return blockedSlot;
    }

    /**
     * Turns a device-time minute of day into "hh:mm AM|millis" on the shown date, or "" when the
     * slot is dropped. On the current day of the year it drops starts at or before now and starts
     * within intervalToFirstAppointmentSlot minutes of now. At 10:05 with 60, 11:00 is dropped
     * (665 >= 660) and 11:30 is kept.
     */
    private String convertInTime(int value, int slot) {
        Calendar time = Calendar.getInstance();
        time.setTime(new Date());
        int offset = 0;
        try {
            // general must be non-null here; getRecurringCollection sets it before addmultipleview
            // runs.
            if (general.getIntervalToFirstAppointmentSlot() != null)
                offset = Integer.parseInt(general.getIntervalToFirstAppointmentSlot());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int min = time.get(Calendar.MINUTE);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int day = time.get(Calendar.DAY_OF_YEAR);
        time.setTime(new Date(getAppointmentTime()));
        if (time.get(Calendar.DAY_OF_YEAR) == day) {
            int currentTime = ((hour * 60) + min);
            int yourTime = value;
            if (currentTime >= yourTime) {
                return "";
            } else {
                if (offset + min + hour * 60 >= yourTime) {
                    return "";
                }
            }
        }
        String minuteText, amPm = "";
        // For example, 690 gives 11:30 AM, 720 gives 12:00 PM, 30 gives 12:30 AM and 810 gives
        // 01:30 PM.
        amPm = value >= 720 ? "PM" : "AM";
        int hourOfDay = value / 60;
        int huss = hourOfDay > 12 ? hourOfDay - 12 : hourOfDay;
        int minss = value % 60;
        minuteText = minss + "";
        minuteText = minss < 10 ? ("0" + minuteText) : minuteText;
        huss = huss == 0 ? 12 : huss;
        String hourText = huss + "";
        hourText = huss < 10 ? ("0" + hourText) : hourText;
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minss);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // The unavailability check gets the slot key, not the device minute.
        if (filterunavailable(time, slot))
            return hourText + ":" + minuteText + " " + amPm + "|" + time.getTimeInMillis();
        else
            return "";
    }


    /**
     * Returns false when the shown date lies inside an unavailability range, counting both end
     * dates, and that range is all-day or covers the slot key in [fromMin, toMin). With fromMin
     * 720 and toMin 780, key 750 is blocked and 780 passes.
     */
    boolean filterunavailable(Calendar time, int slot) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(getAppointmentTime()));
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (unavailableSchedule.size() > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            Date startDate, endDate;
            for (int ab = 0; ab < unavailableSchedule.size(); ab++) {
                JsonElement element = unavailableSchedule.get(ab);
                startDate = new Date();
                endDate = new Date();
                try {
                    // Range dates use yyyy-MM-dd; a parse failure is printed and that bound stays
                    // at the current time.
                    startDate = simpleDateFormat.parse(element.getAsJsonObject().get("unAvailabilityDateFrom").getAsString());
                    endDate = simpleDateFormat.parse(element.getAsJsonObject().get("unAvailabilityDateTo").getAsString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long convertToMilliSecondStartDate = startDate.getTime();
                long convertToMilliSecondEndDate = endDate.getTime();
                Calendar convertedStartDate = Calendar.getInstance();
                convertedStartDate.setTimeInMillis(convertToMilliSecondStartDate);
                convertedStartDate.set(Calendar.HOUR, 0);
                convertedStartDate.set(Calendar.MILLISECOND, 0);
                convertedStartDate.set(Calendar.SECOND, 0);
                convertedStartDate.set(Calendar.MINUTE, 0);
                convertedStartDate.set(Calendar.HOUR_OF_DAY, 0);
                Calendar convertedEndDate = Calendar.getInstance();
                convertedEndDate.setTimeInMillis(convertToMilliSecondEndDate);
                convertedEndDate.set(Calendar.HOUR, 0);
                convertedEndDate.set(Calendar.MILLISECOND, 0);
                convertedEndDate.set(Calendar.SECOND, 0);
                convertedEndDate.set(Calendar.MINUTE, 0);
                convertedEndDate.set(Calendar.HOUR_OF_DAY, 0);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(time.getTime());
                selectedDate.set(Calendar.HOUR, 0);
                selectedDate.set(Calendar.MILLISECOND, 0);
                selectedDate.set(Calendar.SECOND, 0);
                selectedDate.set(Calendar.MINUTE, 0);
                selectedDate.set(Calendar.HOUR_OF_DAY, 0);

                // The range test uses the shown day from appointmentDate, while the fromMin and
                // toMin test uses the slot key.
                if (calendar.after(convertedStartDate) && calendar.before(convertedEndDate) || calendar.equals(convertedStartDate) || calendar.equals(convertedEndDate)) {
                    if (element.getAsJsonObject().get("allDay").getAsBoolean()) {
                        return false;
                    } else {
                        int fromMin = element.getAsJsonObject().get("fromMin").getAsInt();
                        int toMin = element.getAsJsonObject().get("toMin").getAsInt();
                        Calendar start = Calendar.getInstance();
                        start.setTimeInMillis(selectedDate.getTimeInMillis() + element.getAsJsonObject().get("fromMin").getAsLong() * 60 * 1000);
                        Calendar end = Calendar.getInstance();
                        end.setTimeInMillis(selectedDate.getTimeInMillis() + element.getAsJsonObject().get("toMin").getAsLong() * 60 * 1000);
                        if ((fromMin <= slot) && (toMin > slot)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * Opens a mail app addressed to email with the given subject and body. When starting the
     * activity throws, a toast says an email app is needed.
     */
    private void openEmail(String title, String body, String email) {
        try {

                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), Engine.getInstance().getLocalizedString("kAccomplishedWithEmail", "This action can only be accomplished with an email application installed on this device."), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Confirms a restart: the red "Yes, Restart" button (btnCancel) returns non-provider users to
     * HomePage and then finishes this screen; "No, Continue" only dismisses the dialog.
     */
    private void restartDialog() {
        final Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ios_like_alert);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvalerthead);
        tvTitle.setVisibility(View.GONE);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvalertcontent);

        tvMsg.setText(Engine.getInstance().getLocalizedString("kAreYouSureWantToRestartTheAssessment", "Are you sure want to restart the assessment?"));
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(Engine.getInstance().getLocalizedString("kYesRestart", "Yes, Restart"));
        btnOk.setText(Engine.getInstance().getLocalizedString("kNoContinue", "No, Continue"));
        btnCancel.setTextColor(getResources().getColor(R.color.red));
        btnOk.setTextColor(getResources().getColor(R.color.blue));
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            hideKeyboard(view);
            if (!Engine.getInstance().isProvider) {
                startActivity(new Intent(this, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            finish();
        });
        btnOk.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
