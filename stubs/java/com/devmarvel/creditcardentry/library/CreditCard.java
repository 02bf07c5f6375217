// Stand-in for the CreditCardEntry library (com.devmarvel.creditcardentry, not served by any registry): only the
// members this app calls.
package com.devmarvel.creditcardentry.library;

/** The card entered in a CreditCardForm. */
public class CreditCard {

    private final String cardNumber;
    private final Integer expMonth;
    private final Integer expYear;
    private final String securityCode;
    private final CardType cardType;

    public CreditCard(String cardNumber, Integer expMonth, Integer expYear, String securityCode, CardType cardType) {
        this.cardNumber = cardNumber;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.securityCode = securityCode;
        this.cardType = cardType;
    }

    /** The number, digits only. */
    public String getCardNumber() {
        return cardNumber;
    }

    /** Month of expiry, 1 to 12. */
    public Integer getExpMonth() {
        return expMonth;
    }

    /** Year of expiry, four digits. */
    public Integer getExpYear() {
        return expYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public CardType getCardType() {
        return cardType;
    }
}
