// Stand-in for the android-wheel library (kankan.wheel, not served by any registry): only the members this app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are text: either plain TextViews or views inflated from an item layout
 * (setItemResource) with the text put into its TextView (setItemTextResource).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private final DataSetObservable observers = new DataSetObservable();
    private int itemResource;
    private int itemTextResource;
    private int textSize = 0;
    private int textColor = 0xFF101010;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** Text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public int getItemResource() {
        return itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public int getItemTextResource() {
        return itemTextResource;
    }

    /** Text size in sp for the item texts. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : newItemView(parent);
        TextView text = findTextView(view);
        if (text != null) {
            CharSequence value = getItemText(index);
            text.setText(value == null ? "" : value);
            configureTextView(text);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newItemView(parent);
        TextView text = findTextView(view);
        if (text != null) {
            text.setText("");
        }
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResource != 0) {
            return LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = new TextView(context);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        return text;
    }

    private TextView findTextView(View view) {
        if (itemTextResource != 0) {
            View found = view.findViewById(itemTextResource);
            if (found instanceof TextView) {
                return (TextView) found;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    /** Styles an item text: one line, and the text size when one was set. */
    protected void configureTextView(TextView view) {
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (itemResource == 0) {
            view.setTextColor(textColor);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    /** Tells the wheels showing this adapter that its items changed. */
    protected void notifyDataChangedEvent() {
        observers.notifyChanged();
    }
}
