// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The light blue of the Android "Holo" theme. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
