/*
 * Generic callback reporting a click with a string id, an int position and the typed object.
 */
package com.jalmeren.jalmeren.interfaces;

public interface RecyclerClick1<T> {
    void onClicked(String id, int position, T object);
}
