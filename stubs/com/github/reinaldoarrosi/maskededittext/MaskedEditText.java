// Stand-in for reinaldoarrosi MaskedEditText (not served): an EditText that shows what is typed
// through its mask. In the mask '9' takes one digit and every other character is shown as is, e.g.
// "(999) 999-9999" shows 5551234 as "(555) 123-4   " with ' ' as placeholder for the open places.
// Without any digit the field is empty, so its hint shows. Mask characters must not be digits.
package com.github.reinaldoarrosi.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedEditText extends EditText {
    private String mask;
    private char placeholder = '_';
    private boolean formatting;
    private String lastDigits = "";

    public MaskedEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            private int deletedAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedAt = count > 0 && after == 0 ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) {
                    return;
                }
                String digits = digitsOf(s.toString());
                // deleting a mask character deletes the digit before it
                if (deletedAt >= 0 && digits.equals(lastDigits)) {
                    int before = digitsOf(s.subSequence(0, deletedAt).toString()).length();
                    if (before > 0) {
                        digits = digits.substring(0, before - 1) + digits.substring(before);
                    }
                }
                apply(s, digits);
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        apply(getText(), digitsOf(getText().toString()));
    }

    public void setPlaceholder(char placeholder) {
        this.placeholder = placeholder;
        apply(getText(), digitsOf(getText().toString()));
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** Writes the digits through the mask and puts the cursor after the last digit. */
    private void apply(Editable s, String digits) {
        if (mask == null || s == null) {
            return;
        }
        StringBuilder out = new StringBuilder();
        int used = 0, cursor = 0;
        if (!digits.isEmpty()) {
            for (char m : mask.toCharArray()) {
                if (m == '9' && used < digits.length()) {
                    out.append(digits.charAt(used++));
                    cursor = out.length();
                } else if (m == '9') {
                    out.append(placeholder);
                } else {
                    out.append(m);
                }
            }
        }
        lastDigits = digitsOf(out.toString());
        if (!out.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
        }
        setSelection(Math.min(cursor, getText().length()));
    }
}
