/*
 * Shows the fragment's message with empty text when the user's upload list is null or empty.
 */
package com.garnorio.m25258.community.post;

class EmptyUploadsRunnable implements Runnable {

    final LoadUploadsTask task;

    EmptyUploadsRunnable(LoadUploadsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.showMessage("");
    }
}
