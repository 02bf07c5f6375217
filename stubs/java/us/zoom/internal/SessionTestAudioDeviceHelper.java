// Stand-in for the Zoom Video SDK (not served by any registry): microphone and speaker tests. The stand-in has no audio
// engine, so it lists no microphone or speaker and the tests answer as the SDK does for an empty
// device list.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKTestAudioDeviceHelper;

class SessionTestAudioDeviceHelper implements ZoomVideoSDKTestAudioDeviceHelper {
    @Override
    public int playMicTest() {
        return ZoomVideoSDKImpl.NO_DEVICE;
    }

    @Override
    public int startMicTest() {
        return ZoomVideoSDKImpl.NO_DEVICE;
    }

    @Override
    public int startSpeakerTest() {
        return ZoomVideoSDKImpl.NO_DEVICE;
    }

    @Override
    public int stopMicTest() {
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int stopSpeakerTest() {
        return ZoomVideoSDKImpl.SUCCESS;
    }
}
