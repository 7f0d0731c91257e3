/*
 * Click handler for a show/hide password button; the button's selected state records whether the
 * text is currently shown.
 */
package com.garnorio.pelrorel.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

final class PasswordToggleListener implements View.OnClickListener {

	final EditText editText;

	PasswordToggleListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// Selection is saved here and restored after the switch, so the cursor stays where the
		// user left it.
		int start = this.editText.getSelectionStart();
		int end = this.editText.getSelectionEnd();
		// Selected means the text was shown, so this click masks it again; unselected reveals it.
		if (v.isSelected()) {
			this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			this.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		v.setSelected(!v.isSelected());
		this.editText.setSelection(start, end);
	}
}
