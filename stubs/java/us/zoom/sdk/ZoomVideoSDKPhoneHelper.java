// Stand-in for the Zoom Video SDK (not served by any registry): no member is called.
package us.zoom.sdk;

public interface ZoomVideoSDKPhoneHelper {}
