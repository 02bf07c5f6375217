// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): account requests to the vendor cloud (register,
// check, verification codes, password reset). The cloud is not part of this build, so each request is
// answered on the main thread through the listener with 503 (service unavailable) and no body.
package com.zendatro.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;

import com.zendatro.API.CSSLog;
import com.zendatro.intf.OnAccountResultListener;

public class AccountInlet {
    public static final int REQ_CHECK_REGISTER = 1;
    public static final int REQ_REGISTER_CODE = 2;
    public static final int REQ_REGISTER = 3;
    public static final int REQ_LOSE_PASSWORD = 4;
    public static final int REQ_RESET_PASSWORD = 5;

    private final Context context;
    private final boolean async;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OnAccountResultListener listener;

    /**
     * @param async answer later on the main thread (true) or before the call returns (false)
     */
    public AccountInlet(Context context, boolean async) {
        this.context = context;
        this.async = async;
    }

    public void setOnAccountResultListener(OnAccountResultListener listener) {
        this.listener = listener;
    }

    private void answer(final int request, final String account) {
        CSSLog.w("AccountInlet", "request " + request + " for " + account + ": cloud unavailable");
        Runnable report = new Runnable() {
            @Override
            public void run() {
                OnAccountResultListener l = listener;
                if (l != null) {
                    l.onAccountResult(request, HttpURLConnection.HTTP_UNAVAILABLE, null);
                }
            }
        };
        if (async) {
            handler.post(report);
        } else {
            report.run();
        }
    }

    public void checkIsRegister(String account, String mobile, String email) {
        answer(REQ_CHECK_REGISTER, account);
    }

    public void requestRegisterCode(String account, String mobile, String email) {
        answer(REQ_REGISTER_CODE, account);
    }

    public void register(String account, String password, String verCode) {
        answer(REQ_REGISTER, account);
    }

    public void reqLosePwd(String account) {
        answer(REQ_LOSE_PASSWORD, account);
    }

    public void resetPwd(String account, String verCode, String newPassword) {
        answer(REQ_RESET_PASSWORD, account);
    }
}
