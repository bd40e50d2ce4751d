/*
 * Binder interface with one call, registerPluginInfo, that sends a list of NDPluginInfo objects to
 * another component and gets back a boolean. A service extends Stub and implements
 * registerPluginInfo; a client passes the IBinder it receives to asInterface. In the same process
 * that returns the Stub itself, so calls are direct. Otherwise it wraps the binder in Proxy, which
 * writes the arguments to a Parcel and transacts, then reads the result that Stub.onTransact
 * writes on the far side.
 */
package com.nd.sdp.replugin.host.wrapper.provider;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @Title: IPluginInfoRegister <br>
 */

public interface IPluginInfoRegister extends android.os.IInterface{
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister {
        /**
         * Interface token written by Proxy and checked by Stub; both sides must use the same
         * string.
         */
        private static final java.lang.String DESCRIPTOR = "com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Cast an IBinder object into an com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister interface,
         * generating a proxy if needed.
         */
        public static com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister asInterface(android.os.IBinder obj) {
            // A null binder gives null; queryLocalInterface finds a local object only when the
            // Stub lives in this process.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister))) {
                return ((com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // INTERFACE_TRANSACTION answers descriptor queries; unknown codes fall through to
            // Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerPluginInfo: {
                    // enforceInterface rejects a Parcel whose leading token differs from
                    // DESCRIPTOR before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.nd.sdp.android.plugin.pinfo.NDPluginInfo> _arg0;
                    _arg0 = data.createTypedArrayList(com.nd.sdp.android.plugin.pinfo.NDPluginInfo.CREATOR);
                    boolean _result = this.registerPluginInfo(_arg0);
                    reply.writeNoException();
                    // The boolean result travels as int 1 or 0, after the no-exception marker that
                    // Proxy checks first.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Blocks until the remote side replies, since flags are 0; readException rethrows an
             * exception the far side reported, and the finally block recycles both Parcels on
             * every path.
             */
            @Override
            public boolean registerPluginInfo(java.util.List<com.nd.sdp.android.plugin.pinfo.NDPluginInfo> pinfos) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(pinfos);
                    mRemote.transact(Stub.TRANSACTION_registerPluginInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Code for the only call; Stub and Proxy must agree on it.
         */
        static final int TRANSACTION_registerPluginInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public boolean registerPluginInfo(java.util.List<com.nd.sdp.android.plugin.pinfo.NDPluginInfo> pinfos) throws android.os.RemoteException;
}
