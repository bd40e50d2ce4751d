/*
 * Declares operations that replace or extend a NetDiskDentry list and bind an
 * IFileAdapter.DentryViewHolder, with destroy inherited from BaseView2.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.List;

public interface DentryAdapterView extends BaseView2 {
    void setDentries(List<NetDiskDentry> dentries);
    void bindViewHolder(IFileAdapter.DentryViewHolder holder);
    void addDentry(NetDiskDentry dentry);
}
