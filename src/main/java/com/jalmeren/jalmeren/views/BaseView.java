/*
 * Shared activity base that screens extend to get a signed-in User, a SharedPreferences store
 * named "user", loading dialogs, runtime permission requests, wheel pickers and default callbacks
 * for the REST listener interfaces. The lifecycle drives the shared state: onCreate builds the
 * user and a first progress dialog, and onResume checks connectivity and arms the idle-passcode
 * timer. onPause and onStop dismiss loading, and dismissLoading re-arms the timer so the idle
 * count restarts after each load. Permission results are routed by the caller tag saved in from,
 * not by request code. Pickers hand their values to the abstract handle* methods, and
 * saveClinicDetails ends in clinicreaded.
 */
package com.jalmeren.jalmeren.views;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement permission, handleDateEntry, handleHeightEntry, handleWeightEntry and
 * clinicreaded. Implementing the three listener interfaces lets an instance be handed to
 * controllers and resources as their listener. Every callback here is empty except batchLoaded,
 * error, signedIn and upgraded, so a subclass overrides only the ones it needs.
 */
public abstract class BaseView extends Activity implements RestfulResourceListener, UserListener, VitalListener {

	private static final String TAG = "[BaseView]";

	/**
	 * Built in onCreate from three separate stores and handed to controllers such as the upgrader,
	 * so requests act for whoever is stored as signed in.
	 */
	public User user;

	protected VitalController vitalController;


	protected final int ANIMATION_DURATION = 500;

	/**
	 * Replaced by a fresh instance each time a showLoading variant runs. dismissLoading and the
	 * passcode runnable look only at the instance held here at that moment.
	 */
	protected CustomProgressDialog progressDialog;

	/**
	 * Created lazily in checkUserPasscode, so it is still null before the first onResume; that is
	 * why onPause and dismissLoading test it for null.
	 */
	protected Handler userPasscodeHandler;
	protected Runnable userPasscodeRunnable;
	/**
	 * In-memory copy of the persisted "shouldShowPasscode" flag, re-read on every resume.
	 */
	protected boolean shouldShowPasscode;
	/**
	 * Used both when the timer is armed on resume and when dismissLoading re-arms it after a load
	 * ends.
	 */
	protected final int PASSCODE_SHOW_DELAY = 120000; // 2 minutes

	/**
	 * Set only by showCustomLoading, so a subclass can change the message while that dialog is up.
	 */
	protected TextView textProgressDialog;
	protected ProgressDialog progressDialog1;
    /**
     * Copied into user.setAppId in onCreate; it keeps 0 only if the parse there throws.
     */
    protected  int oemId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The action bar colour comes from a colour resource and is set before any subclass
		// content.
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.current_oem_menu_color)));

		ConstantEngine engine = ConstantEngine.getInstance();
		// A dialog exists from creation on, so the isShowing checks in the passcode runnable and
		// in dismissLoading do not meet null after onCreate.
		progressDialog  = new CustomProgressDialog(this);
		user = new User();
		// Email comes from Engine's field, the password from ConstantEngine and the id from the
		// "loginUserId" preference, which reads as "" when nothing was stored.
		user.setEmail(Engine.getInstance().getAsString(Engine.getInstance().email));
		user.setPassword(engine.getPassword());
		user.setUserId(restorePreferences("loginUserId"));

		try {
			// Any NumberFormatException is printed and oemId keeps its earlier value of 0.
			oemId =Integer.parseInt("100344");
		} catch (NumberFormatException | Resources.NotFoundException e) {
			e.printStackTrace();
		}
		user.setAppId(oemId);

	}


	/**
	 * Reads the asset ValidZipCodes.csv and returns true on the first row that equals zip_code
	 * exactly. There is no trimming and case matters: for rows "10001" and "10002", "10002"
	 * matches but " 10002" does not. Any exception, such as a missing asset, gives false.
	 */
	protected boolean validateACMCZipcode(String zip_code)
	{
		boolean isZipValid=false;
		InputStream is = null;
		try {
			is = getBaseContext().getAssets().open("ValidZipCodes.csv");
			String mResponse = convertStreamToString(is);

			// A limit of -1 keeps trailing empty elements. The rows come from
			// convertStreamToString, which has already stripped the original line endings and
			// re-joined the rows with '\n'.
			String arrayOfString[] = mResponse.split("\n", -1);
			for(String ValidZipCode:arrayOfString){

				if(ValidZipCode.equals(zip_code))
					return  true;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}

		// isZipValid is never changed, so getting here means no row matched and the result is
		// false.
		return isZipValid;
	}

		/**
		 * Arms the idle-passcode timer on every resume. The persisted shouldShowPasscode flag
		 * survives process death, so a timeout that fired just before it shows the passcode at
		 * once on the next resume. onPause stops the timer.
		 */
		private void checkUserPasscode(){
		// Re-read on every resume, so a timeout that fired in an earlier session is honoured now.
		this.shouldShowPasscode = restorePreferencesBoolean("shouldShowPasscode");
		if (userPasscodeHandler == null) {
			userPasscodeHandler = new Handler();
		}

		 // Built fresh on each resume and kept in a field, so dismissLoading can re-post it and
		 // onRequestPermissionsResult and onPause can cancel it. The one posted before is cancelled.
		 userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
		 userPasscodeRunnable = new Runnable() {
			 @Override
			 public void run() {
				 // The runnable does nothing while a loading dialog is up. dismissLoading posts it
				 // again with the full delay, so the passcode never cuts into a load in progress.
				 if (!progressDialog.isShowing() ) {
					 shouldShowPasscode = true;
					 storePreferences("shouldShowPasscode", true);
					 showPasscode();
				 }
			 }
		 };

		 // Armed only when the intent is not for either passcode screen and a passcode is stored;
		 // restorePreferences returns "" when none was saved.
		 if (!Utility.currentActivityFromIntent(getIntent(), "PasscodeActivity") && !Utility.currentActivityFromIntent(getIntent(), "ValidatePasscodeActivity") && !restorePreferences("passcode").equalsIgnoreCase("")) {
			 // If the flag is already set, the timeout elapsed earlier, so the runnable runs at
			 // once. Otherwise it waits the full two minutes.
			 if (this.shouldShowPasscode) {
				 userPasscodeHandler.post(userPasscodeRunnable);
			 } else {
				 userPasscodeHandler.postDelayed(userPasscodeRunnable, PASSCODE_SHOW_DELAY);
			 }
		 }
	}

	//Check permissions
	public String[] permissionCheck(){
		// Returns an empty array when every permission in the group is granted. If even one is
		// missing it returns the whole group, ready for requestPermissions. From API 33
		// (TIRAMISU), READ_MEDIA_IMAGES takes the place of the two external-storage permissions.
		// Example: on API 33 with only RECORD_AUDIO denied, all four names come back.
		String[] arrayList = {};
		if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU) {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
				arrayList = new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_MEDIA_IMAGES};
			}
		} else {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				arrayList = new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
			}
		}
		return arrayList;
	}
	/**
	 * Follows the same all-or-nothing rule, but only the storage permission is checked, while
	 * CAMERA is added to the list returned. On API 33 with READ_MEDIA_IMAGES granted and CAMERA
	 * denied, the result is empty.
	 */
	public String[] permissionCheckStorage(){
		String[] arrayList = {};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
				arrayList = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA};
			}
		} else {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				arrayList = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
			}
		}
		return arrayList;
	}
	/**
	 * Tag of the last checkPermission caller, read later by onRequestPermissionsResult. The values
	 * it reacts to, case-insensitively, are "camera", "store" and "start".
	 */
	String from;

	/**
	 * Maps an integer selector to a permission set and asks for it only when one of them is
	 * missing; the answer arrives later in onRequestPermissionsResult. Selectors: 0 write storage,
	 * 1 camera, 2 audio, 4 calendar, 5 fine and 6 coarse location, 7 call phone, 8 read storage
	 * with media images, 9, 10, 11 and 13 camera bundles, 12 Bluetooth connect. Values with no
	 * case, such as 3, do nothing.
	 */
	protected void checkPermission(int checkPermission, String from) {
		try {
			// Stored before the switch, so the tag is updated even when no request turns out to be
			// needed.
			this.from = from;
		switch (checkPermission) {

			case 0:
				// Manifest.permission.WRITE_EXTERNAL_STORAGE
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
				}
				break;
			case 4:
				// Manifest.permission.WRITE_CALENDAR
				if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR);
					requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
				}
				break;
			case 7:
				// Manifest.permission.CALL_PHONE
				if (checkSelfPermission(Manifest.permission.CALL_PHONE)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
					requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
				}
				break;
			case 5: {
				// Manifest.permission.ACCESS_FINE_LOCATION
				if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
					// Cases 5 and 6 share one request code. onRequestPermissionsResult does not
					// look at request codes, so this makes no difference there.
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
				}
			}
			break;
			case 6: {
				// Manifest.permission.ACCESS_COARSE_LOCATION
				if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
					requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
				}
			}
			break;
			case 8: {
				// Manifest.permission.READ_EXTERNAL_STORAGE
				if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
					// Uses the same request code as case 0. Results are routed by permission name
					// and from, so the names listed here decide what happens on grant.
					requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
				}
			}
			break;
			case 9: {// Manifest.permission.CAMERA
				if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
					// All four names are requested whenever any one is missing; the system prompts
					// only for the ones not yet granted.
					requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
				}
			}
			break;
			case 1: {// Manifest.permission.CAMERA
				if (checkSelfPermission(Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
					requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
				}
			}
			break;
			case 2: {// Manifest.permission.RECORD_AUDIO
				if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
						!= PackageManager.PERMISSION_GRANTED) {

					// Both branches make the same request; the inner break only leaves the switch
					// early.
					if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)){
						requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
						break;
					}

					requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
				}
			}
			break;

			case 12: {// Manifest.permission.BLUETOOTH_CONNECT
				// Requested only from API level 31 upward. Lower levels skip the request.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
						!= PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, MY_PERMISSIONS_REQUEST_BLE);
				}
			}
			break;
			case 10: {// Manifest.permission.CAMERA
				if (checkSelfPermission(Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
						!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {

					// Same group and request code as case 9, without the rationale query.
					requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
				}
			}

			break;
			case 11: {// Manifest.permission.CAMERA
				if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// The broadest bundle. A caller tag of "start" makes every grant in it call
					// permission("camera"), once per permission granted.
					requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
				}
			}
			break;
			case 13: {// Manifest.permission.CAMERA
				if (checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.INTERNET)!= PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
				}
			}
			break;
		}
		} catch (Exception  e) {
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_LONG);
		}
	}

	/**
	 * Walks permissions and grantResults in step, using index i. A denial shows a toast only when
	 * CAMERA was denied and no rationale is offered, which is the "don't ask again" state. A grant
	 * is routed by permission name and from, and permission(...) runs once for each granted entry.
	 * Example: checkPermission(11, "start") with all six granted calls permission("camera") six
	 * times.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int i = 0;
		for (String permission : permissions) {
			int grantResult = grantResults[i];
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				if (!shouldShowRequestPermissionRationale(permission)
						&& Manifest.permission.CAMERA.equals(permission)) {
					// User selected "Don't Ask Again"
					Toast.makeText(BaseView.this, "Permission denied, PLease enable permission in App setting", Toast.LENGTH_LONG).show();
				} else {
					if (Manifest.permission.CAMERA.equals(permission)) {

					}
				}
			} else if (grantResult == PackageManager.PERMISSION_GRANTED) {
				// Camera granted for a "camera" caller opens the system capture screen; its result
				// returns under REQUEST_CODE_TAKE_IMAGE. The passcode timer is cancelled as well,
				// and the next onResume arms it again.
				if(Manifest.permission.CAMERA.equals(permission) && from != null && from.equalsIgnoreCase("camera")) {
					permission("camera");
					Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(captureIntent, REQUEST_CODE_TAKE_IMAGE);
					userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
				}else if((Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)|| Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) && from != null && from.equalsIgnoreCase("store")) {
					permission("camera");
					openImageFile(true, 256, 256);
					userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
				}else if(from != null && from.equalsIgnoreCase("start")) {
					permission("camera");
					userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
				}else if(Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
					permission("ble");
				}
				else {
					if(Manifest.permission.RECORD_AUDIO.equals(permission)) {
						permission("audio");
					}
					else
					{
						permission("camera");
					}
				}
			}

			i++;
		}


	}

	/**
	 * Hook run for each granted permission, with "camera", "audio" or "ble" as the argument.
	 */
	protected abstract void permission(String from);


	/**
	 * The elapsed milliseconds are read as a Date counted from the 1970 epoch. getYear counts from
	 * 1900, so subtracting 70 gives whole years elapsed. Example: born 30 years and 4 months ago,
	 * the elapsed date falls in 2000, getYear is 100, and the result is 30. A future date gives a
	 * negative result.
	 */
	protected int getAge(Date date) {

		long ageInMillis = new Date().getTime() - date.getTime();
		Date age = new Date(ageInMillis);
		return(age.getYear()-70);
	}

	/**
	 * Same computation as getAge, returning whole years elapsed.
	 */
	protected int getExactAge(Date date) {

		long ageInMillis = new Date().getTime() - date.getTime();
		Date age = new Date(ageInMillis);
		return(age.getYear()- 70);

	}

	/**
	 * Reads line by line with the platform default charset and appends '\n' after every line, the
	 * last one included: "a\r\nb" becomes "a\nb\n". On an IOException it returns whatever was read
	 * so far. The stream is closed in every case.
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

	/**
	 * onPause has usually dismissed the dialog already; this catches one shown between pause and
	 * stop.
	 */
	@Override
	public void onStop() {
		super.onStop();

		dismissLoading();
		
	}

	/**
	 * True for anything Double.parseDouble accepts, including "1e3", "NaN" and text with
	 * surrounding spaces. A null argument throws NullPointerException, which is not caught here.
	 */
	protected boolean isNumeric(String number){
		try {
			double num = Double.parseDouble(number);
		    return true;
		  }
		  catch(NumberFormatException e) {
		    return false;
		  }
	}
	
	/**
	 * Finishes this instance and starts the same intent again. setFlags replaces any flags the
	 * intent had with NO_ANIMATION alone.
	 */
	protected void reload() {
		finish();
		
		Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}

	/**
	 * Offers the reminder upgrade. Confirming starts an UpgraderController with this activity as
	 * listener and shows a loading dialog, which upgraded() later dismisses.
	 */
	protected void upgradeReminders() {
		final AlertDialog.Builder upgradeRemindersDialog = new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.oem_name))
			.setIcon(R.drawable.jalmeren_cover)
			.setMessage(getString(R.string.upgrade_reminder_disclaimer))
			.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UpgraderController upgraderController = new UpgraderController();
					upgraderController.setUser(user);
					upgraderController.setListener(BaseView.this);
					upgraderController.start();
					showLoading("Upgrading...");
				}
			});
		
		// Shown through runOnUiThread so callers on any thread can use this, and skipped once the
		// activity is finishing.
		runOnUiThread(new Runnable () {

			@Override
			public void run() {
				if (!isFinishing()) {
					upgradeRemindersDialog.show();
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();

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

		dismissLoading();
		// The passcode timer stops while the screen is away; the next resume arms it again.
		if (userPasscodeHandler != null) {
			userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
		}
	}

	/**
	 * Clears the persisted flag first, so the next resume waits the full delay instead of firing
	 * at once. Then it finishes this activity if a passcode is stored; it starts no screen itself.
	 */
	public void showPasscode() {

		storePreferences("shouldShowPasscode", false);
		if (!restorePreferences("passcode").equalsIgnoreCase("")) {
			finish();
		}
	}

	/**
	 * Registers this activity as the Reminder's resource listener and runs the controller with
	 * action 2. A later batchLoaded carrying a Reminder writes the list to the local reminder
	 * database. signedIn calls this.
	 */
	protected void syncReminders(User me) {
		Reminder ra = new Reminder();
		ra.setUser(me);
		ra.addResourceListener(this);
		
		ReminderController rac = new ReminderController ();
		rac.setAction(2);
		rac.setReminder(ra);
		rac.start();
	}
	
	/**
	 * Every element is cast to Medication, so any other type throws ClassCastException. The loop
	 * stops at the first medication with old reminders, so the upgrade dialog opens at most once
	 * per call.
	 */
	protected void checkForUpgrade(ArrayList<RestfulResource> medications) {
		for (RestfulResource r: medications) {
			Medication medication = (Medication) r;
			
			if (medication.hasOldReminders()) {
				upgradeReminders();
				break;
			}
		}
	}
	
	@Override
	public void batchLoaded(RestfulResource upgradedResource, ArrayList<RestfulResource> upgradedResources) {
		dismissLoading();
		
		if (upgradedResource instanceof Medication) {
			checkForUpgrade(upgradedResources);
			
			
		} else if (upgradedResource instanceof Reminder) {
			// An empty list skips the database update, so locally stored reminders remain when the
			// server returns none.
			if (upgradedResources.size() > 0) {
				ReminderSchema.updateDbReminders(upgradedResources);
			}
		}
		
		
	}

	/**
	 * A PendingIntent cancels only when its request code and intent match the one used for
	 * scheduling. Here the code is the event id and the intent targets
	 * AlarmManagerBroadcastReceiver with no action or data, so every alarm built that way for a
	 * stored event id is cancelled. The notification with the same id is removed as well.
	 */
	protected void clearPendingAlarms() {
		//Reminders
		int [] storedEvents = CalendarManager.getGenieCalendarEventIds(BaseView.this);
		for (int eventId: storedEvents) {
			AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
			Intent intent = new Intent(this, AlarmManagerBroadcastReceiver.class);
			PendingIntent alarmIntent = PendingIntent.getBroadcast(this, eventId, intent, PendingIntent.FLAG_IMMUTABLE);
			alarmMgr.cancel(alarmIntent);
			
			((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(eventId);
		}
	}
	/**
	 * Rebuilds everything from scratch: pending alarms and the app's calendar are cleared, then
	 * one event and one alarm are added per reminder action and schedule entry. Example: a daily
	 * reminder with two actions and three times creates six events.
	 */
	protected void fetchRemindersOnCalendar(ArrayList<RestfulResource> reminders) {
		clearPendingAlarms();
		
		CalendarManager.truncateGenieCalendar(this);
		
		for (RestfulResource rr : reminders) {
			Reminder reminder = (Reminder) rr;
			ArrayList<ReminderAction> reminderActions = reminder.getReminderActions();
			
			for (ReminderAction reminderAction : reminderActions) {				
				ReminderSchedule reminderSchedule = reminder.getReminderSchedule();
				String title = "";
				// Action types "0" and "1" use the action's text as the title; any other type uses
				// the reminder name. The description is always the action text.
				if (reminderAction.getActionType().equals("0") || reminderAction.getActionType().equals("1")) {
					title = reminderAction.getTextToDisplay();
				}
				else{
					 title = reminder.getName();	
				}

				
				String description = reminderAction.getTextToDisplay();
				String title2 = "Your "+reminder.getName()+" is due";
				
				// Schedule type 0 is daily, 1 monthly and 2 specific dates; any other value adds
				// nothing for that action.
				int repeatType = reminderSchedule.getScheduleType();
				
				switch (repeatType) {
				case 0:
					// Daily
					for (String time : reminderSchedule.getDailySchedule().getTimes()) {
						Calendar c = Calendar.getInstance(Locale.US);
						
						try {
							// A time such as "08:30 PM" is parsed with the US locale to 20:30 on
							// the epoch day.
							SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
							Date dt = formatter.parse(time);
							
							c.setTimeInMillis(dt.getTime());
							
						   
							Calendar now = Calendar.getInstance();
						    int year = now.get(Calendar.YEAR);
						    int month = now.get(Calendar.MONTH);
						    int day = now.get(Calendar.DAY_OF_MONTH);
						 
							// Moves the parsed time onto today's date while keeping its hour and
							// minute. If parsing fails, c stays at the current time and the event
							// is still added.
							c.set(year, month, day);
							
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// Each daily time gets its own calendar event and an alarm titled "Your
						// <name> is due".
						long event = CalendarManager.addDailyReminderToCalendar(this, reminderSchedule.getDailySchedule(), c, title, description);
						CalendarManager.addAlarmToEvent(this, event, c, title2);
					}					
					break;
					
				case 1:
					// Monthly
					ArrayList<MonthlyReminderSchedule> monthlySchedules = reminderSchedule.getMonthlySchedules();
					
					for (MonthlyReminderSchedule monthlyReminderSchedule : monthlySchedules) {
						Calendar monthlyCalendar = monthlyReminderSchedule.getCalendar();
						long eventID = CalendarManager.addMonthlyReminderToCalendar(this, monthlyReminderSchedule, monthlyCalendar, title, description);
						CalendarManager.addAlarmToEvent(this, eventID, monthlyCalendar, title2);
					}
					break;
					
				case 2:
					// Specific date
					ArrayList<SpecificDateReminderSchedule> specificSchedules = reminderSchedule.getSpecificSchedules();
					
					for (SpecificDateReminderSchedule specificDateReminderSchedule : specificSchedules) {
						Calendar specificCalendar = specificDateReminderSchedule.getCalendar();
						long eventID = CalendarManager.addSpecificReminderToCalendar(this, specificCalendar, title, description);
						CalendarManager.addAlarmToEvent(this, eventID, specificCalendar, title2);
					}
                     break;
					
				default:
					break;
				}

			}
		}
	}
	
	/**
	 * Shows the shared no-results message only when the batch is empty.
	 */
	protected void showNoResultsBatch(ArrayList<RestfulResource> resources) {
		if (resources.size() == 0) {
			Utility.showNoResultsMessage(BaseView.this);
		}
	}
	
	/**
	 * Uses the adapter's item count, not the number of rows on screen.
	 */
	protected void showNoResultsList(ListView listView) {
		if (listView.getCount() == 0) {
			Utility.showNoResultsMessage(BaseView.this);
		}
	}
	
	/**
	 * Dismisses d after time milliseconds unless the activity is finishing by then.
	 */
	protected void timerDelayRemoveDialog(long time, final Dialog d){
		new Handler().postDelayed(new Runnable() {
	        public void run() { 
	        	if (!isFinishing()) {
	        		d.dismiss(); 
	        	}
	        }
	    }, time);
	}
	
	/**
	 * Every preference helper in this class uses the private "user" file. apply writes to disk in
	 * the background, but reads through getSharedPreferences see the new value at once.
	 */
	public void storePreferences(String key, String value) {

		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putString(key, value);
		mEditor.apply();
	}

	protected void storePreferences(String key, Boolean value) {

		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putBoolean(key, value);
		mEditor.apply();
	}
	
	/**
	 * Returns "" when the key is missing. Returns null if the lookup throws, for example when the
	 * key holds a boolean and getString raises ClassCastException.
	 */
	public  String restorePreferences(String key) {
		try {
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		return sp.getString(key, "");
		}
		catch (Exception e) {
		  return null;
		}
	}

	/**
	 * Returns false both when the key is missing and when the lookup throws, for example because a
	 * string is stored under the key.
	 */
	public  Boolean restorePreferencesBoolean(String key) {
		try {
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		return sp.getBoolean(key, false);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Resets the signed-in profile to empty values across preferences and Engine fields. "logged"
	 * becomes false, so isLoggedIn reports false afterwards, and "shouldCheckForUpgrade" is set
	 * back to true rather than cleared.
	 */
	protected void clearPreferences(boolean shouldTruncatePasscode) {
		
		storePreferences("fbScreenName", "");
		storePreferences("fbBirthday", "");
		storePreferences("fbGender", "");
		storePreferences("birthday", "");
		storePreferences("gender", "");
		storePreferences("fbFirstName", "");
		storePreferences("fbLastName", "");
		storePreferences("name","");
		
		Engine.getInstance().email = ("");
        storePreferences("gender", "");
        storePreferences("loginUserId", "");
        storePreferences("birthday", "");
        Engine.getInstance().ms = ("");
        Engine.getInstance().extraData=("");
        storePreferences("logged", false);
        storePreferences("first_encounter", false);
        Engine.getInstance().profileImageUrl = ("");
		storePreferences("profileLocalImageUrl", "");
		storePreferences("parentCareReceiverUserId", "");
		storePreferences("parentCareReceiverEmail", "");
		storePreferences("parentCareReceiverImageUrl", "");
		storePreferences("parentCareReceiverLocalImageUrl", "");
        storePreferences("screenName", "");
		storePreferences("shouldCheckForUpgrade", true);
        
        storePreferences("fbLogged","");
        Engine.getInstance().image_uRL =("");
		Engine.getInstance().CCinfodetail =("");
        
		// The passcode, its pending flag and the clinic id are cleared only on request, so a
		// caller can sign out and keep the passcode.
		if (shouldTruncatePasscode){
	        storePreferences("passcode", "");
	        storePreferences("shouldShowPasscode", false);
	        storePreferences("clinicID", "");
		}

		storePreferences("deviceToken", "");
		Engine.getInstance().user_zipcode = "";
		storePreferences("zipCodeDrugSettings", "");
		storePreferences("quantityDrugSettings", "");
		storePreferences("distanceDrugSettings", "");

		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);

	}
	
	/**
	 * Metric only when Engine.msP equals "1"; null or any other value means imperial.
	 */
	public boolean isMetric() {
		if (Engine.getInstance().msP != null) {
			return Engine.getInstance().msP.equals("1");
		} else {
			return false;
		}
	}

	/**
	 * Reads the flag that clearPreferences sets to false; it is false when the flag was never
	 * stored.
	 */
	protected boolean isLoggedIn () {
		return (getSharedPreferences("user", MODE_PRIVATE).getBoolean("logged", false));
	}
	

	
	/**
	 * Posted to the view so it runs once the view is attached and getWindowToken returns its
	 * window's token.
	 */
	public void hideKeyboard(final View editText) {
		editText.post(new Runnable() {
	        @Override
	        public void run() {
	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	        }
	    });
	}
	

	public void showKeyboard(final View view) {
		view.post(new Runnable() {
	        @Override
	        public void run() {
	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);
	        }
	    });
	}	
	

	/**
	 * getActiveNetworkInfo returns null when no network exists, which counts as offline. The
	 * dialog only warns and appears on every resume while offline.
	 */
	private void checkConnection() {
	    ConnectivityManager cm =
	        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    boolean isConnected = activeNetwork != null &&
	                          activeNetwork.isConnectedOrConnecting();

		if(!isConnected){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			  .setTitle("No Internet connection")
	          .setMessage("Please, connect to the internet to use this app")
	          .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
	            	  dialog.dismiss();
	              }
	          });
			
	        dialog.show();
		}
	}
	
	/**
	 * Device default light theme; Ok cancels the dialog.
	 */
	public void okDialog(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setMessage(msg);
	   		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	   			@Override
	   			public void onClick(DialogInterface dialog,int which) {
	   				dialog.cancel();
	   			}
	   		});
	   		builder.show();
		
	}

	public void okDialogWithTitle(String title, String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				dialog.cancel();
			}
		});
		builder.show();

	}
	/**
	 * Only one loading dialog is tracked at a time: any current one is dismissed, then a new
	 * non-cancelable one is built on the UI thread. After 45 seconds the message changes and the
	 * dialog becomes cancelable, and cancelling it finishes the activity. No dialog is shown while
	 * the activity is finishing.
	 */
	public void showLoading(final String message) {

		dismissLoading();

		if (!isFinishing()) {
			runOnUiThread(new Runnable () {
				@Override
				public void run() {
					try{
						progressDialog = new CustomProgressDialog(BaseView.this);
						progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						progressDialog.setContentView(R.layout.progress_dialog);
					progressDialog.setCancelable(false);
					
					final TextView text = (TextView) progressDialog.findViewById(R.id.message);
					text.setText(message);
					
					progressDialog.show();
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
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
	 * Same behaviour as showLoading, built from the progress_dialog1 layout.
	 */
	public void showLoading1(final String message) {

		dismissLoading();

		if (!isFinishing()) {
			runOnUiThread(new Runnable () {
				@Override
				public void run () {
					try {
						progressDialog = new CustomProgressDialog(BaseView.this);
						progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						progressDialog.setContentView(R.layout.progress_dialog1);

					progressDialog.setCancelable(false);
					
					final TextView text = (TextView) progressDialog.findViewById(R.id.message);
					text.setText(message);
					
					progressDialog.show();
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							text.setText("The request is taking too long.Tap to try again later");
							progressDialog.setCancelable(true);
							progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								
								@Override
								public void onCancel(DialogInterface arg0) {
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
     * Lets the caller choose whether the dialog can be cancelled, has no 45-second timeout, and
     * keeps its text view in textProgressDialog for later updates.
     */
    protected void showCustomLoading(final String message,final boolean iscancel) {

        dismissLoading();

        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{

                        progressDialog  = new CustomProgressDialog(BaseView.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);

                        progressDialog.setCancelable(iscancel);

                    textProgressDialog = (TextView) progressDialog.findViewById(R.id.message);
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
	 * Acts only when a dialog is actually showing. The timer is then restarted with the full
	 * delay, so after a 30-second load the passcode appears two minutes after the load ends, not
	 * two minutes after it began.
	 */
	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();
			// Restart passcode timer
			if (userPasscodeHandler != null && userPasscodeRunnable != null) {
				userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
				userPasscodeHandler.postDelayed(userPasscodeRunnable, PASSCODE_SHOW_DELAY);
			}

		}
	}
	
	/**
	 * The window gets the extra's raw text and the activity title gets it with double quotes
	 * removed, so "\"Vitals\"" shows as Vitals. Nothing changes when the extra is absent.
	 */
	protected void fillActivityTitle(String key){
		Window w = getWindow();
		if(this.getIntent().hasExtra(key)){
			
			w.setTitle(this.getIntent().getExtras().getString(key));
			this.setTitle(this.getIntent().getExtras().getString(key).replace("\"", ""));
			
		}
	}
	
	/**
	 * Starts an image picker whose result returns under REQUEST_CODE_PICK_IMAGE. The crop size
	 * extras are added only when crop is true; the 1:1 aspect, scale and return-data extras are
	 * always added. If no app can handle the chooser, a toast is shown instead.
	 */
	public void openImageFile(Boolean crop, int x, int y) {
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
		Intent intentSam = new Intent("com.sec.android.app.myfiles.PICK_DATA");
		intentSam.putExtra("CONTENT_TYPE", "image/*");
		intentSam.addCategory(Intent.CATEGORY_DEFAULT);
		
		Intent chooserIntent;
		// When the alternative file-manager action resolves, the chooser is built around it and
		// the standard GET_CONTENT intent is offered as an extra initial choice. Otherwise the
		// chooser wraps GET_CONTENT alone.
		if (getPackageManager().resolveActivity(intentSam, 0) != null) {
		    // it is device with samsung file manager
		    chooserIntent = Intent.createChooser(intentSam, "Open file");
		    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent});
		}
		else {
		    chooserIntent  = Intent.createChooser(intent, "Open file");
		}
		
		try {
			startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
		}
		
		
	}

	/**
	 * Identical to openImageFile except that the result returns under GOVERNMENT_GALLERY.
	 */
	public void openImageFileForGovernmentId(Boolean crop, int x, int y) {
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
		Intent intentSam = new Intent("com.sec.android.app.myfiles.PICK_DATA");
		intentSam.putExtra("CONTENT_TYPE", "image/*");
		intentSam.addCategory(Intent.CATEGORY_DEFAULT);

		Intent chooserIntent;
		if (getPackageManager().resolveActivity(intentSam, 0) != null) {
			// it is device with samsung file manager
			chooserIntent = Intent.createChooser(intentSam, "Open file");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent});
		}
		else {
			chooserIntent  = Intent.createChooser(intent, "Open file");
		}

		try {
			startActivityForResult(chooserIntent, GOVERNMENT_GALLERY);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * Opens WebViewActivity. Page zoom is always on in this overload, and the image extra is added
	 * only when image is positive.
	 */
	protected void openWebView(String url, String title, int image) {
		
		Intent intent = new Intent(this, WebViewActivity.class);

		// Any URL containing ".pdf" is URL-encoded as a single query value, with ':' becoming %3A
		// and '/' becoming %2F, and wrapped in an embedded document-viewer address so the web view
		// can display it. UTF-8 is always supported, so the catch does not run in practice.
		if (url != null && url.contains(".pdf")) {
			try {
				url = URLEncoder.encode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(url!=null)
			url = "https://docs.google.com/gview?embedded=true&url=" + url;
		}

		if (image > 0) {
			intent.putExtra("image", image);
		}
		
		intent.putExtra("title", title);
		intent.putExtra("showtitle", true);
		intent.putExtra("url", url);
		
		intent.putExtra("pageZoom", true);
		startActivity(intent);
	}

	/**
	 * Adds a boolean extra for each recognised option name and ignores any others; options must
	 * not be null. image is always passed, even when it is 0.
	 */
	protected void openWebView(String url, String title, int image, ArrayList<String> options) {
		Intent intent = new Intent(this, WebViewActivity.class);
		
		if (options.contains("textZoom")) {
			intent.putExtra("textZoom", true);
		}
		
		if (options.contains("pemp")) {
			intent.putExtra("pemp", true);
		}
		
		if (options.contains("textZoomSmallest")) {
			intent.putExtra("textZoomSmallest", true);
		}
		
		if (options.contains("pageZoom")) {
			intent.putExtra("pageZoom", true);
		}

		if (options.contains("OutbreaksUrl")) {
			intent.putExtra("OutbreaksUrl", true);
		}

		intent.putExtra("image", image);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		
		startActivity(intent);
	}
	
	/**
	 * Six wheels edit the date and time of the given calendar in place. Done calls handleDateEntry
	 * unless checkBackdate rejects a future moment; Cancel changes nothing.
	 */
	protected void dateEntry(Boolean checkBackdate, final Calendar calendar, String title) {
		
		LinearLayout layout = new LinearLayout(this);
		
		final WheelView months = new WheelView(this);
		final WheelView years = new WheelView(this);
		final WheelView days = new WheelView(this);
		final WheelView hours = new WheelView(this);
		final WheelView mins = new WheelView(this);
		final WheelView ampm = new WheelView(this);
		
		OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	// Attached to the month and year wheels, so the day wheel's length follows the
            	// selected month.
            	updateDays(years, months, days, true);
            }
        };
        

		// Month
    	int curMonth = (calendar.get(Calendar.MONTH)) ;
    	DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
	    monthAdapter.setItemResource(R.layout.wheel_text_item_small);
	    monthAdapter.setItemTextResource(R.id.text);
	    
	    // 119dp converted to pixels is used as each wheel's height, and the zero width with weight
	    // 1 shares the row equally. At density 2.0 each wheel is 238 px tall.
	    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 119, getResources().getDisplayMetrics());
	    
	    months.setViewAdapter(monthAdapter);
	    months.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    months.setCurrentItem(curMonth);
	    months.setVisibleItems(5);
	    months.addChangingListener(listener);
	    layout.addView(months);
		
	    // Fills the day wheel before its current item is set, so that item falls within the
	    // month's length.
	    updateDays(years, months, days, true);
	    int curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
	    days.setCurrentItem(curDay);
	    days.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    days.setVisibleItems(5);
	    
	    layout.addView(days);

	    // Year
	    int startYear = 1900;
	    int endYear = 2100;
	    DateNumericAdapter yearAdapter = new DateNumericAdapter(this, startYear, endYear, 200);

	    yearAdapter.setItemResource(R.layout.wheel_text_item_small);
	    yearAdapter.setItemTextResource(R.id.text);

	    years.setViewAdapter(yearAdapter);
	    // The year wheel's index is year minus 1900, so 2024 is item 124; Done adds 1900 back.
	    years.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
	    years.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    years.setVisibleItems(5);
	    years.addChangingListener(listener);
	    
	    layout.addView(years);
	    
	    // Hours
	    NumericWheelAdapter hoursNA = new NumericWheelAdapter(this, 1, 12);
	    hoursNA.setItemResource(R.layout.wheel_text_item_small);
	    hoursNA.setItemTextResource(R.id.text);
	    hours.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    hours.setViewAdapter(hoursNA);
	    hours.setVisibleItems(5);
	    hours.setCyclic(false);
	    
	    layout.addView(hours);
	    
	    // Mins
	    DateNumericAdapter minsNA = new DateNumericAdapter(this, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
	    minsNA.setItemResource(R.layout.wheel_text_item_small);
	    minsNA.setItemTextResource(R.id.text);
	    mins.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    mins.setViewAdapter(minsNA);
	    mins.setVisibleItems(5);
	    mins.setCyclic(false);
	    
	    layout.addView(mins);
	    
	    // AM - PM
	    DateArrayAdapter AMPMAdapter = new DateArrayAdapter(this, new String[] {"AM", "PM"}, 5);
	    AMPMAdapter.setItemResource(R.layout.wheel_text_item_small);
	    AMPMAdapter.setItemTextResource(R.id.text);
	    ampm.setVisibleItems(5);
	    ampm.setLayoutParams(new LinearLayout.LayoutParams(0, width, 1f));
	    ampm.setViewAdapter(AMPMAdapter);
	    
	    layout.addView(ampm);
	    
	    // Calendar.HOUR runs from 0 to 11, while the hour wheel shows 1 to 12 at items 0 to 11. 3
	    // PM gives HOUR 3 and item 2, showing "3"; noon or midnight gives -1, which becomes item
	    // 11, showing "12".
	    int currentHour = calendar.get(Calendar.HOUR) - 1;
	    int currentMin = calendar.get(Calendar.MINUTE);
	    int currentAMPM = calendar.get(Calendar.AM_PM);
	    
	    if (currentHour < 0) {
	    	currentHour = 11;
	    }

	    hours.setCurrentItem(currentHour);
	    mins.setCurrentItem(currentMin);
	    ampm.setCurrentItem(currentAMPM);
		
	    
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			.setView(layout)
			.setTitle(title)
			.setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone" ,"Done"), new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int whichButton) {
	            	  // Months are 0-based on both sides, so the month item is used directly; the
	            	  // day item is one less than the day.
	            	  calendar.set(years.getCurrentItem() + 1900, months.getCurrentItem(), days.getCurrentItem() + 1);

	            	  // The hour is stored as 1 to 12. For the "12" item, HOUR 12 would roll to
	            	  // the next half-day, so HOUR_OF_DAY is set directly: 12 AM becomes 0 and 12
	            	  // PM becomes 12. Example: 12:15 AM ends as 00:15.
	            	  calendar.set(Calendar.HOUR, hours.getCurrentItem() + 1);
					  calendar.set(Calendar.MINUTE, mins.getCurrentItem());
					  calendar.set(Calendar.SECOND, 0);
					  calendar.set(Calendar.AM_PM, ampm.getCurrentItem());
					  
					  if (ampm.getCurrentItem() == 0 && hours.getCurrentItem() == 11) {
						  calendar.set(Calendar.HOUR_OF_DAY, 0 );
					  } else if (ampm.getCurrentItem() == 1 && hours.getCurrentItem() == 11) {
						  calendar.set(Calendar.HOUR_OF_DAY, 12);
					  }
					  
					  // A future moment only triggers a toast; the dialog still closes and
					  // calendar keeps the values already set.
					  if (checkBackdate && (calendar.getTimeInMillis() > getCurrentCalendar().getTimeInMillis())) {
						  Utility.showToastMessage(BaseView.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
					  } else {
						  System.out.println(days.getCurrentItem());
						  handleDateEntry(calendar);
					  }
	              }
	    });
	    
	    dialog.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel" ,"Cancel"), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             }
         });
	    
	    dialog.show();	
	}
	
	/**
	 * Changes only the hour, minute and AM/PM of calendar; its date is left alone, and unlike
	 * dateEntry the seconds are not reset. The same 1-to-12 mapping and 12 AM/PM correction as
	 * dateEntry apply.
	 */
	protected void hourEntry(String title, Boolean backdate, final Calendar calendar) {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.hour, null);
		
		final WheelView hours = (WheelView) view.findViewById(R.id.hour);
		NumericWheelAdapter hoursNA = new NumericWheelAdapter(this, 1,12);
		hoursNA.setItemResource(R.layout.wheel_text_item);
	    hoursNA.setItemTextResource(R.id.text);
		hours.setViewAdapter(hoursNA);
		hours.setCyclic(false);
		
		final WheelView mins = (WheelView) view.findViewById(R.id.mins);
		NumericWheelAdapter minsNA = new NumericWheelAdapter(this, 0,59,"%02d");
		minsNA.setItemResource(R.layout.wheel_text_item);
	    minsNA.setItemTextResource(R.id.text);
		mins.setViewAdapter(minsNA);
		mins.setCyclic(false);
		
		final WheelView ampmWV = (WheelView) view.findViewById(R.id.ampm);
		ArrayWheelAdapter<String> ampmNA = new ArrayWheelAdapter<String>(this, new String[] {"AM", "PM"});
		ampmNA.setItemResource(R.layout.wheel_text_item);
	    ampmNA.setItemTextResource(R.id.text);
		ampmWV.setViewAdapter(ampmNA);
		
		
		int currentHour = calendar.get(Calendar.HOUR) - 1;
	    int currentMin = calendar.get(Calendar.MINUTE);
	    int currentAMPM = calendar.get(Calendar.AM_PM);
	    
	    if (currentHour < 0) {
	    	currentHour = 11;
	    }

	    hours.setCurrentItem(currentHour);
	    mins.setCurrentItem(currentMin);
	    ampmWV.setCurrentItem(currentAMPM);
	    
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
	  	.setView(view)
	  	.setTitle(title)
	  	.setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone" ,"Done"), new DialogInterface.OnClickListener() {

			@Override
	        public void onClick(final DialogInterface dialog, final int id) {
				calendar.set(Calendar.HOUR, hours.getCurrentItem() + 1);
				calendar.set(Calendar.MINUTE, mins.getCurrentItem());
				calendar.set(Calendar.AM_PM, ampmWV.getCurrentItem());
			
				if (ampmWV.getCurrentItem() == 0 && hours.getCurrentItem() == 11) {
					calendar.set(Calendar.HOUR_OF_DAY, 0 );
				} else if (ampmWV.getCurrentItem() == 1 && hours.getCurrentItem() == 11) {
					calendar.set(Calendar.HOUR_OF_DAY, 12);
				}
				
				if (backdate && (calendar.getTimeInMillis() > getCurrentCalendar().getTimeInMillis())) {
					 Utility.showToastMessage(BaseView.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
				} else {
					handleDateEntry(calendar);
				}
			}
	  	});
		
		dialog.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel" ,"Cancel"), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		dialog.show();


	}
	/**
	 * Twelve localized names, index 0 for January, to match Calendar.MONTH.
	 */
	String[] getMonths(){
		return new String[] {Engine.getInstance().getLocalizedString("kMonthJanuary","January"), Engine.getInstance().getLocalizedString("kMonthFebruary", "February"), Engine.getInstance().getLocalizedString("kMonthMarch", "March"), Engine.getInstance().getLocalizedString("kMonthApril", "April"), Engine.getInstance().getLocalizedString("kMonthMay", "May"), Engine.getInstance().getLocalizedString("kMonthJune", "June"), Engine.getInstance().getLocalizedString("kMonthJuly", "July"), Engine.getInstance().getLocalizedString("kMonthAugust", "August"), Engine.getInstance().getLocalizedString("kMonthSeptember", "September"), Engine.getInstance().getLocalizedString("kMonthOctober", "October"), Engine.getInstance().getLocalizedString("kMonthNovember", "November"), Engine.getInstance().getLocalizedString("kMonthDecember", "December")};
	}
	
	/**
	 * calendar only sets the starting selection; Done builds a new Calendar. With checkBackdate
	 * the year wheel ends at the current year. The dialog stays open after a rejected date so the
	 * user can correct it.
	 */
	protected void birthDateEntry(Boolean checkBackdate, final Calendar calendar, String title) {

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable slotList = getResources().getDrawable(R.drawable.gradient_wheel);

		final WheelView months = new WheelView(this, slotList);
		final WheelView years = new WheelView(this, slotList);
		final WheelView days = new WheelView(this, slotList);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(years, months, days, false);
			}
		};

		// Month
		int curMonth = calendar.get(Calendar.MONTH);
		DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
		monthAdapter.setItemResource(R.layout.wheel_text_item);
		monthAdapter.setItemTextResource(R.id.text);

		months.setViewAdapter(monthAdapter);
		months.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		months.setCurrentItem(curMonth);
		months.addChangingListener(listener);

		layout.addView(months);

		// Day
		updateDays(years, months, days, false);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		days.setCurrentItem(curDay);
		days.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		layout.addView(days);

		// Year
		int minimumDate = 1900;	
		int startYear = minimumDate;	
		int endYear;
		if (checkBackdate) {
			endYear = Calendar.getInstance().get(Calendar.YEAR);
		} else {
			endYear = 2100;
		}
		DateNumericAdapter yearAdapter = new DateNumericAdapter(this, startYear, endYear, (endYear - minimumDate));

		yearAdapter.setItemResource(R.layout.wheel_text_item);
		yearAdapter.setItemTextResource(R.id.text);

		years.setViewAdapter(yearAdapter);
		years.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		years.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		years.addChangingListener(listener);

		layout.addView(years);

		try {
			final MaterialDialog dialog = new MaterialDialog(this);
			dialog.build(layout, title, new MaterialDialog.DialogCallback() {
				@Override
				public void onDialogOkCalled() {
					// toset keeps the time of day at which it was created, and it is created
					// before current, so today passes the check and tomorrow fails.
					Calendar toset = Calendar.getInstance();
					toset.set(years.getCurrentItem() + 1900, months.getCurrentItem(), days.getCurrentItem() + 1);

					Calendar current = getCurrentCalendar();
					if (checkBackdate && (toset.getTimeInMillis() > current.getTimeInMillis())) {
						Utility.showToastMessage(BaseView.this, Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", getResources().getString(R.string.specify_birthdate_in_the_future)));
					} else {
						handleDateEntry(toset);
						dialog.dismissDialog();
					}
				}
				@Override
				public void onDialogCancelCalled() {
					dialog.dismissDialog();
				}
			});
		} catch (Exception e) {
			// Any exception while building the dialog is printed and no dialog is shown.
			e.printStackTrace();
		}

	}
	
	/**
	 * Rejects a date before today: current is taken before toset, which keeps the time of day at
	 * which it was created, so today passes. The dialog closes whether or not the date is accepted.
	 */
	protected void slotDateEntry(final Calendar calendar, String title) {

		LinearLayout layout = new LinearLayout(this);

		layout.setLayoutParams(new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable slotList = getResources().getDrawable(R.drawable.gradient_wheel);
		final WheelView months = new WheelView(this, slotList);
		final WheelView years = new WheelView(this, slotList);
		final WheelView days = new WheelView(this, slotList);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(years, months, days, false);
			}
		};

		// Month
		int curMonth = calendar.get(Calendar.MONTH);
		DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
		monthAdapter.setItemResource(R.layout.wheel_text_item);
		monthAdapter.setItemTextResource(R.id.text);

		months.setViewAdapter(monthAdapter);
		months.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		months.setCurrentItem(curMonth);
		months.addChangingListener(listener);
		layout.addView(months);

		// Day
		updateDays(years, months, days, false);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		days.setCurrentItem(curDay);
		days.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		layout.addView(days);

		// Year
		int startYear = 1900;
		int endYear = 2100;
		DateNumericAdapter yearAdapter = new DateNumericAdapter(this, startYear, endYear, (endYear - startYear));
		yearAdapter.setItemResource(R.layout.wheel_text_item);
		yearAdapter.setItemTextResource(R.id.text);

		years.setViewAdapter(yearAdapter);
		// Same index scheme as the other pickers: item = year - 1900, and Done adds 1900 back.
		years.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		years.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		years.addChangingListener(listener);
		layout.addView(years);

			final MaterialDialog dialog = new MaterialDialog(this);
			dialog.build(layout, title, new MaterialDialog.DialogCallback() {
				@Override
				public void onDialogOkCalled() {
					Calendar current = Calendar.getInstance();
					Calendar toset = Calendar.getInstance();
					toset.set(years.getCurrentItem() + 1900, months.getCurrentItem(), days.getCurrentItem() + 1);
					if ((toset.getTimeInMillis() < current.getTimeInMillis())) {
						Utility.showToastMessage(BaseView.this, "Please select a time slot on the current date or dates in the future.");
					} else {
						handleDateEntry(toset);
					}
					dialog.dismissDialog();
				}
				@Override
				public void onDialogCancelCalled() {
					dialog.dismissDialog();
				}
			});

	}
	
	/**
	 * The year wheel starts at calendar's own year, with item 0 selected; Done adds that year
	 * back, so with calendar in 2024, item 3 gives 2027. The day wheel is never added to the
	 * layout, so the day comes from its current item.
	 */
	protected void monthandyear(Boolean checkBackdate, final Calendar calendar, String title) {
		
		LinearLayout layout = new LinearLayout(this);
		
		final WheelView months = new WheelView(this);
		final WheelView years = new WheelView(this);
		final WheelView days = new WheelView(this);
		
		OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	updateDays(years, months, days, false);
            }
        };

        // Month
	    int curMonth = calendar.get(Calendar.MONTH);
	    DateArrayAdapter monthAdapter = new DateArrayAdapter(this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
	    monthAdapter.setItemResource(R.layout.wheel_text_item);
	    monthAdapter.setItemTextResource(R.id.text);
	    months.setViewAdapter(monthAdapter);
	    months.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
	    months.setCurrentItem(curMonth);
	    months.addChangingListener(listener);

	    layout.addView(months);
	    
	    // Year	    
	    DateNumericAdapter yearAdapter = new DateNumericAdapter(this, calendar.get(Calendar.YEAR), 2100, 200);
	    yearAdapter.setItemResource(R.layout.wheel_text_item);
	    yearAdapter.setItemTextResource(R.id.text);
	    
	    years.setViewAdapter(yearAdapter);
	    years.setCurrentItem(0);
	    years.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
	    years.addChangingListener(listener);
	    
	    layout.addView(years);
	    
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			.setView(layout)
			.setTitle(title)
			.setPositiveButton("Done ", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int whichButton) {
	            	  Calendar toset = Calendar.getInstance();
	            	  toset.set(years.getCurrentItem() + calendar.get(Calendar.YEAR), months.getCurrentItem(), days.getCurrentItem() + 1);
	            	  
	            	  Calendar current = getCurrentCalendar();
	            	  if (checkBackdate && (toset.getTimeInMillis() > current.getTimeInMillis())) {
	            		  Utility.showToastMessage(BaseView.this, "Please select a date in the past");
	            	  } else {
	            		  handleDateEntry(toset);
	            	  }
	              }
	    });
	    
	    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             }
         });
	    
	    dialog.show();
	}
	
	/**
	 * Imperial mode uses two wheels, feet 0 to 10 and inches 0 to 11, starting at 5' 6"; metric
	 * mode uses one wheel of 0 to 333 cm. Done passes text such as 5' 7" or 170 cm to
	 * handleHeightEntry.
	 */
	protected void heightEntry(final boolean isMetric, String h) {
		
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable slotList = getResources().getDrawable(R.drawable.gradient_wheel);

		final WheelView wheel1 = new WheelView(this, slotList);
		final WheelView wheel2 = new WheelView(this, slotList);
		final WheelView wheel3 = new WheelView(this, slotList);
		final String[] feet = new String[11];
		final String[] inches = new String[12];
		final String[] cm = new String[334];

		String[] measurements;
		if (!isMetric) {
			for (int i = 0; i < 11; i++) {
				feet[i] = i + "'";
			}

			for (int i = 0; i < 12; i++) {
				inches[i] = i + "\"";
			}

			ArrayWheelAdapter<String> feets = new ArrayWheelAdapter<String>(this, feet);

			feets.setItemResource(R.layout.wheel_text_item);
			feets.setItemTextResource(R.id.text);

			wheel1.setId(R.id.heightWheel1);
			wheel1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			wheel1.setViewAdapter(feets);
			wheel1.setCurrentItem(5);
			wheel1.setCyclic(false);

			wheel1.setInterpolator(new AnticipateOvershootInterpolator());

			layout.addView(wheel1);

			ArrayWheelAdapter<String> inchesAdapter = new ArrayWheelAdapter<String>(this, inches);
			inchesAdapter.setItemResource(R.layout.wheel_text_item);
			inchesAdapter.setItemTextResource(R.id.text);
			wheel2.setId(R.id.heightWheel2);
			wheel2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			wheel2.setViewAdapter(inchesAdapter);

			wheel2.setCurrentItem(6);
			wheel2.setCyclic(false);
			wheel2.setInterpolator(new AnticipateOvershootInterpolator());
			layout.addView(wheel2);

			if (h != null && !h.isEmpty() && !h.equals("")) {
				// Quotes are stripped and the text is split on spaces: 5' 7" becomes ["5", "7"],
				// selecting items 5 and 7. The value "0.0" and text that does not parse leave the
				// default in place.
				measurements = h.replaceAll("'", "").replaceAll("\"", "").split(" ");

				if (measurements.length > 0) {
					String feetString = measurements[0];
					if (feetString != null && !feetString.equals("0.0")) {
						try {
							wheel1.setCurrentItem((Integer.parseInt(measurements[0])));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				if (measurements.length > 1) {
					String inchesString = measurements[1];
					if (inchesString != null && !inchesString.equals("0.0")) {
						try {
							wheel2.setCurrentItem(Integer.parseInt(measurements[1]));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		} else {
			for (int i = 0; i < 334; i++) {
				cm[i] = i + " cm";
			}

			ArrayWheelAdapter<String> cmAdapter = new ArrayWheelAdapter<String>(this, cm);
			cmAdapter.setItemResource(R.layout.wheel_text_item);
			cmAdapter.setItemTextResource(R.id.text);
			wheel1.setId(R.id.heightWheel1);
			wheel1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			wheel1.setViewAdapter(cmAdapter);
			// "170.5 cm" reduces to "170.5" and then "170", which selects item 170 because the
			// item index equals the centimetre value.
			if (!h.isEmpty()) {
				h = h.split(" ")[0];
				wheel1.setCurrentItem(Integer.parseInt(h.split("\\.")[0]));
			}
			wheel1.setCyclic(false);

			wheel1.setInterpolator(new AnticipateOvershootInterpolator());

			layout.addView(wheel1);
		}

		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.build(layout, "Height", new MaterialDialog.DialogCallback() {
			@Override
			public void onDialogOkCalled() {
				String heightString;

				if (isMetric) {
					heightString = (cm[wheel1.getCurrentItem()]) + "";
				} else {
					heightString = (feet[wheel1.getCurrentItem()]) + "";
					heightString = heightString + " " + inches[wheel2.getCurrentItem()];
				}

				handleHeightEntry(heightString);
				dialog.dismissDialog();
			}
			@Override
			public void onDialogCancelCalled() {
				dialog.dismissDialog();
			}
		});
	}
	
	/**
	 * The whole-number wheel runs 0 to 199 for kg or 0 to 399 for lbs, a second wheel holds tenths
	 * .0 to .9, and a one-item wheel shows the unit. Done passes text such as "150.5 lbs" to
	 * handleWeightEntry.
	 */
	protected void weightEntry(final boolean isMetric, String w) {
		
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable slotList = getResources().getDrawable(R.drawable.gradient_wheel);

		final WheelView wheel1 = new WheelView(this, slotList);
		final WheelView wheel2 = new WheelView(this, slotList);
		final WheelView wheel3 = new WheelView(this, slotList);

		String[] pounds;
		String[] dotPounds;
		
		String[] label = {isMetric ? "kg" : "lbs"};
		
		if (isMetric) {
			pounds = new String[200];
		} else {
			pounds = new String[400];
		}
		
		dotPounds = new String[10];

		for (int i = 0; i < (isMetric ? 200 : 400); i++) {
			pounds[i] = i + "";
		}

		for (int i = 0; i < 10; i++) {
			dotPounds[i] = "." + i;
		}

		ArrayWheelAdapter<String> poundsAdapter = new ArrayWheelAdapter<String>(this, pounds);

		wheel1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		poundsAdapter.setItemResource(R.layout.wheel_text_item);
		poundsAdapter.setItemTextResource(R.id.text);
		wheel1.setViewAdapter(poundsAdapter);
		// Defaults to 70 kg, or item 200 (half of 400) in lbs, with animation.
		wheel1.setCurrentItem(isMetric ? 70 : pounds.length / 2, true);
		wheel1.setCyclic(false);
		wheel1.setInterpolator(new AnticipateOvershootInterpolator());

		layout.addView(wheel1);

		ArrayWheelAdapter<String> dotPoundsAdapter = new ArrayWheelAdapter<String>(this, dotPounds);
		dotPoundsAdapter.setItemResource(R.layout.wheel_text_item);
		dotPoundsAdapter.setItemTextResource(R.id.text);
		wheel2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		wheel2.setViewAdapter(dotPoundsAdapter);
		wheel2.setCyclic(false);
		wheel2.setInterpolator(new AnticipateOvershootInterpolator());

		layout.addView(wheel2);
		
		ArrayWheelAdapter<String> lbsCatAdapter = new ArrayWheelAdapter<String>(this, label);
		lbsCatAdapter.setItemResource(R.layout.wheel_text_item);
		lbsCatAdapter.setItemTextResource(R.id.text);
		wheel3.setViewAdapter(lbsCatAdapter);
		wheel3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		wheel3.setCyclic(false);
		wheel3.setInterpolator(new AnticipateOvershootInterpolator());
		layout.addView(wheel3);

		if (w != null && !w.isEmpty() && !w.equals("")) {
			// "150.5 lbs" becomes "150.5" and then ["150", "5"], selecting item 150 and item 5;
			// the index equals the value on both wheels.
			String[] ww = w.split(" ")[0].split("\\.");
			wheel1.setCurrentItem(Integer.parseInt(ww[0]));
			wheel2.setCurrentItem(Integer.parseInt(ww[1]));
		}

		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.build(layout, "Weight", new MaterialDialog.DialogCallback() {
			@Override
			public void onDialogOkCalled() {
				String weight;
				weight = (pounds[wheel1.getCurrentItem()]) + "";
				weight = weight + (dotPounds[wheel2.getCurrentItem()]);
				weight = weight + " " + (label[0]);

				handleWeightEntry(weight);
				dialog.dismissDialog();
			}
			@Override
			public void onDialogCancelCalled() {
				dialog.dismissDialog();
			}
		});
	}
	
	/**
	 * Supplies "now" for the past-date checks in the pickers; subclasses can override it.
	 */
	protected Calendar getCurrentCalendar() {
		return Calendar.getInstance(Locale.US);
	}
	
	/**
	 * Rebuilds the day wheel for the selected month and keeps the chosen day within it. It assumes
	 * the year wheel's item 0 is 1900. Example: year item 124 with month 1 gives February 2024,
	 * which has 29 days.
	 */
	public void updateDays(WheelView years, WheelView months, WheelView days, boolean shouldResizeTextViews) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// The day is set to 1 before the year and month so the date cannot overflow. On the 31st,
		// setting February would otherwise spill into March and report 31 days.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, years.getCurrentItem() + 1900);
		calendar.set(Calendar.MONTH, months.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		DateNumericAdapter adapter = new DateNumericAdapter(BaseView.this, 1, maxDays, today - 1);

		if (shouldResizeTextViews) {
			adapter.setItemResource(R.layout.wheel_text_item_small);
		} else {
			adapter.setItemResource(R.layout.wheel_text_item);
		}

		adapter.setItemTextResource(R.id.text);
		days.setViewAdapter(adapter);

		// Clamps the earlier choice: with day 31 (item 30) and a 29-day month, the selection
		// becomes day 29 (item 28).
		int curDay = Math.min(maxDays, days.getCurrentItem() + 1);
		days.setCurrentItem(curDay - 1, true);
	}
	
	@Override
	public void loaded(RestfulResource r) {

	}

	@Override
	public void error(final RestfulResource r) {
		dismissLoading();
		
		runOnUiThread(new Runnable () {

			@Override
			public void run() {	
				if (r instanceof Medication) {
					r.getBatch().size();
				}
				
				try {
				if (r != null && r.getRemoteError() != null) {
					Log.d("ERROR ====> ", r.getRemoteError());
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});

	}

	@Override
	public void created(RestfulResource r) {

	}

	@Override
	public void updated(RestfulResource r) {

	}
	
	@Override
	public void destroyed(RestfulResource r) {

	}

	/**
	 * A sign-in immediately starts a reminder sync for the returned user.
	 */
	@Override
	public void signedIn(User u) {
		syncReminders(u);
	}
	

	@Override
	public void signedUp(User u) {

	}

	@Override
	public void signedOut(User u) {

	}
	
	@Override
	public void synced(RestfulResource r) {

	}

    @Override
    public void updateFileUploadProgressDialog(final String msg) {

    }

	@Override
	public void batchCreated(RestfulResource r, ArrayList<RestfulResource> rs) {

	}

	
	@Override
	public void batchDestroyed(RestfulResource ur, ArrayList<RestfulResource> urs) {

	}

	
	@Override
	public void batchUpdated(RestfulResource ur, ArrayList<RestfulResource> urs) {

	}

	
	@Override
	public void searched(RestfulResource r, ArrayList<RestfulResource> rs) {

	}
	


	/**
	 * Clears the checked state, then resets the background of the rows currently on screen, since
	 * only those are the list's children.
	 */
	protected void clearList(ListView lv) {
		lv.clearChoices();

		   for (int i = 0; i < lv.getChildCount(); i++){
			   lv.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		   }
	}

	

	/**
	* 
	* Handles Date entry responses
	* 
	* @param calendar
	*/
	protected abstract void handleDateEntry(Calendar calendar);
	

	/**
	* 
	* Handles height entry
	* 
	*/
	protected abstract void handleHeightEntry(String heightString);
	

	/**
	* 
	* Handles weight entry
	* 
	*/
	protected abstract void handleWeightEntry(String weightString);


	@Override
	public void loadedTweets(ArrayList<Tweet> tweets) {

	}

	@Override
	public void authorized(RestfulResource r) {
	}

	@Override
	public void authorizedUserService(RestfulResource r) {

	}

	@Override
	public void resetedPassword(User u) {

	}

	@Override
	public void sentDeviceToken(User u) {

	}

	@Override
	public void changedPassword(User u) {

	}

	@Override
	public void removedDeviceToken(User u) {

	}

	/**
	 * Ends the loading dialog that upgradeReminders opened.
	 */
	@Override
	public void upgraded() {
		dismissLoading();
	}


	@Override
	public void facebookSignedOut(User u) {

	}


	@Override
	public void updatedUserUsage(User u) {
		
	}

	/**
	 * Request codes for subclasses that override onRequestPermissionsResult; the handler in this
	 * class does not compare them.
	 */
	protected static final int MY_PERMISSIONS_REQUEST_CAMERA = 1338;
	protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1337;
	protected static final int MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA = 1222;
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1343;
	private static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 1341;
	private static final int MY_PERMISSIONS_REQUEST_SET_ALARM = 1342;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1344;

	private static final int MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO_OUTPUT = 1340;

	private static final int MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO = 1339;
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_GPS = 1345;
	protected static final int MY_PERMISSIONS_REQUEST_BLE = 1346;
	/**
	 * Activity result codes: PICK_IMAGE for openImageFile, TAKE_IMAGE for the camera capture
	 * started after a grant, GOVERNMENT_GALLERY for openImageFileForGovernmentId.
	 */
	protected static final int REQUEST_CODE_PICK_IMAGE = 200;
	protected static final int REQUEST_CODE_TAKE_IMAGE = 100;
	protected static final int GOVERNMENT_GALLERY = 372;
	protected static final int GOVERNMENT_CAMERA = 371;
	/**
	 * Inner class, so it reads and writes the activity's preferences. A Base64 logo cached under
	 * "Clinic_logo_BitMap" takes precedence, and urls[0] is read only when that cache is empty.
	 */
	public class DownloadImageOnly extends AsyncTask<String, Void, Bitmap> {
		ActionBar actionBar;

		public DownloadImageOnly(ActionBar actionBar) {

			this.actionBar = actionBar;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap mIcon11 = null;
			if (restorePreferences("Clinic_logo_BitMap") != null && !restorePreferences("Clinic_logo_BitMap").equals("")) {
				String storedImage = restorePreferences("Clinic_logo_BitMap");
				byte[] imageAsBytes = storedImage.getBytes();
				byte[] decodedByte = Base64.decode(restorePreferences("Clinic_logo_BitMap").getBytes(), Base64.DEFAULT);
				mIcon11 = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			} else {
				String link = urls[0];
				try {
					InputStream in = new URL(link).openStream();
					mIcon11 = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					Log.e("Error", e.getMessage());
					e.printStackTrace();
				}
			}
			return mIcon11;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			try {
				BitmapDrawable icon = new BitmapDrawable(result);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				result.compress(Bitmap.CompressFormat.PNG, 100, stream);

				byte[] byte_arr = stream.toByteArray();
				String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
				storePreferences("Clinic_logo_BitMap", image_str);


				actionBar.setIcon(icon);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uses the same cache key and download path as DownloadImageOnly, but shows the result in an
	 * ImageView.
	 */
	public class DownloadImageicon extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		public DownloadImageicon(ImageView imageView) {

			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap mIcon11 = null;
			if (restorePreferences("Clinic_logo_BitMap") != null && !restorePreferences("Clinic_logo_BitMap").equals("")) {
				String storedImage = restorePreferences("Clinic_logo_BitMap");
				byte[] imageAsBytes = storedImage.getBytes();
				byte[] decodedByte = Base64.decode(restorePreferences("Clinic_logo_BitMap").getBytes(), Base64.DEFAULT);
				mIcon11 = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			} else {
				String link = urls[0];
				try {
					InputStream in = new URL(link).openStream();
					mIcon11 = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					Log.e("Error", e.getMessage());
					e.printStackTrace();
				}
			}
			return mIcon11;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A failed download or decode returns early, so neither the cache nor the image view
			// changes.
			if (result == null) {
				return;
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			result.compress(Bitmap.CompressFormat.PNG, 100, stream);

			byte[] byte_arr = stream.toByteArray();
			String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
			storePreferences("Clinic_logo_BitMap", image_str);

			imageView.setImageBitmap(result);
		}

	}
	/**
	 * Warns when the developer option that destroys each activity as it is left is switched on; Ok
	 * opens developer settings. Because it runs on every resume, the warning returns until the
	 * option is turned off.
	 */
	private void checkForDeveloperKeepActivitiesOption() {
		if (Settings.System.getInt(this.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			  	.setTitle("Don't keep activities Developer option")
		        .setMessage("Please, uncheck 'Don't keep activities' on Settings->Developer options")
		        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	((BaseView)BaseView.this).startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
		            }
		        });
			dialog.show();
		}
	}	
	/**
	 * Only logs the addresses.
	 */
	public void gotMapsAddresses(JsonObject addresses) {
		try {
			Log.d("GoogleMapsAPI", "Addresses: " + addresses.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void audioFinished(){
		Log.d("[Recorder]", "Audio finished to play");
	}
	/**
	 * A null or empty preview string opens nothing.
	 */
	protected void showPhotoPreview(String photoPreview){
		if(photoPreview != null && !photoPreview.isEmpty()) {
			Intent intent = new Intent(this, PhotoPreviewActivity.class);
			intent.putExtra("photo_preview", photoPreview);
			startActivity(intent);
		}
	}

	/**
	 * Builds the dialog on the given context rather than this activity. Back does not cancel it,
	 * so only the OK button closes it. The heading uses oem_name and the button uses key "kOk".
	 * Any exception during setup is printed and no dialog appears.
	 */
	public void iosLikeAlert(final Context a, String meesage) {
		try {
			final Dialog dialog = new Dialog(a,R.style.borderless_dialog);
			dialog.setCancelable(false);

			dialog.setContentView(R.layout.ios_like_ok_alert);
			TextView tvhead = (TextView) dialog.findViewById(R.id.tvalerthead);
			tvhead.setText(a.getResources().getString(R.string.oem_name));
			Engine.getInstance().setLanguageForTextView(tvhead,a.getResources().getString(R.string.oem_name));
			TextView textView = (TextView) dialog.findViewById(R.id.tvalertcontent);
			textView.setText(meesage);

			TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
			Engine.getInstance().setLanguageForTextView(btnOk,"kOk");
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send Registration ID
	 */

	public void sendRegistrationID(String userId, Context _context) {
		String token = restorePreferences("fireBaseToken");
				final ServiceHandler serviceHandler = new ServiceHandler(_context);
		final AddTokenAPI addTokenAPI = new AddTokenAPI();
		addTokenAPI.setUserID(userId);
		addTokenAPI.setDeviceToken(token);
		addTokenAPI.setAppID(Integer.parseInt("100"));
		addTokenAPI.setOsVersion(String.valueOf(android.os.Build.VERSION.RELEASE));
		addTokenAPI.setOsID(1);
		addTokenAPI.setAppVersion("3.1.116");
		addTokenAPI.setVoipToken(token);
		addTokenAPI.setType("0");

		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

		serviceHandler.addToken(addTokenAPI, new DataListener() {

			@Override
			public void onSuccess(Object newObject) {
				dismissLoading();
			}

			@Override
			public void onFailure(String errorMessage) {
				dismissLoading();
			}
		});
	}

	/**
	 * Formats in the device's default time zone with a 24-hour clock; 0 gives "1970 01 01
	 * 00:00:00" in UTC.
	 */
	protected String convertTime(long visitTime){

		Date timeStamp = new Date(visitTime);

		String time = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH).format(timeStamp);

		return time;
	}


	/**
	 * Fetches the clinic for clinicID and the stored user, copies its configuration into
	 * preferences and Engine, then calls clinicreaded with clinicID. On failure it dismisses
	 * loading, shows the server message and calls clinicreaded("").
	 */
	protected void saveClinicDetails(final String clinicID ,Context _context) {
		ServiceHandler serviceHandler = new ServiceHandler(_context);
		serviceHandler.getClinicDetails(clinicID,restorePreferences("loginUserId") ,new DataListener() {
			@Override
			public void onSuccess(Object uservalues) {
				ClinicDetails clinicDetails=(ClinicDetails)uservalues;
				Log.w("clinicDetails",clinicDetails.toString());




				JSONObject json_Config = null;
				try {
					// clinicConfig is a JSON string holding a "config" object plus top-level
					// "supports" and "centers" arrays. If "config" is missing, the JSONException
					// skips every write below.
					json_Config = new JSONObject(clinicDetails.getClinicConfig());
					JSONObject json_data = json_Config.getJSONObject("config");

					// The video, booking, eprescription, zipCode and messaging flags are written
					// as false when absent. Every other key is written only when present, so a
					// value stored earlier survives a configuration that omits it.
					if (json_data.has("enableVideo")) {
						storePreferences("Clinic_enableVideo", json_data.getBoolean("enableVideo"));
					} else {
						storePreferences("Clinic_enableVideo", false);
					}

					if (json_data.has("enableBooking")) {
						storePreferences("Clinic_enableBooking", json_data.getBoolean("enableBooking"));
					} else {
						storePreferences("Clinic_enableBooking", false);
					}

					if (json_data.has("enableEprescription")) {
						storePreferences("Clinic_enableEprescription", json_data.getBoolean("enableEprescription"));
					} else {
						storePreferences("Clinic_enableEprescription", false);
					}

					if (json_data.has("zipCode")) {
						storePreferences("Clinic_enablezipCode", json_data.getBoolean("zipCode"));
						// zipCodes and zipCodeMessage are read only when the "zipCode" flag is
						// present.
						if (json_data.has("zipCodes")) {
							storePreferences("Clinic_zipCodes", json_data.getString("zipCodes"));
						}
						if (json_data.has("zipCodeMessage")) {
							storePreferences("Clinic_zipCodeMessage", json_data.getString("zipCodeMessage"));

						}

					} else {
						storePreferences("Clinic_enablezipCode", false);
					}

					if (json_data.has("enableMessaging")) {
						storePreferences("Clinic_enableMessaging", json_data.getBoolean("enableMessaging"));
					} else {
						storePreferences("Clinic_enableMessaging", false);
					}

					if (json_data.has("userSelectablePractice")) {
						storePreferences("Clinic_userSelectablePractice", json_data.getBoolean("userSelectablePractice"));
					}
					if (json_data.has("enableEvisit")) {
						storePreferences("Clinic_enableEvisit", json_data.getBoolean("enableEvisit"));
					}

					if (json_data.has("terms")) {
						storePreferences("Clinic_terms", json_data.getString("terms"));
					}

					if (json_data.has("faq")) {
						storePreferences("Clinic_faq", json_data.getString("faq"));
					}

					if (json_data.has("privacy")) {
						storePreferences("Clinic_privacy", json_data.getString("privacy"));
					}
					if (json_data.has("minAge")) {
						storePreferences("Clinic_minAge", json_data.getString("minAge"));
					}
					if (json_data.has("email")) {
						storePreferences("Clinic_email", json_data.getString("email"));
					}
					if (json_data.has("twitter")) {
						storePreferences("Clinic_twitter", json_data.getString("twitter"));

					}
					if (json_data.has("facebook")) {
						storePreferences("Clinic_facebook", json_data.getString("facebook"));

					}
					if (json_data.has("website")) {
						storePreferences("Clinic_website", json_data.getString("website"));
					}
					if (json_data.has("address")) {
						storePreferences("Clinic_address", json_data.getString("address"));

					}

					if (json_data.has("city")) {
						storePreferences("Clinic_city", json_data.getString("city"));
					}

					if (json_data.has("state")) {
						storePreferences("Clinic_state", json_data.getString("state"));

					}
					if (json_data.has("profileIcon")) {
						storePreferences("Clinic_profileIcon", json_data.getString("profileIcon"));
					}
					if (json_data.has("zip")) {
						storePreferences("Clinic_zip", json_data.getString("zip"));
					}
					if (json_data.has("phone")) {

						storePreferences("Clinic_phone", json_data.getString("phone"));
					}
					if (json_data.has("consent")) {

						storePreferences("Clinic_consent", json_data.getString("consent"));
					}
					if (json_data.has("triage")) {
						JSONObject objData = json_data.getJSONObject("triage");
						// The triage object is stored as its JSON text for later parsing.
						storePreferences("Clinic_triage", objData.toString());
					}if (json_Config.has("supports")) {
						JSONArray supportsJson = json_Config.getJSONArray("supports");
						storePreferences("Clinic_supports", supportsJson.toString());
					}
					if (json_Config.has("centers")) {
						JSONArray centerJson = json_Config.getJSONArray("centers");
						storePreferences("Clinic_centers", centerJson.toString());
					}
					if (json_data.has("patientMinAge")) {
						storePreferences("Clinic_patientminAge", json_data.getString("patientMinAge").toString());
					}

					if (json_data.has("stripePublicKey")) {
						// These three values are kept only in Engine's memory, not in preferences,
						// so they are gone after the process restarts.
						Engine.getInstance().Clinic_stripePublicKey = json_data.getString("stripePublicKey").toString();
					}
					if (json_data.has("tokBoxKey")) {
						Engine.getInstance().Clinic_tokBoxKey = json_data.getString("tokBoxKey").toString();
					}
					if (json_data.has("tokBoxSecret")) {
						Engine.getInstance().Clinic_tokBoxSecret = json_data.getString("tokBoxSecret").toString();
					}

					// "name" is required: if it is missing, getString throws after all the earlier
					// writes, so the other keys are updated but Clinic_Name is not.
					String clinicname = json_data.getString("name").toString();
					storePreferences("Clinic_Name", clinicname);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Called on every successful response, even when parsing failed partway.
				clinicreaded(clinicID);

			}

			@Override
			public void onFailure(String errorMessage) {
				dismissLoading();
				Toast.makeText(BaseView.this, errorMessage, Toast.LENGTH_LONG).show();

				clinicreaded("");
			}
		});
	}
	/**
	 * Receives the clinic id after a successful fetch, or "" after a failure.
	 */
	protected abstract void clinicreaded (String clinic);

}
