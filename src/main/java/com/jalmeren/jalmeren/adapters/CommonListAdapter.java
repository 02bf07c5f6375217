package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * One line of text per entry, for the plain pick lists of the dialogs (lab tests ...). The row at
 * a position shows the entry at the same index, so the list's item-click position indexes the
 * list that was passed in.
 */
public class CommonListAdapter extends BaseAdapter {

    private final List<String> items;
    private final LayoutInflater inflater;

    public CommonListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.row_common_list, parent, false);
        }
        TextView text = view.findViewById(R.id.txtCommonItem);
        String item = items.get(position);
        text.setText(item == null ? "" : item);
        return view;
    }
}
