package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A download task: a title, caller data (description, extraData) and the resources to fetch,
 * given directly or through repositories that a handler turns into resources. Progress is in
 * percent; fileSize is the sum of the resources' sizes, -2 when a size is unknown.
 */
public class DownloadTask extends BaseModel {

    long _id;
    String title;
    String description;
    String extraData;
    DownloadStatus status = DownloadStatus.STATUS_UNDEFINED;
    int progress;
    long fileSize;
    String error;
    long createTime = System.currentTimeMillis();

    private transient List<DownloadResource> resources;
    private transient List<ResourceRepository> repositories;

    public long getTaskId() {
        return _id;
    }

    public void setTaskId(long taskId) {
        this._id = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public boolean isError() {
        return status == DownloadStatus.STATUS_ERROR;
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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isCompleted() {
        return status != null && status.isCompleted();
    }

    /** The task's resources, read once and then kept (emitters update these same objects). */
    public synchronized List<DownloadResource> getResources() {
        if (resources == null) {
            resources = SQLite.select().from(DownloadResource.class)
                    .where(DownloadResource_Table.task.eq(_id)).queryList();
            for (DownloadResource resource : resources) {
                resource.setDownloadTask(this);
            }
        }
        return resources;
    }

    public synchronized List<ResourceRepository> getRepositories() {
        if (repositories == null) {
            repositories = SQLite.select().from(ResourceRepository.class)
                    .where(ResourceRepository_Table.task.eq(_id)).queryList();
            for (ResourceRepository repository : repositories) {
                repository.setDownloadTask(this);
            }
        }
        return repositories;
    }

    /** Deletes the task with its repositories and resources. */
    @Override
    public void delete() {
        SQLite.delete(DownloadResource.class).where(DownloadResource_Table.task.eq(_id)).execute();
        SQLite.delete(ResourceRepository.class).where(ResourceRepository_Table.task.eq(_id)).execute();
        super.delete();
    }
}
