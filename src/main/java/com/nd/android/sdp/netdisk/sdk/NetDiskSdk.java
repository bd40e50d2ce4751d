/*
 * Enum singleton that is the entry point to the netdisk SDK: it hands out the file list, transmit
 * and download/upload services and logs them in and out together. The list and transmit services
 * are fetched lazily from their own getInstance methods and cached, while the download/upload
 * helper is fetched on every call.
 */
package com.nd.android.sdp.netdisk.sdk;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.netdisklist.INetDiskList;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmit;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;
import com.nd.sdp.imapp.fix.ImAppFix;

public enum NetDiskSdk {
    INSTANCE;

    private INetDiskList mNetDiskList = null;
    private ITransmit mTransmit = null;

    NetDiskSdk() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DownloadUploadUtil getDownloadUploadUtil() {
        return DownloadUploadUtil.getInstance();
    }

    public INetDiskList getNetDiskList() {
        if (mNetDiskList == null) {
            mNetDiskList = NetDiskList.getInstance();
        }
        return mNetDiskList;
    }

    public ITransmit getTransmit() {
        if (mTransmit == null) {
            mTransmit = Transmit.getInstance();
        }
        return mTransmit;
    }

    public void onLogin(String userId, Context context) {
        // userId and context are not passed on; the services log in in list, transmit,
        // download/upload order.
        getNetDiskList().logIn();
        getTransmit().login();
        getDownloadUploadUtil().login();
    }

    public void onLogout() {
        getDownloadUploadUtil().logout();
        getNetDiskList().logOut();
        getTransmit().logout();
        // The database is closed only after all three services have been logged out.
        UDataBase dataBase = UDataBase.getInstance();
        if (dataBase != null) {
            dataBase.close();
        }
    }
}
