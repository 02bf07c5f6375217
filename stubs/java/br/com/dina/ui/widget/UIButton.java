// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
// A rounded, iOS-style button row showing its android:text and an arrow.
package br.com.dina.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UIButton extends LinearLayout {

    /** Told when the button is tapped. */
    public interface ClickListener {

        void onClick(View view);
    }

    public UIButton(Context context) {
        this(context, null);
    }

    public UIButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = UITableView.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        setBackground(UITableView.rowBackground(context, UITableView.corners(0, 1), true));

        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
        }
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(UITableView.arrow(context));
    }

    public void addClickListener(ClickListener listener) {
        setOnClickListener(listener::onClick);
    }
}
