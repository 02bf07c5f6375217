// Stand-in for the Zoom Video SDK (not served by any registry): the local camera's rotation as applied to a preview render.
package us.zoom.internal.video;

public class VideoSessionMgr {
    private static final VideoSessionMgr instance = new VideoSessionMgr();
    private volatile int deviceRotation;

    public static VideoSessionMgr getInstance() {
        return instance;
    }

    /** Rotates the device's video by action quarter turns for the given preview render; false without one. */
    public boolean rotateDevice(int action, long renderInfo) {
        if (renderInfo == 0 || SDKVideoUnitMgr.getInstance().getVideoRenderByHandle(renderInfo) == null) {
            return false;
        }
        deviceRotation = ((action % 4) + 4) % 4;
        return true;
    }
}
