/*
 * Toggles multi-select mode for a chat item and sets its checked state.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

public interface CheckableChatItem {
    void setMultiCheck(boolean isMultiChecking, MultiCheckListener multiCheckListener);
    void setChecked(boolean isChecked);
}
