// Stand-in for the Zoom Video SDK (not served by any registry): camera helpers of the SDK's video capture library.
package com.zipow.nydus;

import android.hardware.Camera;

public class NydusUtil {
    /**
     * Whether the camera's picture comes mirrored. The front camera's picture is mirrored by
     * Android, as the camera API documents; the back camera's is not.
     */
    public static boolean isCameraMirror(int cameraId) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
