/*
 * Addresses a single file in a conversation's file store on the transmit service, through a
 * SimpleDao that expects no response body.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 删除文件夹下指定文件的Dao
 */
public class DeleteConversationFileDao extends SimpleDao<Void> {
    private String mConversationId;
    private String mFileId;

    public DeleteConversationFileDao(String conversationId, String fileId) {
        mConversationId = conversationId;
        mFileId = fileId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The base URL is read from TransmitConfig on each call, and the ids are inserted as
        // given: conversation c1 and file f9 give base/conv/c1/files/f9, and a null id becomes the
        // text null.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/%s", mConversationId, mFileId);
    }
}
