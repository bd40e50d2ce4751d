/*
 * Collects several download tasks, each with its own repositories and resources, and writes them
 * all to storage in one transaction. addTask or addCompleteTask stages one pending task, and
 * addRepository and addResource stage children for it. addBatch then moves the pending task into
 * an ordered list and files its staged children under that task's position in the list. commit
 * walks the list by position and inserts each task followed by its children. Only tasks passed
 * through addBatch are written.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskBatchCreator{
    private static final String TAG = "TaskBatchCreator";

    /**
     * Tasks in batch order; a task's index in this list is the key used in mRepositories and
     * mResources.
     */
    private List<DownloadTask> mDownloadTasks;
    /**
     * Keyed by the owning task's index in mDownloadTasks; a task batched with no staged
     * repositories has no entry here.
     */
    private Map<Integer, List<ResourceRepository>> mRepositories;
    /**
     * Repositories staged for the next batched task; null means none are staged.
     */
    private List<ResourceRepository> tempRepositories;
    private Map<Integer, List<DownloadResource>> mResources;
    /**
     * Resources staged for the next batched task; null means none are staged.
     */
    private List<DownloadResource> tempResources;
    /**
     * Pending task, set by addTask and reset to null by addBatch.
     */
    private DownloadTask tempTask;

    public TaskBatchCreator() {
        this.mDownloadTasks = new ArrayList<>();
        this.mRepositories = new HashMap<>();
        this.mResources = new HashMap<>();
    }

    public static TaskBatchCreator creator() {
        return new TaskBatchCreator();
    }

    /**
     * Shortcut for a finished task: progress 100, completed status and a null error.
     */
    public TaskBatchCreator addCompleteTask(String title, String description, long fileSize, String extraData) {
        return addTask(title, description, fileSize, 100, DownloadStatus.STATUS_COMPLETED, null, extraData);
    }

    public TaskBatchCreator addTask(String title, String description, long fileSize, int progress, DownloadStatus status, String error, String extraData) {
        // Replaces any pending task that addBatch() has not yet collected; addBatch() clears
        // tempTask once it has collected it.
        tempTask = new DownloadTask();
        tempTask.setTitle(title);
        tempTask.setDescription(description);
        tempTask.setFileSize(fileSize);
        tempTask.setProgress(progress);
        tempTask.setStatus(status);
        tempTask.setError(error);
        tempTask.setExtraData(extraData);
        return this;
    }

    /**
     * Shortcut that stages a repository with its consume flag set to true.
     */
    public TaskBatchCreator addConsumedRepository(String name, String uri, String extraData) {
        return addRepository(name, uri, true, extraData);
    }

    public TaskBatchCreator addRepository(String name, String uri, boolean isConsume, String extraData) {
        ResourceRepository repository = new ResourceRepository();
        repository.setName(name);
        repository.setUri(uri);
        repository.setConsume(isConsume);
        repository.setExtraData(extraData);
        // Created lazily so that addBatch can tell "nothing staged" (null) apart from a staged
        // list.
        if (tempRepositories == null) {
            tempRepositories = new ArrayList<>();
        }
        tempRepositories.add(repository);
        return this;
    }

    /**
     * Shortcut for a finished resource: progress 100 and completed status.
     */
    public TaskBatchCreator addCompleteResource(String uri, String localPath, String title, long fileSize, String contentType, String extraData) {
        return addResource(uri, localPath, title, fileSize, contentType, 100, DownloadStatus.STATUS_COMPLETED, extraData);
    }

    public TaskBatchCreator addResource(String uri, String localPath, String title, long fileSize, String contentType, int progress, DownloadStatus status, String extraData) {
        DownloadResource resource = new DownloadResource();
        resource.setUri(uri);
        resource.setLocalPath(localPath);
        resource.setTitle(title);
        resource.setFileSize(fileSize);
        resource.setContentType(contentType);
        resource.setProgress(progress);
        resource.setStatus(status);
        resource.setExtraData(extraData);
        if(tempResources == null) {
            tempResources = new ArrayList<>();
        }
        tempResources.add(resource);
        return this;
    }

    /**
     * Appends the pending task to the batch and hands over the staged lists to it, so a new task
     * and new children can be staged afterwards.
     */
    public TaskBatchCreator addBatch() {
        if(tempTask != null) {
            mDownloadTasks.add(tempTask);
            if(tempRepositories != null) {
                // The task was just appended, so size - 1 is its index; for example, the second
                // batched task gets key 1.
                mRepositories.put(mDownloadTasks.size() - 1, tempRepositories);
                tempRepositories = null;
            } else {
                // A task without repositories is still batched; commit finds no entry for it and
                // skips that step.
                Logger.getLogger().info(TAG, "tempRepository is null");
            }
            if(tempResources != null) {
                mResources.put(mDownloadTasks.size() - 1, tempResources);
                tempResources = null;
            } else {
                Logger.getLogger().warn(TAG, "tempResources is null");
            }
            // Clearing the pending task means a second addBatch call without a new addTask adds
            // nothing.
            tempTask = null;

        } else {
            // With no pending task, any staged repositories and resources stay staged and attach
            // to the next task that is batched.
            Logger.getLogger().warn(TAG, "tempTask is null");
        }
        return this;
    }

    /**
     * Writes every batched task and its children inside one "hy_download" transaction; staged
     * items never passed to addBatch are not written.
     */
    public void commit() {
        DbflowBrite.transaction("hy_download", () -> {
            for (int index = 0; index < mDownloadTasks.size(); index ++) {
                DownloadTask task = mDownloadTasks.get(index);
                // The task is inserted before its children so that they are linked to a task
                // already stored in this transaction.
                task.insert();
                // Same index key that addBatch used when it filed this task's repositories.
                List<ResourceRepository> taskRepositories = mRepositories.get(index);
                if(taskRepositories != null) {
                    for (ResourceRepository resourceRepository : taskRepositories) {
                        resourceRepository.setDownloadTask(task);
                        resourceRepository.insert();
                    }
                }
                List<DownloadResource> taskResources = mResources.get(index);
                if (taskResources != null) {
                    for (DownloadResource resource : taskResources) {
                        resource.setDownloadTask(task);
                        resource.insert();
                    }
                }
            }
        });
    }

}
