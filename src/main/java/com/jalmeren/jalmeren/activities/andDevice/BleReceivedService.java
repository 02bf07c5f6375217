/*
 * Connects to a Bluetooth LE health device, turns its blood pressure and weight notifications into
 * vitals, and saves them. A start intent with EXTRA_DEVICE, or a connectDevice call on the object
 * from getInstance, opens a GATT connection held in gatt. The callback then discovers services,
 * subscribe queues the client configuration descriptor of each measurement characteristic found,
 * and writeNextDescriptor writes them one per onDescriptorWrite. Each incoming value goes through
 * handleMeasurement to the bloodPressure or weight parser, which read flags and sfloat values into
 * a vital. save stores the vital through ServiceHandler before broadcasting it, and close resets
 * both the connection and the descriptor queue.
 */
package com.jalmeren.jalmeren.activities.andDevice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * Receives the readings of an A&D blood pressure monitor or weight scale over Bluetooth LE (the
 * standard Blood Pressure and Weight Scale services). "pair" bonds with the device, "data" connects
 * and subscribes to its measurements; each measurement is saved as a vital of the user (type 1
 * blood pressure, type 6 weight) and announced with the ACTION_READING broadcast.
 */
public class BleReceivedService extends Service {
    private static final String TAG = "BleReceivedService";

    /**
     * Sent after a reading was saved; extras EXTRA_VITAL_TYPE (int) and EXTRA_VITAL_DATA (the
     * vital data JSON).
     */
    public static final String ACTION_READING = "com.jalmeren.jalmeren.BLE_READING";
    public static final String EXTRA_VITAL_TYPE = "vitalTypeID";
    public static final String EXTRA_VITAL_DATA = "vitalData";
    /**
     * The BluetoothDevice a start intent may carry; the service connects to it and reads ("data").
     */
    public static final String EXTRA_DEVICE = "device";

    public static final UUID BLOOD_PRESSURE_SERVICE = uuid16("1810");
    public static final UUID BLOOD_PRESSURE_MEASUREMENT = uuid16("2a35");
    public static final UUID WEIGHT_SCALE_SERVICE = uuid16("181d");
    public static final UUID WEIGHT_MEASUREMENT = uuid16("2a9d");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = uuid16("2902");

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this service, so
     * getInstance returns null before the service is created and after it is destroyed.
     */
    private static BleReceivedService instance;

    /**
     * What connectDevice does: "pair" bonds with the device, "data" connects and reads.
     */
    public String operation = "data";

    private BluetoothGatt gatt;
    /**
     * Client configuration descriptors waiting to be written; subscribe fills it after service
     * discovery, and writeNextDescriptor drains one per write callback.
     */
    private final Queue<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();

    public static BleReceivedService getInstance() {
        return instance;
    }

    /**
     * Expands a 16-bit assigned number into the full 128-bit Bluetooth base UUID; for example
     * "1810" becomes 00001810-0000-1000-8000-00805f9b34fb.
     */
    public static UUID uuid16(String shortUuid) {
        return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an intent carrying a device starts a connection, and it always forces "data", so a
        // "pair" left in operation does not apply; START_NOT_STICKY keeps the system from
        // recreating the service after a kill when no start intents are pending.
        if (intent != null && intent.hasExtra(EXTRA_DEVICE)) {
            operation = "data";
            connectDevice(intent.getParcelableExtra(EXTRA_DEVICE));
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses any bind.
        return null;
    }

    @Override
    public void onDestroy() {
        close();
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    public void connectDevice(BluetoothDevice device) {
        if (device == null)
            return;
        try {
            // In "pair" mode a bond is requested only for an unbonded device, and no GATT
            // connection is opened; a device that is already bonding or bonded is left as it is.
            if ("pair".equalsIgnoreCase(operation)) {
                if (device.getBondState() == BluetoothDevice.BOND_NONE)
                    device.createBond();
                return;
            }
            // Any earlier connection is closed first, so only one GATT client is open at a time;
            // autoConnect false asks for a direct connection.
            close();
            gatt = device.connectGatt(this, false, gattCallback);
        } catch (SecurityException e) {
            Log.e(TAG, "Bluetooth permission missing", e);
        }
    }

    @SuppressLint("MissingPermission")
    private void close() {
        pendingDescriptors.clear();
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException ignored) {
            }
            gatt = null;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            try {
                // Services are discovered on every connect. A disconnect closes only the current
                // connection, because close() acts on the gatt field and would otherwise drop a
                // newer connection that connectDevice has already opened.
                if (newState == BluetoothProfile.STATE_CONNECTED)
                    g.discoverServices();
                else if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt)
                    close();
            } catch (SecurityException e) {
                Log.e(TAG, "Bluetooth permission missing", e);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // When discovery fails, nothing is subscribed and the connection stays open without
            // delivering readings.
            if (status != BluetoothGatt.GATT_SUCCESS)
                return;
            // Both services are tried. A device offering only one of them queues just that
            // descriptor, and the writing chain starts here with the first one.
            subscribe(g, BLOOD_PRESSURE_SERVICE, BLOOD_PRESSURE_MEASUREMENT);
            subscribe(g, WEIGHT_SCALE_SERVICE, WEIGHT_MEASUREMENT);
            writeNextDescriptor(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes go one at a time.
            writeNextDescriptor(g);
        }

        // Each overload forwards to handleMeasurement, so readings arrive whichever form the
        // platform calls; this form receives the value as a parameter.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt g, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            handleMeasurement(characteristic.getUuid(), value);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // This form reads the value from the characteristic itself.
            handleMeasurement(characteristic.getUuid(), characteristic.getValue());
        }
    };

    @SuppressLint("MissingPermission")
    private void subscribe(BluetoothGatt g, UUID service, UUID characteristic) {
        // A missing service or characteristic, or a permission failure when enabling notification,
        // skips that measurement without queuing a descriptor.
        BluetoothGattService s = g.getService(service);
        if (s == null)
            return;
        BluetoothGattCharacteristic c = s.getCharacteristic(characteristic);
        if (c == null)
            return;
        try {
            g.setCharacteristicNotification(c, true);
        } catch (SecurityException e) {
            return;
        }
        // Enabling notification above only takes effect on the phone; the device sends values once
        // its client configuration descriptor is written, which is why the descriptor is queued
        // here.
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (d != null)
            pendingDescriptors.add(d);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    private void writeNextDescriptor(BluetoothGatt g) {
        // An empty queue ends the chain that onServicesDiscovered started.
        BluetoothGattDescriptor d = pendingDescriptors.poll();
        if (d == null)
            return;
        // Every queued descriptor gets the indication value, so both measurements arrive as
        // indications, which the device sends with acknowledgement.
        d.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        try {
            g.writeDescriptor(d);
        } catch (SecurityException e) {
            Log.e(TAG, "Bluetooth permission missing", e);
        }
    }

    /**
     * Saves one measurement of the Blood Pressure Measurement or Weight Measurement
     * characteristic. Returns false for any other characteristic or a value too short to read.
     */
    public boolean handleMeasurement(UUID characteristic, byte[] value) {
        // Routing is by characteristic UUID only. True means the vital was handed to save; the
        // storing happens afterwards, and only its success sends the broadcast.
        VitalListModel.VitalsList vital;
        if (BLOOD_PRESSURE_MEASUREMENT.equals(characteristic))
            vital = bloodPressure(value);
        else if (WEIGHT_MEASUREMENT.equals(characteristic))
            vital = weight(value);
        else
            return false;
        if (vital == null)
            return false;
        save(vital);
        return true;
    }

    /**
     * Flags: bit 0 kPa (else mmHg), bit 1 time stamp, bit 2 pulse rate, bit 3 user id, bit 4
     * measurement status (bit 2 of it: irregular pulse). Systolic, diastolic and mean arterial
     * pressure are SFLOATs.
     */
    static VitalListModel.VitalsList bloodPressure(byte[] v) {
        if (v == null || v.length < 7)
            return null;
        int flags = v[0] & 0xff;
        boolean kPa = (flags & 0x01) != 0;
        float systolic = sfloat(v, 1);
        float diastolic = sfloat(v, 3);
        // The flags byte plus three SFLOATs take 1 + 2 + 2 + 2 = 7 bytes, so the optional fields
        // start at offset 7; the mean arterial pressure in bytes 5 and 6 is not used.
        int offset = 7;
        // The 7-byte time stamp is skipped unread.
        if ((flags & 0x02) != 0)
            offset += 7;
        float pulse = 0;
        // An optional field is read only when its bytes are present; a pulse flag on a value that
        // is too short leaves pulse at 0 and the offset unchanged.
        if ((flags & 0x04) != 0 && v.length >= offset + 2) {
            pulse = sfloat(v, offset);
            offset += 2;
        }
        // The one-byte user id is skipped.
        if ((flags & 0x08) != 0)
            offset += 1;
        boolean irregular = false;
        if ((flags & 0x10) != 0 && v.length >= offset + 2) {
            // Status is a little-endian 16-bit value, and only its irregular pulse bit is kept.
            int status = (v[offset] & 0xff) | ((v[offset + 1] & 0xff) << 8);
            irregular = (status & 0x04) != 0;
        }
        // Only the two pressures are converted, since pulse is in beats per minute in either unit.
        // For example, 16.0 kPa becomes 16.0 × 7.50062 = 120.01, which is saved as "120".
        if (kPa) {
            // 1 kPa = 7.50062 mmHg
            systolic *= 7.50062f;
            diastolic *= 7.50062f;
        }
        VitalListModel.VitalsList vital = newVital(1);
        vital.setBloodPressureVitalData("" + Math.round(systolic), "" + Math.round(diastolic), "" + Math.round(pulse), "",
                irregular ? "1" : "0", "A&D");
        return vital;
    }

    /**
     * Flags: bit 0 imperial (pounds, 0.01 lb steps; else kilograms, 0.005 kg steps), then the
     * weight as an unsigned 16-bit value.
     */
    static VitalListModel.VitalsList weight(byte[] v) {
        if (v == null || v.length < 3)
            return null;
        int flags = v[0] & 0xff;
        boolean imperial = (flags & 0x01) != 0;
        // Weight is a little-endian unsigned 16-bit value, so raw runs from 0 to 65535.
        int raw = (v[1] & 0xff) | ((v[2] & 0xff) << 8);
        // Both units are brought to kilograms first: raw 14000 in kilogram mode is 14000 × 0.005 =
        // 70.0 kg, and raw 15432 in pound mode is 154.32 lb × 0.45359237 ≈ 70.0 kg.
        float kg = imperial ? raw * 0.01f * 0.45359237f : raw * 0.005f;
        // The saved unit follows the user's msP setting, not the device. "1" keeps kilograms; any
        // other value, null included, converts back to pounds, so 70.0 kg is saved as "154.3 "
        // lbs.
        boolean metric = Engine.getInstance().msP != null && Engine.getInstance().msP.equals("1");
        float shown = metric ? kg : kg / 0.45359237f;
        VitalListModel.VitalsList vital = newVital(6);
        vital.setWeightVitalData(String.format(Locale.US, "%.1f ", shown), "0.0", metric ? "kg" : "lbs", "A&D");
        return vital;
    }

    private static VitalListModel.VitalsList newVital(int type) {
        VitalListModel.VitalsList vital = new VitalListModel.VitalsList();
        String userId = Engine.getInstance().user_iD;
        // When a dependant with a token is selected, that token replaces the logged-in user's id,
        // so the reading is saved for the dependant.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            userId = Engine.getInstance().currentDependentData.getToken();
        vital.setUserID(userId);
        vital.setVitalTypeID(type);
        // The date is the phone's time of receipt in epoch milliseconds, not the device's time
        // stamp, which bloodPressure skips.
        vital.setVitalDate("" + System.currentTimeMillis());
        return vital;
    }

    /**
     * IEEE 11073 16-bit float: 12-bit mantissa and 4-bit exponent, both signed.
     */
    static float sfloat(byte[] v, int offset) {
        // The two bytes are little-endian. For example, bytes 0x7B, 0xF0 give raw 0xF07B, mantissa
        // 0x07B = 123 and exponent 0xF = 15; the sign step below turns the exponent into -1, so
        // the result is 123 × 10^-1 = 12.3.
        int raw = (v[offset] & 0xff) | ((v[offset + 1] & 0xff) << 8);
        int mantissa = raw & 0x0fff;
        int exponent = raw >> 12;
        // These steps sign-extend the two fields: mantissa 0x800 to 0xFFF becomes -2048 to -1, and
        // exponent 8 to 15 becomes -8 to -1.
        if (mantissa >= 0x0800)
            mantissa -= 0x1000;
        if (exponent >= 0x8)
            exponent -= 0x10;
        return (float) (mantissa * Math.pow(10, exponent));
    }

    private void save(VitalListModel.VitalsList vital) {
        // The broadcast is limited to this app's package and is sent only after the server accepts
        // the vital; a failure is only logged, so receivers never hear of it.
        new ServiceHandler(this).addVitalList(vital, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Intent reading = new Intent(ACTION_READING);
                reading.setPackage(getPackageName());
                reading.putExtra(EXTRA_VITAL_TYPE, vital.getVitalTypeID());
                reading.putExtra(EXTRA_VITAL_DATA, vital.getVitalData());
                sendBroadcast(reading);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "reading not saved: " + message);
            }
        });
    }
}
