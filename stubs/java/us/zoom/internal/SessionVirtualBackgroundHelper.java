// Stand-in for the Zoom Video SDK (not served by any registry): virtual backgrounds of the local video. The list starts
// with the built-in "none" item, selected and not deletable; an added image is saved as a JPEG file
// in the app's temporary folder and can be selected and removed again. Nothing composites it into a
// video, as no video is captured.
package us.zoom.internal;

import android.content.Context;
import android.graphics.Bitmap;

import com.zipow.cmmlib.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;
import us.zoom.video_effects.ImageSaver;

class SessionVirtualBackgroundHelper implements ZoomVideoSDKVirtualBackgroundHelper {
    private final ZoomVideoSDKImpl sdk;
    private final AtomicLong nextHandle = new AtomicLong(1);
    private final ZoomVideoSDKVirtualBackgroundItemImpl noneItem =
            new ZoomVideoSDKVirtualBackgroundItemImpl(nextHandle.getAndIncrement(), "", false);
    private final List<ZoomVideoSDKVirtualBackgroundItemImpl> items = new CopyOnWriteArrayList<>();
    private volatile ZoomVideoSDKVirtualBackgroundItemImpl selected = noneItem;

    SessionVirtualBackgroundHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
        items.add(noneItem);
    }

    /** The stand-in keeps and selects images on any device; there is no video to put them behind. */
    @Override
    public boolean isSupportVirtualBackground() {
        return true;
    }

    /** Null when the SDK is not initialized, the bitmap is null or the file cannot be written. */
    @Override
    public ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(Bitmap background) {
        Context context = sdk.getAppContext();
        if (background == null || context == null) {
            return null;
        }
        String dir = UtilWrapper.safeString(UtilWrapper.getTempPath(context));
        String file = AppUtil.createTempFile("sdk_vb", dir, "jpeg");
        if (file == null || !ImageSaver.saveBitmapAsJpeg(background, file, 100)) {
            return null;
        }
        ZoomVideoSDKVirtualBackgroundItemImpl item = new ZoomVideoSDKVirtualBackgroundItemImpl(nextHandle.getAndIncrement(), file, true);
        items.add(item);
        return item;
    }

    @Override
    public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem selectedBackgroundItem) {
        if (!items.contains(selectedBackgroundItem)) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        selected = (ZoomVideoSDKVirtualBackgroundItemImpl) selectedBackgroundItem;
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
        return selected;
    }

    @Override
    public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
        return new ArrayList<ZoomVideoSDKVirtualBackgroundItem>(items);
    }

    /** Deletes the item's file; removing the selected item selects "none" again. */
    @Override
    public int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
        if (!items.contains(item)) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        if (!item.canVirtualBackgroundBeDeleted()) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        items.remove(item);
        new File(item.getImageFilePath()).delete();
        if (selected == item) {
            selected = noneItem;
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }
}
