/*
 * Lets one process call two operations in another over Android Binder: turning two strings into a
 * result string, and starting an activity from one string. A caller gets an IAudioTranOpBinder
 * through Stub.asInterface. In the same process that is the Stub implementation itself; in another
 * process it is a Proxy around the remote IBinder. Proxy writes the interface token, then the
 * arguments in order, and sends them with a transaction code. Stub.onTransact checks the token,
 * reads the arguments in the same order, calls the implementation and writes the reply, so codes
 * and argument order on both sides must stay in step.
 */
package com.nd.audio.transform.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

public interface IAudioTranOpBinder extends IInterface {
    String getTranslateObservable(String text1, String text2) throws RemoteException;
    void startAudioToTextActivity(String text) throws RemoteException;

    abstract class Stub extends Binder implements IAudioTranOpBinder {
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object, so callers in the same process call it directly without parceling.
            this.attachInterface(this, "com.nd.audio.transform.sdk.IAudioTranOpBinder");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static IAudioTranOpBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                // A local object that implements the interface is returned as is; any other
                // binder, including a remote one, is wrapped in a Proxy that marshals every call.
                return iin != null && iin instanceof IAudioTranOpBinder ? (IAudioTranOpBinder)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 dispatches to getTranslateObservable and code 2 to startAudioToTextActivity;
         * these must match the codes Proxy passes to transact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _result;
            switch(code) {
                case 1:
                    // enforceInterface checks the token Proxy wrote first; the two readString
                    // calls then return param1 and param2 in the order Proxy wrote them.
                    data.enforceInterface("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                    _result = this.getTranslateObservable(data.readString(), data.readString());
                    // The no-exception header must come before the result because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                    this.startAudioToTextActivity(data.readString());
                    reply.writeNoException();
                    return true;
                // This code is answered with the descriptor alone, with no exception header in
                // front of it.
                case 1598968902:
                    reply.writeString("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAudioTranOpBinder {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.nd.audio.transform.sdk.IAudioTranOpBinder";
            }

            public String getTranslateObservable(String param1, String param2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                    _data.writeString(param1);
                    _data.writeString(param2);
                    // Flags 0 make this a blocking call that returns only after the remote side
                    // has written the reply; readException then rethrows any exception the remote
                    // side reported.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void startAudioToTextActivity(String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.nd.audio.transform.sdk.IAudioTranOpBinder");
                    _data.writeString(param);
                    // Code 2 has no return value, so readException is the only thing read from the
                    // reply.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
