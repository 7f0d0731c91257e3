/*
 * Receives the order type string chosen by OrderClickListener.
 */
package com.garnorio.m25258.community.adapter;

// 排序方式变更监听器
public interface OrderTypeListener {
    void setOrderType(String orderType);
}
