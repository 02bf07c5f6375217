/*
 * Runs microphone and speaker tests through the native audio test helper, always on the first
 * device of the native mic or speaker list. playMicTest, and start calls that find a device, set
 * the isAudioTesting flag before calling native code, and both stop calls clear it. A zero result
 * from a start or play call also asks AudioSessionMgr to check the loudspeaker. startMicTest
 * checks runtime permissions first and returns a separate code for each missing one.
 */
package us.zoom.internal;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

import us.zoom.internal.audio.AudioSessionMgr;
import us.zoom.sdk.ZoomVideoSDKTestAudioDeviceHelper;
import us.zoom.video_sdk.Logger2;

public class ZoomVideoSDKTestAudioDeviceHelperImpl implements ZoomVideoSDKTestAudioDeviceHelper{
    private  static final  String TAG = "ZoomVideoSDKTestAudioDeviceHelper";
    /**
     * Set before the native result is known, so it stays true after a failed start or play until a
     * stop call clears it.
     */
    private boolean isAudioTesting;
    public boolean isAudioTesting() {
        return isAudioTesting;
    }

    public void setAudioTesting(boolean audioTesting) {
        isAudioTesting = audioTesting;
    }

    @Override
    public int playMicTest() {
        // Plays back the mic test recording; the flag is set whatever the native call returns.
        setAudioTesting(true);
        int iRet = IZoomVideoSDKTestAudioDeviceHelper.playMicTestRecording(IZoomVideoSDK.getAudioDeviceTestHelper());
        if(iRet == 0){
            AudioSessionMgr.getInstance().checkOpenLoudSpeaker();
        }
        return iRet;
    }

    @Override
    public int startMicTest() {
        //check permission
        ContextWrapper context = SDKApplication.getInstance();
        int iSDKVersion = Build.VERSION.SDK_INT;
        // RECORD_AUDIO is required on every version and returns 9001 when missing. On Android 12
        // (S) and later, READ_PHONE_STATE and BLUETOOTH_CONNECT are also required and return 9002
        // and 9003. Checking stops at the first missing permission.
        int per = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if(per != PackageManager.PERMISSION_GRANTED){
            Logger2.logError(TAG,"startMicTestRecording permission RECORD_AUDIO fail");
            return 9001;
        }
        if(iSDKVersion >= Build.VERSION_CODES.S){
            per =   context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if(per != PackageManager.PERMISSION_GRANTED){
                Logger2.logError(TAG,"startMicTestRecording permission READ_PHONE_STATE fail");
                return  9002;
            }

            per =   context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
            if(per != PackageManager.PERMISSION_GRANTED){
                Logger2.logError(TAG,"startMicTestRecording permission BLUETOOTH_CONNECT fail");
                return  9003;
            }
        }



        List<Long> listDevices = IZoomVideoSDKAudioHelper.getMicList(IZoomVideoSDK.getAudioHelper());
        // Returns 3000 for a null or empty mic list without touching the flag. Otherwise the first
        // mic's device id is used.
        if (null == listDevices || listDevices.isEmpty()) {
            return 3000;
        } else {
            setAudioTesting(true);
            String deviceId =  IZoomVideoSDKMicDevice.getDeviceId(listDevices.get(0).longValue());
            int iRet = IZoomVideoSDKTestAudioDeviceHelper.startMicTestRecording(IZoomVideoSDK.getAudioDeviceTestHelper(), deviceId);
            if(0 == iRet){
                AudioSessionMgr.getInstance().checkOpenLoudSpeaker();
            }
            return iRet;

        }
    }

    @Override
    public int startSpeakerTest() {
        List<Long> speakerList = IZoomVideoSDKAudioHelper.getSpeakerList(IZoomVideoSDK.getAudioHelper());
        // Like startMicTest but with no permission checks: it returns 3000 for a null or empty
        // speaker list, and otherwise tests the first speaker.
        if (speakerList != null && !speakerList.isEmpty()) {
            setAudioTesting(true);
            String deviceId =   IZoomVideoSDKSpeakerDevice.getDeviceId(speakerList.get(0).longValue());
            int iRet =  IZoomVideoSDKTestAudioDeviceHelper.startSpeakerTest(IZoomVideoSDK.getAudioDeviceTestHelper(), deviceId);
            if(0 == iRet){
                AudioSessionMgr.getInstance().checkOpenLoudSpeaker();
            }
            return iRet;
        }else{
            return  3000;
        }
    }

    @Override
    public int stopMicTest() {
        // The flag is cleared before the native stop, whatever that call returns.
        setAudioTesting(false);
        return IZoomVideoSDKTestAudioDeviceHelper.stopMicTestRecording(IZoomVideoSDK.getAudioDeviceTestHelper());
    }

    @Override
    public int stopSpeakerTest() {
        setAudioTesting(false);
        return IZoomVideoSDKTestAudioDeviceHelper.stopSpeakerTest(IZoomVideoSDK.getAudioDeviceTestHelper());
    }

}
