/*
 * Two string constants that name the player kinds, video courseware and document reader, for
 * callers to compare against.
 */
package com.nd.hy.android.content.lib.player.config;

public interface PlayerType {

    /**
     * 课件播放
     */
    String PLAYER_TYPE_VIDEO = "player_type_video";

    /**
     * 文档阅读
     */
    String PLAYER_TYPE_DOC_READER = "player_type_doc_reader";

}
