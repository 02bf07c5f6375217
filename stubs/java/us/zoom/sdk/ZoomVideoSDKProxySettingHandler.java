// Stand-in for the Zoom Video SDK (not served by any registry): the proxy a session asks the app to confirm.
package us.zoom.sdk;

public interface ZoomVideoSDKProxySettingHandler {
    String getProxyHost();

    int getProxyPort();

    String getProxyDescription();
}
