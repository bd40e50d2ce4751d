package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A source of resources of a task: a repository handler (chosen by name, the default one when the
 * name is null) turns its uri into resources once; consume marks that it was done.
 */
public class ResourceRepository extends BaseModel {

    long _id;
    long task;
    String name;
    String uri;
    String extraData;
    boolean consume;

    private transient DownloadTask downloadTask;
    private transient List<DownloadResource> resources;

    public ResourceRepository() {
    }

    public ResourceRepository(String name, String uri, String extraData) {
        this.name = name;
        this.uri = uri;
        this.extraData = extraData;
    }

    public long getRepositoryId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public boolean isConsume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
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

    public synchronized List<DownloadResource> getResources() {
        if (resources == null) {
            resources = SQLite.select().from(DownloadResource.class)
                    .where(DownloadResource_Table.repository.eq(_id)).queryList();
        }
        return resources;
    }
}
