/*
 * Declares file operations on NetDiskDentry items: moving one or a batch to a target parent id,
 * uploading local paths, deleting one or several, renaming, sharing and creating share links. It
 * also covers progress reported as transferred out of total, view-holder binding and long-click
 * handling that returns a boolean.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.ArrayList;
import java.util.List;

public interface DentryOperateView extends BaseView2 {
    void moveDentry(NetDiskDentry dentry, long targetPid);
    void setProgress(long transferred, long total);
    void uploadDentry(final NetDiskDentry dentry, final List<String> localPathList, final boolean new_paths);
    void deleteDentry(NetDiskDentry dentry);
    void createShareLink(final NetDiskDentry dentry, final String hint, final String expireDate);
    void batchMove(ArrayList<NetDiskDentry> dentries, long targetPid);
    void renameDentry(NetDiskDentry dentry, String name);
    void bindViewHolder(IFileAdapter.DentryViewHolder holder);
    void shareDentry(Context context, NetDiskDentry dentry);
    void deleteDentries(List<NetDiskDentry> checkedDentries);
    boolean onItemLongClick(IFileAdapter.DentryViewHolder holder);

    /**
     * DentryOperateHost pairs results with several of those operations, such as moveComplete for
     * moveDentry and batchMoveComplete for batchMove. It also has pending and clearPending for a
     * waiting state, toast overloads for a string resource or raw text, and success and error
     * calls for share links.
     */
    interface DentryOperateHost {
        void deleteNetDiskDentry(NetDiskDentry dentry);
        void clearPending();
        void error(Throwable throwable);
        void deleteNetDiskDentries(List<NetDiskDentry> list);
        void addNetDiskDentry(NetDiskDentry dentry, boolean multiple);
        void snackUpload();
        void createShareLinkError();
        void createShareLinkSuccess(String str);
        void toast(@StringRes int resId);
        void toast(String text);
        void pending(@StringRes int resId);
        void moveComplete(NetDiskDentry dentry, long targetPid);
        void updateNetDiskDentry(NetDiskDentry dentry);
        void batchMoveComplete(ArrayList<NetDiskDentry> dentries);
    }
}
