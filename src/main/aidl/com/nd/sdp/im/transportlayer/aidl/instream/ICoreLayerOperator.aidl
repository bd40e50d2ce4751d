package com.nd.sdp.im.transportlayer.aidl.instream;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;

// Generated to Java with the platform aidl tool; see src/main/java.
interface ICoreLayerOperator {
    void startIM(in IMServerInfo serverInfo, in ClientInfo clientInfo, in AuthInfo authInfo);
    void stopIM();
    void getInitConnectionStatus();
    int getConnectionStatus();
    void deleteSendingMessage(in BaseSdpMessage msg);
    void sendMessage(in BaseSdpMessage msg);
    void sendMessageNeedReceipt(in BaseSdpMessage msg, in List<ReceiptInfo> receipientlist, boolean isSendAfterReceipt);
    void ackMessage(in BaseSdpMessage msg);
    void burnMessage(in BaseSdpMessage msg);
    void getConvHistoryMessage(String conversationID, long startMsgID, int count, int timeout);
    void getConvMsgReceiptSummary(String conversationID, in long[] msgSideIDArray);
    void getConvReadCursorBatch(in List<String> cidList);
    void getInboxMessage(long msgID, int boxMsgCount);
    void getPartnerReadCursorBatch(in List<PartnerInfo> cidList);
    void markDeliveredConvMessage(String cid, in List<ConvMsgInfo> cmiArray);
    void markReadConvMessage(in BaseSdpMessage msg);
    void updateMessageFlag(in BaseSdpMessage msg, int flag);
    void querySelfLoginDetail();
    void queryUserOnlineInfo(in List<String> cidList);
    void recallMessage(in BaseSdpMessage msg);
    void loginChatRoomConv(String cid);
    void logoutChatRoomConv(String cid);
    void subscribeConvOnlineStatus(String cid);
    void detectBeKilled();
    void bindPush(String attachId, String packageName, String lanString);
    void unbindPush(String attachId);
}
