// Stand-in for the Zoom Video SDK (not served by any registry): one virtual background image.
package us.zoom.sdk;

public interface ZoomVideoSDKVirtualBackgroundItem {
    boolean canVirtualBackgroundBeDeleted();

    String getImageFilePath();
}
