/*
 * Lets a list item receive the id of its conversation.
 */
package com.nd.module_im.im.widget.chat_listitem;

public interface IChatListItemRead {

	void setConversationId(String conversationId);
}
