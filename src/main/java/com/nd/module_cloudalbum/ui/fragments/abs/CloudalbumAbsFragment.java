package com.nd.module_cloudalbum.ui.fragments.abs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;

/**
 * Base of the cloud album's fragments: whose albums they show (owner uri and type), the business
 * context id (the "bizContextId" argument), the group, the photo task that uploads are made for,
 * and whether the first load asks the server rather than the cache.
 */
public abstract class CloudalbumAbsFragment extends Fragment {

    protected String mBizContextId;
    protected String mOwnerUri;
    protected String mOwnerType;
    protected String mGroupId;
    protected boolean mForceRequestWhenInit;
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected PhotoTask.TaskNameMulti mPhotoTaskNameMulti;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(CloudAlbumConfig.BIZ_CONTEXT_ID)) {
            mBizContextId = args.getString(CloudAlbumConfig.BIZ_CONTEXT_ID);
        }
    }

    public void setOwnerUri(String ownerUri) {
        mOwnerUri = ownerUri;
    }

    public void setOwnerType(String ownerType) {
        mOwnerType = ownerType;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setForceRequestWhenInit(boolean force) {
        mForceRequestWhenInit = force;
    }

    public void setPhotoTaskId(String photoTaskId) {
        mPhotoTaskId = photoTaskId;
    }

    public void setPhotoTaskName(String photoTaskName) {
        mPhotoTaskName = photoTaskName;
    }

    public void setPhotoTaskNameMulti(PhotoTask.TaskNameMulti photoTaskNameMulti) {
        mPhotoTaskNameMulti = photoTaskNameMulti;
    }

    /** The owner whose albums the fragment shows. */
    public AlbumOwner getAlbumOwner() {
        return new AlbumOwner(mOwnerType, mOwnerUri);
    }

    /** The photo task the uploads are made for, or null when there is none. */
    public PhotoTask getPhotoTask() {
        if (TextUtils.isEmpty(mPhotoTaskId)) {
            return null;
        }
        return new PhotoTask(mPhotoTaskId, mPhotoTaskName, mPhotoTaskNameMulti);
    }

    /** {@link BaseAction#startActivityForResultInner}: starts only while the activity is alive. */
    public void startActivityForResultInner(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        if (this instanceof BaseAction) {
            BaseAction action = (BaseAction) this;
            if (action.isActivityAlive()) {
                action.startActivityForResultAction(intent, requestCode, options);
            } else {
                Log.e(BaseAction.TAG, "Can not execute startActivityForResult, Not attached to Activity.");
            }
        }
    }
}
