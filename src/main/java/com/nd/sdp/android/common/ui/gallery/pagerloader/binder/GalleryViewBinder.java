package com.nd.sdp.android.common.ui.gallery.pagerloader.binder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

/** Makes and fills the page of one kind of gallery data. */
public interface GalleryViewBinder<T, VH extends RecyclePagerAdapter.ViewHolder> {

    VH onCreateViewHolder(@NonNull ViewGroup parent);

    void onBindViewHolder(@NonNull VH holder, T data);

    void onRecycleViewHolder(@NonNull VH holder);
}
