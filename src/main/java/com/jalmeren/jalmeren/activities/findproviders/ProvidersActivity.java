/*
 * Lists nearby healthcare providers and lets the user filter them by name, specialty and location.
 * On create it reads the device position through GPSTracker, asks for fine-location permission if
 * it is missing, and starts a query with ProviderController. The query is driven by the shared
 * `provider` object, which holds every filter: name, coordinates, city, state, zip, category,
 * specialty and item count. Results come back in batchLoaded and are drawn by loadResources.
 * Subclasses supply each row through getProviderView and the filter buttons through createButtons.
 * Locations picked by the user are resolved with Android's Geocoder, or with GoogleMapsApi when
 * Geocoder finds nothing, whose reply arrives in gotMapsAddresses. The inherited `fetching` flag
 * stops a new query from starting while one is marked in progress.
 */
package com.jalmeren.jalmeren.activities.findproviders;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.model.ViewItem;
import br.com.rentevia.jalmeren.api.controllers.ProviderController;
import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.GoogleMapsApi;
import com.jalmeren.jalmeren.utils.OnWebRequestCompleted;
import com.jalmeren.jalmeren.utils.WebRequests;
import com.jalmeren.jalmeren.views.findproviders.ProvidersView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as three listeners at once: for search-box text, for REST and Maps replies (batchLoaded,
 * gotMapsAddresses), and for location updates.
 */
public abstract class ProvidersActivity extends ProvidersView implements SearchView.OnQueryTextListener,
        RestfulResourceListener, LocationListener {
    /**
     * The current city, state and zip are empty strings when unset. They are joined into the title
     * of the location button and into the Geocoder query.
     */
    protected String currentCity = "";
    protected String currentState = "";
    protected String currentZipCode = "";
    /**
     * Passed to provider.setSpecialties on every fetch, so changing it alone takes effect on the
     * next fetchProviders call.
     */
    protected String currentSpeciality = "";
    /**
     * Must already be non-null when onCreate runs, because onCreate registers this activity as its
     * listener at once. The same instance is changed in place and reused for every query.
     */
    protected Provider provider;
    /**
     * This class only forwards it to the details screen as the "isHospital" extra.
     */
    boolean isHospital = false;
    /**
     * Page size sent with each query. It grows by 25 each time the list is scrolled to the bottom
     * (25, 50, 75…) and goes back to 25 on a new text search.
     */
    private int currentItemsCount = 25;
    /**
     * Result code from the specialty picker meaning "show all". It can't clash with RESULT_OK,
     * which is -1.
     */
    private static final int GET_ALL_PROVIDERS = 100;
    private static final int REQUEST_PERMISSION_SETTING = 1345;
    private static final int LOCATION_PERMISSION_REQUEST = 1344;

    /**
     * Zero in either coordinate is treated as "location unknown" by the check in onActivityResult.
     */
    private double latitude = 0;
    private double longitude = 0;
    private Location location;

    /**
     * When true, loadResources also fetches each provider's schedule before drawing the rows.
     */
    private boolean appointmentInstance = false;

    /**
     * A time in epoch milliseconds. It defaults to the moment this activity was constructed.
     */
    private long appointmentDate = Calendar.getInstance().getTime().getTime();

    /**
     * Each entry is copied as a string extra into the Intent that opens the provider details
     * screen.
     */
    protected HashMap<String, String> activityParams = new HashMap<String, String>();

    /**
     * Set to true when a GoogleMapsApi lookup starts, so onActivityResult does not fetch right
     * away. The fetch happens in gotMapsAddresses instead, once the coordinates arrive.
     */
    private Boolean fetchProvidersAfterMapsApi;

    private GoogleMapsApi googleMapsApi;

    /**
     * True from the moment a text search is accepted until batchLoaded runs. This stops
     * overlapping searches.
     */
    private Boolean searching;

    /**
     * callback and assessment both make a row tap open the confirmation dialog rather than the
     * details screen. callback also sends the choice on to PaymentPage.
     */
    protected boolean callback;
    protected boolean assessment;
    protected boolean eVisit;
    protected boolean fromspecality;
    /**
     * Layout id handed to getProviderView for every row.
     */
    protected int viewResourceId;
    /*Interview strings*/
    String interview;
    /**
     * Used only in the callback flow, where they are added to the PaymentPage Intent. interview
     * must be non-null by then, because its "$7" placeholder is replaced there.
     */
    String timeslot;
    String best;
    String providernpi;
    Context context;
    LocationManager mgr;
    /**
     * Filled by setCurrentLocation and read by onRequestPermissionsResult and the settings-return
     * branch of onActivityResult. setCurrentLocation must therefore run before either of those.
     */
    String[] perms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the first fetch, so that batchLoaded receives the results of the query
        // started a few lines below.
        provider.addResourceListener(this);
        context = this;
        // Runs before fetchProviders so that any coordinates found are already on the provider
        // when the query is built.
        setCurrentLocation();
        // These boxed flags must be set before any search or location callback. Unboxing a null
        // Boolean, as `!searching` does in triggerSearch, would throw.
        searching = false;
        fetchProvidersAfterMapsApi = false;
        fetchProviders();
        //Condition for search along with medical specialties
        if (fromspecality) {
            // The button row is shown only when this screen was opened to search within medical
            // specialties.
            buttonsTableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the row view for one provider, or null to leave that provider out of the list.
     */
    protected abstract View getProviderView(int resourceId, Provider provider);

    /**
     * for location changes
     */
    @Override
    public void onLocationChanged(Location location) {
        location.getLatitude();
        location.getLongitude();
    }

    public void setAppointmentInstance(boolean appointmentInstance) {
        this.appointmentInstance = appointmentInstance;
    }

    /**
     * Epoch milliseconds, read back through getAppointmentTime.
     */
    public void setAppointmentTime(long dateTime) {
        this.appointmentDate = dateTime;
    }

    public long getAppointmentTime() {
        return this.appointmentDate;
    }

    /**
     * Asking for permission is asynchronous, but the tracker is read right away. So on a first run
     * without permission this usually takes the else branch, and onRequestPermissionsResult calls
     * it again once the user answers.
     */
    private void setCurrentLocation() {
        // Array of permissions
        GPSTracker tracker = new GPSTracker(this);
        perms = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            String permission = Manifest.permission.ACCESS_FINE_LOCATION;
            shouldShowRequestPermissionRationale(permission);
            // Uses request code LOCATION_PERMISSION_REQUEST, so the answer is handled by
            // onRequestPermissionsResult below.
            requestPermissions(new String[] {permission}, LOCATION_PERMISSION_REQUEST);
        }
        if (tracker.canGetLocation) {
            location = tracker.getLocation();

            latitude = tracker.getLatitude();
            longitude = tracker.getLongitude();

            // Coordinates are stored on the provider as strings through concatenation; for example
            // 30.27 becomes "30.27".
            provider.setLatitude(latitude + "");
            provider.setLongitude(longitude + "");
            providersLabel.setVisibility(View.GONE);

        } else {
            // The label is shown when no location is available, so the user sees why there are no
            // nearby results.
            providersLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since only one permission is requested with this code.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale usually means the user chose not to be asked
                // again. The only way left is the app settings page, so that dialog is shown.
                // Otherwise the screen closes.
                if (!shouldShowRequestPermissionRationale(perms[0])) {
                    iOsLikeAlert("Location is not enabled. Do you want to go to settings menu ?");
                }
                else {
                    finish();
                }
            } else {
                // Once permission is granted, the location is read again and a fetch is attempted.
                // fetchProviders does nothing while an earlier query is still marked as fetching.
                setCurrentLocation();
                fetchProviders();
            }
        }
    }

    /**
     * A dialog the user must answer, because it can't be cancelled. "Settings" opens this app's
     * settings page and reports back through onActivityResult with REQUEST_PERMISSION_SETTING. "Go
     * Back" closes the screen. Any exception while building it is printed, and no dialog is shown.
     */
    private void iOsLikeAlert(String message) {
        try {
            final Dialog iOsDialog = new Dialog(this,
                    R.style.borderless_dialog);
            iOsDialog.setCancelable(false);
            iOsDialog.setContentView(R.layout.ios_like_alert);
            ((TextView) iOsDialog.findViewById(R.id.tvalerthead)).setText(getResources().getString(R.string.oem_name));
            ((TextView) iOsDialog.findViewById(R.id.tvalertcontent)).setText(message);
            final TextView settingsButton = (TextView) iOsDialog.findViewById(R.id.btnOk);
            final TextView cancelButton = (TextView) iOsDialog.findViewById(R.id.btnCancel);
            settingsButton.setText("Settings");
            cancelButton.setText("Go Back");
            settingsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    iOsDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:<this package>" URI points the system settings at this app's
                    // own details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOsDialog.dismiss();
                    finish();
                }
            });
            iOsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the device coordinates, then reverse-geocodes them to at most one address to fill
     * city, state and zip. If the Geocoder finds nothing, GoogleMapsApi is started with
     * coordinates only. gotMapsAddresses then takes its address-components branch and rebuilds the
     * buttons later. A title looks like "Austin - TX 78701".
     */
    protected void setCurrentLocationFromLatLong() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        setCurrentLocation();

        List<Address> addresses = null;
        try {
            // Getting Address From Longitude & Latitude
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses == null || addresses.isEmpty()) {
            // If Geocoder is unable to find addresses, use Google maps Api to
            // get addresses
            googleMapsApi = new GoogleMapsApi();
            googleMapsApi.setLatitude(latitude);
            googleMapsApi.setLongitude(longitude);
            googleMapsApi.setProvidersListener(this);
            googleMapsApi.execute();
            // Tells onActivityResult not to fetch now, because the Maps reply will arrive later.
            fetchProvidersAfterMapsApi = true;
        } else {
            Address myAddress = addresses.get(0);
            currentCity = myAddress.getLocality();
            currentState = myAddress.getAdminArea();
            currentZipCode = myAddress.getPostalCode();
        }
        createButtons(currentSpeciality, currentCity + " - " + currentState + " " + currentZipCode);
    }

    /**
     * Forward-geocodes a query such as "Austin, TX 78701 US" into coordinates and stores them on
     * the provider. If that fails, GoogleMapsApi is given city and state only, without the zip.
     * Because city and state are non-null there, gotMapsAddresses takes its geometry branch, sets
     * the coordinates and fetches.
     */
    private void setCurrentLatLongFromCityStateZipcode() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        // Forward search using location name
        try {
            addresses = geocoder.getFromLocationName(currentCity + ", "
                    + currentState + " " + currentZipCode + " US", 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && !addresses.isEmpty()) {
            latitude = addresses.get(0).getLatitude();
            longitude = addresses.get(0).getLongitude();

            provider.setLatitude(latitude + "");
            provider.setLongitude(longitude + "");
        } else {
            // If Geocoder is unable to find addresses, use Google maps Api to
            // get addresses
            googleMapsApi = new GoogleMapsApi();
            googleMapsApi.setCity(currentCity);
            googleMapsApi.setState(currentState);
            googleMapsApi.setProvidersListener(this);
            googleMapsApi.execute();
            fetchProvidersAfterMapsApi = true;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search field folds into the action bar, and its text events come to
        // onQueryTextChange and onQueryTextSubmit.
        searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setQueryHint("Type to begin search");
        mSearchView.setOnQueryTextListener(ProvidersActivity.this);
        mSearchView.setBackgroundColor(Color.WHITE);
        return true;
    }

    /**
     * Set on every text change. triggerSearch subtracts it, so it must be non-null before the
     * first call, which means text must have been typed at least once.
     */
    Long lastTypedTimestamp;
    /**
     * Once true, an empty query also triggers a search. Clearing the box therefore reloads the
     * list without a name filter.
     */
    boolean textsearch = false;

    /**
     * Debounces typing. An autocomplete call goes ahead only if at least 1000 ms have passed since
     * the last keystroke, while a submit skips that check. Example: "a" typed at t=0 and "ab" at
     * t=500. The thread for "a" wakes at 1100, sees 600 ms and stops. The thread for "ab" wakes at
     * 1600, sees 1100 ms and searches "ab". A search is refused while `searching` is true.
     */
    public void triggerSearch(final String query, boolean fromAutocomplete) {

        Long millisecondsSinceLastTyping = System.currentTimeMillis() - lastTypedTimestamp;

        if ((!fromAutocomplete || millisecondsSinceLastTyping >= 1000) && !searching) {
            // Set before the UI-thread post, so another waking thread is turned away before the
            // fetch starts.
            searching = true;

            // Posted to the UI thread because calls from onQueryTextChange arrive on a background
            // thread.
            ProvidersActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new name search starts again from the first page.
                    currentItemsCount = 25;
                    searching = true;
                    provider.setName(query);
                    fetchProviders();
                }
            });

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        triggerSearch(query, false);
        // Returning false leaves the default submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {

        lastTypedTimestamp = System.currentTimeMillis();

        // An empty box is ignored until a text search has happened at least once.
        if (newText != null && (textsearch || !newText.equals(""))) {
            // Starts one thread per keystroke. Each sleeps 1100 ms, just past the 1000 ms
            // threshold, so the thread for the final keystroke passes the check in triggerSearch.
            new Thread() {
                @Override
                public void run() {
                    textsearch = true;
                    try {
                        Thread.sleep(1100);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    triggerSearch(newText, true);
                }
            }.start();
        }
        return false;
    }

    /**
     * Subclasses build the specialty and location buttons. The second argument is the title for
     * the location button.
     */
    protected abstract void createButtons(String speciality, String chooseLocationBtnTitle);

    /**
     * Builds a network id, copies paging and specialty onto the provider, and starts an
     * asynchronous ProviderController query. The override rules run in order, so a later matching
     * rule wins. getCategoryType must be non-null, because equals is called on it. If nothing
     * matches and the "clinicID" preference can't be parsed, oemId keeps whatever value it held
     * before.
     */
    protected void fetchProviders() {
        if (!fetching) {

            try {
                // restorePreferences returns "" for a missing key, which makes parseInt throw. The
                // catch below absorbs that.
                oemId = Integer.parseInt(restorePreferences("clinicID"));

            }
            catch (Exception e) {


                e.printStackTrace();
            }
            if (getResources().getString(R.string.oldversion).equals("true")) {
                oemId = Integer.parseInt("100");
            }
            if (provider.getCategoryType().equals(Provider.CATEGORY_PHARMACY) && restorePreferencesBoolean("Clinic_enableEprescription")) {
                oemId = -1;

            }
            if (fromspecality && provider.getCategoryType().equals(Provider.CATEGORY_HEALTHCAREPROVIDER)) {
                oemId = Integer.parseInt("100");
            }
            if (getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle)) && provider.getCategoryType().equals(Provider.CATEGORY_HOSPITAL)) {
                oemId = Integer.parseInt("100");
            }
            /*for localizing ivisit*/

            if (getResources().getString(R.string.oem_name).equals("iVisit") && provider.getCategoryType().equals(Provider.CATEGORY_PHARMACY)) {
                oemId = 0;

            }
            if (getResources().getString(R.string.oem_name).contains("iVisit") && provider.getCategoryType().equals(Provider.CATEGORY_HEALTHCAREPROVIDER)) {
                oemId = Integer.parseInt("100");

            }
            if (getResources().getString(R.string.oem_name).contains("iVisit") && provider.getCategoryType().equals(Provider.CATEGORY_HOSPITAL)) {
                oemId = Integer.parseInt("100");
            }
            if (getResources().getString(R.string.newlook).equals("true") && provider.getCategoryType().equals(Provider.CATEGORY_HOSPITAL)) {
                oemId = Integer.parseInt("100");
            }

            // Sent as a string; for example, "50" after one scroll to the bottom.
            provider.setItemsCount(currentItemsCount + "");
            provider.setNetworkId(oemId);
            provider.setSpecialties(currentSpeciality);

            // A new controller is made for each fetch. Its results reach batchLoaded through the
            // listener registered on the provider in onCreate.
            ProviderController pc = new ProviderController();
            pc.setProvider(provider);
            // list all providers
            pc.setAction(4);
            pc.start();
            showLoading();
            // Set only after the query has started. Later calls do nothing until this inherited
            // flag is cleared.
            fetching = true;
        }
    }

    @Override
    public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> resources) {
        searching = false;
        this.runOnUiThread(() -> {
            try {
                loadResources(resources);
            }
            catch (Exception e) {
            }
        });
    }

    /**
     * Replaces the whole list with this batch. The appointment path first makes a schedule request
     * and draws the rows inside its callback. The other path draws them at once. Both paths set up
     * the same load-more-on-scroll behaviour.
     */
    public void loadResources(final ArrayList<RestfulResource> resources) {
        providersTableView.clear();
        // Can display Custom ProvidersLabel

        if (resources.size() == 0) {
            dismissLoading();
            providersLabel.setVisibility(View.VISIBLE);
        }
        else {
            providersLabel.setVisibility(View.GONE);
        }
        if (appointmentInstance) {
            String listOfProviderNpis = "";
            String remoteUrl = "";

            // Builds a quoted, comma-separated NPI list such as "\"123\",\"456\"," and keeps the
            // first non-empty remote URL.
            for (RestfulResource local : resources) {
                Provider provider = (Provider) local;
                listOfProviderNpis += "\"" + provider.getNpi() + "\",";
                if ("".equals(remoteUrl)) {
                    remoteUrl = local.getRemoteUrl();
                }
            }
            listOfProviderNpis.substring(0, listOfProviderNpis.length() - 1);

            // The reply is expected to be a JSON object whose "recurringScheduleListCollection"
            // array holds schedule objects, each with an "npi" field.
            new WebRequests(new OnWebRequestCompleted() {

                @Override
                public void onRequestCompleted(String jsonString) {

                    JsonObject jsonObject = null;
                    JsonArray recurringScheduleListCollection = null;

                    JsonElement element = new JsonParser().parse(jsonString);

                    if (element != null) {
                        jsonObject = element.getAsJsonObject();
                    }

                    if (jsonObject != null) {
                        recurringScheduleListCollection = jsonObject.getAsJsonArray("recurringScheduleListCollection");
                    }

                    // Each provider gets the first schedule whose npi matches its own, attached as
                    // raw JSON text. Providers with no match keep their current schedule.
                    for (RestfulResource localprovider : resources) {

                        final Provider provider = (Provider) localprovider;
                        if (recurringScheduleListCollection != null) {
                            for (JsonElement schedule : recurringScheduleListCollection) {
                                String npiStr = schedule.getAsJsonObject().get("npi").getAsString();

                                if (provider.getNpi().equals(npiStr)) {
                                    provider.setSchedule(schedule.toString());
                                    break;
                                }
                            }
                        }

                        View providerView = getProviderView(viewResourceId, provider);
                        if (providerView != null) {
                            providerView.setOnClickListener(v -> {
                                // In appointment mode only assessment opens the dialog. Otherwise
                                // a tap does nothing.
                                if (assessment) {
                                    alertDialog(provider);

                                }
                            });
                            ViewItem viewItem = new ViewItem(providerView);
                            viewItem.setClickable(true);
                            providersTableView.addViewItem(viewItem);
                        }
                    }

                    // Load more when the last child's bottom edge exactly meets the visible bottom
                    // (diff 0). More is requested only if the last batch had over 20 items. For
                    // example, 25 returned leads to a request for 50, while 18 returned means the
                    // last page was reached.
                    scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
                        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                        int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                        if (diff == 0) {
                            if (resources.size() > 20 && currentItemsCount > 20) {
                                currentItemsCount = currentItemsCount + 25;
                                fetchProviders();
                            }
                        }
                    });

                    // Added items are not drawn until commit.
                    providersTableView.commit();
                    dismissLoading();
                }

                @Override
                public void onRequestError(String str) {
                    // Request errors are shown as a toast on the UI thread.
                    ProvidersActivity.this.runOnUiThread(() -> Toast.makeText(ProvidersActivity.this.getBaseContext(), str, Toast.LENGTH_LONG).show());
                }
            });
        }
        else {
            for (final RestfulResource local : resources) {
                final Provider provider = (Provider) local;
                View providerView = getProviderView(viewResourceId, provider);
                if (providerView != null) {
                    providerView.setOnClickListener(v -> {
                        // In pick modes a tap opens the confirmation dialog. Otherwise it opens
                        // the details screen for that provider.
                        if (assessment || callback) {
                            alertDialog(provider);
                        }
                        else {
                            Intent intent = new Intent(getApplicationContext(), ProviderDetailsActivity.class);
                            //get the value coming from intent from the labresults
                            if (getIntent().getStringExtra("_state") != null && getIntent().getStringExtra("_state").equals("show_labresults_link")) {
                                intent.putExtra("hg_wizard", true);
                            }

                            // Only fields marked with Gson's @Expose are serialised into the
                            // extra.
                            intent.putExtra("provider", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(provider));
                            intent.putExtra("isHospital", isHospital);

                            for (String key : activityParams.keySet()) {
                                intent.putExtra(key, activityParams.get(key));
                            }
                            intent.putExtra("no add", "yes");
                            startActivity(intent);
                        }

                    });
                    ViewItem viewItem = new ViewItem(providerView);
                    viewItem.setClickable(true);
                    providersTableView.addViewItem(viewItem);
                }
            }

            // Same load-more rule as in the appointment path: it fires at exactly the bottom and
            // only after a batch of more than 20.
            scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                if (diff == 0) {
                    if (resources.size() > 20 && currentItemsCount > 20) {
                        currentItemsCount = currentItemsCount + 25;
                        fetchProviders();
                    }
                }
            });

            providersTableView.commit();
            dismissLoading();
        }
    }

    /**
     * Lowercases the text, then uppercases the first letter of each word. A word starts at the
     * beginning, after whitespace, after '.', or after '\''. Non-letters before a word are
     * skipped. "JOHN O'NEIL MD" becomes "John O'Neil Md" and "123 MAIN ST." becomes "123 Main
     * St.". A null argument throws.
     */
    public String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            }
            else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * Maps the picker's "all" code to a label: 2 gives all hospitals and 1 gives all pharmacies. 0
     * and any other code give "", which means no specialty filter.
     */
    public String getSpecialityByCode(int specialityCode) {
        String specialityName = "";

        switch (specialityCode) {
            case (2):
                specialityName = "All Hospitals";
                break;

            case (1):
                specialityName = "All Pharmacies";
                break;

            case (0):
                specialityName = "";
                break;

            default:
                break;
        }

        return specialityName;
    }

    /**
     * Handles three kinds of return: request 1 from the specialty picker, request 2 from the
     * location picker, and REQUEST_PERMISSION_SETTING from the system settings page. Whatever the
     * result, the location button title is rebuilt at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                /*For Achieving Health care Facilities based on Specalities*/
                currentSpeciality = data.getStringExtra("filterCategory");
                // Picking a specialty sets its category and taxonomy on the provider and fetches
                // again with the current location.
                provider.setCategoryID(data.getStringExtra("categoryID"));
                provider.setTaxonomyCode(data.getStringExtra("taxonomy"));
                fetchProviders();
            }
            // This is a separate if, not an else-if, but RESULT_OK is -1 and this code is 100, so
            // at most one of the two branches runs.
            if (resultCode == GET_ALL_PROVIDERS) {

                // If the extra is missing, the default 100 falls to the default case, so the
                // specialty becomes "".
                currentSpeciality = getSpecialityByCode(data.getIntExtra("all_providers", GET_ALL_PROVIDERS));
                provider.setCategoryID("");
                provider.setTaxonomyCode("");
                provider.setSpecialties(currentSpeciality);
                fetchProviders();
            }
        }
        else if (requestCode == 2) {
            // Clears every location field first, then fills in only those returned non-empty. A
            // stale city, state or zip can't survive a new pick. Each returned string extra must
            // be non-null.
            if (resultCode == RESULT_OK) {
                currentCity = "";
                provider.setCity("");
                currentState = "";
                provider.setState("");
                currentZipCode = "";
                provider.setZipcode("");
                latitude = 0;
                provider.setLatitude("");
                longitude = 0;
                provider.setLongitude("");
                fetchProvidersAfterMapsApi = false;
                if (data.hasExtra("city")) {
                    if (!data.getStringExtra("city").equals("")) {
                        currentCity = data.getStringExtra("city");
                        provider.setCity(currentCity);
                    }
                }
                if (data.hasExtra("state")) {
                    if (!data.getStringExtra("state").equals("")) {
                        currentState = data.getStringExtra("state");
                        provider.setState(currentState);
                    }
                }
                if (data.hasExtra("zipCode")) {
                    if (!data.getStringExtra("zipCode").equals("")) {
                        currentZipCode = data.getStringExtra("zipCode");
                        provider.setZipcode(currentZipCode);
                    }
                }

                // "Use current location" reverse-geocodes the device position. Otherwise the typed
                // city, state or zip is forward-geocoded.
                if (data.hasExtra("currentLocation") && data.getBooleanExtra("currentLocation", true)) {
                    setCurrentLocationFromLatLong();
                }
                else if (data.hasExtra("city") || data.hasExtra("state") || data.hasExtra("zipCode")) {
                    setCurrentLatLongFromCityStateZipcode();
                }

                // Fetches only if coordinates were resolved and no Maps lookup is still pending.
                // For example, a successful Geocoder lookup of a zip fetches here. Otherwise the
                // device location is read again, with no fetch.
                if (latitude != 0 && longitude != 0) {
                    if (!fetchProvidersAfterMapsApi)
                        fetchProviders();
                }
                else {
                    setCurrentLocation(); // Current Location will be available
                    // at this point, use it
                    // to
                    // show providers near by
                }
            }

        }

        else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Back from the settings page, the location is read again either way, but a fetch
            // happens only if permission is now granted.
            if (EasyPermissions.hasPermissions(this, perms)) {
                setCurrentLocation();
                fetchProviders();
            }
            else {
                setCurrentLocation();
            }
        }

        // The title here is built with spaces, such as "Austin TX 78701", while the geocoding
        // paths use " - ".
        createButtons(currentSpeciality, currentCity + " " + currentState + " " + currentZipCode);
    }

    /**
     * A confirmation dialog showing the provider's name, address, phone and fax, with a map
     * marker. "Confirm" either sends the pick on to PaymentPage in callback mode or returns it to
     * the caller with result code 2, and then closes this screen. "Select Another" only closes the
     * dialog.
     */
    void alertDialog(Provider provider) {
        final Dialog dialog = new Dialog(this,
                R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_mapdialog);
        dialog.getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // Moves the dialog down from the top of the screen.
        wmlp.y = 200;
        ((TextView) dialog.findViewById(R.id.tvalertcontent)).setText(capitalizeString(provider.getName()));
        TextView address = (TextView) dialog.findViewById(R.id.pharmacyadd_txt);
        TextView phone = (TextView) dialog.findViewById(R.id.phrmphone_txt);
        TextView fax = (TextView) dialog.findViewById(R.id.pharmfax_txt);
        address.setText(capitalizeString(provider.getAddress()) + "\n" + capitalizeString(provider.getCity()) + ", " + provider.getState() + ", " + provider.getZipcode());

        phone.setText(capitalizeString("Phone: " + provider.getPhone()));
        fax.setText(capitalizeString("Fax: " + provider.getFax()));
        final TextView cancelButton = (TextView) dialog.findViewById(R.id.btncancel);
        final TextView okButton = (TextView) dialog.findViewById(R.id.btnok);
        cancelButton.setText("Select Another");
        okButton.setText("Confirm");
        MapView map_View = (MapView) dialog.findViewById(R.id.mapView);
        // A MapView inside a dialog must be driven by hand: initialise Maps, then call onCreate
        // and onResume before getMapAsync.
        MapsInitializer.initialize(this);
        map_View.onCreate(dialog.onSaveInstanceState());
        map_View.onResume();
        map_View.getMapAsync(googleMap -> {
            try {

                // The provider's coordinates are strings. If they are null or can't be parsed, the
                // exception is caught and the map shows no marker.
                LatLng markerPosition = new LatLng(Double.parseDouble(provider.getLatitude()), Double.parseDouble(provider.getLongitude()));
                googleMap.addMarker(new MarkerOptions().position(markerPosition).title(provider.getName()));

                // Move the camera instantly to the marker.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(markerPosition));

                // Zoom in, animating the camera.
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

            }
            catch (Exception e) {
                e.printStackTrace();
            }

        });

        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.cancel();
            // A plain Intent with no target, used only to carry the result back to the caller.
            Intent intent = new Intent();
            if (callback)
                intent = new Intent(ProvidersActivity.this, PaymentPage.class);

            intent.putExtra("pharmacyname", provider.getName());
            intent.putExtra("pharmacyphone", provider.getPhone());
            intent.putExtra("pharmacystate", provider.getState());
            intent.putExtra("pharmacystreet", provider.getState());
            intent.putExtra("pharmacyzip", provider.getZipcode());
            intent.putExtra("pharmacycity", provider.getCity());
            intent.putExtra("pharmacyfax", provider.getFax());
            intent.putExtra("pharmacyID", provider.getPharmacyID());
            if (callback) {
                // Fills the "$7" placeholder in the interview text with a single line describing
                // the chosen pharmacy.
                interview = interview.replace("$7", provider.getName() + ", " + capitalizeString(provider.getAddress()) + ", " + capitalizeString(provider.getCity()) + ", "
                        + provider.getState() + ", " + provider.getZipcode() + " Phone: " + provider.getPhone() + " Fax: " + provider.getFax());
                intent.putExtra("interview", interview);
                intent.putExtra("npi", providernpi);
                intent.putExtra("timeslot", timeslot);
                startActivity(intent);
            }
            else {
                setResult(2, intent);
            }
            finish();

        });
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.cancel();
        });
        dialog.show();
    }

    @Override
    public void gotMapsAddresses(JsonObject mapsAddress) {
        JsonArray results = mapsAddress.getAsJsonArray("results");

        if (results.size() > 0) {

            if (googleMapsApi.getCity() != null && googleMapsApi.getState() != null) {
                JsonObject geoMetry = results.get(0).getAsJsonObject().get("geometry").getAsJsonObject();

                JsonObject location = geoMetry.get("location").getAsJsonObject();

                latitude = location.get("lat").getAsDouble();
                longitude = location.get("lng").getAsDouble();

                provider.setLatitude(latitude + "");
                provider.setLongitude(longitude + "");

                // Switched to the UI thread, because fetchProviders and the button rebuild touch
                // views.
                runOnUiThread(() -> {
                    fetchProviders();
                });
            }
            else {
                JsonObject address = results.get(0).getAsJsonObject();

                JsonArray addressComponents = address.getAsJsonArray("address_components");

                String city = "";
                String state = "";

                for (int j = 0; j < addressComponents.size(); j++) {

                    JsonObject addressComponent = addressComponents.get(j).getAsJsonObject();
                    JsonArray types = addressComponent.getAsJsonArray("types");

                    for (int k = 0; k < types.size(); k++) {
                        String type = types.get(k).getAsString();
                        if (type.equalsIgnoreCase("locality")) {
                            city = addressComponent.get("short_name").getAsString();
                        }
                        else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                            state = addressComponent.get("short_name").getAsString();
                        }
                    }
                }

                // Strips any double quotes, and clears the zip because this branch does not read
                // it.
                currentCity = city.replaceAll("\"", "");
                currentState = state.replaceAll("\"", "");
                currentZipCode = "";

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createButtons(currentSpeciality, currentCity + " - " + currentState + " " + currentZipCode);
                    }
                });
            }
        }
    }

    @Override
    public String restorePreferences(String key) {
        try {
            SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
            return pref.getString(key, "");
        }
        catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the shared Engine this activity as its timer context. If a security PIN is set and
        // its timer has run out, the PIN dialog is shown as soon as the screen resumes.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            }
            else {
                Engine.getInstance().timeOver = false;
            }
        }
    }


    @Override
    public Boolean restorePreferencesBoolean(String key) {
        try {
            SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
            return pref.getBoolean(key, false);
        } catch (Exception e) {

            return false;
        }
    }

}
