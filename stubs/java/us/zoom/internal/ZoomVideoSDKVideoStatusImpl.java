// Stand-in for the Zoom Video SDK (not served by any registry): a user's video state as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVideoStatus;

public class ZoomVideoSDKVideoStatusImpl implements ZoomVideoSDKVideoStatus {
    private final boolean hasVideoDevice;
    private final boolean on;

    public ZoomVideoSDKVideoStatusImpl(boolean hasVideoDevice, boolean on) {
        this.hasVideoDevice = hasVideoDevice;
        this.on = on;
    }

    @Override
    public boolean isHasVideoDevice() {
        return hasVideoDevice;
    }

    @Override
    public boolean isOn() {
        return on;
    }
}
