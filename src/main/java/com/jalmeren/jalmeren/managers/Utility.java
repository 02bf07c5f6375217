package com.jalmeren.jalmeren.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Helpers the screens share: messages, preference reads, picked files and photos, and input
 * checks (e-mail, password, zip code).
 */
public class Utility {

    private static final String TAG = "Utility";

    // ---------------------------------------------------------------- messages

    /** A long toast; safe to call from any thread. */
    public static void showToastMessage(final Context context, final String message) {
        if (context == null || message == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showNoResultsMessage(Context context) {
        showToastMessage(context, Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found"));
    }

    /** A message box with an OK button. */
    public static void showDialog(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            showToastMessage(context, message);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(Engine.getInstance().setLanguageValue("kOk"), null)
                .show();
    }

    public static String messagePasswordError() {
        return Engine.getInstance().getLocalizedString("kPasswordCriteria",
                "Please provide a valid password that meets the following criteria:\n"
                        + "1. At least 8 characters long\n"
                        + "2. Contains at least 1 uppercase character and 1 lowercase character\n"
                        + "3. Contains at least 1 number or 1 special character");
    }

    // ---------------------------------------------------------------- preferences and screens

    /** The text stored under key in the "user" preferences ("" when there is none). */
    public static String restorePreferences(String key, Context context) {
        return Engine.getInstance().restorePreferences(context, key);
    }

    /** Whether intent opened the activity whose class name ends with activityName. */
    public static boolean currentActivityFromIntent(Intent intent, String activityName) {
        if (intent == null || intent.getComponent() == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        String className = intent.getComponent().getClassName();
        return className.equals(activityName) || className.endsWith("." + activityName);
    }

    // ---------------------------------------------------------------- device

    public static boolean isSamsung() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains("samsung");
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Horizontal screen density in dots per inch. */
    public static float getXdpi(Context context) {
        return context.getResources().getDisplayMetrics().xdpi;
    }

    /** Maker and model, such as "Google Pixel 7". */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return capitalize(model);
        }
        return (capitalize(manufacturer) + " " + model).trim();
    }

    private static String capitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /** The app's cache folder, ending with a separator, for files such as recordings. */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /** A play time in milliseconds as minutes and seconds, such as "1:05". */
    public static String formatAudioLength(int milliseconds) {
        int seconds = Math.max(0, milliseconds) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------- files and photos

    /** A local copy of a picked document (a file that does not exist when it cannot be read). */
    public static File getFileFromContentUri(Context context, Uri uri) {
        String path = FileUtils.getPath(context, uri);
        return new File(path != null ? path : "");
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /** Saves a photo as a JPEG in the app's cache and returns its uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file) ? Uri.fromFile(file) : null;
    }

    /** The file path of a photo uri (a copy in the cache when the uri has no path of its own). */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getRealPathFromURI", e);
        }
        return FileUtils.getPath(activity, uri);
    }

    /** Saves bitmap as name.jpg in the app's private files and returns its path. */
    public static String saveBitmapToInternalStorage(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream output = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (IOException e) {
            Log.w(TAG, "writeJpeg", e);
            return false;
        }
    }

    // ---------------------------------------------------------------- input checks

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least 8 characters, an upper- and a lower-case letter, and a digit or a special
     * character.
     */
    public static boolean isPasswordComplex(String password) {
        if (password == null || password.length() < 8) {
            return false;
        }
        boolean upper = false;
        boolean lower = false;
        boolean digitOrSpecial = false;
        for (char c : password.toCharArray()) {
            if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isLowerCase(c)) {
                lower = true;
            } else if (!Character.isWhitespace(c)) {
                digitOrSpecial = true;
            }
        }
        return upper && lower && digitOrSpecial;
    }

    /**
     * United States: 5 digits or ZIP+4; Canada: "A1A 1A1"; elsewhere 3 to 10 letters, digits,
     * spaces or dashes.
     */
    public static boolean checkZipcode(String country, String zipCode) {
        if (TextUtils.isEmpty(zipCode)) {
            return false;
        }
        String zip = zipCode.trim();
        String place = country == null ? "" : country.trim();
        if (place.isEmpty() || place.equalsIgnoreCase("United States") || place.equalsIgnoreCase("USA")
                || place.equalsIgnoreCase("US")) {
            return zip.matches("\\d{5}(-\\d{4})?");
        }
        if (place.equalsIgnoreCase("Canada")) {
            return zip.matches("(?i)[A-Z]\\d[A-Z] ?\\d[A-Z]\\d");
        }
        return zip.matches("[A-Za-z0-9 -]{3,10}");
    }
}
