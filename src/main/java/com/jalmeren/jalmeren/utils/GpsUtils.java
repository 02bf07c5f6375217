package com.jalmeren.jalmeren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Turning location on: when it is already on the listener hears so at once; otherwise the
 * system's location settings open (for a result under the given request code) and the listener
 * hears that location is still off.
 */
public class GpsUtils {

    /** Whether location (GPS or network) is on. */
    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    public void turnGPSOn(onGpsListener listener, int requestCode) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(settings, requestCode);
            } else {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settings);
            }
        }
        if (listener != null) {
            listener.gpsStatus(enabled);
        }
    }
}
