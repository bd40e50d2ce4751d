package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.PlatformResource;

/**
 * 平台资源事件监听器
 *
 */
public interface OnResourceListener {
    /**
     * 预处理平台数据事件（平台资源的操作分为三种情况：1.打开 2.关闭 3.下载）
     *
     * @param action   Action
     * @param resource 平台资源
     * @return 是否继续执行此操作
     */
    boolean onBeforeResourceAction(Action action, PlatformResource resource);

    /**
     * 平台数据事件（平台资源的操作分为三种情况：1.打开 2.关闭 3.下载）
     *
     * @param action   Action
     * @param resource 平台资源
     */
    void onResourceAction(Action action, PlatformResource resource);

    /**
     * 记录操作平台资源事件
     *
     * @param resource 平台资源
     */
    void onRecordResource(PlatformResource resource);


    /**
     * 播放器大小变化事件
     *
     * @param isFullScreen 是否全屏
     */
    void onPlayerScreenSizeChanged(boolean isFullScreen);

    /**
     * 资源动作
     */
    enum Action {
        // 打开
        OPEN,
        // 关闭
        CLOSE,
        // 下载
        DOWNLOAD,
    }

}
