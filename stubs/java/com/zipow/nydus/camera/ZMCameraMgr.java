// Stand-in for the Zoom Video SDK (not served by any registry): facing and orientation of the device's cameras
// (android.hardware.Camera), by camera id, read once and kept.
package com.zipow.nydus.camera;

import android.hardware.Camera;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZMCameraMgr {
    private static final Map<String, Camera.CameraInfo> capabilities = new ConcurrentHashMap<>();

    private static Camera.CameraInfo info(String cameraId) {
        if (cameraId == null) {
            return null;
        }
        Camera.CameraInfo info = capabilities.get(cameraId);
        if (info != null) {
            return info;
        }
        try {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(cameraId), info);
        } catch (RuntimeException e) {
            return null;
        }
        capabilities.put(cameraId, info);
        return info;
    }

    /** Degrees the sensor image is turned from the display's natural orientation; 0 for an unknown camera. */
    public static int getOrientation(String cameraId) {
        Camera.CameraInfo info = info(cameraId);
        return info == null ? 0 : info.orientation;
    }

    public static boolean isFrontCamera(String cameraId) {
        Camera.CameraInfo info = info(cameraId);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static boolean isBackCamera(String cameraId) {
        Camera.CameraInfo info = info(cameraId);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /** Reads and keeps the info of every camera, or of the front cameras only. */
    public static void preLoadCameraCapabilities(boolean onlyFront) {
        int count;
        try {
            count = Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = info(String.valueOf(i));
            if (onlyFront && info != null && info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                capabilities.remove(String.valueOf(i));
            }
        }
    }
}
