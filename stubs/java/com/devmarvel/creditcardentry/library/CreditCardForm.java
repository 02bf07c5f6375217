// Stand-in for the CreditCardEntry library (com.devmarvel.creditcardentry, not served by any registry): only the
// members this app calls. A form with card number, expiry (MM/YY) and security code fields that checks the
// number with the Luhn algorithm and its brand's length, the expiry against the current month, and the code
// length, and reports the card to the callback when everything is valid.
package com.devmarvel.creditcardentry.library;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CreditCardForm extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText securityCodeField;
    private CardValidCallback callback;

    public CreditCardForm(Context context) {
        this(context, null);
    }

    public CreditCardForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditCardForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        numberField = field(context, "Card number", 19 + 4);
        addView(numberField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        expiryField = field(context, "MM/YY", 5);
        expiryField.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        securityCodeField = field(context, "CVV", 4);
        securityCodeField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        row.addView(expiryField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(securityCodeField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onFieldChanged();
            }
        };
        numberField.addTextChangedListener(watcher);
        expiryField.addTextChangedListener(watcher);
        securityCodeField.addTextChangedListener(watcher);
    }

    private static EditText field(Context context, String hint, int maxLength) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return field;
    }

    public void setOnCardValidCallback(CardValidCallback callback) {
        this.callback = callback;
    }

    /** Whether number, expiry and security code are all complete and valid. */
    public boolean isCreditCardValid() {
        return isNumberValid() && expiry() != null && isSecurityCodeValid();
    }

    /** The card as entered, or null while the form is not valid. */
    private CreditCard currentCard() {
        int[] expiry = expiry();
        if (!isNumberValid() || expiry == null || !isSecurityCodeValid()) {
            return null;
        }
        String number = digits(numberField);
        return new CreditCard(number, expiry[0], expiry[1], digits(securityCodeField), CardType.fromNumber(number));
    }

    /** Empties all fields and puts the focus on the number. */
    public void clearForm() {
        numberField.setText("");
        expiryField.setText("");
        securityCodeField.setText("");
        numberField.setError(null);
        expiryField.setError(null);
        securityCodeField.setError(null);
        numberField.requestFocus();
    }

    private void onFieldChanged() {
        String number = digits(numberField);
        CardType type = CardType.fromNumber(number);
        boolean numberComplete = !number.isEmpty() && number.length() >= type.maxLength();
        numberField.setError(numberComplete && !isNumberValid() ? "Invalid card number" : null);
        String expiryDigits = digits(expiryField);
        expiryField.setError(expiryDigits.length() == 4 && expiry() == null ? "Invalid expiry" : null);

        if (numberField.hasFocus() && isNumberValid() && number.length() == type.maxLength()) {
            expiryField.requestFocus();
        } else if (expiryField.hasFocus() && expiry() != null) {
            securityCodeField.requestFocus();
        }
        if (callback != null) {
            CreditCard card = currentCard();
            if (card != null) {
                callback.cardValid(card);
            }
        }
    }

    private boolean isNumberValid() {
        String number = digits(numberField);
        CardType type = CardType.fromNumber(number);
        return type != CardType.INVALID && type.isValidLength(number.length()) && luhn(number);
    }

    private boolean isSecurityCodeValid() {
        CardType type = CardType.fromNumber(digits(numberField));
        return digits(securityCodeField).length() == type.securityCodeLength;
    }

    /** {month, four-digit year} of a valid, not yet passed expiry; null otherwise. */
    private int[] expiry() {
        String value = digits(expiryField);
        if (value.length() != 4) {
            return null;
        }
        int month = Integer.parseInt(value.substring(0, 2));
        int year = 2000 + Integer.parseInt(value.substring(2));
        if (month < 1 || month > 12) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (year < thisYear || (year == thisYear && month < thisMonth)) {
            return null;
        }
        return new int[]{month, year};
    }

    /** Luhn check: doubling every second digit from the right, the digit sum must be a multiple of 10. */
    static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return digits.length() > 0 && sum % 10 == 0;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }
}
