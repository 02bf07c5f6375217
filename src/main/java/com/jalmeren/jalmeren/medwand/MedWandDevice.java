/*
 * Drives a medical device session for an Activity and relays readings, streams and state changes
 * to a MedDataInterface listener. Most relays post to the UI thread. medDataListener must be
 * called before any relay helper runs, because each one dereferences dataInterface. The
 * constructor prepares a bottom dialog whose stethoscope and otoscope labels changeKey switches
 * between localized start and stop texts. uploadAudio sends a file through ServiceHandler and
 * reports the URL or a failure through the same listener. sendDataForEcg emits a timed series of
 * ECG messages from a background thread.
 */
package com.jalmeren.jalmeren.medwand;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MedWandDevice {
    MedValueInterface medValueInterface;
    /**
     * Created during construction, so it binds to the constructing thread's Looper; constructing
     * this object on a thread without a Looper throws.
     */
    Handler handler = new Handler();
    MedDataInterface dataInterface;
    Runnable runnable;
    private final String spo2 = "spo2";
    private final String temp = "temp";
    private final String ecg = "ecg";
    Activity activity;
    String stethoscopeAudioPath = "";
    ArrayList<Integer> spo2List = new ArrayList<>();
    ArrayList<Integer> pulseList = new ArrayList<>();
    int spo2Value = 0;
    private int readingCount = 0;
    boolean alert,isCameraStart;
    Dialog dialog;
    boolean ready;
    TextView txtStethoscope,txtOtoscope;
    ServiceHandler serviceHandler;
    /**
     * Needs a live Activity, which it uses to build the ServiceHandler and the dialog and to look
     * up the two label views that changeKey edits.
     */
    public MedWandDevice(Activity activity){
        this.activity=activity;
        serviceHandler = new ServiceHandler(activity);
        dialog = new Dialog(activity, R.style.bottom_dialog);
        dialog.setContentView(R.layout.dialog_medwand_video);
        txtStethoscope = dialog.findViewById(R.id.txtStethoscope);
        txtOtoscope = dialog.findViewById(R.id.txtOtoscope);
    }
    /**
     * Matches by substring, so a name containing both words switches both labels. A label equal to
     * its localized start text, ignoring case, becomes the stop text; any other text resets it to
     * the start text.
     */
    public void changeKey(String name){

        if (name.contains("Stethoscope")){
            if (txtStethoscope.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kStartStethoscope"))){
                txtStethoscope.setText(Engine.getInstance().setLanguageValue("kStopStethoscope"));
            }else {
                txtStethoscope.setText(Engine.getInstance().setLanguageValue("kStartStethoscope"));

            }
        }
        if (name.contains("Otoscope")){
            if (txtOtoscope.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kStartOtoscope"))){
                txtOtoscope.setText(Engine.getInstance().setLanguageValue("kStopOtoscope"));
            }else {
                txtOtoscope.setText(Engine.getInstance().setLanguageValue("kStartOtoscope"));

            }
        }
    }

    public void stopSensor() {

    }
    void alertShow(){
        // Always requests loadState(false) first, which providers never receive; notifyToProvider
        // is posted only while alert is false.
        changeThreadUIBoolean(false);
        if (!alert){
            Log.d("***","9");
            activity.runOnUiThread(this::notifyToProvider);
        }
}

    public void notifyToProvider(){

    }
    public void alertForProvider(){
        // Only provider users get the UI-thread notifyToProvider call.
        if (Engine.getInstance().isProvider){
            activity.runOnUiThread(this::notifyToProvider);
        }
    }
    /**
     * Sorting a copy leaves the caller's list in its order; the last element is the maximum, so
     * [3, 9, 4] gives 9. A null or empty list returns Integer.MIN_VALUE.
     */
    public static Integer findMax(List<Integer> list) {
        if (list == null || list.size() == 0)
            return Integer.MIN_VALUE;
        List<Integer> copiedlist = new ArrayList<Integer>(list);
        Collections.sort(copiedlist);
        return copiedlist.get(copiedlist.size() - 1);
    }
    /**
     * Same copy-and-sort approach, but a null or empty list returns Float.MIN_VALUE, which is the
     * smallest positive float, not a negative number.
     */
    public static Float getMaxvalue(List<Float> list) {
        if (list == null || list.size() == 0)
            return Float.MIN_VALUE;
        List<Float> copiedlist = new ArrayList<Float>(list);
        Collections.sort(copiedlist);
        return copiedlist.get(copiedlist.size() - 1);
    }
    private void changeThreadUIResult(String type, String result) {
        activity.runOnUiThread(() -> dataInterface.measuredValue(type, result));
    }
    void changeThreadUI(String result) {
        activity.runOnUiThread(() -> dataInterface.readValue(result));
    }
    void changeThreadUIBoolean(boolean result) {
        // Providers never get loadState updates.
        if (!Engine.getInstance().isProvider){
            activity.runOnUiThread(() -> dataInterface.loadState(result));
        }
    }
    void loaderDismiss(boolean data){
        // Only true dismisses the loader; false does nothing.
        if (data){
            activity.runOnUiThread(() -> Engine.getInstance().dismissLoading());
        }
    }

    private void changeThreadUIResult1(String type, String result) {

        // Unlike the other relays, this calls the listener on the current thread without posting
        // to the UI thread.
        dataInterface.measuredValue1(type, result);
    }

    private void changeThreadUIStethoscope(byte[] buffer, int size, int mode) {
        activity.runOnUiThread(() -> dataInterface.stethoscopeSteam(buffer, size, mode));
    }
    void sendDataStreamCapture(ByteBuffer buffer, int len, int numberOfFrames){
        activity.runOnUiThread(() -> dataInterface.captureData(buffer, len, numberOfFrames));

    }
    void sendStreamStartCapture(boolean isStart){
        activity.runOnUiThread(() -> dataInterface.otoScopeStart(isStart));
    }
    void sendStartStethoscope(boolean isStart){
        activity.runOnUiThread(() -> dataInterface.stethoscopeStart(isStart));
    }

    public void medDataListener(MedDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }

    public void medDataTransListener(MedValueInterface medValueInterface) {
        this.medValueInterface = medValueInterface;
    }

    void sendDataForEcg(){
        // Runs 20 iterations on a new thread and posts each message to the UI thread, so the
        // sleeps never block the UI.
        new Thread(() ->
        {for (int i = 0; i < 20; i++) {
            // An effectively final copy of i for the lambda.
            int finalI = i;
            activity.runOnUiThread(() -> {
                // Eight random doubles in [0, 1) joined by two spaces, matching the Count of 8.
                String str= new Random().nextDouble() * 1.0 + "  "
                        + new Random().nextDouble() * 1.0 + "  "
                        + new Random().nextDouble() * 1.0  + "  "
                        + new Random().nextDouble() * 1.0  + "  "
                        + new Random().nextDouble() * 1.0  + "  "
                        + new Random().nextDouble() * 1.0  + "  "
                        + new Random().nextDouble() * 1.0  + "  "
                        + new Random().nextDouble() * 1.0  ;

                // Index grows by 8 per message, 0, 8, ..., 152 over the 20 iterations; the
                // TimeStamp text is fixed.
                changeThreadUIResult("kEcg",
                        "{\n"
                                + "\"Count\": \"8\", " +
                                "\"EcgData\": \""+str+"\"," +
                                "\"Index\":\""+ finalI *8+"\"," +
                                "\"MessageType\":\""+"ecg"+"\","+
                                "\"Status\":\""+"success"+"\","+
                                "\"TimeStamp\":\""+"May 31,2021 10:14:14 PM"+"\"}");

                Log.e("sender "+finalI,
                        "{\n"
                                + "\"Count\": \"8\", " +
                                "\"EcgData\": \""+str+"\"," +
                                "\"Index\":\""+ finalI *8+"\"," +
                                "\"MessageType\":\""+"ecg"+"\","+
                                "\"Status\":\""+"success"+"\","+
                                "\"TimeStamp\":\""+"May 31,2021 10:14:14 PM"+"\"}");

            });
            try {
                // 600 ms between messages, about 12 seconds for the whole series; an interruption
                // is only printed and the loop goes on.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        }).start();

    }
    public static String formatDate(Date date) {
        // Eight digits for year, month and day in the default locale. A new formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(date);
    }


    private MultipartBody.Part prepareFilePart(String name, File file) {
        // Wraps the file as a form-data part under the given field name, keeping the file's own
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }
    public void uploadAudio(MultipartBody.Part audioFilePath) {
        // The request is tied to Engine's current user ID; both outcomes are reported through
        // dataInterface.
        serviceHandler.getUploadAPI(Engine.getInstance().user_iD, audioFilePath, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast to UploadImageAPI, and its URL is relayed under the
                // "kStethoscope" type.
                UploadImageAPI res = (UploadImageAPI) data;
                String url = res.getUrl();
                changeThreadUIResult("kStethoscope", url);
            }

            @Override
            public void onFailure(String message) {
                changeThreadUI("File not uploaded");
            }
        });

    }
    public int greatestCommonFactor(int value, int value1) {
        // Euclid's algorithm: (12, 18) becomes (18, 12), then (12, 6), then (6, 0), which returns
        // 6.
        return value1 != 0 ? greatestCommonFactor(value1, value % value1) : value;

    }
    private void startStethoscope(){

    }
    private void stopStethoscope(){

    }
    private void initialiseOtoscope(){

    }
    private void stopOtoscope(){

    }
    public void connectedToTheCamera(){

    }
}
