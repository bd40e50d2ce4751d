/*
 * Gallery image model for burn-marked chat images, carrying both the local message id and the
 * conversation id that GalleryImagePageHolder_Burn hands to its overlay view together with the
 * thumbnail.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class GalleryImage_Burn extends GalleryImage implements IChatGalleryData {

    private String mLocalMsgId;
    private String mConversationId;

    protected GalleryImage_Burn(Uri thumbUri, Uri imageUri, String localMsgId, String conversationId) {
        super(thumbUri, imageUri);

        mLocalMsgId = localMsgId;
        mConversationId = conversationId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    /**
     *
     * @param thumbUri 缩略图Uri
     * @param imageUri 图片显示Uri
     * @param localMsgId 本地消息id
     * @param conversationId
     */
    public static GalleryImage newImage(@Nullable Uri thumbUri, @NonNull Uri imageUri, @NonNull String localMsgId, @NonNull String conversationId) {
        // Only the image Uri is checked; the thumbnail may be null and both ids are stored as
        // passed.
        Preconditions.checkNotNull(imageUri, "Image Uri cannot be null");
        return new GalleryImage_Burn(thumbUri, imageUri, localMsgId, conversationId);
    }
}
