/*
 * Static helpers for form screens: colored text spans, listeners that clear an input or unmask a
 * password, and validators for password, phone, email, verification code, nickname and account
 * fields. Each validator that fails shows a toast, turns the field's text red and returns false so
 * the caller can stop. The red stays until something resets the color, such as the watcher added
 * by addLengthLimit.
 */
package com.garnorio.pelrorel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {

	public static final SpannableString createColoredText(String text, int color, int start, int end) {
		SpannableString colored = new SpannableString(text);
		// start is inclusive and end exclusive, so ("abc", RED, 0, 1) colors only "a";
		// EXCLUSIVE_EXCLUSIVE leaves text typed at either edge uncolored.
		colored.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return colored;
	}

	public static void bindClearListener(View clearView, EditText editText) {
		// Passes a null callback, which ClearClickListener skips.
		bindClearListenerWithCallback(clearView, editText, null);
	}

	public static void bindClearListenerWithCallback(View clearView, EditText editText, View.OnClickListener callback) {
		clearView.setOnClickListener(new ClearClickListener(clearView, editText, callback));
	}

	/**
	 * Despite the name, the int is the normal text colour: every edit puts it back, which undoes
	 * the red that the validate helpers set on bad input.
	 */
	public static void addLengthLimit(EditText editText, int textColor) {
		editText.addTextChangedListener(new LengthLimitWatcher(editText, textColor));
	}

	/**
	 * Non-Activity contexts, such as the application context, report false.
	 */
	public static boolean isActivityFinishing(Context context) {
		if (context instanceof Activity) {
			return ((Activity) context).isFinishing();
		}
		return false;
	}

	public static boolean validatePassword(EditText passwordField) {
		int length = passwordField.getText().toString().length();
		// Accepts 6 to 18 characters inclusive, counted as Java chars.
		if (length < 6) {
			ToastUtils.showToast(passwordField.getContext(), "密码长度必须大于等于6个字~");
			passwordField.setTextColor(Color.RED);
			return false;
		}
		if (length > 18) {
			ToastUtils.showToast(passwordField.getContext(), "密码长度小于18个字~");
			passwordField.setTextColor(Color.RED);
			return false;
		}
		return true;
	}

	public static boolean validatePhone(TextView phoneField) {
		String phone = phoneField.getText().toString();
		// Expects 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more. matches() needs the
		// whole text to fit, so "13812345678" passes and "+8613812345678" fails.
		Pattern regex = Pattern.compile("1[34578][0-9]{9}");
		Matcher matcher = regex.matcher(phone);
		boolean valid = matcher.matches();
		if (!valid) {
			phoneField.setTextColor(Color.RED);
			ToastUtils.showToast(phoneField.getContext(), "电话号码输入有误~");
		}
		return valid;
	}

	public static boolean validateEmail(EditText emailField) {
		// Checks the whole text against the platform's built-in email address pattern.
		boolean valid = Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches();
		if (!valid) {
			emailField.setTextColor(Color.RED);
			ToastUtils.showToast(emailField.getContext(), "邮箱地址输入有误~");
		}
		return valid;
	}

	public static void bindClearVisibility(View clearButton, EditText inputField) {
		inputField.addTextChangedListener(new ClearButtonWatcher(clearButton));
	}

	public static boolean validateVerifyCode(EditText codeField) {
		// Only the length is checked; exactly 6 characters passes whatever they are.
		if (codeField.getText().toString().length() != 6) {
			ToastUtils.showToast(codeField.getContext(), "验证码长度不够~");
			codeField.setTextColor(Color.RED);
			return false;
		}
		return true;
	}

	public static void bindPasswordToggle(View toggleButton, EditText passwordField) {
		toggleButton.setOnClickListener(new PasswordToggleListener(passwordField));
	}

	public static boolean validateNickname(EditText nicknameField) {
		if (nicknameField.getText().toString().length() < 2) {
			ToastUtils.showToast(nicknameField.getContext(), "昵称长度必须大于等于2个字~");
			// The hint is turned red as well, so an empty field also shows the error.
			nicknameField.setHintTextColor(Color.RED);
			nicknameField.setTextColor(Color.RED);
			return false;
		}
		return true;
	}

	public static void clearOnClickListener(View view) {
		if (view != null) {
			view.setOnClickListener(null);
		}
	}

	/**
	 * Accepts any input and gives no feedback.
	 */
	public static boolean alwaysValid(EditText field) {
		return true;
	}

	public static boolean validateAccount(EditText accountField) {
		// Fewer than 4 characters fails.
		if (accountField.getText().toString().length() < 4) {
			ToastUtils.showToast(accountField.getContext(), "账号长度不够");
			accountField.setTextColor(Color.RED);
			return false;
		}
		return true;
	}
}
