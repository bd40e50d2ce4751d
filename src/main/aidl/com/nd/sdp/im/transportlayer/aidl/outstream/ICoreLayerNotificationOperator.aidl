package com.nd.sdp.im.transportlayer.aidl.outstream;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;

// Generated to Java with the platform aidl tool; see src/main/java.
interface ICoreLayerNotificationOperator {
    void onTokenInvalid();
    void onTokenInvalidTimeStamp();
    void onTokenExpired();
    void onTokenUnavailable();
    void onLoginSuccess(long full_user_id, long login_time);
    void onKickOffByServer();
    void onConversationMessageSendFailed(in BaseSdpMessage baseSdpMessage);
    void onConversationMessageSendForbidden(in BaseSdpMessage baseSdpMessage);
    void onConversationMessageSendSuccess(in BaseSdpMessage baseSdpMessage, long send_time, long msg_id);
    void onMessageRead(in List<ConvReadCursor> cursorList);
    void onGetMaxReadConvMsgIDResponse(String s, long l);
    void onOneMessageArrived(in SDPArriveMessage message);
    void onBatchMessageArrived(in List<SDPArriveMessage> arriveMessages, long touch_time, int remain_msg_num);
    void onGetInboxMsgResponse(in List<SDPArriveMessage> inboxMsgs);
    void onGetInboxMsgFailed(long local_msg_id, int error_code);
    void onRecallMessageResponse(in BaseSdpMessage callback_data, String extra_message);
    void onRecallMessageFailed(in BaseSdpMessage callback_data);
    void onUpdateMessageFlagResponse(in BaseSdpMessage callback_data, int flag, String errormsg);
    void onUpdateMessageFlagFailed(in BaseSdpMessage callback_data);
    void onBurnMessageResponse(in BaseSdpMessage callback_data, int error_code, String errormsg);
    void onBurnMessageFailed(in BaseSdpMessage callback_data);
    void onQueryUserOnlineInfoResponse(in IMOnlineInfo onlineInfo);
    void onGetConvMessageResponse(String conversation_id, in List<SDPConvMessage> messages);
    void onGetConvMessageFailed(String conversation_id, long local_msg_id, int error_code);
    void onGetConvMsgReceiptSummaryResponse(String convid, in List<ReceiptSummary> summaries);
    void onGetConvMsgReceiptSummaryFailed();
    void onGetPartnerReadCursorBatchResponse(in List<ConvReadCursor> partner_read_cursors);
    void onGetPartnerReadCursorBatchFailed();
    void onConnectionStatusChanged(int status_code);
    void onConvMsgDeliveredDispatch(String conversation_id, in List<ReceiptSummary> deliver_cursor);
    void onPartnerReadCursorDispatch(in ConvReadCursor convReadCursor);
    void onMessageMadeImportantDispatch(String conv_id, String msg_id);
    void onQuerySelfLoginDetail(in List<LoginDetailItem> loginDetailItems);
    void onLoginChatRoomConvResponse(boolean success, String conv_id, int member_num, String errormsg);
    void onLogoutChatRoomConvResponse(boolean success, String conv_id);
    void onConvMemberKicked(String conv_id, String kicked_reason);
    void onConvMemberLogin(String conv_id, in List<String> members, int roomMemberCount);
    void onConvMemberLogout(String conv_id, in List<String> members, int roomMemberCount);
    void onExceptionHappened(String message, in TStackTraceElement[] stackTraces);
    void onNeedRestartIM();
    void onDetectBeKilled(boolean isFromTime);
    void onBigConvMsgBatchArrived(String s, int i, long l, in List<SDPConvMessage> sdpConvMessages);
    void onBigConvOfflineArrived(in List<SDPSubscribedConv> arrayOfSubscribedConv, long deliverTimeStamp);
}
