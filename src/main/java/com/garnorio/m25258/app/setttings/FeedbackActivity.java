/*
 * Collects user feedback: a text body, a contact value, a feedback type picked from two check
 * boxes and a contact kind picked from three. onCheckedChanged treats each group of boxes as one
 * choice, records the code of the box last touched in feedbackType or contactType, and switches
 * the contact field's keyboard. The commit button checks that both text fields are non-empty, then
 * shows a loading dialog and sends a FeedbackRequest; FeedbackCallback hides the dialog and
 * reports the result.
 */
package com.garnorio.m25258.app.setttings;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseTitleActivity;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.request.user.FeedbackRequest;

public class FeedbackActivity extends BaseTitleActivity implements OnCheckedChangeListener {

    // 提交按钮
    private TextView commitButton;
    // 反馈内容
    private EditText contentInput;
    // 联系方式
    private EditText contactInput;

    // 反馈类型
    private CheckBox typeCheckBox1;
    private CheckBox typeCheckBox2;

    // 联系方式
    private CheckBox contactCheckBox1;
    private CheckBox contactCheckBox2;
    private CheckBox contactCheckBox3;

    // 反馈类型
    private String feedbackType;
    // 联系方式类型
    private String contactType;
    // 反馈内容
    private String content;

    private String contact;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.text_settings_feedback);
    }


    @Override
    protected void initContentView() {
        contentInput = (EditText) findViewById(R.id.activity_feedback_info);
        contactInput = (EditText) findViewById(R.id.activity_feedback_contact_info);
        typeCheckBox1 = (CheckBox) findViewById(R.id.activity_feedback_type_1);
        typeCheckBox2 = (CheckBox) findViewById(R.id.activity_feedback_type_2);
        contactCheckBox1 = (CheckBox) findViewById(R.id.activity_feedback_contact_1);
        contactCheckBox2 = (CheckBox) findViewById(R.id.activity_feedback_contact_2);
        contactCheckBox3 = (CheckBox) findViewById(R.id.activity_feedback_contact_3);
        // Clicks on this view reach onClick below, which matches on the same id.
        commitButton = (TextView) findViewById(R.id.activity_user_wallet_balance_withdraw_commit);
        commitButton.setOnClickListener(this);
        // The default boxes are checked before the listeners are attached, so onCheckedChanged
        // does not run for them; the two fields below are set by hand instead.
        typeCheckBox1.setChecked(true);
        contactCheckBox1.setChecked(true);
        typeCheckBox1.setOnCheckedChangeListener(this);
        typeCheckBox2.setOnCheckedChangeListener(this);
        contactCheckBox1.setOnCheckedChangeListener(this);
        contactCheckBox2.setOnCheckedChangeListener(this);
        contactCheckBox3.setOnCheckedChangeListener(this);
        // These must match the default boxes: type box 1 maps to 2, and contact box 1 maps to qq
        // with a numeric keyboard.
        feedbackType = "2";
        contactType = "qq";
        contactInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Clears both type boxes; onCheckedChanged then sets the touched box back.
     */
    private void uncheckTypes(){
        typeCheckBox1.setChecked(false);
        typeCheckBox2.setChecked(false);
    }

    private void uncheckContacts(){
        contactCheckBox1.setChecked(false);
        contactCheckBox3.setChecked(false);
        contactCheckBox2.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case clears its group, sets the touched box back to isChecked and records its code;
        // for example, ticking contact box 2 sets contactType to phone.
        switch (buttonView.getId()){
            case R.id.activity_feedback_type_1 :
                uncheckTypes();
                buttonView.setChecked(isChecked);
                feedbackType = "2";
                break;
            case R.id.activity_feedback_type_2 :
                uncheckTypes();
                buttonView.setChecked(isChecked);
                feedbackType = "3";
                break;
            case R.id.activity_feedback_contact_1 :
                uncheckContacts();
                buttonView.setChecked(isChecked);
                contactType = "qq";
                // The contact kind also picks the keyboard: numeric for qq, phone for phone, plain
                // text for email.
                contactInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.activity_feedback_contact_2 :
                uncheckContacts();
                buttonView.setChecked(isChecked);
                contactType = "phone";
                contactInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.activity_feedback_contact_3 :
                uncheckContacts();
                buttonView.setChecked(isChecked);
                contactType = "email";
                contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_user_wallet_balance_withdraw_commit:
                // Only an exactly empty string is rejected, so whitespace-only text passes; the
                // contact field is read and checked only after the content passes.
                content = contentInput.getText().toString();
                if (content.equals("")){
                    ToastUtils.showToast(context,R.string.toast_feedback_content_no);
                } else{
                    contact = contactInput.getText().toString();
                    if (contact.equals("")){
                        ToastUtils.showToast(context,R.string.toast_feedback_constact_no);
                    } else{
                        submitFeedback();
                    }
                }
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        showLoadingDialog();
        // The callback keeps this activity so it can dismiss the loading dialog shown just before
        // and finish the screen on success.
        new FeedbackRequest(this, feedbackType, content, contactType, contact, new FeedbackCallback(this)).send();
    }

    @Override
    protected void releaseViews() {

    }

}
