package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * {@link NdUcContainerActivity} 的 ViewModel：按启动参数（Fragment 类或 Fragment id）创建第一个页面。
 */
public class ContainerViewModel extends BaseViewModel {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            BaseMvvmFragment fragment = FragmentFactory.create(getBundle());
            switchFragmentByAdding(fragment);
        }
    }
}
