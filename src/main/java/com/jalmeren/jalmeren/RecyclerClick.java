package com.jalmeren.jalmeren;

/**
 * Row click callback of the app's lists: which part of the row was tapped (or a type code the
 * adapter chooses), the row's position and the row's item.
 */
public interface RecyclerClick<T> {
    void onClicked(int type, int position, T object);
}
