/*
 * Exposes sharing controls as static methods: sharing a view or an external source, stopping,
 * share locking, annotation and shared device audio. Each method hands its arguments unchanged to
 * a private native method and returns that result directly, so no state is kept in Java. Every
 * call takes the long handle of a native object as its first argument. createAnnotationHelper
 * returns a long, and destroyAnnotationHelper takes that long back as its second argument.
 */
package us.zoom.internal;

public class IZoomVideoSDKShareHelper {
    /**
     * The option parameter is typed Object, so Java does no type check and native code receives
     * whatever is passed.
     */
    public static int startShareView(long handle, long view, Object option) {
        return startShareViewImpl(handle, view, option);
    }
    private static native int startShareViewImpl(long handle, long view, Object option);
    /**
     * pSource and pAudioSource are raw long values rather than Java objects, so Java cannot check
     * them before they reach native code.
     */
    public static int startSharingExternalSource(long handle, long pSource, long pAudioSource) {
        return startSharingExternalSourceImpl(handle, pSource, pAudioSource);
    }
    private static native int startSharingExternalSourceImpl(long handle, long pSource, long pAudioSource);
    public static int stopShare(long handle) {
        return stopShareImpl(handle);
    }
    private static native int stopShareImpl(long handle);
    /**
     * isOtherSharing, isScreenSharingOut and isSharingOut are separate native queries, and each is
     * read fresh on every call.
     */
    public static boolean isOtherSharing(long handle) {
        return isOtherSharingImpl(handle);
    }
    private static native boolean isOtherSharingImpl(long handle);
    public static boolean isScreenSharingOut(long handle) {
        return isScreenSharingOutImpl(handle);
    }
    private static native boolean isScreenSharingOutImpl(long handle);
    public static boolean isSharingOut(long handle) {
        return isSharingOutImpl(handle);
    }
    private static native boolean isSharingOutImpl(long handle);
    public static int lockShare(long handle, boolean lock) {
        return lockShareImpl(handle, lock);
    }
    private static native int lockShareImpl(long handle, boolean lock);
    public static boolean isShareLocked(long handle) {
        return isShareLockedImpl(handle);
    }
    private static native boolean isShareLockedImpl(long handle);
    public static boolean isAnnotationFeatureSupport(long handle) {
        return isAnnotationFeatureSupportImpl(handle);
    }
    private static native boolean isAnnotationFeatureSupportImpl(long handle);
    /**
     * The long result is not wrapped in a Java object. The caller keeps it and later passes it to
     * destroyAnnotationHelper with the same handle.
     */
    public static long createAnnotationHelper(long handle, long view) {
        return createAnnotationHelperImpl(handle, view);
    }
    private static native long createAnnotationHelperImpl(long handle, long view);
    public static int destroyAnnotationHelper(long handle, long pAnnotationHelper) {
        return destroyAnnotationHelperImpl(handle, pAnnotationHelper);
    }
    private static native int destroyAnnotationHelperImpl(long handle, long pAnnotationHelper);
    public static int disableViewerAnnotation(long handle, boolean bDisable) {
        return disableViewerAnnotationImpl(handle, bDisable);
    }
    private static native int disableViewerAnnotationImpl(long handle, boolean bDisable);
    public static boolean isViewerAnnotationDisabled(long handle) {
        return isViewerAnnotationDisabledImpl(handle);
    }
    private static native boolean isViewerAnnotationDisabledImpl(long handle);
    /**
     * The enable flag and the isShareDeviceAudioEnabled query below are separate native calls,
     * with no cached value between them.
     */
    public static int enableShareDeviceAudio(long handle, boolean bEnable) {
        return enableShareDeviceAudioImpl(handle, bEnable);
    }
    private static native int enableShareDeviceAudioImpl(long handle, boolean bEnable);
    public static boolean isShareDeviceAudioEnabled(long handle) {
        return isShareDeviceAudioEnabledImpl(handle);
    }
    private static native boolean isShareDeviceAudioEnabledImpl(long handle);
}
