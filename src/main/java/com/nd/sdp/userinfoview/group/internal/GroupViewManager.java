package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVLogger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;

/**
 * Creates and fills the group views. A view shows the avatar item (when the request gives a
 * default avatar) and the name item: first the known name, the request's default name or the uid,
 * then the name loaded from the user center. A view rebound to another uid ignores the late answer
 * of the previous one (MyRequest).
 */
public class GroupViewManager implements IGroupViewManager {

    private static final String TAG = "GroupViewManager";

    @Inject
    Context mContext;

    @Inject
    IViewManagerG mIViewManagerG;

    @Inject
    ILog mILog;

    @Inject
    IGroupRequestFactory mDefaultParamFactory;

    /**
     * Items of each view, kept while the view lives.
     */
    private final Map<UserInfoGroupView, Items> mItems = new WeakHashMap<>();

    public GroupViewManager() {
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
    }

    @Override
    public IUserInfoGroupView getGroupView(GroupRequestBuilder builder) {
        GroupRequest request = builder.build();
        builder.recycle();
        Context context = request.mContext != null ? request.mContext : mContext;
        UserInfoGroupView view = new UserInfoGroupView(context, request.mInsertView,
                request.mWidth, request.mInsertViewWidth);
        view.setMeasureListener(request.mMeasureListener);
        fill(view, request);
        return view;
    }

    @Override
    public void bindGroupView(GroupRequestBuilder builder) {
        GroupRequest request = builder.build();
        builder.recycle();
        IUserInfoGroupView recycled = request.mRecycleUIV;
        if (!(recycled instanceof UserInfoGroupView)) {
            mILog.w(TAG, "bindGroupView without a view made by getGroupView, uid=" + request.mUid);
            request.recycle();
            return;
        }
        UserInfoGroupView view = (UserInfoGroupView) recycled;
        view.setWidth(request.mWidth);
        if (request.mInsertView != null) {
            view.setInsertView(request.mInsertView, request.mInsertViewWidth);
        }
        view.setMeasureListener(request.mMeasureListener);
        fill(view, request);
    }

    private void fill(final UserInfoGroupView view, GroupRequest request) {
        GroupRequest previous = view.getGroupRequest();
        if (previous != null && previous != request) {
            previous.recycle();
        }
        view.setGroupRequest(request);
        // The views are kept; the request's context and views are not needed any more.
        request.mRecycleUIV = null;
        request.mInsertView = null;
        request.mContext = null;

        final long uid = request.mUid;
        final MyRequest myRequest = new MyRequest(uid);
        view.setMyRequest(myRequest);

        Items items = mItems.get(view);
        if (items == null) {
            items = new Items();
            mItems.put(view, items);
        }
        Context context = view.getContext();
        IParticle name = items.name != null ? items.name.get() : null;
        if (name == null) {
            name = mIViewManagerG.createNameParticle(context, "");
            items.name = new WeakReference<>(name);
        }
        List<IParticle> unused = new ArrayList<>();
        IParticle oldAvatar = items.avatar != null ? items.avatar.get() : null;
        if (oldAvatar != null) {
            // The avatar item is made again for each request, since its default may differ.
            unused.add(oldAvatar);
        }
        items.avatar = null;
        IParticle avatar = mIViewManagerG.createAvatarParticle(context, request.mDefaultAvatar);
        List<IParticle> used = new ArrayList<>();
        if (avatar != null) {
            items.avatar = new WeakReference<>(avatar);
            used.add(avatar);
        }
        used.add(name);

        String cached = mIViewManagerG.getCachedName(uid);
        String shown = cached;
        if (TextUtils.isEmpty(shown) && request.mDefaultNickname != null) {
            shown = request.mDefaultNickname.getNickname();
        }
        if (TextUtils.isEmpty(shown)) {
            shown = String.valueOf(uid);
        }
        mIViewManagerG.setName(name, shown);

        for (IParticle old : unused) {
            view.removeView(old.getView());
        }
        view.getUserInfoViews().clear();
        view.ready(request.mTemplateId, uid, request.mExtraParams, used,
                Collections.<IParticle>emptyList());

        if (cached != null) {
            view.setUpdated(true);
            return;
        }
        view.setUpdated(false);
        final IParticle nameItem = name;
        final String templateId = request.mTemplateId;
        mIViewManagerG.loadName(uid, new IViewManagerG.NameCallback() {
            @Override
            public void onName(long loadedUid, @Nullable String name) {
                if (view.getMyRequest() != myRequest) {
                    return;
                }
                if (name != null) {
                    mIViewManagerG.setName(nameItem, name);
                } else {
                    UIVLogger.instance().putLog(templateId, loadedUid, "name not loaded");
                }
                view.setUpdated(true);
                view.requestLayout();
            }
        });
    }

    /**
     * The request a view shows now; answers for an older one are dropped.
     */
    public static final class MyRequest {
        private final long mUid;

        MyRequest(long uid) {
            mUid = uid;
        }

        public long getUid() {
            return mUid;
        }
    }

    private static final class Items {
        WeakReference<IParticle> name;
        WeakReference<IParticle> avatar;
    }
}
