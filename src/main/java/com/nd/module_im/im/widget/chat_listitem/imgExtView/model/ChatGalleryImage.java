/*
 * Gallery image that also remembers which local chat message it came from, so gallery code can map
 * a page back to its message through IChatGalleryData.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class ChatGalleryImage extends GalleryImage implements IChatGalleryData {

    private String mLocalMsgId;

    protected ChatGalleryImage(Uri thumbUri, Uri imageUri, String localMsgId) {
        super(thumbUri, imageUri);

        mLocalMsgId = localMsgId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    /**
     *
     * @param thumbUri 缩略图Uri
     * @param imageUri 图片显示Uri
     * @param localMsgId 本地消息id
     */
    public static ChatGalleryImage newChatImage(@Nullable Uri thumbUri, @NonNull Uri imageUri, @NonNull String localMsgId) {
        // Only the image Uri is checked; a null thumbnail passes, and the message id is stored as
        // given.
        Preconditions.checkNotNull(imageUri, "Image Uri cannot be null");
        return new ChatGalleryImage(thumbUri, imageUri, localMsgId);
    }
}
