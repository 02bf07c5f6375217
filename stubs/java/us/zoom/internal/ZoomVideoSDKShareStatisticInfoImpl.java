// Stand-in for the Zoom Video SDK (not served by any registry): statistics of a share stream as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKNetworkStatus;
import us.zoom.sdk.ZoomVideoSDKShareStatisticInfo;

public class ZoomVideoSDKShareStatisticInfoImpl implements ZoomVideoSDKShareStatisticInfo {
    private final int width;
    private final int height;
    private final int fps;
    private final int bpf;
    private final ZoomVideoSDKNetworkStatus networkStatus;

    public ZoomVideoSDKShareStatisticInfoImpl(int width, int height, int fps, int bpf, ZoomVideoSDKNetworkStatus networkStatus) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bpf = bpf;
        this.networkStatus = networkStatus;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getFps() {
        return fps;
    }

    @Override
    public int getBpf() {
        return bpf;
    }

    @Override
    public ZoomVideoSDKNetworkStatus getShareNetworkStatus() {
        return networkStatus;
    }
}
