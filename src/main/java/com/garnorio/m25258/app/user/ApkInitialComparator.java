/*
 * Orders AppInfoBean items for ApkManageActivity by the pinyin form of their display names. Names
 * whose pinyin starts with an uppercase A to Z go after names that do not, and within each group
 * names compare as plain strings. compare casts both arguments to AppInfoBean and delegates to
 * compareInitials.
 */
package com.garnorio.m25258.app.user;

import android.text.TextUtils;

import com.garnorio.pelrorel.util.PinyinUtils;
import com.garnorio.m25258.bean.AppInfoBean;

import java.util.Comparator;

class ApkInitialComparator implements Comparator {

    final ApkManageActivity activity;

    ApkInitialComparator(ApkManageActivity activity) {
        this.activity = activity;
    }

    public int compareInitials(AppInfoBean left, AppInfoBean right) {
        String leftPYDisplayName = "" + PinyinUtils.toPinyin(left.displayName.toString());
        String rightPYDisplayName = "" + PinyinUtils.toPinyin(right.displayName.toString());

        if (!TextUtils.isEmpty(rightPYDisplayName)
                && !TextUtils.isEmpty(leftPYDisplayName)) {
            // If only right does not start with a letter, left is ordered after it; if only left
            // does not start with a letter, left is ordered first; two such names compare whole.
            String rightInitials = rightPYDisplayName.substring(0, 1);
            // The regex accepts only uppercase A to Z, so an initial that is a lowercase letter or
            // a digit falls into the non-letter group; e.g. left "3D" and right "ZHI" reach the -1
            // below, putting left first.
            if (TextUtils.isEmpty(rightInitials)
                    || rightInitials.matches("[A-Z]")) {
                String leftInitials = leftPYDisplayName.substring(0, 1);
                if (TextUtils.isEmpty(leftInitials)
                        || leftInitials.matches("[A-Z]")) {
                    return leftPYDisplayName.compareTo(rightPYDisplayName);
                } else {
                    return -1;
                }
            } else {
                String leftInitials = leftPYDisplayName.substring(0, 1);
                if (!leftInitials.matches("[A-Z]")) {
                    return leftPYDisplayName.compareTo(rightPYDisplayName);
                }
                return 1;
            }
        }

        // Reached when either pinyin string is empty; the left item is then ordered after the
        // right one.
        return 1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareInitials((AppInfoBean) lhs, (AppInfoBean) rhs);
    }
}
