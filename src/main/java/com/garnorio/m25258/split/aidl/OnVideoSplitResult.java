/*
 * Result callback reached across Binder: it takes a success list with the input string, or an
 * error code with a message.
 */
package com.garnorio.m25258.split.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface OnVideoSplitResult extends IInterface {

    void onSplitSuccess(List pathList, String input) throws RemoteException;

    void onSplitError(int code, String error) throws RemoteException;
}
