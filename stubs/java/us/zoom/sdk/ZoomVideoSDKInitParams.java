// Stand-in for the Zoom Video SDK (not served by any registry): parameters of ZoomVideoSDK.initialize. The callers set no field; the stand-in needs none.
package us.zoom.sdk;

public class ZoomVideoSDKInitParams {
}
