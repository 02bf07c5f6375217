// Stand-in for the Zoom Video SDK (not served by any registry): a user's raw video stream; the pipe is the user's native
// video pipe until the stream goes away.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRawDataPipe;

public class ZoomVideoSDKRawDataPipeProxy implements ZoomVideoSDKRawDataPipe {
    protected ZoomVideoSDKUserImpl user;

    public ZoomVideoSDKRawDataPipeProxy(ZoomVideoSDKUserImpl user) {
        this.user = user;
    }

    /** 0 once removed. */
    public long getPipe() {
        if (user == null || user.getNativeHandle() == 0) {
            return 0;
        }
        return IZoomVideoSDKUser.getVideoPipe(user.getNativeHandle());
    }

    public void onRemovePipe() {
        user = null;
    }
}
