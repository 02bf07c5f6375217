/*
 * Uploads and downloads thermometer readings for one device through the HttpUtils sync service,
 * wrapped in RxJava observables. The server keeps a "headfile" holding a comma-separated list of
 * data-file names. download first loads that list into headFileList, then fetches each named file
 * and parses its JSON into ThermBean readings. upload sends up to 100 readings as one file named
 * after the first reading's timestamp in seconds, then appends that name to the list and rewrites
 * the head file. Every request uses mDevId, so setDevId must be called first, and results are
 * delivered on the Android main thread.
 */
package lib.linktop.sev;

import android.text.TextUtils;

import com.zendatro.API.CSSResult;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import lib.linktop.common.DataPackParseUtils;
import lib.linktop.common.HttpUtils;
import lib.linktop.common.LogU;
import lib.linktop.common.ResultPair;
import lib.linktop.common.SPUtil;
import lib.linktop.obj.ThermBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 体温计数据上传和的下载
 */
public class ThermLoadDataTool {

    /**
     * Singleton instance, created lazily by getInstance and reused for the life of the process.
     */
    private static ThermLoadDataTool mThermLoadDataTool;
    /**
     * Server file id under which the comma-separated list of data-file names is stored.
     */
    private static final String HEAD_FILE = "headfile"; //头文件的key
    private String mDevId;

    /**
     * Data-file names known to be on the server, shared across calls on the singleton.
     * downloadHeadFile fills it only while it is empty, download clears it first, and
     * packageFileData appends to it.
     */
    private final List<String> headFileList = new ArrayList<>();

    private ThermLoadDataTool() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ThermLoadDataTool getInstance() {
        if (mThermLoadDataTool == null) {
            mThermLoadDataTool = new ThermLoadDataTool();
        }
        return mThermLoadDataTool;
    }

    /**
     * 设置/修改设备ID
     *
     * @param devId
     */
    public void setDevId(String devId) {
        mDevId = devId;
    }

    /**
     * 判断设备id是不为空
     */
    public boolean hasDevId() {
        return !TextUtils.isEmpty(mDevId);
    }

    /**
     * 获取设备id
     */
    public String getDevId() {
        return mDevId;
    }


    /**
     * 下载服务器上的体温数据，结果以ResultPair返回。
     */
    public Observable<ResultPair<List<ThermBean>>> download() {
        //清空最新保存的文件名
        headFileList.clear();
        //先同步服务器中最新的文件名
        return downloadHeadFile()
                //再根据获得的文件名下载对应的文件中的数据
                .flatMap(new Func1<Boolean, Observable<ResultPair<List<ThermBean>>>>() {
                    @Override
                    public Observable<ResultPair<List<ThermBean>>> call(Boolean hasHeadFile) {
                        // When the head file could not be fetched, the returned source emits a
                        // ResultPair with status 400 and a null list instead of downloading
                        // anything.
                        return Observable.unsafeCreate(downloadDataFiles(hasHeadFile));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据头文件中记录的文件名下载所有对应的数据文件。
     *
     * @param hasHeadFile 头文件是否下载成功
     */
    private Observable.OnSubscribe<ResultPair<List<ThermBean>>> downloadDataFiles(final Boolean hasHeadFile) {
        return new Observable.OnSubscribe<ResultPair<List<ThermBean>>>() {
            @Override
            public void call(Subscriber<? super ResultPair<List<ThermBean>>> subscriber) {
                if (hasHeadFile) {
                    ResultPair<List<ThermBean>> resultPair;
                    final List<ThermBean> dataList = new ArrayList<>();
                    // Files are fetched one after another in the order the head file lists them,
                    // so the readings come back grouped by file in that order.
                    for (String fileId : headFileList) {
                        int status;
                        // Files that answer with a status other than 200 are skipped, and the
                        // result still reports 200 with the readings from the remaining files.
                        CSSResult rsp = HttpUtils.getInstance().syncFromServer(mDevId, fileId, null, 0);
                        status = (int) rsp.getStatus();
                        if (status == HttpURLConnection.HTTP_OK) {//服务器取文件成功
                            byte[] bRespData = (byte[]) rsp.getResp();
                            try {
                                String strDataFile = new String(bRespData, Charset.forName("UTF-8")).trim();
                                JSONArray ThermDataArray = new JSONArray(strDataFile);
                                final int size = ThermDataArray.length();
                                LogU.e("downloadThermData", "**fileId:" + fileId + ", has num of data " + size + ", for below:");
                                for (int i = 0; i < size; i++) {
                                    JSONObject o = ThermDataArray.getJSONObject(i);
                                    //统一为毫秒时间戳，并去除毫秒部分
                                    String strTimeStamp = o.optString("date");
                                    // Normalises the timestamp to whole seconds in milliseconds.
                                    // For example, "1600000000" becomes "1600000000000", and
                                    // "1600000000123" is cut to "1600000000000". Lengths other
                                    // than 10 or 13 pass through unchanged.
                                    final int tsLength = strTimeStamp.length();
                                    if (tsLength == 10) {
                                        strTimeStamp = strTimeStamp + "000";
                                    } else if (tsLength == 13) {
                                        strTimeStamp = strTimeStamp.substring(0, 10) + "000";
                                    }
                                    final long timeStamp = Long.valueOf(strTimeStamp);
                                    // optDouble gives NaN when the "temp" key is absent.
                                    final double temp = o.optDouble("temp");
                                    final ThermBean thermBean = new ThermBean(timeStamp, temp);
                                    LogU.e("downloadThermData", thermBean.toString());
                                    dataList.add(thermBean);
                                }
                            } catch (JSONException e) {
                                // A malformed file ends the stream with an error, and readings
                                // already parsed from earlier files are discarded.
                                subscriber.onError(e);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    // The status is 200 even when the name list was empty, in which case the list
                    // of readings is empty.
                    resultPair = ResultPair.create(HttpURLConnection.HTTP_OK, dataList);
                    subscriber.onNext(resultPair);
                } else {
                    subscriber.onNext(ResultPair.<List<ThermBean>>create(400, null));
                }
                subscriber.onCompleted();
            }
        };
    }

    /**
     * 上传数据给服务器，在外部使用时应该做好异常处理
     *
     * @param data 需要上传的数据
     */
    public Observable<Integer> upload(List<ThermBean> data) {
        // The mobile number is read from preferences with an empty default, and the same value is
        // sent with both the data file and the head file.
        final String mobileNo = SPUtil.getString("mobile_", "");
        // zip pairs the single value emitted by each source. Both sources subscribe on their own
        // new threads, so the upload and the head-file fetch run at the same time.
        return Observable.zip(uploadData(data, mobileNo),
                downloadHeadFile(),
                new Func2<ResultPair<String>, Boolean, Integer>() {
                    @Override
                    public Integer call(ResultPair<String> rsp, Boolean hasHeadFile) {
                        int packData = rsp.first;
                        // The head file is rewritten only if the data upload returned 200 and the
                        // name list is available. If the upload returned 200 but the list could
                        // not be fetched, 200 is still returned, and the new file is not recorded.
                        if (packData == HttpURLConnection.HTTP_OK && hasHeadFile) {
                            String updateFile = rsp.second;
                            byte[] sendBuffer = packageFileData(updateFile);//打包数据
                            CSSResult cssResult = HttpUtils.getInstance().syncToServer(mDevId, HEAD_FILE, mobileNo, sendBuffer, 0);
                            // When the head file is rewritten, its status replaces the data
                            // upload's status as the result.
                            packData = (int) cssResult.getStatus();
                        }
                        return packData;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从服务器上获取当前设备所保存数据的所有文件名
     *
     * @return Boolean表是否成功
     */
    private Observable<Boolean> downloadHeadFile() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = true;
                // When names are already cached, no request is made and success is reported.
                // download clears the list beforehand to force a refresh, but upload does not.
                if (headFileList.isEmpty()) {
                    int status;
                    CSSResult rsp = HttpUtils.getInstance().syncFromServer(mDevId, HEAD_FILE, null, 0);
                    status = (int) rsp.getStatus();
                    if (status == HttpURLConnection.HTTP_OK) {//服务器取头文件成功
                        byte[] bRespData = (byte[]) rsp.getResp();
                        if (bRespData != null) {
                            //旧文件
                            String oldFile = new String(bRespData).trim();
                            LogU.e("downloadThermData", "oldFile:" + (TextUtils.isEmpty(oldFile) ? "empty" : oldFile));
                            // Empty pieces are dropped, so "a,,b," yields the names a and b.
                            String[] oldFiles = oldFile.split(",");
                            for (String et : oldFiles) {
                                if (!TextUtils.isEmpty(et)) {
                                    headFileList.add(et);
                                }
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 加入新文件名，只保留最近的10个文件名
     */
    private byte[] packageFileData(String updateFile) {
        // Only one oldest name is removed per call. A list of 10 plus the new name becomes 11,
        // then drops back to 10; a list that was already longer than 10 stays over the limit.
        headFileList.add(updateFile);
        if (headFileList.size() > 10) {
            headFileList.remove(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String ts : headFileList) {
            sb.append(ts).append(",");
        }
        String fileNames = sb.toString();
        // Removes the trailing separator, so names a and b are packed as "a,b".
        fileNames = fileNames.endsWith(",") ? fileNames.substring(0, fileNames.length() - 1) : fileNames;
        return DataPackParseUtils.getBytes(fileNames);
    }

    /**
     * 上传数据文件给服务器
     */
    private Observable<ResultPair<String>> uploadData(final List<ThermBean> list, final String mobileNo) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ResultPair<String>>() {
            @Override
            public void call(Subscriber<? super ResultPair<String>> subscriber) {
                int status;
                final int size = list.size();
                // An empty list is rejected as an error before any request is made.
                if (size == 0) {
                    subscriber.onError(new Throwable("*ThermBean* list is empty."));
                    subscriber.onCompleted();
                    return;
                }
                //先查看是不是达到上传服务器的最大个数，100个一包。
                if (size > 100) {
                    subscriber.onError(new Throwable("Max size of upload list is 100, but now is " + size));
                    subscriber.onCompleted();
                    return;
                }
                // The file name is the first reading's timestamp cut to 10 digits, so
                // 1600000000123 gives "1600000000".
                String updateTs = String.valueOf(list.get(0).getTs());//以当中的第一个数据的时间戳作为文件名
                if (updateTs.length() > 10)
                    updateTs = updateTs.substring(0, 10);
                try {
                    JSONArray jsonArray = DataPackParseUtils.packData(list);//数据参数打包
                    String params = jsonArray.toString();
                    byte[] sendBuffer = DataPackParseUtils.getBytes(params);
                    CSSResult cssResult = HttpUtils.getInstance().syncToServer(mDevId, updateTs, mobileNo, sendBuffer, 0);
                    status = (int) cssResult.getStatus();
                    // Emits the server status together with the file name, so upload can add that
                    // name to the head file.
                    subscriber.onNext(ResultPair.create(status, updateTs));
                } catch (JSONException e) {
                    // A JSON packing error is reported through onError, and no status is emitted.
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Requests the realTimeTemperature file with a final argument of 1 instead of the 0 used for
     * stored data, and ignores the response.
     */
    private void receiveRemoteViewData() {
        HttpUtils.getInstance().syncFromServer(mDevId, "realTimeTemperature", null, 1);
    }

    /**
     * 往给远程视图文件发送当前实时数据
     *
     * @param thermBean 实时数据
     */
    private void sendRemoteViewData(ThermBean thermBean) {
        // Packs a single reading and writes it to the realTimeTemperature file with a final
        // argument of 1. JSON errors are printed and not passed on to the caller.
        String mobileNo = SPUtil.getString("mobile_", "");
        try {
            JSONArray jsonArray = DataPackParseUtils.packData(thermBean);//数据参数打包
            String params = jsonArray.toString();
            byte[] sendBuffer = DataPackParseUtils.getBytes(params);//转为byte数组
            HttpUtils.getInstance().syncToServer(mDevId, "realTimeTemperature", mobileNo, sendBuffer, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
