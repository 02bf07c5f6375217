// Stand-in for the CreditCardEntry library (com.devmarvel.creditcardentry, not served by any registry): only the
// members this app calls.
package com.devmarvel.creditcardentry.library;

/** Card brand, recognised from the leading digits of the number. */
public enum CardType {
    VISA("Visa", 3),
    MASTERCARD("MasterCard", 3),
    AMEX("American Express", 4),
    DISCOVER("Discover", 3),
    DINERS("Diners Club", 3),
    JCB("JCB", 3),
    INVALID("Unknown", 3);

    /** Display name of the brand. */
    public final String name;
    /** Number of digits of its security code. */
    final int securityCodeLength;

    CardType(String name, int securityCodeLength) {
        this.name = name;
        this.securityCodeLength = securityCodeLength;
    }

    /** The brand of a card number (digits only), INVALID when none matches. */
    static CardType fromNumber(String digits) {
        if (digits.startsWith("4")) {
            return VISA;
        }
        int two = prefix(digits, 2);
        int four = prefix(digits, 4);
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return MASTERCARD;
        }
        if (two == 34 || two == 37) {
            return AMEX;
        }
        int three = prefix(digits, 3);
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            return DISCOVER;
        }
        if ((three >= 300 && three <= 305) || two == 36 || two == 38 || two == 39) {
            return DINERS;
        }
        if (four >= 3528 && four <= 3589) {
            return JCB;
        }
        return INVALID;
    }

    /** Whether a number of this brand may have that many digits. */
    boolean isValidLength(int length) {
        switch (this) {
            case VISA:
                return length == 13 || length == 16 || length == 19;
            case MASTERCARD:
                return length == 16;
            case AMEX:
                return length == 15;
            case DINERS:
                return length >= 14 && length <= 19;
            case DISCOVER:
            case JCB:
                return length >= 16 && length <= 19;
            default:
                return false;
        }
    }

    /** Largest number of digits a number of this brand can have. */
    int maxLength() {
        switch (this) {
            case MASTERCARD:
                return 16;
            case AMEX:
                return 15;
            default:
                return 19;
        }
    }

    private static int prefix(String digits, int length) {
        return digits.length() >= length ? Integer.parseInt(digits.substring(0, length)) : -1;
    }
}
