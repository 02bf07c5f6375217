// Stand-in for the Zoom Video SDK (not served by any registry): handed to listeners when a session asks for a password; no member is called.
package us.zoom.sdk;

public interface ZoomVideoSDKPasswordHandler {}
