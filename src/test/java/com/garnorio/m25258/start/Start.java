/*
 * Runs StartScreen as a plain program. It starts ContentServer and puts its url in the
 * m25258.server system property before JUnit runs. It then prints each failure's trace, stops the
 * server and exits with 0 on success and 1 otherwise.
 */
package com.garnorio.m25258.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import stubserver.ContentServer;

/**
 * The start command: starts the stub content server, points the app at it and runs the app under
 * Robolectric from its launcher (StartScreen).
 */
public class Start {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ContentServer server = ContentServer.start(0);
        System.setProperty("m25258.server", server.url());
        Result result = new JUnitCore().run(StartScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
