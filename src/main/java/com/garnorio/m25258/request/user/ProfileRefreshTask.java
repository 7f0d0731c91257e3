/*
 * Runnable that fetches the user's profile again by sending a new UserProfileRequest with the
 * application instance and no listener.
 */
package com.garnorio.m25258.request.user;

import com.garnorio.m25258.application.MyApplication;

class ProfileRefreshTask implements Runnable {

    final UpdateProfileRequest owner;

    ProfileRefreshTask(UpdateProfileRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserProfileRequest request = new UserProfileRequest(MyApplication.instance, null);
        request.send();
    }
}
