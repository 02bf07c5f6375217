/*
 * Shows a paged, searchable list of providers for a clinic and sends the chosen provider, or a
 * first-available request with no provider, on to the assessment flow. onCreate reads the launch
 * extras, then specalistlist builds a request from the activity's fields and sends it through
 * ServiceHandler. Each successful reply appends one page to networkHcpList and advances
 * pageNumber. Later pages come from the scroll listener, and a fresh first page from the specialty
 * dialog or the debounced search runnable. The synchronuscall flag, set when any reply arrives and
 * cleared when scrolling or search starts a load, keeps those two paths from overlapping while a
 * request is in flight. A separate specialty request fills the list behind the Speciality button.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.adapters.newiVisit.SpecialistAdapter;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.ParkSpecalistModel;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.model.SpecalityListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.GoogleMapsApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Row taps from SpecialistAdapter come back through onClicked, because this activity is passed to
 * the adapter as its RecyclerClick listener.
 */
public class ProviderList extends BaseNewView implements RecyclerClick<SpecalistRespModel.NetworkHcpList> {

    private Location location;
    /**
     * Both coordinates stay 0 until setCurrentLocation copies them from GPSTracker, so the
     * geocoder may be asked about 0,0.
     */
    private double latitude = 0, longitude = 0;

    protected SearchView mSearchView;
    /**
     * Name holds the search text and currentSpeciality holds the specialty filter. Nothing in this
     * class assigns city, state, zipcode, categoryID or taxonomy, so requests send them as empty
     * strings unless a subclass sets them. currentCity, currentState and currentZipCode are filled
     * by the geocoder but are not put into the request.
     */
    protected String currentCity = "", city = "", currentState = "", state = "", currentZipCode = "", zipcode = "", Name = "",
            currentSpeciality = "", categoryID = "", taxonomy = "";

    EditText Searchlist;

    RecyclerView recyclerView;
    /**
     * Holds every page loaded so far. The adapter is given this same list object, so clearing it
     * and reloading from page 1 resets what is shown.
     */
    List<SpecalistRespModel.NetworkHcpList> networkHcpList=new ArrayList<>();
   SpecialistAdapter parkSpecalistAdapter;
    /**
     * False until the first reply arrives, then true after every reply, success or failure. Scroll
     * paging and the search runnable only start a load while it is true, and they clear it as they
     * do.
     */
    boolean synchronuscall;
    SpecalistRespModel specalistRespModel;
    /**
     * pageNumber is the next page to ask for, itemRequested is the page size sent, and itemcount
     * is the count from the last reply. Scrolling asks for more only while the two counts are
     * equal. For example, a reply count of 37 stops further paging.
     */
    int pageNumber = 1, itemcount = 150, itemRequested = 150;
    SpecalityListModel specalityListModel;
    TextView no_provider_txt,txtVideoCharge,txtSelectYourPreferredProvider,txtFirstAvailableProvider,txtTapHereToReport;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, so
     * the search runnable runs on that thread.
     */
    Handler handler=new Handler();
    String clinicId;
    Activity activity;
    Context context;
    ServiceHandler serviceHandler;
    int protocolID;
    boolean callBackMode,isFromAssessment;
    RelativeLayout firstprovider_rel;
    Button btnRestart;
    /**
     * This default and the three texts below it are English fallbacks. setLocalizationTexts
     * replaces them before they are shown.
     */
    private String visitFee = "Visit fee";
    private String providers = "Providers";
    private String speciality = "Speciality";
    private String selectYourPreferredProvider = "Select Your Preferred Provider";
    private GoogleMapsApi googleMapsApi;
    private String videoCharge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newproviderlayout);
        activity=this;
        context=this;
        // The order matters: initials creates serviceHandler before any request, and viewfinder
        // binds the views that setLocalizationTexts and the code below write to.
        initials();
        viewfinder();
        setCurrentLocation();
        // This calls setCurrentLocation again internally before geocoding.
        setCurrentLocationFromLatLong();
        setLocalizationTexts();
        // A specialty passed in becomes the filter for the first request at the end of onCreate.
        if (getIntent().hasExtra("currentSpeciality")){
            currentSpeciality=getIntent().getStringExtra("currentSpeciality");
        }
        // The mere presence of the extra turns on callback mode, whatever its value.
        if (getIntent().hasExtra("callbackMode")){
            callBackMode=true;

        }
        if (getIntent().hasExtra("clinicId")){
            clinicId=getIntent().getStringExtra("clinicId");
        }else {
            // Without an extra, the clinic id comes from stored preferences, and it may be null.
            clinicId=restorePreferences("clinicID");
        }
        txtVideoCharge=findViewById(R.id.txtVideoCharge);
        txtNext.setVisibility(View.VISIBLE);
        title.setText(providers);
        txtNext.setText(speciality);
        // The dialog lists "All" first and then each category type. Choosing 0 clears the filter,
        // and any other position is shifted down by one, so position 2 selects category index 1.
        // If the specialty list has not arrived yet or is empty, the tap does nothing.
        txtNext.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProviderList.this);
            if (specalityListModel != null) {
                if (specalityListModel.getPhysicianCategoryList().size() > 0) {
                    String[] sj = null;
                    ArrayList<String> list = new ArrayList<String>();
                    list.clear();
                    list.add("All");
                    for (SpecalityListModel.PhysicianCategoryList data : specalityListModel.getPhysicianCategoryList()) {
                        list.add(data.getType());
                    }
                    sj = list.toArray(new String[list.size()]);
                    builder.setItems(sj,
                            (dialog, position) -> {
                                if(position == 0){
                                    currentSpeciality = "";
                                }else {
                                    currentSpeciality = specalityListModel.getPhysicianCategoryList().get(position-1).getType();
                                }
                                // Clearing the list and going back to page 1 makes the new filter
                                // replace the old results instead of adding to them.
                                networkHcpList.clear();
                                pageNumber = 1;
                                specalistlist();
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        // The first-available row is hidden when clinic callbacks are off, in callback mode, or
        // when rescheduling. The header then drops the "or" wording that setLocalizationTexts set.
        if (!restorePreferencesBoolean("Clinic_enableCallBack")||callBackMode||getIntent().hasExtra("toReSchedule")) {
            firstprovider_rel.setVisibility(View.GONE);
            txtSelectYourPreferredProvider.setText(selectYourPreferredProvider);
        }
        if (getIntent().hasExtra("isFromAssessment")){
            isFromAssessment=true;
        }
        if (getIntent().hasExtra("protocolID")){
            protocolID=getIntent().getIntExtra("protocolID",0);
        }
        // Both requests start together, and each of their callbacks dismisses the loading
        // indicator.
        specalistlist();
        getspecalitylist();

        // The fee is shown only when the visit-fee and callback preferences are both on and a
        // callBackFee extra was given.
        videoCharge = getIntent().getStringExtra("callBackFee");
        if (restorePreferencesBoolean("Clinic_showVisitFee")) {
            if (restorePreferencesBoolean("callBackEnabled") && (videoCharge != null)) {
                if(restorePreferencesBoolean("isSubscription")) {
                    String subsPer = restorePreferences("SubscriptionPercentage");
                    if (subsPer != null) {
                        if(!subsPer.equals("")) {
                            // Both the fee and the stored percentage must parse as numbers here.
                            double pr = Double.parseDouble(String.valueOf(videoCharge));
                            double per = Double.parseDouble(subsPer);
                            // A 100% subscription discount hides the fee. Otherwise the discounted
                            // fee is rounded to whole cents: 19.99 at 15% gives 16.9915, shown as
                            // 16.99.
                            if (per==100.00)
                                txtVideoCharge.setVisibility(View.GONE);
                            else
                                txtVideoCharge.setText(visitFee + ": $" + String.format("%.2f", QuestionsAssessment.roundDouble(pr - (pr / 100 * per))));
                        }else {
                            // With an empty subscription percentage, the fee is shown exactly as
                            // passed in, without a discount.
                            txtVideoCharge.setText(visitFee + ": $" + videoCharge);
                        }
                    } else {
                        txtVideoCharge.setText(visitFee + ": $" + videoCharge);
                    }
                }else {
                    txtVideoCharge.setText(visitFee + ": $" + videoCharge);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply for request code 33 is passed on unchanged to this activity's caller,
        // and then this screen closes.
        if ((requestCode == 33) && (resultCode == Activity.RESULT_OK)) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void initials() {
       // This must run before specalistlist or getspecalitylist, because both use serviceHandler.
       serviceHandler=new ServiceHandler(context);
    }

    private void setLocalizationTexts() {
        // Each lookup returns the given default when the key has no localized text.
        visitFee = Engine.getInstance().getLocalizedString("kVisitFee",visitFee);
        providers = Engine.getInstance().getLocalizedString("kProviders",getResources().getString(R.string.heading_provider));
        speciality = Engine.getInstance().getLocalizedString("kSpeciality",speciality);
        selectYourPreferredProvider = Engine.getInstance().getLocalizedString("kSelectYourPreferredProvider",selectYourPreferredProvider);
        // This "or" wording suits the layout where the first-available row is visible. onCreate
        // overwrites it when the row is hidden.
        txtSelectYourPreferredProvider.setText(Engine.getInstance().getLocalizedString("kOrSelectYourPreferredProvider","or Select Your Preferred Provider"));
        Engine.getInstance().setLanguageForTextView(txtFirstAvailableProvider, "kCallBackAllMenu");
        Engine.getInstance().setLanguageForTextView(txtTapHereToReport, "kTapHereToReportYourSymptoms");
        Engine.getInstance().setLanguageForButton(btnRestart, "kRestart");
    }

    private void setCurrentLocation() {
        GPSTracker gpsTracker = new GPSTracker(this);
        // requestPermissions returns at once and the answer comes later, so the location check
        // below runs without waiting for the user.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1344);
        }
        // When the tracker cannot give a location, the previous coordinates are kept, which is 0,0
        // on first launch.
        if (gpsTracker.canGetLocation) {
            location = gpsTracker.getLocation();
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }
    }

    private void viewfinder() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        no_provider_txt = (TextView) findViewById(R.id.no_provider_txt);
        Searchlist=findViewById(R.id.Searchlist);
        firstprovider_rel=findViewById(R.id.firstprovider_rel);
        txtSelectYourPreferredProvider=findViewById(R.id.txtSelectYourPreferredProvider);
        txtFirstAvailableProvider=findViewById(R.id.txtFirstAvailableProvider);
        txtTapHereToReport=findViewById(R.id.txtTapHereToReport);
        btnRestart=findViewById(R.id.btnRestart);
        // The Restart button is hidden for provider users and shown for everyone else.
        if (Engine.getInstance().isProvider){
            btnRestart.setVisibility(View.GONE);
        }else {
            btnRestart.setVisibility(View.VISIBLE);
        }

        // Custom text colours apply only when the setCustomColor string resource is exactly
        // "true".
        if (Objects.equals(getResources().getString(R.string.setCustomColor), "true")) {
            txtFirstAvailableProvider.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            btnRestart.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
        }
        // Loads the next page when the list is scrolled close to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pastVisiblesItems, visibleItemCount, totalItemCount;
                // Despite its name, this is the adapter's total item count. With 150 items, a last
                // visible position of 145 gives 150 >= 150 and triggers a load, while 144 does
                // not.
                visibleItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findLastVisibleItemPosition();
                boolean endReached = pastVisiblesItems + 5 >= visibleItemCount;

                if (visibleItemCount > 0 && endReached) {
                    // onScrolled fires many times per gesture. Clearing the flag right after the
                    // call stops duplicate page requests until the reply sets it again.
                    if (synchronuscall) {
                        if (itemcount == itemRequested) {
                            specalistlist();
                            synchronuscall = false;
                        }
                    }
                }
            }
        });

        // This row is hidden in callback mode, so the null provider only reaches moveToAssessment
        // when callBackMode is false and its NPI is never read.
        firstprovider_rel.setOnClickListener(view -> {moveToAssessment(null);});

        Searchlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts a two-second timer. Typing "ann" quickly therefore sends
                // one reload, two seconds after the last letter.
                Name=Searchlist.getText().toString();
                handler.removeCallbacks(r);
                handler.postDelayed(r,2000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnRestart.setOnClickListener(v -> restartDialog());
    }

    // Reloads the list from the first page once the search text has settled
    Runnable r = new Runnable() {
        @Override
        public void run() {
            // If a request is still in flight, this reload is tried again after the same delay.
            // Name already holds the new text, so the reload request carries it.
            if (synchronuscall) {
                // Clearing the flag first stops the scroll listener from asking for another page
                // while this reload is in flight.
                synchronuscall =false;
                networkHcpList.clear();
                pageNumber=1;
                specalistlist();
            } else {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 2000);
            }
        }
    };

    private void moveToRegistratonActivity() {
        // Opens registration in callback mode, carrying the clinic id, plus the fee when callbacks
        // are enabled and a fee is known.
        Intent intent = new Intent(getBaseContext(), HiDocRegistrationActivity.class);
        intent.putExtra("postRegistrationProcess","yes");
        intent.putExtra("EncType", 3);
        intent.putExtra("callbackMode","yes");
        intent.putExtra("clinicId",clinicId);
        if(restorePreferencesBoolean("callBackEnabled")) {
            if(videoCharge != null) {
                intent.putExtra("visitFee", videoCharge);
            }
        }
        startActivity(intent);
    }

    /**
     * Shows a "no providers" alert when nothing has loaded. Otherwise it fills an intent with the
     * encounter type, callback mode, clinic id, the optional fee and two clinic extras copied from
     * the launch intent. From an assessment, the extras are added to this activity's own launch
     * intent and returned as the result. In any other case, NewAssessment is started.
     */
    private void moveToAssessment(SpecalistRespModel.NetworkHcpList provider) {
        Intent intent;
        if (networkHcpList!=null){
            if (networkHcpList.size()!=0) {

         if(isFromAssessment){
             intent=getIntent();
         }else {
             intent= new Intent(getBaseContext(), NewAssessment.class);
         }
       // The provider's NPI is sent only in callback mode, where calls come from row taps with a
       // real provider.
       if (callBackMode && provider.getNpi() != null) {
                intent.putExtra("npinumber", "" + provider.getNpi());
            }
            // The encounter type is put under both key spellings with the same value.
            intent.putExtra("EncType", 3);
            intent.putExtra("encType", 3);
            intent.putExtra("callbackMode", "yes");
            intent.putExtra("clinicId", clinicId);
            if (restorePreferencesBoolean("callBackEnabled")) {
                if (videoCharge != null) {
                    intent.putExtra("visitFee", videoCharge);
                }
            }
            if(getIntent().hasExtra("Clinic_EmployerFreeService")) {
                intent.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
            }
            if(getIntent().hasExtra("Clinic_ePrescriptionType")) {
                intent.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
            }
            if (isFromAssessment) {
                // The caller gets back its own launch intent with the provider details added, and
                // this screen closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                startActivity(intent);
            }
            }else {
                Engine.getInstance().iosLikeAlert(context,Engine.getInstance().getLocalizedString("kNoProvidersAvailableAtThisTime", "No Providers available at this time. \nPlease try again later."));
            }
        }else {
            Engine.getInstance().iosLikeAlert(context,Engine.getInstance().getLocalizedString("kNoProvidersAvailableAtThisTime", "No Providers available at this time. \nPlease try again later."));
        }
    }

    protected void setCurrentLocationFromLatLong() {
        // Uses the device locale, asks for at most one address, and reads its locality, admin area
        // and postal code. An IOException is printed and handled like an empty result.
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        setCurrentLocation();
        try {
            addresses = geoCoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            currentCity = address.getLocality();
            currentState = address.getAdminArea();
            currentZipCode = address.getPostalCode();
        } else {
            // With no address found, the coordinates are handed to GoogleMapsApi and its execute
            // is called.
            googleMapsApi = new GoogleMapsApi();
            googleMapsApi.setLatitude(latitude);
            googleMapsApi.setLongitude(longitude);
            googleMapsApi.execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true lets the options menu be displayed.
        return true;
    }

    void specalistlist(){
        // The indicator is dismissed in both the success and the failure callback below.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        setCurrentLocation();
        ParkSpecalistModel parkSpecalistModel=new ParkSpecalistModel();
        // When coming from an assessment, the protocol id is the intent's non-zero protocolID, or
        // else the stored Protocol_ID, or else "0".
        if(isFromAssessment) {
            if (protocolID != 0)
                parkSpecalistModel.setProtocolID("" + protocolID);
            else if (!TextUtils.isEmpty(restorePreferences("Protocol_ID")))
                parkSpecalistModel.setProtocolID(restorePreferences("Protocol_ID"));
            else
                parkSpecalistModel.setProtocolID("" + 0);
        }

        // When rescheduling, the encounter's protocol id overrides whatever was set above.
        if (getIntent().hasExtra("toReSchedule")) {
            EncounterMeetingList.EncounterList encounterList = (EncounterMeetingList.EncounterList) getIntent().getSerializableExtra("toReSchedule");
            if (encounterList != null) parkSpecalistModel.setProtocolID(String.valueOf(encounterList.getProtocolID()));
        }
            parkSpecalistModel.setCategoryID(categoryID);
            // Distance and coordinates are fixed values, so the GPS position read above does not
            // reach the request.
            parkSpecalistModel.setDistance("10000");
            parkSpecalistModel.setCity(city);
            parkSpecalistModel.setTaxonomyCode(taxonomy);
            parkSpecalistModel.setName(Name);
            parkSpecalistModel.setPageNumber("" + pageNumber);
            parkSpecalistModel.setSortBy("serviceType");
            parkSpecalistModel.setState(state);
            parkSpecalistModel.setLongitude("0");
            parkSpecalistModel.setLatitude("0");
            parkSpecalistModel.setZipcode(zipcode);
            parkSpecalistModel.setRandom(Engine.getInstance().randomProviderList);
            // A null clinic id falls back to the stored clinicID preference.
            if(clinicId != null) parkSpecalistModel.setNetworkId(clinicId);
            else parkSpecalistModel.setNetworkId(restorePreferences("clinicID"));
            parkSpecalistModel.setSpecialties(currentSpeciality);
            parkSpecalistModel.setItemsCount(itemRequested);
            // "***" is sent when the clinic ignores provider state. Otherwise the user's current
            // location state is sent, or the profile state when that one is empty.
            if (restorePreferencesBoolean("Clinic_ignoreProviderState")) {
                parkSpecalistModel.setPracticeStates("***");
            }else {
                if (Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState).isEmpty())
                    parkSpecalistModel.setPracticeStates(Engine.getInstance().getAsString(Engine.getInstance().user_state));
                else
                    parkSpecalistModel.setPracticeStates(Engine.getInstance().userCurrentLocationState);
            }
        // Practice type 0 is sent for the main assessment clinic and 2 for any other.
        if (Engine.getInstance().mainAssessmentClinic)
                parkSpecalistModel.setPracticeType(0);
        else
                parkSpecalistModel.setPracticeType(2);

            serviceHandler.getspecalitylist(parkSpecalistModel, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    // Set before parsing, so that scrolling and search can request again even if
                    // this reply is unusable.
                    synchronuscall=true;
                    specalistRespModel= (SpecalistRespModel) data;
                    if (specalistRespModel!=null) {
                        if(specalistRespModel.getCount()!=null) {
                            itemcount = specalistRespModel.getCount();
                            // A positive count advances the page and appends the reply's
                            // providers. A count of 0 hides the list and shows the empty-state
                            // text.
                            if (itemcount > 0) {
                                pageNumber++;
                                no_provider_txt.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                List<SpecalistRespModel.NetworkHcpList> NYlist = new ArrayList<>();
                                List<SpecalistRespModel.NetworkHcpList> NJList = new ArrayList<>();
                                List<SpecalistRespModel.NetworkHcpList> soretdList = new ArrayList<>();
                                if (specalistRespModel.getNetworkHcpList() != null) {
                                    networkHcpList.addAll(specalistRespModel.getNetworkHcpList());

                                    if (NJList.size() > 0)
                                        soretdList.addAll(NJList);
                                    if (NYlist.size() > 0)
                                        soretdList.addAll(NYlist);

                                    // The adapter is created once, around the shared list,
                                    // together with the layout manager. Later pages only refresh
                                    // it.
                                    if (parkSpecalistAdapter != null) {
                                        parkSpecalistAdapter.setItem(networkHcpList);
                                        parkSpecalistAdapter.notifyDataSetChanged();
                                    } else {
                                       parkSpecalistAdapter = new SpecialistAdapter(networkHcpList,  ProviderList.this, false,clinicId,callBackMode,isFromAssessment,ProviderList.this);
                                        Context applicationContext = getApplicationContext();
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        // The first page that arrives also re-runs the location
                                        // lookup.
                                        setCurrentLocationFromLatLong();
                                        recyclerView.setAdapter(parkSpecalistAdapter);
                                    }
                                }
                            } else {
                                no_provider_txt.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(String message) {
                    synchronuscall=true;
                    dismissLoading();
                }
            });

    }

    void getspecalitylist(){
        // A fixed network id is used when no clinic id is known.
        String networkId = clinicId == null ? "100344" : clinicId;
        serviceHandler.getspecality(networkId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // This request shares the loading indicator started by specalistlist, so it
                // dismisses it too.
                dismissLoading();
                specalityListModel= (SpecalityListModel) data;
                int cnt=specalityListModel.getCount();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(ProviderList.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClicked(int pos, int flag,SpecalistRespModel.NetworkHcpList data) {
        if (data!=null)
            moveToAssessment(data);
    }

    private void restartDialog() {
        // The dialog cannot be dismissed by back or by an outside tap. The user must pick one of
        // its two buttons.
        Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ios_like_alert);
        TextView head = dialog.findViewById(R.id.tvalerthead);
        head.setVisibility(View.GONE);
        TextView content = dialog.findViewById(R.id.tvalertcontent);
        content.setText(Engine.getInstance().getLocalizedString("kAreYouSureWantToRestartTheAssessment","Are you sure want to restart the assessment?"));

        TextView ok = dialog.findViewById(R.id.btnOk);
        TextView cancel = dialog.findViewById(R.id.btnCancel);
        // The view with id btnCancel carries the confirm action, "Yes, Restart", and btnOk carries
        // "No, Continue".
        cancel.setText(Engine.getInstance().getLocalizedString("kYesRestart","Yes, Restart"));
        ok.setText(Engine.getInstance().getLocalizedString("kNoContinue","No, Continue"));

        cancel.setTextColor(getResources().getColor(R.color.red));
        ok.setTextColor(getResources().getColor(R.color.blue));

        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            hideKeyboard(view);
            // Non-provider users are sent to HomePage with FLAG_ACTIVITY_CLEAR_TOP, which removes
            // activities above an existing HomePage. Provider users only close this screen.
            if (!Engine.getInstance().isProvider){
                Intent i = new Intent(ProviderList.this, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            finish();
        });

        ok.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch calls timeHandlingStart before the event is dispatched as normal.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, it becomes the timer context. When a security PIN is set
        // and the time is over, Engine's immediate-start dialog is shown.
        Engine.getInstance().setTimerContext(context);
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            }else
                Engine.getInstance().timeOver=false;
        }
    }
}
