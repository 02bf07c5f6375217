/*
 * Maps a reply shaped as {"data": {"careplans": [{"code", "name"}, ...]}} onto three levels of
 * classes, so a caller reaches the list through getData().getCareplans(). Each level stays null if
 * the reply lacks that key, because Gson leaves missing fields unset.
 */
package com.jalmeren.jalmeren.newModel.ahaModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The AHA care plans.
 */
public class AhaCarePlansResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Stays null rather than empty when the reply has no careplans key, so check it before
         * iterating.
         */
        @SerializedName("careplans")
        @Expose
        private List<Careplan> careplans;

        public List<Careplan> getCareplans() {
            return careplans;
        }

        public void setCareplans(List<Careplan> careplans) {
            this.careplans = careplans;
        }
    }

    public static class Careplan {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
