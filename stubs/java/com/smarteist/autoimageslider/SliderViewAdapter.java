// Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider, not served by any registry): only
// the members this app calls.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the slides of a SliderView: creates a slide view holder and binds it to a position. */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private Runnable changeListener;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Tells the slider showing this adapter to show the slides again. */
    public void notifyDataSetChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    /** Holds the view of one slide. */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
