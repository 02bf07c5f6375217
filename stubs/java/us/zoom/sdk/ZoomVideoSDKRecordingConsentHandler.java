// Stand-in for the Zoom Video SDK (not served by any registry): handed to listeners with a cloud recording state; no member is called.
package us.zoom.sdk;

public interface ZoomVideoSDKRecordingConsentHandler {}
