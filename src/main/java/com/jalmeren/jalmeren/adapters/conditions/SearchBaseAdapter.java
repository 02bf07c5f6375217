/*
 * Base ArrayAdapter for lists of PenpList entries. getView inflates the given layout only when no
 * recycled view arrives, asks the subclass for a holder through getElements and stores it as the
 * view's tag. It then asks the subclass to fill the view through setElements. Subclasses supply
 * those two methods and decide what each row shows.
 */
package com.jalmeren.jalmeren.adapters.conditions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalmeren.jalmeren.adapters.viewholders.conditions.ConditionsViewHolderAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;

import java.util.ArrayList;

public abstract class SearchBaseAdapter extends ArrayAdapter<PenpList> {

    protected Activity context;
    /**
     * Same list reference handed to ArrayAdapter, so getView reads the items the parent adapter
     * counts.
     */
    protected ArrayList<PenpList> list;
    protected int viewResourceId;

    public SearchBaseAdapter(Activity context, int viewResourceId, ArrayList<PenpList> lst) {
        super(context, viewResourceId, lst);
        this.context = context;
        this.viewResourceId = viewResourceId;
        this.list = lst;
    }


    /**
     * A recycled view is reused as it is, and the holder tag is set only on fresh inflation. A
     * null entry skips setElements and returns the view unchanged.
     */
    public View getView(int pos, View v, ViewGroup vGroup) {

        ConditionsViewHolderAdapter elements;
        PenpList d;

        if (v == null) {
            LayoutInflater inf = context.getLayoutInflater();
            v = inf.inflate(viewResourceId, null);
            elements = getElements(v);
            v.setTag(elements);
        }

        d = list.get(pos);
        if (d != null) {
            setElements(v, d);
        }

        return v;
    }

    /**
     * Looks up a row's child views and returns them as a holder; it is called once for each
     * inflated view.
     */
    public abstract ConditionsViewHolderAdapter getElements(View v);

    /**
     * Fills the row view v with the data of entry d.
     */
    public abstract void setElements(View v, PenpList d);


}
