// Stand-in for the Zoom Video SDK (not served by any registry): options of a view share, handed to the native library as is; the callers set none.
package us.zoom.internal;

public class ShareOption {
}
