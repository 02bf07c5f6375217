// Stand-in for the Zoom Video SDK (not served by any registry): one extra camera stream of a user, and the lists of
// a user's extra streams and their canvases.
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;

public class ZoomVideoSDKMultiSteamPipeProxy extends ZoomVideoSDKRawDataPipeProxy {
    private long pipe;

    public ZoomVideoSDKMultiSteamPipeProxy(ZoomVideoSDKUserImpl user, long pipe) {
        super(user);
        this.pipe = pipe;
    }

    @Override
    public long getPipe() {
        return pipe;
    }

    @Override
    public void onRemovePipe() {
        super.onRemovePipe();
        pipe = 0;
    }

    private static List<Long> streams(ZoomVideoSDKUserImpl user) {
        List<Long> pipes = user.getNativeHandle() == 0 ? null : IZoomVideoSDKUser.getMultiCameraStreamList(user.getNativeHandle());
        return pipes == null ? new ArrayList<Long>() : pipes;
    }

    public static List<ZoomVideoSDKRawDataPipe> getMultiCameraStreamList(ZoomVideoSDKUserImpl user) {
        List<ZoomVideoSDKRawDataPipe> list = new ArrayList<>();
        for (Long pipe : streams(user)) {
            list.add(new ZoomVideoSDKMultiSteamPipeProxy(user, pipe));
        }
        return list;
    }

    public static List<ZoomVideoSDKVideoCanvas> getMultiCameraCanvasList(ZoomVideoSDKUserImpl user) {
        List<ZoomVideoSDKVideoCanvas> list = new ArrayList<>();
        for (Long pipe : streams(user)) {
            list.add(getMultiStreamCanvas(user, JNIMappingHelper.getPipeUserID(pipe), pipe));
        }
        return list;
    }

    /** A video canvas drawing the stream's own user id. */
    public static ZoomVideoSDKVideoCanvas getMultiStreamCanvas(ZoomVideoSDKUserImpl user, int pipeUserId, long pipe) {
        return new VideoCanvasProxy(false, pipeUserId, pipe);
    }
}
