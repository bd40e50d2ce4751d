/*
 * Builds a fragment from a bundle that names the fragment class. The class is created through its
 * no-argument constructor and receives the bundle as its arguments. A null bundle is rejected with
 * an exception, while a missing class or a failed reflective creation yields null.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.helper.BundleHelper;

public class FragmentFactory {

    public FragmentFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fragment 工厂
     * @param bundle
     * @return BaseMvvmFragment
     */
    public static BaseMvvmFragment create(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle 不能为空！");
        }
        return createFragmentByClass(bundle);
    }

    /**
     * 根据 Bundle 中的 Fragment 类创建实例并设置参数
     *
     * @param bundle
     * @return 类为空或创建失败时返回 null
     */
    private static BaseMvvmFragment createFragmentByClass(Bundle bundle) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        Class fragmentClass = bundleHelper.getFragmentClass();
        BaseMvvmFragment baseMvvmFragment;
        if (fragmentClass == null) {
            baseMvvmFragment = null;
        } else {
            baseMvvmFragment = null;
            try {
                // newInstance needs an accessible no-argument constructor; a class that is not a
                // BaseMvvmFragment fails the cast, and that ClassCastException is not caught here.
                baseMvvmFragment = (BaseMvvmFragment) fragmentClass.newInstance();
                baseMvvmFragment.setArguments(bundle);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return baseMvvmFragment;
    }

}
