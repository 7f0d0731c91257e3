/*
 * Service-side base for VideoSplitAidl: a subclass implements the five calls. onTransact decodes
 * each incoming code, checks the interface token, and reads the arguments in the order
 * VideoSplitAidlProxy writes them. It then calls the matching method and writes an empty
 * no-exception reply. asInterface gives clients this object directly when it is in the same
 * process, or a VideoSplitAidlProxy over the binder otherwise.
 */
package com.garnorio.m25258.split.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoSplitAidlStub extends Binder implements VideoSplitAidl {

    static final String DESCRIPTOR = "com.garnorio.m25258.split.aidl.VideoSplitAidl";

    /**
     * Codes run on from FIRST_CALL_TRANSACTION, and the proxy sends these same constants, so
     * inserting or reordering one shifts every later code on both sides.
     */
    static final int TRANSACTION_startSplit = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getCategory = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_addSplitTask = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_setCallBack = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_requestCancel = IBinder.FIRST_CALL_TRANSACTION + 4;

    public VideoSplitAidlStub() {
        // Registering under DESCRIPTOR is what lets queryLocalInterface return this object
        // in-process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static VideoSplitAidl asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A local object is used as it is, with no parcels; any other binder is wrapped in a
        // proxy.
        if (((iin != null) && (iin instanceof VideoSplitAidl))) {
            return ((VideoSplitAidl) iin);
        }
        return new VideoSplitAidlProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case TRANSACTION_startSplit: {
                // enforceInterface throws if the token does not match DESCRIPTOR, before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                long id = data.readLong();
                // Any nonzero int reads as true, matching the 1 or 0 the proxy writes.
                boolean decode = data.readInt() != 0;
                float compressQuality = data.readFloat();
                double compressRatio = data.readDouble();
                String temp = data.readString();
                this.startSplit(type, id, decode, compressQuality, compressRatio, temp);
                // The reply holds only the no-exception marker, which the proxy's readException
                // consumes.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getCategory: {
                data.enforceInterface(DESCRIPTOR);
                String categoryPath = data.readString();
                this.getCategory(categoryPath);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addSplitTask: {
                data.enforceInterface(DESCRIPTOR);
                String username = data.readString();
                String taskName = data.readString();
                int webResId = data.readInt();
                this.addSplitTask(username, taskName, webResId);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setCallBack: {
                data.enforceInterface(DESCRIPTOR);
                OnVideoSplitResult callback;
                // The received binder becomes an OnVideoSplitResult: the same object when local,
                // otherwise a proxy; a null binder gives null.
                callback = OnVideoSplitResultStub.asInterface(data.readStrongBinder());
                this.setCallBack(callback);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_requestCancel: {
                data.enforceInterface(DESCRIPTOR);
                boolean userCancel = data.readInt() != 0;
                this.requestCancel(userCancel);
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                // Answers a descriptor query with no token check.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
