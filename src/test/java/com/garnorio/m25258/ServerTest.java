/*
 * Starts one stub content server for all test classes in the process and, before each class,
 * points the app's API config at its URL through a system property.
 */
package com.garnorio.m25258;

import com.garnorio.app.request.ApiConfig;

import org.junit.BeforeClass;

import stubserver.ContentServer;

/** Base of the tests that reach the content server: the stub server runs in-process on a free port. */
public abstract class ServerTest {
    protected static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The static field survives between classes, so later classes reuse the server and its
        // state.
        if (server == null) {
            server = ContentServer.start(0);
        }
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }
}
