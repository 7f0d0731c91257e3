/*
 * Runs on the protocol's handler to load the asset response and then signal onFinish to the
 * listener, in place of a network round trip.
 */
package com.garnorio.pelrorel.http;

/**
 * 加载缓存数据
 */
class CacheLoadTask implements Runnable {
    final CachedProtocol protocol;

    CacheLoadTask(CachedProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void run() {
        protocol.loadFromCache();

        if (protocol.listener != null) {
            protocol.listener.onFinish();
        }
    }
}
