package com.jalmeren.jalmeren.adapters.viewholders.medications;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one pharmacy offer row of a FamilyWize price search.
 */
public class FamilyWizeDrugViewHolderAdapter {
    public TextView storeName;
    public TextView priceForQty;
    public TextView location1;
    public TextView location2;
    public TextView phoneNumber;
    public TextView distance;
    public ImageView storeImg;
}
