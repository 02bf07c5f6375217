// Stand-in for the Zoom Video SDK (not served by any registry): the view a ZoomVideoSDKVideoView renders into, surface or texture based.
package us.zoom.internal.video;

public interface BaseSDKVideoView {
    void setVideoRender(SDKVideoRender render);
}
