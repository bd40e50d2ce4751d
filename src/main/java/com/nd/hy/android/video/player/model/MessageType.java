package com.nd.hy.android.video.player.model;

import java.io.Serializable;

/**
 * 消息类型
 */
public enum MessageType implements Serializable {

    /**
     * 带有回调的CMP
     */
    CMP,
    /**
     * 单纯的事件 全量参数
     */
    EVENT;

}
