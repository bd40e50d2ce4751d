/*
 * Defines string constants for the replay cache component: its cmp address, event names for
 * loading, caching, callbacks, results and deletion, and keys for a replay's name, banner,
 * download URL, id, local path, duration and task id. The class holds no state, and its
 * constructor only names ImAppFix inside a branch that never runs.
 */
package com.torsavio.download;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DownloadConstants {
    /**
     * 回放缓存服务 cmp 组件地址
     */
    public static final String CMP_REPLAY_CACHE_CENTER = "cmp://com.nd.sdp.component.interactlive/replay_cache_center";


    public static final String ILC_REPLAY_CACHE = "ilc_replay_cache";

    public static final String ILC_REPLAY_CACHE_CALLBACK="ilc_replay_cache_callback";

    public static final String ILC_REPLAY_CACHE_RESULT="ilc_replay_cache_result";


    /**
     * 开始缓存
     */
    public static final String ILC_JUST_LOAD_COMPONENT = "ilc_just_load_component";

    public static final String ILC_REPLAY_DELETE_CACHE = "ilc_replay_delete_cache";

    public static final String NAME = "Name";

    public static final String BANNER_URL = "BannerUrl";

    public static final String DOWNLOAD_URL = "DownloadUrl";

    public static final String REPLAY_ID = "ReplayId";

    public static final String LOCAL_PATH = "LocalPath";

    public static final String DURATION = "Duration";

    public static final String TASK_ID = "TaskId";

    public DownloadConstants() {
        // Boolean.FALSE unboxes to false, so this body never executes, yet the class still refers
        // to ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
