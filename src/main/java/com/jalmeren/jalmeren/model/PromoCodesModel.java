/*
 * Wraps the reply's list key. Gson builds each element as a PromoCodes, and the list is null, not
 * empty, when the key is absent.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The promo codes of a clinic.
 */
public class PromoCodesModel {

    @SerializedName("list")
    @Expose
    private List<PromoCodes> list;

    public List<PromoCodes> getList() {
        return list;
    }

    public void setList(List<PromoCodes> list) {
        this.list = list;
    }
}
