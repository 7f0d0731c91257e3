/*
 * Receives the package name of an app that was installed or uninstalled.
 */
package com.garnorio.m25258.observer;

public interface ApkUpdateObserver {

    public abstract void installApp(String packageName);

    public abstract void uninstallApp(String packageName);

}
