/*
 * Shows one pick list, chosen by the start intent's extras, and hands the picked row back to the
 * caller through setResult and finish. onCreate resolves a Mode once with modeOf, and load builds
 * the list for that mode. The local lists (states, countries, nationalities, time zones, company
 * codes) go into the ListView through CountryStateAdapter, and the notification channels into a
 * multiple-choice ListView. Payers, clinics and subscriptions are fetched from the server into the
 * RecyclerView. Row picks come back through countryValue (clinics through their own callback),
 * which packs the extras for the mode and ends the activity. mode must be set before load,
 * countryValue or onBackPressed run, since each of them switches on it.
 */
package com.jalmeren.jalmeren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.CountryStateAdapter;
import com.jalmeren.jalmeren.adapters.OemClinicListForProfile;
import com.jalmeren.jalmeren.adapters.PayerCodesAdapter;
import com.jalmeren.jalmeren.adapters.SubscriptionsAdapter;
import com.jalmeren.jalmeren.model.ClinicData;
import com.jalmeren.jalmeren.model.ClinicListForProfile;
import com.jalmeren.jalmeren.model.NotificationGuides;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.SubscriptionsModel;
import com.jalmeren.jalmeren.newModel.PayerCodes;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's pick list, started for a result. The extras choose what it lists:
 * <ul>
 * <li>"isState" true: the US states of Engine.jsonstate; false: the countries ("isNationalities":
 * nationalities, "isTimeZone": time zone ids, "isCompanyCode": the clinic's company codes). The
 * pick comes back with RESULT_OK as "state" (the name) and "id".</li>
 * <li>"isClinicSelection" (registration) or "ispractise" (the practices of a main clinic): the
 * clinics from the server; "state" is the clinic's name and "id" its clinicID, with the clinic's
 * callBackEnabled, callBackFee, asyncCharge, Clinic_EmployerFreeService and
 * Clinic_ePrescriptionType settings.</li>
 * <li>"isPayerCodes": the insurance payers; RESULT_OK with "name" and "code".</li>
 * <li>"isnotification": the notification channels, several at once; result code 129 with
 * "notification", the chosen channels separated by spaces (e.g. "Email Push").</li>
 * <li>"isSubscription": the clinic's subscription plans ("clininId", "userId", "companyCodes");
 * result code 548 with "state", "id", "planDays", "initialCharge", "percentage" and the plan as
 * "subscriptionPlan" ("id" "-1" unsubscribes). Going back answers result code 101.</li>
 * </ul>
 * Going back from the other lists answers RESULT_CANCELED with an empty "state", since callers read
 * "state" from every result of these request codes.
 * "selected" preselects the current value where a list marks one.
 */
public class CountryState extends BaseNewView implements CountryInterface {

    /** Result code of a subscription pick and of going back from the plans. */
    public static final int RESULT_SUBSCRIPTION = 548;
    /**
     * Sent only by onBackPressed in SUBSCRIPTION mode, with an intent that has no extras; the
     * other modes go back with RESULT_CANCELED instead.
     */
    public static final int RESULT_SUBSCRIPTION_BACK = 101;
    /** Result code of the notification channels. */
    public static final int RESULT_NOTIFICATION = 129;

    /**
     * Chosen once in onCreate by modeOf and never changed afterwards. COUNTRY is what an intent
     * gets when none of the checked extras is set.
     */
    private enum Mode { STATE, COUNTRY, NATIONALITY, TIME_ZONE, COMPANY_CODE, CLINIC, PAYER, NOTIFICATION, SUBSCRIPTION }

    /**
     * Row positions in the multiple-choice list are the indexes of this array. Both the
     * preselection and returnNotificationChannels map positions back to names by index, so the
     * result always lists channels in this order.
     */
    private static final String[] NOTIFICATION_CHANNELS = {"Email", "Push", "SMS"};

    /**
     * The activity itself, set in onCreate before any adapter, API client or Engine call uses it.
     */
    Context context;
    /**
     * Only loadSubscriptions uses it; payers and clinics call ApiClient directly.
     */
    ServiceHandler serviceHandler;
    private Mode mode;
    private EditText edtSearch;
    private TextView txtEmpty;
    /**
     * The ListView holds the local lists and the notification channels, and the RecyclerView holds
     * payers, clinics and plans. Each show or load method makes one of the two visible and hides
     * the other.
     */
    private ListView lvCountryState;
    private RecyclerView rvCountryState;

    /**
     * load runs once, so only the adapter for the current mode is ever created. filter forwards
     * the search text to every non-null adapter, which in practice means just that one.
     */
    private CountryStateAdapter countryStateAdapter;
    private OemClinicListForProfile clinicAdapter;
    private PayerCodesAdapter payerCodesAdapter;
    private SubscriptionsAdapter subscriptionsAdapter;

    /** What the clinic adapter shows now (it reports its filtered list through the click callback). */
    private List<ClinicData> shownClinics = new ArrayList<>();
    /**
     * The loaded plans plus the optional Unsubscribe row. returnSubscription looks up the picked
     * id here because the adapter is given its own copy of the list.
     */
    private final List<Subscriptions> subscriptions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_state);
        context = this;
        serviceHandler = new ServiceHandler(context);

        edtSearch = findViewById(R.id.edtSearchCountryState);
        txtEmpty = findViewById(R.id.txtCountryStateEmpty);
        lvCountryState = findViewById(R.id.lvCountryState);
        rvCountryState = findViewById(R.id.rvCountryState);
        // The RecyclerView needs a layout manager before any of the server-backed modes set an
        // adapter on it.
        rvCountryState.setLayoutManager(new LinearLayoutManager(context));

        // imgBack and title belong to BaseNewView and are checked for null before use. Back goes
        // through onBackPressed, so the caller still gets the result code for the mode.
        if (imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            imgBack.setOnClickListener(v -> onBackPressed());
        }
        edtSearch.setHint(Engine.getInstance().getLocalizedString("kSearch", "Search"));
        txtEmpty.setText(Engine.getInstance().getLocalizedString("kNoRecordsFound", "No records found"));

        // Resolved before the title and load, because both of them switch on the mode.
        mode = modeOf(getIntent());
        if (title != null) {
            title.setText(titleOf(mode));
        }
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters. In NOTIFICATION mode the box is hidden and no adapter
                // exists, so nothing happens.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs last, once views, title and search listener are ready. The local modes fill at
        // once; the server modes fill later, from their callbacks.
        load();
    }

    /**
     * The order of the checks decides the mode when several extras are set. For example,
     * isSubscription and isState both true opens the plans, and an intent with none of these
     * extras falls through to COUNTRY.
     */
    private static Mode modeOf(Intent intent) {
        if (intent.getBooleanExtra("isSubscription", false)) return Mode.SUBSCRIPTION;
        if (intent.getBooleanExtra("isnotification", false)) return Mode.NOTIFICATION;
        // loadClinics reads ispractise again to choose which clinic endpoint to call.
        if (intent.getBooleanExtra("isClinicSelection", false) || intent.getBooleanExtra("ispractise", false)) return Mode.CLINIC;
        if (intent.getBooleanExtra("isPayerCodes", false)) return Mode.PAYER;
        if (intent.getBooleanExtra("isCompanyCode", false)) return Mode.COMPANY_CODE;
        if (intent.getBooleanExtra("isTimeZone", false)) return Mode.TIME_ZONE;
        // HiDocRegistrationActivity sends "isNationalities" as an empty string: its presence counts.
        if (intent.hasExtra("isNationalities")) return Mode.NATIONALITY;
        // Reached only after nationalities are ruled out, so an intent that has an isNationalities
        // extra and isState true lists nationalities.
        if (intent.getBooleanExtra("isState", false)) return Mode.STATE;
        return Mode.COUNTRY;
    }

    private static String titleOf(Mode mode) {
        // Each title is a localized string looked up by key, with the English text as fallback;
        // COUNTRY gets its title from the default branch.
        Engine engine = Engine.getInstance();
        switch (mode) {
            case STATE: return engine.getLocalizedString("kState", "State");
            case NATIONALITY: return engine.getLocalizedString("kNationalities", "Nationalities");
            case TIME_ZONE: return engine.getLocalizedString("kTimeZone", "Time Zone");
            case COMPANY_CODE: return engine.getLocalizedString("kCompanyCode", "Company Code");
            case CLINIC: return engine.getLocalizedString("kSelectPractice", "Select Practice");
            case PAYER: return engine.getLocalizedString("kPayers", "Payers");
            case NOTIFICATION: return engine.getLocalizedString("kNotification", "Notification");
            case SUBSCRIPTION: return engine.getLocalizedString("kSubscriptions", "Subscriptions");
            default: return engine.getLocalizedString("kCountry", "Country");
        }
    }

    private void load() {
        // The local lists are built synchronously and shown straight away. PAYER, CLINIC and
        // SUBSCRIPTION start a request and build their adapter in its callback.
        switch (mode) {
            case STATE:
                showGuides(states(), false, "state");
                break;
            case COUNTRY:
                // usaOnly clinics list every country but accept only the United States.
                showGuides(countries(), Engine.getInstance().usaOnly, "country");
                break;
            case NATIONALITY:
                // Nationalities come from a string array resource, and each title also serves as
                // its id.
                showGuides(guides(getResources().getStringArray(R.array.nationalities)), false, "nationality");
                break;
            case TIME_ZONE:
                showGuides(timeZones(), false, "timeZone");
                break;
            case COMPANY_CODE:
                showGuides(companyCodes(), false, "companyCode");
                break;
            case NOTIFICATION:
                showNotificationChannels();
                break;
            case PAYER:
                loadPayers();
                break;
            case CLINIC:
                loadClinics();
                break;
            case SUBSCRIPTION:
                loadSubscriptions();
                break;
        }
    }

    private void filter(String text) {
        // The search text is handed to the adapters' own Filter, which per Android's Filter
        // contract does its filtering off the main thread and publishes the result later.
        if (countryStateAdapter != null) countryStateAdapter.getFilter().filter(text);
        if (clinicAdapter != null) clinicAdapter.getFilter().filter(text);
        if (payerCodesAdapter != null) payerCodesAdapter.getFilter().filter(text);
        if (subscriptionsAdapter != null) subscriptionsAdapter.getFilter().filter(text);
    }

    private String selected() {
        // Trimmed and never null, so a missing extra gives an empty string and matches nothing.
        String selected = getIntent().getStringExtra("selected");
        return selected == null ? "" : selected.trim();
    }

    private void showEmpty(boolean empty) {
        // Shows the "No records found" text only while the list is empty.
        txtEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- plain lists

    private void showGuides(List<NotificationGuides> guides, boolean countryState, String isFrom) {
        // Marks every row whose title equals the selected extra, ignoring case. For example, a
        // selected value of "texas" marks the row "Texas"; when there is more than one match,
        // selectedItem keeps the last one, and it stays -1 when nothing matches.
        int selectedItem = -1;
        String selected = selected();
        for (int i = 0; i < guides.size(); i++) {
            if (!selected.isEmpty() && guides.get(i).getTitle().equalsIgnoreCase(selected)) {
                guides.get(i).setSelected(true);
                selectedItem = i;
            }
        }
        lvCountryState.setVisibility(View.VISIBLE);
        rvCountryState.setVisibility(View.GONE);
        countryStateAdapter = new CountryStateAdapter(countryState, isFrom, context, guides, selectedItem, this);
        lvCountryState.setAdapter(countryStateAdapter);
        // Scrolls only to a match past the first row, because row 0 is already at the top.
        if (selectedItem > 0) {
            lvCountryState.setSelection(selectedItem);
        }
        showEmpty(guides.isEmpty());
    }

    /**
     * The id becomes the "id" extra and the title becomes "state" when the row is picked.
     */
    private static NotificationGuides guide(String id, String title) {
        NotificationGuides guide = new NotificationGuides();
        guide.setId(id);
        guide.setTitle(title);
        return guide;
    }

    private static List<NotificationGuides> guides(String[] titles) {
        // Uses each title as its own id, so the caller gets the same text in "state" and "id".
        List<NotificationGuides> list = new ArrayList<>();
        for (String title : titles) {
            list.add(guide(title, title));
        }
        return list;
    }

    /** Engine.jsonstate: [{"name", "abbreviation"}] (or plain names); the abbreviation is the id. */
    private static List<NotificationGuides> states() {
        List<NotificationGuides> list = new ArrayList<>();
        try {
            // If jsonstate is malformed, the parse stops and the method returns the rows collected
            // so far, which may be none.
            JSONArray array = new JSONArray(Engine.getInstance().jsonstate);
            for (int i = 0; i < array.length(); i++) {
                // An object entry needs a non-empty name, and its id falls back to the name. For
                // example, {"name":"Texas","abbreviation":"TX"} gives id TX and title Texas.
                JSONObject state = array.optJSONObject(i);
                if (state != null) {
                    String name = state.optString("name", "");
                    if (!name.isEmpty()) {
                        list.add(guide(state.optString("abbreviation", name), name));
                    }
                } else if (!array.optString(i, "").isEmpty()) {
                    list.add(guide(array.optString(i), array.optString(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The ISO countries by their English names ("United States"), the ISO code as id. */
    private static List<NotificationGuides> countries() {
        List<NotificationGuides> list = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            // Names are always English, whatever the device locale. Codes without a display name
            // are dropped.
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            if (!TextUtils.isEmpty(name)) {
                list.add(guide(code, name));
            }
        }
        // Collator sorts by English rules rather than raw character codes, so "Åland Islands"
        // sorts among the A names instead of after "Zimbabwe".
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        Collections.sort(list, (a, b) -> collator.compare(a.getTitle(), b.getTitle()));
        return list;
    }

    /** Region time zone ids (America/New_York ...), as Engine.getTimeZone reads them back. */
    private static List<NotificationGuides> timeZones() {
        List<String> ids = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            // Keeps region ids such as "Europe/Paris". It drops abbreviations like "EST", which
            // have no slash, and the "Etc/" and "SystemV/" families.
            if (id.contains("/") && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                ids.add(id);
            }
        }
        // A plain string sort, so the ids come out grouped by region: "America/…" before
        // "Europe/…".
        Collections.sort(ids);
        return guides(ids.toArray(new String[0]));
    }

    /** The clinic's company codes as registration stored them ("codesCompanyCodes", comma separated). */
    private List<NotificationGuides> companyCodes() {
        List<NotificationGuides> list = new ArrayList<>();
        // A missing or empty preference gives an empty list, which shows the empty text.
        String codes = restorePreferences("codesCompanyCodes");
        if (!TextUtils.isEmpty(codes)) {
            // Splits on commas, semicolons or newlines and trims each piece. For example, "A1,
            // B2;;C3" gives A1, B2 and C3, because the empty piece between the semicolons is
            // dropped.
            for (String code : codes.split("[,;\\n]")) {
                if (!code.trim().isEmpty()) {
                    list.add(guide(code.trim(), code.trim()));
                }
            }
        }
        return list;
    }

    @Override
    public void countryValue(String name, String data, int position) {
        // Called back by the adapters, through CountryInterface, with the picked row's name and
        // data. Clinic picks do not arrive here; they go through the lambda in showClinics.
        switch (mode) {
            // Payers answer under "name" and "code" instead of the "state" and "id" keys used by
            // the plain lists.
            case PAYER: {
                Intent result = new Intent();
                result.putExtra("name", name);
                result.putExtra("code", data);
                setResult(RESULT_OK, result);
                finish();
                break;
            }
            // Subscriptions still need the full plan, which returnSubscription looks up by id.
            case SUBSCRIPTION:
                returnSubscription(name, data);
                break;
            default: {
                Intent result = new Intent();
                result.putExtra("state", name);
                result.putExtra("id", data);
                setResult(RESULT_OK, result);
                finish();
                break;
            }
        }
    }

    // ---------------------------------------------------------------- notification channels

    private void showNotificationChannels() {
        // The search box is hidden because only three fixed channels are shown and no adapter is
        // set for filter to reach.
        edtSearch.setVisibility(View.GONE);
        lvCountryState.setVisibility(View.VISIBLE);
        rvCountryState.setVisibility(View.GONE);
        // Multiple choice keeps several rows checked at once. Nothing is returned until Done is
        // tapped.
        lvCountryState.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvCountryState.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, NOTIFICATION_CHANNELS));
        // Preselects a channel when its name appears anywhere in the lowercased selected text. For
        // example, "Email SMS" checks Email and SMS but not Push.
        String selected = selected().toLowerCase(Locale.US);
        for (int i = 0; i < NOTIFICATION_CHANNELS.length; i++) {
            lvCountryState.setItemChecked(i, selected.contains(NOTIFICATION_CHANNELS[i].toLowerCase(Locale.US)));
        }
        // Without txtNext there is no Done button, so the only way out is back, which answers
        // RESULT_CANCELED.
        if (txtNext != null) {
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(Engine.getInstance().getLocalizedString("kDone", "Done"));
            txtNext.setOnClickListener(v -> returnNotificationChannels());
        }
    }

    private void returnNotificationChannels() {
        // With nothing checked, the result is an empty string, still sent with
        // RESULT_NOTIFICATION.
        SparseBooleanArray checked = lvCountryState.getCheckedItemPositions();
        StringBuilder channels = new StringBuilder();
        for (int i = 0; i < NOTIFICATION_CHANNELS.length; i++) {
            if (checked != null && checked.get(i)) {
                // A single space separates names. For example, checking Email and SMS gives "Email
                // SMS".
                if (channels.length() > 0) channels.append(' ');
                channels.append(NOTIFICATION_CHANNELS[i]);
            }
        }
        Intent result = new Intent();
        result.putExtra("notification", channels.toString());
        setResult(RESULT_NOTIFICATION, result);
        finish();
    }

    // ---------------------------------------------------------------- payers

    private void loadPayers() {
        lvCountryState.setVisibility(View.GONE);
        rvCountryState.setVisibility(View.VISIBLE);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The payer list is requested for Engine's current user id. The UI work is posted with
        // runOnUiThread, so it runs on the main thread whichever thread the callback uses.
        ApiClient.buildService(context).getPayerCodes(Engine.getInstance().user_iD).enqueue(new Callback<PayerCodes>() {
            @Override
            public void onResponse(Call<PayerCodes> call, Response<PayerCodes> response) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // A non-2xx status, an empty body or a missing list all produce an empty
                    // adapter with the empty text shown.
                    List<PayerCodes.CodesList> codes = response.isSuccessful() && response.body() != null
                            && response.body().getCodesList() != null ? response.body().getCodesList() : new ArrayList<>();
                    payerCodesAdapter = new PayerCodesAdapter(context, codes, CountryState.this);
                    rvCountryState.setAdapter(payerCodesAdapter);
                    showEmpty(codes.isEmpty());
                });
            }

            @Override
            public void onFailure(Call<PayerCodes> call, Throwable t) {
                // A failure sets no adapter and only shows the empty text, so the search has
                // nothing to filter.
                runOnUiThread(() -> {
                    dismissLoading();
                    showEmpty(true);
                });
            }
        });
    }

    // ---------------------------------------------------------------- clinics

    private String clinicId() {
        // Engine's in-memory clinic id comes first; when it is empty, the saved "clinicID"
        // preference is used.
        String clinicId = Engine.getInstance().clinicId;
        return TextUtils.isEmpty(clinicId) ? restorePreferences("clinicID") : clinicId;
    }

    private void loadClinics() {
        lvCountryState.setVisibility(View.GONE);
        rvCountryState.setVisibility(View.VISIBLE);
        final boolean practice = getIntent().getBooleanExtra("ispractise", false);
        String userId = Engine.getInstance().user_iD;
        // A practice list with a known user goes to the profile endpoint, which takes the user id
        // twice. Every other case, including ispractise without a user id, gets the short clinic
        // list.
        Call<ClinicListForProfile> call = practice && !TextUtils.isEmpty(userId)
                ? ApiClient.buildService(context).getcliniclistInProfile(clinicId(), userId, userId)
                : ApiClient.buildService(context).getclinicListShort(clinicId());
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        call.enqueue(new Callback<ClinicListForProfile>() {
            @Override
            public void onResponse(Call<ClinicListForProfile> call, Response<ClinicListForProfile> response) {
                runOnUiThread(() -> {
                    dismissLoading();
                    List<ClinicData> clinics = response.isSuccessful() && response.body() != null
                            && response.body().getList() != null ? response.body().getList() : new ArrayList<>();
                    showClinics(clinics, practice);
                });
            }

            @Override
            public void onFailure(Call<ClinicListForProfile> call, Throwable t) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // A failure shows an empty list, which also resets shownClinics, so no stale
                    // position can be picked.
                    showClinics(new ArrayList<>(), practice);
                });
            }
        });
    }

    private void showClinics(List<ClinicData> clinics, boolean practice) {
        // Starts with the full list. The adapter's callback replaces it with the rows now shown,
        // so a click position always indexes the filtered rows.
        shownClinics = clinics;
        clinicAdapter = new OemClinicListForProfile(context, clinics, practice, false, (type, position, list) -> {
            if (list != null) {
                shownClinics = list;
            }
            // Position -1 only reports the list now shown (after binding or filtering).
            if (position >= 0 && position < shownClinics.size()) {
                // A position outside the shown list is ignored rather than failing.
                returnClinic(shownClinics.get(position));
            }
        });
        rvCountryState.setAdapter(clinicAdapter);
        showEmpty(clinics.isEmpty());
    }

    private void returnClinic(ClinicData clinic) {
        // The name comes from the merged settings, and "state" falls back to the clinicID when the
        // name is missing or empty.
        JSONObject settings = clinicSettings(clinic.getClinicConfig());
        String name = settings.optString("name", "");
        Intent result = new Intent();
        result.putExtra("state", TextUtils.isEmpty(name) ? clinic.getClinicID() : name);
        result.putExtra("id", clinic.getClinicID());
        // callBackEnabled is always sent, false when unset. The following settings are added only
        // when present, so the caller can tell an absent value from a default one.
        result.putExtra("callBackEnabled", settings.optBoolean("callBackEnabled", false));
        if (settings.has("callBackFee")) {
            result.putExtra("callBackFee", settings.optString("callBackFee"));
        }
        if (settings.has("asyncCharge")) {
            result.putExtra("asyncCharge", settings.optString("asyncCharge"));
        }
        if (settings.has("EmployerFreeService")) {
            // The key is read as "EmployerFreeService" and returned as
            // "Clinic_EmployerFreeService"; ePrescriptionType is renamed the same way below.
            result.putExtra("Clinic_EmployerFreeService", settings.optBoolean("EmployerFreeService", false));
        }
        if (settings.has("ePrescriptionType")) {
            result.putExtra("Clinic_ePrescriptionType", settings.optInt("ePrescriptionType", 0));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The clinic's settings as Engine reads them: the configuration, then its "config" object, then
     * its extendedSettings (object or JSON text), later keys winning.
     */
    private static JSONObject clinicSettings(String clinicConfig) {
        JSONObject merged = new JSONObject();
        try {
            // A null config is parsed as "{}" and gives empty settings. Invalid JSON stops at the
            // failing step, and whatever was merged before it is returned.
            JSONObject root = new JSONObject(clinicConfig == null ? "{}" : clinicConfig);
            merge(merged, root);
            // Keys in "config" override the root's. For example, root
            // {"name":"A","config":{"name":"B"}} gives the name B.
            merge(merged, root.optJSONObject("config"));
            Object extended = root.opt("extendedSettings");
            if (extended instanceof JSONObject) {
                merge(merged, (JSONObject) extended);
            } else if (extended instanceof String && ((String) extended).trim().startsWith("{")) {
                merge(merged, new JSONObject((String) extended));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return merged;
    }

    private static void merge(JSONObject target, JSONObject source) throws JSONException {
        // A missing section (null) leaves the target unchanged.
        if (source == null) {
            return;
        }
        // Copies top-level keys only and replaces existing values. A nested object is replaced
        // whole, not merged into the one already there.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.opt(key));
        }
    }

    // ---------------------------------------------------------------- subscriptions

    private boolean fromRegistration() {
        // Only the presence of "userId" counts, even an empty value. It decides whether the
        // Unsubscribe row is added, and it is passed to the adapter.
        return getIntent().hasExtra("userId");
    }

    private void loadSubscriptions() {
        lvCountryState.setVisibility(View.GONE);
        rvCountryState.setVisibility(View.VISIBLE);
        // Read from the "clininId" extra, spelled as the callers send it. When that is empty, the
        // saved "clinicID" preference is used.
        String clinicId = getIntent().getStringExtra("clininId");
        if (TextUtils.isEmpty(clinicId)) {
            clinicId = restorePreferences("clinicID");
        }
        String userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            // The user id comes from the intent first, then Engine, then the saved "user_iD"
            // preference. If all three are empty, "0" is sent.
            userId = TextUtils.isEmpty(Engine.getInstance().user_iD) ? restorePreferences("user_iD") : Engine.getInstance().user_iD;
        }
        String companyCodes = getIntent().getStringExtra("companyCodes");
        // An empty path segment cannot be sent; "*" stands for no company code.
        if (TextUtils.isEmpty(companyCodes) || companyCodes.trim().isEmpty()) {
            companyCodes = "*";
        }
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getSubscriptions(clinicId, TextUtils.isEmpty(userId) ? "0" : userId, companyCodes, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // The untyped listener hands back an Object that is cast to SubscriptionsModel. A
                // null model or list gives an empty plan list.
                SubscriptionsModel model = (SubscriptionsModel) data;
                showSubscriptions(model == null || model.getList() == null ? new ArrayList<>() : model.getList());
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                // A failure still goes through showSubscriptions, so the Unsubscribe row can
                // appear even when loading fails.
                showSubscriptions(new ArrayList<>());
            }
        });
    }

    private void showSubscriptions(List<Subscriptions> plans) {
        // Cleared first, so the list always holds exactly the rows given to the adapter.
        subscriptions.clear();
        subscriptions.addAll(plans);
        // From the profile, a user on a plan can also leave it: the last row, id -1.
        if (!fromRegistration() && !getIntent().getBooleanExtra("noSubscription", false)) {
            Subscriptions unsubscribe = new Subscriptions();
            unsubscribe.setId(-1);
            unsubscribe.setName("Unsubscribe");
            unsubscribe.setDescription("Unsubscribe from existing plan");
            subscriptions.add(unsubscribe);
        }
        // The adapter gets a copy, so subscriptions stays the full list that returnSubscription
        // searches.
        subscriptionsAdapter = new SubscriptionsAdapter(context, new ArrayList<>(subscriptions), this, fromRegistration(),
                getIntent().getStringExtra("subscriptionPlanName"), getIntent().getLongExtra("subscriptionValidDate", 0L));
        rvCountryState.setAdapter(subscriptionsAdapter);
        showEmpty(subscriptions.isEmpty());
    }

    private void returnSubscription(String name, String id) {
        Subscriptions plan = null;
        // Plans are matched by their id as text, because the adapter reports the id as a String.
        // For example, "12" matches the plan whose getId() is 12.
        for (Subscriptions subscription : subscriptions) {
            if (String.valueOf(subscription.getId()).equals(id)) {
                plan = subscription;
                break;
            }
        }
        Intent result = new Intent();
        result.putExtra("state", name);
        result.putExtra("id", id);
        // Unsubscribe (-1) and unmatched ids return only "state" and "id". A real plan also adds
        // its days and initial charge, defaulting to 0 and 0.0, and adds "percentage" only when it
        // is not null.
        if (plan != null && plan.getId() != null && plan.getId() != -1) {
            result.putExtra("planDays", plan.getNumberOfDaysBeforeCharge() != null ? plan.getNumberOfDaysBeforeCharge() : 0);
            result.putExtra("initialCharge", plan.getInitialCharge() != null ? plan.getInitialCharge() : 0.0);
            if (plan.getPercentDiscount() != null) {
                result.putExtra("percentage", plan.getPercentDiscount());
            }
            result.putExtra("subscriptionPlan", plan);
        }
        setResult(RESULT_SUBSCRIPTION, result);
        finish();
    }

    // ---------------------------------------------------------------- back, timer

    @Override
    public void onBackPressed() {
        // The subscription screen answers 101 with no extras. Every other mode answers
        // RESULT_CANCELED with an empty "state", because callers read that extra from every
        // result.
        if (mode == Mode.SUBSCRIPTION) {
            setResult(RESULT_SUBSCRIPTION_BACK, new Intent());
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra("state", ""));
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the context for Engine's inactivity timer. When a security PIN
        // is set and the timer has run out, Engine's dialog is shown at once.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer before the event is passed on as normal.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
