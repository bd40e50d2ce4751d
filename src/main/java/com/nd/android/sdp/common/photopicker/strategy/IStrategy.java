package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;

import rx.Observable;

/** What the picker lists (images, videos or both): the media store selection, its top folder and its video folder. */
public interface IStrategy {
    boolean showCamera(int parentId);

    String getSelection();

    String getBtnText(Context context);

    int getTopParentId();

    Observable<PhotoDirectory> getVideoDir(Context context);
}
