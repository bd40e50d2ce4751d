/*
 * Registry that maps each conversation type to an ordered list of receivers and routes an incoming
 * message to the first receiver that accepts it. The constructor fills it in a set order:
 * P2PMessageReceiver under type 0, then receivers declared in metadata, then those returned by the
 * service loader. As a result, P2PMessageReceiver is always asked first for type 0.
 */
package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class MessageReceiverFactory extends
		AbstractFactory<Integer, List<IMessageReceiver>> implements
		SingleInstantiatable {

	private MessageReceiverFactory() {
		super();

		registerDefaultMessageReceiver();

		loadMetaDataFrom();

		loadFromLoaderService();

		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private void registerDefaultMessageReceiver() {
		List<IMessageReceiver> receiverList = new ArrayList<>();
		receiverList.add(new P2PMessageReceiver());

		mMap.put(0, receiverList);
	}

	private void loadMetaDataFrom() {
		for(IMessageReceiver messageReceiver : MetaDataUtils.initFromMetaData("MessageReceiver", IMessageReceiver.class)){
			if(messageReceiver != null){
				registerMessageReceiver(messageReceiver.getConversationType(),messageReceiver);
			}
		}
	}
	
	private void loadFromLoaderService() {
		for(IMessageReceiver receiver : ServiceLoaderUtils.getFromServiceLoader(IMessageReceiver.class)){
			registerMessageReceiver(receiver.getConversationType(),receiver);
		}
	}

    /**
     * Appends without checking for duplicates. The list is keyed by the conversationType argument,
     * while the log prints the receiver's own getConversationType.
     */
    public void registerMessageReceiver(int conversationType, IMessageReceiver iMessageReceiver) {
		if (iMessageReceiver != null) {
			ChatLog.d("MessageReceiverFactory", "registerMessageReceiver: " + iMessageReceiver.getConversationType() + "," + iMessageReceiver);
			List<IMessageReceiver> list = mMap.get(conversationType);

			if (list == null) {
				list = new ArrayList<>();
				list.add(iMessageReceiver);
				mMap.put(conversationType, list);
			} else {
				list.add(iMessageReceiver);
			}
		}
	}

	/**
	 * Stops at the first receiver whose isValid returns true. If the type has no list or no
	 * receiver accepts, the message is dropped without a log.
	 */
	public void receiveMessage(IMMessage msg) {
		if(msg == null)	{return;}
		List<IMessageReceiver> list = mMap.get(msg.getConversationType());
		if (!ArrayUtils.isEmpty(list)) {
			for(IMessageReceiver messageReceiver : list){
				if(messageReceiver.isValid(msg)){
					messageReceiver.onReceiveMessage(msg);
					return;
				}
			}
		}
	}
}
