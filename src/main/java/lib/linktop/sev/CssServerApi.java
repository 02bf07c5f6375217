/*
 * Wraps the account flows and the device, push and family-member server calls behind one entry
 * point. Instance methods build an account string as prefix, mobile number and fixed suffix, then
 * hand it to an AccountInlet whose results arrive through the listener given to the constructor
 * rather than as return values. Static methods wrap one blocking HttpUtils request in an
 * Observable from observableCreate, and most emit a ResultPair of HTTP status and parsed payload,
 * with a null or empty payload on non-200 statuses. init should run first, because it sets the
 * account prefix and initialises HttpUtils with the Application. login stores the mobile number
 * and token in SPUtil, isLogin reads that token back, and logout clears it.
 */
package lib.linktop.sev;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zendatro.API.CSSApi;
import com.zendatro.API.CSSLog;
import com.zendatro.API.CSSResult;
import com.zendatro.account.AccountInlet;
import com.zendatro.intf.OnAccountResultListener;
import com.zendatro.oauth.MiscUtil;
import com.zendatro_dev.Tools.CssSocketLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lib.linktop.common.HttpUtils;
import lib.linktop.common.LogU;
import lib.linktop.common.MemberComparator;
import lib.linktop.common.ResultPair;
import lib.linktop.common.SPUtil;
import lib.linktop.obj.Device;
import lib.linktop.obj.Member;
import lib.linktop.obj.MemberType;
import lib.linktop.obj.PushType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http 通用接口调用
 */

public class CssServerApi {

    /**
     * Empty until init assigns it; every account string reads it at call time, so a call made
     * before init builds the account without a prefix.
     */
    private static String ACC_PREFIX = "";
    /**
     * Appended after the mobile number: with prefix "ab" and mobile "138", the account is "ab138"
     * followed by this suffix.
     */
    private static final String ACC_SUFFIX = "@vendor.example";

    /**
     * Drives the register, verification-code and password-reset flows; outcomes come back through
     * the OnAccountResultListener set in the constructor.
     */
    private AccountInlet mAccountInlet;

    public CssServerApi(Context context, OnAccountResultListener listener) {
        // Obtains the HttpUtils singleton up front; the static init still has to give it the
        // Application.
        HttpUtils.getInstance();
        mAccountInlet = new AccountInlet(context, true);
        mAccountInlet.setOnAccountResultListener(listener);
    }

    /**
     * 检查注册
     *
     * @param mobile 手机号码
     */
    public void checkIsRegister(String mobile) {
        if (mAccountInlet == null) return;
        // The mobile number goes in twice: once inside the full account string and once on its own
        // as the second argument.
        String account = ACC_PREFIX + mobile + ACC_SUFFIX;
        mAccountInlet.checkIsRegister(account, mobile, "");
    }

    /**
     * 发送验证码
     *
     * @param type   验证码类型：0 重置密码，1 注册
     * @param mobile 手机号码
     */
    public void requestVerificationCode(int type, String mobile) {
        // Passes an empty flag, so the account is just prefix, mobile and suffix.
        requestVerificationCode(type, "", mobile);
    }

    /**
     * 重置密码
     *
     * @param mobileNo    手机号码
     * @param VerCode     验证码
     * @param newPassword 要设置的密码
     */
    public void resetPassword(String mobileNo, String VerCode, String newPassword) {
        // Delegates with an empty flag, giving the same account layout that login builds.
        resetPassword("", mobileNo, VerCode, newPassword);
    }

    /**
     * 注册
     *
     * @param mobileNo 手机号码
     * @param password 注册的密码
     * @param VerCode  验证码
     */
    public void register(String mobileNo, String password, String VerCode) {
        // Delegates with an empty flag, so the registered account matches the one login later
        // builds from the same mobile number.
        register("", mobileNo, password, VerCode);
    }


    /**
     * 发送验证码：request verification code
     *
     * @param type   请求验证码的类型：0 重置密码，1 注册
     * @param flag   如果有前缀则写前缀
     * @param mobile 手机号码
     */
    private void requestVerificationCode(int type, String flag, String mobile) {
        // The flag is joined to the mobile number before both the account string and the plain
        // mobile argument are built, so the code request sees the prefixed number too.
        mobile = flag + mobile;
        String account = ACC_PREFIX + mobile + ACC_SUFFIX;
        // Type 1 requests a registration code and type 0 a password-reset code; any other value
        // throws IllegalStateException on the caller's thread.
        switch (type) {
            case 1:
                mAccountInlet.requestRegisterCode(account, mobile, "");
                break;
            case 0:
                mAccountInlet.reqLosePwd(account);
                break;
            default:
                throw new IllegalStateException("error type");
        }
    }

    /**
     * 重置密码
     *
     * @param flag        前缀
     * @param mobileNo    手机号码
     * @param VerCode     验证码
     * @param newPassword 要设置的密码
     */
    private void resetPassword(String flag, String mobileNo, String VerCode, String newPassword) {
        if (mAccountInlet == null) return;
        // The flag sits between the prefix and the mobile number, the same layout
        // requestVerificationCode builds, so the reset targets the account the code was requested
        // for.
        String account = ACC_PREFIX + flag + mobileNo + ACC_SUFFIX;
        mAccountInlet.resetPwd(account, VerCode, newPassword);
    }

    /**
     * 注册
     *
     * @param flag     前缀
     * @param mobileNo 手机号码
     * @param password 注册的密码
     * @param VerCode  验证码
     */
    private void register(String flag, String mobileNo, String password, String VerCode) {
        if (mAccountInlet == null) return;
        String account = ACC_PREFIX + flag + mobileNo + ACC_SUFFIX;
        // Password and code are passed through unchanged; success or failure is reported through
        // the listener.
        mAccountInlet.register(account, password, VerCode);
    }


    /**
     * server API call
     **/


    /**
     * 使用之前需要调用的初始化接口
     *
     * @param application 全局Application
     * @param accPrefix   your account prefix
     * @param isDebug     debug mode
     */
    public static void init(Application application, String accPrefix, boolean isDebug) {
        // Stored in a static field, so it applies to every instance and to the static login, but
        // only to account strings built after this call.
        ACC_PREFIX = accPrefix;
        HttpUtils.getInstance().init(application);
        // One debug switch sets the logging flag of this library and of the two socket and API
        // logging classes.
        LogU.DEBUG = isDebug;
        CssSocketLog.DEBUG = isDebug;
        CSSLog.DEBUG = isDebug;
    }

    /**
     * 刷新服务器地址[耗时操作, 可能阻塞线程]
     */
    public static Observable<Boolean> checkHostPorts(final Context context) {
        // Emits the boolean returned by CSSApi.checkHostports; that call can block, which is why
        // it runs inside an Observable on a worker thread.
        Observable.OnSubscribe<Boolean> onSubscribe = new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = CSSApi.checkHostports(context, false);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 登录用户
     *
     * @param mobileNo 手机号码
     * @param password 用户注册的密码
     */
    public static Observable<ResultPair<String>> login(final String mobileNo, final String password) {
        Observable.OnSubscribe<ResultPair<String>> onSubscribe = new Observable.OnSubscribe<ResultPair<String>>() {
            @Override
            public void call(Subscriber<? super ResultPair<String>> subscriber) {
                // Clears the stored token and calls nullCssApi first, so a failed login leaves no
                // earlier session marked as logged in.
                logout(); // 退出原有账号
                String account = ACC_PREFIX + mobileNo + ACC_SUFFIX;
                // The full account string and the password go to HttpUtils.setUserInfo, and its
                // HTTP status decides the branch below.
                CSSResult<Integer, String> res = HttpUtils.getInstance().setUserInfo(account, password);
                int status = res.getStatus();
                // Only a 200 reply is parsed; any other status is emitted with an empty token
                // instead of an error, so callers must check the status.
                if (status == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jo = new JSONObject(res.getResp());
                        // optString yields "" when the key is missing, so a 200 reply without a
                        // token stores an empty token and isLogin then reports false.
                        String token = jo.optString("token");
                        // 保存账号，Token
                        SPUtil.commitString("mobile_", mobileNo);
                        SPUtil.commitString("login_tk", token);

                        // 成功返回
                        subscriber.onNext(ResultPair.create(status, token));
                    } catch (JSONException e) {
                        // A body that is not a JSON object ends the stream with the JSONException,
                        // and nothing is stored.
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, ""));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * Only checks that a non-empty token is stored locally; the server is not asked, so a token it
     * no longer accepts still counts as logged in.
     */
    public static boolean isLogin() {
        String token = SPUtil.getString("login_tk", "");
        return !TextUtils.isEmpty(token);
    }

    /**
     * 退出登录用户
     */
    public static void logout() {
        // Emptying the token makes isLogin return false; nullCssApi is then called on HttpUtils
        // for the API object it holds.
        SPUtil.commitString("login_tk", "");
        HttpUtils.getInstance().nullCssApi();
    }

    /**
     * 手机注册推送
     *
     * @param devID 要注册推送的设备ID
     */
    public static Observable<Integer> registerPush(final String devID, final PushType type, final String... arg) {
        Observable.OnSubscribe<Integer> onSubscribe = new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The app ID is the push type's name followed by each extra argument, each
                // preceded by a comma: name "X" with args "a" and "b" gives "X,a,b", and no args
                // gives just "X".
                String typeAppID = type.name;
                // Device name is brand, model and OS release joined by single spaces.
                String deviceName = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                StringBuilder sb = new StringBuilder();
                for (String s : arg) {
                    sb.append(",").append(s);
                }
                String appId = typeAppID + sb.toString();

                CSSResult<Integer, String> res = HttpUtils.getInstance().sendPushPara(devID, deviceName, appId);
                try {
                    int sta = res.getStatus();
                    // A status of 401 is emitted as 402; every other status passes through
                    // unchanged. A null result surfaces as onError through the caught
                    // NullPointerException.
                    subscriber.onNext(sta == 401 ? sta + 1 : sta);
                } catch (NullPointerException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 取消推送
     *
     * @param devID 要取消的设备ID
     */
    public static Observable<Integer> unregisterPush(final String devID) {
        Observable.OnSubscribe<Integer> onSubscribe = new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().unbindPush(devID);
                try {
                    // The status is emitted as is; a null result from unbindPush reaches the
                    // subscriber as onError.
                    subscriber.onNext(res.getStatus());
                } catch (NullPointerException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 获取服务器上已绑定设备号
     */
    public synchronized static Observable<ResultPair<List<Device>>> getDevList() {
        // The synchronized keyword only guards building the Observable; the request itself runs
        // later on subscription, outside that lock.
        Observable.OnSubscribe<ResultPair<List<Device>>> onSubscribe
                = new Observable.OnSubscribe<ResultPair<List<Device>>>() {
            @Override
            public void call(Subscriber<? super ResultPair<List<Device>>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().getDevList();
                int status = res.getStatus();
                // A non-200 status emits a null list rather than an empty one, so callers can tell
                // a failed request from an account with no devices.
                if (status == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONArray json = new JSONArray(res.getResp());
                        int count = json.length();
                        List<Device> devs = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = json.getJSONObject(i);
                            // A missing "p" reads as 0, so only an explicit 1 marks the primary
                            // binding; a missing "id" becomes an empty string.
                            int primary = obj.optInt("p");
                            String id = obj.optString("id");
                            devs.add(new Device(id, primary == 1));
                        }
                        subscriber.onNext(ResultPair.create(status, devs));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The parse failure is printed and replaced by a plain Throwable carrying
                        // a fixed message, so subscribers do not receive the original
                        // JSONException.
                        subscriber.onError(new Throwable("JSONException by 'getDevList'"));
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, null));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 获取条形码
     */
    public synchronized static Observable<ResultPair<String[]>> getDevActiveInfo(final String device_id) {
        Observable.OnSubscribe<ResultPair<String[]>> onSubscribe = new Observable.OnSubscribe<ResultPair<String[]>>() {
            @Override
            public void call(Subscriber<? super ResultPair<String[]>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().qrView(device_id);
                int status = res.getStatus();
                if (status == HttpURLConnection.HTTP_OK) {
                    String resp = res.getResp();
                    try {
                        JSONObject obj = new JSONObject(resp);
                        // Both fields default to "" when absent, so a 200 reply always yields a
                        // two-element array: index 0 holds "ak" and index 1 holds "qr".
                        String ak = obj.optString("ak", "");
                        String da = obj.optString("qr", "");
                        subscriber.onNext(ResultPair.create(status, new String[]{ak, da}));
                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }
                } else {
                    // Non-200 statuses emit a null array, which callers must check before
                    // indexing.
                    subscriber.onNext(ResultPair.create(status, null));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 绑定设备
     */
    public synchronized static Observable<ResultPair<Integer>> bindDev(final String... params) {
        Observable.OnSubscribe<ResultPair<Integer>> onSubscribe = new Observable.OnSubscribe<ResultPair<Integer>>() {
            @Override
            public void call(Subscriber<? super ResultPair<Integer>> subscriber) {
                // The varargs are forwarded unchanged; their order and meaning are fixed by
                // HttpUtils.bindDev.
                CSSResult<Integer, String> res = HttpUtils.getInstance().bindDev(params);
                int status = res.getStatus();
                if (status != HttpURLConnection.HTTP_OK) {
                    subscriber.onNext(ResultPair.create(status, null));
                } else {
                    try {
                        String resp = res.getResp();
                        JSONObject obj = new JSONObject(resp);
                        // A body without a "state" key reports state 0, the same value an explicit
                        // zero gives.
                        int state = 0;
                        if (obj.has("state")) {
                            state = obj.optInt("state");
                        }
                        subscriber.onNext(ResultPair.create(status, state));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Like getDevList, the JSONException is printed and replaced by a
                        // Throwable with a fixed message.
                        subscriber.onError(new Throwable("JSONException by 'bindDev - 1'"));
                    }
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * Sends a follow request and emits a nested pair: the outer pair holds the HTTP status, the
     * inner one the server "state" and, only when that state is 0, an array of id, account and
     * mobile. Any other state gives a null array, and a non-200 status gives an inner pair of two
     * nulls.
     */
    public static synchronized Observable<ResultPair<ResultPair<String[]>>> followDevReq(final String... params) {
        Observable.OnSubscribe<ResultPair<ResultPair<String[]>>> onSubscribe = new Observable.OnSubscribe<ResultPair<ResultPair<String[]>>>() {
            @Override
            public void call(Subscriber<? super ResultPair<ResultPair<String[]>>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().follow_req(params);
                int status = res.getStatus();
                if (status == HttpURLConnection.HTTP_OK) {
                    String resp = res.getResp();
                    try {
                        JSONObject object = new JSONObject(resp);
                        // A missing "state" reads as 0, which takes the branch that fills the
                        // array, with "" for any absent field.
                        int st = object.optInt("state");
                        String[] arr = null;
                        if (st == 0) {
                            String id = object.optString("id");
                            String acc = object.optString("account");
                            String mob = object.optString("mobile");
                            arr = new String[]{id, acc, mob};
                        }
                        subscriber.onNext(ResultPair.create(status, ResultPair.create(st, arr)));
                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, ResultPair.create(null, null)));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * Sends a verification code check; params[0] and params[1] are passed as the first two
     * arguments to check_val_code, so the array needs at least two entries.
     */
    public static synchronized Observable<ResultPair<Integer>> followDevCheck(final String[] params, final String code) {
        Observable.OnSubscribe<ResultPair<Integer>> onSubscribe = new Observable.OnSubscribe<ResultPair<Integer>>() {
            @Override
            public void call(Subscriber<? super ResultPair<Integer>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().check_val_code(params[0], params[1], code);
                int status = res.getStatus();
                if (status == HttpURLConnection.HTTP_OK) {
                    String resp = res.getResp();
                    try {
                        JSONObject object = new JSONObject(resp);
                        // Emits the server "state" with the 200 status; a missing key gives 0, and
                        // a non-200 status gives a null state.
                        int st = object.optInt("state");
                        subscriber.onNext(ResultPair.create(status, st));
                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, null));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 解绑设备
     *
     * @param devID 要解绑的设备号
     */
    public synchronized static Observable<ResultPair<Integer>> unbindDev(final String devID) {
        Observable.OnSubscribe<ResultPair<Integer>> onSubscribe = new Observable.OnSubscribe<ResultPair<Integer>>() {
            @Override
            public void call(Subscriber<? super ResultPair<Integer>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().unbindDev(devID);
                int status = res.getStatus();
                if (status == HttpURLConnection.HTTP_OK) { // 成功
                    try {
                        String resp = res.getResp();
                        int state = 0;
                        // An empty 200 body counts as state 0 without parsing, since an empty
                        // string would make the JSONObject constructor throw.
                        if (!TextUtils.isEmpty(resp)) {
                            JSONObject obj = new JSONObject(resp);
                            state = obj.optInt("state");
                        }
                        subscriber.onNext(ResultPair.create(status, state));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failure is printed and replaced by a Throwable with a fixed
                        // message, matching bindDev and getDevList.
                        subscriber.onError(new Throwable("JSONException by 'unbindDev'"));
                    }
                } else { // 失败
                    subscriber.onNext(ResultPair.create(status, null));
                }
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * 设置设备昵称
     */
    public synchronized static Observable<ResultPair<Object>> setAlias(final String devID, final String alias) {
        Observable.OnSubscribe<ResultPair<Object>> onSubscribe = new Observable.OnSubscribe<ResultPair<Object>>() {
            @Override
            public void call(Subscriber<? super ResultPair<Object>> subscriber) {
                // The raw CSSResult type returns its status untyped, hence the int cast.
                CSSResult res = HttpUtils.getInstance().setAlias(devID, alias);
                int status = (int) res.getStatus();
                LogU.e("setAlias", "alias:" + alias + ", status:" + status + ",  resp:" + res.getResp());
                // Only the status is emitted, never the body, so success is judged by the status
                // code alone.
                subscriber.onNext(ResultPair.create(status, null));
                subscriber.onCompleted();
            }
        };
        return observableCreate(onSubscribe);
    }

    /**
     * Emits the status and the sorted member list for one device, made of current members plus
     * pending invitations; a non-200 status emits a null list.
     */
    public synchronized static Observable<ResultPair<List<Member>>> getFamilyMemberList(final String devId) {
        Observable.OnSubscribe<ResultPair<List<Member>>> onSubscribe = new Observable.OnSubscribe<ResultPair<List<Member>>>() {
            @Override
            public void call(Subscriber<? super ResultPair<List<Member>>> subscriber) {
                CSSResult<Integer, String> res = HttpUtils.getInstance().getFamilyMember(devId);
                int status = res.getStatus();
                if (status == HttpURLConnection.HTTP_OK) {
                    String resp = res.getResp();
                    try {
                        List<Member> list = parseJson(resp);
                        subscriber.onNext(ResultPair.create(status, list));
                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, null));
                }
                subscriber.onCompleted();
            }

            /**
             * 解析数据
             *
             * @param result 返回的Json字符串
             * @return 成员列表
             */
            private List<Member> parseJson(String result) throws JSONException {
                List<Member> familyList = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(result);
                // "me" and "primary" are compared with each account key below to choose a member
                // type; "list" maps account to nickname, and "invitation" holds member IDs of
                // pending invites.
                String me = jsonObject.optString("me");
                String primary = jsonObject.optString("primary");
                JSONObject list = jsonObject.optJSONObject("list");
                JSONArray invitation = jsonObject.optJSONArray("invitation");
                Iterator<String> iterator = list.keys();
                while (iterator.hasNext()) {
                    Member user = new Member();
                    user.devId = devId;
                    String key = iterator.next(); // 账号
                    user.account = key;
                    String value = list.optString(key); // 昵称
                    user.nickname = value;
                    // The member ID is taken from the account string by MiscUtil.getNumber rather
                    // than read from the reply.
                    user.memberId = MiscUtil.getNumber(key);
                    // 判断这个成员是谁 （自己，管理员，关注的）
                    if (me.equals(key) && primary.equals(key)) {
                        user.memberType = MemberType.TYPE_ME_PRIMARY;
                    } else if (me.equals(key)) {
                        user.memberType = MemberType.TYPE_ME;
                    } else if (primary.equals(key)) {
                        user.memberType = MemberType.TYPE_PRIMARY;
                    } else {
                        user.memberType = MemberType.TYPE_FOLLOW;
                    }
                    familyList.add(user);
                }

                // 塞入"邀请中"列表项
                for (int i = 0; i < invitation.length(); i++) {
                    String memberId = invitation.getString(i);
                    Member user = new Member();
                    user.devId = devId;
                    user.memberId = memberId;
                    user.memberType = MemberType.TYPE_INVITE;
                    familyList.add(user);
                }
                // 排序
                Collections.sort(familyList, MemberComparator.create());
                return familyList;
            }
        };
        return observableCreate(onSubscribe);
    }


    /**
     * 创建Rxjava Observable
     */
    private synchronized static <T> Observable<T> observableCreate(
            Observable.OnSubscribe<T> onSubscribe) {
        // Nothing runs until subscription, and each subscription repeats the request. The call
        // body runs on a fresh thread from Schedulers.newThread, and onNext, onError and
        // onCompleted are delivered on the Android main thread.
        return Observable.unsafeCreate(onSubscribe)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
