/*
 * Base class for the app's fragments. It stores and reads simple values in the private "user"
 * preferences file, requests runtime permissions and reacts to the results, opens image pickers
 * and the camera, builds wheel-based date and date-time dialogs, and shows or hides one shared
 * progress dialog. Subclasses supply the fragment view through provideYourFragmentView and are
 * called back through permission, handleDateEntry and handleDateTimeEntry. checkPermission records
 * the caller's `from` tag before requesting, and onRequestPermissionsResult reads that tag later
 * to decide whether to launch the camera or the image picker. Within the dialogs, updateDays
 * rebuilds the day wheel whenever the month or year wheel changes.
 */
package com.jalmeren.jalmeren.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.managers.DateArrayAdapter;
import com.jalmeren.jalmeren.managers.DateNumericAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.dialog.MaterialDialog;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public abstract class BaseFragment extends Fragment {

    /**
     * Permission request codes. Location types 5 and 6 share 1344, and storage types 0 and 8 share
     * 1337. The result handler never reads the request code, so these values only need to differ
     * from codes used elsewhere in the same fragment.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1343;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1344;
    /**
     * Tag set by checkPermission and read by onRequestPermissionsResult once the user answers.
     * "camera" launches image capture after CAMERA is granted, and "store" opens the picker after
     * a read permission is granted. The tag is matched case-insensitively, and null matches
     * neither.
     */
    String from;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 1341;
    /**
     * Request codes for startActivityForResult. 200 is used by openImageFile and 110 by the camera
     * launch in onRequestPermissionsResult.
     */
    protected static final int REQUEST_CODE_PICK_IMAGE = 200;
    protected static final int REQUEST_CODE_TAKE_IMAGE = 110;

    protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1337;
    protected static final int MY_PERMISSIONS_REQUEST_CAMERA = 1338;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO = 1339;
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA = 1222;

    /**
     * The single progress dialog owned by showLoading. It is replaced on each call and dismissed
     * by dismissLoading.
     */
    protected CustomProgressDialog progressDialog;

    /**
     * Called from onCreateView, and whatever it returns becomes the fragment's root view.
     */
    public abstract View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /**
     * Callback run once for every permission entry reported as granted. The code here always
     * passes "camera", whatever tag or permission was involved.
     */
    protected abstract void permission(String from);

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Delegates straight to the subclass, so the base class adds no views of its own.
        return provideYourFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Writes with apply(), which updates the in-memory preferences at once and commits to disk in
     * the background. A restorePreferences call made right afterwards therefore already sees the
     * value.
     */
    public void storePreferences(String key,String value)
    {
        SharedPreferences pref = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    protected void storePreferences(String key, Boolean value)
    {
        SharedPreferences pref = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    /**
     * Returns "" when the key is absent. It returns null when the lookup throws, for example when
     * requireContext fails because the fragment is detached, or when the stored value is not a
     * String. Callers must therefore handle both "" and null.
     */
    public String restorePreferences(String key){
        try
        {
            SharedPreferences prefs = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Returns false for a missing key, for a failed lookup and for a stored false, so callers
     * cannot tell these cases apart.
     */
    public Boolean restorePreferencesBoolean(String key){
        try
        {
            SharedPreferences prefs = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            return  prefs.getBoolean(key, false);
        }catch (Exception e){
        }
        return false;
    }

    /**
     * Maps a numeric type to one permission or a set of permissions: 0 write storage, 1 camera, 2
     * audio, 4 calendar, 5 fine location, 6 coarse location, 7 phone, 8 image read, 9 and 10
     * camera plus storage. Type 3 and unknown values do nothing. A request is only made when a
     * permission is missing, so when everything is already granted, neither
     * onRequestPermissionsResult nor permission() is reached. The caller must handle that path
     * itself.
     */
    protected void checkPermission(int permissionType, String from){
        try{
            // Saved before the switch so the tag is already in place when the asynchronous result
            // arrives.
            this.from = from;
            switch (permissionType){
            case 0:
                if (requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
                break;
            case 1:
                if (requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                }
                break;
            case 2:
                if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
                }
                break;
            case 4:
                if (requireContext().checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR);
                    requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                            MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                }
                break;
            case 5:
                if (requireContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                }
                break;
            case 6:
                if (requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                }
                break;
            case 7:
                if (requireContext().checkSelfPermission(Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
                break;
            // Requests both read permissions if either one is missing, and reuses code 1337 from
            // type 0.
            case 8:
                if (requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_MEDIA_IMAGES},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
                break;
            // Asks for all four permissions in one request if any single one is missing. Each
            // entry is then handled on its own in onRequestPermissionsResult.
            case 9:
                if (requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                }
                break;
            // Checks and requests the same four permissions as type 9, but skips the rationale
            // query.
            case 10:
                if (requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
                }
                break;
            }
        }catch (Exception e){
            // Any failure, such as a missing context, is reported as a long toast showing the
            // exception message.
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns an empty array when every listed permission is granted. Otherwise it returns the
     * whole list for the API level, not only the missing ones. For example, on API 33 or later
     * with only RECORD_AUDIO denied, the result still holds all four names. An empty result
     * therefore means there is nothing left to ask for.
     */
    public String[] permissionCheck() {
        String[] permission = new String[]{};
            // From API 33 (TIRAMISU) the READ_MEDIA_IMAGES permission is checked instead of the
            // two external-storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    permission = new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_MEDIA_IMAGES};
                }
            }else {
                if (requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED|| requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permission = new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
            }
        return permission;
    }

    /**
     * Only storage access decides whether anything is returned, yet CAMERA is always included in a
     * non-empty result. On API 33 or later with READ_MEDIA_IMAGES granted, the result is empty
     * even if CAMERA is denied.
     */
    public String[] permissionCheckStorage() {
        String[] permission = new String[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA};
            }
        }else {
            if (requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED||requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
            }
        }
        return permission;
    }

    /**
     * Walks the parallel permissions and grantResults arrays one entry at a time, ignoring
     * requestCode. A denied CAMERA whose rationale flag is false gets a toast pointing to the app
     * settings. Every granted entry calls permission("camera") exactly once. For example, type 9
     * with tag "camera" and all four permissions granted calls permission four times and starts
     * the camera once, at the CAMERA entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                // After a denial, a false value here means the system will not show the request
                // again, which is why only this case shows the settings hint.
                boolean showRationale = shouldShowRequestPermissionRationale(permission);

                if (!showRationale) {
                    if(permission.equals(Manifest.permission.CAMERA)){
                        Toast.makeText(requireContext(),"Permission denied, PLease enable permission in App setting", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    if(from !=null  && from.equalsIgnoreCase("camera")){
                        permission("camera");
                        Intent callCameraApplicationIntent = new Intent();
                        callCameraApplicationIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The captured image comes back through the fragment's onActivityResult
                        // with REQUEST_CODE_TAKE_IMAGE.
                        startActivityForResult(callCameraApplicationIntent, REQUEST_CODE_TAKE_IMAGE);
                        // Skips the generic callback below so this entry does not call permission
                        // twice.
                        continue;
                    }
                }
                if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) {
                    if (from != null && from.equalsIgnoreCase("store")) {
                        permission("camera");
                        // Opens the picker with a 256 by 256 crop request.
                        openImageFile(true, 256, 256);
                        continue;
                    }
                }
                // Both branches make the same call, so any other granted permission, or any other
                // tag, still reaches the subclass callback.
                if(from !=null  && from.equalsIgnoreCase("start")){
                    permission("camera");
                } else {
                    permission("camera");
                }
            }
        }
    }

    /**
     * Builds an ACTION_GET_CONTENT request for images. The outputX and outputY size extras are
     * added only when crop is true, while the 1:1 aspect, scale and return-data extras are always
     * added. How these extras are honoured depends on the app that handles the intent. A null crop
     * value throws on unboxing.
     */
    public void openImageFile(Boolean crop, int x , int y) {
    	Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		intent.setType("image/*");

        if (crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", x);
            intent.putExtra("outputY", y);
        }
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

            // Prefer the Samsung file picker when it is installed, offering the generic picker as well
            Intent sec = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            sec.putExtra("CONTENT_TYPE", "image/*");
            sec.addCategory(Intent.CATEGORY_DEFAULT);

            // The chooser starts from whichever intent resolves, so the user always sees at least
            // the generic image picker.
            Intent chooser;
            // resolveActivity returns null when no installed activity handles the PICK_DATA
            // action. In that case only the generic intent is offered.
            if (requireContext().getPackageManager().resolveActivity(sec, 0) != null) {
                chooser = Intent.createChooser(sec, "Open file");
                // EXTRA_INITIAL_INTENTS adds the generic GET_CONTENT intent as an extra entry
                // beside the PICK_DATA handler.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {intent});
            } else {
                chooser = Intent.createChooser(intent, "Open file");
            }
            try {
                // The result returns with REQUEST_CODE_PICK_IMAGE (200). When nothing can handle
                // the chooser, a short toast is shown instead.
                startActivityForResult(chooser, REQUEST_CODE_PICK_IMAGE);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(requireContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Posts the work to the view's message queue so it runs after pending UI work on that view. It
     * uses the view's own window token, so the view must be attached to a window by then.
     */
    public void hideKeyboard(final View aView) {
        aView.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(aView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Returns twelve localized names in Calendar.MONTH order, so index 0 is January and a wheel
     * index can be passed straight to Calendar.set. Each name falls back to English when no
     * localized string exists.
     */
    String [] getMonths(){
        String [] months = new String[]{
                Engine.getInstance().getLocalizedString("kMonthJanuary","January"),
                Engine.getInstance().getLocalizedString("kMonthFebruary","February"),
                Engine.getInstance().getLocalizedString("kMonthMarch","March"),
                Engine.getInstance().getLocalizedString("kMonthApril","April"),
                Engine.getInstance().getLocalizedString("kMonthMay","May"),
                Engine.getInstance().getLocalizedString("kMonthJune","June"),
                Engine.getInstance().getLocalizedString("kMonthJuly","July"),
                Engine.getInstance().getLocalizedString("kMonthAugust","August"),
                Engine.getInstance().getLocalizedString("kMonthSeptember","September"),
                Engine.getInstance().getLocalizedString("kMonthOctober","October"),
                Engine.getInstance().getLocalizedString("kMonthNovember","November"),
                Engine.getInstance().getLocalizedString("kMonthDecember","December")};

        return months;
    }

    /**
     * Shows a month, day and year wheel in a MaterialDialog. The year wheel ends at the current
     * year when checkBackdate is true, and at 2100 otherwise. Pressing OK builds a fresh Calendar
     * from the wheels. The caller's calendar only supplies the starting values and is never
     * changed.
     */
    protected void birthDateEntry(Boolean checkBackdate,final Calendar calendar, String title) {
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout container = new LinearLayout(requireContext());
        container.setLayoutParams(layoutParams);
        Drawable wheelValuesDrawable = getResources().getDrawable(R.drawable.gradient_wheel);
        // All three wheels share one background drawable instance.
        final WheelView monthWheel = new WheelView(requireActivity(), wheelValuesDrawable);
        final WheelView yearWheel = new WheelView(requireActivity(), wheelValuesDrawable);
        final WheelView dayWheel = new WheelView(requireActivity(), wheelValuesDrawable);
        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // addChanging listener for days
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Runs for both month and year changes, so the number of days follows the selected
                // month, including leap-year Februaries.
                updateDays(yearWheel, monthWheel, dayWheel,false);
            }
        };
        DateArrayAdapter monthsAdapter = new DateArrayAdapter(requireContext(), getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthsAdapter.setItemResource(R.layout.wheel_text_item);
        monthsAdapter.setItemTextResource(R.id.text);

        monthWheel.setViewAdapter(monthsAdapter);

        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        monthWheel.setLayoutParams(lp);

        // Wheel indices are zero-based like Calendar.MONTH, so for example a calendar in March (2)
        // selects index 2.
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addChangingListener(listener);
        container.addView(monthWheel);
        // Fills the day wheel's adapter before its current item is set on the next line.
        updateDays(yearWheel, monthWheel, dayWheel,false);
        // DAY_OF_MONTH starts at 1 and the wheel starts at 0, so for example the 15th becomes
        // index 14.
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        LinearLayout.LayoutParams lpD =  new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        dayWheel.setLayoutParams(lpD);

        container.addView(dayWheel);
        int yearCount = 2100;
        if(checkBackdate){
            yearCount = Calendar.getInstance().get(Calendar.YEAR);
        }
        // Years run from 1900 to yearCount and the wheel index is year minus 1900, so 1985 becomes
        // index 85.
        DateNumericAdapter yearsAdapter = new DateNumericAdapter(requireContext(), 1900, yearCount, yearCount - 1900);
        yearsAdapter.setItemResource(R.layout.wheel_text_item);
        yearsAdapter.setItemTextResource(R.id.text);
        yearWheel.setViewAdapter(yearsAdapter);
        yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - 1900);
        LinearLayout.LayoutParams lpY =  new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        yearWheel.setLayoutParams(lpY);

        yearWheel.addChangingListener(listener);
        container.addView(yearWheel);

        try {
            final MaterialDialog materialDialog = new MaterialDialog(requireContext());
            materialDialog.build(container, title, new MaterialDialog.DialogCallback() {
                @Override
                public void onDialogOkCalled() {
                    Calendar newCal = Calendar.getInstance();
                    // Converts the indices back into a date. For example, year 85, month 2 and day
                    // 9 give 10 March 1985. The hour and minute keep the current time from
                    // getInstance().
                    newCal.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                    Calendar curCal = getCurrentCalendar();
                    // newCal is created before curCal, so picking today always passes, and only
                    // later days are rejected. A rejected choice shows a toast and leaves the
                    // dialog open for another try.
                    if(checkBackdate && newCal.getTimeInMillis() > curCal.getTimeInMillis()){
                        Utility.showToastMessage(requireContext(),Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast",getResources().getString(R.string.specify_birthdate_in_the_future)));
                    }

                    else{
                        // The subclass receives the new Calendar before the dialog closes.
                        handleDateEntry(newCal);
                        materialDialog.dismissDialog();
                    }

                }

                @Override
                public void onDialogCancelCalled() {
                    materialDialog.dismissDialog();
                }
            });
        }catch (Exception e){
            // A failure while building the dialog is only printed, and no dialog appears.
            e.printStackTrace();
        }

    }

    /**
     * Receives the date chosen in birthDateEntry after any past-date check has passed.
     */
    protected abstract void handleDateEntry(Calendar newCal);

    /**
     * Supplies "now" for the past-date checks in both dialogs. Subclasses can override it to move
     * the cutoff. Locale.US does not affect getTimeInMillis.
     */
    protected Calendar getCurrentCalendar() {
        return Calendar.getInstance(Locale.US);
    }

    /**
     * Rebuilds the day adapter for the selected year and month, then clamps the day selection. The
     * smallViews flag only chooses the item layout used by the compact date-time dialog.
     */
    public void updateDays( WheelView years,  WheelView month,  WheelView day,boolean smallViews) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is moved to 1 before changing year and month so a lenient Calendar cannot roll
        // over. Without this, the 31st combined with February would be resolved into March and
        // give the wrong maximum.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, years.getCurrentItem() + 1900);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // The year comes from the year wheel's index plus 1900, as in the dialogs. For example,
        // index 124 with February gives 29.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateNumericAdapter dayAdapter = new DateNumericAdapter(requireContext(), 1, maxDays, today - 1);
        if(smallViews){
            dayAdapter.setItemResource(R.layout.wheel_text_item_small);

        }else{
            dayAdapter.setItemResource(R.layout.wheel_text_item);
        }
        dayAdapter.setItemTextResource(R.id.text);
        day.setViewAdapter(dayAdapter);
        // Keeps the same day when it still fits the new month, otherwise uses the last day. For
        // example, index 30 (31st) moved to a 30-day month becomes 30, which is index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Shows month, day, year, hour, minute and AM/PM wheels in an AlertDialog. Unlike
     * birthDateEntry, it writes the selection into the caller's calendar and passes that same
     * object to handleDateTimeEntry. The year range is always 1900 to 2100.
     */
    protected void dateEntry(Boolean checkBackdate,final Calendar calendar, String title) {
        LinearLayout container =new LinearLayout(requireContext());
        container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        final WheelView monthWheel = new WheelView(requireContext());
        final WheelView yearWheel = new WheelView(requireContext());
        final WheelView dayWheel = new WheelView(requireContext());

        final  WheelView hourWheel = new WheelView(requireContext());
        final WheelView minuteWheel = new WheelView(requireContext());
        final WheelView ampm = new WheelView(requireContext());

        // month
        int curMonth = calendar.get(Calendar.MONTH);

                // addChanging listener for days
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel,true);
            }
        };
        // Converts 119 dp into pixels for the height shared by all six wheels.
        int h = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 119, getResources()
                        .getDisplayMetrics());
        DateArrayAdapter monthsAdapter = new DateArrayAdapter(requireContext(), getMonths(), Calendar.getInstance().get(Calendar.MONTH));
        monthsAdapter.setItemResource(R.layout.wheel_text_item_small);
        monthsAdapter.setItemTextResource(R.id.text);

        monthWheel.setViewAdapter(monthsAdapter);

        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(0,h,1);

        monthWheel.setLayoutParams(lp);

        monthWheel.setCurrentItem(curMonth);

        monthWheel.setVisibleItems(5);

        monthWheel.addChangingListener(listener);
        container.addView(monthWheel);
        // Builds the day adapter with the small item layout before the day index is applied on the
        // next line.
        updateDays(yearWheel, monthWheel, dayWheel,true);

        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        LinearLayout.LayoutParams lpD =  new LinearLayout.LayoutParams(0,h,1);

        dayWheel.setLayoutParams(lpD);
        dayWheel.setVisibleItems(5);
        container.addView(dayWheel);
        DateNumericAdapter yearsAdapter = new DateNumericAdapter(requireContext(), 1900, 2100, 200);
        yearsAdapter.setItemResource(R.layout.wheel_text_item_small);
        yearsAdapter.setItemTextResource(R.id.text);
        yearWheel.setViewAdapter(yearsAdapter);
        yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - 1900);

        LinearLayout.LayoutParams lpY =  new LinearLayout.LayoutParams(0,h,1);
        yearWheel.setLayoutParams(lpY);
        yearWheel.setVisibleItems(5);
        yearWheel.addChangingListener(listener);
        container.addView(yearWheel);

        /*****time picker*****/

        NumericWheelAdapter adapter = new NumericWheelAdapter(requireContext(), 1, 12);
        adapter.setItemResource(R.layout.wheel_text_item_small);
        adapter.setItemTextResource(R.id.text);
        hourWheel.setLayoutParams(new LinearLayout.LayoutParams(0,h,1));
        // The hour wheel shows 1 to 12, so index 0 is hour 1 and index 11 is 12.
        hourWheel.setViewAdapter(adapter);
        hourWheel.setVisibleItems(5);
        hourWheel.setCyclic(false);

        container.addView(hourWheel);

        DateNumericAdapter sadapter = new DateNumericAdapter(requireContext(), 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
        sadapter.setItemResource(R.layout.wheel_text_item_small);
        sadapter.setItemTextResource(R.id.text);
        minuteWheel.setLayoutParams(new LinearLayout.LayoutParams(0,h,1));
        // The minute wheel's index equals the minute, from 0 to 59.
        minuteWheel.setViewAdapter(sadapter);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setCyclic(false);
        container.addView(minuteWheel);

        DateArrayAdapter amPmadapter = new DateArrayAdapter(requireContext(), new String[] {"AM", "PM"}, 5);
        amPmadapter.setItemResource(R.layout.wheel_text_item_small);
        amPmadapter.setItemTextResource(R.id.text);
        ampm.setVisibleItems(5);
        ampm.setLayoutParams(new LinearLayout.LayoutParams(0,h,1));
        // Index 0 is AM and 1 is PM, which match the values of Calendar.AM and Calendar.PM.
        ampm.setViewAdapter(amPmadapter);
        container.addView(ampm);

        // Calendar.HOUR runs from 0 to 11, with 0 meaning 12. Subtracting 1 gives the wheel index,
        // and 0 becomes index 11. For example, 3 PM gives HOUR 3 and index 2, while 12:30 gives
        // HOUR 0 and index 11.
        int cHour = calendar.get(Calendar.HOUR);
        cHour = cHour - 1;
        if(cHour < 0){
            cHour = 11;
        }
        int cMinute = calendar.get(Calendar.MINUTE);
        int cAmpm = calendar.get(Calendar.AM_PM);
        hourWheel.setCurrentItem(cHour);
        minuteWheel.setCurrentItem(cMinute);
        ampm.setCurrentItem(cAmpm);

        AlertDialog.Builder dlg = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.bottom_dialog));
        dlg.setView(container);
        dlg.setTitle(title);
        dlg.setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone","Done"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Changes the caller's calendar in place. When the past-date check below fails,
                // the new values have already been written into it.
                calendar.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);

                // Index 11 sets HOUR to 12, which a lenient Calendar reads as the next half-day.
                // The checks below correct that case.
                calendar.set(Calendar.HOUR, hourWheel.getCurrentItem() + 1);
                calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, ampm.getCurrentItem());

                // 12 AM is midnight, so HOUR_OF_DAY is forced to 0. Being set last, it takes
                // precedence over the HOUR and AM_PM values above.
                if(ampm.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 11){
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                }
                // 12 PM is noon, so HOUR_OF_DAY is forced to 12.
                if(ampm.getCurrentItem() == 1 && hourWheel.getCurrentItem() == 11){
                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                }

                // AlertDialog buttons close the dialog, so a rejected future date shows a toast
                // after the dialog has already gone.
                if (checkBackdate && calendar.getTimeInMillis() > getCurrentCalendar().getTimeInMillis()) {
                    Utility.showToastMessage(requireContext(), Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
                } else {
                    System.out.println(dayWheel.getCurrentItem());
                    // Receives the same Calendar object that was passed into dateEntry.
                    handleDateTimeEntry(calendar);
                }
            }

        });
        // The button has no action of its own, and AlertDialog closes the dialog when it is
        // pressed.
        dlg.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel","Cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        dlg.show();

    }

    /**
     * Receives the caller's own calendar, already updated from the wheels in dateEntry.
     */
    protected abstract void handleDateTimeEntry(Calendar calendar);

    /**
     * Closes any earlier dialog first so only one stays on screen, and shows nothing while the
     * activity is finishing. The dialog is built on the UI thread and cannot be cancelled at
     * first. After 45 seconds the message changes and the dialog becomes cancelable.
     */
    public void showLoading(final String message) {
        dismissLoading();
        if (!requireActivity().isFinishing()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(requireContext());
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);
                        final TextView tv = progressDialog.findViewById(R.id.message);
                        tv.setText(message);
                        progressDialog.show();
                        // Handler() binds to the UI thread's looper here, because this code runs
                        // inside runOnUiThread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv.setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                // Dismisses whatever dialog the progressDialog field refers to
                                // when the user cancels.
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface arg0) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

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
     * Closes the dialog only while it is showing, and keeps the field set, so calling this
     * repeatedly or before any showLoading call does nothing harmful.
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
