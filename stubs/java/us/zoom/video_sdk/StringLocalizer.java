// Stand-in for the Zoom Video SDK (not served by any registry): names shown in the SDK's logs.
package us.zoom.video_sdk;

public class StringLocalizer {
    /** The text marked with the module's prefix, e.g. ("SDKApplication", "[SDK]") gives "[SDK]SDKApplication". */
    public static String localize(String text, String prefix) {
        return (prefix == null ? "" : prefix) + (text == null ? "" : text);
    }
}
