/*
 * Maps the "card" object of a gateway reply; Card is a static nested class, so it can be built on
 * its own, and TransactionDescModel reuses it as the type of its card field.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gateway reply stored with a transaction.
 */
public class TransResModel {

    @SerializedName("card")
    @Expose
    private Card card;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public static class Card {

        @SerializedName("cardType")
        @Expose
        private String cardType;

        /**
         * cardNumber is kept as a string exactly as received; no masking or formatting happens
         * here.
         */
        @SerializedName("cardNumber")
        @Expose
        private String cardNumber;

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }
    }
}
