package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One file of a task: where it comes from (uri), where it is stored (localPath), its size, md5,
 * content type, progress in percent and status. fileSize -2 means the server did not tell.
 */
public class DownloadResource extends BaseModel {

    long _id;
    long task;
    long repository;
    String title;
    String uri;
    String localPath;
    String md5;
    String contentType;
    String extraData;
    DownloadStatus status = DownloadStatus.STATUS_UNDEFINED;
    int progress;
    long fileSize;

    private transient DownloadTask downloadTask;
    private transient ResourceRepository resourceRepository;

    public static Builder Builder(String uri) {
        return new Builder(uri);
    }

    public long getResId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMd5() {
        return md5;
    }

    /** Kept in lower case, as resources are matched by it. */
    public void setMd5(String md5) {
        this.md5 = md5 == null ? null : md5.toLowerCase();
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTaskId() {
        return task;
    }

    public DownloadTask getDownloadTask() {
        if (downloadTask == null && task != 0) {
            downloadTask = DownloadTaskDao.getTask(task);
        }
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        this.task = downloadTask == null ? 0 : downloadTask.getTaskId();
    }

    /** The repository the resource came from, or null when it was added to the task directly. */
    public ResourceRepository getRepository() {
        if (resourceRepository == null && repository != 0) {
            resourceRepository = SQLite.select().from(ResourceRepository.class)
                    .where(ResourceRepository_Table._id.eq(repository)).querySingle();
        }
        return resourceRepository;
    }

    public void setRepository(ResourceRepository resourceRepository) {
        this.resourceRepository = resourceRepository;
        this.repository = resourceRepository == null ? 0 : resourceRepository.getRepositoryId();
    }

    /** Describes a resource to add to a task or to a repository's result. */
    public static class Builder {
        private final DownloadResource resource = new DownloadResource();

        public Builder(String uri) {
            resource.uri = uri;
        }

        public Builder fileSize(long fileSize) {
            resource.fileSize = fileSize;
            return this;
        }

        public Builder title(String title) {
            resource.title = title;
            return this;
        }

        public Builder extraData(String extraData) {
            resource.extraData = extraData;
            return this;
        }

        public Builder md5(String md5) {
            resource.setMd5(md5);
            return this;
        }

        public Builder localPath(String localPath) {
            resource.localPath = localPath;
            return this;
        }

        public DownloadResource build() {
            return resource;
        }
    }
}
