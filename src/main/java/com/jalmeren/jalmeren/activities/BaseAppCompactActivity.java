/*
 * Abstract base activity that gives its subclasses shared helpers: string and boolean storage in
 * the private "user" SharedPreferences file, a progress dialog, wheel-picker dialogs for height,
 * weight and dates, unit conversions, an image chooser and runtime permission requests. The picker
 * dialogs build their wheels in code and, when the user confirms, pass a formatted string or a
 * Calendar to handleHeightEntry, handleWeightEntry or handleDateEntry, which each subclass
 * implements. onCreate must run first, because it sets the context field that permissionCheck and
 * permissionCheckStorage read. showLoading and showCustomLoading share the progressDialog field,
 * and each dismisses the dialog it holds before creating a new one.
 */
package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.DateArrayAdapter;
import com.jalmeren.jalmeren.managers.DateNumericAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddTokenAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.dialog.MaterialDialog;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Subclasses supply the three handlers below. Each picker dialog calls its matching handler from
 * its confirm callback and not on cancel.
 */
@SuppressLint("Registered")
public abstract class BaseAppCompactActivity extends AppCompatActivity {

	/**
	 * Receives the whole part, the tenth, a space and the unit, such as "72.5 kg" or "150.0 lbs",
	 * which is the same form weightEntry can parse back as previousWeight.
	 */
	protected abstract void handleWeightEntry(String weight);

	/**
	 * Receives "170 cm" in metric mode, or feet and inches joined by a space, such as "5' 6\"", in
	 * US mode.
	 */
	protected abstract void handleHeightEntry(String heightEntry);

	/**
	 * From dateEntry this is the same Calendar object the caller passed in, changed in place. From
	 * birthDateEntry it is a new Calendar.
	 */
	protected abstract void handleDateEntry(Calendar dateAndTime);

	/**
	 * Request code for startActivityForResult. openImageFile launches its chooser with
	 * REQUEST_CODE_PICK_IMAGE (200), so an onActivityResult override can tell the picked image
	 * apart by that code.
	 */
	protected static final int REQUEST_CODE_TAKE_IMAGE = 100;
	protected static final int REQUEST_CODE_PICK_IMAGE = 200;

	protected static final int GOVERNMENT_CAMERA = 371;
	protected static final int GOVERNMENT_GALLERY = 372;
	/**
	 * Request codes that checkPermission passes to requestPermissions. The permission result
	 * callback gets the same code back. Fine and coarse location share 1344, and the storage and
	 * media-image requests share 1337.
	 */
	protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1337;
	protected static final int MY_PERMISSIONS_REQUEST_CAMERA = 1338;
	private static final int MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO = 1339;
	private static final int MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO_OUTPUT = 1340;
	private static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 1341;
	private static final int MY_PERMISSIONS_REQUEST_SET_ALARM = 1342;
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1343;
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1344;
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_GPS = 1345;
	protected static final int MY_PERMISSIONS_REQUEST_BLE = 1346;
	protected static final int MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA = 1222;

	/**
	 * Holds the most recent dialog created by showLoading or showCustomLoading; dismissLoading
	 * reads it.
	 */
	protected CustomProgressDialog progressDialog;
	/**
	 * Within this class it is set only by showCustomLoading, so subclasses can change the message
	 * of that dialog while it is showing.
	 */
	protected TextView textProgressDialog;
	protected ConstraintLayout layConstraint;
	/**
	 * Set to this in onCreate. The permissionCheck methods call checkSelfPermission through it, so
	 * they need onCreate to have run.
	 */
	Context context;
	Activity activity;
	/**
	 * Keeps the caller tag from the latest checkPermission call, so a subclass can read it when
	 * the permission result arrives.
	 */
	String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first, as AppCompatActivity requires, before the fields are set.
		super.onCreate(savedInstanceState);
		this.activity = this;
		this.context = this;
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
	 * restorePreferences call right after this one already sees the new value.
	 */
	public void storePreferences(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	protected void storePreferences(String key, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Returns "" for a missing key. Returns null only when reading throws, for example a
	 * ClassCastException when the key holds a boolean, such as "logged".
	 */
	public String restorePreferences(String key) {
		try {
			SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
			return sharedPreferences.getString(key, "");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns false both for a missing key and when reading throws, for example when the key holds
	 * a string.
	 */
	public Boolean restorePreferencesBoolean(String key) {
		try {
			SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
			return prefs.getBoolean(key, false);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Sends the token stored under "fireBaseToken" to ServiceHandler.addToken, together with the
	 * user ID and fixed app, OS and version fields. A loading dialog covers the request and both
	 * callbacks dismiss it. The response body and the error message are otherwise ignored.
	 */
	public void sendRegistrationID(String UserID, Context c) {
		String registrationID = restorePreferences("fireBaseToken");
		ServiceHandler sh = new ServiceHandler(c);
		AddTokenAPI addTokenApi = new AddTokenAPI();
		addTokenApi.setUserID(UserID);
		// The same stored token fills both the device token and the VoIP token fields. If the key
		// was never stored, both are "".
		addTokenApi.setDeviceToken(registrationID);
		addTokenApi.setAppID(Integer.parseInt("100"));
		// Build.VERSION.RELEASE is the user-visible Android release string, for example "13".
		addTokenApi.setOsVersion(String.valueOf(android.os.Build.VERSION.RELEASE));
		addTokenApi.setOsID(1);
		addTokenApi.setAppVersion("3.1.116");
		addTokenApi.setVoipToken(registrationID);
		addTokenApi.setType("0");

		// The dialog is shown before the call starts, so it is already up if the callback arrives
		// quickly. dismissLoading in either callback then closes it.
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		sh.addToken(addTokenApi, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				dismissLoading();
			}

			@Override
			public void onFailure(String errorMessage) {
				dismissLoading();
			}
		});
	}

	/**
	 * Resets the signed-in user's stored profile and session values and clears the matching Engine
	 * fields. Keys are overwritten with "" or false rather than removed, so later
	 * restorePreferences calls return "" either way. "shouldCheckForUpgrade" is set to true rather
	 * than cleared.
	 */
	protected void clearPreferences(boolean removeLocalPasscode) {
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
		// "logged" is stored as a boolean, so it must be read with restorePreferencesBoolean;
		// restorePreferences would catch a ClassCastException and return null.
		storePreferences("logged", false);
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
		// The passcode, its visibility flag and the clinic ID survive unless the caller asks for
		// them to be removed, so a sign-out can keep the local passcode on the device.
		if (removeLocalPasscode) {
			storePreferences("passcode", "");
			storePreferences("shouldShowPasscode", false);
			storePreferences("clinicID", "");
		}
		storePreferences("deviceToken", "");
		Engine.getInstance().user_zipcode = "";
		storePreferences("zipCodeDrugSettings", "");
		storePreferences("quantityDrugSettings", "");
		storePreferences("distanceDrugSettings", "");
		getSharedPreferences("user", MODE_PRIVATE);
	}

	/**
	 * True only when Engine.msP equals "1". A null value or any other string, such as "0", means
	 * US units.
	 */
	public boolean isMetric() {
		return Engine.getInstance().msP != null ? Engine.getInstance().msP.equals("1") : false;
	}

	/**
	 * Shows a progress dialog that cannot be cancelled at first. Any tracked dialog is closed
	 * first, and nothing is shown if the activity is finishing, because a dialog cannot be
	 * attached to a window that is being torn down. The dialog is built inside runOnUiThread, so
	 * the method can be called from a network callback thread.
	 */
	public void showLoading(final String message) {
		dismissLoading();

		if (isFinishing()) {
			return;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					progressDialog = new CustomProgressDialog(BaseAppCompactActivity.this);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(R.layout.progress_dialog);
					progressDialog.setCancelable(false);
					// The message TextView comes from the progress_dialog layout. If it is
					// missing, setText throws and the catch below logs it, and no dialog is shown.
					TextView messageLoading = progressDialog.findViewById(com.chaos.view.R.id.message);
					messageLoading.setText(message);
					progressDialog.show();
					// This Handler is created inside run() on the UI thread, so it posts back to
					// the main looper. After 45000 ms (45 s) the message changes and the dialog
					// becomes cancellable, and cancelling it finishes this activity.
					new Handler().postDelayed(() -> {
						messageLoading.setText("The request is taking too long.Tap to try again later");
						progressDialog.setCancelable(true);
						progressDialog.setOnCancelListener(dialog -> {
							finish();
						});
					}, 45000);
				} catch (Exception e) {
					// The catch covers layout and window errors, such as a missing view. The
					// dialog is then skipped and the caller continues without one.
					Log.d("[BASE VIEW]", "Unable to show loading");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Works like showLoading, but the caller chooses whether the dialog can be cancelled and there
	 * is no 45-second timeout. The message view is kept in textProgressDialog and aligned to the
	 * bottom center.
	 */
	protected void showCustomLoading(final String message, boolean canCancel) {
		dismissLoading();

		if (isFinishing()) {
			return;
		}

		runOnUiThread(() -> {
			try {
				progressDialog = new CustomProgressDialog(BaseAppCompactActivity.this);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setContentView(R.layout.progress_dialog);
				progressDialog.setCancelable(canCancel);
				textProgressDialog = progressDialog.findViewById(com.chaos.view.R.id.message);
				textProgressDialog.setText(message);
				textProgressDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				progressDialog.show();
			} catch (Exception e) {
				Log.d("[BASE VIEW]", "Unable to show loading");
				e.printStackTrace();
			}
		});
	}

	/**
	 * Does nothing when no dialog was created yet or it is already hidden. The field keeps its
	 * reference after dismissal.
	 */
	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Builds the height picker in code. In US mode there are two wheels, feet 0-10 and inches
	 * 0-11. In metric mode there is a single wheel from 0 to 333 cm. previousHeight preselects the
	 * wheels. On OK the chosen labels go to handleHeightEntry.
	 */
	protected void heightEntry(final boolean metric, String previousHeight) {

		final WheelView heightFeet;
		final WheelView heightInch;
		final WheelView wheelCm;

		final String[] feet;
		final String[] inch;
		final String[] centimeters;
		LinearLayout.LayoutParams wheelLayoutParams;

		LinearLayout layHeight = new LinearLayout(this);
		layHeight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Drawable gradient = getResources().getDrawable(R.drawable.gradient_wheel);

		heightFeet = new WheelView(this, gradient);
		heightInch = new WheelView(this, gradient);
		wheelCm = new WheelView(this, gradient);

		// All three arrays are allocated, but only the ones for the chosen mode are filled. The OK
		// callback reads only those, picking them by the same metric flag.
		centimeters = new String[334];
		feet = new String[11];
		inch = new String[12];

		if (!metric) {

			// Each label's index equals its value, so a wheel index can be set directly from a
			// parsed number.
			for (int i = 0; i < 11; i++) {
				feet[i] = i + "'";
			}
			for (int i = 0; i < 12; i++) {
				inch[i] = i + "\"";
			}

			ArrayWheelAdapter<String> heightFeetAdapter = new ArrayWheelAdapter<String>(this, feet);
			heightFeetAdapter.setItemResource(R.layout.wheel_text_item);
			heightFeetAdapter.setItemTextResource(butterknife.R.id.text);

			heightFeet.setId(R.id.heightWheel1);
			wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			heightFeet.setLayoutParams(wheelLayoutParams);
			heightFeet.setViewAdapter(heightFeetAdapter);
			// Indexes 5 and 6 give a default of 5' 6" when previousHeight is empty or cannot be
			// parsed.
			heightFeet.setCurrentItem(5);
			heightFeet.setCyclic(false);
			heightFeet.setInterpolator(new AnticipateOvershootInterpolator());
			layHeight.addView(heightFeet);

			ArrayWheelAdapter<String> heightInchAdapter = new ArrayWheelAdapter<String>(this, inch);
			heightInchAdapter.setItemResource(R.layout.wheel_text_item);
			heightInchAdapter.setItemTextResource(butterknife.R.id.text);
			heightInch.setId(R.id.heightWheel2);
			wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			heightInch.setLayoutParams(wheelLayoutParams);
			heightInch.setViewAdapter(heightInchAdapter);
			heightInch.setCurrentItem(6);
			heightInch.setCyclic(false);
			heightInch.setInterpolator(new AnticipateOvershootInterpolator());
			layHeight.addView(heightInch);

			// Check for null before calling isEmpty()
			if (previousHeight != null && !previousHeight.isEmpty() && !previousHeight.equals("")) {

				// The quote marks are stripped so that "5' 6\"" becomes "5 6", then splits into
				// ["5", "6"] and selects feet index 5 and inch index 6. ' and " have no special
				// meaning in a regex, so replaceAll removes them literally.
				previousHeight = previousHeight.replaceAll("'", "");
				previousHeight = previousHeight.replaceAll("\"", "");

				String[] parts = previousHeight.split(" ");

				if (parts.length > 0) {
					String feetsString = parts[0];
					// A part equal to "0.0" leaves the default in place. A decimal such as "5.5"
					// makes parseInt throw; the catch keeps the default.
					if (feetsString != null && !feetsString.equals("0.0")) {
						try {
							heightFeet.setCurrentItem(Integer.parseInt(parts[0]));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// The inch wheel is set only when a second space-separated token exists. "6" alone
				// sets the feet wheel to 6 and keeps the default of 6 inches.
				if (parts.length > 1) {
					String inchesString = parts[1];
					if (inchesString != null && !inchesString.equals("0.0")) {
						try {
							heightInch.setCurrentItem(Integer.parseInt(parts[1]));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}
		} else {
			for (int i = 0; i < 334; i++) {
				centimeters[i] = i + " cm";
			}

			ArrayWheelAdapter<String> centimeterAdapter = new ArrayWheelAdapter<>(this, centimeters);
			centimeterAdapter.setItemResource(R.layout.wheel_text_item);
			centimeterAdapter.setItemTextResource(butterknife.R.id.text);
			// The metric wheel reuses the heightWheel1 id of the feet wheel. Only one of the two
			// is added to the layout in any call, so the ids do not clash.
			wheelCm.setId(R.id.heightWheel1);
			wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			wheelCm.setLayoutParams(wheelLayoutParams);
			wheelCm.setViewAdapter(centimeterAdapter);
			if (previousHeight != null && !previousHeight.isEmpty()) {
				// "170.5 cm" becomes "170.5", then "170", and selects index 170, whose label is
				// "170 cm". Text that is not numeric throws NumberFormatException here, and this
				// branch has no catch.
				wheelCm.setCurrentItem(Integer.parseInt(previousHeight.split(" ")[0].split("\\.")[0]));
			}

			wheelCm.setCyclic(false);
			wheelCm.setInterpolator(new AnticipateOvershootInterpolator());
			layHeight.addView(wheelCm);

		}

		final MaterialDialog enterHeightDialog = new MaterialDialog(this);
		enterHeightDialog.build(layHeight, "Height", new MaterialDialog.DialogCallback() {

			@Override
			public void onDialogOkCalled() {
				// Index equals value, so the selected label is the value itself. US wheels at 5
				// and 6 give "5' 6\"" and a metric wheel at 170 gives "170 cm".
				StringBuilder heightEntry = new StringBuilder();
				if (metric) {
					heightEntry.append(centimeters[wheelCm.getCurrentItem()]);
				} else {
					heightEntry.append(feet[heightFeet.getCurrentItem()]).append(" ").append(inch[heightInch.getCurrentItem()]);
				}
				handleHeightEntry(heightEntry.toString());
				enterHeightDialog.dismissDialog();
			}

			@Override
			public void onDialogCancelCalled() {
				enterHeightDialog.dismissDialog();
			}

		});
	}

	/**
	 * Builds the weight picker from three wheels: the whole number (0-199 in kg or 0-399 in lbs),
	 * the tenth (.0 to .9) and a one-item unit wheel. On OK the joined text goes to
	 * handleWeightEntry.
	 */
	protected void weightEntry(boolean metric, String previousWeight) {

		WheelView heightWeight;
		WheelView heightWeightDecimal;
		WheelView wheelWeightType;

		final String[] weight;
		final String[] weightDecimal;
		final String[] weightType;
		LinearLayout.LayoutParams wheelLayoutParams;

		LinearLayout layoutWeight = new LinearLayout(this);
		layoutWeight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Drawable gradient = getResources().getDrawable(R.drawable.gradient_wheel);

		heightWeight = new WheelView(this, gradient);
		heightWeightDecimal = new WheelView(this, gradient);
		wheelWeightType = new WheelView(this, gradient);

		if (metric) {
			weight = new String[200];
		} else {
			weight = new String[400];
		}
		weightDecimal = new String[10];
		weightType = new String[1];
		weightType[0] = metric ? "kg" : "lbs";

		// Label equals index, so the wheel index is the whole weight.
		for (int i = 0; i < (metric ? 200 : 400); i++) {
			weight[i] = "" + i;
		}
		for (int i = 0; i < 10; i++) {
			weightDecimal[i] = "." + i;
		}

		ArrayWheelAdapter<String> heightWeightAdapter = new ArrayWheelAdapter<String>(this, weight);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		heightWeight.setLayoutParams(wheelLayoutParams);
		heightWeightAdapter.setItemResource(R.layout.wheel_text_item);
		heightWeightAdapter.setItemTextResource(butterknife.R.id.text);
		heightWeight.setViewAdapter(heightWeightAdapter);
		// Defaults to 70 kg, or weight.length / 2 = 400 / 2 = 200 lbs in US mode. The second
		// argument animates the scroll to that item.
		heightWeight.setCurrentItem(metric ? 70 : weight.length / 2, true);
		heightWeight.setCyclic(false);
		heightWeight.setInterpolator(new AnticipateOvershootInterpolator());
		layoutWeight.addView(heightWeight);

		ArrayWheelAdapter<String> heightWeightAdapters = new ArrayWheelAdapter<String>(this, weightDecimal);
		heightWeightAdapters.setItemResource(R.layout.wheel_text_item);
		heightWeightAdapters.setItemTextResource(butterknife.R.id.text);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		heightWeightDecimal.setLayoutParams(wheelLayoutParams);
		heightWeightDecimal.setViewAdapter(heightWeightAdapters);
		heightWeightDecimal.setCyclic(false);
		heightWeightDecimal.setInterpolator(new AnticipateOvershootInterpolator());
		layoutWeight.addView(heightWeightDecimal);

		ArrayWheelAdapter<String> heightWeightTypeAdapter = new ArrayWheelAdapter<String>(this, weightType);
		heightWeightTypeAdapter.setItemResource(R.layout.wheel_text_item);
		heightWeightTypeAdapter.setItemTextResource(butterknife.R.id.text);
		wheelWeightType.setViewAdapter(heightWeightTypeAdapter);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		wheelWeightType.setLayoutParams(wheelLayoutParams);
		wheelWeightType.setCyclic(false);
		wheelWeightType.setInterpolator(new AnticipateOvershootInterpolator());
		layoutWeight.addView(wheelWeightType);

		// previousWeight must contain a decimal point. "72.5 kg" becomes "72.5", splits into
		// ["72", "5"], and selects 72 and .5. "72 kg" gives a single part, so parts[1] throws
		// ArrayIndexOutOfBoundsException, and nothing here catches it.
		if (previousWeight != null && !previousWeight.isEmpty()) {
			String[] parts = previousWeight.split(" ");
			parts = parts[0].split("\\.");
			heightWeight.setCurrentItem(Integer.parseInt(parts[0]));
			heightWeightDecimal.setCurrentItem(Integer.parseInt(parts[1]));
		}

		final MaterialDialog enterWeightDialog = new MaterialDialog(this);
		enterWeightDialog.build(layoutWeight, "Weight", new MaterialDialog.DialogCallback() {

			@Override
			public void onDialogOkCalled() {
				StringBuilder weightEntry = new StringBuilder();
				// Joins, for example, "72" + ".5" + " " + "kg" into "72.5 kg". This is the same
				// form the parser above reads, so a saved value can be passed back as
				// previousWeight.
				weightEntry.append(weight[heightWeight.getCurrentItem()]).append(weightDecimal[heightWeightDecimal.getCurrentItem()]).append(" ").append(weightType[0]);
				handleWeightEntry(weightEntry.toString());
				enterWeightDialog.dismissDialog();
			}

			@Override
			public void onDialogCancelCalled() {
				enterWeightDialog.dismissDialog();
			}
		});
	}

	/**
	 * Rebuilds the day wheel for the selected month and year and keeps the current day if it still
	 * fits. The day of month is set to 1 before the year and month, so changing the month cannot
	 * roll over. Without it, a date on the 31st moved to February would roll into March before
	 * getActualMaximum is read.
	 */
	public void updateDays(WheelView year, WheelView month, WheelView day, boolean isDoubleDigit) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel maps index to year as 1900 plus the index.
		calendar.set(Calendar.YEAR, 1900 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// For example, February of a leap year gives 29 and April gives 30.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The third argument is today's day of month minus one, taken before the calendar was
		// moved to day 1.
		DateNumericAdapter dayAdapter = new DateNumericAdapter(BaseAppCompactActivity.this, 1, maxDays, today - 1);
		if (isDoubleDigit) {
			dayAdapter.setItemResource(R.layout.wheel_text_item_small);
		} else {
			dayAdapter.setItemResource(R.layout.wheel_text_item);
		}
		dayAdapter.setItemTextResource(butterknife.R.id.text);

		day.setViewAdapter(dayAdapter);
		int currentDay = day.getCurrentItem();

		// Clamps the old selection. Index 30 (the 31st) in a 30-day month gives min(30, 31) - 1 =
		// 29, which is the 30th. Index 9 stays at 9.
		day.setCurrentItem(Math.min(maxDays, currentDay + 1) - 1, true);
	}

	// Month name array
	String[] getMonths() {
		// Index 0 is January, matching the zero-based Calendar.MONTH values, so a month wheel
		// index can be passed straight to Calendar.set and back.
		String months[] = new String[12];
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
	 * Used as "now" by the past-date checks in both date pickers. A subclass can override it to
	 * change that limit.
	 */
	protected Calendar getCurrentCalendar() {
		return Calendar.getInstance(Locale.US);
	}

	/**
	 * Shows month, day, year (1900-2100), hour (1-12), minute (0-59) and AM/PM wheels in an
	 * AlertDialog, set from previousDateAndTime. Done writes the wheels back into that same
	 * Calendar. If checkBackDate is set and the result lies in the future, a toast appears;
	 * otherwise the Calendar goes to handleDateEntry.
	 */
	protected void dateEntry(final Boolean checkBackDate, final Calendar previousDateAndTime, String title) {

		final WheelView monthWheel;
		final WheelView dayWheel;
		final WheelView yearWheel;
		final WheelView hourWheel;
		final WheelView minuteWheel;
		final WheelView ampmWheel;

		LinearLayout layoutDate = new LinearLayout(this);
		monthWheel = new WheelView(this);
		yearWheel = new WheelView(this);
		dayWheel = new WheelView(this);
		hourWheel = new WheelView(this);
		minuteWheel = new WheelView(this);
		ampmWheel = new WheelView(this);
		LinearLayout.LayoutParams wheelLayoutParams;

		@SuppressWarnings("deprecation")
		OnWheelChangedListener changedListener = (wheel, oldValue, newValue) -> updateDays(yearWheel, monthWheel, dayWheel, true);

		// Converts 119 dp to pixels for the wheel height. At density 3.0 this is 119 * 3 = 357 px.
		int wheelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 119, getResources().getDisplayMetrics());

		int month = previousDateAndTime.get(Calendar.MONTH);

		DateArrayAdapter monthAdapter = new DateArrayAdapter(BaseAppCompactActivity.this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
		monthAdapter.setItemResource(R.layout.wheel_text_item_small);
		monthAdapter.setItemTextResource(butterknife.R.id.text);
		monthWheel.setViewAdapter(monthAdapter);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		monthWheel.setLayoutParams(wheelLayoutParams);
		monthWheel.setCurrentItem(month);
		monthWheel.setVisibleItems(5);
		monthWheel.addChangingListener(changedListener);
		layoutDate.addView(monthWheel);

		// Runs before the year wheel has its adapter or position, so the first day count uses
		// whatever index that wheel holds at this point. The year listener is added after
		// yearWheel.setCurrentItem below, so setting the starting year does not trigger it.
		updateDays(yearWheel, monthWheel, dayWheel, true);
		dayWheel.setCurrentItem(previousDateAndTime.get(Calendar.DAY_OF_MONTH) - 1);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		dayWheel.setLayoutParams(wheelLayoutParams);
		dayWheel.setVisibleItems(5);
		layoutDate.addView(dayWheel);

		// Years 1900 to 2100 make index = year - 1900. For example, 2024 is index 124, and Done
		// adds 1900 back.
		DateNumericAdapter yearAdapter = new DateNumericAdapter(BaseAppCompactActivity.this, 1900, 2100, 200);
		yearAdapter.setItemResource(R.layout.wheel_text_item_small);
		yearAdapter.setItemTextResource(butterknife.R.id.text);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(previousDateAndTime.get(Calendar.YEAR) - 1900);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		yearWheel.setLayoutParams(wheelLayoutParams);
		yearWheel.setVisibleItems(5);
		yearWheel.addChangingListener(changedListener);
		layoutDate.addView(yearWheel);

		// Hours 1 to 12 make index = hour - 1.
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(BaseAppCompactActivity.this, 1, 12);
		hourAdapter.setItemResource(R.layout.wheel_text_item_small);
		hourAdapter.setItemTextResource(butterknife.R.id.text);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		hourWheel.setLayoutParams(wheelLayoutParams);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setVisibleItems(5);
		hourWheel.setCyclic(false);
		layoutDate.addView(hourWheel);

		DateNumericAdapter minuteAdapter = new DateNumericAdapter(BaseAppCompactActivity.this, 0, 59, Calendar.getInstance().get(Calendar.MINUTE));
		minuteAdapter.setItemResource(R.layout.wheel_text_item_small);
		minuteAdapter.setItemTextResource(butterknife.R.id.text);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		minuteWheel.setLayoutParams(wheelLayoutParams);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setVisibleItems(5);
		minuteWheel.setCyclic(false);
		layoutDate.addView(minuteWheel);

		DateArrayAdapter amPmAdapter = new DateArrayAdapter(BaseAppCompactActivity.this, new String[]{"AM", "PM"}, 5);
		amPmAdapter.setItemResource(R.layout.wheel_text_item_small);
		amPmAdapter.setItemTextResource(butterknife.R.id.text);
		ampmWheel.setVisibleItems(5);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, wheelHeight, 1.0f);
		ampmWheel.setLayoutParams(wheelLayoutParams);
		ampmWheel.setViewAdapter(amPmAdapter);
		layoutDate.addView(ampmWheel);

		// Calendar.HOUR runs 0-11, with 0 standing for 12 o'clock. Subtracting one gives -1 for
		// 12, which maps to index 11 (label 12). 3 PM gives HOUR 3 and index 2, which is label 3.
		int hour = previousDateAndTime.get(Calendar.HOUR) - 1;
		int minute = previousDateAndTime.get(Calendar.MINUTE);
		int ampm = previousDateAndTime.get(Calendar.AM_PM);

		hourWheel.setCurrentItem(hour < 0 ? 11 : hour);

		minuteWheel.setCurrentItem(minute);

		ampmWheel.setCurrentItem(ampm);

		new AlertDialog.Builder(BaseAppCompactActivity.this)
			.setView(layoutDate)
			.setTitle(title)
			.setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), (dialog, whichButton) -> {
				// This is the caller's Calendar object, not a copy. The caller sees the new values
				// even when the past-date check below rejects them.
				Calendar newCal = previousDateAndTime;
				newCal.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
				// Index + 1 gives 1 to 12. Calendar.HOUR counts 0-11, so the value 12 would
				// resolve into the other half of the day. The block below sets HOUR_OF_DAY
				// directly for label 12: 12 AM becomes 0 and 12 PM becomes 12.
				newCal.set(Calendar.HOUR, hourWheel.getCurrentItem() + 1);
				newCal.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
				newCal.set(Calendar.SECOND, 0);
				newCal.set(Calendar.AM_PM, ampmWheel.getCurrentItem());

				if (ampmWheel.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 11) {
					newCal.set(Calendar.HOUR_OF_DAY, 0);
				} else if (ampmWheel.getCurrentItem() == 1 && hourWheel.getCurrentItem() == 11) {
					newCal.set(Calendar.HOUR_OF_DAY, 12);
				}

				// Compares the result with getCurrentCalendar in milliseconds. On rejection the
				// toast is shown and handleDateEntry is not called. The AlertDialog still closes,
				// because its buttons dismiss it by default.
				if (checkBackDate && newCal.getTimeInMillis() > getCurrentCalendar().getTimeInMillis()) {
					Utility.showToastMessage(BaseAppCompactActivity.this,
							Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", "Please select a date in the past"));
					return;
				} else {
					System.out.println(dayWheel.getCurrentItem());
					handleDateEntry(newCal);
				}
			})
			.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), (dialog, whichButton) -> {
				// Cancel only closes the dialog; previousDateAndTime is left as it was.
				return;
			})
			.show();
	}

	/**
	 * Converts feet and inches to total inches, rounded. For example, "5" and "6.4" give 60 + 6.4
	 * = 66.4, which rounds to 66. Text that is not numeric throws NumberFormatException.
	 */
	public float inchesConverter(String feet, String inch) {

		float feets = Float.parseFloat(feet);
		return Math.round((feets * 12) + Float.parseFloat(inch));

	}

	/**
	 * Multiplies kilograms by 2.2046 and rounds to a whole number. For example, "70" gives
	 * 154.322, which rounds to 154.
	 */
	public float convertWeightFromMetricToUs(String weight) {
		return (float) Math.round((Float.parseFloat(weight) * 2.2046));
	}

	/**
	 * Divides pounds by 2.2046 and rounds. For example, "154" gives 69.85, which rounds to 70.
	 */
	public float convertWeightFromUsToMetric(String weight) {
		return (float) Math.round((Float.parseFloat(weight) / 2.2046));
	}

	/**
	 * Multiplies inches by 2.54 to get centimeters (66 gives 167.64). The result is stored on a
	 * temporary UserProfile set to measurement system "1" and read back through
	 * getHeightAsMeterAndCm.
	 */
	public float convertHeightFromUsToMetric(String height) {
		float heightInUS = Float.parseFloat(height);
		float heightInCm = (float) (heightInUS * 2.54);
		UserProfile up = new UserProfile();
		up.setMeasurementSystem("1");
		up.setHeight(heightInCm + "");
		return up.getHeightAsMeterAndCm();
	}

	/**
	 * Divides by 2.54, so the input is treated as centimeters. For example, "167.64" gives 66.0
	 * inches, which goes into a temporary UserProfile set to measurement system "0" and is
	 * formatted by getHeightAsFeetAndInches.
	 */
	public String convertHeightFromMetricToUS(String height) {
		float heightInMeters = Float.parseFloat(height);
		float inches = (float) (heightInMeters / 2.54);
		UserProfile up = new UserProfile();
		up.setMeasurementSystem("0");
		up.setHeight(inches + "");
		return up.getHeightAsFeetAndInches();
	}

	/**
	 * Same division as above, returning raw unrounded inches. For example, "170" gives about
	 * 66.93.
	 */
	public float convertHeightFromMetricToUSInches(String height) {
		float heightInMeters = Float.parseFloat(height);
		return (float) (heightInMeters / 2.54);
	}

	/**
	 * Converts to total inches, then to centimeters, and rounds. For example, "5" and "6" give 66
	 * * 2.54 = 167.64, which rounds to 168.
	 */
	public float convertHeightFromUsToMetric(String feet, String inch) {
		float feets = Float.parseFloat(feet);
		return Math.round((((feets * 12) + Float.parseFloat(inch)) * 2.54));
	}

	/**
	 * Birth date picker with month, day and year wheels in a MaterialDialog. When checkBackDate is
	 * set, the year wheel stops at the current year and a future date is rejected with a toast
	 * while the dialog stays open. A new Calendar is built, so the caller's previousDateAndTime is
	 * not changed.
	 */
	protected void birthDateEntry(final Boolean checkBackDate, final Calendar previousDateAndTime, String title) {

		final WheelView monthWheel;
		final WheelView dayWheel;
		final WheelView yearWheel;

		LinearLayout layoutDate = new LinearLayout(this);
		layoutDate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Drawable gradient = getResources().getDrawable(R.drawable.gradient_wheel);
		LinearLayout.LayoutParams wheelLayoutParams;

		monthWheel = new WheelView(this, gradient);
		yearWheel = new WheelView(this, gradient);
		dayWheel = new WheelView(this, gradient);

		@SuppressWarnings("deprecation")
		OnWheelChangedListener changedListener = (wheel, oldValue, newValue) -> updateDays(yearWheel, monthWheel, dayWheel, false);

		// As in dateEntry, the month wheel is set before the first updateDays call, so the first
		// day count uses the previous month.
		int month = previousDateAndTime.get(Calendar.MONTH);

		DateArrayAdapter monthAdapter = new DateArrayAdapter(BaseAppCompactActivity.this, getMonths(), Calendar.getInstance().get(Calendar.MONTH));
		monthAdapter.setItemResource(R.layout.wheel_text_item);
		monthAdapter.setItemTextResource(butterknife.R.id.text);
		monthWheel.setViewAdapter(monthAdapter);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		monthWheel.setLayoutParams(wheelLayoutParams);

		monthWheel.setCurrentItem(month);
		monthWheel.addChangingListener(changedListener);
		layoutDate.addView(monthWheel);

		updateDays(yearWheel, monthWheel, dayWheel, false);
		dayWheel.setCurrentItem(previousDateAndTime.get(Calendar.DATE) - 1);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		dayWheel.setLayoutParams(wheelLayoutParams);
		layoutDate.addView(dayWheel);

		// Without the back-date check, years run to 2100. With it, the last year is the current
		// one, so the wheel spans indexes 0 to (current year - 1900).
		int maximumYear = 2100;
		if (checkBackDate) {
			maximumYear = Calendar.getInstance().get(Calendar.YEAR);
		}

		DateNumericAdapter yearAdapter = new DateNumericAdapter(BaseAppCompactActivity.this, 1900, maximumYear, maximumYear - 1900);
		yearAdapter.setItemResource(R.layout.wheel_text_item);
		yearAdapter.setItemTextResource(butterknife.R.id.text);
		yearWheel.setViewAdapter(yearAdapter);
		// Index = year - 1900, so 1985 is index 85.
		yearWheel.setCurrentItem(previousDateAndTime.get(Calendar.YEAR) - 1900);
		wheelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		yearWheel.setLayoutParams(wheelLayoutParams);
		yearWheel.addChangingListener(changedListener);
		layoutDate.addView(yearWheel);
		// Any exception from building the dialog is printed, and then no dialog appears.
		try {
			final MaterialDialog enterDateDialog = new MaterialDialog(this);
			enterDateDialog.build(layoutDate, title, new MaterialDialog.DialogCallback() {

				@SuppressLint("DefaultLocale")
				@Override
				public void onDialogOkCalled() {
					// Calendar.getInstance keeps the current time of day, and current_cal is
					// created after it. Choosing today's date therefore gives a time no later than
					// current_cal and passes the check.
					Calendar newCal = Calendar.getInstance();
					newCal.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
					Calendar current_cal = getCurrentCalendar();

					// The dialog is dismissed only in the else branch, so after a rejected future
					// date the user can pick again.
					if (checkBackDate && newCal.getTimeInMillis() > current_cal.getTimeInMillis()) {
						Utility.showToastMessage(BaseAppCompactActivity.this,
								Engine.getInstance().getLocalizedString("kErrPlsSelectADateInThePast", BaseAppCompactActivity.this.getResources().getString(R.string.specify_birthdate_in_the_future)));
					} else {

						handleDateEntry(newCal);
						enterDateDialog.dismissDialog();
					}
				}

				@Override
				public void onDialogCancelCalled() {
					enterDateDialog.dismissDialog();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posting puts the call on the view's message queue, so it runs after focus or layout changes
	 * already queued. It uses the view's window token at that moment.
	 */
	public void hideKeyboard(View aView) {
		final View internalView = aView;
		aView.post(new Runnable() {
			@Override
			public void run() {
				final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(internalView.getWindowToken(), 0);
			}
		});
	}

	public void openImageFile(final Boolean shouldCrop, final int width, final int height) {
		final Intent imagePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
		imagePickerIntent.setType("image/*");
		if (shouldCrop) {
			imagePickerIntent.putExtra("crop", "true");
			imagePickerIntent.putExtra("outputX", width);
			imagePickerIntent.putExtra("outputY", height);
		}
		imagePickerIntent.putExtra("aspectX", 1);
		imagePickerIntent.putExtra("aspectY", 1);
		imagePickerIntent.putExtra("scale", true);
		imagePickerIntent.putExtra("return-data", true);
		imagePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);

		// Samsung My Files picker
		final Intent oi_fileManager = new Intent("com.sec.android.app.myfiles.PICK_DATA");
		oi_fileManager.putExtra("CONTENT_TYPE", "image/*");
		oi_fileManager.addCategory(Intent.CATEGORY_DEFAULT);
		Intent intent;
		// resolveActivity returns null when no installed activity handles the vendor pick action.
		// In that case the chooser wraps only the generic picker. Otherwise the vendor picker
		// leads the chooser and the generic picker is offered as an extra initial intent.
		if (getPackageManager().resolveActivity(oi_fileManager, 0) != null) {
			intent = Intent.createChooser(oi_fileManager, "Open file");
			intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{imagePickerIntent});
		} else {
			intent = Intent.createChooser(imagePickerIntent, "Open file");
		}

		// The result comes back to onActivityResult with REQUEST_CODE_PICK_IMAGE. If nothing can
		// handle the chooser, the catch shows a short toast.
		try {
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			// No compatible file manager was found.
			Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Returns the permissions to request, or an empty array when every checked permission is
	 * granted. On API 33 and above, six permissions are checked, but the returned set is CAMERA,
	 * RECORD_AUDIO, ACCESS_COARSE_LOCATION and READ_MEDIA_IMAGES. Below 33, the five checked
	 * permissions are returned.
	 */
	public String[] permissionCheck() {
		String[] permissionRequest = {};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
					context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				permissionRequest = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES};

			}

		} else {
			if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
					context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissionRequest = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE};
			}
		}
		return permissionRequest;

	}

	/**
	 * Only the image or storage permissions are checked. When any is missing, CAMERA is added to
	 * the returned array without being checked. The array is empty when they are granted.
	 */
	public String[] permissionCheckStorage() {
		String[] permissionRequest = {};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

			if (context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

				permissionRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

			}

		} else {
			if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissionRequest = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
			}
		}
		return permissionRequest;

	}

	/**
	 * Maps codes 0 to 12 to requestPermissions calls and stores the caller tag in from. Cases 10,
	 * 11, 12 and any unlisted code, such as 3, return at once. Cases 0 to 9 break out of the
	 * switch to the combined check after it. Requests are asynchronous, and results arrive in
	 * onRequestPermissionsResult with the code passed here.
	 */
	@TargetApi(23)
	protected void checkPermission(int permission, String from) {

		try {
			this.from = from;

			switch (permission) {
				case 12:
					// BLUETOOTH_CONNECT is requested only from SDK level S (31) upward. Below that
					// this case does nothing.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, MY_PERMISSIONS_REQUEST_BLE);
						}
					}

					return;
				case 0:
					if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						shouldShowRequestPermissionRationale(
								Manifest.permission.WRITE_EXTERNAL_STORAGE);
						requestPermissions(
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
						}
						requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
								MY_PERMISSIONS_REQUEST_WRITE_RECORD_AUDIO);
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

						shouldShowRequestPermissionRationale(
								Manifest.permission.ACCESS_FINE_LOCATION);
						requestPermissions(
								new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
								MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);

					}
					break;

				case 6:
					if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

						shouldShowRequestPermissionRationale(
								Manifest.permission.ACCESS_COARSE_LOCATION);
						requestPermissions(
								new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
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
					// READ_MEDIA_IMAGES is checked on any SDK level. Below API 33, the request is
					// sent for READ_EXTERNAL_STORAGE instead, and both branches use code 1337.
					if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

						shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
									MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
						} else {
							requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
									MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
						}

					}
					break;
				// Requests nothing of its own but still reaches the combined camera and storage
				// check after the switch.
				case 9:
					break;
				case 10:

					// Any one of the four being missing sends one request for all four under code
					// 1222.
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||

							checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
								Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);

					}
					return;
				case 11:
					// Any one of the six being missing sends one request for all six, also under
					// code 1222.
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
							checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
								Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
					}
					return;
				default:
					return;
			}

			// Cases 0-9 end with a combined camera and storage request when all of them are denied
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
				requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_READ_CAMERA);
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG);
		}

	}

	/**
	 * The elapsed milliseconds are wrapped as a Date counted from the 1970 epoch. getYear returns
	 * years since 1900, so subtracting 70 leaves the whole years elapsed. For example, about 30.5
	 * years gives a Date in mid-2000, so getYear is 100 and the age is 30.
	 */
	protected int getExactAge(final Date givenDate) {

		Date now = new Date();
		long timeBetween = now.getTime() - givenDate.getTime();
		Date age = new Date(timeBetween);
		return age.getYear() - 70;
	}


}
