package com.jalmeren.jalmeren.adapters.healthhistory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds health-history records whose rows show one labelled line per vital data key: the row
 * layout holds one TextView per key (ids given by the subclass); an empty value hides its line.
 */
public abstract class RecordAdapter extends BaseAdapter {

    public RecordAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    /**
     * Vital data keys, in row order.
     */
    protected abstract String[] keys();

    /**
     * The TextView id of each key.
     */
    protected abstract int[] viewIds();

    /**
     * Localization key and default label of each key; a null label shows the value alone.
     */
    protected abstract String[][] labels();

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        String[] keys = keys();
        int[] ids = viewIds();
        String[][] labels = labels();
        for (int i = 0; i < keys.length; i++) {
            TextView line = view.findViewById(ids[i]);
            String value = vitalObj.optString(keys[i]);
            if (keys[i].equals("N"))
                value = decodeNote(value).replace("\\n", "\n");
            if (TextUtils.isEmpty(value) || value.equals("null")) {
                line.setVisibility(View.GONE);
                continue;
            }
            line.setVisibility(View.VISIBLE);
            line.setText(labels[i] == null ? value : Engine.getInstance().getLocalizedString(labels[i][0], labels[i][1]) + ": " + value);
        }
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        return new ViewHolderAdapter();
    }
}
