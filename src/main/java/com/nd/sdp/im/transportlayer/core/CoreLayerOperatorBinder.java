/*
 * Implements the ICoreLayerOperator stub so that a client, through IPC or in-process through
 * CoreHighService, can drive the IM transport. The constructor gives the app context to
 * TransportLayerFactory and caches its transport manager and message operator. Most calls then
 * check their arguments, upload a log line and forward to the message operator, and do nothing on
 * invalid input. startIM and stopIM instead update login data and the normal-shutdown flag around
 * starting or stopping the long connection. getConnectionStatus is the only method that returns a
 * value; getInitConnectionStatus and detectBeKilled report through the factory's notification
 * operator.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 只用来进行IPC的binder
 *
 */
public class CoreLayerOperatorBinder extends ICoreLayerOperator.Stub {

	protected Context mContext;
	/**
	 * Cached at construction, yet startIM and stopIM fetch the manager from the factory again
	 * instead of using this field.
	 */
	protected ITransportLayerManager mTransportManager;

	protected IMessageTransportOperator mMessageOperator;

	public CoreLayerOperatorBinder(Context context) {
		// A null context is rejected here because stopIM's preferences and detectBeKilled both use
		// mContext later.
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		}

		mContext = context;
		// The context is handed to the factory before the manager and operator are fetched from
		// it.
		TransportLayerFactory.getInstance().setAppContext(mContext);
		mTransportManager = TransportLayerFactory.getInstance().getTransportManager();
		mMessageOperator = TransportLayerFactory.getInstance().getMessageTransportOperator();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void startIM(final IMServerInfo serverInfo, final ClientInfo clientInfo, final AuthInfo authInfo) {
		TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "startIM");
		// Order matters: server address, then login auth, info and user ID, then the shutdown
		// flag, and only then the connection starts, so it starts with the new settings in place.
		// serverInfo and authInfo are not null-checked, so a null one throws NullPointerException.
		TransportLayerFactory.getInstance().getTransportConfigManager().setServerAddrAndPort(serverInfo.getServerUrl(), serverInfo.getPort());

		ILoginInfoProvider manager = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		manager.setLoginAuth(authInfo.getLoginAuth());
		manager.setLoginInfo(authInfo.getLoginInfo());
		manager.setUserID(authInfo.getUniqueId());

		// Set false while a session runs and back to true by stopIM, so the stored value tells
		// whether the last session ended through stopIM.
		CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext()).saveNormalShutdown(false);
		//启动长链
		TransportLayerFactory.getInstance().getTransportManager().startIM(mContext, authInfo.getUniqueId());
		DefaultNotificationOperator defaultNotificationOperator = (DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator();
		defaultNotificationOperator.setupNotificationChannel();
	}

	@Override
	public void stopIM() {
		TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "stopIM");
		ILoginInfoProvider manager = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		// Login data is cleared and the flag set before the link stops; delayed notifications are
		// dropped after it.
		manager.clearData();

		CoreSharePrefUtils.getInstance(mContext).saveNormalShutdown(true);
		TransportLayerFactory.getInstance().getTransportManager().stopIM();
		DefaultNotificationOperator defaultNotificationOperator =
				(DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator();
		defaultNotificationOperator.clearDelayedNotifications();
	}

	@Override
	public void getInitConnectionStatus() {
		// Sends the status value to the notification operator instead of returning it;
		// getConnectionStatus returns the same value directly.
		IMConnectionLayerStatus status = mTransportManager.getConnectionStatus();
		TransportLayerFactory.getInstance().getNotificationOperator().onConnectionStatusChange(status.getValue());
	}

	@Override
	public int getConnectionStatus() {
		IMConnectionLayerStatus status = mTransportManager.getConnectionStatus();
		return status.getValue();
	}

	@Override
	public void deleteSendingMessage(BaseSdpMessage msg) {
		// A null message is dropped without error, as in every method here that takes a
		// BaseSdpMessage.
		if(null != msg){
			mMessageOperator.deleteSendingMessage(msg);
		}
	}

	@Override
	public void sendMessage(BaseSdpMessage msg) {
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "sendMessage:" + msg.toString());
			mMessageOperator.sendMessage(msg);
		}
	}

	@Override
	public void sendMessageNeedReceipt(BaseSdpMessage msg, List<ReceiptInfo> receipientlist, boolean isSendAfterReceipt) {
		// Only msg is checked; the receipt list and isSendAfterReceipt are passed on as given,
		// null or empty lists included.
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "sendMessageNeedReceipt:" + msg.toString());
			mMessageOperator.sendMessage(msg, receipientlist, isSendAfterReceipt);
		}
	}

	@Override
	public void ackMessage(BaseSdpMessage msg) {
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "ackMessage:" + msg.toString());
			mMessageOperator.ackMessage(msg);
		}
	}

	@Override
	public void burnMessage(BaseSdpMessage msg) {
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "burnMessage:" + msg.toString());
			mMessageOperator.burnMessage(msg);
		}
	}

	@Override
	public void getConvHistoryMessage(String conversationID, long startMsgID, int count, int timeout) {
		// startMsgID must be positive and count non-negative, so count 0 is still sent. Example:
		// startMsgID 0 or count -1 skips the request. timeout is passed on without a check.
		if(!TextUtils.isEmpty(conversationID) && startMsgID > 0 && count >= 0){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "getConvHistoryMessage:"+conversationID +"," + startMsgID + "," + count);
			mMessageOperator.getConvHistoryMessage(conversationID, startMsgID, count, timeout);
		}
	}

	@Override
	public void getConvMsgReceiptSummary(String conversationID, long[] msgSideIDArray) {
		// An empty array skips the request, but a null msgSideIDArray throws NullPointerException
		// on its length.
		if(!TextUtils.isEmpty(conversationID) && msgSideIDArray.length > 0){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "getConvMsgReceiptSummary:"+conversationID);
			mMessageOperator.getConvMsgReceiptSummary(conversationID, msgSideIDArray);
		}
	}

	@Override
	public void getConvReadCursorBatch(List<String> cidList) {
		if(cidList!= null && !cidList.isEmpty()){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "getConvReadCursorBatch:"+ TransportLogUtils.getListString(cidList));
			mMessageOperator.getConvReadCursorBatch(cidList);
		}
	}

	@Override
	public void getInboxMessage(long msgID, int boxMsgCount) {
		// msgID may be 0 but boxMsgCount must be at least 1. Example: (0, 20) is sent and (5, 0)
		// is not.
		if(msgID >= 0 && boxMsgCount > 0){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "getInboxMessage:"+ msgID + "," + boxMsgCount);
			mMessageOperator.getInboxMessage(msgID, boxMsgCount);
		}
	}

	@Override
	public void getPartnerReadCursorBatch(List<PartnerInfo> cidList) {
		if(cidList!= null && !cidList.isEmpty()){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "getPartnerReadCursorBatch:"+ TransportLogUtils.getListString(cidList));
			mMessageOperator.getPartnerReadCursorBatch(cidList);
		}
	}

	@Override
	public void markDeliveredConvMessage(String cid, List<ConvMsgInfo> cmiArray) {
		// Needs a non-empty cid and a non-empty list; only the list is written to the log.
		if(!TextUtils.isEmpty(cid) && cmiArray != null && !cmiArray.isEmpty()){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "markDeliveredConvMessage:"+ TransportLogUtils.getListString(cmiArray));
			mMessageOperator.markDeliveredConvMessage(cid, cmiArray);
		}
	}

	@Override
	public void markReadConvMessage(BaseSdpMessage msg) {
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "markReadConvMessage:"+ msg.toString());
			mMessageOperator.markReadConvMessage(msg);
		}
	}

	@Override
	public void updateMessageFlag(BaseSdpMessage msg, int flag) {
		// flag is passed on without any range check.
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "updateMessageFlag:"+ msg.toString() + ","+ flag);
			mMessageOperator.updateMessageFlag(msg, flag);
		}
	}
	@Override
	public void querySelfLoginDetail() {
		// Takes no arguments, so it always forwards.
		TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "querySelfLoginDetail");
		mMessageOperator.querySelfLoginDetail();
	}

	@Override
	public void queryUserOnlineInfo(List<String> cidList) {
		if(cidList!= null && !cidList.isEmpty()){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "queryUserOnlineInfo:"+ TransportLogUtils.getListString(cidList));
			mMessageOperator.queryUserOnlineInfo(cidList);
		}
	}

	@Override
	public void recallMessage(BaseSdpMessage msg) {
		if(null != msg){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "recallMessage:"+ msg.toString());
			mMessageOperator.recallMessage(msg);
		}
	}

	@Override
	public void loginChatRoomConv(String cid) {
		if(!TextUtils.isEmpty(cid)){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "loginChatRoomConv:"+ cid);
			mMessageOperator.loginChatRoomConv(cid);
		}
	}

	@Override
	public void logoutChatRoomConv(String cid) {
		if(!TextUtils.isEmpty(cid)){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "logoutChatRoomConv:"+ cid);
			mMessageOperator.logoutChatRoomConv(cid);
		}
	}

	@Override
	public void subscribeConvOnlineStatus(String cid) {
		if(!TextUtils.isEmpty(cid)){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "subscribeConvOnlineStatus:"+ cid);
			mMessageOperator.subscribeConvOnlineStatus(cid);
		}
	}

	@Override
	public void detectBeKilled() {
		TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "detectBeKilled");
		DetectBekilledManager manager = DetectBekilledManager.getInstance(mContext);
		// The callback relays the kill-detection result to the notification operator instead of
		// returning it to the caller.
		manager.checkAlive(new DetectBekilledManager.IDetectBekilledCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onDetectBeKilled(boolean isBeKilled) {
				TransportLayerFactory.getInstance().getNotificationOperator().onDetectBeKilled(isBeKilled);
			}
		});
	}

	@Override
	public void bindPush(String attachId, String packageName, String lanString) {
		// All three strings must be non-empty; attachId is left out of the log line.
		if(!TextUtils.isEmpty(attachId) && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(lanString)){
			TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "bindPush:"+ "bindPushConfig=" + packageName  + ",lanString = " + lanString);
			mMessageOperator.bindPush(attachId, packageName, lanString);
		}
	}

	@Override
	public void unbindPush(String attachId) {
		// A null or empty attachId becomes an empty string, so the unbind is always sent; the log
		// line reuses the bindPush prefix.
		attachId = TextUtils.isEmpty(attachId) ? "" : attachId;
		TransportLogUtils.UploadLogI("CoreLayerOperatorBinder", "bindPush:unbindPush uid = " + attachId);
		mMessageOperator.unbindPush(attachId);
	}


}
