/*
 * Empty gallery data item that marks the loading-more placeholder page.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class ChatLoadingMore implements GalleryData {

    public ChatLoadingMore() {
    }
}
