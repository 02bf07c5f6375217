// Stand-in for the ImageSlideshow library (com.denzcoskun.imageslider, not served by any registry): only the
// members this app calls.
package com.denzcoskun.imageslider.interfaces;

/** Told the new position each time the slider moves to another slide. */
public interface ItemChangeListener {

    void onItemChanged(int position);
}
