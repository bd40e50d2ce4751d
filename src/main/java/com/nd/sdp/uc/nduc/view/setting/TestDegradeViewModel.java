/*
 * Builds a developer settings screen whose actions each start ten background threads that run the
 * same NdUc SDK query at once, pairing every Degrade call with a normal call that sets
 * withForceNet(true). onCreate calls init, which registers eight labelled actions through
 * addAction. Running an action's Action0 spawns its threads and returns without waiting for them.
 * Each thread reports either the fetched fields or the exception message through printlnLog, so
 * lines appear in whatever order the threads finish. The static getFragment and getCreateBundle
 * methods give the host fragment class and the arguments used to open this screen.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import rx.functions.Action0;

/**
 * 测试降级
 */
public class TestDegradeViewModel extends SettingCommonViewModel {

    private static final String TAG = TestDegradeViewModel.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The actions are registered only here, after the base onCreate has run.
        init();
    }


    /**
     * 初始化
     */
    public void init() {

        // Calls getUserInfoDegrade with the fixed id 1234L and null extra params. No thread is
        // joined, so call() returns before any result is logged.
        addAction("获取组织用户信息（10次，降级）", new Action0() {
            @Override
            public void call() {

                // Starting ten separate threads, rather than looping on one, makes the ten SDK
                // calls overlap. One tap therefore means ten concurrent requests and up to ten log
                // lines.
                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // Only NdUcSdkException is caught. The printed id comes from
                                // getNodeId here, while the non-degrade user action prints getUid.
                                User user = NdUc.getIOrgManager().getUserInfoDegrade(1234L, null);
                                printlnLog("获取组织用户信息（10次，降级）)， 已降级：用户id = " + user.getNodeId() + ", 用户昵称 = " + user.getNickName());
                            } catch (NdUcSdkException e) {
                                // Every failure is reported three ways: a stack trace, Logger.e
                                // under TAG, and a printlnLog line carrying the message.
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织用户信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        // Same ten-thread pattern for the normal getUserInfo, using the current org user's id and
        // params built with withForceNet(true).
        addAction("获取组织用户信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // getCurrentUserId is looked up again inside every thread just
                                // before the request is made.
                                User user = NdUc.getIOrgManager().getUserInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), OtherParamsBuilder.create()
                                        .withForceNet(true)
                                        .build());
                                printlnLog("获取组织用户信息（10次，不降级，不走缓存）)， 获取成功：用户id = " + user.getUid() + ", 用户昵称 = " + user.getNickName() + ", 用户名字 = " + user.getRealName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织用户信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        // Degrade query for the person user's own info. null is passed as the extra params, so no
        // id is needed.
        addAction("获取个人用户信息（10次，降级）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfoDegrade(null);
                                printlnLog("获取个人用户信息（10次，降级）)， 已降级：用户id = " + currentUserInfo.getCurrentUserId() + ", 用户昵称 = " + currentUserInfo.getNickName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取个人用户信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        // Person-user counterpart with forceNet params. Unlike the org-user action it takes no id,
        // because getCurrentUserInfo works on the current user.
        addAction("获取个人用户信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfo(OtherParamsBuilder.create()
                                        .withForceNet(true)
                                        .build());
                                printlnLog("获取个人用户信息（10次，不降级，不走缓存）)， 获取成功：用户id = " + currentUserInfo.getCurrentUserId() + ", 用户昵称 = " + currentUserInfo.getNickName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取个人用户信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        // Org info through getOrgInfoDegrade, with the fixed 1234L and null params.
        addAction("获取组织信息（10次，降级）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                Org org = NdUc.getIOrgManager().getOrgInfoDegrade(1234L, null);
                                printlnLog("获取组织信息（10次，降级）)， 已降级：组织id = " + org.getOrgId() + ", 组织名称 = " + org.getOrgName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取组织信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // The org id is read from the org user's getCurrentUserInfo and
                                // passed to getOrgInfo with forceNet set. An exception from either
                                // call lands in the same catch.
                                Org org = NdUc.getIOrgManager().getOrgInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserInfo().getOrgId(), OtherParamsBuilder.create()
                                        .withForceNet(true)
                                        .build());
                                printlnLog("获取组织信息（10次，不降级，不走缓存）)， 获取成功：组织id = " + org.getOrgId() + ", 组织名称 = " + org.getOrgName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取节点信息（10次，降级）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // getNodeInfoDegrade takes two ids here, 0L then 1234L, plus null
                                // params.
                                Node node = NdUc.getIOrgManager().getNodeInfoDegrade(0L, 1234L, null);
                                printlnLog("获取节点信息（10次，降级）)， 已降级：节点id = " + node.getNodeId() + ", 节点名称 = " + node.getNodeName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取节点信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取节点信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {

                for (int i = 0; i < 10; i++) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // Each thread makes two requests. getUserInfo with null params
                                // yields the current user's node id, which getNodeInfo then
                                // receives as its second argument. Only that second call carries
                                // forceNet, so one tap sends twenty SDK requests.
                                Node node = NdUc.getIOrgManager().getNodeInfo(0L, NdUc.getIOrgManager().getUserInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), null).getNodeId(), OtherParamsBuilder.create()
                                        .withForceNet(true)
                                        .build());
                                printlnLog("获取节点信息（10次，不降级，不走缓存）)， 获取成功：节点id = " + node.getNodeId() + ", 节点名称 = " + node.getNodeName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取节点信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

    }


    /**
     * Returns the shared ContainerFragment class rather than a fragment made for this screen. The
     * bundle from getCreateBundle is what names this view model.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * LAYOUT_ID is not declared in this class, so the bundle carries the value it inherits from
     * its supertypes.
     */
    public static Bundle getCreateBundle() {
        return BundleHelper.create()
                .withViewModelClass(TestDegradeViewModel.class)
                .withLayoutId(LAYOUT_ID)
                .build();

    }
}
