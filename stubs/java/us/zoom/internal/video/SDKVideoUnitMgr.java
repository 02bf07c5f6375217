// Stand-in for the Zoom Video SDK (not served by any registry): keeps the subscribed video renders by handle.
package us.zoom.internal.video;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.internal.JNIMappingHelper;
import us.zoom.internal.ZoomVideoSDKUserImpl;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public class SDKVideoUnitMgr {
    private static final SDKVideoUnitMgr instance = new SDKVideoUnitMgr();
    private final Map<Long, SDKVideoRender> renders = new ConcurrentHashMap<>();

    public static SDKVideoUnitMgr getInstance() {
        return instance;
    }

    void onSubscribed(SDKVideoRender render) {
        renders.put(render.getHandle(), render);
    }

    void onUnsubscribed(SDKVideoRender render) {
        renders.remove(render.getHandle());
    }

    /** The subscribed render with that handle, or null. */
    public SDKVideoRender getVideoRenderByHandle(long handle) {
        return renders.get(handle);
    }

    /** Handle of the view's render when it shows a share, else 0. */
    public long getShareRenderInfo(ZoomVideoSDKVideoView view) {
        if (view == null) {
            return 0;
        }
        Object tag = view.getTag(SDKVideoRender.KEY_TAG);
        if (tag instanceof SDKVideoRender) {
            SDKVideoRender render = (SDKVideoRender) tag;
            if (render.getUserId() >= 0 && render.getType() == SDKVideoRender.TYPE_SHARE && renders.containsKey(render.getHandle())) {
                return render.getHandle();
            }
        }
        return 0;
    }

    /** Handle of a render showing the local user's video, else 0. */
    public long getPreviewRenderInfo() {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null || !(session.getMySelf() instanceof ZoomVideoSDKUserImpl)) {
            return 0;
        }
        int myId = JNIMappingHelper.getInternalUserID(((ZoomVideoSDKUserImpl) session.getMySelf()).getNativeHandle());
        for (SDKVideoRender render : renders.values()) {
            if (render.getType() == SDKVideoRender.TYPE_VIDEO && render.getUserId() == myId) {
                return render.getHandle();
            }
        }
        return 0;
    }
}
