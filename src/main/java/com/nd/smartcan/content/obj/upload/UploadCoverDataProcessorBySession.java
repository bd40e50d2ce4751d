package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterBySession;

import java.util.UUID;

/**
 * Upload that covers (replaces) the file of an existing dentry, given by its id as the remote address, authorized by session.
 */
public class UploadCoverDataProcessorBySession extends BaseCoverUploadDataProcessor {
    private final IGetSession iGetSession;

    public UploadCoverDataProcessorBySession(String tag, IGetSession iGetSession, INotify iNotify) {
        super(tag, iNotify, null);
        this.iGetSession = iGetSession;
    }

    public UploadCoverDataProcessorBySession(UploadRequest uploadRequest) {
        super(uploadRequest.getTag(), uploadRequest.getiNotify(), uploadRequest);
        this.iGetSession = uploadRequest.getiGetSession();
    }

    @Override
    protected Object upload(Job job) throws Exception {
        UUID session = iGetSession.getSession();
        if (session == null) {
            throw new Exception("session must not be null");
        }
        String url = job.apiHost + "upload/actions/direct?serviceName=" + job.serviceName + "&session=" + session + extraUrlParams();
        S3AdapterBySession adapter = (S3AdapterBySession) PlatformAdapterBuilder.builder(job.config.getPlatform(),
                PlatformAdapterBuilder.Type.SESSION);
        return adapter.uploadCoverById(job.serviceName, url, session, iNotify, job.target, job.properties, job.file, job.md5, job.taskId);
    }
}
