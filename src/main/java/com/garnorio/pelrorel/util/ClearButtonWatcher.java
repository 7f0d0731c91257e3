/*
 * TextWatcher that ties a clear button's visibility to whether its input is empty.
 */
package com.garnorio.pelrorel.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the input has text and hides it (INVISIBLE, keeping its space)
 * when the input is empty.
 */
final class ClearButtonWatcher implements TextWatcher {

	final View clearButton;

	ClearButtonWatcher(View clearButton) {
		this.clearButton = clearButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs only after an edit, so whoever attaches the watcher must set the button's
		// starting visibility. The other two callbacks do nothing.
		this.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
