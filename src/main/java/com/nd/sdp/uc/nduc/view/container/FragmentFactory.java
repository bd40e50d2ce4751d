/*
 * Builds the first fragment for the container screen from its argument bundle. A fragment class
 * stored in the bundle takes priority and is created reflectively. If none is given or creation
 * fails, the fragment id in the bundle picks a known fragment, and an unknown id throws
 * IllegalArgumentException.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * ContainerFragment加载工厂类，构造initFragment
 */
public class FragmentFactory {
    /**
     * Used only while static fields are initialised: FRAGMENT_ID_BIND_EMAIL takes 1 and leaves the
     * counter at 2.
     */
    private static int nextFragmentId = 1;

    public static final int FRAGMENT_ID_BIND_EMAIL = nextFragmentId++;

    public static BaseMvvmFragment create(Bundle initFragmentBundle) {
        if (initFragmentBundle == null) {
            throw new IllegalArgumentException("Bundle 不能为空！");
        }

        //支持通过类名来进行其他新的fragment的跳转，并带参数。
        BaseMvvmFragment baseMvvmFragment = createFragmentByClass(initFragmentBundle);
        if (baseMvvmFragment == null) {
            BundleHelper bundleHelper = BundleHelper.createByBundle(initFragmentBundle);
            int containerId = bundleHelper.getFragmentId();
            if (containerId == FRAGMENT_ID_BIND_EMAIL) {
                baseMvvmFragment = getBindEmailFragment(containerId);
            } else {
                throw new IllegalArgumentException("ContainerId 有误");
            }
        }
        return baseMvvmFragment;
    }

    private static BaseMvvmFragment createFragmentByClass(Bundle bundle) {
        BaseMvvmFragment baseMvvmFragment = null;
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        Class fragmentClass = bundleHelper.getFragmentClass();
        if (fragmentClass != null) {
            try {
                // Needs an accessible no-argument constructor and a BaseMvvmFragment subtype. The
                // whole bundle becomes the fragment's arguments, and the two reflective exceptions
                // are printed and give null.
                baseMvvmFragment = (BaseMvvmFragment) fragmentClass.newInstance();
                baseMvvmFragment.setArguments(bundle);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return baseMvvmFragment;
    }

    private static BaseMvvmFragment getBindEmailFragment(int containerId) {
        return SendVerificationCodeFragment.newInstance(containerId, 1, 3);
    }
}
