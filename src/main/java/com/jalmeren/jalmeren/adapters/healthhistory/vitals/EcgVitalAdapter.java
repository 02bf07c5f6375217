/*
 * Binds ECG vital readings to list rows and reacts to taps on them. For each row, setElements gets
 * fresh view references from getElements, fills the source name and a formatted date, and installs
 * a click listener on layEcg. The listener reads the edit flag when it is tapped, so setEditMode
 * changes what already bound rows do without rebinding them. Outside edit mode, an AliveCor
 * reading opens its report in WebViewActivity and a LinkTop reading is handed back through
 * recyclerClick. In edit mode, a tap sends a delete request through deleteCall.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.EcgVitalsActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.EcgVitalViewHolderAdapter;
import com.jalmeren.jalmeren.interfaces.RecyclerClick1;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EcgVitalAdapter extends BaseAdapter {

    Activity context;
    protected Timestamp vitalTmstamp;
    protected Calendar viewHolderCalendar = Calendar.getInstance();
    /**
     * The pattern matches the text of Timestamp.toString() up to the seconds, and parse stops
     * there, so a trailing fraction such as ".0" is ignored. Locale.ENGLISH keeps the weekday and
     * AM/PM names in English.
     */
    protected SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH);
    protected SimpleDateFormat dateFormatter2 = new SimpleDateFormat(
            "EEE yyyy-MM-dd hh:mm a",
            Locale.ENGLISH);
    RecyclerClick1 recyclerClick;
    /**
     * Each row's click listener reads this at tap time, not at bind time; it is changed only
     * through setEditMode.
     */
    boolean edit =false;


    public EcgVitalAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items, RecyclerClick1<JSONObject> recyclerClick1) {
        super(context, resource, items);
        this.context = context;
        this.recyclerClick = recyclerClick1;
    }

    /**
     * Turns an epoch-milliseconds string into display text through a text round trip: the
     * Timestamp prints as local "yyyy-MM-dd HH:mm:ss.f", dateFormatter reads that back, and
     * dateFormatter2 writes it as weekday, date and 12-hour time, so a reading at 14:05:30 shows
     * "02:05 PM" with the seconds dropped. A non-numeric s throws NumberFormatException from
     * parseLong, and neither this method nor setElements catches it.
     */
    private void setDateFormat(String s, EcgVitalViewHolderAdapter holder) {

        vitalTmstamp = new Timestamp(Long.parseLong(s));
        try {
            viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse(vitalTmstamp + "")));
            holder.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            // This fallback runs only when parse fails: %TD gives MM/DD/YY and %TT gives 24-hour
            // HH:MM:SS.
            String date = String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(s)));
            holder.date.setText(date);
        }
    }

    @Override
    public void setElements(View convertView, JSONObject vitalObj) {
        EcgVitalViewHolderAdapter holder = new EcgVitalViewHolderAdapter();

        holder = (EcgVitalViewHolderAdapter) getElements(convertView);
        try {

            // ECG rows never show a note; both views are hidden on every bind.
            holder.note.setVisibility(View.GONE);
            holder.aboveNote.setVisibility(View.GONE);
            // Only the branch for a missing "P" sets a text colour here.
            if (vitalObj.has("P")) {
                if (!TextUtils.isEmpty(vitalObj.getString("P"))) {
                    holder.userName.setText(vitalObj.getString("P"));
                } else {
                    holder.userName.setText(Engine.getInstance().getLocalizedString("kManuallyEnteredUser","Manually entered by user"));
                }
            } else {
                holder.userName.setText(Engine.getInstance().getLocalizedString("kManuallyEnteredUser","Manually entered by user"));
                holder.userName.setTextColor(Color.rgb(38, 38, 200));
            }
            holder.layEcg.setOnClickListener(null);
            // This runs before the listener is installed, so a missing "vitalDate" throws
            // JSONException and the row is left with no click listener.
            setDateFormat(vitalObj.getString("vitalDate"), holder);

            // Tapping opens the ECG report, hands LinkTop readings back, or deletes in edit mode
            holder.layEcg.setOnClickListener(v->{

                try {
                    if (!edit && vitalObj.has("P") && vitalObj.getString("P").equalsIgnoreCase("AliveCor")) {
                        if (vitalObj.has("url")) {
                            try {
                                String encodeUrl = vitalObj.getString("url");
                                try {
                                    // The whole report URL is percent-encoded so that it can sit
                                    // as a single query value after "url=" in the viewer link.
                                    encodeUrl = URLEncoder.encode(encodeUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if (encodeUrl != null) {

                                    String googleOfficeUrl = "https://docs.google.com/gview?embedded=true&url=";
                                    String url = googleOfficeUrl + encodeUrl;


                                    Intent ecgGraph = new Intent(context, WebViewActivity.class);
                                    ecgGraph.putExtra("title", "ECG");
                                    ecgGraph.putExtra("fromEcgVital", encodeUrl);
                                    ecgGraph.putExtra("pageZoom", true);
                                    ecgGraph.putExtra("url", url);
                                    ecgGraph.putExtra("showtitle", true);
                                    context.startActivity(ecgGraph);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }else if (!edit && vitalObj.has("P") && vitalObj.getString("P").equalsIgnoreCase("LinkTop")){

                        // Hands the full reading back to the caller; no navigation happens here.
                        recyclerClick.onClicked("false",0,vitalObj);

                    }else if (edit) {

                        // This is reached only in edit mode. Rows without vitalId do nothing.
                        if (vitalObj.has("vitalId")){
                            deleteCall(vitalObj.getString("vitalId"));
                        }

                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }



            });

        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a blocking loading message, then asks ServiceHandler to delete the vital identified by
     * the current user's id and vitalId. Both callbacks dismiss the loading indicator.
     */
    private void deleteCall(String vitalId) {
        Engine engine = Engine.getInstance();
        engine.showLoading(context,engine.getLocalizedString("kTextDeleting","Deleting..."));
VitalListModel.VitalsList vitalsList=new VitalListModel.VitalsList();
vitalsList.setUserID(Engine.getInstance().user_iD);
// A non-numeric vitalId throws NumberFormatException here, before the request is sent, and the
// click listener's JSONException catch does not cover it.
vitalsList.setVitalID(Integer.valueOf(vitalId));
new ServiceHandler(context).deleteVitalList(vitalsList, new DataListener() {
    @Override
    public void onSuccess(Object data) {
        Log.e("","");
        Engine.getInstance().dismissLoading();
        ((EcgVitalsActivity)context).onResume();

    }

    @Override
    public void onFailure(String message) {
        Log.e("","");
        // On failure, only the loading indicator is dismissed; the message is not shown and the
        // list is left unchanged.
        Engine.getInstance().dismissLoading();

    }
});

    }

    /**
     * Takes effect on the next tap of any bound row; no rebind or notify is made here.
     */
    public void setEditMode(boolean b) {
        edit=b;
    }

    @Override
    public ViewHolderAdapter getElements(View convertView) {
        EcgVitalViewHolderAdapter holder = new EcgVitalViewHolderAdapter();
        holder.note = convertView.findViewById(R.id.note);
        holder.userName = convertView.findViewById(R.id.userName);
        holder.date = convertView.findViewById(R.id.date);
        holder.aboveNote = convertView.findViewById(R.id.aboveNote);
        holder.layEcg = convertView.findViewById(R.id.layEcg);
        return holder;
    }
}
