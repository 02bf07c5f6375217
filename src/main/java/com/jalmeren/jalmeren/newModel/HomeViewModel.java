package com.jalmeren.jalmeren.newModel;

/**
 * One tile of a vitals or home grid: a key that tells which screen it opens, an icon, a title and a
 * description. Built on screen, never sent as JSON.
 */
public class HomeViewModel {

    private String key;
    private Integer imageId;
    private String title;
    private String description;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
