package com.garnorio.m25258.view.securitycode;

/**
 * One second of the count down.
 */
class CountDownRunnable implements Runnable {

    final SecurityCodeView view;

    CountDownRunnable(SecurityCodeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.secondsLeft--;
        view.tick();
    }
}
