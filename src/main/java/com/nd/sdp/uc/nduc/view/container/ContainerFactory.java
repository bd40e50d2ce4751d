/*
 * Builds the fragment for a container from a bundle read through BundleHelper. The only id it
 * accepts is CONTAINER_ID_BIND_EMAIL; any other id, like a null bundle, raises
 * IllegalArgumentException.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 容器工厂
 */
public class ContainerFactory {
    public ContainerFactory() {
    }

    /**
     * Ids are drawn from this seed in declaration order. CONTAINER_ID_BIND_EMAIL takes 1 and
     * leaves the seed at 2, so a constant declared below it the same way would get 2.
     */
    private static int containerIdSeed = 1;

    /**
     * 异步绑定邮箱
     */
    public static final int CONTAINER_ID_BIND_EMAIL = containerIdSeed++;

    /**
     * 构造 ContainerFragment
     *
     * @param bundle {@link BundleHelper}
     * @return
     */
    public static BaseMvvmFragment create(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle 不能为空！");
        }

        BundleHelper bundleHelper = BundleHelper.createReadBundle(bundle);
        int containerId = bundleHelper.getContainerId();
        BaseMvvmFragment fragment;
        if (containerId != CONTAINER_ID_BIND_EMAIL) {
            throw new IllegalArgumentException("ContainerId 有误");
        }
        fragment = getBindEmailFragment(containerId);
        return fragment;
    }

    /*
   *   获取异步绑定邮箱的fragment
   * */
    private static BaseMvvmFragment getBindEmailFragment(int containerId) {
        return SendVerificationCodeFragment.newInstance(containerId, // actionId即为containerId
                1,
                3);
    }
}
