/*
 * Keeps one shared instance that runs a repeating device scan on a Handler and turns JSON readings
 * from smart health devices into model objects for saving. iHealthDeviceConnection schedules a
 * runnable that calls iHealthDevice at once and then every 30 seconds, until stopIHealth removes
 * it. Both methods work through the shared scanRunnable field. Readings arrive as JSON strings
 * together with a device model name and are parsed with Gson. Blood-pressure data reaches Engine
 * only while the fromFirst flag is set.
 */
package com.jalmeren.jalmeren.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.IHealthData;
import com.jalmeren.jalmeren.newModel.SmartDevices.ScaleValueModel;
import com.jalmeren.jalmeren.newModel.SmartDevices.ThermometerDeviceModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.google.gson.Gson;

import java.util.Date;

public class SmartDevicesUtils {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SmartDevicesUtils instance;
    /**
     * Model names that getSmartDeviceData compares against deviceName. They are final and set from
     * literals, which makes them constants that can serve as switch case labels.
     */
    final String thermometer = "PT3SBT", oxiMeter = "PO3", glucoMeter = "BG5S", scale = "HS2s", BP = "KN-550BT", BP1 = "BP3L";

    public static SmartDevicesUtils getInstance() {
        if (instance == null) {
            instance = new SmartDevicesUtils();
        }
        return instance;
    }

    public void iHealthDevice(Activity activity) {
    }

    Runnable scanRunnable;

    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates the
     * singleton. That thread must have a Looper, as the main thread does.
     */
    Handler scanHandler = new Handler();

    public void iHealthDeviceConnection(final Activity activity) {
        // Cancels any loop already scheduled, so repeated calls keep a single 30-second cycle
        // instead of stacking several.
        scanHandler.removeCallbacks(scanRunnable);
        // Each run scans once and then reposts itself through the scanRunnable field with a 30000
        // ms delay. stopIHealth removes that same field, which ends the loop.
        scanRunnable = new Runnable() {

            @Override
            public void run() {
                Log.e("iHealth", " log --> Scanning");

                iHealthDevice(activity);

                // Repeat this runnable code block again every 30 seconds
                scanHandler.postDelayed(scanRunnable, 30000);
            }

        };

        // Start the initial runnable task by posting through the handler
        scanHandler.postDelayed(scanRunnable, 0);
    }

    public void stopIHealth() {
        scanHandler.removeCallbacks(scanRunnable);
    }

    void deviceController(String deviceModel, String deviceMac) {
    }

    /**
     * Gate for blood-pressure readings. getSmartDeviceData forwards BP data only while this is
     * true, and setBloodPressureData clears it once a non-empty reading is saved.
     */
    boolean fromFirst = false;

    /**
     * Only the BP model name is handled; readings for any other deviceName fall through the switch
     * and are ignored. The data argument carries the JSON payload.
     */
    private void getSmartDeviceData(String deviceMac, String deviceName, String data, Activity activity) {
        switch (deviceName) {
            case BP:
                if (fromFirst) {
                    setBloodPressureData(data, activity);
                }
                break;
        }
    }

    private void setScaleData(String deviceMac, Activity activity) {
    }

    private void setGlucoMeterData(String deviceMac, Activity activity, String macId) {
    }

    /**
     * The deviceMac parameter holds the JSON reading, because getSmartDeviceData passes its data
     * argument here. A reading is saved only when it parses and its data list has at least one
     * entry. An empty list leaves fromFirst set.
     */
    private void setBloodPressureData(String deviceMac, Activity activity) {
        IHealthData iHealthDataModel = new Gson().fromJson(deviceMac, IHealthData.class);
        if (iHealthDataModel != null && iHealthDataModel.getData() != null && iHealthDataModel.getData().size() > 0) {
            fromFirst = false;
            Engine.getInstance().saveBpIHealthData(activity, iHealthDataModel);
        }
    }

    /**
     * Builds a vitals record for the current Engine user with vital type 1 and the current time as
     * epoch milliseconds in a string.
     */
    public void saveThermometerData(Context context, ThermometerDeviceModel thermometerDeviceModel) {

        new ServiceHandler(context);
        VitalListModel.VitalsList vitalsListModel = new VitalListModel.VitalsList();
        vitalsListModel.setUserID(Engine.getInstance().user_iD);
        vitalsListModel.setVitalTypeID(1);
        vitalsListModel.setVitalDate("" + new Date().getTime());
        vitalsListModel.setBloodPressureVitalData("", "", "", "", "", "iHealth KN-550BT");


    }

    /**
     * JSON that fails to parse is caught and only its stack trace is printed, so a bad reading
     * never reaches saveThermometerData. Gson returns null for null input, and the null check
     * skips that case.
     */
    private void setThermometerData(String deviceMac, Activity activity, String macId) {
        try {
            ThermometerDeviceModel thermometerDeviceModel = new Gson().fromJson(deviceMac, ThermometerDeviceModel.class);
            if (thermometerDeviceModel != null) {
                saveThermometerData(activity, thermometerDeviceModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveOximeterData(Activity activity, ScaleValueModel scaleValueModel) {

    }

    /**
     * Parses the oximeter JSON into ScaleValueModel. Parse errors are caught and printed the same
     * way as in setThermometerData.
     */
    private void setOxiMeterData(String deviceMac, Activity activity, String macId) {
        try {
            ScaleValueModel scaleValueModel = new Gson().fromJson(deviceMac, ScaleValueModel.class);
            if (scaleValueModel != null) {
                saveOximeterData(activity, scaleValueModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
