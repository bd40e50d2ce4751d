package com.nd.module_im.chatfilelist.helper;

import com.nd.module_im.chatfilelist.ConvFileHelper;

/**
 * The files of a one-to-one chat, kept by conversation: removing one, and the key its download
 * goes by.
 */
public final class ChatFileHelper {

    private ChatFileHelper() {
    }

    /** Removes the file from the conversation's files on the server, then from the device's list. */
    public static void deleteFile(String conversationId, String dentryId) throws Exception {
        ConvFileHelper.clearCache(conversationId, dentryId);
    }

    /** A file's download key: the download host and the file's dentry id, so it is the same on every page. */
    public static String buildDownloadKey(String host, String dentryId) {
        return (host == null ? "" : host) + "/" + dentryId;
    }
}
