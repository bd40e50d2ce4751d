/*
 * Supplies the gallery page shown as the loading-more placeholder by inflating its layout into a
 * ChatLoadingMorePageHolder.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.ChatLoadingMorePageHolder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLoadingMore;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 展示“加载更多”
 */
public class ChatLoadingMoreViewBinder implements GalleryViewBinder<ChatLoadingMore, ChatLoadingMorePageHolder> {
    public ChatLoadingMoreViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * attachToRoot is false, so parent supplies only layout params and the view is returned
     * unattached.
     */
    @Override
    public ChatLoadingMorePageHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_layout_bigpic_loadingmore, parent, false);
        return new ChatLoadingMorePageHolder(view);
    }

    /**
     * The page is a static layout, so nothing from the ChatLoadingMore item is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatLoadingMorePageHolder holder, ChatLoadingMore loadingMore) {

    }

    /**
     * Binding sets up no listeners or subscriptions, so recycling has nothing to release.
     */
    @Override
    public void onRecycleViewHolder(@NonNull ChatLoadingMorePageHolder holder) {

    }
}
