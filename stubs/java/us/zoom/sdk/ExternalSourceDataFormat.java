// Stand-in for the Zoom Video SDK (not served by any registry): pixel layout of frames sent through a share sender; only the layout the callers name.
package us.zoom.sdk;

public enum ExternalSourceDataFormat {
    ExternalSourceDataFormat_I420_Full
}
