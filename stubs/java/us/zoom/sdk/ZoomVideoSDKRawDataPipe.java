// Stand-in for the Zoom Video SDK (not served by any registry): a raw video stream of a user; the callers only pass it around.
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipe {}
