/*
 * Hosts the provider's main screen as a tab pager. It has four tabs, or five when the
 * "Clinic_enableMessaging" preference is true, in which case a messages tab is added. On create it
 * shows a loading indicator. It then either loads localization first or goes straight to setup,
 * which dismisses the indicator, builds the pager and tab icons, registers page listeners, fetches
 * recurring-schedule durations into Engine and, if enabled, queries ChatGPT status. The lifecycle
 * methods drive Engine's inactivity timer: every touch restarts it, pause stops it, and start and
 * resume may ask for or show the security PIN. Resume also runs a store version check that can
 * block the app with an upgrade dialog.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseAppCompactActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.RecurringCollectionGeneral;
import com.jalmeren.jalmeren.model.RecurringCollectionModel;
import com.jalmeren.jalmeren.model.VersionCheck;
import com.jalmeren.jalmeren.newModel.ChatGPT.GPTStatusRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.ViewPagerAdapter;
import com.jalmeren.jalmeren.providerBlock.fragment.DashboardFragment;
import com.jalmeren.jalmeren.providerBlock.fragment.MessageFragment;
import com.jalmeren.jalmeren.providerBlock.fragment.OnDemandCallFragment;
import com.jalmeren.jalmeren.providerBlock.fragment.PatientMainFragment;
import com.jalmeren.jalmeren.providerBlock.fragment.SettingFragment;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.LanguageUtils;
import com.jalmeren.jalmeren.utils.Version;
import com.jalmeren.jalmeren.views.FullScreenDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends BaseAppCompactActivity {
    ViewPager2 viewPager;
    Context context;
    Activity activity;
    /**
     * Set to true once setup has run.
     */
    public boolean isLang;
    TabLayout tabLayout;
    ServiceHandler serviceHandler;

    /**
     * Icons in tab order for the five-tab layout with messaging.
     */
    int[] inactiveIcons = {R.drawable.dashboradselector, R.drawable.ondemand_provider_select,
            R.drawable.patientprovselector, R.drawable.message_provi_selector, R.drawable.setting_provi_selector};

    /**
     * Four-entry set for the layout without messaging; it skips the message icon so settings stays
     * last.
     */
    int[] inactiveIcons1 = {R.drawable.dashboradselector, R.drawable.ondemand_provider_select,
            R.drawable.patientprovselector, R.drawable.setting_provi_selector};
    /**
     * Becomes true only when the ChatGPT status request fails.
     */
    public boolean isChatGPTTerms = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initMethods, which looks up the pager and tab views in this layout.
        setContentView(R.layout.provider_dashboard);

        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);

        // The loading indicator is dismissed at the start of initMethods, whichever branch below
        // reaches it.
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        // When this extra is present, setup waits for localization, so tab titles built in
        // setupViewPager use the loaded strings.
        if (getIntent().hasExtra("firstTimeLang")) {
            callLocalization();
        } else {
            initMethods();
        }
    }

    private void callLocalization() {
        // Runs initMethods from the localization callback, once the data has arrived.
        LanguageUtils.getInstance().setLocalization(context, "100", Engine.getInstance().language_id.toString(),
                localizedData -> initMethods());
    }

    private void initMethods() {
        isLang = true;
        Engine.getInstance().dismissLoading();
        // initials must run before listeners, because listeners register on the pager that
        // initials assigns.
        initials();
        listeners();
        // Runs asynchronously; its result only updates Engine durations.
        getRecurringCollection();

        if (Engine.getInstance().enableChatGPT) {
            getGPTUserStatus();
        }
    }

    private void initials() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);

        // The mediator attached inside setupViewPager creates the tabs, so setupTabIcons can only
        // run after it.
        setupViewPager(viewPager);

        // Swiping is off, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        setupTabIcons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies only when activity timeout is enabled with a non-null, nonzero number of
        // minutes.
        if (Engine.getInstance().isActivityTimeOut && Engine.getInstance().activityTimeOutmin != null && !Engine.getInstance().activityTimeOutmin.equals("0")) {
            // With no PIN set, the user is asked to create one. Otherwise the timer is bound to
            // this screen and started unless the timeout has already passed.
            if (TextUtils.isEmpty(Engine.getInstance().securityPinCode) && !Engine.getInstance().securityPinCode.equals("0")) {
                Engine.getInstance().securityCodeAlert(context);
            } else {
                Engine.getInstance().setTimerContext(context);
                if (!Engine.getInstance().timeOver)
                    Engine.getInstance().timeHandlingStart(context);
            }
        }
    }

    private void listeners() {
        // True at first because the pager opens on page 0. Each page change sets it true only for
        // page 0.
        ActivityIsOn.setDashboardFragmentVisible(true);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ActivityIsOn.setDashboardFragmentVisible(position == 0 ? true : false);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViewPager(final ViewPager2 viewPager) {
        // Fragments are added in tab order, and the adapter's title list is filled in the same
        // order for the mediator.
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);

        // The first tab is titled with the user's name and degrees, separated by a space.
        adapter.addFrag(new DashboardFragment(), Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " " + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees));
        adapter.addFrag(new OnDemandCallFragment(),
                Engine.getInstance().setLanguageValue("kOnDemandCall2"));
        adapter.addFrag(new PatientMainFragment(), Engine.getInstance().getLocalizedString("kMyPatients", "My Patients"));
        // With messaging, settings is tab 4; without it, settings moves to tab 3.
        if (restorePreferencesBoolean("Clinic_enableMessaging")) {
            adapter.addFrag(new MessageFragment(), Engine.getInstance().getLocalizedString("KMessages", "Messages"));
        }
        adapter.addFrag(new SettingFragment(), Engine.getInstance().getLocalizedString("kSettings", "Settings"));

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The title at each position is the one added by the matching addFrag call.
                tab.setText(adapter.mFragmentTitleList.get(position));
            }
        }).attach();
    }

    private void setupTabIcons() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Without messaging, tabs 0 to 3 get the dashboard, on-demand, patients and settings icons
        // from the four-entry array.
        if (!restorePreferencesBoolean("Clinic_enableMessaging")) {
            inactiveIcons = inactiveIcons1;
        }

        // requireNonNull throws if the mediator created fewer tabs than are indexed here.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(inactiveIcons[0]);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(inactiveIcons[1]);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(inactiveIcons[2]);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(inactiveIcons[3]);
        // A fifth tab exists only when messaging is enabled.
        if (restorePreferencesBoolean("Clinic_enableMessaging")) {
            Objects.requireNonNull(tabLayout.getTabAt(4)).setIcon(inactiveIcons[4]);
        }
    }

    @Override
    public String restorePreferences(String key) {
        try {
            SharedPreferences settings = getSharedPreferences(
                    "user", Context.MODE_PRIVATE);

            return settings.getString(key, "");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    void getRecurringCollection() {

        // Asks for the current user's NPI as a one-element list, dated with the current time in
        // milliseconds.
        List<String> list = new ArrayList<>();
        list.add(Engine.getInstance().getAsString(Engine.getInstance().npi));
        RecurringCollectionModel model = new RecurringCollectionModel();
        model.setDate(new Date().getTime());
        model.setNpiList(list);

        serviceHandler.getRecurringCollection(model, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // The body is read once as a string, and only the first entry of
                    // "recurringScheduleListCollection" is used.
                    String jsonString = ((ResponseBody) object).string();
                    JSONObject obj = new JSONObject(jsonString);
                    JSONArray recurringCollection = obj.getJSONArray("recurringScheduleListCollection");
                    // With an empty array the string is "", so the JSONObject constructor throws.
                    // The exception is caught below and the Engine durations keep their earlier
                    // values.
                    String firstCollection = recurringCollection.length() > 0 ? recurringCollection.get(0).toString() : "";
                    RecurringCollectionGeneral collectionGeneral = new RecurringCollectionGeneral();
                    JSONObject object1 = new JSONObject(firstCollection);
                    // Only the "general" object is read; its callback and video durations are
                    // copied into Engine for the provider.
                    if (object1.has("general")) {
                        String object2 = object1.get("general").toString();
                        collectionGeneral = new Gson().fromJson(object2, RecurringCollectionGeneral.class);
                        if (collectionGeneral != null) {
                            Engine.getInstance().callBackDuration_Provider = collectionGeneral.getCallBackDuration();
                            Engine.getInstance().videoDuration_Provider = collectionGeneral.getVideoDuration();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // The error message is shown to the user as a long toast.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    protected void handleDateEntry(Calendar date) {

    }

    @Override
    protected void handleHeightEntry(String height) {

    }

    @Override
    protected void handleWeightEntry(String weight) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the inactivity timer before the touch is dispatched as usual.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version check is skipped for one OEM name.
        if (!getResources().getString(R.string.oem_name).equals("Example Clinic Portal")) {
            versioncheck();
        }
        // backRunning is true while this screen is resumed and set back to false in onPause.
        Engine.getInstance().backRunning = true;
        Engine.getInstance().setTimerContext(context);
        // If a PIN exists and the timeout passed while the screen was away, the PIN dialog is
        // shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode) && Engine.getInstance().timeOver)
            Engine.getInstance().immediateStartDialog(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Engine.getInstance().backRunning = false;
        // Stops the timer so it does not count down while the screen is paused.
        Engine.getInstance().timeHandlingStop(context);
    }

    //ChatGPT Disclamier
    private void getGPTUserStatus() {
        // Sends status type 100 with the user's email, keyed by the user ID.
        GPTStatusRequest obj = new GPTStatusRequest();
        obj.setStatusType(100);
        obj.setUsername(Engine.getInstance().user_email);
        serviceHandler.getUserGPTStatus(Engine.getInstance().user_iD, obj, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                Log.e("", "");
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("", "");
                // Only failure changes state; success just logs.
                isChatGPTTerms = true;
            }
        });
    }

    /**
     * Shows a full-screen dialog with the given text. Declining returns the pager to the dashboard
     * tab, and accepting only logs.
     */
    private void openFullScreenDialog(String desc) {
        FullScreenDialog dialog = new FullScreenDialog(desc, new FullScreenDialog.FullScreenDialogListener() {
            @Override
            public void onDecline() {
                Log.d("FullScreenDialog", "onDecline");
                viewPager.setCurrentItem(0); // Switch to Dashboard tab (index 0)
            }

            @Override
            public void onAccept() {
                Log.d("FullScreenDialog", "onAccept");
            }
        });
        dialog.show(getSupportFragmentManager(), activity.getClass().getSimpleName());
    }

    //    ===========Version Check==========
    protected void versioncheck() {
        // The result arrives as a VersionCheck object and is compared with the installed app's
        // version name.
        serviceHandler.getVersionCheck("100", "1", new DataListener() {
            @Override
            public void onSuccess(Object object) {

                try {
                    VersionCheck gsonObject = (VersionCheck) object;
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                    String Version = info.versionName;


                    // Compares only when both the installed version and the server's major version
                    // are non-empty.
                    if (!Version.isEmpty() && gsonObject.getMajorVersion() != null &&
                            !gsonObject.getMajorVersion().isEmpty()) {
                        Version versionFromApp = new Version(
                                Version);
                        Version dbversion = new Version(
                                gsonObject.getMajorVersion());

                        // Only the results 1, 0 and -1 are handled, and only -1 (installed version
                        // older) shows a dialog.
                        switch (versionFromApp.compareTo(dbversion)) {
                            case 1:
                                Log.e("versionCheck", "isgreaterthan");
                                break;
                            case 0:
                                Log.e("versionCheck", "equals");
                                break;
                            case -1:
                                // The dialog cannot be cancelled, so the user must pick Upgrade or
                                // Exit App.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage(getResources().getString(R.string.version_check_msg))
                                        .setCancelable(false)
                                        .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // update evisit
                                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                try {
                                                    startActivity(goToMarket);
                                                } catch (ActivityNotFoundException e) {
                                                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kCouldnotLaunch", "Couldn't launch the market"));
                                                }
                                                dialog.dismiss();
                                                // Finishes this screen whether or not the store
                                                // opened.
                                                finish();

                                            }
                                        })
                                        .setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent backIntent = new Intent(Intent.ACTION_MAIN);
                                                backIntent.addCategory(Intent.CATEGORY_HOME);
                                                startActivity(backIntent); // This will hide your app but it won't close it!
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                                Log.e("versionCheck", "islesserthan");
                                break;
                        }

                    }
                } catch (Exception e) {
                    // Any failure, including a package lookup error or a bad cast, is printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

}
