package com.nd.module_cloudalbum.ui.activity.abs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;

/**
 * Base of the cloud album's activities: reads what every album page is opened with (the owner's
 * uri and type, the business context id, the group, the photo task that uploads are made for) from
 * the extras the pages' launch methods put.
 */
public abstract class CloudalbumAnalyzeActivity extends AppCompatActivity {

    public static final String KEY_OWNER_URI = "cloudalbum_key_owner_uri";
    public static final String KEY_OWNER_TYPE = "cloudalbum_key_owner_type";
    public static final String KEY_PHOTO_TASK_ID = "cloudalbum_key_photo_task_id";
    public static final String KEY_PHOTO_TASK_NAME = "cloudalbum_key_photo_task_name";
    public static final String KEY_PHOTO_TASK_NAME_MULTI = "cloudalbum_key_photo_task_name_multi";
    public static final String KEY_GROUP_ID = "album_group_id";

    protected Context mContext;
    protected String mOwnerUri;
    protected String mOwnerType;
    protected String mBizContextId;
    protected String mGroupId;
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected PhotoTask.TaskNameMulti mPhotoTaskNameMulti;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            mOwnerUri = intent.getStringExtra(KEY_OWNER_URI);
            mOwnerType = intent.getStringExtra(KEY_OWNER_TYPE);
            mBizContextId = intent.getStringExtra(CloudAlbumConfig.BIZ_CONTEXT_ID);
            mGroupId = intent.getStringExtra(KEY_GROUP_ID);
            mPhotoTaskId = intent.getStringExtra(KEY_PHOTO_TASK_ID);
            mPhotoTaskName = intent.getStringExtra(KEY_PHOTO_TASK_NAME);
            if (intent.getSerializableExtra(KEY_PHOTO_TASK_NAME_MULTI) instanceof PhotoTask.TaskNameMulti) {
                mPhotoTaskNameMulti = (PhotoTask.TaskNameMulti) intent.getSerializableExtra(KEY_PHOTO_TASK_NAME_MULTI);
            }
        }
    }

    /** The owner whose albums the page shows. */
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

    public Context getContext() {
        return this;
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
