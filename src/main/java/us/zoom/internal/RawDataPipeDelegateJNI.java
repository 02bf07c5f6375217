/*
 * Adapts native raw-data callbacks to a ZoomVideoSDKRawDataPipeDelegate: frame buffers are wrapped
 * in a raw-data object and integer statuses are mapped.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;

public class RawDataPipeDelegateJNI {
    private ZoomVideoSDKRawDataPipeDelegate delegate;

    public RawDataPipeDelegateJNI(ZoomVideoSDKRawDataPipeDelegate delegateObj) {
        this.delegate = delegateObj;
    }

    public native long createRawdataDelegateImpl();

    public static native void release(long nativeHandle);

    /**
     * Forwards a YUV frame. The constructor gets 0 between rotation and timeStamp, and the plane
     * handles are passed through unchanged.
     */
    public void onRawDataFrameReceived(ByteBuffer y_buff, ByteBuffer u_buff, ByteBuffer v_buff, boolean isLimitedRange, int width, int height, int rotation, long timeStamp, long yPlane, long uPlane, long vPlane) {
        // If the delegate is null, frames and status changes are dropped.
        if (this.delegate != null) {
            this.delegate.onRawDataFrameReceived(new ZoomVideoSDKVideoRawDataImpl(y_buff, u_buff, v_buff, isLimitedRange, width, height, rotation, 0, timeStamp, yPlane, uPlane, vPlane));
        }
    }

    public void onRawDataStatusChanged(int status) {
        if (this.delegate != null) {
            this.delegate.onRawDataStatusChanged(JNIMappingHelper.mappingRawDataStatus(status));
        }
    }
}
