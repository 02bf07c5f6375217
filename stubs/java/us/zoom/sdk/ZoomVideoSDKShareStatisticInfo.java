// Stand-in for the Zoom Video SDK (not served by any registry): statistics of a user's share stream.
package us.zoom.sdk;

public interface ZoomVideoSDKShareStatisticInfo {
    int getWidth();

    int getHeight();

    int getFps();

    int getBpf();

    ZoomVideoSDKNetworkStatus getShareNetworkStatus();
}
