/*
 * Builds one download task from a title, description, extra data, repositories and resources, and
 * stores it through the package-private create(). create() first inserts the task row, then
 * inserts its repositories and resources in a single transaction. If a duplicate checker is set,
 * create() queries the other tasks with the checker's conditions. On the first match it deletes
 * the new task and returns the existing one instead. The network white-list flag is applied to
 * whichever task create() returns.
 */
package com.nd.sdp.ele.android.download.core;

import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

public class TaskCreator {

    private static final String TAG = "TaskCreator";

    private String mTitle;

    private String mDescription;

    private String mExtraData;

    /**
     * Defaults to true; it is only stored here and read back through isStartDirectly().
     */
    private boolean mIsStartDirectly = true;

    /**
     * Filled by addRepository and inserted in create(); both lists start non-null.
     */
    private List<ResourceRepository> mRepositories = new ArrayList<>();

    private List<DownloadResource> mResources = new ArrayList<>();

    /**
     * When null, create() skips the duplicate check and always returns the new task.
     */
    private DuplicateChecker mDuplicateChecker = null;

    /**
     * When true, create() adds the returned task's id to DownloadManager's white list.
     */
    private boolean mInNetworkWhiteList = false;

    private TaskCreator() {

    }

    public static TaskCreator creator() {
        return new TaskCreator();
    }

    public TaskCreator setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public TaskCreator setDescription(String description) {
        this.mDescription = description;
        return this;
    }

    public TaskCreator setExtraData(String extraData) {
        this.mExtraData = extraData;
        return this;
    }


    public TaskCreator setStartDirectly(boolean startDirectly) {
        this.mIsStartDirectly = startDirectly;
        return this;
    }

    /**
     * 是否需要立即开始
     * @return boolean
     */
    /*package*/ boolean isStartDirectly() {
        return mIsStartDirectly;
    }

    /**
     * 设置下载器在网络的白名单中
     * @param inWhiteList 是否在白名单中
     */
    public TaskCreator setInNetworkWhiteList(boolean inWhiteList) {
        mInNetworkWhiteList = inWhiteList;
        return this;
    }

    public boolean isInNetworkWhiteList() {
        return mInNetworkWhiteList;
    }

    /**
     * 设置下载重复过滤器，可过滤重复任务
     * @param checker 过滤器
     */
    public TaskCreator setDuplicateChecker(DuplicateChecker checker) {
        this.mDuplicateChecker = checker;
        return this;
    }

    /**
     * Adds a repository with a null name.
     */
    public TaskCreator addRepository(String uri, String extraData) {
        return addRepository(null, uri, extraData);
    }

    public TaskCreator addRepository(String name, String uri, String extraData) {
        // A null uri is only logged; the repository is still added.
        if(uri == null) {
            Logger.getLogger().warn(TAG, "repository uri is null");
        }
        if (mRepositories == null) {
            mRepositories = new ArrayList<>();
        }
        ResourceRepository repository = new ResourceRepository(name, uri, extraData);
        mRepositories.add(repository);
        return this;
    }

    public TaskCreator addResource(DownloadResource.Builder resourceBuilder) {
        // The resource is built at once; an empty or null uri is logged, but the resource is still
        // kept.
        DownloadResource resource = resourceBuilder.build();
        if(TextUtils.isEmpty(resource.getUri())) {
            Logger.getLogger().warn(TAG, "resource uri is null");
        }
        if (mResources == null) {
            mResources = new ArrayList<>();
        }
        // Any status set through the builder is overwritten with undefined.
        resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
        mResources.add(resource);
        return this;
    }

    /*package*/ DownloadTask create() {
        // Saves the task and its children, then runs the optional duplicate check and the
        // white-list step before returning the task to use.
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setTitle(mTitle);
        downloadTask.setDescription(mDescription);
        downloadTask.setExtraData(mExtraData);
        downloadTask.setStatus(DownloadStatus.STATUS_UNDEFINED);
        // The task is inserted on its own, outside the transaction, and getTaskId() is read after
        // this insert to exclude the task from the duplicate query.
        downloadTask.insert();
        // Repositories and resources are written together, each linked to the new task.
        DbflowBrite.transaction("hy_download", () -> {
            for (ResourceRepository resourceRepository : mRepositories) {
                resourceRepository.setDownloadTask(downloadTask);
                resourceRepository.insert();
            }
            for (DownloadResource resource : mResources) {
                resource.setDownloadTask(downloadTask);
                resource.insert();
            }
        });

        if (mDuplicateChecker != null) {
            List<SQLCondition> conditionList = new ArrayList<>();
            // Without this condition, the query could return the task that was just inserted and
            // compare it with itself.
            conditionList.add(DownloadTask_Table._id.isNot(downloadTask.getTaskId()));
            // Null conditions leave only the exclusion, so every other stored task is passed to
            // isDuplicated.
            if (mDuplicateChecker.getConditions() != null) {
                conditionList.addAll(mDuplicateChecker.getConditions());
            }
            SQLCondition[] conditions = conditionList.toArray(new SQLCondition[conditionList.size()]);
            List<DownloadTask> customTaskList = DownloadTaskDao.getTasksByConditions(conditions);
            // The first task in query order that isDuplicated accepts wins; any later matches are
            // not examined.
            for (DownloadTask customTask : customTaskList) {
                if (mDuplicateChecker.isDuplicated(downloadTask, customTask)) {
                    // keep the existing task and drop the one just inserted
                    DownloadTaskDao.deleteTask(downloadTask);
                    // The white-list entry goes to the existing task that is kept, not to the
                    // deleted one.
                    if (isInNetworkWhiteList()) {
                        DownloadManager.getInstance().addWhiteList(customTask.getTaskId());
                    }
                    return customTask;
                }
            }

        }

        // Reached when there is no checker or when no stored task was judged a duplicate.
        if (isInNetworkWhiteList()) {
            DownloadManager.getInstance().addWhiteList(downloadTask.getTaskId());
        }
        
        return downloadTask;
    }

    /**
     * 重复任务过滤器
     */
    public interface DuplicateChecker {

        /**
         * 查询任务是否重复的条件
         */
        List<SQLCondition> getConditions();

        /**
         * 重复检查的算法
         * @param newTask 新创建的任务
         * @param customTask 通过{@link #getConditions()}查询出来的任务
         * @return 是否重复
         */
        boolean isDuplicated(DownloadTask newTask, DownloadTask customTask);

    }
}
