// Stand-in for the Zoom Video SDK (not served by any registry): state of a user's extra camera stream; only the state the callers name.
package us.zoom.sdk;

public enum ZoomVideoSDKMultiCameraStreamStatus {
    Status_Left
}
