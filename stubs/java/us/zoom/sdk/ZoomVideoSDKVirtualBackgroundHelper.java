// Stand-in for the Zoom Video SDK (not served by any registry): virtual background images of the local video.
package us.zoom.sdk;

import android.graphics.Bitmap;

import java.util.List;

public interface ZoomVideoSDKVirtualBackgroundHelper {
    boolean isSupportVirtualBackground();

    ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(Bitmap background);

    int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem selectedBackgroundItem);

    ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem();

    List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList();

    int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item);
}
