/*
 * Static entry point that hands out the SDK's service objects. The message and connect services
 * are single objects created when the class loads. The conversation, extension and business
 * services are fetched through Instance.get on each call.
 */
package com.nd.android.coresdk;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.service.BusinessService;
import com.nd.android.coresdk.service.ConnectService;
import com.nd.android.coresdk.service.ConnectServiceImpl;
import com.nd.android.coresdk.service.ConversationService;
import com.nd.android.coresdk.service.ExtensionService;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.android.coresdk.service.MessageService;
import com.nd.android.coresdk.service.MessageServiceImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CoreSdkImpl {
	
	/**
	 * Both objects are created once at class load and shared by every caller; callers see them
	 * only through the MessageService and ConnectService interfaces.
	 */
	private static ConnectServiceImpl connectService = new ConnectServiceImpl();
	private static MessageServiceImpl messageService = new MessageServiceImpl();
	
	public CoreSdkImpl() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 消息相关方法集合
	 */
	public static MessageService getMessageService() {
		return messageService;
	}
	
	/**
	 * 会话相关方法集合
	 */
	public static ConversationService getConversationService() {
		// Looked up on every call instead of being held in a field, as are the extension and
		// business services below.
		return Instance.get(ConversationManager.class);
	}
	
	/**
	 * 连接相关方法集合
	 */
	public static ConnectService getConnectService() {
		return connectService;
	}
	
	/**
	 * 扩展相关方法集合
	 */
	public static ExtensionService getExtensionService() {
		return Instance.get(ExtensionServiceImpl.class);
	}
	
	public static BusinessService getBusinessService(){
		return Instance.get(CoreBusinessManager.class);
	}

}
