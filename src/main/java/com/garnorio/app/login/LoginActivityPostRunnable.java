/*
 * Runnable that LoginActivity posts while setting up its views; it holds the activity reference
 * and its run method has an empty body.
 */
package com.garnorio.app.login;

class LoginActivityPostRunnable implements Runnable {

    final LoginActivity activity;

    LoginActivityPostRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
