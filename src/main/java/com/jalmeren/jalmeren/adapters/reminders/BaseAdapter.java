package com.jalmeren.jalmeren.adapters.reminders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.adapters.viewholders.reminders.ReminderViewHolderAdapter;

import java.util.ArrayList;

/**
 * Base of the reminder list adapters: each row is inflated from the given layout and the subclass
 * binds its reminder in setElements. Every item must be a Reminder.
 */
public abstract class BaseAdapter extends ArrayAdapter<RestfulResource> {

    protected Activity context;
    protected int resourceId;
    protected ArrayList<RestfulResource> items;

    public BaseAdapter(Activity activity, int resourceId, ArrayList<RestfulResource> items) {
        super(activity, resourceId, items);
        this.context = activity;
        this.resourceId = resourceId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        }
        setElements(view, (Reminder) getItem(position));
        return view;
    }

    /**
     * Shows the reminder in the row's views.
     */
    public abstract void setElements(View view, Reminder reminder);

    /**
     * Looks up the row's views.
     */
    public abstract ReminderViewHolderAdapter getElements(View view);
}
