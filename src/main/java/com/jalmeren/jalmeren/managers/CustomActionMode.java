package com.jalmeren.jalmeren.managers;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.jalmeren.jalmeren.utils.Engine;

/**
 * The edit mode of the app's lists. The screen puts a Delete item (id 2) and an Edit item (id 3)
 * into the mode's menu once a row is chosen; tapping them calls delete() or edit().
 */
public abstract class CustomActionMode implements ActionMode.Callback {

    private static final int ITEM_DELETE = 2;
    private static final int ITEM_EDIT = 3;

    protected final Context context;

    public CustomActionMode(Context context) {
        this.context = context;
    }

    protected abstract void edit();

    protected abstract void delete();

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(Engine.getInstance().getLocalizedString("kSelectItem", "Select an item"));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case ITEM_DELETE:
                delete();
                return true;
            case ITEM_EDIT:
                edit();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
