// Stand-in for the android-wheel library (kankan.wheel, not served by any registry): only the members this app calls.
package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** Supplies the item views of a WheelView. */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of the item at index; convertView is an earlier item view that may be reused. */
    View getItem(int index, View convertView, ViewGroup parent);

    /** The view shown above the first and below the last item of a non-cyclic wheel (may be null). */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
