// Stand-in for the Zoom Video SDK (not served by any registry): device audio capabilities the voice engine asks about.
package org.webrtc.voiceengine;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

public class VoiceEngineCompat {
    /** The device can make phone calls, so it has an earpiece for call audio. */
    public static boolean isFeatureTelephonySupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The device has Bluetooth, over which call audio can go to a headset (SCO). */
    public static boolean isBluetoothScoSupported() {
        try {
            return BluetoothAdapter.getDefaultAdapter() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
