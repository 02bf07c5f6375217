// Stand-in for the Zoom Video SDK (not served by any registry): maps native handles and codes to SDK objects. Users
// wrapped for native handles are kept so each handle gives one object; native codes become enum
// constants by their position. The few answers only the native library knows stay native (reached
// from native callbacks only). The stand-in session's users carry their internal user id as handle.
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKCRCCallStatus;
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType;
import us.zoom.sdk.ZoomVideoSDKChatPrivilegeType;
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus;
import us.zoom.sdk.ZoomVideoSDKNetworkStatus;
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason;
import us.zoom.sdk.ZoomVideoSDKPhoneStatus;
import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;
import us.zoom.sdk.ZoomVideoSDKRecordingStatus;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKTestMicStatus;
import us.zoom.sdk.ZoomVideoSDKVideoSubscribeFailReason;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public class JNIMappingHelper {
    /** Annotation helpers by native annotation handle. */
    public static final Map<Long, ZoomVideoSDKAnnotationHelper> annotationHelperMap = new ConcurrentHashMap<>();

    private static final Map<Long, ZoomVideoSDKUserImpl> userMap = new ConcurrentHashMap<>();
    private static final Map<ZoomVideoSDKRawDataPipeDelegate, PipeDelegateWrap> pipeDelegates = new ConcurrentHashMap<>();
    private static volatile int rotateMyVideoAction = 0;

    private static native int getPipeUserIDImpl(long pipe);

    private static native ZoomVideoSDKVideoView getVideoViewFromNativeHandleImpl(long annotationHandle);

    private static native long getAnnotationHandleByRenderViewImpl(long renderView);

    /**
     * A raw data delegate registered for a pipe: jniListener is the native listener handle the
     * video helper passes to native calls.
     */
    public static class PipeDelegateWrap {
        public final long jniListener;
        public final RawDataPipeDelegateJNI delegateJNI;
        public final long pipe;
        public final long userHandle;

        PipeDelegateWrap(long jniListener, RawDataPipeDelegateJNI delegateJNI, long pipe, long userHandle) {
            this.jniListener = jniListener;
            this.delegateJNI = delegateJNI;
            this.pipe = pipe;
            this.userHandle = userHandle;
        }
    }

    private static <T extends Enum<T>> T byCode(Class<T> type, int code) {
        T[] values = type.getEnumConstants();
        return code >= 0 && code < values.length ? values[code] : null;
    }

    /** One user object per handle. */
    public static ZoomVideoSDKUserImpl getUserByHandle(long handle) {
        ZoomVideoSDKUserImpl user = userMap.get(handle);
        if (user == null) {
            user = new ZoomVideoSDKUserImpl(handle);
            ZoomVideoSDKUserImpl previous = userMap.putIfAbsent(handle, user);
            if (previous != null) {
                user = previous;
            }
        }
        return user;
    }

    public static boolean isMyself(ZoomVideoSDKUserImpl user) {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        return user != null && session != null && user.equals(session.getMySelf());
    }

    /** The id the video renders know a user by. */
    public static int getInternalUserID(long userHandle) {
        return (int) userHandle;
    }

    public static int getPipeUserID(long pipe) {
        return getPipeUserIDImpl(pipe);
    }

    public static int getRotateMyVideoAction() {
        return rotateMyVideoAction;
    }

    public static void setRotateMyVideoAction(int action) {
        rotateMyVideoAction = action;
    }

    /** Users that left keep their id and name but lose their handle. */
    public static void onUserLeave(List<Long> userHandles) {
        for (Long handle : userHandles) {
            ZoomVideoSDKUserImpl user = userMap.remove(handle);
            if (user != null) {
                user.setNativeHandle(0);
            }
        }
    }

    /** Every user detaches, raw data delegates are released and the local rotation resets. */
    public static void onSessionLeave() {
        onUserLeave(new ArrayList<>(userMap.keySet()));
        for (PipeDelegateWrap wrap : pipeDelegates.values()) {
            RawDataPipeDelegateJNI.release(wrap.jniListener);
        }
        pipeDelegates.clear();
        rotateMyVideoAction = 0;
    }

    /** Wraps the delegate for native code and returns the native listener handle. */
    public static long createRawDataPipeDelegate(ZoomVideoSDKRawDataPipeDelegate delegate, long pipe, long userHandle) {
        RawDataPipeDelegateJNI delegateJNI = new RawDataPipeDelegateJNI(delegate);
        long jniListener = delegateJNI.createRawdataDelegateImpl();
        pipeDelegates.put(delegate, new PipeDelegateWrap(jniListener, delegateJNI, pipe, userHandle));
        return jniListener;
    }

    public static PipeDelegateWrap getRawDataPipeDelegate(ZoomVideoSDKRawDataPipeDelegate delegate) {
        return delegate == null ? null : pipeDelegates.get(delegate);
    }

    /** Releases the delegates registered for a pipe that went away. */
    public static void removeRawDataPipe(long pipe) {
        for (Map.Entry<ZoomVideoSDKRawDataPipeDelegate, PipeDelegateWrap> entry : pipeDelegates.entrySet()) {
            if (entry.getValue().pipe == pipe) {
                pipeDelegates.remove(entry.getKey());
                RawDataPipeDelegateJNI.release(entry.getValue().jniListener);
            }
        }
    }

    /** Files the helper under its (new) native handle; a handle of 0 only unfiles it. */
    public static void updateNativeHandleKey(ZoomVideoSDKAnnotationHelper helper, long nativeHandle) {
        annotationHelperMap.values().remove(helper);
        if (nativeHandle != 0 && helper != null) {
            annotationHelperMap.put(nativeHandle, helper);
        }
    }

    public static ZoomVideoSDKAnnotationHelper removeAnnotationHelp(long nativeHandle) {
        return annotationHelperMap.remove(nativeHandle);
    }

    public static ZoomVideoSDKAnnotationHelper removeAnnotationHelpByRenderView(long renderView) {
        return annotationHelperMap.remove(getAnnotationHandleByRenderViewImpl(renderView));
    }

    public static void clearAnnotationMap() {
        annotationHelperMap.clear();
    }

    public static ZoomVideoSDKVideoView getVideoViewFromNativeHandle(long annotationHandle) {
        return getVideoViewFromNativeHandleImpl(annotationHandle);
    }

    public static ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType mappingAudioType(int code) {
        return byCode(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.class, code);
    }

    public static ZoomVideoSDKShareStatus mappingShareStatus(int code) {
        return byCode(ZoomVideoSDKShareStatus.class, code);
    }

    public static ZoomVideoSDKNetworkStatus mappingNetworkStatus(int code) {
        return byCode(ZoomVideoSDKNetworkStatus.class, code);
    }

    public static ZoomVideoSDKMultiCameraStreamStatus mappingMultiCameraStreamStatus(int code) {
        return byCode(ZoomVideoSDKMultiCameraStreamStatus.class, code);
    }

    public static ZoomVideoSDKVideoSubscribeFailReason mappingZoomVideoSDKVideoSubscribeFailReason(int code) {
        return byCode(ZoomVideoSDKVideoSubscribeFailReason.class, code);
    }

    public static ZoomVideoSDKRawDataPipeDelegate.RawDataStatus mappingRawDataStatus(int code) {
        return byCode(ZoomVideoSDKRawDataPipeDelegate.RawDataStatus.class, code);
    }

    public static ZoomVideoSDKChatMessageDeleteType mappingChatMessageDeleteType(int code) {
        return byCode(ZoomVideoSDKChatMessageDeleteType.class, code);
    }

    public static ZoomVideoSDKChatPrivilegeType mappingChatPrivilegeType(int code) {
        return byCode(ZoomVideoSDKChatPrivilegeType.class, code);
    }

    public static ZoomVideoSDKLiveStreamStatus mappingLiveStreamStatus(int code) {
        return byCode(ZoomVideoSDKLiveStreamStatus.class, code);
    }

    public static ZoomVideoSDKRecordingStatus mappingCloudRecordingStatus(int code) {
        return byCode(ZoomVideoSDKRecordingStatus.class, code);
    }

    public static ZoomVideoSDKPhoneStatus mappingPhoneStatus(int code) {
        return byCode(ZoomVideoSDKPhoneStatus.class, code);
    }

    public static ZoomVideoSDKPhoneFailedReason mappingPhoneFailReason(int code) {
        return byCode(ZoomVideoSDKPhoneFailedReason.class, code);
    }

    public static ZoomVideoSDKCRCCallStatus mappingCRCDeviceStatusChanged(int code) {
        return byCode(ZoomVideoSDKCRCCallStatus.class, code);
    }

    public static ZoomVideoSDKTestMicStatus mappingZoomVideoSDKTestMicStatus(int code) {
        return byCode(ZoomVideoSDKTestMicStatus.class, code);
    }

    public static ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus mappingLiveTranscriptionStatus(int code) {
        return byCode(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus.class, code);
    }

    public static ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType mappingLiveTranscriptionOperationType(int code) {
        return byCode(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType.class, code);
    }
}
