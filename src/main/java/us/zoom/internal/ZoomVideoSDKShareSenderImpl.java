/*
 * Sends frames from an external share source to native code through a handle. After release() sets
 * that handle to 0, every send returns 1 without reaching native code. The handle is volatile so
 * that a release on one thread is seen by senders on another.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

import us.zoom.sdk.ExternalSourceDataFormat;
import us.zoom.sdk.ZoomVideoSDKShareSender;

public class ZoomVideoSDKShareSenderImpl implements ZoomVideoSDKShareSender {
    private volatile long mNativeHandle;
    public ZoomVideoSDKShareSenderImpl(long nativeHandle){
        mNativeHandle = nativeHandle;
    }

    public void release(){
        mNativeHandle = 0;
    }


    @Override
    public int sendShareFrame(ByteBuffer buffer, int width, int height, int frameLength) {
        // The four-argument form always sends I420 full frames.
        return  sendShareFrame(buffer,width,height,frameLength,ExternalSourceDataFormat.ExternalSourceDataFormat_I420_Full);
    }

    @Override
    public int sendShareFrame(ByteBuffer buffer, int width, int height, int frameLength, ExternalSourceDataFormat externalSourceDataFormat) {
        if(mNativeHandle == 0 ){
            return  1;
        }
        // A null format returns 7.
        if(null == externalSourceDataFormat){
            return  7;
        }
        if(mNativeHandle == 0 ){
            return  1;
        }
        // The format reaches native code as its enum ordinal, so reordering
        // ExternalSourceDataFormat changes what native code receives.
        return  IZoomVideoSDKShareSender.sendShareFrame(mNativeHandle,buffer,width,height,frameLength, externalSourceDataFormat.ordinal());
    }
}
