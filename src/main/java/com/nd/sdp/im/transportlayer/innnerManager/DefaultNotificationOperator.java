/*
 * Bridges core-layer events to the IM SDK side: each INotificationOperator callback builds the
 * matching notification action from its arguments and calls enqueue on it. The operator also owns
 * a NotifyServiceConnection created in the constructor. setupNotificationChannel starts and binds
 * the notify service with it, clearDelayedNotifications clears its delayed actions, and
 * getNotificationOperatorProxy returns the same connection as the core-layer proxy. Construct the
 * operator first, then set up the channel. The callbacks touch neither the context nor the
 * connection.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.core.AppUtils;
import com.nd.sdp.im.transportlayer.core.ICoreLayerNotificationOperatorProxy;
import com.nd.sdp.im.transportlayer.core.NotifyServiceConnection;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BatchMessageArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BurnMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BurnMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConnectionStatusChange;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberKicked;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberLogin;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberLogout;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMsgBatchArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMsgDeliveredDispatch;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendForbidden;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendSuccess;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvofflineArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ExceptionNotificationAction;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMsgReceiptSummaryFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMsgReceiptSummaryResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetInboxMsgFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetInboxMsgResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetMaxReadConvMsgIDResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetPartnerReadCursorBatchFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetPartnerReadCursorBatchResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.KickOffByServer;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LoginChatRoomConvResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LoginSuccess;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LogoutChatRoomConvResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.MessageRead;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.NeedRestartIM;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OnDetectBekilled;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OneMessageArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.PartnerReadCursorDispatch;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.QuerySelfLoginDetailNotify;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.QueryUserOnlineInfoResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.RecallMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.RecallMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenExpired;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenInvalid;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenInvalidTimeStamp;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenUnavailable;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageFlagFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageFlagResponse;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 负责做InnerMangerApi到Core之间的消息封装
 * 及做Core到 imSdk的消息传递
 * 每个通知需实现本接口内的具体接口实现
 */
public class DefaultNotificationOperator implements INotificationOperator{
	/**
	 * Used only to start and bind the notify service, and never null once the constructor has
	 * returned.
	 */
	private Context context;
	/**
	 * Created once per operator and reused by every setup and clear call. It is protected so the
	 * high variant can connect through a binder using the same object.
	 */
	protected NotifyServiceConnection mServiceConnection;
	/**
	 * A null context fails fast with IllegalArgumentException before any connection is created.
	 */
	public DefaultNotificationOperator(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		}
		this.context = context;
		mServiceConnection = new NotifyServiceConnection(this.context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Starting and binding use the same Intent from AppUtils, so both target the same service.
	 */
	public void setupNotificationChannel() {
		Intent serviceIntent = AppUtils.genNotifyServiceIntent(context);
		// A start failure is only caught and logged, so binding still runs. With BIND_AUTO_CREATE
		// the bind can create the service on its own.
		try{
			context.startService(serviceIntent);
		}catch (Throwable e) {
			e.printStackTrace();
			IMLogger.e("DefaultNotificationOperator","setupNotificationChannel error " + e.getMessage());
		}
		// This call is not guarded, so an exception from bindService reaches the caller. The
		// connection object passed here receives the connect and disconnect callbacks.
		context.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Clears only the actions held by the connection and leaves the binding in place. The high
	 * variant overrides this to disconnect instead.
	 */
	public void clearDelayedNotifications() {
		mServiceConnection.clearDelayedActions();
	}
	/**
	 * Returns the same object that is passed to bindService, so the proxy and the binding are one
	 * connection. It exists as soon as the constructor returns, even before
	 * setupNotificationChannel runs.
	 */
	public ICoreLayerNotificationOperatorProxy getNotificationOperatorProxy() {
		return mServiceConnection;
	}
	
	
	@Override
	public void onNeedRestartIM() {
		// This is the only callback that uploads a warning-level log, tagged CoreService, before
		// it enqueues its action.
		TransportLogUtils.UploadLogW("CoreService", "onNeedRestartIM");
		new NeedRestartIM().enqueue();
	}
	
	@Override
	public void onTokenInvalid() {
		// Each token callback maps to its own argument-free action class, so receivers can tell
		// the four token states apart.
		new TokenInvalid().enqueue();
	}
	@Override
	public void onTokenInvalidTimeStamp() {
		new TokenInvalidTimeStamp().enqueue();
	}
	@Override
	public void onTokenExpired() {
		new TokenExpired().enqueue();
	}
	@Override
	public void onTokenUnavailable() {
		new TokenUnavailable().enqueue();
	}
	//success
	@Override
	public void onLoginSuccess(long userId,long serverTime) {
		// The arguments reach the action in declared order: user ID first, then server time.
		new LoginSuccess(userId,serverTime).enqueue();
	}
	@Override
	public void onKickOffByServer() {
		new KickOffByServer().enqueue();
	}
	
	//conversationMessage
	@Override
	public void onConversationMessageSendFailed(BaseSdpMessage m) {
		// Failed and forbidden sends carry only the original message, while a successful send also
		// carries the send time and message ID.
		new ConversationMessageSendFailed(m).enqueue();
	}
	@Override
	public void onConversationMessageSendForbidden(BaseSdpMessage m) {
		new ConversationMessageSendForbidden(m).enqueue();
	}
	@Override
	public void onConversationMessageSendSuccess(BaseSdpMessage m, long sendTime, long msgId) {
		new ConversationMessageSendSuccess(m, sendTime, msgId).enqueue();
	}

	@Override
	public void onMessageRead(List<ConvReadCursor> cursors) {
		// The whole cursor list goes into one action rather than one action per cursor.
		new MessageRead(cursors).enqueue();
	}

	@Override
	public void onGetMaxReadConvMsgIDResponse(String convId, long msgId) {
		new GetMaxReadConvMsgIDResponse(convId, msgId).enqueue();
	}

	@Override
	public void onOneMessageArrived(SDPArriveMessage message) {
		// The message is logged through string concatenation, so a null message logs as "null" and
		// is still enqueued.
		TransportLogUtils.UploadLogI("DefaultNotificationOperator", "onOneMessageArrived:"+message);
		new OneMessageArrived(message).enqueue();
	}

	@Override
	public void onBatchMessageArrived(List<SDPArriveMessage> sdpMsgList, long maxInboxId, int remainMsgNum) {
		// sdpMsgList.size() runs before enqueue, so a null list throws NullPointerException and
		// nothing is queued. An empty list logs size=0 and is still queued.
		TransportLogUtils.UploadLogI("DefaultNotificationOperator", "onBatchMessageArrived: size="+sdpMsgList.size()+",maxInboxId="+maxInboxId+",remainMsgNum="+remainMsgNum);
		new BatchMessageArrived(sdpMsgList, maxInboxId, remainMsgNum).enqueue();
	}

	@Override
	public void onBigConvMsgBatchArrived(String strConvId, int convType, long maxNewMsgId,
			List<SDPConvMessage> sdpConvMsgList) {
		// The arguments go to ConvMsgBatchArrived in order: conversation ID, conversation type,
		// max new message ID, then the message list.
		new ConvMsgBatchArrived(strConvId, convType, maxNewMsgId, sdpConvMsgList).enqueue();
	}
	

	/**
	 * 大消息 loginMsg 批量回调 结果供UI更新使用
	 * @param subScribeConvList 会话订阅列表
	 * @param maxInboxId 推送消息最大ID
	 */
	@Override
	public void onBigConvOfflineArrived(List<SDPSubscribedConv> subScribeConvList,long maxInboxId) {
		// The subscription list and max inbox ID go into a ConvofflineArrived action unchanged.
		new ConvofflineArrived(subScribeConvList,maxInboxId).enqueue();
	}
	
	
	@Override
	public void onGetInboxMsgResponse(List<SDPArriveMessage> sdpMsgList) {
		// As with batch arrival, the size log makes a null list throw before anything is enqueued.
		TransportLogUtils.UploadLogI("DefaultNotificationOperator", "onGetInboxMsgResponse: size="+sdpMsgList.size());
		new GetInboxMsgResponse(sdpMsgList).enqueue();
	}
	@Override
	public void onGetInboxMsgFailed(long startId, int count) {
		// The start ID and count of the failed fetch are passed on unchanged, and no log is
		// written for this failure.
		new GetInboxMsgFailed(startId, count).enqueue();
	}
	@Override
	public void onRecallMessageResponse(BaseSdpMessage bsm, String msgId) {
		// Recall, flag update and burn follow the same pattern: the response carries the message
		// plus the returned details, and the failure carries only the message.
		new RecallMessageResponse(bsm, msgId).enqueue();
	}
	@Override
	public void onRecallMessageFailed(BaseSdpMessage bsm) {
		new RecallMessageFailed(bsm).enqueue();
	}
	@Override
	public void onUpdateMessageFlagResponse(BaseSdpMessage bsm, int nFlag, String msgId) {
		new UpdateMessageFlagResponse(bsm, nFlag, msgId).enqueue();
	}
	@Override
	public void onUpdateMessageFlagFailed(BaseSdpMessage bsm) {
		new UpdateMessageFlagFailed(bsm).enqueue();
	}
	@Override
	public void onBurnMessageResponse(BaseSdpMessage bsm, int respType, String msgUniqueId) {
		// respType is stored in the action as given; the interface names this value nReturn.
		new BurnMessageResponse(bsm, respType, msgUniqueId).enqueue();
	}
	@Override
	public void onBurnMessageFailed(final BaseSdpMessage bsm) {
		new BurnMessageFailed(bsm).enqueue();
	}
	@Override
	public void onQueryUserOnlineInfoResponse(IMOnlineInfo info) {
		new QueryUserOnlineInfoResponse(info).enqueue();
	}
	
	//大消息loginMsg IM重连时拉取离线消息,getBatchMessage 获取消息更新
	@Override
	public void onGetConvMessageResponse(String strConvId,
			List<SDPConvMessage> convMessages) {
		// The success action carries the conversation ID with its messages, and the failure action
		// below carries the conversation ID, start time and count.
		new GetConvMessageResponse(strConvId, convMessages).enqueue();	
	}
	//大消息合并消息,loginMsg    IM重连时拉取离线消息, getBatchMessage 获取消息更新
	@Override
	public void onGetConvMessageFailed(String strConvId, long startTime, int count) {
		new GetConvMessageFailed(strConvId, startTime, count).enqueue();
	}
	@Override
	public void onGetConvMsgReceiptSummaryResponse(String strConvId,
			List<ReceiptSummary> receiptSummaryList) {
		new GetConvMsgReceiptSummaryResponse(strConvId, receiptSummaryList).enqueue();
	}
	@Override
	public void onGetConvMsgReceiptSummaryFailed() {
		new GetConvMsgReceiptSummaryFailed().enqueue();
	}
	@Override
	public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> convReadCursorList) {
		new GetPartnerReadCursorBatchResponse(convReadCursorList).enqueue();
	}
	@Override
	public void onGetPartnerReadCursorBatchFailed() {
		new GetPartnerReadCursorBatchFailed().enqueue();
	}
	
	@Override
	public void onConnectionStatusChange(int status) {
		// The status int is passed through unchanged, with no mapping or logging.
		new ConnectionStatusChange(status).enqueue();
	}
	@Override
	public void onExceptionHappened(Exception ex) {
		// The exception is wrapped as an action and queued, not rethrown here.
		new ExceptionNotificationAction(ex).enqueue();
	}
	@Override
	public void onConvMsgDeliveredDispatch(String strConvId, List<ReceiptSummary> rSummaryList) {
		new ConvMsgDeliveredDispatch(strConvId, rSummaryList).enqueue();
	}
	@Override
	public void onPartnerReadCursorDispatch(ConvReadCursor cursor) {
		new PartnerReadCursorDispatch(cursor).enqueue();
	}
	
	//查询登录详情回调
	@Override
	public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetial) {
		// The login-detail list goes into QuerySelfLoginDetailNotify as given.
		new QuerySelfLoginDetailNotify(loginDetial).enqueue();
	}

	@Override
	public void onLoginChatRoomConvResponse(boolean isPersistent, String strConvId, int nOnlineCount, String strOnlineUrl) {
		// Join and leave responses both carry isPersistent and the conversation ID; only the join
		// response adds the online count and URL.
		new LoginChatRoomConvResponse(isPersistent, strConvId, nOnlineCount, strOnlineUrl).enqueue();
	}

	@Override
	public void onLogoutChatRoomConvResponse(boolean isPersistent, String strConvId) {
		new LogoutChatRoomConvResponse(isPersistent, strConvId).enqueue();
	}

	@Override
	public void onConvMemberKicked(String strConvId, String strKickedUid) {
		new ConvMemberKicked(strConvId, strKickedUid).enqueue();
	}

	@Override
	public void onConvMemberLogin(String strConvId, List<String> strUidList, int nOnlineCount) {
		// Member login and logout carry the affected UID list plus the updated online count, while
		// a kick carries a single UID.
		new ConvMemberLogin(strConvId, strUidList, nOnlineCount).enqueue();
	}

	@Override
	public void onConvMemberLogout(String strConvId, List<String> strUidList, int nOnlineCount) {
		new ConvMemberLogout(strConvId, strUidList, nOnlineCount).enqueue();
	}

	@Override
	public void onDetectBeKilled(boolean bKilled) {
		// The flag goes into an OnDetectBekilled action unchanged.
		new OnDetectBekilled(bKilled).enqueue();
	}

}
