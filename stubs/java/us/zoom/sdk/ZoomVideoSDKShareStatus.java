// Stand-in for the Zoom Video SDK (not served by any registry): share state of a user. Stop is what the stand-in share helper reports when a share ends.
package us.zoom.sdk;

public enum ZoomVideoSDKShareStatus {
    ZoomVideoSDKShareStatus_Start,
    ZoomVideoSDKShareStatus_Stop
}
