/*
 * Orders items by getOrder, highest first: compareItem returns -1 when this order is higher, so an
 * item with order 8 sorts before one with order 3, and equal orders compare as 0.
 */
package com.garnorio.pelrorel.http;

public abstract class ComparableItem implements Comparable {

    public abstract boolean	isCacheable();

    public abstract int	getOrder();

    // 排序规则
    @Override
    public int compareTo(Object another) {
        return compareItem((ComparableItem) another);
    }

    public int compareItem(ComparableItem another) {
        int result = 0;

        if (this.getOrder() < another.getOrder()) {
            result = 1;
        } else if (this.getOrder() > another.getOrder()) {
            result = -1;
        }
        return result;
    }
}
