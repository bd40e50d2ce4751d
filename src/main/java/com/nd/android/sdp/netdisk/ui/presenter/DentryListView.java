/*
 * Declares a folder-browsing contract over NetDiskDentry items. It covers entering a dentry,
 * loading a page by parent id, and showing a list together with a SortType2, which can also be set
 * and read back. The WithStatus forms add an int status to entering and loading. The nested
 * DentryListHost takes the root, stack pushes, the title, full or refreshed lists, errors and a
 * completion call, and has a getter and setter for the loading status.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.enunn.SortType2;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.List;

public interface DentryListView extends BaseView2 {
    void enterDentry(NetDiskDentry dentry);
    void loadPage(long parentId);
    void setSortType(SortType2 sortType);
    void enterDentryWithStatus(NetDiskDentry dentry, int statusMode);
    void loadPageWithStatus(long eid, int eid1);
    void showDentries(List<NetDiskDentry> dentries, SortType2 sortType, boolean bol);
    SortType2 getSortType();

    interface DentryListHost {
        void setRootDentry(NetDiskDentry root);
        void pushToStack(NetDiskDentry dentry);
        void getDataComplete();
        void error(Throwable error);
        void setTitle(NetDiskDentry dentry);
        void setNetDiskDentries(List<NetDiskDentry> dentries);
        void refreshDiskDentries(List<NetDiskDentry> newDentries);
        void setLoadingStatus(int status);
        int getLoadingStatus();
    }
}
