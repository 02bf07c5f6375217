/*
 * Gson model of a Nylas booking page reply: a url plus a config whose event gives a title and a
 * location. Each level is its own nested JSON object, so reading the title takes
 * getConfig().getEvent().getTitle(), and any missing level returns null and makes the chain throw
 * NullPointerException.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Nylas booking page of a provider.
 */
public class NylasCalenderResponse {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("config")
    @Expose
    private Config config;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Config and Event set no defaults, so an empty config object in the reply yields a Config
     * with a null event.
     */
    public static class Config {

        @SerializedName("event")
        @Expose
        private Event event;

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }
    }

    public static class Event {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("location")
        @Expose
        private String location;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
