// Stand-in for the Zoom Video SDK (not served by any registry): the texture view of a ZoomVideoSDKVideoView with the render that feeds it.
package us.zoom.internal.video;

import android.content.Context;

public class SDKVideoTextureView extends ZPGLTextureView implements BaseSDKVideoView {
    private SDKVideoRender videoRender;

    public SDKVideoTextureView(Context context) {
        super(context);
    }

    @Override
    public void setVideoRender(SDKVideoRender render) {
        this.videoRender = render;
    }
}
