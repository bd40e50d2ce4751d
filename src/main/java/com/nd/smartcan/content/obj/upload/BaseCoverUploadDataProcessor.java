package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.Map;

/**
 * Common part of the upload processors: reads the request properties ("serviceName", and "name"
 * and "path" for uploads by path), checks the file, fetches the service's configuration and the
 * api address, then lets the subclass upload through the platform adapter.
 */
abstract class BaseCoverUploadDataProcessor implements IDataProcessor {
    protected final String tag;
    protected final INotify iNotify;
    protected final UploadRequest uploadRequest;

    BaseCoverUploadDataProcessor(String tag, INotify iNotify, UploadRequest uploadRequest) {
        this.tag = tag;
        this.iNotify = iNotify;
        this.uploadRequest = uploadRequest;
    }

    /**
     * The values of one upload.
     */
    static final class Job {
        String serviceName;
        String name;
        String path;
        String target;
        File file;
        String md5;
        String taskId;
        String apiHost;
        ServiceConfig config;
        IDataProcessListenerForAdapter listener;
        Map<String, Object> properties;
    }

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object onPostExecute(Object result) {
        return result;
    }

    @Override
    public final Object processData(String remoteUrl, String localFilePath, IDataProcessListenerForAdapter listener,
                                    Object extra, Map<String, Object> requestPropertyHashMap, Object lastDealWith)
            throws Exception {
        Job job = new Job();
        job.properties = requestPropertyHashMap;
        job.serviceName = property(requestPropertyHashMap, "serviceName");
        if (job.serviceName == null || job.serviceName.isEmpty()) {
            throw new Exception("serviceName must not be null");
        }
        job.name = property(requestPropertyHashMap, "name");
        job.path = property(requestPropertyHashMap, "path");
        job.target = remoteUrl;
        job.file = new File(localFilePath);
        if (!job.file.isFile()) {
            throw new Exception("file not found: " + localFilePath);
        }
        job.md5 = Md5.getFileMD5(job.file);
        job.taskId = new DefaultKeyGenerator().generate(remoteUrl, localFilePath, false);
        job.listener = listener;
        job.config = new UploadRestDAO().getServiceConfig(job.serviceName);
        if (job.config == null) {
            throw new Exception("no configuration for service " + job.serviceName);
        }
        String host = HostUtils.getApiHost(job.serviceName, "${ContentBaseUrl}");
        if (host.contains("${ContentBaseUrl}")) {
            Object base = GlobalHttpConfig.getArgument("ContentBaseUrl");
            host = host.replace("${ContentBaseUrl}", base == null ? "" : base.toString());
        }
        job.apiHost = host;
        return upload(job);
    }

    /**
     * Extra url parameters of the upload request.
     */
    protected String extraUrlParams() {
        return uploadRequest == null ? "" : UrlUtils.getUrlParam(uploadRequest);
    }

    /**
     * Uploads the job's file; returns the resulting dentry.
     */
    protected abstract Object upload(Job job) throws Exception;

    private static String property(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }
}
