/*
 * Each method asks IZoomVideoSDK for the CRC helper handle on every call, forwards the call to the
 * matching IZoomVideoSDKCRCHelper native, and returns its result unchanged.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKCRCHelper;

class ZoomVideoSDKCRCHelperImpl implements ZoomVideoSDKCRCHelper {
    private static final String TAG = ZoomVideoSDKCRCHelperImpl.class.getSimpleName();

    @Override
    public int cancelCallCRCDevice() {
        return IZoomVideoSDKCRCHelper.cancelCallCRCDevice(IZoomVideoSDK.getCRCHelper());
    }

    @Override
    public int callCRCDevice(String url, ZoomVideoSDKCRCProtocol protocol) {
        // The protocol travels as its ordinal, so the order of the enum constants must match the
        // native numbering. A null protocol throws NullPointerException before the native call.
        return IZoomVideoSDKCRCHelper.callCRCDevice(IZoomVideoSDK.getCRCHelper(), url, protocol.ordinal());
    }

    @Override
    public boolean isCRCEnabled() {
        return IZoomVideoSDKCRCHelper.isCRCEnabled(IZoomVideoSDK.getCRCHelper());
    }
}
