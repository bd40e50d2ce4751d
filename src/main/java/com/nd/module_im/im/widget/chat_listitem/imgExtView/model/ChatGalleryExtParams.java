/*
 * Carries one local message id, set by the constructor and read through its getter.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.support.annotation.NonNull;

public  class ChatGalleryExtParams {

    private String mLocalMsgId;

    public ChatGalleryExtParams(@NonNull String localMsgId) {
        mLocalMsgId = localMsgId;
    }

    public String getLocalMsgId() {
        return mLocalMsgId;
    }

}
