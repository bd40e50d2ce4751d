package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;

import java.util.List;

/**
 * One page of a folder's entries: the entries, whether the folder has no more, and where they
 * came from.
 */
public class EntitiesResponse {

    private final boolean mIsEnd;
    private final List<ICSEntity> mEntities;
    private final EntitySourceType mSourceType;

    public EntitiesResponse(boolean pIsEnd, List<ICSEntity> pEntities, EntitySourceType pSourceType) {
        mIsEnd = pIsEnd;
        mEntities = pEntities;
        mSourceType = pSourceType;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    public List<ICSEntity> getEntities() {
        return mEntities;
    }

    public EntitySourceType getSourceType() {
        return mSourceType;
    }
}
