/*
 * Wraps one block of audio samples that arrives from the native layer, together with its byte
 * length, sample rate, channel count and native handle. getArray copies the buffer's bytes into a
 * new array. addRef, canAddRef and releaseRef pass reference counting through to AudioRawData for
 * as long as the handle is nonzero. Once releaseRef clears the handle, all three become no-ops.
 */
package us.zoom.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import us.zoom.sdk.ZoomVideoSDKAudioRawData;

public class ZoomVideoSDKAudioRawDataImpl implements ZoomVideoSDKAudioRawData {
    ByteBuffer buffer;
    int bufferLen;
    int sampleRate;
    int channelNum;
    private long nativeHandle;

    public ZoomVideoSDKAudioRawDataImpl(ByteBuffer buffer, int bufferLen, int sampleRate, int channelNum, long nativeHandle) {
        this.buffer = buffer;
        this.bufferLen = bufferLen;
        this.sampleRate = sampleRate;
        this.channelNum = channelNum;
        this.nativeHandle = nativeHandle;
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public byte[] getArray() {
        if (buffer == null) return null;
        ((Buffer) buffer).position(0);
        // The position was just reset to 0, so remaining() equals the limit and the copy covers
        // the whole block even if a caller had read part of it. The reset after get puts the
        // position back to 0, so a later getBuffer or getArray caller sees the data from the
        // start.
        int len = buffer.remaining();
        byte[] temp = new byte[len];
        buffer.get(temp, 0, len);
        ((Buffer) buffer).position(0);
        return temp;
    }


    @Override
    public int getBufferLen() {
        return bufferLen;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getChannelNum() {
        return channelNum;
    }

    @Override
    public long getNativeHandle() {
        return this.nativeHandle;
    }

    @Override
    public void addRef() {
        if (nativeHandle == 0) {
            return;
        }
        AudioRawData.addRef(nativeHandle);
    }

    @Override
    public boolean canAddRef() {
        if (nativeHandle == 0) {
            return false;
        }
        return AudioRawData.canAddRef(nativeHandle);
    }

    @Override
    public void releaseRef() {
        if (nativeHandle == 0) {
            return;
        }
        // A native count of zero or less clears the handle, so any later addRef, canAddRef or
        // releaseRef returns at once instead of reaching the native side.
        if (AudioRawData.release(nativeHandle) <= 0) {
            nativeHandle = 0;
        }
    }
}
