/*
 * Keeps the device's latest position for callers that read it synchronously. The constructor runs
 * getLocation, which picks the newest cached fix across providers and registers this object for
 * one fresh update on the main looper. When that update arrives, onLocationChanged replaces the
 * stored fix through update, so the getters may return different values later. The location,
 * latitude and longitude fields are written only by update, and always together.
 */
package com.jalmeren.jalmeren.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * The device's position from the platform LocationManager. Creating a tracker reads the newest
 * known fix of the enabled providers (GPS, network, passive) and asks once for a fresh fix.
 * canGetLocation tells whether location is permitted and a provider is on.
 */
public class GPSTracker implements LocationListener {

    private final Context context;
    /**
     * Recomputed on every getLocation call. It is true only when a location permission is held and
     * GPS or network is enabled; the passive provider alone never makes it true.
     */
    public boolean canGetLocation = false;
    private Location location;
    /**
     * Kept in step with location by update. The getters use these only while location is null, and
     * then they still hold their default 0.0, so a caller sees 0.0 until the first fix.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        // Keeps the application context when there is one, so a tracker that stays registered for
        // an update does not hold the caller's shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The returned fix is not needed here; getLocation already stored it in the field.
        getLocation();
    }

    /** The newest known position, or null when there is none (yet). */
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without a location service or permission, no provider is queried and whatever was stored
        // before, possibly null, is returned.
        if (manager == null || !permitted) {
            canGetLocation = false;
            return location;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gps || network;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                // getLastKnownLocation throws IllegalArgumentException for a provider the device
                // does not have, so those providers are skipped.
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                // Fix time decides which fix wins, also against a fix stored by an earlier call.
                // Example: a GPS fix at time 1000 and a network fix at 2000 leave the network fix
                // stored.
                if (known != null && (location == null || known.getTime() > location.getTime())) {
                    update(known);
                }
            }
            // GPS is preferred and network is the fallback. The passive provider is only read from
            // its cache and never asked for an update.
            String listenTo = gps ? LocationManager.GPS_PROVIDER : network ? LocationManager.NETWORK_PROVIDER : null;
            if (listenTo != null) {
                // The update arrives later on the main thread, so this call's return value
                // reflects cached fixes only.
                manager.requestSingleUpdate(listenTo, this, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission revoked between the check and these calls throws here; catching it
            // still returns the stored fix.
            Log.w("GPSTracker", "getLocation", e);
        }
        return location;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : latitude;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : longitude;
    }

    private void update(Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        update(newLocation);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
