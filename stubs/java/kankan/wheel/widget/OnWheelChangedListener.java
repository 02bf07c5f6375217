// Stand-in for the android-wheel library (kankan.wheel, not served by any registry): only the members this app calls.
package kankan.wheel.widget;

/** Told each time the current item of a wheel changes. */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
