/*
 * Pager page holder for the loading-more placeholder page, adding nothing to the base holder
 * beyond passing its view up.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.support.annotation.NonNull;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

public class ChatLoadingMorePageHolder extends RecyclePagerAdapter.ViewHolder {
    public ChatLoadingMorePageHolder(@NonNull View view) {
        super(view);
    }
}
