/*
 * Controls the local camera and video through static wrappers. Each wrapper passes a long handle
 * and any other arguments unchanged to a private native method. The calls cover video and preview
 * start and stop, camera listing, selection, switching and rotation, mirroring, aspect ratio,
 * quality preference, and virtual backgrounds. No state is stored in Java, so every setting lives
 * behind the handle. Virtual background items travel as raw long values between the list, get, set
 * and remove calls, while the add call takes a JNIOutPut together with the image path.
 */
package us.zoom.internal;

import java.util.List;

public class IZoomVideoSDKVideoHelper {
    public static int startVideo(long handle) {
        return startVideoImpl(handle);
    }
    private static native int startVideoImpl(long handle);
    public static int stopVideo(long handle) {
        return stopVideoImpl(handle);
    }
    private static native int stopVideoImpl(long handle);
    /**
     * The preview is tied to the listener long. stopVideoPreview takes that same listener but no
     * camera ID.
     */
    public static int startVideoPreview(long handle, long listener, String cameraDeviceID) {
        return startVideoPreviewImpl(handle, listener, cameraDeviceID);
    }
    private static native int startVideoPreviewImpl(long handle, long listener, String cameraDeviceID);
    public static int stopVideoPreview(long handle, long listener) {
        return stopVideoPreviewImpl(handle, listener);
    }
    private static native int stopVideoPreviewImpl(long handle, long listener);
    /**
     * switchCamera and selectCamera return booleans, but startVideo and stopVideo return ints.
     * Callers must check each kind of result in its own way.
     */
    public static boolean switchCamera(long handle) {
        return switchCameraImpl(handle);
    }
    private static native boolean switchCameraImpl(long handle);
    public static int getNumberOfCameras(long handle) {
        return getNumberOfCamerasImpl(handle);
    }
    private static native int getNumberOfCamerasImpl(long handle);
    /**
     * getNumberOfCameras and getCameraList are separate native calls. Java does not keep them in
     * step.
     */
    public static List<Long> getCameraList(long handle) {
        return getCameraListImpl(handle);
    }
    private static native List<Long> getCameraListImpl(long handle);
    public static boolean selectCamera(long handle, String cameraDeviceID) {
        return selectCameraImpl(handle, cameraDeviceID);
    }
    private static native boolean selectCameraImpl(long handle, String cameraDeviceID);
    /**
     * The rotation int goes to native code without a range check in Java.
     */
    public static boolean rotateMyVideo(long handle, int rotation) {
        return rotateMyVideoImpl(handle, rotation);
    }
    private static native boolean rotateMyVideoImpl(long handle, int rotation);
    public static boolean enableOriginalAspectRatio(long handle, boolean bEnabled) {
        return enableOriginalAspectRatioImpl(handle, bEnabled);
    }
    private static native boolean enableOriginalAspectRatioImpl(long handle, boolean bEnabled);
    /**
     * mirrorMyVideo returns an int, while enableOriginalAspectRatio returns a boolean, even though
     * both take one flag.
     */
    public static int mirrorMyVideo(long handle, boolean bMirrored) {
        return mirrorMyVideoImpl(handle, bMirrored);
    }
    private static native int mirrorMyVideoImpl(long handle, boolean bMirrored);
    public static boolean isOriginalAspectRatioEnabled(long handle) {
        return isOriginalAspectRatioEnabledImpl(handle);
    }
    private static native boolean isOriginalAspectRatioEnabledImpl(long handle);
    public static boolean isMyVideoMirrored(long handle) {
        return isMyVideoMirroredImpl(handle);
    }
    private static native boolean isMyVideoMirroredImpl(long handle);
    /**
     * video_param is typed Object, so Java does no type check before the call.
     */
    public static int setVideoQualityPreference(long handle, Object video_param) {
        return setVideoQualityPreferenceImpl(handle, video_param);
    }
    private static native int setVideoQualityPreferenceImpl(long handle, Object video_param);
    public static int removeVirtualBackgroundItem(long handle, long item) {
        return removeVirtualBackgroundItemImpl(handle, item);
    }
    private static native int removeVirtualBackgroundItemImpl(long handle, long item);
    /**
     * item is a JNIOutPut passed alongside the image path, and native code decides what to do with
     * it.
     */
    public static int addVirtualBackgroundItem(long handle, JNIOutPut item, String sImagePath) {
        return addVirtualBackgroundItemImpl(handle, item, sImagePath);
    }
    private static native int addVirtualBackgroundItemImpl(long handle, JNIOutPut item, String sImagePath);
    public static long getSelectedVirtualBackgroundItem(long handle) {
        return getSelectedVirtualBackgroundItemImpl(handle);
    }
    private static native long getSelectedVirtualBackgroundItemImpl(long handle);
    public static int setVirtualBackgroundItem(long handle, long item) {
        return setVirtualBackgroundItemImpl(handle, item);
    }
    private static native int setVirtualBackgroundItemImpl(long handle, long item);
    /**
     * Each element is a raw long of the kind that setVirtualBackgroundItem and
     * removeVirtualBackgroundItem accept.
     */
    public static List<Long> getVirtualBackgroundItemList(long handle) {
        return getVirtualBackgroundItemListImpl(handle);
    }
    private static native List<Long> getVirtualBackgroundItemListImpl(long handle);
}
