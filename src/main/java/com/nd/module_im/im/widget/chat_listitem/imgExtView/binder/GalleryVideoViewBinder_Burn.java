/*
 * Binds video pages for ChatNetGalleryVideo items with the burn video holder, on top of the recall
 * handling of ChatGalleryVideoViewBinder. The play callback given at construction is set on each
 * holder at bind time and removed on recycle.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.GalleryVideoPageHolder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.IGalleryVideoPlayCallback;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GalleryVideoViewBinder_Burn extends ChatGalleryVideoViewBinder<ChatNetGalleryVideo> {
    /**
     * Play callback handed to every holder this binder binds.
     */
    private IGalleryVideoPlayCallback mCallback;

    public GalleryVideoViewBinder_Burn(IGalleryVideoPlayCallback callback) {
        this.mCallback = callback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Uses the common gallery video layout but wraps it in the burn holder, which the casts in
     * bind and recycle depend on.
     */
    @Override
    public GalleryVideoPageHolder_Burn onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_ui_gallery_page_video, parent, false);
        return new GalleryVideoPageHolder_Burn(view, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryVideoPageHolder<ChatNetGalleryVideo> holder, ChatNetGalleryVideo video) {
        // The parent bind sets up the recall listener first. The cast holds because
        // onCreateViewHolder here returns GalleryVideoPageHolder_Burn.
        super.onBindViewHolder(holder, video);
        ((GalleryVideoPageHolder_Burn) holder).setGalleryVideoPlayCallback(mCallback);
    }

    /**
     * Clears the callback on the recycled holder; pages bound afterwards still receive it.
     */
    @Override
    public void onRecycleViewHolder(@NonNull GalleryVideoPageHolder<ChatNetGalleryVideo> holder) {
        super.onRecycleViewHolder(holder);
        ((GalleryVideoPageHolder_Burn) holder).setGalleryVideoPlayCallback(null);
    }
}
