/*
 * Sorts PackageBean items by their packageName field, which InstalledAppManager.getSortedItems
 * fills with the pinyin of each app label before sorting. Labels that do not start with an
 * uppercase A–Z letter sort ahead of labels that do, and labels in the same group keep plain
 * String order.
 */
package com.garnorio.m25258.nav;

import android.text.TextUtils;

import com.garnorio.m25258.bean.PackageBean;

import java.util.Comparator;

/**
 * The comparator is raw, so compare casts both arguments to PackageBean, and any other element
 * type throws ClassCastException.
 */
class AppLabelComparator implements Comparator {
    final InstalledAppManager manager;

    AppLabelComparator(InstalledAppManager manager) {
        this.manager = manager;
    }

    /**
     * Looks only at the first character of each non-empty label, and lets that character overrule
     * the full string order when just one of the two labels starts with A–Z.
     */
    public int compareLabels(PackageBean leftData, PackageBean rightData) {
        String leftLabel = leftData.packageName;
        String rightLabel = rightData.packageName;

        // Stays the plain compareTo result when either label is empty or neither starts with
        // A–Z; a left label starting with A–Z against one that does not gives 1, e.g.
        // ("Abc", "#1") gives 1.
        int result = leftLabel.compareTo(rightLabel);
        if (!TextUtils.isEmpty(rightLabel) && !TextUtils.isEmpty(leftLabel)) {
            String firstRightLetter = rightLabel.substring(0, 1);
            if (TextUtils.isEmpty(firstRightLetter)
                    || (firstRightLetter.matches("[A-Z]"))) {
                String firstLeftLetter = leftLabel.substring(0, 1);
                if (TextUtils.isEmpty(firstLeftLetter)
                        || (firstLeftLetter.matches("[A-Z]"))) {
                    result = leftLabel.compareTo(rightLabel);
                }
                else {
                    // The right label starts with A–Z and the left does not, so the left one sorts
                    // first, e.g. ("#1", "Abc") gives -1.
                    result = -1;
                }
            } else if (leftLabel.substring(0, 1).matches("[A-Z]")) {
                result = 1;
            }
        }
        return result;
    }

    @Override
    public int compare(Object leftData, Object rightData) {
        return compareLabels((PackageBean) leftData, (PackageBean) rightData);
    }
}
