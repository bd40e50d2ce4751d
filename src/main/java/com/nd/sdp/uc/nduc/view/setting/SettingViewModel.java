/*
 * Root settings screen whose methods lead elsewhere. goFunc, custom1, custom2 and custom4 swap in
 * another screen through switchFragment, using that screen's fragment class and create bundle.
 * logout sends a page-url event through the MldController. custom3 instead fires concurrent
 * org-manager node lookups and only logs their outcome.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;

public class SettingViewModel extends BaseViewModel {
    private static final String TAG = SettingViewModel.class.getSimpleName();
    private static final int LAYOUT_ID = R.layout.nduc_fragment_setting;

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    public static Bundle getCreateBundle() {

        return BundleHelper.create().withViewModelClass(SettingViewModel.class).withLayoutId(LAYOUT_ID).build();

    }

    public void goFunc() {
        switchFragment(SettingGoViewModel.getFragment(), SettingGoViewModel.getCreateBundle());
    }

    public void logout() {
        getMldController().sendSetEvent(StartActivityMldHandler.create().withPageUrl("cmp://com.nd.sdp.component.nduccomponent/logout"));
    }

    public void custom1() {
        switchFragment(TestDegradeViewModel.getFragment(), TestDegradeViewModel.getCreateBundle());
    }

    public void custom2() {
        switchFragment(TestSelectorViewModel.getFragment(), TestSelectorViewModel.getCreateBundle());
    }

    public void custom3() {
        // Starts ten threads that are never joined, each making the same getNodeInfo call at once,
        // so the method returns before any result arrives; outcomes appear only in the log.
        for (int i = 0; i < 10; i++) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Node nodeInfo = NdUc.getIOrgManager().getNodeInfo(0L, 1234L, null);
                        Logger.e(TAG, "获取节点信息接口降级，用户id = " + nodeInfo.getNodeId() + ", 用户 = " + nodeInfo.getNodeName());
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }).start();
        }
    }

    public void custom4() {
        switchFragment(TestNdUcSdkViewModel.getFragment(), TestNdUcSdkViewModel.getCreateBundle());
    }
}
