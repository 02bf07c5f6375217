package com.jalmeren.jalmeren.adapters.healthhistory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the health-history list adapters. Each row is inflated from the given layout and its
 * reading's vitalData is parsed to JSON (with the record's "vitalDate" and "vitalId" added) before
 * the subclass binds it in setElements.
 */
public abstract class BaseAdapter extends ArrayAdapter<VitalListModel.VitalsList> {
    protected Activity context;
    protected int resource;
    protected List<VitalListModel.VitalsList> items;

    protected Timestamp vitalTmstamp;
    /**
     * One calendar shared by every row and reset on each bind.
     */
    protected Calendar viewHolderCalendar = Calendar.getInstance();
    /**
     * Parses Timestamp.toString() text (local time, fraction ignored).
     */
    protected SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    protected SimpleDateFormat dateFormatter2 = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a", Locale.ENGLISH);

    public BaseAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = LayoutInflater.from(context).inflate(resource, parent, false);
        VitalListModel.VitalsList vital = getItem(position);
        try {
            setElements(vi, toJson(vital));
        } catch (JSONException e) {
            e.printStackTrace();
            JSONObject empty = new JSONObject();
            try {
                empty.put("vitalDate", vital.getVitalDate());
                if (vital.getVitalID() != null)
                    empty.put("vitalId", String.valueOf(vital.getVitalID()));
            } catch (JSONException ignored) {
            }
            setElements(vi, empty);
        }
        return vi;
    }

    /**
     * The stored vital data may carry its quotes as backslashes: a two-backslash-n sequence becomes
     * a newline, every other backslash a double quote.
     */
    protected JSONObject toJson(VitalListModel.VitalsList vital) throws JSONException {
        String data = vital.getVitalData() == null ? "{}" : vital.getVitalData();
        data = data.replace("\\\\n", "\n").replace("\\", "\"");
        JSONObject json = new JSONObject(data);
        json.put("vitalDate", vital.getVitalDate());
        if (vital.getVitalID() != null)
            json.put("vitalId", String.valueOf(vital.getVitalID()));
        return json;
    }

    /**
     * Epoch-millisecond text as "EEE yyyy-MM-dd hh:mm a"; text that is not a number is shown as
     * it is.
     */
    protected String displayDate(String millis) {
        try {
            vitalTmstamp = new Timestamp(Long.parseLong(millis));
            viewHolderCalendar.setTimeInMillis(vitalTmstamp.getTime());
            return dateFormatter2.format(viewHolderCalendar.getTime());
        } catch (NumberFormatException e) {
            return millis == null ? "" : millis;
        }
    }

    /**
     * Notes are stored URL-encoded; text that does not decode is shown as it is.
     */
    protected String decodeNote(String note) {
        if (note == null || note.equals("null"))
            return "";
        try {
            return URLDecoder.decode(note, "UTF-8");
        } catch (Exception e) {
            return note;
        }
    }

    /**
     * The source ("P") of a reading, or the manual-entry label when there is none.
     */
    protected String sourceName(JSONObject vitalObj) {
        String p = vitalObj.optString("P", "");
        if (p.isEmpty() || p.equals("null"))
            return Engine.getInstance().getLocalizedString("kManuallyEnteredUser", "Manually entered by user");
        return p;
    }

    /**
     * A msP of "1" means metric; any other value, or none, means imperial.
     */
    public boolean isMetric() {
        return Engine.getInstance().msP != null && Engine.getInstance().msP.equals("1");
    }

    public abstract void setElements(View view, JSONObject vitalObj);

    public abstract ViewHolderAdapter getElements(View view);
}
