// Stand-in for the Zoom Video SDK (not served by any registry): a share's annotation tool, created by the native library; the callers only pass it around.
package us.zoom.sdk;

public interface ZoomVideoSDKAnnotationHelper {}
