/*
 * Defines the Binder callback contract a push SDK uses to report connection status, shadow
 * document updates, upstream send results, shutdown, incoming messages and the device token across
 * processes. Stub decodes each incoming transaction from a Parcel and calls the matching abstract
 * method on the receiving side. Proxy, which asInterface hands out for a remote binder, encodes
 * the arguments and waits on transact until the reply arrives. Both sides share the descriptor
 * string and the six transaction codes. The write order in each Proxy method must mirror the read
 * order in onTransact, or fields are read at the wrong offsets.
 */
package com.nd.sdp.adhoc.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 推送SDK回调接口。
 */
public interface IPushSdkCallback extends IInterface {
    /**
     * 推送通道连接状态更新
     *
     * @param isConnected true 连接
     * @throws RemoteException
     */
    public void onPushStatus(boolean isConnected) throws RemoteException;

    /**
     * 影子更新。
     *
     * @param document 影子数据
     * @throws RemoteException
     */
    public void onPushShadowUpdated(int mode, String document) throws RemoteException;

    /**
     * 上行数据发送结果。
     *
     * @throws RemoteException
     */
    public void onPushUpstreamSent(String msgId, int errCode) throws RemoteException;

    /**
     * 推送连接已断开。
     *
     * @throws RemoteException
     */
    public void onPushShutdown() throws RemoteException;

    /**
     * 远程推送下来的消息。
     *
     * @param contenttype 消息内容类型
     * @param data Payload
     * @return 回传的数据
     * @throws RemoteException 远程异常
     */
    public byte[] onPushMessage(String appId, int msgtype, byte[] contenttype, long msgid, long msgTime, String topic, byte[] data, String[] extraKeys, String[] extraValues) throws RemoteException;

    /**
     * 设备返回设备的注册ID
     *
     * @param deviceToken 设备注册标识
     * @throws RemoteException
     */
    public void onPushDeviceToken(String deviceToken) throws RemoteException;

    /**
     * Local stub implementation for IPushSdkCallback.
     */
    public abstract static class Stub extends Binder implements IPushSdkCallback {
        /**
         * Interface token that every Proxy call writes first and that enforceInterface checks in
         * onTransact; it also keys attachInterface and queryLocalInterface, so both processes must
         * use the identical string.
         */
        private static final String DESCRIPTOR = "com.nd.sdp.adhoc.push.IPushSdkCallback";

        /**
         * Transaction codes shared by Stub and Proxy; they begin at 1, the first code Binder
         * leaves for user calls, and renumbering one side alone would dispatch calls to the wrong
         * method.
         */
        static final int TRANSACTION_onPushDeviceToken = 1;
        static final int TRANSACTION_onPushMessage = 2;
        static final int TRANSACTION_onPushUpstreamSent = 3;
        static final int TRANSACTION_onPushShadowUpdated = 4;
        static final int TRANSACTION_onPushStatus = 5;
        static final int TRANSACTION_onPushShutdown = 6;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself, letting asInterface skip the Proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Cast an IBinder object into an IPushSDKCallback interface,
         * generating a proxy if necessary.
         */
        public static IPushSdkCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the owning process the binder is a Stub, so the local interface is returned and
            // calls stay direct method calls with no parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IPushSdkCallback))) {
                return ((IPushSdkCallback)iin);
            }
            // Any other binder belongs to another process and gets wrapped, so each call goes
            // through transact.
            return new Proxy(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name, without an
                // interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPushDeviceToken: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, the token Proxy
                    // writes before the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPushDeviceToken(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Reads the nine arguments in exactly the order Proxy.onPushMessage writes them:
                // string, int, byte array, two longs, string, byte array, two string arrays.
                case TRANSACTION_onPushMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    long _arg3;
                    _arg3 = data.readLong();
                    long _arg4;
                    _arg4 = data.readLong();
                    String _arg5;
                    _arg5 = data.readString();
                    byte[] _arg6;
                    _arg6 = data.createByteArray();
                    String[] _arg7;
                    _arg7 = data.createStringArray();
                    String[] _arg8;
                    _arg8 = data.createStringArray();
                    byte[] _result = this.onPushMessage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    // After the returned bytes, the reply carries back both byte arrays and both
                    // string arrays, so changes the callee makes to them reach the caller through
                    // Proxy's readByteArray and readStringArray calls.
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg2);
                    reply.writeByteArray(_arg6);
                    reply.writeStringArray(_arg7);
                    reply.writeStringArray(_arg8);
                    return true;
                }
                case TRANSACTION_onPushUpstreamSent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onPushUpstreamSent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushShadowUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.onPushShadowUpdated(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Booleans travel as ints: Proxy writes 1 or 0, and any nonzero value reads as
                    // true.
                    _arg0 = (0!=data.readInt());
                    this.onPushStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushShutdown: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPushShutdown();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPushSdkCallback {
            /**
             * Remote binder that every call is sent through with transact.
             */
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onPushDeviceToken(String deviceToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceToken);
                    // Flags 0 makes a two-way call: transact waits until the remote onTransact has
                    // run and filled the reply.
                    mRemote.transact(Stub.TRANSACTION_onPushDeviceToken, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; after
                    // writeNoException it just moves past the marker.
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool in finally, so they are released even when
                    // transact or readException throws; neither may be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public byte[] onPushMessage(String appId, int msgtype, byte[] contenttype, long msgid, long msgTime, String topic, byte[] data, String[] extraKeys, String[] extraValues) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeInt(msgtype);
                    _data.writeByteArray(contenttype);
                    _data.writeLong(msgid);
                    _data.writeLong(msgTime);
                    _data.writeString(topic);
                    _data.writeByteArray(data);
                    _data.writeStringArray(extraKeys);
                    _data.writeStringArray(extraValues);
                    mRemote.transact(Stub.TRANSACTION_onPushMessage, _data, _reply, 0);
                    _reply.readException();
                    // The return value is read first, matching the Stub writing _result before the
                    // echoed arrays.
                    _result = _reply.createByteArray();
                    // Copies the echoed arrays back into the arrays the caller passed, in the same
                    // order the Stub wrote them.
                    _reply.readByteArray(contenttype);
                    _reply.readByteArray(data);
                    _reply.readStringArray(extraKeys);
                    _reply.readStringArray(extraValues);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The result is returned only after both parcels are recycled.
                return _result;
            }
            @Override
            public void onPushUpstreamSent(String msgId, int errCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msgId);
                    _data.writeInt(errCode);
                    mRemote.transact(Stub.TRANSACTION_onPushUpstreamSent, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onPushShadowUpdated(int mode, String document) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    _data.writeString(document);
                    mRemote.transact(Stub.TRANSACTION_onPushShadowUpdated, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onPushStatus(boolean isConnected) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isConnected)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_onPushStatus, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onPushShutdown() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the call still waits for the reply, so remote
                    // exceptions surface here.
                    mRemote.transact(Stub.TRANSACTION_onPushShutdown, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
