package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * A chat row whose picture (or video) a tap opens in the picture viewer.
 */
public interface IShowImgCallback {

    /** The picture's view: where the viewer's zoom starts from. */
    View getImageView();

    String getConversationId();

    String getLocalMsgId();

    /** The row's own picture for the viewer, shown alone when the chat's picture list lacks it. */
    GalleryData getThumbAndFullData();
}
