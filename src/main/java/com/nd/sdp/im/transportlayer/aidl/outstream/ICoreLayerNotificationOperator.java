/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;
// Generated to Java with the platform aidl tool; see src/main/java.

public interface ICoreLayerNotificationOperator extends android.os.IInterface
{
  /** Default implementation for ICoreLayerNotificationOperator. */
  public static class Default implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
  {
    @Override public void onTokenInvalid() throws android.os.RemoteException
    {
    }
    @Override public void onTokenInvalidTimeStamp() throws android.os.RemoteException
    {
    }
    @Override public void onTokenExpired() throws android.os.RemoteException
    {
    }
    @Override public void onTokenUnavailable() throws android.os.RemoteException
    {
    }
    @Override public void onLoginSuccess(long full_user_id, long login_time) throws android.os.RemoteException
    {
    }
    @Override public void onKickOffByServer() throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage, long send_time, long msg_id) throws android.os.RemoteException
    {
    }
    @Override public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> cursorList) throws android.os.RemoteException
    {
    }
    @Override public void onGetMaxReadConvMsgIDResponse(java.lang.String s, long l) throws android.os.RemoteException
    {
    }
    @Override public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long touch_time, int remain_msg_num) throws android.os.RemoteException
    {
    }
    @Override public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> inboxMsgs) throws android.os.RemoteException
    {
    }
    @Override public void onGetInboxMsgFailed(long local_msg_id, int error_code) throws android.os.RemoteException
    {
    }
    @Override public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, java.lang.String extra_message) throws android.os.RemoteException
    {
    }
    @Override public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int flag, java.lang.String errormsg) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
    {
    }
    @Override public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int error_code, java.lang.String errormsg) throws android.os.RemoteException
    {
    }
    @Override public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
    {
    }
    @Override public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo onlineInfo) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMessageResponse(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> messages) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMessageFailed(java.lang.String conversation_id, long local_msg_id, int error_code) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMsgReceiptSummaryResponse(java.lang.String convid, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException
    {
    }
    @Override public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> partner_read_cursors) throws android.os.RemoteException
    {
    }
    @Override public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException
    {
    }
    @Override public void onConnectionStatusChanged(int status_code) throws android.os.RemoteException
    {
    }
    @Override public void onConvMsgDeliveredDispatch(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> deliver_cursor) throws android.os.RemoteException
    {
    }
    @Override public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor convReadCursor) throws android.os.RemoteException
    {
    }
    @Override public void onMessageMadeImportantDispatch(java.lang.String conv_id, java.lang.String msg_id) throws android.os.RemoteException
    {
    }
    @Override public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> loginDetailItems) throws android.os.RemoteException
    {
    }
    @Override public void onLoginChatRoomConvResponse(boolean success, java.lang.String conv_id, int member_num, java.lang.String errormsg) throws android.os.RemoteException
    {
    }
    @Override public void onLogoutChatRoomConvResponse(boolean success, java.lang.String conv_id) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberKicked(java.lang.String conv_id, java.lang.String kicked_reason) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberLogin(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberLogout(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException
    {
    }
    @Override public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] stackTraces) throws android.os.RemoteException
    {
    }
    @Override public void onNeedRestartIM() throws android.os.RemoteException
    {
    }
    @Override public void onDetectBeKilled(boolean isFromTime) throws android.os.RemoteException
    {
    }
    @Override public void onBigConvMsgBatchArrived(java.lang.String s, int i, long l, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> sdpConvMessages) throws android.os.RemoteException
    {
    }
    @Override public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> arrayOfSubscribedConv, long deliverTimeStamp) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
  {
    private static final java.lang.String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator interface,
     * generating a proxy if needed.
     */
    public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator))) {
        return ((com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator)iin);
      }
      return new com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator.Stub.Proxy(obj);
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
        case TRANSACTION_onTokenInvalid:
        {
          data.enforceInterface(descriptor);
          this.onTokenInvalid();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenInvalidTimeStamp:
        {
          data.enforceInterface(descriptor);
          this.onTokenInvalidTimeStamp();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenExpired:
        {
          data.enforceInterface(descriptor);
          this.onTokenExpired();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenUnavailable:
        {
          data.enforceInterface(descriptor);
          this.onTokenUnavailable();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLoginSuccess:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          long _arg1;
          _arg1 = data.readLong();
          this.onLoginSuccess(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onKickOffByServer:
        {
          data.enforceInterface(descriptor);
          this.onKickOffByServer();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onConversationMessageSendFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendForbidden:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onConversationMessageSendForbidden(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendSuccess:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          long _arg1;
          _arg1 = data.readLong();
          long _arg2;
          _arg2 = data.readLong();
          this.onConversationMessageSendSuccess(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMessageRead:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR);
          this.onMessageRead(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetMaxReadConvMsgIDResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          this.onGetMaxReadConvMsgIDResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onOneMessageArrived:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onOneMessageArrived(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBatchMessageArrived:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR);
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.onBatchMessageArrived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetInboxMsgResponse:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR);
          this.onGetInboxMsgResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetInboxMsgFailed:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          this.onGetInboxMsgFailed(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRecallMessageResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onRecallMessageResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRecallMessageFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onRecallMessageFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageFlagResponse:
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
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onUpdateMessageFlagResponse(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageFlagFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onUpdateMessageFlagFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBurnMessageResponse:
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
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onBurnMessageResponse(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBurnMessageFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onBurnMessageFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onQueryUserOnlineInfoResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onQueryUserOnlineInfoResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMessageResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage.CREATOR);
          this.onGetConvMessageResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMessageFailed:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.onGetConvMessageFailed(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMsgReceiptSummaryResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary.CREATOR);
          this.onGetConvMsgReceiptSummaryResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMsgReceiptSummaryFailed:
        {
          data.enforceInterface(descriptor);
          this.onGetConvMsgReceiptSummaryFailed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetPartnerReadCursorBatchResponse:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR);
          this.onGetPartnerReadCursorBatchResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetPartnerReadCursorBatchFailed:
        {
          data.enforceInterface(descriptor);
          this.onGetPartnerReadCursorBatchFailed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConnectionStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onConnectionStatusChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMsgDeliveredDispatch:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary.CREATOR);
          this.onConvMsgDeliveredDispatch(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPartnerReadCursorDispatch:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onPartnerReadCursorDispatch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMessageMadeImportantDispatch:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onMessageMadeImportantDispatch(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onQuerySelfLoginDetail:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem.CREATOR);
          this.onQuerySelfLoginDetail(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLoginChatRoomConvResponse:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          this.onLoginChatRoomConvResponse(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLogoutChatRoomConvResponse:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onLogoutChatRoomConvResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberKicked:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onConvMemberKicked(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberLogin:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<java.lang.String> _arg1;
          _arg1 = data.createStringArrayList();
          int _arg2;
          _arg2 = data.readInt();
          this.onConvMemberLogin(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberLogout:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<java.lang.String> _arg1;
          _arg1 = data.createStringArrayList();
          int _arg2;
          _arg2 = data.readInt();
          this.onConvMemberLogout(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onExceptionHappened:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] _arg1;
          _arg1 = data.createTypedArray(com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement.CREATOR);
          this.onExceptionHappened(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNeedRestartIM:
        {
          data.enforceInterface(descriptor);
          this.onNeedRestartIM();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onDetectBeKilled:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.onDetectBeKilled(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBigConvMsgBatchArrived:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          long _arg2;
          _arg2 = data.readLong();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> _arg3;
          _arg3 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage.CREATOR);
          this.onBigConvMsgBatchArrived(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBigConvOfflineArrived:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv.CREATOR);
          long _arg1;
          _arg1 = data.readLong();
          this.onBigConvOfflineArrived(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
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
      @Override public void onTokenInvalid() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenInvalid, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenInvalid();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenInvalidTimeStamp() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenInvalidTimeStamp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenInvalidTimeStamp();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenExpired() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenExpired, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenExpired();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenUnavailable() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenUnavailable, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenUnavailable();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLoginSuccess(long full_user_id, long login_time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(full_user_id);
          _data.writeLong(login_time);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLoginSuccess, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLoginSuccess(full_user_id, login_time);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onKickOffByServer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onKickOffByServer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onKickOffByServer();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((baseSdpMessage!=null)) {
            _data.writeInt(1);
            baseSdpMessage.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendFailed(baseSdpMessage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((baseSdpMessage!=null)) {
            _data.writeInt(1);
            baseSdpMessage.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendForbidden, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendForbidden(baseSdpMessage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage, long send_time, long msg_id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((baseSdpMessage!=null)) {
            _data.writeInt(1);
            baseSdpMessage.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeLong(send_time);
          _data.writeLong(msg_id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendSuccess, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendSuccess(baseSdpMessage, send_time, msg_id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> cursorList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(cursorList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageRead, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageRead(cursorList);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetMaxReadConvMsgIDResponse(java.lang.String s, long l) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(s);
          _data.writeLong(l);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetMaxReadConvMsgIDResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetMaxReadConvMsgIDResponse(s, l);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onOneMessageArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onOneMessageArrived(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long touch_time, int remain_msg_num) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(arriveMessages);
          _data.writeLong(touch_time);
          _data.writeInt(remain_msg_num);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBatchMessageArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBatchMessageArrived(arriveMessages, touch_time, remain_msg_num);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> inboxMsgs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(inboxMsgs);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetInboxMsgResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetInboxMsgResponse(inboxMsgs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetInboxMsgFailed(long local_msg_id, int error_code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(local_msg_id);
          _data.writeInt(error_code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetInboxMsgFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetInboxMsgFailed(local_msg_id, error_code);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, java.lang.String extra_message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(extra_message);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRecallMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onRecallMessageResponse(callback_data, extra_message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRecallMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onRecallMessageFailed(callback_data);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int flag, java.lang.String errormsg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(flag);
          _data.writeString(errormsg);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageFlagResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageFlagResponse(callback_data, flag, errormsg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageFlagFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageFlagFailed(callback_data);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int error_code, java.lang.String errormsg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(error_code);
          _data.writeString(errormsg);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBurnMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBurnMessageResponse(callback_data, error_code, errormsg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((callback_data!=null)) {
            _data.writeInt(1);
            callback_data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBurnMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBurnMessageFailed(callback_data);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo onlineInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((onlineInfo!=null)) {
            _data.writeInt(1);
            onlineInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryUserOnlineInfoResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onQueryUserOnlineInfoResponse(onlineInfo);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMessageResponse(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> messages) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conversation_id);
          _data.writeTypedList(messages);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMessageResponse(conversation_id, messages);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMessageFailed(java.lang.String conversation_id, long local_msg_id, int error_code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conversation_id);
          _data.writeLong(local_msg_id);
          _data.writeInt(error_code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMessageFailed(conversation_id, local_msg_id, error_code);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMsgReceiptSummaryResponse(java.lang.String convid, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convid);
          _data.writeTypedList(summaries);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMsgReceiptSummaryResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMsgReceiptSummaryResponse(convid, summaries);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMsgReceiptSummaryFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMsgReceiptSummaryFailed();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> partner_read_cursors) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(partner_read_cursors);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetPartnerReadCursorBatchResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetPartnerReadCursorBatchResponse(partner_read_cursors);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetPartnerReadCursorBatchFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetPartnerReadCursorBatchFailed();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConnectionStatusChanged(int status_code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status_code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConnectionStatusChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConnectionStatusChanged(status_code);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMsgDeliveredDispatch(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> deliver_cursor) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conversation_id);
          _data.writeTypedList(deliver_cursor);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMsgDeliveredDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMsgDeliveredDispatch(conversation_id, deliver_cursor);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor convReadCursor) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((convReadCursor!=null)) {
            _data.writeInt(1);
            convReadCursor.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPartnerReadCursorDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPartnerReadCursorDispatch(convReadCursor);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onMessageMadeImportantDispatch(java.lang.String conv_id, java.lang.String msg_id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conv_id);
          _data.writeString(msg_id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageMadeImportantDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageMadeImportantDispatch(conv_id, msg_id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> loginDetailItems) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(loginDetailItems);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onQuerySelfLoginDetail, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onQuerySelfLoginDetail(loginDetailItems);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLoginChatRoomConvResponse(boolean success, java.lang.String conv_id, int member_num, java.lang.String errormsg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((success)?(1):(0)));
          _data.writeString(conv_id);
          _data.writeInt(member_num);
          _data.writeString(errormsg);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLoginChatRoomConvResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLoginChatRoomConvResponse(success, conv_id, member_num, errormsg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLogoutChatRoomConvResponse(boolean success, java.lang.String conv_id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((success)?(1):(0)));
          _data.writeString(conv_id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLogoutChatRoomConvResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLogoutChatRoomConvResponse(success, conv_id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberKicked(java.lang.String conv_id, java.lang.String kicked_reason) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conv_id);
          _data.writeString(kicked_reason);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberKicked, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberKicked(conv_id, kicked_reason);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberLogin(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conv_id);
          _data.writeStringList(members);
          _data.writeInt(roomMemberCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberLogin, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberLogin(conv_id, members, roomMemberCount);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberLogout(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(conv_id);
          _data.writeStringList(members);
          _data.writeInt(roomMemberCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberLogout, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberLogout(conv_id, members, roomMemberCount);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] stackTraces) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          _data.writeTypedArray(stackTraces, 0);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onExceptionHappened, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onExceptionHappened(message, stackTraces);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNeedRestartIM() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNeedRestartIM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onNeedRestartIM();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onDetectBeKilled(boolean isFromTime) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isFromTime)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDetectBeKilled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDetectBeKilled(isFromTime);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBigConvMsgBatchArrived(java.lang.String s, int i, long l, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> sdpConvMessages) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(s);
          _data.writeInt(i);
          _data.writeLong(l);
          _data.writeTypedList(sdpConvMessages);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBigConvMsgBatchArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBigConvMsgBatchArrived(s, i, l, sdpConvMessages);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> arrayOfSubscribedConv, long deliverTimeStamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(arrayOfSubscribedConv);
          _data.writeLong(deliverTimeStamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBigConvOfflineArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBigConvOfflineArrived(arrayOfSubscribedConv, deliverTimeStamp);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator sDefaultImpl;
    }
    static final int TRANSACTION_onTokenInvalid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onTokenInvalidTimeStamp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onTokenExpired = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onTokenUnavailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onLoginSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onKickOffByServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onConversationMessageSendFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onConversationMessageSendForbidden = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onConversationMessageSendSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_onMessageRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_onGetMaxReadConvMsgIDResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_onOneMessageArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_onBatchMessageArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_onGetInboxMsgResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_onGetInboxMsgFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_onRecallMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_onRecallMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_onUpdateMessageFlagResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_onUpdateMessageFlagFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_onBurnMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_onBurnMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_onQueryUserOnlineInfoResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_onGetConvMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_onGetConvMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_onGetConvMsgReceiptSummaryResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_onGetConvMsgReceiptSummaryFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_onGetPartnerReadCursorBatchResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_onGetPartnerReadCursorBatchFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_onConnectionStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_onConvMsgDeliveredDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_onPartnerReadCursorDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_onMessageMadeImportantDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_onQuerySelfLoginDetail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_onLoginChatRoomConvResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_onLogoutChatRoomConvResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_onConvMemberKicked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_onConvMemberLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_onConvMemberLogout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_onExceptionHappened = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_onNeedRestartIM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_onDetectBeKilled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_onBigConvMsgBatchArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_onBigConvOfflineArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    public static boolean setDefaultImpl(com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onTokenInvalid() throws android.os.RemoteException;
  public void onTokenInvalidTimeStamp() throws android.os.RemoteException;
  public void onTokenExpired() throws android.os.RemoteException;
  public void onTokenUnavailable() throws android.os.RemoteException;
  public void onLoginSuccess(long full_user_id, long login_time) throws android.os.RemoteException;
  public void onKickOffByServer() throws android.os.RemoteException;
  public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException;
  public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage) throws android.os.RemoteException;
  public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage baseSdpMessage, long send_time, long msg_id) throws android.os.RemoteException;
  public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> cursorList) throws android.os.RemoteException;
  public void onGetMaxReadConvMsgIDResponse(java.lang.String s, long l) throws android.os.RemoteException;
  public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException;
  public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long touch_time, int remain_msg_num) throws android.os.RemoteException;
  public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> inboxMsgs) throws android.os.RemoteException;
  public void onGetInboxMsgFailed(long local_msg_id, int error_code) throws android.os.RemoteException;
  public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, java.lang.String extra_message) throws android.os.RemoteException;
  public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException;
  public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int flag, java.lang.String errormsg) throws android.os.RemoteException;
  public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException;
  public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data, int error_code, java.lang.String errormsg) throws android.os.RemoteException;
  public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage callback_data) throws android.os.RemoteException;
  public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo onlineInfo) throws android.os.RemoteException;
  public void onGetConvMessageResponse(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> messages) throws android.os.RemoteException;
  public void onGetConvMessageFailed(java.lang.String conversation_id, long local_msg_id, int error_code) throws android.os.RemoteException;
  public void onGetConvMsgReceiptSummaryResponse(java.lang.String convid, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException;
  public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException;
  public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> partner_read_cursors) throws android.os.RemoteException;
  public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException;
  public void onConnectionStatusChanged(int status_code) throws android.os.RemoteException;
  public void onConvMsgDeliveredDispatch(java.lang.String conversation_id, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> deliver_cursor) throws android.os.RemoteException;
  public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor convReadCursor) throws android.os.RemoteException;
  public void onMessageMadeImportantDispatch(java.lang.String conv_id, java.lang.String msg_id) throws android.os.RemoteException;
  public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> loginDetailItems) throws android.os.RemoteException;
  public void onLoginChatRoomConvResponse(boolean success, java.lang.String conv_id, int member_num, java.lang.String errormsg) throws android.os.RemoteException;
  public void onLogoutChatRoomConvResponse(boolean success, java.lang.String conv_id) throws android.os.RemoteException;
  public void onConvMemberKicked(java.lang.String conv_id, java.lang.String kicked_reason) throws android.os.RemoteException;
  public void onConvMemberLogin(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException;
  public void onConvMemberLogout(java.lang.String conv_id, java.util.List<java.lang.String> members, int roomMemberCount) throws android.os.RemoteException;
  public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] stackTraces) throws android.os.RemoteException;
  public void onNeedRestartIM() throws android.os.RemoteException;
  public void onDetectBeKilled(boolean isFromTime) throws android.os.RemoteException;
  public void onBigConvMsgBatchArrived(java.lang.String s, int i, long l, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> sdpConvMessages) throws android.os.RemoteException;
  public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> arrayOfSubscribedConv, long deliverTimeStamp) throws android.os.RemoteException;
}
