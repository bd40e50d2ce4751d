/*
 * Declares per-dentry menu actions: opening a dentry with a Context, showing the menu for a list
 * position, renaming, setting a size, reporting transfer progress as progress out of size, and
 * binding a view holder by position. DentryMenuHost declares what the other side offers in return:
 * dialog and progress display, toasts and text by string resource or plain string, the title,
 * errors, and updating, resizing or removing a dentry.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

public interface DentryMenuView extends BaseView2 {
    void openDentry(Context context, NetDiskDentry dentry);
    void showMenu(NetDiskDentry dentry, int position);
    void setTransferProgress(long progress, long size);
    void renameDentry(NetDiskDentry dentry, String name, String el);
    void setDentrySize(NetDiskDentry dentry, long size);
    void bindViewHolder(IFileAdapter.DentryViewHolder holder, int position);

    interface DentryMenuHost {
        void showDialogMessage(@StringRes int resId);
        void dismissDialog();
        void updateDentry(NetDiskDentry dentry);
        void setTitle(String text);
        void error(Throwable throwable);
        void showToast(@StringRes int resId);
        void removeDentry(NetDiskDentry dentry);
        void showText(String text);
        void showProgress();
        void updateDentrySize(NetDiskDentry dentry, long size);
    }
}
