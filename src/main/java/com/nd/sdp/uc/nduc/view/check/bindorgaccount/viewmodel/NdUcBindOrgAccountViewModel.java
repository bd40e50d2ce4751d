/*
 * Picks the first screen of the bind-organization-account flow from the list serialized under
 * "bound_org_account_list". When CollectionUtils reports that list empty, it opens the
 * organization login fragment with no list; otherwise it opens the list of bound accounts.
 * mActionId is set before init() so both fragments are created with it.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBoundOrgListFragment;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;

public class NdUcBindOrgAccountViewModel extends BaseViewModel {
    public static final int ACTION_ID_CHECK_BIND_ORG_ACCOUNT = R.id.nd_uc_action_id_check_bind_org_account;

    private ArrayList<IBaseBindingAdapterItem> data;

    public NdUcBindOrgAccountViewModel(Bundle params) {
        // Unchecked cast: the caller must store an ArrayList of adapter items under this key.
        this.data = (ArrayList<IBaseBindingAdapterItem>) params.getSerializable("bound_org_account_list");
        mActionId = ACTION_ID_CHECK_BIND_ORG_ACCOUNT;
        init();
    }

    /*
    *   初始化
    * */
    private void init() {
        BaseMvvmFragment fragment;
        if (CollectionUtils.isEmpty(this.data)) { // 无已经绑定的组织机构的帐号信息
            fragment = NdUcOrgLoginFragment.newInstance(mActionId, null);
        } else {
            fragment = NdUcBoundOrgListFragment.newInstance(mActionId, data);
        }
        switchFragment(fragment);
    }
}
