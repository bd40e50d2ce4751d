/*
 * Top menu entry for one-to-one chats that opens the friend detail screen for the chat partner. A
 * file assistant conversation opens it at once, with fixed extras that hide the blacklist,
 * add-friend and concern options. Any other chatter first has its display name looked up in the
 * contact cache, and the screen opens only when that lookup emits a value.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;

/**
 * 1v1会话顶部菜单：设置项
 */
public class ChatTopMenu_P2P_Setting implements IChatTopMenu {

    public ChatTopMenu_P2P_Setting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_p2p_setting);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_setting;
    }

    @Override
    public String getSortName() {
        return "setting";
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        // The file assistant branch needs no lookup, so the screen title is the localized file
        // assistant string rather than a contact name.
        if (conversation.getChatterEntity() == MessageEntity.FILE_ASSISTANT) {
            Intent intent = new Intent(context, FriendDetailActivity.class);
            intent.putExtra("SHOW_ADD_BLACKLIST", false);
            intent.putExtra("SHOW_ADD_FRIEND", false);
            intent.putExtra("SHOW_CONCERN_SETTING", false);
            intent.putExtra("MESSAGE_ENTITY", MessageEntity.FILE_ASSISTANT);
            intent.putExtra("CONVERSATION_NAME", context.getString(R.string.im_chat_file_assistant));
            intent.putExtra("CONVERSATION_ID", conversation.getConversationId());
            intent.putExtra("FRIEND_ID", conversation.getChatterURI());

            context.startActivity(intent);
        } else {
            // The screen opens from onNext, so it opens only if the lookup emits a value;
            // onCompleted and onError do nothing.
            final String id = conversation.getChatterURI();
            ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, id).subscribe(new Subscriber<CharSequence>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CharSequence cs) {
                    // An empty or null name falls back to the raw chatter URI, so a user with no
                    // cached display name is titled by their id.
                    String name = !TextUtils.isEmpty(cs) ? cs.toString() : id;
                    Intent friendIntent = new Intent(context, FriendDetailActivity.class);
                    friendIntent.putExtra("CONVERSATION_ID", conversation.getConversationId());
                    friendIntent.putExtra("FRIEND_ID", conversation.getChatterURI());

                    // Unlike the file assistant branch, no SHOW_* extras are set here, so the
                    // detail screen uses its own defaults for them.
                    friendIntent.putExtra("MESSAGE_ENTITY", MessageEntity.PERSON);
                    friendIntent.putExtra("CONVERSATION_NAME", name);
                    context.startActivity(friendIntent);
                }
            });
        }
    }
}
