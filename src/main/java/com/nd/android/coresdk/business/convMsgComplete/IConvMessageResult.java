/*
 * Read-only view of one completion outcome: the merged messages, the lowest message id reached,
 * and a finish flag.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

/**
 * 会话补全结果
 * 
 */
@Keep
public interface IConvMessageResult {

	public List<IMessage> getMessageList();
	
	public long getMinMsgId();
	
	public boolean isFinish();
}
