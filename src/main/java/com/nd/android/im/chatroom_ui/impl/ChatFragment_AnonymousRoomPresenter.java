/*
 * Anonymous-room variant of the chat room presenter. After the shared conversation setup finishes,
 * it checks whether the current user's anonymous profile is set. It shows a modify tip only on the
 * first entry for the signed-in account, and records that entry in shared preferences so later
 * entries skip the tip. It also reports the anonymous contact cache type instead of the real-name
 * one.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.common.util.ChatRoomKeyUtils;
import com.nd.android.im.chatroom_ui.contract.ChatRoomPresenterContract;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

@Keep
public class ChatFragment_AnonymousRoomPresenter extends ChatFragment_ChatRoomPresenter {

    /**
     * Resolved from mChatRoomType in a field initializer, which runs after the superclass
     * constructor has assigned that field.
     */
    private final IChatRoomManager mOperator = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType);
    public static final String KEY_IS_FIRST_ENTER="isFirstEnter";

    public ChatFragment_AnonymousRoomPresenter(ChatRoomPresenterContract.ChatRoomViewCallback mViewCallback, ChatRoomType mChatRoomType, MessageEntity sdpMessage) {
        super(mViewCallback, mChatRoomType,sdpMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        showModifyTip(mOperator.getCache().getMyDetail());
    }

    private void showModifyTip(IChatUser myUser) {
        // isSet is 1 when the profile is not yet set and 0 when it is; e.g. a user with no profile
        // yields 1, which lets the tip show.
        int isSet = ((IAnonymousUserOperator) mOperator.getChatRoomUserOperator()).isUserInfoSet(myUser) ? 0 : 1;
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(mViewCallback.getHostActivity(), "sp_chatroom");
        // The key ends with a suffix built from the current account URI, so each signed-in user
        // keeps a separate first-entry flag.
        String key=KEY_IS_FIRST_ENTER+ ChatRoomKeyUtils.toKeySuffix(IMSDKGlobalVariable.getCurrentUri());
        // Defaults to true when the key was never written, which is the first entry for that
        // account.
        boolean isFirstEnter=spUtil.getBoolean(key,true);
        // The tip shows only when both hold: the profile is unset and this is the first entry.
        mViewCallback.initTipOperator(isSet == 1 && isFirstEnter);
        // Written right after reading, so from the second entry on the flag is false even if the
        // user never sets a profile.
        spUtil.putBoolean(key,false);
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.CHATROOM_ANONYMOUS;
    }
}
