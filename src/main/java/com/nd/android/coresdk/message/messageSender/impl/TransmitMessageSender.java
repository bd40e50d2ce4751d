/*
 * Sends messages whose body must be uploaded before delivery. sendMessage checks that the network
 * is available, sets status 1 and starts the body's upload with an UploadCallBack bound to the
 * message and conversation. On success the callback saves the message to the database and passes
 * it to the IMCore message service, unless the message was deleted meanwhile. On failure it sets
 * status 2 with the error. The sender holds no state; everything travels through the callback.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TransmitMessageSender implements IMessageSender {

	protected final static String TAG = "TransmitMessageSender";

	public TransmitMessageSender() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Upload listener tied to one message and its conversation; start and progress events are
	 * ignored.
	 */
	public static class UploadCallBack implements IUploadCallback
	{
		private final IMMessage message;
		private final IMConversationImpl conversation;

		UploadCallBack(IMMessage message,IMConversationImpl conversation)
		{
			this.message = message;
			this.conversation = conversation;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}


		@Override
		public void onStart(IUploadFile iUploadFile) {
		}

		@Override
		public void onProgress(IUploadFile iUploadFile, long l, long l2) {
		}

		@Override
		public void onSuccess(IUploadFile iUploadFile) {
			// The deleted-pool lookup by local message id keeps a message removed during the
			// upload from being written back or sent.
			if (!Instance.get(DeletedMessagePool.class).contains(this.message.getLocalMsgID())) {
				// 将消息更新到数据库
				MessageDbOperator.saveOrUpdate(this.message);
				// The save comes before the send, so the stored row reflects the message as it
				// stands after the upload.
				IMCore.instance.getMessageService().sendMessage(this.message);
			}
		}

		@Override
		public void onFail(IUploadFile iUploadFile, Throwable throwable) {
			TransportLogUtils.UploadLogI("send-trace", TAG + ".UploadCallBack  onFail seq = " + message.getMsgSeq() + " , conid" + conversation);
			// Status 2 is the same value sendMessage uses when the network is down, but here the
			// throwable is passed along with the notification.
			IMSDKMessageUtils.setStatusAndNotify(2, message, conversation, throwable);
		}

		public IMessage getMessage() {
			return message;
		}
    }
    
    
	/**
	 * The body must implement IUploadBody; any other body type makes the cast throw
	 * ClassCastException after the status has already been set to 1.
	 */
	@Override
	public void sendMessage(@NonNull IMMessage message,
			@NonNull IMConversationImpl conversation) {
		// With no network the upload is never attempted: the message goes straight to status 2 and
		// the method returns.
		if(!NetworkUtils.isNetworkAvaiable(IMSDKGlobalVariable.getContext()))
		{
		    IMSDKMessageUtils.setStatusAndNotify(2, message, conversation);
		    return;
		}
		// 上层状态设置为发送中
		IMSDKMessageUtils.setStatusAndNotify(1, message, conversation);
		((IUploadBody) message.getBody()).upload(new UploadCallBack(message,conversation));
		
	}

}
