/*
 * A callback with no arguments; the caller keeps track of which option was tapped.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

/**
 * 投票选项的图标点击事件.
 */

public interface PublishVoteImageClickListener {
    void onImageClick();
}
