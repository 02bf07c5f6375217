// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
// An iOS-style grouped table: the added rows (text rows and view rows) are shown, on commit(), as one rounded
// group; a tap on a clickable row calls the click listener with the row's index.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.model.IListItem;
import br.com.dina.ui.model.ViewItem;

public class UITableView extends LinearLayout {

    /** Told the index of the tapped row. */
    public interface ClickListener {

        void onClick(int index);
    }

    private final List<IListItem> items = new ArrayList<>();
    private final LinearLayout rows;
    private ClickListener clickListener;

    public UITableView(Context context) {
        this(context, null);
    }

    public UITableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UITableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addBasicItem(String title) {
        items.add(new BasicItem(title));
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    public void addViewItem(ViewItem item) {
        items.add(item);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public int getCount() {
        return items.size();
    }

    /** Removes all rows. */
    public void clear() {
        items.clear();
        rows.removeAllViews();
    }

    /** Shows the added rows. */
    public void commit() {
        build(false);
    }

    /** Shows the added rows; clickable rows turn grey while pressed. */
    public void commitHighlightRow() {
        build(true);
    }

    private void build(boolean highlight) {
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            IListItem item = items.get(i);
            View row = item instanceof ViewItem ? viewRow((ViewItem) item) : basicRow((BasicItem) item);
            boolean clickable = item.isClickable();
            row.setBackground(rowBackground(getContext(), corners(i, items.size()), highlight && clickable));
            final int index = i;
            if (clickable) {
                row.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                });
            } else {
                row.setOnClickListener(null);
                row.setClickable(false);
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.topMargin = -1;
            }
            rows.addView(row, params);
        }
    }

    private View basicRow(BasicItem item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        Drawable image = null;
        if (item.getExternalImagePath() != null && new File(item.getExternalImagePath()).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(item.getExternalImagePath());
            if (bitmap != null) {
                image = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
            }
        }
        if (image == null && item.getDrawable() > 0) {
            image = context.getDrawable(item.getDrawable());
        }
        if (image != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = item.getImageSize() > 0 ? dp(context, item.getImageSize()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = pad;
            row.addView(imageView, params);
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (item.isClickable() && !item.isSimpleItem()) {
            row.addView(arrow(context));
        }
        return row;
    }

    private View viewRow(ViewItem item) {
        FrameLayout row = new FrameLayout(getContext());
        View view = item.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.addView(view);
        return row;
    }

    static TextView arrow(Context context) {
        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrow.setTextColor(Color.GRAY);
        return arrow;
    }

    /** Corner radii of the row at index in a group of count rows (outer corners rounded). */
    static float[] corners(int index, int count) {
        float top = index == 0 ? 1f : 0f;
        float bottom = index == count - 1 ? 1f : 0f;
        return new float[]{top, top, top, top, bottom, bottom, bottom, bottom};
    }

    /** A white rounded row background with a grey border; pressed it turns light grey when highlight is set. */
    static Drawable rowBackground(Context context, float[] unitCorners, boolean highlight) {
        float radius = dp(context, 8);
        float[] corners = new float[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = unitCorners[i] * radius;
        }
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadii(corners);
        normal.setColor(Color.WHITE);
        normal.setStroke(1, Color.rgb(200, 200, 200));
        if (!highlight) {
            return normal;
        }
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadii(corners);
        pressed.setColor(Color.rgb(217, 217, 217));
        pressed.setStroke(1, Color.rgb(200, 200, 200));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, normal);
        return states;
    }

    static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
