// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
package br.com.dina.ui.model;

/** A row of a UITableView. */
public interface IListItem {

    boolean isClickable();

    void setClickable(boolean clickable);
}
