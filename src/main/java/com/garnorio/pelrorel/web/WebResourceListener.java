package com.garnorio.pelrorel.web;

/**
 * listener for web resource
 */
public interface WebResourceListener {
    /**
     * called when a web resource is loaded.
     */
    void onResourceLoaded();
}
