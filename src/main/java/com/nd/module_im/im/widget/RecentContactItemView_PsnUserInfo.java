/*
 * Binds one recent-conversation row: the base class fills the row first, then the first
 * service-loaded icon provider draws into the strong-remind view stub, and then the container is
 * filled with a user-info group view for the contact id. When the base class supplies a pause
 * observable, the user-info step waits for a false emission from it; when there is none, the step
 * runs at once. The group view is created on the first bind and rebound on later ones, and the
 * container's tag records the last bound id so repeat binds are skipped. detach cancels the
 * pending subscription and releases the provider.
 */
package com.nd.module_im.im.widget;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.nd.android.im.extend.im.recent_contact.IRecentItemViewIconProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 最近会话列表项样式扩展：个人或群用户信息。一般个人会话对应一个个人，组会话对应一个群。
 */
public class RecentContactItemView_PsnUserInfo extends RecentContactItemView {

    /**
     * Hosts the group view; its tag holds the contact id currently shown, which
     * setUserInfoContainer compares against to skip repeat binds.
     */
    private LinearLayout mLlUserInfoContainer;
    /**
     * Null until the first successful bind; after that it is handed back to the manager for reuse.
     */
    private IUserInfoGroupView mInfoGroupView;
    /**
     * Subscription to the pause observable; it is replaced on each setData call and cancelled in
     * detach.
     */
    private Subscription mUserInfoLoadSub;
    protected ViewStub mStrongRemindIcon;
    /**
     * Looked up once per row at construction; only the first provider is ever used.
     */
    private List<IRecentItemViewIconProvider> providers;

    public RecentContactItemView_PsnUserInfo(View itemView) {
        super(itemView);
        mLlUserInfoContainer = (LinearLayout) itemView.findViewById(R.id.container);
        mStrongRemindIcon = (ViewStub) itemView.findViewById(R.id.vs_strong_remind_icon);

        providers = ServiceLoaderUtils.getFromServiceLoader(IRecentItemViewIconProvider.class);
    }

    @Override
    public void setData(@NonNull IRecentConversation contact) {
        super.setData(contact);
        initInjectIcon(contact);

        // A null observable means there is no pause signal, so the user info is bound directly in
        // the else branch.
        Observable<Boolean> obs = getPauseObs();
        if (obs != null) {
            // Cancel the previous bind's subscription so that a recycled row does not later bind a
            // stale contact when the old stream emits.
            if (mUserInfoLoadSub != null) {
                mUserInfoLoadSub.unsubscribe();
            }
            mUserInfoLoadSub = obs.compose(bindLifeCycleDestory())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Only false emissions bind; repeated false emissions for the same id
                            // stop early at the tag check.
                            if (!aBoolean) {
                                setUserInfoContainer(contact);
                            }
                        }
                    });
        } else {
            setUserInfoContainer(contact);
        }
    }

    private void initInjectIcon(IRecentConversation contact) {
        // Provider failures are logged and swallowed so the rest of the row still binds.
        try {
            IConversation conversation = contact.getConversation();
            if (providers != null && providers.size() > 0) {
                providers.get(0).setData(mStrongRemindIcon, conversation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMLogger.w("RecentContactItemView_PsnUserInfo", "initInjectIcon error:" + e.getMessage());
        }
    }

    private void setUserInfoContainer(IRecentConversation contact) {
        String targetID = contact.getContactId();

        // Empty ids are skipped, and so is an id equal to the tag: binding contact "1001" twice
        // builds only one request.
        if (TextUtils.isEmpty(targetID)
                || targetID.equals(mLlUserInfoContainer.getTag())) {
            return;
        }

        UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();

        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder requestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory()
                .obtainGroupRequestBuilder();

        requestBuilder.setDefaultViewType(1);
        requestBuilder.setComponentId("A04");
        // The contact id is parsed as a number to use as the uid.
        requestBuilder.setUid(StringUtils.getLong(targetID));
        requestBuilder.setExtraParam(builder.build());
        requestBuilder.setContext(mLlUserInfoContainer.getContext());
        //避免重复绘制
        if (mInfoGroupView == null) {
            // First bind: create the view and add it once, at wrap-content size.
            IUserInfoGroupView groupView = manager.getGroupView(requestBuilder);
            mLlUserInfoContainer.addView(groupView.getView(), 
                    ViewGroup.LayoutParams.WRAP_CONTENT, 
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mInfoGroupView = groupView;
        } else {
            // Later binds pass the existing view to the manager to refill, instead of adding a
            // second child.
            requestBuilder.setRecycleUIV(mInfoGroupView);
            manager.bindGroupView(requestBuilder);
        }
        // The tag is set only after a bind has been requested, so the early return above relies on
        // it.
        mLlUserInfoContainer.setTag(targetID);
    }

    @Override
    public void detach() {
        super.detach();
        if (mUserInfoLoadSub != null) {
            mUserInfoLoadSub.unsubscribe();
        }
        if (providers != null && providers.size() > 0) {
            providers.get(0).release();
        }
    }
}
