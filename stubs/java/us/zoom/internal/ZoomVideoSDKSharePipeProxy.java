// Stand-in for the Zoom Video SDK (not served by any registry): a user's raw share stream.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRawDataPipe;

public class ZoomVideoSDKSharePipeProxy implements ZoomVideoSDKRawDataPipe {
    private final ZoomVideoSDKUserImpl user;

    public ZoomVideoSDKSharePipeProxy(ZoomVideoSDKUserImpl user) {
        this.user = user;
    }
}
