// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the requests to the vendor cloud. The cloud is not part
// of this build and no request leaves the device: every request is answered with 503 (service
// unavailable) and no body, which the callers treat as a failed request.
package lib.linktop.common;

import android.app.Application;

import java.net.HttpURLConnection;

import com.zendatro.API.CSSResult;

public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    /** Binds the SDK to the application (its saved settings live there). */
    public void init(Application application) {
        SPUtil.init(application);
    }

    private static <R> CSSResult<Integer, R> unavailable() {
        return new CSSResult<>(HttpURLConnection.HTTP_UNAVAILABLE, null);
    }

    /** Signs in with the account; the token would come back in the body. */
    public CSSResult<Integer, String> setUserInfo(String account, String password) {
        return unavailable();
    }

    /** Forgets the signed-in account; as no sign-in succeeds here, there is none to forget. */
    public void nullCssApi() {
    }

    public CSSResult<Integer, String> sendPushPara(String devId, String deviceName, String appId) {
        return unavailable();
    }

    public CSSResult<Integer, String> unbindPush(String devId) {
        return unavailable();
    }

    public CSSResult<Integer, String> getDevList() {
        return unavailable();
    }

    public CSSResult<Integer, String> qrView(String devId) {
        return unavailable();
    }

    public CSSResult<Integer, String> bindDev(String... params) {
        return unavailable();
    }

    public CSSResult<Integer, String> follow_req(String... params) {
        return unavailable();
    }

    public CSSResult<Integer, String> check_val_code(String devId, String account, String code) {
        return unavailable();
    }

    public CSSResult<Integer, String> unbindDev(String devId) {
        return unavailable();
    }

    public CSSResult<Integer, String> setAlias(String devId, String alias) {
        return unavailable();
    }

    public CSSResult<Integer, String> getFamilyMember(String devId) {
        return unavailable();
    }

    public CSSResult<Integer, String> getActiveReview(String devId) {
        return unavailable();
    }

    public CSSResult<Integer, String> rangeBigFile(String devId, String account, String begin, String end, String usage) {
        return unavailable();
    }

    public CSSResult<Integer, String> getMultiToken(String devId, String fileList) {
        return unavailable();
    }

    /** The packed files (see MultiFileUtil); null when nothing could be downloaded. */
    public byte[] downloadMultiFile(String params) {
        return null;
    }

    /** Reads a file the device keeps on the cloud; the body is its bytes. */
    public CSSResult<Integer, byte[]> syncFromServer(String devId, String fileName, String account, int kind) {
        return unavailable();
    }

    public CSSResult<Integer, String> syncToServer(String devId, String fileName, String account, byte[] data, int kind) {
        return unavailable();
    }
}
