/*
 * Builds the patient's home screen from session state in the Engine singleton and from stored
 * preferences, and redraws it in onResume so changes made on other screens show on return.
 * onResume draws the header, cards and tiles from cached data first, then starts two server calls
 * whose callbacks only switch the unread dot and the last-visit review button. A
 * "New_Notification" local broadcast can mark a pending assessment, reload the profile and redraw
 * the cards. Visits go through startVisit, which opens NewAssessment directly or first goes
 * through a practice picker whose answer arrives in onActivityResult.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.VideoCall.VideoCalling;
import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalsActivity;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.adapters.newiVisit.HomeBottomViewAdapter;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.model.LastAssessmentResponse;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.HomeViewModel;
import com.jalmeren.jalmeren.newModel.UserHasNewNotification;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.HomeNewBinding;
import com.jalmeren.presentation.home_review.activities.ReviewActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The patient's home screen, inside the BaseNewNavView shell (title bar icons and side menu). It
 * greets the patient (or the selected dependant), offers the visit cards (medical assistance,
 * video visit, and when the clinic or a push asks for them the cognitive assessment, the eShop
 * and the health discount program), a grid of tiles to the patient's areas, the review of the
 * last visit, and buttons for vitals, the health assistant and messages with an unread dot.
 *
 * Extras: "showMsg" (a message shown once), "startAssessment" ("true": start a visit right
 * away), "isFirstTimeIn" / "isFromRegistration" (first arrival after sign-in or sign-up: the
 * profile is completed first when it lacks what a visit needs).
 */
public class HomePage extends BaseNewNavView implements RecyclerClick<HomeViewModel> {

    /**
     * Each tile carries one of these keys. onClicked switches on the key rather than on the
     * position, because optional tiles make positions shift from clinic to clinic.
     */
    private static final String KEY_PROVIDERS = "providers";
    private static final String KEY_PHR = "phr";
    private static final String KEY_VITALS = "vitals";
    private static final String KEY_MESSAGES = "messages";
    private static final String KEY_NOTIFICATIONS = "notifications";
    private static final String KEY_CARE_PLAN = "carePlan";
    private static final String KEY_VISION_TEST = "visionTest";
    private static final String KEY_TOOLS = "tools";

    /** Set from the push broadcast: the clinic asked the patient for a cognitive assessment. */
    private static final String PREF_COGNIFIT_REQUESTED = "homeCognifitRequested";

    private HomeNewBinding binding;
    private HomeBottomViewAdapter homeAdapter;
    /**
     * The adapter is given this same list. showTiles clears and refills it, and onClicked looks
     * tiles up in it by adapter position, so the two must always be refreshed together through
     * updateHomeList.
     */
    private final List<HomeViewModel> homeList = new ArrayList<>();
    private ServiceHandler homeServiceHandler;
    /**
     * lastAssessment is used only to tell whether a last visit exists. The matching raw JSON is
     * kept as well because ReviewActivity is given the text, not the parsed object.
     */
    private LastAssessmentResponse lastAssessment;
    private String lastAssessmentJson;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it still updates this screen while
     * another activity is in front.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("true".equals(intent.getStringExtra("cognifit"))) {
                // The request is kept in preferences so the card can appear before the profile
                // carries the field; cognifitUrl checks this flag as a second trigger, and tapping
                // the card clears it.
                storePreferences(PREF_COGNIFIT_REQUESTED, "true");
            }
            // reloadProfile is asynchronous. The showCards call below redraws with the current
            // profile at once, and the reload's callback redraws again once the new profile is
            // saved.
            if ("true".equals(intent.getStringExtra("healthyDiscount")) || "true".equals(intent.getStringExtra("cognifit"))) {
                // Both live in the profile (custom fields, extra data): reload it, then redraw.
                reloadProfile();
            }
            // The dot turns on for every broadcast on this action, whatever extras it carries.
            binding.notificationDot.setVisibility(View.VISIBLE);
            showCards();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attach set to true into the base shell's main_view container, so the home
        // content sits inside the shell's title bar and side menu rather than replacing them.
        binding = HomeNewBinding.inflate(getLayoutInflater(), main_view, true);
        homeServiceHandler = new ServiceHandler(this);
        // Puts the shared session back on the patient side every time this screen is created.
        Engine.getInstance().isProvider = false;
        // Also written again in onResume, so the value is "Home" whenever this screen comes back
        // to the front.
        storePreferences("curentAct", "Home");

        TextView navTitle = findViewById(R.id.txtNavTitle);
        navTitle.setText(restorePreferences("Clinic_Name"));

        // Passing this as the click target routes tile taps to onClicked.
        homeAdapter = new HomeBottomViewAdapter(homeList, this);
        binding.rvHomeView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvHomeView.setAdapter(homeAdapter);

        onClicks();
        // Paired with the unregister call in onDestroy; the filter action must match the one the
        // sender broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("New_Notification"));
        // onNewIntent runs the same handling for later intents delivered to this instance.
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, so extras removed in handleExtras
        // are removed from the stored intent too.
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityIsOn.activityResumed();
        ActivityIsOn.setMainpagetrue();
        storePreferences("curentAct", "Home");
        Engine.getInstance().setTimerContext(this);
        // The check runs only when a security PIN code is set. If Engine reports timeOver,
        // immediateStartDialog is called as soon as the screen returns.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(this);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Local data is drawn first so the screen is complete at once; the last two calls only
        // adjust visibility when the server answers.
        showHeader();
        showCards();
        showTiles();
        showCallBanner();
        checkNewNotifications();
        loadLastVisit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityIsOn.activityPaused();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver never touches views of a screen that
        // is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches Engine's timer before normal dispatch; this keeps the timeOver check
        // in onResume tied to real activity.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }

    /** Back closes the side menu when it is open; otherwise the app goes to the background. */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(ratfia)) {
            drawerLayout.closeDrawer(ratfia, true);
        } else {
            // moveTaskToBack keeps this activity alive instead of finishing it, so back from home
            // does not close the screen.
            moveTaskToBack(true);
        }
    }

    /**
     * Each extra is removed once it is acted on, so the same intent does not repeat the message,
     * the profile redirect or the visit. When the profile is already complete, the two
     * first-arrival flags are left on the intent and have no effect.
     */
    private void handleExtras(Intent intent) {
        String message = intent.getStringExtra("showMsg");
        if (!TextUtils.isEmpty(message)) {
            Engine.getInstance().iosLikeAlert(this, message);
            intent.removeExtra("showMsg");
        }
        // isProfileOK gets false here and true in startVisit.
        if ((intent.hasExtra("isFirstTimeIn") || intent.hasExtra("isFromRegistration"))
                && !Engine.getInstance().isProfileOK(false, this)) {
            intent.removeExtra("isFirstTimeIn");
            intent.removeExtra("isFromRegistration");
            openProfile();
        }
        // Runs after the profile redirect. startVisit checks the profile again itself and returns
        // without starting anything when the check fails.
        if ("true".equals(intent.getStringExtra("startAssessment"))) {
            intent.removeExtra("startAssessment");
            startVisit(false);
        }
    }

    // ------------------------------------------------------------------ header

    private void showHeader() {
        // A selected dependant replaces both the name and the photo. For example, a dependant with
        // no photo shows the initials circle even if the patient has a photo. The initials always
        // come from the "user_initial" preference.
        Engine engine = Engine.getInstance();
        String firstName = "";
        String imageUrl = engine.getAsString(engine.image_uRL);
        if (engine.currentDependentData != null) {
            firstName = engine.currentDependentData.getFirstName();
            imageUrl = engine.currentDependentData.getImageUrl();
        } else if (engine.profile != null && !TextUtils.isEmpty(engine.profile.getFirstName())) {
            firstName = engine.profile.getFirstName();
        } else {
            firstName = engine.getAsString(engine.user_Names);
        }
        // A null name becomes "", so the greeting never contains the word null.
        binding.welcometxtTxt.setText(getString(R.string.home_welcome, firstName == null ? "" : firstName));

        String tagLine = restorePreferences("Clinic_tagLine");
        // An empty tagline falls back to the clinic name.
        binding.tvTagLine.setText(TextUtils.isEmpty(tagLine) ? restorePreferences("Clinic_Name") : tagLine);

        String logo = restorePreferences("Clinic_logo");
        // With no logo URL, imgTop keeps whatever the layout gives it; Picasso shows the app icon
        // while loading and on error.
        if (!TextUtils.isEmpty(logo)) {
            Picasso.get().load(logo).placeholder(R.drawable.oem_icon).error(R.drawable.oem_icon).into(binding.imgTop);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            binding.circleProfileTxt.setVisibility(View.GONE);
            binding.circleProfileImg.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default).into(binding.circleProfileImg);
        } else {
            // INVISIBLE rather than GONE keeps the photo's space in the layout, so the initials
            // circle takes the same place.
            binding.circleProfileImg.setVisibility(View.INVISIBLE);
            binding.circleProfileTxt.setVisibility(View.VISIBLE);
            binding.circleProfileTxt.setText(restorePreferences("user_initial"));
        }

        // Both buttons follow Engine flags on every resume, so a change to a flag shows the next
        // time the screen is drawn.
        binding.imgVitals.setVisibility(engine.enableVitalsHome ? View.VISIBLE : View.GONE);
        binding.imgChatGPT.setVisibility(engine.enableChatGPT ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------ cards

    private void showCards() {
        Engine engine = Engine.getInstance();
        // Each title uses the localized string for its key when there is one, and falls back to
        // the string resource.
        setTexts(R.id.txtNeedHelpTitle, "kINeedMedicalAssistance", R.string.home_need_medical_assistance);
        setTexts(R.id.txtVideoVisitTitle, "kVideoVisit", R.string.home_video_visit);
        setTexts(R.id.txtCognifitTitle, "kCognitiveAssessment", R.string.home_cognitive_assessment);
        setTexts(R.id.txtLay4Title, "kHealthDiscountProgram", R.string.home_health_discount);

        // Unset flags differ per card: medical assistance is shown when its flag was never stored,
        // while video visit and eShop stay hidden.
        binding.includeINeedMedicalAssistance.setVisibility(
                clinicFlag("Clinic_enableEvisit", true) ? View.VISIBLE : View.GONE);
        binding.includeVideoVisit.setVisibility(
                clinicFlag("Clinic_enableVideo", false) ? View.VISIBLE : View.GONE);
        // The card appears only when cognifitUrl returns an address, which is the same rule the
        // tap handler uses to pick the page.
        binding.includeCognifitAssessment.setVisibility(
                !TextUtils.isEmpty(cognifitUrl()) ? View.VISIBLE : View.GONE);
        binding.includeEShop.setVisibility(clinicFlag("Clinic_enableEShop", false) ? View.VISIBLE : View.GONE);

        // null hides the card, "2" shows the submitted text, and any other status shows the
        // program description. For example, custom fields {} and extra data
        // {"healthyDiscount":{"status":"1"}} give "1", so the card is shown with the description.
        String discountStatus = healthyDiscountStatus(customFields(), engine.extraData);
        if (discountStatus == null) {
            binding.includeLay4.setVisibility(View.GONE);
        } else {
            binding.includeLay4.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtLay4Des)).setText("2".equals(discountStatus)
                    ? R.string.home_health_discount_submitted : R.string.home_health_discount_des);
        }
    }

    /** The patient's custom fields (profile "customFields", a JSON text), or an empty object. */
    private static JSONObject customFields() {
        // Parsed again on each call, so it reflects any profile saved since. A missing or
        // unparsable value gives an empty object, which lets callers use optString without null
        // checks.
        Engine engine = Engine.getInstance();
        try {
            if (engine.profile != null && !TextUtils.isEmpty(engine.profile.getCustomFields())) {
                return new JSONObject(engine.profile.getCustomFields());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * The cognitive assessment the clinic asked the patient to take: the "COGNIFIT" custom field
     * when it holds the assessment's address, else the clinic's address once the field (or a push)
     * asked for it; "" when none is pending or the patient skipped it ("COGNIFITSKIP").
     */
    private String cognifitUrl() {
        JSONObject fields = customFields();
        String skip = fields.optString("COGNIFITSKIP", "");
        if ("true".equalsIgnoreCase(skip) || "1".equals(skip)) {
            return "";
        }
        String requested = fields.optString("COGNIFIT", "");
        // The "http" prefix also matches "https" addresses.
        if (requested.startsWith("http")) {
            return requested;
        }
        // Any non-empty value other than "0" or "false" counts as a request, as does the flag
        // stored from a push broadcast.
        boolean asked = (!requested.isEmpty() && !"0".equals(requested) && !"false".equalsIgnoreCase(requested))
                || "true".equals(restorePreferences(PREF_COGNIFIT_REQUESTED));
        return asked ? restorePreferences("Clinic_cognifitUrl") : "";
    }

    /**
     * The health discount program status: the "HDSTATUS" custom field, else the profile's extra
     * data "healthyDiscount" (a JSON text {"status", "lastApproved"} or a plain status); null when
     * the patient is not in the program. "2" means the lab order was submitted.
     */
    static String healthyDiscountStatus(JSONObject customFields, String extraData) {
        // Static and driven only by its arguments, so its results can be traced without the
        // screen. The custom field wins whenever it is non-empty, and extra data is read only as a
        // fallback.
        String status = customFields.optString("HDSTATUS", "");
        if (!status.isEmpty()) {
            return status;
        }
        if (TextUtils.isEmpty(extraData)) {
            return null;
        }
        try {
            JSONObject extra = new JSONObject(extraData);
            // A missing key and a JSON null both mean the patient is not in the program.
            if (!extra.has("healthyDiscount") || extra.isNull("healthyDiscount")) {
                return null;
            }
            Object value = extra.get("healthyDiscount");
            // Worked cases: {"healthyDiscount":{"status":"2"}} and
            // {"healthyDiscount":"{\"status\":\"2\"}"} both give "2", and {"healthyDiscount":2}
            // gives "2" through String.valueOf. {"healthyDiscount":{}} gives "" rather than null,
            // so the card is still shown.
            if (value instanceof JSONObject) {
                return ((JSONObject) value).optString("status", "");
            }
            String text = String.valueOf(value).trim();
            if (text.startsWith("{")) {
                return new JSONObject(text).optString("status", "");
            }
            return text;
        } catch (Exception e) {
            // Unparsable extra data or an unparsable nested text counts as not in the program.
            return null;
        }
    }

    /**
     * Looks the view up by id in the whole activity and sets the localized text for the key, with
     * the resource string as the fallback.
     */
    private void setTexts(int viewId, String key, int defaultText) {
        ((TextView) findViewById(viewId)).setText(
                Engine.getInstance().getLocalizedString(key, getString(defaultText)));
    }

    private boolean clinicFlag(String key, boolean whenUnset) {
        // The contains check tells a flag that was never stored from one stored as false; only a
        // never-stored flag gets the per-card default.
        if (!getSharedPreferences("user", MODE_PRIVATE).contains(key)) {
            return whenUnset;
        }
        try {
            // When the stored value has another type, the ClassCastException path reads it as
            // text, so "true" in any case counts as on.
            return restorePreferencesBoolean(key);
        } catch (ClassCastException e) {
            return "true".equalsIgnoreCase(restorePreferences(key));
        }
    }

    // ------------------------------------------------------------------ tiles

    private void showTiles() {
        // Rebuilt from scratch on each resume, so flag and language changes take effect. Six tiles
        // are always present, and providers and messages are added when their flags allow it. With
        // booking off and messaging on there are seven tiles; with both on there are eight,
        // providers first.
        Engine engine = Engine.getInstance();
        homeList.clear();
        if (clinicFlag("Clinic_enableBooking", false)) {
            homeList.add(tile(KEY_PROVIDERS, R.drawable.doctor_avatar_mat,
                    engine.getLocalizedString("kFindProvider", "Find a Provider"),
                    engine.getLocalizedString("kBookAnAppointment", "Book an appointment")));
        }
        homeList.add(tile(KEY_PHR, R.drawable.medical_records_2x_1,
                engine.getLocalizedString("kPersonalHealthRecords", "Personal Health Records"),
                engine.getLocalizedString("kPHRDes", "Conditions, medications, allergies")));
        homeList.add(tile(KEY_VITALS, R.drawable.vitals,
                engine.getLocalizedString("kVitals", "Vitals"),
                engine.getLocalizedString("kVitalsDes", "Track your readings")));
        if (clinicFlag("Clinic_enableMessaging", true)) {
            homeList.add(tile(KEY_MESSAGES, R.drawable.support_chat,
                    engine.getLocalizedString("kMessages", "Messages"),
                    engine.getLocalizedString("kMessagesDes", "Talk with your care team")));
        }
        homeList.add(tile(KEY_NOTIFICATIONS, R.drawable.red_bell,
                engine.getLocalizedString("kTitleNotifcations", "Notifications"),
                engine.getLocalizedString("kNotificationsDes", "Requests and updates")));
        // The same newCarePlan flag picks the care plan target in onClicked, so the tile's title
        // and the screen it opens match.
        homeList.add(tile(KEY_CARE_PLAN, R.drawable.calendar_ico,
                engine.newCarePlan ? engine.getLocalizedString("kCarePlan", "Care Plan")
                        : engine.getLocalizedString("kLabelCalendar", "Calendar"),
                engine.getLocalizedString("kCarePlanDes", "Your tasks and reminders")));
        homeList.add(tile(KEY_VISION_TEST, R.drawable.eye_distance_20_20,
                engine.getLocalizedString("kVisionTitle", "Vision Acuity Test"),
                engine.getLocalizedString("kVisionDes", "Check your eyesight")));
        homeList.add(tile(KEY_TOOLS, R.drawable.calculation_ico_1,
                engine.getLocalizedString("kTools&Resources", "Tools & Resources"),
                engine.getLocalizedString("kToolsDes", "Calculators, first aid, news")));
        homeAdapter.updateHomeList(homeList);
    }

    /**
     * Only the key drives behaviour; the image, title and description are for display.
     */
    private static HomeViewModel tile(String key, int imageId, String title, String description) {
        HomeViewModel model = new HomeViewModel();
        model.setKey(key);
        model.setImageId(imageId);
        model.setTitle(title);
        model.setDescription(description);
        return model;
    }

    /** A tile was tapped: the adapter reports only its position. */
    @Override
    public void onClicked(int type, int position, HomeViewModel object) {
        // Positions outside the current list are ignored. The object argument is not used; the
        // tile is read from homeList instead.
        if (position < 0 || position >= homeList.size()) {
            return;
        }
        Engine engine = Engine.getInstance();
        switch (homeList.get(position).getKey()) {
            case KEY_PROVIDERS:
                Intent providers = new Intent(this, ProviderList.class);
                providers.putExtra("clinicId", engine.clinicId);
                providers.putExtra("callBackFee", restorePreferences("callBackFee"));
                startActivity(providers);
                break;
            case KEY_PHR:
                startActivity(new Intent(this, PhrActivity.class));
                break;
            case KEY_VITALS:
                startActivity(new Intent(this, VitalsActivity.class));
                break;
            case KEY_MESSAGES:
                openMessages();
                break;
            case KEY_NOTIFICATIONS:
                // The dot is cleared only locally; checkNewNotifications sets it again on the next
                // resume from the server and the "new_notify" preference.
                binding.notificationDot.setVisibility(View.GONE);
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case KEY_CARE_PLAN:
                startActivity(new Intent(this, engine.newCarePlan ? CarePlanNewActivity.class : ToDoListActivity.class));
                break;
            case KEY_VISION_TEST:
                startActivity(new Intent(this, VisualTestActivity.class));
                break;
            case KEY_TOOLS:
                startActivity(new Intent(this, HealthInformation.class));
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ actions

    private void onClicks() {
        binding.includeINeedMedicalAssistance.setOnClickListener(v -> startVisit(false));
        binding.includeVideoVisit.setOnClickListener(v -> startVisit(true));
        binding.includeCognifitAssessment.setOnClickListener(v -> {
            String url = cognifitUrl();
            // The address is read before the stored push flag is cleared, because a request that
            // came only from the flag would give "" once the flag is gone. Tapping the card uses
            // up that pending request.
            storePreferences(PREF_COGNIFIT_REQUESTED, "");
            Intent cognifit = new Intent(this, WebViewActivity.class);
            cognifit.putExtra("url", url);
            cognifit.putExtra("title", Engine.getInstance().getLocalizedString("kCognitiveAssessment",
                    getString(R.string.home_cognitive_assessment)));
            cognifit.putExtra("showtitle", true);
            cognifit.putExtra("Cognifit", true);
            startActivity(cognifit);
        });
        binding.includeEShop.setOnClickListener(v -> {
            Intent eShop = new Intent(this, AdvancedWebViewActivity.class);
            eShop.putExtra("title", "eShop");
            eShop.putExtra("userId", restorePreferences("user_iD"));
            eShop.putExtra("clinicID", restorePreferences("clinicID"));
            eShop.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
            eShop.putExtra("protocol", 0);
            startActivity(eShop);
        });
        binding.includeLay4.setOnClickListener(v -> {
            // The status is worked out again at tap time, so a profile reloaded since the cards
            // were drawn is honoured.
            if ("2".equals(healthyDiscountStatus(customFields(), Engine.getInstance().extraData))) {
                Engine.getInstance().iosLikeAlert(this, getString(R.string.home_health_discount_submitted));
            } else {
                startActivity(new Intent(this, HealthDiscountProgramActivity.class));
            }
        });
        binding.btnReviewDetails.setOnClickListener(v -> {
            // lastAssessmentJson stays null until loadLastVisit finds a visit, and until then the
            // tap does nothing.
            if (lastAssessmentJson != null) {
                Intent review = new Intent(this, ReviewActivity.class);
                review.putExtra("assessmentDetails", lastAssessmentJson);
                startActivity(review);
            }
        });
        binding.txtCallReJoin.setOnClickListener(v -> {
            Intent call = new Intent(this, VideoCalling.class);
            // REORDER_TO_FRONT brings an existing VideoCalling instance in this task to the front
            // instead of starting a second one.
            call.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(call);
        });
        binding.circleProfileImg.setOnClickListener(v -> openProfile());
        binding.circleProfileTxt.setOnClickListener(v -> openProfile());
        binding.profileEditImg.setOnClickListener(v -> openProfile());
        binding.flSupport.setOnClickListener(v -> openMessages());
        binding.ivChat.setOnClickListener(v -> openMessages());
        binding.imgVitals.setOnClickListener(v -> startActivity(new Intent(this, VitalsActivity.class)));
        binding.imgChatGPT.setOnClickListener(v -> startActivity(new Intent(this, ChatGPTActivity.class)));
    }

    private void openMessages() {
        // Messages share the unread dot with notifications, so opening either one clears it.
        binding.notificationDot.setVisibility(View.GONE);
        startActivity(new Intent(this, Secure_Messaging.class));
    }

    private void openProfile() {
        Intent profile = new Intent(this, NewProfileActivity.class);
        // Always the signed-in patient's image, even while a dependant is shown in the header.
        String image = Engine.getInstance().getAsString(Engine.getInstance().image_uRL);
        profile.putExtra("profileImageUrl", image == null ? "" : image);
        startActivity(profile);
    }

    /**
     * Starts a visit the way the clinic runs them: a clinic that routes patients to a practice
     * first asks for the practice (CountryState, its pick comes back in onActivityResult);
     * otherwise NewAssessment opens for the clinic in video, callback or asynchronous mode.
     */
    private void startVisit(boolean video) {
        Engine engine = Engine.getInstance();
        if (!engine.isProfileOK(true, this)) {
            return;
        }
        if (engine.mainAssessmentClinic) {
            Intent practice = new Intent(this, CountryState.class);
            practice.putExtra("ispractise", true);
            practice.putExtra("isMainClinic", true);
            // The video choice is kept in a field because the practice picker answers later, in
            // onActivityResult, which builds the visit from it.
            videoVisitRequested = video;
            startActivityForResult(practice, REQUEST_PRACTICE);
            return;
        }
        // This path uses the clinic-level callback settings from preferences; the practice path
        // uses the ones the picker returns.
        startActivity(visitIntent(engine.clinicId, video, restorePreferencesBoolean("callBackEnabled"),
                restorePreferences("callBackFee"), restorePreferences("asyncCharge")));
    }

    /**
     * Request code that onActivityResult matches to recognise the practice picker's answer.
     */
    private static final int REQUEST_PRACTICE = 236;
    private boolean videoVisitRequested;

    /**
     * Video has priority over everything else, then callback mode, then asynchronous mode. For
     * example, video false and callBack true give callbackMode "yes", EncType 3 and the callback
     * fee. Video false with every callback source off gives asyncMode with the async charge and no
     * EncType.
     */
    private Intent visitIntent(String clinicId, boolean video, boolean callBack, String callBackFee, String asyncCharge) {
        Intent visit = new Intent(this, NewAssessment.class);
        visit.putExtra("clinicId", clinicId);
        if (video) {
            visit.putExtra("videoMode", "yes");
            visit.putExtra("EncType", 1);
        } else if (getResources().getString(R.string.changeui).equals("true") || Engine.getInstance().callBackMode || callBack) {
            visit.putExtra("callbackMode", "yes");
            visit.putExtra("EncType", 3);
            visit.putExtra("visitFee", callBackFee);
        } else {
            visit.putExtra("asyncMode", "yes");
            visit.putExtra("visitFee", asyncCharge);
        }
        return visit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The decision rests on the returned data rather than on resultCode; a result without a
        // non-empty "state" starts no visit.
        if (requestCode == REQUEST_PRACTICE && data != null && !TextUtils.isEmpty(data.getStringExtra("state"))) {
            // The picked practice's "id" takes the place of the clinic id, and its callback
            // settings take the place of the stored ones.
            Intent visit = visitIntent(data.getStringExtra("id"), videoVisitRequested,
                    data.getBooleanExtra("callBackEnabled", false),
                    data.getStringExtra("callBackFee"), data.getStringExtra("asyncCharge"));
            // These two extras are copied only when the picker sent them, so NewAssessment sees
            // them as absent otherwise.
            if (data.hasExtra("Clinic_EmployerFreeService")) {
                visit.putExtra("Clinic_EmployerFreeService", data.getBooleanExtra("Clinic_EmployerFreeService", false));
            }
            if (data.hasExtra("Clinic_ePrescriptionType")) {
                visit.putExtra("Clinic_ePrescriptionType", data.getIntExtra("Clinic_ePrescriptionType", 0));
            }
            startActivity(visit);
        }
    }

    // ------------------------------------------------------------------ server state

    /** Reloads the signed-in patient's profile into the session, then redraws the header and cards. */
    private void reloadProfile() {
        // Nothing is requested without a signed-in user id, and in that case nothing is redrawn.
        if (TextUtils.isEmpty(Engine.getInstance().user_iD)) {
            return;
        }
        homeServiceHandler.getProfileDetails(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UserProfileNew) {
                    // Only a UserProfileNew is saved into the session, but any successful reply
                    // still redraws the header and cards.
                    Engine.getInstance().saveProfileDetails((UserProfileNew) data, HomePage.this);
                }
                showHeader();
                showCards();
            }

            @Override
            public void onFailure(String message) {
                // On failure only the cards are redrawn from the profile already held.
                showCards();
            }
        });
    }

    /** Shows the unread dot when the server has notifications the patient has not seen. */
    private void checkNewNotifications() {
        if (TextUtils.isEmpty(Engine.getInstance().user_iD)) {
            return;
        }
        homeServiceHandler.userHasNewNotification(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // The dot shows when the server reports new notifications or the "new_notify"
                // preference is "true". A server false with an unset preference hides it, even if
                // a broadcast had turned it on.
                boolean hasNew = data instanceof UserHasNewNotification
                        && Boolean.TRUE.equals(((UserHasNewNotification) data).getHasNewNotification());
                binding.notificationDot.setVisibility(hasNew || "true".equals(restorePreferences("new_notify"))
                        ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // With no answer from the server, the stored preference alone decides.
                binding.notificationDot.setVisibility("true".equals(restorePreferences("new_notify"))
                        ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Offers the review of the patient's last visit when the server has one. */
    private void loadLastVisit() {
        // The login id from Engine comes first, then the stored login name; with neither, the
        // button is hidden and no request is made.
        String username = Engine.getInstance().getAsString(Engine.getInstance().loginUserId);
        if (TextUtils.isEmpty(username)) {
            username = restorePreferences("loginUserName");
        }
        if (TextUtils.isEmpty(username)) {
            binding.btnReviewDetails.setVisibility(View.GONE);
            return;
        }
        ApiClient.buildService(this).lastAssessment(username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both fields are cleared before parsing, so a failed or empty reply hides the
                // button instead of offering an older visit.
                lastAssessment = null;
                lastAssessmentJson = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read once into text so the same JSON can be both parsed and
                        // passed to ReviewActivity.
                        String json = response.body().string();
                        LastAssessmentResponse last = new Gson().fromJson(json, LastAssessmentResponse.class);
                        // Only an encounter id above zero counts as a visit; a null or zero id
                        // leaves the button hidden.
                        if (last != null && last.getEncounterID() != null && last.getEncounterID() > 0) {
                            lastAssessment = last;
                            lastAssessmentJson = json;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.btnReviewDetails.setVisibility(lastAssessment != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the button but leaves the last-visit fields as they
                // were.
                binding.btnReviewDetails.setVisibility(View.GONE);
            }
        });
    }

    /** The incoming-call screen is still open behind this one: offer to go back to it. */
    private void showCallBanner() {
        // VideoCalling.act is read directly. The banner shows while it is set and not finishing,
        // and its text is localized again on each resume.
        boolean callOpen = VideoCalling.act != null && !VideoCalling.act.isFinishing();
        binding.txtCallReJoin.setText(Engine.getInstance().getLocalizedString("kRejoinCall", getString(R.string.home_rejoin_call)));
        binding.txtCallReJoin.setVisibility(callOpen ? View.VISIBLE : View.GONE);
    }
}
