/*
 * Holds reminder colour settings read from JSON by Gson: fixed colours for missed, skipped and
 * default reminders, and a list of ColorConfig entries that each pair an hour offset with a
 * background and a text colour. The classes only store values; no entry is selected by offset
 * here, and colours stay as the strings received.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderOffSetColor {
    @Expose
    @SerializedName("missedColor")
    private String missedColor;
    @Expose
    @SerializedName("skipColor")
    private String skipColor;
    @Expose
    @SerializedName("defaultColor")
    private String defaultColor;
    /**
     * Null when the key is absent rather than empty; entries keep their JSON order and are not
     * sorted by offsetHour.
     */
    @Expose
    @SerializedName("colorConfig")
    private List<ColorConfig> colorConfig = null;
    public String getSkipColor() {
        return skipColor;
    }

    public void setSkipColor(String skipColor) {
        this.skipColor = skipColor;
    }
    public String getMissedColor() {
        return missedColor;
    }

    public void setMissedColor(String missedColor) {
        this.missedColor = missedColor;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public List<ColorConfig> getColorConfig() {
        return colorConfig;
    }

    public void setColorConfig(List<ColorConfig> colorConfig) {
        this.colorConfig = colorConfig;
    }
    /**
     * One colour rule; as a non-static inner class, direct construction needs an enclosing
     * ReminderOffSetColor.
     */
    public class ColorConfig {

        /**
         * Double, so fractional offsets such as 1.5 hours are kept; null when the key is missing.
         */
        @Expose
        @SerializedName("offsetHour")
        private Double offsetHour;
        /**
         * Colour values are unparsed strings; their format is not checked here.
         */
        @Expose
        @SerializedName("bgColor")
        private String bgColor;
        @Expose
        @SerializedName("textColor")
        private String textColor;

        public Double getOffsetHour() {
            return offsetHour;
        }

        public void setOffsetHour(Double offsetHour) {
            this.offsetHour = offsetHour;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

    }

}
