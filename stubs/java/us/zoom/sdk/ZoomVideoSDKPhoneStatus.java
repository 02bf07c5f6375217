// Stand-in for the Zoom Video SDK (not served by any registry): a status reported by the video service. No constant is named by the callers, so the native codes that JNIMappingHelper maps find none (the service is not rebuilt).
package us.zoom.sdk;

public enum ZoomVideoSDKPhoneStatus {
}
