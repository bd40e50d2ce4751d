/*
 * Pairs a chat room subject with a mutable selection flag, so a list of subjects can track which
 * entries are picked without changing the subject objects themselves.
 */
package com.nd.android.im.chatroom_ui.chatRoomEntry;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatRoomSubjectWrapper {
    private ChatRoomSubject roomSubject;
    /**
     * Starts false, the default for a boolean field, until setSelected changes it.
     */
    private boolean selected;


    public ChatRoomSubjectWrapper(ChatRoomSubject roomSubject) {
        this.roomSubject = roomSubject;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ChatRoomSubject getRoomSubject() {
        return roomSubject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
