package com.jalmeren.jalmeren.activities.messaging;

/**
 * One drug discount card of the clinic's "DrugDiscountCard" setting (a JSON array of
 * {"name", "url"}): the card's name, shown as the screen title, and the address of its image.
 */
public class SliderData {

    private String name;
    private String url;

    public SliderData() {
    }

    public SliderData(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
