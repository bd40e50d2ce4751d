/*
 * Callback contract through which the core layer reports events. These cover restart and token
 * state, login and kick-off, message send results, arriving inbox and conversation messages, read
 * cursors, receipts, recall, flag and burn results, online info, chat-room membership, connection
 * status and kill detection. DefaultNotificationOperator implements every method by wrapping the
 * arguments in a matching action object and enqueuing it. DefaultNotificationHighOperator inherits
 * those implementations unchanged.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;

import java.util.List;

/**
 * 负责做InnerMangerApi到Core之间的消息封装
 * 及做Core到 imSdk的消息传递
 * 每个通知需实现本接口内的具体接口实现
 */
public interface INotificationOperator {
	
	public void onNeedRestartIM();
	
	
	/**
	 * Four separate token callbacks, each mapped by the default implementation to its own action,
	 * so receivers can tell an invalid token, a bad timestamp, an expired token and an unavailable
	 * token apart.
	 */
	public void onTokenInvalid();
	public void onTokenInvalidTimeStamp();
	public void onTokenExpired();
	public void onTokenUnavailable();

	//success
	public void onLoginSuccess(long userId,long serverTime);
	public void onKickOffByServer();
	
	//conversationMessage
	public void onConversationMessageSendFailed(BaseSdpMessage m);
	public void onConversationMessageSendForbidden(BaseSdpMessage m);
	public void onConversationMessageSendSuccess(BaseSdpMessage m, long sendTime, long msgId);

	public void onMessageRead(List<ConvReadCursor> cursors);
	/**
	 * lLid is the message ID; the default implementation passes it on together with the
	 * conversation ID.
	 */
	public void onGetMaxReadConvMsgIDResponse(String convId,long lLid);
	
	public void onOneMessageArrived(SDPArriveMessage sdpMsg);

	/**
	 * The default implementation reads sdpMsgList.size() for logging before it enqueues, so the
	 * list must not be null.
	 */
	public void onBatchMessageArrived(List<SDPArriveMessage> sdpMsgList, long maxInboxId, int remainMsgCount);
	
	
	//lMaxNewMsgId  标记大消息 推送 合并 长连接消息ID最大值
	public void onBigConvMsgBatchArrived(String strConvId,int convType,long lMaxNewMsgId, List<SDPConvMessage> convMsgList);
	/**
	 * 大消息 loginMsg 批量回调 结果供UI更新使用
	 * @param subScribeConvList 会话订阅列表
	 * @param i64MaxInboxId 推送消息最大ID
	 */
	public void onBigConvOfflineArrived(List<SDPSubscribedConv> subScribeConvList, long i64MaxInboxId);
	
	/**
	 * The default implementation also logs the list size here, so a null list throws before
	 * anything is enqueued.
	 */
	public void onGetInboxMsgResponse(List<SDPArriveMessage> sdpMsgList);
	/**
	 * Reports the start inbox ID and the requested message count of the failed fetch, in that
	 * order.
	 */
	public void onGetInboxMsgFailed(long startInboxId, int needTotalMsgNum);
	
	public void onRecallMessageResponse(BaseSdpMessage bsm, String msgId);
	public void onRecallMessageFailed(BaseSdpMessage bsm);
	
	public void onUpdateMessageFlagResponse(BaseSdpMessage bsm, int nFlag, String msgId);
	public void onUpdateMessageFlagFailed(BaseSdpMessage bsm);
	
	/**
	 * nReturn is the response type returned for the burn, and uniqueId is the message's unique ID;
	 * both are passed on unchanged.
	 */
	public void onBurnMessageResponse(BaseSdpMessage bsm, int nReturn, String uniqueId);
	public void onBurnMessageFailed(final BaseSdpMessage bsm);
	public void onQueryUserOnlineInfoResponse(IMOnlineInfo info);
	
	//大消息loginMsg IM重连时拉取离线消息
	public void onGetConvMessageResponse(String strConvId, List<SDPConvMessage> convMessages) ;
	//大消息合并消息,loginMsg    IM重连时拉取离线消息
	public void onGetConvMessageFailed(String strConvId, long startTime, int count);
	public void onGetConvMsgReceiptSummaryResponse(String strConvId, List<ReceiptSummary> receiptSummaryList) ;
	public void onGetConvMsgReceiptSummaryFailed();
	public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> convReadCursorList) ;
	public void onGetPartnerReadCursorBatchFailed();
	
	/**
	 * status is an int that the default implementation passes through without mapping.
	 */
	public void onConnectionStatusChange(int status);
	/**
	 * Exceptions arrive as a callback argument and are queued as an action, not thrown to the
	 * caller.
	 */
	public void onExceptionHappened(Exception ex);
	public void onConvMsgDeliveredDispatch(String strConvId, List<ReceiptSummary> rSummaryList);
	public void onPartnerReadCursorDispatch(ConvReadCursor cursor);
	
	//查询登录详情回调
	public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetial);

	public void onLoginChatRoomConvResponse(boolean isPersistent, String strConvId, int nOnlineCount, String strOnlineUrl);
	public void onLogoutChatRoomConvResponse(boolean isPersistent, String strConvId);

	public void onConvMemberKicked(String strConvId, String strKickedUid);
	/**
	 * Login and logout both report a list of UIDs together with the resulting online count,
	 * whereas a kick reports one UID.
	 */
	public void onConvMemberLogin(String strConvId, List<String> strUidList, int nOnlineCount);
	public void onConvMemberLogout(String strConvId, List<String> strUidList, int nOnlineCount);
	public void onDetectBeKilled(boolean bKilled);
}
