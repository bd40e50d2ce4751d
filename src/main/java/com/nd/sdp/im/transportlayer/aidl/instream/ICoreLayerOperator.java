/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;
// Generated to Java with the platform aidl tool; see src/main/java.

public interface ICoreLayerOperator extends android.os.IInterface
{
  /** Default implementation for ICoreLayerOperator. */
  public static class Default implements com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator
  {
    @Override public void startIM(com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo serverInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo clientInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo authInfo) throws android.os.RemoteException
    {
    }
    @Override public void stopIM() throws android.os.RemoteException
    {
    }
    @Override public void getInitConnectionStatus() throws android.os.RemoteException
    {
    }
    @Override public int getConnectionStatus() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void deleteSendingMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void sendMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void sendMessageNeedReceipt(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo> receipientlist, boolean isSendAfterReceipt) throws android.os.RemoteException
    {
    }
    @Override public void ackMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void burnMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void getConvHistoryMessage(java.lang.String conversationID, long startMsgID, int count, int timeout) throws android.os.RemoteException
    {
    }
    @Override public void getConvMsgReceiptSummary(java.lang.String conversationID, long[] msgSideIDArray) throws android.os.RemoteException
    {
    }
    @Override public void getConvReadCursorBatch(java.util.List<java.lang.String> cidList) throws android.os.RemoteException
    {
    }
    @Override public void getInboxMessage(long msgID, int boxMsgCount) throws android.os.RemoteException
    {
    }
    @Override public void getPartnerReadCursorBatch(java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo> cidList) throws android.os.RemoteException
    {
    }
    @Override public void markDeliveredConvMessage(java.lang.String cid, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo> cmiArray) throws android.os.RemoteException
    {
    }
    @Override public void markReadConvMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void updateMessageFlag(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, int flag) throws android.os.RemoteException
    {
    }
    @Override public void querySelfLoginDetail() throws android.os.RemoteException
    {
    }
    @Override public void queryUserOnlineInfo(java.util.List<java.lang.String> cidList) throws android.os.RemoteException
    {
    }
    @Override public void recallMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
    {
    }
    @Override public void loginChatRoomConv(java.lang.String cid) throws android.os.RemoteException
    {
    }
    @Override public void logoutChatRoomConv(java.lang.String cid) throws android.os.RemoteException
    {
    }
    @Override public void subscribeConvOnlineStatus(java.lang.String cid) throws android.os.RemoteException
    {
    }
    @Override public void detectBeKilled() throws android.os.RemoteException
    {
    }
    @Override public void bindPush(java.lang.String attachId, java.lang.String packageName, java.lang.String lanString) throws android.os.RemoteException
    {
    }
    @Override public void unbindPush(java.lang.String attachId) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator
  {
    private static final java.lang.String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator interface,
     * generating a proxy if needed.
     */
    public static com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator))) {
        return ((com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator)iin);
      }
      return new com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_startIM:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          this.startIM(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stopIM:
        {
          data.enforceInterface(descriptor);
          this.stopIM();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getInitConnectionStatus:
        {
          data.enforceInterface(descriptor);
          this.getInitConnectionStatus();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConnectionStatus:
        {
          data.enforceInterface(descriptor);
          int _result = this.getConnectionStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteSendingMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.deleteSendingMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.sendMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendMessageNeedReceipt:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo.CREATOR);
          boolean _arg2;
          _arg2 = (0!=data.readInt());
          this.sendMessageNeedReceipt(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_ackMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.ackMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_burnMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.burnMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConvHistoryMessage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          this.getConvHistoryMessage(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConvMsgReceiptSummary:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long[] _arg1;
          _arg1 = data.createLongArray();
          this.getConvMsgReceiptSummary(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConvReadCursorBatch:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _arg0;
          _arg0 = data.createStringArrayList();
          this.getConvReadCursorBatch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getInboxMessage:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          this.getInboxMessage(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getPartnerReadCursorBatch:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo.CREATOR);
          this.getPartnerReadCursorBatch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_markDeliveredConvMessage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo.CREATOR);
          this.markDeliveredConvMessage(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_markReadConvMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.markReadConvMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateMessageFlag:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _arg1;
          _arg1 = data.readInt();
          this.updateMessageFlag(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_querySelfLoginDetail:
        {
          data.enforceInterface(descriptor);
          this.querySelfLoginDetail();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryUserOnlineInfo:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _arg0;
          _arg0 = data.createStringArrayList();
          this.queryUserOnlineInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_recallMessage:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.recallMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_loginChatRoomConv:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.loginChatRoomConv(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_logoutChatRoomConv:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.logoutChatRoomConv(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_subscribeConvOnlineStatus:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.subscribeConvOnlineStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_detectBeKilled:
        {
          data.enforceInterface(descriptor);
          this.detectBeKilled();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_bindPush:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.bindPush(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unbindPush:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.unbindPush(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void startIM(com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo serverInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo clientInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo authInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((serverInfo!=null)) {
            _data.writeInt(1);
            serverInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((clientInfo!=null)) {
            _data.writeInt(1);
            clientInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((authInfo!=null)) {
            _data.writeInt(1);
            authInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_startIM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startIM(serverInfo, clientInfo, authInfo);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stopIM() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopIM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().stopIM();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getInitConnectionStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getInitConnectionStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getInitConnectionStatus();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getConnectionStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConnectionStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getConnectionStatus();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void deleteSendingMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteSendingMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteSendingMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendMessageNeedReceipt(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo> receipientlist, boolean isSendAfterReceipt) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeTypedList(receipientlist);
          _data.writeInt(((isSendAfterReceipt)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessageNeedReceipt, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendMessageNeedReceipt(msg, receipientlist, isSendAfterReceipt);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void ackMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_ackMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().ackMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void burnMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_burnMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().burnMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getConvHistoryMessage(java.lang.String conversationID, long startMsgID, int count, int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conversationID);
          _data.writeLong(startMsgID);
          _data.writeInt(count);
          _data.writeInt(timeout);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConvHistoryMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getConvHistoryMessage(conversationID, startMsgID, count, timeout);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getConvMsgReceiptSummary(java.lang.String conversationID, long[] msgSideIDArray) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conversationID);
          _data.writeLongArray(msgSideIDArray);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConvMsgReceiptSummary, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getConvMsgReceiptSummary(conversationID, msgSideIDArray);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getConvReadCursorBatch(java.util.List<java.lang.String> cidList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringList(cidList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConvReadCursorBatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getConvReadCursorBatch(cidList);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getInboxMessage(long msgID, int boxMsgCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(msgID);
          _data.writeInt(boxMsgCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getInboxMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getInboxMessage(msgID, boxMsgCount);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getPartnerReadCursorBatch(java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo> cidList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(cidList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPartnerReadCursorBatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getPartnerReadCursorBatch(cidList);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void markDeliveredConvMessage(java.lang.String cid, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo> cmiArray) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cid);
          _data.writeTypedList(cmiArray);
          boolean _status = mRemote.transact(Stub.TRANSACTION_markDeliveredConvMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().markDeliveredConvMessage(cid, cmiArray);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void markReadConvMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_markReadConvMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().markReadConvMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateMessageFlag(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, int flag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(flag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateMessageFlag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updateMessageFlag(msg, flag);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void querySelfLoginDetail() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_querySelfLoginDetail, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().querySelfLoginDetail();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void queryUserOnlineInfo(java.util.List<java.lang.String> cidList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringList(cidList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_queryUserOnlineInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().queryUserOnlineInfo(cidList);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void recallMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_recallMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().recallMessage(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void loginChatRoomConv(java.lang.String cid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_loginChatRoomConv, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().loginChatRoomConv(cid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void logoutChatRoomConv(java.lang.String cid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_logoutChatRoomConv, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().logoutChatRoomConv(cid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void subscribeConvOnlineStatus(java.lang.String cid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeConvOnlineStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeConvOnlineStatus(cid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void detectBeKilled() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_detectBeKilled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().detectBeKilled();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void bindPush(java.lang.String attachId, java.lang.String packageName, java.lang.String lanString) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(attachId);
          _data.writeString(packageName);
          _data.writeString(lanString);
          boolean _status = mRemote.transact(Stub.TRANSACTION_bindPush, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().bindPush(attachId, packageName, lanString);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unbindPush(java.lang.String attachId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(attachId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unbindPush, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unbindPush(attachId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator sDefaultImpl;
    }
    static final int TRANSACTION_startIM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_stopIM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getInitConnectionStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getConnectionStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_deleteSendingMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_sendMessageNeedReceipt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_ackMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_burnMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getConvHistoryMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getConvMsgReceiptSummary = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getConvReadCursorBatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getInboxMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_getPartnerReadCursorBatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_markDeliveredConvMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_markReadConvMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_updateMessageFlag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_querySelfLoginDetail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_queryUserOnlineInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_recallMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_loginChatRoomConv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_logoutChatRoomConv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_subscribeConvOnlineStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_detectBeKilled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_bindPush = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_unbindPush = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    public static boolean setDefaultImpl(com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void startIM(com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo serverInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo clientInfo, com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo authInfo) throws android.os.RemoteException;
  public void stopIM() throws android.os.RemoteException;
  public void getInitConnectionStatus() throws android.os.RemoteException;
  public int getConnectionStatus() throws android.os.RemoteException;
  public void deleteSendingMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void sendMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void sendMessageNeedReceipt(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo> receipientlist, boolean isSendAfterReceipt) throws android.os.RemoteException;
  public void ackMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void burnMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void getConvHistoryMessage(java.lang.String conversationID, long startMsgID, int count, int timeout) throws android.os.RemoteException;
  public void getConvMsgReceiptSummary(java.lang.String conversationID, long[] msgSideIDArray) throws android.os.RemoteException;
  public void getConvReadCursorBatch(java.util.List<java.lang.String> cidList) throws android.os.RemoteException;
  public void getInboxMessage(long msgID, int boxMsgCount) throws android.os.RemoteException;
  public void getPartnerReadCursorBatch(java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo> cidList) throws android.os.RemoteException;
  public void markDeliveredConvMessage(java.lang.String cid, java.util.List<com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo> cmiArray) throws android.os.RemoteException;
  public void markReadConvMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void updateMessageFlag(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg, int flag) throws android.os.RemoteException;
  public void querySelfLoginDetail() throws android.os.RemoteException;
  public void queryUserOnlineInfo(java.util.List<java.lang.String> cidList) throws android.os.RemoteException;
  public void recallMessage(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage msg) throws android.os.RemoteException;
  public void loginChatRoomConv(java.lang.String cid) throws android.os.RemoteException;
  public void logoutChatRoomConv(java.lang.String cid) throws android.os.RemoteException;
  public void subscribeConvOnlineStatus(java.lang.String cid) throws android.os.RemoteException;
  public void detectBeKilled() throws android.os.RemoteException;
  public void bindPush(java.lang.String attachId, java.lang.String packageName, java.lang.String lanString) throws android.os.RemoteException;
  public void unbindPush(java.lang.String attachId) throws android.os.RemoteException;
}
