package com.torsavio.chatroom.impl.im.interfac;

/**
 * 获取主播ID
 */
public interface IGetAnchorId {
    /**
     * Gets anchor id.
     *
     * @return the anchor id
     */
    String getAnchorId();
}
