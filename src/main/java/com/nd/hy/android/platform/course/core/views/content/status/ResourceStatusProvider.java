package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * The download states of the resources that the study and download pages show, by resource
 * (its download rule "TYPE_uuid", the download task's description) and by download task id. A
 * resource put empty has a key but no state and no task yet.
 */
public enum ResourceStatusProvider {

    INSTANCE;

    private final Map<String, ResDownloadStatus> mStatusByResource = new HashMap<>();
    private final Map<String, Long> mTaskIdByResource = new HashMap<>();
    private final Map<Long, ResDownloadStatus> mStatusByTask = new HashMap<>();

    public synchronized void putDownloadStatus(long taskId, String resourceKey, ResDownloadStatus status) {
        mStatusByTask.put(taskId, status);
        mStatusByResource.put(resourceKey, status);
        mTaskIdByResource.put(resourceKey, taskId);
    }

    public synchronized void putEmptyDownloadStatus(ResourceType type, String uuid) {
        String key = key(type, uuid);
        mStatusByResource.put(key, null);
    }

    public synchronized boolean containsDownloadStatus(ResourceType type, String uuid) {
        return mStatusByResource.containsKey(key(type, uuid));
    }

    public synchronized ResDownloadStatus getDownloadStatus(ResourceType type, String uuid) {
        return mStatusByResource.get(key(type, uuid));
    }

    public synchronized ResDownloadStatus getDownloadStatus(long taskId) {
        return mStatusByTask.get(taskId);
    }

    /** The download task of a resource, or 0 when it has none. */
    public synchronized long getDownloadTaskId(ResourceType type, String uuid) {
        Long taskId = mTaskIdByResource.get(key(type, uuid));
        return taskId == null ? 0 : taskId;
    }

    public synchronized void removeDownloadStatus(long taskId, String resourceKey) {
        mStatusByTask.remove(taskId);
        mStatusByResource.remove(resourceKey);
        mTaskIdByResource.remove(resourceKey);
    }

    /** As DownloadHelper.genResourceDuplicateRule names a resource's download task: "VIDEO_abc". */
    private static String key(ResourceType type, String uuid) {
        return type.name() + "_" + uuid;
    }

    public synchronized void clearAll() {
        mStatusByTask.clear();
        mStatusByResource.clear();
        mTaskIdByResource.clear();
    }
}
