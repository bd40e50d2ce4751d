/*
 * Process-wide registry that picks a repository handler by repository name and delegates the query
 * to it. A handler is registered either under a name or as the default for unnamed repositories,
 * and query throws a DownloadException when no handler matches. The map and the default are plain
 * fields with no locking.
 */
package com.nd.sdp.ele.android.download.core.service.repository;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源仓库管理器：管理一组 AbsRepositoryHandler
 */
public class RepositoryManager {

    private static final String TAG = "RepositoryManager";
    AbsRepositoryHandler mDefaultHandler = null;
    Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<>();
    /**
     * Eager singleton, created when the class loads.
     */
    private static RepositoryManager sInstance = new RepositoryManager();

    private RepositoryManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static RepositoryManager getInstance() {
        return sInstance;
    }

    public void setDefaultHandler(AbsRepositoryHandler handler) {
        mDefaultHandler = handler;
    }

    /**
     * A later call with the same name replaces the earlier handler; a null handler can be stored,
     * and hasHandler then treats that name as absent.
     */
    public void setHandler(String repoName, AbsRepositoryHandler handler) {
        mHandlerMap.put(repoName, handler);
    }

    public boolean hasHandler(String repoName) {
        return mHandlerMap.containsKey(repoName) && mHandlerMap.get(repoName) != null;
    }

    /**
     * 是否已经添加了 Handler
     */
    public boolean isReady() {
        // True as soon as the map has any entry, even one whose handler is null, because only
        // emptiness is checked.
        return mDefaultHandler != null || !mHandlerMap.isEmpty();
    }

    public void removeAll() {
        Logger.getLogger().info(TAG, "removeAll handler");
        this.mDefaultHandler = null;
        this.mHandlerMap.clear();
    }

    public AbsRepositoryHandler.ResourceCreator query(ResourceRepository repository) throws Exception {
        AbsRepositoryHandler handler;
        // Unnamed repositories use the default handler, while a named repository never falls back
        // to the default even when its name has no entry.
        if (repository.getName() == null) {
            handler = mDefaultHandler;
        } else {
            handler = mHandlerMap.get(repository.getName());
        }
        if (handler == null) {
            Logger.getLogger().error(TAG, "repository handler is not set");
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // The task id comes from the repository's download task, so that task must be set before
        // querying.
        return handler.query(repository, repository.getDownloadTask().getTaskId());
    }

}
