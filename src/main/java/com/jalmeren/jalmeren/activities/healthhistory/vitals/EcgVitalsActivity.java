/*
 * Lists ECG vital records for a selectable time range and replays a chosen recording as a waveform
 * in a dialog. onResume and handleTimeRange both call fetchECGData, which loads records for the
 * current user or dependent, sorts them by date and hands them to an EcgVitalAdapter. A row click
 * that carries a non-empty "url" starts readFromUrlToFile. That method downloads the recording on
 * a worker thread into a fixed file, then on the UI thread opens the wave dialog before
 * readFromFile schedules its samples. The dialog, the sample feed and onDestroy share one Handler
 * and the ecgDrawWave field, so the dialog must exist before samples are posted.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.healthhistory.exercises.AddExerciseActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.EcgVitalAdapter;
import com.jalmeren.jalmeren.interfaces.RecyclerClick1;
import com.jalmeren.jalmeren.linkTop.WaveSurfaceView;
import com.jalmeren.jalmeren.linkTop.wave.ECGDrawWave;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EcgVitalsActivity extends MainVitalsView implements RecyclerClick {

    Context context;
    ServiceHandler serviceHandler;
    EcgVitalAdapter adapterEcg;
    private static final int MENU_ADD = 300;
    private static int MENU_FILTER = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, AddExerciseActivity.class);
        initials();

    }

    /**
     * Sets the header text for ECG, hides the chart, lets the list size to its content, and wires
     * the Edit button.
     */
    void initials() {
        context = this;
        serviceHandler = new ServiceHandler(context);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().setLanguageValue("kEcg"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        vitalsList = new VitalListModel.VitalsList();
        chart.setVisibility(View.GONE);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The Edit button does nothing until a non-empty load has created adapterEcg; after that
        // it switches both the adapter and the screen into edit mode and opens the contextual
        // action mode.
        txtEdit.setOnClickListener(v -> {
            if(null != adapterEcg) {
                adapterEcg.setEditMode(true);
                editMode = true;
                actionMode = startActionMode(customActionMode);
                setItemClickListener(editMode);
            }
        });
    }

    @Override
    public void onClicked(int kind, int position, Object object) {
        // The object is cast to a record without a check, so callers must pass a
        // VitalListModel.VitalsList here.
        checkData(position, (VitalListModel.VitalsList) object);
    }

    @Override
    protected void handleTimeRange(Calendar cal) {
        // Rebuilding the menu refreshes the clock item's title from timesString[currentIndex]
        // before the list reloads for the new range.
        invalidateOptionsMenu();
        fetchECGData(cal);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the filter item is added, titled with the current range label;
        // invalidateOptionsMenu in handleTimeRange re-runs this so the label follows the
        // selection.
        MenuItem mi = menu.add(0, MENU_FILTER, 0, timesString[currentIndex]);
        mi.setIcon(R.drawable.clock2);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled, by opening the range picker through timeEntry, and
        // false is returned in every case.
        if ((item.getItemId() == MENU_FILTER)) {
            timeEntry();
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any row click handler and closes an action mode left open before the pause, so
        // the screen resumes outside edit mode.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        // The lock dialog is shown only when a security PIN is set and Engine reports its time as
        // over.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Reloads on every resume with the start date kept by the filter, so records added
        // elsewhere appear on return.
        fetchECGData(startDateFilterCalendar);
    }

    public void fetchECGData(Calendar cal) {
        String param = "";
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        runOnUiThread(() -> listLabel.setVisibility(View.VISIBLE));

        Calendar endCalendar = Calendar.getInstance();
        // When a dependent with a token is selected, the user id is replaced by that token, so the
        // list is requested for the dependent.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        // A null calendar sends a null start value rather than an empty string.
        if (cal == null) {
            param = null;
        } else {
            param = "" + cal.getTimeInMillis();
        }
        // The end bound is now plus 100000 ms; a current time of 1000000 ms, for example, sends
        // "1100000", so records stamped up to about 100 seconds ahead are still returned. The type
        // code "21" is passed as given.
        serviceHandler.getVitalList(user.getUserId(), "21",
                param,
                "" + (endCalendar.getTimeInMillis() + 100000),
                new DataListener() {
                    public void onSuccess(Object data) {
                        dismissLoading();
                        VitalListModel vitalListModel = (VitalListModel) data;
                        if (vitalListModel.getVitalsList().size() > 0) {
                            // Sorts ascending with the vital date's own compareTo, so the oldest
                            // record comes first.
                            Collections.sort(vitalListModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
                                @Override
                                public int compare(VitalListModel.VitalsList lhs, VitalListModel.VitalsList rhs) {
                                    return lhs.getVitalDate().compareTo(rhs.getVitalDate());
                                }
                            });
                            // A new adapter is built on every successful load; its click callback
                            // acts only when kind is the string "false".
                            adapterEcg = new EcgVitalAdapter(EcgVitalsActivity.this,R.layout.row_ecg_vitals, vitalListModel.getVitalsList(), new RecyclerClick1<JSONObject>() {
                                @Override
                                public void onClicked(String kind, int position, JSONObject object) {
                                    try {
                                        if(kind.equals("false")) {
                                            // A record with no "url" key, or an empty one, is
                                            // ignored and no loading indicator is shown.
                                            if (object.has("url") && !TextUtils.isEmpty(object.getString("url"))) {
                                                try {
                                                    // This indicator is dismissed later by readFromFile,
                                                    // or by the download or JSON error paths.
                                                    showLoading("Loading...");
                                                    readFromUrlToFile(object.getString("url"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    dismissLoading();
                                                }

                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        dismissLoading();
                                    }
                                }
                            });
                            listView.setAdapter(adapterEcg);
                            listLabel.setVisibility(View.GONE);
                        } else {
                            // An empty result shows the empty-list label and removes the old rows
                            // from the list.
                            listLabel.setVisibility(View.VISIBLE);
                            listView.setAdapter(null);
                        }
                    }

                    public void onFailure(String message) {
                        // A failed request clears the rows but leaves the empty label visible, as
                        // it was set at the start of the fetch.
                        listView.setAdapter(null);
                        dismissLoading();
                    }
                });

    }

    /**
     * While edit mode is on, stores the tapped record in vitalsList and rebuilds the action mode
     * menu so it offers Delete (id 2) and Edit (id 3) in group 1; outside edit mode a tap does
     * nothing here.
     */
    private void checkData(int position, VitalListModel.VitalsList vitalsList) {
        if (editMode) {
            this.vitalsList = vitalsList;
            // Removing ids 1, 2 and 3 before adding means repeated taps leave one Delete and one
            // Edit item rather than duplicates; the size checks skip removal on an empty menu.
            if (actionMode.getMenu().size() > 0)
                actionMode.getMenu().removeItem(1);
            if (actionMode.getMenu().size() > 0)
                actionMode.getMenu().removeItem(2);
            if (actionMode.getMenu().size() > 0)
                actionMode.getMenu().removeItem(3);
            actionMode.getMenu().add(1, 2, 1, Engine.getInstance().getLocalizedString("kDelete", "Delete")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            actionMode.getMenu().add(1, 3, 1, Engine.getInstance().getLocalizedString("kEdit", "Edit")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * showEcgLinkTop sets this anew for each dialog; the posted sample runnables read the field
     * when they run, not when they are posted.
     */
    ECGDrawWave ecgDrawWave;
    /**
     * Shared queue for the timed samples; clearing it with a null token drops every pending sample
     * along with any other work posted to it.
     */
    Handler handler = new Handler();
    Runnable runnable;

    @Override
    public void onDestroy() {
        // Dropping pending samples before destruction keeps queued runnables from drawing after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Downloads the resource at path into arraySd/test.txt under the app's external files
     * directory, then shows the wave dialog and replays the data.
     */
    private void  readFromUrlToFile(final String path) {
        File sdCard = context.getExternalFilesDir(null).getAbsoluteFile();
        File dir = new File(sdCard.getAbsolutePath() + "/arraySd");
        dir.mkdirs();
        final File file = new File(dir, "test.txt");
        // Network and file I/O run on a new thread; only the final step goes back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    URLConnection ucon = url.openConnection();
                    // A read that stalls for 5 seconds or a connect that takes over 10 seconds
                    // throws and ends in the catch below.
                    ucon.setReadTimeout(5000);
                    ucon.setConnectTimeout(10000);
                    InputStream is = ucon.getInputStream();
                    BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);
                    if (file.exists()) {
                        file.deleteOnExit();
                    }
                    file.createNewFile();
                    // A FileOutputStream opened without append truncates whatever an earlier
                    // download left in the same file, so each replay reads only the new data.
                    FileOutputStream outStream = new FileOutputStream(file);
                    byte[] buff = new byte[5 * 1024];
                    int len;
                    while ((len = inStream.read(buff)) != -1) {
                        outStream.write(buff, 0, len);
                    }
                    outStream.flush();
                    outStream.close();
                    inStream.close();
                    Log.d("", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("", "");

                        // Opening the dialog first creates ecgDrawWave, which the samples posted
                        // by readFromFile need.
                        if(file.exists()) {
                            showEcgLinkTop();
                            readFromFile(context,file.getPath());
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        }).start();
    }



    /**
     * Parses the whole file with Gson as one JSON array of integers and schedules each value onto
     * ecgDrawWave through the shared handler.
     */
    private void readFromFile(final Context context, String path) {
        Gson gson = new Gson();
        List<Integer> data1;
        try {
            data1 =
                    gson.fromJson(
                            new BufferedReader(
                                    new FileReader(path)),
                            new TypeToken<List<Integer>>() {
                            }.getType());
            Log.d("123", gson.toJson(data1));
            // Gson yields null when the file holds no JSON value; in that case the indicator is
            // dismissed and nothing plays.
            if (data1 == null) {
                dismissLoading();
                return;
            }
            Log.e("****", "" + data1.size());

            final List<Integer> data = data1;
            dismissLoading();
            // feed one sample every 4 ms to the wave view
            for (int i = 0; i < data.size(); i++) {
                final int j = i;
                // Sample i is posted i * 4 ms from now and every sample is queued at once; 250
                // samples cover one second, and the last of 2500 samples runs at 9996 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ecgDrawWave.addData(data.get(j));
                    }
                }, i * 4);
            }

        } catch (FileNotFoundException | JsonParseException e) {
            // A missing file or malformed JSON dismisses the indicator with no playback.
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Clears any samples still queued from an earlier replay, then builds a dialog whose wave view
     * gets a fresh ECGDrawWave set to 50 mm/s paper speed and 10 mm/mV gain.
     */
    protected void showEcgLinkTop() {
        try {
            handler.removeCallbacksAndMessages(null);
            final Dialog dialog = new Dialog(EcgVitalsActivity.this, R.style.bottom_dialog);
            // Back presses and outside taps cannot close the dialog, so OK is the only way to
            // close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_ecg_link_top);

            TextView headerTxt = (TextView) dialog.findViewById(R.id.header_txt);
            TextView okButton = (TextView) dialog.findViewById(R.id.txtOk);
            ecgDrawWave = new ECGDrawWave();
            ecgDrawWave.setPaperSpeed(ECGDrawWave.PaperSpeed.VAL_50MM_PER_SEC);
            ecgDrawWave.setGain(ECGDrawWave.Gain.VAL_10MM_PER_MV);
            WaveSurfaceView wave_view = (WaveSurfaceView) dialog.findViewById(R.id.wave_view);
            wave_view.setDrawWave(ecgDrawWave);
            headerTxt.setText("ECG");
            wave_view.reply();
            // OK drops pending samples and pauses the view before dismissing, so no queued value
            // reaches a wave that is no longer shown.
            okButton.setOnClickListener(v ->{ handler.removeCallbacksAndMessages(null); wave_view.pause(); dialog.dismiss();});
            dialog.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
