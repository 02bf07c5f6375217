// Stand-in for the Zoom Video SDK (not served by any registry): statistics of a user's video stream.
package us.zoom.sdk;

public interface ZoomVideoSDKVideoStatisticInfo {
    int getWidth();

    int getHeight();

    int getFps();

    int getBpf();

    ZoomVideoSDKNetworkStatus getVideoNetworkStatus();
}
