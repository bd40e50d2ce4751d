package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.ReplaySegment;

/**
 * 课程与回放页面通信的回调接口， 向课程传动作信号
 */

public interface ISegmentActivityCallback {

    /**
     * 回调 点击课程大纲条目信号
     * @param replaySegment 被点击的段落
     */
    void onDisplayInnerItemClick(ReplaySegment replaySegment);


    /**
     * 当前回放是否有课程大纲
     * @param isEmpty 是否为空
     */
    void notifyDataIsEmpty(boolean isEmpty);

}
