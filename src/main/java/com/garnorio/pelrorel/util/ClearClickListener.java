/*
 * Click handler for a clear button: it hides the button, empties the bound text field, then passes
 * the click on to an optional callback.
 */
package com.garnorio.pelrorel.util;

import android.view.View;
import android.widget.EditText;

final class ClearClickListener implements View.OnClickListener {

	final View view;
	final EditText text;
	final View.OnClickListener listener;

	ClearClickListener(View view, EditText text, View.OnClickListener listener) {
		this.view = view;
		this.text = text;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE keeps the button's layout space, so surrounding views don't shift.
		this.view.setVisibility(View.INVISIBLE);
		if (this.text != null) {
			this.text.getText().clear();
		}
		if (this.listener != null) {
			this.listener.onClick(v);
		}
	}
}
