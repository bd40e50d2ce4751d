package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

/**
 * 会话补全接口
 *
 */
@Keep
public interface IConvMsgComplete extends IBusiness {

	/**
	 * 会话消息补全
	 * @param messageList 消息列表
	 * @param baseMsgId 基准id；messageList可能为空
	 * @param count 对比数量
	 */
	@NonNull
	public IConvMessageResult completeConvMessage(@NonNull List<IMessage> messageList, long baseMsgId, int count);
}
