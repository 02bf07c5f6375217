package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one mood row; emotionImage shows the mood's face.
 */
public class EmotionViewHolderAdapter extends ViewHolderAdapter {
    public ImageView emotionImage;
    public TextView emotion;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
