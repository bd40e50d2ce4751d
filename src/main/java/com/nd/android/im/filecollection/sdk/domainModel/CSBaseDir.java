package com.nd.android.im.filecollection.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder: its entries as far as they are loaded (kept in memory), and the order its listing takes.
 */
public abstract class CSBaseDir implements ICSDir {

    private final List<ICSEntity> mData = new ArrayList<>();
    private boolean mLoaded;

    public abstract String getSortType();

    public abstract String getOrderType();

    /** The entries loaded so far. */
    public synchronized List<ICSEntity> getData() {
        return new ArrayList<>(mData);
    }

    /** Entries of a page: the first page replaces what was loaded, later ones add to it. */
    public synchronized void setData(List<ICSEntity> pEntities, boolean pReplace) {
        if (pReplace) {
            mData.clear();
        }
        mData.addAll(pEntities);
        mLoaded = true;
    }

    /** 1 once the folder's entries were loaded from the service, else 0. */
    public int getLoadFlag() {
        return mLoaded ? 1 : 0;
    }

    public void setLoaded(boolean pLoaded) {
        mLoaded = pLoaded;
    }
}
