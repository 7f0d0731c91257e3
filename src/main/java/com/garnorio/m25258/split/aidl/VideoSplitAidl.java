/*
 * Five Binder calls a client makes on the split service; setCallBack registers the
 * OnVideoSplitResult that receives results, and every call can throw RemoteException.
 */
package com.garnorio.m25258.split.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoSplitAidl extends IInterface {

    void startSplit(int type, long id, boolean decode, float compressQuality,
                    double compressRatio, String temp) throws RemoteException;

    void getCategory(String categoryPath) throws RemoteException;

    void addSplitTask(String username, String taskName, int webResId) throws RemoteException;

    void setCallBack(OnVideoSplitResult callback) throws RemoteException;

    void requestCancel(boolean userCancel) throws RemoteException;
}
