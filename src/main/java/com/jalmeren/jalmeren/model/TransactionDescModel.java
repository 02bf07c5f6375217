/*
 * Gson maps description, item, response and card from a transaction's JSON data; card uses the
 * same TransResModel.Card type as the gateway reply, so both shapes share one card class.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The transactionData of a transaction. response holds the gateway reply as a JSON string.
 */
public class TransactionDescModel {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("item")
    @Expose
    private String item;

    /**
     * response is kept as unparsed text; its contents need a separate parse before use.
     */
    @SerializedName("response")
    @Expose
    private String response;

    /**
     * card is null when the data has no "card" object.
     */
    @SerializedName("card")
    @Expose
    private TransResModel.Card card;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public TransResModel.Card getCard() {
        return card;
    }

    public void setCard(TransResModel.Card card) {
        this.card = card;
    }
}
