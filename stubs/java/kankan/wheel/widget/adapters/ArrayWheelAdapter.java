// Stand-in for the android-wheel library (kankan.wheel, not served by any registry): only the members this app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Wheel items taken from an array; each item shows its toString(). */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item == null ? null : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
