/*
 * Gson model of a smart device list reply: a list of ListData entries, each with descriptive
 * strings and an isChecked flag. isChecked is the only field with a starting value and the only
 * boolean; it is mapped and exposed like the others, so a serialized ListData carries its current
 * choice along with the device data.
 */
package com.jalmeren.jalmeren.newModel.SmartDevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The smart devices a clinic supports.
 */
public class SmartDevicesModel {

    @SerializedName("list")
    @Expose
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public static class ListData {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("model")
        @Expose
        private String model;

        @SerializedName("manufacturer")
        @Expose
        private String manufacturer;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * A device the server lists is not chosen until the user ticks it.
         */
        @SerializedName("isChecked")
        @Expose
        private Boolean isChecked = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns a boxed Boolean: a JSON null under isChecked can make it null, and unboxing that
         * in an if throws NullPointerException; an absent key keeps the initial false, because
         * Gson runs the field initializer through the implicit no-arg constructor.
         */
        public Boolean getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(Boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
