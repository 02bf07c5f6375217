// Stand-in for the CreditCardEntry library (com.devmarvel.creditcardentry, not served by any registry): only the
// members this app calls.
package com.devmarvel.creditcardentry.library;

/** Told with the entered card each time the form becomes (or stays) complete and valid after an edit. */
public interface CardValidCallback {

    void cardValid(CreditCard card);
}
