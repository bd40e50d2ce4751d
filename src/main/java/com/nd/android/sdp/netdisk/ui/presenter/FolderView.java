/*
 * Declares folder navigation over a Stack of NetDiskDentry items: going back, opening by position
 * or by dentry, creating a dentry from a name and pid, and selecting dentries. The stack and the
 * selection list can be set from outside, and isSelectMode reports the mode. FolderHost receives
 * loading state, dialogs, toasts, errors, the directory list and a close request.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public interface FolderView extends BaseView2 {
    String getTitle(Context context);
    void goBack();
    void openPosition(int position);
    void openDentry(NetDiskDentry dentry);
    void createDentry(String name, String pid, NetDiskDentry etype);
    void setSelectedDentries(ArrayList<NetDiskDentry> selectedDentries);
    void setDentryStack(Stack<NetDiskDentry> dentryStack);
    void selectDentry(NetDiskDentry dentry);
    boolean isSelectMode();
    Stack<NetDiskDentry> getDentryStack();
    interface FolderHost {
        void loading(int i);
        void loadingDlg();
        void dismissDlg();
        void toast(int resId);
        void error(Throwable throwable);
        void setDirList(List<NetDiskDentry> dirList);
        void close();
    }
}
