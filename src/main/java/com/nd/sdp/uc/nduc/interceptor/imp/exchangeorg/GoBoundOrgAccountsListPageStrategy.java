/*
 * Switch strategy chosen when several org accounts exist but none matches the recent login. It
 * passes the stored account list and 1 to the inherited goPage and returns that Observable.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;

/**
 * 跳转组织账号列表页切换账号策略
 *
 */
class GoBoundOrgAccountsListPageStrategy extends BaseSwitchModeStrategy {

    private final List<User> mAssociatedOrgAccount;

    GoBoundOrgAccountsListPageStrategy(List<User> associatedOrgAccount) {

        this.mAssociatedOrgAccount = associatedOrgAccount;
    }

    @Override
    public Observable<Object> switchOrgAccountObservable(MldController mldController) {

        // 跳转绑定列表页面
        return goPage(mldController, mAssociatedOrgAccount, 1);
    }
}
