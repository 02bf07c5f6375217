/*
 * Base activity that shares lifecycle work, dialogs, pickers, preference access and permission
 * routing with the screens that extend it. onCreate builds a User from stored credentials. Each
 * onResume checks the network and the always-finish developer option, and may arm a passcode
 * timer; onPause cancels that timer and dismissLoading restarts it, so the shared progressDialog
 * field ties loading state to the lock. Permission requests record a source tag in from, and
 * onRequestPermissionsResult turns each grant into a call to the abstract permission method.
 * Pickers hand their results to abstract handle methods, and every SharedPreferences access uses
 * the private file named user.
 */
package com.jalmeren.presentation;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import br.com.rentevia.jalmeren.api.controllers.ReminderController;
import br.com.rentevia.jalmeren.api.controllers.UpgraderController;
import br.com.rentevia.jalmeren.api.controllers.VitalController;
import br.com.rentevia.jalmeren.api.models.Medication;
import br.com.rentevia.jalmeren.api.models.MonthlyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.ReminderAction;
import br.com.rentevia.jalmeren.api.models.ReminderSchedule;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.SpecificDateReminderSchedule;
import br.com.rentevia.jalmeren.api.models.Tweet;
import br.com.rentevia.jalmeren.api.models.User;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.UserListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.VitalListener;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.PhotoPreviewActivity;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.db.reminders.ReminderSchema;
import com.jalmeren.jalmeren.managers.AlarmManagerBroadcastReceiver;
import com.jalmeren.jalmeren.managers.CalendarManager;
import com.jalmeren.jalmeren.managers.DateArrayAdapter;
import com.jalmeren.jalmeren.managers.DateNumericAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddTokenAPI;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.dialog.MaterialDialog;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract: subclasses must supply permission, handleDateEntry, handleHeightEntry,
 * handleWeightEntry and clinicreaded. The three listener interfaces are implemented with mostly
 * empty bodies, so subclasses override only what they use. Overriding batchLoaded, error, signedIn
 * or upgraded drops the shared behaviour here unless the override calls super.
 */
public abstract class BaseViewAppCompact extends AppCompatActivity implements RestfulResourceListener, UserListener, VitalListener {

    private static final String TAG = "[BaseView]";
    /**
     * Replaced with a new dialog by each showLoading variant. The passcode runnable and
     * dismissLoading both read whichever instance the field holds at that moment.
     */
    protected CustomProgressDialog progressDialog;
    /**
     * Set only by showCustomLoading, so subclasses can change the message while that dialog is up.
     */
    protected TextView textProgressDialog;
    protected final int ANIMATION_DURATION = 500;
    public User user;
    /**
     * Created lazily in checkUserPasscode during onResume, so it runs on the main thread's Looper.
     * onPause and onRequestPermissionsResult cancel the runnable through it.
     */
    protected Handler userPasscodeHandler;
    protected Runnable userPasscodeRunnable;
    /**
     * In-memory copy of the persisted shouldShowPasscode preference, reloaded on every resume.
     */
    protected boolean shouldShowPasscode;
    /**
     * Counted from each resume, or from each dismissLoading call that actually closes a dialog.
     */
    protected final int PASSCODE_SHOW_DELAY = 1000 * 60 * 2; // 2 min
    protected VitalController vitalController;

    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult here routes by
     * permission name and the from tag, not by these codes.
     */
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1337;
    protected static final int MY_PERMISSIONS_REQUEST_CAMERA = 1338;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1343;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1344;
    protected static final int MY_PERMISSIONS_REQUEST_BLE = 1346;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_GPS = 1345;
    private static final int MY_PERMISSIONS_REQUEST_SET_ALARM = 1342;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 1341;
    private static final int MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO_OUTPUT = 1340;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO = 1339;
    /**
     * Source tag from the last checkPermission call, such as "camera", "store" or "start". It is
     * stored even when nothing gets requested, and onRequestPermissionsResult compares it
     * case-insensitively.
     */
    String from;
    /**
     * Shared by checkPermission cases 9, 10, 11 and 13, so the code alone can't tell those
     * requests apart.
     */
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA = 1222;


    /**
     * Request codes for startActivityForResult. The image picker uses 200, the capture started
     * after a camera grant uses 100, and the government-ID picker uses 372.
     */
    protected static final int REQUEST_CODE_PICK_IMAGE = 200;
    protected static final int REQUEST_CODE_TAKE_IMAGE = 100;
    protected static final int GOVERNMENT_CAMERA = 371;
    protected static final int GOVERNMENT_GALLERY = 372;

    public BaseViewAppCompact() {
        super();
    }

    /**
     * Stays 0 if the parse in onCreate fails, and that value is what setAppId receives.
     */
    protected int oemId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Themes without an action bar return null here, so the colour is applied only when a bar
        // exists.
        if(this.getSupportActionBar() != null)
            this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.current_oem_menu_color)));
        ConstantEngine constantEngine = ConstantEngine.getInstance();
        progressDialog = new CustomProgressDialog(BaseViewAppCompact.this);
        // A fresh User is built on every onCreate from three stores: the email held by Engine, the
        // password held by ConstantEngine, and loginUserId from preferences, which gives "" when
        // no one has logged in.
        user = new User();
        String email = Engine.getInstance().getAsString(Engine.getInstance().email);
        user.setEmail(email);
        user.setPassword(constantEngine.getPassword());
        user.setUserId(restorePreferences("loginUserId"));

        // The constant string is parsed into an int. If parsing failed, oemId would keep its
        // default of 0.
        try {
            oemId = Integer.parseInt("100344");
        } catch (NumberFormatException | Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        user.setAppId(oemId);
    }

    /**
     * Returns true only when zip equals a whole line of the bundled ValidZipCodes.csv asset. The
     * match is exact and case-sensitive with no trimming, so " 12345" fails. Any exception, such
     * as a missing asset, leaves the result false.
     */
    protected boolean validateACMCZipcode(String zip) {
        boolean isValid = false;
        String zipcodes = "";
        try {
            InputStream input = getBaseContext().getAssets().open("ValidZipCodes.csv");
            zipcodes = convertStreamToString(input);

            // convertStreamToString ends every line with '\n', and the -1 limit keeps the trailing
            // empty element. For a file "a\nb" the array is ["a", "b", ""], so an empty zip also
            // matches.
            String[] zipcodeArray = zipcodes.split("\n", -1);
            for (String zip_code : zipcodeArray) {
                if (zip_code.equals(zip)) {
                    isValid = true;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;

    }

    /**
     * Arms the passcode lock. When the timer fires it persists shouldShowPasscode = true. After
     * that, the next resume of any screen posts the lock immediately instead of waiting the full
     * delay. The runnable is replaced on each resume, and the one posted before is cancelled.
     */
    private void checkUserPasscode() {
        // The persisted flag is read first, so a timer that already fired on an earlier screen
        // makes this screen lock at once.
        shouldShowPasscode = restorePreferencesBoolean("shouldShowPasscode");
        if (userPasscodeHandler == null) {
            userPasscodeHandler = new Handler();
        }
        userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
        userPasscodeRunnable = new Runnable() {
            @Override
            public void run() {
                // While a loading dialog is showing, this tick does nothing and sets no flag.
                // dismissLoading later reposts the same runnable with the full delay, so the lock
                // never cuts into a running request.
                if (!progressDialog.isShowing()) {
                    shouldShowPasscode = true;
                    storePreferences("shouldShowPasscode", true);
                    showPasscode();
                }
            }
        };
        // No timer runs when the launching intent names one of the two passcode screens, or when
        // no passcode is stored; restorePreferences gives "" for a missing key.
        if (!Utility.currentActivityFromIntent(getIntent(), "PasscodeActivity") && !Utility.currentActivityFromIntent(getIntent(), "ValidatePasscodeActivity") && !restorePreferences("passcode").equalsIgnoreCase("")) {
            if (shouldShowPasscode) {
                userPasscodeHandler.post(userPasscodeRunnable);
            } else {
                userPasscodeHandler.postDelayed(userPasscodeRunnable, PASSCODE_SHOW_DELAY);
            }
        }
    }

    /**
     * Returns either an empty array, meaning every permission in the group is held, or the whole
     * group, not only the missing names, ready to pass to requestPermissions. From API 33,
     * READ_MEDIA_IMAGES replaces the two external-storage checks. Example: on API 33 with only
     * CAMERA missing, all four names come back.
     */
    public String[] permissionCheck() {
        String[] patam = {};
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                patam = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_MEDIA_IMAGES};
            }
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                patam = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
        return patam;
    }


    /**
     * From API 33 only READ_MEDIA_IMAGES decides, but CAMERA is still added to the returned array.
     * Below 33, if either storage permission is missing, all three names are returned. An empty
     * array means there is nothing to request.
     */
    public String[] permissionCheckStorage() {
        String[] patam = {};
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                patam = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                patam = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            }
        }
        return patam;
    }

    /**
     * Maps a type code to one permission request. Each case asks only when its check fails, so a
     * type that is already fully granted shows no dialog and produces no result callback. Codes 3,
     * negative values and values above 13 match no case and do nothing.
     */
    protected void checkPermission(int type, String from) {
        try {
            this.from = from;
            switch (type) {
                case 0:
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                case 1:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                    break;
                case 2:
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                    MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                    MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
                        }
                    }
                    break;
                case 4:
                    if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR);
                        requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                                MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                    }
                    break;
                case 5:
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                        // Cases 5 and 6 share MY_PERMISSIONS_REQUEST_ACCESS_LOCATION. Fine and
                        // coarse location are told apart only by the permission names in the
                        // result.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                    }
                    break;
                case 6:
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                    }
                    break;
                case 7:
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    break;
                case 8:
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Asks for both storage names on every API level, and reuses the
                        // write-storage request code.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                case 9:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Cases 9, 10, 11 and 13 differ only in the names they ask for; all of
                        // them use MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;

                case 10:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;
                case 11:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);

                    }
                    break;
                case 12:
                    // Only from API 31 upward. Below that this case requests nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                    MY_PERMISSIONS_REQUEST_BLE);
                        }
                    }

                    break;
                case 13:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }

                    break;
            }
        } catch (Exception e) {
            // Any runtime exception from the checks becomes a long toast showing its message
            // instead of propagating.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks permissions and grantResults pairwise. Each granted name leads to exactly one
     * permission(...) call, so a request for four names can call it four times. Example: after
     * checkPermission(9, "store") grants CAMERA and READ_EXTERNAL_STORAGE, CAMERA fails the camera
     * branch and reaches the final permission("camera"). READ_EXTERNAL_STORAGE then matches
     * "store", calls permission("camera") and opens the picker with a 256 by 256 crop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checking for all the permission...
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                // If shouldShowRequestPermissionRationale returns false right after a denial, that
                // is read as a permanent denial. Only CAMERA gets a toast; other denials pass
                // silently.
                boolean showRationale = shouldShowRequestPermissionRationale(permission);
                // if the permission has been denied permanently
                if (!showRationale && Manifest.permission.CAMERA.equals(permission)) {
                    Toast.makeText(this, "Permission denied, PLease enable permission in App setting", Toast.LENGTH_LONG).show();
                }
            } else if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // if the permission granted
                if (Manifest.permission.CAMERA.equals(permission)) {
                    // Starts the system capture action for REQUEST_CODE_TAKE_IMAGE and cancels the
                    // passcode timer, so the lock can't fire while the camera app is in front.
                    // continue skips the generic checks below for this name.
                    if (from != null && from.equalsIgnoreCase("camera")) {
                        permission("camera");
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        startActivityForResult(intent, REQUEST_CODE_TAKE_IMAGE);
                        userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                        continue;
                    }
                }
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) {
                    if (from != null && from.equalsIgnoreCase("store")) {
                        permission("camera");
                        openImageFile(true, 256, 256);
                        userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                        continue;
                    }
                }

                // This check comes before the BLUETOOTH_CONNECT and RECORD_AUDIO checks, so a
                // "start" request reports "camera" even for those two names.
                if (from != null && from.equalsIgnoreCase("start")) {
                    permission("camera");
                    userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                    continue;
                }
                if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                    permission("ble");
                    continue;
                }

                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    permission("audio");
                    continue;
                }
                // Any other grant falls through to permission("camera"). Only BLUETOOTH_CONNECT and
                // RECORD_AUDIO report their own name.
                permission("camera");
            }
        }
    }

    /**
     * Treats the time span since birth as a moment after the 1970 epoch. Date.getYear counts from
     * 1900, so subtracting 70 leaves whole years. Example: a span of 30 years and a few days gives
     * getYear 100, so the result is 30. A born date one day in the future gives 69 - 70 = -1.
     */
    protected int getAge(Date born) {
        Date now = new Date();
        long millisDiff = now.getTime() - born.getTime();
        Date diffDate = new Date(millisDiff);
        return diffDate.getYear() - 70;
    }

    /**
     * Receives "camera", "ble" or "audio" once for each granted permission in a result. The
     * subclass decides what follows.
     */
    protected abstract void permission(String permission);

    /**
     * Uses the same computation as getAge, so both return the same whole-year count for the same
     * date.
     */
    protected int getExactAge(Date born) {
        Date now = new Date();
        long millisDiff = now.getTime() - born.getTime();
        Date diffDate = new Date(millisDiff);

        return diffDate.getYear() - 70;
    }

    /**
     * Reads with the platform default charset and appends '\n' after every line, including the
     * last, so a two-line file gives "a\nb\n". The stream is closed in every case. An IOException
     * part-way through returns the lines read so far.
     */
    protected String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog still up. If it does close one, dismissLoading also restarts
        // the passcode countdown.
        dismissLoading();
    }

    /**
     * Accepts anything Double.parseDouble accepts, including "1e3", "-0.5", "NaN", "Infinity" and
     * surrounding whitespace. str must not be null: parseDouble throws NullPointerException for
     * null, and that is not caught here.
     */
    protected boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Loads the clinic logo for an ActionBar. A Base64 PNG cached under Clinic_logo_BitMap is used
     * before the URL, and whatever loads is written back to that cache in onPostExecute. Start it
     * with execute(url).
     */
    public class DownloadImageOnly extends AsyncTask<String, Void, Bitmap> {
        ActionBar actionBar;
        Bitmap icon;

        public DownloadImageOnly(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        protected Bitmap doInBackground(String... urls) {
            // restorePreferences returns null only when reading preferences threw, so both checks
            // are needed before decoding.
            if (restorePreferences("Clinic_logo_BitMap") != null && !restorePreferences("Clinic_logo_BitMap").equals("")) {
                restorePreferences("Clinic_logo_BitMap").getBytes();
                // Decoding with DEFAULT matches the flag used when the logo is stored in
                // onPostExecute.
                byte[] decodedByte = Base64.decode(restorePreferences("Clinic_logo_BitMap").getBytes(), Base64.DEFAULT);
                icon = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

            } else {
                // Only urls[0] is read. On a network or decode failure, icon stays null and the
                // error is logged.
                String urldisplay = urls[0];
                try {
                    InputStream in = new URL(urldisplay).openStream();
                    icon = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }
            return icon;
        }

        protected void onPostExecute(Bitmap icon) {
            try {
                // If icon is null, compress throws inside this try, so nothing is cached and the
                // action bar icon stays as it was. A bitmap that came from the cache is re-encoded
                // and stored again on every run.
                final Drawable d = new BitmapDrawable(icon);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                storePreferences("Clinic_logo_BitMap", android.util.Base64.encodeToString(byteArray, Base64.DEFAULT));
                actionBar.setIcon(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same cache-first logo load as DownloadImageOnly, but the bitmap is placed in an ImageView.
     */
    public class DownloadImageicon extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        Bitmap icon;

        public DownloadImageicon(ImageView imageView) {
            this.imageView = imageView;
        }

        protected Bitmap doInBackground(String... urls) {
            // The cached logo is decoded from the same Base64 preference that onPostExecute
            // writes, so a logo downloaded once is never fetched again while that key is set.
            if (restorePreferences("Clinic_logo_BitMap") != null && !restorePreferences("Clinic_logo_BitMap").equals("")) {
                restorePreferences("Clinic_logo_BitMap").getBytes();
                byte[] decodedByte = Base64.decode(restorePreferences("Clinic_logo_BitMap").getBytes(), Base64.DEFAULT);
                icon = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

            } else {
                String urldisplay = urls[0];

                try {
                    InputStream in = new URL(urldisplay).openStream();
                    icon = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

            }
            return icon;
        }

        /**
         * A null bitmap from a failed decode or download leaves the cache and the image as they are.
         */
        protected void onPostExecute(Bitmap icon) {
            if (icon == null) {
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            storePreferences("Clinic_logo_BitMap", android.util.Base64.encodeToString(byteArray, Base64.DEFAULT));
            imageView.setImageBitmap(icon);
        }
    }

    /**
     * finish runs first, then the same intent, extras included, starts a fresh instance. setFlags
     * replaces every flag the intent carried with FLAG_ACTIVITY_NO_ANIMATION alone.
     */
    protected void reload() {
        finish();
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Creates an alert message option to upgrade
     * the user's old reminders.
     */
    protected void upgradeReminders() {

        // There is only a positive button, so dismissing the dialog starts nothing. Upgrade starts
        // an UpgraderController with this activity as its listener, and upgraded() later closes
        // the Upgrading... dialog.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(BaseViewAppCompact.this)
                .setTitle(getResources().getString(R.string.oem_name))
                .setIcon(R.drawable.jalmeren_cover)
                .setMessage(getString(R.string.upgrade_reminder_disclaimer))
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Start upgrade process
                        UpgraderController upgrader = new UpgraderController();
                        upgrader.setUser(user);
                        upgrader.setListener(BaseViewAppCompact.this);
                        upgrader.start();

                        showLoading("Upgrading...");
                    }
                });

        // The dialog is shown through runOnUiThread so this method can be called from controller
        // callbacks off the main thread. The isFinishing check skips a window that is closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    alertBuilder.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These checks run on every resume. With no network, or with the always-finish option on,
        // the warning dialog appears again each time the screen returns.
        checkConnection();
        checkForDeveloperKeepActivitiesOption();
        checkUserPasscode();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissLoading reposts the passcode runnable when it closes a dialog, so the
        // removeCallbacks below must come after it. In the reverse order, a timer would stay armed
        // while the screen is paused.
        dismissLoading();
        // The passcode timer stops while the screen is away; the next resume arms it again.
        if (userPasscodeHandler != null) {
            userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
        }
    }

    /**
     * Clears the persisted flag, so the next resume waits the full delay again. It then finishes
     * this activity only when a passcode is stored. Subclasses can override it to show their own
     * lock.
     */
    public void showPasscode() {
        storePreferences("shouldShowPasscode", false);
        if (!restorePreferences("passcode").equalsIgnoreCase("")) {
            finish();
        }
    }

    protected void syncReminders(User user) {
        // Reminders sync
        Reminder reminder = new Reminder();
        reminder.setUser(user);
        reminder.addResourceListener(this);
        ReminderController reminderController = new ReminderController();
        reminderController.setAction(2);
        reminderController.setReminder(reminder);
        reminderController.start();
    }

    /**
     * Casts every item to Medication, so the batch must hold only medications. The loop stops at
     * the first item with old reminders, so at most one upgrade dialog appears per batch, and an
     * empty batch does nothing.
     */
    protected void checkForUpgrade(ArrayList<RestfulResource> batch) {
        // Checks if user needs to upgrade the
        // medications
        for (RestfulResource rr : batch) {
            Medication med = (Medication) rr;
            if (med.hasOldReminders()) {
                upgradeReminders();
                break;
            }
        }
    }

    /**
     * Every loaded batch first closes the loading dialog. Medication batches are checked for old
     * reminders, non-empty Reminder batches go to ReminderSchema.updateDbReminders, and any other
     * resource type only closes the dialog.
     */
    @Override
    public void batchLoaded(RestfulResource resource, ArrayList<RestfulResource> batch) {
        // Override to define batch load behavior
        dismissLoading();
        if (resource instanceof Medication) {
            checkForUpgrade(batch);
        } else if (resource instanceof Reminder) {
            //Update local database when reminders are fetched
            if (batch.size() > 0) {
                ReminderSchema.updateDbReminders(batch);
            }
        }
    }


    /**
     * For each event id from CalendarManager, cancels the broadcast alarm whose PendingIntent used
     * that id as its request code, and the notification posted under the same id. The
     * PendingIntent matches only an alarm set with the same receiver class and request code.
     */
    protected void clearPendingAlarms() {
        int[] ids = CalendarManager.getGenieCalendarEventIds(this);
        for (int i : ids) {
            AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, AlarmManagerBroadcastReceiver.class);
            PendingIntent appIntent = PendingIntent.getBroadcast(this, i, intent, PendingIntent.FLAG_IMMUTABLE);
            mgr.cancel(appIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(i);
        }
    }

    /**
     * Rebuilds the calendar from scratch: pending alarms and notifications are cancelled and the
     * calendar is emptied first, so a second run doesn't duplicate events. Every item must be a
     * Reminder. Each action adds one event and alarm per time or date in the schedule. Example: a
     * daily reminder with two actions and three times adds six events.
     */
    protected void fetchRemindersOnCalendar(ArrayList<RestfulResource> batch) {
        clearPendingAlarms();
        CalendarManager.truncateGenieCalendar(this);
        // This method fetches all the reminders
        // and creates them in the calendar
        for (RestfulResource r : batch) {
            Reminder rem = (Reminder) r;
            for (ReminderAction ra : rem.getReminderActions()) {
                long eventId = 0;
                // Define variables for the scheduled
                // reminder
                String title;
                Calendar start = null;
                ReminderSchedule schedule = rem.getReminderSchedule();

                //Set alarm title
                String alertTitle = "Your " + rem.getName() + " is due";
                String alertDescption;
                // Set event according to reminder type
                if (ra.getActionType().equals("0") || ra.getActionType().equals("1")) {
                    // Set title according separately
                    title = ra.getTextToDisplay();
                } else {
                    title = rem.getName();
                }
                // Define description
                alertDescption = ra.getTextToDisplay();

                // Schedule type 0 is daily, 1 is monthly and 2 is specific dates. Any other value
                // adds nothing for this action.
                switch (schedule.getScheduleType()) {
                    case 0:
                        // Daily schedule
                        for (String time : schedule.getDailySchedule().getTimes()) {

                            // start is created before parsing, so a time that fails to parse
                            // leaves it at the current moment instead of null.
                            start = Calendar.getInstance(Locale.US);
                            // Get desired value from time and set
                            // date to today
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                            try {
                                Date timeValue;
                                timeValue = sdf.parse(time);
                                start.setTimeInMillis(timeValue.getTime());
                                Calendar today = Calendar.getInstance();
                                start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Add the reminder to the calendar
                            eventId = CalendarManager.addDailyReminderToCalendar(this, schedule.getDailySchedule(), start, title, alertDescption);
                            CalendarManager.addAlarmToEvent(this, eventId, start, alertTitle);
                        }
                        break;
                    case 1:
                        // Monthly schedule
                        for (MonthlyReminderSchedule ms : schedule.getMonthlySchedules()) {
                            // Each monthly or specific-date entry supplies its own Calendar as the
                            // event start, so no parsing is needed.
                            start = ms.getCalendar();

                            // Add the reminder to the calendar
                            eventId = CalendarManager.addMonthlyReminderToCalendar(this, ms, start, title, alertDescption);
                            CalendarManager.addAlarmToEvent(this, eventId, start, alertTitle);
                        }
                        break;
                    case 2:
                        // Specific date schedule
                        for (SpecificDateReminderSchedule ss : schedule.getSpecificSchedules()) {
                            start = ss.getCalendar();
                            // Add the reminder to the calendar
                            eventId = CalendarManager.addSpecificReminderToCalendar(this, start, title, alertDescption);
                            CalendarManager.addAlarmToEvent(this, eventId, start, alertTitle);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Shows a message if the batch is empty.
     */
    protected void showNoResultsBatch(ArrayList<RestfulResource> batch) {
        if (batch.size() == 0) {
            Utility.showNoResultsMessage(this);
        }
    }

    /**
     * Shows a message if the list is empty.
     */
    protected void showNoResultsList(ListView list) {
        if (list.getCount() == 0) {
            Utility.showNoResultsMessage(this);
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so call this from the main thread or
     * another Looper thread. time is in milliseconds, and the dialog is left alone if the activity
     * is finishing by then.
     */
    protected void timerDelayRemoveDialog(long time, final Dialog d) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (!isFinishing()) {
                    d.dismiss();
                }
            }
        }, time);
    }

    /**
     * Stores passed data with key to own preference
     * location
     */
    public void storePreferences(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory map updates at once, so a
        // restorePreferences right after sees the new value.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Stores passed data with key to own preference
     * location
     */
    protected void storePreferences(String key, Boolean value) {
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Gets the stored data from key's preference
     * location
     */
    public String restorePreferences(String key) {
        // A missing key yields "". null comes back only when reading preferences threw.
        String toReturn = "";
        try {
            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
            toReturn = preferences.getString(key, "");
        } catch (Exception e) {
            toReturn = null;
        }
        return toReturn;
    }

    public Boolean restorePreferencesBoolean(String key) {
        // A missing key and an exception both yield false.
        boolean toReturn = false;
        try {
            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
            toReturn = preferences.getBoolean(key, false);
        } catch (Exception e) {
            toReturn = false;
        }
        return toReturn;
    }

    /**
     * Blanks the account, profile, care-receiver and drug-setting keys and the matching Engine
     * fields. It sets logged to false, so isLoggedIn turns false, and sets shouldCheckForUpgrade
     * back to true. With clearAllData false, the passcode, its pending flag and clinicID survive,
     * so the passcode timer still runs after the next sign-in.
     */
    protected void clearPreferences(boolean clearAllData) {
        storePreferences("fbScreenName", "");
        storePreferences("fbBirthday", "");
        storePreferences("fbGender", "");
        storePreferences("birthday", "");
        storePreferences("gender", "");

        storePreferences("fbFirstName", "");
        storePreferences("fbLastName", "");

        storePreferences("name", "");
        Engine.getInstance().email = "";
        storePreferences("gender", "");
        storePreferences("loginUserId", "");
        storePreferences("birthday", "");
        Engine.getInstance().ms = "";
        Engine.getInstance().extraData = "";
        storePreferences("logged", false);
        storePreferences("first_encounter", false);
        Engine.getInstance().profileImageUrl = "";
        storePreferences("profileLocalImageUrl", "");
        storePreferences("parentCareReceiverUserId", "");
        storePreferences("parentCareReceiverEmail", "");
        storePreferences("parentCareReceiverImageUrl", "");
        storePreferences("parentCareReceiverLocalImageUrl", "");
        storePreferences("screenName", "");
        storePreferences("shouldCheckForUpgrade", true);
        storePreferences("fbLogged", "");
        Engine.getInstance().image_uRL = "";
        Engine.getInstance().CCinfodetail = "";


        // Only a full clear removes the passcode; after that, checkUserPasscode no longer arms a
        // timer.
        if (clearAllData) {
            storePreferences("passcode", "");
            storePreferences("shouldShowPasscode", false);
            storePreferences("clinicID", "");
        }


        storePreferences("deviceToken", "");
        Engine.getInstance().user_zipcode = "";
        storePreferences("zipCodeDrugSettings", "");
        storePreferences("quantityDrugSettings", "");
        storePreferences("distanceDrugSettings", "");


        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);


    }

    /**
     * Returns whether is the preferred system is
     * metric.
     */
    public boolean isMetric() {
        // Only msP equal to "1" means metric. null or any other value means imperial.
        boolean isMetric = false;
        if (Engine.getInstance().msP != null) {
            isMetric = Engine.getInstance().msP.equals("1") ? true : false;
        }

        return isMetric;
    }

    /**
     * Return boolean value indicating if user is logged in
     */
    protected boolean isLoggedIn() {
        // Reads the logged flag that clearPreferences resets to false; a missing key counts as
        // logged out.
        SharedPreferences pref = getSharedPreferences("user", MODE_PRIVATE);
        return pref.getBoolean("logged", false);
    }

    public void hideKeyboard(final View view) {

        // Posting to the view defers the call until the view is attached, when getWindowToken
        // returns a real token.
        view.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

    }

    public void showKeyboard(final View view) {
        // Deferred through the view's queue for the same reason as hideKeyboard: the window token
        // must exist first.
        view.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);

            }
        });
    }

    // Custom Methods

    private void checkConnection() {
        // Warns the user when there is no network connection


        ConnectivityManager connectivityManager =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. A connecting network counts
        // as connected, so the warning appears only with no link at all.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            new AlertDialog.Builder(BaseViewAppCompact.this)
                    .setTitle("No Internet connection")
                    .setMessage("Please, connect to the internet to use this app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    public void okDialog(String message) {

        // Ok cancels the dialog. There is no title and the light device-default theme is used;
        // okDialogWithTitle below is the same with a title.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    public void okDialogWithTitle(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }


    /**
     * Replaces any showing dialog with a new non-cancelable one. After 45000 ms the text changes
     * and the dialog becomes cancelable, and cancelling it finishes the activity. The UI work goes
     * through runOnUiThread, so callers may be off the main thread; dismissLoading and the
     * isFinishing check run on the caller's thread first.
     */
    public void showLoading(final String message) {
        dismissLoading();
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(BaseViewAppCompact.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);
                        // The message view id comes from the library package's R, so
                        // progress_dialog must contain a view with that id or findViewById returns
                        // null and the catch below logs it.
                        final TextView text = (TextView) progressDialog.findViewById(com.chaos.view.R.id.message);
                        text.setText(message);
                        progressDialog.show();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                text.setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }

                                });
                            }
                        }, 45000);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Same flow and 45 s timeout as showLoading, but with the progress_dialog1 layout.
     */
    public void showLoading1(final String message) {
        dismissLoading();
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(BaseViewAppCompact.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog1);
                        progressDialog.setCancelable(false);
                        final TextView text = (TextView) progressDialog.findViewById(com.chaos.view.R.id.message);
                        text.setText(message);
                        progressDialog.show();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                text.setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();

                                    }

                                });
                            }
                        }, 45000);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Covers the parent view into a progressdialog with the
     * message passed.
     *
     * @param message
     */
    protected void showCustomLoading(final String message, final boolean cancelable) {
        // Unlike showLoading there is no timeout: cancelable decides from the start whether the
        // dialog can be closed by back. The message sits at the bottom centre of its view.
        dismissLoading();
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(BaseViewAppCompact.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(cancelable);
                        textProgressDialog = (TextView) progressDialog.findViewById(com.chaos.view.R.id.message);
                        textProgressDialog.setText(message);
                        textProgressDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        progressDialog.show();
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Only acts when a dialog is actually showing. Each such dismissal restarts the passcode
     * countdown from the full delay, so every finished request re-arms it; onPause then stops it.
     */
    public void dismissLoading() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            if (userPasscodeHandler != null && userPasscodeRunnable != null) {
                userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                userPasscodeHandler.postDelayed(userPasscodeRunnable, PASSCODE_SHOW_DELAY);
            }
        }

    }

    /**
     * title is an extra key, not the title itself. When the launching intent has that extra, its
     * string becomes the window title unchanged and the activity title with double quotes removed.
     * Without the extra nothing changes.
     */
    protected void fillActivityTitle(String title) {
        Window window = getWindow();

        if (getIntent().hasExtra(title)) {
            window.setTitle(getIntent().getExtras().getString(title));
            setTitle(getIntent().getExtras().getString(title).replace("\"", ""));
        }
    }

    /**
     * Builds a GET_CONTENT request for any image. outputX and outputY are added only when crop is
     * true, while the 1:1 aspect, scale and return-data extras are always added. A chooser is then
     * launched for REQUEST_CODE_PICK_IMAGE. If the pick action in samsungInt resolves, that intent
     * leads the chooser and the generic one is offered as an initial option.
     */
    public void openImageFile(Boolean crop, int width, int height) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent samsungInt = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        samsungInt.putExtra("CONTENT_TYPE", "image/*");
        samsungInt.addCategory(Intent.CATEGORY_DEFAULT);

        PackageManager packageManager = getPackageManager();

        Intent chooserIntent;
        if (packageManager.resolveActivity(samsungInt, 0) != null) {
            chooserIntent = Intent.createChooser(samsungInt, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        } else {
            chooserIntent = Intent.createChooser(intent, "Open file");
        }

        try {
            // If no activity handles the chooser, a short toast is shown instead of an exception
            // reaching the caller.
            startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Same chooser and extras as openImageFile, but the result comes back under GOVERNMENT_GALLERY
     * so it can be told apart.
     */
    public void openImageFileForGovernmentId(Boolean crop, int width, int height) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent samsungInt = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        samsungInt.putExtra("CONTENT_TYPE", "image/*");
        samsungInt.addCategory(Intent.CATEGORY_DEFAULT);

        PackageManager packageManager = getPackageManager();

        Intent chooserIntent;
        if (packageManager.resolveActivity(samsungInt, 0) != null) {
            chooserIntent = Intent.createChooser(samsungInt, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        } else {
            chooserIntent = Intent.createChooser(intent, "Open file");
        }

        try {
            startActivityForResult(chooserIntent, GOVERNMENT_GALLERY);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * A URL containing ".pdf" is URL-encoded and appended to an embedded document viewer address,
     * so the file opens through that viewer. image is sent only when positive, while showtitle and
     * pageZoom are always true. A null url skips the wrapping and is passed as a null extra.
     */
    protected void openWebView(String url, String title, int image) {
        Intent i = new Intent(this, WebViewActivity.class);
        if (url != null && url.contains(".pdf")) {
            try {
                // If encoding throws, the raw URL is still wrapped below.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (url != null) {
                url = "https://docs.google.com/gview?embedded=true&url=" + url;
            }
        }
        if (image > 0)
            i.putExtra("image", image);
        i.putExtra("title", title);
        i.putExtra("showtitle", true);
        i.putExtra("url", url);
        i.putExtra("pageZoom", true);
        startActivity(i);
    }

    /**
     * Each recognised name in keys becomes a true boolean extra, and other names are ignored; keys
     * must not be null. image is sent even when it is 0, and showtitle is not set here.
     */
    protected void openWebView(String url, String title, int image, ArrayList<String> keys) {
        Intent i = new Intent(this, WebViewActivity.class);
        if (keys.contains("textZoom"))
            i.putExtra("textZoom", true);
        if (keys.contains("pemp"))
            i.putExtra("pemp", true);
        if (keys.contains("textZoomSmallest"))
            i.putExtra("textZoomSmallest", true);
        if (keys.contains("pageZoom"))
            i.putExtra("pageZoom", true);
        if (keys.contains("OutbreaksUrl"))
            i.putExtra("OutbreaksUrl", true);
        i.putExtra("image", image);
        i.putExtra("title", title);
        i.putExtra("url", url);
        startActivity(i);
    }


    /**
     * Shows month, day, year, hour, minute and AM/PM wheels in an AlertDialog and writes the
     * choice into initialDate itself, so the caller's Calendar changes before handleDateEntry
     * receives it. Changing month or year rebuilds the day wheel through updateDays. With
     * checkBackdate, a moment later than now shows a toast instead; the dialog closes either way.
     */
    protected void dateEntry(final Boolean checkBackdate, final Calendar initialDate, String title) {

        LinearLayout layout = new LinearLayout(this);

        final WheelView monthWheel = new WheelView(this);
        final WheelView yearWheel = new WheelView(this);
        final WheelView dayWheel = new WheelView(this);
        final WheelView hourWheel = new WheelView(this);
        final WheelView minutesWheel = new WheelView(this);
        final WheelView amWheel = new WheelView(this);


        OnWheelChangedListener changed = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel, true);
            }
        };

        // 119 dp converted to pixels gives every wheel the same fixed height, and a weight of 1
        // shares the width equally.
        int total = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 119, getResources().getDisplayMetrics());
        int month = initialDate.get(Calendar.MONTH);

        DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthAdapter.setItemResource(R.layout.wheel_text_item_small);
        monthAdapter.setItemTextResource(butterknife.R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        monthWheel.setCurrentItem(month);
        monthWheel.setVisibleItems(5);
        monthWheel.addChangingListener(changed);
        layout.addView(monthWheel);


        // The day wheel gets its adapter here, before its initial item is chosen on the next line.
        updateDays(yearWheel, monthWheel, dayWheel, true);
        // Day items are zero-based: day 15 is item 14.
        dayWheel.setCurrentItem(initialDate.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        dayWheel.setVisibleItems(5);
        layout.addView(dayWheel);


        DateNumericAdapter yearAdapter = new DateNumericAdapter(this, 1900, 2100, 200);
        yearAdapter.setItemResource(R.layout.wheel_text_item_small);
        yearAdapter.setItemTextResource(butterknife.R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        // Year items count from 1900: item = year - 1900, over the range 1900 to 2100.
        yearWheel.setCurrentItem(initialDate.get(Calendar.YEAR) - 1900);
        yearWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        yearWheel.setVisibleItems(5);
        yearWheel.addChangingListener(changed);
        layout.addView(yearWheel);

        // Items 0 to 11 show hours 1 to 12.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 1, 12);
        hourAdapter.setItemResource(R.layout.wheel_text_item_small);
        hourAdapter.setItemTextResource(butterknife.R.id.text);
        hourWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setVisibleItems(5);
        hourWheel.setCyclic(false);
        layout.addView(hourWheel);

        DateNumericAdapter minutesAdapter = new DateNumericAdapter(this, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
        minutesAdapter.setItemResource(R.layout.wheel_text_item_small);
        minutesAdapter.setItemTextResource(butterknife.R.id.text);
        minutesWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        minutesWheel.setViewAdapter(minutesAdapter);
        minutesWheel.setVisibleItems(5);
        minutesWheel.setCyclic(false);
        layout.addView(minutesWheel);


        DateArrayAdapter amAdapter = new DateArrayAdapter(this, new String[]{"AM", "PM"}, 5);
        amAdapter.setItemResource(R.layout.wheel_text_item_small);
        amAdapter.setItemTextResource(butterknife.R.id.text);
        amWheel.setVisibleItems(5);
        amWheel.setLayoutParams(new LinearLayout.LayoutParams(0, total, 1));
        amWheel.setViewAdapter(amAdapter);
        layout.addView(amWheel);

        // Calendar.HOUR is 0 for twelve o'clock, so 0 - 1 = -1 maps to item 11, which shows 12. 3
        // PM gives HOUR 3, which is item 2.
        int hour = initialDate.get(Calendar.HOUR) - 1;
        int minute = initialDate.get(Calendar.MINUTE);
        int am = initialDate.get(Calendar.AM_PM);

        hourWheel.setCurrentItem(hour < 0 ? 11 : hour);
        minutesWheel.setCurrentItem(minute);
        amWheel.setCurrentItem(am);

        new AlertDialog.Builder(this)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The month item is already Calendar's zero-based month; the day and year
                        // items add back their offsets.
                        initialDate.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                        // HOUR and AM_PM are written first, and the block below then fixes twelve
                        // o'clock. Item 11 means 12, which is HOUR_OF_DAY 0 for AM and 12 for PM.
                        // Example: 12:05 PM is hour item 11 with am item 1, giving HOUR_OF_DAY 12
                        // and minute 5.
                        initialDate.set(Calendar.HOUR, hourWheel.getCurrentItem() + 1);
                        initialDate.set(Calendar.MINUTE, minutesWheel.getCurrentItem());
                        initialDate.set(Calendar.SECOND, 0);
                        initialDate.set(Calendar.AM_PM, amWheel.getCurrentItem());

                        if (amWheel.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 11) {
                            initialDate.set(Calendar.HOUR_OF_DAY, 0);
                        } else if (amWheel.getCurrentItem() == 1 && hourWheel.getCurrentItem() == 11) {
                            initialDate.set(Calendar.HOUR_OF_DAY, 12);
                        }

                        // The backdate check compares the full moment, minutes included, against
                        // getCurrentCalendar.
                        if (checkBackdate && initialDate.getTimeInMillis() > getCurrentCalendar().getTimeInMillis()) {
                            Utility.showToastMessage(BaseViewAppCompact.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
                        } else {
                            System.out.println(dayWheel.getCurrentItem());
                            handleDateEntry(initialDate);
                        }
                    }
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Receives the result of dateEntry, hourEntry, birthDateEntry, slotDateEntry and monthandyear.
     * dateEntry and hourEntry pass the caller's own initialDate; the others pass a new Calendar.
     */
    protected abstract void handleDateEntry(Calendar date);

    /**
     * Changes only the time of initialDate, using the three wheels of the hour layout. Year,
     * month, day, seconds and milliseconds keep the values initialDate already had. The twelve
     * o'clock mapping and the backdate rule work as in dateEntry.
     */
    protected void hourEntry(String title, final Boolean checkBackdate, final Calendar initialDate) {
        LayoutInflater inflator = LayoutInflater.from(getApplicationContext());
        View layout = inflator.inflate(R.layout.hour, null);

        final WheelView hourWheel = (WheelView) layout.findViewById(R.id.hour);
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 1, 12);
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(butterknife.R.id.text);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCyclic(false);

        final WheelView minutesWheel = (WheelView) layout.findViewById(R.id.mins);
        // %02d shows minutes as 00 to 59, and item index equals the minute.
        NumericWheelAdapter minutesAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minutesAdapter.setItemResource(R.layout.wheel_text_item);
        minutesAdapter.setItemTextResource(butterknife.R.id.text);
        minutesWheel.setViewAdapter(minutesAdapter);
        minutesWheel.setCyclic(false);

        final WheelView amWheel = (WheelView) layout.findViewById(R.id.ampm);
        ArrayWheelAdapter<String> amAdapter = new ArrayWheelAdapter<String>(this,
                new String[]{"AM", "PM"});
        amAdapter.setItemResource(R.layout.wheel_text_item);
        amAdapter.setItemTextResource(butterknife.R.id.text);
        amWheel.setViewAdapter(amAdapter);

        int hour = initialDate.get(Calendar.HOUR) - 1;
        int minute = initialDate.get(Calendar.MINUTE);
        int am = initialDate.get(Calendar.AM_PM);

        hourWheel.setCurrentItem(hour < 0 ? 11 : hour);
        minutesWheel.setCurrentItem(minute);
        amWheel.setCurrentItem(am);

        new AlertDialog.Builder(this)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initialDate.set(Calendar.HOUR, hourWheel.getCurrentItem() + 1);
                        initialDate.set(Calendar.MINUTE, minutesWheel.getCurrentItem());
                        initialDate.set(Calendar.AM_PM, amWheel.getCurrentItem());

                        if (amWheel.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 11) {
                            initialDate.set(Calendar.HOUR_OF_DAY, 0);
                        } else if (amWheel.getCurrentItem() == 1 && hourWheel.getCurrentItem() == 11) {
                            initialDate.set(Calendar.HOUR_OF_DAY, 12);
                        }

                        if (checkBackdate && initialDate.getTimeInMillis() > getCurrentCalendar().getTimeInMillis()) {
                            Utility.showToastMessage(BaseViewAppCompact.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
                        } else {
                            handleDateEntry(initialDate);
                        }
                    }
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Twelve localized names in Calendar.MONTH order, so a wheel item index is the Calendar month.
     * Each name falls back to English when no localized string exists.
     */
    String[] getMonths() {
        return new String[]{Engine.getInstance().getLocalizedString("kMonthJanuary", "January")
                , Engine.getInstance().getLocalizedString("kMonthFebruary", "February")
                , Engine.getInstance().getLocalizedString("kMonthMarch", "March")
                , Engine.getInstance().getLocalizedString("kMonthApril", "April")
                , Engine.getInstance().getLocalizedString("kMonthMay", "May")
                , Engine.getInstance().getLocalizedString("kMonthJune", "June")
                , Engine.getInstance().getLocalizedString("kMonthJuly", "July")
                , Engine.getInstance().getLocalizedString("kMonthAugust", "August")
                , Engine.getInstance().getLocalizedString("kMonthSeptember", "September")
                , Engine.getInstance().getLocalizedString("kMonthOctober", "October")
                , Engine.getInstance().getLocalizedString("kMonthNovember", "November")
                , Engine.getInstance().getLocalizedString("kMonthDecember", "December")};
    }


    /**
     * Picks day, month and year only, in a MaterialDialog. With checkBackdate, the year wheel ends
     * at the current year, and a later date shows a toast while the dialog stays open. Only an
     * accepted date closes it.
     */
    protected void birthDateEntry(final Boolean checkBackdate, final Calendar initialDate, String title) {

        final LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Drawable myDrawable = getResources().getDrawable(R.drawable.gradient_wheel);


        final WheelView monthWheel = new WheelView(this, myDrawable);
        final WheelView yearWheel = new WheelView(this, myDrawable);
        final WheelView dayWheel = new WheelView(this, myDrawable);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel, false);
            }
        };

        int month = initialDate.get(Calendar.MONTH);
        DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthAdapter.setItemResource(R.layout.wheel_text_item);
        monthAdapter.setItemTextResource(butterknife.R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(changed);
        layout.addView(monthWheel);


        updateDays(yearWheel, monthWheel, dayWheel, false);
        dayWheel.setCurrentItem(initialDate.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(dayWheel);


        // The years run from 1900 to maxYear, with item = year - 1900.
        int maxYear = (checkBackdate) ? Calendar.getInstance().get(Calendar.YEAR) : 2100;
        DateNumericAdapter yearAdapter = new DateNumericAdapter(this, 1900, maxYear, maxYear - 1900);
        yearAdapter.setItemResource(R.layout.wheel_text_item);
        yearAdapter.setItemTextResource(butterknife.R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(initialDate.get(Calendar.YEAR) - 1900);
        yearWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearWheel.addChangingListener(changed);
        layout.addView(yearWheel);

        // Building the MaterialDialog is wrapped so that a failure is printed and no dialog
        // appears, instead of the exception reaching the caller.
        try {


            final MaterialDialog die = new MaterialDialog(this);
            die.build(layout, title, new MaterialDialog.DialogCallback() {
                @Override
                public void onDialogOkCalled() {
                    // selectedDate keeps the current time of day, and actualDate is taken after
                    // it, so picking today never counts as a future date.
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                    Calendar actualDate = getCurrentCalendar();

                    if (checkBackdate && selectedDate.getTimeInMillis() > actualDate.getTimeInMillis()) {
                        Utility.showToastMessage(BaseViewAppCompact.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", getResources().getString(R.string.specify_birthdate_in_the_future)));
                    } else {
                        handleDateEntry(selectedDate);
                        die.dismissDialog();
                    }
                }

                @Override
                public void onDialogCancelCalled() {
                    die.dismissDialog();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Date picker for booking slots. Dates before today show a toast instead of calling
     * handleDateEntry. The dialog closes in both cases.
     */
    protected void slotDateEntry(final Calendar initialDate, String title) {

        // Same three-wheel MaterialDialog as birthDateEntry, with the year range fixed at 1900 to
        // 2100.
        final LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Drawable myDrawable = getResources().getDrawable(R.drawable.gradient_wheel);


        final WheelView monthWheel = new WheelView(this, myDrawable);
        final WheelView yearWheel = new WheelView(this, myDrawable);
        final WheelView dayWheel = new WheelView(this, myDrawable);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel, false);
            }
        };

        int month = initialDate.get(Calendar.MONTH);
        DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthAdapter.setItemResource(R.layout.wheel_text_item);
        monthAdapter.setItemTextResource(butterknife.R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(changed);
        layout.addView(monthWheel);


        updateDays(yearWheel, monthWheel, dayWheel, false);
        dayWheel.setCurrentItem(initialDate.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(dayWheel);


        DateNumericAdapter yearAdapter = new DateNumericAdapter(this, 1900, 2100, 200);
        yearAdapter.setItemResource(R.layout.wheel_text_item);
        yearAdapter.setItemTextResource(butterknife.R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(initialDate.get(Calendar.YEAR) - 1900);
        yearWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearWheel.addChangingListener(changed);
        layout.addView(yearWheel);


        final MaterialDialog die = new MaterialDialog(this);
        die.build(layout, title, new MaterialDialog.DialogCallback() {
            @Override
            public void onDialogOkCalled() {
                // currentDate is taken before selectedDate, and selectedDate keeps the current
                // time of day, so choosing today gives an equal or later moment and passes. Any
                // earlier day fails.
                Calendar currentDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);

                if (selectedDate.getTimeInMillis() < currentDate.getTimeInMillis()) {
                    Utility.showToastMessage(BaseViewAppCompact.this, "Please select a time slot on the current date or dates in the future.");
                } else {
                    handleDateEntry(selectedDate);
                }
                die.dismissDialog();
            }

            @Override
            public void onDialogCancelCalled() {
                die.dismissDialog();
            }
        });


    }

    /**
     * Month and year picker whose year wheel starts at initialDate's year: item 0 is that year, so
     * the chosen year is item + initialDate's year, up to 2100. The day wheel is never added to
     * the layout, so the user can't pick a day; the day used is that wheel's current item plus 1.
     */
    protected void monthandyear(final Boolean checkBackdate, final Calendar initialDate, String title) {

        LinearLayout layout = new LinearLayout(this);

        final WheelView monthWheel = new WheelView(this);
        final WheelView yearWheel = new WheelView(this);
        final WheelView dayWheel = new WheelView(this);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel, false);
            }
        };

        int month = initialDate.get(Calendar.MONTH);
        DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthAdapter.setItemResource(R.layout.wheel_text_item);
        monthAdapter.setItemTextResource(butterknife.R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(changed);
        layout.addView(monthWheel);


        DateNumericAdapter yearAdapter = new DateNumericAdapter(this, initialDate.get(Calendar.YEAR), 2100, 200);
        yearAdapter.setItemResource(R.layout.wheel_text_item);
        yearAdapter.setItemTextResource(butterknife.R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(0);
        yearWheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearWheel.addChangingListener(changed);
        layout.addView(yearWheel);


        new android.app.AlertDialog.Builder(this)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton("Done ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar selectedDate = Calendar.getInstance();
                        // The year offset is added to initialDate's year here, not to 1900 as in
                        // the other pickers.
                        selectedDate.set(yearWheel.getCurrentItem() + initialDate.get(Calendar.YEAR), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                        Calendar actualDate = getCurrentCalendar();

                        if (checkBackdate && selectedDate.getTimeInMillis() > actualDate.getTimeInMillis()) {
                            Utility.showToastMessage(BaseViewAppCompact.this, "Please select a date in the past");
                        } else {
                            handleDateEntry(selectedDate);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Imperial mode offers feet 0 to 10 and inches 0 to 11, starting at 5' 6"; metric mode offers
     * 0 to 333 cm. handleHeightEntry receives text such as 5' 7" or 172 cm. In both modes the main
     * wheel gets the id heightWheel1.
     */
    protected void heightEntry(boolean isMetric, String heightExisitng) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Drawable myDrawable = getResources().getDrawable(R.drawable.gradient_wheel);

        // For the picker background

        final WheelView foot = new WheelView(this, myDrawable);
        final WheelView dotfoot = new WheelView(this, myDrawable);
        final WheelView cm = new WheelView(this, myDrawable);

        // create the array lists of options for centimeters, feet and inches
        String[] centimeters = new String[334];
        String[] feet = new String[11];
        String[] inches = new String[12];

        if (!isMetric) {

            // Populate the actual lists
            for (int i = 0; i < feet.length; i++) {
                feet[i] = i + "'";
            }

            for (int i = 0; i < inches.length; i++) {
                inches[i] = i + "\"";
            }

            ArrayWheelAdapter<String> footadop = new ArrayWheelAdapter<String>(this, feet);
            footadop.setItemResource(R.layout.wheel_text_item);
            footadop.setItemTextResource(butterknife.R.id.text);
            foot.setId(R.id.heightWheel1);
            foot.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            foot.setViewAdapter(footadop);
            foot.setCurrentItem(5);
            foot.setCyclic(false);
            foot.setInterpolator(new AnticipateOvershootInterpolator());
            layout.addView(foot);

            footadop = new ArrayWheelAdapter<String>(this, inches);
            footadop.setItemResource(R.layout.wheel_text_item);
            footadop.setItemTextResource(butterknife.R.id.text);
            dotfoot.setId(R.id.heightWheel2);
            dotfoot.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            dotfoot.setViewAdapter(footadop);
            dotfoot.setCurrentItem(6);
            dotfoot.setCyclic(false);
            dotfoot.setInterpolator(new AnticipateOvershootInterpolator());
            layout.addView(dotfoot);

            // Existing imperial text such as 5' 7" loses its unit marks and becomes "5 7". Each
            // part is parsed on its own, and a part that is "0.0" or not an integer leaves that
            // wheel at its default.
            if (heightExisitng != null && !heightExisitng.isEmpty() && !heightExisitng.equals("")) {
                String heightWFillNOUnits = heightExisitng.replaceAll("'", "").replaceAll("\"", "");
                String[] heightSplit = heightWFillNOUnits.split(" ");
                if (heightSplit.length > 0) {
                    String heightSplit0 = heightSplit[0];
                    if (heightSplit0 != null && !heightSplit0.equals("0.0")) {
                        try {
                            foot.setCurrentItem(Integer.parseInt(heightSplit[0]));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (heightSplit.length > 1) {
                    String heightSplit1 = heightSplit[1];
                    if (heightSplit1 != null && !heightSplit1.equals("0.0")) {
                        try {
                            dotfoot.setCurrentItem(Integer.parseInt(heightSplit[1]));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }


        } else {

            // Populate the actual lists
            for (int i = 0; i < centimeters.length; i++) {
                centimeters[i] = i + " cm";
            }

            // Set the adapter for centimeters
            ArrayWheelAdapter<String> footadop = new ArrayWheelAdapter<String>(this, centimeters);
            footadop.setItemResource(R.layout.wheel_text_item);
            footadop.setItemTextResource(butterknife.R.id.text);
            cm.setId(R.id.heightWheel1);
            cm.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cm.setViewAdapter(footadop);
            // Metric text such as "172.0 cm" keeps only the whole centimetres: "172.0" becomes
            // "172". heightExisitng must not be null in this mode, and a non-numeric value throws.
            if (!heightExisitng.isEmpty()) {
                String[] parts = heightExisitng.split(" ");
                parts = parts[0].split("\\.");
                cm.setCurrentItem(Integer.parseInt(parts[0]));
            }
            cm.setCyclic(false);
            cm.setInterpolator(new AnticipateOvershootInterpolator());
            layout.addView(cm);
        }

        MaterialDialog builder = new MaterialDialog(this);
        builder.build(layout, "Height", new MaterialDialog.DialogCallback() {
            @Override
            public void onDialogOkCalled() {
                String selectedHeight = "";
                // isMetric is the captured parameter, so the output format always matches the
                // wheels that were built.
                if (isMetric) {
                    selectedHeight = selectedHeight + centimeters[cm.getCurrentItem()];
                } else {
                    selectedHeight = selectedHeight + feet[foot.getCurrentItem()];
                    selectedHeight = selectedHeight + " ";
                    selectedHeight = selectedHeight + inches[dotfoot.getCurrentItem()];
                }
                handleHeightEntry(selectedHeight);
                builder.dismissDialog();
            }

            @Override
            public void onDialogCancelCalled() {
                builder.dismissDialog();
            }
        });

    }

    /**
     * Receives the height text built in heightEntry, in the unit format of the mode that was
     * shown.
     */
    protected abstract void handleHeightEntry(String height);

    /**
     * Offers whole units 0 to 199 kg or 0 to 399 lbs, a tenths wheel from .0 to .9, and a one-item
     * unit wheel. The default is 70 kg or 200 lbs, half of 400. handleWeightEntry receives text
     * such as "150.5 lbs".
     */
    protected void weightEntry(boolean isMetric, String weightExisting) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Drawable myDrawable = getResources().getDrawable(R.drawable.gradient_wheel);

        // For the picker background
        final WheelView pound = new WheelView(this, myDrawable);
        final WheelView pounddot = new WheelView(this, myDrawable);
        final WheelView measureunits = new WheelView(this, myDrawable);


        // create the array lists of options for pounds + kilograms
        String[] pounds = isMetric ? new String[200] : new String[400];
        String[] dotpounds = new String[10];
        String[] measure = new String[]{isMetric ? "kg" : "lbs"};

        // Populate the actual lists
        for (int i = 0; i < (isMetric ? 200 : 400); i++) {
            pounds[i] = "" + i;
        }
        for (int i = 0; i < 10; i++) {
            dotpounds[i] = "." + i;
        }

        // Set the adapter for pounds
        ArrayWheelAdapter<String> poundadop = new ArrayWheelAdapter<String>(this, pounds);
        pound.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        poundadop.setItemResource(R.layout.wheel_text_item);
        poundadop.setItemTextResource(butterknife.R.id.text);
        pound.setViewAdapter(poundadop);
        pound.setCurrentItem(isMetric ? 70 : pounds.length / 2, true);
        pound.setCyclic(false);
        pound.setInterpolator(new AnticipateOvershootInterpolator());
        layout.addView(pound);

        // Set the adapter for dot
        poundadop = new ArrayWheelAdapter<String>(this, dotpounds);
        poundadop.setItemResource(R.layout.wheel_text_item);
        poundadop.setItemTextResource(butterknife.R.id.text);
        pounddot.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pounddot.setViewAdapter(poundadop);
        pounddot.setCyclic(false);
        pounddot.setInterpolator(new AnticipateOvershootInterpolator());
        layout.addView(pounddot);

        //Set the units
        poundadop = new ArrayWheelAdapter<String>(this, measure);
        poundadop.setItemResource(R.layout.wheel_text_item);
        poundadop.setItemTextResource(butterknife.R.id.text);
        measureunits.setViewAdapter(poundadop);
        measureunits.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        measureunits.setCyclic(false);
        measureunits.setInterpolator(new AnticipateOvershootInterpolator());
        layout.addView(measureunits);


        // set current value
        if (weightExisting != null && !weightExisting.isEmpty() && !weightExisting.equals("")) {
            // Existing text must look like the output, for example "150.5 lbs". Splitting on the
            // space and then on the dot gives 150 and 5. A value with no decimal part has no
            // parts[1] and throws.
            String[] parts = weightExisting.split(" ");
            parts = parts[0].split("\\.");
            pound.setCurrentItem(Integer.parseInt(parts[0]));
            pounddot.setCurrentItem(Integer.parseInt(parts[1]));
        }

        MaterialDialog builder = new MaterialDialog(this);
        builder.build(layout, "Weight", new MaterialDialog.DialogCallback() {
            @Override
            public void onDialogOkCalled() {
                String selectedWeight = "";
                // The item index equals the whole number, so pounds[150] is "150" and dotpounds[5]
                // is ".5".
                selectedWeight = selectedWeight + pounds[pound.getCurrentItem()];
                selectedWeight = selectedWeight + dotpounds[pounddot.getCurrentItem()];
                selectedWeight = selectedWeight + " ";
                selectedWeight = selectedWeight + measure[0];
                handleWeightEntry(selectedWeight);
                builder.dismissDialog();
            }

            @Override
            public void onDialogCancelCalled() {
                builder.dismissDialog();
            }
        });

    }

    /**
     * Receives the weight text built in weightEntry.
     */
    protected abstract void handleWeightEntry(String newWeight);

    /**
     * The reference "now" for the backdate checks in dateEntry, hourEntry, birthDateEntry and
     * monthandyear. slotDateEntry uses its own Calendar.getInstance instead.
     */
    protected Calendar getCurrentCalendar() {

        return Calendar.getInstance(Locale.US);
    }

    /**
     * Rebuilds the day adapter for the selected year and month, then clamps the chosen day. Day 1
     * is set before year and month so that today's day of month can't roll the date forward: with
     * today the 31st and February selected, the maximum would otherwise come from March. Example:
     * a leap-year February gives 29 days, so day item 30 becomes min(29, 31) = 29, which is item
     * 28.
     */
    public void updateDays(WheelView year, WheelView month, WheelView day, boolean isSmall) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getCurrentItem() + 1900);
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateNumericAdapter daysAdapter = new DateNumericAdapter(this, 1, maxDays, today - 1);
        if (isSmall) {
            daysAdapter.setItemResource(R.layout.wheel_text_item_small);
        } else {
            daysAdapter.setItemResource(R.layout.wheel_text_item);
        }
        daysAdapter.setItemTextResource(butterknife.R.id.text);

        day.setViewAdapter(daysAdapter);
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }


    /**
     * The listener callbacks from here on have empty bodies unless noted; subclasses override the
     * ones they need.
     */
    @Override
    public void authorized(RestfulResource resource) {
    }

    @Override
    public void authorizedUserService(RestfulResource resource) {
    }

    @Override
    public void created(RestfulResource resource) {
    }

    @Override
    public void loaded(RestfulResource resource) {
    }

    @Override
    public void synced(RestfulResource resource) {
    }

    @Override
    public void destroyed(RestfulResource resource) {
    }

    /**
     * Closes loading, then logs the remote error on the UI thread; the inner catch covers
     * getRemoteError. No message is shown to the user here.
     */
    @Override
    public void error(RestfulResource resource) {
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resource instanceof Medication) {
                    resource.getBatch().size();
                }
                try {
                    if (resource != null && resource.getRemoteError() != null) {
                        Log.d("ERROR ====> ", resource.getRemoteError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Clears the checked state and resets the background of the row views currently attached;
     * getChildCount counts only those, not every adapter item.
     */
    protected void clearList(ListView mainList) {
        mainList.clearChoices();
        for (int j = 0; j < mainList.getChildCount(); j++) {
            mainList.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
        }
    }


    @Override
    public void searched(RestfulResource resource, ArrayList<RestfulResource> items) {
        // stub...
    }

    @Override
    public void changedPassword(User user) {
    }

    @Override
    public void resetedPassword(User user) {
    }

    @Override
    public void signedOut(User user) {
    }

    @Override
    public void signedUp(User user) {
    }


    @Override
    public void facebookSignedOut(User user) {
    }

    @Override
    public void removedDeviceToken(User user) {
    }

    @Override
    public void sentDeviceToken(User user) {
    }

    /**
     * After sign-in, reminders are fetched for that user, and the result reaches batchLoaded.
     */
    @Override
    public void signedIn(User user) {
        // Fetch reminders
        syncReminders(user);

    }

    @Override
    public void updated(RestfulResource resource) {
    }

    @Override
    public void batchCreated(RestfulResource resource, ArrayList<RestfulResource> batch) {
        // empty body
    }

    @Override
    public void batchDestroyed(RestfulResource resource,
                               ArrayList<RestfulResource> batch) {
        // empty body
    }

    @Override
    public void batchUpdated(RestfulResource resource,
                             ArrayList<RestfulResource> batch) {
        // empty body
    }

    @Override
    public void loadedTweets(ArrayList<Tweet> tweets) {
        // empty body
    }

    public void downloaded(String fileName) {
        Log.d("DOWNLOADER", "Downloaded: " + fileName);
    }

    @Override
    public void updateFileUploadProgressDialog(String message) {

    }

    /**
     * A value of 1 means the always-finish developer option is on, and a missing setting reads as
     * 0. Ok opens the developer settings screen. There is no cancel button, but the default dialog
     * can still be closed with back.
     */
    private void checkForDeveloperKeepActivitiesOption() {
        boolean alwaysFinishActivities = Settings.System.getInt(getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
        if (alwaysFinishActivities) {
            new AlertDialog.Builder(this)
                    .setTitle("Don't keep activities Developer option")
                    .setMessage("Please, uncheck 'Don't keep activities' on Settings->Developer options")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void updatedUserUsage(User user) {
    }


    public void gotMapsAddresses(JsonObject addresses) {
        try {
            Log.d("GoogleMapsAPI", "Addresses: " + addresses.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void audioFinished() {
        Log.d("[Recorder]", "Audio finished to play");
    }

    /**
     * A null or empty URL does nothing.
     */
    protected void showPhotoPreview(String photoUrl) {
        if (photoUrl != null && !photoUrl.isEmpty()) {
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtra("photo_preview", photoUrl);
            startActivity(intent);
        }
    }

    /**
     * Builds a non-cancelable dialog from ios_like_ok_alert, so only its Ok view closes it. The
     * header is set and then passed to Engine's setLanguageForTextView, and the Ok label comes
     * from the kOk key. Any failure, such as a missing view id, is caught, and no dialog shows.
     */
    public void iosLikeAlert(Context context, String message) {
        try {
            //ios like alert box
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvAlerthead = (TextView) dialog.findViewById(R.id.tvalerthead);
            tvAlerthead.setText(context.getResources().getString(R.string.oem_name));
            Engine.getInstance().setLanguageForTextView(tvAlerthead, context.getResources().getString(R.string.oem_name));
            TextView tvAlertContent = (TextView) dialog.findViewById(R.id.tvalertcontent);
            tvAlertContent.setText(message);
            TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(btnOk, "kOk");
            btnOk.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Final callback of the upgrade started in upgradeReminders; it only closes the loading
     * dialog.
     */
    @Override
    public void upgraded() {
        dismissLoading();
    }

    /**
     * Registers the device token of the given user.
     **/
    public void sendRegistrationID(String userID, Context context) {
        // The stored fireBaseToken is sent as both the device token and the VoIP token; a missing
        // key sends "".
        String deviceToken = restorePreferences("fireBaseToken");

        ServiceHandler serviceHandler = new ServiceHandler(context);
        AddTokenAPI api = new AddTokenAPI();
        api.setUserID(userID);
        api.setDeviceToken(deviceToken);
        api.setAppID(Integer.parseInt("100"));
        // The OS version comes from the running platform release. OS id 1 and type "0" are fixed
        // values.
        api.setOsVersion(String.valueOf(Build.VERSION.RELEASE));
        api.setOsID(1);
        api.setAppVersion("3.1.116");
        api.setVoipToken(deviceToken);
        api.setType("0");
        // The loading dialog opens before the call and either callback closes it, which also
        // re-arms the passcode timer.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.addToken(api, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * Formats epoch milliseconds in the device time zone with a 24-hour clock, so a moment at
     * 1:05:09 PM ends in "13:05:09".
     */
    protected String convertTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Fetches the clinic for clinicID and the stored loginUserId, then copies its config JSON into
     * Clinic_ preferences. The video, booking, e-prescription, zip-code and messaging flags are
     * written as false when absent. The other keys are written only when present, so an older
     * stored value survives a config that omits them.
     */
    protected void saveClinicDetails(String clinicID, Context context) {
        ServiceHandler serviceHandler = new ServiceHandler(context);
        serviceHandler.getClinicDetails(clinicID, restorePreferences("loginUserId"), new DataListener() {
            @Override
            public void onSuccess(Object object) {
                ClinicDetails clinicDetails = (ClinicDetails) object;
                Log.w("clinicDetails", clinicDetails.toString());
                try {
                    // getClinicConfig must hold a JSON object containing a config object;
                    // otherwise JSONException skips all storing, and clinicreaded still runs
                    // below.
                    JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());

                    JSONObject configObj = jsonObject.getJSONObject("config");
                    if (configObj.has("enableVideo")) {
                        storePreferences("Clinic_enableVideo", configObj.getBoolean("enableVideo"));
                    } else {
                        storePreferences("Clinic_enableVideo", false);
                    }
                    if (configObj.has("enableBooking")) {
                        storePreferences("Clinic_enableBooking", configObj.getBoolean("enableBooking"));
                    } else {
                        storePreferences("Clinic_enableBooking", false);
                    }
                    if (configObj.has("enableEprescription")) {
                        storePreferences("Clinic_enableEprescription", configObj.getBoolean("enableEprescription"));
                    } else {
                        storePreferences("Clinic_enableEprescription", false);
                    }
                    // zipCodes and zipCodeMessage are read only when the zipCode flag key exists.
                    if (configObj.has("zipCode")) {
                        storePreferences("Clinic_enablezipCode", configObj.getBoolean("zipCode"));
                        if (configObj.has("zipCodes")) {
                            storePreferences("Clinic_zipCodes", configObj.getString("zipCodes"));
                        }
                        if (configObj.has("zipCodeMessage")) {
                            storePreferences("Clinic_zipCodeMessage", configObj.getString("zipCodeMessage"));
                        }
                    } else {
                        storePreferences("Clinic_enablezipCode", false);
                    }


                    if (configObj.has("enableMessaging")) {
                        storePreferences("Clinic_enableMessaging", configObj.getBoolean("enableMessaging"));
                    } else {
                        storePreferences("Clinic_enableMessaging", false);
                    }
                    if (configObj.has("userSelectablePractice")) {
                        storePreferences("Clinic_userSelectablePractice", configObj.getBoolean("userSelectablePractice"));
                    }

                    if (configObj.has("enableEvisit")) {
                        storePreferences("Clinic_enableEvisit", configObj.getBoolean("enableEvisit"));
                    }

                    if (configObj.has("terms")) {
                        storePreferences("Clinic_terms", configObj.getString("terms"));
                    }
                    if (configObj.has("faq")) {
                        storePreferences("Clinic_faq", configObj.getString("faq"));
                    }
                    if (configObj.has("privacy")) {
                        storePreferences("Clinic_privacy", configObj.getString("privacy"));
                    }
                    if (configObj.has("minAge")) {
                        storePreferences("Clinic_minAge", configObj.getString("minAge"));
                    }
                    if (configObj.has("email")) {
                        storePreferences("Clinic_email", configObj.getString("email"));
                    }
                    if (configObj.has("twitter")) {
                        storePreferences("Clinic_twitter", configObj.getString("twitter"));
                    }
                    if (configObj.has("facebook")) {
                        storePreferences("Clinic_facebook", configObj.getString("facebook"));
                    }
                    if (configObj.has("website")) {
                        storePreferences("Clinic_website", configObj.getString("website"));
                    }
                    if (configObj.has("address")) {
                        storePreferences("Clinic_address", configObj.getString("address"));
                    }
                    if (configObj.has("city")) {
                        storePreferences("Clinic_city", configObj.getString("city"));
                    }
                    if (configObj.has("state")) {
                        storePreferences("Clinic_state", configObj.getString("state"));
                    }
                    if (configObj.has("profileIcon")) {
                        storePreferences("Clinic_profileIcon", configObj.getString("profileIcon"));
                    }
                    if (configObj.has("zip")) {
                        storePreferences("Clinic_zip", configObj.getString("zip"));
                    }
                    if (configObj.has("phone")) {
                        storePreferences("Clinic_phone", configObj.getString("phone"));
                    }
                    if (configObj.has("consent")) {
                        storePreferences("Clinic_consent", configObj.getString("consent"));
                    }
                    if (configObj.has("triage")) {
                        storePreferences("Clinic_triage", configObj.getJSONObject("triage").toString());
                    }
                    // supports and centers are read from the top level, not from config, and
                    // stored as JSON array text.
                    if (jsonObject.has("supports")) {
                        storePreferences("Clinic_supports", jsonObject.getJSONArray("supports").toString());
                    }
                    if (jsonObject.has("centers")) {
                        storePreferences("Clinic_centers", jsonObject.getJSONArray("centers").toString());
                    }

                    if (configObj.has("patientMinAge")) {
                        storePreferences("Clinic_patientminAge", configObj.getString("patientMinAge").toString());

                    }


                    // These three values go into fields of the Engine singleton, not preferences,
                    // so they last only while the process lives and must be fetched again after a
                    // restart.
                    if (configObj.has("stripePublicKey")) {
                        Engine.getInstance().Clinic_stripePublicKey = configObj.getString("stripePublicKey").toString();
                    }
                    if (configObj.has("tokBoxKey")) {
                        Engine.getInstance().Clinic_tokBoxKey = configObj.getString("tokBoxKey");
                    }
                    if (configObj.has("tokBoxSecret")) {
                        Engine.getInstance().Clinic_tokBoxSecret = configObj.getString("tokBoxSecret");
                    }

                    // name is required: getString throws when it is missing, after every earlier
                    // key has been stored, and Clinic_Name then keeps its old value.
                    String clinicName = configObj.getString("name");
                    storePreferences("Clinic_Name", clinicName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a clean parse and a JSON error, so the subclass is told on every
                // successful fetch.
                clinicreaded(clinicID);
            }

            @Override
            public void onFailure(String message) {
                // On failure the dialog closes, the message is shown as a toast, and clinicreaded
                // receives "" instead of the requested id.
                dismissLoading();
                Toast.makeText(BaseViewAppCompact.this, message, Toast.LENGTH_LONG).show();
                clinicreaded("");
            }
        });

    }

    /**
     * Called once per saveClinicDetails: with the requested id after a successful fetch, or with
     * "" after a failure.
     */
    protected abstract void clinicreaded(String clinicID);
}
