package com.nd.sdp.android.common.ui.gallery.page.video;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/** Shows a video page. */
public class GalleryVideoViewBinder<T extends GalleryVideo> implements GalleryViewBinder<T, GalleryVideoPageHolder<T>> {

    @Override
    public GalleryVideoPageHolder<T> onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_ui_gallery_page_video, parent, false);
        return new GalleryVideoPageHolder<>(view, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryVideoPageHolder<T> holder, T data) {
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(@NonNull GalleryVideoPageHolder<T> holder) {
        holder.recycle();
    }
}
