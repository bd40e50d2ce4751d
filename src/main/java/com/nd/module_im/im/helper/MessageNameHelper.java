/*
 * Resolves the display name for a message's sender. Providers loaded through ServiceLoader get the
 * first chance, and the first non-null Observable wins. Otherwise the sender's contact-cache type
 * picks the source: the group member name for a user in a known group conversation, the friend
 * name for other users, and the contact-cache display name for every other type.
 */
package com.nd.module_im.im.helper;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.RequiresApi;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class MessageNameHelper {
    private static List<IChatNameProvider> nameProviders;

    public MessageNameHelper() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
    }

    public static Observable<CharSequence> getName(ISDPMessage message) {
        String sender = message.getSender();
        // The type is derived from the sender URI before the providers run, but it is used only on
        // the fallback path.
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(sender);

        Observable<CharSequence> nameObs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) { // ServiceLoader requires api 9
            for (IChatNameProvider provider : getNameProviders()) {
                if (provider == null) {
                    continue;
                }
                // Returning null tells the loop that this provider does not handle the message.
                nameObs = provider.getNameObservable(message);
                if (nameObs != null) {
                    break;
                }
            }
        }
        if (nameObs != null) {
            Logger.v("MessageNameHelper", "聊天室消息，走IChatNameProvider");
        } else {
            if (contactCacheType == ContactCacheType.USER) {
                // The group id comes from the conversation's chatter URI. A group message whose
                // conversation is not found locally takes the friend-name path instead.
                if (MessageUtils.isGroupMessage(message)
                        && _IMManager.instance.getConversation(message.getConversationId()) != null) {
                    String gid = _IMManager.instance.getConversation(message.getConversationId()).getChatterURI();
                    nameObs = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(gid, sender);
                } else {
                    nameObs = FriendNameUtils.getName(true, sender);
                }
            } else {
                nameObs = ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, sender);
            }
        }
        return nameObs;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static List<IChatNameProvider> getNameProviders() {
        // Loaded once and reused, even when empty, so the ServiceLoader lookup is not repeated on
        // later calls.
        if (nameProviders != null) {
            return nameProviders;
        }

        nameProviders = new ArrayList<>();
        Iterator<IChatNameProvider> iterator = ServiceLoader.load(IChatNameProvider.class).iterator();
        if (iterator == null) {
            return nameProviders;
        }
        while (iterator.hasNext()) {
            nameProviders.add(iterator.next());
        }
        return nameProviders;
    }

    @Keep
    public interface IChatNameProvider {
        /**
         * 获取消息显示的名字。
         */
        Observable<CharSequence> getNameObservable(ISDPMessage isdpMessage);
    }
}
