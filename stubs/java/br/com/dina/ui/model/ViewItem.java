// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
package br.com.dina.ui.model;

import android.view.View;

/** A UITableView row made of any view. */
public class ViewItem implements IListItem {

    private final View view;
    private boolean clickable = true;

    public ViewItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
