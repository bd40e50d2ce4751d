package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterByToken;


/**
 * Upload that covers the file at a remote path (properties "name" and "path"), authorized by token.
 */
public class UploadCoverPathDataProcessorByToken extends BaseCoverUploadDataProcessor {
    private final IGetToken iGetToken;

    public UploadCoverPathDataProcessorByToken(String tag, IGetToken iGetToken, INotify iNotify) {
        super(tag, iNotify, null);
        this.iGetToken = iGetToken;
    }

    public UploadCoverPathDataProcessorByToken(UploadRequest uploadRequest) {
        super(uploadRequest.getTag(), uploadRequest.getiNotify(), uploadRequest);
        this.iGetToken = uploadRequest.getiGetToken();
    }

    @Override
    protected Object upload(Job job) throws Exception {
        String url = job.apiHost + "upload?serviceName=" + job.serviceName + extraUrlParams();
        S3AdapterByToken adapter = (S3AdapterByToken) PlatformAdapterBuilder.builder(job.config.getPlatform(),
                PlatformAdapterBuilder.Type.TOKEN);
        return adapter.uploadCoverByPath(job.serviceName, url, iGetToken, iNotify, job.listener, job.name, job.path, job.properties, job.file, job.md5, job.taskId, job.config);
    }
}
