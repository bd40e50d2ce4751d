/*
 * Builds the top menu entries for a chat room chat screen: each call to create returns a new list
 * holding a fresh room-info menu followed by a room-member menu.
 */
package com.nd.android.im.chatroom_ui.chatRoomEntry;

import com.nd.android.im.chatroom_ui.impl.ChatRoomInfoTopMenu;
import com.nd.android.im.chatroom_ui.impl.ChatRoomMemberTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ChatTopMenuCreator_ChatRoom implements IChatTopMenuCreator {
    public ChatTopMenuCreator_ChatRoom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IChatTopMenu> create() {
        // The order of the adds sets the order of entries in the returned list, info first and
        // members second.
        List<IChatTopMenu> list = new ArrayList<>();

        ChatRoomInfoTopMenu infoMenu = new ChatRoomInfoTopMenu();

        list.add(infoMenu);

        ChatRoomMemberTopMenu memberTopMenu = new ChatRoomMemberTopMenu();

        list.add(memberTopMenu);
        return list;
    }
}
