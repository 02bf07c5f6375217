/*
 * Holds one video frame: Y, U and V plane ByteBuffers, stream size, rotation, format and native
 * handles for the frame and each plane, all fixed at construction. Getters return these values
 * unchanged, except the array getters, which copy a whole plane into a new byte array. addRef,
 * canAddRef and releaseRef pass the frame handle to YUVRawDataI420 for reference counting; once
 * releaseRef sees the count reach zero or below the handle becomes 0, and all three turn into
 * no-ops that report false where a result is due.
 */
package us.zoom.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import us.zoom.sdk.ZoomVideoSDKVideoRawData;

public class ZoomVideoSDKVideoRawDataImpl implements ZoomVideoSDKVideoRawData {
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private boolean isLimited;
    private int streamWidth;
    private int streamHeight;
    private int rotation;
    private int format;
    /**
     * Set to 0 by releaseRef when the native count runs out, after which reference calls stop
     * reaching native code.
     */
    private long nativeHandle;
    private long nativeYHandle;
    private long nativeUHandle;
    private long nativeVHandle;

    public ZoomVideoSDKVideoRawDataImpl(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, boolean isLimited, int streamWidth, int streamHeight, int rotation, int format, long nativeHandle, long nativeYHandle, long nativeUHandle, long nativeVHandle) {
        this.yBuffer = yBuffer;
        this.uBuffer = uBuffer;
        this.vBuffer = vBuffer;
        this.isLimited = isLimited;
        this.streamWidth = streamWidth;
        this.streamHeight = streamHeight;
        this.rotation = rotation;
        this.format = format;
        this.nativeHandle = nativeHandle;
        this.nativeYHandle = nativeYHandle;
        this.nativeUHandle = nativeUHandle;
        this.nativeVHandle = nativeVHandle;
    }
    /**
     * Copies the plane from position 0 regardless of the buffer's current position.
     */
    private byte[] getArrayByVBuffer(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return null;
        }

        ((Buffer) byteBuffer).position(0);
        // With position at 0 this equals the limit, so a plane limited to 1000 bytes yields a
        // 1000-byte array.
        int remaining = byteBuffer.remaining();
        byte[] data = new byte[remaining];
        byteBuffer.get(data, 0, remaining);
        ((Buffer) byteBuffer).position(0);
        return data;
    }

    @Override
    public void addRef() {
        if (nativeHandle == 0) {
            return;
        }
        YUVRawDataI420.addRef(nativeHandle);
    }

    @Override
    public boolean canAddRef() {
        if (nativeHandle == 0) {
            return false;
        }
        return YUVRawDataI420.canAddRef(nativeHandle);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public long getNativeUBuffer() {
        return nativeUHandle;
    }

    @Override
    public long getNativeVBuffer() {
        return nativeVHandle;
    }

    @Override
    public long getNativeYBuffer() {
        return nativeYHandle;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getStreamHeight() {
        return streamHeight;
    }

    @Override
    public int getStreamWidth() {
        return streamWidth;
    }

    @Override
    public byte[] getUArray() {
        // Each call allocates a fresh copy, so repeated calls cost a full plane copy each time.
        return getArrayByVBuffer(uBuffer);
    }

    @Override
    public byte[] getVArray() {
        return getArrayByVBuffer(vBuffer);
    }

    @Override
    public byte[] getYArray() {
        return getArrayByVBuffer(yBuffer);
    }

    /**
     * Returns the shared buffer itself, so position changes made by the caller are seen by later
     * array copies only until those reset it to 0.
     */
    @Override
    public ByteBuffer getuBuffer() {
        return uBuffer;
    }

    @Override
    public ByteBuffer getvBuffer() {
        return vBuffer;
    }

    @Override
    public ByteBuffer getyBuffer() {
        return yBuffer;
    }

    @Override
    public boolean isLimited() {
        return isLimited;
    }

    @Override
    public void releaseRef() {
        if (nativeHandle == 0) {
            return;
        }
        int rc = YUVRawDataI420.release(nativeHandle);
        // Any count of zero or less is treated as the last release.
        if (rc <= 0) {
            nativeHandle = 0;
        }
    }
}
