/*
 * Points a SimpleDao at the file collection of one conversation on the transmit service, with
 * responses typed as FileList.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.bean.FileList;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取文件列表的Dao
 */
public class GetFileListDao extends SimpleDao<FileList> {
    private String mConversationId;

    public GetFileListDao(String conversationId) {
        mConversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For conversation c1 this yields base/conv/c1/files, with the base read from
        // TransmitConfig on each call.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files", mConversationId);
    }
}
