package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.view.View;

import com.nd.sdp.userinfoview.group.internal.GroupRequest;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request for one group view. Builders are pooled: obtain one from the factory, set
 * the fields, and pass it to IGroupViewManager, which builds the request and recycles the builder.
 */
public final class GroupRequestBuilder {

    private static final Object sPoolSync = new Object();
    private static final int MAX_POOL_SIZE = 100;
    private static GroupRequestBuilder sPool;
    private static int sPoolSize = 0;

    private GroupRequestBuilder next;

    private Context mContext;
    private String mComponentId;
    private long mUid;
    private Map<String, String> mExtraParam;
    private int mDefaultViewType;
    private int mWidth;
    private View mInsertView;
    private int mInsertViewWidth;
    private DefaultNicknameBuilder mDefaultNicknameBuilder;
    private DefaultAvatarBuilder mDefaultAvatarBuilder;
    private IUIVGMeasureListener mMeasureListener;
    private IUserInfoGroupView mRecycleUIV;

    private GroupRequestBuilder() {
    }

    /**
     * A free builder from the pool, or a new one.
     */
    public static GroupRequestBuilder obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                GroupRequestBuilder builder = sPool;
                sPool = builder.next;
                builder.next = null;
                sPoolSize--;
                return builder;
            }
        }
        return new GroupRequestBuilder();
    }

    /**
     * Clears the builder and gives it back to the pool.
     */
    public void recycle() {
        mContext = null;
        mComponentId = null;
        mUid = 0;
        mExtraParam = null;
        mDefaultViewType = 0;
        mWidth = 0;
        mInsertView = null;
        mInsertViewWidth = 0;
        if (mDefaultNicknameBuilder != null) {
            mDefaultNicknameBuilder.recycle();
        }
        mDefaultNicknameBuilder = null;
        if (mDefaultAvatarBuilder != null) {
            mDefaultAvatarBuilder.recycle();
        }
        mDefaultAvatarBuilder = null;
        mMeasureListener = null;
        mRecycleUIV = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public GroupRequestBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * The calling component's template id (for example "A01").
     */
    public GroupRequestBuilder setComponentId(String componentId) {
        mComponentId = componentId;
        return this;
    }

    public GroupRequestBuilder setUid(long uid) {
        mUid = uid;
        return this;
    }

    public GroupRequestBuilder setExtraParam(Map<String, String> extraParam) {
        mExtraParam = extraParam;
        return this;
    }

    /**
     * The view type shown before the data arrives.
     */
    public GroupRequestBuilder setDefaultViewType(int defaultViewType) {
        mDefaultViewType = defaultViewType;
        return this;
    }

    public GroupRequestBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public GroupRequestBuilder setInsertView(View insertView) {
        mInsertView = insertView;
        return this;
    }

    public GroupRequestBuilder setInsertView(View insertView, int width) {
        mInsertView = insertView;
        mInsertViewWidth = width;
        return this;
    }

    public GroupRequestBuilder setInsertViewWidth(int insertViewWidth) {
        mInsertViewWidth = insertViewWidth;
        return this;
    }

    public GroupRequestBuilder setDefaultNicknameBuilder(DefaultNicknameBuilder builder) {
        mDefaultNicknameBuilder = builder;
        return this;
    }

    public GroupRequestBuilder setDefaultAvatarBuilder(DefaultAvatarBuilder builder) {
        mDefaultAvatarBuilder = builder;
        return this;
    }

    public GroupRequestBuilder setMeasureListener(IUIVGMeasureListener measureListener) {
        mMeasureListener = measureListener;
        return this;
    }

    /**
     * The view to rebind, for bindGroupView.
     */
    public GroupRequestBuilder setRecycleUIV(IUserInfoGroupView recycleUIV) {
        mRecycleUIV = recycleUIV;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public long getUid() {
        return mUid;
    }

    public String getComponentId() {
        return mComponentId;
    }

    public IUserInfoGroupView getRecycleUIV() {
        return mRecycleUIV;
    }

    /**
     * A pooled request holding the builder's values; the builder itself is not recycled here.
     */
    public GroupRequest build() {
        GroupRequest request = GroupRequest.obtain();
        request.mContext = mContext;
        request.mTemplateId = mComponentId;
        request.mUid = mUid;
        request.mExtraParams = mExtraParam == null
                ? new HashMap<String, String>() : new HashMap<>(mExtraParam);
        request.mDefaultViewType = mDefaultViewType;
        request.mWidth = mWidth;
        request.mInsertView = mInsertView;
        request.mInsertViewWidth = mInsertViewWidth;
        request.mDefaultNickname = mDefaultNicknameBuilder == null ? null : mDefaultNicknameBuilder.build();
        request.mDefaultAvatar = mDefaultAvatarBuilder == null ? null : mDefaultAvatarBuilder.build();
        request.mMeasureListener = mMeasureListener;
        request.mRecycleUIV = mRecycleUIV;
        return request;
    }
}
