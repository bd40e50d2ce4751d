package com.nd.smartcan.accountclient.service;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of a user-center operation asked from another process.
 */
public interface IUcCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onError() throws RemoteException;

    /**
     * Local base of a callback.
     */
    abstract class Stub extends Binder implements IUcCallback {

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
