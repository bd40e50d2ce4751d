package com.nd.module_im.chatfilelist.helper;

import android.text.TextUtils;

import com.nd.module_im.chatfilelist.api.impl.FileServiceImpl;
import com.nd.module_im.chatfilelist.bean.ChatFileBean;
import com.nd.module_im.chatfilelist.bean.FileDentry;

/**
 * The files of a group chat (contact type 2, the group id): removing one from the group's file
 * space.
 */
public final class GroupChatFileHelper {

    private GroupChatFileHelper() {
    }

    /**
     * Removes the file (its dentry id is the bean's address) from the file space of the contact
     * of the given type.
     */
    public static void deleteFile(ChatFileBean chatFileBean, int contactType, long contactId) throws Exception {
        if (chatFileBean == null || TextUtils.isEmpty(chatFileBean.getUrl())) {
            return;
        }
        FileServiceImpl.getInstance().removeFile(new FileDentry(chatFileBean.getUrl(), contactType, contactId, null),
                contactType, contactId);
    }
}
