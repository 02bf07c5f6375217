// Stand-in for the UITableView library (br.com.dina.ui, never published): only the members this app calls.
package br.com.dina.ui.model;

/** A text row of a UITableView, optionally with an image (a drawable or an image file) on its left. */
public class BasicItem implements IListItem {

    private final String title;
    private boolean clickable = true;
    private int drawable = -1;
    private String externalImagePath;
    private int imageSize = 0;
    private boolean simpleItem = false;

    public BasicItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getExternalImagePath() {
        return externalImagePath;
    }

    public void setExternalImagePath(String path) {
        externalImagePath = path;
    }

    public int getImageSize() {
        return imageSize;
    }

    /** Side of the image in dp (0 = its own size). */
    public void setImageSize(int size) {
        imageSize = size;
    }

    public boolean isSimpleItem() {
        return simpleItem;
    }

    /** A simple item shows no arrow on its right. */
    public void setSimpleItem(boolean simple) {
        simpleItem = simple;
    }
}
