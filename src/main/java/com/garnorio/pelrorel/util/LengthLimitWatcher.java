/*
 * TextWatcher that restores one fixed text colour after every edit.
 */
package com.garnorio.pelrorel.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Resets the text colour of an input on every change, undoing the red of a failed validation.
 */
class LengthLimitWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * The colour to restore is fixed at construction. Any other colour, such as an error colour
     * set elsewhere, is replaced on the next edit.
     */
    private final int textColor;

    LengthLimitWatcher(EditText editText, int textColor) {
        this.editText = editText;
        this.textColor = textColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.getCurrentTextColor() != textColor) {
            editText.setTextColor(textColor);
        }
    }
}
