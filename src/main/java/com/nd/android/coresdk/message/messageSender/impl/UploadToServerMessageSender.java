/*
 * Forwards a message to the IMCore message service only when the MultiLogin business reports a
 * login on the PC platform whose version string contains no space. Login details are fetched on
 * the network scheduler and observed on the Android main thread. The first matching entry triggers
 * the send. If no entry matches or the fetch fails, the conversation instead receives a
 * ControlBody_UploadToServerResponse message with error code -1. The subscription is kept in a
 * field that the callbacks test before ending themselves.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用于上传消息到服务器的消息
 * 仅当存在PC平台登录且版本有效时才发送
 */
public class UploadToServerMessageSender implements IMessageSender {
	/**
	 * Each call overwrites this field, so it refers only to the most recent subscription.
	 */
	private Subscription subscription;

	public UploadToServerMessageSender() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
    public void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conversation) {
    	// The cast throws ClassCastException if the registered MultiLogin business is not a
    	// MultiLoginImpl.
    	MultiLoginImpl multiLogin = (MultiLoginImpl) Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class);
    	// Fetching runs on the network scheduler, while every callback below, including the send
    	// and the failure notification, runs on the main thread.
    	subscription = multiLogin.getLoginDetailObservable()
								        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
								        .observeOn(AndroidSchedulers.mainThread())
								        .subscribe(new Subscriber<List<LoginDetailInfo>>() {
								            {
								                if (Boolean.FALSE) {
								                    System.out.println(ImAppFix.class);
								                }
								            }

								            @Override
								            public void onCompleted() {
								            	// unsubscribe() here is the Subscriber's own method,
								            	// not the field's; the null test on the field only
								            	// gates the call.
								            	if(subscription != null){
								        			unsubscribe();
								        		}
								            }
								
								            @Override
								            public void onError(Throwable e) {
												// Failure is reported as a new control message
												// delivered to the conversation, not as a status
												// change on the original message; it carries error
												// code -1 and this conversation's id.
												ControlBody_UploadToServerResponse controlBody_UploadToServerResponse = new ControlBody_UploadToServerResponse();
												IMMessage imMessage = new IMMessage(controlBody_UploadToServerResponse);
												controlBody_UploadToServerResponse.setErrorCode(-1);
												imMessage.setConversationId(conversation.getConversationId());
												conversation.onMessageReceived(imMessage);
								                //上传失败
								                if(subscription != null){
								        			unsubscribe();
								        		}
								            }
								
								            @Override
								            public void onNext(List<LoginDetailInfo> loginDetailInfos) {
								                // Entries are scanned in list order and the first
								                // qualifying one wins. For example, [mobile, PC "1.0
								                // beta", PC "2.0"] sends on the third entry, because
								                // "1.0 beta" contains a space.
								                if(!ArrayUtils.isEmpty(loginDetailInfos)){
									            	for(LoginDetailInfo loginDetailInfo : loginDetailInfos){
									            		if(loginDetailInfo.platform == Platform.PC
									            				&& isVersionValid(loginDetailInfo.version)){
									            			IMCore.instance.getMessageService().sendMessage(message);
									            			// onCompleted is called directly to unsubscribe, and
									            			// the return keeps the fallback onError below from
									            			// also running.
									            			onCompleted();
									            			return;
									            		}
									            	}
								            	}
								                // Reached for a null or empty list or when no entry
								                // qualifies; it reports failure through the same
								                // path as a fetch error, with an empty exception
								                // message.
								                onError(new Exception("")); 
								            }
								        });
	}
	
	/**
	 * Only the space character is tested, so tabs or other whitespace still pass, and a null
	 * version throws NullPointerException.
	 */
	private boolean isVersionValid(String version){
		//版本号中不含空格即视为有效
	    return !version.contains(" ");
	}

}
