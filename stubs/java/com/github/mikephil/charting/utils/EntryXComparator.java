// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/** Orders entries by ascending x value. */
public class EntryXComparator implements Comparator<Entry> {

    @Override
    public int compare(Entry a, Entry b) {
        return Float.compare(a.getX(), b.getX());
    }
}
