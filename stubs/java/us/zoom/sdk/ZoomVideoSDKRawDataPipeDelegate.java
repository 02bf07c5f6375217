// Stand-in for the Zoom Video SDK (not served by any registry): receives raw frames of a subscribed video.
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipeDelegate {
    void onRawDataFrameReceived(ZoomVideoSDKVideoRawData rawData);

    void onRawDataStatusChanged(RawDataStatus status);

    /**
     * No constant is named by the callers; native codes mapped by JNIMappingHelper find none.
     */
    enum RawDataStatus {
    }
}
