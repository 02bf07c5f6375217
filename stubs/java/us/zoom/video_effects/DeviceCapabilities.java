// Stand-in for the Zoom Video SDK (not served by any registry): cached device capability checks.
package us.zoom.video_effects;

public class DeviceCapabilities {
    /** Virtual background support: -1 not evaluated yet, 0 unsupported, 1 supported. */
    public static volatile int vbSupportState = -1;
}
