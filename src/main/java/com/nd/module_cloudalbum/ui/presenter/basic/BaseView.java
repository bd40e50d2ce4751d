/*
 * Gives presenters the album owner, the photo task and a Context from the view they drive.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;

/**
 * 提供具体View依赖的基础接口
 */
public interface BaseView {
    AlbumOwner getAlbumOwner();

    PhotoTask getPhotoTask();

    Context getContext();
}
