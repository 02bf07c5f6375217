/*
 * Abstract base for price-list rows built from RxClaim items. getView inflates the given layout
 * only when no view is offered for reuse, then passes the view and the claim at that position to
 * the subclass's setElements. getElements is the subclass's hook for locating the row's views.
 */
package com.jalmeren.jalmeren.adapters.medications;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalmeren.jalmeren.adapters.viewholders.medications.FamilyWizeDrugViewHolderAdapter;
import com.jalmeren.jalmeren.familywize.RxClaim;

import java.util.ArrayList;

/**
 * Base of the FamilyWize price lists: each row is inflated from the given layout and bound by the
 * subclass from its claim.
 */
public abstract class FamilyWizeBaseAdapter extends ArrayAdapter<RxClaim> {
    protected Activity context;
    protected int resource;
    /**
     * This is the same list handed to ArrayAdapter; getCount and getView read it directly.
     */
    protected ArrayList<RxClaim> items;

    public FamilyWizeBaseAdapter(Activity context, int resource, ArrayList<RxClaim> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(context).inflate(resource, parent, false);
        setElements(view, items.get(position));
        return view;
    }

    /**
     * Subclasses must fill every view they use, because the view may be a reused row still showing
     * an earlier claim.
     */
    public abstract void setElements(View view, RxClaim rxClaim);

    public abstract FamilyWizeDrugViewHolderAdapter getElements(View view);
}
