/*
 * Wraps DBFlow queries and updates for download tasks and their resources as static helpers. Task
 * lookups feed the reset, delete and pause operations, which change a task together with its
 * resources. Reset and pause run inside a DbflowBrite transaction named hy_download, so their row
 * changes apply as one unit. The remaining queries look for a resource other than a given id that
 * shares a local path or an MD5, in some cases only among completed resources.
 */
package com.nd.sdp.ele.android.download.core.data.loader;

import android.support.annotation.Nullable;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Table;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

/**
 * 数据操作封装类
 */
public class DownloadTaskDao {

    private DownloadTaskDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the task whose _id equals taskId, or null when no row matches.
     */
    public static DownloadTask getTask(@Nullable long taskId) {

        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table._id.eq(taskId))
                .querySingle();
    }

    /**
     * A null filter returns every task; any other value returns only the tasks whose extraData
     * equals the filter exactly.
     */
    public static List<DownloadTask> getTasks(@Nullable String extraDataFilter) {
        return extraDataFilter == null ? SQLite.select()
                .from(DownloadTask.class)
                .queryList() : SQLite.select()
                                  .from(DownloadTask.class)
                                  .where(DownloadTask_Table.extraData.eq(extraDataFilter))
                                  .queryList();
    }

    /**
     * An explicit null returns every task; otherwise the given conditions all go into the where
     * clause.
     */
    public static List<DownloadTask> getTasksByConditions(@Nullable SQLCondition... conditions) {
        return conditions == null ? SQLite.select()
                .from(DownloadTask.class)
                .queryList() : SQLite.select()
                                  .from(DownloadTask.class)
                                  .where(conditions)
                                  .queryList();
    }

    /**
     * 清除下载进度,重置任务及其资源
     */
    public static void clearResource(@Nullable long taskId) {
        // If the task is missing, the reset does nothing.
        final DownloadTask downloadTask = getTask(taskId);
        if (null == downloadTask) {
            return;
        }
        // The repositories and resources are loaded before the transaction starts, and the lambda
        // works on these lists.
        List<ResourceRepository> repositories = downloadTask.getRepositories();
        List<DownloadResource> resources = downloadTask.getResources();
        DbflowBrite.transaction("hy_download", () -> {
            downloadTask.setStatus(DownloadStatus.STATUS_UNDEFINED);
            downloadTask.setProgress(0);
            downloadTask.setFileSize(-2L);
            downloadTask.update();
            // Each repository of the task is marked as not consumed again.
            for (ResourceRepository repository : repositories) {
                repository.setConsume(false);
                repository.update();
            }
            for (DownloadResource resource : resources) {
                // Resources tied to a repository are deleted outright, while standalone resources
                // are kept but reset to undefined with no local path and zero progress.
                if (resource.getRepository() != null) {
                    resource.delete();
                } else {
                    resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
                    resource.setLocalPath(null);
                    resource.setProgress(0);
                    resource.update();
                }

            }
        });
    }

    /**
     * 从数据库删除下载 根据taskId
     */
    public static void deleteTask(long taskId) {
        // An unknown id finds no row, and the method then returns without deleting anything.
        DownloadTask downloadTask = new Select().from(DownloadTask.class)
                .where(DownloadTask_Table._id.eq(taskId))
                .querySingle();
        if (downloadTask != null) {
            downloadTask.delete();
        }
    }

    /**
     * 从数据库删除下载
     */
    public static void deleteTask(DownloadTask downloadTask) {
        // Deletes by re-reading the row stored under this task's id rather than deleting the given
        // object itself; a null task is ignored.
        if (downloadTask != null) {
            deleteTask(downloadTask.getTaskId());
        }
    }

    /**
     * 暂停所有下载(包括下载资源)
     */
    public static void pauseAllDownloadingTask() {
        pauseAllDownloadingTask(DownloadStatus.STATUS_PAUSE);
    }

    /**
     * 关闭下载,使用关闭状态
     */
    public static void shutdownAllDownloadingTask() {
        pauseAllDownloadingTask(DownloadStatus.STATUS_PAUSE_FOR_SHUTDOWN);
    }

    /**
     * Both public pause methods end up here, and the only difference between them is the status
     * that gets written.
     */
    private static void pauseAllDownloadingTask(DownloadStatus downloadStatus) {
        DbflowBrite.transaction("hy_download", () -> {
            List<DownloadTask> result = DownloadTaskDao.getTasks(null);
            for (DownloadTask downloadTask : result) {
                // Only running tasks are changed, and within them only running resources, so
                // finished or failed resources keep their state. For example, a running task with
                // one completed and one downloading resource ends up with the task and the second
                // resource set to downloadStatus.
                if (downloadTask.getStatus().isRunning()) {
                    downloadTask.setStatus(downloadStatus);
                    downloadTask.update();
                    List<DownloadResource> resources = downloadTask.getResources();
                    for (DownloadResource resource : resources) {
                        if (resource.getStatus().isRunning()) {
                            resource.setStatus(downloadStatus);
                            resource.update();
                        }
                    }
                }
            }
        });
    }

    /**
     * 已经有其他Resource引用此路径(包括已下载或未下载)
     */
    public static boolean containsOtherResource(long resId, String resLocalPath) {
        // Returns true when any resource other than resId uses the same local path, whatever that
        // resource's status is.
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(resId))
                .and(DownloadResource_Table.localPath.eq(resLocalPath))
                .hasData();
    }

    /**
     * This is the same check, except that only completed resources count.
     */
    public static boolean containsOtherCompleteResource(long resId, String resLocalPath) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(resId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.localPath.eq(resLocalPath))
                .hasData();
    }

    /**
     * Returns a completed resource with this path other than resId, or null if none exists; when
     * several match, querySingle yields only one of them.
     */
    public static DownloadResource getOtherCompleteResource(long resId, String resLocalPath) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(resId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.localPath.eq(resLocalPath))
                .querySingle();
    }

    /**
     * The md5 is lowercased before the comparison, so stored values only match when they are
     * lowercase too, and a null md5 throws NullPointerException.
     */
    public static DownloadResource getOtherCompleteResourceWithMd5(long resId, String md5) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(resId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.md5.eq(md5.toLowerCase()))
                .querySingle();
    }


}
