package com.garnorio.m25258.split.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of OnVideoSplitResult: marshals each call into a parcel for the stub in the other
 * process and blocks on transact until the reply arrives.
 */
class OnVideoSplitResultProxy implements OnVideoSplitResult {

    private IBinder remote;

    OnVideoSplitResultProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onSplitSuccess(List pathList, String input) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnVideoSplitResultStub.DESCRIPTOR);
            _data.writeTypedList(pathList);
            _data.writeString(input);
            remote.transact(OnVideoSplitResultStub.TRANSACTION_onSplitSuccess, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSplitError(int code, String error) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnVideoSplitResultStub.DESCRIPTOR);
            _data.writeInt(code);
            _data.writeString(error);
            remote.transact(OnVideoSplitResultStub.TRANSACTION_onSplitError, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
