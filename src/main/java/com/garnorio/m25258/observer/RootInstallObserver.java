/*
 * Callbacks for the start, failure and end of a root install, each given the package name.
 */
package com.garnorio.m25258.observer;

public interface RootInstallObserver {

    public abstract void onRootInstallStart(String packageName);

    public abstract void onRootInstallFail(String packageName);

    public abstract void onRootInstallFinish(String packageName);
}
