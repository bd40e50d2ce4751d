package com.nd.android.sdp.common.photopicker.adapter;

import android.view.ViewGroup;

/** Makes and fills one kind of cell of the picker's grid (a photo, the camera or a cell of the caller's own). */
public interface IExtItemBinder<T, VH extends PhotoViewHolder> {
    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH viewHolder, T item);
}
