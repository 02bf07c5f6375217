// Stand-in for the Zoom Video SDK (not served by any registry): resolution asked for a subscribed video.
package us.zoom.sdk;

public enum ZoomVideoSDKVideoResolution {
    ZoomVideoSDKResolution_Auto
}
