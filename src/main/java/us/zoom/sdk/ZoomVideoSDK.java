package us.zoom.sdk;

import android.content.Context;

import us.zoom.internal.ZoomVideoSDKImpl;

/**
 * Abstract entry point. Callers reach it only through getInstance(), which always hands back a
 * ZoomVideoSDKImpl.
 */
public abstract class ZoomVideoSDK {
    /**
     * Assigned lazily by getInstance() and never reset by the code here, so cleanup() keeps the
     * same object alive for the next initialize().
     */
    protected static ZoomVideoSDKImpl instance = null;
    public static ZoomVideoSDK getInstance() {

        // This unlocked check lets calls after the first skip synchronization.
        if (instance == null) {

            synchronized (ZoomVideoSDK.class) {

                // Checked again under the lock so that two threads that both saw null cannot each
                // create an instance.
                if (instance == null) {

                    instance = new ZoomVideoSDKImpl();
                }
            }
        }
        // Every caller receives the same object.
        return instance;
    }

    /**
     * Initialize the SDK
     * @param context The context used by the SDK.
     * @param initParams The SDK initialization parameters {@link us.zoom.sdk.ZoomVideoSDKInitParams ZoomVideoSDKInitParams}.
     * @return An integer error code.
     */
    public abstract int initialize(Context context, ZoomVideoSDKInitParams initParams);

    /**
     * Clean up the SDK.<br/>
     * After invoking this method, you can invoke {@link #initialize(Context, ZoomVideoSDKInitParams) initialize(Context, ZoomVideoSDKInitParams)} again.
     * @return An integer error code.
     */
    public abstract int cleanup();

    /**
     * Join session.
     * @param params Join session parameters; please look at {@link ZoomVideoSDKSessionContext ZoomVideoSDKSessionContext}
     */
    public abstract ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext params);

    /**
     * Leave session.
     * @param end whether to end the session when leaving.
     */
    public abstract int leaveSession(boolean end);

    /**
     * Return the current session if we already join the session
     */
    public abstract ZoomVideoSDKSession getSession();

    /**
     * whether the current user is already in session
     */
    public abstract boolean isInSession();

    /**
     * Return the SDK version
     */
    public abstract String getSDKVersion();

    /**
     * Return LiveStream helper
     */
    public abstract ZoomVideoSDKLiveStreamHelper getLiveStreamHelper();

    /**
     * Return Recording helper
     */
    public abstract ZoomVideoSDKRecordingHelper getRecordingHelper();

    /**
     * Return Phone helper
     */
    public  abstract ZoomVideoSDKPhoneHelper getPhoneHelper();

    /**
     * Return the SDK AudioSetting helper
     */
    public abstract ZoomVideoSDKAudioSettingHelper getAudioSettingHelper();

    /**
     * Returns the User Interface Helper {@link us.zoom.sdk.ZoomVideoSDKUserHelper ZoomVideoSDKUserHelper}
     */
    public abstract ZoomVideoSDKUserHelper getUserHelper();

    /**
     * Returns the Audio Helper {@link us.zoom.sdk.ZoomVideoSDKAudioHelper ZoomVideoSDKAudioHelper}
     */
    public abstract ZoomVideoSDKAudioHelper getAudioHelper();

    /**
     * Returns the Video Helper {@link us.zoom.sdk.ZoomVideoSDKVideoHelper ZoomVideoSDKVideoHelper}
     */
    public abstract ZoomVideoSDKVideoHelper getVideoHelper();

    /**
     * Returns the Share Helper {@link us.zoom.sdk.ZoomVideoSDKShareHelper ZoomVideoSDKShareHelper}
     */
    public abstract ZoomVideoSDKShareHelper getShareHelper();

    /**
     * Returns the Chat Helper {@link us.zoom.sdk.ZoomVideoSDKChatHelper ZoomVideoSDKChatHelper}
     */
    public abstract ZoomVideoSDKChatHelper getChatHelper();

    /**
     * No description is given for this helper.
     */
    public abstract ZoomVideoSDKCmdChannel getCmdChannel();

    public abstract ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper();

    public abstract ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper();

    /**
     * Returns the Live Transcription Helper {@link us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper ZoomVideoSDKLiveTranscriptionHelper}
     */
    public abstract ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper();

    /**
     * Its device call status is reported through
     * ZoomVideoSDKDelegate.onCallCRCDeviceStatusChanged.
     */
    public abstract ZoomVideoSDKCRCHelper getCRCHelper();
    /**
     * Add Delegate, receive session callback information.
     */
    public abstract void addListener(ZoomVideoSDKDelegate listener);

    /**
     * Remove Delegate
     */
    public abstract void removeListener(ZoomVideoSDKDelegate listener);

}
