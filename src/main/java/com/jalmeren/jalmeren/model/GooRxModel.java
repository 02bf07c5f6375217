/*
 * Maps a nested price reply. The top-level data key holds a Data object, and that object's
 * priceDetail key holds three string lists. Reaching a price takes getData().getPriceDetail() and
 * then an index into the lists. Any level is null when its key is absent from the reply.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GoodRx prices of a drug.
 */
public class GooRxModel {

    /**
     * This is null if the reply has no data key, so callers must check it before calling
     * getPriceDetail.
     */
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

        @SerializedName("priceDetail")
        @Expose
        private PriceDetail priceDetail;

        public PriceDetail getPriceDetail() {
            return priceDetail;
        }

        public void setPriceDetail(PriceDetail priceDetail) {
            this.priceDetail = priceDetail;
        }
    }

    /**
     * Parallel lists: the n-th price and coupon url belong to the n-th pharmacy.
     */
    public static class PriceDetail {

        /**
         * Index i is valid across all three lists only if the reply sends them at equal length,
         * and nothing in this class enforces that.
         */
        @SerializedName("pharmacy")
        @Expose
        private List<String> pharmacy;

        /**
         * Prices are kept as the strings received, so any numeric comparison or sorting needs the
         * caller to parse them first.
         */
        @SerializedName("price")
        @Expose
        private List<String> price;

        @SerializedName("url")
        @Expose
        private List<String> url;

        public List<String> getPharmacy() {
            return pharmacy;
        }

        public void setPharmacy(List<String> pharmacy) {
            this.pharmacy = pharmacy;
        }

        public List<String> getPrice() {
            return price;
        }

        public void setPrice(List<String> price) {
            this.price = price;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
