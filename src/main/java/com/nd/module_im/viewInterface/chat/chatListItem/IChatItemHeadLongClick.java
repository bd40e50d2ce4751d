package com.nd.module_im.viewInterface.chat.chatListItem;

import android.support.annotation.Keep;

/**
 * 长按某个姓名或者头像时通知客户端
 */
@Keep
public interface IChatItemHeadLongClick {

    /**
     * 长按人像或人名事件
     * @param uid   本次长按的人uid
     */
	@Keep
	void onChatItemHeadLongClick(String uid);
}
