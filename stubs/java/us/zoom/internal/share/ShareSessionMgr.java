// Stand-in for the Zoom Video SDK (not served by any registry): the outgoing share stream. It takes the captured frames
// (a bitmap of a shared view, or an RGBA screen image) and keeps the latest one, as the frame the
// service would send next; its status is 2 while a share runs.
package us.zoom.internal.share;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class ShareSessionMgr {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SHARING = 2;

    private static final ShareSessionMgr instance = new ShareSessionMgr();
    private int shareStatus = STATUS_NONE;
    private Bitmap lastFrame;

    public static ShareSessionMgr getInstance() {
        return instance;
    }

    public synchronized int getShareStatus() {
        return shareStatus;
    }

    public synchronized void onShareStarted() {
        shareStatus = STATUS_SHARING;
    }

    public synchronized void onShareStopped() {
        shareStatus = STATUS_NONE;
        if (lastFrame != null) {
            lastFrame.recycle();
            lastFrame = null;
        }
    }

    /** Keeps a copy, as the caller reuses its bitmap for the next frame. False when no share runs. */
    public synchronized boolean setCaptureFrame(Bitmap frame) {
        if (shareStatus != STATUS_SHARING || frame == null || frame.isRecycled()) {
            return false;
        }
        Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, false);
        if (copy == null) {
            return false;
        }
        if (lastFrame != null) {
            lastFrame.recycle();
        }
        lastFrame = copy;
        return true;
    }

    /** An RGBA_8888 image whose rows are rowStride bytes apart. False when no share runs. */
    public synchronized boolean setCaptureFrame(int width, int height, int rowStride, ByteBuffer buffer) {
        if (shareStatus != STATUS_SHARING || buffer == null || width <= 0 || height <= 0 || rowStride < width * 4
                || buffer.remaining() < rowStride * (height - 1) + width * 4) {
            return false;
        }
        int[] pixels = new int[width * height];
        int start = buffer.position();
        for (int y = 0; y < height; y++) {
            int row = start + y * rowStride;
            for (int x = 0; x < width; x++) {
                int i = row + x * 4;
                int r = buffer.get(i) & 0xff;
                int g = buffer.get(i + 1) & 0xff;
                int b = buffer.get(i + 2) & 0xff;
                int a = buffer.get(i + 3) & 0xff;
                pixels[y * width + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (lastFrame != null) {
            lastFrame.recycle();
        }
        lastFrame = frame;
        return true;
    }
}
