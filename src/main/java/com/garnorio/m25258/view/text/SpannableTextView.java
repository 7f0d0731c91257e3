/*
 * A TextView that shows its own text followed by a coloured description. The constructor reads the
 * description, size and colour from styled attributes and stores the current text as originalText.
 * If a description is present, it sets the text to originalText plus a span built by SpanHelper,
 * and setDesc later rebuilds the text the same way. It registers itself for recycling, which
 * clears the stored values and the click listener.
 */
package com.garnorio.m25258.view.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.recycle.Recyclable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.app.StyleableIds;
import com.garnorio.m25258.nav.SpanHelper;

/**
 * 带有描述文本的TextView
 */

public class SpannableTextView extends TextView implements View.OnClickListener, Recyclable {

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ItemTextView);
        // 描述文本
        descText = typedArray.getString(StyleableIds.ItemTextView_ItemTextView_desc);
        // When the attribute is absent, the size falls back to 12sp converted to pixels.
        textSize = typedArray.getDimensionPixelOffset(StyleableIds.ItemTextView_ItemTextView_size, DensityUtils.sp2px(context, 12.0F));
        textColor = typedArray.getColorStateList(StyleableIds.ItemTextView_ItemTextView_color);
        typedArray.recycle();

        // Captured once here; every later rebuild starts from this text, replacing any text set
        // since.
        originalText = getText();
        if (TextUtils.isEmpty(originalText)) {
            // A null text becomes empty so the builder gets a non-null value to append.
            originalText = "";
        }
        applyDescText(context, descText, textSize, textColor);

        setOnClickListener(this);
        ViewBinder.getInstance().register(context, this);
    }

    protected CharSequence originalText;
    protected String descText = "";
    protected int textSize;
    protected ColorStateList textColor;

    /**
     * 设置描述文本
     */
    protected void applyDescText(Context context, String descText, int textSize, ColorStateList colors) {
        if (!TextUtils.isEmpty(descText)) {
            SpannableString spannableString = SpanHelper.createColorSpan(context, descText, textSize, colors.getDefaultColor());
            setSpannableString(spannableString);
        } else {
            // Normalises a null description to empty.
            this.descText = "";
        }
    }

    @Override
    public void recycle() {
        originalText = null;
        descText = null;
        textColor = null;
        setOnClickListener(null);
    }

    /**
     * Empty, but because the view is its own listener it stays clickable and takes the clicks.
     */
    @Override
    public void onClick(View v) {

    }

    public void setDesc(String desc) {
        // A null or empty description is ignored, leaving the previous one shown.
        if (!TextUtils.isEmpty(desc)) {
            this.descText = desc;
            SpannableString spannableString = SpanHelper.createColorSpan(getContext(), desc, textSize, textColor.getDefaultColor());
            setSpannableString(spannableString);
            invalidate();
        }
    }

    protected void setSpannableString(SpannableString spannableString) {
        // A fresh builder each time means descriptions replace each other; e.g. text "Size" with
        // "10MB" shows "Size10MB", and a later setDesc("12MB") shows "Size12MB".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(originalText);
        spannableStringBuilder.append(spannableString);
        setText(spannableStringBuilder);
    }
}
