/*
 * Local gallery video tagged with the id of the chat message it belongs to. The two factories map
 * to the base class's video-only and video-plus-thumbnail constructors and add the id.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;

public class ChatLocalGalleryVideo extends LocalGalleryVideo implements IChatGalleryData {

    private String mLocalMsgId;

    protected ChatLocalGalleryVideo(Uri videoUri, @NonNull String localMsgId) {
        super(videoUri);

        mLocalMsgId = localMsgId;
    }

    protected ChatLocalGalleryVideo(Uri videoUri, Uri thumbUri, @NonNull String localMsgId) {
        super(videoUri, thumbUri);

        mLocalMsgId = localMsgId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    /**
     *
     * @param videoUri 视频播放Uri
     * @param localMsgId 本地消息这id
     */
    public static ChatLocalGalleryVideo newChatLocalVideo(Uri videoUri, @NonNull String localMsgId) {

        // Uses the base constructor that takes only the video Uri; no argument is checked here.
        return new ChatLocalGalleryVideo(videoUri, localMsgId);
    }

    /**
     *
     * @param videoUri 视频播放Uri
     * @param thumbUri 缩略图Uri
     * @param localMsgId 本地消息id
     */
    public static ChatLocalGalleryVideo newChatLocalVideo(Uri videoUri, Uri thumbUri,
                                                          @NonNull String localMsgId) {

        // Both Uris go to the base class as given.
        return new ChatLocalGalleryVideo(videoUri, thumbUri, localMsgId);
    }
}
