// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
// A TextView in the regular sans-serif face (the Helvetica font file of the library is not available).
package br.com.dina.ui.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaRegularTextview extends TextView {

    public HelveticaRegularTextview(Context context) {
        this(context, null);
    }

    public HelveticaRegularTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelveticaRegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface current = getTypeface();
        setTypeface(Typeface.create(Typeface.SANS_SERIF, current == null ? Typeface.NORMAL : current.getStyle()));
    }
}
