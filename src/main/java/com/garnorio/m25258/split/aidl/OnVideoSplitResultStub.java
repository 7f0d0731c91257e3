/*
 * Receiving side of the OnVideoSplitResult callback: it unpacks incoming Binder transactions and
 * calls the subclass's onSplitSuccess or onSplitError. asInterface turns a received binder into a
 * callable object: this object itself when in the same process, otherwise a proxy.
 */
package com.garnorio.m25258.split.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.List;

public abstract class OnVideoSplitResultStub extends Binder implements OnVideoSplitResult {

    static final String DESCRIPTOR = "com.garnorio.m25258.split.aidl.OnVideoSplitResult";

    /**
     * These codes must match the sender's: success is the first call code and error the next.
     */
    static final int TRANSACTION_onSplitSuccess = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onSplitError = IBinder.FIRST_CALL_TRANSACTION + 1;

    public OnVideoSplitResultStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static OnVideoSplitResult asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // queryLocalInterface finds this object only because the constructor attached it under
        // DESCRIPTOR; this skips parceling in-process.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof OnVideoSplitResult))) {
            return ((OnVideoSplitResult) iin);
        }
        return new OnVideoSplitResultProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case TRANSACTION_onSplitSuccess: {
                data.enforceInterface(DESCRIPTOR);
                // The list arrives as VideoSplitBean objects built with VideoSplitBean.CREATOR,
                // followed by the input string; reads must follow the sender's write order.
                List pathList = data.createTypedArrayList(VideoSplitBean.CREATOR);
                String input = data.readString();
                this.onSplitSuccess(pathList, input);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSplitError: {
                data.enforceInterface(DESCRIPTOR);
                int errorCode = data.readInt();
                String error = data.readString();
                this.onSplitError(errorCode, error);
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                // Answers a descriptor query without a token check.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
