/*
 * Keeps one process-wide helper that starts a device socket session through CSSUtil, activates it,
 * uploads packed health data over it and downloads stored data over HTTP. createCssSocket must run
 * first: it records the device id, builds the main-thread HmHandler and registers callbacks that
 * turn socket events into numbered messages, which HmHandler passes on as
 * OnCssSocketRunningListener calls. Uploads pack a DataFile and LoadBean on a new thread and send
 * the bytes for the current Member. Downloads chain three HTTP steps (list a day's files, fetch
 * tokens for them, fetch the files) and parse the bytes into LoadBean lists with
 * LoadBeanParseFunc1.
 */
package lib.linktop.sev;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zendatro.API.CSSApi;
import com.zendatro.API.CSSResult;
import com.zendatro_dev.API.Interface.DevCssHealthyCB;
import com.zendatro_dev.CSSUtil.CSSUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.linktop.common.CssSubscriber;
import lib.linktop.common.DataPackParseUtils;
import lib.linktop.common.DataPair;
import lib.linktop.common.HttpUtils;
import lib.linktop.common.LoadBeanParseFunc1;
import lib.linktop.common.LogU;
import lib.linktop.common.MultiFileUtil;
import lib.linktop.common.ResultPair;
import lib.linktop.common.SPUtil;
import lib.linktop.common.TimeFormat;
import lib.linktop.intf.OnCssSocketRunningListener;
import lib.linktop.obj.DataFile;
import lib.linktop.obj.LoadBean;
import lib.linktop.obj.Member;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HmLoadDataTool {

    /**
     * Lazily created single instance; every caller shares the member, device id, flags and handler
     * below.
     */
    private static HmLoadDataTool mHmLoadDataTool;
    private Member mMember;
    /**
     * isHMUploadData marks an upload waiting for its result, isDoActive marks an activation
     * already reported as in progress, and isSocketRunning lets uploadData send only between
     * createCssSocket and destroyCssSocket.
     */
    private boolean isHMUploadData, isDoActive, isSocketRunning;
    /**
     * Device id of the current socket session; empty after destroyCssSocket and null before the
     * first createCssSocket.
     */
    private String mDevId;
    /**
     * Posts socket events to the listener on the main thread; replaced on every createCssSocket
     * and used without a null check by checkSocketActive and uploadData.
     */
    private HmHandler mHandler;

    private HmLoadDataTool() {
    }

    /**
     * Double-checked creation: the unsynchronized test skips the lock once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static HmLoadDataTool getInstance() {
        if (mHmLoadDataTool == null) {
            synchronized (HmLoadDataTool.class) {
                if (mHmLoadDataTool == null) {
                    mHmLoadDataTool = new HmLoadDataTool();
                }
            }
        }
        return mHmLoadDataTool;
    }

    /**
     * The member is stored even when its devId differs from the running session's; the mismatch is
     * only logged. The check is skipped while no session id is set, so a member can be set before
     * createCssSocket or after destroyCssSocket.
     */
    public void setMember(Member m) {

        if (!TextUtils.isEmpty(mDevId) && !mDevId.equals(m.devId)) {
            LogU.e(getClass(), "setMember - This member param just set does not belong to the device that had create a CssSocket.");
        }

        this.mMember = m;

    }

    /**
     * 获取当前Member
     *
     * @return 当前存在Member则返回，否则返回null
     */
    public Member getMember() {
        return mMember;
    }

    /**
     * 是否已设置Member
     *
     * @return 已设置Member，返回true；否则返回false
     */
    public boolean hasMember() {
        return mMember != null;
    }

    /**
     * 创建、初始化Css Socket
     *
     * @param application Application
     * @param devId       设备号
     * @param deviceApiKey 设备Key
     * @param listener    Socket运行状态改变回调
     */
    public void createCssSocket(Application application, String devId, String deviceApiKey, OnCssSocketRunningListener listener) {
        // Set first so uploadData accepts calls from here on; the device id is kept for the later
        // activation request.
        isSocketRunning = true;
        mDevId = devId;

        // The handler must exist before CSSUtil starts, because every callback below posts to
        // mHandler.
        initHandler(application, listener);

        // The host is the part of the API host before its first colon; a host starting with 218
        // uses socket port 8331 and any other host uses 8034.
        String apiHost = CSSApi.getApiHost();
        String host = apiHost.substring(0, apiHost.indexOf(":"));
        int port = host.startsWith("218") ? 8331 : 8034;

        // Each callback sends a message whose number matches an HmHandler constant (0 for upload
        // success up to 8 for disconnect), so changing a number here requires changing the
        // constant there.
        CSSUtil.newInstance().init(application, mDevId, deviceApiKey, host, port, LogU.DEBUG, new DevCssHealthyCB() {

            @Override
            public void onDev_Healthy_UploadSuccess() {
                // Only the first result after uploadData is forwarded: the flag is cleared here,
                // so later success or failure callbacks without a new upload send nothing.
                if (isHMUploadData) {
                    isHMUploadData = false;
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onDev_Healthy_UploadFail() {
                if (isHMUploadData) {
                    isHMUploadData = false;
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onDev_Active_Doing() {
                // Activating is reported once; repeated in-progress callbacks are dropped until
                // onDev_Active_Success clears the flag.
                if (isDoActive) return;
                isDoActive = true;
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onDev_Active_Success() {
                isDoActive = false;
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onDev_Active_Fail(String reason, String errorCode) {
                // Activation failure, cancellation and initialization failure end the session:
                // after destroyCssSocket, isSocketRunning is false and uploadData refuses further
                // data.
                mHandler.sendMsg(4, "errorCode:" + errorCode + ", reason:" + reason);
                destroyCssSocket();
            }

            @Override
            public void onDev_Active_Cancel() {
                mHandler.sendEmptyMessage(5);
                destroyCssSocket();
            }

            @Override
            public void onDev_Initialize_Success() {
                mHandler.sendEmptyMessage(6);
            }

            @Override
            public void onDev_Initialize_Fail(String reason, String errorCode) {
                mHandler.sendMsg(7, "errorCode:" + errorCode + ", reason:" + reason);
                destroyCssSocket();
            }

            @Override
            public void onDev_Socket_Disconnect() {
                mHandler.sendEmptyMessage(8);
            }
        });
    }

    /**
     * 查询Css Socket激活状态，未激活时开始激活
     */
    public synchronized void checkSocketActive() {
        // Already active sends the same message 3 as a completed activation, so the listener sees
        // onActiveSuccess either way; otherwise the activation data is requested from the server.
        boolean isAlreadyActive = CSSUtil.newInstance().getDevActiveState();
        LogU.e(getClass(), "checkSocketActive：" + (isAlreadyActive ? "模块已激活" : "模块未激活，开始激活"));

        if (isAlreadyActive) {
            mHandler.sendEmptyMessage(3);
        } else {
            getActiveReview();
        }
    }

    /**
     * 注销Css Socket并清除资源
     */
    public synchronized void destroyCssSocket() {
        // Clearing mDevId to empty disables the devId check in setMember; the handler and its
        // listener are kept until the next createCssSocket replaces them.
        CSSUtil.destroy();
        mDevId = "";
        isSocketRunning = false;
    }

    private void initHandler(Application application, OnCssSocketRunningListener listener) {

        // Pending messages of the previous session are removed so the new listener does not
        // receive stale events from the old socket.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mHandler = new HmHandler(application);
        mHandler.setCssSocketRunningListener(listener);

    }

    private void getActiveReview() {
        // Runs on a new thread: fetches the activation review for mDevId, turns its host list and
        // otp into arguments, calls activeDev, then reports on the main thread. It relies on
        // createCssSocket having set mDevId and mHandler.
        observableCreate1(new Observable.OnSubscribe<ResultPair<String[]>>() {
            @Override
            public void call(Subscriber<? super ResultPair<String[]>> subscriber) {
                CSSResult<Integer, String> resp = HttpUtils.getInstance().getActiveReview(mDevId);

                int status = resp.getStatus();

                if (status == HttpURLConnection.HTTP_OK) {
                    String json = resp.getResp();
                    LogU.w("getActiveReview", "json:" + json);
                    try {
                        String[] dtos = new String[2];
                        JSONObject obj = new JSONObject(json);
                        JSONArray hostArr = obj.optJSONArray("host");
                        StringBuilder sb = new StringBuilder();
                        // Host parts are joined with colons and the trailing colon removed; for
                        // example ["a","b"] gives "a:b".
                        for (int i = 0; i < hostArr.length(); i++) {
                            sb.append(hostArr.optString(i)).append(":");
                        }
                        int len = sb.length();
                        sb.delete(len - 1, len);
                        dtos[0] = sb.toString();
                        // dtos[0] holds the joined hosts and dtos[1] the otp; the map step below
                        // reads them by these indexes.
                        dtos[1] = obj.optString("otp");

                        LogU.w("getActiveReview", "host:" + dtos[0] + ", otp:" + dtos[1]);
                        subscriber.onNext(ResultPair.create(status, dtos));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        subscriber.onError(new Throwable("parse error"));
                    }
                } else {
                    // A non-200 status passes a null array, which the map step turns into a false
                    // result carrying the same status.
                    subscriber.onNext(ResultPair.create(status, null));
                }

                subscriber.onCompleted();
            }
        }).map(new Func1<ResultPair<String[]>, ResultPair<Boolean>>() {
            @Override
            public ResultPair<Boolean> call(ResultPair<String[]> pair) {

                // g stays false when the request failed; the request status is carried through
                // unchanged so the subscriber can tell a failed request from a failed activation.
                boolean g = false;
                String[] dtos = pair.second;
                if (dtos != null) {
                    String url = dtos[0];
                    String otp = dtos[1];
                    // The login token is read from shared preferences under login_tk, with an
                    // empty string when none is stored.
                    String token = SPUtil.getString("login_tk", "");

                    g = CSSUtil.newInstance().activeDev(url, otp, token);

                }

                return ResultPair.create(pair.first, g);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CssSubscriber<Boolean>() {
                    @Override
                    public void onNextRequestSuccess(Boolean value) {
                        // Both outcomes reuse the activation messages, so a false activeDev result
                        // reaches the listener as onActiveFail with this text.
                        if (value) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mHandler.sendMsg(4, "Socket module active fail");
                        }
                    }

                    @Override
                    public void onNextRequestFailed(int status) {
                        mHandler.sendMsg(4, "Request active review fail, status:" + status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A JSON parse failure in the first step arrives here with the message
                        // parse error.
                        mHandler.sendMsg(4, "Request active review error:" + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 上传数据
     */
    public final synchronized void uploadData(DataFile dataFile, LoadBean loadBean) {

        // Without a running session nothing is packed or sent, and isHMUploadData and the
        // handler's bean stay unchanged.
        if (!isSocketRunning) {
            LogU.e(getClass(), "uploadData - CssSocket is not running ,you can not upload any data.");
            return;
        }

        // The flag lets the next upload result callback post its message, and the bean goes to the
        // handler so onDataUploadSuccess can report which data was sent.
        isHMUploadData = true;
        mHandler.setUploadData(loadBean);

        // Packing runs on a new thread, and because observableCreate1 adds no observeOn, onNext
        // and the CSSUtil send run on that thread too, after this synchronized method has
        // returned.
        observableCreate1(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                subscriber.onNext(DataPackParseUtils.packData(dataFile, loadBean));
                subscriber.onCompleted();
            }
        }).subscribe(new Subscriber<byte[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(byte[] bytes) {
                // The member is checked only after packing, so a missing member still costs the
                // packing work but sends nothing.
                if (mMember == null) {
                    LogU.e("HmLoadDataTool", "uploadData - You forget to set member.Please do *setMember()*");
                    return;
                }
                // The bytes are sent under the member's id with the DataFile usage naming the data
                // type.
                CSSUtil.newInstance().dev_startUploadHealthyData(1, mMember.memberId, dataFile.usage, bytes);
            }
        });

    }

    /**
     * 上传数据，附带额外元素
     *
     * @param pushElements 附加元素
     */
    @SafeVarargs
    public final synchronized void uploadData(DataFile dataFile, LoadBean loadBean, final DataPair<String, String>... pushElements) {

        // Same flow as the two-argument upload, except the extra key/value pairs go to packData
        // together with the bean.
        if (!isSocketRunning) {
            LogU.e(getClass(), "uploadData - CssSocket is not running ,you can not upload any data.");
            return;
        }

        isHMUploadData = true;
        mHandler.setUploadData(loadBean);

        observableCreate1(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                subscriber.onNext(DataPackParseUtils.packData(dataFile, loadBean, pushElements));
                subscriber.onCompleted();
            }
        }).subscribe(new Subscriber<byte[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(byte[] bytes) {
                if (mMember == null) {
                    LogU.e("HmLoadDataTool", "uploadData - You forget to set member.Please do *setMember()*");
                    return;
                }
                CSSUtil.newInstance().dev_startUploadHealthyData(1, mMember.memberId, dataFile.usage, bytes);
            }
        });

    }

    /**
     * 下载数据，一次一天数据
     *
     * @param dataFile        数据类型
     * @param beanClass       LoadBean子类Class
     * @param lastMillisecond 起始时间戳
     * @param type            天数
     */
    public final synchronized Observable<ResultPair<List<LoadBean>>> downloadData1(DataFile dataFile, Class<? extends LoadBean> beanClass, long lastMillisecond, int type) {
        // Uses the member stored by setMember; the member overload reads member.devId at once.
        return downloadData1(dataFile, beanClass, mMember, lastMillisecond, type);
    }

    /**
     * 下载数据，一次一天数据
     *
     * @param dataFile        数据类型
     * @param beanClass       LoadBean子类Class
     * @param member          查询成员
     * @param lastMillisecond 起始时间戳
     * @param type            天数
     */
    public final synchronized Observable<ResultPair<List<LoadBean>>> downloadData1(DataFile dataFile, Class<? extends LoadBean> beanClass, Member member, long lastMillisecond, int type) {

        // Each of type days is requested separately and the requests are merged, so the result
        // emits one parsed list per day, in the order the parallel requests finish rather than by
        // date.
        String usage = dataFile.usage;
        LogU.w("HmLoadDataTool", "Type usage:" + usage + ", devId:" + member.devId + ", acc:" + member.account);

        return downloadData(Observable.merge(getMultiDaysData(usage,member, lastMillisecond, type)), dataFile, beanClass,member.devId);
    }

    /**
     * 下载数据，从起始日期往前逐日查找，直到找到数据或达到偏移量
     *
     * @param dataFile  数据类型
     * @param beanClass LoadBean子类Class
     * @param last      起始日期毫秒时间戳
     * @param offset    偏移量
     */
    public final synchronized Observable<ResultPair<List<LoadBean>>> downloadData2(DataFile dataFile, Class<? extends LoadBean> beanClass, long last, int offset) {
        // Uses the member stored by setMember.
        return downloadData2(dataFile, beanClass, mMember, last, offset);
    }

    /**
     * 下载数据，从起始日期往前逐日查找，直到找到数据或达到偏移量
     *
     * @param dataFile  数据类型
     * @param beanClass LoadBean子类Class
     * @param member    查询成员
     * @param last      起始日期毫秒时间戳
     * @param offset    偏移量
     */
    public final synchronized Observable<ResultPair<List<LoadBean>>> downloadData2(DataFile dataFile, Class<? extends LoadBean> beanClass, Member member, long last, int offset) {

        String usage = dataFile.usage;
        LogU.w("HmLoadDataTool", "Type usage:" + usage + ", devId:" + member.devId + ", acc:" + member.account);

        // One sequential backward search, so the result emits a single parsed list for the first
        // day that has data.
        return downloadData(observableCreate1(getRangeBigFile(usage, member,last, offset)),dataFile,beanClass,member.devId);
    }

    /**
     * Chains the day listing into a token request and then a file download; a stage with a non-200
     * status or empty string skips the rest and reaches the parser with a null list. A bean
     * instance is created from cls, which needs an accessible no-argument constructor; if creation
     * throws, null is returned instead of an observable.
     */
    private Observable<ResultPair<List<LoadBean>>> downloadData(Observable<ResultPair<String>> resStrPairObservable, final DataFile dataFile, Class<? extends LoadBean> cls, final String devId) {
        try {
            return resStrPairObservable.flatMap(new Func1<ResultPair<String>, Observable<ResultPair<String>>>() {

                @Override
                public Observable<ResultPair<String>> call(ResultPair<String> pair) {

                    String dataFile = pair.second;
                    // Here pair.second is the list string from parseDownloadDataJsonArray; a day
                    // without files skips the token request.
                    if (pair.first != HttpURLConnection.HTTP_OK || TextUtils.isEmpty(dataFile)) {
                        return Observable.just(pair);
                    }

                    // The token request runs on whichever thread the day query emitted on, since
                    // no scheduler is added here.
                    return Observable.unsafeCreate(getMultiTk(devId,dataFile));
                }
            }).flatMap(new Func1<ResultPair<String>, Observable<ResultPair<List<String>>>>() {

                @Override
                public Observable<ResultPair<List<String>>> call(ResultPair<String> pair) {

                    int status = pair.first;
                    String params = pair.second;
                    // params is the token string built by parseJsonObj; empty means no file had an
                    // object entry in the token reply.
                    if (pair.first != HttpURLConnection.HTTP_OK || TextUtils.isEmpty(params)) {
                        return Observable.just(ResultPair.create(status, null));
                    }

                    return Observable.unsafeCreate(getMultiFile(params));
                }

            }).map(new LoadBeanParseFunc1(dataFile, cls.newInstance()));

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches backward one day at a time from last: each call queries one whole day, and when
     * that day lists no files it steps one day back and calls itself again, until a day has data
     * or i reaches offset. With offset 2 it tries last, then one and two days earlier, and emits
     * the first non-empty result, or the empty result of the third day.
     */
    private Observable.OnSubscribe<ResultPair<String>> getRangeBigFile(final String usage, final Member member, final long last, final int offset) {
        return new Observable.OnSubscribe<ResultPair<String>>() {

            // Day counter held by this OnSubscribe object, so it keeps advancing across the
            // recursive calls.
            private int i = 0;

            @Override
            public void call(Subscriber<? super ResultPair<String>> subscriber) {
                // This checks the member parameter. When it is null the method returns without
                // signalling any item or completion.
                if (member == null) {
                    LogU.e("HmLoadDataTool", "downloadData2 - You forget to set member.Please do *setMember()*");
                    return;
                }
                // 86400000 is one day in milliseconds; the long literal keeps i * 86400000L from
                // overflowing int.
                long formatTs = last - i * 86400000L;
                String sDate = TimeFormat.format(formatTs, TimeFormat.sdf_only_date);
                LogU.w("API", "getMultiDaysData----formatTs:" + formatTs + " ,date:" + sDate);

                // The formatted date is queried from 00:00:00 to 23:59:59, covering the whole day.
                String begin = sDate + "T00:00:00";
                String end = sDate + "T23:59:59";

                CSSResult<Integer, String> result = HttpUtils.getInstance().rangeBigFile(member.devId, member.account, begin, end, usage);

                int status = result.getStatus();
                if (status == HttpURLConnection.HTTP_OK) {
                    String data = result.getResp();

                    try {
                        JSONArray jsonArray = new JSONArray(data);

                        String onceData = parseDownloadDataJsonArray(jsonArray);

                        if (TextUtils.isEmpty(onceData)) {
                            // Only an empty day with status 200 steps back; a non-200 status ends
                            // the search at once with an empty string.
                            if (i < offset) {
                                ++i;
                                // The recursive call emits and completes by itself, so the return
                                // after it stops this frame from emitting a second time.
                                call(subscriber);
                                return;
                            }
                        }

                        // Reached with a day's data, or with an empty string once all offset days
                        // have been tried.
                        subscriber.onNext(ResultPair.create(status, onceData));

                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }

                } else {
                    subscriber.onNext(ResultPair.create(status, ""));
                }

                subscriber.onCompleted();
            }
        };
    }

    /**
     * Builds days independent observables, one per day going back from last; each starts its own
     * new thread when subscribed, so Observable.merge in downloadData1 runs the day queries in
     * parallel.
     */
    private List<Observable<ResultPair<String>>> getMultiDaysData(final String usage,final Member member, long last, int days) {

        List<Observable<ResultPair<String>>> resStrPairObservableList = new ArrayList<>();

        // Example: 1500000000 has 10 digits and becomes 1500000000000; a value of any other length
        // is taken as milliseconds.
        if (Long.toString(last).length() == 10) {
            //10位秒级时间戳转换为毫秒
            last = last * 1000;
        }

        // Copied into a final local because the anonymous OnSubscribe below captures it.
        final long ts = last;

        for (int i = 0; i < days; i++) {
            // For days 3 the timestamps are ts, ts minus one day and ts minus two days; days of 0
            // or less yields an empty list.
            final long formatTs = ts - i * 86400000L;
            LogU.w("API", "getMultiDaysData------ts > i = " + i + ", formatTs:" + formatTs);
            resStrPairObservableList.add(observableCreate1(new Observable.OnSubscribe<ResultPair<String>>() {
                @Override
                public void call(Subscriber<? super ResultPair<String>> subscriber) {

                    // A missing member makes this day's observable return without emitting or
                    // completing.
                    if (member == null) {
                        LogU.e("HmLoadDataTool", "downloadData1 - You forget to set member.Please do *setMember()*");
                        return;
                    }

                    String sDate = TimeFormat.format(formatTs, TimeFormat.sdf_only_date);
                    LogU.w("API", "getMultiDaysData----formatTs:" + formatTs + " ,date:" + sDate);

                    String begin = sDate + "T00:00:00";
                    String end = sDate + "T23:59:59";

                    CSSResult result = HttpUtils.getInstance().rangeBigFile(member.devId, member.account, begin, end, usage);
                    int status = (Integer) result.getStatus();

                    LogU.w("API", "getMultiDaysData------day:begin" + begin + " , end:" + end + ",  status:" + status + " , resp:" + result.getResp());

                    if (status == HttpURLConnection.HTTP_OK) {
                        String data = (String) result.getResp();
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            String onceData = parseDownloadDataJsonArray(jsonArray);

                            // Unlike getRangeBigFile, an empty day is emitted as is, and
                            // downloadData's first stage passes it through without a token
                            // request.
                            subscriber.onNext(ResultPair.create(status, onceData));

                        } catch (JSONException e) {
                            subscriber.onError(e);
                        }

                    } else {
                        subscriber.onNext(ResultPair.create(status, ""));
                    }

                    subscriber.onCompleted();
                }
            }));
        }

        return resStrPairObservableList;
    }

    /**
     * Turns the day listing into the pipe-separated list later sent to getMultiToken: each object
     * with both fn and r becomes fn,0,1,r. For [{"fn":"f1","r":"r1"},{"fn":"f2"}] the result is
     * f1,0,1,r1, since the second entry lacks r.
     */
    private String parseDownloadDataJsonArray(JSONArray jsonArray) throws JSONException {
        StringBuilder sb = new StringBuilder();
        int len = jsonArray.length();
        if (len == 0) {
            return "";
        }

        for (int i = 0; i < len; i++) {
            // getJSONObject throws JSONException on a non-object entry, which both callers pass to
            // onError.
            JSONObject obj = jsonArray.getJSONObject(i);
            String r = obj.optString("r");
            String fn = obj.optString("fn");

            if (!TextUtils.isEmpty(fn) && !TextUtils.isEmpty(r)) {
                sb.append(fn).append(",0,1,").append(r).append("|");
            }

        }

        if (sb.length() == 0) {
            return "";
        }

        String result = sb.toString();
        // Drops the trailing pipe left by the last appended entry.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Requests download tokens for the file list and rewrites the reply into the parameter string
     * for downloadMultiFile; a non-200 status is emitted with an empty string.
     */
    private Observable.OnSubscribe<ResultPair<String>> getMultiTk(final String devId, final String dataFile) {
        return new Observable.OnSubscribe<ResultPair<String>>() {
            @Override
            public void call(Subscriber<? super ResultPair<String>> subscriber) {
                CSSResult resp = HttpUtils.getInstance().getMultiToken(devId, dataFile);
                int status = (Integer) resp.getStatus();
                LogU.w("API", "getMultiTk------status:" + status + " , resp:" + (String) resp.getResp());
                if (status == HttpURLConnection.HTTP_OK) {
                    String _json = (String) resp.getResp();
                    try {
                        JSONObject root = new JSONObject(_json);
                        String json = parseJsonObj(root);
                        subscriber.onNext(ResultPair.create(status, json));
                    } catch (JSONException e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(ResultPair.create(status, ""));
                }
                subscriber.onCompleted();
            }

            // Each key whose value is an object becomes tk,key,4, joined with pipes;
            // {"k1":{"tk":"t1"}} gives t1,k1,4. Keys with non-object values are skipped, and the
            // order follows the JSONObject key iterator.
            private String parseJsonObj(JSONObject jsonObject) throws JSONException {
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject object = jsonObject.optJSONObject(key);
                    if (object != null) {
                        sb.append(object.optString("tk")).append(",").append(key).append(",4|");
                    }
                }
                if (sb.length() == 0) {
                    return "";
                }
                String result = sb.toString();
                return result.substring(0, result.length() - 1);
            }
        };
    }

    /**
     * Downloads all files in one request and splits the bytes with MultiFileUtil into one string
     * per file; an empty download or a null result from getFilesLength goes to onError, and a
     * successful list is emitted with status 200.
     */
    private Observable.OnSubscribe<ResultPair<List<String>>> getMultiFile(final String paramString) {
        return new Observable.OnSubscribe<ResultPair<List<String>>>() {
            @Override
            public void call(Subscriber<? super ResultPair<List<String>>> subscriber) {
                byte[] data;
                data = HttpUtils.getInstance().downloadMultiFile(paramString);

                if (data == null || data.length == 0) {
                    subscriber.onError(new Throwable("data download empty -1"));
                } else {

                    MultiFileUtil multiFileUtil = MultiFileUtil.build(data);
                    if (multiFileUtil.getFilesLength() == null) {
                        subscriber.onError(new Throwable("file download empty - 2"));
                    } else {
                        try {

                            List<String> strings = multiFileUtil.parse();

                            subscriber.onNext(ResultPair.create(HttpURLConnection.HTTP_OK, strings));

                        } catch (UnsupportedEncodingException e) {
                            subscriber.onError(e);
                        }
                    }
                }

                subscriber.onCompleted();
            }
        };
    }

    /**
     * Like observableCreate1, but results are also delivered on the main thread.
     */
    private static <T> Observable<T> observableCreate(Observable.OnSubscribe<T> onSubscribe) {
        return Observable.unsafeCreate(onSubscribe)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the subscribe body on a new thread for each subscription and leaves delivery on that
     * thread; callers that touch the UI must add observeOn, as getActiveReview does.
     */
    private static <T> Observable<T> observableCreate1(Observable.OnSubscribe<T> onSubscribe) {
        return Observable.unsafeCreate(onSubscribe)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * socket or Rx thread sent the message.
     */
    private class HmHandler extends Handler {

        /**
         * These what values must match the literal numbers sent by the callbacks in
         * createCssSocket and by getActiveReview.
         */
        private static final int WHAT_UPLOAD_SUC = 0;
        private static final int WHAT_UPLOAD_FAI = 1;
        private static final int WHAT_ACTING = 2;
        private static final int WHAT_ACT_SUC = 3;
        private static final int WHAT_ACT_FAI = 4;
        private static final int WHAT_FRE = 5;
        private static final int WHAT_INIT_SUC = 6;
        private static final int WHAT_INIT_FAI = 7;
        private static final int WHAT_DISC = 8;

        /**
         * Bean of the latest uploadData call, reported by onDataUploadSuccess and cleared on
         * upload failure.
         */
        private LoadBean loadBean;
        private OnCssSocketRunningListener mListener;

        private HmHandler(Context context) {
            super(context.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With no listener set every message is dropped; messages 4 and 7 carry their error
            // text in msg.obj as the String set by sendMsg.
            if (mListener != null) {
                switch (msg.what) {

                    case WHAT_UPLOAD_SUC:
                        mListener.onDataUploadSuccess(loadBean);
                        break;

                    case WHAT_UPLOAD_FAI:
                        loadBean = null;
                        mListener.onDataUploadFail();
                        break;

                    case WHAT_ACTING:
                        mListener.onActivating();
                        break;

                    case WHAT_ACT_SUC:
                        mListener.onActiveSuccess();
                        break;

                    case WHAT_ACT_FAI:
                        mListener.onActiveFail((String) msg.obj);
                        break;

                    case WHAT_FRE:
                        mListener.onFreeze();
                        break;

                    case WHAT_INIT_SUC:
                        mListener.onInitializeSuccess();
                        break;

                    case WHAT_INIT_FAI:
                        mListener.onInitializeFail((String) msg.obj);
                        break;

                    case WHAT_DISC:
                        mListener.onSocketDisconnect();
                        break;

                }
            }

        }

        private void setUploadData(LoadBean d) {
            this.loadBean = d;
        }

        private void setCssSocketRunningListener(OnCssSocketRunningListener listener) {
            this.mListener = listener;
        }

        /**
         * Wraps the text in a new Message so failure reasons reach onActiveFail and
         * onInitializeFail.
         */
        private void sendMsg(int what, String str) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = str;
            sendMessage(msg);
        }

    }

}
