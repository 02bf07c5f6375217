// Stand-in for the Zoom Video SDK (not served by any registry): the surface view of a ZoomVideoSDKVideoView with the render that feeds it.
package us.zoom.internal.video;

import android.content.Context;

public class SDKVideoSurfaceView extends ZPGLSurfaceView implements BaseSDKVideoView {
    private SDKVideoRender videoRender;

    public SDKVideoSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setVideoRender(SDKVideoRender render) {
        this.videoRender = render;
    }
}
