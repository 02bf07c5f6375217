// Stand-in for the Zoom Video SDK (not served by any registry): string building.
package us.zoom.video_sdk;

public class StringBuilderHelper {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }
}
