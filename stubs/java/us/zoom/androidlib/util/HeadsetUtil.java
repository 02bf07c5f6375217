// Stand-in for the Zoom Video SDK (not served by any registry): which headsets are connected, read from AudioManager's
// output devices. f() is the same singleton as getInstance(); i() wired headset, k() Bluetooth
// headset (when the device can route call audio over SCO), j() either of them in use.
package us.zoom.androidlib.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public class HeadsetUtil {
    private static final HeadsetUtil instance = new HeadsetUtil();
    private volatile Context context;
    private volatile boolean bluetoothScoSupported;

    public static HeadsetUtil getInstance() {
        return instance;
    }

    public static HeadsetUtil f() {
        return instance;
    }

    public void initialize(Context context, boolean bluetoothScoSupported) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bluetoothScoSupported = bluetoothScoSupported;
    }

    /** The context given to initialize, or null. */
    public Context getContext() {
        return context;
    }

    private boolean hasOutput(int... types) {
        Context ctx = context;
        AudioManager audioManager = ctx == null ? null : (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int type : types) {
                if (device.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A wired headset or headphones are plugged in. */
    public boolean i() {
        return hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET);
    }

    /** A Bluetooth headset is connected and call audio can be routed to it. */
    public boolean k() {
        return bluetoothScoSupported && hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
    }

    /** Call audio goes to a headset rather than the phone's own speakers. */
    public boolean j() {
        return i() || k();
    }
}
