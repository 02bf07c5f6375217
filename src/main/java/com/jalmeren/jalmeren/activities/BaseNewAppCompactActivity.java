/*
 * Supplies shared behaviour for the activities that extend it: loading dialogs, a private "user"
 * preferences store, runtime permission requests and their results, camera and image-picker
 * launches, and a three-wheel date picker. Subclasses implement permission, which
 * onRequestPermissionsResult calls after a grant, and handleDateEntry, which receives the date
 * accepted in birthDateEntry. checkPermission saves its from argument in a field that
 * onRequestPermissionsResult later reads to decide whether to launch the camera or the image
 * chooser, so those follow-ups happen only for requests made through checkPermission. The three
 * loading helpers share the progressDialog field, and each first dismisses whatever dialog that
 * field already holds.
 */
package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.managers.DateArrayAdapter;
import com.jalmeren.jalmeren.managers.DateNumericAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.dialog.MaterialDialog;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Abstract so that every subclass must supply the permission and handleDateEntry callbacks that
 * the permission flow and the date picker below depend on.
 */
public abstract class BaseNewAppCompactActivity extends AppCompatActivity {
    /**
     * Request codes for activity results: REQUEST_CODE_TAKE_IMAGE is used when the camera is
     * launched after a grant, and REQUEST_CODE_PICK_IMAGE when the image chooser is started.
     */
    protected static final int REQUEST_CODE_TAKE_IMAGE = 100;
    protected static final int REQUEST_CODE_PICK_IMAGE = 200;
    protected static final int GOVERNMENT_CAMERA = 371;
    protected static final int GOVERNMENT_GALLERY = 372;
    /**
     * Permission request codes passed to requestPermissions; onRequestPermissionsResult does not
     * branch on these codes but on the permission names in the result.
     */
    protected static final int MY_PERMISSIONS_REQUEST_CAMERA = 1338;
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1337;
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA = 1222;
    /**
     * Private codes used only inside checkPermission; the location code serves both the fine and
     * the coarse location requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO = 1339;
    private static final int MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO_OUTPUT = 1340;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 1341;
    private static final int MY_PERMISSIONS_REQUEST_SET_ALARM = 1342;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1343;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1344;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_GPS = 1345;
    protected static final int MY_PERMISSIONS_REQUEST_BLE = 1346;

    /**
     * The single loading dialog that each show method replaces and that dismissLoading closes.
     */
    protected CustomProgressDialog progressDialog;
    /**
     * Assigned only by showCustomLoading; the other two show methods use a local TextView of the
     * same name, which leaves this field unchanged.
     */
    protected TextView textProgressDialog;
    /**
     * Both point at this activity once onCreate has run and are null before that.
     */
    Context context;
    Activity activity;
    /**
     * Caller tag from the latest checkPermission call; onRequestPermissionsResult compares it,
     * ignoring case, against "camera", "store" and "start".
     */
    String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so that subclass code running later in its own onCreate
        // can already use these fields.
        activity = this;
        context = this;
    }

    /**
     * Called by onRequestPermissionsResult with "ble" for a granted BLUETOOTH_CONNECT and with
     * "camera" for every other granted case it handles.
     */
    protected abstract void permission(String s);

    /**
     * Shows the shared no-results message only when the list has zero entries; a null list throws
     * a NullPointerException at the size call.
     */
    protected void showNoResultsBatch(ArrayList<RestfulResource> resources) {
        if (resources.size() == 0) {
            //No Results Found, let the user know
            Utility.showNoResultsMessage(this);
        }
    }

    /**
     * Same check, but based on the ListView's adapter count rather than a data list, so it
     * reflects what the list currently displays.
     */
    protected void showNoResultsList(ListView listView) {
        if (listView.getCount() == 0) {
            //No Results Found, let the user know
            Utility.showNoResultsMessage(this);
        }
    }

    /**
     * Dismisses the dialog after time milliseconds unless the activity is finishing by then; new
     * Handler() binds to the calling thread's looper, so this must be called from a thread that
     * has one, such as the UI thread.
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
     * Writes to the private "user" preferences file; apply updates the in-memory copy at once and
     * writes to disk in the background, so a restorePreferences right after already sees the new
     * value.
     */
    public void storePreferences(String key, String data) {
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * Boolean overload; the value is unboxed for putBoolean, so passing null throws.
     */
    protected void storePreferences(String key, Boolean data) {
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * Returns the stored string, an empty string when the key is missing, or null when reading
     * fails, for example when the key holds a non-string value and getString throws
     * ClassCastException.
     */
    public String restorePreferences(String key) {
        String result = "";

        try {
            SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
            result = user.getString(key, "");
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Returns false for a missing key and also when reading fails, so a caller cannot tell those
     * cases apart from a stored false.
     */
    public Boolean restorePreferencesBoolean(String key) {
        Boolean result;
        try {
            SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
            result = user.getBoolean(key, false);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Replaces any visible loading dialog with a non-cancelable one showing message; nothing is
     * shown once the activity is finishing.
     */
    public void showLoading(String message) {
        dismissLoading();
        if (!isFinishing()) {
            // Built on the UI thread so callers may invoke this from a background thread;
            // isFinishing is checked before posting, so the activity can still start finishing
            // before the runnable runs.
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Stored in the shared field so dismissLoading and the next show call can
                        // close it.
                        progressDialog = new CustomProgressDialog(BaseNewAppCompactActivity.this);
                        // requestWindowFeature has to come before setContentView, otherwise the
                        // window throws once content has been added.
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);
                        final TextView textProgressDialog = ((TextView) progressDialog.findViewById(R.id.message));
                        textProgressDialog.setText(message);
                        progressDialog.show();

                        // After 45 seconds (45 * 1000 ms) the same dialog shows a timeout text and
                        // becomes cancelable, and cancelling it finishes the whole activity rather
                        // than only closing the dialog.
                        new Handler().postDelayed(() -> {
                            textProgressDialog.setText("The request is taking too long.Tap to try again later");
                            progressDialog.setCancelable(true);
                            progressDialog.setOnCancelListener(dialog -> finish());
                        }, 45 * 1000);
                    } catch (Exception e) {
                        // Reached when building or showing fails, for example when the layout has
                        // no TextView with id message and setText throws; the dialog then stays
                        // unshown and only a log line and stack trace remain.
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * True only when the shared Engine value msP equals "1"; null or any other value counts as
     * non-metric.
     */
    public boolean isMetric() {
        return Engine.getInstance().msP != null ? Engine.getInstance().msP.equals("1") : false;
    }

    /**
     * Returns the full permission set for the running API level when at least one of them is
     * missing, or an empty array when every one is granted, so an array of length 0 means nothing
     * needs requesting.
     */
    public String[] permissionCheck() {
        String[] permission = new String[0];
        // From API 33 both the check and the returned list use READ_MEDIA_IMAGES instead of the
        // external-storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                permission = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_MEDIA_IMAGES
                };
        } else {
            // Below API 33 the set has five entries, both READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE included.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permission = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        }
        return permission;
    }

    /**
     * The check covers only the storage side; when it fails, CAMERA is appended to the returned
     * array as well, and when storage is granted the result is empty.
     */
    public String[] permissionCheckStorage() {
        String[] permission = new String[0];
        // From API 33 only READ_MEDIA_IMAGES is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES
                        , Manifest.permission.CAMERA};
            }

        } else {
            // Below API 33 either missing storage permission yields all three names.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        return permission;
    }

    /**
     * Same flow as showLoading, including the 45-second timeout after which cancelling finishes
     * the activity, but inflating the progress_dialog1 layout.
     */
    public void showLoading1(String message) {
        dismissLoading();
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(BaseNewAppCompactActivity.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog1);
                        progressDialog.setCancelable(false);
                        final TextView textProgressDialog = ((TextView) progressDialog.findViewById(R.id.message));
                        textProgressDialog.setText(message);
                        progressDialog.show();

                        new Handler().postDelayed(() -> {
                            textProgressDialog.setText("The request is taking too long.Tap to try again later");
                            progressDialog.setCancelable(true);
                            progressDialog.setOnCancelListener(dialog -> finish());
                        }, 45 * 1000);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Variant whose cancelability the caller chooses, with no timeout, and whose message is placed
     * bottom-centre and kept in the textProgressDialog field.
     */
    protected void showCustomLoading(final String message, final boolean cancelable) {
        dismissLoading();
        if (!isFinishing()) {
            runOnUiThread(() -> {
                try {
                    progressDialog = new CustomProgressDialog(BaseNewAppCompactActivity.this);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(R.layout.progress_dialog);
                    progressDialog.setCancelable(cancelable);

                    // Kept in the field rather than a local, unlike the other two show methods, so
                    // the text can be changed after the dialog is shown.
                    textProgressDialog = ((TextView) progressDialog.findViewById(R.id.message));
                    textProgressDialog.setText(message);
                    textProgressDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER);

                    progressDialog.show();
                } catch (Exception e) {
                    Log.d("[BASE VIEW]", "Unable to show loading");
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Does nothing when no dialog was created yet or it is already hidden; the field keeps
     * pointing at the old dialog after dismissal.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posted to the view's message queue so the keyboard call runs on the UI thread after work
     * already queued for that view.
     */
    public void hideKeyboard(final View view) {
        view.post(() -> {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }

    /**
     * The elapsed milliseconds are read as a date after the 1970 epoch, and Date.getYear counts
     * from 1900, so subtracting 70 leaves whole years; a birth date about 30.5 years back gives a
     * date in mid-2000, getYear 100, result 30.
     */
    protected int getExactAge(Date dob) {
        Date today = new Date();
        long diff = today.getTime() - dob.getTime();
        Date age = new Date(diff);
        return age.getYear() - 70;
    }

    /**
     * Computes the same value as getExactAge in the same way; a future birth date makes diff
     * negative and gives a date before 1970, so the result is negative, for example one day ahead
     * gives 69 - 70 = -1.
     */
    protected int getAge(Date dob) {
        Date today = new Date();
        long diff = today.getTime() - dob.getTime();
        Date age = new Date(diff);
        return age.getYear() - 70;
    }

    /**
     * Builds a month, day and year wheel dialog preset from c and passes the confirmed date to
     * handleDateEntry. When checkBackdate is true the year wheel ends at the current year and
     * future dates are refused with a toast; otherwise years run to 2100.
     */
    protected void birthDateEntry(Boolean checkBackdate, final Calendar c, final String title) {
        final LinearLayout hoursLayout = new LinearLayout(this);
        hoursLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Drawable gradient = getResources().getDrawable(R.drawable.gradient_wheel);

        final WheelView monthValueWheel = new WheelView(this, gradient);
        final WheelView yearValueWheel = new WheelView(this, gradient);
        final WheelView dayValueWheel = new WheelView(this, gradient);

        // Attached to the month and year wheels so that changing either rebuilds the day wheel for
        // that month's length, for example switching to February 2023 cuts the day list to 28
        // entries.
        OnWheelChangedListener onWheelChanged = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                BaseNewAppCompactActivity.this.updateDays(yearValueWheel, monthValueWheel, dayValueWheel, false);
            }
        };

        int month = c.get(Calendar.MONTH);

        // The adapter receives today's month as its third argument, while the wheel's selection
        // comes from c in setCurrentItem below.
        DateArrayAdapter monthArrayAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthArrayAdapter.setItemResource(R.layout.wheel_text_item);
        monthArrayAdapter.setItemTextResource(R.id.text);
        monthValueWheel.setViewAdapter(monthArrayAdapter);
        monthValueWheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        monthValueWheel.setCurrentItem(month);
        // The listener is added after setCurrentItem, so setting the initial month does not
        // trigger a day refresh.
        monthValueWheel.addChangingListener(onWheelChanged);
        hoursLayout.addView(monthValueWheel);

        // Fills the day wheel once before it is shown; this runs before the year wheel has an
        // adapter, so the month length uses the index the year wheel starts at.
        updateDays(yearValueWheel, monthValueWheel, dayValueWheel, false);
        // Day items start at 1, so the index is day of month minus one, for example the 15th is
        // index 14.
        int today = c.get(Calendar.DAY_OF_MONTH) - 1;
        dayValueWheel.setCurrentItem(today);
        dayValueWheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        hoursLayout.addView(dayValueWheel);

        int current_year;
        // The upper year bound of the wheel depends on whether past-only dates are enforced.
        if(checkBackdate) {
            current_year = Calendar.getInstance().get(Calendar.YEAR);
        } else {
            current_year = 2100;
        }
        // Years run from 1900 to current_year inclusive, so a year's index is its offset from
        // 1900; with the 2100 bound, 1990 sits at index 90, the same offset used in setCurrentItem
        // and in onDialogOkCalled.
        DateNumericAdapter yearArrayAdapter = new DateNumericAdapter(this, 1900, current_year, current_year - 1900);
        yearArrayAdapter.setItemResource(R.layout.wheel_text_item);
        yearArrayAdapter.setItemTextResource(R.id.text);
        yearValueWheel.setViewAdapter(yearArrayAdapter);
        yearValueWheel.setCurrentItem(c.get(Calendar.YEAR) - 1900);
        yearValueWheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        yearValueWheel.addChangingListener(onWheelChanged);

        hoursLayout.addView(yearValueWheel);

        try {
            final MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.build(hoursLayout, title, new MaterialDialog.DialogCallback() {
                public void onDialogOkCalled() {
                    // Rebuilds the date by reversing the wheel offsets (year + 1900, day + 1); the
                    // three-argument set leaves the hour and minute of the moment OK was pressed
                    // in place.
                    Calendar timeZoneMilCal = Calendar.getInstance();
                    timeZoneMilCal.set(yearValueWheel.getCurrentItem() + 1900, monthValueWheel.getCurrentItem(),
                            dayValueWheel.getCurrentItem() + 1
                    );
                    Calendar currentCalendar = BaseNewAppCompactActivity.this.getCurrentCalendar();
                    // Compared with getCurrentCalendar, which a subclass can override; on a future
                    // date the dialog stays open so the user can pick again.
                    if (checkBackdate && timeZoneMilCal.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
                        Utility.showToastMessage(BaseNewAppCompactActivity.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", BaseNewAppCompactActivity.this.getResources().getString(R.string.specify_birthdate_in_the_future)));
                    } else {
                        // handleDateEntry runs before the dialog is dismissed, so the subclass
                        // sees the date while the dialog is still on screen.
                        BaseNewAppCompactActivity.this.handleDateEntry(timeZoneMilCal);
                        materialDialog.dismissDialog();
                    }
                }

                public void onDialogCancelCalled() {
                    materialDialog.dismissDialog();
                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog is only printed, and no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Overridable source of the current time for the future-date check in birthDateEntry.
     */
    protected Calendar getCurrentCalendar() {
        return Calendar.getInstance(Locale.US);
    }

    /**
     * Index matches Calendar.MONTH, where 0 is January, which the month wheel relies on because
     * its current item is passed straight to Calendar.set.
     */
    String[] getMonths() {
        String[] months = new String[12];
        months[0] = Engine.getInstance().getLocalizedString("kMonthJanuary", "January");
        months[1] = Engine.getInstance().getLocalizedString("kMonthFebruary", "February");
        months[2] = Engine.getInstance().getLocalizedString("kMonthMarch", "March");
        months[3] = Engine.getInstance().getLocalizedString("kMonthApril", "April");
        months[4] = Engine.getInstance().getLocalizedString("kMonthMay", "May");
        months[5] = Engine.getInstance().getLocalizedString("kMonthJune", "June");
        months[6] = Engine.getInstance().getLocalizedString("kMonthJuly", "July");
        months[7] = Engine.getInstance().getLocalizedString("kMonthAugust", "August");
        months[8] = Engine.getInstance().getLocalizedString("kMonthSeptember", "September");
        months[9] = Engine.getInstance().getLocalizedString("kMonthOctober", "October");
        months[10] = Engine.getInstance().getLocalizedString("kMonthNovember", "November");
        months[11] = Engine.getInstance().getLocalizedString("kMonthDecember", "December");

        return months;
    }

    /**
     * Rebuilds the day adapter with values 1 to maxDay for the selected year and month and clamps
     * the selected day; with day 31 selected and the month changed to April, maxDay is 30 and
     * index 29 is selected.
     */
    public void updateDays(WheelView year, WheelView month, WheelView day, boolean isSmall) {
        Calendar calendar = Calendar.getInstance();

        // Taken before the calendar is moved and used only as the adapter's third argument.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Day set to 1 before year and month so that moving into a shorter month cannot roll over,
        // for example the 31st carried into April would otherwise become May 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getCurrentItem() + 1900);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // getActualMaximum accounts for leap years, so February 2024 gives 29 and February 2023
        // gives 28.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        DateNumericAdapter dateAdapter = new DateNumericAdapter(this, 1, maxDay, today - 1);
        if (isSmall) {
            // isSmall only picks the smaller item layout; the value range is the same either way.
            dateAdapter.setItemResource(R.layout.wheel_text_item_small);
        } else {
            dateAdapter.setItemResource(R.layout.wheel_text_item);
        }
        dateAdapter.setItemTextResource(R.id.text);
        day.setViewAdapter(dateAdapter);

        // The old index plus one is the old day number, capped at the new month's length.
        int curDay = Math.min(maxDay, day.getCurrentItem() + 1);

        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Receives the date confirmed in birthDateEntry, called only after the back-date check passes.
     */
    protected abstract void handleDateEntry(Calendar date);

    /**
     * Maps an integer code to one permission or a group and requests it only when at least one is
     * missing; code 3 and any unlisted value do nothing. from is stored first, even when no
     * request is made, so the result handler knows which action to continue.
     */
    protected void checkPermission(int permission, String from) {
        try {
            this.from = from;
            switch (permission) {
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
                        shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
                    }
                    break;
                // Code 4 requests calendar write access under its own request code.
                case 4:
                    if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR);
                        requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                                MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                    }
                    break;
                // Codes 5 and 6 request fine and coarse location under the same request code.
                case 5:
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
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
                // READ_EXTERNAL_STORAGE is requested under the write-storage code, so both storage
                // requests share one code.
                case 8:
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                // Codes 9 and 10 request the same three permissions under the same code; code 9
                // also calls shouldShowRequestPermissionRationale first.
                case 9:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;
                case 10:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // We can request the permission.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;
                // Code 11 asks for the same five permissions that permissionCheck returns below
                // API 33.
                case 11:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||

                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;

                case 12:
                    // BLUETOOTH_CONNECT is requested only when the device runs API 31 or later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                    MY_PERMISSIONS_REQUEST_BLE);
                        }
                    }
                    break;
                // Code 13 groups camera and audio with INTERNET under the camera group code.
                case 13:
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                        // We can request the permission.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.INTERNET},
                                MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                    }
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Each entry of the result arrays is handled on its own, so a multi-permission grant can call
     * permission more than once; granting CAMERA and READ_EXTERNAL_STORAGE with from "store" gives
     * two permission("camera") calls and opens the image chooser once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass call is kept so fragments hosted in this activity still receive their own
        // permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            int result = grantResults[i];

            // A denied CAMERA for which no rationale is to be shown, as after the user chose not
            // to be asked again, gets a long toast pointing to app settings; other denials show
            // nothing.
            if (result == PackageManager.PERMISSION_DENIED) {
                // user has denied this permission
                boolean denied;
                if (!shouldShowRequestPermissionRationale(permission)) {
                    if ("android.permission.CAMERA".equals(permission)) {
                        denied = true;
                        Toast.makeText(this, "Permission denied, PLease enable permission in App setting", Toast.LENGTH_LONG).show();
                    }
                } else {
                    denied = "android.permission.CAMERA".equals(permission);
                }
            } else if (result == PackageManager.PERMISSION_GRANTED) {
                // Continue the action that asked for the permission
                if ("android.permission.CAMERA".equals(permission) && from != null && from.equalsIgnoreCase("camera")) {
                    permission("camera");
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePicture, REQUEST_CODE_TAKE_IMAGE);
                } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission) && from != null && from.equalsIgnoreCase("store")) {
                    permission("camera");
                    openImageFile(true, 256, 256);
                } else if (from != null && from.equalsIgnoreCase("start")) {
                    permission("camera");
                } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
                    permission("ble");
                } else {
                    permission("camera");
                }
            }
        }
    }

    /**
     * Builds a GET_CONTENT intent for images and, when a device-specific picker action resolves,
     * offers that picker first with the content intent as an extra initial choice; otherwise the
     * chooser wraps the content intent alone.
     */
    public void openImageFile(Boolean crop, int width, int height) {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");
        // Crop size extras are added only when crop is true, while the 1:1 aspect, scale and
        // return-data extras are always added; a null crop throws when unboxed.
        if (crop) {
            getContentIntent.putExtra("crop", "true");
            getContentIntent.putExtra("outputX", width);
            getContentIntent.putExtra("outputY", height);
        }
        getContentIntent.putExtra("aspectX", 1);
        getContentIntent.putExtra("aspectY", 1);
        getContentIntent.putExtra("scale", true);
        getContentIntent.putExtra("return-data", true);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // Device-specific pick action with its own CONTENT_TYPE extra; resolveActivity returns
        // null when no installed app handles it, which selects the fallback branch.
        Intent pickIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        pickIntent.putExtra("CONTENT_TYPE", "image/*");
        pickIntent.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooserIntent = null;

        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(pickIntent, 0);

        if (resolveInfo != null) {
            chooserIntent = Intent.createChooser(pickIntent, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{getContentIntent});
        } else {
            chooserIntent = Intent.createChooser(getContentIntent, "Open file");
        }

        try {
            // The picked result comes back under REQUEST_CODE_PICK_IMAGE; if the chooser cannot
            // start, a short toast is shown instead.
            startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }
    }

}
