package com.garnorio.pelrorel.http;

import java.util.HashMap;

/**
 * 添加Header监听器
 */
public interface HeaderMapListener {

    /**
     * 添加Header的内容到Map中
     */
    void addHeaderMap(HashMap map);
}
