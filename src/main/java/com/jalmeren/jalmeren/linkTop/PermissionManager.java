/*
 * Gates Bluetooth scanning behind the runtime permissions and location setting the device's
 * Android version needs, with Activity and Fragment forms of one flow. isAllowBluetoothScan runs
 * checkPermission, which gathers missing permissions through checkDinedPermissions and, if any are
 * missing, shows a dialog whose OK starts the system request. Only once nothing is missing does it
 * test canScanBluetoothDevice, and if that fails it offers a dialog leading to turnOnLocation.
 * Every path that shows a dialog returns false at once, so acting on the user's choice takes a
 * later call.
 */
package com.jalmeren.jalmeren.linkTop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * Request code that callers can pass to isAllowBluetoothScan and match when the permission
     * result arrives.
     */
    public static final int REQUEST_CODE_BLUETOOTH_SCAN = 411;

    public static final String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Raw names of the Android 12 (API 31) Bluetooth permissions, requested only in the API 31+
     * branch.
     */
    public static final String PERMISSION_BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String PERMISSION_BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";

    @SuppressLint("NewApi")
    private static String[] checkDinedPermissions(Activity activity, String... permissions) {
        List<String> dinedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                dinedList.add(permission);
            }
        }
        return dinedList.isEmpty() ? null : dinedList.toArray(new String[0]);
    }

    @SuppressLint("NewApi")
    private static boolean checkPermission(Activity activity, int requestCode) {
        if (App.isAboveAndroidOS_12()) {
            String[] dinedPermissions = checkDinedPermissions(activity,
                    PERMISSION_BLUETOOTH_CONNECT, PERMISSION_BLUETOOTH_SCAN);
            if (dinedPermissions != null) {
                // Only the denied subset is requested. ActivityCompat delivers the outcome later
                // to the activity's onRequestPermissionsResult with requestCode. Cancel just
                // dismisses the dialog.
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_granted_bluetooth_permission)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                ActivityCompat.requestPermissions(activity, dinedPermissions, requestCode))
                        .create()
                        .show();
                return false;
            }
        } else if (App.isAboveAndroidOS_06()) {
            String[] dinedPermissions = checkDinedPermissions(activity, PERMISSION_LOCATION);
            if (dinedPermissions != null) {
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_granted_location_permission)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                ActivityCompat.requestPermissions(activity, dinedPermissions, requestCode))
                        .create()
                        .show();
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    private static boolean checkPermission(Fragment fragment, int requestCode) {
        // requireActivity throws IllegalStateException if the fragment is not attached. The
        // activity serves only for the checks and as the dialog's context.
        FragmentActivity activity = fragment.requireActivity();
        if (App.isAboveAndroidOS_12()) {
            String[] dinedPermissions = checkDinedPermissions(activity,
                    PERMISSION_BLUETOOTH_CONNECT, PERMISSION_BLUETOOTH_SCAN);
            // Unlike the Activity form, OK calls fragment.requestPermissions, so the result
            // reaches this fragment's onRequestPermissionsResult rather than the activity's.
            if (dinedPermissions != null) {
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_granted_bluetooth_permission)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                fragment.requestPermissions(dinedPermissions, requestCode))
                        .create()
                        .show();
                return false;
            }
        } else if (App.isAboveAndroidOS_06()) {
            String[] dinedPermissions = checkDinedPermissions(activity, PERMISSION_LOCATION);
            if (dinedPermissions != null) {
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_granted_location_permission)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                fragment.requestPermissions(dinedPermissions, requestCode))
                        .create()
                        .show();
                return false;
            }
        }
        return true;
    }

    private static boolean canScanBluetoothDevice(Context context) {
        // Location services are checked only on API 23–30; on 31+ or below 23 the block is skipped
        // and the result is true. Example: an API 29 device with location off gets false.
        if (App.isAboveAndroidOS_06() && !App.isAboveAndroidOS_12()) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // API 28+ reads the overall location switch, while older versions check only the GPS
            // provider, so network-only location still fails there. A null manager also fails.
            if (manager == null || (App.isAboveAndroidOS_09() ? !manager.isLocationEnabled()
                    : !manager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                return false;
            }
        }
        return true;
    }

    private static void turnOnLocation(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(activity, "Can not find the GPS setting page.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only when permissions are granted and the location condition holds. Otherwise exactly
     * one dialog appears, the permission dialog taking precedence, and the result is false.
     */
    public static boolean isAllowBluetoothScan(Activity activity, int requestCode) {
        if (checkPermission(activity, requestCode)) {
            if (canScanBluetoothDevice(activity)) {
                return true;
            } else {
                // The method still returns false after showing this dialog, so coming back from
                // settings needs a new call before scanning.
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_turn_on_location)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> turnOnLocation(activity))
                        .create()
                        .show();
            }
        }
        return false;
    }
    /**
     * Same flow for a fragment: the permission request goes through the fragment, and
     * requireContext and requireActivity throw if it is detached.
     */
    public static boolean isAllowBluetoothScan(Fragment fragment, int requestCode) {
        if (checkPermission(fragment, requestCode)) {
            if (canScanBluetoothDevice(fragment.requireContext())) {
                return true;
            } else {
                new AlertDialogBuilder(fragment.requireActivity())
                        .setTitle(R.string.oem_name)
                        .setMessage(R.string.need_turn_on_location)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> turnOnLocation(fragment.requireActivity()))
                        .create()
                        .show();
            }
        }
        return false;
    }

    /**
     * PERMISSION_DENIED fails. An empty array, which Android delivers when the request is
     * interrupted, returns false.
     */
    public static boolean checkRequestPermissionGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        // Every entry must be granted. For example, {GRANTED, DENIED} from a CONNECT and SCAN
        // request returns false at the second entry.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }
}
