// Stand-in for the Zoom Video SDK (not served by any registry): one virtual background image. Items of the native library
// are read through its handle; the stand-in's own items carry their file and deletability.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

public class ZoomVideoSDKVirtualBackgroundItemImpl implements ZoomVideoSDKVirtualBackgroundItem {
    private final long nativeHandle;
    private final String imageFilePath;
    private final boolean deletable;

    private static native String getImageFilePathImpl(long handle);

    private static native boolean canVirtualBackgroundBeDeletedImpl(long handle);

    public ZoomVideoSDKVirtualBackgroundItemImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        this.imageFilePath = nativeHandle == 0 ? "" : getImageFilePathImpl(nativeHandle);
        this.deletable = nativeHandle != 0 && canVirtualBackgroundBeDeletedImpl(nativeHandle);
    }

    ZoomVideoSDKVirtualBackgroundItemImpl(long handle, String imageFilePath, boolean deletable) {
        this.nativeHandle = handle;
        this.imageFilePath = imageFilePath;
        this.deletable = deletable;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public boolean canVirtualBackgroundBeDeleted() {
        return deletable;
    }

    @Override
    public String getImageFilePath() {
        return imageFilePath;
    }
}
