// Stand-in for the Zoom Video SDK (not served by any registry): an app-supplied audio source for an external share; no member is called.
package us.zoom.sdk;

public interface ZoomVideoSDKShareAudioSource {}
