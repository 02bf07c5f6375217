// Stand-in for the Zoom Video SDK (not served by any registry): an app-supplied frame source for an external share; no member is called.
package us.zoom.sdk;

public interface ZoomVideoSDKShareSource {}
