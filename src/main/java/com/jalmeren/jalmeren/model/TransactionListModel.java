/*
 * Holds one transaction row as Gson reads it: every field is a String, including amount and type,
 * so callers parse or compare the text themselves, and any missing key leaves its field null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction. type 0 to 3 tells the kind of charge; transactionData is a JSON string.
 */
public class TransactionListModel {

    /**
     * Time and date come as two separate strings; nothing here combines or parses them.
     */
    @SerializedName("transactionTime")
    @Expose
    private String transactionTime;

    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;

    @SerializedName("transactionType")
    @Expose
    private String transactionType;

    /**
     * type is text, so checks need string equality, e.g. "2".equals(getType()), which also copes
     * with a null type.
     */
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * amount is text as sent; arithmetic needs parsing first, e.g. new BigDecimal("12.50").
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * cardEnding is stored as a string, so leading zeros survive.
     */
    @SerializedName("cardEnding")
    @Expose
    private String cardEnding;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * transactionData is left unparsed here; turning it into an object takes a separate Gson call.
     */
    @SerializedName("transactionData")
    @Expose
    private String transactionData;

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardEnding() {
        return cardEnding;
    }

    public void setCardEnding(String cardEnding) {
        this.cardEnding = cardEnding;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(String transactionData) {
        this.transactionData = transactionData;
    }
}
