package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;

/**
 * A photo of the photo list. Each way of showing it binds its own views in {@link #setPhoto}; here the
 * item tells whether it is chosen (in the select mode).
 */
public abstract class WorksViewHolder extends RecyclerView.ViewHolder {

    public WorksViewHolder(View itemView) {
        super(itemView);
    }

    public void setPhoto(Context context, AlbumOwner owner, PhotoExt photoExt, boolean inSelectModel, boolean isChecked,
                         String groupId) {
        itemView.setSelected(inSelectModel && isChecked);
    }
}
