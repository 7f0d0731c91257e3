/*
 * Orders AppInfoBean items by package name rather than display name, using the supplied Collator,
 * so the order follows that collator's rules.
 */
package com.garnorio.m25258.app.user;

import com.garnorio.m25258.bean.AppInfoBean;

import java.text.Collator;
import java.util.Comparator;

class ApkNameComparator implements Comparator {

    final ApkManageActivity activity;

    final Collator collator;

    ApkNameComparator(ApkManageActivity activity, Collator collator) {
        this.activity = activity;
        this.collator = collator;
    }

    /**
     * Clamps the collator's result to -1, 0 or 1; e.g. a raw 5 becomes 1. The comparison runs a
     * second time when the first result is not positive.
     */
    public int compareNames(AppInfoBean left, AppInfoBean right) {
        return collator.compare(left.packageName,
                right.packageName) > 0 ? 1 : collator
                .compare(left.packageName, right.packageName) < 0 ? -1
                : 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareNames((AppInfoBean) lhs, (AppInfoBean) rhs);
    }
}
