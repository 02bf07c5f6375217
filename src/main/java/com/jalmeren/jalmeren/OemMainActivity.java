/*
 * Landing screen that loads the clinic configuration for a fixed OEM id, shows rotating welcome
 * prompts and a language picker, and sends the user to sign-in, web registration or the in-app
 * registration flow. onCreate wires the views, starts an asynchronous clinic fetch, and jumps
 * straight to the main screen when a login user id is already stored. The fetch callback writes
 * parsed settings into fields of the Engine singleton, which setWelcomeScreenText, getLanguageList
 * and validateUser then read. Two handlers run self-reposting UI rotations and are cleared in
 * onDestroy. Registration runs validateUser, then a language choice, then LanguageUtils
 * localization, then moveToNextRegScreen, then either the activation-code dialog or moveEnd.
 */
package com.jalmeren.jalmeren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.jalmeren.config.ApiConfigConstants;
import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.EmailSignupActivity;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.newModel.WelcomeScreenTextModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.LanguageList;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.LanguageUtils;
import com.jalmeren.jalmeren.views.BarCodeScannerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OemMainActivity extends Activity {
    /**
     * Camera, microphone, storage and fine-location permissions, the same set the
     * permission-denied alert text asks the user to enable.
     */
    final String[] perms = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Localized "Loading..." text; setLanguage fills it from finding(), which runs before
     * clinicDetails() so the first loading dialog already has its text.
     */
    String loading;
    ApiEndpointInterface apiService;
    private Button btnSignIn;
    private Button btnJoin;
    /**
     * Drives the language-prompt rotation in languageDialog; like han it is bound to the looper of
     * the thread that constructs the activity.
     */
    final Handler handler = new Handler(Looper.myLooper());
    /**
     * Drives the background flipper and the welcome-text rotation; onDestroy removes everything
     * still queued on it.
     */
    final Handler han = new Handler(Looper.myLooper());
    /**
     * Delay between background flipper switches.
     */
    static final int ANIMATION_TIME = 4000; // in milliseconds
    protected ViewFlipper backgroundViewFlipper;
    String cancel;
    String setting;
    String permissionForAll;
    /**
     * Starts as an empty ClinicDetails and is replaced when the fetch succeeds, so validateUser
     * can still receive this empty default if the user acts before the response arrives.
     */
    ClinicDetails clinicDetails = new ClinicDetails();

    Activity activity;
    Context context;
    /**
     * Request codes pick the login branch (LOGIN_CODE) or the registration branch
     * (REGISTRATION_CODE) in loginOrSignUp and onRequestPermissionsResult.
     */
    private static final int LOGIN_CODE = 1345;
    private static final int REGISTRATION_CODE = 1344;
    /**
     * Created only on the first run for one OEM name, so it is often null; logIn and signUp check
     * for null before stopping it.
     */
    protected MediaPlayer mPlayer;

    // new look view
    Button btnGetStarted;
    /**
     * Set by moveToNextRegScreen when the clinic config holds a non-empty code; once set,
     * validateUser opens the activation dialog directly and skips language selection.
     */
    private String activationCode;
    Button btnAlreadyMember;
    LinearLayout linear_buttons, layBottomAlreadyMember, layCenterContent;
    RelativeLayout relayLang, relayLanding;
    TextView txtTitleCenter, txtSubTitleCenter;
    Locale myLocale;
    /**
     * Built by getLanguageList from Engine.languagesList in the same order, so a list position
     * here is also an index into languagesList; its size picks the validateUser branch.
     */
    List<String> languageTitleList;
    /**
     * Only filled when the server supplied languages; in the English fallback it is left
     * unassigned, so languageDialog skips the prompt rotation.
     */
    String[] languageTitleList1;
    List<String> languageName;
    String[] languageName1;
    ListView listLanguage;
    ImageView onmenu;
    TextView header_txt;
    ImageView img1, img2, img3, img4;
    ServiceHandler serviceHandler;
    /**
     * Replaced in onCreate by the launching intent's extra, which is null when absent; the failure
     * toast is shown only when it is non-empty.
     */
    String user_id_splash = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harvard_main);

        // Must run before finding(), which needs context for ContextCompat lookups, and before
        // clinicDetails(), which needs serviceHandler.
        initials();
        finding();
        user_id_splash = getIntent().getStringExtra("user_id_splash");
        String Oemid = "100344";
        // Asynchronous; the welcome text, register-button visibility and language list are only
        // set up in its success callback.
        clinicDetails(Oemid);
        setLocalLanguage();
        onClick();
        try {

            // The fixed id string parses to its integer; if parsing ever failed, 0 would be stored
            // instead.
            int OEMID = 0;
            try {
                OEMID = Integer.parseInt(Oemid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Intro audio applies only when the configured OEM name equals the one OEM-name
            // resource it is compared with here.
            if (getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.ibm_oem_name))) {
                //IBM intro Audio
                SharedPreferences pref = getSharedPreferences("firstRun", Context.MODE_PRIVATE);
                // Defaults to true when absent; it is cleared before playback starts, so the clip
                // plays only on the first launch with this app data.
                boolean firstRun = pref.getBoolean("firstRun", true);
                // check if activity ran before
                if (firstRun) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("firstRun", false);
                    editor.apply();
                    mPlayer = MediaPlayer.create(this, R.raw.welcome_play);
                    mPlayer.start();
                }

            }

            SharedPreferences OEM = getSharedPreferences("OEM_SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor oem = OEM.edit();
            oem.putInt("OEM_ID", OEMID);
            oem.apply();

            // A non-empty stored loginUserId means a session exists, so the user skips this
            // screen; finish() does not return, so the flipper setup below still runs.
            String user_id = getSharedPreferences("user", MODE_PRIVATE).getString("loginUserId", "");
            if (!"".equals(user_id)) {
                Intent intent = new Intent(this, OemMain.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Boolean.parseBoolean is true only for "true" in any letter case; any other resource
        // value hides the flipper.
        if (Boolean.parseBoolean(getResources().getString(R.string.show_rotating_image))) {
            backgroundViewFlipper.setVisibility(View.VISIBLE);

            try {
                han.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reschedules itself before switching views. It therefore
                        // repeats every ANIMATION_TIME ms until the activity is destroyed, even if a switch
                        // throws.
                        han.postDelayed(this, ANIMATION_TIME);
                        if (((backgroundViewFlipper.getCurrentView()) == backgroundViewFlipper.getRootView())) {
                            backgroundViewFlipper.showNext();
                        } else {
                            backgroundViewFlipper.showPrevious();
                        }
                    }
                }, ANIMATION_TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            backgroundViewFlipper.setVisibility(View.GONE);
        }


    }

    private void setWelcomeScreenText(ClinicDetails clinicDetails) {
        try {
            // clinicConfig is a JSON object serialized as a string; a malformed string throws
            // JSONException, which is logged at the end, and the button-visibility and
            // language-list steps still run.
            JSONObject clinicConfigobj = new JSONObject(clinicDetails.getClinicConfig());
            if (clinicConfigobj.has("userSelectablePractice")) {
                // Only written when the key is present, so otherwise the singleton keeps its
                // existing value.
                Engine.getInstance().multiClinicForRegistration = clinicConfigobj.getBoolean("userSelectablePractice");
            }
            if (clinicConfigobj.has("extendedSettings")) {
                try {
                    // extendedSettings is read with getString and parsed a second time, because it
                    // may be stored as a nested JSON text rather than an object.
                    JSONObject registrationobj = new JSONObject(clinicConfigobj.getString("extendedSettings"));
                    if (registrationobj.has("hideRegisterButton")) {
                        Engine.getInstance().hideRegisterButton = registrationobj.getBoolean("hideRegisterButton");
                    } else {
                        Engine.getInstance().hideRegisterButton = false;
                    }

                    if (registrationobj.has("WelcomeScreenPrompts")) {
                        try {
                            Gson gson = new Gson();
                            // A failure here, including a bad colour value thrown from
                            // setWelcomeValue, is caught by this inner try, so the languages key
                            // below is still read.
                            Engine.getInstance().welcomeScreenTextModel = gson.fromJson(registrationobj.getString("WelcomeScreenPrompts"), WelcomeScreenTextModel.class);
                            if (Engine.getInstance().welcomeScreenTextModel != null) {
                                setWelcomeValue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("", "");
                    }
                    if (registrationobj.has("languages")) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic List<LanguageList> type, which Gson
                        // needs to build LanguageList elements instead of maps.
                        Engine.getInstance().languagesList = gson.fromJson(registrationobj.getString("languages"), new TypeToken<List<LanguageList>>() {
                        }.getType());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Engine.getInstance().hideRegisterButton) {
            btnGetStarted.setVisibility(View.GONE);
        } else {
            btnGetStarted.setVisibility(View.VISIBLE);
        }
        // Rebuilds the name and prompt lists from the languagesList just parsed, or from an
        // English-only fallback when none was given.
        getLanguageList();
    }

    private void setWelcomeValue() {
        // Titles and details are pipe-separated; e.g. "Welcome|Book visits" with "Hi|Easy" gives
        // two pages, while counts of 2 and 3 leave the centre block untouched.
        String[] titleList = Engine.getInstance().welcomeScreenTextModel.getRegistrationTitles().split("\\|");
        String[] detailsList = Engine.getInstance().welcomeScreenTextModel.getRegistrationDetails().split("\\|");
        // Colours are comma-separated components, e.g. "255,0,0" for red, with an optional fourth
        // alpha value.
        String[] titleColorList = Engine.getInstance().welcomeScreenTextModel.getRegistrationTitleColor().split(",");
        String[] colorList = Engine.getInstance().welcomeScreenTextModel.getRegistrationDetailsColor().split(",");
        if (titleList.length == detailsList.length) {
            layCenterContent.setVisibility(View.VISIBLE);

            txtTitleCenter.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold1));
            txtSubTitleCenter.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold1));
            txtTitleCenter.setText(titleList[0]);
            txtSubTitleCenter.setText(detailsList[0]);

            // At least red, green and blue are required; with fewer components the default text
            // colour stays.
            if (titleColorList.length > 2) {
                setRgbColour(txtTitleCenter, titleColorList);
            }
            if (colorList.length > 2) {
                setRgbColour(txtSubTitleCenter, colorList);
            }

            img1.setAlpha(0.5f);
            img2.setAlpha(0.5f);
            img3.setAlpha(0.5f);
            img4.setAlpha(0.5f);
            // Shows each title/detail pair for 4000 ms and wraps back to index 0 after the last,
            // e.g. with 3 pairs it shows 0,1,2,0,...; the first run repeats pair 0, which was
            // already set above.
            han.post(new Runnable() {
                int index = 0;

                @Override
                public void run() {

                    txtTitleCenter.setText(titleList[index]);
                    txtSubTitleCenter.setText(detailsList[index]);
                    index++;
                    if (index == titleList.length) {
                        han.postDelayed(this, 4000);
                        index = 0;
                    } else {
                        han.postDelayed(this, 4000);
                    }
                }
            });
        }
    }

    private void setRgbColour(TextView textColor, String[] titleColorList) {
        // Each component has its dots removed and is trimmed before parsing, e.g. " 200" gives
        // 200; a non-numeric part throws NumberFormatException to the caller.
        textColor.setTextColor(Color.rgb(Integer.parseInt(titleColorList[0].replace(".", "").trim()), Integer.parseInt(titleColorList[1].replace(".", "").trim()), Integer.parseInt(titleColorList[2].replace(".", "").trim())));
        if (titleColorList.length > 3) {
            // The fourth component becomes the view's alpha, after the same dot removal and trim.
            textColor.setAlpha(Float.parseFloat(titleColorList[3].replace(".", "").trim()));
        }
    }

    private void setLocalLanguage() {

        // Uses the device's system locale language rather than any in-app choice, and writes it
        // into this activity's resource configuration; this runs after finding(), so strings read
        // there were resolved before the update.
        String langauge = Resources.getSystem().getConfiguration().locale.getLanguage();
        myLocale = new Locale(langauge);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    private void onClick() {

        // Both sign-in buttons lead to the login branch; the join buttons lead to the registration
        // branch.
        btnSignIn.setOnClickListener(view -> checkPermission(LOGIN_CODE));
        btnAlreadyMember.setOnClickListener(v -> {
            han.removeCallbacks(this::validateUser);
            checkPermission(LOGIN_CODE);
        });

        btnJoin.setOnClickListener(view -> checkPermission(REGISTRATION_CODE));
        btnGetStarted.setOnClickListener(v -> {
            String url = "";
            String title = "";
            // WebRegistrationUrl holds a JSON text with optional "url" and "title" keys; a missing
            // key or a parse failure still opens the web view, with empty strings for those
            // values.
            if (!TextUtils.isEmpty(Engine.getInstance().WebRegistrationUrl)) {
                try {
                    JSONObject mJson = new JSONObject(Engine.getInstance().WebRegistrationUrl);
                    if (mJson.has("url")) {
                        url = mJson.getString("url");
                    }
                    if (mJson.has("title")) {
                        title = mJson.getString("title");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("showtitle", true);
                intent.putExtra("pageZoom", true);
                intent.putExtra("webRegistration", true);
                startActivity(intent);
            } else {
                // With no web registration URL configured, the in-app registration flow starts
                // instead.
                checkPermission(REGISTRATION_CODE);
            }
            han.removeCallbacks(this::validateUser);
        });

        onmenu.setOnClickListener(view -> {
            // Back arrow in the language pane returns to the landing pane, matching onBackPressed.
            relayLang.setVisibility(View.GONE);
            relayLanding.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Switches from the landing pane to the language pane and fills its list from languageName.
     */
    void languageDialog(ClinicDetails clinicDetails) {
        relayLanding.setVisibility(View.GONE);
        relayLang.setVisibility(View.VISIBLE);
        if (languageTitleList1 != null) {
            // Cycles the header through each language's prompt every 3000 ms, wrapping after the
            // last, on the handler that onDestroy clears.
            handler.post(new Runnable() {
                int index = 0;

                @Override
                public void run() {
                    header_txt.setText(languageTitleList1[index]);
                    index++;
                    if (index == languageTitleList1.length) {
                        handler.postDelayed(this, 3000);
                        index = 0;
                    } else {
                        handler.postDelayed(this, 3000);
                    }
                }
            });
        }

        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languageName);
        listLanguage.setAdapter(aa);
        listLanguage.setOnItemClickListener((parent, view, position, id) -> {
            Log.e("Languages", String.valueOf(position));
            // The clicked position indexes languagesList directly, because getLanguageList built
            // languageName by walking that list in order.
            if (Engine.getInstance().languagesList != null && Engine.getInstance().languagesList.get(position) != null) {
                handler.removeCallbacks(this::validateUser);
                getLangList(clinicDetails, Engine.getInstance().languagesList.get(position).getId());
            }
        });
    }

    private void getLangList(ClinicDetails clinicDetails, Integer languageID) {
        // An id of 0 is mapped to 1 before localization.
        if (languageID == 0) {
            languageID = 1;
        }

        Engine.getInstance().showLoading(activity, loading);
        // A copy is needed because the lambda below can only capture an effectively final local,
        // and languageID is reassigned above.
        Integer finalLanguageID = languageID;
        // The loading dialog stays up until this callback reaches moveToNextRegScreen, which
        // dismisses it; the isDone value is not checked, so the flow continues either way.
        LanguageUtils.getInstance().setLocalization(context, "100", String.valueOf(languageID), isDone -> {
            moveToNextRegScreen(clinicDetails, finalLanguageID);
        });

    }

    private void getLanguageList() {
        languageName = new ArrayList<>();
        languageTitleList = new ArrayList<>();
        if (Engine.getInstance().languagesList != null && Engine.getInstance().languagesList.size() > 0) {
            languageName = new ArrayList<>();
            languageTitleList = new ArrayList<>();
            for (int i = 0; i < Engine.getInstance().languagesList.size(); i++) {
                // Native names feed the list rows and prompts feed the rotating header, both in
                // languagesList order.
                languageName.add(Engine.getInstance().languagesList.get(i).getNativeName());
                languageTitleList.add(Engine.getInstance().languagesList.get(i).getPrompt());
            }
            languageName1 = new String[languageName.size()];
            languageTitleList1 = new String[languageTitleList.size()];

            Object[] languageNameObject = languageName.toArray();
            Object[] languageTitleObject = languageTitleList.toArray();
            int i1 = 0;
            for (Object s : languageNameObject) {
                languageName1[i1] = (String) s;
                i1++;
            }
            int i2 = 0;
            for (Object s : languageTitleObject) {
                languageTitleList1[i2] = (String) s;
                i2++;
            }
        } else {
            // No server languages: a single English entry with id 1 is built through JSON and Gson
            // so it has the same type as server entries.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("name", "English");
                jsonObject.put("id", "1");
                jsonObject.put("code", "en");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LanguageList languageList = new Gson().fromJson(Objects.requireNonNull(jsonObject).toString(), LanguageList.class);
            Engine.getInstance().languagesList = new ArrayList<>();
            Engine.getInstance().languagesList.add(languageList);
            // A one-item languageName makes validateUser take the single-language branch, which
            // reads this English entry back from languagesList.
            languageName.add(0, "English");
            languageName1 = new String[languageName.size()];
            Object[] languageNameObject = languageName.toArray();
            int i1 = 0;
            for (Object s : languageNameObject) {
                languageName1[i1] = (String) s;
                i1++;
            }
        }

    }


    private void finding() {
        btnSignIn = findViewById(R.id.sign_in);
        btnJoin = findViewById(R.id.join_now);
        backgroundViewFlipper = findViewById(R.id.rotating_image_viewer);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);


        linear_buttons = findViewById(R.id.linear_buttons);
        layBottomAlreadyMember = findViewById(R.id.layBottomAlreadyMember);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        btnAlreadyMember = findViewById(R.id.btnLogin);
        layCenterContent = findViewById(R.id.layCenterContent);
        txtTitleCenter = findViewById(R.id.txtTitleCenter);
        txtSubTitleCenter = findViewById(R.id.txtSubTitleCenter);
        listLanguage = findViewById(R.id.listLanguage);
        relayLang = findViewById(R.id.relayLang);
        relayLanding = findViewById(R.id.relayLanding);
        onmenu = findViewById(R.id.onmenu);
        header_txt = findViewById(R.id.header_txt);
        // Fixed header text shown before any language prompt rotation starts.
        header_txt.setText("Select Language");

        // Resource flags are compared as the literal string "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            btnGetStarted.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        // The curved button background applies only when the OEM name contains this substring, in
        // any letter case.
        if (getResources().getString(R.string.oem_name).toLowerCase().contains("yana")) {
            btnGetStarted.setBackground(ContextCompat.getDrawable(context, R.drawable.full_curve_btn));
        }
        Drawable d = getResources().getDrawable(R.drawable.back_icon_w);
        onmenu.setImageDrawable(d);

        ImageView oemLogo = findViewById(R.id.rotating_image_viewer_logo);
        // Sets loading, which must be ready before clinicDetails() shows the loading dialog.
        setLanguage();
        // The new look hides the sign-in/join row and shows the get-started and already-member
        // row.
        if (getResources().getString(R.string.newlook).equals("true")) {
            linear_buttons.setVisibility(View.GONE);
            layBottomAlreadyMember.setVisibility(View.VISIBLE);
        }

        // The new look shows the login logo for every OEM name but one.
        if (getResources().getString(R.string.newlook).equals("true") && !getResources().getString(R.string.oem_name).equals("HiDoc")) {
            oemLogo.setVisibility(View.VISIBLE);
            oemLogo.setImageResource(R.drawable.logologin);
        }
        // Localized texts for the permission settings alert, read once here.
        permissionForAll = Engine.getInstance().getLocalizedString("kPermissionForAll", "You must enable Location Services, Access to Microphone, Storage and Camera");
        cancel = Engine.getInstance().getLocalizedString("kCancel", "Cancel");
        setting = Engine.getInstance().getLocalizedString("kSettings", "Settings");
    }

    private void initials() {
        // Both fields point at this activity; they are used inside lambdas and callbacks where
        // this refers to something else.
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);
        apiService = ApiClient.buildService(context);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts denied permissions in two groups: those the system would still explain (the user
        // can be asked again) and those without a rationale, such as ones set to "don't ask
        // again".
        int permissionCheckBlock = 0, permissionCheckDenied = 0;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    permissionCheckBlock++;
                } else {
                    permissionCheckDenied++;
                }
            }
        }

        // e.g. camera denied with a rationale and microphone denied without one gives counts of 1
        // and 1, so the retry branch wins over the settings alert.
        if (permissionCheckBlock != 0) {
            // The retry goes through checkPermission, which in this class forwards to
            // loginOrSignUp.
            checkPermission(requestCode);
        } else if (permissionCheckDenied != 0) {
            // Only permissions without a rationale remain denied, so the user can only change them
            // from the app settings page.
            showSettingsAlert();
        } else {
            // Everything granted: continue with the flow the request code stands for.
            if (requestCode == REGISTRATION_CODE) {
                signUp();
            } else {
                logIn();
            }
        }
    }

    /**
     * Asks for no permissions itself and hands the code straight to loginOrSignUp.
     */
    private void checkPermission(int requestCode) {
        loginOrSignUp(requestCode);
    }

    /**
     * Any code other than REGISTRATION_CODE is treated as login.
     */
    void loginOrSignUp(int requestCode) {
        if (requestCode == REGISTRATION_CODE) {
            signUp();
        } else {
            logIn();
        }
    }

    private void logIn() {
        Intent login = new Intent(this, EmailSigninActivity.class);
        // CLEAR_TOP with NEW_TASK and NO_HISTORY starts sign-in in its own task entry, and
        // finish() removes this screen, so back does not return here.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(login);
        finish();
        // The intro audio is stopped after leaving so it does not keep playing under the sign-in
        // screen.
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void signUp() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike logIn, the activity is not finished here; validateUser decides whether and when
        // to leave.
        validateUser();
    }

    public void showSettingsAlert() {
        try {
            Dialog alertDialog = new Dialog(this, R.style.borderless_dialog);
            // Not cancelable, so back and outside taps leave it open; only one of its two buttons
            // closes it.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.ios_like_alert);
            TextView mTitle = alertDialog.findViewById(R.id.tvalerthead);
            mTitle.setVisibility(View.GONE);
            TextView mContent = alertDialog.findViewById(R.id.tvalertcontent);
            mContent.setText(permissionForAll);

            TextView btnOk = alertDialog.findViewById(R.id.btnOk);
            TextView btnCancel = alertDialog.findViewById(R.id.btnCancel);
            // The view with id btnOk is labelled Cancel in red and only dismisses, while btnCancel
            // is labelled Settings.
            btnOk.setText(cancel);
            btnOk.setTextColor(getResources().getColor(R.color.red));
            btnCancel.setText(setting);

            btnCancel.setOnClickListener(view -> {
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A "package:" URI opens this app's own details page in system settings, where
                // permissions can be changed.
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivity(intent);
            });
            btnOk.setOnClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setLanguage() {
        Engine.getInstance().setLanguageForButton(btnJoin, "kJoinNow");
        Engine.getInstance().setLanguageForButton(btnSignIn, "kSignIn");

        loading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
    }

    private void validateUser() {
        // For the two OEM names compared here, registration is gated by a code entered in a masked
        // text field.
        if (getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.ibm_oem_name)) || getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.harvard_oem_name))) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(getResources().getString(R.string.oem_name));
            builder1.setMessage("Please enter Registration Code");
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            builder1.setView(input);

            builder1.setPositiveButton(Engine.getInstance().setLanguageValue("kOk"), (dialog, id) -> {
                Intent mainIntent = new Intent(this, EmailSignupActivity.class);
                String user_id = input.getText().toString();
                // A matching code opens sign-up and finishes this screen; a wrong code shows a
                // toast, and the dialog closes either way because AlertDialog buttons dismiss it.
                if (isRegistrationId(getResources().getString(R.string.ibm_oem_registration_ids), user_id)) {
                    startActivity(mainIntent);
                    finish();
                } else {
                    Toast.makeText(this, Engine.getInstance().getLocalizedString("kEnterValidRegistration", "Please enter a valid Registration code"), Toast.LENGTH_SHORT).show();
                }

            });

            builder1.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), (dialog, id) -> dialog.cancel());
            builder1.show();
        } else {
            if (getResources().getString(R.string.newlook).equals("true")) {
                // New look: a known activation code comes first; otherwise one language localizes
                // at once, several open the picker, and an empty or null list falls back to the
                // clinic's language id or 1.
                if (activationCode != null) {
                    activationCodeAlert(activationCode);
                } else if (languageName != null && languageName.size() == 1) {
                    Integer languageID = Engine.getInstance().languagesList.get(0).getId();
                    getLangList(clinicDetails, languageID);
                } else if (languageName != null && languageName.size() > 0) {
                    languageDialog(clinicDetails);
                } else {
                    if (!TextUtils.isEmpty(clinicDetails.getLanguageID())) {
                        getLangList(clinicDetails, Integer.parseInt(clinicDetails.getLanguageID()));
                    } else {
                        getLangList(clinicDetails, 1);
                    }
                }

            } else {
                // Old look: go straight to the sign-up screen.
                Intent mainIntent = new Intent(this, EmailSignupActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    }

    /**
     * Checks a trimmed code against a list split on runs of whitespace, commas, semicolons or
     * pipes, ignoring letter case; e.g. ids "AB12, cd34;EF56" and input " CD34 " give tokens AB12,
     * cd34 and EF56, and the second matches.
     */
    private static boolean isRegistrationId(String registrationIds, String code) {
        String entered = code.trim();
        // Blank input is rejected before matching.
        if (entered.isEmpty()) {
            return false;
        }
        for (String id : registrationIds.split("[\\s,;|]+")) {
            // A leading separator produces an empty first token, which must not match, so it is
            // skipped.
            if (!id.isEmpty() && id.equalsIgnoreCase(entered)) {
                return true;
            }
        }
        return false;
    }

    protected void clinicDetails(String OEM_ID) {
        // Dismissed by either callback below, or by onPause or onDestroy if the screen goes away
        // first.
        Engine.getInstance().showLoading(activity, loading);
        serviceHandler.getClinicShort(OEM_ID, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                // Sets a shared static flag that records whether this clinic fetch succeeded.
                ApiConfigConstants.WE_NEED_TO_CALL_CLINICAL_STATUS = true;
                Engine.getInstance().dismissLoading();
                clinicDetails = (ClinicDetails) object;
                Engine.getInstance().saveClinicDetails(clinicDetails, activity);
                Engine.getInstance().mainAssessmentClinic = clinicDetails.isMainClinic();
                // Reads the clinic back from Engine's saved copy rather than the response object
                // before parsing the welcome settings.
                setWelcomeScreenText(Engine.getInstance().getSharedClinicalDetails());
            }

            @Override
            public void onFailure(String msg) {
                ApiConfigConstants.WE_NEED_TO_CALL_CLINICAL_STATUS = false;
                Engine.getInstance().dismissLoading();
                // Failure is silent unless the screen was opened with a splash user id.
                if (!TextUtils.isEmpty(user_id_splash)) {
                    Toast.makeText(OemMainActivity.this.context, msg, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void moveToNextRegScreen(ClinicDetails clinicDetails, Integer languageID) {
        // Closes the loading dialog shown by getLangList before any dialog or screen change.
        Engine.getInstance().dismissLoading();
        if (clinicDetails != null && clinicDetails.getClinicConfig() != null) {
            try {
                JSONObject clinicConfig = new JSONObject(clinicDetails.getClinicConfig());
                if (clinicConfig.has("activationCode")) {
                    // An empty activationCode counts as none, so registration moves on without a
                    // code prompt.
                    if (!clinicConfig.getString("activationCode").equals("")) {
                        // Kept in the field so a later validateUser call goes straight to the
                        // activation dialog.
                        activationCode = clinicConfig.getString("activationCode");
                        activationCodeAlert(activationCode);
                    } else {
                        moveEnd(languageID, clinicDetails);
                    }
                } else {
                    moveEnd(languageID, clinicDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No config available, so registration continues without clinic details.
            moveEnd(languageID, null);
        }

    }

    void moveEnd(Integer languageID, ClinicDetails clinicDetails) {
        // The scanner path keeps this activity alive, so back returns here; the registration path
        // passes the language id as a string with the clinic and finishes.
        if (getResources().getString(R.string.barCode).equals("true")) {
            startActivity(new Intent(this, BarCodeScannerActivity.class));
        } else {
            startActivity(new Intent(this, HiDocRegistrationActivity.class).putExtra("languageId", languageID.toString()).putExtra("clinicDetails", clinicDetails));
            finish();
        }
    }

    private void activationCodeAlert(String activationCode) {
        try {
            Dialog alertDialog = new Dialog(this, R.style.borderless_dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.activation_code_alert);
            TextView mTitle = alertDialog.findViewById(R.id.tvalerthead);
            mTitle.setText(getResources().getString(R.string.oem_name));
            EditText edtActivationCode = alertDialog.findViewById(R.id.edtActivationCode);
            TextView btnOk = alertDialog.findViewById(R.id.btnOk);
            TextView btnCancel = alertDialog.findViewById(R.id.btnCancel);

            btnOk.setOnClickListener(v -> {
                // Exact, case-sensitive comparison with the configured code.
                if (edtActivationCode.getText().toString().equals(activationCode)) {
                    alertDialog.dismiss();
                    // Same routing as moveEnd, but the registration screen gets no language or
                    // clinic extras.
                    if (getResources().getString(R.string.barCode).equals("true")) {
                        startActivity(new Intent(this, BarCodeScannerActivity.class));
                    } else {
                        startActivity(new Intent(this, HiDocRegistrationActivity.class));
                        finish();
                    }
                } else {
                    // Empty input and a wrong code get different messages; the dialog stays open
                    // in both cases.
                    if (edtActivationCode.getText().toString().isEmpty()) {
                        Utility.showToastMessage(activity, "Please enter the activation code");
                    } else {
                        Utility.showToastMessage(activity, "Invalid Activation code");
                    }
                }
            });
            btnCancel.setOnClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // From the landing pane, back closes every activity in this task's affinity; from the
        // language pane it only switches back to landing.
        if (relayLanding.getVisibility() == View.VISIBLE) {
            finishAffinity();
        } else {
            relayLang.setVisibility(View.GONE);
            relayLanding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Engine.getInstance().dismissLoading();
        // A null token removes every pending runnable, ending the self-reposting flipper,
        // welcome-text and prompt loops.
        han.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a loading dialog still showing when another screen, such as the one opened by
        // moveEnd, comes to the front.
        Engine.getInstance().dismissLoading();
    }
}
