/*
 * Wraps a string in a SpannableString that carries one MesureSizeAndColorSpan over the whole text.
 * start and end are passed to the span's constructor, not used as the span range.
 */
package com.garnorio.m25258.nav;

import android.content.Context;
import android.text.SpannableString;

import com.garnorio.m25258.view.span.MesureSizeAndColorSpan;

public class SpanHelper {
    public static final SpannableString createColorSpan(Context context, String s, int start, int end) {
        SpannableString spannablestring = new SpannableString(s);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take on
        // the span.
        spannablestring.setSpan(new MesureSizeAndColorSpan(start, end), 0, s.length(), 33);
        return spannablestring;
    }
}
