/*
 * Adds the loading of join policy templates to the base create contract. In
 * CreateGroupJoinWithPolicyPresenter, showLoading comes before each load and hideLoading comes
 * before either result callback.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

public interface ICreateGroupJoinWithPolicyPresenter extends ICreateGroupJoinBasePresenter {

    void loadGroupJoinPolicy(@NonNull Context context, @NonNull boolean forceNet);

    interface IView extends ICreateGroupJoinBasePresenter.IView {

        /**
         * pSelectedIndex indexes pJoinPolicyList; CreateGroupJoinWithPolicyPresenter always passes
         * 0.
         */
        void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> pJoinPolicyList, int pSelectedIndex);

        void loadGroupJoinPolicyFailed(Throwable e);

        void showLoading();

        void hideLoading();

    }

}
