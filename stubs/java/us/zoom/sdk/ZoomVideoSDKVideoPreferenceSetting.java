// Stand-in for the Zoom Video SDK (not served by any registry): video quality preference handed to the native library as is; the callers set no field.
package us.zoom.sdk;

public class ZoomVideoSDKVideoPreferenceSetting {
}
