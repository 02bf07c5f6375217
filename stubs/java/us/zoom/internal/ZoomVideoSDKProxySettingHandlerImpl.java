// Stand-in for the Zoom Video SDK (not served by any registry): the proxy a session reports, with the native handle
// of the prompt it came from.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKProxySettingHandler;

public class ZoomVideoSDKProxySettingHandlerImpl implements ZoomVideoSDKProxySettingHandler {
    private final String proxyHost;
    private final int proxyPort;
    private final String proxyDescription;
    private final long nativeHandle;

    public ZoomVideoSDKProxySettingHandlerImpl(String proxyHost, int proxyPort, String proxyDescription, long nativeHandle) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyDescription = proxyDescription;
        this.nativeHandle = nativeHandle;
    }

    @Override
    public String getProxyHost() {
        return proxyHost;
    }

    @Override
    public int getProxyPort() {
        return proxyPort;
    }

    @Override
    public String getProxyDescription() {
        return proxyDescription;
    }
}
