// Stand-in for the Zoom Video SDK (not served by any registry): protocol of a room connector call, sent as its ordinal. No constant is
// named by the callers.
package us.zoom.internal;

public enum ZoomVideoSDKCRCProtocol {
}
