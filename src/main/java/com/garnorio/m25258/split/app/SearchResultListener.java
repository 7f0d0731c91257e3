/*
 * Callback for the local scan result; it may be called off the main thread.
 */
package com.garnorio.m25258.split.app;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(List beans);
}
