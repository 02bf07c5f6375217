// Stand-in for the Zoom Video SDK (not served by any registry): one camera as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKCameraDevice;

public class ZoomVideoSDKCameraDeviceImpl implements ZoomVideoSDKCameraDevice {
    private final String deviceId;
    private final String deviceName;
    private final boolean selected;

    public ZoomVideoSDKCameraDeviceImpl(String deviceId, String deviceName, boolean selected) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.selected = selected;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public boolean isSelectedDevice() {
        return selected;
    }
}
