/*
 * Builds the gallery model for a chat image that may have a separately viewable original. The
 * factories return a ChatOriginalImage only when an original Uri is given and its text is
 * non-empty; otherwise they fall back to a plain ChatGalleryImage, which is why callers receive
 * the common GalleryImage type. Either way the result carries the local message id.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;

public class ChatOriginalImage extends OriginalImage implements IChatGalleryData {

    private String mLocalMsgId;

    protected ChatOriginalImage(Uri thumbUri, Uri imageUri, @NonNull Uri originalImageUri, @NonNull String localMsgId) {
        super(thumbUri, imageUri, originalImageUri);

        mLocalMsgId = localMsgId;
    }

    public ChatOriginalImage(Uri thumbUri, Uri imageUri, @NonNull Uri originalImageUri, String localMsgId, long originSize) {
        super(thumbUri, imageUri, originalImageUri, originSize);

        mLocalMsgId = localMsgId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    /**
     * 根据原图Uri及生成原图的ImaagUri 创建图像
     * 如果没有原图Uri，则创建普通图像
     *  @param thumbUri 缩略图Uri
     * @param imageUri 图片显示Uri
     * @param originalImageUri 原图Uri
     * @param localMsgId
     */
    public static GalleryImage newChatOriginal(Uri thumbUri,
                                               Uri imageUri,
                                               @Nullable Uri originalImageUri, @NonNull String localMsgId) {
        // Delegates to the full factory with a file size of -1.
        return newChatOriginal(thumbUri, imageUri, originalImageUri, localMsgId, -1);
    }

    /**
     * 根据原图Uri及生成原图的ImaagUri 创建图像
     * 如果没有原图Uri，则创建普通图像
     *  @param thumbUri 缩略图Uri
     * @param imageUri 图片显示Uri
     * @param originalImageUri 原图Uri
     * @param localMsgId
     */
    public static GalleryImage newChatOriginal(Uri thumbUri,
                                               Uri imageUri,
                                               @Nullable Uri originalImageUri, @NonNull String localMsgId,
                                               long fileSize) {
        // A null or empty original Uri gives a ChatGalleryImage, which in turn requires a non-null
        // image Uri; fileSize is then dropped.
        if (originalImageUri == null || TextUtils.isEmpty(originalImageUri.toString())) {
            return ChatGalleryImage.newChatImage(thumbUri, imageUri, localMsgId);
        } else {
            // The public five-argument constructor is used here, so the size reaches the base
            // class; the protected four-argument one is not called by these factories.
            return new ChatOriginalImage(thumbUri, imageUri, originalImageUri, localMsgId, fileSize);
        }
    }
}
