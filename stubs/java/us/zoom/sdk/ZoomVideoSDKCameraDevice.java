// Stand-in for the Zoom Video SDK (not served by any registry): one camera of the device.
package us.zoom.sdk;

public interface ZoomVideoSDKCameraDevice {
    String getDeviceId();

    String getDeviceName();

    boolean isSelectedDevice();
}
