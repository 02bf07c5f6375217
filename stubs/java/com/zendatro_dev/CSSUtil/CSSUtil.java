// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the device socket to the vendor cloud. The cloud is not
// part of this build: init reports the socket disconnected, activation fails, and an upload is
// reported failed, each through the callback given to init.
package com.zendatro_dev.CSSUtil;

import android.app.Application;

import com.zendatro_dev.API.Interface.DevCssHealthyCB;

public class CSSUtil {
    private static CSSUtil instance;

    private DevCssHealthyCB callback;
    private String devId;
    private boolean active;

    /** The socket object, made on first use; the same one until destroy. */
    public static synchronized CSSUtil newInstance() {
        if (instance == null) {
            instance = new CSSUtil();
        }
        return instance;
    }

    /** Drops the socket; the next newInstance makes a fresh one. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.callback = null;
            instance = null;
        }
    }

    /** Sets up the socket for a device and tries to connect to host:port, which cannot succeed here. */
    public synchronized void init(Application application, String devId, String deviceApiKey, String host, int port,
                                  boolean debug, DevCssHealthyCB callback) {
        this.devId = devId;
        this.callback = callback;
        this.active = false;
        if (callback != null) {
            callback.onDev_Socket_Disconnect();
        }
    }

    /** Whether the device module was activated on the cloud. */
    public synchronized boolean getDevActiveState() {
        return active;
    }

    /** Activates the module with the cloud's one-time password; needs the cloud, so false. */
    public synchronized boolean activeDev(String url, String otp, String token) {
        return false;
    }

    /** Sends a packed health record; with no connection the upload fails at once. */
    public synchronized void dev_startUploadHealthyData(int kind, String memberId, String usage, byte[] data) {
        if (callback != null) {
            callback.onDev_Healthy_UploadFail();
        }
    }
}
