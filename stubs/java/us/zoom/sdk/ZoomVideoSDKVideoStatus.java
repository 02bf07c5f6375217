// Stand-in for the Zoom Video SDK (not served by any registry): a user's video state.
package us.zoom.sdk;

public interface ZoomVideoSDKVideoStatus {
    boolean isHasVideoDevice();

    boolean isOn();
}
