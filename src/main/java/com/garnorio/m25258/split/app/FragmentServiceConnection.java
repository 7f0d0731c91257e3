/*
 * Keeps the fragment's splitService in step with the bound service: it is set on connect, with the
 * fragment's serviceCallback registered right away, and set back to null on disconnect.
 */
package com.garnorio.m25258.split.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.garnorio.m25258.split.aidl.VideoSplitAidlStub;

class FragmentServiceConnection
        implements ServiceConnection {
    final VideoSplitFragment fragment;

    FragmentServiceConnection(VideoSplitFragment fragment) {
        this.fragment = fragment;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.fragment.splitService = VideoSplitAidlStub.asInterface(binder);
        try {
            // Registration must come after the assignment above; a RemoteException here is
            // ignored, which leaves the proxy set but with no callback.
            this.fragment.splitService.setCallBack(this.fragment.serviceCallback);
        } catch (RemoteException localRemoteException) {
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        this.fragment.splitService = null;
    }
}
