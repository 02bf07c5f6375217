// Stand-in for the Zoom Video SDK (not served by any registry): how a video fills its view; the ordinal is the render's aspect mode.
package us.zoom.sdk;

public enum ZoomVideoSDKVideoAspect {
    ZoomVideoSDKVideoAspect_Full_Filled
}
