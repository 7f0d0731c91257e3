/*
 * Client-side proxy that turns each VideoSplitAidl call into a blocking Binder transaction on the
 * remote object. Each method obtains a request parcel and a reply parcel, then writes the
 * interface token and the arguments in the exact order VideoSplitAidlStub reads them. It then
 * transacts with the matching code and rethrows any exception the remote side reported. Both
 * parcels are recycled in finally, even when the call fails.
 */
package com.garnorio.m25258.split.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class VideoSplitAidlProxy implements VideoSplitAidl {

    /**
     * Binder of the remote service, returned unchanged by asBinder.
     */
    private IBinder remote;

    VideoSplitAidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void startSplit(int type, long id, boolean decode, float compressQuality, double compressRatio, String temp) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token lets the stub's enforceInterface reject parcels meant for another
            // interface.
            _data.writeInterfaceToken(VideoSplitAidlStub.DESCRIPTOR);
            _data.writeInt(type);
            _data.writeLong(id);
            // Booleans travel as ints, 1 for true and 0 for false; the stub reads any nonzero
            // value as true.
            _data.writeInt(((decode) ? (1) : (0)));
            _data.writeFloat(compressQuality);
            _data.writeDouble(compressRatio);
            _data.writeString(temp);
            // Flags 0 makes a two-way call that waits for the reply, so readException can rethrow
            // what the stub reported.
            remote.transact(VideoSplitAidlStub.TRANSACTION_startSplit, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void getCategory(String categoryPath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(VideoSplitAidlStub.DESCRIPTOR);
            _data.writeString(categoryPath);
            remote.transact(VideoSplitAidlStub.TRANSACTION_getCategory, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void addSplitTask(String username, String taskName, int webResId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(VideoSplitAidlStub.DESCRIPTOR);
            _data.writeString(username);
            _data.writeString(taskName);
            _data.writeInt(webResId);
            remote.transact(VideoSplitAidlStub.TRANSACTION_addSplitTask, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setCallBack(OnVideoSplitResult callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(VideoSplitAidlStub.DESCRIPTOR);
            // Sends the callback's binder so the service can call back into this process; a null
            // callback is written as a null binder.
            _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
            remote.transact(VideoSplitAidlStub.TRANSACTION_setCallBack, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void requestCancel(boolean userCancel) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(VideoSplitAidlStub.DESCRIPTOR);
            _data.writeInt(((userCancel) ? (1) : (0)));
            remote.transact(VideoSplitAidlStub.TRANSACTION_requestCancel, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
