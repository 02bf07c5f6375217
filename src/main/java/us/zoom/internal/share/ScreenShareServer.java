/*
 * Captures the device screen through a MediaProjection into an ImageReader on a dedicated looper
 * thread and hands each frame to ShareSessionMgr. prepare stores the projection intent and
 * registers an SDK listener. When that listener sees the local user's share start while the
 * session status is 2, startShare obtains the projection and starts the work thread that builds
 * the virtual display; it also takes a wake lock and listens for screen-off. A frame whose size no
 * longer matches the current display metrics releases the virtual display, and its onStopped
 * callback rebuilds it for the new orientation. stopShare tears this down and removes the SDK
 * listener, so prepare must run again before the next share.
 */
package us.zoom.internal.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import us.zoom.internal.AnnotateIPCHelper;
import us.zoom.internal.JNIMappingHelper;
import us.zoom.internal.SDKApplication;
import us.zoom.internal.SimpleZoomVideoSDKDelegate;
import us.zoom.internal.ZoomVideoSDKUserImpl;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.video_sdk.DeviceInfo;
import us.zoom.video_sdk.Logger2;
import us.zoom.video_sdk.StringBuilderHelper;
import us.zoom.video_sdk.StringUtil;

/**
 * Singleton reached through getInstance; it also forwards desktop-mode changes from its
 * DesktopModeReceiver to the listener given to prepare.
 */
public class ScreenShareServer implements DesktopModeReceiver.DesktopModeListener {
    private static final String TAG = "ScreenShareServer";
    private static ScreenShareServer instance;
    /**
     * Capture size computed by adjustDisplayMetrics, halved on dense screens, and compared with
     * every frame to detect rotation.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    private VirtualDisplay mVirtualDisplay;
    private MediaProjectionManager mProjectionManager;
    private PowerManager.WakeLock mWakeLock;
    private MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    /**
     * Second reader, made once when the display width no longer equals the first reader's width (a
     * 90/270 rotation); each reader keeps the size it was created with.
     */
    private ImageReader mImageReaderRotated;
    private int mScreenDensity;
    Intent mIntent;
    /**
     * Set by prepare and cleared by stopShare; startShare does nothing while it is false.
     */
    boolean mIsSharing;
    DesktopModeReceiver.DesktopModeListener mListener;
    private DesktopModeReceiver mDesktopReceiver;
    private Handler mHandler;
    private ImageAvailableListener mImageAvailableListener;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    private BroadcastReceiver mScreenBroadcastReceiver;
    boolean mIsShared;
    /**
     * Makes the SDK delegate start capture only once per share; stopShare clears it.
     */
    private boolean hasStartCaptureObj;
    /**
     * Lower bound on the halved short side, in pixels: 1080 wide gives 1080 / 2 = 540, which still
     * qualifies for halving.
     */
    private final int MIN_CAPTURE_RESOTION = 540;

    /**
     * Caps frame and metric logging at five entries; stopShare resets it so the next share logs
     * again.
     */
    private int mLogTimes = 0;
    private MediaProjectionCallback mMediaProjectionCallback= new MediaProjectionCallback();

    /**
     * Set by reloadVirtualDisplay just before the release, so that onStopped rebuilds the display;
     * without it onStopped does nothing.
     */
    boolean mReloadingVirtualDisplay = false;

    private ScreenShareServer() {
    }

    class WorkThread extends Thread {
        public void run() {
            // This thread's looper backs mHandler, so image, virtual display and projection
            // callbacks all run here; loop blocks until stopShare calls quitSafely.
            Looper.prepare();
            mHandler = new Handler();
            createVirtualDisplay();
            Looper.loop();

            // Runs only after the loop ends, so the readers are closed on the thread that
            // delivered their images.
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }

            if (mImageReaderRotated != null) {
                mImageReaderRotated.close();
                mImageReaderRotated = null;
            }
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        public void onImageAvailable(ImageReader imageReader) {
            Image image = null;
            try {
                // acquireLatestImage skips older queued frames; each reader holds at most one
                // image, so the close in finally is what frees the slot for the next frame.
                image = imageReader.acquireLatestImage();
                if (image == null) {
                    Logger2.i(TAG, "onImageAvailable can not get image data");
                    return;
                }
                // A size mismatch means the orientation changed: a 540x1200 frame against new
                // metrics of 1200x540 triggers a rebuild, and this stale frame is dropped.
                if (screenRotated(image.getWidth(), image.getHeight())) {
                    reloadVirtualDisplay();
                    Logger2.i(TAG, "onImageAvailable screenRotated and reloadVirtualDisplay");
                    return;
                }

                // Only the first plane is sent, with its row stride, so the receiver can skip any
                // padding at the end of each row.
                Image.Plane[] planes = image.getPlanes();
                if (planes[0].getBuffer() != null) {
                    ByteBuffer buffer = planes[0].getBuffer();
                    // Resets the position so the consumer reads the buffer from its first byte.
                    buffer.rewind();
                    ShareSessionMgr shareSession = ShareSessionMgr.getInstance();
                    if (shareSession != null) {
                        shareSession.setCaptureFrame(image.getWidth(), image.getHeight(), planes[0].getRowStride(), buffer);
                        if (mLogTimes < 5) {
                            Logger2.i(TAG, "onImageAvailable shareSession setCaptureFrame width:" + image.getWidth() + "  getHeight:" + image.getHeight());
                            mLogTimes ++;
                        }
                    } else {
                        Logger2.w(TAG, "onImageAvailablecan not get ShareSessionMgr");
                    }
                } else {
                    Logger2.i(TAG, "onImageAvailable can not getBuffer from image");
                }
            } catch (Exception e) {
                Logger2.e(TAG, e, "onImageAvailable");
            } finally {
                if (image != null) {
                    image.close();
                }

            }

        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops the SDK share session first, then local capture if it is still flagged as
            // sharing.
            if (StringUtil.isEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                stopShareSession();
                if (isSharing()) {
                    stopShare();
                }
            }
        }
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        public void onPaused() {
        }

        public void onResumed() {
        }

        /**
         * Rebuilds only after a release made by reloadVirtualDisplay; clearing the flag first
         * keeps any later stop from recreating the display again.
         */
        public void onStopped() {
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }

    }

    /**
     * Registered in prepare and removed in stopShare; it reacts only to a start event for the
     * local user.
     */
    private SimpleZoomVideoSDKDelegate delegate = new SimpleZoomVideoSDKDelegate() {
        @Override
        public void onUserShareStatusChanged(ZoomVideoSDKShareHelper shareHelper, ZoomVideoSDKUser userInfo, ZoomVideoSDKShareStatus status) {
            if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start) {
                if (JNIMappingHelper.isMyself((ZoomVideoSDKUserImpl) userInfo)) {
                    ShareSessionMgr shareSession = ShareSessionMgr.getInstance();
                    if (shareSession != null) {
                        // hasStartCaptureObj keeps a repeated start event from calling startShare
                        // twice.
                        if (shareSession.getShareStatus() == 2 && !hasStartCaptureObj) {
                            hasStartCaptureObj = true;
                            startShare();
                        }
                    }
                }
            }
        }

    };

    /**
     * Runs on the work thread, both at start and after each reload; without a projection it
     * returns early and no display is created.
     */
    private void createVirtualDisplay() {
        if (mMediaProjection == null) {
            Logger2.i(TAG, "createVirtualDisplay mMediaProjection is null");
            return;
        }
        int flag = 8;
        if (DeviceInfo.isAtLeastU()) {
            // Registered on mHandler before the display is created, so projection events arrive on
            // the work thread; this path also switches the flag value.
            mMediaProjection.registerCallback(mMediaProjectionCallback, mHandler);
            flag = 9;
        }
        createImageReader();
        try {
            // The reader whose width equals the current display width receives frames: a portrait
            // first reader of 540 wide is used until rotation makes mDisplayWidth 1200, then the
            // rotated reader is used.
            if (mImageReader.getWidth() == mDisplayWidth) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing", mDisplayWidth, mDisplayHeight, mScreenDensity, flag, mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
            } else { // rotated by 90/270 degrees
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing", mDisplayWidth, mDisplayHeight, mScreenDensity, flag, mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
            }

        } catch (Exception e) {
            Logger2.e(TAG, e, "createVirtualDisplay fail for exception");
            stopShareSession();
            stopShare();
        }
        Logger2.i(TAG, "createVirtualDisplay end");
    }

    public boolean isSharing() {
        return mIsSharing;
    }

    /**
     * Must precede startShare: it builds the callback objects used later, fetches the
     * MediaProjectionManager that startShare needs, and registers the delegate; capture itself is
     * not started here.
     */
    public void prepare(Intent intent, DesktopModeReceiver.DesktopModeListener listener) {
        Logger2.i(TAG, "prepare begin ");
        mIsSharing = true;
        mIntent = intent;
        mListener = listener;
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();
        mProjectionManager = (MediaProjectionManager) SDKApplication.getInstance().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        ZoomVideoSDK.getInstance().addListener(delegate);
    }

    /**
     * Recomputes the metrics on every frame so the comparison uses the current orientation.
     */
    private boolean screenRotated(int width, int height) {
        adjustDisplayMetrics();
        return width != mDisplayWidth || height != mDisplayHeight;
    }

    /**
     * Returns silently when the manager is null (stopShare nulls it), when a projection already
     * exists, or when sharing is not flagged.
     */
    private void startShare() {
        if (mProjectionManager == null) {
            return;
        }
        if (mMediaProjection != null) {
            return;
        }
        if (!mIsSharing) {
            return;
        }
        try {
            // A thrown exception is only logged; a null result then ends startShare with nothing
            // registered or started.
            mMediaProjection = mProjectionManager.getMediaProjection(-1, mIntent);
        } catch (Exception e) {
            Logger2.e(TAG, e, "getMediaProjection fail for exception");
        }

        if (mMediaProjection == null) {
            Logger2.i(TAG, "startShare can not get mMediaProjection");
            return;
        }

        mIsShared = true;
        if (mDesktopReceiver == null) {
            mDesktopReceiver = new DesktopModeReceiver();
        }
        mDesktopReceiver.setListener(this);
        mDesktopReceiver.registerReceiver(SDKApplication.getInstance());


        // The thread creates mHandler and the virtual display asynchronously, which is why the
        // projection has to be set before it starts.
        WorkThread mWorkThread = new WorkThread();
        mWorkThread.start();

        try {
            // The wake lock keeps the screen bright during capture; stopShare releases it.
            if (mWakeLock == null) {
                PowerManager powerManager = (PowerManager) SDKApplication.getInstance().getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ZoomScreenShare");
                    mWakeLock.acquire();
                }
            }
        } catch (Exception e) {
            Logger2.i(TAG, e, "prepare PowerManager error ");
        }

        // Registered only once; stopShare unregisters it and nulls the field.
        if (mScreenBroadcastReceiver == null) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
            try {
                SDKApplication.getInstance().registerReceiver(mScreenBroadcastReceiver, screenFilter);
            } catch (Exception e) {
                Logger2.i(TAG, e, "register screen broadcast Receiver error ");
            }
        }
    }

    /**
     * The first call creates the main reader at the current size; a later call with a different
     * width creates the rotated reader once, and the same width creates nothing. Both readers
     * deliver to the same listener on mHandler.
     */
    private void createImageReader() {
        Logger2.i(TAG, "createImageReader begin");
        adjustDisplayMetrics();
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, 1, 1);
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        } else if (mImageReader.getWidth() != mDisplayWidth) {
            if (mImageReaderRotated == null) {
                mImageReaderRotated = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, 1, 1);
                mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
            }

        }
        Logger2.i(TAG, "createImageReader end");
    }

    public void setIsSharing(boolean isSharing) {
        mIsSharing = isSharing;
    }

    public void onDesktopModeChange(boolean desktopMode) {
        if (mListener != null) {
            mListener.onDesktopModeChange(desktopMode);
        }
    }

    /**
     * Releases the virtual display before stopping the projection, then quits the looper so
     * WorkThread closes the readers; nulling the manager makes startShare a no-op until prepare
     * runs again.
     */
    public void stopShare() {
        Logger2.i(TAG, "stopShare begin");
        hasStartCaptureObj = false;
        mIsSharing = false;
        mLogTimes = 0;
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mMediaProjection != null) {
            if (DeviceInfo.isAtLeastU()) {
                mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            }
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        // quitSafely lets messages already queued run before the loop ends.
        if (mHandler != null) {
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }

        // Failures while releasing the wake lock are ignored.
        try {
            if (mWakeLock != null) {
                mWakeLock.release();
                mWakeLock = null;
            }
        } catch (Exception e) {
        }

        // An IllegalArgumentException on unregister is logged, and the field is cleared anyway.
        if (mScreenBroadcastReceiver != null) {
            try {
                SDKApplication.getInstance().unregisterReceiver(mScreenBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                Logger2.i(TAG, e, "unregister screen broadcast Receiver error ");
            }
            mScreenBroadcastReceiver = null;
        }

        mProjectionManager = null;
        ZoomVideoSDK.getInstance().removeListener(delegate);
        Logger2.i(TAG, "stopShare end");
    }

    /**
     * Reads the full display size and density. Both sides are halved when the short side halved is
     * at least 540 and density is at least 2, for example 1080x2400 at 3.0 gives 540x1200.
     * Otherwise the full size is kept: 720x1600 at 2.0 has 360 below 540. The HDPI choice is also
     * sent to the annotation side. Without a WindowManager, the previous values stay.
     */
    private void adjustDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) SDKApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            Logger2.i(TAG, "adjustDisplayMetrics can not get WindowManager");
            return;
        }
        wm.getDefaultDisplay().getRealMetrics(metrics);

        mScreenDensity = metrics.densityDpi;
        int textureDisplayWidth;
        int textureDisplayHeight;
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (width / 2 >= MIN_CAPTURE_RESOTION && metrics.density >= 2.0F) {
            setIsHDPI(true);
            textureDisplayWidth = metrics.widthPixels / 2;
            textureDisplayHeight = metrics.heightPixels / 2;
        } else {
            setIsHDPI(false);
            textureDisplayWidth = metrics.widthPixels;
            textureDisplayHeight = metrics.heightPixels;
        }

        mDisplayWidth = textureDisplayWidth;
        mDisplayHeight = textureDisplayHeight;
        if (mLogTimes < 5) {
            Logger2.i(TAG, StringBuilderHelper.newBuilder("adjustDisplayMetrics size: mDisplayWidth:").append(mDisplayWidth).append("  mDisplayHeight:").append(mDisplayHeight).toString());
        }

    }

    /**
     * Sends the boolean with what 2 to the annotation interface, and does nothing when there is
     * none.
     */
    private void setIsHDPI(boolean isHDPI) {
        AnnotateIPCHelper.AnnotateInterface annotateInterface = AnnotateIPCHelper.getInstance().getAnnotateInterface();
        if (annotateInterface != null) {
            Message msg = new Message();
            msg.obj = isHDPI;
            msg.what = 2;
            annotateInterface.sendMessage(msg);
        }
    }

    /**
     * Only marks the reload and releases the display; the rebuild happens later in
     * VirtualDisplayCallback.onStopped. With no display it does nothing.
     */
    private void reloadVirtualDisplay() {
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    /**
     * Created lazily; synchronized so concurrent first calls get one instance.
     */
    public static synchronized ScreenShareServer getInstance() {
        if (instance == null) {
            instance = new ScreenShareServer();
        }

        return instance;
    }

    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    /**
     * Asks the SDK share helper to stop, and reports success when the call returns 0.
     */
    private boolean stopShareSession() {
        return ZoomVideoSDK.getInstance().getShareHelper().stopShare()== 0;
    }

    /**
     * Logs resize and visibility changes; on stop it unregisters itself from the current
     * projection. It is registered only when DeviceInfo.isAtLeastU holds.
     */
    private class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onCapturedContentResize(int width, int height) {
            super.onCapturedContentResize(width, height);
            Logger2.i(TAG, "[MediaProjectionCallback] onCapturedContentResize width=%d, height=%d", width, height);
        }
        
        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            super.onCapturedContentVisibilityChanged(isVisible);
            Logger2.i(TAG, "[MediaProjectionCallback] onCapturedContentVisibilityChanged isVisible=%b", isVisible);
        }
        
        @Override
        public void onStop() {
            super.onStop();
            Logger2.i(TAG, "[MediaProjectionCallback] onStop is called");
            if (mMediaProjection != null) {
                mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            }
        }
    }

}
