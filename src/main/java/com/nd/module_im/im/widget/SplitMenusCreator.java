/*
 * Adds the split-screen entry to the chat long-press menu through the service loader. The entry is
 * offered only when the feature is enabled, a required reader class can be loaded, the message is
 * neither burn-after-reading nor in a chat room or a burn-policy group, and its file is on disk.
 * The config and class checks are cached in a static flag; once that flag is false, the entry
 * stays hidden for later messages.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

@Keep
@Service(IChatListLongClickMenusCreator.class)
public final class SplitMenusCreator implements IChatListLongClickMenusCreator {
    @NonNull
    @Override
    public List<IChatListLongClickMenu> createMenus(@NonNull Context context, @NonNull ISDPMessage msg) {
        return isSupportSplit(context, msg) ? Arrays.<IChatListLongClickMenu>asList(new SplitMenu()) :
                Collections.<IChatListLongClickMenu>emptyList();
    }

    /**
     * Null until the first check; true only after both the config check and the class probe have
     * passed.
     */
    static Boolean supportSplit = null;

    private boolean isSupportSplit(Context context, ISDPMessage msg) {
        if (supportSplit != null && !supportSplit) {
            Logger.w("SplitMenusCreator", "supportSplit=" + supportSplit);
            return false;
        }
        // The config is checked again on each call while the flag is null or true; a false result
        // is stored in the flag.
        if (!IMComConfig.isSupportSplit()) {
            supportSplit = false;
            return false;
        }

        if (supportSplit == null) {
            try {
                // Loading the class by name tests whether it is present without a compile-time
                // reference to it.
                Class.forName("com.tencent.smtt.sdk.TbsReaderView");
                supportSplit = true;
            } catch (ClassNotFoundException e) {
                supportSplit = false;
                Logger.w("SplitMenusCreator", "supportSplit=" + supportSplit);
                return false;
            }
        }

        // 只支持非阅后即焚，且不支持聊天室
        if (msg.isBurn() || msg.getEntityGroupType() == EntityGroupType.CHATROOM) {
            return false;
        }
        if (msg.getEntityGroupType() == EntityGroupType.GROUP) {
            final IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
            if (conversation != null) {
                // A group whose message policy is burn hides the entry even when this message is
                // not marked burned. A group missing from the cache counts as allowed.
                Group group = (Group) ContactCacheManager.getInstance().getContact(ContactCacheType.GROUP, conversation.getChatterURI());
                if (group != null
                        && group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                    return false;
                }
            }
        }
        // Blocks the calling thread until the first pair arrives, which may include
        // download-manager lookups.
        Pair<Boolean, Uri> splitFile = SplitMenuHelper.getDiskFile(context, msg).toBlocking().first();
        return splitFile != null && splitFile.first && splitFile.second != null;
    }
}
