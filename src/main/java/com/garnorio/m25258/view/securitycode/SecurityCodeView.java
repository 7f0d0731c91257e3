package com.garnorio.m25258.view.securitycode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.app.StyleableIds;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.m25258.request.user.SendSmsCodeRequest;

/**
 * 获取验证码按钮
 * A click checks the phone in the bound EditText, asks the server to send the SMS code, and then
 * counts down before another code can be asked for.
 */
public class SecurityCodeView extends TextView implements View.OnClickListener {

    /**
     * Seconds before the next code can be asked for.
     */
    static final int COUNT_DOWN_SECONDS = 60;

    private EditText phoneEt;

    /**
     * The text from the layout, shown again when the count down ends.
     */
    CharSequence normalText;

    /**
     * Text colour while counting down; the layout's colour when the attribute is absent.
     */
    private int countColor;
    private int normalColor;

    int secondsLeft;

    private CountDownRunnable countDownRunnable;

    SendSmsCodeRequest request;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = getText();
        normalColor = getCurrentTextColor();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SecurityCodeView);
        countColor = ta.getColor(StyleableIds.SecurityCodeView_SecurityCodeView_color, normalColor);
        ta.recycle();
        countDownRunnable = new CountDownRunnable(this);
        setOnClickListener(this);
    }

    /**
     * 绑定手机号输入框
     */
    public void setPhoneEt(EditText phoneEt) {
        this.phoneEt = phoneEt;
    }

    @Override
    public void onClick(View v) {
        if (phoneEt == null || secondsLeft > 0 || request != null) {
            return;
        }
        if (!ViewUtils.validatePhone(phoneEt)) {
            return;
        }
        setEnabled(false);
        request = new SendSmsCodeRequest(getContext(), phoneEt.getText().toString(),
                new SmsCodeCallback(this));
        request.send();
    }

    /**
     * Called once the server has sent the code.
     */
    void startCountDown() {
        secondsLeft = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setTextColor(countColor);
        tick();
    }

    /**
     * Shows the seconds left, or the normal text again when none are left.
     */
    void tick() {
        removeCallbacks(countDownRunnable);
        if (secondsLeft > 0) {
            setText(secondsLeft + "s");
            postDelayed(countDownRunnable, 1000);
        } else {
            stopCountDown();
        }
    }

    void stopCountDown() {
        removeCallbacks(countDownRunnable);
        secondsLeft = 0;
        setText(normalText);
        setTextColor(normalColor);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(countDownRunnable);
        super.onDetachedFromWindow();
    }
}
