package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one weight/BMI row; userEnteredImage marks a manual entry.
 */
public class WeightBMIViewHolderAdapter extends ViewHolderAdapter {
    public TextView bmi;
    public TextView weight;
    public TextView unit;
    public TextView txtUser;
    public ImageView userEnteredImage;
    public TextView date;
}
