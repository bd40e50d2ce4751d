package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;

/**
 * Transforms a Video before playback; RebuildFactory picks the implementation.
 */
public interface IRebuilder {

    /**
     * 将视频实体转换为新的一个实体
     *
     * @param context 上下文
     * @param video 原始视频实体
     * @return 处理过的视频实体
     */
    Video rebuild(Context context, Video video);
}
