/*
 * Addresses the same per-file path as the delete DAO; which operation takes place depends on the
 * SimpleDao call the caller makes.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 重命名会话文件的Dao
 */
public class RenameConversationFileDao extends SimpleDao<Void> {
    private String mConversationId;
    private String mFileId;

    public RenameConversationFileDao(String conversationId, String fileId) {
        mConversationId = conversationId;
        mFileId = fileId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Conversation c1 and file f9 give base/conv/c1/files/f9, and a null id is inserted as the
        // text null.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/%s", mConversationId, mFileId);
    }
}
