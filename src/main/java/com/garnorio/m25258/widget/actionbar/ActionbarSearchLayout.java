/*
 * Search action bar with back, input, clear and search controls, all reporting to a
 * SearchActionListener set by the host. initViews wires each control to a small listener class
 * that holds this layout. The search button and the keyboard search action both end in
 * performSearch, which hands the input text to the listener.
 */
package com.garnorio.m25258.widget.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.pelrorel.widget.actionbar.ActionbarTitleLayout;
import com.garnorio.app.R;

/**
 * 搜索的Action bar
 */
public class ActionbarSearchLayout extends ActionbarTitleLayout {

    private ImageView backButton;
    private EditText inputView;
    private ImageView deleteButton;
    private TextView searchButton;
    /**
     * Package-private so the listener classes can read it. It is null until
     * setActionbarSearchLayoutAction is called, and while it is null every callback is skipped.
     */
    SearchActionListener actionListener;

    public ActionbarSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.layout_actionbar_search_back);
        inputView = (EditText) findViewById(R.id.layout_actionbar_search_input);
        deleteButton = (ImageView) findViewById(R.id.layout_actionbar_search_del);
        searchButton = (TextView) findViewById(R.id.layout_actionbar_search_btn);


        // 给删除按钮绑定事件
        ViewUtils.bindClearListenerWithCallback(deleteButton, inputView, new ClearClickListener(this));
        // 给删除按钮绑定显示
        ViewUtils.bindClearVisibility(deleteButton, inputView);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        if (inputView != null) {
            inputView.setOnEditorActionListener(new EditorActionListener(this));
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchClickListener(this));
        }
    }

    @Override
    protected void balanceMargins() {
    }

    public void performSearch() {
        if (actionListener != null) {
            CharSequence keyword = inputView.getText().toString();
            // An empty input still reaches the listener, as an empty string, but the keyboard
            // stays open; non-empty input hides the keyboard first.
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            } else {
                KeyboardUtils.hideKeyboard(getContext(), inputView);
            }
            actionListener.onSearchAction(keyword.toString());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setActionbarSearchLayoutAction(SearchActionListener actionbarSearchLayoutAction) {
        this.actionListener = actionbarSearchLayoutAction;
    }

    public void setSearchInput(String keyword) {
        if (inputView != null) {
            inputView.setText(keyword);
            // Puts the cursor after the new text; for example, "abc" leaves it at index 3. keyword
            // must not be null, because its length is read.
            inputView.setSelection(keyword.length());
        }
    }
}
