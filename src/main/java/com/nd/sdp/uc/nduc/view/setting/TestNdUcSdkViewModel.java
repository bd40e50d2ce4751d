/*
 * Opens a developer self-test screen with no actions of its own. onCreate only runs the base
 * setup, and getFragment and getCreateBundle host it in ContainerFragment.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;

/**
 * 开发者自测的测试页面
 */
public class TestNdUcSdkViewModel extends SettingCommonViewModel {

    private static final String TAG = TestNdUcSdkViewModel.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Built the same way as the degrade test screen's bundle; only the view model class differs.
     */
    public static Bundle getCreateBundle() {
        return BundleHelper.create()
                .withViewModelClass(TestNdUcSdkViewModel.class)
                .withLayoutId(LAYOUT_ID)
                .build();

    }
}
