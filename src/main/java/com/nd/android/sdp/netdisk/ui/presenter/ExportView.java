/*
 * Declares an export contract. exportDentries takes a LocalFileUtil and a flag, and ExportHost
 * supplies the checked dentries, shows or clears a pending state, receives the result Intent and
 * shows string-resource toasts; SendPresenter implements it.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import java.util.ArrayList;

public interface ExportView extends BaseView2 {
    void exportDentries(LocalFileUtil util, boolean flag);

    interface ExportHost {
        ArrayList<NetDiskDentry> getCheckedDentry();
        void pending();
        void clearPending();
        void onResultHandled(Intent intent);
        void toastMessage(@StringRes int resId);
    }
}
