// Stand-in for the Zoom Video SDK (not served by any registry): what a canvas renders.
package us.zoom.sdk;

public enum ZoomVideoSDKCanvasType {
    ZoomVideoSDKCanvasType_VideoData,
    ZoomVideoSDKCanvasType_ShareData
}
